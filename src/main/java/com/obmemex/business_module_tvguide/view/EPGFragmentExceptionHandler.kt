/*
 * Coroutine exception handler tied to an EPGFragment: an uncaught failure in a coroutine using it
 * switches the fragment to an Error state with the message "No channels loaded." and logs the
 * exception under the fragment's TAG.
 */
package com.obmemex.business_module_tvguide.view

import com.dratarel.androidtvprogramguide.ProgramGuideFragment
import com.obmemex.library_logger.PccwLogger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class EPGFragmentExceptionHandler(private val fragment: EPGFragment) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler.Key) , CoroutineExceptionHandler {

    /** @suppress */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.state = ProgramGuideFragment.State.Error(message = "No channels loaded.")
        PccwLogger.e(fragment.TAG, "Unable to load epg data!", exception)
    }
}
