/*
 * Slides a two-panel live-camera picker (a vertical camera list plus a station map) in and out
 * over a host screen in response to D-pad keys. A three-state mode in mCurrentMode (none, half,
 * full) decides which translations slideIn and slideOut animate, using panel widths measured after
 * layout. The first slide-in starts collecting the view model's channel results, which fill the
 * list, preload map images with Glide and link list selection to map updates. Key events from the
 * list presenter call back into slideIn, slideOut and selection logging. The host learns of camera
 * picks and of a full exit through LandingActivityDelegate, and time spent on each screen is
 * measured with PageTimeTracker and logged.
 */
package com.obmemex.nowtv.feature.cameramap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.obmemex.common.logevent.DataLogging
import com.obmemex.common.logevent.PageViewHelper
import com.obmemex.common.model.NPXCatalogResult
import com.obmemex.common.model.vo.LiveCameraVO
import com.obmemex.common.util.ApiUrlBase
import com.obmemex.common.utils.PageTimeTracker
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.ToastUtils
import com.obmemex.librarybase.utils.withAnimators
import com.obmemex.nowtv.feature.cameramap.adapter.LiveCamsPresenter
import com.obmemex.nowtv.feature.cameramap.adapter.listener.OnLiveCamsKeyEventListener
import com.obmemex.nowtv.feature.cameramap.models.CameraMapDisplayMode
import com.obmemex.nowtv.feature.cameramap.models.CameraMapDisplayMode.MODE_FULL
import com.obmemex.nowtv.feature.cameramap.models.CameraMapDisplayMode.MODE_HALF
import com.obmemex.nowtv.feature.cameramap.models.CameraMapDisplayMode.MODE_NONE
import com.obmemex.nowtv.feature.cameramap.models.CameraMapPosition
import com.obmemex.nowtv.feature.databinding.FragmentCameraMapBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CameraMapFragment : Hilt_CameraMapFragment() {

    @Inject
    lateinit var apiUrlBase: ApiUrlBase
    //mScreenId -> empty until set, then 'moreCams' or 'moreCamsFull'
    private var mScreenId: String = ""
    private var _viewBinding: FragmentCameraMapBinding? = null
    private var mLiveCamsPresenter: LiveCamsPresenter? = null
    /**
     * Measured panel widths in pixels; both stay 0 until the post in onViewCreated runs, so any
     * translation computed before then moves nothing.
     */
    private var mCamsListWidth: Float = 0f

    private var mCamsMapWidth: Float = 0f
    /**
     * Written by the list's selection listener; read when logging entry to full mode and when
     * logging up/down key events.
     */
    internal var mCurrentSelectedLiveCamera: LiveCameraVO? = null
    /**
     * slideIn steps NONE to HALF to FULL and slideOut steps FULL to HALF to NONE; both switch the
     * mode as soon as the animation starts, not when it ends.
     */
    private var mCurrentMode: CameraMapDisplayMode = CameraMapDisplayMode.MODE_NONE
    private var mChannelId: String? = null

    /**
     * Stays null until a slide-out from half mode records which key closed the view; onDestroy
     * maps true to KEY_BACK and false to KEY_LEFT, and null falls back to KEY_SELECT in
     * logSelectionAction.
     */
    private var isPressBackKey : Boolean? = null

    var landingActivityDelegate: LandingActivityDelegate? = null
    internal val viewModel: CameraMapViewModel by viewModels()
    /**
     * Throws IllegalStateException outside the span from onCreateView to onDestroyView, so
     * animation end actions and delayed callbacks that reach it after the view is destroyed will
     * throw.
     */
    internal val viewBinding get() = checkNotNull(_viewBinding)

    /**
     * Set true while the full-to-half animation runs, so a half-to-none slide-out started in that
     * window uses 150 ms instead of 1000 ms.
     */
    private var isSlidingOutFromFull: Boolean = false

    /**
     * Kept so a later half-to-none slide-out can cancel it; cancelling still runs its
     * onAnimationEnd, which resets isSlidingOutFromFull and logs the full-mode duration.
     */
    private var mSlideOutFromFullAnimator: AnimatorSet? = null

    override fun onStart() {
        PageTimeTracker.startTrack("moreCams")
        super.onStart()
    }

    override fun onDestroy() {
        // endAndResetTrack yields the elapsed time, and only positive values are logged; the event
        // is sent only when mScreenId is already non-blank.
        PageTimeTracker.endAndResetTrack("moreCams")?.takeIf { it > 0 }?.let {
            val logName = "moreCams"
            mutableMapOf("lbl" to logName, "duration" to it.toString())
                .also { logSelectionAction(it, rcuKey = isPressBackKey?.let { if(it){ "KEY_BACK" }else{ "KEY_LEFT" } })
            }
        }
        // Logs a full-mode duration only if that track is still open, for example when the
        // fragment is destroyed while still in full mode.
        PageTimeTracker.endAndResetTrack("moreCamsFull")?.takeIf { it > 0 }?.let {
            val logName = "moreCamsFull"
            mutableMapOf("lbl" to logName, "duration" to it.toString())
                .also { logSelectionAction(it, rcuKey = isPressBackKey?.let { if(it){ "KEY_BACK" }else{ "KEY_LEFT" } })
            }
        }
        super.onDestroy()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = FragmentCameraMapBinding.inflate(inflater)
        return viewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null channel id matches no camera, so the list then opens at its first item.
        mChannelId = arguments?.getString(PARAM_CHANNEL_ID)

        arguments?.takeIf { it.containsKey("log_events") }?.let {
            PageViewHelper.logFromBundle(it, mScreenId)
        }

        viewModel.run {
            attachLifecycleOwner(this@CameraMapFragment)
            // Results reach the fragment through pandaLiveChannels, which is collected only once
            // the first slide-in has finished.
            getPandaLiveChannel()
        }

        //Adding post when the view creation has been completed to get the width
        view.post {
            mCamsListWidth = viewBinding.viewCamsList.root.width.toFloat()
            mCamsMapWidth = viewBinding.camsMap.width.toFloat()
            // mCurrentMode is MODE_NONE here, so this first call slides the list in by its own
            // width.
            slideIn()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so viewBinding fails fast once the view is gone.
        _viewBinding = null
    }

    private fun observeDataChanged() {
        lifecycleScope.launch {
            // Collection pauses below STARTED and restarts on return, and each value the flow then
            // delivers rebuilds the list through updateLiveCamsList.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pandaLiveChannels.collect {
                    when (it) {
                        is NPXCatalogResult.Success -> {
                            val livePandaChannelVO = it.result
                            // preload all the station map to local cache
                            livePandaChannelVO.forEach { liveChannel ->
                                Glide.with(this@CameraMapFragment)
                                    .load(CameraMapPosition.retrieveCameraMapUrl(apiUrlBase.stvAppUrl, liveChannel.channelId))
                                    .preload()
                            }
                            // Preloading runs first, so map images for every channel are already
                            // requested before any selection asks for one.
                            updateLiveCamsList(livePandaChannelVO)
                        }

                        is NPXCatalogResult.Error -> {
                            // On error only a toast is shown; any list already built stays as it
                            // was.
                            ToastUtils.showToast(context, it.exception().message, 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * A new presenter and adapter are built on each call. If mChannelId is found, for example at
     * index 3, the grid scrolls to 3 and the header shows that camera's time and title. Focus is
     * requested only when the list is non-empty.
     */
    internal fun updateLiveCamsList(list: List<LiveCameraVO>) {
        mLiveCamsPresenter = LiveCamsPresenter(mChannelId.orEmpty(), mOnLiveCamsKeyEventListener)
        val itemPresenter = mLiveCamsPresenter
        viewBinding.viewCamsList.vgv.apply {
            // Keeps the focused row 63 percent of the way down the grid.
            windowAlignmentOffsetPercent = 63f
            //adapter
            adapter = ArrayObjectAdapter(itemPresenter).apply {
                this.addAll(0, list)
            }.run { ItemBridgeAdapter(this) }
            adapter?.takeIf { it.itemCount > 0 }?.run {
                landingActivityDelegate?.hideAminoMediaPlayerViewControls()
                //bindItem to VerticalGridView item
                list.indexOfFirst {
                    it.channelId == mChannelId
                }.takeIf {
                    it >= 0
                }?.also {
                    this@apply.scrollToPosition(it)
                    val liveCam = list[it]
                    // A live camera shows its opening time and any other camera shows its closing
                    // time.
                    viewBinding.viewCamsList.tvEpgTime.text = if(liveCam.isLive) liveCam.openingTime else liveCam.closingTime
                    viewBinding.viewCamsList.tvCameraMapTitle.text = if("200" == liveCam.channelId) liveCam.epgName else liveCam.channelName
                }
                this@apply.requestFocus()
            }
        }
        /*
         * Handling selected() Event
         * At the different position, to load different camera
         */
        viewBinding.viewCamsList.vgv.addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                // getOrNull skips positions that fall outside this list; a camera with a null
                // channel id is still recorded as selected but leaves the map unchanged.
                list.getOrNull(position)?.let {
                    mCurrentSelectedLiveCamera = list[position]
                    it.channelId?.let { channelId ->
                        viewBinding.camsMap.updateCamsSelection(CameraMapPosition.retrieveCameraMapUrl(apiUrlBase.stvAppUrl, channelId))
                    }
                }
            }
        })
    }

    /**
     * Only MODE_FULL gives moreCamsFull; NONE and HALF both give moreCams.
     */
    private fun changeCurrentScreenId(pageMode: CameraMapDisplayMode) {
        mScreenId = when (pageMode) {
            MODE_FULL -> "moreCamsFull"
            else -> "moreCams"
        }
    }

    /**
     * The tag is put over the rcu and scr defaults, so a tag key with the same name wins. Nothing
     * is sent when the tag is null or empty or mScreenId is blank, as it is before the first
     * slideIn; exceptions are logged and never rethrown.
     */
    private fun logSelectionAction(tag: Map<String, String>?, rcuKey: String? = null) {
        val logTag = tag?.takeIf { it.isNotEmpty() }
        try {
            if (logTag != null && mScreenId.isNotBlank()) {
                hashMapOf("rcu" to (rcuKey ?: "KEY_SELECT"), "scr" to mScreenId).apply {
                    putAll(logTag)
                }.let {
                    DataLogging.logSelection(it)
                }
            }
        } catch (ex: Exception) {
            PccwLogger.e(TAG, ex.message, ex)
        }
    }

    /**
     * Sends a page move as a selection event carrying ref and scr, and skips it when the target id
     * is blank.
     */
    private fun logPageViewAction(referenceScreenId: String, targetScreenId: String) {
        try {
            if(targetScreenId.isNotBlank()){
                hashMapOf("ref" to referenceScreenId, "rcu" to "KEY_SELECT", "scr" to targetScreenId).let { dataLoggingData ->
                    DataLogging.logSelection(dataLoggingData)
                }
            }
        } catch (ex: Exception) {
            PccwLogger.e(TAG, ex.message, ex)
        }
    }

    /**
     * True while the panels are hidden, and also before any channel list has built a presenter.
     */
    fun isHideCameraMap() = mCurrentMode == CameraMapDisplayMode.MODE_NONE || mLiveCamsPresenter == null

    fun isModeHalf() = mCurrentMode == CameraMapDisplayMode.MODE_HALF

    /**
     * With a list width of 400 and a map width of 1200, NONE to HALF moves the list to -400, and
     * HALF to FULL moves the list to -1600 and the map to -1200. Because the mode changes at once,
     * a second call during the animation continues from the new mode.
     */
    fun slideIn() {
        Log.d(TAG, "#slideIn() fromMode: $mCurrentMode")
        when (mCurrentMode) {
            MODE_NONE -> {
                viewBinding.viewCamsList.root.animate()
                    .translationX(-mCamsListWidth)
                    .setDuration(1000L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        // Each NONE to HALF slide-in calls observeDataChanged when its animation
                        // ends.
                        observeDataChanged()
                    }.start()
                mCurrentMode = MODE_HALF
            }

            MODE_HALF -> {
                viewBinding.viewCamsList.root.animate()
                    .translationX(-(mCamsMapWidth + mCamsListWidth))
                    .setDuration(1000L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withAnimators(viewBinding.camsMap.animate().translationX(-mCamsMapWidth))
                    .withEndAction {
                        // Full-mode timing starts only when the map has finished sliding in, and
                        // entry is logged with the selected camera as reference_chid.
                        PageTimeTracker.startTrack("moreCamsFull")
                        mCurrentSelectedLiveCamera?.channelId?.let {
                            mutableMapOf("reference_chid" to it)
                                .also { logSelectionAction(it) }
                        }
                    }.start()
                mCurrentMode = MODE_FULL
            }

            MODE_FULL -> {
                Log.d(TAG, "#slideIn() Nothing happened")
                mCurrentMode = MODE_FULL
            }
        }
        // Set after the mode change so later log events carry the new screen id.
        changeCurrentScreenId(mCurrentMode)
        Log.d(TAG, "#slideIn() toMode: $mCurrentMode")
    }

    /**
     * HALF returns both panels to 0 and tells the host when done; FULL moves the list back to
     * -listWidth and the map to 0, which is the half position; NONE does nothing.
     */
    fun slideOut(isPressBack: Boolean = true) {
        Log.d(TAG, "#slideOut() fromMode: $mCurrentMode")
        when (mCurrentMode) {
            CameraMapDisplayMode.MODE_HALF -> {
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(
                            viewBinding.viewCamsList.root,
                            View.TRANSLATION_X,
                            0f
                        ),
                        ObjectAnimator.ofFloat(viewBinding.camsMap, View.TRANSLATION_X, 0f)
                    )
                    duration = if (isSlidingOutFromFull) {
                        150L
                    } else {
                        1000L
                    }
                    // Cancels a running full-to-half animator so two sets do not drive the same
                    // translationX at once.
                    mSlideOutFromFullAnimator?.cancel()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Also fires when this set is cancelled, since cancel ends the
                            // animation.
                            landingActivityDelegate?.onViewAllOut()
                        }
                    })
                    start()
                }
                isPressBackKey=isPressBack
                // mScreenId stays moreCams, which already matches MODE_NONE.
                mCurrentMode = CameraMapDisplayMode.MODE_NONE
            }

            CameraMapDisplayMode.MODE_NONE -> {
                Log.d(TAG, "#slideOut() Nothing happened")
            }

            CameraMapDisplayMode.MODE_FULL -> {
                mSlideOutFromFullAnimator = AnimatorSet().apply {
                    duration = 1000L
                    playTogether(
                        ObjectAnimator.ofFloat(
                            viewBinding.viewCamsList.root,
                            View.TRANSLATION_X,
                            -mCamsListWidth
                        ),
                        ObjectAnimator.ofFloat(viewBinding.camsMap, View.TRANSLATION_X, 0f)
                    )
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            isSlidingOutFromFull = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            isSlidingOutFromFull = false
                            // By this point mScreenId has already become moreCams, so the
                            // full-mode duration is logged under that screen with KEY_BACK or
                            // KEY_LEFT.
                            PageTimeTracker.endAndResetTrack("moreCamsFull")?.takeIf { it > 0 }
                                ?.let {
                                    mutableMapOf(
                                        "lbl" to "moreCamsFull",
                                        "duration" to it.toString()
                                    ).also { dlTag ->
                                        logSelectionAction(
                                            dlTag,
                                            rcuKey = if(isPressBack){ "KEY_BACK" }else{ "KEY_LEFT" }
                                        )
                                    }
                                }
                        }
                    })
                    start()
                }
                // The mode becomes HALF at once, so a left press during this animation takes the
                // HALF branch and finishes in 150 ms.
                mCurrentMode = CameraMapDisplayMode.MODE_HALF
                changeCurrentScreenId(mCurrentMode)
                Log.d(TAG, "#slideOut() toMode: $mCurrentMode")
            }
        }
    }

    /**
     * Handed to every presenter built in updateLiveCamsList, so each key press in the list comes
     * back here.
     */
    private val mOnLiveCamsKeyEventListener = object : OnLiveCamsKeyEventListener {
        /*
         * Handling onArrowKey(KEYCODE_BACK || KEYCODE_DPAD_LEFT) Event
         * to do the slideOut Animation related.
         */
        override fun onKeyLeftOrBack(isPressBack: Boolean) = slideOut(isPressBack)

        /*
         * Handling onArrowKey(KEYCODE_DPAD_RIGHT) Event
         * to do the slideIn Animation related
         */
        override fun onKeyRight() = slideIn()

        // A null selected id does nothing. Otherwise the event adds chid for a non-blank launch
        // channel and camera_map_state ON only in full mode, then passes the pick to the host.
        override fun onKeyCenter(selectedChannelId: String?) {
            selectedChannelId?.let {
                Pair(mapOf("lbl" to "moreCams",
                    "destination_chid" to it), mChannelId).let { pairData ->
                        pairData.first.toMutableMap().apply {
                            if(pairData.second.isNullOrBlank().not()) put("chid", mChannelId.orEmpty())
                            put("camera_map_state", if(MODE_FULL == mCurrentMode) "ON" else "OFF")
                        }.also { logSelectionAction(it) }
                }
                landingActivityDelegate?.onCamSelected(it)
            }
        }

        override fun onKeyUpOrDown(isPressUp: Boolean) {
            // The 50 ms delay reads mCurrentSelectedLiveCamera after the key has had time to move
            // the selection, so chid usually names the newly selected camera.
            ViewUtils.runOnUiThreadDelayed({
                Pair(mapOf("lbl" to "moreCams"),
                    mCurrentSelectedLiveCamera).let { pairData ->
                    pairData.first.toMutableMap().apply {
                        pairData.second?.channelId?.run {
                            put("chid", this)
                        }
                        put("camera_map_state", if(MODE_FULL == mCurrentMode) "ON" else "OFF")
                    }.also { logSelectionAction(it, rcuKey = if(isPressUp){ "KEY_UP" }else{ "KEY_DOWN" }) }
                }
            }, 50)
        }
    }

    /**
     * Implemented by the host: a camera was picked, the panels are fully hidden, or player
     * controls should be hidden when a non-empty list is shown.
     */
    interface LandingActivityDelegate {
        fun onCamSelected(channelId: String)

        fun onViewAllOut()

        fun hideAminoMediaPlayerViewControls()
    }

    companion object {
        /**
         * Bundle key read in onViewCreated for the channel to preselect.
         */
        const val PARAM_CHANNEL_ID = "PARAM_CHANNEL_ID"
        const val TAG = "CameraMapFragment"
    }
}
