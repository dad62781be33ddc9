/*
 * Event body for a VOD rental, adding a pid field.
 */
package com.obmemex.common.event

class CWRentVodEvent : CWBody(){
    var pid:String? = null
}
