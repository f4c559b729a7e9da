package render;

/** The behaviour of a web-view ad element. */
public interface WorkGenerationalId {
}
