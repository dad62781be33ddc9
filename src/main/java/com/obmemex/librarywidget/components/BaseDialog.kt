/*
 * Base class for dialog fragments that inflate a layout from the subclass and restyle their window
 * each time they start. Key listeners set before or after the dialog exists are kept in a field
 * and applied to the dialog. Subclasses override changeWindow to change the default centered,
 * transparent, 986 dp wide window.
 */
package com.obmemex.librarywidget.components

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.obmemex.librarywidget.utils.Utils

abstract class BaseDialog : DialogFragment() {

    /**
     * Holds the listener so it can be attached in onCreateView when setOnKeyListener runs before
     * the dialog exists.
     */
    private var mKeyEventListener: DialogInterface.OnKeyListener? = null

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setOnKeyListener(mKeyEventListener)
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        mKeyEventListener = null
        dialog?.setOnKeyListener(null)
        super.onDestroyView()
    }

    /**
     * The window is restyled on every start, so later changes made to it by other code are
     * overwritten.
     */
    override fun onStart() {
        super.onStart()
        buildWindow()
    }

    private fun buildWindow(): Window? {
        return dialog?.window?.also { window ->
            changeWindow(window)
        }
    }

    /**
     * Overrides should call super first and then change attributes; the attributes are written
     * back because changes to lp take effect only when assigned.
     */
    protected open fun changeWindow(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(0))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = Utils.convertDpToPxWithoutCtx(986)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.decorView.setPadding(0, 0, 0, 0)
    }

    /**
     * If the dialog already exists the listener is attached at once; otherwise onCreateView
     * attaches it later.
     */
    fun setOnKeyListener(listener: DialogInterface.OnKeyListener?) {
        mKeyEventListener = listener
        dialog?.setOnKeyListener(listener)
    }

}
