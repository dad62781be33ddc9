/*
 * String constants for session events, response codes and server error codes. JvmName lets Java
 * callers reach them as SessionKt fields.
 */
@file:JvmName("SessionKt")

package com.obmemex.nowtv.core.session

const val EVENT_INIT = "event_init"
const val EVENT_INIT_ERROR = "event_init_error"
const val EVENT_LOGIN = "event_login"
const val EVENT_LOGIN_ERROR = "event_login_error"
const val EVENT_LOGOUT = "event_logout"

const val RESPONSE_CODE_DEFAULT_SUCCESS = "response_code_default_success"
const val RESPONSE_CODE_DEFAULT_ERROR = "response_code_default_error"
const val RESPONSE_CODE_FORCE_UPDATE = "response_code_force_update"
const val RESPONSE_CODE_RECOMMEND_UPDATE = "response_code_recommend_update"

/**
 * Server error codes are numeric strings, unlike the named values above.
 */
const val ERROR_CODE_RESET_PASSWORD = "207"
const val ERROR_CODE_VERIFY_EMAIL = "211"
