/*
 * Holds one inline ad as an immutable value that implements Ad, adding fields of its own next to
 * the overridden ones.
 */
package com.bitmovin.vastclient.internal.model

/**
 * Only adTitle among the added fields is required. Description, advertiser, adServingId and
 * expires are nullable and may be absent.
 */
internal data class InLine(
    override val id: String?,
    override val conditionalAd: Boolean?,
    override val sequence: Int?,
    override val adSystem: AdSystem,
    override val errors: List<String>,
    override val pricing: Pricing?,
    override val impressions: List<Impression>,
    override val creatives: List<InlineCreative>,
    val adTitle: String,
    val description: String?,
    override val adType: AdType?,
    override val viewableImpression: ViewableImpression?,
    override val adVerifications: List<Verification>,
    val adServingId: String?,
    val advertiser: Advertiser?,
    val expires: Int?,
    override val adParameters: AdParameters?,
) : Ad
