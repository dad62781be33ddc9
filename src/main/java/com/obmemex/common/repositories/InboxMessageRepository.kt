/*
 * Builds requests for the inbox endpoints and passes them to InboxMessageApis, always using the
 * base URL returned by apiUrlBase.getOTLUrl(). The latest-message call uses RxJava and returns an
 * Observable of a raw string. The detail and list calls are suspend functions that return the
 * HttpApiResult wrapper exactly as the API gives it.
 */
package com.obmemex.common.repositories

import android.content.Context

import com.obmemex.common.model.domain.BaseRequest
import com.obmemex.common.model.domain.inbox.InboxListRequest
import com.obmemex.common.model.domain.inbox.MessageDetailRequest
import com.obmemex.common.model.http.InboxMessageApis
import com.obmemex.common.mvvm.models.InboxMessageDetail
import com.obmemex.common.mvvm.models.InboxMessageList
import com.obmemex.common.util.ApiUrlBase
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.nowtv.restapi.response.HttpApiResult

import io.reactivex.rxjava3.core.Observable

class InboxMessageRepository(private val api: InboxMessageApis, private val apiUrlBase: ApiUrlBase, val context: Context) {
    companion object {
        private const val TAG = "InboxMessageRepository"
    }

    /**
     * The parameters go in a LinkedHashMap, so they are sent in insertion order. A null device ID
     * or FSA is sent as an empty string rather than left out.
     */
    fun getU3LatestNewMessage(): Observable<String> {
        val request = BaseRequest()
        val map = LinkedHashMap<String, String>()
        map["stbid"] = request.deviceID ?: ""
        map["fsa"] = CommonConstant.getFSA() ?: ""
        map["flash_vers"] = "501.999"
        return api.getU3LatestMessage(apiUrlBase.getOTLUrl(), map)
    }

    suspend fun getInboxMessageDetail(messageId: String): HttpApiResult<InboxMessageDetail> {
        // Only messageID is set on the request; every other field keeps the default that
        // MessageDetailRequest gives it.
        val request = MessageDetailRequest()
        request.messageID = messageId
        return api.getU3MessageDetail(apiUrlBase.getOTLUrl(), request)
    }

    /**
     * pageNo defaults to 1. When pageSize is null, nosMsgInPage keeps the default from
     * InboxListRequest, so a bare getInboxMessageList() asks for page 1 at that default size.
     */
    suspend fun getInboxMessageList(pageNo: Int = 1, pageSize: Int? = null): HttpApiResult<InboxMessageList> {
        val request = InboxListRequest()
        request.pageNo = pageNo
        pageSize?.let {
            request.nosMsgInPage = it
        }
        return api.getU3MessageList(apiUrlBase.getOTLUrl(), request)
    }
}
