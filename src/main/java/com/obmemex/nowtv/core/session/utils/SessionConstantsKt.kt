/*
 * Holds mutable account and password fields plus login constants, exposed to Java as
 * SessionConstantsKt.
 */
@file:JvmName("SessionConstantsKt")

package com.obmemex.nowtv.core.session.utils

var USER_ACCOUNT = ""
var USER_PWD = ""

const val LOGIN_ACCOUNT = "test-user@mail.example"
const val LOGIN_PWD = "YOUR_LOGIN_PASSWORD"
