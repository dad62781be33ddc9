package com.obmemex.librarywidget.notification

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Transition listener of the inbox pop-up's motion layout: every callback does nothing, so a
 * caller overrides only the ones it needs (the pop-up waits for onTransitionCompleted).
 */
abstract class InboxTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
