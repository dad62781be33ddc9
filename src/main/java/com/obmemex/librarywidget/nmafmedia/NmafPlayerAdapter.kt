/*
 * Adapts NMAFMediaPlayerController to the SimplePlayer contract that the player views drive. init
 * stores the activity and container and creates the controller at once when the playing info has
 * checkout data; otherwise setUri and prepare build checkout data from a bare stream URL. Most
 * playback calls read the nullable mediaPlayer and do nothing or return false, 0 or null without
 * it, while release and the next-playback pair drop or swap it. One statusListener turns
 * controller callbacks into listener calls. Two pieces of shared state are reset on each new load:
 * the track cache and the flag that lets first-frame info fire once.
 */
package com.obmemex.librarywidget.nmafmedia

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerController
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass.FinishType
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass.InfoType
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass.PlaylistItem
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControllerBaseClass.StatusType

private const val TAG = "NmafPlayerAdapter"
private const val MEDIA_INFO_VIDEO_RENDERING_START = 3
private const val MEDIA_INFO_TRACKS_CHANGED = 10002
private const val MEDIA_ERROR_UNKNOWN = 1
/**
 * Heights of at least 2160 count as 4K for the first-frame extra: 2160 gives 1, 1080 gives 0.
 */
private const val HEIGHT_4K = 2160

/**
 * [SimplePlayer] on the NMAF media player controller: the controller plays the checkout data of a
 * [MediaPlayingInfo] in the given container, and its status, finish and information callbacks
 * reach the [SimplePlayerEventListener] as the player events, info codes (MediaPlayer's: 3 first
 * frame, 10001 with extra 1 for a 4K picture, 10002 tracks known) and errors (what 5 concurrent
 * limit, 6 network, 1 any other) that the player views handle. Track ids are positions in
 * [getTrackInfo]: the audio tracks, then the subtitles.
 */
open class NmafPlayerAdapter(private var playingInfo: MediaPlayingInfo?) : SimplePlayer {
    /**
     * Used only to post onSeekComplete; release clears anything still queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mediaPlayer: NMAFMediaPlayerController? = null
    private var eventListener: SimplePlayerEventListener? = null
    private var activity: Activity? = null
    private var container: FrameLayout? = null
    /**
     * Read by createController each time a controller is built, not only the first time.
     */
    private var resume = false
    private var uri: Uri? = null
    private var mediaId: String? = null
    /**
     * Null means stale: getTrackInfo rebuilds it from the controller, and each place where tracks
     * can change sets it back to null.
     */
    private var cachedTrackInfo: Array<NmafTrackInfo>? = null
    private var firstPlaySetAudio = false
    /**
     * Guards the pair of first-frame infos so they go out once per load, even though both a
     * Playing status and a FirstFrameDisplayed information can report the first frame.
     */
    private var firstFrameShown = false
    private var playingAds = false
    private var muted = false
    private var volume = 1f
    private var speed = 1f
    private var videoHeight = 0

    /**
     * Keeps where and what to play; the controller starts loading at once when the playing info
     * holds checkout data, else at [prepare] after [setUri]. Without resume, playback starts from
     * the beginning instead of the bookmark.
     */
    fun init(activity: Activity?, container: FrameLayout?, resume: Boolean) {
        this.activity = activity
        this.container = container
        this.resume = resume
        playingInfo?.checkoutData?.let { createController(it) }
    }

    private fun createController(checkoutData: NMAFBasicCheckout.NMAFCheckoutData) {
        // Without resume, the bookmark is zeroed on the checkout data before the controller sees
        // it, for every controller built here.
        if (!resume) {
            checkoutData.setBookmark(0)
        }
        // A new controller means a new load: first-frame info must fire again and the tracks must
        // be re-read.
        firstFrameShown = false
        cachedTrackInfo = null
        mediaPlayer = NMAFMediaPlayerController(activity, container, checkoutData, false, statusListener)
    }

    /**
     * Checkout data for a stream given only by its URL (no DRM token, no bookmark).
     */
    private fun checkoutDataOf(uri: Uri): NMAFBasicCheckout.NMAFCheckoutData {
        val data = BasicCheckoutModels.NMAFCheckoutDataImpl()
        // mediaId is null when setUri was called without one.
        data.productId = mediaId
        // The URL becomes the only adaptive HLS entry of a live-URL asset; no other fields are
        // filled in.
        data.checkoutResponse = BasicCheckoutModels.GetVideoURLBaseOutputModel().apply {
            asset = BasicCheckoutModels.GetLiveURLAssetModel().apply {
                hls = BasicCheckoutModels.GetLiveURLHLSModel().apply { adaptive = arrayOf(uri.toString()) }
            }
        }
        return data
    }

    fun getMediaPlayer(): NMAFMediaPlayerControllerBaseClass? = mediaPlayer

    fun getCurrentPlayingInfo(): MediaPlayingInfo? = playingInfo

    /**
     * When set, the preferred audio track is selected as soon as the next item is ready.
     */
    fun setFirstPlaySetAudio(firstPlaySetAudio: Boolean) {
        this.firstPlaySetAudio = firstPlaySetAudio
    }

    /**
     * True while a VAST campaign plays.
     */
    fun isPlayingGoogleAds(): Boolean = playingAds

    fun onActivityPaused(activity: Activity?) {
        mediaPlayer?.onActivityPaused(activity)
    }

    fun onActivityDestroyed(activity: Activity?) {
        mediaPlayer?.onActivityDestroyed(activity)
    }

    fun setPlayerVolume(volume: Float) = setVolume(volume)

    override fun setEventListener(event: SimplePlayerEventListener?) {
        eventListener = event
    }

    override fun setUri(uri: Uri?) {
        this.uri = uri
    }

    override fun setUri(uri: Uri?, mediaId: String?) {
        this.mediaId = mediaId
        setUri(uri)
    }

    override fun prepare() {
        val source = uri
        // Does nothing once a controller exists or without a URI, so a later setUri does not
        // replace the current stream.
        if (mediaPlayer == null && source != null) {
            createController(checkoutDataOf(source))
        }
    }

    /**
     * Plays at once when the item is ready or paused; while it is still loading it plays as soon
     * as it is ready.
     */
    override fun start() {
        if (mediaPlayer == null) {
            prepare()
        }
        val player = mediaPlayer ?: return
        // For example, called while Preparing it only sets auto-play, and the controller starts on
        // its own once ready.
        when (player.statusType) {
            StatusType.Prepared, StatusType.Paused, StatusType.Starting -> player.play()
            else -> player.setShouldAutoPlay(true)
        }
    }

    override fun pause(): Boolean {
        val player = mediaPlayer
        // Only a Playing controller is paused. During loading this returns false and leaves in
        // place the auto-play that start set, so start followed by pause before readiness still
        // plays.
        if (player == null || !isPlaying()) {
            return false
        }
        player.setShouldAutoPlay(false)
        player.pause()
        return true
    }

    override fun stop() {
        mediaPlayer?.stop()
    }

    override fun startOver() {
        // Without a controller seekTo does nothing, and start then builds one and plays it.
        seekTo(0)
        start()
    }

    override fun updateBookmark() {
        // Failures are only logged; the caller is not told.
        mediaPlayer?.updateBookmark { error ->
            if (error != null) {
                Log.w(TAG, "updateBookmark failed: $error")
            }
        }
    }

    override fun getDuration(): Long = mediaPlayer?.duration?.toLong() ?: 0L

    override fun getCurrentPosition(): Long = mediaPlayer?.currentPosition?.toLong() ?: 0L

    override fun seekTo(mPositionMsec: Long): Boolean {
        val player = mediaPlayer ?: return false
        // toInt keeps the low 32 bits, so positions above Int.MAX_VALUE milliseconds (about 24.8
        // days) wrap around.
        player.seek(mPositionMsec.toInt())
        // Posted right after the seek is requested, not when the controller finishes it; it runs
        // later on the main thread, and only if a listener is set by then.
        mainHandler.post { eventListener?.onSeekComplete() }
        return true
    }

    override fun seekToEndOfLiveStream() {
        mediaPlayer?.seekToEndOfLiveStream()
    }

    override fun getTrackInfo(): Array<NmafTrackInfo> {
        // Returned as is while cached, so callers get the same array until a track change clears
        // it.
        cachedTrackInfo?.let { return it }
        val tracks = ArrayList<NmafTrackInfo>()
        // Ids count across both groups: with 2 audio and 3 subtitle tracks, audio gets ids 0 and 1
        // and subtitles 2 to 4, while idInGroup starts again at 0 for subtitles.
        mediaPlayer?.let { player ->
            player.audioTracks?.forEachIndexed { i, audio ->
                tracks.add(NmafTrackInfo.Builder(tracks.size, TYPE_AUDIO).setIdInGroup(i).setAudioTrackInfo(audio).build())
            }
            player.subtitleList?.forEachIndexed { i, subtitle ->
                tracks.add(NmafTrackInfo.Builder(tracks.size, TYPE_SUBTITLE).setIdInGroup(i).setSubtitleTrackInfo(subtitle).build())
            }
        }
        // Cached even when empty: a call before the controller exists stores an empty array, which
        // stays until createController or a callback clears it.
        return tracks.toTypedArray().also { cachedTrackInfo = it }
    }

    override fun getSelectedTrack(type: Int): NmafTrackInfo? {
        val player = mediaPlayer ?: return null
        return getTrackInfo().firstOrNull {
            it.trackType == type && when (type) {
                // Audio tracks match by equality, subtitles by reference to the controller's
                // current subtitle object.
                TYPE_AUDIO -> it.audioTrack != null && it.audioTrack == player.audioTrack
                TYPE_SUBTITLE -> it.subtitleTrack != null && it.subtitleTrack === player.subtitle
                else -> false
            }
        }
    }

    /**
     * The audio track in the language the checkout prefers, else the first one.
     */
    override fun getPreferAudioTrack(): NmafTrackInfo? {
        val preferred = mediaPlayer?.mCheckoutData?.checkoutResponse?.preferAudioLanguage
        val audios = getTrackInfo().filter { it.trackType == TYPE_AUDIO }
        // Matching ignores case. With no preferred language or no match, the first audio track is
        // used, and null comes back only when there are no audio tracks.
        return audios.firstOrNull { preferred != null && preferred.equals(it.trackInfoCode, ignoreCase = true) }
            ?: audios.firstOrNull()
    }

    /**
     * A null track of a subtitle type turns the subtitles off.
     */
    override fun selectTrack(groupIndex: Int, groups: NmafTrackInfo?) {
        val player = mediaPlayer ?: return
        // groupIndex is the track type; a null audio track is ignored, and types other than audio,
        // subtitle and teletext do nothing.
        when (groupIndex) {
            TYPE_AUDIO -> groups?.audioTrack?.let { player.setAudioTrack(it) }
            TYPE_SUBTITLE, TYPE_TELETEXT -> player.setSubtitle(groups?.subtitleTrack)
        }
    }

    override fun clearCachedTrackInfo() {
        cachedTrackInfo = null
    }

    override fun canPause(): Boolean = mediaPlayer != null

    /**
     * Live items cannot seek, and rewinding and fast-forwarding follow the same rule.
     */
    override fun canSeek(): Boolean = mediaPlayer != null && playingInfo?.itemType != MediaItemType.LIVE

    override fun canRewind(): Boolean = canSeek()

    override fun canFastForward(): Boolean = canSeek()

    override fun isPlaying(): Boolean = mediaPlayer?.statusType == StatusType.Playing

    override fun isPaused(): Boolean = mediaPlayer?.statusType == StatusType.Paused

    /**
     * Swaps in new checkout data without tearing the view down; autoPlay plays it once ready.
     */
    override fun replacePlaybackData(data: MediaPlayingInfo?, keepPlayerSeamless: Boolean, autoPlay: Boolean) {
        // The data and caches are reset even when the new data has no checkout data or no
        // controller exists; in those cases the call ends after storing the data.
        playingInfo = data
        cachedTrackInfo = null
        firstFrameShown = false
        val checkoutData = data?.checkoutData ?: return
        mediaPlayer?.let {
            it.setShouldAutoPlay(autoPlay)
            it.replacePlaybackData(checkoutData, keepPlayerSeamless)
        }
    }

    /**
     * -1 without a controller.
     */
    override fun getPlayingItemIndex(): Int = mediaPlayer?.currentItemIndex ?: -1

    private fun currentItemType(): PlaylistItem.ItemType? = mediaPlayer?.currentItem?.type

    override fun isPlayingMainItem(): Boolean = currentItemType() == PlaylistItem.ItemType.Main

    override fun isPlayingTargetVideo(): Boolean = currentItemType() == PlaylistItem.ItemType.TargetVideo

    override fun isLastPlayItem(): Boolean = mediaPlayer?.isLastItem == true

    override fun playNextItem() {
        mediaPlayer?.playNextItem()
    }

    override fun getTargetVideoSkipTime(): Int = mediaPlayer?.currentItem?.targetVideoSkipTime ?: 0

    override fun getSpeed(): Float = speed

    override fun setSpeed(speed: Float): Boolean {
        val player = mediaPlayer
        // A zero or negative speed is rejected, and the stored speed stays as it was.
        if (player == null || speed <= 0f) {
            return false
        }
        this.speed = speed
        player.rate = speed.toDouble()
        return true
    }

    override fun setVolume(volume: Float) {
        this.volume = volume
    }

    override fun setMute(flag: Boolean) {
        muted = flag
    }

    /**
     * Mute is the flag or a zero volume, so setVolume(0f) alone makes this true.
     */
    override fun isMute(): Boolean = muted || volume == 0f

    override fun getPlayerName(): String = "NMAF"

    override fun setMaximumBitrate(maxBitrate: Int) {
        val player = mediaPlayer ?: return
        try {
            player.setMaximumBitrate(maxBitrate)
        } catch (e: UnsupportedOperationException) {
            Log.w(TAG, "setMaximumBitrate: not supported by ${player.javaClass.simpleName}")
        }
    }

    /**
     * Closes the current playback (and its concurrent-play session); the callback runs once it is
     * closed, and [reusePlayerForNextPlayback] then plays the next item in the same place.
     */
    override fun resetPlayerForNextPlayback(callback: Runnable?) {
        // Dropping the controller makes the next reusePlayerForNextPlayback build a new one in the
        // kept container.
        mediaPlayer?.stop()
        mediaPlayer = null
        callback?.run()
    }

    override fun reusePlayerForNextPlayback(data: MediaPlayingInfo?) {
        playingInfo = data
        val player = mediaPlayer
        // With a controller, the next item reuses it. Without one, a new controller is built and
        // set to play once ready, but only while the container from init is still held, so after
        // release only the data is stored.
        if (player != null) {
            player.reusePlayerForNextPlayback(data?.checkoutData)
        } else if (container != null) {
            data?.checkoutData?.let {
                createController(it)
                mediaPlayer?.setShouldAutoPlay(true)
            }
        }
    }

    override fun release() {
        mediaPlayer?.stop()
        mediaPlayer = null
        // Drops a pending onSeekComplete so the listener is not called after release.
        mainHandler.removeCallbacksAndMessages(null)
        activity = null
        container = null
    }

    /**
     * Play/pause keys toggle the playback.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Only key-down is handled, and key-up returns false; the three media keys return true
        // even when pause had nothing to pause.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> start()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> pause()
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> if (isPlaying()) pause() else start()
            else -> return false
        }
        return true
    }

    private fun event(code: Int) {
        eventListener?.onPlayerEvent(code)
    }

    private fun info(what: Int, extra: Int) {
        eventListener?.onPlayerInfo(Bundle().apply {
            putInt(SimplePlayerEventListener.PLAYER_INFO_WHAT, what)
            putInt(SimplePlayerEventListener.PLAYER_INFO_EXTRA, extra)
        })
    }

    private fun error(code: Int, what: Int, reportable: Throwable?) {
        eventListener?.onPlayerError(code, Bundle().apply {
            putInt(SimplePlayerEventListener.PLAYER_INFO_WHAT, what)
            // The extra is the controller's error code at the time of the failure, narrowed to
            // Int, or 0 without a controller.
            putInt(SimplePlayerEventListener.PLAYER_INFO_EXTRA, (mediaPlayer?.errorCode ?: 0L).toInt())
            putString(SimplePlayerEventListener.PLAYER_INFO_MESSAGE, reportable?.message)
        })
    }

    private val statusListener = object : NMAFMediaPlayerControllerBaseClass.NMAFMediaPlayerStatusListener {
        override fun onBeforePrepare(controller: NMAFMediaPlayerControllerBaseClass?) {
            event(SimplePlayerEventListener.PLAYER_EVENT_BEFORE_PREPARE)
        }

        override fun onPlaybackReady(playlistItem: PlaylistItem?) {
            // Cleared first so the preferred-audio lookup reads the tracks of the item that just
            // became ready.
            cachedTrackInfo = null
            if (firstPlaySetAudio) {
                // One-shot: the flag is cleared so only the next ready item gets the preferred
                // audio track.
                firstPlaySetAudio = false
                getPreferAudioTrack()?.let { selectTrack(TYPE_AUDIO, it) }
            }
            event(SimplePlayerEventListener.PLAYER_EVENT_PREPARED)
            // Extra 0 here; subtitle retrieval below sends the controller's parameter instead.
            info(MEDIA_INFO_TRACKS_CHANGED, 0)
        }

        override fun onPlaybackStatusChanged(previousStatus: StatusType?, newStatus: StatusType?, playlistItem: PlaylistItem?) {
            when (newStatus) {
                StatusType.Playing -> {
                    // Playing after Paused is a resume; from any other status, such as Prepared or
                    // Starting, it counts as the start of the stream.
                    event(if (previousStatus == StatusType.Paused) SimplePlayerEventListener.PLAYER_EVENT_PLAYING
                          else SimplePlayerEventListener.PLAYER_EVENT_START_OF_STREAM)
                    // The same first-frame pair is sent from FirstFrameDisplayed below; whichever
                    // comes first sets the flag, and the other is skipped.
                    if (!firstFrameShown) {
                        firstFrameShown = true
                        info(MEDIA_INFO_VIDEO_RENDERING_START, 0)
                        // Uses the last height from onPlaybackStreamDimensionChanged; before any
                        // report it is 0, so the picture counts as not 4K.
                        info(SimplePlayerEventListener.PLAYER_INFO_FIRST_FRAME_DISPLAYED, if (videoHeight >= HEIGHT_4K) 1 else 0)
                    }
                }
                StatusType.Paused -> event(SimplePlayerEventListener.PLAYER_EVENT_PAUSED)
                // A new preparation lets the next Playing status or FirstFrameDisplayed report the
                // first frame again.
                StatusType.Preparing -> firstFrameShown = false
                else -> {}
            }
        }

        override fun onPlaybackFinished(type: FinishType?, reportable: Throwable?) {
            when (type) {
                FinishType.PlaybackEnded -> {
                    // A normal end sends two events in this order: end of stream, then whole
                    // playback finished.
                    event(SimplePlayerEventListener.PLAYER_EVENT_END_OF_STREAM)
                    event(SimplePlayerEventListener.PLAYER_EVENT_WHOLE_PLAYBACK_FINISHED)
                }
                FinishType.ConcurrentControlError -> error(SimplePlayerEventListener.ERROR_CONCURRENT_LIMIT,
                    SimplePlayerEventListener.ERROR_CONCURRENT_LIMIT, reportable)
                FinishType.NetworkError -> error(SimplePlayerEventListener.NET_WORK_ERROR,
                    SimplePlayerEventListener.NET_WORK_ERROR, reportable)
                // A bad URL or bad checkout data is a source error; any finish type not listed,
                // null included, becomes a renderer error, both with what 1.
                FinishType.InvalidStreamURL, FinishType.InvalidCheckoutData -> error(SimplePlayerEventListener.ERROR_SOURCE,
                    MEDIA_ERROR_UNKNOWN, reportable)
                else -> error(SimplePlayerEventListener.ERROR_RENDERER, MEDIA_ERROR_UNKNOWN, reportable)
            }
        }

        override fun onItemPlaybackFinished(playlistItem: PlaylistItem?, type: FinishType?, reportable: Throwable?) {
            event(SimplePlayerEventListener.PLAYER_EVENT_ITEM_PLAYBACK_FINISHED)
        }

        override fun onPlaybackStreamDimensionChanged(width: Int, height: Int) {
            videoHeight = height
        }

        override fun onPlaybackStreamingStatusChanged(activeBitrate: Int) {}

        override fun onPlaybackInformation(type: InfoType?, param1: Int) {
            when (type) {
                // Drives isPlayingGoogleAds.
                InfoType.VastBegin -> playingAds = true
                InfoType.VastEnd -> playingAds = false
                InfoType.SubtitleRetrieved -> {
                    cachedTrackInfo = null
                    // Subtitles can arrive after readiness, so the cache is cleared and the
                    // listener told again, with the controller's parameter as the extra.
                    info(MEDIA_INFO_TRACKS_CHANGED, param1)
                }
                InfoType.FirstFrameDisplayed -> if (!firstFrameShown) {
                    firstFrameShown = true
                    info(MEDIA_INFO_VIDEO_RENDERING_START, 0)
                    info(SimplePlayerEventListener.PLAYER_INFO_FIRST_FRAME_DISPLAYED, if (videoHeight >= HEIGHT_4K) 1 else 0)
                }
                else -> {}
            }
        }

        override fun onExternalDisplayDetected() {}

        override fun onPlaybackSwitchToNext(playlistItem: PlaylistItem?) {
            // The next playlist item may carry other tracks, so the cache is cleared.
            cachedTrackInfo = null
            event(SimplePlayerEventListener.PLAYER_EVENT_PLAY_NEXT_ITEM)
        }
    }
}
