/*
 * Implements an interactive text button whose click and focus behaviour is driven by the element
 * model's action list. `proceed` wires listeners and fills the text asynchronously after variable
 * substitution. Clicks, TV focus changes and, on mobile, window attachment each pick a subset of
 * actions and run them in order through `executeAction` on the overlay's lifecycle scope.
 * `isClickActionPreFired` is shared by those three paths so custom-view actions pre-fired for the
 * initially focused button do not repeat.
 */
package com.valnolio.inthegametv.flexi.components.interact

import android.content.Context
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.valnolio.inthegametv.di.UseCaseModule
import com.valnolio.inthegametv.domain.useCase.variable.ProcessVariables
import com.valnolio.inthegametv.flexi.FlexiController
import com.valnolio.inthegametv.flexi.FlexiMainComponent
import com.valnolio.inthegametv.flexi.components.base.FlexiBaseComponent
import com.valnolio.inthegametv.flexi.components.layout.FlexiObjectComponent
import com.valnolio.inthegametv.flexi.domain.model.FlexiAction
import com.valnolio.inthegametv.flexi.domain.model.FlexiElement
import com.valnolio.inthegametv.flexi.mc.GifPlayer
import com.valnolio.inthegametv.flexi.utils.TextViewUtils
import com.valnolio.inthegametv.utils.DeviceUtils
import com.valnolio.inthegametv.utils.FlexiUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FlexiButtonComponent(context: Context) : FlexiBaseComponent<TextView>(context, TextView(context), true) {
    /**
     * Set to true after a focus-triggered or attach-triggered batch has run, which stops
     * custom-view actions from being pre-fired again.
     */
    internal var isClickActionPreFired: Boolean = false
    /**
     * Records that the first focus of the controller's initial-focus button has already been
     * consumed.
     */
    private var isInitiallyFocused: Boolean = false

    /**
     * Kept so the same listener instance can be removed on detach.
     */
    private var textListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun proceed(
        model: FlexiElement,
        waitOnReady: Boolean,
        mainObjectComponent: FlexiObjectComponent?,
        gifPlayer: GifPlayer?,
        flexiPresentation: FlexiMainComponent.FlexiPresentation,
        flexiController: FlexiController
    ) {
        super.proceed(model, waitOnReady, mainObjectComponent, gifPlayer, flexiPresentation, flexiController)

        textListener = TextViewUtils.registerAutoMaxLinesListener(childComponent)
        childComponent.includeFontPadding = false

        val actions = model.actions

        setupOnClickAction(actions)

        if (DeviceUtils.isTV(context)) {
            setupOnFocusAction(actions)
        }

        // The text is set inside a coroutine because variable processing suspends, and the content
        // state is unlocked only after the text is assigned.
        lifecycleScope.launch {
            childComponent.text = UseCaseModule.processVariables.invoke(ProcessVariables.Param(model.valuePreprocessed))

            childContentState.tryUnlock()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        textListener?.let {
            TextViewUtils.unregisterAutoMaxLinesListener(childComponent, it)
        }
    }

    private fun setupOnClickAction(actions: List<FlexiAction>) {
        childComponent.setOnClickListener {
            FlexiUtils.requireOverlay(this@FlexiButtonComponent).lifecycleScope.launch {
                // On mobile every action runs on click; elsewhere only actions flagged `onClick`
                // run, so a TV button with only focus actions does nothing on click.
                val actionsToExecute = actions.filter { DeviceUtils.isMobile(context) || it.onClick }
                if (actionsToExecute.isEmpty()) return@launch

                sendEngageAnalytics(this@FlexiButtonComponent, true)

                for (action in actionsToExecute) {
                    executeAction(action)
                }
            }
        }
    }

    private fun setupOnFocusAction(actions: List<FlexiAction>) {
        setChildFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val initialFocus = flexiController?.initialFocus
                // The first focus on the initially focused button does not fire its focus actions
                val ignoreActions =
                    initialFocus == this@FlexiButtonComponent && !isInitiallyFocused
                if (ignoreActions)
                    isInitiallyFocused = true
                FlexiUtils.requireOverlay(this@FlexiButtonComponent).lifecycleScope.launch {
                    // For example, the initial-focus button gaining focus for the first time runs
                    // only its custom-view actions, and only if none were pre-fired. A later focus
                    // runs every non-`onClick` action, plus custom-view ones while nothing has
                    // been pre-fired.
                    val actionsToExecute = actions.filter {
                        (!isClickActionPreFired && it.type == "customView"
                                && initialFocus == this@FlexiButtonComponent) || (!ignoreActions && !it.onClick)
                    }

                    if (actionsToExecute.isEmpty()) return@launch

                    sendEngageAnalytics(this@FlexiButtonComponent, false)

                    for (action in actionsToExecute) {
                        executeAction(action)
                    }

                    // This is reached only when at least one action ran, because an empty batch
                    // returns before it.
                    isClickActionPreFired = true
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The filter is lazy, so it runs only if the cheaper conditions before it in the `&&`
        // chain pass.
        val customViewOnClickActions = lazy {
            model?.actions?.filter { it.type == "customView" && it.onClick } ?: emptyList()
        }

        // This is the mobile counterpart of the focus path: with no focus events, the
        // initial-focus button's custom-view click actions fire once on attach.
        if (!isClickActionPreFired && DeviceUtils.isMobile(context) && flexiController?.initialFocus == this
            && customViewOnClickActions.value.isNotEmpty()
        ) {
            sendEngageAnalytics(this@FlexiButtonComponent, true)
            FlexiUtils.requireOverlay(this).lifecycleScope.launch {
                for (action in customViewOnClickActions.value)
                    executeAction(action)

                isClickActionPreFired = true
            }
        }
    }

    internal suspend fun executeAction(action: FlexiAction) {
        // The interaction time falls back to 30 when the presentation has no interaction options.
        val buttonAction = action.toButtonAction(flexiPresentation?.interactionOptions?.time ?: 30)
        val closeAnimationDelay = flexiPresentation?.interactionOptions?.animationOptions?.animationOutTime ?: 0L

        // Custom-view and close actions are handled here and short-circuit. Only other actions
        // that convert to a button action reach `handleButtonAction`.
        if (processCustomViewActionIfAny(action)) return
        if (!processCloseActionIfAny(action, closeAnimationDelay) && buttonAction != null) {
            FlexiUtils.requireOverlay(this).handleButtonAction(
                flexiPresentation?.flexi?.id ?: "", buttonAction, 0L, false)
        }
    }

    private fun processCustomViewActionIfAny(action: FlexiAction?): Boolean {
        return if (action?.type == "customView") {
            // The gallery item is keyed by this component's hash code in hex, for example 255
            // gives "ff". True is returned even when there is no controller.
            flexiController?.displayGalleryItem(Integer.toHexString(hashCode()), action.value!!.asList())
            true
        } else {
            false
        }
    }

    private suspend fun processCloseActionIfAny(action: FlexiAction?, animationDelay: Long): Boolean {
        return if (action?.type == "close") {
            flexiController?.closeCurrentFlexi()
            if (animationDelay > 0L) {
                // The delay suspends the caller's loop, so any later actions in the batch wait for
                // the close animation to finish.
                delay(animationDelay)
            }
            true
        } else {
            false
        }
    }

    /**
     * This does nothing when no controller is set.
     */
    internal fun sendEngageAnalytics(buttonComponent: FlexiButtonComponent, onClick: Boolean) {
        flexiController?.sendEngageAnalytics(buttonComponent, onClick)
    }
}
