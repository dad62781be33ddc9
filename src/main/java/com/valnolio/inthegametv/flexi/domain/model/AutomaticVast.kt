/*
 * Lists XPath expressions that find values in a VAST ad document: the linear duration, an MP4
 * media file, the click-through link, and tracking URLs for the impression and playback events.
 * Each constant holds its candidate paths and a providesList flag. Every analytics constant sets
 * that flag to true, while the three single-value constants keep the false default.
 */
package com.valnolio.inthegametv.flexi.domain.model

/**
 * Every path starts at the first Ad element. The tracking entries list both a Wrapper and an
 * InLine variant, so either kind of ad response is matched.
 */
enum class AutomaticVast(
    val xPaths: List<String>,
    val providesList: Boolean = false
) {
    /**
     * Creative[Linear][1] picks the first Creative that has a Linear child, so any non-linear
     * creatives before it are skipped.
     */
    DURATION(
        listOf("VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/Duration"),
    ),
    /**
     * Selects the first MediaFile whose text contains .mp4, skipping other formats listed earlier.
     */
    VALUE(
        listOf("VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/MediaFiles/MediaFile[contains(.,'.mp4')][1]"),
    ),
    CLICK_THROUGH(
        listOf("VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/VideoClicks/ClickThrough"),
    ),
    ANALYTICS_IMPRESSION(
        listOf(
            "VAST/Ad[1]/Wrapper/Impression",
            "VAST/Ad[1]/InLine/Impression"
        ), true
    ),
    /**
     * Matches both creativeView and start tracking events, in Wrapper and InLine ads alike.
     */
    ANALYTICS_START(
        listOf(
            "VAST/Ad[1]/Wrapper/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='creativeView']",
            "VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='creativeView']",
            "VAST/Ad[1]/Wrapper/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='start']",
            "VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='start']"
        ), true
    ),
    /**
     * Unlike ANALYTICS_START, this ignores creativeView and adds start tracking from NonLinearAds
     * creatives, so non-linear ads can report a start too.
     */
    ANALYTICS_START_VAST_FLEXI(
        listOf(
            "VAST/Ad[1]/Wrapper/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='start']",
            "VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='start']",
            "VAST/Ad[1]/Wrapper/Creatives/Creative[NonLinearAds][1]/NonLinearAds/TrackingEvents/Tracking[@event='start']",
            "VAST/Ad[1]/InLine/Creatives/Creative[NonLinearAds][1]/NonLinearAds/TrackingEvents/Tracking[@event='start']"
        ), true
    ),
    ANALYTICS_MIDPOINT(
        listOf(
            "VAST/Ad[1]/Wrapper/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='midpoint']",
            "VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='midpoint']"
        ), true
    ),
    ANALYTICS_COMPLETE(
        listOf(
            "VAST/Ad[1]/Wrapper/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='complete']",
            "VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='complete']"
        ), true
    ),
    ANALYTICS_THIRD_QUARTILE(
        listOf(
            "VAST/Ad[1]/Wrapper/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='thirdQuartile']",
            "VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='thirdQuartile']"
        ), true
    ),
    ANALYTICS_FIRST_QUARTILE(
        listOf(
            "VAST/Ad[1]/Wrapper/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='firstQuartile']",
            "VAST/Ad[1]/InLine/Creatives/Creative[Linear][1]/Linear/TrackingEvents/Tracking[@event='firstQuartile']"
        ), true
    )
}
