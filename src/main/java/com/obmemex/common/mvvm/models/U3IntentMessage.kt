/*
 * Mutable message model with two title and content pairs, a start and end date, and the ids of the
 * channels it accepts.
 */
package com.obmemex.common.mvvm.models

import com.obmemex.library_logger.PccwLogger

class U3IntentMessage{
    var startDate:Long=0
    var endDate:Long=0
    var title:String=""
    var content:String=""
    var messageId:String=""
    var chTitle:String=""
    var chContent:String=""
    var acceptChannelList:List<String> = emptyList()

    /**
     * Compares ids as integers, so "007" matches "7"; an empty list gives false, and a parse
     * failure before a match is logged and gives false.
     */
    fun containsChannel(playingChannelId:String):Boolean{
        try {
            val ch = Integer.parseInt(playingChannelId)
            return acceptChannelList.any {
                Integer.parseInt(it) == ch
            }
        }catch (e:Exception){
            PccwLogger.e("U3IntentMessage", e)
        }
        return false
    }
}
