/*
 * Builds AminoInputStreamDataSource instances that share one StreamRouter sink, which callers
 * reach through getStreamSink and end with releaseStreamSink. Only the URI constructor creates
 * that sink; with the listener-only constructor the field stays null and is passed on as is.
 */
package com.nornelor.exoplayer2.upstream;

import android.net.Uri;
import android.util.Log;

import com.nornelor.exoplayer2.StreamRouter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.FileInputStream;

public class AminoInputStreamDataSourceFactory implements DataSource.Factory, IAminoStreamableDataSourceFactory {

    private final TransferListener listener;
    private Uri uri;
    private FileInputStream file;
    private StreamRouter.Sink streamSink = null;

    public AminoInputStreamDataSourceFactory(Uri uri, TransferListener listener) {
        streamSink = new StreamRouter.Sink();
        this.uri = uri;
        this.listener = listener;
    }

    public AminoInputStreamDataSourceFactory(TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // Each new source gets the shared sink, and the listener is attached when one was given.
        DataSource dataSource = new AminoInputStreamDataSource(streamSink);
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
        Log.d("AminoInputStreamDataSourceFactory", "releaseStreamSink: [ " + streamSink + " ]");
        // Closes the sink for every source sharing it, then drops the reference, so sources
        // created later receive null.
        streamSink.close();
        streamSink = null;
    }
}
