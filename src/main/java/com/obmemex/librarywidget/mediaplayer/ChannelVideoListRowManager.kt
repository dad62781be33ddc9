/*
 * Decides which one of several registered channel list rows shows a live video preview: the
 * focused row gets the stream and every other row is dimmed back to its static channel image.
 * Selection callbacks set the focused row and channel id, and left/right key events decide whether
 * that selection plays at once, waits for key-up, or waits through a 2-second delay. Playback runs
 * through playVideoOnCurrentFocusedListRow. It either streams right away or waits for the row's
 * player-ready callback, with an 8-second task as a fallback. Every delayed task is posted on one
 * main-looper handler with the task itself as token, so each can be cancelled alone, and a
 * 5-minute idle task stops whatever is still playing.
 */
package com.obmemex.librarywidget.mediaplayer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import com.obmemex.librarywidget.presenter.listrowpresenter.view.OnVideoListRowPlayerInfoChangedListener
import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Built by injection with no arguments; setContainerActivity should be called before playback,
 * since streaming hands rows the stored activity.
 */
class ChannelVideoListRowManager @Inject constructor() {

    private val TAG = "ChannelVideoManager"

    private val handler: EventHandler
    /**
     * Rows the manager resets and streams to; both register methods check contains first, so a row
     * appears at most once.
     */
    private val listRowObservedList: MutableList<VideoChannelListRowView> = mutableListOf()

    // List rows
    var currentFocusedListRow: VideoChannelListRowView? = null
        private set
    private var containerActivity: Activity? = null
    /**
     * Written only by onOtherTypeItemSelected and cleared by release.
     */
    private var lastFocusedListRow: VideoChannelListRowView? = null
    /**
     * Row last handed to streaming; cleared when it is torn down, on idle timeout, on a see-all
     * selection and by release.
     */
    var currentPlayingListRow: VideoChannelListRowView? = null
    /**
     * Set only when the focused row is already the playing row but its player is not ready;
     * playWaitingListRow proceeds only while this is non-null, then streams currentFocusedListRow.
     */
    private var liveFrameWaitingListRow: VideoChannelListRowView? = null
    /**
     * Row selected while a key was held or a selection delay was pending; non-null tells key-up
     * and the delay task that a playback is still owed.
     */
    private var toBePlayedListRow: VideoChannelListRowView? = null

    // Runnable
    private var playVideoIdleTask: PlayVideoIdleTask? = null
    private var keyLongPressTask: OnKeyLongPressTask? = null
    private var delaySelectionPlaybackTask: DelayPlaybackAfterSelectedTask? = null
    private var waitingPlaybackTask: PreviewWindowWaitingPlaybackTask? = null

    /**
     * True from the moment the idle task is posted until it runs; freezeChannelListRows uses it to
     * choose between pausing with a fresh countdown and pausePlayerOrShowStaticImage.
     */
    private var isIdleTaskScheduled = false

    var currentChannelId: String? = null
    var lastChannelId: String? = null
        private set
    /**
     * elapsedRealtime of the last left/right ACTION_DOWN, reset to 0 on ACTION_UP; a non-zero
     * value defers selections.
     */
    private var keyDownStartTime: Long = 0L
    /**
     * True from a short key press until the 2-second delay task runs or a list of rows is
     * registered.
     */
    private var waitingForSelectionDelay = false

    init {
        // Main looper, so every posted task and deferred reset runs on the UI thread.
        handler = EventHandler(Looper.getMainLooper(), this)
    }

    fun setContainerActivity(activity: Activity?) {
        this.containerActivity = activity
    }

    /**
     * One listener instance, created on first use, is attached to every row the manager starts.
     */
    private val listRowPlayerInfoChangedListener: OnVideoListRowPlayerInfoChangedListener by lazy {
        object : OnVideoListRowPlayerInfoChangedListener {
            override fun onPlayerReadyForPlayback(listRow: VideoChannelListRowView) {
                Log.i(TAG, "--- onPlayerReadyForPlayback --- currentChannelId: $currentChannelId")
                // The player is ready, so the 8-second fallback is cancelled and the waiting row
                // streams now; if no row is waiting, playWaitingListRow does nothing.
                stopPwWaitingPlaybackTask()
                playWaitingListRow()
            }

            override fun onFirstFrameDisplayed(listRow: VideoChannelListRowView) {
                Log.i(TAG, "--- onFirstFrameDisplayed ---")
                // A frame from the playing row while a channel row is focused is expected; a frame
                // from any other row, or after focus left the channels, is stale playback, so that
                // row is torn down.
                if (currentFocusedListRow != null && currentPlayingListRow != null && listRow == currentPlayingListRow) {
                    // do nothing
                } else {
                    Log.i(TAG, "--- onFirstFrameDisplayed --- release preview window and show channel image")
                    listRow.dimPreviewWindow()
                    listRow.cancelLifecycleEvent()
                    listRow.setOnPlayerInfoChangedListener(null)
                    listRow.stopPlayerAndShowStaticImage(null)
                    listRow.setActivity(null)
                }
            }
        }
    }

    /**
     * Tears down the playing row and drops every pending task and posted reset; currentChannelId,
     * toBePlayedListRow and the key state are left as they are.
     */
    fun release() {
        currentPlayingListRow?.let {
            it.dimPreviewWindow()
            it.cancelLifecycleEvent()
            it.setOnPlayerInfoChangedListener(null)
            it.stopPlayerAndShowStaticImage(null)
            it.setActivity(null)
            currentPlayingListRow = null
        }
        // A null token removes every callback and message on this handler, whatever token it was
        // posted with.
        handler.removeCallbacksAndMessages(null)
        listRowObservedList.clear()
        containerActivity = null
        currentFocusedListRow = null
        lastFocusedListRow = null
        playVideoIdleTask = null
    }

    fun registerListRow(listRow: VideoChannelListRowView) {
        Log.i(TAG, "--- registerListRow ---")
        if (!listRowObservedList.contains(listRow)) {
            listRowObservedList.add(listRow)
        }
    }

    /**
     * Adds only rows not yet observed; a null list changes nothing. Clearing
     * waitingForSelectionDelay lets the next selection play at once even though a posted delay
     * task may still run.
     */
    fun registerListRow(listRowList: List<VideoChannelListRowView>?) {
        Log.i(TAG, "--- registerListRowList ---")
        listRowList?.let {
            val filteredList = it.filter { listRow ->
                !listRowObservedList.contains(listRow)
            }
            Log.i(TAG, "register ListRow list: $filteredList, current listRowObservedList: $listRowObservedList")
            listRowObservedList.addAll(filteredList)
            waitingForSelectionDelay = false
        }
    }

    fun unregisterListRow(listRow: VideoChannelListRowView) {
        Log.i(TAG, "--- unregisterListRow ---")
        // remove returns false for a row that was never registered, so only observed rows are torn
        // down.
        if (listRowObservedList.remove(listRow)) {
            listRow.dimPreviewWindow()
            listRow.cancelLifecycleEvent()
            listRow.setOnPlayerInfoChangedListener(null)
            listRow.stopPlayerAndShowStaticImage(null)
            listRow.setActivity(null)
        }
    }

    fun onChannelItemSelected(listRow: VideoChannelListRowView, channelId: String?) {
        Log.i(TAG, "--- onChannelItemSelected --- channelId: $channelId, currentChannelId: $currentChannelId, keyDownStartTime: $keyDownStartTime, waitingForSelectionDelay: $waitingForSelectionDelay")

        // If channelId is blank, try to fall back to firstItemChannelId from the given list row
        val effectiveChannelId = if (channelId.isNullOrBlank()) {
            val fallbackChannelId = listRow.firstItemChannelId
            if (fallbackChannelId.isNullOrBlank()) {
                Log.w(TAG, "--- onChannelItemSelected --- Both channelId and firstItemChannelId are empty")
                return
            }
            fallbackChannelId
        } else {
            channelId
        }

        currentChannelId = effectiveChannelId
        currentFocusedListRow = listRow
        lastChannelId = effectiveChannelId
        // Plays only when no left/right key is held and no 2-second delay is pending. Otherwise
        // the row is recorded and brightened, and it starts on key-up or when the delay task runs.
        if (keyDownStartTime <= 0L && !waitingForSelectionDelay) {
            playSelectedChannelItem()

        } else {
            Log.i(TAG, "--- onChannelItemSelected --- skip action --- keyDownStartTime: $keyDownStartTime")
            toBePlayedListRow = listRow
            listRow.brightenPreviewWindow()
        }
    }

    /**
     * Focus moved to a non-channel item: the current channel is remembered, focus and any pending
     * selection are cleared, and the playing row is torn down.
     */
    fun onOtherTypeItemSelected() {
        Log.i(TAG, "--- onOtherTypeItemSelected --- currentChannelId: $currentChannelId")
        val channelId = currentChannelId
        this.lastFocusedListRow = currentFocusedListRow
        lastChannelId = channelId
        currentFocusedListRow = null
        currentChannelId = null
        toBePlayedListRow = null
        // channelId was read before currentChannelId was cleared, so the static image shown is for
        // the channel just left.
        releasePlayingAndShowStaticImage(channelId)
        stopKeyLongPressHandling()
    }

    /**
     * Records focus like a normal selection but never starts playback.
     */
    fun onChannelRailSeeAllItemSelected(listRow: VideoChannelListRowView, channelId: String?) {
        Log.i(TAG, "--- onChannelRailSeeAllItemSelected --- channelId: $channelId, currentChannelId: $currentChannelId")

        // If channelId is blank, try to fall back to firstItemChannelId from the current list row
        val effectiveChannelId = if (channelId.isNullOrBlank()) {
            val fallbackChannelId = listRow.firstItemChannelId
            if (fallbackChannelId.isNullOrBlank()) {
                Log.w(TAG, "--- onChannelRailSeeAllItemSelected --- Both channelId and firstItemChannelId are empty")
                return
            }
            fallbackChannelId
        } else {
            channelId
        }

        currentChannelId = effectiveChannelId
        currentFocusedListRow = listRow
        lastChannelId = effectiveChannelId
        // Release the currently playing list row and show its static image
        currentPlayingListRow?.let {
            it.dimPreviewWindow()
            it.cancelLifecycleEvent()
            it.setOnPlayerInfoChangedListener(null)
            it.stopPlayerAndShowStaticImage(effectiveChannelId)
            it.setActivity(null)
        }
        currentPlayingListRow = null
        listRow.showChannelStaticImage(effectiveChannelId)
        // Cancelling the 8-second wait and clearing liveFrameWaitingListRow means a late
        // player-ready callback finds nothing waiting and starts no stream.
        stopPwWaitingPlaybackTask()
        liveFrameWaitingListRow = null
        stopKeyLongPressHandling()
    }

    /**
     * Example: down at 10,000 ms and up at 10,150 ms gives 150 < 300, a short press, so a 2-second
     * delay starts. Up at 10,500 ms gives 500, a long hold, and a selection recorded during the
     * hold plays now. An ACTION_UP with no recorded down compares against 0 and takes the
     * long-hold branch.
     */
    fun onLeftOrRightKeyEventChanged(action: Int) {
        val time = SystemClock.elapsedRealtime()
        Log.i(TAG, "--- onLeftOrRightKeyEventChanged --- action: $action, time: $time")
        if (KeyEvent.ACTION_DOWN == action) {
            this.keyDownStartTime = time

        } else if (KeyEvent.ACTION_UP == action) {
            if ((time - keyDownStartTime) < 300) {
                keyDownStartTime = 0L
                startDelayPlaybackAfterSelectedTask()

            } else {
                keyDownStartTime = 0L
                if (toBePlayedListRow != null) {
                    stopKeyLongPressHandling()
                    playSelectedChannelItem()
                }
            }
        }
    }

    /**
     * Cancels first so only one copy is pending; the task reposts itself every 300 ms while
     * keyDownStartTime is non-zero and plays the selection once it is 0.
     */
    private fun startKeyLongPressHandling() {
        stopKeyLongPressHandling()
        val task = keyLongPressTask
        if (task != null) {
            handler.postDelayed(task, task, 300)
        } else {
            keyLongPressTask = OnKeyLongPressTask(this).also {
                handler.postDelayed(it, it, 300)
            }
        }
    }

    private fun stopKeyLongPressHandling() {
        keyLongPressTask?.let {
            handler.removeCallbacksAndMessages(it)
        }
    }

    /**
     * Starts the focused row, then resets rows that are not playing video and are neither the
     * playing nor the focused row. Rows still reporting playback are left alone.
     */
    private fun playSelectedChannelItem() {
        Log.i(TAG, "--- playSelectedChannelItem --- currentChannelId: $currentChannelId")
        playVideoOnCurrentFocusedListRow()
        for (listRow in listRowObservedList) {
            if (!listRow.isVideoPlaying()
                && listRow != currentPlayingListRow
                && listRow != currentFocusedListRow
            ) {
                listRow.cancelLifecycleEvent()
                listRow.dimPreviewWindow()
                listRow.showChannelStaticImage()
                listRow.setActivity(null)
            }
        }
    }

    /**
     * The playing row is torn down at once; resetting the other rows and clearing
     * currentPlayingListRow happen in a posted runnable, whose loop skips whatever row is playing
     * when it runs.
     */
    private fun releasePlayingAndShowStaticImage(channelId: String?) {
        Log.i(TAG, "--- releasePlayingAndShowStaticImage ---")
        currentPlayingListRow?.let {
            it.dimPreviewWindow()
            it.cancelLifecycleEvent()
            it.setOnPlayerInfoChangedListener(null)
            it.stopPlayerAndShowStaticImage(channelId)
            it.setActivity(null)
        }
        handler.post(Runnable {
            for (listRow in listRowObservedList) {
                if (listRow != currentPlayingListRow) {
                    listRow.cancelLifecycleEvent()
                    listRow.dimPreviewWindow()
                    listRow.showChannelStaticImage()
                    listRow.setActivity(null)
                }
            }
            currentPlayingListRow = null
        })
    }

    /**
     * Four cases. 1: another row is playing, so its player is released and it shows its image. 2:
     * the focused row is playing and ready, so it restreams. 3: the focused row is playing but not
     * ready, so it waits. 4: nothing is playing.
     */
    private fun playVideoOnCurrentFocusedListRow() {
        Log.i(TAG, "--- playVideoOnCurrentFocusedListRow ---")
        // Cleared first, so a pending selection counts as handled even when no row is focused.
        toBePlayedListRow = null
        if (currentFocusedListRow != null) {
            when {
                currentPlayingListRow != null -> {
                    if (currentPlayingListRow != currentFocusedListRow) {
                        Log.i(TAG, "--- playVideoOnCurrentFocusedListRow --- case 1")
                        currentPlayingListRow?.apply {
                            setOnPlayerInfoChangedListener(null)
                            releasePlayer()
                            cancelLifecycleEvent()
                            setActivity(null)
                        }
                        currentFocusedListRow?.apply {
                            observeLifecycleEvent()
                            setOnPlayerInfoChangedListener(listRowPlayerInfoChangedListener)
                        }
                        currentPlayingListRow?.let {
                            it.dimPreviewWindow()
                            it.showChannelStaticImage()
                        }
                    } else {
                        currentFocusedListRow?.apply {
                            setOnPlayerInfoChangedListener(listRowPlayerInfoChangedListener)
                            if (!isPlayerReadyForPlayback()) {
                                Log.i(TAG, "--- playVideoOnCurrentFocusedListRow --- case 3")
                                liveFrameWaitingListRow = this
                                startPwWaitingPlaybackTask()
                                // Case 3 returns before streaming; playback resumes through
                                // onPlayerReadyForPlayback or after the 8-second fallback.
                                return
                            } else {
                                Log.i(TAG, "--- playVideoOnCurrentFocusedListRow --- case 2")
                                observeLifecycleEvent()
                            }
                        }
                    }
                }

                else -> {
                    Log.i(TAG, "--- playVideoOnCurrentFocusedListRow --- case 4")
                    currentFocusedListRow?.apply {
                        observeLifecycleEvent()
                        setOnPlayerInfoChangedListener(listRowPlayerInfoChangedListener)
                    }
                }
            }

            // The !! holds because focus was checked non-null above and no branch clears it.
            startStreamingWithMultiplyFilterMask(currentFocusedListRow!!)
            currentPlayingListRow = currentFocusedListRow
            // Each start restarts the 5-minute idle countdown.
            startVideoPlayingIdleHandling()
        }
    }

    /**
     * Called by the player-ready callback and the 8-second task. It streams the focused row, not
     * the stored waiting row, and with no focus it only clears the waiting state.
     */
    fun playWaitingListRow() {
        Log.i(TAG, "--- playWaitingListRow --- liveFrameWaitingListRow: $liveFrameWaitingListRow")
        liveFrameWaitingListRow?.let {
            currentFocusedListRow?.apply {
                observeLifecycleEvent()
                startStreamingWithMultiplyFilterMask(this)
                currentPlayingListRow = this
                startVideoPlayingIdleHandling()
            }
            liveFrameWaitingListRow = null
        }
    }

    /**
     * 8000 ms fallback; any earlier copy is cancelled so one wait is pending.
     */
    private fun startPwWaitingPlaybackTask() {
        stopPwWaitingPlaybackTask()
        val task = waitingPlaybackTask
        if (task != null) {
            handler.postDelayed(task, task, 8000L)
        } else {
            waitingPlaybackTask = PreviewWindowWaitingPlaybackTask(this).also {
                handler.postDelayed(it, it, 8000L)
            }
        }
    }

    fun stopPwWaitingPlaybackTask() {
        waitingPlaybackTask?.let {
            handler.removeCallbacksAndMessages(it)
        }
    }

    private fun playDelayedSelectionListRow() {
        Log.i(TAG, "--- playDelayedSelectionListRow --- toBePlayedListRow: $toBePlayedListRow")
        waitingForSelectionDelay = false
        // Nothing was selected during the delay, so every row except the playing one is reset to
        // its static image. The playing row stays tracked for its idle timeout and the next release.
        if (toBePlayedListRow != null) {
            playSelectedChannelItem()
        } else {
            handler.post(Runnable {
                for (listRow in listRowObservedList) {
                    if (listRow != currentPlayingListRow) {
                        listRow.cancelLifecycleEvent()
                        listRow.dimPreviewWindow()
                        listRow.showChannelStaticImage()
                        listRow.setActivity(null)
                    }
                }
            })
        }
    }

    /**
     * The flag is set before posting, so selections in the next 2 seconds are deferred. The
     * 8-second wait is cancelled too, so a waiting row then starts only through its player-ready
     * callback.
     */
    private fun startDelayPlaybackAfterSelectedTask() {
        waitingForSelectionDelay = true
        stopDelayPlaybackAfterSelectedTask()
        stopPwWaitingPlaybackTask()
        val task = delaySelectionPlaybackTask
        if (task != null) {
            handler.postDelayed(task, task, 2_000L)
        } else {
            delaySelectionPlaybackTask = DelayPlaybackAfterSelectedTask(this).also {
                handler.postDelayed(it, it, 2_000L)
            }
        }
    }

    private fun stopDelayPlaybackAfterSelectedTask() {
        delaySelectionPlaybackTask?.let {
            handler.removeCallbacksAndMessages(it)
        }
    }

    /**
     * The playing row is dimmed. With an idle countdown pending, playing video is paused and the
     * countdown restarts; otherwise the row pauses or shows its image. Every other row is reset.
     */
    private fun freezeChannelListRows() {
        Log.i(TAG, "--- freezeChannelListRows ---")
        currentPlayingListRow?.let {
            it.dimPreviewWindow()
            if (isIdleTaskScheduled) {
                if (it.isVideoPlaying()) {
                    it.pausePlayer()
                    startVideoPlayingIdleHandling()
                }
            } else {
                it.pausePlayerOrShowStaticImage()
            }
        }
        for (listRow in listRowObservedList) {
            if (listRow != currentPlayingListRow) {
                listRow.cancelLifecycleEvent()
                listRow.dimPreviewWindow()
                listRow.showChannelStaticImage()
                listRow.setActivity(null)
            }
        }
    }

    /**
     * 300000 ms is 5 minutes; the flag is set after posting and cleared only when the task runs.
     */
    private fun startVideoPlayingIdleHandling() {
        stopVideoPlayingIdleHandling()
        val task = playVideoIdleTask
        if (task != null) {
            handler.postDelayed(task, task, 300000L)
        } else {
            playVideoIdleTask = PlayVideoIdleTask(this).also {
                handler.postDelayed(it, it, 300000L)
            }
        }
        isIdleTaskScheduled = true
    }

    private fun stopVideoPlayingIdleHandling() {
        playVideoIdleTask?.let {
            handler.removeCallbacksAndMessages(it)
        }
    }

    private fun startStreamingWithMultiplyFilterMask(
        listRow: VideoChannelListRowView
    ) {
        Log.i(TAG, "--- startStreamingWithMultiplyFilterMask --- currentChannelId: $currentChannelId")
        // With no channel id the row gets neither activity nor stream, but callers still mark it
        // as playing.
        currentChannelId?.let { channelId ->
            listRow.setActivity(containerActivity)
            listRow.startStreamingWithMultiplyFilterMask(channelId)
        } ?: run {
            Log.w(TAG, "--- startStreamingWithMultiplyFilterMask --- currentChannelId is empty")
        }
    }

    /**
     * Holds the manager weakly so a pending task does not keep it alive; while a key is down it
     * reposts itself, otherwise it plays the selection.
     */
    private class OnKeyLongPressTask(subject: ChannelVideoListRowManager) : Runnable {
        private val TAG = "ChannelVideoManager"
        private var subjectRef: WeakReference<ChannelVideoListRowManager> = WeakReference(subject)

        override fun run() {
            Log.i(TAG, "--- OnKeyLongPressTask:run ---")
            subjectRef.get()?. let {
                if (it.keyDownStartTime > 0L) {
                    it.startKeyLongPressHandling()
                } else {
                    it.playSelectedChannelItem()
                }
            }
        }
    }

    private class EventHandler(looper: Looper, subject: ChannelVideoListRowManager) : Handler(looper) {
        private var subjectRef: WeakReference<ChannelVideoListRowManager> = WeakReference(subject)
    }

    /**
     * After 5 minutes of playback it marks the row as timed out, stops it to its static image and
     * clears the playing row.
     */
    private class PlayVideoIdleTask(subject: ChannelVideoListRowManager) : Runnable {
        private val TAG = "ChannelVideoManager"
        private var subjectRef: WeakReference<ChannelVideoListRowManager> = WeakReference(subject)

        override fun run() {
            Log.i(TAG, "--- PlayVideoIdleTask:run ---")
            subjectRef.get()?. let { manager ->
                manager.isIdleTaskScheduled = false
                manager.currentPlayingListRow?.let { listRow ->
                    listRow.isPlayingTimeout = true
                    listRow.cancelLifecycleEvent()
                    listRow.stopPlayerAndShowStaticImage(null)
                    manager.currentPlayingListRow = null
                }
            } ?: run {
                Log.w(TAG, "--- PlayVideoIdleTask:run --- There is no subject reference")
            }
        }
    }

    /**
     * Runs 8 seconds after a wait began, starting the waiting row even if its player never
     * reported ready.
     */
    private class PreviewWindowWaitingPlaybackTask(subject: ChannelVideoListRowManager) : Runnable {
        private val TAG = "ChannelVideoManager"
        private var subjectRef: WeakReference<ChannelVideoListRowManager> = WeakReference(subject)

        override fun run() {
            Log.i(TAG, "--- PreviewWindowWaitingPlaybackTask:run ---")
            subjectRef.get()?. let {
                it.playWaitingListRow()
            }
        }
    }

    /**
     * Runs 2 seconds after a short key press and plays any selection recorded meanwhile.
     */
    private class DelayPlaybackAfterSelectedTask(subject: ChannelVideoListRowManager) : Runnable {
        private val TAG = "ChannelVideoManager"
        private var subjectRef: WeakReference<ChannelVideoListRowManager> = WeakReference(subject)

        override fun run() {
            Log.i(TAG, "--- DelayPlaybackAfterSelectedTask:run ---")
            subjectRef.get()?. let {
                it.playDelayedSelectionListRow()
            }
        }
    }
}
