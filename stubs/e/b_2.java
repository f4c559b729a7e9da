// Stands in for the activity library's back-press callback (enabled flag).
package e;

public class b_2 {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
