/*
 * Callbacks for PIN entry: a valid PIN, a forgotten PIN, and opening the terms.
 */
package com.obmemex.librarywidget.components.dialog

interface PinCodeInputCallBack {
    fun onPinCodeValid(pinCode: String?)
    fun onCallForgotPin()
    fun onForwardToTerms()
}
