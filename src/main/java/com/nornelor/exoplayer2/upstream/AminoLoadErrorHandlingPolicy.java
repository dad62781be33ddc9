/*
 * Extends the default load error policy so playback recovers by moving the player rather than
 * failing. Retries are unlimited, and chosen errors trigger a seek: either to a fixed offset, or,
 * when seek-to-live is configured, to the default position, sometimes after swapping in a fresh
 * concatenated source to reload the manifest. The object also registers as an analytics listener,
 * so ready and first-frame events can detect video that never renders after a reload. Player
 * queries and seeks run on the player's application looper. The reload timestamp and render flags
 * are shared between loader and analytics callbacks.
 */
package com.nornelor.exoplayer2.upstream;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.nornelor.exoplayer2.source.AminoConcatenatingMediaSource;
import com.nornelor.exoplayer2.util.SyncHandler;
import com.nornelor.mediaplayer.IniParameters;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public class AminoLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy implements AnalyticsListener {
    private static final String TAG = "AminoLoadErrorHandlingPolicy";
    /**
     * Window after a manifest reload in which any new retry triggers another reload, before any
     * other rule is checked.
     */
    private static long MANIFEST_RELOAD_THRESHOLD_MS = 5000L;
    private static boolean SEEK_TO_LIVE = false;
    private static long SEEK_OFFSET = 5000L;
    private static long SEEK_REMAINING_DURATION_THRESHOLD = 1000L; //seek and skip load error after buffer is used up for this many milliseconds
    /**
     * A live HTTP failure whose errorCount is above this is treated as a stuck playlist; with 10,
     * the 11th consecutive error reloads the manifest.
     */
    private static long DEFAULT_PLAYLIST_STUCK_ERROR_COUNT = 10;

    private final Player mPlayer;
    private AminoConcatenatingMediaSource mediaSource = null;

    /**
     * Set only when playerSeek reloads the manifest; TIME_UNSET means no reload is being watched.
     */
    private long lastManifestReloadTimeMs = C.TIME_UNSET;

    private static long FIRST_FRAME_NOT_SHOWN_THRESHOLD_MS = 5000L;
    private static int NO_VIDEO_RETRY_COUNT = 3;
    /**
     * hasVideo turns true only at the first rendered frame, and each manifest reload clears
     * videoRendered, so together they mean video was shown before but not since the last reload.
     */
    private boolean hasVideo = false;
    private boolean videoRendered = false;
    private int noVideoRetryCount = 0;
    /**
     * Cleared on every reload, so the no-video check waits for the next READY before timing again.
     */
    private long bufferReadyTimeMs = C.TIME_UNSET;

    public AminoLoadErrorHandlingPolicy(Player player) {
        this.mPlayer = player;
        // Only a SimpleExoPlayer delivers the analytics callbacks; with other Player types the
        // no-video check never fires.
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).addAnalyticsListener(this);
        }
        // These fields are static, so each construction overwrites the values for every instance
        // with the IniParameters settings.
        SEEK_OFFSET = IniParameters.getPropErrorSeekOffset(SEEK_OFFSET);
        SEEK_REMAINING_DURATION_THRESHOLD = IniParameters.getPropErrorSeekRemainDuration(SEEK_REMAINING_DURATION_THRESHOLD);
        SEEK_TO_LIVE = IniParameters.getPropErrorSeekToLive(SEEK_TO_LIVE);
        // Mapping -1 to Long.MAX_VALUE makes every "less than threshold" comparison below true,
        // e.g. any buffered duration or position passes.
        if (SEEK_REMAINING_DURATION_THRESHOLD == -1) {
            // -1 skip end check
            SEEK_REMAINING_DURATION_THRESHOLD = Long.MAX_VALUE;
        }
    }

    /**
     * Until this is set, a manifest-type seek skips the source swap and only seeks to the default
     * position.
     */
    public void setMediaSource(AminoConcatenatingMediaSource ms) {
        mediaSource = ms;
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        // Unlimited here, so the loader never gives up by count; the only give-up path is
        // getRetryDelayMsFor returning TIME_UNSET, which compares against the parent's default
        // count instead.
        return Integer.MAX_VALUE;
    }

    @Override
    public long getBlacklistDurationMsFor(LoadErrorInfo loadErrorInfo) {
        int chunkType = loadErrorInfo.mediaLoadData.dataType;
        long loadDuration = loadErrorInfo.loadEventInfo.loadDurationMs;
        IOException exception = loadErrorInfo.exception;
        int errorCount = loadErrorInfo.errorCount;
        Log.d(TAG, String.format("BlacklistDuration exception, \"%s\" ", exception.toString()));
        Log.d(TAG, String.format("BlacklistDuration stats: dataType: %d loadDurationMs %d errorCount %d", chunkType, loadDuration, errorCount));

        // Reload playlist when playlist reset
        if (exception.getClass().getSimpleName().equals("PlaylistResetException") ) {
            // Matched by simple class name, so a class with that name in any package qualifies;
            // the player is moved and the track excluded for the default duration.
            Log.w(TAG, "BlacklistDuration PlaylistResetException return default: " + DEFAULT_TRACK_BLACKLIST_MS);
            Log.w(TAG, "PlaylistResetException; try seek to " + (!SEEK_TO_LIVE ? "tail" : "live"));
            playerSeek(chunkType);
            return DEFAULT_TRACK_BLACKLIST_MS;
        }
        // Reload playlist when playlist stuck
        if (exception.getClass().getSimpleName().equals("PlaylistStuckException")) {
            Log.w(TAG, "BlacklistDuration PlaylistStuckException return default: " + DEFAULT_TRACK_BLACKLIST_MS);
            Log.w(TAG, "PlaylistStuckException; try seek to " + (!SEEK_TO_LIVE ? "tail" : "live"));
            playerSeek(chunkType);
            return DEFAULT_TRACK_BLACKLIST_MS;
        }
        // fall back to default
        long blackListDuration = super.getBlacklistDurationMsFor(loadErrorInfo);
        Log.d(TAG, String.format("BlacklistDuration return: %d", blackListDuration));
        return blackListDuration;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        int chunkType = loadErrorInfo.mediaLoadData.dataType;
        long loadDuration = loadErrorInfo.loadEventInfo.loadDurationMs;
        IOException exception = loadErrorInfo.exception;
        int errorCount = loadErrorInfo.errorCount;
        Log.d(TAG, String.format("Retry exception, \"%s\" ", exception.toString()));
        // reload manifest to prevent fail again after previous manifest reload lead to error
        if (lastManifestReloadTimeMs != C.TIME_UNSET) {
            // Example: reload at 10000 ms, error at 13000 ms gives 3000 < 5000, so the manifest is
            // reloaded again and the default delay returned at once; an error at 16000 ms instead
            // clears the timestamp and falls through.
            if (SystemClock.elapsedRealtime() - lastManifestReloadTimeMs < MANIFEST_RELOAD_THRESHOLD_MS) {
                Log.w(TAG, "Error occur within " + MANIFEST_RELOAD_THRESHOLD_MS + "ms after manifest reload. Try to reload manifest.");
                playerSeek(C.DATA_TYPE_MANIFEST);
                return super.getRetryDelayMsFor(loadErrorInfo);
            } else {
                lastManifestReloadTimeMs = C.TIME_UNSET;
            }
        }
        // No early return: after the seek, the retry delay is still worked out by the checks
        // below.
        if (exception instanceof BehindLiveWindowException) {
            Log.w(TAG, "BehindLiveWindowException; try seek to " + (SEEK_TO_LIVE ? "live" : "tail"));
            playerSeek(chunkType);
        }
        boolean isLive = false;
        long currentPosition = 0;
        if (exception instanceof HttpDataSource.HttpDataSourceException) {
            // Only HTTP failures query the player, and each query blocks until the player thread
            // answers.
            isLive = playerIsCurrentWindowLive();
            if (isLive) {
                currentPosition = playerGetCurrentPosition();
                if (loadErrorInfo.loadEventInfo.uri == Uri.EMPTY) {
                    Log.w(TAG, "Empty URI found. Reload playlist.");
                    playerSeek(C.DATA_TYPE_MANIFEST);
                } else if (errorCount > DEFAULT_PLAYLIST_STUCK_ERROR_COUNT) {
                    playerSeek(C.DATA_TYPE_MANIFEST);
                    Log.w(TAG, String.format("HttpDataSourceException errorCount %d > %d, probably playlist stuck. Reload playlist.", errorCount, DEFAULT_PLAYLIST_STUCK_ERROR_COUNT));
                } else if (currentPosition < SEEK_REMAINING_DURATION_THRESHOLD && chunkType != C.DATA_TYPE_MANIFEST) {
                    Log.w(TAG, "HttpDataSourceException: position less than threshold; try seek to " + (SEEK_TO_LIVE ? "live" : "tail"));
                    playerSeek(chunkType);
                }
            }
        }
        Log.d(TAG, String.format("Retry stats: isLive: %b dataType: %d loadDurationMs %d errorCount %d CurrentPosition: %d, RemainingDurationThreshold:%d",
                isLive, chunkType, loadDuration, errorCount, currentPosition, SEEK_REMAINING_DURATION_THRESHOLD));
        Log.d(TAG, String.format("Retry URI: \"%s\"", loadErrorInfo.loadEventInfo.uri));

        // Manifest parse errors move the player; any other manifest error just gets the default
        // delay.
        if (chunkType == C.DATA_TYPE_MANIFEST) {
            if (exception instanceof ParserException) {
                Log.w(TAG, "ParserException, try to seek to " + (!SEEK_TO_LIVE ? "tail" : "live"));
                playerSeek(chunkType);
            }
        }
        else if (!isLive && playerGetTotalBufferedDuration() < SEEK_REMAINING_DURATION_THRESHOLD) {
            // For non-live media with less buffered than the threshold, retrying stops once
            // errorCount exceeds the parent's default count; TIME_UNSET tells the loader not to
            // retry.
            if (errorCount > super.getMinimumLoadableRetryCount(chunkType)) {
                Log.w(TAG, "No more retry; throw error");
                return C.TIME_UNSET;
            }
        }
        return super.getRetryDelayMsFor(loadErrorInfo);
    }

    @Override
    public boolean shouldContinueRetry(Exception loadException) {
        // Null is never retried.
        if (loadException == null) return false;
        Log.d(TAG, "shouldContinueRetry: "+loadException);
        if (loadException instanceof BehindLiveWindowException) {
            Log.w(TAG, "BehindLiveWindowException; try seek to " + (!SEEK_TO_LIVE ? "tail" : "live"));
            playerSeek(C.DATA_TYPE_MEDIA);
            return true;
        }
        // Requires the exact IOException class and exact message text, so subclasses or reworded
        // messages fall through to the default rule.
        if (loadException.getClass() == IOException.class && "Representation index out ouf bounds".equals(loadException.getMessage())) {
            Log.w(TAG, "Representation IndexOutOfBoundsException; try seek to " + (!SEEK_TO_LIVE ? "tail" : "live"));
            playerSeek(C.DATA_TYPE_MANIFEST);
            return true;
        }
        if (loadException.getClass() == IOException.class && "Unknown fatal exception".equals(loadException.getMessage())) {
            Log.e(TAG, "UNKNOWN FATAL EXCEPTION!; try seek to " + (!SEEK_TO_LIVE ? "tail" : "live"));
            playerSeek(C.DATA_TYPE_MANIFEST);
            return true;
        }
        return super.shouldContinueRetry(loadException);
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        hasVideo = true;
        videoRendered = true;
        noVideoRetryCount = 0;
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        // Every READY restarts the timer used by the no-video check.
        if (state == Player.STATE_READY) {
            bufferReadyTimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        // 音频在此时已经播放，但视频并未渲染
        if (hasVideo && !videoRendered && bufferReadyTimeMs != C.TIME_UNSET && noVideoRetryCount < NO_VIDEO_RETRY_COUNT) {
            // 缓冲并未耗尽，但缓冲好后也未播放指定时间的视频
            if (SystemClock.elapsedRealtime() - bufferReadyTimeMs > FIRST_FRAME_NOT_SHOWN_THRESHOLD_MS) {
                Log.w(TAG, "Video not rendered " + FIRST_FRAME_NOT_SHOWN_THRESHOLD_MS + "ms after buffer ready, try reload manifest.");
                // retry few times in case chunk error
                noVideoRetryCount++;
                // The counter caps this at NO_VIDEO_RETRY_COUNT reloads; it resets only when a
                // frame renders, so after three silent reloads the check stops.
                playerSeek(C.DATA_TYPE_MANIFEST);
            }
        }
    }

    /**
     * With seek-to-live off, every dataType posts a seek to SEEK_OFFSET without waiting; with it
     * on, initialization errors do nothing, manifest errors first swap the source when one is set,
     * and then the player seeks to its default position.
     */
    private void playerSeek(int dataType) {
        if (SEEK_TO_LIVE) {
            if (dataType == C.DATA_TYPE_MEDIA_INITIALIZATION) {
                // No seek for media initialization errors
                return;
            }
            else if (dataType == C.DATA_TYPE_MANIFEST && mediaSource != null) {
                // reload manifest
                videoRendered = false;
                bufferReadyTimeMs = C.TIME_UNSET;
                lastManifestReloadTimeMs = SystemClock.elapsedRealtime();
                // Append a fresh item, advance to it, then drop the old first item, so the
                // playlist stays one entry; this must run on the player thread and finish before
                // the seek below.
                runAndWaitInPlayerThread(() -> {
                    mediaSource.appendMediaSource();
                    mPlayer.next();
                    mediaSource.removeMediaSource(0);
                });
            }
            // Also reached for media errors, which seek without reloading.
            runAndWaitInPlayerThread(mPlayer::seekToDefaultPosition);
        }
        else {
            // seek to SEEK_OFFSET to rebuffer
            runInPlayerThread(() -> mPlayer.seekTo(SEEK_OFFSET));
        }
    }

    private boolean playerIsCurrentWindowLive() {
        // The lambda stores the answer in the reference; unboxing in get() needs postAndWait to
        // have run it before returning.
        AtomicReference<Boolean> ret = new AtomicReference<>();
        runAndWaitInPlayerThread(() -> ret.set(mPlayer.isCurrentWindowLive()));
        return ret.get();
    }

    private long playerGetCurrentPosition() {
        AtomicReference<Long> ret = new AtomicReference<>();
        runAndWaitInPlayerThread(() -> ret.set(mPlayer.getCurrentPosition()));
        return ret.get();
    }

    private long playerGetTotalBufferedDuration() {
        AtomicReference<Long> ret = new AtomicReference<>();
        runAndWaitInPlayerThread(() -> ret.set(mPlayer.getTotalBufferedDuration()));
        return ret.get();
    }

    // run in player thread, no wait
    private void runInPlayerThread(Runnable r) {
        // A new handler is built on each call, bound to the player's application looper.
        SyncHandler handler = new SyncHandler(mPlayer.getApplicationLooper());
        handler.post(r);
    }

    // run in player thread, wait until return
    private void runAndWaitInPlayerThread(Runnable r) {
        SyncHandler handler = new SyncHandler(mPlayer.getApplicationLooper());
        handler.postAndWait(r);
    }
}
