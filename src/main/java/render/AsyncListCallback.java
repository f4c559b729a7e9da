package render;

/** The scale of a web-view ad element. */
public interface AsyncListCallback {
}
