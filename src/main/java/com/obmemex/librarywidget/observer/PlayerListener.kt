/*
 * Callback that PlayerManager.notifyRelease invokes on subscribers outside its skip list.
 */
package com.obmemex.librarywidget.observer

interface PlayerListener {
    fun onRelease()
}
