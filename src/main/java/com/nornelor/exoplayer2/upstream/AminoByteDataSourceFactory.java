/*
 * Builds AminoByteDataSource instances that all read from one StreamRouter sink, which callers
 * reach through getStreamSink and end with releaseStreamSink. Only the URI constructor creates
 * that sink; the listener-only constructor leaves it null.
 */
package com.nornelor.exoplayer2.upstream;

import android.net.Uri;
import android.util.Log;

import com.nornelor.exoplayer2.StreamRouter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class AminoByteDataSourceFactory implements DataSource.Factory, IAminoStreamableDataSourceFactory {

    private final TransferListener listener;
    private Uri uri;
    private StreamRouter.Sink streamSink = null;

    public AminoByteDataSourceFactory(Uri uri, TransferListener listener) {
        this.uri = uri;
        this.listener = listener;
        streamSink = new StreamRouter.Sink();
    }

    public AminoByteDataSourceFactory(TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // Every source gets the same sink. A listener is attached only when one was given.
        DataSource dataSource = new AminoByteDataSource(streamSink);
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
        return dataSource;
    }

    @Override
    public StreamRouter.Sink getStreamSink() {
        return streamSink;
    }

    public void releaseStreamSink() {
        Log.d("AminoByteDataSourceFactory", "releaseStreamSink: [ " + streamSink + " ]");
        // After this the field is null, so sources created later receive a null sink.
        streamSink.close();
        streamSink = null;
    }
}
