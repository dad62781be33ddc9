/*
 * Turns the callback-style calls of the shared NMAFnowID module into ResultInterface results. Each
 * operation saves the caller's callback in its own field before calling NMAFnowID. The anonymous
 * callbacks read that field only when the result arrives, so a later call for the same operation
 * redirects delivery to the newer receiver. A remove call clears the field so that late results
 * are dropped. If no shared instance exists, the saved callback gets an error at once, on the
 * caller's thread, before the method returns.
 */
package com.obmemex.nowtv.core.session.nmaf

import com.obmemex.nowtv.core.session.NowIdApi
import com.obmemex.nowtv.core.session.ResultInterface
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID
import javax.inject.Inject

class NowIdApiImpl @Inject constructor() : NowIdApi {

    /**
     * Each field holds one receiver per operation. Results from an earlier request go to whatever
     * is stored when they complete, or nowhere if the field has been cleared.
     */
    private var subscriptionOffersUrlCallable: ResultInterface<String?>? = null
    private var sspSubscriptionOffersUrlCallable: ResultInterface<String?>? = null
    private var isAllowDCBCallable: ResultInterface<Int>? = null
    private var subscriptionMessagesCallable: ResultInterface<Boolean?>? = null

    override fun getSubscriptionOffersUrl(parameters: String?, callable: ResultInterface<String?>) {
        subscriptionOffersUrlCallable = callable

        val nmafnowID = NMAFnowID.getSharedInstance()

        if (nmafnowID != null) {
            nmafnowID.getSubscriptionOffersUrl(
                parameters,
                object : NMAFnowID.GetNowDollarTopUpUrlCallback() {
                    override fun onGetNowDollarTopUpUrlSuccess(url: String) {
                        subscriptionOffersUrlCallable?.onSuccess(url)
                    }

                    override fun onGetNowDollarTopUpUrlFailed(throwable: Throwable) {
                        subscriptionOffersUrlCallable?.onError(throwable)
                    }
                })

        } else {
            subscriptionOffersUrlCallable?.onError(Throwable("Failed to get instance of NMAFnowID"))
        }
    }

    override fun removeGetSubscriptionOffersUrlCallable(callable: ResultInterface<String?>) {
        // The identity check stops a stale caller from detaching a newer one. For example, if A
        // registers, then B registers, then remove(A) is called, B stays in place.
        if (callable === subscriptionOffersUrlCallable) {
            subscriptionOffersUrlCallable = null
        }
    }

    override fun getSspSubscriptionOffersUrl(parameters: String, callable: ResultInterface<String?>) {
        sspSubscriptionOffersUrlCallable = callable

        val nmafnowID = NMAFnowID.getSharedInstance()

        if (nmafnowID != null) {
            nmafnowID.getSspSubscriptionOffersUrl(
                parameters,
                object : NMAFnowID.GetNowDollarTopUpUrlCallback() {
                    override fun onGetNowDollarTopUpUrlSuccess(url: String) {
                        sspSubscriptionOffersUrlCallable?.onSuccess(url)
                    }

                    override fun onGetNowDollarTopUpUrlFailed(throwable: Throwable) {
                        sspSubscriptionOffersUrlCallable?.onError(throwable)
                    }
                })

        } else {
            sspSubscriptionOffersUrlCallable?.onError(Throwable("Failed to get instance of NMAFnowID"))
        }
    }

    override fun removeGetSspSubscriptionOffersUrlCallable(callable: ResultInterface<String?>) {
        if (callable === sspSubscriptionOffersUrlCallable) {
            sspSubscriptionOffersUrlCallable = null
        }
    }

    override fun isAllowDCB(callable: ResultInterface<Int>) {
        isAllowDCBCallable = callable

        val nmafnowID = NMAFnowID.getSharedInstance()

        if (nmafnowID != null) {
            // The module's Int is passed on unchanged. This path has no failure callback, so the
            // only error case is a missing shared instance.
            nmafnowID.isAllowDCB {
                isAllowDCBCallable?.onSuccess(it)
            }

        } else {
            isAllowDCBCallable?.onError(Throwable("Failed to get instance of NMAFnowID"))
        }
    }

    override fun sendSubscriptionMessages(subscriptionUrl: String?, callable: ResultInterface<Boolean?>, msgTitle: String?) {
        subscriptionMessagesCallable = callable

        val nmafnowID = NMAFnowID.getSharedInstance()

        if (nmafnowID != null) {
            nmafnowID.sendSubscriptionMessages(
                msgTitle ?: "",
                subscriptionUrl,
                object : NMAFBaseModule.ErrorCallback {
                    override fun operationComplete(error: Throwable?) {
                        // A non-null error is reported, and the return leaves operationComplete so
                        // that onSuccess is not also called. A completion without an error always
                        // reports true.
                        error?.let {
                            subscriptionMessagesCallable?.onError(error)
                            return
                        }
                        subscriptionMessagesCallable?.onSuccess(true)
                    }
                })

        } else {
            subscriptionMessagesCallable?.onError(Throwable("Failed to get instance of NMAFnowID"))
        }
    }

    override fun removeSendSubscriptionMessagesCallable(callable: ResultInterface<Boolean?>) {
        // Unlike the other remove methods, this one compares with equals rather than identity.
        if (callable == subscriptionMessagesCallable) {
            subscriptionMessagesCallable = null
        }
    }
}
