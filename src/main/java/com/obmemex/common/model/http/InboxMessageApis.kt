/*
 * Retrofit declaration of inbox message calls. The list and detail calls are suspend POSTs that
 * send an InboxListRequest or MessageDetailRequest as the JSON body and return an HttpApiResult
 * wrapping the parsed result. The latest-message call is a GET whose query pairs come from a map
 * and whose response arrives as an RxJava Observable of raw text.
 */
package com.obmemex.common.model.http

import com.obmemex.common.model.domain.inbox.InboxListRequest
import com.obmemex.common.model.domain.inbox.MessageDetailRequest
import com.obmemex.common.mvvm.models.InboxMessageDetail
import com.obmemex.common.mvvm.models.InboxMessageList
import com.obmemex.nowtv.restapi.response.HttpApiResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface InboxMessageApis {
    @POST("01/getTargetMessageInboxList")
    suspend fun getU3MessageList(
        @Header("BaseUrlName") baseUrlName: String,
        @Body listRequest: InboxListRequest
    ): HttpApiResult<InboxMessageList>
    @POST("01/getTargetMessageGetInboxDetail")
    suspend fun getU3MessageDetail(
        @Header("BaseUrlName") baseUrlName: String,
        @Body listRequest: MessageDetailRequest
    ): HttpApiResult<InboxMessageDetail>
    /**
     * Unlike the other two, this method does not suspend, and the request is sent only when the
     * Observable is subscribed.
     */
    @GET("TargetMessageNotification/searchMessage.do")
    fun getU3LatestMessage(
        @Header("BaseUrlName") baseUrlName: String,
        @QueryMap map: Map<String, String>
    ): Observable<String>

}
