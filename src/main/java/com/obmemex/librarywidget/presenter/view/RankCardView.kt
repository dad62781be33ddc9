/*
 * Draws a ranked poster card with a Glide-loaded image, a subscribed badge and a tinted rank
 * number image. Two highlight bars appear while the card has focus. The focus change is then
 * forwarded to an optional outside listener. Sizes are given in dp and converted to pixels by the
 * injected mDpUtils. That is used only by the sized updateUi path and setMainContentDimensions.
 */
package com.obmemex.librarywidget.presenter.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.obmemex.common.util.DpCovertToPxUtils
import com.obmemex.librarybase.BaseApplication
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RankCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_RankCardView(context, attrs, defStyleAttr) {
    /**
     * Log tag for the image URL trace in updateUi.
     */
    private val TAG = "RankCardView"

    // ui
    private val mMainBackgroundView: RoundedImageView
    private val mTopHighLight: View
    private val mBottomHighLight: View
    private val mIvSubscribed: ImageView
    private val mRankNum: ImageView
    private val mRightView : ConstraintLayout

    // component
    @Inject
    lateinit var mDpUtils: DpCovertToPxUtils

    // other
    private var onViewFocusChangeListener: OnFocusChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.n_item_rank_card_view, this)
        isFocusable = true

        mMainBackgroundView = findViewById(R.id.rail_iv_main)
        mTopHighLight = findViewById(R.id.rail_top_highlight)
        mBottomHighLight = findViewById(R.id.rail_bottom_highlight)
        mIvSubscribed = findViewById(R.id.iv_subscribed)
        mRankNum = findViewById(R.id.rank_num)
        mRightView = findViewById(R.id.right_view)

        mTopHighLight.setBackgroundResource(R.drawable.n_highlight)
        mBottomHighLight.setBackgroundResource(R.drawable.n_highlight)

        // focus listener
        onFocusChangeListener = OnFocusChangeListener { view: View?, b: Boolean ->
            mTopHighLight.visibility = if(b) View.VISIBLE else View.INVISIBLE
            mBottomHighLight.visibility =
                if (b) View.VISIBLE else View.INVISIBLE
            if (onViewFocusChangeListener != null) {
                onViewFocusChangeListener!!.onFocusChange(view, b)
            }
        }
    }

    fun updateUi(item: MovieList.Item) {
        updateUi(item, 0, 0)
    }

    /**
     * The URL gets a size suffix only when width and height are both positive and the item asks
     * for resizing. Width 207 always gives "_110_80". Otherwise, if the dp conversion returns 200
     * and 100, the suffix is "_220_135" after truncation.
     */
    fun updateUi(item: MovieList.Item, width: Int = 0, height: Int = 0) {
        // load card image
        var imageUrl = item.imageUrl
        if (width > 0 && height > 0 && item.isNeedResizeImage) {
            imageUrl = imageUrl + "_" +
                (if (width == 207) 110 else (mDpUtils.convertDpToPixel(width) * 1.1f).toInt()) + "_" +
                (if (width == 207) 80 else (mDpUtils.convertDpToPixel(height) * 1.35f).toInt())
        }
        Log.d(TAG, "imgUrl=$imageUrl")
        Glide.with(BaseApplication.getInstance().applicationContext)
            .asDrawable()
            .skipMemoryCache(false)
            .load(imageUrl)
            .dontAnimate()
            .thumbnail(0.2f)
            .placeholder(R.drawable.n_card_view_placeholder)
            .into(mMainBackgroundView)
        // The badge shows only for subscribed "Y" items when not everything is subscribed.
        mIvSubscribed.visibility =
            if ("Y" == item.subscribed && !item.isAllSubscribed) View.VISIBLE else View.GONE
        mRankNum.setImageResource(Utils.getRankResId(context, item.rankNumber))

        // update ui theme color
        val rankColor = when (item.rankStyle) {
            "3" -> R.color.rank_yellow
            "4" -> R.color.rank_blue
            "5" -> R.color.rank_orange
            "6" -> R.color.rank_green
            else -> R.color.rank_yellow
        }
        // Tints the rank image with the chosen colour.
        mRankNum.setColorFilter(resources.getColor(rankColor, null))
    }

    fun setOnViewFocusChangeListener(listener: OnFocusChangeListener?) {
        onViewFocusChangeListener = listener
    }

    /**
     * Initialized after the init block in declaration order, so the layout is already inflated
     * when this lookup runs.
     */
    private var mContentView : View = findViewById(R.id.rail_view_main_content)

    /**
     * Non-positive values, such as the -1 defaults, leave that dimension unchanged.
     */
    fun setMainContentDimensions(width: Int = -1, height: Int = -1) {
        val params = mContentView.layoutParams
        if (width > 0) params.width = mDpUtils.convertDpToPixel(width)
        if (height > 0) params.height = mDpUtils.convertDpToPixel(height)
        mContentView.layoutParams = params
    }
}
