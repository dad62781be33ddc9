/*
 * Pack subscription request that adds a campaign code and pack codes to BaseRequest.
 */
package com.obmemex.business_module_pack_page_detail.model.domain

import com.obmemex.common.model.domain.BaseRequest

data class SubscribePackPricingPlanRequest(
    val campaignCode: String,
    var packCode: List<String>
) : BaseRequest()
