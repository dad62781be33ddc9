/*
 * One user-facing landing message, whose id keeps repeated messages distinct.
 */
package com.obmemex.business_module_landing.view.landing

data class LandingMessage(
    val id: Long,
    val type: MessageType,
    val message: String
)
