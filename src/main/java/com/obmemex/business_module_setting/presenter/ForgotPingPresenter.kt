/*
 * Runs a forgot-PIN form inside a given layout, with an identification-type selector, an ID field,
 * a contact-number field and a terms checkbox. It checks these inputs when confirm is clicked,
 * then asks the model to verify the identity and, if that succeeds, to reset the PIN. setChangePin
 * must run first, since it fills the lateinit fields that every other method reads. Control goes
 * from the confirm click to verifyPin, whose success calls confirmNewPin, whose success saves the
 * returned PIN and runs the success callback; each failure shows a dialog instead. Each request is
 * added to the caller's CompositeDisposable, so the caller decides when it is disposed.
 */
package com.obmemex.business_module_setting.presenter

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.obmemex.business_module_setting.R
import com.obmemex.business_module_setting.SettingContract
import com.obmemex.business_module_setting.view.SettingPageSwitcher
import com.obmemex.common.extension.hideNetWorkLoadingView
import com.obmemex.common.extension.showNetworkLoadingView
import com.obmemex.common.model.domain.ConfirmChangePinResponse
import com.obmemex.common.model.domain.VerifyPinCodeResponse
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.components.ActionTextView
import com.obmemex.librarywidget.components.PCCWNumEditText
import com.obmemex.librarywidget.components.SettingsActionButtonView
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt.showMsgDialog
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import com.eldarix.easy.core.EasyRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

class ForgotPingPresenter {

    /**
     * Stores the collaborators in fields before binding views, because the click listeners and
     * request methods read those fields later. Calling it again rebinds every listener and resets
     * the selection to the first type.
     */
    fun setChangePin(
        viewLayout: View,
        model: SettingContract.IModel,
        compositeDisposable: CompositeDisposable,
        settingPageSwitcher: SettingPageSwitcher,
        action: () -> Unit
    ) {

        this.pageSwitcher = settingPageSwitcher
        this.dataManager = model
        this.disposable = compositeDisposable
        layoutView = viewLayout
        successCallBack = action

        val tvTypeOfIdentification =
            layoutView.findViewById<TextView>(R.id.tv_set_type_of_identification)
        val btnLeftArrow = layoutView.findViewById<Button>(R.id.btn_left_arrow)
        val btnRightArrow = layoutView.findViewById<Button>(R.id.btn_right_arrow)
        // Initial focus goes to the right arrow, the only way forward from the default first type.
        btnRightArrow.requestFocus()
        btnConfirm = layoutView.findViewById(R.id.ehtv_forgot_pin_confirm)
        val edtID = layoutView.findViewById<PCCWNumEditText>(R.id.edt_id)
        val edtContactNumber =
            layoutView.findViewById<PCCWNumEditText>(R.id.edt_contact_number)
        val tvRegError = layoutView.findViewById<TextView>(R.id.tv_registration_id_error)
        val tvContactError = layoutView.findViewById<TextView>(R.id.tv_contact_number_error)
        val cbAgree = layoutView.findViewById<CheckBox>(R.id.cb_agree)
        // Each error text is formatted with its required digit count: 4 for the ID and 8 for the
        // contact number.
        tvRegError.text = layoutView.resources.getString(
            com.obmemex.librarywidget.R.string.tv_language_forgot_pin_digits_required, LEN_REG_ID
        )
        tvContactError.text = layoutView.resources.getString(
            com.obmemex.librarywidget.R.string.tv_language_forgot_pin_digits_required, LEN_CONTACT_NUMBER
        )

        // These codes line up with the labels below by index, so both lists must keep the same
        // order; for example, index 1 pairs "P" with the passport label.
        val forgotPinTypes =
            arrayListOf("H", "P", "B")
        val forgotPinTypeViews = arrayOf(
            layoutView.context.resources.getString(com.obmemex.librarywidget.R.string.tv_language_hkid),
            layoutView.context.resources.getString(com.obmemex.librarywidget.R.string.tv_language_passport),
            layoutView.context.resources.getString(com.obmemex.librarywidget.R.string.tv_language_business_registration)
        )
        tvTypeOfIdentification.text = forgotPinTypeViews[0]
        // Keeps the index in step with the label just shown, including when the form is set up
        // again.
        forgotPinTypeIndex = 0
        val tcTV = viewLayout.findViewById<ActionTextView>(R.id.ehtv_Terms_Conditions)
        tcTV.setOnClickListener {
            // Opens the setting route with router key 3.
            EasyRouter.getsInstance().build("/module_setting/Setting")
                .withInt("setting_router_key", 3).navigation()
        }

        btnLeftArrow.setOnClickListener {
            // The selector stops at the ends instead of wrapping, so pressing left at index 0 does
            // nothing.
            if (forgotPinTypeIndex > 0) {
                forgotPinTypeIndex -= 1
                tvTypeOfIdentification.text = forgotPinTypeViews[forgotPinTypeIndex]
            }
        }

        btnRightArrow.setOnClickListener {
            // 2 is the last index of the three-entry lists, so adding a type means raising this
            // bound.
            if (forgotPinTypeIndex < 2) {
                forgotPinTypeIndex += 1
                tvTypeOfIdentification.text = forgotPinTypeViews[forgotPinTypeIndex]
            }
        }

        // Pairs each field with the length message formatted above.
        edtID.errorView = tvRegError
        edtContactNumber.errorView = tvContactError

        edtID.nextFocusView = edtContactNumber

        // Runs when the contact field reports that input is finished. Focus goes to the checkbox
        // if it is still unticked, so the user cannot skip straight to confirm.
        edtContactNumber.onFinishInputListener = Runnable {
            // move focus on once the contact number is complete
            if (cbAgree.isChecked) {
                btnConfirm.requestFocus()
            } else {
                cbAgree.requestFocus()
            }
        }

        btnConfirm.setOnClickListener {
            // The checks run in order and stop at the first failure. For example, a 3-digit ID
            // flags only the ID field, even if the contact number is also short.
            if (edtID.getTextLength() < LEN_REG_ID) {
                edtID.setErrorStatus(true)
                return@setOnClickListener
            } else if (edtContactNumber.getTextLength() < LEN_CONTACT_NUMBER) {
                edtContactNumber.setErrorStatus(true)
                return@setOnClickListener
            } else if (!cbAgree.isChecked) {
                // Focus moves to the checkbox before the dialog appears, so it is the focused
                // control once the dialog is closed.
                cbAgree.requestFocus()
                showMsgDialog(
                    layoutView.context,
                    layoutView.resources.getString(com.obmemex.librarywidget.R.string.tv_language_agree_to_the_terms_and_conditions_required),
                    layoutView.resources.getString(R.string.tv_account_close)
                )
                return@setOnClickListener
            } else if (edtID.getTextLength() >= LEN_REG_ID && edtContactNumber.getTextLength() >= LEN_CONTACT_NUMBER) {
                val docId = edtID.text.toString()
                // The code sent is the one at the selected index; for example, index 2 sends "B".
                val docType = forgotPinTypes[forgotPinTypeIndex].uppercase()
                val phone =
                    edtContactNumber.text.toString()

                verifyPin(docId, docType, phone)
            }
        }
    }

    /**
     * These lateinit fields are set only by setChangePin. Reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutView: View
    private lateinit var pageSwitcher: SettingPageSwitcher
    private lateinit var dataManager: SettingContract.IModel
    private lateinit var disposable: CompositeDisposable
    /**
     * Index into both the code list and the label list; the arrow handlers keep it within 0..2.
     */
    private var forgotPinTypeIndex: Int = 0
    /**
     * Runs only after the reset call returns SUCCESS and the new PIN has been saved.
     */
    private var successCallBack: (() -> Unit)? = null
    private lateinit var btnConfirm: SettingsActionButtonView

    /**
     * Shows the loading view, which stays up on success because confirmNewPin hides it once the
     * second call answers. A non-success code hides it here and shows the hotline error.
     */
    private fun verifyPin(docId: String, docType: String, phone: String) {
        layoutView.showNetworkLoadingView()

        disposable.add(
            dataManager.verifyPinCode(docId, docType, phone)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<String> {
                    override fun accept(json: String) {
                        val response = JSON.parseObject(
                            json,
                            VerifyPinCodeResponse::class.java
                        )
                        when (response.responseCode) {
                            RESPONSE_CODE_SUCCESS -> {
                                // If the result or its log id is missing, an empty string is
                                // passed on to the reset call.
                                confirmNewPin(response.result?.pinResetLogId ?: "")
                            }
                            else -> {
                                layoutView.hideNetWorkLoadingView()
                                showPinRestError()
                            }
                        }
                    }
                }, object : ErrorConsumer() {
                    // On a failed request: hide loading, give focus back to confirm, log the
                    // error, then show the server message if it has one, or the generic hotline
                    // error if not.
                    override fun error(e: ApiException) {
                        layoutView.hideNetWorkLoadingView()
                        btnConfirm.requestFocus()
                        PccwLogger.e("$e")
                        if (!TextUtils.isEmpty(e.message)) {
                            showMsgDialog(
                                layoutView.context,
                                e.message ?: "",
                                layoutView.resources.getString(R.string.tv_account_close)
                            )
                        } else {
                            showPinRestError()
                        }
                    }
                })
        )
    }

    /**
     * Second step of the flow, reached only after a successful verification. Loading is hidden as
     * soon as any response arrives, whatever its code.
     */
    private fun confirmNewPin(pinResetLogId: String) {
        disposable.add(
            dataManager.resetPinCode(pinResetLogId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<String> {
                    override fun accept(json: String) {
                        layoutView.hideNetWorkLoadingView()
                        val response = JSON.parseObject(
                            json,
                            ConfirmChangePinResponse::class.java
                        )
                        when (response.responseCode) {
                            RESPONSE_CODE_SUCCESS -> {
                                // A missing result stores an empty PIN.
                                onSuccess(response.result?.pin ?: "")
                            }
                            else -> {
                                showPinRestError()
                            }
                        }
                    }
                }, object : ErrorConsumer() {
                    // Handles errors the same way as verifyPin's error handler.
                    override fun error(e: ApiException) {
                        layoutView.hideNetWorkLoadingView()
                        btnConfirm.requestFocus()
                        PccwLogger.e("$e")
                        if (!TextUtils.isEmpty(e.message)) {
                            showMsgDialog(
                                layoutView.context,
                                e.message ?: "",
                                layoutView.resources.getString(R.string.tv_account_close)
                            )
                        } else {
                            showPinRestError()
                        }
                    }
                })
        )
    }

    /**
     * Generic failure dialog used whenever no server message can be shown.
     */
    private fun showPinRestError() {

        showMsgDialog(
            layoutView.context,
            layoutView.resources.getString(com.obmemex.librarynetwork.R.string.error_forget_pin_hotline_error),
            layoutView.resources.getString(R.string.tv_account_close)
        )
    }

    private fun onSuccess(updatePin: String) {
        // The PIN is saved before the callback runs, so the callback can already read the new
        // value.
        SettingUtils.getInstance().saveDevicePrefs("setting_key_PIN", updatePin)
        this.successCallBack?.invoke()
    }

    companion object {
        /**
         * Minimum lengths are checked with <, so exactly 4 ID digits or 8 contact digits pass.
         */
        private const val LEN_REG_ID = 4
        private const val LEN_CONTACT_NUMBER = 8
        const val TAG = "ChangePinPresenter"
        /**
         * Both responses are compared against this exact string; any other code counts as failure.
         */
        const val RESPONSE_CODE_SUCCESS = "SUCCESS"
    }

}
