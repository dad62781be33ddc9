/*
 * Shows a PIN entry dialog and checks the typed PIN against the one stored in device prefs.
 * getContentView creates the binding and initView wires the confirm, forgot-PIN and terms actions
 * to the optional PinCodeInputCallBack. On confirm, input that is not complete, or that does not
 * match, shows an error message. A matching PIN is passed to onPinCodeValid before the dialog
 * dismisses. The text setters write into the lateinit binding, so they work only after
 * getContentView has run.
 */
package com.obmemex.librarywidget.components.dialog

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.databinding.NDialogPinInputBinding
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.librarywidget.utils.Utils

class PinInputDialog(
    var activity: Activity,
    captureView: View? = null,
    private val callBack: PinCodeInputCallBack? = null,
) : BaseTVDialog(activity, captureView) {

    private lateinit var binding: NDialogPinInputBinding

    override fun getContentView(): View {
        binding = NDialogPinInputBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    /**
     * Overrides the base heiht with WRAP_CONTENT so the dialog's height follows its content.
     */
    override val heiht: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        binding.btnPinCodeInputForgotPin.setTextColor(context.getColor(R.color.grey400))

        binding.btnPinCodeInputConfirm.run {
            setContentCenter(true)

            setKeepBackground(true)
            setBackRes(R.drawable.n_shape_round_rectangle_black80_bg)
            // The 24 dp size is converted to pixels first, and COMPLEX_UNIT_PX stops it from being
            // scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.convertDpToPxWithoutCtx(24).toFloat())
            setEnlargeEnable(true)
        }

        binding.viewPinCodeTermsAndConditions.setContentPadding(15, 4, 15, 4)


        binding.edtPinCodeInputPin.run {
            // Touching the field clears the previous error state so the user can type again.
            setOnClickListener {
                binding.llErrorMsgLayout.visibility = View.GONE
                setError(false)
            }
            nextFocusView = binding.btnPinCodeInputConfirm
            errorTextView = binding.tvPinCodeError
        }

        binding.btnPinCodeInputConfirm.setOnClickListener {
            val inputPin = binding.edtPinCodeInputPin.text.toString()


            // Input that is not complete never reaches the PIN comparison; it only shows the
            // digits hint.
            if (!binding.edtPinCodeInputPin.isFinishAllInput) {
                binding.edtPinCodeInputPin.setError(true)
                binding.tvPinCodeError.text =
                    activity.getString(R.string.tv_language_pin_digits_tips)

                binding.tvPinCodeError.visibility = View.VISIBLE
                binding.llErrorMsgLayout.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.VISIBLE

                // an unset PIN falls back to the default one
                var validPin = SettingUtils.getInstance().getDevicePrefs("setting_key_PIN")
                if (TextUtils.isEmpty(validPin)) validPin = "0000"

                // If the stored value is "1234" and the input is "1243", this goes to the else
                // branch, which raises the wrong count and picks the message.
                if (validPin == inputPin) {
                    callBack?.onPinCodeValid(inputPin)
                    // The progress bar is not hidden here, since the dialog closes right away.
                    dismiss()
                } else {
                    binding.progressBar.visibility = View.GONE

                    binding.edtPinCodeInputPin.setError(true)
                    binding.edtPinCodeInputPin.increaseWrongCount()

                    val errorMsg =
                        if (binding.edtPinCodeInputPin.isExceedMaxTryCount) {
                            activity.getString(R.string.tv_language_pin_wrong_more_tips)
                        } else {
                            activity.getString(R.string.tv_language_pin_tips)
                        }

                    binding.tvPinCodeError.text = errorMsg
                    binding.tvPinCodeError.visibility = View.VISIBLE
                    binding.llErrorMsgLayout.visibility = View.VISIBLE

                }
            }
            // The field is cleared after every confirm, success or failure, so a retry starts
            // empty.
            binding.edtPinCodeInputPin.clearText()
            // Tapping the field hides only llErrorMsgLayout, not tvPinCodeError, so after any
            // earlier error this keeps moving focus back to the field.
            if (binding.tvPinCodeError.visibility == View.VISIBLE)
                binding.edtPinCodeInputPin.requestFocus()
        }

        binding.btnPinCodeInputForgotPin.setOnClickListener {
            callBack?.onCallForgotPin()
        }

        binding.viewPinCodeTermsAndConditions.setOnClickListener {

            callBack?.onForwardToTerms()
        }

    }

    fun setDialogTitle(title: String) {
        binding.tvPinCodeInputTitle.text = title
    }

    fun setCostTitle(cost: String) {
        binding.tvPinCodeCost.text = cost
    }

    fun setEffectiveTime(des: String) {
        binding.tvPinCodeInputDescription.text = des
    }
}
