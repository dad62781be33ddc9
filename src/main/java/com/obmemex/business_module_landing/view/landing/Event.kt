/*
 * Names the update that a landing UI state emission carries.
 */
package com.obmemex.business_module_landing.view.landing

enum class Event {
    U3_HISTORY_UPDATED,
    LANDING_RAILS_LOADED,
    PLAYING_CHANNEL_ID_UPDATED,
}
