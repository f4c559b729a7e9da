package render;

/** How a view appears or leaves: entries 1 and 2 of an Animation's type. */
public enum AnimationType {
    Fade,
    Slide;

    /** The type of an Animation's int type; 0 is none. */
    public static AnimationType of(int type) {
        return type == 0 ? null : values()[type - 1];
    }
}
