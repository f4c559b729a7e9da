// Stands in for a UI-library host view: its last hover event (f0), its time (g0) and the runnable it posts (j0).
package r0;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class n_2 extends View {
    public MotionEvent f0;
    public long g0;
    public Runnable j0;

    public n_2(Context context) {
        super(context);
    }
}
