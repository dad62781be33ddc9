/*
 * Shows a dialog fragment with a title, subtitle, contact reminder and QR code, and can blur a
 * capture of the screen into an ImageView behind it. onViewCreated binds the text and the QR URL.
 * onStart sizes the window from dialogWidth and dialogHeight. Cancel or dismiss hides the blur
 * view again and notifies the optional listener.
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
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.ActionButtonView
import com.obmemex.librarywidget.components.QRcodeImageView
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListener
import com.obmemex.librarywidget.utils.Utils

import jp.wasabeef.blurry.Blurry

/**
 * Generic Dialog Fragment
 */
open class GenericDialogFragment(
    var blurView: ImageView? = null,
    private var onButtonClickListener: OnDialogButtonClickListener? = null,
    private var title: String? = "",
    private var subTitle: String? = "",
    private var contactReminder: String? = "",
    private var qrCodeUrl: String? = ""
) : DialogFragment() {

    /**
     * Size in dp, converted to pixels in changeWindow; set these before show, because onStart
     * reads them.
     */
    var dialogWidth = 824
    var dialogHeight = 845

    /**
     * Same as the primary constructor, but without a listener.
     */
    constructor(
        blurView: ImageView?,
        title: String?,
        subTitle: String?,
        contactReminder: String?,
        qrCodeUrl: String?
    ) : this(
        blurView,
        null,
        title,
        subTitle,
        contactReminder,
        qrCodeUrl
    )

    /**
     * No blur view and no listener.
     */
    constructor(
        title: String?,
        subTitle: String?,
        contactReminder: String?,
        qrCodeUrl: String?
    ) : this(
        null,
        title,
        subTitle,
        contactReminder,
        qrCodeUrl
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_generic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        val subTitleView = view.findViewById<TextView>(R.id.dialog_sub_title)
        val contactReminderView = view.findViewById<TextView>(R.id.dialog_contact_reminder)
        val qrCodeView = view.findViewById<QRcodeImageView>(R.id.dialog_qr_code)

        val closeButton = view.findViewById<ActionButtonView>(R.id.dialog_action_close)
        // The close button takes the initial focus when the dialog opens.
        closeButton.requestFocus()
        closeButton.setOnClickListener {
            dismiss()
            onButtonClickListener?.onCloseButtonClick()
        }

        titleView.text = title
        subTitleView.text = subTitle
        contactReminderView.text = contactReminder
        // The QR link is applied only when qrCodeView already has child views, drawn at 180 by 180
        // in black on white.
        if (qrCodeView.childCount != 0) {
            qrCodeView.setQrCodeLink(qrCodeUrl, 180, 180, Color.BLACK, Color.WHITE)
        }

        // Captures the blur view's whole root view, blurs it at radius 3 with 8x downsampling, and
        // fades the result into the same view over 600 ms, asynchronously.
        blurView?.let {
            it.visibility = View.VISIBLE
            Blurry.with(context).radius(3).sampling(8).animate(600).async()
                .capture(it.rootView).into(it)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel and dismiss both hide the blur, and both report onCancel to the listener.
        blurView?.visibility = View.GONE
        onButtonClickListener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        blurView?.visibility = View.GONE
        onButtonClickListener?.onCancel()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by this point, so its size is set here and not in onCreateView.
        dialog?.window?.let { changeWindow(it) }
    }

    protected fun changeWindow(window: Window) {
        // A transparent background and zero decor padding let the layout fill exactly the computed
        // size.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            width = Utils.convertDpToPxWithoutCtx(dialogWidth)
            height = Utils.convertDpToPxWithoutCtx(dialogHeight)
        }
        window.decorView.setPadding(0, 0, 0, 0)
    }
}
