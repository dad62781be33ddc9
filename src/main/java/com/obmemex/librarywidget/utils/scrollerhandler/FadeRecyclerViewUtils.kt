/*
 * Fades the top of a Leanback VerticalGridView by masking already drawn rows with a vertical
 * gradient, and moves the mask's height as the selection scrolls. getInstance keeps one instance
 * per grid, and setFadeEffect installs an ItemDecoration whose onDraw saves a layer and whose
 * onDrawOver draws a DST_IN rectangle and restores that layer. Callers pass a target height to
 * setGradientHeight before enableDrawLinearGradient, because enable picks a ScrollStatus
 * transition by comparing the previous and new heights against the companion heights. onScrolled
 * then recomputes fractionHeight and curFraction from row tops and rebuilds offset70Gradient while
 * settling, and snaps back to linearGradientHeight when idle.
 */
package com.obmemex.librarywidget.utils.scrollerhandler

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.utils.Utils
import me.jessyan.autosize.AutoSizeConfig
import kotlin.math.max
import kotlin.math.min

class FadeRecyclerViewUtils {
    /**
     * Assigned only by getInstance, so every other member needs an instance obtained from there.
     */
    private lateinit var gridView: VerticalGridView
    private var linearGradientHeight = 0
    private var prevHeight = 0
    private var currentEnablePosition = 0 // current enable drawLinear position
    private var scrollDy = 0
    private var anim: ValueAnimator? = null
    private var layerId = 0
    private var fractionHeight =
        0 // 过度中的渐变阴影偏移量height (ScrollStatus.DEFAULT 时 等于linearGradientHeight)

    private var scrollState = 0
    private lateinit var itemDecoration: RecyclerView.ItemDecoration
    private var offset70Gradient: LinearGradient? = null
    /**
     * Gates both the mask in onDrawOver and every branch of onScrolled; disableDrawLinearGradient
     * clears it.
     */
    private var needDrawLinearGradient = false
    /**
     * Factor from 0 to 1 scaled into the paint alpha as 0xFF * curFraction; buildGradient
     * overwrites it with its fraction argument.
     */
    private var curFraction = 1.0f
    /**
     * When true, onDrawOver draws a solid fully opaque rectangle instead of the gradient; each
     * onDrawOver resets it to false, so onScrolled must set it again before each frame.
     */
    private var needAlpha = false
    /**
     * Last position given to setGradientHeight; a repeat call for the same position is ignored and
     * does not re-arm enableDrawLinearGradient.
     */
    private var toPosition = -1
    // 为 true 时忽略重复的 enableDrawLinearGradient 调用，直到下一次 setGradientHeight
    private var ignoreSetDrawLinearGradientEvent = false
    /**
     * True only for the enable call that switches drawing from off to on; it selects the "_0_1"
     * entry states.
     */
    private var isChange = false
    private var curSelectPosition = -1
    /**
     * Top of the selected row when a transition began, used as the far end when curFraction is
     * computed.
     */
    private var curSelectionRowStartTop = 0
    private var curDirection =
        ScrollDirection.DEFAULT // 判断是向上滑还是向下滑
    private var scrollStatus = ScrollStatus.DEFAULT //自定义滑动状态
    /**
     * Its isPendingScroll result decides whether the idle branch of onScrolled reloads the height
     * stored for the position.
     */
    private var scrollCacheStatus: ScrollStatusCache = ScrollStatusCache() // 滚动缓存状态

    private val positionHeightSet: MutableMap<Int?, Int?> = mutableMapOf() //记录 各个的height gradient
    /**
     * onScrolled and onDrawOver check neighbours at position plus or minus one to tell whether the
     * adjacent row also fades.
     */
    private val positionNeedFadeSet: MutableMap<Int?, Boolean?> = mutableMapOf()

    /**
     * Scales SHADER_HEIGHT by the screen height against 1080; on a 1920 px tall screen this is
     * 1920 * 40 / 1080 = 71 with integer division.
     */
    val FADE_HEIGHT: Int
        get() = AutoSizeConfig.getInstance().application.resources.displayMetrics.heightPixels * SHADER_HEIGHT / 1080
    /**
     * Grows by dy during PORTRAIT_TO_LANDSCAPE_1_1, so the mask widens step by step from the
     * portrait height toward the landscape height.
     */
    private var shaderHeight = GRADIENT_HEIGHT_PORTRAIT

    val portraitHeight: Int
        get() {
            // Reading this getter also reassigns the shared companion height, which affects every
            // instance's equality checks.
            GRADIENT_HEIGHT_PORTRAIT =
                AutoSizeConfig.getInstance().application.resources
                    .getDimension(R.dimen.library_widget_utils_fadeRecyclerViewUtils_portraitHeight).toInt() + GAP
            return Utils.convertDpToPxWithoutCtx(GRADIENT_HEIGHT_PORTRAIT)
        }

    val portraitMaxHeight: Int
        get() {
            GRADIENT_HEIGHT_MAXPORTRAIT =
                AutoSizeConfig.getInstance().application.resources
                    .getDimension(R.dimen.library_widget_utils_fadeRecyclerViewUtils_portraitMaxHeight).toInt() + GAP
            return Utils.convertDpToPxWithoutCtx(GRADIENT_HEIGHT_MAXPORTRAIT)
        }

    val landHeight: Int
        get() {
            GRADIENT_HEIGHT_LANDSCAPE =
                AutoSizeConfig.getInstance().application.resources
                    .getDimension(R.dimen.library_widget_utils_fadeRecyclerViewUtils_landHeight).toInt() + GAP
            return Utils.convertDpToPxWithoutCtx(GRADIENT_HEIGHT_LANDSCAPE)
        }

    /**
     * Unscaled length of the ramp at the bottom of the gradient where transparent changes to
     * black.
     */
    private val fadeHeight: Int
        get() = SHADER_HEIGHT

    /**
     * Rebuilds and redraws only when not settling, because the settling branches of onScrolled
     * rebuild the gradient on each scroll callback.
     */
    private fun checkNeedForceDrawShade() {
        if (RecyclerView.SCROLL_STATE_SETTLING != scrollState) {
            offset70Gradient = buildGradient()
            gridView.invalidate()
        }
    }

    fun setScrollStateChanged(scrollState: Int) {
        this.scrollState = scrollState
    }

    /**
     * Setting currentEnablePosition to -1 makes onScrolled ignore scrolling until
     * enableDrawLinearGradient runs again; with the default argument only a -1 key is removed from
     * the fade map.
     */
    fun disableDrawLinearGradient(position: Int = -1) {
        positionNeedFadeSet.remove(position)
        currentEnablePosition = -1
        needDrawLinearGradient = false
    }

    /**
     * Shifts the current height into prevHeight and clears the ignore flag, so exactly one
     * following enable call runs its transition logic.
     */
    fun setGradientHeight(height: Int, position: Int) {
        if (toPosition == position) {
            return
        }
        ignoreSetDrawLinearGradientEvent = false
        toPosition = position // 记录上一个需要调用的position
        prevHeight = linearGradientHeight
        linearGradientHeight = height
        positionHeightSet[position] = height
    }

    /**
     * Marks the position every time but chooses a ScrollStatus only once per setGradientHeight.
     * For example, if drawing was off and the new height equals the landscape height while
     * scrolling down, the state becomes LANDSCAPE_0_1 and the shade is redrawn at once unless the
     * grid is settling.
     */
    @Synchronized
    fun enableDrawLinearGradient(direction: ScrollDirection, position: Int) {
        positionNeedFadeSet[position] = true
        currentEnablePosition = position
        if (ignoreSetDrawLinearGradientEvent) {
            return
        }
        ignoreSetDrawLinearGradientEvent = true
        curFraction = 1.0f
        isChange = !needDrawLinearGradient
        curDirection = direction
        needDrawLinearGradient = true
        scrollStatus = ScrollStatus.DEFAULT

        if (isChange && linearGradientHeight > 0) {
            if (ScrollDirection.UP == direction) {
                if (linearGradientHeight == GRADIENT_HEIGHT_LANDSCAPE) {
                    scrollStatus = ScrollStatus.LANDSCAPE_0_1
                } else if (linearGradientHeight == GRADIENT_HEIGHT_PORTRAIT) {
                    scrollStatus = ScrollStatus.PORTRAIT_0_1
                }
                // Scrolling up keeps the selected row's current top as the start point; it falls
                // back to 0 when the row is not laid out.
                curSelectionRowStartTop =
                    gridView.findViewHolderForAdapterPosition(position)?.itemView?.top ?: 0
            } else if (ScrollDirection.DOWN == direction) {
                if (linearGradientHeight == GRADIENT_HEIGHT_LANDSCAPE) {
                    scrollStatus = ScrollStatus.LANDSCAPE_0_1
                    checkNeedForceDrawShade()
                } else if (linearGradientHeight == GRADIENT_HEIGHT_PORTRAIT) {
                    scrollStatus = ScrollStatus.PORTRAIT_0_1
                    // While settling no rebuild follows, so the mask keeps the previous height as
                    // its starting offset.
                    fractionHeight = prevHeight
                    checkNeedForceDrawShade()
                }
            }
        } else if (prevHeight == GRADIENT_HEIGHT_PORTRAIT && linearGradientHeight == GRADIENT_HEIGHT_LANDSCAPE) {
            // 竖屏到横屏
            if (needDrawLinearGradient && !isChange) {
                // Resets the growing height to portrait, so the following downward settling adds
                // dy to it until it reaches landscape.
                shaderHeight = GRADIENT_HEIGHT_PORTRAIT
                scrollStatus = ScrollStatus.PORTRAIT_TO_LANDSCAPE_1_1
            }
        } else if (prevHeight == GRADIENT_HEIGHT_LANDSCAPE && linearGradientHeight == GRADIENT_HEIGHT_PORTRAIT) {
            // 横屏到竖屏
            if (needDrawLinearGradient && ScrollDirection.DOWN == curDirection) {
                scrollStatus = ScrollStatus.LANDSCAPE_TO_PORTRAIT_1_1
                // Starts the shrinking mask from the old, larger height.
                fractionHeight = prevHeight
            }
        } else if (prevHeight == GRADIENT_HEIGHT_PORTRAIT && linearGradientHeight == GRADIENT_HEIGHT_PORTRAIT) {
            // 竖屏到竖屏
            if (needDrawLinearGradient && !isChange) {
                if (ScrollDirection.UP == curDirection) {
                    scrollStatus = ScrollStatus.PORTRAIT_TO_PORTRAIT_1_1
                }
            }
        }
    }

    /**
     * Acts only for the currently enabled position while drawing. Settling in
     * LANDSCAPE_TO_PORTRAIT_1_1 clamps the height to the row top, settling in the other transition
     * states interpolates height and fraction, and idle restores the full gradient.
     */
    fun onScrolled(dy: Int, scrollState: Int, scrollToPosition: Int) {
        if (scrollToPosition == currentEnablePosition && needDrawLinearGradient) {
            val isPendingScroll = scrollCacheStatus.isPendingScroll(dy, scrollState, scrollToPosition)
            // The start top is recomputed only when the selection moves to a new position.
            if (curSelectPosition != scrollToPosition && scrollToPosition >= 0) {
                var rowStartTop = 0
                if (needDrawLinearGradient
                    && scrollState == RecyclerView.SCROLL_STATE_SETTLING
                    && scrollState == this.scrollState
                    && ScrollDirection.DOWN == curDirection
                ) {
                    val curSelectRowTop =
                        gridView.findViewHolderForAdapterPosition(curSelectPosition)?.itemView?.top ?: 0
                    // When the stored start lies above the gradient edge but the selected row now
                    // lies below it, the row's current top becomes the new start.
                    if (curSelectionRowStartTop + 1 <= linearGradientHeight && linearGradientHeight < curSelectRowTop) {
                        curSelectionRowStartTop = curSelectRowTop
                    }
                    rowStartTop = curSelectionRowStartTop
                } else if (ScrollDirection.UP == curDirection &&
                    positionNeedFadeSet[scrollToPosition + 1] == true
                ) {
                    rowStartTop = curSelectionRowStartTop
                } else {
                    gridView.findViewHolderForAdapterPosition(scrollToPosition)?.itemView?.let { itemView ->
                        rowStartTop = itemView.top
                    }
                }
                curSelectionRowStartTop = rowStartTop
            }
            curSelectPosition = scrollToPosition
            this.scrollState = scrollState // 更新全局滚动状态
            scrollDy = dy
            if (needDrawLinearGradient && RecyclerView.SCROLL_STATE_SETTLING == scrollState &&
                ScrollStatus.LANDSCAPE_TO_PORTRAIT_1_1 == scrollStatus
            ) {
                // Positions 0 and 1 keep the current mask without recomputing it.
                if (scrollToPosition <= 1) {
                    return
                }
                val vh = gridView.findViewHolderForAdapterPosition(scrollToPosition) ?: return

                val top: Int = vh.itemView.top
                // If portrait is 100 and landscape 200, a top of 250 gives 200, a top of 150 gives
                // 150, and a top of 80 falls back to linearGradientHeight.
                fractionHeight = if (top >= GRADIENT_HEIGHT_LANDSCAPE) {
                    GRADIENT_HEIGHT_LANDSCAPE
                } else if (GRADIENT_HEIGHT_PORTRAIT + 1 <= top && top < GRADIENT_HEIGHT_LANDSCAPE) {
                    top
                } else {
                    linearGradientHeight
                }
                offset70Gradient = buildGradient(fractionHeight)
            } else if (needDrawLinearGradient &&
                RecyclerView.SCROLL_STATE_SETTLING == scrollState &&
                (ScrollStatus.PORTRAIT_0_1 == scrollStatus
                        || ScrollStatus.LANDSCAPE_0_1 == scrollStatus
                        || ScrollStatus.PORTRAIT_TO_LANDSCAPE_1_1 == scrollStatus
                        || ScrollStatus.PORTRAIT_TO_PORTRAIT_1_1 == scrollStatus)
            ) {
                if (scrollToPosition <= 1) {
                    return
                }
                val vh = gridView.findViewHolderForAdapterPosition(scrollToPosition) ?: return

                var top: Int

                if (dy >= 0) {
                    if (ScrollStatus.PORTRAIT_TO_LANDSCAPE_1_1 == scrollStatus) {
                        curFraction = 1.0f
                        needAlpha = false
                        // For example, shaderHeight 100 and dy 30 give 130, and min caps the
                        // result at the landscape height.
                        shaderHeight += dy
                        top = min(GRADIENT_HEIGHT_LANDSCAPE, shaderHeight)
                    } else {
                        top = linearGradientHeight
                        if (vh.itemView.top > linearGradientHeight) {
                            val curSelectRowTop =
                                if (vh.itemView.top > 0) vh.itemView.top else 0
                            // The start top lies below the gradient edge and above the row, so the
                            // mask is set to the start top and shown either fully or not at all,
                            // depending on whether the previous position fades.
                            if (linearGradientHeight + 1 <= curSelectionRowStartTop && curSelectionRowStartTop < curSelectRowTop) {
                                curFraction =
                                    if (true == positionNeedFadeSet[scrollToPosition - 1]) {
                                        0f
                                    } else {
                                        1.0f
                                    }
                                needAlpha = true
                                top = curSelectionRowStartTop
                            } else {
                                // Ratio of the distances from the edge: with edge 100, start 300
                                // and row top 200, |100-200| / |100-300| = 0.5.
                                curFraction =
                                    Math.abs(linearGradientHeight - curSelectRowTop) / Math.abs(
                                        linearGradientHeight - curSelectionRowStartTop
                                    ).toFloat()
                                needAlpha = true
                                top = vh.itemView.top
                            }
                        } else {
                            curFraction = 1.0f
                        }
                    }
                } else {
                    val itemTop = vh.itemView.top
                    // 向上滑时，下一行仍需渐变则按上一次的偏移量继续推进
                    top = if (itemTop < linearGradientHeight &&
                        true == positionNeedFadeSet[scrollToPosition + 1] &&
                        fractionHeight - dy > 0
                    ) {
                        fractionHeight - dy
                    } else {
                        itemTop
                    }
                    if (ScrollStatus.PORTRAIT_TO_LANDSCAPE_1_1 == scrollStatus) {
                        curFraction = 1.0f
                        needAlpha = false
                        // Keeps the mask at least as tall as the height recorded for the next
                        // position.
                        top = max(top, positionHeightSet[scrollToPosition + 1] ?: 0)
                    } else if (top < linearGradientHeight) {
                        // For example, edge 100, start 20 and top 60 give |100-60| / |100-20| =
                        // 0.5; a start at or below the edge gives 1.
                        curFraction =
                            if (curSelectionRowStartTop < linearGradientHeight)
                                Math.abs(linearGradientHeight - top) / Math.abs(
                                    linearGradientHeight - curSelectionRowStartTop
                                ).toFloat()
                            else 1.0f
                        if (curFraction > 1.0f) {
                            curFraction = 1.0f
                        }
                        needAlpha = false
                    } else {
                        curFraction = 1.0f
                        top = linearGradientHeight
                    }
                }
                // Stored height and fraction are read by the decoration on the next frame.
                fractionHeight = top
                offset70Gradient = buildGradient(fractionHeight, curFraction)
            } else if (needDrawLinearGradient && RecyclerView.SCROLL_STATE_IDLE == scrollState) {
                // Idle ends any transition: state back to DEFAULT, full opacity, and height reset
                // to linearGradientHeight if it drifted.
                scrollStatus = ScrollStatus.DEFAULT
                curFraction = 1.0f
                needAlpha = false
                if (fractionHeight != linearGradientHeight) {
                    fractionHeight = linearGradientHeight
                    offset70Gradient = buildGradient()
                    gridView.invalidate()
                }
                // For a pending scroll, a positive stored height for this position that differs
                // from the current one replaces it and redraws.
                if (isPendingScroll && positionHeightSet[scrollToPosition] != null) {
                    positionHeightSet[scrollToPosition]?.let {
                        if (it > 0 && it != linearGradientHeight) {
                            linearGradientHeight = it
                            offset70Gradient = buildGradient()
                            gridView.invalidate()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops drawing and invalidates, so onDrawOver only restores the layer without masking.
     */
    fun hideShade() {
        disableDrawLinearGradient()
        gridView.invalidate()
    }

    /**
     * Removes whichever decoration sits at index 0.
     */
    fun removeItemDecoration() {
        if (gridView.itemDecorationCount > 0) {
            gridView.removeItemDecorationAt(0)
        }
    }

    /**
     * Adds the stored decoration only when the grid has none; requires setFadeEffect to have run
     * first, since itemDecoration is lateinit.
     */
    fun addItemDecoration() {
        if (gridView.itemDecorationCount <= 0) {
            gridView.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Sets the starting height, builds the first gradient and attaches a decoration that shares
     * this instance's state.
     */
    fun setFadeEffect(maxHeight: Int) {
        val paint = Paint()
        paint.isAntiAlias = true
        linearGradientHeight = maxHeight
        // DST_IN：按渐变的透明度遮罩已绘制的内容
        val mode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        offset70Gradient = buildGradient()
        itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(c, parent, state)
                if (!needDrawLinearGradient) {
                    // Drawing is off, so the saved layer is restored unmasked and rows appear
                    // unchanged.
                    c.restoreToCount(layerId)
                } else {
                    paint.xfermode = mode
                    paint.shader = null
                    // A partial fraction gives a uniform, partly transparent rectangle, so with
                    // DST_IN all rows under it fade by that factor.
                    if (1.0f != curFraction) {
                        paint.alpha = (0xFF * curFraction).toInt()
                    }

                    // The gradient shader is used only at full fraction or outside an off-to-on
                    // change; needAlpha swaps it for an opaque fill that leaves rows under the
                    // rectangle fully visible.
                    if (needDrawLinearGradient && (1.0f == curFraction || !isChange)) {
                        if (!needAlpha) {
                            paint.shader = offset70Gradient
                            paint.alpha = 0xFF
                        } else {
                            paint.alpha = 0xFF
                        }
                    }
                    needAlpha = false

                    if (ScrollDirection.UP == curDirection) {
                        // 向上滑且渐变未完成时，遮罩高度取选中项上一行的底部
                        var gradientHeight = linearGradientHeight
                        // Row just above the grid's selection; scrolling up with a partial
                        // fraction uses its bottom as the mask height.
                        val selectedPosition = gridView.selectedPosition - 1
                        if (1.0f != curFraction &&
                            selectedPosition >= 0 && gridView.findViewHolderForAdapterPosition(selectedPosition)?.itemView != null
                        ) {
                            gradientHeight =
                                if (gridView.findViewHolderForAdapterPosition(
                                        selectedPosition
                                    )?.itemView?.bottom ?: 0 > 0
                                ) {
                                    gridView.findViewHolderForAdapterPosition(
                                        selectedPosition
                                    )?.itemView?.bottom ?: 0
                                } else {
                                    0
                                }
                        }
                        c.drawRect(0f, 0f, parent.right.toFloat(), gradientHeight.toFloat(), paint)
                    } else {
                        // When not scrolling up, the rectangle follows the animated fractionHeight
                        // instead of the fixed edge.
                        c.drawRect(
                            0f,
                            0f,
                            parent.right.toFloat(),
                            fractionHeight.toFloat(),
                            paint
                        )
                    }
                    paint.xfermode = null
                    // Restoring layerId composites the masked layer that onDraw saved.
                    c.restoreToCount(layerId)
                }
            }

            // ItemDecoration.onDraw runs before the children are drawn, so the layer saved here
            // captures all rows for onDrawOver to mask.
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                // 保存图层，在 onDrawOver 中恢复
                layerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null)
            }
        }
        gridView.addItemDecoration(itemDecoration)
    }

    /**
     * Also stores its arguments in fractionHeight and curFraction. With fadeMaxHeight 120 and
     * fadeHeight 40, the stops are 0, 80/120 and 1: fully transparent down to 80 px, then a ramp
     * to black at 120. DST_IN erases the transparent part and keeps rows under the black end. A
     * height of 0 or less returns null, which leaves the paint without a shader.
     */
    private fun buildGradient(
        height: Int = linearGradientHeight,
        fraction: Float = 1f
    ): LinearGradient? {
        curFraction = fraction
        fractionHeight = height
        var fadeMaxHeight: Int
        if (ScrollDirection.UP == curDirection && height < linearGradientHeight) {
            fadeMaxHeight = height
        } else {
            fadeMaxHeight = fractionHeight
            // Heights outside the portrait-to-landscape range fall back to linearGradientHeight.
            if (GRADIENT_HEIGHT_PORTRAIT > fadeMaxHeight || fadeMaxHeight >= GRADIENT_HEIGHT_LANDSCAPE + 1) {
                fadeMaxHeight = linearGradientHeight
            }
        }
        var gradient: LinearGradient? = null
        if (height > 0) {
            val gradientHeight = fadeMaxHeight.toFloat()
            gradient = LinearGradient(
                0f,
                0f,
                0f,
                gradientHeight,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK),
                floatArrayOf(0f, (fadeMaxHeight - fadeHeight) / gradientHeight, 1f),
                Shader.TileMode.CLAMP
            )
        }
        return gradient
    }

    /**
     * Forgets all per-position heights and fade flags and stops drawing, but leaves toPosition and
     * the ignore flag as they are.
     */
    fun reset() {
        positionHeightSet.clear()
        positionNeedFadeSet.clear()
        disableDrawLinearGradient()
    }

    /**
     * Also re-arms enableDrawLinearGradient without needing a new setGradientHeight.
     */
    fun resetIn() {
        reset()
        ignoreSetDrawLinearGradientEvent = false
    }

    companion object {
        private const val GAP = 20
        private const val SHADER_HEIGHT = 40
        private const val TAG = "FadeRecyclerViewUtils"

        /**
         * Read once from dimension resources plus GAP when the class loads, then reassigned by the
         * instance getters; enableDrawLinearGradient compares heights with these values for exact
         * equality.
         */
        @JvmStatic
        var GRADIENT_HEIGHT_PORTRAIT: Int =
            AutoSizeConfig.getInstance().application.resources
                .getDimension(R.dimen.library_widget_utils_fadeRecyclerViewUtils_portraitHeight).toInt() + GAP
        var GRADIENT_HEIGHT_LANDSCAPE: Int =
            AutoSizeConfig.getInstance().application.resources
                .getDimension(R.dimen.library_widget_utils_fadeRecyclerViewUtils_landHeight).toInt() + GAP
        var GRADIENT_HEIGHT_MAXPORTRAIT: Int =
            AutoSizeConfig.getInstance().application.resources
                .getDimension(R.dimen.library_widget_utils_fadeRecyclerViewUtils_portraitMaxHeight).toInt() + GAP
        /**
         * Holds each grid and its instance until clear is called for that grid.
         */
        private val cacheInstanceList: MutableMap<VerticalGridView, FadeRecyclerViewUtils> = mutableMapOf()

        @JvmStatic
        fun getInstance(gridView: VerticalGridView): FadeRecyclerViewUtils {
            var fadeRecyclerViewUtils = cacheInstanceList[gridView]
            if (null == fadeRecyclerViewUtils) {
                fadeRecyclerViewUtils = FadeRecyclerViewUtils()
                fadeRecyclerViewUtils.gridView = gridView
                cacheInstanceList[gridView] = fadeRecyclerViewUtils
            }
            return fadeRecyclerViewUtils
        }

        @JvmStatic
        fun clear(gridView: VerticalGridView) {
            cacheInstanceList.remove(gridView)
        }
    }
}
