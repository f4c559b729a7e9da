/*
 * Immutable animation settings holding a style number, an easing curve, a duration in milliseconds
 * and an edge.
 */
package render;

public final class Animation {
    public final int type;
    public final Easing easing;
    public final long durationMs;
    public final Edge edge;

    public Animation(VisibilityEvent event, int style, Easing easing, long durationMs, Edge edge) {
        this.type = style;
        this.easing = easing;
        this.durationMs = durationMs;
        this.edge = edge;
    }
}
