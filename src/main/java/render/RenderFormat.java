package render;

/** The ad format a load request renders. */
public enum RenderFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE
}
