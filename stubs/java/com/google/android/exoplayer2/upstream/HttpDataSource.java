/* Stand-in for HttpDataSource of ExoPlayer 2: a DataSource over HTTP. */
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }
}
