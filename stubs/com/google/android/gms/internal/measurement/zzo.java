// Stand-in for Play services measurement's lookup of a value by key.
package com.google.android.gms.internal.measurement;

public interface zzo {
    String zza(String key);
}
