/*
 * Runs the change-PIN screen. setChangePin stores the model, disposables and success callback,
 * finds the three PIN fields and two buttons inside the given layout, and sets up their listeners.
 * Pressing confirm reads the stored PIN from SettingUtils device prefs, then checks the existing
 * PIN, the new PIN's length and the re-entered match, in that order, and stops at the first
 * failure. Each failure clears and focuses the failing field, shows its error text and returns the
 * other two fields from error to normal. When every check passes, onSuccess writes the new PIN
 * under the same prefs key, clears the fields and invokes the callback.
 */
package com.obmemex.business_module_setting.presenter

import android.view.View
import com.obmemex.business_module_setting.R
import com.obmemex.business_module_setting.SettingContract
import com.obmemex.common.extension.fetchColor
import com.obmemex.common.logevent.DataLogging
import com.obmemex.librarywidget.components.ActionEditTextView
import com.obmemex.librarywidget.components.SettingsActionButtonView
import com.obmemex.librarywidget.utils.SettingUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ChangePinPresenter {

    companion object {
        private const val TAG = "ChangePinPresenter"
        private const val RESPONSE_CODE_SUCCESS = "SUCCESS"
        /**
         * This acts as a minimum length, not a maximum: new PINs shorter than this are rejected.
         */
        private const val MAX_PIN_CODE_LENGTH = 4
    }

    /**
     * Set by setChangePin and invoked by onSuccess only after the new PIN has been saved.
     */
    private var successCallBack: (() -> Unit)? = null
    private lateinit var layoutView: View
    private lateinit var disposable: CompositeDisposable
    private lateinit var dataManager: SettingContract.IModel
    private lateinit var edtExistingPin: ActionEditTextView
    private lateinit var edtNewPin: ActionEditTextView
    private lateinit var edtReEnterNewPin: ActionEditTextView
    private lateinit var abvChangePinConfirm: SettingsActionButtonView

    fun setChangePin(
        viewLayout: View,
        model: SettingContract.IModel,
        compositeDisposable: CompositeDisposable,
        action: () -> Unit
    ) {
        successCallBack = action
        dataManager = model
        disposable = compositeDisposable
        layoutView = viewLayout
        edtExistingPin = layoutView.findViewById<ActionEditTextView>(R.id.edt_existing_pin)
        edtNewPin = layoutView.findViewById<ActionEditTextView>(R.id.edt_new_pin)
        edtReEnterNewPin = layoutView.findViewById<ActionEditTextView>(R.id.edt_re_enter_new_pin)
        val ehtvChangePinForgotPin =
            layoutView.findViewById<SettingsActionButtonView>(R.id.ehtv_change_pin_forgot_pin)
        abvChangePinConfirm =
            layoutView.findViewById<SettingsActionButtonView>(R.id.ehtv_change_pin_confirm)
        // The forgot-PIN button animates only its text and starts white; the focus listener below
        // turns it orange while focused and white again on leaving.
        ehtvChangePinForgotPin.setOnlyTextAnimation(true)
        ehtvChangePinForgotPin.setTextColor(layoutView.resources.fetchColor(com.obmemex.librarywidget.R.color.white))
        ehtvChangePinForgotPin.setOtherOnFocusChange { _, hasFocus ->
            ehtvChangePinForgotPin.setTextColor(
                layoutView.resources.fetchColor(
                    if (hasFocus) {
                        com.obmemex.librarywidget.R.color.now_orange
                    } else {
                        com.obmemex.librarywidget.R.color.white
                    }
                )
            )
        }
        // The checks run in a fixed order, and each failing branch returns early, so at most one
        // field shows an error per press.
        abvChangePinConfirm.setOnClickListener {
            val spUtil = SettingUtils.getInstance()
            // This is the same key that onSuccess writes, so a changed PIN is the one compared on
            // the next press.
            val pin = spUtil.getDevicePrefs("setting_key_PIN")
            val existingPinValue = edtExistingPin.editText
            val newPinValue = edtNewPin.editText
            val reEnterNewPinValue = edtReEnterNewPin.editText
            // The !! requires the prefs lookup to give a non-null value; a blank value (empty or
            // whitespace only) counts as no PIN saved yet.
            if (pin!!.isBlank()) {
                // No stored PIN yet: the default PIN "0000" is expected
                if (existingPinValue != "0000") {
                    edtExistingPin.editText = ""
                    loggingFiledError()
                    edtExistingPin.showErrorMsg(
                        layoutView.context.resources.getString(
                            com.obmemex.librarywidget.R.string.tv_language_pin_tips
                        )
                    )
                    edtExistingPin.requestFocus()
                    // The other two fields are reset so that an error left from an earlier press
                    // does not show alongside this one.
                    setNormalStatus(arrayOf(edtNewPin, edtReEnterNewPin))
                    return@setOnClickListener
                }
            } else {
                // This is exact string equality, so the typed value must match the stored PIN
                // character for character.
                if (existingPinValue != pin) {
                    edtExistingPin.editText = ""
                    loggingFiledError()
                    edtExistingPin.showErrorMsg(
                        layoutView.context.resources.getString(
                            com.obmemex.librarywidget.R.string.tv_language_pin_tips
                        )
                    )
                    edtExistingPin.requestFocus()
                    setNormalStatus(arrayOf(edtNewPin, edtReEnterNewPin))
                    return@setOnClickListener
                }
            }

            // For example, "123" (length 3) is rejected and "1234" passes; no upper bound is
            // checked here.
            if (newPinValue.length < MAX_PIN_CODE_LENGTH) {
                edtNewPin.editText = ""
                loggingFiledError()
                edtNewPin.showErrorMsg(
                    layoutView.context.resources.getString(
                        com.obmemex.librarywidget.R.string.tv_language_pin_digits_tips
                    )
                )
                edtNewPin.requestFocus()
                setNormalStatus(arrayOf(edtExistingPin, edtReEnterNewPin))
                return@setOnClickListener
            }
            // This check is reached only after the length check passes, so a mismatch error never
            // appears for a too-short new PIN.
            if (reEnterNewPinValue != newPinValue) {
                edtReEnterNewPin.editText = ""
                loggingFiledError()
                edtReEnterNewPin.showErrorMsg(
                    layoutView.context.resources.getString(
                        com.obmemex.librarywidget.R.string.tv_language_pin_match_tips
                    )
                )
                edtReEnterNewPin.requestFocus()
                setNormalStatus(arrayOf(edtExistingPin, edtNewPin))
                return@setOnClickListener
            }
            onSuccess(newPinValue)
        }
    }


    /**
     * Only fields currently in error are changed; fields already normal are left as they are.
     */
    private fun setNormalStatus(viewArray: Array<ActionEditTextView>) {
        for (view in viewArray) {
            if (view.isError) {
                view.setToNormal()
            }
        }
    }

    private fun loggingFiledError() {
    }

    private fun logSelectionAction(
        pageScreen: String, source: String
    ) {
        val hashMap = HashMap<String, String>()
        hashMap["scr"] = pageScreen
        hashMap["rcu"] = "KEY_SELECT"
        hashMap["lbl"] = source
        DataLogging.logSelection(hashMap)
    }

    private fun logPageViewAction(
        pageReference: String, pageSource: String
    ) {
        val hashMap = HashMap<String, String>()
        hashMap["ref"] = pageReference
        hashMap["rcu"] = "KEY_SELECT"
        hashMap["scr"] = pageSource
        DataLogging.logPageView(hashMap)
    }

    /**
     * Saves under the key the confirm handler reads, clears all three fields so they are blank if
     * the screen is shown again, then notifies the caller; nothing is invoked if no callback was
     * set.
     */
    private fun onSuccess(updatePin: String) {
        val spUtil = SettingUtils.getInstance()
        spUtil.saveDevicePrefs("setting_key_PIN", updatePin)
        edtExistingPin.editText=""
        edtNewPin.editText=""
        edtReEnterNewPin.editText=""
        successCallBack?.invoke()
    }
}
