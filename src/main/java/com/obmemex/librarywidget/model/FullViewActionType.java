/*
 * Lists the full-view action kinds; name() and valueOf use the exact lowercase spellings, so
 * valueOf("Watch") throws.
 */
package com.obmemex.librarywidget.model;

public enum FullViewActionType {
    subscribe, watch_resume, watch_free_episode, watch_earliest_episode,
    watch_latest_episode, pay_charges, watch_trailer, add_watchlist, other_action, watch, exist_watchlist, other_time,
    watch_on_demand, more_on_demand, watch_now, rate;

}
