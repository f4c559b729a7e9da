/*
 * Immutable placement of content with a priority and a bounding curve.
 */
package render;

import curves.Curve;

public final class Placement {
    public final float priority;
    public final Content content;
    public final boolean clipped;
    public final Curve bounds;

    /**
     * clipped is true only when content is a ViewContent whose view flag is set. Any other
     * content, including null, gives false.
     */
    public Placement(float priority, Content content, Curve bounds) {
        this.priority = priority;
        this.content = content;
        this.bounds = bounds;

        boolean flag;
        if (content instanceof ViewContent && ((ViewContent) content).view.flag) {
            flag = true;
        } else {
            flag = false;
        }
        this.clipped = flag;
    }
}
