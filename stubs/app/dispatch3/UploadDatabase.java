// Stand-in for Play services measurement's local database (under the app's renamed package): an
// in-memory SQLite database with the trigger_uris table; queries for an app find no rows.
package app.dispatch3;

import android.database.sqlite.SQLiteDatabase;
import java.util.Collections;
import java.util.List;

public class UploadDatabase {
    public final Object c;
    private SQLiteDatabase database;

    public UploadDatabase() {
        this(null);
    }

    public UploadDatabase(com.google.android.gms.measurement.internal.zzpf service) {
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
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE trigger_uris (trigger_uri TEXT, timestamp_millis INTEGER, source INTEGER)");
        }
    }

    public boolean isAvailable() {
        return database != null;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
