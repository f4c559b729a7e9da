package render;

/** Where a view transition comes from. */
public interface TransitionSource {
}
