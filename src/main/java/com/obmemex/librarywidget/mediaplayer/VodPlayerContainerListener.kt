/*
 * Single-method callback a container implements to react to next-button clicks.
 */
package com.obmemex.librarywidget.mediaplayer

interface VodPlayerContainerListener {
    fun onMiniGuideNextButtonClicked()
}
