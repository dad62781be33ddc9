package com.obmemex.business_module_tvguide.view.epg

/**
 * The current status of EpgFragment
 */
enum class EpgFragmentState {
    /**
     * Any state other than fetching the recently played channel id.
     */
    NORMAL,

    /**
     * Try to fetch the recently played channel id
     */
    FETCH_PLAYING_CHANNEL_ID,
}
