/*
 * Turns VMAP XML elements into the AdBreak and Extension models. parseAdBreak reads the break's
 * attributes, converting the time offset, break types and repeat offset. It then parses the
 * tracking events, flattens the extensions and parses at most one ad source. Template type strings
 * on ad tag URIs and custom ad data share one parser, which separates VAST templates from custom
 * ones. Numeric parts are converted with toInt, so malformed numbers surface as
 * NumberFormatException instead of a fallback value.
 */
package com.bitmovin.vastclient.vmap

import com.bitmovin.vastclient.common.getAll
import com.bitmovin.vastclient.common.getAttribute
import com.bitmovin.vastclient.common.getAttributeOrNull
import com.bitmovin.vastclient.common.getChild
import com.bitmovin.vastclient.core.parseDuration
import com.bitmovin.vastclient.internal.vmap.model.AdBreak
import com.bitmovin.vastclient.internal.vmap.model.AdBreakTimeOffset
import com.bitmovin.vastclient.internal.vmap.model.AdBreakType
import com.bitmovin.vastclient.internal.vmap.model.AdSource
import com.bitmovin.vastclient.internal.vmap.model.AdTagUri
import com.bitmovin.vastclient.internal.vmap.model.CustomAdData
import com.bitmovin.vastclient.internal.vmap.model.Extension
import com.bitmovin.vastclient.internal.vmap.model.TemplateType
import com.bitmovin.vastclient.internal.vmap.model.Tracking
import com.bitmovin.vastclient.internal.xml.XmlElement

/**
 * Case-sensitive and anchored at the start of the string only. For example, "vast3" gives Vast(3),
 * "vast" gives Vast(null), and "VAST3" or "custom" gives Custom.
 */
private val vastVersionPattern = Regex("vast(\\d)?")

internal fun parseAdBreak(element: XmlElement): AdBreak {
    return buildAdBreak(element)
}

/**
 * Keeps only the element's text content.
 */
internal fun parseExtension(element: XmlElement): Extension {
    return createExtension(element)
}

private fun parseTemplateType(templateType: String): TemplateType {
    val result = vastVersionPattern.matchAt(templateType, 0)

    return if (result != null) {
        // The version digit is optional; an unmatched group yields an empty string
        TemplateType.Vast(result.groupValues.drop(1).firstOrNull()?.toIntOrNull())
    } else {
        TemplateType.Custom(templateType)
    }
}

private fun parseAdSource(element: XmlElement): AdSource {
    val id = element.getAttributeOrNull("id")
    // toBooleanStrictOrNull accepts only exact "true" or "false". Any other value, or a missing
    // attribute, yields true here and null for followRedirects.
    val allowMultipleAds = (element.getAttributeOrNull("allowMultipleAds")?.toBooleanStrictOrNull()) ?: true
    val followRedirects = element.getAttributeOrNull("followRedirects")?.toBooleanStrictOrNull()

    // If both elements are present, VASTAdData wins.
    val adData =
        element.getChild("vmap:VASTAdData")
            ?: element.getChild("vmap:VASTData")

    return AdSource(
        id = id,
        allowMultipleAds = allowMultipleAds,
        followRedirects = followRedirects,
        data = adData?.children?.single(),
        adTagURI = element.getChild("vmap:AdTagURI")?.let { parseAdTagUri(it) },
        customAdData = element.getChild("vmap:CustomAdData")?.let { parseCustomAdData(it) },
    )
}

private fun parseAdTagUri(element: XmlElement): AdTagUri {
    val templateType = element.getAttribute("templateType")

    return AdTagUri(
        templateType = parseTemplateType(templateType),
        uri = element.content,
    )
}

private fun parseCustomAdData(element: XmlElement): CustomAdData {
    val templateType = element.getAttribute("templateType")

    return CustomAdData(
        templateType = parseTemplateType(templateType),
        data = element.content,
    )
}

private fun createExtension(element: XmlElement): Extension {
    return Extension(element.content)
}

private fun parseTrackingEvents(element: XmlElement): List<Tracking> {
    return element.getAll("vmap:Tracking").map {
        Tracking(
            event = it.getAttribute("event"),
            uri = it.content,
        )
    }
}

// Accepts "start", "end", a percentage ("n%"), an ad opportunity ("#n") or a time value
private fun parseTimeOffset(timeOffset: String): AdBreakTimeOffset {
    // Start and end are matched ignoring case, so "START" counts. They are checked before the
    // suffix and prefix tests, and anything unmatched falls through to parseDuration.
    return when {
        timeOffset.equals("start", true) -> AdBreakTimeOffset.Start
        timeOffset.equals("end", true) -> AdBreakTimeOffset.End
        // "25%" becomes 25 / 100.0 = 0.25. A fractional value such as "12.5%" fails in toInt.
        timeOffset.endsWith("%") ->
            AdBreakTimeOffset.Percentage(
                timeOffset.removeSuffix("%").toInt() / 100.0,
            )

        // "#2" becomes AdOpportunity(2).
        timeOffset.startsWith("#") ->
            AdBreakTimeOffset.AdOpportunity(
                timeOffset.removePrefix("#").toInt(),
            )

        else -> AdBreakTimeOffset.RelativeToMainContentStart(
            parseDuration(timeOffset),
        )
    }
}

private fun parseBreakType(breakType: String): AdBreakType {
    // Lowercasing lets "NonLinear" match. Any unrecognised value maps to Unknown instead of
    // failing.
    return when (breakType.lowercase()) {
        "linear" -> AdBreakType.Linear
        "nonlinear" -> AdBreakType.NonLinear
        "display" -> AdBreakType.Display
        else -> AdBreakType.Unknown
    }
}

private fun buildAdBreak(element: XmlElement): AdBreak {
    val timeOffset = parseTimeOffset(element.getAttribute("timeOffset"))
    // A comma-separated list, such as "linear,display", gives [Linear, Display]. Parts are not
    // trimmed, so "linear, display" gives [Linear, Unknown].
    val breakType = element.getAttribute("breakType").split(",").map(::parseBreakType)
    val breakId = element.getAttributeOrNull("breakId")
    val repeatOffset = element.getAttributeOrNull("repeatOffset")?.let { parseDuration(it) }

    return AdBreak(
        timeOffset = timeOffset,
        breakType = breakType,
        breakId = breakId,
        repeatOffset = repeatOffset,
        trackings = element.getChild("vmap:TrackingEvents")?.let { parseTrackingEvents(it) } ?: emptyList(),
        extensions = element.getAll("vmap:Extensions").flatMap { extensions -> extensions.children.map { it.content } },
        source = element.getAll("vmap:AdSource").singleOrNull()?.let(::parseAdSource),
    )
}
