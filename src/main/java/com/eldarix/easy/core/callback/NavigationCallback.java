/*
 * Receives navigation events for a Postcard: found, lost, arrived, or interrupted by a Throwable.
 */
package com.eldarix.easy.core.callback;

import com.eldarix.easy.core.Postcard;

/**
 * 跳转过程的回调
 */
public interface NavigationCallback {
    void onFound(Postcard postcard);
    void onLost(Postcard postcard);
    void onArrival(Postcard postcard);
    void onInterrupt(Throwable postcard);
}
