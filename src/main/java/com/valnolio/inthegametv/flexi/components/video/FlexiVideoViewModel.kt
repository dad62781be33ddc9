/*
 * Decides whether an element plays as a video or as a frame sequence, loads frames through a
 * resolver and cycles them on a dedicated thread, and sends each video tracking event at most
 * once. `init` must run first because the other methods read the `lateinit` model. The loading job
 * appends frames to `allFrames`. `startRotatingFrames` copies that list into `framesQueue` and
 * publishes each frame to `currentFrame`. Both lists are locked because loading and rotation run
 * on different threads, and `release` cancels both jobs and empties the lists.
 */
package com.valnolio.inthegametv.flexi.components.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleCoroutineScope
import com.valnolio.inthegametv.flexi.FlexiFrameResolver
import com.valnolio.inthegametv.flexi.FlexiFrameResolver.BitmapItem
import com.valnolio.inthegametv.flexi.data.NetworkCallExecutorImpl
import com.valnolio.inthegametv.flexi.domain.FlexiAnalyticsImpl
import com.valnolio.inthegametv.flexi.domain.IFlexiAnalytics
import com.valnolio.inthegametv.flexi.domain.model.FlexiElement
import com.valnolio.inthegametv.flexi.domain.model.FlexiVideoAnalytics.FlexiVideoEvent
import com.valnolio.inthegametv.flexi.domain.model.FlexiVideoMetadata
import com.valnolio.inthegametv.utils.Logger
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToLong

class FlexiVideoViewModel(
  private val context: Context,
  private val lifecycleScope: LifecycleCoroutineScope
) {

  enum class VideoState { PLAYING, NOT_PLAYING }
  enum class Mode { VIDEO, FRAMES }

  /**
   * These are set by `init`; while `manifestScope` or `resolver` is null, `initFrameResolver`
   * launches nothing and loads nothing.
   */
  private var manifestScope: CoroutineScope? = null
  private var resolver: FlexiFrameResolver? = null
  private var frameLoadingJob: Job? = null
  private var frameRotatingJob: Job? = null

  private val videoEventScheduler = Handler(Looper.getMainLooper())
  /**
   * Events are added here and never removed, so each event is emitted at most once for the
   * lifetime of this instance.
   */
  private val sentEvents = ArrayList<FlexiVideoEvent>()

  lateinit var model: FlexiElement
  /**
   * This reads `model`, so it throws if accessed before `init`.
   */
  val requiredSoundLevel: Float get() = model.getSoundAsFloat()

  private val flexiAnalytics: IFlexiAnalytics = FlexiAnalyticsImpl(NetworkCallExecutorImpl())

  // Dedicated thread for frame rotation
  private val executor: ExecutorService = Executors.newSingleThreadExecutor()
  /**
   * The dispatcher has a single thread, so rotation work never runs on two threads at once.
   */
  private val rotateDispatcher = executor.asCoroutineDispatcher()

  private val _currentFrame = MutableStateFlow<BitmapItem?>(null)
  val currentFrame = _currentFrame.asStateFlow()
  private val _isFramesReady = MutableStateFlow(false)
  val isFramesReady = _isFramesReady.asStateFlow()
  private val _isFramesFinished = MutableStateFlow(false)
  val isFramesFinished = _isFramesFinished.asStateFlow()
  private val _isFramesInError = MutableStateFlow(false)
  val isFramesInError = _isFramesInError.asStateFlow()

  private var _mode: Mode = Mode.VIDEO
  val mode get() = _mode

  // mutable list of all frames
  private val allFrames = arrayListOf<BitmapItem>()

  // frames left to show in the current rotation
  private val framesQueue = arrayListOf<BitmapItem>()

  /**
   * This is a no-op until `init` supplies the delegate.
   */
  private var onCancelTimeoutDelegate = {}

  // ==== external calls

  fun init(
    flexiElement: FlexiElement,
    manifestScope: CoroutineScope,
    flexiFrameResolver: FlexiFrameResolver,
    onCancelTimeoutDelegate: () -> Unit
  ) {
    this.resolver = flexiFrameResolver
    this.manifestScope = manifestScope
    this.onCancelTimeoutDelegate = onCancelTimeoutDelegate
    this.model = flexiElement

    // Frames mode is chosen when frames are enabled or the URL's last path segment ends in .mov,
    // case-insensitively; for example, ".../clip.MOV" selects FRAMES. A null value is parsed as an
    // empty string, which gives no segment.
    val mov = flexiElement.frames?.enabled == true || Uri.parse(flexiElement.value ?: "")
      .lastPathSegment
      .orEmpty()
      .endsWith(".mov", ignoreCase = true)
    if (!mov) { // mode video
      _mode = Mode.VIDEO
      return
    }
    // mode frames
    _mode = Mode.FRAMES
    initFrameResolver()
  }

  fun onShown() {
    sendEvent(FlexiVideoEvent.IMPRESSION)
  }

  fun onFirstFrameShown() {
    _isFramesReady.value = true
  }

  fun initFrameResolver() {
    // The delegate runs only when `loop` is exactly false; a null `loop` skips it.
    if (model.loop == false) {
      onCancelTimeoutDelegate.invoke()
    }
    this._mode = Mode.FRAMES
    // Any earlier load is cancelled before a new one starts, but frames it already added stay in
    // `allFrames`.
    frameLoadingJob?.cancel()
    try {
      frameLoadingJob = manifestScope?.launch {
        if (!isActive) return@launch
        resolver?.resolve(
          model.value!!,
          model.frames ?: FlexiVideoMetadata.DEFAULT,
          model.lastModified,
          90,
          model.manifest
        )
          ?.catch {
            // On failure, ready is set alongside error, so observers waiting for readiness are not
            // left waiting.
            _isFramesInError.value = true
            Logger.e(this@FlexiVideoViewModel.javaClass.simpleName, "FlexiView -> initFrameResolver: catch")
            _isFramesReady.value = true
          }
          ?.onEach {
            // The lock is needed because the rotation coroutine reads this list from another
            // thread.
            synchronized(allFrames) { allFrames.add(it) }
          }
          ?.launchIn(this)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun startRotatingFrames() {
    frameRotatingJob?.cancel()
    try {
      frameRotatingJob = lifecycleScope.launch(rotateDispatcher) {
        synchronized(framesQueue) {
          // The queue is a snapshot taken when rotation starts; frames that arrive later are not
          // shown in this run. Locks are taken in the order `framesQueue` then `allFrames`.
          framesQueue.clear()
          synchronized(allFrames) { framesQueue.addAll(allFrames) }
        }
        while (this.isActive) {
          val frame = synchronized(framesQueue) { framesQueue.getOrNull(0) }
          // A frame without bitmap data is published and dropped at once, with no delay.
          if (frame != null && frame.bitmapData == null) {
            synchronized(framesQueue) { if (framesQueue.isNotEmpty()) framesQueue.removeAt(0) }
            _currentFrame.value = frame
            continue
          }

          if (frame != null) {
            synchronized(framesQueue) { if (framesQueue.isNotEmpty()) framesQueue.removeAt(0) }
            _currentFrame.value = frame
            Logger.d(
              this@FlexiVideoViewModel.javaClass.simpleName,
              "rotate frames: produce frame $frame"
            )
            // The next frame is shown only after this frame's duration has passed.
            delay(frame.duration)
            continue
          }

          // Once the queue is empty, nothing refills it, so the loop waits in 100 ms steps until
          // the job is cancelled.
          delay(100)
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } catch (e: OutOfMemoryError) {
      e.printStackTrace()
    }
  }

  fun onFrameDisplayed(index: Int, count: Int) {
    // Thresholds use integer division. For example, with count 8, index 2 gives 25 (first
    // quartile) and index 4 gives 50 (midpoint); lower thresholds already sent are skipped by
    // `sendEvent`.
    _isFramesFinished.value = index == count - 1

    // Impression : onShown
    // Start : index == 0
    // First Quartile : index / count = 25%
    // Mid Point : index / count = 50%
    // Third Quartile : index / count = 75%
    // Complete : index == count - 1
    if (index == 0) sendEvent(FlexiVideoEvent.START)
    if (index > 0 && count > 0 && (index * 100 / count) >= 25)
      sendEvent(FlexiVideoEvent.FIRST_QUARTILE)
    if (index > 0 && count > 0 && (index * 100 / count) >= 50)
      sendEvent(FlexiVideoEvent.MIDPOINT)
    if (index > 0 && count > 0 && (index * 100 / count) >= 75)
      sendEvent(FlexiVideoEvent.THIRD_QUARTILE)
    if (index == count - 1)
      sendEvent(FlexiVideoEvent.COMPLETE)
  }

  fun onVideoStateChanged(videoState: VideoState, position: Long, duration: Long) {
    // cancel previously scheduled events
    videoEventScheduler.removeCallbacksAndMessages(null)

    // schedule new events on start playing
    if (videoState == VideoState.PLAYING) {
      // send start or complete
      if (position == 0L) {
        sendEvent(FlexiVideoEvent.START)
      } else if (position >= duration && duration > 0L) {
        sendEvent(FlexiVideoEvent.COMPLETE)
      }

      // schedule remaining tracking events
      scheduleEvent(FlexiVideoEvent.FIRST_QUARTILE, .25f, position, duration)
      scheduleEvent(FlexiVideoEvent.MIDPOINT, .50f, position, duration)
      scheduleEvent(FlexiVideoEvent.THIRD_QUARTILE, .75f, position, duration)
      scheduleEvent(FlexiVideoEvent.COMPLETE, 1f, position, duration)
    }
    else if (position >= duration && duration > 0L) {
      sendEvent(FlexiVideoEvent.COMPLETE)
    }
  }

  fun release() {
    Logger.d(this.javaClass.simpleName, "release")
    frameLoadingJob?.cancel()
    frameRotatingJob?.cancel()
    synchronized(allFrames) { allFrames.clear() }
    synchronized(framesQueue) { framesQueue.clear() }
    // Shutting the executor down ends the rotation thread.
    executor.shutdownNow()
  }

  // ==== internal fun

  private fun scheduleEvent(
    flexiVideoEvent: FlexiVideoEvent,
    percentile: Float,
    position: Long,
    duration: Long
  ) {
    // This check avoids scheduling events that were already sent; `sendEvent` checks again when
    // the callback fires.
    if (!sentEvents.contains(flexiVideoEvent)) {
      videoEventScheduler.postDelayed({
        Logger.d(
          this@FlexiVideoViewModel.javaClass.simpleName,
          "scheduleEvent execute ${flexiVideoEvent} $percentile"
        )
        sendEvent(flexiVideoEvent)
      }, (duration * percentile - position).roundToLong())
    }
  }

  private fun sendEvent(flexiVideoEvent: FlexiVideoEvent) {
    if (!sentEvents.contains(flexiVideoEvent)) {
      sentEvents.add(flexiVideoEvent)
      // Each emission runs in a new main-thread scope that is not tied to `lifecycleScope`. It
      // requires `model.videoAnalytics` to be non-null.
      CoroutineScope(Dispatchers.Main).launch {
        flexiAnalytics.emit(
          model.videoAnalytics!!.toFlexiAnalyticsEvent(flexiVideoEvent)
        )
      }
    }
  }
}
