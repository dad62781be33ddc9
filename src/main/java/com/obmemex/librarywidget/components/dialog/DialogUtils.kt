/*
 * Builds and shows dialogs through static helpers that Java can call: a plain message dialog on a
 * raw Dialog, two GenericDialogFragment screens with a QR code, and subscription dialogs that need
 * a FragmentManager and the host Activity. createDialog sizes the message dialog's window before
 * its content is set. The two subscription dialogs switch into each other through their secondary
 * buttons. Each finishes the Activity when it closes, unless that switch caused the close. The QR
 * subscribe dialog first fetches its URL from the Session and shows nothing if that request fails.
 */
package com.obmemex.librarywidget.components.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.StringUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.SubscribeDialogFragment
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListener
import com.obmemex.librarywidget.databinding.NDialogMessageBinding
import com.obmemex.librarywidget.utils.Utils
import com.obmemex.nowtv.core.session.ResultInterface
import com.obmemex.nowtv.core.session.Session

/**
 * Generic Dialog Utils
 */
object DialogUtilsKt {

    @JvmStatic
    fun showMsgDialog(
        context: Context,
        message: String,
        btnLabel: String,
        listener: (() -> Unit)? = null,
        cancellable: Boolean = true
    ) {
        // Offsets of 0 with CENTER gravity keep the dialog centred with no shift.
        val mDialog = createDialog(context, 0, 0, Gravity.CENTER)
        // Inflated with no parent, so the root layout's own size params are not applied; the
        // window width comes from createDialog instead.
        val mView = LayoutInflater.from(context).inflate(R.layout.n_dialog_message, null, false) as ViewGroup
        val mBinding = NDialogMessageBinding.bind(mView)
        mDialog.setContentView(mView)
        // With cancellable false, the back key and outside touches cannot close it; in either case
        // cancelling never calls listener.
        mDialog.setCancelable(cancellable)
        with(mBinding) {
            widgetDialogContent.text = message
            widgetDialogCancel.let {
                it.text = btnLabel
                // Dismisses before calling listener, so the listener can open another dialog
                // without this one still on screen.
                it.setOnClickListener {
                    mDialog.dismiss()
                    listener?.invoke()
                }
            }
        }
        mDialog.show()
    }

    @JvmStatic
    fun showManageDeviceDialog(
        context: Context?,
        manager: FragmentManager,
        blurView: ImageView?
    ) {
        // Nothing is shown when context is null.
        context?.let {
            GenericDialogFragment(
                blurView = blurView,
                title = context.getString(R.string.tv_language_manage_devices),
                subTitle = context.getString(R.string.manage_devices_sub_title),
                contactReminder = context.getString(R.string.manage_devices_go_to),
                qrCodeUrl = context.getString(R.string.manage_devices_qr_code_url)
            ).apply {
                // Height in dp, replacing the 845 default; it takes effect when the fragment's
                // window starts.
                dialogHeight = 757
                show(manager, GenericDialogTag.ManageDevicesDialog)
            }
        }
    }

    @JvmStatic
    fun showRegisteredExceededErrorDialog(
        context: Context?,
        manager: FragmentManager,
        blurView: ImageView?,
        listener: OnDialogButtonClickListener? = null
    ) {
        context?.let {
            GenericDialogFragment(
                blurView = blurView,
                onButtonClickListener = listener,
                title = context.getString(R.string.device_registered_exceeded_error_title),
                subTitle = context.getString(R.string.device_registered_exceeded_error_content),
                contactReminder = context.getString(R.string.manage_devices_go_to),
                qrCodeUrl = context.getString(R.string.manage_devices_qr_code_url)
            ).show(manager, GenericDialogTag.RegisteredExceededDialog)
        }
    }

    @JvmStatic
    fun showSingleQRCodeDialog(context: FragmentManager, activity: Activity, mSession: Session) {
        // The dialog is built only inside onSuccess; if the URL request fails, the error is only
        // logged and no dialog appears.
        mSession.getItNowUrl(object : ResultInterface<String> {
            override fun onSuccess(obj: String) {
                // A returned URL ending in /get becomes /get?lang=zh when isZhLang() is true and
                // /get?lang=en otherwise.
                val url = obj + "?lang=" + if (CommonConstant.isZhLang()) "zh" else "en"
                val dialogFragment = SubscribeDialogFragment()
                dialogFragment.setDialogTitle(StringUtils.getString(R.string.program_subscribe))
                    .setQRCodeUrl(url)
                    .setDismissListener(object : SubscribeDialogFragment.SubscribeDismissListener {
                        // cancelByBackKey is ignored, so any dismissal finishes the activity.
                        override fun dismiss(cancelByBackKey: Boolean) {
                            activity.finish()
                        }
                    })
                    .show(context, "singleQR")
            }

            override fun onError(throwable: Throwable) {
                PccwLogger.w("getItNowUrl error : $throwable")
            }
        })
    }

    @JvmStatic
    fun showOttUserSubDialog(
        context: FragmentManager,
        activity: Activity,
        channelId: String,
        channelName: String?,
        isOttUser: Boolean
    ) {
        // Paired with showAlreadySubscribedDialog: each dialog's secondary button dismisses it and
        // opens the other with the same arguments.
        val dialogFragment = SMSDialogFragment()
        dialogFragment.setOnButtonClickListener(object : SMSDialogFragment.OnButtonClickListener {
            // Set before dismiss so that a later onDismiss knows the dialog closed for the switch
            // and leaves the activity running.
            var isClickButton = false
            // The confirm button has no action in this flow.
            override fun onConfirmButtonClick() {}
            override fun onSecondaryButtonClick() {
                isClickButton = true
                dialogFragment.dismiss()
                showAlreadySubscribedDialog(context, activity, channelId, channelName, isOttUser)
            }

            override fun onCloseButtonClick() {
                activity.finish()
            }

            override fun onDismiss() {
                if (!isClickButton) {
                    activity.finish()
                }
            }
        })
        // The image path is a fixed prefix, then the channel id, then _335_241; channel 12 gives a
        // path ending in ch12_335_241.
        dialogFragment.setSubsChannelImageViewUrl("https://images.media.example/shares/channelPreview/img/en_us/color/ch" + channelId + "_335_241")
        dialogFragment.setSubContentBuilder(channelName)
        // Non-OTT users get the static subscribe link as the QR code, and OTT users get the
        // subscribe-now link.
        if (!isOttUser) {
            dialogFragment.setQRCodeUrl(activity.getString(R.string.subscription_subscribe_static_link))
        } else {
            dialogFragment.setQRCodeUrl(activity.getString(R.string.subscription_subscribe_now))
        }
        dialogFragment.show(context, "HowToSubscribeFragment")
    }

    @JvmStatic
    fun showAlreadySubscribedDialog(
        context: FragmentManager,
        activity: Activity,
        channelId: String,
        channelName: String?,
        isOttUser: Boolean
    ) {
        val dialogFragment = FreeUserDialogFragment()
        dialogFragment.setContactTextViewInVisible(true)
        dialogFragment.setDialogTitle(activity.getString(R.string.dialog_already_subs))
        dialogFragment.setDialogSubString(activity.getString(R.string.dialog_find_subs))
        dialogFragment.setQRCodeUrl(activity.getString(R.string.dialog_contact_url_subs))
        dialogFragment.setContactUrl(activity.getString(R.string.dialog_contact_url_subs1))
        dialogFragment.setOnButtonClickListener(object : FreeUserDialogFragment.OnButtonClickListener {
            // Same role as isClickButton in showOttUserSubDialog: it marks a switch so that
            // onDismiss does not finish the activity.
            var isClickTextButton = false
            // Close always finishes the activity, whatever the flag holds.
            override fun onCloseButtonClick() {
                dialogFragment.dismiss()
                activity.finish()
            }

            override fun onSecondaryButtonClick() {
                isClickTextButton = true
                dialogFragment.dismiss()
                showOttUserSubDialog(context, activity, channelId, channelName, isOttUser)
            }

            override fun onDismiss() {
                if (!isClickTextButton) {
                    activity.finish()
                }
            }
        })
        dialogFragment.show(context, "AlreadySubscribedFragment")
    }

    /**
     * Returns a Dialog that is not yet shown. Its width is 600 dp converted to pixels, its height
     * wraps the content, and x and y shift it from its gravity position.
     */
    private fun createDialog(ctx: Context, x: Int, y: Int, gravity: Int = Gravity.CENTER) = Dialog(ctx).apply {
        val w = Utils.convertDpToPxWithoutCtx(600)
        window!!.run {
            attributes = attributes.apply {
                width = w
                height = WindowManager.LayoutParams.WRAP_CONTENT
                this.x = x
                this.y = y
            }
            // Dims the content behind the dialog by 30 percent.
            setDimAmount(0.3f)
            // An empty BitmapDrawable draws nothing, so only the layout's own background shows.
            setBackgroundDrawable(BitmapDrawable())
            setGravity(gravity)
        }
    }

    /**
     * Three-argument form for Java callers, because the default listener parameter above gives
     * Java no such overload; it passes a null listener.
     */
    @JvmStatic
    fun showRegisteredExceededErrorDialog(
        context: Context?,
        manager: FragmentManager,
        blurView: ImageView?
    ) = showRegisteredExceededErrorDialog(
        context,
        manager,
        blurView,
        null
    )
}
