/*
 * Function object that maps a ChannelsDTO to its channelId string, so it can be passed wherever a
 * one-argument function over channels is expected.
 */
package com.obmemex.business_module_tvguide.view

import com.obmemex.business_module_tvguide.model.domain.ChannelGenreResponse

import kotlin.jvm.internal.FunctionReferenceImpl

/** @suppress */
@Suppress("unused")
private object ChannelIdGetter : FunctionReferenceImpl(
    1,
    ChannelGenreResponse.ChannelsDTO::class.java,
    "getChannelId",
    "getChannelId()Ljava/lang/String;",
    0
),
    Function1<ChannelGenreResponse.ChannelsDTO, Any?>
{
    override fun invoke(p0: ChannelGenreResponse.ChannelsDTO): String {
        return p0.channelId
    }
}
