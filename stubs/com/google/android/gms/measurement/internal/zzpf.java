// Stand-in for Play services measurement's upload service: per-package consent and app instance ids,
// its database and logger; the calls that only check state do nothing here.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import app.dispatch3.UploadDatabase;
import java.util.HashMap;
import java.util.Map;

public class zzpf {
    public UploadDatabase d = new UploadDatabase();
    public final Map<String, String> consents = new HashMap<>();
    public final Map<String, String> appInstanceIds = new HashMap<>();
    private final zzgt log = new zzgt();
    public final zzib owner = new zzib();
    public android.content.Context b;
    public zzhj l;
    public zznm j;
    public app.dispatch3.EventStore g;
    public app.dispatch3.UploadStore i;
    public zzoj f;
    public app.dispatch3.UploadScheduler e;
    public int s;
    public int t;
    public final java.util.concurrent.atomic.AtomicBoolean n = new java.util.concurrent.atomic.AtomicBoolean();
    private final Settings settings = new Settings();
    public int uploadChecks;

    public zzhy d() {
        return owner.h;
    }

    public Settings d0() {
        return settings;
    }

    public zzib.Clock m() {
        return owner.l;
    }

    /** Checks for pending uploads; none are sent here, the checks are counted. */
    public void L() {
        uploadChecks++;
    }

    public static final class Settings {
        public Object f;
    }

    public void A() {}

    public static void S(Object component) {}

    public Bundle o0(String packageName) {
        return new Bundle();
    }

    public zzjk a(String packageName) {
        return zzjk.c(100, consents.get(packageName));
    }

    public AppInfo a0(zzr app) {
        return new AppInfo(appInstanceIds.get(app.b));
    }

    public zzgt c() {
        return log;
    }

    public static final class AppInfo {
        private final String appInstanceId;

        AppInfo(String appInstanceId) {
            this.appInstanceId = appInstanceId;
        }

        public String E() {
            return appInstanceId;
        }
    }
}
