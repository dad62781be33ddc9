/*
 * Wraps a SimpleExoPlayer behind the AbstractPlayerWrapper contract. The constructor builds the
 * player with a track selector, a bandwidth meter, fixed buffer settings and a process-wide cookie
 * handler, and registers this object as the player's event and teletext listener. Callers set a
 * source with setUri or setUris and then call prepare and start; player callbacks turn state
 * changes, seeks and errors into numeric codes on the SimplePlayerEventListener. attach must run
 * before cues arrive and before reset or release, because the subtitle, teletext and surface view
 * fields are set only there. Teletext decoders are created, fed and torn down through tasks posted
 * to the main thread, and track lists and choices go through the track selector's mapped track
 * info.
 */
package com.nornelor.mediaplayer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import com.nornelor.exoplayer2.extractor.AminoCustomExtractorsFactory;
import com.nornelor.exoplayer2.source.AminoProgressiveMediaSource;
import com.nornelor.exoplayer2.text.teletext.TeletextEventListener;
import com.nornelor.exoplayer2.upstream.AminoInputStreamDataSourceFactory;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextDecoder;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextView;
import com.nornelor.mediaplayer.ui.PlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Wrapper class for ExoPlayer. All interaction with ExoPlayer player should happen with this wrapper.
 */
class ExoPlayerWrapper implements AbstractPlayerWrapper, TeletextEventListener, Player.EventListener,
        TeletextView.OnViewChangeListener {

    private static final String TAG = "ExoPlayerWrapper";
    /**
     * Built once when the class loads, from the device's Android release, and handed to
     * DefaultDataSourceFactory for the requests it makes.
     */
    private static final String USER_AGENT = "ExoPlayer/2.14.1 (Linux; Android " + Build.VERSION.RELEASE + ") "
            + "ExoPlayerLib/2.14.1";
    /**
     * Rebuilt on every onTracksChanged and cleared by reset and release; getTrackInfo hands out
     * copies of it as arrays.
     */
    private final List<AminoTrackInfo> mTracks = new ArrayList<>();
    /**
     * Teletext setup, decoding and teardown are posted here, so they run on the main looper in the
     * order they were posted.
     */
    private final Handler mMainHandler;
    /**
     * A single worker thread builds media sources for custom schemes, so at most one is built at a
     * time; release shuts it down.
     */
    private final ExecutorService mExecutorService;
    private final DefaultTrackSelector mTrackSelector;
    private final DefaultBandwidthMeter mBandwidthMeter;
    private final RenderersFactory mRenderersFactory;
    private final DataSource.Factory mDataSourceFactory;
    private final MediaSourceFactory mMediaSourceFactory;
    private final DefaultLoadControl mLoadControl;
    private final Context appContext;
    private final SimplePlayer.SimplePlayerEventListener eventListener;
    final SimpleExoPlayer mPlayer;

    private SubtitleView mSubtitleView;
    private TeletextDecoder mTtxDecoder;
    private TeletextView mTtxView;
    /**
     * Language of the teletext decoder that onCues last started. Null means the next teletext cue
     * must start a new decoder. stopTeletext clears it at once on the calling thread, even though
     * the decoder teardown runs later.
     */
    private String teletextLang;
    private SurfaceView mSurfaceView;
    private MediaItemChangeListener mediaItemChangeListener;
    // Buffer settings
    private static final int DEFAULT_MIN_BUFFER_MS = 15000;
    /**
     * These four values go to DefaultLoadControl in this order: minimum buffer, maximum buffer,
     * buffer before playback starts, and buffer before playback resumes after a rebuffer.
     */
    private static final int DEFAULT_MAX_BUFFER_MS = 30000;
    private static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 500;
    private static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 1000;

    /**
     * If true additional debug messages will be printed.
     */
    protected final boolean debug = IniParameters.isDebug();
    /**
     * String identifier for this player instance.
     */
    protected final String playerId = Integer.toHexString(hashCode());
    /**
     * Written only inside main-handler tasks. surfaceDestroyed reads it to decide whether teletext
     * has to be stopped.
     */
    private boolean isTeletextStarted;
    /**
     * Set by prepare and by behind-live-window recovery. The first STATE_READY after that sends
     * event 5 once. Idle, ready, ended, reset and release all clear it.
     */
    private boolean isPreparing = false;
    /**
     * Taken from the source info in setUri and cleared by reset. While it is true, seekTo and
     * setSpeed refuse, and canPause, canFastForward and canSeek return false.
     */
    private boolean isLive = false;
    /**
     * Volume restored on unmute. setMute(true) never overwrites it, so muting and then unmuting
     * returns to the last setVolume value, or 1 if setVolume was never called.
     */
    private float mLastVolume = 1f;

    ExoPlayerWrapper(Context context,
                     SimplePlayer.SimplePlayerEventListener eventListener) {
        // The application context is kept, not the caller's context, so that a short-lived context
        // such as an Activity is not held for the player's lifetime.
        appContext = context.getApplicationContext();
        mMainHandler = new Handler(Looper.getMainLooper());
        this.eventListener = eventListener;
        mExecutorService = Executors.newFixedThreadPool(1);

        this.mTrackSelector = new DefaultTrackSelector(context);
        this.mBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        // Extension renderers are turned off, so only the library's built-in renderers are used.
        this.mRenderersFactory = new DefaultRenderersFactory(context.getApplicationContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        //Set cookie policy for ExoPlayer
        CookieManager CM = new CookieManager();
        // CookieHandler.setDefault is process-wide, so each new wrapper replaces the cookie
        // handler for the whole app. ACCEPT_ORIGINAL_SERVER accepts only cookies set by the server
        // that sent them.
        CM.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(CM);
        this.mDataSourceFactory = new DefaultDataSourceFactory(appContext, USER_AGENT);
        this.mMediaSourceFactory = new DefaultMediaSourceFactory(this.mDataSourceFactory);
        // The allocator is created with trimOnReset true, so buffer memory is trimmed when the
        // load control resets.
        this.mLoadControl = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true,
                C.DEFAULT_BUFFER_SEGMENT_SIZE)).setBufferDurationsMs(DEFAULT_MIN_BUFFER_MS,
                DEFAULT_MAX_BUFFER_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS).build();

        // Registering this object as the teletext listener is what routes onCues and
        // onTeletextPageClosed back into the wrapper.
        this.mPlayer = new SimpleExoPlayer.Builder(context, this.mRenderersFactory).setMediaSourceFactory(this.mMediaSourceFactory).setTrackSelector(this.mTrackSelector).setLoadControl(this.mLoadControl).setTeletextEventListener(this).setBandwidthMeter(this.mBandwidthMeter).build();

        // playWhenReady starts false, so prepare alone only buffers. Playback begins only when
        // start calls play.
        this.mPlayer.setPlayWhenReady(false);
        this.mPlayer.addListener(this);
        this.mPlayer.addAnalyticsListener(new EventLogger(this.mTrackSelector));
        // The second argument lets the player handle audio focus using the default attributes.
        this.mPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
    }

    /**
     * Every cue batch goes to the subtitle view, so attach must have run first. Teletext batches
     * also feed the decoder, which is restarted when the language changes.
     */
    @Override
    public void onCues(List<Cue> cues) {
        mSubtitleView.onCues(cues);
        if (!cues.isEmpty() && cues.get(0).isTeletext) {
            // The decoder is restarted only when the first cue's language differs from the last
            // one seen, or after teletext was stopped. Only cues.get(0) decides whether the batch
            // is teletext.
            if (teletextLang == null || !teletextLang.equals(cues.get(0).teletextLang)) {
                StringBuilder teletextUri = new StringBuilder("application/teletext?")
                        .append("type=").append(cues.get(0).teletextType)
                        .append("&magid=").append(cues.get(0).teletextMagazineNumber)
                        .append("&pagenum=").append(cues.get(0).teletextPageNumber);
                // Both calls post to the main handler, so they run there in this order: the
                // old decoder is stopped before the new one is created.
                stopTeletext();
                teletextLang = cues.get(0).teletextLang;
                startTeletext(teletextUri.toString(), teletextLang);
            }
            // mTtxDecoder is read here on the calling thread. The posted task checks it again on
            // the main thread, because a posted stopTeletext may have cleared it by the time the
            // task runs.
            if (mTtxDecoder != null) {
                mMainHandler.post(() -> {
                    for (Cue cue : cues) {
                        if (cue.teletextData != null && mTtxDecoder != null) {
                            // Each cue's teletext payload is decoded in the order the cues appear
                            // in the batch.
                            mTtxDecoder.decode(cue.teletextData.toByteArray());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log.d(TAG, (new StringBuilder("onPlaybackStateChanged: new state=")).append(playbackState).toString());
        // Only STATE_READY reports preparation, and only once per prepare.
        switch (playbackState) {
            case Player.STATE_IDLE: {
                isPreparing = false;
                break;
            }
            case Player.STATE_BUFFERING:
                break;
            case Player.STATE_READY: {
                if (isPreparing) {
                    eventListener.onPlayerEvent(5);
                }
                isPreparing = false;
                break;
            }
            case Player.STATE_ENDED: {
                isPreparing = false;
                // stop(false) keeps the media items, so the same source can be prepared again
                // after event 7.
                mPlayer.stop(false);
                eventListener.onPlayerEvent(7);
                break;
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                                        int reason) {
        // Only seek discontinuities are reported. Automatic transitions and other reasons do
        // nothing, so onSeekComplete marks the end of a seekTo call.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            eventListener.onSeekComplete();
        }
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        Log.d(TAG, "onMediaItemTransition: IN, uri=" + (mediaItem != null && mediaItem.playbackProperties != null ? mediaItem.playbackProperties.uri : null));
        // A null URI is reported only when the playlist changed and the timeline is now empty,
        // which means the playlist was cleared. Items without playback properties are not reported
        // at all.
        if (mediaItemChangeListener != null) {
            if (mediaItem == null && reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED
                    && this.mPlayer.getCurrentTimeline().isEmpty()
            ) {
                mediaItemChangeListener.onMediaItemChange(null);
            } else if (mediaItem != null && mediaItem.playbackProperties != null) {
                mediaItemChangeListener.onMediaItemChange(mediaItem.playbackProperties.uri);
            }
        }
    }


    void setMediaItemChangeListener(MediaItemChangeListener mediaItemChangeListener) {
        this.mediaItemChangeListener = mediaItemChangeListener;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.d(TAG, (new StringBuilder("onPlayerError - IN: e.type=")).append(error.type).toString());
        // After falling behind the live window, playback jumps to the default live position and
        // prepares again. isPreparing makes the next READY send event 5, and the error is still
        // reported below.
        if (isBehindLiveWindow(error)) {
            mPlayer.seekToDefaultPosition();
            mPlayer.prepare();
            isPreparing = true;
        }

        String errorMessage;
        int errorType;
        // Error kinds map as follows: source 5, renderer 4, unexpected 99, remote 3. Any other
        // kind also gives 99, with a null message. For example, a source IOException gives
        // errorType 5 with the IOException's message.
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE: {
                errorType = 5;
                errorMessage = error.getSourceException().getMessage();
                break;
            }
            case ExoPlaybackException.TYPE_RENDERER: {
                errorType = 4;
                errorMessage = error.getRendererException().getMessage();
                break;
            }
            case ExoPlaybackException.TYPE_UNEXPECTED: {
                errorType = 99;
                errorMessage = error.getUnexpectedException().getMessage();
                break;
            }
            case ExoPlaybackException.TYPE_REMOTE: {
                errorType = 3;
                errorMessage = error.getMessage();
                break;
            }
            default: {
                errorType = 99;
                errorMessage = null;
            }
        }
        Bundle extras = new Bundle();
        extras.putString("message", errorMessage);
        eventListener.onPlayerError(errorType, extras);
    }

    /**
     * Tracks come from the mapped track info, not from the current selections, so unselected
     * tracks are listed too. Each entry holds the renderer type, the group's index among that
     * renderer's groups, and the track's index in the group. For example, two audio groups of one
     * track each give (audio, 0, 0) and (audio, 1, 0). If there is no mapped info, the list stays
     * empty.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        this.mTracks.clear();
        MappingTrackSelector.MappedTrackInfo info = mTrackSelector.getCurrentMappedTrackInfo();
        if (info != null) {
            for (int rendererIndex = 0; rendererIndex < info.getRendererCount(); rendererIndex++) {
                int rendererType = info.getRendererType(rendererIndex);
                TrackGroupArray groups = info.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup group = groups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                        AminoTrackInfo track = new AminoTrackInfo(
                                group.getFormat(trackIndex),
                                rendererType,
                                groupIndex, trackIndex);
                        Log.d(TAG, "onTracksChanged: track=" + track);
                        mTracks.add(track);
                    }
                }
            }
        }
    }

    @Override
    public void attach(PlayerView view, SurfaceView surfaceView) {
        if (debug) {
            Log.d(TAG, "attach: IN @" + playerId);
        }
        this.mSurfaceView = surfaceView;

        this.mSubtitleView = view.getSubtitleViewExo();
        mSubtitleView.setUserDefaultStyle();
        mSubtitleView.setUserDefaultTextSize();
        mSubtitleView.setVisibility(View.VISIBLE);
        // Clears any cues left over from earlier playback.
        mSubtitleView.setCues(null);

        this.mTtxView = view.getTeletextView();
        mTtxView.setViewChangeListener(this);

        // The callback is added first so that a surface created later is picked up in
        // surfaceCreated. A surface that is already valid and not being created gets no new
        // callback, so it is attached directly.
        this.mSurfaceView.getHolder().addCallback(mSurfaceHolderCallback);
        if (!mSurfaceView.getHolder().isCreating() && mSurfaceView.getHolder().getSurface().isValid()) {
            this.mPlayer.setVideoSurfaceView(this.mSurfaceView);
        }
    }

    @Override
    public void setUri(final Uri uri) throws Exception {
        setUri(uri, null);
    }

    @Override
    public void setUri(final Uri uri, Bundle mediaItemConfigBundle) throws Exception {

        if (debug) {
            Log.d(TAG, "setUri: uri=" + uri.toString() + " @" + playerId);
            if (mediaItemConfigBundle != null) {
                Log.d(TAG, "setUri: config=["
                        + mediaItemConfigBundle.keySet().stream()
                        .map(k -> k + "=" + mediaItemConfigBundle.get(k))
                        .collect(Collectors.joining("; ")) + "]");
            }
        }
        int playbackState = this.mPlayer.getPlaybackState();
        if (playbackState > Player.STATE_IDLE) {
            stopTeletext();
			stop();
        }
        mPlayer.setPlaybackParameters(this.mPlayer.getPlaybackParameters().withSpeed(1f));
        MediaSource mediaSource;
        if (isAminoCustomSource(uri)) {
			Log.d(TAG, "setUri: uri=" + uri);

			// Gives 1 only for an rtsp URI whose transport config is TCP, in any letter case;
			// otherwise 0. For example, rtsp with "tcp" gives 1, while udp with "TCP" gives 0.
			int playerOptions = getPlayerOptions(uri,
					mediaItemConfigBundle != null ? mediaItemConfigBundle.getString("transport") : null);
			final FutureTask<MediaSource> newVideoSource = new FutureTask<>(() -> {
				return new AminoProgressiveMediaSource.Factory(
						new AminoInputStreamDataSourceFactory(uri, null),
						new AminoCustomExtractorsFactory(this.appContext, uri, playerOptions))
						.createMediaSource(new MediaItem.Builder().setUri(uri).build());
			});
			mExecutorService.submit(newVideoSource);

			// Blocks the caller for up to 10 seconds. A timeout or a failure while building the
			// source is thrown out of setUri through its throws Exception clause, and in that case
			// no media source is set.
			mediaSource = newVideoSource.get(10, TimeUnit.SECONDS);
		} else {
            MediaItem mediaItem = createMediaItem(uri, mediaItemConfigBundle);
            mediaSource = this.mMediaSourceFactory.createMediaSource(mediaItem);
        }
        // A source whose info has no is_live entry counts as not live.
        isLive = mediaSource.getSourceInfo().get().getBoolean("is_live", false);
        this.mPlayer.setMediaSource(mediaSource);
    }

    /**
     * Replaces the playlist with every URI that passes the checks. It skips and logs local files
     * when storage read permission is missing, items whose cleartext traffic is not permitted, and
     * DRM items the device cannot handle. Unlike setUri, it neither stops the player nor updates
     * isLive, and it treats custom schemes like any other URI. If every URI is skipped, an empty
     * playlist is set.
     */
    void setUris(List<Uri> uris, Map<Uri, Bundle> mediaItemConfigBundles) {
        mPlayer.setPlaybackParameters(this.mPlayer.getPlaybackParameters().withSpeed(1f));
        List<MediaItem> mediaItems = new ArrayList<>();
        for (Uri uri : uris) {
            if (Util.isLocalFileUri(uri)
                    && appContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.e(TAG, "setUris: Not permission to read local file " + uri);
                continue;
            }
            // Config bundles are looked up by Uri equality. A URI with no entry gets a plain media
            // item.
            Bundle mediaItemBundle = mediaItemConfigBundles != null ? mediaItemConfigBundles.get(uri) : null;
            MediaItem mediaItem = createMediaItem(uri, mediaItemBundle);
            if (!Util.checkCleartextTrafficPermitted(mediaItem)) {
                Log.e(TAG, "setUris: cleartext traffic is not permitted for " + uri);
                continue;
            }
            // createMediaItem always sets a URI, so the item's playback properties are present.
            MediaItem.DrmConfiguration drmConfiguration = Assertions.checkNotNull(mediaItem.playbackProperties).drmConfiguration;
            if (drmConfiguration != null) {
                // DRM items are skipped below API 18, or when the framework does not support the
                // requested scheme UUID.
                if (Util.SDK_INT < 18) {
                    Log.e(TAG, "setUris: Current system does not support DRM configuration for " + uri);
                    continue;
                }
                if (!FrameworkMediaDrm.isCryptoSchemeSupported(drmConfiguration.uuid)) {
                    Log.e(TAG, "setUris: Current system does not support DRM configuration for " + uri);
                    continue;
                }
            }
            mediaItems.add(mediaItem);
        }
        this.mPlayer.setMediaItems(mediaItems);
    }

    @Override
    public void prepare() throws Exception {
        if (debug) {
            Log.d(TAG, "prepare: IN @" + playerId);
        }
        this.mPlayer.prepare();
		// The flag makes the next STATE_READY send event 5.
		isPreparing = true;
	}

    @Override
    public void start() {
        if (debug) {
            Log.d(TAG, "start: IN @" + playerId);
        }
        this.mPlayer.play();
        // Event 1 is sent as soon as play is requested, not when frames actually start.
        eventListener.onPlayerEvent(1);
    }

    @Override
    public void stop() {
        if (debug) {
            Log.d(TAG, "stop: IN @" + playerId);
        }
        this.mPlayer.stop(false);
        eventListener.onPlayerEvent(3);
    }

    @Override
    public void pause() {
        if (debug) {
            Log.d(TAG, "pause: IN @" + playerId);
        }
        this.mPlayer.pause();
        eventListener.onPlayerEvent(2);
    }

    @Override
    public void reset() {
        if (debug) {
            Log.d(TAG, "reset: IN @" + playerId);
        }
        isPreparing = false;
        mTracks.clear();
		// stop(true) also drops the media items and position, unlike stop, which keeps them.
		// mSubtitleView below requires that attach ran.
		this.mPlayer.stop(true);
		stopTeletext();
        mSubtitleView.setCues(null);
        isLive = false;
	}

    @Override
    public void release() {
        if (debug) {
            Log.d(TAG, "release: IN @" + playerId);
        }
        isPreparing = false;
        mTracks.clear();
        // The surface callback is removed before the player is released, so surface events never
        // reach a released player. Once the executor is shut down, the wrapper cannot build
        // custom-scheme sources again.
        mSurfaceView.getHolder().removeCallback(mSurfaceHolderCallback);
        this.mPlayer.release();
		stopTeletext();
        mSubtitleView.setCues(null);
        mExecutorService.shutdown();
    }

    @Override
    public boolean isPlaying() {
        return this.mPlayer.isPlaying();
    }

    @Override
    public boolean seekTo(long msec) {
        if (debug) {
            Log.d(TAG, "seekTo: msec=" + msec + " @" + playerId);
        }
        // Negative positions and live sources are refused. true means the seek was requested;
        // completion arrives later through onSeekComplete.
        if (msec < 0 || isLive) {
            return false;
        }
        this.mPlayer.seekTo(msec);
        return true;
    }

    @Override
    public long getCurrentPosition() {
        return this.mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return this.mPlayer.getDuration();
    }

    @Override
    public void setMute(boolean isMute) {
        if (debug) {
            Log.d(TAG, "setMute: isMute=" + isMute + " @" + playerId);
        }
        // Unmuting restores mLastVolume, not the volume at the moment of muting.
        this.mPlayer.setVolume(isMute ? 0 : mLastVolume);
    }

    @Override
    public boolean isMute() {
        // Checks for exactly zero, so setVolume(0) also reads as muted.
        return this.mPlayer.getVolume() == 0f;
    }

    void setVolume(float volume) {
        if (debug) {
            Log.d(TAG, "setVolume: volume=" + volume + " @" + playerId);
        }
        this.mLastVolume = volume;
        this.mPlayer.setVolume(volume);
    }

    @Override
    public boolean setSpeed(float speed) {
        if (debug) {
            Log.d(TAG, "setSpeed: speed=" + speed + " @" + playerId);
        }
        // Zero or negative speeds and live sources are refused. withSpeed keeps the current pitch.
        if (speed <= 0 || isLive) {
            return false;
        }
        this.mPlayer.setPlaybackParameters(this.mPlayer.getPlaybackParameters().withSpeed(speed));
        return true;
    }

    @Override
    public float getSpeed() {
        return this.mPlayer.getPlaybackParameters().speed;
    }

    @Override
    public AminoTrackInfo[] getTrackInfo() {
        // Returns an empty array while idle, even if tracks from the last source are still stored.
        if (mPlayer.getPlaybackState() != Player.STATE_IDLE && !mTracks.isEmpty()) {
            return mTracks.toArray(new AminoTrackInfo[0]);
        }
        return new AminoTrackInfo[0];
    }

    @Override
    public AminoTrackInfo getSelectedTrackInfo(int trackType) {
        if (mPlayer.getPlaybackState() == Player.STATE_IDLE) {
            return null;
        }
        MappingTrackSelector.MappedTrackInfo info = mTrackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            return null;
        }
        int type = mapTrackType(trackType);
        int rendererIndex = getRendererIndex(type, info);
        if (rendererIndex == C.INDEX_UNSET) {
            return null;
        }
        TrackSelectionArray trackSelections = mPlayer.getCurrentTrackSelections();
        ExoTrackSelection selection = (ExoTrackSelection) trackSelections.get(rendererIndex);
        if (selection != null) {
            TrackGroupArray trackGroups = info.getTrackGroups(rendererIndex);
            // The group index is found by searching that renderer's group array for the selected
            // group.
            int group = trackGroups.indexOf(selection.getTrackGroup());
            int track = selection.getSelectedIndexInTrackGroup();
            return new AminoTrackInfo(selection.getSelectedFormat(), type, group, track);
        }
        return null;
    }

    @Override
    public void selectTrack(int trackType, AminoTrackInfo track) {
        if (debug) {
            Log.d(TAG, "selectTrack: trackType=" + trackType + "; track=" + track + " @" + playerId);
        }
        int type = mapTrackType(trackType);

        MappingTrackSelector.MappedTrackInfo info = mTrackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            return;
        }

        int rendererIndex = getRendererIndex(type, info);
        if (rendererIndex == C.INDEX_UNSET) {
            return;
        }

        DefaultTrackSelector.ParametersBuilder builder;
        if (track == null) {
            builder = mTrackSelector.buildUponParameters()
                    .setRendererDisabled(rendererIndex, true);
        } else {
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(
                    track.mId,
                    track.mIdInGroup);
            builder = mTrackSelector.buildUponParameters()
                    .clearSelectionOverrides(rendererIndex)
                    .setRendererDisabled(rendererIndex, false)
                    .setSelectionOverride(rendererIndex,
                            info.getTrackGroups(rendererIndex),
                            override);
        }
        mTrackSelector.setParameters(builder);
        // Any track change tears down teletext. A later teletext cue starts it again.
        stopTeletext();
    }

    @Override
    public boolean canPause() {
        return !isLive;
    }

    @Override
    public boolean canFastForward() {
        return !isLive;
    }

    @Override
    public boolean canRewind() {
        // Rewind is never offered, whether or not the source is live.
        return false;
    }

    @Override
    public boolean canSeek() {
        return !isLive;
    }

    /**
     * Runs on the main thread. The new decoder becomes the teletext view's page listener and the
     * view's decoder, linking the two both ways. mTtxView must have been set by attach.
     */
    private void startTeletext(final String uri, final String lang) {
        mMainHandler.post(() -> {
            isTeletextStarted = true;
            mTtxDecoder = new TeletextDecoder();
            mTtxDecoder.configure(uri, lang);
            mTtxDecoder.setOnTeletextPageListener(mTtxView);
            mTtxView.setDecoder(mTtxDecoder);
        });
    }

    private void stopTeletext() {
        // Clearing the language at once makes the next teletext cue in onCues start a fresh
        // decoder. The posted task detaches the view before stopping the decoder.
        teletextLang = null;
        mMainHandler.post(() -> {
            isTeletextStarted = false;
            mTtxView.stop();
            mTtxView.setDecoder(null);
            if (mTtxDecoder != null) {
                mTtxDecoder.stop();
                mTtxDecoder = null;
            }
        });
    }

    /**
     * Only source errors are checked. The whole cause chain is walked, so a
     * BehindLiveWindowException wrapped at any depth still counts.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Matches the scheme against six names, ignoring case; a URI without a scheme is not custom.
     * Only these schemes take the worker-thread path in setUri.
     */
    private static boolean isAminoCustomSource(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase();
            return scheme.equals("udp")
                    || scheme.equals("rtsp")
                    || scheme.equals("atsc")
                    || scheme.equals("dvbc")
                    || scheme.equals("dvbt")
                    || scheme.equals("srt");
        }
        return false;
    }

    private static int getPlayerOptions(Uri uri, String transport) {
        return "rtsp".equalsIgnoreCase(uri.getScheme()) && transport != null
                && transport.equalsIgnoreCase("TCP") ? 1 : 0;
    }

    private static String getTransport(String uri) {
        if (uri.startsWith("rtsp://")) {
            String[] parts = uri.split("\\?");
            if (parts.length > 1 && parts[1].equalsIgnoreCase("transport=tcp")) {
                return "TCP";
            }
        }
        return null;
    }

    /**
     * Returns the first renderer whose type matches, or C.INDEX_UNSET if none does. Only that
     * first renderer is ever read or changed by track calls.
     */
    private int getRendererIndex(int trackType, MappingTrackSelector.MappedTrackInfo info) {
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) == trackType) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    @Override
    public void onTeletextPageClosed() {
        MappingTrackSelector.MappedTrackInfo info = mTrackSelector.getCurrentMappedTrackInfo();
        int rendererIndex = C.INDEX_UNSET;
        for (int i = 0; i < info.getRendererCount(); i++) {
            int trackType = info.getRendererType(i);
            if (trackType == C.TRACK_TYPE_TEXT) {
                rendererIndex = i;
                break;
            }
        }
        if (rendererIndex == C.INDEX_UNSET) {
            return;
        }

        DefaultTrackSelector.ParametersBuilder builder;
        builder = mTrackSelector.buildUponParameters()
                .clearSelectionOverrides(rendererIndex)
                .setRendererDisabled(rendererIndex, true);
        mTrackSelector.setParameters(builder);
    }

    /**
     * Only keys present in the bundle are applied; a null bundle gives a media item with just the
     * URI.
     */
    private static MediaItem createMediaItem(Uri uri,
                                             @Nullable Bundle mediaItemConfigBundle) {
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder().setUri(uri);
        if (mediaItemConfigBundle != null) {
            if (mediaItemConfigBundle.containsKey("mime_type")) {
                mediaItemBuilder.setMimeType(mediaItemConfigBundle.getString("mime_type"));
            }
            if (mediaItemConfigBundle.containsKey("title")) {
                mediaItemBuilder.setMediaMetadata(
                        new MediaMetadata.Builder()
                                .setTitle(mediaItemConfigBundle.getString("title"))
                                .build());
            }
            if (mediaItemConfigBundle.containsKey("ad_tag_uri")) {
                mediaItemBuilder.setAdTagUri(mediaItemConfigBundle.getString("ad_tag_uri"));
            }
            if (mediaItemConfigBundle.containsKey("subtitle_uri")) {
                // A subtitle_uri requires subtitle_mime_type as well; without it checkNotNull
                // throws. The subtitle is marked as the default selection.
                mediaItemBuilder.setSubtitles(Collections.singletonList(
                        new MediaItem.Subtitle(
                                Uri.parse(
                                        mediaItemConfigBundle.getString("subtitle_uri")),
                                Assertions.checkNotNull(mediaItemConfigBundle.getString("subtitle_mime_type")),
                                mediaItemConfigBundle.getString("subtitle_language"),
                                C.SELECTION_FLAG_DEFAULT)));
            }
            if (mediaItemConfigBundle.containsKey("clip_start_position_ms")) {
                mediaItemBuilder.setClipStartPositionMs(
                        mediaItemConfigBundle.getLong("clip_start_position_ms",
                                0L));
            }
            if (mediaItemConfigBundle.containsKey("clip_end_position_ms")) {
                mediaItemBuilder.setClipEndPositionMs(
                        mediaItemConfigBundle.getLong("clip_end_position_ms",
                                C.TIME_END_OF_SOURCE));
            }

            if (mediaItemConfigBundle.containsKey("drm_scheme")) {
                String drmScheme = mediaItemConfigBundle.getString("drm_scheme");
                Map<String, String> headers = new HashMap<>();
                // The array alternates key and value and must hold an even count. For example,
                // ["A", "1", "B", "2"] becomes the headers {A=1, B=2}.
                String[] keyRequestPropertiesArray = mediaItemConfigBundle.getStringArray("drm_key_request_properties");
                if (keyRequestPropertiesArray != null) {
                    for (int i = 0; i < keyRequestPropertiesArray.length; i += 2) {
                        headers.put(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
                    }
                }
                mediaItemBuilder.setDrmUuid(Util.getDrmUuid(Util.castNonNull(drmScheme)))
                        .setDrmLicenseUri(mediaItemConfigBundle.getString("drm_license_uri"))
                        .setDrmMultiSession(mediaItemConfigBundle.getBoolean("drm_multi_session", false))
                        .setDrmForceDefaultLicenseUri(mediaItemConfigBundle.getBoolean("drm_force_default_license_uri", false))
                        .setDrmLicenseRequestHeaders(headers);
                // When set, DRM sessions are also opened for clear video and audio tracks.
                if (mediaItemConfigBundle.getBoolean("drm_session_for_clear_content", false)) {
                    mediaItemBuilder.setDrmSessionForClearTypes(
                            ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO));
                }
            }
        }
        return mediaItemBuilder.build();
    }

    // Maps a player track type to the ExoPlayer renderer track type.
    private static int mapTrackType(int trackType) {
        int type;
        // Values 1, 2 and 4 become video, audio and text, 5 stays 5, and any other value becomes
        // TRACK_TYPE_UNKNOWN.
        switch (trackType) {
            case 1: {
                type = C.TRACK_TYPE_VIDEO;
                break;
            }
            case 2: {
                type = C.TRACK_TYPE_AUDIO;
                break;
            }
            case 4: {
                type = C.TRACK_TYPE_TEXT;
                break;
            }
            case 5: {
                type = 5;
                break;
            }
            default:
                type = C.TRACK_TYPE_UNKNOWN;
        }
        return type;
    }

    /**
     * Listener will be notified whenever the current media item changes.
     */
    interface MediaItemChangeListener {
        /**
         * Receives null when the playlist has been cleared, and otherwise the new item's URI.
         */
        void onMediaItemChange(@Nullable Uri newUri);
    }

    /**
     * Connects the player to the surface while it exists. surfaceChanged only logs.
     */
    private final SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated");
            mPlayer.setVideoSurfaceView(mSurfaceView);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, (new StringBuilder("surfaceChanged(tid=")).append(Thread.currentThread().getId())
                    .append("): IN")
                    .append(" - holder=").append(holder).toString());
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, (new StringBuilder("surfaceDestroyed(tid=")).append(Thread.currentThread().getId())
                    .append("): IN")
                    .append(" - holder=").append(holder).toString());
            // The video surface is detached as the surface goes away, and teletext is stopped if a
            // decoder was started.
            mPlayer.setVideoSurfaceView(null);
            if (isTeletextStarted) {
                stopTeletext();
            }
        }
    };
}
