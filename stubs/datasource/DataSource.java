// Stand-in for the media library's DataSource: opens a DataSpec and reads its bytes.
package datasource;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    long open(DataSpec spec) throws IOException;

    /** Returns the number of bytes read, or -1 at the end of the input. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
