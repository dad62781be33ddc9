package com.obmemex.librarywidget.components.dialog

/**
 * Results from PIN entry: a valid PIN (nullable), forgot-PIN, or opening the terms.
 */
internal interface PinCodeInputCallBack {
    fun onPinCodeValid(pinCode: String?)
    fun onCallForgotPin()
    fun onForwardToTerms()
}
