// Stand-in for the media library's DataSourceInputStream: an InputStream over an opened DataSource.
package streams;

import datasource.DataSource;
import datasource.DataSpec;

import java.io.IOException;
import java.io.InputStream;

public final class SourceInputStream extends InputStream {
    public final Object source;
    public final Object spec;
    public boolean opened;

    public SourceInputStream(DataSource source, DataSpec spec) {
        this.source = source;
        this.spec = spec;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (!opened) {
            ((DataSource) source).open((DataSpec) spec);
            opened = true;
        }
        return ((DataSource) source).read(buffer, offset, length);
    }

    /**
     * Closes the source on every call, even if it was never opened or is already closed, whereas
     * media3 closes it only once.
     */
    @Override
    public void close() throws IOException {
        ((DataSource) source).close();
    }
}
