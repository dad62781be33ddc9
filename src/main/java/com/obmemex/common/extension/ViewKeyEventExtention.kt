/*
 * Routes D-pad key events for a View to optional callbacks. On key release it runs the matching
 * direction action. On key press it can block a direction whose focus flag is false. The Boolean
 * result is meant to say whether the event was consumed.
 */
package com.obmemex.common.extension

import android.view.KeyEvent
import android.view.View

fun View.regKeyEvent(
        event: KeyEvent,
        focusLeft: Boolean = true,focusRight: Boolean = true,focusUp: Boolean = true,focusDown: Boolean = true,
        downLeftAction: (() -> Boolean)? = null, downRightAction: (() -> Boolean)? = null, downUpAction:(() -> Boolean)? = null ,downDownAction:(() -> Boolean)? = null,
        leftAction: (() -> Unit)? = null, rightAction: (() -> Unit)? = null, upAction: (() -> Unit)? = null, downAction: (() -> Unit)? = null
) : Boolean {
    // Release branches run their action and then fall through to the final return false, so a
    // release is never reported as consumed.
    if(event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
        leftAction?.invoke()
    } else if(event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
        rightAction?.invoke()
    } else if(event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_UP){
        upAction?.invoke()
    } else if(event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
        downAction?.invoke()
    } else {
        // Presses are intercepted only for directions whose focus flag is false, and the down
        // callback decides the result. With focusLeft=false and no downLeftAction, a left press
        // returns true. Any other event returns false.
        if(event.action == KeyEvent.ACTION_DOWN  && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !focusLeft){
            return downLeftAction?.invoke() ?: true
        } else if(event.action == KeyEvent.ACTION_DOWN  && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && !focusUp){
            return downUpAction?.invoke()  ?: true
        } else if(event.action == KeyEvent.ACTION_DOWN  && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !focusRight){
            return downRightAction?.invoke()  ?: true
        } else if(event.action == KeyEvent.ACTION_DOWN  && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !focusDown){
            return downDownAction?.invoke()  ?: true
        } else {
            return false;
        }
    }

    return false
}
