package render;

/** The behaviour of a web-view ad element. */
public interface ElementBehavior {
    /** Where the element is placed, if it is. */
    Placement getPlacement();
}
