/*
 * Builds three option dialogs (filter, sorting, time sorting) from layouts whose ActionButtonView
 * children act as the options. A FilterBuilder collects the host Activity, the currently chosen
 * text, the click callback and a few flags. Each function reads the builder, sizes the dialog
 * window, focuses the option whose text matches filterTxt ignoring case, and makes each option's
 * click report that option's text and dismiss the dialog. The functions build and return the
 * Dialog without calling show(), so the caller shows it. context and filterTxt are lateinit, so
 * setActivity and setFilterText must be called before any of the three functions.
 */
package com.obmemex.librarywidget.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.ActionButtonView

import jp.wasabeef.blurry.Blurry

object FilterSortingDialogUtils {
    class FilterBuilder {
        lateinit var context: Activity
        lateinit var filterTxt: String
        /**
         * When this is null, a click on an option only dismisses the dialog.
         */
        var action: ((filter: String) -> Unit)? = null
        /**
         * Read only by showFilterPopup, where it hides the subscribed, rental and
         * subscribed-rental buttons.
         */
        var needHideRentalFilter: Boolean = false
        /**
         * Read only by showSortingPopup; when false, the default sorting button is removed and the
         * window is shortened.
         */
        var hasDefaultOptionSorting: Boolean = false
        /**
         * When set, this view shows a blurred capture of the activity while a dialog is open and
         * is cleared and hidden again on dismiss.
         */
        var blurImageView: ImageView? = null

        fun setActivity(context: Activity): FilterBuilder {
            this.context = context
            return this
        }

        fun setNeedHideRental(hide: Boolean): FilterBuilder {
            this.needHideRentalFilter = hide
            return this
        }

        fun setHasDefaultSorting(has: Boolean): FilterBuilder {
            this.hasDefaultOptionSorting = has
            return this
        }

        fun setFilterText(txt: String): FilterBuilder {
            filterTxt = txt
            return this
        }

        fun setBlurView(imageView: ImageView?): FilterBuilder {
            this.blurImageView = imageView
            return this
        }

        fun setClickCallBack(action: (filter: String) -> Unit): FilterBuilder {
            this.action = action
            return this
        }
    }

    fun showFilterPopup(builder: FilterBuilder): Dialog {
        val dialog = Dialog(builder.context)
        val contentView =
            LayoutInflater.from(builder.context).inflate(R.layout.layout_filter_popup, null, false) as ViewGroup
        with(dialog) {
            setContentView(contentView)
            with(window!!) {
                val params = attributes
                // Fixed window size of 327 by 385 dp; the scroll area is clamped later so that it
                // fits inside this height.
                params.width = 327.dp.toInt()
                params.height = 385.dp.toInt()
                attributes = params
                setDimAmount(0.3f)
                // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
                // background is visible.
                setBackgroundDrawable(BitmapDrawable())
            }
        }

        // This depends on the layout's order: child 1 of the root must be the NestedScrollView,
        // and its first child must be the LinearLayout holding the options. Reordering the layout
        // makes these casts throw ClassCastException.
        val scrollView = contentView.getChildAt(1) as NestedScrollView
        val linearLayout = scrollView.getChildAt(0) as LinearLayout

        val title = contentView.findViewById<TextView>(R.id.tv_filter_title)
        if(builder.needHideRentalFilter) {
            val subscribedBtn = contentView.findViewById<View>(R.id.btn_filter_menu_subscribed_rental)
            subscribedBtn.visibility = View.GONE
            contentView.findViewById<View>(R.id.btn_filter_menu_subscribed).visibility = View.GONE
            contentView.findViewById<View>(R.id.btn_filter_menu_rental).visibility = View.GONE

            // The "all" button takes the top margin of the hidden subscribed-rental button, so the
            // remaining list starts at the same offset.
            val params = (contentView.findViewById<View>(R.id.btn_filter_menu_all)
                .layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = (subscribedBtn.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            }
            contentView.findViewById<View>(R.id.btn_filter_menu_all).layoutParams = params
        }

        // 动态限制滚动区域高度，避免超出弹窗
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听，避免多次触发
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // 可用高度 = 容器高度 - 上下内边距 - 标题高度
                val maxPossibleHeight =
                    contentView.measuredHeight -
                            contentView.paddingTop -
                            contentView.paddingBottom -
                            title.measuredHeight

                // Example: root measured at 1000 px with 20 px padding top and bottom and a 100 px
                // title gives 860 px. A scroll view of 900 px is cut to 860 px, one of 800 px
                // stays as it is, and a result of zero or less changes nothing.
                if (maxPossibleHeight > 0 && scrollView.measuredHeight > maxPossibleHeight) {
                    // 将ScrollView高度限制为可用高度
                    val params = scrollView.layoutParams
                    params.height = maxPossibleHeight
                    scrollView.layoutParams = params
                }
            }
        })

        // Index in linearLayout of the option matching filterTxt; it stays -1 when no option
        // matches.
        var scrollToPosition = -1
        var scrollToTv: View? = null
        for (i in 0 until linearLayout.childCount) {
            val view = linearLayout.getChildAt(i)
            // Non-focusable children are neither matched nor given a click listener.
            if (!view.isFocusable) {
                continue
            }
            if (view is ActionButtonView) {
                // If several options match, the last one sets scrollToPosition and scrollToTv.
                if (view.text.toString().equals(builder.filterTxt, ignoreCase = true)) {
                    view.requestFocus()
                    scrollToPosition = i
                    scrollToTv = view
                }
                view.setOnClickListener {
                    val filter = (it as ActionButtonView).text.toString()
                    // This popup dismisses before calling the callback, while the two sorting
                    // popups call the callback first and then dismiss.
                    dialog.dismiss()
                    builder.action?.invoke(filter)
                }
            }
        }
        // Blurry captures the decor view at show time and fills the image view asynchronously.
        dialog.setOnShowListener {
            builder.blurImageView?.let {
                Blurry.with(builder.context)
                    .radius(10)
                    .async()
                    .capture(builder.context.window.decorView)
                    .into(it)
                builder.blurImageView?.visibility = View.VISIBLE
            }
            // Only a match past index 5 scrolls, so -1 or a match near the top leaves the list at
            // the top. post waits until the scroll view is laid out, so the matched view's bottom
            // is a real value. The view then scrolls to that bottom plus 20 px.
            if (scrollToPosition > 5) {
                scrollView.post {
                    if (scrollToTv != null) {
                        scrollToTv.let {
                            scrollView.scrollTo(0, it.bottom+20)
                        }
                    }
                }
            }
        }

        // Clears the blurred image and hides the view, so an old capture does not stay on screen
        // under the activity.
        dialog.setOnDismissListener {
            builder.blurImageView?.let {
                it.setImageResource(R.color.transparent)
                it.visibility = View.GONE
            }
        }
        return dialog
    }

    /**
     * Unlike the filter popup, the options here are direct children of contentView, with no scroll
     * view.
     */
    fun showSortingPopup(builder: FilterBuilder): Dialog {
        val dialog = Dialog(builder.context)
        val contentView =
            LayoutInflater.from(builder.context).inflate(R.layout.layout_sorting_popup, null, false) as ViewGroup
        with(dialog) {
            setContentView(contentView)
            with(window!!) {
                val params = attributes
                params.width = 327.dp.toInt()
                params.height = 260.dp.toInt()

                // 没有默认排序选项时移除该按钮
                if (!builder.hasDefaultOptionSorting) {
                    contentView.findViewById<View?>(R.id.btn_sorting_menu_default)?.let {
                        contentView.removeView(it)
                        params.height = 210.dp.toInt()
                    }
                }

                attributes = params
                setDimAmount(0.3f)
                setBackgroundDrawable(BitmapDrawable())
            }
        }
        // This runs after the optional removal, so a removed default button is never matched or
        // wired.
        for (i in 0 until contentView.childCount) {
            val view = contentView.getChildAt(i)
            if (!view.isFocusable) {
                continue
            }
            if (view is ActionButtonView) {
                if (view.text.toString().equals(builder.filterTxt, ignoreCase = true)) {
                    view.requestFocus()
                }
                view.setOnClickListener {
                    val filter = (it as ActionButtonView).text.toString()
                    builder.action?.invoke(filter)
                    dialog.dismiss()
                }
            }
        }
        dialog.setOnShowListener {
            builder.blurImageView?.let {
                Blurry.with(builder.context)
                    .radius(10)
                    .async()
                    .capture(builder.context.window.decorView)
                    .into(it)
                builder.blurImageView?.visibility = View.VISIBLE
            }
        }

        dialog.setOnDismissListener {
            builder.blurImageView?.let {
                it.setImageResource(R.color.transparent)
                it.visibility = View.GONE
            }
        }
        return dialog
    }

    /**
     * Same wiring as showSortingPopup, but with a fixed 240 dp height and no optional buttons.
     */
    fun showTimeSortingPopup(builder: FilterBuilder): Dialog {
        val dialog = Dialog(builder.context)
        val contentView =
            LayoutInflater.from(builder.context)
                .inflate(R.layout.layout_time_sorting_popup, null, false) as ViewGroup
        with(dialog) {
            setContentView(contentView)
            with(window!!) {
                val params = attributes
                params.width = 327.dp.toInt()
                params.height = 240.dp.toInt()
                attributes = params
                setDimAmount(0.3f)
                setBackgroundDrawable(BitmapDrawable())
            }
        }
        for (i in 0 until contentView.childCount) {
            val view = contentView.getChildAt(i)
            if (!view.isFocusable) {
                continue
            }
            if (view is ActionButtonView) {
                if (view.text.toString().equals(builder.filterTxt, ignoreCase = true)) {
                    view.requestFocus()
                }
                view.setOnClickListener {
                    val filter = (it as ActionButtonView).text.toString()
                    builder.action?.invoke(filter)
                    dialog.dismiss()
                }
            }
        }
        dialog.setOnShowListener {
            builder.blurImageView?.let {
                Blurry.with(builder.context)
                    .radius(10)
                    .async()
                    .capture(builder.context.window.decorView)
                    .into(it)
                builder.blurImageView?.visibility = View.VISIBLE
            }
        }
        dialog.setOnDismissListener {
            builder.blurImageView?.let {
                it.setImageResource(R.color.transparent)
                it.visibility = View.GONE
            }
        }
        return dialog
    }
}
