/*
 * Click listener whose onClick ignores the clicked view and does nothing.
 */
package app.ui.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
