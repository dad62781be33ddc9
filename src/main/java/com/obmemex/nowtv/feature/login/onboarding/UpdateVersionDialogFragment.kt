/*
 * Prompts the user to update, configured through setDialogMethod before the dialog's view is
 * created. onViewCreated reads the stored flags and listeners once: it hides or wires the cancel
 * button, attaches the confirm listener and may block the back key. onStart then sizes the window
 * from windowHeight, which onViewCreated lowers when cancel is hidden.
 */
package com.obmemex.nowtv.feature.login.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.obmemex.librarywidget.components.ActionButtonView
import com.obmemex.librarywidget.utils.Utils
import com.obmemex.nowtv.feature.login.R

/**
 * Show a dialog to user to update latest version of NOW.
 *
 */
public class UpdateVersionDialogFragment : DialogFragment() {
    /**
     * Both flags default to false, so a dialog that was never configured hides cancel and swallows
     * back.
     */
    private var isShowCancel = false
    private var isCanBackDismiss = false

    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    private var cancelButton: ActionButtonView? = null
    private var updateButton: ActionButtonView? = null

    /**
     * The height is in dp. It starts at 560 and is only ever lowered, to 420.
     */
    private var windowHeight: Int = 560

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.check_version_update_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cancelButton = view.findViewById(R.id.cancel_btn)
        updateButton = view.findViewById(R.id.update_btn)

        // Example: with isShowCancel false, the cancel button is GONE and windowHeight becomes
        // 420, so onStart sizes the window to 824 by 420 dp.
        if (!isShowCancel) {
            cancelButton?.visibility = View.GONE
            windowHeight = 420
        } else {
            cancelButton?.setOnClickListener(cancelListener)
        }

        // If setDialogMethod was never called, confirmListener is null and the update button gets
        // no click action.
        updateButton?.setOnClickListener(confirmListener)

        if (!isCanBackDismiss) {
            // Returning true for KEYCODE_BACK consumes both its down and up events, so back cannot
            // dismiss the dialog. Every other key returns false and is handled normally.
            dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    /**
     * onStart runs after onViewCreated, so windowHeight already reflects the cancel choice.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            changeWindow(it)
        }
    }

    private fun changeWindow(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = Utils.convertDpToPxWithoutCtx(824)
        params.height = Utils.convertDpToPxWithoutCtx(windowHeight)
        window.attributes = params
        window.decorView.setPadding(0, 0, 0, 0)
    }

    /**
     * Method to set the update dialog actions.
     *
     * @param isShowCancel if show the cancel button
     * @param isCanBackDismiss if can close dialog when key back clicked
     * @param confirmListener listener to update button
     * @param cancelListener listener to cancel button
     */
    fun setDialogMethod(
        isShowCancel: Boolean, isCanBackDismiss: Boolean,
        confirmListener: View.OnClickListener, cancelListener: View.OnClickListener?
    ) {
        // This only stores the values. Calling it after the view exists leaves the buttons already
        // wired unchanged.
        this.isShowCancel = isShowCancel
        this.confirmListener = confirmListener
        this.isCanBackDismiss = isCanBackDismiss
        this.cancelListener = cancelListener
    }
}
