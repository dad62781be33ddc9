/*
 * Immutable track-event reply; all four constructor fields are required and non-null.
 */
package com.obmemex.common.model.domain

data class TrackEventResponse(val callerReferenceNo: String, val elapsedTime: Int, val responseCode: String, val serverReferenceNo: String)
