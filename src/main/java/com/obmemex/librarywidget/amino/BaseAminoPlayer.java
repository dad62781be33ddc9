/*
 * Abstract FrameLayout base for player views that wraps an NmafPlayerAdapter, receives its events
 * as a SimplePlayerEventListener and forwards them to the overridable onInfo and onError hooks. A
 * subclass sets mActivity, mPlayingInfo and playerLayout, then calls buildPlayer, which creates
 * the adapter and registers this view as its listener; the methods that call into mPlayer need
 * that to have happened. Track selection starts in checkAndSetAudioSubTrack, which finds the saved
 * audio and subtitle choice in mTrackEntities, marks entries checked, switches player tracks when
 * needed and writes the chosen ids back into the ChannelAudioSubDataEntity. getPlayMode derives
 * LIVE, SUBSCRIBE or VOD from mIsLive and the current Sample.
 */
package com.obmemex.librarywidget.amino;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.nornelor.mediaplayer.extension.text.teletext.TeletextTrackInfo;
import com.obmemex.common.model.domain.ChannelAudioSubDataEntity;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo;
import com.obmemex.librarywidget.nmafmedia.NmafPlayerAdapter;
import com.obmemex.librarywidget.nmafmedia.NmafTrackInfo;
import com.obmemex.librarywidget.nmafmedia.SimplePlayerEventListener;
import com.obmemex.librarywidget.utils.AminoTrackUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public abstract class BaseAminoPlayer extends FrameLayout implements SimplePlayerEventListener {
    protected static final boolean DEBUG = true;

    /**
     * Type codes compared with TrackEntity.getType() and passed to the player's getSelectedTrack;
     * setSubTrack also queries types 4 and 5, which have no named constant here.
     */
    public static final int TRACK_TYPE_VIDEO = 1;
    public static final int TRACK_TYPE_AUDIO = 2;
    public static final int TRACK_TYPE_TEXT = 6;
    public static final int TRACK_TYPE_NONE = 8;

    private static final String TAG = "BaseAminoPlayer";

    /**
     * Internal states for {@link NmafPlayerAdapter}.
     */
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_INITIALIZED = 1;
    protected static final int STATE_PREPARED = 2;
    /**
     * STATE_PLAYING and STATE_PAUSED are public while the other states are protected, so only
     * these two can be compared from code outside the package and its subclasses.
     */
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    protected static final int STATE_STOPPED = 5;
    protected static final int STATE_TRICK_PLAY = 6;
    protected static final int STATE_RELEASED = 7;

    /**
     * The type of a stream.
     */
    protected static final int TYPE_UNKNOWN = -1;
    protected static final int TYPE_DASH = 0;
    protected static final int TYPE_HLS = 2;
    protected static final int TYPE_OTHER = 3;
    protected static final int TYPE_MULTICAST = 4;
    protected static final int TYPE_RTSP = 6;
    protected static final int TYPE_FILE = 7;
    protected static final int TYPE_PVR = 8;
    protected static final int TYPE_HTTP_PROGRESSIVE = 9;


    /**
     * Playback state of the player.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlaybackState {
    }

    /**
     * Null until buildPlayer runs, which playerIsNull reports; apart from the no-match audio
     * branch of checkAndSetAudioSubTrack, every method here that uses it does so without a null
     * check, so buildPlayer must have run first.
     */
    protected NmafPlayerAdapter mPlayer;

    /**
     * buildPlayer passes this to mPlayer.init; after unsetActivity clears it, a later buildPlayer
     * would pass null.
     */
    protected Activity mActivity;

    protected boolean mIsLive;

    /**
     * Only its isSub flag is read here, by checkIsSub, and a null Sample counts as subscribed.
     */
    protected Sample mNowSample;

    protected ChannelListManager mChannelMgr;
    /**
     * Handed to each NmafPlayerAdapter that buildPlayer creates, so replacing it through
     * setMediaPlayingInfo affects only the next build.
     */
    protected MediaPlayingInfo mPlayingInfo;

    /**
     * checkAndSetAudioSubTrack searches this list and the setters mark entries checked; the
     * indexes found by the search point into it, so it must not change between the search and
     * setAudioTrack or setSubTrack.
     */
    protected ArrayList<TrackEntity> mTrackEntities = new ArrayList<>();

    protected FrameLayout playerLayout;

    protected MutableLiveData<Integer> mPlaybackState;

    /**
     * Starts at Integer.MIN_VALUE; nothing in this class reads or changes it afterwards.
     */
    protected int currentPlayEvent;

    /**
     * Reset to false by each buildPlayer call, so it describes only the newest adapter.
     */
    protected boolean hasFirstFrameShowed;


    /**
     * Starts at INITIALIZED; nothing in this class changes it.
     */
    protected Lifecycle.State curLifecycleState;

    /**
     * All four constructors set the same starting values for mPlaybackState, currentPlayEvent,
     * hasFirstFrameShowed and curLifecycleState, so a change to one must be copied to the others.
     */
    public BaseAminoPlayer(@NonNull Context context) {
        super(context);
        this.mPlaybackState = new MutableLiveData<>(STATE_IDLE);
        this.currentPlayEvent = Integer.MIN_VALUE;
        this.hasFirstFrameShowed = false;
        this.curLifecycleState = Lifecycle.State.INITIALIZED;
    }

    public BaseAminoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mPlaybackState = new MutableLiveData<>(STATE_IDLE);
        this.currentPlayEvent = Integer.MIN_VALUE;
        this.hasFirstFrameShowed = false;
        this.curLifecycleState = Lifecycle.State.INITIALIZED;
    }

    public BaseAminoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mPlaybackState = new MutableLiveData<>(STATE_IDLE);
        this.currentPlayEvent = Integer.MIN_VALUE;
        this.hasFirstFrameShowed = false;
        this.curLifecycleState = Lifecycle.State.INITIALIZED;
    }

    /**
     * Restricted to API 21 because the four-argument FrameLayout constructor exists only from that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseAminoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mPlaybackState = new MutableLiveData<>(STATE_IDLE);
        this.currentPlayEvent = Integer.MIN_VALUE;
        this.hasFirstFrameShowed = false;
        this.curLifecycleState = Lifecycle.State.INITIALIZED;
    }

    protected void setTerminatedCallback(@Nullable Runnable callback) {
        // Dereferences mPlayer and its media player with no check, so this needs buildPlayer to
        // have run.
        mPlayer.getMediaPlayer().setControlProxyTerminatedCallback(callback);
    }

    /**
     * Builds a display name for a teletext track.
     */
    protected String buildTeletextString(NmafTrackInfo trackInfo) {
        if (trackInfo == null) {
            return "";
        }
        Bundle format = trackInfo.getFormat();
        if (format == null) {
            return "";
        }
        // A null track, a missing format or a MIME type without application/teletext all give an
        // empty string, so callers can treat empty as not teletext.
        String frameworkType = format.getString(MediaFormat.KEY_MIME, "");
        if (!frameworkType.contains("application/teletext")) {
            return "";
        }
        TeletextTrackInfo teletextTrackInfo = new TeletextTrackInfo(frameworkType,
                format.getString(MediaFormat.KEY_LANGUAGE));
        // Both subtitle variants share one label, and any other teletext type gives Unknown; the
        // language goes into TeletextTrackInfo but never into the returned text.
        switch (teletextTrackInfo.getTeletextType()) {
            case TeletextTrackInfo.TELETEXT_TYPE_INITIAL_PAGE:
                return "Teletext";
            case TeletextTrackInfo.TELETEXT_TYPE_ADDITIONAL_INFO:
                return "Additional Info";
            case TeletextTrackInfo.TELETEXT_TYPE_PROG_SCHEDULE:
                return "Program Schedule";
            case TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE:
            case TeletextTrackInfo.TELETEXT_TYPE_SUBTITLE_IMPAIRED:
                return "Teletext Subtitle";
            default:
                return "Unknown";
        }
    }

    public boolean playerIsNull() {
        return mPlayer == null;
    }

    public enum PlayMode {
        LIVE,
        VOD,
        SUBSCRIBE,
        NO_EPG_DETAIL;
    }

    /**
     * A live player gives SUBSCRIBE when the Sample's isSub is false, and LIVE when it is true or
     * there is no Sample; a non-live player is VOD whatever the Sample holds. Example: mIsLive
     * true with mNowSample.isSub false gives SUBSCRIBE.
     */
    public PlayMode getPlayMode() {
        if (mIsLive) {
            if (!checkIsSub()) {
                return PlayMode.SUBSCRIBE;
            } else {
                return PlayMode.LIVE;
            }
        }
        return PlayMode.VOD;
    }

    public void setActivity(@NonNull Activity activity) {
        mActivity = activity;
    }

    public void unsetActivity() {
        mActivity = null;
    }

    @SuppressWarnings("unused")
    public void setMediaPlayingInfo(MediaPlayingInfo info) {
        mPlayingInfo = info;
    }

    /**
     * Replaces mPlayer with a new adapter built from the current mPlayingInfo and initialised with
     * mActivity and playerLayout, so those must be set before this call.
     */
    protected void buildPlayer(boolean isLive) {
        hasFirstFrameShowed = false;
        mPlayer = new NmafPlayerAdapter(mPlayingInfo);
        mPlayer.setEventListener(this);
        mPlayer.init(mActivity, playerLayout, isLive);
    }

    /**
     * With no Sample this returns true, which getPlayMode turns into LIVE for a live player.
     */
    protected boolean checkIsSub() {
        if (mNowSample != null) {
            return mNowSample.isSub;
        }
        return true;
    }

    protected void updateChannelToFrontpanel() {
        // getPlayMode gives LIVE or SUBSCRIBE exactly when mIsLive is set, so this reaches
        // mChannelMgr for every live player and needs it non-null then.
        if (getPlayMode() == PlayMode.LIVE || getPlayMode() == PlayMode.SUBSCRIBE) {
            mChannelMgr.samplesIsNotNull();
        }
    }

    // ------ NMAF listener callback overrides
    @Override
    public boolean onPlayerInfo(Bundle what) {
        // The what and extra ints default to 0 when absent from the bundle, and onInfo's result is
        // returned to the caller unchanged.
        return onInfo(what.getInt("what", 0), what.getInt("extra", 0));
    }

    /**
     * The saved audio and subtitle choices are matched by type and id; setSubTrack runs whatever
     * the audio step did.
     */
    protected void checkAndSetAudioSubTrack(@NonNull ChannelAudioSubDataEntity channelAudioSubDataEntity) {
        Log.i(TAG, "--- checkAndSetAudioSubTrack --- channelAudioSubData: " + channelAudioSubDataEntity);
        int audioIndex = -1;
        int subIndex = -1;
        // Loop all the track entities, and try to find the audio/subtitle track info
        for (int i = 0; i < mTrackEntities.size(); i++) {
            // Because of the else-if, an entry of the audio type is never tested against the
            // subtitle type, and a later match overwrites an earlier index. Example: saved audio
            // (type 2, id 3), subtitle (type 6, id 0) and entries [(2,1), (2,3), (6,0)] give
            // audioIndex 1 and subIndex 2.
            if (channelAudioSubDataEntity.getAudioType() == mTrackEntities.get(i).getType()) {
                if (channelAudioSubDataEntity.getAudioId() == mTrackEntities.get(i).getId()) {
                    audioIndex = i;
                }
            } else if (channelAudioSubDataEntity.getSubType() == mTrackEntities.get(i).getType()) {
                if (channelAudioSubDataEntity.getSubId() == mTrackEntities.get(i).getId()) {
                    Log.i(TAG, "--- checkAndSetAudioSubTrack --- channelAudioSubData.getSubId():"
                            + channelAudioSubDataEntity.getSubId());
                    subIndex = i;
                }
            }
        }
        Log.i(TAG, "--- checkAndSetAudioSubTrack --- audioIndex: " + audioIndex + ", subIndex: " + subIndex);
        // try to set audio track
        if (audioIndex < 0) {
            // With no saved audio match, the player's selected track is kept, or its preferred one
            // if none is selected; setAudioTrack's first-audio-entry rule applies only when the
            // player reports neither. With mPlayer null, the audio step does nothing.
            if (mPlayer != null) {
                NmafTrackInfo selectedTrackInfo = mPlayer.getSelectedTrack(TRACK_TYPE_AUDIO);
                if (selectedTrackInfo == null) {
                    Log.i(TAG, "The selected audio track is empty, try to fetch prefer audio track...");
                    selectedTrackInfo = mPlayer.getPreferAudioTrack();
                }
                if (selectedTrackInfo == null) {
                    setAudioTrack(audioIndex, channelAudioSubDataEntity);
                } else {
                    Log.i(TAG, "Selected audio track code: " + selectedTrackInfo.getTrackInfoCode()
                            + "; displayName: " + selectedTrackInfo.getTrackInfoDisplayName());
                    // Marks checked each non-text entry whose id equals the player's track id and
                    // unchecks the others, so video entries take part in this comparison too.
                    for (TrackEntity trackEntity : mTrackEntities) {
                        if (trackEntity.getType() != TRACK_TYPE_TEXT) {
                            trackEntity.setCheck(selectedTrackInfo.getTrackId() == trackEntity.getId());
                        }
                    }
                }
            }
        } else {
            setAudioTrack(audioIndex, channelAudioSubDataEntity);
        }
        // try to set text track
        setSubTrack(subIndex, channelAudioSubDataEntity);
    }

    /**
     * Index -1 only marks the first audio entry checked and leaves the player alone. Otherwise the
     * entry is checked, the player is switched only if its selected audio id differs, and the
     * selected track's type and id are written back into channelAudioSubData.
     */
    private void setAudioTrack(int selectedAudioPosition, ChannelAudioSubDataEntity channelAudioSubData) {
        Log.d(TAG, "--- setAudioTrack --- audioIndex: " + selectedAudioPosition + "; channelAudioSubData: "
                + channelAudioSubData);
        if (selectedAudioPosition < 0) {
            for (TrackEntity trackEntity : mTrackEntities) {
                if (trackEntity.getType() == TRACK_TYPE_AUDIO) {
                    trackEntity.setCheck(true);
                    break;
                }
            }
            return;
        }
        TrackEntity trackEntity = mTrackEntities.get(selectedAudioPosition);
        trackEntity.setCheck(true);
        int trackId = trackEntity.getId();
        int selectedAudioTrackId = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(),
                mPlayer.getSelectedTrack(TRACK_TYPE_AUDIO));
        // The player already has this track, so selectTrack is skipped and channelAudioSubData
        // stays unchanged.
        if (trackId == selectedAudioTrackId) {
            return;
        }
        NmafTrackInfo audioTrackInfo = AminoTrackUtils.getTrackByTypeAndId(mPlayer.getTrackInfo(),
                TRACK_TYPE_AUDIO, trackId);
        // If no track info has this id, the player and channelAudioSubData stay as they were,
        // though the entry remains checked.
        if (audioTrackInfo != null) {
            mPlayer.selectTrack(TRACK_TYPE_AUDIO, audioTrackInfo);
            channelAudioSubData.setAudioType(audioTrackInfo.getTrackType());
            int selectedTrackId = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(), audioTrackInfo);
            channelAudioSubData.setAudioId(selectedTrackId);
        }
    }

    /**
     * For a matched index, a negative entry id turns subtitles off, an id equal to either selected
     * track (types 4 or 5) changes nothing, and any other id is selected and saved. Example: entry
     * id 2 with type-4 selection 2 does nothing; entry id 3 with selections 2 and -1 selects 3.
     */
    protected void setSubTrack(int selectedSubTitlePosition, ChannelAudioSubDataEntity channelAudioSubDataEntity) {
        Log.i(TAG, "--- setSubTrack --- subIndex: " + selectedSubTitlePosition);
        // no match found: check the first text track
        if (selectedSubTitlePosition < 0) {
            // Unlike the audio case, this also calls setSubtitleTrack for that entry, and
            // channelAudioSubDataEntity is left unchanged.
            for (TrackEntity trackEntity : mTrackEntities) {
                if (trackEntity.getType() == TRACK_TYPE_TEXT) {
                    trackEntity.setCheck(true);
                    setSubtitleTrack(trackEntity.getId());
                    break;
                }
            }
            return;
        }
        TrackEntity subTrackEntity = mTrackEntities.get(selectedSubTitlePosition);
        subTrackEntity.setCheck(true);

        int subTitleTrackId = subTrackEntity.getId();
        int selectedAmpSubTitleTrackId = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(),
                mPlayer.getSelectedTrack(4));
        int selectedSubTTxTrackId = AminoTrackUtils.getSelectedTrackId(mPlayer.getTrackInfo(),
                mPlayer.getSelectedTrack(5));
        if (subTitleTrackId >= 0 && subTitleTrackId != selectedAmpSubTitleTrackId &&
                subTitleTrackId != selectedSubTTxTrackId) {
            setSubtitleTrack(subTrackEntity.getId());
            channelAudioSubDataEntity.setSubType(subTrackEntity.getType());
            channelAudioSubDataEntity.setSubId(subTrackEntity.getId());
        } else if (selectedAmpSubTitleTrackId < 0 && selectedSubTTxTrackId < 0) {
            turnOfSubtitleDisplay(channelAudioSubDataEntity);
        } else if (subTitleTrackId < 0) {
            turnOfSubtitleDisplay(channelAudioSubDataEntity);
        }
    }

    /**
     * Empty in this class, so the subtitle choices setSubTrack passes here reach the player only
     * where a subclass overrides it.
     */
    protected void setSubtitleTrack(int trackIndex) {

    }

    /**
     * Passes null as the track for the subtitle type that AminoTrackUtils reports, lets
     * AminoTrackUtils.selectLastTrack update the text entries, and stores -1, the value this class
     * uses for subtitles off.
     */
    private void turnOfSubtitleDisplay(ChannelAudioSubDataEntity channelAudioSubDataEntity) {
        mPlayer.selectTrack(AminoTrackUtils.getSubTitleType(mPlayer.getTrackInfo()), null);
        AminoTrackUtils.selectLastTrack(mTrackEntities, TRACK_TYPE_TEXT);
        channelAudioSubDataEntity.setSubId(-1);
    }

    @Override
    public void onPlayerEvent(int what) {
        Log.d(TAG, "onPlayerEvent -> " + what);
    }

    @Override
    public void onPlayerError(int displayWhat, Bundle what) {
        // displayWhat is ignored; what and extra default to 0 when missing.
        onError(what.getInt("what", 0), what.getInt("extra", 0));
    }


    @Override
    public void onSeekComplete() {
        Log.i(TAG, "--- onSeekComplete ---");
    }

    protected final void playUri(@NonNull Uri uri, @NonNull String mediaId) {
        mPlayer.setUri(uri, mediaId);
    }

    /**
     * Supplies the fixed media id "id" for callers that have none.
     */
    protected final void playUri(@NonNull Uri uri) {
        playUri(uri, "id");
    }

    protected final void playUriSimple(@NonNull Uri uri) {
        // Uses the adapter's setUri overload that takes no media id.
        mPlayer.setUri(uri);
    }

    /**
     * selectedTextTrackId is an index into the player's track info array, and -1 means off. An
     * active track is cleared when the new id is -1 or past the array end, and an in-range id is
     * then selected. Example with 5 tracks: current 2 to new 7 only clears; current -1 to new 3
     * selects track 3 with no clear step.
     */
    protected void changeTextTrack(int currTextTrackId, int selectedTextTrackId) {
        Log.i(TAG, "--- changeTextTrack --- oldTrackId: " + currTextTrackId
                + ", newTrackId: " + selectedTextTrackId);
        if (currTextTrackId == selectedTextTrackId) {
            return;
        }
        NmafTrackInfo[] trackInfos = mPlayer.getTrackInfo();
        int textType = AminoTrackUtils.getSubTitleType(trackInfos);
        Log.i(TAG, "--- changeTextTrack --- subtitle size: " + textType);
        //只要是turn off就让NMAF選TextTrack為null
        if (currTextTrackId != -1) {
            if (selectedTextTrackId == -1 || selectedTextTrackId >= trackInfos.length) {
                mPlayer.selectTrack(textType, null);
            }
        }
        if (selectedTextTrackId != -1 && selectedTextTrackId < trackInfos.length) {
            mPlayer.selectTrack(textType, mPlayer.getTrackInfo()[selectedTextTrackId]);
        }
    }

    protected void resetAudioFocus(@NonNull Context context) {
        try {
            // Requests lasting music focus with no listener, and only while music is already
            // active; any exception, including a missing audio service, is printed and ignored.
            AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioMgr.isMusicActive()) {
                audioMgr.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // -------- End Nmaf Event Callbacks

    public boolean onError(int what, int extra) {
        // By default every error counts as handled; onPlayerError calls this overridable hook.
        return true;
    }

    protected int getVirtualSeekEnd() {
        // Casting the long duration to int means a duration above Integer.MAX_VALUE wraps; this
        // needs mPlayer set.
        return (int) mPlayer.getDuration();
    }

    protected boolean onInfo(int what, int extra) {
        // By default the info counts as unhandled, and onPlayerInfo returns this false.
        return false;
    }

    public interface OnTrackItemClickListener {

        /**
         * Declares a checked Exception, so callers must catch or declare it; onSubtitleClick
         * declares none.
         */
        void onVideoAndAudioClick(int trackType, int trackPosition) throws Exception;

        void onSubtitleClick(int trackType, int trackPosition);
    }

    @SuppressWarnings("unused")
    public interface OnTrackItemFocusSearchListener {
        void shouldCloseView(boolean close);
    }

}
