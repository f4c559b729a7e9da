/*
 * Pairs a fixed checkbox reference with a PreferenceDao item that starts null and is assigned
 * later.
 */
package app.holder;

import prefs.PreferenceDao;

public final class ResultHolder {
    public final com.google.android.material.checkbox.b_2 checkboxRef;
    public PreferenceDao item;

    public ResultHolder(com.google.android.material.checkbox.b_2 checkboxView) {
        this.checkboxRef = checkboxView;
    }
}
