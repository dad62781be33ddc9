/*
 * Builds a full-width dialog whose content, supplied by a subclass, sits inside the content frame
 * of a BlurAlertView. A given capture view is shown blurred behind the dialog; without one the
 * window is dimmed. All setup runs during construction, so getContentView must create whatever
 * initView later uses.
 */
package com.obmemex.librarywidget.components.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.BlurAlertView

/**
 * Base dialog that hosts [getContentView] inside a [BlurAlertView].
 *
 * [captureView]: view shown blurred behind the dialog; without it the window is dimmed instead.
 */
abstract class BaseTVDialog(context: Context, captureView: View? = null) : Dialog(context) {
    /**
     * Window height, in pixels or a layout constant; the default -1 equals MATCH_PARENT. It is
     * read while the base constructor runs.
     */
    open val heiht: Int
        get() = -1
    abstract fun initView()
    abstract fun getContentView(): View
    init {
        val mBase = BlurAlertView(context)
        if (captureView != null) mBase.showBlur(captureView)
                setContentView(mBase)

        window?.apply {
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) // keyboard hidden
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = heiht
                if (captureView == null) dimAmount = .3f
            }
            setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
        }
        mBase.findViewById<FrameLayout>(R.id.fl_content).addView(getContentView())
        initView()
    }
}
