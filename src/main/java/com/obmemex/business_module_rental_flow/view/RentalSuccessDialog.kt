/*
 * Shows a centered rental success dialog with an optional expiry date and two buttons, and reports
 * the user's choice through OnRentalSuccessListener. Each exit path (either button or the back
 * key) first records backType and then calls dismiss, which hands that choice to the listener.
 * setExpireDate and setOnRentalSuccessListener return the dialog so they can be chained, and the
 * expiry date must be set before the view is created because onViewCreated reads it only once.
 */
package com.obmemex.business_module_rental_flow.view

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obmemex.business_module_rental_flow.R
import com.obmemex.librarybase.utils.PCCWDateUtils
import com.obmemex.librarywidget.utils.Utils

class RentalSuccessDialog : DialogFragment(), DialogInterface.OnKeyListener {
    var mOnRentalSuccessListener: OnRentalSuccessListener? = null
    private var tv_expire_date: TextView? = null
    private var mExpireDate: String = ""
    /**
     * Defaults to BACK_TO_MENU, so any dismiss that did not come from the watch button reports
     * onBackToMenu.
     */
    private var backType: Int = BACK_TO_MENU

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_rental_success, container, false)
    }

    /**
     * The value is only read in onViewCreated, so setting it after the view exists does not update
     * the text.
     */
    fun setExpireDate(expireDate: String): RentalSuccessDialog {
        mExpireDate = expireDate
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnKeyListener(this)
        view.findViewById<View>(R.id.btn_watch_now).setOnClickListener {
            backType = WATCH_NOW
            dismiss()
        }
        view.findViewById<View>(R.id.btn_back_to_menu).setOnClickListener {
            backType = BACK_TO_MENU
            dismiss()
        }
        tv_expire_date = view.findViewById(R.id.tv_expire_date)
        // An empty date hides the row; otherwise PCCWDateUtils formats it, and the result is
        // placed into the expiry_date string.
        if (TextUtils.isEmpty(mExpireDate)) {
            tv_expire_date?.visibility = View.GONE
        } else {
            val expireTime: String = PCCWDateUtils.getExpireTime(mExpireDate)
            tv_expire_date?.text = getString(R.string.expiry_date, expireTime)
        }
    }

    /**
     * The listener is called after super.dismiss, so it runs once the dialog has been asked to
     * close; with no listener set, the choice is dropped.
     */
    override fun dismiss() {
        super.dismiss()
        if (backType == WATCH_NOW) {
            mOnRentalSuccessListener?.onWatchNow()
        } else if (backType == BACK_TO_MENU) {
            mOnRentalSuccessListener?.onBackToMenu()
        }
    }

    /**
     * The window is styled here rather than in onCreateView because dialog?.window is only relied
     * on once the dialog has started.
     */
    override fun onStart() {
        super.onStart()
        buildWindow()
    }

    private fun buildWindow(): Window? {
        val window = dialog?.window
        if (window != null) {
            changeWindow(window)
        }
        return window
    }

    private fun changeWindow(window: Window) {
        // The zero color gives a transparent background, and the decor padding is cleared, so only
        // the inflated layout is drawn at the fixed converted width.
        window.setBackgroundDrawable(ColorDrawable(0))
        val params: WindowManager.LayoutParams = window.attributes
        params.gravity = Gravity.CENTER
        params.width = Utils.convertDpToPixel(context, 824)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.decorView.setPadding(0, 0, 0, 0)
    }

    fun setOnRentalSuccessListener(listener: OnRentalSuccessListener): RentalSuccessDialog {
        mOnRentalSuccessListener = listener
        return this
    }


    /**
     * The back key is consumed and treated like the back-to-menu button, while any other key
     * returns false and keeps its default handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backType = BACK_TO_MENU
            dismiss()
            return true
        }
        return false
    }

    interface OnRentalSuccessListener {
        fun onBackToMenu()
        fun onWatchNow()
    }

    companion object {
        private var WATCH_NOW = 1
        private var BACK_TO_MENU = 2
    }

}
