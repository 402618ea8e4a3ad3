/* Stand-in for DefaultDataSource of ExoPlayer 2: local files itself, other addresses through a base source. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public final class DefaultDataSource implements DataSource {

    private final DataSource baseDataSource;
    private DataSource dataSource;

    public DefaultDataSource(DataSource baseDataSource) {
        this.baseDataSource = baseDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        // Unlike ExoPlayer, asset and content addresses also go to the base source, not dedicated
        // readers.
        dataSource = scheme == null || scheme.equals("file") ? new FileDataSource() : baseDataSource;
        return dataSource.open(dataSpec);
    }

    @Override
    public Uri getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) {
            try {
                dataSource.close();
            } finally {
                dataSource = null;
            }
        }
    }
}
