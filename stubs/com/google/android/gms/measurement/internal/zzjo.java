// Stand-in for Play services measurement's EventInterceptor: sees each event before it is logged.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface zzjo {
    void b(Bundle params, String name, String origin, long timestampMillis);
}
