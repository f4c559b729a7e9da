package render;

import io.bidmachine.z0_2;

public final class MutableRect {
    // Selects the toString form: 1 prints the bounds, anything else falls back to Object's.
    public final int kind;
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Sets kind 0, so toString uses Object's form.
     */
    public MutableRect(float left, float top, float right, float bottom) {
        this.kind = 0;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Bounds stay at 0f and kind is 1, so toString prints the bounds.
     */
    public MutableRect() {
        this.kind = 1;
    }

    /**
     * Intersects in place, e.g. (0,0,10,10) with (5,5,20,20) gives (5,5,10,10).
     */
    public void intersect(float left, float top, float right, float bottom) {
        this.left = Math.max(left, this.left);
        this.top = Math.max(top, this.top);
        this.right = Math.min(right, this.right);
        this.bottom = Math.min(bottom, this.bottom);
    }

    /**
     * True for zero or negative width or height, as after a disjoint intersect.
     */
    public boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "MutableRect(" + z0_2.i0(this.left) + ", " + z0_2.i0(this.top) + ", " + z0_2.i0(this.right) + ", " + z0_2.i0(this.bottom) + ")";
            default:
                return super.toString();
        }
    }
}
