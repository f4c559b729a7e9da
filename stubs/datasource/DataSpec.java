// Stand-in for the media library's DataSpec: the URI a DataSource opens.
package datasource;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
