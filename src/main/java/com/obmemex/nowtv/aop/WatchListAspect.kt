/*
 * Declares an AspectJ aspect that holds only a log tag, with no advice.
 */
package com.obmemex.nowtv.aop

import org.aspectj.lang.annotation.Aspect

@Aspect
class WatchListAspect {
    companion object {
        private const val TAG = "WatchListAspect"
    }
}
