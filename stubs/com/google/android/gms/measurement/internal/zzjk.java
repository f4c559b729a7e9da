// Stand-in for Play services measurement's consent settings: consent strings "G1<ad><analytics>",
// '0' denying a type; anything else, or no string, grants it.
package com.google.android.gms.measurement.internal;

public final class zzjk {
    private final String consent;

    private zzjk(String consent) {
        this.consent = consent;
    }

    public static zzjk c(int level, String consent) {
        return new zzjk(consent);
    }

    public boolean i(zzjj type) {
        int at = 2 + type.ordinal();
        return consent == null || !consent.startsWith("G1") || consent.length() <= at || consent.charAt(at) != '0';
    }
}
