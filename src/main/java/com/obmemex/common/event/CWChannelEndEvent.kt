/*
 * Event body for a channel ending, adding the channel identifier.
 */
package com.obmemex.common.event

class CWChannelEndEvent : CWBody(){
    var channelId:String? = null
}
