// Stand-in for Play services measurement's logger: error (h) and warning (k) levels to logcat.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzgt {
    public final Level h = new Level(Log.ERROR);
    public final Level k = new Level(Log.WARN);
    public final Level p = new Level(Log.VERBOSE);
    public final Level n = new Level(Log.DEBUG);
    public final Level o = new Level(Log.DEBUG);

    public String q0() {
        return "FA";
    }

    public static Object o0(Object value) {
        return value;
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "FA", message);
        }

        public void b(String message, Object value) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void c(Object first, Object second, String message) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }

        public void d(String message, Object first, Object second, Object third) {
            Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
        }
    }
}
