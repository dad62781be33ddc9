/*
 * Routes remote-control keys and back presses to the overlay controllers. Every key event is
 * passed to the flexi controller. isKeyEventConsumable tells the host whether to swallow a key,
 * based on what the interaction controller reports as showing. handleBackPressIfNeeded tries to
 * close overlays in a fixed order.
 */
package com.valnolio.inthegametv

import android.view.KeyEvent

import com.valnolio.inthegametv.flexi.FlexiController
import com.valnolio.inthegametv.utils.Logger

internal class ITGKeyController(
    private val flexiController: FlexiController,
    private val popUpController: ITGPopUpController,
    private val sequenceManager: SequenceManager,
    private val interactionController: ITGInteractionController,
) {

    //region Variables

    private val consumableKeyCodes: List<Int> = listOf(
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT,
        KeyEvent.KEYCODE_DPAD_DOWN,
        KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_CENTER,
        KeyEvent.KEYCODE_ENTER
    )

    //endregion


    //region Public

    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Always returns false, so the event reaches the flexi controller without ever being
        // marked as consumed here.
        event?.let { flexiController.receivedKeyEvent(it) }
        return false
    }

    fun handleBackPressIfNeeded(): Boolean {
        val closedFocusable = flexiController.handleBackPressIfNeeded()
        // Because of lazy and short-circuiting, the non-focusable flexi is tried only if no
        // focusable flexi closed, and the popup only if that attempt also failed.
        val closedNonFocusable by lazy { flexiController.handleBackPressIfNeeded(true) || popUpController.handleBackPressIfNeeded() }

        val isBackPressedHandled = closedFocusable || closedNonFocusable
        Logger.d(javaClass.simpleName, "handleBackPressIfNeeded handled $isBackPressedHandled")
        return isBackPressedHandled
    }

    /**
     * D-pad and enter keys are consumed while a focusable flexi shows. Any other key except back
     * stops the sequence and closes everything, then returns false. For example, a volume key with
     * a popup open closes the popup and is passed on, while back is consumed whenever any activity
     * is shown.
     */
    fun isKeyEventConsumable(event: KeyEvent?): Boolean {
        val isConsumable = consumableKeyCodes.contains(event?.keyCode)
        val isActivityDisplaying = interactionController.anyFocusableActivity
        val anyActivity = interactionController.anyActivity
        return if (isConsumable && isActivityDisplaying) {
            true
        } else if (event?.keyCode != KeyEvent.KEYCODE_BACK) {
            if (anyActivity) {
                sequenceManager.stopSequence()
                interactionController.closeAll()
            }
            false
        } else {
            anyActivity
        }
    }

    //endregion
}
