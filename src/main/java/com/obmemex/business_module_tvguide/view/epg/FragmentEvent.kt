/*
 * Names the events EpgFragmentViewModel attaches to its UI state.
 */
package com.obmemex.business_module_tvguide.view.epg

//@formatter:off
enum class FragmentEvent {
    PLAYING_CHANNEL_ID_UPDATED,
}
//@formatter:on
