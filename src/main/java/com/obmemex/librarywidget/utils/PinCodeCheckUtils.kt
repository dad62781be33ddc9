/*
 * Checks a PIN typed into one of two input widgets against the device PIN stored in settings. When
 * none is stored, it compares against "0000" instead. Each overload writes a matching message into
 * tvError and increments the widget's wrong-try count on a mismatch. On success it clears the
 * input, and it returns whether the PIN was accepted. The PinInputEditText version tests
 * completeness with isFinishAllInput and also flags the widget through setError. The
 * ActionEditTextView version only requires four characters and never calls setError.
 */
package com.obmemex.librarywidget.utils

import android.content.Context
import android.view.View
import android.widget.TextView

import com.obmemex.librarywidget.R
import com.obmemex.librarywidget.components.ActionEditTextView
import com.obmemex.librarywidget.components.pincode.PinInputEditText

/**
 * 检查输入的PIN码 Check the input PIN code
 */
object PinCodeCheckUtils {

  /**
   * @param pinInput PinInputEditText 控件
   * @param tvError InputTips Text textview
   * @return false if error, otherwise forward true
   */
  fun checkInputPin(pinInput: PinInputEditText, tvError: TextView, context: Context): Boolean {
    // pin has default value : 0000
    val pin = SettingUtils.getInstance().getDevicePrefs("setting_key_PIN")
    var hasNoError = true
    // Any earlier message is hidden first, so one is shown only when this call finds a problem.
    tvError.visibility = View.GONE
    // An incomplete entry shows the digit-count tip but is not counted as a wrong try.
    if (!pinInput.isFinishAllInput()) {
      tvError.text = context.resources.getString(R.string.tv_language_pin_digits_tips)
      pinInput.setError(true)
      tvError.visibility = View.VISIBLE
      hasNoError = false
    } else {
      if (pin.isNullOrBlank()) {
        if (pinInput.text.toString() != "0000") {
          pinInput.increaseWrongCount()
          // increaseWrongCount runs before this check, so the attempt that reaches the limit
          // already gets the "too many tries" text.
          if (pinInput.isExceedMaxTryCount) {
            tvError.text = context.resources.getString(R.string.tv_language_pin_wrong_more_tips)
          } else {
            tvError.text = context.resources.getString(R.string.tv_language_pin_tips)
          }
          tvError.visibility = View.VISIBLE
          pinInput.setError(true)
          hasNoError = false
        }
      } else {
        if (pinInput.text.toString() != pin) {
          pinInput.increaseWrongCount()
          if (pinInput.isExceedMaxTryCount) {
            tvError.text = context.resources.getString(R.string.tv_language_pin_wrong_more_tips)
          } else {
            tvError.text = context.resources.getString(R.string.tv_language_pin_tips)
          }
          tvError.visibility = View.VISIBLE
          pinInput.setError(true)
          hasNoError = false
        }
      }
    }
    // 校验通过后清空输入框
    if (hasNoError) {
      // The field is cleared only on success. A wrong PIN stays in the field with the widget in
      // error state.
      pinInput.setText("")
    }
    return hasNoError
  }

  fun checkInputPin(pinInput: ActionEditTextView, tvError: TextView, context: Context): Boolean {
    // Fewer than four characters fails at once: settings are not read and the wrong-try count is
    // left unchanged.
    if (pinInput.getEditText().length < 4) {
      tvError.text = context.resources.getString(R.string.tv_language_pin_digits_tips)
      tvError.visibility = View.VISIBLE
      return false
    }
    val pin = SettingUtils.getInstance().getDevicePrefs("setting_key_PIN")
    // This starts false, unlike the other overload, and only an exact match with the expected PIN
    // sets it true.
    var hasNoError = false
    tvError.visibility = View.GONE
    if (pin.isNullOrBlank()) {
      if (pinInput.getEditText().toString() == "0000") {
        hasNoError = true
      } else {
        pinInput.increaseWrongCount()
        if (pinInput.isExceedMaxTryCount) {
          tvError.text = context.resources.getString(R.string.tv_language_pin_wrong_more_tips)
        } else {
          tvError.text = context.resources.getString(R.string.tv_language_pin_tips)
        }
        tvError.visibility = View.VISIBLE
      }
    } else {
      if (pinInput.getEditText().toString() == pin) {
        hasNoError = true
      } else {
        pinInput.increaseWrongCount()
        if (pinInput.isExceedMaxTryCount) {
          tvError.text = context.resources.getString(R.string.tv_language_pin_wrong_more_tips)
        } else {
          tvError.text = context.resources.getString(R.string.tv_language_pin_tips)
        }
        tvError.visibility = View.VISIBLE
      }
    }
    // 校验通过后清空输入框
    if (hasNoError) {
      pinInput.setEditText("")
    }
    return hasNoError
  }
}
