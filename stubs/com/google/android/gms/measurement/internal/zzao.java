// Stand-in for Play services measurement's parcelable event parameters: wraps a Bundle.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzao {
    public final Bundle a;

    public zzao(Bundle bundle) {
        this.a = bundle;
    }
}
