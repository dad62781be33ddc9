/*
 * Wraps a progressive media source so that a StreamRouter can override the liveness and duration
 * it reports. The Factory builds the base source through the parent factory, then passes it with
 * its own data source and extractors factories into the new instance. On prepare, any router left
 * from before is released. A router is then taken from an AminoCustomExtractorsFactory, and the
 * sink of an IAminoStreamableDataSourceFactory is attached to it when both types match. Release
 * detaches the sink and releases the router. While a router is held, refreshed source info takes
 * its live flag and known duration from the router's StreamTiming.
 */
package com.nornelor.exoplayer2.source;

import com.nornelor.exoplayer2.StreamRouter;
import com.nornelor.exoplayer2.StreamTiming;
import com.nornelor.exoplayer2.extractor.AminoCustomExtractorsFactory;
import com.nornelor.exoplayer2.upstream.IAminoStreamableDataSourceFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Log;

/** Extension of {@link ProgressiveMediaSource} that takes duration and liveness from a {@link StreamRouter}. */
public final class AminoProgressiveMediaSource extends ProgressiveMediaSource {

    /** Factory for creating {@link AminoProgressiveMediaSource} from a {@link MediaItem}. */
    public static final class Factory extends ProgressiveMediaSource.Factory {

        private final DataSource.Factory dataSourceFactory;
        /**
         * Only the two-argument constructor with a ProgressiveMediaExtractor.Factory leaves this
         * null. The DataSource-only constructor chains through the ExtractorsFactory constructor
         * with a DefaultExtractorsFactory. A null or non-custom factory means no router, so timing
         * passes through unchanged.
         */
        private ExtractorsFactory extractorsFactory=null;

        public Factory( DataSource.Factory dataSourceFactory,
                        ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory ) {
            super( dataSourceFactory, progressiveMediaExtractorFactory);
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory( DataSource.Factory dataSourceFactory ) {
            this( dataSourceFactory, new DefaultExtractorsFactory()) ;
        }

        public Factory( DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
            // Each call to the extractor factory wraps the same ExtractorsFactory in a fresh
            // BundledExtractorsAdapter.
            this( dataSourceFactory,
                  (ProgressiveMediaExtractor.Factory) () -> new BundledExtractorsAdapter(extractorsFactory)
                );
            // The factory is kept so that created sources can look for a router in
            // prepareSourceInternal.
            this.extractorsFactory= extractorsFactory;
        }

        @Override
        public AminoProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            // The parent factory applies the MediaItem and its settings. The result is handed to
            // the protected constructor together with the two factories needed later for the
            // router lookup.
            ProgressiveMediaSource progrSrc= super.createMediaSource( mediaItem);
            return new AminoProgressiveMediaSource( progrSrc, dataSourceFactory, extractorsFactory ); } }

    private static final String TAG = "AminoProgressiveMediaSource";

    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;
    private StreamRouter streamRouter;
    private StreamRouter.Sink streamSink;

    /** Creates a new instance. */
    protected AminoProgressiveMediaSource( ProgressiveMediaSource progressiveMediaSource,
                                           DataSource.Factory dataSourceFactory,
                                           ExtractorsFactory extractorsFactory) {
        super( progressiveMediaSource );
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory= extractorsFactory;
    }

    /**
     * The sink is detached before the router is released. Both fields are nulled, so repeated
     * calls do nothing.
     */
    private void releaseStreamRouter(){
        if (streamRouter!=null) {
            Log.d(TAG, "releaseStreamRouter: IN - streamRouter="+streamRouter);
            if (streamSink!=null) {
                streamRouter.detachSink(streamSink);
                streamSink= null;
            }
            streamRouter.release();
            streamRouter= null;
        }
    }

    @Override
    protected void releaseSourceInternal() {
        // The parent releases first; the router and sink go afterwards.
        super.releaseSourceInternal();
        releaseStreamRouter();
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        try {
            // This drops a router from an earlier prepare, so only the newly fetched router is
            // ever attached.
            releaseStreamRouter();
            if (extractorsFactory instanceof AminoCustomExtractorsFactory) {
                streamRouter= ((AminoCustomExtractorsFactory)extractorsFactory).getStreamRouter();
                if (dataSourceFactory instanceof IAminoStreamableDataSourceFactory) {
                    streamSink= ((IAminoStreamableDataSourceFactory)dataSourceFactory).getStreamSink();
                    streamRouter.attachSink(streamSink);
                    Log.d(TAG, "prepare: attached stream sink to stream router");
                }
            }
        }
        catch (Exception ex) {
            // A failure is only logged and parent preparation still runs. If the router was
            // fetched before the failure, it stays set and its timing is still applied.
            Log.e(TAG, "prepare: failed to attach stream sink to stream router", ex);
        }
        super.prepareSourceInternal( mediaTransferListener);
    }

    @Override
    public void onSourceInfoRefreshed( long duration, boolean isSeekable, boolean isDynamic ) {
        // With no router, the parent receives the values exactly as given.
        if (streamRouter == null) {
            super.onSourceInfoRefreshed( duration, isSeekable, isDynamic );
            return;
        }

        StreamTiming strmTiming= streamRouter.getStreamTiming();

        // Liveness always comes from the router, and the incoming flag is ignored. isSeekable is
        // never changed.
        isDynamic= strmTiming.isLive();
        long durationMs = strmTiming.getDurationMs();
        // The duration is replaced only when the router knows it, converted from ms to µs. For
        // example, 5000 ms becomes 5,000,000 µs. Otherwise the incoming duration is kept.
        if( durationMs != C.TIME_UNSET ) {
            duration = durationMs * 1000;   // convert to us
        }

        super.onSourceInfoRefreshed( duration, isSeekable, isDynamic );
    }
}
