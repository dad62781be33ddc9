/*
 * Shows a dialog asking whether to leave the application. onCreateView inflates the layout, and
 * onViewCreated wires the two buttons: confirm finishes the host activity and calls
 * CommonUtils.exitApp, and the other button only dismisses the dialog. onStart then resizes the
 * dialog window, because by that point the dialog and its window have been created.
 */
package com.obmemex.nowtv.feature.login.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.CommonUtils
import com.obmemex.librarywidget.components.ActionButtonView
import com.obmemex.librarywidget.utils.Utils
import com.obmemex.nowtv.feature.login.R

private const val TAG = "ExitAppDialogFragment"

/**
 * Exit app dialog.
 *
 */
public class ExitAppDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_exit_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeBtn = view.findViewById<ActionButtonView>(R.id.action_exit_app_confirm)
        // If the layout has no such button, findViewById returns null and no handler is attached.
        closeBtn?.setOnClickListener {
            // When the fragment is detached, activity is null and nothing runs. Otherwise finish()
            // runs before exitApp, which receives the Application.
            activity?.run {
                PccwLogger.ii(TAG, "Exit current application.")
                finish()
                CommonUtils.exitApp(application)
            }
        }
        val stayBtn = view.findViewById<ActionButtonView>(R.id.action_exit_app_close)
        stayBtn?.setOnClickListener {
            PccwLogger.ii(TAG, "Close current exit app dialog")
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // If there is no dialog or window yet, the resize is skipped.
        dialog?.window?.also {
            changeWindow(it)
        }
    }

    private fun changeWindow(window: Window) {
        // A transparent background and zero decor padding let the inflated layout fill the fixed
        // 824 by 370 dp window, centred on screen.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = Utils.convertDpToPxWithoutCtx(824)
        params.height = Utils.convertDpToPxWithoutCtx(370)
        window.attributes = params
        window.decorView.setPadding(0, 0, 0, 0)
    }
}
