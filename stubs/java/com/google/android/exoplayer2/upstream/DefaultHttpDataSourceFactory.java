/*
 * Stand-in for ExoPlayer 2.10's DefaultHttpDataSourceFactory (com.google.android.exoplayer2.upstream),
 * written for this project from its callers: makes HTTP(S) data sources that send the user agent
 * and the default request properties (e.g. "Cookie") set so far.
 */
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    private final Map<String, String> requestProperties = new HashMap<>();

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }

    public void setDefaultRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent, new HashMap<>(requestProperties));
    }
}
