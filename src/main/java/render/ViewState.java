/*
 * Per-view state container holding child, listener, animation and pending lists, attribute and
 * resource maps, and a transition map keyed by visibility event.
 */
package render;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;

public final class ViewState {
    public final ArrayList children;
    public final ArrayList listeners;
    public final ArrayList animations;
    public final HashMap attributes;
    public final HashMap resources;
    public final EnumMap transitions;
    public final ArrayList pending;
    public Placement placement;
    
    public final int level;
    public final int defaultColor;

    /**
     * Creates every collection empty. placement starts as null, and defaultColor is always
     * Color.BLACK.
     */
    public ViewState(int level) {
        this.level = level;
        this.children = new ArrayList();
        this.listeners = new ArrayList();
        this.animations = new ArrayList();
        this.attributes = new HashMap();
        this.resources = new HashMap();
        this.transitions = new EnumMap(VisibilityEvent.class);
        this.pending = new ArrayList();
        this.defaultColor = Color.BLACK;
    }
}
