package render;

import java.util.EnumMap;

/** A view's layout, its resting look, and its animation per visibility event. */
public final class TransitionParams {
    public final LayoutSpec layout;
    public final Appearance appearance;
    public final EnumMap<VisibilityEvent, Animation> animations = new EnumMap<>(VisibilityEvent.class);

    public TransitionParams(LayoutSpec layout, Appearance appearance) {
        this.layout = layout;
        this.appearance = appearance;
    }

    public static final class Appearance {
        public final Float alpha;

        public Appearance(Float alpha) {
            this.alpha = alpha;
        }
    }
}
