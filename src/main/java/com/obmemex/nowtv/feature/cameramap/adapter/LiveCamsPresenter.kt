/*
 * Binds live camera channel entries into focusable Leanback rows and forwards D-pad keys to an
 * optional listener. Each row is an ActionButtonCustomizeView wrapping an inflated row layout
 * whose child views get scaled on focus. On bind, it loads the channel logo, builds the name text,
 * sets the live/replay tag, the time text and the "now" marker, and installs a key listener. The
 * mapArrowEnable flag is shared by every row. DPAD_RIGHT clears it and LEFT or BACK sets it again,
 * while the delayed focus callback and setViewVisibility read it to decide whether the map arrow
 * may show.
 */
package com.obmemex.nowtv.feature.cameramap.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.obmemex.common.model.vo.LiveCameraVO
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.ActionButtonCustomizeView
import com.obmemex.librarywidget.components.LiveReplayTagView
import com.obmemex.librarywidget.utils.SignatureLongKey
import com.obmemex.nowtv.feature.cameramap.adapter.listener.OnLiveCamsKeyEventListener

/**
 * currentPlayingChannelId is compared with each bound item's channelId to decide which row shows
 * the tvNow marker.
 */
class LiveCamsPresenter(private val currentPlayingChannelId: String = "", private val listener: OnLiveCamsKeyEventListener? = null) : Presenter() {

    /**
     * One flag for the whole presenter, not per row, so pressing right on one row also stops the
     * arrow from showing on rows focused later until left or back is pressed.
     */
    private var mapArrowEnable = true
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val actionButtonCustomizeView = ActionButtonCustomizeView(parent.context)
        actionButtonCustomizeView.setContentBgRes(R.color.transparent)
        actionButtonCustomizeView.setKeepBackground(false)
        val contentView = LayoutInflater.from(actionButtonCustomizeView.context).inflate(com.obmemex.nowtv.feature.R.layout.row_item_camera_map_channel, actionButtonCustomizeView, false)
        actionButtonCustomizeView.addContentView(contentView, true)
        actionButtonCustomizeView.addScaleView(com.obmemex.nowtv.feature.R.id.iv_channel_logo)
        actionButtonCustomizeView.addScaleView(com.obmemex.nowtv.feature.R.id.tv_channel_name)
        actionButtonCustomizeView.addScaleView(com.obmemex.nowtv.feature.R.id.tag_live_replay)
        actionButtonCustomizeView.addScaleView(com.obmemex.nowtv.feature.R.id.tv_epg_time)
        actionButtonCustomizeView.addScaleView(com.obmemex.nowtv.feature.R.id.tv_map_arrow)
        // The arrow shows only while the row has focus and the flag is true. Because the check
        // runs 150 ms after the focus change, it sees the flag as left by any key handler that ran
        // in between.
        actionButtonCustomizeView.setViewOnFocus { focusedView: View, hasFocus: Boolean ->
            // Update the map arrow after a short delay
            actionButtonCustomizeView.postDelayed({
                setViewVisibility(focusedView.findViewById(com.obmemex.nowtv.feature.R.id.tv_map_arrow), hasFocus && mapArrowEnable)
            }, 150)
        }
        return LiveCamHolder(actionButtonCustomizeView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {

        val liveCamHolder = viewHolder as LiveCamHolder
        // Both casts throw ClassCastException if the adapter supplies another holder or item type.
        val liveCameraItem = item as LiveCameraVO

        setChannelImage(liveCameraItem, liveCamHolder)
        setEpgTimeText(liveCameraItem, liveCamHolder)
        setChannelNameText(liveCameraItem, liveCamHolder)
        setLiveReplayTag(liveCameraItem, liveCamHolder)
        setupListener(liveCameraItem, liveCamHolder)
    }

    private fun setChannelImage(liveCameraItem: LiveCameraVO, liveCamHolder: LiveCamHolder) {

        // The logo URL is built from the current language and the channel id, so channelId "5"
        // yields a path ending in "/color/ch5-round_140_140".
        val imgUrl = ("https://images.tv-media.example/shares/channelPreview/img/"
                + CommonConstant.getCurrentLanguage() + "/color/ch"
                + liveCameraItem.channelId + "-round_140_140")

        // thumbnail(.2f) first shows a request at 20% of the target size, and the placeholder
        // covers the view until an image arrives.
        Glide.with(liveCamHolder.view.context).asDrawable().signature(SignatureLongKey())
                .load(imgUrl).dontAnimate()
                .thumbnail(.2f)
                .placeholder(R.drawable.bg_live_channel_defalut)
                .into(liveCamHolder.ivChannelLogo)
    }

    private fun setChannelNameText(liveCameraItem: LiveCameraVO, liveCamHolder: LiveCamHolder) {

        val context = liveCamHolder.view.context
        val channelName = liveCameraItem.channelName
        val ssb: SpannableStringBuilder
        if (liveCameraItem.isExclusive) {
            val exclusiveStr = context.getString(R.string.channel_tag_exclusive)
            // The formatted tag is concatenated with the channel name, and the span then colors
            // characters 0 until exclusiveStr.length. That range is the tag when the placeholder
            // output begins with it.
            ssb = SpannableStringBuilder(String.format(context.getString(com.obmemex.nowtv.feature.R.string.tag_exclusive_placeholder), exclusiveStr) + channelName)
            ssb.setSpan(ForegroundColorSpan(context.getColor(R.color.now_orange)), 0, exclusiveStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            ssb = SpannableStringBuilder(channelName)
        }
        liveCamHolder.tvChannelName.text = ssb
    }

    private fun setLiveReplayTag(liveCameraItem: LiveCameraVO, liveCamHolder: LiveCamHolder) {

        // Channel id "200" never shows the live/replay tag; the same id forces openingTime in
        // setEpgTimeText.
        if ("200" == liveCameraItem.channelId) {
            liveCamHolder.tagLiveReplay.visibility = View.GONE
        } else {
            liveCamHolder.tagLiveReplay.visibility = View.VISIBLE
            liveCamHolder.tagLiveReplay.setTagType(if (liveCameraItem.isLive) LiveReplayTagView.TagType.LIVE else LiveReplayTagView.TagType.REPLAY)
        }
    }

    private fun setEpgTimeText(liveCameraItem: LiveCameraVO, liveCamHolder: LiveCamHolder) {

        // A live item or channel "200" shows openingTime; a non-live item with id "7" shows
        // closingTime.
        liveCamHolder.tvEpgTime.text = if (liveCameraItem.isLive || "200" == liveCameraItem.channelId) liveCameraItem.openingTime else liveCameraItem.closingTime
        // Only the row matching the currently playing channel shows tvNow; every other row sets it
        // to GONE.
        setViewVisibilityOrGone(liveCamHolder.tvNow, currentPlayingChannelId == liveCameraItem.channelId)
    }

    private fun setupListener(item: LiveCameraVO?, liveCamHolder: LiveCamHolder) {
        // The listener is replaced on each bind, so the captured item is always the one most
        // recently bound to this holder.
        liveCamHolder.view.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // The listener receives true for DPAD_UP and false for DPAD_DOWN.
                        listener?.onKeyUpOrDown(if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
                            true
                        } else {
                            false
                        })
                        // Let the default focus navigation handle up/down
                        false
                    }

                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        listener?.onKeyCenter(item?.channelId)
                        // Returning true consumes the center press, so no default click handling
                        // follows.
                        true
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Clearing the flag hides this row's arrow at once, and setViewVisibility
                        // also refuses to show arrows while the flag stays false.
                        mapArrowEnable = false
                        setViewVisibility(liveCamHolder.tvMapArrow, mapArrowEnable)
                        listener?.onKeyRight()
                        true
                    }

                    KeyEvent.KEYCODE_BACK,
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        mapArrowEnable = true
                        setViewVisibility(liveCamHolder.tvMapArrow, mapArrowEnable)
                        // onKeyLeftOrBack receives true for BACK and false for DPAD_LEFT.
                        listener?.onKeyLeftOrBack(KeyEvent.KEYCODE_DPAD_LEFT != keyCode)
                        true
                    }

                    else -> false
                }
            } else {
                false
            }
        }
    }

    /**
     * Toggles only between VISIBLE and INVISIBLE, so the view keeps its layout space. It returns
     * early when the view is already in the requested state. A show request while mapArrowEnable
     * is false still ends INVISIBLE.
     */
    private fun setViewVisibility(view: View?, isDisplay: Boolean) {
        view?.apply {
            if ((isDisplay && visibility == View.VISIBLE) ||
                (!isDisplay && visibility == View.INVISIBLE)
            ) return
            visibility = if (isDisplay && mapArrowEnable) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setViewVisibilityOrGone(view: View?, isDisplay: Boolean) {
        view?.apply {
            if ((isDisplay && visibility == View.VISIBLE) ||
                (!isDisplay && visibility == View.INVISIBLE)
            ) return
            // The view shows only when isDisplay is true; otherwise it is
            // GONE. The early return above checks for INVISIBLE, so a hidden view that is already
            // GONE is set to GONE again.
            visibility = if (isDisplay) View.VISIBLE else View.GONE
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Nothing to do
    }

    /**
     * Each child view is looked up once when the holder is created. An id missing from the row
     * layout makes the assignment to these non-null properties throw.
     */
    class LiveCamHolder(view: View) : ViewHolder(view) {

        val ivChannelLogo: ImageView = view.findViewById(com.obmemex.nowtv.feature.R.id.iv_channel_logo)
        val tvChannelName: TextView = view.findViewById(com.obmemex.nowtv.feature.R.id.tv_channel_name)
        val tagLiveReplay: LiveReplayTagView = view.findViewById(com.obmemex.nowtv.feature.R.id.tag_live_replay)
        val tvEpgTime: TextView = view.findViewById(com.obmemex.nowtv.feature.R.id.tv_epg_time)
        val tvNow: TextView = view.findViewById(com.obmemex.nowtv.feature.R.id.tv_now)
        val tvMapArrow: AppCompatTextView = view.findViewById(com.obmemex.nowtv.feature.R.id.tv_map_arrow)
    }
}
