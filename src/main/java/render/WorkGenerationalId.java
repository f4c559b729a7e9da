package render;

/** The behaviour of a web-view ad element. */
public interface WorkGenerationalId {
    /** Where the element is placed, if it is. */
    Placement2 getPlacement();
}
