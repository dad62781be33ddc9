/*
 * Enumerates link actions; MessageVO uses NULL as its default action.
 */
package com.obmemex.business_module_mynow.vo

enum class LinkActionType {
    NULL,
    SWITCH_CHANNEL,
    VOD_DETAIL,
    VOD_CATEGORY,
    BILLING_SUMMARY,
    ONLINE_SUBSCRIPTION,// 跳转到Subscribed Subscription
    VOD_NPVR,
    PROMO_URL,// 优惠链接
}
