// Stand-in for Play services measurement's config store: per-app maps of settings.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

public final class zzhs {
    public final Map<String, Map<String, String>> f = new HashMap<>();
}
