/*
 * A focusable card that inflates its own layout, shows a channel image in a circular image view
 * loaded through Glide, and shows a favorite marker. updateUi builds a Glide request, keeps it in
 * requestBuilder and loads it, while setChannelItemOverlayVisibility swaps between a gray drawable
 * and that stored request. updateUi must therefore run before the overlay is hidden, or reading
 * the lateinit requestBuilder throws. Selection styling is delegated to ListRowViewUtils and read
 * back from the image view's state, and the dimension helper and guest-mode flag are injected by
 * Hilt.
 */
package com.obmemex.librarywidget.presenter.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.obmemex.common.util.DpCovertToPxUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.CommonUtils
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.CircularImageView2
import com.obmemex.librarywidget.constant.CircularBorderColor
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.utils.ListRowViewUtils
import com.obmemex.librarywidget.utils.SignatureLongKey
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoChannelCardView(context: Context) : Hilt_VideoChannelCardView(context) {

    @Inject
    lateinit var mDpUtils: DpCovertToPxUtils

    @Inject
    lateinit var mSmartTVEnvironment: SmartTVEnvironment

    private var isShowFavoriteIcon = false

    /**
     * Holds the request last built by updateUi, so the overlay method can restore the real image
     * without rebuilding it.
     */
    private lateinit var requestBuilder: RequestBuilder<Drawable>

    private lateinit var mContentView: View
    private lateinit var mMainBackgroundView: CircularImageView2
    private lateinit var mIvFavorite: ImageView

    init {
        // Passing this as the root attaches the inflated children directly to this card, which
        // findViews then looks up.
        LayoutInflater.from(context).inflate(R.layout.n_item_video_channel_card_view, this as ViewGroup)
        isFocusable = true
        findViews()
    }

    private fun findViews() {
        mContentView = findViewById(R.id.rail_view_main_content)
        mMainBackgroundView = findViewById(R.id.rail_iv_main)
        mIvFavorite = findViewById(R.id.iv_favorite)
        // The border starts in the normal color with zero width and gap, and ListRowViewUtils
        // changes it later for focus or selection.
        mMainBackgroundView.borderColorStart = CircularBorderColor.NormalColor.color
        mMainBackgroundView.borderColorCenter = CircularBorderColor.NormalColor.color
        mMainBackgroundView.borderColorEnd = CircularBorderColor.NormalColor.color
        mMainBackgroundView.borderWidth = 0f
        mMainBackgroundView.borderGapWidth = 0f
    }

    fun updateCardViewSelectedStyle(isParentSelected: Boolean, hasFocus: Boolean) {
        ListRowViewUtils.updateCircularImageViewBorder(mMainBackgroundView, isParentSelected, hasFocus)
    }

    fun resetCardViewSelectedStyle() {
        mMainBackgroundView.resetState()
    }

    /**
     * True only when the image view is in the Focused or Selected state, and false for any other
     * state.
     */
    fun isCardViewSelected(): Boolean {
        return mMainBackgroundView.state.let {
            it == CircularImageView2.CircularState.Focused || it == CircularImageView2.CircularState.Selected
        }
    }

    /**
     * 更新图片
     * @param item
     */
    @JvmOverloads
    fun updateUi(item: MovieList.Item, width: Int = 0, height: Int = 0) {
        var w = width
        var h = height
        var imgUrl = item.imageUrl

        // Resizing happens only when both sizes are positive and the item asks for it. For
        // example, with 100 by 100 dp and a conversion of 200 px, w is 220 and h is 270, and the
        // URL gets the suffix "_100_100" built from the dp values.
        if (width > 0 && height > 0 && item.isNeedResizeImage) {
            w = (mDpUtils.convertDpToPixel(width) * 1.1f).toInt()
            h = (mDpUtils.convertDpToPixel(height) * 1.35f).toInt()
            imgUrl = "${imgUrl}_${width}_${height}"
        }

        PccwLogger.ii(TAG, "live channel logo imgUrl : $imgUrl")

        // The signature is part of Glide's cache key, and thumbnail(0.2f) first shows a copy at
        // 20% of the target size while the full image loads.
        requestBuilder = Glide.with(context)
            .asDrawable()
            .signature(SignatureLongKey())
            .load(imgUrl)
            .override(w, h)
            .dontAnimate()
            .thumbnail(0.2f)
            .placeholder(R.drawable.bg_live_channel_defalut)

        requestBuilder.into(mMainBackgroundView)


        // The result is stored so that hiding the overlay can bring the favorite marker back only
        // when it was shown before.
        isShowFavoriteIcon = (CommonUtils.isTrue(item.favorite) &&
                !mSmartTVEnvironment.isGuestMode)
        if (isShowFavoriteIcon) mIvFavorite.visibility =
            View.VISIBLE else mIvFavorite.visibility = View.GONE
    }

    fun setOnViewFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        setOnFocusChangeListener(onFocusChangeListener)
    }

    /**
     * 控制频道项浮层显示
     * @param isShow
     */
    fun setChannelItemOverlayVisibility(isShow: Boolean) {
        // Showing the overlay hides the marker and replaces the image, but leaves
        // isShowFavoriteIcon as it is for later restoring.
        if (isShow) {
            mIvFavorite.visibility = View.GONE
            Glide.with(context)
                .load(R.drawable.channel_default_gray)
                .into(mMainBackgroundView)
        } else {
            if (isShowFavoriteIcon) mIvFavorite.visibility = View.VISIBLE
            requestBuilder.into(mMainBackgroundView)
        }
    }

    /**
     * A value of zero or less keeps the current layout size for that side, and a positive value is
     * treated as dp and converted to pixels.
     */
    fun setMainContentDimensions(width: Int, height: Int) {
        val layoutParams = mContentView.layoutParams
        layoutParams.width =
            if (width <= 0) layoutParams.width else mDpUtils.convertDpToPixel(width)
        layoutParams.height =
            if (height <= 0) layoutParams.height else mDpUtils.convertDpToPixel(height)
        mContentView.layoutParams = layoutParams
    }

    companion object {
        private const val TAG = "VideoChannelCardView"
    }
}
