/*
 * Declares the logging entry points implemented by DataLogging, plus shared keys. KEY_LOG_EVENTS
 * names the extra PageViewHelper reads, and the ACTION_ values are written under ACTION_TYPE.
 */
package com.obmemex.common.logevent

const val KEY_LOG_EVENTS = "log_events"
const val KEY_LOG_SELECTION = "key_log_selection"

const val KEY_SCREEN_ID = "key_screen_id"

const val ACTION_PAGE_VIEW = "pageview"
const val ACTION_KEY_IN = "keyin"
const val ACTION_SELECT = "select"

interface DataLoggingInterface {
    fun logBaseAction(params: HashMap<String, String>)
    fun logKeyIn(params: HashMap<String, String>)
    fun logSelection(params: HashMap<String, String>)
    fun logSimplePageView(params: HashMap<String, String>)
    fun logPageView(params: HashMap<String, String>)
}
