/*
 * Stand-in for ExoPlayer 2.10's CacheDataSourceFactory (com.google.android.exoplayer2.upstream.cache),
 * written for this project from its callers: its data sources read an address from the cache when
 * it was downloaded, otherwise from the upstream factory's source.
 */
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CacheDataSourceFactory implements DataSource.Factory {

    private final SimpleCache cache;
    private final DataSource.Factory upstreamFactory;

    public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        final DataSource upstream = upstreamFactory.createDataSource();
        return new DataSource() {
            private InputStream cached;

            @Override
            public InputStream open(Uri uri) throws IOException {
                File file = cache.getCachedFile(uri.toString());
                if (file == null) {
                    return upstream.open(uri);
                }
                cached = new FileInputStream(file);
                return cached;
            }

            @Override
            public void close() throws IOException {
                if (cached != null) {
                    cached.close();
                    cached = null;
                }
                upstream.close();
            }
        };
    }
}
