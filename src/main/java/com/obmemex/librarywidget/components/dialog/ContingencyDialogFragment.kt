/*
 * Shows a non-cancelable, top-aligned dialog fragment with a title, a QR code of a link, the link
 * as text and one focused action button. Constructor values fill the views in onViewCreated, and
 * the window is resized in onStart. Cancel and dismiss events and button clicks are forwarded to
 * the optional listener.
 */
package com.obmemex.librarywidget.components.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.ActionButtonView
import com.obmemex.librarywidget.components.QRcodeImageView
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListener
import com.obmemex.librarywidget.utils.Utils

class ContingencyDialogFragment(
    val onButtonClickListener: OnDialogButtonClickListener?,
    val contingencyTitle: String = "",
    val actionButtonText: String = "",
    val qrCodeUrl: String = ""
) : DialogFragment() {

    /**
     * No-argument constructor for fragment recreation; an instance made this way has no listener
     * and empty texts.
     */
    constructor() : this(null)

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onButtonClickListener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onButtonClickListener?.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_contingency, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches no longer cancel the dialog, which leaves the button as
        // the user's way to close it.
        isCancelable = false

        val title = view.findViewById<TextView>(R.id.dialog_contingency_title)
        val button = view.findViewById<ActionButtonView>(R.id.dialog_contingency_button)
        val qrCodeImage = view.findViewById<QRcodeImageView>(R.id.dialog_contingency_qr_code)
        val contact = view.findViewById<TextView>(R.id.dialog_contingency_contact)

        title.text = contingencyTitle
        // Encodes the link in black on white at 258 by 258.
        qrCodeImage.setQrCodeLink(qrCodeUrl, 258, 258, Color.BLACK, Color.WHITE)
        contact.text = qrCodeUrl
        button.setText(actionButtonText)
        button.requestFocus()

        // Dismissing here also triggers onDismiss, so the listener receives both that call and
        // onCloseButtonClick.
        button.setOnClickListener {
            dismiss()
            onButtonClickListener?.onCloseButtonClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is adjusted in onStart, once the dialog exists and is being shown.
        dialog?.window?.let { changeWindow(it) }
    }

    private fun changeWindow(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.TOP
        // The window is pinned to the top at 824 by 1000 dp, converted to pixels. Zero decor
        // padding lets the layout fill that whole area.
        layoutParams.width = Utils.convertDpToPxWithoutCtx(824)
        layoutParams.height = Utils.convertDpToPxWithoutCtx(1000)
        window.attributes = layoutParams
        window.decorView.setPadding(0, 0, 0, 0)
    }
}
