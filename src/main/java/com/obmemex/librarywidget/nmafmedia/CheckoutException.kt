package com.obmemex.librarywidget.nmafmedia

/**
 * Title   : SDK Checkout Exception (runtime)
 * Purpose : To call root exception to runtime, keep error code when returning
 */

internal class CheckoutException(
  val errorCode: String,
  message: String?,
  cause: Throwable?,
    val subscribeChannel: String? = ""
) : RuntimeException(message, cause)


/**
 * Codes carried in CheckoutException.errorCode; compare by string value, since some constant names
 * differ from their values.
 */
const val CHECKOUT_ERROR_NO_PIN: String = "NO_PIN"
const val CHECKOUT_ERROR_NOT_LOGIN: String = "NOT_LOGIN"
const val CHECKOUT_ERROR_NEED_SUB: String = "NEED_SUB"
const val CHECKOUT_ERROR_UNKNOWN : String = "UNKNOWN"
const val CHECKOUT_PERMIT_EXPIRED : String = "PERMIT_EXPIRED"
const val CHECKOUT_INVALID_CHECKOUT_PASSWORD : String = "INVALID_CHECKOUT_PASSWORD"
const val CHECKOUT_BINDING_NOT_FOUND : String = "BINDING_NOT_FOUND"
/**
 * The value is DEVICE_NOT_REGISTER, so match on that string rather than on this name.
 */
const val CHECKOUT_REGISTERED_EXCEEDED : String = "DEVICE_NOT_REGISTER"
const val CHECKOUT_EXCEED_CONCURRENT_LIMIT : String = "EXCEED_CONCURRENT_LIMIT"
