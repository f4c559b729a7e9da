// Stands in for a library helper reading from a context: its application context.
package Ra;

import android.content.Context;

public final class D_2 {
    public static Object a(Context context) {
        return context.getApplicationContext();
    }
}
