/*
 * Adapts the Android MediaPlayer to the AbstractPlayerWrapper interface, adding state guards,
 * live-channel capability flags, automatic audio-language selection and routing of subtitle and
 * teletext data to on-screen views. A caller attaches the views, sets a URI, calls prepare, which
 * completes asynchronously, and then start. Playback commands are refused until onPrepared marks
 * the player prepared, and every guarded command is refused once the player is released.
 * MediaPlayer callbacks land on this object: subtitle data passes through a DVB decoder to the
 * subtitle view, timed metadata goes to a teletext decoder or an ad-data listener, and info and
 * error codes are repackaged into Bundles for the event listener. The text decoders exist only
 * while a matching text track is selected through selectTrack.
 */
package com.nornelor.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SubtitleData;
import android.media.TimedMetaData;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.nornelor.mediaplayer.extension.text.SubtitleView;
import com.nornelor.mediaplayer.extension.text.dvb.DvbDecoder;
import com.nornelor.mediaplayer.extension.text.dvb.DvbSubtitle;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextDecoder;
import com.nornelor.mediaplayer.extension.text.teletext.TeletextView;
import com.nornelor.mediaplayer.ui.PlayerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The constructor registers this one object as every MediaPlayer listener, and attach registers it
 * as the teletext view's change listener, so all callbacks funnel through the shared fields below.
 */
class MediaPlayerWrapper implements AbstractPlayerWrapper,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, TeletextView.OnViewChangeListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSubtitleDataListener, MediaPlayer.OnTimedMetaDataAvailableListener,
        MediaPlayer.OnSeekCompleteListener
{
    private static final String TAG = "MediaPlayerWrapper";

    /**
     * Payload type bytes that prefix timed metadata only when SCTE-35 is enabled; a first byte
     * equal to the teletext value routes the rest to the teletext decoder, and any other value
     * routes it to the ad-data listener.
     */
    private final static byte META_DATA_TYPE_TELETEXT = 1;
    private final static byte META_DATA_TYPE_SCTE35 = 2;

    protected final boolean debug = IniParameters.isDebug();
    /**
     * Hex identity hash appended to debug logs so that messages from several wrapper instances can
     * be told apart.
     */
    protected final String playerId = Integer.toHexString(this.hashCode());

    /**
     * True once the player has a SurfaceHolder, set either in attach when the surface is already
     * valid or in surfaceCreated; cleared when the surface is destroyed so that a recreated
     * surface is handed to the player again.
     */
    private boolean mIsDisplaySet = false;
    private boolean mIsMute = false;
    /**
     * Once true, checkState refuses every guarded command, and nothing sets it back to false, so a
     * released instance cannot be reused.
     */
    private boolean mIsRelease = false;
    private boolean mEnableScte35 = false;
    private boolean mIsPrepared = false;
    /**
     * Derived from the URI scheme in setUri and cleared by reset; it is the only input of the four
     * can* capability methods.
     */
    private boolean mLiveChannel = false;
    /**
     * While true, each MEDIA_INFO_METADATA_UPDATE retries audio-language selection; onPrepared
     * sets it, and setUri or a successful track listing in setMediaPlayerToSystemLang clears it.
     */
    private boolean mSetAudioLangOnTrackAvailable = false;

    private final Context appContext;
    private final SimplePlayer.SimplePlayerEventListener eventListener;
    private final MediaPlayer mPlayer;

    private SurfaceView mSurfaceView;
    private SubtitleView mSubtitleView;
    private TeletextView mTtxView;
    private DvbDecoder mDvbDecoder;
    private TeletextDecoder mTtxDecoder;

    private AbstractPlayerWrapper.OnAdDataListener mAdTagListener;

    private final SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.i(TAG, "surfaceCreated");
            // The guard skips setDisplay when attach already gave the player this surface.
            if (!mIsDisplaySet) {
                mPlayer.setDisplay(holder);
                mIsDisplaySet = true;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, "surfaceChanged(tid=" + Thread.currentThread().getId() + "): IN - holder=" + holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed(tid=" + Thread.currentThread().getId() + "): IN - holder=" + holder);
            mIsDisplaySet = false;
        }
    };

    MediaPlayerWrapper(Context appContext, SimplePlayer.SimplePlayerEventListener eventListener) {
        // Holding the application context means the wrapper does not keep an activity-scoped
        // context alive.
        this.appContext = appContext.getApplicationContext();
        this.eventListener = eventListener;
        mPlayer = new MediaPlayer();
        // Listeners are registered before any data source is set, so the prepared, error and info
        // callbacks of the first prepare already reach this object.
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        mPlayer.setOnSubtitleDataListener(this);
        mPlayer.setOnTimedMetaDataAvailableListener(this);
    }

    // ******************** AbstractPlayerWrapper implementations ********************

    @Override
    public void attach(PlayerView playerView, SurfaceView surfaceView) {
        if (debug) Log.d(TAG, "attach: IN @" + playerId);
        mSurfaceView = surfaceView;
        // The callback is added before the readiness check, so if the surface is not valid yet,
        // surfaceCreated hands it to the player later.
        mSurfaceView.getHolder().addCallback(mSurfaceHolderCallback);

        // check if surface ready for use:
        if (!mSurfaceView.getHolder().isCreating() && mSurfaceView.getHolder().getSurface().isValid()) {
            mPlayer.setDisplay(mSurfaceView.getHolder());
            mIsDisplaySet = true;
        }

        // Each attach resets the subtitle view to the user's default style and text size and makes
        // it visible; the teletext view reports page closing back through onTeletextPageClosed.
        mSubtitleView = playerView.getSubtitleView();
        mSubtitleView.setUserDefaultStyle();
        mSubtitleView.setUserDefaultTextSize();
        mSubtitleView.setVisibility(View.VISIBLE);
        mTtxView = playerView.getTeletextView();
        mTtxView.setViewChangeListener(this);
    }

    @Override
    public void setUri(Uri uri) throws Exception {
        setUri(uri, false);
    }

    void setUri(Uri uri, boolean enableScte35) throws Exception {
        if (debug) Log.d(TAG, "setUri: uri=" + uri.toString() + "; enableScte35=" + enableScte35 + " @" + playerId);
        HashMap<String, String> headers = null;
        if (enableScte35) {
            headers = new HashMap<>();
            headers.put("enableScte35", "1");
        }
        mEnableScte35 = enableScte35;
        String scheme = uri.getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase(); // scheme should be treated as case-insensitive
            mLiveChannel = scheme.equals("udp") || scheme.equals("dtmb") || scheme.equals("atsc") || scheme.startsWith("dvb");
        }
        mSetAudioLangOnTrackAvailable = false;
        // This call is not guarded by checkState; MediaPlayer itself rejects setDataSource unless
        // it is idle, so after a previous source reset must run first.
        mPlayer.setDataSource(appContext, uri, headers);
    }

    @Override
    public void setUri(Uri uri, Bundle configuration) throws Exception {
        // Configuration keys are only logged; delegating to setUri(uri) also means SCTE-35 stays
        // disabled on this path.
        if (configuration != null) {
            Log.w(TAG, "setUri: Configuration not supported! Ignoring [" + String.join(",", configuration.keySet()) + "]");
        }
        setUri(uri);
    }

    @Override
    public void prepare() throws Exception {
        if (debug) Log.d(TAG, "prepare: IN @" + playerId);
        // Only a non-released player is required here; preparation completes asynchronously and is
        // reported through onPrepared.
        if (checkState(false)) {
            mPlayer.prepareAsync();
        }
    }

    @Override
    public void start() {
        if (debug) Log.d(TAG, "start: IN @" + playerId);
        // Requires a prepared player; event 1 is sent only after MediaPlayer.start has returned
        // without throwing.
        if (checkState(true)) {
            mPlayer.start();
            eventListener.onPlayerEvent(1);
        }
    }

    @Override
    public void stop() {
        if (debug) Log.d(TAG, "stop: IN @" + playerId);
        if (checkState(false)) {
            mPlayer.stop();
            // A stopped MediaPlayer needs prepare again, so the prepared flag is cleared and
            // playback commands stay refused until the next onPrepared.
            mIsPrepared = false;
            eventListener.onPlayerEvent(3);
        }
    }

    @Override
    public void pause() {
        if (debug) Log.d(TAG, "pause: IN @" + playerId);
        if (checkState(true)) { // reject playback control command when player has not been prepared
            mPlayer.pause();
            eventListener.onPlayerEvent(2);
        }
    }

    @Override
    public void reset() { // Attention: will need to call prepare() again before start playing!
        if (debug) Log.d(TAG, "reset: IN @" + playerId);
        if (checkState(false)) {
            // Text decoders and views are stopped first so no subtitle or teletext from the old
            // source stays on screen.
            stopSubtitle();
            stopTeletext();
            // isPlaying already requires a prepared, non-released player, so stop is only issued
            // in a state where MediaPlayer accepts it.
            if (isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.reset();
            mIsPrepared = false;
            // The live flag is cleared so capability checks allow everything again until the next
            // setUri.
            mLiveChannel = false;
        }
    }

    @Override
    public void release() {
        if (debug) Log.d(TAG, "release: IN @" + playerId);
        if (checkState(false)) {
            stopSubtitle();
            stopTeletext();
            // attach must have run before release, since the surface view is dereferenced here;
            // removing the callback keeps a later surfaceCreated from calling setDisplay on the
            // released player.
            mSurfaceView.getHolder().removeCallback(mSurfaceHolderCallback);
            mPlayer.release();
            mIsRelease = true;
            mIsPrepared = false;
        }
    }

    @Override
    public boolean isPlaying() {
        // The short-circuit order means MediaPlayer.isPlaying is never reached on a released or
        // unprepared player.
        return !mIsRelease && mIsPrepared && mPlayer.isPlaying();
    }

    @Override
    public boolean seekTo(long msec) {
        if (debug) Log.d(TAG, "seekTo: msec=" + msec + " @" + playerId);
        if (checkState(true)) { // reject playback control command when player has not been prepared
            // Negative positions return false without seeking; the cast to int keeps only the low
            // 32 bits, so millisecond values above Integer.MAX_VALUE do not survive it.
            if (msec >= 0) {
                mPlayer.seekTo((int) msec);
                // Displayed text belongs to the old position, so the active text view is cleared
                // and waits for data at the new one.
                clearText();
                return true;
            }
        }
        return false;
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 rather than calling MediaPlayer while unprepared or released; getDuration
        // below follows the same rule.
        if (checkState(true)) { // reject playback control command when player has not been prepared
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (checkState(true)) { // reject playback control command when player has not been prepared
            return mPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setMute(boolean isMute) {
        if (debug) Log.d(TAG, "setMute: isMute=" + isMute + " @" + playerId);
        if (checkState(false)) {
            // The mute flag only changes when the player is not released; muting sets both channel
            // volumes to 0, unmuting restores them to 1.
            mIsMute = isMute;
            mPlayer.setVolume(isMute ? 0.0f : 1.0f, isMute ? 0.0f : 1.0f);
        }
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public boolean setSpeed(float speed) {
        if (debug) Log.d(TAG, "setSpeed: speed=" + speed + " @" + playerId);
        if (checkState(false)) {
            // Speeds strictly between 0 and 1 are refused, for example 0.5 returns false; 1.0,
            // faster speeds, 0 and negative (reverse) speeds are passed on.
            if (speed > 0 &&  speed < 1.0) {
                // slow forward playback is not supported
                Log.e(TAG, "setSpeed: does not support speed " + speed);
                return false;
            }
            // The current params are read and modified so that their other settings are kept and
            // only the speed changes.
            final PlaybackParams params = mPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mPlayer.setPlaybackParams(params);
            clearText(); // drop the displayed subtitles/teletext and await new data
            return true;
        }
        return false;
    }

    @Override
    public float getSpeed() {
        if (checkState(false)) {
            final PlaybackParams params = mPlayer.getPlaybackParams();
            return params.getSpeed();
        }
        // 0 is returned only when the player has been released.
        return 0.0f;
    }

    @Override
    public AminoTrackInfo[] getTrackInfo() {
        // An empty array, never null, is returned when unprepared or when MediaPlayer throws.
        AminoTrackInfo[] result = new AminoTrackInfo[0];
        if (checkState(true)) { // mPlayer.getTrackInfo() may could only be called after calling prepareAsync or prepare, or when player is running or paused.
            try {
                MediaPlayer.TrackInfo[] trackInfos = mPlayer.getTrackInfo();
                result = new AminoTrackInfo[trackInfos.length];
                for (int i = 0; i < trackInfos.length; i++) {
                    MediaPlayer.TrackInfo trackInfo = trackInfos[i];
                    // The array index becomes the track id, which selectTrack and
                    // getSelectedTrackInfo later use to index getTrackInfo.
                    result[i] = new AminoTrackInfo(trackInfo, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public AminoTrackInfo getSelectedTrackInfo(int trackType) {
        if (checkState(true)){
            try {
                int selectedTrack = mPlayer.getSelectedTrack(mapTrackType(trackType));
                // -1 from getSelectedTrack means no track of that type is selected, and the method
                // then returns null.
                if (selectedTrack != -1) {
                    MediaPlayer.TrackInfo trackInfo = mPlayer.getTrackInfo()[selectedTrack];
                    return new AminoTrackInfo(trackInfo, selectedTrack);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void selectTrack(int trackType, AminoTrackInfo track) {
        if (debug) Log.d(TAG, "selectTrack: trackType=" + trackType + "; track=" + track + " @" + playerId);
        if (checkState(true)) { // mPlayer.getSelectedTrack(), mPlayer.getTrackInfo() must be called after prepareAsync or when player is running or paused.
            // Only text tracks can be turned off with a null track. Video and audio are refused and
            // leave the selection unchanged.
            if (track == null) { // caption/subtitle tracks may be disabled with null value, but not audio nor video
                if (trackType == AminoTrackInfo.TYPE_AUDIO || trackType == AminoTrackInfo.TYPE_VIDEO) {
                    Log.e(TAG, "selectTrack: cannot deselect video / audio track");
                    return;
                }
                // Deselect is only issued when a track of this type is actually selected.
                int trackId = mPlayer.getSelectedTrack(mapTrackType(trackType));
                if (trackId != -1) {
                    mPlayer.deselectTrack(trackId);
                }
                if (trackType == AminoTrackInfo.TYPE_SUBTITLE) {
                    stopSubtitle();
                } else if (trackType == AminoTrackInfo.TYPE_TELETEXT) {
                    stopTeletext();
                }
            } else {
                // Reselecting the current track returns early, so its decoder is not torn down and
                // restarted.
                if (mPlayer.getSelectedTrack(trackType) == track.mId) {
                    Log.d(TAG, "selectTrack: already selected track [" + track + "]");
                    return;
                }
                MediaPlayer.TrackInfo[] trackInfos = mPlayer.getTrackInfo();
                // For text types the decoder is created before selectTrack, so data arriving once
                // the track is active already finds a decoder; audio and video tracks only go
                // through selectTrack.
                if (trackType == AminoTrackInfo.TYPE_SUBTITLE) {
                    stopSubtitle();
                    startSubtitle(track.mId, trackInfos[track.mId]);
                } else if (trackType == AminoTrackInfo.TYPE_TELETEXT) {
                    stopTeletext();
                    startTeletext(track.mId, trackInfos[track.mId]);
                }
                mPlayer.selectTrack(track.mId);
            }
        }
    }

    @Override
    public boolean canPause() {
        // A URI with a udp, dtmb, atsc or dvb-prefixed scheme disables pause, rewind, fast forward
        // and seek alike; any other set source allows all four.
        return !mLiveChannel;
    }

    @Override
    public boolean canRewind() {
        return !mLiveChannel;
    }

    @Override
    public boolean canFastForward() {
        return !mLiveChannel;
    }

    @Override
    public boolean canSeek() {
        return !mLiveChannel;
    }

    // ******************** MediaPlayer callbacks implementations ********************

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared(tid=" + Thread.currentThread().getId() + "): IN");
        // The flag is set before the event so a listener reacting to it can issue playback
        // commands that checkState would otherwise refuse.
        mIsPrepared = true;
        eventListener.onPlayerEvent(5);
        // Language is applied now, and the retry flag stays set until setMediaPlayerToSystemLang
        // finds a non-empty track list, since tracks may only appear on a later metadata update.
        if (!isPlaying()) {
            mSetAudioLangOnTrackAvailable = true;
            setMediaPlayerToSystemLang();
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion(tid=" + Thread.currentThread().getId() + "): IN");
        try {
            // A stop with negative speed is taken as reverse playback reaching the start: speed
            // goes back to 1.0 and event 6 is sent. Example: rewinding at -2.0 to position 0 gives
            // speed 1.0 and event 6, while running off the end at 1.0 gives event 7. Any
            // exception, for instance from reading the params, is only logged.
            final boolean isPlaying = isPlaying();
            final float speed = mp.getPlaybackParams().getSpeed();
            Log.d(TAG, "onCompletion: playing=" + isPlaying + ", speed=" + speed);
            if (!isPlaying) { // if playback is stopped either at end or beginning
                if (speed < 0) { // probably playback is stopped at beginning of playback content
                    Log.d(TAG, "onCompletion: setSpeed, " + speed + " => 1.0");
                    mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(1.0f));
                    eventListener.onPlayerEvent(6);
                } else {
                    Log.d(TAG, "onCompletion: reached end of playback, speed=" + speed);
                    eventListener.onPlayerEvent(7);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onCompletion: failed", e);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onInfo(tid=" + Thread.currentThread().getId() + "): what=" + what + ", extra=" + extra);
        // Every info code is forwarded; the listener's return value tells MediaPlayer whether the
        // info was handled.
        if (what == MediaPlayer.MEDIA_INFO_METADATA_UPDATE && mSetAudioLangOnTrackAvailable) {
            setMediaPlayerToSystemLang();
        }

        Bundle p = new Bundle();
        p.putInt("what", what);
        p.putInt("extra", extra);
        return eventListener.onPlayerInfo(p);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError(tid=" + Thread.currentThread().getId() + "): what=" + what + " extra=" + extra);
        String errMsg;
        int errCategory;

        // Only MEDIA_ERROR_SERVER_DIED gets category 1; every other code is category 99. Example:
        // what SERVER_DIED with extra MEDIA_ERROR_IO gives
        // "MEDIA_ERROR_SERVER_DIED;MEDIA_ERROR_IO" and category 1, while an unlisted extra leaves
        // just the prefix.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                errMsg = "MEDIA_ERROR_SERVER_DIED;";
                errCategory = 1;
                break;
            default:
                errMsg = "MEDIA_ERROR_UNKNOWN;";
                errCategory = 99;
                break;
        }
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                errMsg += "MEDIA_ERROR_IO"; break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                errMsg += "MEDIA_ERROR_MALFORMED"; break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                errMsg += "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK"; break;
            case MediaPlayer.MEDIA_ERROR_SYSTEM:
                errMsg += "MEDIA_ERROR_SYSTEM"; break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                errMsg += "MEDIA_ERROR_TIMED_OUT"; break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                errMsg += "MEDIA_ERROR_UNSUPPORTED"; break;
        }

        Bundle p = new Bundle();
        p.putInt("what", what);
        p.putInt("extra", extra);
        p.putString("message", errMsg);
        eventListener.onPlayerError(errCategory, p);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onTimedMetaDataAvailable(MediaPlayer mp, TimedMetaData data) {
        Log.d(TAG, "onTimedMetaDataAvailable IN");
        byte[] metaData = data.getMetaData();
        // Null or empty payloads are ignored before any routing.
        if (metaData == null || metaData.length <= 0) {
            return;
        }
        Log.d(TAG, "onTimedMetaDataAvailable: mp=" + mp + ", data=" + metaData.length);
        boolean teletextPayload = true;
        // Without SCTE-35 every payload is treated as teletext. With it the type byte is stripped:
        // [1, a, b] sends [a, b] to the teletext decoder, and [2, c] sends [c] to the ad listener.
        if (mEnableScte35) {
            // first byte tells the payload type
            teletextPayload = metaData[0] == META_DATA_TYPE_TELETEXT;
            metaData = Arrays.copyOfRange(metaData, 1, metaData.length);
        }
        if (teletextPayload) {
            // Teletext data is dropped when no teletext track is selected, because the decoder
            // only exists between startTeletext and stopTeletext.
            if (mTtxDecoder != null) {
                mTtxDecoder.decode(metaData);
            }
        } else {
            if (mAdTagListener != null) {
                mAdTagListener.onAdData(metaData);
            }
        }
    }

    @Override
    public void onSubtitleData(MediaPlayer mp, SubtitleData data) {
        Log.d(TAG, "onSubtitleData: mp=" + mp + ", currentPosition=" + mp.getCurrentPosition());
        Log.d(TAG, "onSubtitleData len=" + data.getData().length
                + " startTime=" + data.getStartTimeUs() / 1000
                + " index=" + data.getTrackIndex());
        // Subtitle data is decoded only while a subtitle track chosen through selectTrack has a
        // decoder; a null result from the decoder means nothing is shown.
        if (mDvbDecoder != null) {
            DvbSubtitle subtitle = mDvbDecoder.decode(data);
            if (subtitle != null) {
                mSubtitleView.addSubtitle(subtitle, mp);
            }
        }
    }

    /**
     * The listener only receives payloads when setUri enabled SCTE-35 and their type byte is not
     * the teletext value.
     */
    void setOnAdDataListener(OnAdDataListener listener) {
        mAdTagListener = listener;
    }

    // ******************** TeletextView callbacks implementations ********************

    @Override
    public void onTeletextPageClosed() {
        // Closing the page in the view stops decoding and deselects the selected type-5 track, as
        // the Javadoc on getSelectedTextTrack gives it.
        stopTeletext();
        int trackId = mPlayer.getSelectedTrack(5);
        Log.d(TAG, "onTeletextPageClosed: deselectTrack(), trackId=" + trackId);
        mPlayer.deselectTrack(trackId);
    }

    // ******************** private ********************

    private void startSubtitle(int trackId, MediaPlayer.TrackInfo track) {
        Log.d(TAG, "startSubtitle: trackId=" + trackId + ", info=" + track);
        // A fresh decoder is built from each newly selected track's info, so no decoding state
        // carries over between tracks.
        mDvbDecoder = new DvbDecoder(track);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Seek completion is forwarded with no state change here.
        eventListener.onSeekComplete();
    }

    private void stopSubtitle() {
        if (mSubtitleView != null) {
            mSubtitleView.stop();
        }

        // Clearing the decoder makes onSubtitleData drop any further data.
        mDvbDecoder = null;
    }

    private void startTeletext(int trackId, MediaPlayer.TrackInfo track) {
        Log.d(TAG, "startTeletext: trackId=" + trackId + ", info=" + track);
        // The decoder reports pages to the view and the view holds the decoder, linking both
        // directions; stopTeletext undoes both links.
        mTtxDecoder = new TeletextDecoder();
        mTtxDecoder.configure(track);
        mTtxDecoder.setOnTeletextPageListener(mTtxView);
        mTtxView.setDecoder(mTtxDecoder);
    }

    private void stopTeletext() {
        if (mTtxView != null) {
            mTtxView.stop();
            mTtxView.setDecoder(null);
        }

        if (mTtxDecoder != null) {
            mTtxDecoder.stop();
            mTtxDecoder = null;
        }
    }

    /**
     * @return pair of selected track id and its type (4 for subtitle, 5 for teletext, -1 if none)
     */
    private Pair<Integer, Integer> getSelectedTextTrack() {
        // Subtitle is checked before teletext, so when both are selected subtitle is reported.
        // Example: subtitle -1 and teletext 3 give (3, 5); both -1 give (-1, -1).
        int trackType = 4;
        int selectedId = mPlayer.getSelectedTrack(trackType);
        if (selectedId == -1) {
            trackType = 5;
            selectedId = mPlayer.getSelectedTrack(trackType);
            if (selectedId == -1) {
                trackType = -1;
            }
        }
        return new Pair<>(selectedId, trackType);
    }

    private void clearText() {
        Pair<Integer, Integer> selectedText = getSelectedTextTrack();
        // Only the view of the active text type is cleared; its decoder stays in place so new data
        // keeps being shown.
        if (selectedText.second == 4) {
            mSubtitleView.stop();
        } else if (selectedText.second == 5) {
            mTtxView.stop();
        }
    }

    private void setMediaPlayerToSystemLang() {
        // -1 when no audio track is selected; getSystemLang then falls back to the system's
        // three-letter code.
        final int originTrackId = mPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        final MediaPlayer.TrackInfo[] trackInfos = mPlayer.getTrackInfo();

        // Returning here keeps the retry flag set, so the next metadata update tries again.
        if (trackInfos.length == 0) {
            Log.w(TAG, "setMediaPlayerToSystemLang: No track available");
            return;
        }

        mSetAudioLangOnTrackAvailable = false; // no longer interested by callback
        final String systemLang = getSystemLang(trackInfos, originTrackId);
        Log.d(TAG, "setMediaPlayerToSystemLang: systemLang=" + systemLang);
        Map<Integer, MediaPlayer.TrackInfo> targetMap = findTrackInfoRelatedToSystemLang(trackInfos, systemLang);
        if (targetMap.size() == 0) {
            Log.w(TAG, "setMediaPlayerToSystemLang: No track matching systemLang=" + systemLang);
            return;
        }
        Log.d(TAG, "setMediaPlayerToSystemLang: originTrackId=" + originTrackId);
        // Whichever matching track the map yields first is chosen; HashMap iteration does not
        // promise track order.
        int targetTrackId = targetMap.keySet().toArray(new Integer[0])[0];
        Log.d(TAG, "setMediaPlayerToSystemLang: targetTrackId= " + targetTrackId + "; lang=" + targetMap.get(targetTrackId).getLanguage());
        // No reselect happens when the current audio track already matches.
        if (originTrackId == targetTrackId) {
            return;
        }
        mPlayer.selectTrack(targetTrackId);
    }

    /**
     * Check if state precondition is valid before taking further playback actions.
     * Will print out an error log if not valid.
     * @param isPlaybackCmd true to check state for playback command, meaning {@link #mIsPrepared} will be checked to be true.
     *                      false to check state for more general commands.
     * @return true for valid state. See isPlaybackCmd param for state precondition.
     *          false if already released {@link #mIsRelease}=true
     */
    private boolean checkState(boolean isPlaybackCmd) {
        if (mIsRelease) {
            Log.e(TAG, "checkState: Invalid state. Player has already been release.");
            return false;
        }

        if (isPlaybackCmd && !mIsPrepared) {
            Log.e(TAG, "checkState: Invalid state. Player currently is not prepared.");
            return false;
        }

        return true;
    }

    private static String getSystemLang(MediaPlayer.TrackInfo[] trackInfos, int originTrackId) {
        String originTrackLang = null;
        try {
            // An id of -1 or out of range throws here; the exception is logged and the language
            // stays null.
            originTrackLang = trackInfos[originTrackId].getLanguage();
        } catch (Exception e) {
            Log.w(TAG, "getSystemLang: exception getting language for trackId=" + originTrackId, e);
        }
        Log.d(TAG, "getSystemLang: originTrackLang=" + originTrackLang);
        if (originTrackLang == null) { // we get no origin track lang, try to get system's Language
            return Locale.getDefault().getISO3Language().toLowerCase();
        }
        // The system code takes the same form as the current track's code. Example with a French
        // locale: a track tagged "en" gives "fr", a track tagged "eng" or no track gives "fra".
        if (originTrackLang.length() == 2) {
            // originTrackLang is in alpha2 form, try to get ISO 639-1 Language of system
            return Locale.getDefault().getLanguage().toLowerCase();
        } else {
            // originTrackLang is in alpha3 form, try to get ISO 639-2 Language of system
            return Locale.getDefault().getISO3Language().toLowerCase();
        }
    }

    private static Map<Integer, MediaPlayer.TrackInfo> findTrackInfoRelatedToSystemLang(
            MediaPlayer.TrackInfo[] trackInfos,
            String systemLang) {
        final Map<Integer, MediaPlayer.TrackInfo> targetMap = new HashMap<>();
        // A two-letter systemLang yields no alternatives, so only the direct equality test below
        // can match. Example: systemLang "fra" gives [fra, fre], so an audio track tagged "FRE"
        // matches after lowercasing.
        final List<String> languageCodesWithSystemLang = findAlternativeLanguageCodes(systemLang);
        for (int i = 0; i < trackInfos.length; i++) {
            final MediaPlayer.TrackInfo trackInfo = trackInfos[i];
            // Only audio tracks with a language tag are candidates; the map is keyed by the
            // track's array index, which selectTrack expects.
            if (trackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                if (trackInfo.getLanguage() != null) {
                    final String langCode = trackInfo.getLanguage().toLowerCase();
                    if (languageCodesWithSystemLang.contains(langCode) || systemLang.equals(langCode)) {
                        targetMap.put(i, trackInfo); // found matching track info with same language as system language
                    }
                }
            }
        }
        Log.d(TAG, "findTrackInfoRelatedToSystemLang: targetMap.size()=" + targetMap.size());
        return targetMap;
    }

    /**
     * Find the alternative ISO 639-2 codes of the passed code, for languages having both a
     * terminology and a bibliographic alpha3 code.
     * @param code alpha3 language code. Code is expected to already be lowercase.
     * @return a list of length 2 with the same language, the terminology code first,
     * followed by the bibliographic code.
     * If no alternatives found, an empty list is returned.
     */
    private static List<String> findAlternativeLanguageCodes(String code) {
        // Null or empty codes return an empty list instead of reaching the switch.
        if (TextUtils.isEmpty(code)) {
            return Collections.emptyList();
        }
        // Both codes of a pair return the same list, so a lookup by either one matches tracks
        // tagged with the other; for example "ger" gives [deu, ger].
        switch (code) {
            // terminology vs bibliographic
            case "fra": case "fre": return Arrays.asList("fra", "fre"); // French
            case "deu": case "ger": return Arrays.asList("deu", "ger"); // German
            case "nld": case "dut": return Arrays.asList("nld", "dut"); // Dutch
            case "zho": case "chi": return Arrays.asList("zho", "chi"); // Chinese
            case "slk": case "slo": return Arrays.asList("slk", "slo"); // Slovak
            case "ces": case "cze": return Arrays.asList("ces", "cze"); // Czech
            case "ell": case "gre": return Arrays.asList("ell", "gre"); // Greek Modern
            case "ice": case "isl": return Arrays.asList("isl", "ice"); // Icelandic
            case "bur": case "mya": return Arrays.asList("mya", "bur"); // Burmese
            case "per": case "fas": return Arrays.asList("fas", "per"); // Persian
            case "eus": case "baq": return Arrays.asList("eus", "baq"); // Basque
            case "geo": case "kat": return Arrays.asList("kat", "geo"); // Georgian
            case "cym": case "wel": return Arrays.asList("cym", "wel"); // Welsh
            case "hye": case "arm": return Arrays.asList("hye", "arm"); // Armenian
            case "sqi": case "alb": return Arrays.asList("sqi", "alb"); // Albanian
            case "mri": case "mao": return Arrays.asList("mri", "mao"); // Maori
            case "bod": case "tib": return Arrays.asList("bod", "tib"); // Tibetan
            case "ron": case "rum": return Arrays.asList("ron", "rum"); // Romanian
            case "msa": case "may": return Arrays.asList("msa", "may"); // Malay
            case "mkd": case "mac": return Arrays.asList("mkd", "mac"); // Macedonian
            default: return Collections.emptyList();
        }
    }

    /**
     * Values 1, 2, 4 and 5 pass through unchanged; any other value, such as 3, becomes 0.
     */
    private static int mapTrackType(int type) {
        switch (type) {
            case 1: return 1;
            case 2: return 2;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }
}
