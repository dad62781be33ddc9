@file:JvmName("IDttTunerKt")

package com.obmemex.library_amino.apis

// Package and Class name for Tuner Remote Service
const val TUNER_REMOTE_SERVICE_PACKAGE = "com.nornelor.tuner"
/**
 * Java callers reach these as IDttTunerKt fields because of the JvmName annotation.
 */
const val TUNER_REMOTE_SERVICE_CLASS = "com.nornelor.tuner.TunerRemoteService"
