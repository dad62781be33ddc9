/*
 * Shows a muted live-channel preview. A playChannel request passes a 500 ms rate limit and a
 * single in-flight flag, then the view model assembles a play item. processChannelState reacts to
 * each emitted UI state: it creates or recycles the shared PlayerManager player, or shows an error
 * view. Three ids coordinate rapid switching: currentPlayingChannel is the request in flight,
 * toBePlayingChannel is the latest request queued meanwhile, and currentPlayedChannelId is what
 * the player was last given. Playback needs setActivity and observeLifecycleEvent to have been
 * called first. onStop cancels pending assembly and onDestroy releases the player.
 */
package com.obmemex.librarywidget.mediaplayer.playerview

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.media.MediaPlayer
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.mediaplayer.ChannelState
import com.obmemex.librarywidget.mediaplayer.ChannelStateContainer
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils
import com.obmemex.librarywidget.mediaplayer.LivePlayItem
import com.obmemex.librarywidget.mediaplayer.PlayerManager
import com.obmemex.librarywidget.mediaplayer.uistate.PlayerViewUiState
import com.obmemex.librarywidget.mediaplayer.viewmodel.ChannelPlayerViewModel
import com.obmemex.librarywidget.nmafmedia.MediaItemType
import com.obmemex.librarywidget.nmafmedia.SimplePlayerEventListener
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.librarywidget.utils.ext.mapToGetVideoURLBaseOutputModel
import com.obmemex.nowotttv.core.media.livechannel.ChannelImageUtils
import com.obmemex.nowtv.nmaf.mediaplayer.analytics.NMAFMediaPlayerAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val TAG = "LiveChannelFrame"
private const val INTERVAL_OF_CHECKOUT_CHANNEL = 500L

/**
 * class LiveChannelFrame: include a player view and other views to display video image and loading indicator
 */
@AndroidEntryPoint
internal class LiveChannelFrame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : Hilt_LiveChannelFrame(context, attrs, defStyleAttr, defStyleRes), PlayerContainer, DefaultLifecycleObserver {

    /**
     * Shared player engine. Every create, start, pause, recycle and release of the video goes
     * through it; this frame only drives it and reads its playing or paused state.
     */
    @Inject
    lateinit var playerManager: PlayerManager

    /**
     * Builds the resized logo URL that showChannelStaticImage loads.
     */
    @Inject
    lateinit var channelImageUtils: ChannelImageUtils

    private val tag = "LiveChannelFrame"

    /**
     * Needed to create or recycle a player. While it is null, startPlaying and recyclePlaying do
     * nothing, and startTheNextPlay skips stopping the old player.
     */
    private var activity: Activity? = null
    private lateinit var playerViewContainer: FrameLayout
    private lateinit var playerViewBackground: ImageView
    private lateinit var playErrorImageView: ImageView
    private lateinit var playErrorTextView: TextView
    private lateinit var playErrorBackground: ImageView
    private lateinit var loadingIndicator: View
    private lateinit var bgLoading: View
    /**
     * Its view tag holds the channel id of the logo last loaded, so the same logo is not reloaded
     * while visible.
     */
    private lateinit var channelStaticIv : ImageView

    private var infoChangedListener: OnPlayerInfoChangedListener? = null
    /**
     * Null until the first startPlaying builds it; release sets it back to null.
     */
    private var eventListener: SimplePlayerEventListener? = null

    /**
     * Last item given to playNextItem; startPlaying, recyclePlaying and retryPlaying all read it.
     */
    private var playItem: LivePlayItem? = null

    // The channel id which is playing currently
    private var currentPlayingChannel: String? = null
    // When the channel is playing, freeze the screen, so after the first frame loaded, pause the play
    private var needToFreezeScreen = false

    // The channel id of next item
    private var toBePlayingChannel: String? = null

    // The channel id of last played item in channel list
    private var currentPlayedChannelId: String? = null

    /**
     * Set from each UI state and put into the error message. It is null when the state carries no
     * channel item.
     */
    private var channelName: String? = null

    /**
     * Decides in playNextItem between recycling the existing player (true) and creating a new one
     * (false). It becomes true once onPrepared starts playback; release clears it.
     */
    private var hasPlayingBefore = false
    /**
     * Recomputed on every UI state. When false, onPrepared seeks to the end of the live stream.
     */
    private var isVod = false

    /**
     * Keeps observeLifecycleEvent from adding the observer and the state collector twice.
     */
    private var hasLifecycleObserverAdded = false
    /**
     * Collector of viewModel.uiState; cancelLifecycleEvent cancels it.
     */
    private var uiStateJob: Job? = null
    /**
     * Resolved on first access by walking up the view tree, so it needs a ViewModelStoreOwner
     * above this view; the !! throws if none is found.
     */
    internal val viewModel: ChannelPlayerViewModel by lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[ChannelPlayerViewModel::class.java]
    }

    /**
     * Binds the child views that init inflated. Every lateinit view is unset until this runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_player_live_channel_frame, this, true)
    }

    /**
     * observe Lifecycle Event to process viewModel flow received message in onCreate state and
     * stop assemble play item when onStop lifecycle
     */
    fun observeLifecycleEvent() {
        Log.i(tag, "--- observeLifecycleEvent --- hasLifecycleObserverAdded: $hasLifecycleObserverAdded, this: $this")
        if (hasLifecycleObserverAdded) {
            return
        }

        // If no lifecycle owner is found, nothing is registered and the flag stays false, so a
        // later call can try again.
        findViewTreeLifecycleOwner()?.let { owner ->
            owner.lifecycle.addObserver(this@LiveChannelFrame)
            hasLifecycleObserverAdded = true
            // receive viewModel state changes
            uiStateJob = owner.lifecycleScope.launch {
                // Collection stays active while the owner is at least CREATED and restarts if it
                // drops below and comes back. It runs in lifecycleScope, so processChannelState
                // runs on the main thread.
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.uiState.collect { uiState ->
                        processChannelState(uiState)
                    }
                }
            }
        }
    }

    /**
     * tidy up lifecycle observer
     */
    fun cancelLifecycleEvent() {
        Log.i(tag, "--- cancelLifecycleEvent --- this: $this")
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        // Resetting the flag lets a later observeLifecycleEvent register again.
        hasLifecycleObserverAdded = false
        uiStateJob?.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // cancel if preparing to play next item
        viewModel.cancelAssemblingPlayItem()
        isPlayingNewChannel.set(false)
        currentPlayingChannel = null
        onPlayerReadyForPlayback()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    fun setActivity(activity: Activity) {
        Log.i(tag, "--- setActivity --- activity: $activity")
        this.activity = activity
    }

    fun removeActivity(activity: Activity) {
        Log.i(tag, "--- removeActivity --- activity: $activity, currentActivity: ${this.activity}")
        // Only the activity held now is cleared, so a removal call from a different activity
        // changes nothing. Any pending delayed switch is also dropped.
        if (this.activity == activity) {
            this.activity = null
            handler?.apply {
                removeCallbacks(delayPlaybackRunnable)
            }
        }
    }

    override fun setOnPlayerInfoChangedListener(listener: OnPlayerInfoChangedListener?) {
        infoChangedListener = listener
    }

    override fun pausePlayer() {
        Log.i(tag, "--- pausePlayer ---")
        if (playerManager.isPlaying()) {
            playerManager.pause()
            // Pausing also mutes, and resumePlayer mutes before starting, so audio stays off both
            // ways.
            playerManager.setMuted(true)
        }
    }

    fun resumePlayer() {
        Log.i(tag, "--- resumePlayer ---")
        // Does nothing unless playerManager reports paused.
        if (playerManager.isPaused()) {
            playerManager.setMuted(true)
            playerManager.start()
        }
    }

    fun release() {
        Log.i(tag, "--- release --- this: $this")
        handler?.removeCallbacks(delayPlaybackRunnable)
        currentPlayingChannel = null
        toBePlayingChannel = null
        currentPlayedChannelId = null
        activity = null
        eventListener = null
        playItem = null
        isPlayingNewChannel.set(false)

        // Stops the current playback before releasing the player through the shared manager.
        playerManager.apply {
            pause()
            stop()
            releasePlayer()
        }
        // Cleared so the next playNextItem creates a new player through startPlaying instead of
        // recycling the released one.
        hasPlayingBefore = false
        onPlayerReadyForPlayback()
    }

    /**
     * to play a channel video with given channel id.
     */
    fun playChannel(channelId: String) {
        Log.i(tag, "--- playChannel --- channelId: $channelId, this: $this")
        // A request for the live item already playing is ignored. For example, playChannel("a")
        // while LIVE item "a" plays returns without touching the views.
        if (playerManager.isPlaying()) {
            val playingInfo = playerManager.getCurrentPlayingInfo()
            playingInfo?.apply {
                Log.w(tag, "Current playing item type: $itemType, item id: $itemId, to be played channelId: $channelId")
                if (MediaItemType.LIVE == itemType) {
                    if (channelId == itemId) {
                        // playing the channel, do nothing
                        return
                    }
                }
            }
        }
        // The error view is hidden even when the request is only queued below.
        hidePlayErrorView()
        val isPlayingNew = isPlayingNewChannel.get()
        Log.i(tag, "--- playChannel --- channelId: $channelId; isPlayingNew: $isPlayingNew")
        // Only the newest queued id is kept. For example, requests for "b" then "c" during one
        // assembly leave "c", which processChannelState picks up when the pending state arrives.
        if (isPlayingNew) {
            toBePlayingChannel = channelId
            // there's on-going channel playing call processing, store the channel id firstly
            return
        }
        internalPlayChannel(channelId)
    }

    /**
     * Set freeze screen flag when the first frame loaded
     */
    fun setNeedToFreezeScreen(freeze: Boolean) {
        // The first-frame callback uses this flag once: it pauses the player and sets the flag
        // back to false.
        this.needToFreezeScreen = freeze
    }

    fun isPlayerPlaying(): Boolean {
        return playerManager.isPlaying()
    }

    fun isPlayerPaused(): Boolean {
        return playerManager.isPaused()
    }

    fun getCurrentPlayedChannel(): String? {
        // Still returns the channel last given to playNextItem after a failure or onStop; only
        // release clears it.
        return currentPlayedChannelId
    }

    /**
     * refresh cached live channel list, the refreshed result will be reflected to next play
     */
    fun refreshCachedLiveChannelList() {
        viewModel.refreshCachedLiveChannelList()
    }

    private fun internalPlayChannel(channelId: String) {
        // Checks the in-flight flag again; while a switch is in flight the request is dropped
        // here, whereas playChannel queues it.
        val isPlayingNew = isPlayingNewChannel.get()
        Log.i(tag, "--- internalPlayChannel --- channelId: $channelId; isPlayingNew: $isPlayingNew, this: $this")
        if (isPlayingNew) {
            return
        }
        // Rate limit example: a call 200 ms after the last accepted one gets 300, so the switch
        // runs 300 ms later through delayPlaybackRunnable. A call 600 ms later gets -1 and runs at
        // once.
        val interval = checkIfChannelCheckoutTooFast()
        Log.i(tag, "--- internalPlayChannel --- channelId: $channelId, interval: $interval")
        if (interval < 0L) {
            startTheNextPlay(channelId)
        } else {
            // checkout interval is too short, have to delay playback for a while
            val handler = handler
            // A view that is not attached has no handler, so the delay is skipped and the switch
            // starts at once.
            if (handler == null) {
                Log.w(tag, "Failed to get handler from view")
                startTheNextPlay(channelId)
            } else {
                // Only one delayed switch is pending at a time. A newer id replaces the older one
                // and is posted with the remaining time, measured from the last accepted switch.
                handler.removeCallbacks(delayPlaybackRunnable)
                toBePlayingChannel = channelId
                handler.postDelayed(delayPlaybackRunnable, interval)
            }
        }
    }

    private fun startTheNextPlay(channelId: String) {
        Log.i(tag, "--- startTheNextPlay --- channelId: $channelId, toBePlayingChannel: $toBePlayingChannel," +
                " currentPlayingChannel: $currentPlayingChannel, currentPlayedChannelId: $currentPlayedChannelId, this: $this")
        // Goes ahead when a switch is queued or the id differs from the one in flight. For
        // example, with "a" in flight and nothing queued, another call for "a" does nothing.
        if (!this.toBePlayingChannel.isNullOrEmpty() || currentPlayingChannel != channelId) {
            if (playerManager.isPlaying() && currentPlayedChannelId == channelId) {
                // it's playing and the channel is same one, return
                return
            }
            // isReadyForPlayback stays false until onPlayerReadyForPlayback runs. The in-flight
            // flag stays set until processChannelState receives the next state, so playChannel
            // queues any request made meanwhile.
            isReadyForPlayback = false
            isPlayingNewChannel.set(true)
            hideChannelStaticImage()
            // before play next channel, show loading indicator
            showLoadingIndicator()
            currentPlayingChannel = channelId
            activity?.run {
                playerManager.apply {
                    // order to stop current play and recycle it
                    pause()
                    stop()
                    recyclePlayer(this@run)
                }
            } ?: Log.w(tag, "--- startTheNextPlay --- activity is empty")
            // assemble play item
            viewModel.assemblePlayItem(channelId)
        }
    }

    /**
     * Logging-only hook, called from playNextItem before playback starts.
     */
    private fun onChannelSwitching() {
        Log.i(tag, "--- onChannelSwitching ---")
    }

    /**
     * Handles one state from the view model. It ends the in-flight switch and shows the lock error
     * if the requested channel is locked; otherwise it acts on the channel state. For
     * NOT_LOGGED_IN, NOT_SUBSCRIBED, UNPLAYABLE and NO_SUCH_ITEM, a queued different channel is
     * started before the error view is shown.
     */
    internal fun processChannelState(uiState: PlayerViewUiState) {
        // Defaults to false when the play item, playing info or mapped model is missing, so
        // onPrepared then treats the stream as live.
        isVod = uiState.playItem?.playingInfo?.mapToGetVideoURLBaseOutputModel()?.isVod ?: false
        val channelState: ChannelStateContainer? = uiState.channelState
        Log.i(tag, "--- processChannelState --- channelState: $channelState; currentPlayingChannel: $currentPlayingChannel; " +
                "toBePlayingChannel: $toBePlayingChannel; isVod: $isVod; this: $this")

        // Mark: the play calls processed end here
        isPlayingNewChannel.set(false)
        channelName = uiState.playItem?.channelItem?.let {
            LiveChannelUtils.getChannelName(it)
        }

        // locked channel: show the error view instead of playing
        if (currentPlayingChannel != null) {
            // The lock check uses the requested id, not the assembled item's. It returns before
            // the queue is checked, so any queued id stays in place.
            if (SettingUtils.getInstance().checkChannelLock(currentPlayingChannel!!)) {
                Log.i(tag, "---channel Locked--- currentPlayingChannel: $currentPlayingChannel")
                currentPlayingChannel = null
                onPlayerReadyForPlayback()
                hideLoadingIndicator()
                showPlayErrorView()
                return
            }
        }

        // A null channelState skips every branch; only the final reset of currentPlayingChannel
        // runs.
        channelState?.let { state ->
            when (state.state) {
                ChannelState.PLAYABLE -> {
                    hidePlayErrorView()
                    // recheck to be played channel
                    val channelTobePlayed: String? = toBePlayingChannel
                    // Example: "a" was requested and "b" queued during assembly. When the state
                    // for "a" arrives, "b" is started instead of playing "a". If the queued id
                    // equals "a", the queue is cleared and "a" plays.
                    if (channelTobePlayed != null && channelTobePlayed != currentPlayingChannel) {
                        internalPlayChannel(channelTobePlayed)
                    } else {
                        if (channelTobePlayed != null) {
                            toBePlayingChannel = null
                        }
                        uiState.playItem?.let {
                            // play next item
                            playNextItem(it)
                        }
                    }
                }
                ChannelState.NOT_LOGGED_IN -> {
                    // recheck to be played channel since user might start playing channel after login
                    val channelTobePlayed: String? = toBePlayingChannel
                    if(null != channelTobePlayed) {
                        // A queued id equal to the refused channel only clears the queue; a
                        // different id starts a new switch. The view updates below run after that
                        // call, so the loading indicator is hidden and the error view stays until
                        // a PLAYABLE state arrives.
                        if(channelTobePlayed == currentPlayingChannel) {
                            // channel switch back to origin non-login channel, reset state
                            toBePlayingChannel = null    // clear the toBePlayChannel flag
                            onPlayerReadyForPlayback()
                        } else {
                            // go for next channel play with no restriction.
                            internalPlayChannel(channelTobePlayed)
                        }
                    } else {
                        onPlayerReadyForPlayback()
                    }
                    hideLoadingIndicator()
                    showPlayErrorView()
                }
                ChannelState.NOT_SUBSCRIBED -> {
                    // recheck to be played channel in case user might switch to another channel
                    val channelTobePlayed: String? = toBePlayingChannel
                    // Same queue handling as NOT_LOGGED_IN.
                    if(null != channelTobePlayed) {
                        if(channelTobePlayed == currentPlayingChannel) {
                            // channel switch back to origin channel, reset state
                            toBePlayingChannel = null    // clear the toBePlayChannel flag
                            onPlayerReadyForPlayback()
                        } else {
                            // go for next channel play with no restriction.
                            internalPlayChannel(channelTobePlayed)
                        }
                    } else {
                        onPlayerReadyForPlayback()
                    }
                    hideLoadingIndicator()
                    showPlayErrorView()
                }
                ChannelState.UNPLAYABLE -> {
                    // recheck to be played channel in case user might switch to another channel
                    val channelTobePlayed: String? = toBePlayingChannel
                    if (null != channelTobePlayed) {
                        // Same queue handling as NOT_LOGGED_IN.
                        if (channelTobePlayed == currentPlayingChannel) {
                            // channel switch back to origin channel, reset state
                            toBePlayingChannel = null    // clear the toBePlayChannel flag
                            onPlayerReadyForPlayback()
                        } else {
                            // go for next channel play with no restriction.
                            internalPlayChannel(channelTobePlayed)
                        }
                    } else {
                        onPlayerReadyForPlayback()
                    }

                    hideLoadingIndicator()
                    showPlayErrorView()
                }
                ChannelState.NO_SUCH_ITEM -> {
                    // recheck to be played channel in case user might switch to another channel
                    val channelTobePlayed: String? = toBePlayingChannel
                    if (null != channelTobePlayed) {
                        // Same queue handling as NOT_LOGGED_IN.
                        if (channelTobePlayed == currentPlayingChannel) {
                            // channel switch back to origin channel, reset state
                            toBePlayingChannel = null    // clear the toBePlayChannel flag
                            onPlayerReadyForPlayback()
                        } else {
                            // go for next channel play with no restriction.
                            internalPlayChannel(channelTobePlayed)
                        }
                    } else {
                        onPlayerReadyForPlayback()
                    }

                    hideLoadingIndicator()
                    showPlayErrorView()
                }
                // These states never check the queue, so any queued id is left in place.
                ChannelState.EXCEED_CONCURRENT_LIMIT, ChannelState.REGISTERED_EXCEEDED -> {
                    onPlayerReadyForPlayback()
                    hideLoadingIndicator()
                    showPlayErrorView()
                }
                else -> {
                    // Any other state is handled the same way as the limit states.
                    onPlayerReadyForPlayback()
                    hideLoadingIndicator()
                    showPlayErrorView()
                }
            }
        }
        // Runs after every branch, but keeps the id when a branch above has just started another
        // channel. currentPlayingChannel is non-null only between startTheNextPlay and the
        // next state emission.
        if (!isPlayingNewChannel.get()) {
            currentPlayingChannel = null
        }
    }

    private fun playNextItem(playItem: LivePlayItem) {
        Log.i(tag, "--- playNextItem --- hasPlayingBefore: $hasPlayingBefore, this: $this")
        this.playItem = playItem
        currentPlayedChannelId = playItem.channelId     // Mark: important, used for channel switching
        onChannelSwitching()
        // The first play creates a player; later plays reuse it through recyclePlaying, which
        // falls back to startPlaying.
        if (hasPlayingBefore) {
            recyclePlaying()
        } else {
            startPlaying()
        }
    }

    private fun startPlaying() {
        val activity = activity
        Log.i(tag, "--- startPlaying --- activity: $activity, this: $this")
        // The activity, the play item and its playing info must all be present; if one is missing,
        // the call only logs and creates nothing.
        activity?.let { currentActivity ->
            playItem?.let { item ->
                item.playingInfo?.let { playingInfo ->
                    if (eventListener == null) {
                        eventListener = object : SimplePlayerEventListener {
                            override fun onPlayerInfo(info: Bundle?): Boolean {
                                info?.run {
                                    // A missing key reads as 0, which matches none of the handled
                                    // codes.
                                    val what = getInt("what", 0)
                                    val extra = getInt("extra", 0)
                                    Log.i(tag, "--- onPlayerInfo --- what: $what; extra: $extra")
                                    // Readiness is reported and the player muted again. The
                                    // loading indicator is hidden only when code 10001 arrives.
                                    if (3 == what) { // got first video frame
                                        onPlayerReadyForPlayback()
                                        playerManager.setVolume(0f)
                                        playerManager.setMuted(true)
                                        return true
                                    }

                                    // Hides the loading indicator and calls onFirstFrameDisplayed.
                                    // When a freeze was requested, the player is paused first and
                                    // true is returned; otherwise the call falls through to return
                                    // false.
                                    if (10001 == what) {
                                        hideLoadingIndicator()
                                        if (needToFreezeScreen) {
                                            needToFreezeScreen = false
                                            pausePlayer()
                                            // got first frame, notify listener
                                            infoChangedListener?.apply {
                                                onFirstFrameDisplayed(this@LiveChannelFrame)
                                            }
                                            return true
                                        }

                                        // got first frame, notify listener
                                        infoChangedListener?.apply {
                                            onFirstFrameDisplayed(this@LiveChannelFrame)
                                        }
                                    }
                                }
                                // return true if don't need to process subsequent listeners
                                return false
                            }

                            override fun onPlayerEvent(event: Int) {
                                Log.i(tag, "--- onPlayerEvent --- event: $event")
                                // Event codes not listed here are only logged.
                                when (event) {
                                    2 -> {
                                        Log.i(tag, "--- onPlayerEvent --- event: PAUSED")
                                    }
                                    5 -> {
                                        onPlayerReadyForPlayback()
                                        onPrepared()  // start video auto
                                    }
                                    10 -> {
                                        onPlayerReadyForPlayback()
                                        onWholePlaybackFinished()
                                    }
                                    // Sets zero volume and mute again whenever this event arrives,
                                    // keeping the preview silent.
                                    25 -> {
                                        playerManager.setVolume(0f)
                                        playerManager.setMuted(true)
                                    }
                                }
                            }

                            override fun onPlayerError(type: Int, info: Bundle?) {
                                // Every error first marks readiness and shows the error view. Only
                                // the listed MediaPlayer codes are recorded to Crashlytics and may
                                // trigger a retry.
                                onPlayerReadyForPlayback()
                                hideLoadingIndicator()
                                showPlayErrorView()
                                info?.run {
                                    val what = getInt("what", 0)
                                    val extra = getInt("extra", 0)
                                    Log.w(tag, "--- onPlayerError --- what: $what; extra: $extra")
                                    when (what) {
                                        MediaPlayer.MEDIA_ERROR_UNKNOWN,
                                        MediaPlayer.MEDIA_ERROR_SERVER_DIED,
                                        MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK,
                                        MediaPlayer.MEDIA_ERROR_IO,
                                        MediaPlayer.MEDIA_ERROR_MALFORMED,
                                        MediaPlayer.MEDIA_ERROR_UNSUPPORTED,
                                        MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                                            FirebaseCrashlytics.getInstance().recordException(Exception("MEDIA_ERROR : $what"))
                                            // The retry goes through playChannel, so the error
                                            // view just shown is hidden again and the 500 ms limit
                                            // and queue apply. It is skipped while the player
                                            // still reports playing.
                                            if (!playerManager.isPlaying()) {
                                                retryPlaying()
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onSeekComplete() {
                                Log.i(tag, "--- onSeekComplete ---")
                            }
                        }
                    }

                    // mute player in the beginning
                    with(playerManager) {
                        // The player does not start by itself; playback starts in onPrepared when player event 5
                        // arrives. The listener is created once and reused by every later
                        // createPlayer call until release clears it.
                        createPlayer(currentActivity, playerViewContainer, playingInfo, resume = false,
                                eventListener = this@LiveChannelFrame.eventListener!!)
                        // Volume and mute are set right after creation as well as in the frame and
                        // event callbacks.
                        setVolume(0f)
                        setMuted(true)
                        // This bitrate cap is set only when a player is created; recycled players
                        // reached through playNext do not get this call here.
                        setMaximumBitrate(1000000)
                    }
                } ?: Log.i(tag, "--- startPlaying --- playing info is null")
            } ?: Log.i(tag, "--- startPlaying --- play item is null")
        } ?: Log.i(tag, "--- startPlaying --- activity is null")
    }

    private fun recyclePlaying() {
        Log.i(tag, "--- recyclePlaying --- this: $this")
        activity?.run {
            var recycleExists = false
            with(playerManager) {
                // A false result means no player was recycled, so a new one is created. A recycled
                // player whose playNext fails is also replaced by startPlaying. If the item has no
                // playing info after a successful recycle, nothing is started.
                if (recyclePlayer(this@run)) { // recycle player
                    recycleExists = true
                    playItem?.playingInfo?.let {
                        setVolume(0f)
                        setMuted(true)
                        if (playNext(it, resume = false)) {   // play next content
                            Log.i(tag, "--- recyclePlaying --- play next successfully")
                            hasPlayingBefore = true
                        } else {   // play next failed
                           startPlaying()
                        }
                    }
                }
            }

            if (!recycleExists) {
                startPlaying()
            }
        }
    }

    private fun retryPlaying() {
        Log.i(tag, "--- retryPlaying --- this: $this")
        playItem?.run {
            // Uses the channel of the last item given to playNextItem; nothing happens once
            // release has cleared it.
            playChannel(channelId)
        }
    }

    private fun onPrepared() {
        Log.i(tag, "--- onPrepared --- this: $this")

        with(playerManager) {
            if (!isPlaying()) {
                // Playback is started only here: a created or switched player does not start by
                // itself.
                start()  // Mark: important, DON'T remove or comment
                hasPlayingBefore = true
            }
            // Runs on every prepared event, whether or not this call started playback.
            if (!isVod) {
                // for live program, we always keep the latest position by doing this
                seekToEndOfLiveStream()
            }
        }
    }

    private fun onWholePlaybackFinished() {
        Log.i(tag, "--- onWholePlaybackFinished --- this: $this")
    }

    private fun enableYouboraLog(playItem: LivePlayItem) {
        NMAFMediaPlayerAnalytics.getSharedInstance()?.apply {
            val channelId = playItem.channelId
            Log.i(tag, "--- enableYouboraLog --- channelId: $channelId")
            setNextPlayItem(null, null, channelId, channelId)
        } ?: Log.w(tag, "--- enableYouboraLog --- Failed to get NMAFMediaPlayerAnalytics instance")
    }

    private fun initView() {
        playerViewContainer = findViewById(R.id.player_container_view)
        playErrorImageView = findViewById(R.id.player_error_view)
        playErrorTextView = findViewById(R.id.play_channel_wrong_text)
        playerViewBackground = findViewById(R.id.home_video_background)
        playErrorBackground = findViewById(R.id.home_video_error_background)
        // clip the player view to rounded corners
        playerViewContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline follows the view's current size; its 10 px radius matches the
                // RoundedCorners(10) used for the static logo.
                outline.setRoundRect(0, 0, view.width, view.height, 10f)
            }
        }
        playerViewContainer.clipToOutline = true
        loadingIndicator = findViewById(R.id.loading_indicator)
        bgLoading = findViewById(R.id.bg_loading)
        channelStaticIv = findViewById(R.id.channel_static_image)
    }

    /**
     * show play error view if play channel wrong
     */
    private fun showPlayErrorView() {
        Log.i(tag, "--- showPlayErrorView --- currentPlayingChannel: $currentPlayingChannel")
        playErrorImageView.visibility = VISIBLE
        playErrorTextView.visibility = VISIBLE
        playErrorBackground.visibility = VISIBLE
        // Only the container is hidden; the player is not stopped here, and callers reset
        // readiness themselves.
        playerViewContainer.visibility = GONE
        val msg = resources.getString(R.string.home_video_play_error)
        // The channel name is the format argument; a null name is printed as the text "null".
        playErrorTextView.text = String.format(msg, channelName)
    }

    private fun hidePlayErrorView() {
        Log.i(tag, "--- hidePlayErrorView --- currentPlayingChannel: $currentPlayingChannel")
        playErrorImageView.visibility = GONE
        playErrorTextView.visibility = GONE
        playErrorBackground.visibility = GONE
        playerViewBackground.visibility = VISIBLE   // show background
        // Shows the player container even while the static logo is up. showChannelStaticImage
        // hides the container again right after calling this.
        playerViewContainer.visibility = VISIBLE
    }

    private fun showLoadingIndicator() {
        Log.i(tag, "--- showLoadingIndicator --- currentPlayingChannel: $currentPlayingChannel")
        // The visibility check makes repeated calls harmless; the loading background always
        // follows the indicator.
        if (loadingIndicator.visibility != VISIBLE) {
            loadingIndicator.visibility = VISIBLE
            bgLoading.visibility = VISIBLE
        }
    }

    private fun hideLoadingIndicator() {
        Log.i(tag, "--- hideLoadingIndicator --- currentPlayingChannel: $currentPlayingChannel")
        if (loadingIndicator.visibility == VISIBLE) {
            loadingIndicator.visibility = GONE
            bgLoading.visibility = GONE
        }
    }

    fun showChannelStaticImage(channelId: String) {
        val prevChannelId = channelStaticIv.tag as? String
        Log.i(tag, "--- showChannelStaticImage --- channelStaticIv.visibility: ${channelStaticIv.visibility}, " +
                "prevChannelId: $prevChannelId, channelId: $channelId")
        // Reloads only if the logo is hidden or tagged with a different channel. For example, with
        // the logo visible and tagged "a", a call for "a" does nothing and a call for "b" reloads.
        // A visible logo with no tag is left as it is.
        if (channelStaticIv.visibility != VISIBLE || (null != prevChannelId  && prevChannelId != channelId)) {
            // get image url
            val channelIdResizeFormat = resources.getString(R.string.domain_change_resize_image)
            val currentLanguage =  CommonConstant.getCurrentLanguage()
            val channelImageUrl = channelImageUtils.getResizedChannelLogoUrl(channelId, channelIdResizeFormat, currentLanguage,
                    resources.getDimension(R.dimen.live_channel_frame_width).toInt(), resources.getDimension(R.dimen.live_channel_frame_height).toInt())
            PccwLogger.ii(tag, "--- showChannelStaticImage --- channelImageUrl: $channelImageUrl")
            // Whole hours since the epoch, used as the Glide signature so the cached logo is
            // fetched again when the hour changes. For example, 7,200,000 ms and 10,799,999 ms
            // both give 2.
            val time = System.currentTimeMillis() / 3600000 //set as cache 1 hour
            Glide.with(context)
                .load(channelImageUrl)
                .signature(ObjectKey(time))
                .transform(RoundedCorners(10))  //round corner
                .into(channelStaticIv)
            channelStaticIv.visibility = VISIBLE
            hideLoadingIndicator()  // hide loading indicator
            hidePlayErrorView()
            playerViewContainer.visibility = GONE
            // Tagged after loading so the next call can compare ids.
            channelStaticIv.tag = channelId // store channel id
        }
    }

    fun hideChannelStaticImage() {
        Log.i(tag, "--- hideChannelStaticImage ---")
        // Acts only when the logo is visible, bringing back the background and container; the tag
        // is left in place.
        if (channelStaticIv.visibility == VISIBLE) {
            channelStaticIv.visibility = GONE
            playerViewBackground.visibility = VISIBLE
            playerViewContainer.visibility = VISIBLE
        }
    }

    // Mark: similar to android task timer
    private val delayPlaybackRunnable: Runnable by lazy {
        // Reads toBePlayingChannel when it fires, so it starts the latest queued id. The id stays
        // queued, which makes startTheNextPlay go ahead, and processChannelState clears it when
        // that channel's state arrives.
        Runnable {
            Log.i(tag, "--- delay playback runnable --- toBePlayingChannel: $toBePlayingChannel")
            toBePlayingChannel?.run {
                startTheNextPlay(this)
            }
        }
    }

    // Mark: Rapid channel play workaround
    private val isPlayingNewChannel: AtomicBoolean by lazy {
        // Set by startTheNextPlay and cleared by processChannelState, onStop and release. While it
        // is set, playChannel queues requests and internalPlayChannel drops them.
        AtomicBoolean()
    }

    /**
     * False only from startTheNextPlay until onPlayerReadyForPlayback runs: on a terminal state, a
     * frame or event callback, an error, onStop or release.
     */
    var isReadyForPlayback = true
        private set

    // Channel play interval feature
    private var lastTimeOfChannelCheckedOut = 0L
    // Return the delay interval when the checkout comes within 500ms of the last one
    //     Otherwise, return -1 and update the last check time
    private fun checkIfChannelCheckoutTooFast(): Long {
        val now = System.currentTimeMillis()
        val channelCheckoutInterval = now - lastTimeOfChannelCheckedOut
        // A gap of 0 ms, or a negative gap if the clock went back, is not limited and resets the
        // timestamp. A delayed switch does not move the timestamp.
        if (1L <= channelCheckoutInterval && channelCheckoutInterval < 500L) {
            return 500L - channelCheckoutInterval
        }
        lastTimeOfChannelCheckedOut = now
        return -1L
    }

    private fun onPlayerReadyForPlayback() {
        // May run several times per switch, since the first-frame code, the prepared event and
        // errors each call it.
        isReadyForPlayback = true
        infoChangedListener?.onPlayerReadyForPlayback()
    }
}
