/*
 * Asynchronous NOW ID calls that report through a ResultInterface callback: DCB permission,
 * subscription offer URLs and sending subscription messages. Each request apart from isAllowDCB
 * pairs with a remove method that takes a callback of the same type.
 */
package com.obmemex.nowtv.core.session

interface NowIdApi {
    fun isAllowDCB(callable: ResultInterface<Int>)

    fun getSubscriptionOffersUrl(
        parameters: String?,
        callable: ResultInterface<String?>
    )

    fun removeGetSubscriptionOffersUrlCallable(
        callable: ResultInterface<String?>
    )

    fun getSspSubscriptionOffersUrl(
        parameters: String,
        callable: ResultInterface<String?>
    )

    fun removeGetSspSubscriptionOffersUrlCallable(
        callable: ResultInterface<String?>
    )

    /**
     * msgTitle is optional and defaults to null.
     */
    fun sendSubscriptionMessages(
        subscriptionUrl: String?,
        callable: ResultInterface<Boolean?>,
        msgTitle: String? = null
    )

    fun removeSendSubscriptionMessagesCallable(
        callable: ResultInterface<Boolean?>
    )
}
