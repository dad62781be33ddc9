/*
 * Pairs a status code, FAIL or SUCCESS, with optional message content.
 */
package com.obmemex.common.mvvm.models

data class AddWatchStatus (val status:Int,val content:String? = null){
    companion object{
        const val FAIL = -1
        const val SUCCESS = 0
    }
}
