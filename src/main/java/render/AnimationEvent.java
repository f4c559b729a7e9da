package render;

/** Events an animation reports to its listener. */
public enum AnimationEvent {
    OnComplete
}
