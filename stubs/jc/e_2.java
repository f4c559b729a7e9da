// Stands in for a library object holding a context.
package jc;

import android.content.Context;

public class e_2 {
    private final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
