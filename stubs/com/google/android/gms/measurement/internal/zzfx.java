// Stand-in for Play services measurement's flags: a flag is read with a(null) and defaults to its value.
package com.google.android.gms.measurement.internal;

public final class zzfx {
    public static final zzfx T0 = new zzfx(false);
    public static final zzfx w0 = new zzfx(10);
    public static final zzfx N0 = new zzfx(false);
    public static final zzfx E = new zzfx(500L);
    public static final zzfx D = new zzfx(500L);
    public static final zzfx v0 = new zzfx(2592000000L);

    private final Object value;

    private zzfx(Object value) {
        this.value = value;
    }

    public Object a(Object ignored) {
        return value;
    }
}
