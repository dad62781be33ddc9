/*
 * Shows a fixed-size, centered dialog with an email-verification QR code, a back button and a link
 * to sign in another way. Callers set onButtonClickListener, qrCodeUrl and blurView before
 * showing, because onViewCreated reads them once. onCreateView inflates the layout, onViewCreated
 * binds the views, sets focus, draws the QR code, styles the text and starts the blur, and onStart
 * sizes the window. Both cancel and dismiss hide and clear the blur view and then notify the
 * listener.
 */
package com.obmemex.librarywidget.components.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.ActionButtonView
import com.obmemex.librarywidget.components.QRcodeImageView
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListener
import com.obmemex.librarywidget.utils.Utils
import jp.wasabeef.blurry.Blurry

class VerifyEmailDialogFragment : DialogFragment() {

    private lateinit var btnBack : ActionButtonView
    private lateinit var qrCodeView : QRcodeImageView
    private lateinit var tvVerifyContact : TextView
    private lateinit var tvLoginEmail : TextView
    /**
     * Notified on close, secondary click, cancel and dismiss.
     */
    var onButtonClickListener : OnDialogButtonClickListener? = null

    var qrCodeUrl : String? = null

    /**
     * An ImageView outside the dialog that holds a blurred capture of its own window while the
     * dialog is open.
     */
    var blurView : ImageView? = null


    /**
     * A cancel also leads to onDismiss, so on Back the listener gets onCancel and onDismiss, and
     * the blur is reset twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        blurView?.run {
            visibility = View.GONE
            // Clearing the image drops the blurred bitmap so the blur does not show again later.
            setImageResource(R.color.transparent)
        }
        onButtonClickListener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        blurView?.run {
            visibility = View.GONE
            setImageResource(R.color.transparent)
        }
       onButtonClickListener?.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.dialog_verify_email,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnBack = view.findViewById(R.id.dialog_verify_email_back)
        qrCodeView = view.findViewById(R.id.dialog_verify_email_qr_code)
        tvVerifyContact = view.findViewById(R.id.dialog_verify_email_contact)
        tvLoginEmail = view.findViewById(R.id.dialog_login_with_mobile)

        // Starting focus on the back button gives D-pad users a focused control at once.
        btnBack.requestFocus()

        btnBack.setOnClickListener {
            dismiss()
            // The dismiss above also triggers onDismiss, so the listener hears about this close
            // twice, through both methods.
            onButtonClickListener?.onCloseButtonClick()
        }

        tvLoginEmail.setOnClickListener {
            dismiss()
            onButtonClickListener?.onSecondaryButtonClick()
        }

        tvLoginEmail.run {

            // The text turns orange while focused and white_f1 otherwise, which is the only focus
            // cue for this link.
            setOnFocusChangeListener { v, hasFocus ->
                (v as TextView).setTextColor(
                    resources.getColor(
                        if (hasFocus) {
                            R.color.orange
                        } else {
                            R.color.white_f1
                        },
                        null
                    )
                )
            }

        }

        // With no URL set, the QR view is left empty.
        qrCodeUrl?.let {
            // Draws a 258 by 258 QR code in black on white.
            qrCodeView.setQrCodeLink(it,258,258, Color.BLACK,Color.WHITE)
        }

        val spannableStr = SpannableStringBuilder(resources.getString(R.string.dialog_verify_email_or_goto))

        try {
            // highlighted tail starts at a language-dependent offset
            val start = if(CommonConstant.isZhLang()) 15 else 37

            spannableStr.setSpan(StyleSpan(Typeface.BOLD),start , spannableStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableStr.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.white, null)),
                start,
                spannableStr.length,
                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }catch (e:Exception) {
            e.printStackTrace()

        }
        tvVerifyContact.text = spannableStr

        blurView?.let {
            it.visibility = View.VISIBLE
            // Blurry captures blurView's root view, blurs it with radius 5 and sampling 10 off the
            // main thread, and fades the result into blurView over 600 ms.
            Blurry.with(context).radius(5).sampling(10).animate(600).async().capture(it.rootView).into(it)
        }


    }

    /**
     * The dialog's window exists by onStart, so it can be resized here.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            changeWindow(it)
        }
    }

    private fun changeWindow(window: Window) {
        // A transparent window background lets only the layout's own shapes show around the
        // content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        // The 824 by 905 dp size is converted to pixels and fixed, so the window does not wrap its
        // content.
        windowParams.width = Utils.convertDpToPxWithoutCtx(824)
        windowParams.height = Utils.convertDpToPxWithoutCtx(905)
        window.attributes = windowParams
        // Removing the decor view's default padding lets the layout fill the whole window size set
        // above.
        window.decorView.setPadding(0,0,0,0)
    }
}
