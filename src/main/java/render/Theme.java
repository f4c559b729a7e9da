package render;

/** The look of a web-view ad element. */
public interface Theme {
}
