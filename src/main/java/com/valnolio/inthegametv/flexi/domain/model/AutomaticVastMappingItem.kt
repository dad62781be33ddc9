/*
 * Maps placeholder keys written in braces to the AutomaticVast lookups that fill them. Each
 * single-value key holds one unnamed item. The analytics key groups six items, each labelled with
 * its event name.
 */
package com.valnolio.inthegametv.flexi.domain.model

enum class AutomaticVastMappingItem(val mappingKey: String, val automaticVastItems: List<AutomaticVastItem>) {
    DURATION(
        "{vast.video.duration}", listOf(
            AutomaticVastItem(null, AutomaticVast.DURATION)
        )
    ),
    CLICK_THROUGH(
        "{vast.video.clickThrough}", listOf(
            AutomaticVastItem(null, AutomaticVast.CLICK_THROUGH)
        )
    ),
    VALUE(
        "{vast.video.value}", listOf(
            AutomaticVastItem(null, AutomaticVast.VALUE)
        )
    ),
    /**
     * The start event uses ANALYTICS_START, not ANALYTICS_START_VAST_FLEXI.
     */
    ANALYTICS(
        "{vast.video.analytics}", listOf(
            AutomaticVastItem("impression", AutomaticVast.ANALYTICS_IMPRESSION),
            AutomaticVastItem("start", AutomaticVast.ANALYTICS_START),
            AutomaticVastItem("midpoint", AutomaticVast.ANALYTICS_MIDPOINT),
            AutomaticVastItem("firstQuartile", AutomaticVast.ANALYTICS_FIRST_QUARTILE),
            AutomaticVastItem("thirdQuartile", AutomaticVast.ANALYTICS_THIRD_QUARTILE),
            AutomaticVastItem("complete", AutomaticVast.ANALYTICS_COMPLETE)
        )
    );

    companion object {
        /**
         * The key must match exactly, braces and case included; an unknown string gives null
         * rather than a default.
         */
        fun String.asAutomaticVastMappingItem(): AutomaticVastMappingItem? =
            values().firstOrNull { it.mappingKey == this }
    }
}
