/*
 * Hands the player one AminoDvrDataSource. Every createDataSource call returns the same instance,
 * so its reader, PSI flag and URI are shared by all users. The no-argument constructor supplies a
 * source with no listener.
 */
package com.nornelor.exoplayer2.upstream;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class AminoDvrDataSourceFactory implements DataSource.Factory {
    private final TransferListener listener;

    private AminoDvrDataSource mAminoDvrDataSource;

    public AminoDvrDataSourceFactory() {
        this(null, new AminoDvrDataSource());
    }

    public AminoDvrDataSourceFactory(TransferListener listener, AminoDvrDataSource aminoDvrDataSource) {
        this.listener = listener;
        mAminoDvrDataSource = aminoDvrDataSource;
    }

    @Override
    public DataSource createDataSource() {
        return mAminoDvrDataSource;
    }
}
