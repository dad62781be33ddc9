/*
 * Shows a centered subscription dialog with a title, subtitle, help text and an optional QR code,
 * all set through chainable setters before the dialog is shown. The text values go into the
 * instance state bundle and are read back in onCreate, so they survive recreation; the dismiss
 * listener is not saved. onViewCreated pushes the values into the bound views and onStart sizes
 * the window. onDismiss reports whether the dismissal came from anything other than the back
 * button.
 */
package com.obmemex.librarywidget.components

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.databinding.SubscribeDialogBinding
import com.obmemex.librarywidget.utils.Utils

/**
 * Subscribe dialog
 */
class SubscribeDialogFragment: DialogFragment() {

    interface SubscribeDismissListener {
        fun dismiss(cancelByBackKey: Boolean)
    }

    private lateinit var mBinding: SubscribeDialogBinding

    private var title: String? = ""
    private var subTitle: String? = ""
    private var qrCodeUrl: String? = ""
    private var helpText: String? = ""
    private var helpLink: String? = ""
    private var mListener: SubscribeDismissListener? = null

    /**
     * Stays true unless backBtn is pressed, so a dismissal by the system back key or any other
     * route reports true to the listener.
     */
    private var isCancelByBackKey = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Saved values win; the current field value is only the fallback when a key is
            // missing.
            title = savedInstanceState.getString(KEY_TITLE, title)
            subTitle = savedInstanceState.getString(KEY_SUBTITLE, subTitle)
            qrCodeUrl = savedInstanceState.getString(KEY_QR_CODE_URL, qrCodeUrl)
            helpText = savedInstanceState.getString(KEY_HELP_TEXT, helpText)
            helpLink = savedInstanceState.getString(KEY_HELP_LINK, helpLink)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_SUBTITLE, subTitle)
        outState.putString(KEY_QR_CODE_URL, qrCodeUrl)
        outState.putString(KEY_HELP_TEXT, helpText)
        outState.putString(KEY_HELP_LINK, helpLink)
    }

    private companion object {
        const val KEY_TITLE = "subscribe_title"
        const val KEY_SUBTITLE = "subscribe_subtitle"
        const val KEY_QR_CODE_URL = "subscribe_qr_code_url"
        const val KEY_HELP_TEXT = "subscribe_help_text"
        const val KEY_HELP_LINK = "subscribe_help_link"
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the fragment's own dismissal handling. After recreation
        // mListener is null, so nothing is reported.
        mListener?.dismiss(isCancelByBackKey)
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SubscribeDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.backBtn.setOnClickListener {
            isCancelByBackKey = false
            dismiss()
        }
        // A blank title or subtitle leaves the text already set in the layout.
        if (!title.isNullOrBlank()) {
            mBinding.dialogTitle.text = title
        }
        if (!subTitle.isNullOrBlank()) {
            mBinding.subtitle.text = subTitle
        }
        // helpText is a format template that receives helpLink as its argument. Either one, when
        // blank, is replaced by its string resource.
        mBinding.helpText.text = String.format(
            helpText.takeIf { !it.isNullOrBlank() } ?: getString(R.string.subscribe_help_text),
            helpLink.takeIf { !it.isNullOrBlank() } ?: getString(R.string.subscribe_help_text_link)
        )
        // Without a URL, the QR view is left as the layout defines it.
        if (!qrCodeUrl.isNullOrBlank()) {
            mBinding.qrCode.setQrCodeLink(
                qrCodeUrl, 300, 300, Color.BLACK, Color.WHITE, "1"
            )
            mBinding.qrCode.setCornerRadius(16)
        }
    }

    /**
     * The window is sized each time the fragment starts, after the dialog has been created.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            changeWindow(window)
        }
    }

    /**
     * Setters only store values, so they take effect only if called before onViewCreated reads
     * them.
     */
    fun setQRCodeUrl(url: String?):SubscribeDialogFragment {
        qrCodeUrl = url
        return this
    }

    fun setDialogTitle(title: String?): SubscribeDialogFragment {
        this.title = title
        return this
    }

    fun setDialogSubtitle(subTitle: String?): SubscribeDialogFragment {
        this.subTitle = subTitle
        return this
    }

    fun setHelpText(template: String?, link: String?): SubscribeDialogFragment {
        helpText = template
        helpLink = link
        return this
    }

    fun setDismissListener(listener: SubscribeDismissListener?): SubscribeDialogFragment {
        mListener = listener
        return this
    }

    private fun changeWindow(window: Window) {
        // A transparent background and zero decor padding let the layout's root fill the 956 x 800
        // dp window edge to edge.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wl: WindowManager.LayoutParams = window.attributes
        wl.gravity = Gravity.CENTER
        wl.width = Utils.convertDpToPxWithoutCtx(956)
        wl.height = Utils.convertDpToPxWithoutCtx(800)
        window.attributes = wl
        window.decorView.setPadding(0, 0, 0, 0)
    }
}
