/*
 * Runs one load for Loader. Bytes are counted through a wrapper around the source, the source is
 * opened through a stream, and the source's URI and that stream go to a UriParser whose output
 * becomes the result.
 */
package loader;

import util.AsyncListCallback;

import datasource.CountingDataSource;

import android.net.Uri;

import java.io.IOException;

import ids.TaskIds;

public final class LoadTask implements Loadable {
    public final CountingDataSource dataSource;
    public final datasource.DataSpec dataSpec;
    public final UriParser parser;
    public volatile Object result;
    public final long taskId;
    public final int type;

    public LoadTask(datasource.DataSource source, datasource.DataSpec spec, int type, UriParser uriParser) {
        this.dataSource = new CountingDataSource(source);
        this.dataSpec = spec;
        this.type = type;
        this.parser = uriParser;
        // Each task takes the next value of a shared counter, so ids differ between tasks.
        this.taskId = TaskIds.counter.getAndIncrement();
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws IOException {
        // Reset on each load so the count covers only this attempt.
        this.dataSource.bytesRead = 0L;
        streams.SourceInputStream inputStream = new streams.SourceInputStream(this.dataSource, this.dataSpec);
        try {
            ((datasource.DataSource) inputStream.source).open((datasource.DataSpec) inputStream.spec);
            inputStream.opened = true;
            Uri uri = this.dataSource.source.getUri();
            uri.getClass();
            this.result = this.parser.parse(uri, inputStream);
        } finally {
            // Runs on success and on failure, so the stream is closed even when open or parse
            // throws.
            AsyncListCallback.closeQuietly(inputStream);
        }
    }
}
