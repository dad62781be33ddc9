/*
 * Drives a TV list row that pairs a live-channel preview player with a horizontal item grid, an
 * info panel and a row title. Playback calls are delegated to the LiveChannelFrame. The row keeps
 * currentChannelId, lastChannelId, lastSelectedChannelId and firstItemChannelId so that calls made
 * without a channel can fall back through them in that order. setActivity must run before
 * playChannel, otherwise nothing plays. The info panel is refilled from either a MovieList.Item or
 * a LiveCameraVO, left/right presses on the grid are throttled, and player callbacks are forwarded
 * to a row-level listener that receives this view.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.HorizontalGridView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obmemex.common.model.vo.LiveCameraVO
import com.obmemex.common.util.StringUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.LiveReplayTagView
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils
import com.obmemex.librarywidget.mediaplayer.playerview.LiveChannelFrame
import com.obmemex.librarywidget.mediaplayer.playerview.OnPlayerInfoChangedListener
import com.obmemex.librarywidget.mediaplayer.playerview.PlayerContainer
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.librarywidget.utils.SignatureLongKey
import com.obmemex.librarywidget.utils.ViewEffectUtils

class VideoChannelListRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseListRowView(context, attrs, defStyle) {
    private val livePlayer: LiveChannelFrame = findViewById(R.id.live_channel_player_frame)
    private val flContent: FrameLayout = findViewById(R.id.fl_content)
    private val infoView: LinearLayout = findViewById(R.id.ll_info_view)

    // row title
    private val llRowTitle: ConstraintLayout = findViewById(R.id.ll_row_title)
    private val tvRowTitle: TextView = findViewById(R.id.tv_row_title)
    private val ivAllSubscribed: ImageView = findViewById(R.id.iv_all_subscribed)
    private val tvAllSubscribed: TextView = findViewById(R.id.tv_all_subscribed)
    private val ivSponsor: ImageView = findViewById(R.id.iv_sponsor)

    private val previewWindowOverlay: View = findViewById(R.id.overlay_preview_window)
    /**
     * Required by playChannel before anything can start; startStreamingWithMultiplyFilterMask also
     * hands it to the player again.
     */
    private var containerActivity: Activity? = null
    /**
     * Set by playChannel to its argument, cleared by releasePlayer, and returned by
     * getPlayingChannelId.
     */
    private var currentChannelId: String? = null
    /**
     * Written only by releasePlayer, from currentChannelId, so it holds the channel that was
     * playing at the last release.
     */
    private var lastChannelId: String? = null
    private var lastSelectedChannelId: String? = null
    /**
     * Time of the last accepted left/right key down in epoch milliseconds; it starts at 0, so the
     * first press always passes.
     */
    private var lastActionDownPressingDelayTime: Long = 0

    fun getPlayingChannelId(): String? = currentChannelId

    fun setPlayerShadowEffect(isShow: Boolean) {
        if (isShow) {
            ViewEffectUtils.addShadowEffect(livePlayer, context.getColor(R.color.white_transparency15), 90f, 10f)
        } else {
            ViewEffectUtils.clearShadowEffect(livePlayer)
        }
    }


    fun setActivity(activity: Activity?) {
        Log.i(TAG, "--- setActivity --- activity: $activity")
        this.containerActivity = activity
    }

    fun isVideoPlaying(): Boolean {
        return livePlayer.isPlayerPlaying()
    }

    fun isPlayerReadyForPlayback(): Boolean {
        return livePlayer.isReadyForPlayback
    }

    /**
     * Delegates to the player; pair each call with cancelLifecycleEvent.
     */
    fun observeLifecycleEvent() {
        livePlayer.observeLifecycleEvent()
    }

    fun cancelLifecycleEvent() {
        livePlayer.cancelLifecycleEvent()
    }


    fun setLastSelectedChannelId(channelId: String?) {
        this.lastSelectedChannelId = channelId
    }

    /**
     * Plays the first non-null of channelId, lastChannelId, lastSelectedChannelId and
     * firstItemChannelId; e.g. playChannel(null) after channel "A" was released replays "A".
     * currentChannelId takes the argument itself, so it can be null while a fallback channel
     * plays.
     */
    fun playChannel(channelId: String?) {
        Log.i(
            TAG,
            "--- playChannel --- channelId: " + channelId + ", lastChannelId: " + this.lastChannelId + ", lastSelectedChannelId: " + this.lastSelectedChannelId + ", firstItemChannelId: " + this.firstItemChannelId
        )

        val activity = this.containerActivity
        if (activity != null) {
            this.currentChannelId = channelId
            this.livePlayer.setActivity(activity)
            val needToPlayChannelId =
                channelId ?: lastChannelId ?: lastSelectedChannelId ?: firstItemChannelId
            if (needToPlayChannelId != null) {
                this.livePlayer.playChannel(needToPlayChannelId)
                return
            }
        }
        // Reached both when no activity is set and when every candidate id is null.
        Log.w(TAG, "Container activity is empty")
    }

    /**
     * A paused player is left alone and a playing one is paused; otherwise the freeze flag is set
     * on the player before the fallback channel is started through playChannel(null).
     */
    fun freezePreviewWindow() {
        Log.i(
            TAG,
            "--- freezePreviewWindow --- lastChannelId: " + this.lastChannelId + ", lastSelectedChannelId: " + this.lastSelectedChannelId + ", firstItemChannelId: " + this.firstItemChannelId
        )
        if (livePlayer.isPlayerPaused()) {
            return
        } else if (livePlayer.isPlayerPlaying()) {
            livePlayer.pausePlayer()
            return
        }
        livePlayer.setNeedToFreezeScreen(true)
        playChannel(null)
    }

    /**
     * Removes the dim overlay first. The player resumes only when it is paused on this same
     * channel, and the resume is posted so it runs after this call returns. In any other state the
     * freeze flag set by freezePreviewWindow is cleared and channelId starts fresh. Unlike
     * playChannel, this does not update currentChannelId.
     */
    fun startStreamingWithMultiplyFilterMask(channelId: String) {
        Log.i(
            TAG,
            "--- startStreamingWithMultiplyFilterMask --- channelId: " + channelId + ", lastChannelId: " + this.lastChannelId + ", lastSelectedChannelId: " + this.lastSelectedChannelId + ", firstItemChannelId: " + this.firstItemChannelId + ", containerActivity: " + this.containerActivity
        )
        brightenPreviewWindow()
        // Make sure setActivity is correct
        containerActivity?.let { livePlayer.setActivity(it) }
        if (livePlayer.isPlayerPaused() && channelId == livePlayer.getCurrentPlayedChannel()) {
            Log.i(
                TAG,
                "--- startStreamingWithMultiplyFilterMask --- player was paused and will be resumed"
            )
            post { livePlayer.resumePlayer() }
        } else {
            Log.i(
                TAG,
                "--- startStreamingWithMultiplyFilterMask --- try to play channel: $channelId"
            )
            livePlayer.setNeedToFreezeScreen(false)
            livePlayer.playChannel(channelId)
        }
    }

    fun setInfoAreaVisibility(isDisplay: Boolean) {
        infoView.visibility = if (isDisplay) VISIBLE else GONE
    }

    fun showChannelStaticImage() {
        Log.i(
            TAG,
            "--- showChannelStaticImage --- lastChannelId: " + lastChannelId + ", firstItemChannelId: " + firstItemChannelId
        )
        // Each let block returns after the first non-null id, so a ?: branch runs only when its id
        // is null and the chain moves on to the next fallback.
        lastChannelId?.let {
            livePlayer.showChannelStaticImage(it)
            return
        } ?: Log.w(TAG, "--- showChannelStaticImage --- lastChannelId is empty")

        lastSelectedChannelId?.let {
            livePlayer.showChannelStaticImage(it)
            return
        } ?: Log.w(TAG, "--- showChannelStaticImage --- lastSelectedChannelId is empty")

        firstItemChannelId?.let {
            livePlayer.showChannelStaticImage(it)
        } ?: Log.w(TAG, "--- showChannelStaticImage --- firstItemChannelId is empty")
    }

    fun showChannelStaticImage(channelId: String?) {
        Log.i(TAG, "--- showChannelStaticImage --- channelId: $channelId")
        // A null or blank id falls back to the no-argument overload and its chain of stored ids.
        if (channelId.isNullOrBlank()) {
            showChannelStaticImage()
        } else {
            livePlayer.showChannelStaticImage(channelId)
        }
    }

    fun pausePlayer() {
        livePlayer.pausePlayer()
    }

    fun pausePlayerOrShowStaticImage() {
        if (isVideoPlaying()) {
            livePlayer.pausePlayer()
        } else {
            showChannelStaticImage()
        }
    }

    /**
     * Releasing first also stores the playing channel as lastChannelId, which the static-image
     * fallback uses when channelId is blank.
     */
    fun stopPlayerAndShowStaticImage(channelId: String?) {
        releasePlayer()
        showChannelStaticImage(channelId)
    }

    /**
     * Order matters: currentChannelId is copied into lastChannelId before it is cleared. A second
     * release in a row therefore sets lastChannelId to null.
     */
    fun releasePlayer() {
        Log.i(TAG, "--- releasePlayer --- currentChannelId: $currentChannelId")
        livePlayer.release()
        lastChannelId = currentChannelId
        currentChannelId = null
    }

    /**
     * Adapter position to focus on the next requestFocus call; -1 means none is pending.
     */
    private var requestFocusPos = -1

    /**
     * Fetched once when the view is constructed; it is looked up by StringUtils.fullOfChannelId of
     * the item's EPG channel.
     */
    private val appPlayableItemMap = EntitledChannelListUtils.getChannelIdAndAppPlayableItemMap()

    /**
     * Declared after infoView, and Kotlin initializes properties in declaration order, so the
     * holder receives the already-found view.
     */
    private val mInfoViewHolder = InfoViewHolder(infoView)
    /**
     * Resets both tags and the caption, then chooses a case. No item or an empty name shows single
     * spaces. A name without a startTime keeps the small grey style and an empty caption. A name
     * with a startTime gets the large white style and the caption "channel • start - end"; e.g.
     * "8:00 PM" and "9:00 PM" give "<channel> • 8:00 pm - 9:00 pm". The channel name is empty when
     * the id is missing from appPlayableItemMap.
     */
    override fun updateInfoView(item: MovieList.Item?) {
        PccwLogger.ii(TAG, "--- showInfo ---")
        mInfoViewHolder.apply {
            tvTagExclusive.visibility = GONE
            tagLiveReplay.visibility = GONE
            tvCaption.text = ""
            if (item != null && !TextUtils.isEmpty(item.name)) {
                PccwLogger.ii(
                    TAG,
                    "updateInfoView item name: ${item.name} ; rail type: ${item.railType}; epgStartTime: ${item.startTime}; epgEndTime: ${item.endTime}"
                )
                // The normal style is applied first and is replaced by the large style below only
                // when a start time exists.
                updateEpgProgramNameStyle(true)
                tvEpgProgramName.text = item.name
                if (!item.startTime.isNullOrEmpty()) {
                    updateEpgProgramNameStyle(false)
                    val channelId = StringUtils.fullOfChannelId(item.epgChannel)
                    val appPlayableItem = appPlayableItemMap[channelId]
                    val channelName: String =
                        if (appPlayableItem == null) "" else LiveChannelUtils.getChannelName(
                            appPlayableItem
                        ) ?: ""
                    val startTime =
                        if (item.startTime.isNullOrEmpty()) "" else item.startTime.lowercase()
                    // A null end time still leaves the trailing " - " in the caption, e.g.
                    // "<channel> • 8:00 pm - ".
                    val endTime =
                        if (item.endTime.isNullOrEmpty()) "" else item.endTime.lowercase()
                    tvCaption.text = String.format("%s \u2022 %s - %s", channelName, startTime, endTime)
                } else {
                    tvCaption.text = ""
                }
            } else {
                PccwLogger.d(TAG, "Item info of movie item is null.")
                tvEpgProgramName.text = " "
                tvCaption.text = " "
            }
        }
    }


    /**
     * Always uses the large style. Channel "200" hides the live/replay tag and shows epgName.
     * Every other channel shows channelName with a LIVE or REPLAY tag, plus openingTime as the
     * caption when live or closingTime when replay. A null item blanks the panel.
     */
    fun updateInfoView(item: LiveCameraVO?) {
        PccwLogger.ii(TAG, "--- showInfo LiveCameraVO ---")
        if (item != null) {
            PccwLogger.ii(TAG,"updateInfoView LiveCameraVO : $item")
            updateEpgProgramNameStyle(false)
            mInfoViewHolder.apply {
                tvTagExclusive.visibility = if (item.isExclusive) VISIBLE else GONE
                if ("200" == item.channelId) {
                    // the caption uses the program name shown before the update
                    val previousProgramName = tvEpgProgramName.text
                    tvEpgProgramName.text = item.epgName
                    tagLiveReplay.visibility = GONE
                    tvCaption.text =
                        String.format("%s \u2022 %s", previousProgramName, item.openingTime)
                } else {
                    tvEpgProgramName.text = item.channelName
                    tagLiveReplay.apply {
                        visibility = VISIBLE
                        setTagType(if (item.isLive) LiveReplayTagView.TagType.LIVE
                        else LiveReplayTagView.TagType.REPLAY)
                    }
                    tvCaption.text = if (item.isLive) item.openingTime else item.closingTime
                }

            }
        } else {
            PccwLogger.d(TAG, "LiveCameraVO is null.")
            mInfoViewHolder.apply {
                tvEpgProgramName.text = " "
                tvTagExclusive.visibility = GONE
                tagLiveReplay.visibility = GONE
                tvCaption.text = ""
            }
        }
    }

    // row title
    fun setRowTitle(title: String?, sponsorUrl: String?, isAllSubscribed: Boolean) {
        // The subscribed icon and text become INVISIBLE rather than GONE, so they keep their space
        // in the title layout; the sponsor image, by contrast, becomes GONE.
        if (isAllSubscribed) {
            ivAllSubscribed.visibility = VISIBLE
            tvAllSubscribed.visibility = VISIBLE
            tvAllSubscribed.text = resources.getString(R.string.tv_language_all_subscribed)
        } else {
            ivAllSubscribed.visibility = View.INVISIBLE
            tvAllSubscribed.visibility = View.INVISIBLE
        }

        if (!sponsorUrl.isNullOrEmpty()) {
            // Loaded with Glide's disk cache disabled and a SignatureLongKey signature.
            ivSponsor.visibility = VISIBLE
            //glide and URL logic
            Glide.with(context)
                .load(sponsorUrl)
                .signature(SignatureLongKey())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivSponsor)
        } else {
            ivSponsor.visibility = GONE
        }

        llRowTitle.visibility = VISIBLE
        tvRowTitle.text = title

    }



    fun setupRowView() {
        livePlayer.visibility = View.VISIBLE
        infoView.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.n_item_video_channel_list_row_content
    }

    /**
     * Installs the key intercept each time this is called, including from requestFocus. A
     * left/right key down that comes within KEY_INTERCEPT_DELAY_MILLISECONDS of the last accepted
     * one is consumed by returning true. With a 200 ms delay and presses at 0, 150 and 250 ms, the
     * 150 ms press is blocked and the 250 ms press passes.
     */
    override fun findHorizontalGridView(): HorizontalGridView {
        val horizontalGridView = findViewById<HorizontalGridView>(R.id.row_content)
        horizontalGridView.setOnKeyInterceptListener { event ->
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    PccwLogger.ii(TAG,"onInterceptKeyEvent ACTION_DOWN")
                    if (KeyEvent.KEYCODE_DPAD_LEFT == event.keyCode || KeyEvent.KEYCODE_DPAD_RIGHT == event.keyCode) {
                        val curPressTime = System.currentTimeMillis()
                        val keyDownDuration = curPressTime - lastActionDownPressingDelayTime
                        // block a key event if it is within [CommonConstant.KEY_INTERCEPT_DELAY_MILLISECONDS] milliseconds after previous key down event
                        if (keyDownDuration <= CommonConstant.KEY_INTERCEPT_DELAY_MILLISECONDS) {
                            // Intercepting this key event
                            return@setOnKeyInterceptListener true
                        }
                        // Only accepted presses update the timestamp, so blocked presses never
                        // extend the window.
                        lastActionDownPressingDelayTime = curPressTime
                    }
                }

                KeyEvent.ACTION_UP -> {
                }
            }

            // Other keys and ACTION_UP events pass through to the grid.
            false
        }

        return horizontalGridView
    }

    override fun findRailSeeAllView(): View {
        return findViewById(R.id.rail_see_all)
    }

    private class InfoViewHolder(view: View) {
        val tvEpgProgramName: TextView = view.findViewById(R.id.tv_epg_program_name)
        val tvCaption: AppCompatTextView = view.findViewById(R.id.tv_caption)
        val tvTagExclusive: TextView = view.findViewById(R.id.tv_tag_exclusive)
        val tagLiveReplay: LiveReplayTagView = view.findViewById(R.id.tag_live_replay)
    }


    private var playerInfoChangedListener: OnPlayerInfoChangedListener? = null
    internal var listRowPlayerInfoChangedListener: OnVideoListRowPlayerInfoChangedListener? = null
    /**
     * The inner adapter is created once and reused. It reads listRowPlayerInfoChangedListener at
     * callback time, so replacing the row listener takes effect at once. Passing null detaches it
     * from the player but keeps the adapter object.
     */
    fun setOnPlayerInfoChangedListener(listener: OnVideoListRowPlayerInfoChangedListener?) {
        this.listRowPlayerInfoChangedListener = listener
        if (listener != null) {
            if (playerInfoChangedListener == null) {
                playerInfoChangedListener = object : OnPlayerInfoChangedListener {
                    override fun onFirstFrameDisplayed(playerContainer: PlayerContainer) {
                        listRowPlayerInfoChangedListener?.onFirstFrameDisplayed(this@VideoChannelListRowView)
                    }

                    override fun onPlayerReadyForPlayback() {
                        listRowPlayerInfoChangedListener?.onPlayerReadyForPlayback(this@VideoChannelListRowView)
                    }

                }
            }
            livePlayer.setOnPlayerInfoChangedListener(playerInfoChangedListener)
        } else {
            livePlayer.setOnPlayerInfoChangedListener(null)
        }
    }

    /**
     * If a position is pending and its view holder is bound, that item takes focus, the position
     * is cleared, and false is returned. If the holder is not bound, default focus handling runs
     * and the position stays pending for the next call.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // A pending position gets the focus on its item view first.
        return if (requestFocusPos >= 0) {
            findHorizontalGridView().findViewHolderForAdapterPosition(requestFocusPos)?.let {
                it.itemView.requestFocus()
                requestFocusPos = -1
                false
            } ?: super.requestFocus(direction, previouslyFocusedRect)
        } else {
            super.requestFocus(direction, previouslyFocusedRect)
        }
    }

    /**
     * true selects px24font in grey400; false selects px48font in white_f1. The size is set in
     * pixel units because getDimension already returns pixels.
     */
    private fun updateEpgProgramNameStyle(isNormal: Boolean) {
        val textSize = if (isNormal) {
            resources.getDimension(R.dimen.px24font)
        } else {
            resources.getDimension(R.dimen.px48font)
        }
        val textColor = if (isNormal) {
            resources.getColor(R.color.grey400, null)
        } else {
            resources.getColor(R.color.white_f1, null)
        }
        mInfoViewHolder.tvEpgProgramName.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize
            )
            setTextColor(textColor)
        }
    }

    /**
     * Shows the overlay and raises its z to 100 so it draws above its sibling views; an overlay
     * that is already visible is left unchanged.
     */
    fun dimPreviewWindow() {
        Log.i(TAG, "--- dimPreviewWindow --- visibility: " + previewWindowOverlay.visibility)
        if (previewWindowOverlay.visibility != VISIBLE) {
            previewWindowOverlay.visibility = VISIBLE
            previewWindowOverlay.z = 100f
        }
    }

    /**
     * Any state other than GONE, INVISIBLE included, is hidden here and its z is reset to 0.
     */
    fun brightenPreviewWindow() {
        Log.i(TAG, "--- brightenPreviewWindow --- visibility: " + previewWindowOverlay.visibility)
        if (View.GONE != previewWindowOverlay.visibility) {
            previewWindowOverlay.visibility = GONE
            previewWindowOverlay.z = 0f
        }
    }



    companion object {
        private const val TAG = "VideoChannelListRowView"
    }

    /**
     * Last fallback for both playChannel and the no-argument showChannelStaticImage.
     */
    var firstItemChannelId: String? = null

    var isPlayingTimeout: Boolean = false
}
