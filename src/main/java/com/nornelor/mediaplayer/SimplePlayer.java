package com.nornelor.mediaplayer;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Expected call order is setUri, then prepare, then start.
 */
public interface SimplePlayer {
    void setUri(Uri source);

    /**
     * Keys for config are listed in Configuration.
     */
    void setUri(Uri source, Bundle config);

    /**
     * call this after setUri
     */
    void prepare();

    /**
     * start or restart the player. after you start the player you can consume the video/sound
     */
    void start();

    /**
     * pause the player. this may not be supported in every channel.
     *
     * @return return true if success.
     */
    boolean pause();

    /**
     * stop and reset the player.
     */
    void stop();

    /**
     * release the player
     */
    void release();

    /**
     * set play speed
     *
     * @return return true if success.
     */
    boolean setSpeed(float speed);

    /**
     * get current play speed
     *
     * @return speed
     */
    float getSpeed();

    /**
     * @return true if success
     */
    boolean seekTo(long msec);

    long getCurrentPosition();

    /**
     * Total duration
     */
    long getDuration();

    /**
     * @return true if player is playing. false otherwise.
     */
    boolean isPlaying();

    /**
     * @return available tracks
     */
    AminoTrackInfo[] getTrackInfo();

    /**
     * @return return current selected track
     */
    AminoTrackInfo getSelectedTrack(int trackType);

    /**
     * select a track
     *
     * @param trackType track type
     * @param trackInfo track info
     */
    void selectTrack(int trackType, AminoTrackInfo trackInfo);

    /**
     * @return true if you can pause
     */
    boolean canPause();

    /**
     * @return true if you can rewind
     */
    boolean canRewind();

    /**
     * @return true if you can fast forward
     */
    boolean canFastForward();

    /**
     * @return true if you can seek
     */
    boolean canSeek();

    /**
     * Returns true when the key was consumed, so the caller should not handle it again.
     */
    boolean handleKeyEvent(KeyEvent keyEvent);

    void setEventListener(SimplePlayer.SimplePlayerEventListener eventListener);

    void setMute(boolean muted);

    boolean isMute();

    String getPlayerName();

    /**
     * Every callback has an empty default, so listeners override only what they need.
     */
    interface SimplePlayerEventListener {

        /**
         * Event codes and error codes are separate spaces: the value 1 means PLAYING in
         * onPlayerEvent but ERROR_SYSTEM in onPlayerError.
         */
        int PLAYER_EVENT_PLAYING = 1;
        int PLAYER_EVENT_PAUSED = 2;
        int PLAYER_EVENT_STOPPED = 3;
        int PLAYER_EVENT_PREPARED = 5;
        int PLAYER_EVENT_START_OF_STREAM = 6;
        int PLAYER_EVENT_END_OF_STREAM = 7;

        /**
         * generic system error
         */
        int ERROR_SYSTEM = 1;

        /**
         * No error code 2 is defined.
         */
        int ERROR_REMOTE = 3;

        /**
         * precondition failed to render media
         */
        int ERROR_RENDERER = 4;

        /**
         * Error getting source to play media from.
         */
        int ERROR_SOURCE = 5;

        int ERROR_UNKNOWN = 99;

        /**
         * Bundle keys for reading the what, extra and message fields of callback payloads.
         */
        String PLAYER_INFO_WHAT = "what";
        String PLAYER_INFO_EXTRA = "extra";
        String PLAYER_INFO_MESSAGE = "message";

        /**
         * called when the state of the player changed
         *
         * @param playerEvent event.
         */
        default void onPlayerEvent(int playerEvent) {
        }

        /**
         * Called on error. This API should always use the same error code above. if for any reason a value different to
         * the above error codes, you can increment the value of each to reflect your additional error codes.
         *
         * @param errorValue   error value. see above.
         * @param errorMessage error description.
         */
        default void onPlayerError(int errorValue, Bundle errorMessage) {
        }

        /**
         * called when for some information. for instance, playing unsuitable track.
         *
         * @param info contains detail information.
         * @return true if we should consume this info
         */
        default boolean onPlayerInfo(Bundle info) {
            // Returning false by default leaves the info unconsumed.
            return false;
        }

        /**
         * called when seek operation is completed.
         */
        default void onSeekComplete() {
        }
    }

    /**
     * Keys for the config bundle passed to setUri.
     */
    final class Configuration {
        /**
         * These keys are read from the Bundle given to setUri(Uri, Bundle).
         */
        public static final String TRANSPORT_EXTRA = "transport";
        public static final String TITLE_EXTRA = "title";
        public static final String SUBTITLE_URI_EXTRA = "subtitle_uri";
        public static final String SUBTITLE_LANGUAGE_EXTRA = "subtitle_language";
        public static final String SUBTITLE_MIME_TYPE_EXTRA = "subtitle_mime_type";
        public static final String CLIP_START_POSITION_MS_EXTRA = "clip_start_position_ms";
        public static final String CLIP_END_POSITION_MS_EXTRA = "clip_end_position_ms";
        public static final String MIME_TYPE_EXTRA = "mime_type";

        public static final String DRM_SCHEME_EXTRA = "drm_scheme";

        public static final String DRM_LICENSE_URI_EXTRA = "drm_license_uri";

        public static final String DRM_FORCE_DEFAULT_LICENSE_URI_EXTRA = "drm_force_default_license_uri";

        public static final String AD_TAG_URI_EXTRA = "ad_tag_uri";

        public static final String DRM_KEY_REQUEST_PROPERTIES_EXTRA = "drm_key_request_properties";

        /**
         * this extra key indicates whether or not to use
         * multi session for key load in Drm session.
         */
        public static final String DRM_MULTI_SESSION_EXTRA = "drm_multi_session";

        /**
         * this extra key indicates whether or not to use
         * a drm session for clear content.
         */
        public static final String DRM_SESSION_FOR_CLEAR_CONTENT = "drm_session_for_clear_content";
    }

}
