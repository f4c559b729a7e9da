// Stand-in for Play services measurement's local database (under the app's renamed package): the
// service's SQLite database file with the trigger_uris table; queries for an app find no rows.
package app.dispatch3;

import android.database.sqlite.SQLiteDatabase;
import java.util.Collections;
import java.util.List;

public class UploadDatabase {
    public final Object c;
    private final com.google.android.gms.measurement.internal.zzpf service;
    private SQLiteDatabase database;

    public UploadDatabase() {
        this(null);
    }

    public UploadDatabase(com.google.android.gms.measurement.internal.zzpf service) {
        this.service = service;
        this.c = service == null ? null : service.owner;
    }

    public List<Object> queryForApp(String appId) {
        return Collections.emptyList();
    }

    public void i0() {
    }

    public void g0() {
    }

    public void h0() {
    }

    public void initialize() {
        if (database == null) {
            android.content.Context context = service == null ? null : service.b;
            database = context == null ? SQLiteDatabase.create(null)
                    : SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("google_app_measurement.db"), null);
            database.execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER, source INTEGER)");
        }
    }

    public boolean isAvailable() {
        return database != null;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
