/*
 * Builds a playlist whose first child comes from a supplier when the source is constructed. The
 * first time any child reports a timeline, if that timeline's first window is live, the supplier
 * is called once more and the new source is appended. Callers can append further supplier-made
 * sources with appendMediaSource. Source info is taken from the child at index 0 while any child
 * exists. The Factory creates the source and, if a load error policy was set, hands the new source
 * to that policy.
 */
package com.nornelor.exoplayer2.source;

import android.os.Bundle;

import com.nornelor.exoplayer2.upstream.AminoLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ShuffleOrder;

import java.util.function.Supplier;

/**
 * A {@link ConcatenatingMediaSource} built from a {@link MediaSource} supplier.
 *
 * <p>When the first child source reports a live window, another source from the supplier is
 * appended once.
 */
public final class AminoConcatenatingMediaSource extends ConcatenatingMediaSource {


    private final  Supplier<MediaSource> mediaSourceSupplier;
    private        boolean               hasAddedInitialSource;

    AminoConcatenatingMediaSource(Supplier<MediaSource> mediaSourceSupplier) {
        // The flags are passed as not atomic and with lazy preparation, and the shuffle order
        // starts empty. The supplier is called exactly once here to give the initial child.
        super(false, true, new ShuffleOrder.DefaultShuffleOrder(0), mediaSourceSupplier.get() );
        this.mediaSourceSupplier = mediaSourceSupplier;
        hasAddedInitialSource = false;
    }

    @Override
    protected void onChildSourceInfoRefreshed(MediaSourceHolder mediaSourceHolder,
                                              MediaSource mediaSource,
                                              Timeline timeline )
    {
        // The flag makes the live check run only on the first refresh. Later refreshes, including
        // those from the appended source, skip it, so this path adds at most one extra source.
        if( hasAddedInitialSource == false ) {
            Timeline.Window window = new Timeline.Window();
            // Shuffle is disabled here, so this picks the first window in playlist order.
            int             idx    = timeline.getFirstWindowIndex( false );
            timeline.getWindow( idx, window );

            if( window.isLive() ) {
                addMediaSource( mediaSourceSupplier.get() );
            }

            hasAddedInitialSource = true;
        }

        // The parent call runs on every refresh, whether or not a source was just added, so the
        // combined timeline stays current.
        super.onChildSourceInfoRefreshed(mediaSourceHolder, mediaSource, timeline);
    }

    public void appendMediaSource() {
        addMediaSource( mediaSourceSupplier.get() );
    }

    @Override
    public Supplier<Bundle> getSourceInfo()
    {
        // Info follows the head of the playlist. With no children it falls back to the parent's
        // result.
        if( getSize() > 0 ) {
            return getMediaSource( 0 ).getSourceInfo();
        };

        return super.getSourceInfo();
    }

    /** Factory for creating a {@link AminoConcatenatingMediaSource}. */
    public static class Factory {

        private final Supplier<MediaSource>  mediaSourceSupplier;
        private       AminoLoadErrorHandlingPolicy loadErrorHandlingPolicy;

        /** Creates a {@link AminoConcatenatingMediaSource.Factory}. */
        public Factory( Supplier<MediaSource> mediaSourceSupplier ) {
            this.mediaSourceSupplier = mediaSourceSupplier;
        }

        public AminoConcatenatingMediaSource.Factory setAminoLoadErrorHandlingPolicy( AminoLoadErrorHandlingPolicy loadErrorHandlingPolicy ) {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
            return this;
        }

        public MediaSource createMediaSource() {
            AminoConcatenatingMediaSource aminoConcatenatingMediaSource =
                    new AminoConcatenatingMediaSource( mediaSourceSupplier );
            // The policy is optional. Without one, the source is returned without being linked to
            // any policy.
            if( loadErrorHandlingPolicy != null ) {
                loadErrorHandlingPolicy.setMediaSource( aminoConcatenatingMediaSource );
            }
            return aminoConcatenatingMediaSource;
        }
    }
}
