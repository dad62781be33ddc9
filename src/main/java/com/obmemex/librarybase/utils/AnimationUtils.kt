/*
 * Collects view animation helpers: height expand and collapse, a slide-and-fade for a channel
 * panel, focus scaling, a rail tile swap and an alpha fade. Each helper builds, configures and
 * starts its own animation, except createDropAnimator, which returns an unstarted animator for the
 * caller to start. The height helpers write layoutParams.height directly and request layout on
 * every frame, so the view must already have layout params. The expand and collapse variants that
 * take a height also set the final height and visibility on both end and cancel, so an interrupted
 * run still leaves a defined state.
 */
package com.obmemex.librarybase.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation

import androidx.interpolator.view.animation.FastOutLinearInInterpolator

import com.obmemex.library_logger.PccwLogger

object AnimationUtils {

    const val HEIGHT_RAIL_INFO_VIEW = 100

    private const val TAG = "AnimationUtils"

    /**
     * Maps each animated Int straight to the view's height. For example, ofInt(0, 400) grows the
     * view from 0 to 400 px. Nothing listens for end or cancel, so the height stays at whatever
     * value was last applied.
     */
    fun createDropAnimator(v: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.run {
            addUpdateListener { anim ->
                val value = anim.animatedValue as Int
                val layoutParams = v.layoutParams
                layoutParams.height = value
                // Assigning layoutParams back through the setter makes the view request a new
                // layout, so each frame's height takes effect.
                v.layoutParams = layoutParams
            }
        }
        return animator
    }

    /**
     * Expand a View with animation, to fill the content.
     *
     * @param view the view to perform the animation.
     */
    @JvmStatic
    fun expand(view: View) {
        // Measures at the parent's exact width with unbounded height to get the full content
        // height. A view without a View parent is measured at width 0.
        view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val viewHeight: Int = view.measuredHeight
        // The height is zeroed before the view becomes visible, so the view never draws at full
        // height before the first frame.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        Log.d(TAG, "(1) Set view to visible: $view")
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // applyTransformation is executed for every animation frame
                // until its finished successfully or a new animation frame
                // is about to issued

                if (interpolatedTime == 1f) {
                    // transitionAlpha exists only from API 29, so older devices get the height
                    // change without the fade.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        view.transitionAlpha = 1f
                    }
                    // On the final frame the height goes back to WRAP_CONTENT rather than the
                    // measured number, so later content changes can still resize the view.
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        view.transitionAlpha = interpolatedTime
                    }
                    // The height grows linearly with interpolated time. For example, viewHeight
                    // 300 at interpolatedTime 0.5 gives 150.
                    view.layoutParams.height = (viewHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }
        }

        animation.duration = 200
        animation.interpolator = FastOutLinearInInterpolator()
        view.startAnimation(animation)
    }

    /**
     * Collapse a view with animation, from fill the content.
     *
     * @param view the view to perform the animation.
     */
    @JvmStatic
    fun collapse(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val viewHeight: Int = view.measuredHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // applyTransformation is executed for every animation frame
                // until its finished successfully or a new animation frame
                // is about to issued

                if (interpolatedTime == 1f) {
                    // If the view is already GONE, the final frame returns early, so visibility is
                    // set and logged only once.
                    if (view.visibility == View.GONE) {
                        return
                    }
                    // The height is left at its last shrunken value rather than restored. The
                    // matching expand(view) resets the height to 0 itself before growing.
                    view.visibility = View.GONE
                    Log.d(TAG, "(2) Set view to gone: $this")
                } else {
                    // Example: viewHeight 300 at interpolatedTime 0.25 gives 300 - 75 = 225.
                    view.layoutParams.height = viewHeight - (viewHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }

        animation.duration = 200
        animation.interpolator = FastOutLinearInInterpolator()

        view.startAnimation(animation)
    }

    /**
     * Expand a view with animation to a certain height
     *
     * @param view the view to perform the animation.
     * @param height the target height.
     */
    @JvmStatic
    fun expand(view: View, height: Int) {
        // Animates a float from 0 to the target height over 200 ms. Each update truncates the
        // value to whole pixels through toString, toFloat and toInt.
        val animator = ValueAnimator.ofFloat(0f, height.toFloat())
        animator.duration = 200
        animator.interpolator = FastOutLinearInInterpolator()
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue.toString().toFloat().toInt()
            view.requestLayout()
            Log.d(TAG, "animationutils-expand-onAnimationUpdate-" + view.layoutParams.height)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                // A cancel snaps the view to the full target height and makes it visible, the same
                // as a normal end, so a later collapse starts from a known size.
                view.layoutParams.height = height
                view.visibility = View.VISIBLE
                Log.d(TAG, "(3) Set view to visible: $view")
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.layoutParams.height = height
                view.visibility = View.VISIBLE
                Log.d(TAG, "(4) Set view to visible: $view")
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // onAnimationStart runs before the first update. It zeroes the height so the view
                // becomes visible without flashing at its old size.
                view.layoutParams.height = 0
                view.visibility = View.VISIBLE
                Log.d(TAG, "(5) Set view to visible: $view")
            }
        })
        animator.start()
    }

    /**
     * Collapse a view with animation from a certain height.
     *
     * @param view the view to perform the animation.
     * @param height the height to start from.
     */
    @JvmStatic
    fun collapse(view: View, height: Int) {
        // Runs the reverse of expand(view, height), from height down to 0 over 200 ms, with the
        // same integer truncation on each frame.
        val animator = ValueAnimator.ofFloat(height.toFloat(), 0f)
        animator.duration = 200
        animator.interpolator = FastOutLinearInInterpolator()
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue.toString().toFloat().toInt()
            view.requestLayout()
            Log.d(TAG, "animationutils-collapse-onAnimationUpdate-" + view.layoutParams.height)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                // A cancel still forces height 0 and GONE, so an interrupted collapse never leaves
                // a half-height visible view.
                view.layoutParams.height = 0
                view.visibility = View.GONE
                Log.d(TAG, "(6) Set view to gone: $view")
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.layoutParams.height = 0
                view.visibility = View.GONE
                Log.d(TAG, "(7) Set view to gone: $view")
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Sets the starting height before the first frame, in case the view's current
                // height differs from the one passed in.
                view.layoutParams.height = height
            }
        })
        animator.start()
    }

    /**
     * 视频频道 控制面板&面包屑视图入场动画
     *
     * @param contentView 控制面板容器视图
     * @param videoView 面包屑视图
     * @param infoView 节目详情视图
     * @param display 容器视图:0，向左滑动 ->  ,1向右滑动 <-
     */
    @JvmStatic
    fun videoChannelRailAnimatedTranslationX(
        contentView: View?, videoView: View?, infoView: View?, translationValue: Int, display: Boolean, onAnimation: (() -> Unit)? = null
    ) {
        // Both the panel and the video view are required; if either is null nothing animates. The
        // info view is optional and only has its visibility switched.
        if (contentView == null || videoView == null) return

        // 控制面板容器视图
        val containerTranslationX = if (display) {
            // When showing, the panel slides from its resting position to translationValue. When
            // hiding, it slides back from translationValue to 0.
            ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, 0f, translationValue.toFloat())
        } else {
            ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, translationValue.toFloat(), 0f)
        }

        val videoAlpha = if (display) {
            ObjectAnimator.ofFloat(videoView, View.ALPHA, 0f, 1f)
        } else {
            ObjectAnimator.ofFloat(videoView, View.ALPHA, 1f, 0f)
        }

        // 动画集合
        val animatorConfList = mutableListOf(containerTranslationX, videoAlpha)

        val animatorSet = AnimatorSet()
        // The set's duration overrides the duration of both child animators, so the slide and the
        // fade take 300 ms together, after a 300 ms start delay.
        animatorSet.duration  = 300L
        animatorSet.startDelay = 300L
        animatorSet.interpolator = FastOutLinearInInterpolator()
        animatorSet.playTogether(*animatorConfList.toTypedArray())
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                PccwLogger.ii(TAG, "videoChannelRailAnimatedTranslationX onAnimationStart")
                // Visibility switches when the set starts; a hidden videoView goes only once its fade finishes.
                infoView?.visibility =  if (display) View.VISIBLE else View.GONE
                if (display) videoView.visibility = View.VISIBLE
                // The optional callback fires from the set's start listener, after the visibility
                // changes above.
                onAnimation?.invoke()
            }

            override fun onAnimationEnd(animator: Animator) {
                if (!display) videoView.visibility = View.GONE
            }
        })
        animatorSet.start()
    }

    @JvmStatic
    fun videoChannelRailAnimatedTranslationX(
        contentView: View?, videoView: View?, infoView: View?, translationValue: Int, display: Boolean
    ) {
        // The function has a default parameter but no JvmOverloads, so this explicit overload lets
        // Java callers omit the callback.
        videoChannelRailAnimatedTranslationX(contentView, videoView, infoView, translationValue, display,null)
    }

    /**
     * 缩放动画操作
     * @param cardView 操作视图
     * @param hasFocus 是否有焦点
     * @param focusRateW 放大倍率 - 宽
     * @param focusRateH 放大倍率 - 高
     */
    @JvmStatic
    fun scaleViewAnimation(
        cardView: View, hasFocus: Boolean, focusRateW: Float, focusRateH: Float
    ) {
        // A view Animation scales the view's drawing around its centre (0.5 of its own size on
        // each axis). For example, a focusRateW of 1.1 grows the width to 110 percent.
        val scaleAnimation = if (hasFocus) {
            with(cardView) {
                ScaleAnimation(
                    1f,
                    focusRateW,
                    1f,
                    focusRateH,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
            }
        } else {
            with(cardView) {
                ScaleAnimation(
                    focusRateW,
                    1f,
                    focusRateH,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
            }
        }

        scaleAnimation.run {
            duration = 100
            // fillAfter keeps the scaled look after the animation ends, but the view's scaleX and
            // scaleY properties are never changed by this path.
            fillAfter = true
            cardView.startAnimation(this)
        }
    }

    /**
     * 缩放动画操作
     * @param cardView 操作视图
     * @param hasFocus 是否有焦点
     * @param focusRateW 放大倍率 - 宽
     * @param focusRateH 放大倍率 - 高
     */
    @JvmStatic
    fun scaleViewAnimator(
        cardView: View, hasFocus: Boolean, focusRateW: Float, focusRateH: Float
    ) {
        // Unlike scaleViewAnimation, this changes the real scaleX and scaleY properties, starting
        // from their current values. A quick focus change therefore continues from the present
        // scale instead of jumping.
        cardView.animate().scaleX(if (!hasFocus) 1f else focusRateW)
            .scaleY(if (!hasFocus) 1f else focusRateH).setDuration(100).start()
    }

    /**
     * 横向行列的入场 / 出场
     * 1. isPressRight: boolean，true为向左滑动 <-，false为向右滑动 ->
     * 2. [curView]: 焦点落点view
     * 3. [preView]: 焦点上一个View
     * 4. [nextView]: 焦点下一个View
     * 5. [startPoint]: 视图的初始位置偏移量 - 向右滑动 ->
     * 6. [endPoint]: 视图的最终位置偏移量 - 向左滑动 <-
     */
    @JvmStatic
    fun posterTileRailInOutAnimation(
        isPressRight: Boolean,
        curView: View,
        preView: View? = null,
        nextView: View? = null,
        startPoint: Float = 280f,
        endPoint: Float = 120f
    ) {
        // The view that moves out alongside curView must exist; without it the function returns
        // before building any animator.
        if (isPressRight) {// 动画主导：preView
            // 加载视图：preView，卸载视图：curView
            if (preView == null) return
        } else {
            // 加载视图：nextView，卸载视图：curView
            if (nextView == null) return
        }

        val animatorConfList: List<Animator> = if (isPressRight) {
            // The double-bang cannot fail here, because the guard above returned when preView was
            // null.
            val distanceX = preView!!.measuredWidth.toFloat()

            // Example with preView width 300 and the default points: curView slides from 280 to 0
            // and fades from 0.2 to 1, while preView slides from 300 to 300 - 240 = 60 and fades
            // from 0.8 to 0.2.
            listOf(// 焦点落点view
                ObjectAnimator.ofFloat(curView, View.TRANSLATION_X, startPoint, 0f),
                ObjectAnimator.ofFloat(curView, View.ALPHA, 0.2f, 1f),

                // 焦点上一个View
                ObjectAnimator.ofFloat(preView, View.TRANSLATION_X, distanceX, distanceX - endPoint * 2),
                ObjectAnimator.ofFloat(preView, View.ALPHA, 0.8f, 0.2f)
            )
        } else {
            val distanceX = nextView!!.measuredWidth.toFloat()

            // In this direction the offsets are mirrored. With nextView width 300, curView slides
            // from -280 to 0 and nextView slides from -300 to -60.
            listOf( // 焦点落点view
                ObjectAnimator.ofFloat(curView, View.TRANSLATION_X, -startPoint, 0f),
                ObjectAnimator.ofFloat(curView, View.ALPHA, 0.2f, 1f),

                // 焦点下一个View
                ObjectAnimator.ofFloat(nextView, View.TRANSLATION_X, -distanceX, endPoint * 2 + -distanceX),
                ObjectAnimator.ofFloat(nextView, View.ALPHA, 0.8f, 0.2f),
            )
        }



        PccwLogger.ii(TAG, "posterTileRailInOutAnimation START : $isPressRight")
        val animatorSet = AnimatorSet()
        // All four animators share one linear 500 ms timeline through playTogether.
        animatorSet.duration = 500L
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.playTogether(*animatorConfList.toTypedArray())
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // At the end, only the departing view is reset to translationX 0 and alpha 1. curView
            // already finishes at 0 and 1 through its own animators.
            override fun onAnimationEnd(animator: Animator) {
                if (isPressRight) {
                    // 卸载视图：curView，加载视图：preView
                    preView?.apply {
                        translationX = 0f
                        alpha = 1f
                    }
                } else {
                    // 卸载视图：nextView，加载视图：curView
                    nextView?.apply {
                        translationX = 0f
                        alpha = 1f
                    }
                }
                PccwLogger.ii(TAG, "posterTileRailInOutAnimation: restore preView state")
            }
        })
        animatorSet.start()
    }

    /**
     * 透明度变化动画
     * <div>
     * [view]: 目标视图
     * [duration]: 动画时长 - 默认100ms
     * [toAlpha]: 目标透明度 - 默认完全显示[1f]
     * </div>
     */
    @JvmStatic
    fun alphaAnimation(view: View?, duration: Long = 100, toAlpha: Float = 1f) {
        if (view == null) {
            PccwLogger.ii("alphaAnimation() The view is null, nothing changes.")
            return
        }

        val currentAlpha = view.alpha
        PccwLogger.ii("alphaAnimation(), currentAlpha: $currentAlpha, toAlpha: $toAlpha")

        // The exact float comparison skips any animation when the view already has the target
        // alpha.
        if (currentAlpha != toAlpha) {
            // The fade starts from the view's current alpha, so retargeting in the middle of a
            // fade continues from the visible value.
            ObjectAnimator.ofFloat(view, View.ALPHA, currentAlpha, toAlpha)
                .also {
                    it.duration = duration
                    // With auto-cancel, starting another ObjectAnimator on the same view and
                    // property cancels this one, so overlapping fades do not fight.
                    it.setAutoCancel(true)

                    it.start()
                    PccwLogger.ii("alphaAnimation() start")
                }
        }
    }

    @JvmStatic
    fun alphaAnimation(view: View?) {
        // This overload and the next one exist for Java callers, since the defaults are not
        // exposed without JvmOverloads.
        alphaAnimation(view, 100, 1f)
    }

    @JvmStatic
    fun alphaAnimation(view: View?, duration: Long) {
        alphaAnimation(view, duration, 1f)
    }
}
