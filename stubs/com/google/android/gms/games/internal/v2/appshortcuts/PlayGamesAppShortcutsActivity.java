// Stand-in for Play Games' shortcuts trampoline activity: the intent (b) it starts.
package com.google.android.gms.games.internal.v2.appshortcuts;

import android.app.Activity;
import android.content.Intent;

public class PlayGamesAppShortcutsActivity extends Activity {
    public Intent b = new Intent();
}
