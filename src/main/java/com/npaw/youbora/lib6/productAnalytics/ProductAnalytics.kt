/*
 * Turns app-level user actions (navigation, sections, content focus and clicks, search,
 * attribution, external apps, playback and custom events) into named analytics events with string
 * dimensions and numeric metrics. The public track methods check that initialize has run and that
 * their arguments are usable before firing anything; a failed check logs a warning and sends
 * nothing. Valid calls go through buildDimensions, which adds the current page, merges internal
 * and caller dimensions, and splits out top-level fields. Most events go to the Infinity session
 * object, while playback events go to the PlayerAdapter stored by adapterAfterSet and cleared by
 * adapterBeforeRemove. initialize must come first, since it stores the screen name and settings
 * that later calls read.
 */
package com.npaw.youbora.lib6.productAnalytics

import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.adapter.PlayerAdapter
import com.npaw.youbora.lib6.infinity.Infinity
import com.npaw.youbora.lib6.plugin.Options
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * Open so it can be subclassed; options is handed to the user-state tracker, and infinity receives
 * session begin and end calls plus every non-playback event.
 */
open class ProductAnalytics(
    private val options: Options,
    private val infinity: Infinity,
) {

    /**
     * Gate for almost every public method; set only by initialize and never reset here, so
     * adapterBeforeRemove leaves it true.
     */
    private var initialized = false
    /**
     * Target for playback events in fireEventAdapter; null until adapterAfterSet runs after
     * initialize, and null again after adapterBeforeRemove.
     */
    private var adapter: PlayerAdapter<Any>? = null
    /**
     * Replaced by initialize, which also corrects out-of-range fields on the same object.
     */
    private var productAnalyticsSettings: ProductAnalyticsSettings = ProductAnalyticsSettings()
    private var screenName: String = ""
    /**
     * Exists only when state tracking is enabled; playback tracking calls setActive on it, and it
     * fires its own events back through fireEventAdapter.
     */
    private var userState: ProductAnalyticsUserState? = null
    /**
     * Holds at most one pending highlight task; contentFocusIn replaces it and contentFocusOut
     * cancels it.
     */
    private var contentHighlightTimeout: TimerTask? = null
    /**
     * Created on first scheduling; one Timer runs every highlight task on its own background
     * thread, so trackContentHighlight runs off the caller's thread.
     */
    private val contentHighlightTimer: Timer by lazy { Timer() }
    /**
     * Last query from trackSearchQuery, reused by result and click events that get no query of
     * their own; starts empty.
     */
    private var searchQuery = ""

    /**
     * Can be called again, and each call replaces the screen name and settings. The caller's
     * settings object is kept by reference, so corrections below are visible to the caller too.
     */
    fun initialize(screenName: String, productAnalyticsSettings: ProductAnalyticsSettings) {
        val defaultSettings = ProductAnalyticsSettings()
        this.screenName = screenName
        this.productAnalyticsSettings = productAnalyticsSettings

        // Delays under one second fall back to the default; for example 500 is replaced, while
        // 1000 is kept.
        if (this.productAnalyticsSettings.highlightContentAfter < 1000L) {
            YouboraLog.warn("Invalid highlightContentAfter value. Using default value instead.")
            this.productAnalyticsSettings.highlightContentAfter = defaultSettings.highlightContentAfter
        }

        // Same one-second floor as above, applied to the user-state expiry passed to the tracker
        // in adapterAfterSet.
        if (this.productAnalyticsSettings.activeStateTimeout < 1000L) {
            YouboraLog.warn("Invalid activeStateTimeout value. Using default value instead.")
            this.productAnalyticsSettings.activeStateTimeout = defaultSettings.activeStateTimeout
        }

        // Valid dimension indexes run from 1 to 20 inclusive; 0 or 21 are replaced by the default.
        if (this.productAnalyticsSettings.activeStateDimension < 1 || this.productAnalyticsSettings.activeStateDimension > 20) {
            YouboraLog.warn("Invalid activeStateDimension value. Using default value instead.")
            this.productAnalyticsSettings.activeStateDimension = defaultSettings.activeStateDimension
        }

        // The checks above only log and never return, so every call to initialize ends with the
        // instance initialized.
        initialized = true
    }

    /**
     * Reports a "start" interaction with playerStarted true, so the user state, if any, receives
     * that flag; does nothing before initialize.
     */
    fun adapterTrackStart() {
        if (initialized) {
            trackPlayerInteraction(
                eventName = "start",
                dimensions = LinkedHashMap(),
                metrics = LinkedHashMap(),
                playerStarted = true
            )
        }
    }

    /**
     * Ignored before initialize, so an adapter attached earlier is never stored. Each call builds
     * a fresh user-state tracker, replacing any existing one after a warning; the old one is not
     * disposed here.
     */
    fun adapterAfterSet(adapter: PlayerAdapter<Any>) {
        if (initialized) {
            this.adapter = adapter

            if (productAnalyticsSettings.enableStateTracking) {
                if (userState != null) {
                    YouboraLog.warn("userState is already initialized.")
                }
                userState = ProductAnalyticsUserState(
                    stateExpirationDimension = productAnalyticsSettings.activeStateDimension,
                    stateExpirationMs = productAnalyticsSettings.activeStateTimeout,
                    fireEventCallback = { eventName, dimensionsInternal, dimensionsUser, metrics ->
                        fireEventAdapter(eventName, dimensionsInternal, dimensionsUser, metrics)
                    },
                    options = AtomicReference(options)
                )
            } else {
                // With state tracking disabled, the setActive calls in trackPlay and
                // trackPlayerInteraction are skipped.
                userState = null
            }
        }
    }

    /**
     * Not gated by initialized; disposes the tracker before dropping it, and playback events only
     * warn afterwards until a new adapter is set.
     */
    fun adapterBeforeRemove() {
        userState?.dispose()
        userState = null
        adapter = null
    }

    /**
     * Ends the current Infinity session and begins another on the stored screen name; returns
     * false only when uninitialized.
     */
    fun newSession(): Boolean {
        if (!initialized) {
            YouboraLog.warn("Cannot start a new session since Product Analytics is uninitialized.")
            return false
        }
        infinity.end()
        infinity.begin(screenName)

        return true
    }

    /**
     * Returns false only when uninitialized; otherwise it ends the Infinity session without
     * starting a new one.
     */
    fun endSession(): Boolean {
        if (!initialized) {
            YouboraLog.warn("Cannot end session since Product Analytics is uninitialized.")
            return false
        }
        infinity.end()
        return true
    }

    /**
     * A blank profileId such as "  " is rejected. Otherwise the session is restarted and the
     * selection event is fired after the restart; profileId ends up as a top-level field and is
     * removed from the custom dimensions by buildDimensions.
     */
    @JvmOverloads
    fun setUserProfile(profileId: String, profileType: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = HashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot set user profile since Product Analytics is uninitialized.")
            return
        }
        if (profileId.isBlank()) {
            YouboraLog.warn("Cannot set user profile since profileId is unset.")
            return
        }

        // Both calls pass their own initialization check because it was already verified above.
        endSession()
        newSession()

        val pdimensions = mutableMapOf<String, String>()
        pdimensions["eventType"] = "UserSwitch"
        pdimensions["profileId"] = profileId

        if (profileType != null) {
            pdimensions["profileType"] = profileType
        }

        // User dimensions are merged after these, so a user "eventType" or "profileId" key would
        // replace the internal value.
        fireEventInternal("USER PROFILE SELECTION", pdimensions, dimensions, metrics)
    }

    /**
     * Changes the page for every later event, because buildDimensions reads screenName on each
     * call.
     */
    @JvmOverloads
    fun trackNavigation(screenName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = HashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track navigation since Product Analytics is uninitialized.")
        } else if (screenName.isBlank()) {
            YouboraLog.warn("Cannot track navigation since page has not been supplied.")
        } else {
            this.screenName = screenName
            // Passes the new screen to infinity.begin with an empty route and the page name.
            infinity.begin(screenName, mutableMapOf("route" to "", "page" to this.screenName))

            YouboraLog.notice("[NAV] $screenName")
            // The event name embeds the screen; for example "Home" gives "[NAV] Home".
            fireEventInternal(
                eventName = "[NAV] $screenName",
                dimensionsInternal = mutableMapOf("eventType" to "Navigation", "route" to "", "routeDomain" to "", "fullRoute" to ""),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Builds the utm dimensions before the initialization check. Only nonempty values are kept,
     * and if all five are empty nothing is fired and nothing is logged.
     */
    @JvmOverloads
    fun trackAttribution(
        utmSource: String,
        utmMedium: String? = null,
        utmCampaign: String? = null,
        utmTerm: String? = null,
        utmContent: String? = null,
        dimensions: Map<String, String>? = null,
        metrics: Map<String, Double> = HashMap()
    ) {
        var pdimensions = mutableMapOf<String, String>()

        if (utmSource != "") {
            pdimensions["utmSource"] = utmSource
        }
         if (!utmMedium.isNullOrEmpty()) {
            pdimensions["utmMedium"] = utmMedium
        }
         if (!utmCampaign.isNullOrEmpty()) {
            pdimensions["utmCampaign"] = utmCampaign
        }
         if (!utmTerm.isNullOrEmpty()) {
            pdimensions["utmTerm"] = utmTerm
        }
         if (!utmContent.isNullOrEmpty()) {
            pdimensions["utmContent"] = utmContent
        }

        if (!initialized) {
            YouboraLog.warn("Cannot track attribution since Product Analytics is uninitialized.")
        } else if (pdimensions.isNotEmpty()) {
            // utm keys are added after eventType and url; buildDimensions later copies each utm
            // key to the top-level map as well.
            val attributionDimensions = mutableMapOf("eventType" to "Attribution", "url" to "")
            attributionDimensions.putAll(pdimensions)

            YouboraLog.notice("ATTRIBUTION")
            fireEventInternal("ATTRIBUTION", attributionDimensions, dimensions, metrics)
        }
    }

    /**
     * Section must be nonempty and sectionOrder at least 1, so an order of 0 is rejected.
     */
    @JvmOverloads
    fun trackSectionIn(section: String, sectionOrder: Int, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = HashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track section-in since Product Analytics is uninitialized.")
        } else if (section == "") {
            YouboraLog.warn("Cannot track section-in since no section has been supplied.")
        } else if (sectionOrder < 1) {
            YouboraLog.warn("Cannot track section-in since sectionOrder is invalid.")
        } else {
            YouboraLog.notice("[SECTION] In")
            fireEventInternal(
                eventName = "SECTION IN",
                dimensionsInternal = mutableMapOf("eventType" to "SectionVisibility", "section" to section, "sectionOrder" to sectionOrder.toString()),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Same checks and dimensions as trackSectionIn; only the event name and log text differ.
     */
    @JvmOverloads
    fun trackSectionOut(section: String, sectionOrder: Int, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = HashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track section-out since Product Analytics is uninitialized.")
        } else if (section == "") {
            YouboraLog.warn("Cannot track section-out since no section has been supplied.")
        } else if (sectionOrder < 1) {
            YouboraLog.warn("Cannot track section-out since sectionOrder is invalid.")
        } else {
            YouboraLog.notice("[SECTION] Out")
            fireEventInternal(
                eventName = "SECTION OUT",
                dimensionsInternal = mutableMapOf("eventType" to "SectionVisibility", "section" to section, "sectionOrder" to sectionOrder.toString()),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Cancels any pending highlight first, even when the new call is then rejected, so an invalid
     * focus still clears the previous one.
     */
    @JvmOverloads
    fun contentFocusIn(section: String, sectionOrder: Int, column: Int, row: Int, contentID: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = HashMap()) {
        contentFocusOut()

        if (!initialized) {
            YouboraLog.warn("Cannot track content highlight since Product Analytics is uninitialized.")
        } else if (section == "") {
            YouboraLog.warn("Cannot track content highlight since no section has been supplied.")
        } else if (sectionOrder < 1) {
            YouboraLog.warn("Cannot track content highlight since sectionOrder is invalid.")
        } else if (column < 1) {
            YouboraLog.warn("Cannot track content highlight since column is invalid.")
        } else if (row < 1) {
            YouboraLog.warn("Cannot track content highlight since row is invalid.")
        } else if (contentID == "") {
            YouboraLog.warn("Cannot track content highlight since no contentID has been supplied.")
        } else {
            // The task captures these arguments now and fires the highlight with them later.
            contentHighlightTimeout = object : TimerTask() {
                override fun run() {
                    trackContentHighlight(section, sectionOrder, column, row, contentID, dimensions, metrics)
                }
            }
            // The highlight fires only if no other contentFocusIn or contentFocusOut comes first;
            // for example with a delay of 1000, focusing out after 800 ms cancels it.
            contentHighlightTimer.schedule(contentHighlightTimeout, productAnalyticsSettings.highlightContentAfter)
        }
    }

    /**
     * With nothing pending, this only sets the field to null again.
     */
    fun contentFocusOut() {
        // cancel stops a task that has not run yet; a task already running finishes.
        contentHighlightTimeout?.cancel()
        contentHighlightTimeout = null
    }

    /**
     * Runs on the timer thread and repeats none of the checks, since contentFocusIn already made
     * them before scheduling.
     */
    private fun trackContentHighlight(section: String, sectionOrder: Int, column: Int, row: Int, contentID: String, dimensions: Map<String, String>?, metrics: Map<String, Double>) {
        YouboraLog.notice("CONTENT HIGHLIGHT")
        fireEventInternal(
            eventName ="CONTENT HIGHLIGHT",
            dimensionsInternal = mutableMapOf("eventType" to "ContentHighlight", "section" to section, "sectionOrder" to sectionOrder.toString(), "column" to column.toString(), "row" to row.toString(), "contentId" to contentID),
            dimensionsUser = dimensions,
            metrics = metrics
        )
    }

    /**
     * Same checks as contentFocusIn, but fires at once instead of after a delay; contentId goes to
     * the top-level map and is removed from the custom dimensions.
     */
    @JvmOverloads
    fun trackContentClick(section: String, sectionOrder: Int, column: Int, row: Int, contentID: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track content click since Product Analytics is uninitialized.")
        } else if (section == "") {
            YouboraLog.warn("Cannot track content click since no section has been supplied.")
        } else if (sectionOrder < 1) {
            YouboraLog.warn("Cannot track content click since sectionOrder is invalid.")
        } else if (column < 1) {
            YouboraLog.warn("Cannot track content click since column is invalid.")
        } else if (row < 1) {
            YouboraLog.warn("Cannot track content click since row is invalid.")
        } else if (contentID == "") {
            YouboraLog.warn("Cannot track content click since no contentID has been supplied.")
        } else {
            YouboraLog.notice("CONTENT CLICK")
            fireEventInternal(
                eventName = "CONTENT CLICK",
                dimensionsInternal = hashMapOf("eventType" to "ContentClick", "section" to section, "sectionOrder" to sectionOrder.toString(), "column" to column.toString(), "row" to row.toString(), "contentId" to contentID),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Playback events go through the adapter rather than Infinity, so without an attached adapter
     * only a warning is logged; then the user state, if any, is marked active with "Play".
     */
    @JvmOverloads
    fun trackPlay(contentID: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track play since Product Analytics is uninitialized.")
        } else if (contentID == "") {
            YouboraLog.warn("Cannot track play since no contentID has been supplied.")
        } else {
            YouboraLog.notice("[PLAYER] Play")
            fireEventAdapter("[PLAYER] Play", hashMapOf("eventType" to "ContentPlayback" , "contentId" to contentID), dimensions, metrics)
            userState?.setActive("Play")
        }
    }

    @JvmOverloads
    fun trackPlayerInteraction(eventName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap(), playerStarted: Boolean = false) {
        if (!initialized) {
            YouboraLog.warn("Cannot track player interaction since Product Analytics is uninitialized.")
        } else if (eventName == "") {
            YouboraLog.warn("Cannot track player interaction since no interaction name has been supplied.")
        } else {
            YouboraLog.notice("[PLAYER] $eventName")
            fireEventAdapter("[PLAYER] $eventName", hashMapOf("eventType" to "ContentPlayback"), dimensions, metrics)
            userState?.setActive(eventName, playerStarted)
        }
    }

    /**
     * Stores the query so that later result and click events can omit it.
     */
    @JvmOverloads
    fun trackSearchQuery(searchQuery: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track search query since Product Analytics is uninitialized.")
        } else if (searchQuery == "") {
            YouboraLog.warn("Cannot track search query since no searchQuery has been supplied.")
        } else {
            YouboraLog.notice("[SEARCH] Query $searchQuery")
            this.searchQuery = searchQuery
            fireEventInternal(
                eventName = "[SEARCH] Query",
                dimensionsInternal = hashMapOf("eventType" to "ContentSearch", "query" to this.searchQuery),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Zero results is valid; only negative counts are rejected.
     */
    @JvmOverloads
    fun trackSearchResult(resultCount: Int, searchQuery: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track search result since Product Analytics is uninitialized.")
        } else if (resultCount < 0) {
            YouboraLog.warn("Cannot track search result since resultCount is invalid.")
        } else {
            // A null or empty query falls back to the last tracked one; for example after
            // trackSearchQuery("cats"), trackSearchResult(5) reports query "cats" and resultCount
            // "5".
            var _searchQuery = if (searchQuery == null || searchQuery == "") this.searchQuery else searchQuery

            YouboraLog.notice("[SEARCH] Results $resultCount")
            fireEventInternal(
                eventName = "[SEARCH] Results",
                dimensionsInternal = mutableMapOf("eventType" to "ContentSearch", "query" to _searchQuery, "resultCount" to resultCount.toString()),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Column and row start at 1, as in the content events, and the query falls back the same way
     * as in trackSearchResult.
     */
    @JvmOverloads
    fun trackSearchClick(column: Int, row: Int, contentID: String, searchQuery: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track section-in since Product Analytics is uninitialized.")
        } else if (column < 1) {
            YouboraLog.warn("Cannot track search click since column is invalid.")
        } else if (row < 1) {
            YouboraLog.warn("Cannot track search click since row is invalid.")
        } else if (contentID == "") {
            YouboraLog.warn("Cannot track search click since no contentID has been supplied.")
        } else {
            var _searchQuery = if (searchQuery == null || searchQuery == "") this.searchQuery else searchQuery

            YouboraLog.notice("[SEARCH] Result Click")
            fireEventInternal(
                eventName = "[SEARCH] Result Click",
                dimensionsInternal = mutableMapOf("eventType" to "ContentSearch" , "query" to _searchQuery, "column" to column.toString(), "row" to row.toString(), "contentId" to contentID),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * appName appears in the log line, but the event name stays "APP LAUNCH" and the name travels
     * in the dimensions.
     */
    @JvmOverloads
    fun trackExternalAppLaunch(appName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track external application launch since Product Analytics is uninitialized.")
        } else if (appName == "") {
            YouboraLog.warn("Cannot track external application launch since no appName has been supplied.")
        } else {
            YouboraLog.notice("APP LAUNCH $appName")
            fireEventInternal(
                eventName = "APP LAUNCH",
                dimensionsInternal = hashMapOf("eventType" to "ExternalApplications", "appName" to appName),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Mirrors trackExternalAppLaunch, with the fixed event name "APP EXIT".
     */
    @JvmOverloads
    fun trackExternalAppExit(appName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track external application exit since Product Analytics is uninitialized.")
        } else if (appName == "") {
            YouboraLog.warn("Cannot track external application exit since no appName has been supplied.")
        } else {
            YouboraLog.notice("APP EXIT $appName")
            fireEventInternal(
                eventName = "APP EXIT",
                dimensionsInternal = hashMapOf("eventType" to "ExternalApplications", "appName" to appName),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Unlike trackEvent, this requires a contentID, which buildDimensions moves to the top-level
     * map.
     */
    @JvmOverloads
    fun trackEngagementEvent(eventName: String, contentID: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Cannot track engagement event since Product Analytics is uninitialized.")
        } else if (eventName == "") {
            YouboraLog.warn("Cannot track engagement event since no eventName has been supplied.")
        } else if (contentID == "") {
            YouboraLog.warn("Cannot track engagement event since no contentID has been supplied.")
        } else {
            YouboraLog.notice("$eventName")
            fireEventInternal(
                eventName = eventName,
                dimensionsInternal = hashMapOf("eventType" to "Engagement", "contentId" to contentID),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Sends eventType "CustomEvent"; a user "eventType" dimension would replace it, since user
     * keys are merged later.
     */
    @JvmOverloads
    fun trackEvent(eventName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = LinkedHashMap()) {
        if (!initialized) {
            YouboraLog.warn("Event cannot be tracked since Product Analytics is uninitialized.")
        } else if (eventName == "") {
            YouboraLog.warn("Event cannot be tracked since no eventName has been supplied.")
        } else {
            YouboraLog.notice("$eventName")
            fireEventInternal(
                eventName = eventName,
                dimensionsInternal = hashMapOf("eventType" to "CustomEvent"),
                dimensionsUser = dimensions,
                metrics = metrics
            )
        }
    }

    /**
     * Used by every non-playback event; splits the built map into custom and top-level parts for
     * infinity.fireEvent, and passes metrics through unchanged.
     */
    private fun fireEventInternal(eventName: String, dimensionsInternal: Map<String, String>? = null, dimensionsUser: Map<String, String>? = null, metrics: Map<String, Double> = HashMap()) {
        val dimensions = buildDimensions(dimensionsInternal, dimensionsUser)
        val customDimensions = dimensions["custom"] ?: emptyMap()
        val topLevelCustomDimensions = dimensions["top"] ?: emptyMap()
        infinity.fireEvent(eventName, customDimensions, metrics, topLevelCustomDimensions)
    }

    /**
     * Internal so the user-state callback set in adapterAfterSet can route through it. The adapter
     * is read once into a local, so the null check and the call use the same reference.
     */
    internal fun fireEventAdapter(eventName: String, dimensionsInternal: Map<String, String>?, dimensionsUser: Map<String, String>?, metrics: Map<String, Double> = HashMap()) {
        val dimensions = buildDimensions(dimensionsInternal, dimensionsUser)

        val adapter = this.adapter
        val customDimensions = dimensions["custom"] ?: emptyMap()
        val topLevelCustomDimensions = dimensions["top"] ?: emptyMap()
        if (adapter == null) {
            YouboraLog.warn("Adapter event cannot be fired since adapter is unavailable.")
        } else {
            adapter.fireEvent(eventName, customDimensions, metrics, topLevelCustomDimensions)
        }
    }

    // Merges page, internal and user dimensions; ids and utm values are also reported as top-level fields,
    // and ids are dropped from the custom dimensions.
    private fun buildDimensions(dimensionsInternal: Map<String, String>?, dimensionsUser: Map<String, String>?) : Map<String, Map<String, String>> {

        val allDimensions = mutableMapOf<String, String>()

        // page goes in first, so an internal or user "page" key overrides the stored screen name.
        allDimensions["page"] = screenName

        dimensionsInternal?.let {
            allDimensions.putAll(it)
        }

        // User keys go after internal ones, so on a clash the user value wins.
        dimensionsUser?.let {
            allDimensions.putAll(it)
        }

        // Added last, so neither input can override eventSource.
        allDimensions.putAll(mutableMapOf("eventSource" to "Product Analytics"))

        // Lookup is exact and case-sensitive, so each listed spelling is checked separately; a key
        // spelled "ContentId" would stay only in the custom map.
        val topLevelDimensionList = arrayOf("contentid", "contentId", "contentID", "utmSource", "utmMedium", "utmCampaign", "utmTerm", "utmContent", "profileId", "profile_id")
        // utm keys are not in this list, so they are sent both as top-level and as custom
        // dimensions; for example trackPlay("x") gives top {contentId=x} and custom {page,
        // eventType, eventSource} without contentId.
        val fromCustomDimensionList = arrayOf("contentid", "contentId", "contentID", "profileId", "profile_id")
        val topLevelDimensions = mutableMapOf<String, String>()
        topLevelDimensionList.forEach {
            if (allDimensions.containsKey(it)) {
                // The key was just found and every value in the map is a non-null String, so the
                // !! cannot fail here.
                topLevelDimensions[it] = allDimensions[it]!!
            }
        }
        fromCustomDimensionList.forEach {
            allDimensions.remove(it)
        }

        // Both keys are always present here; the callers' empty-map fallbacks only cover a missing
        // key.
        return mutableMapOf("custom" to allDimensions, "top" to topLevelDimensions)
    }
}
