// Stand-in for the media library's StatsDataSource: forwards to a DataSource and counts the bytes read.
package datasource;

import android.net.Uri;

import java.io.IOException;

public final class CountingDataSource implements DataSource {
    public final DataSource source;
    public long bytesRead;

    public CountingDataSource(DataSource source) {
        this.source = source;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        // Media3's StatsDataSource also records the last opened URI and response headers on open,
        // but this stub only forwards.
        return source.open(spec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = source.read(buffer, offset, length);
        if (read > 0) bytesRead += read;
        return read;
    }

    @Override
    public Uri getUri() {
        return source.getUri();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
