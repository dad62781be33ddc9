package com.nornelor.exoplayer2.extractor;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.nornelor.exoplayer2.StreamRouter;

/**
 * Extractors for the set-top-box streams (UDP, RTP/RTSP, SRT, tuner): each carries an MPEG
 * transport stream. The stream router for the URI is taken when first asked for, and shared with
 * other players of the same URI.
 */
public class AminoCustomExtractorsFactory implements ExtractorsFactory {
    private final Context context;
    private final Uri uri;
    private final int options;

    public AminoCustomExtractorsFactory(Context context, Uri uri, int options) {
        this.context = context;
        this.uri = uri;
        this.options = options;
    }

    /**
     * Each call takes one reference on the shared router, which the caller releases. Null when the
     * stream cannot be opened here.
     */
    public StreamRouter getStreamRouter() {
        return StreamRouter.get(context, uri, options);
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {new TsExtractor()};
    }
}
