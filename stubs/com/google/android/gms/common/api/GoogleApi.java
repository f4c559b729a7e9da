// Stand-in for Play services' GoogleApi base and its settings.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApi {
    public final Context context;

    public GoogleApi(Context context, Api api, Api.ApiOptions options, Settings settings) {
        this.context = context;
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
