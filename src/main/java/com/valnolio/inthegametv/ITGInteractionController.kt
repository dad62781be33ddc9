/*
 * Decides whether an interaction may be shown and sends it either to the flexi controller or to
 * the sequence manager. It also reports which overlay content is currently on screen.
 * displayInteraction gathers the device class, the resolved focus-block state, the last clock id
 * and the current content into a PrepareActivity parameter. If the use case allows the
 * interaction, the activity's answers are acknowledged, view and capping bookkeeping is launched
 * on the lifecycle scope, and completeDisplayInteraction hands the activity to its presenter. SDK
 * state, context and the auto-block manager come from delegates, so each access reads their
 * current values.
 */
package com.valnolio.inthegametv

import android.content.Context

import com.valnolio.inthegametv.data.OverlayKind
import com.valnolio.inthegametv.di.UseCaseModule
import com.valnolio.inthegametv.domain.model.ActivityType
import com.valnolio.inthegametv.domain.model.Device
import com.valnolio.inthegametv.domain.model.IActivity
import com.valnolio.inthegametv.domain.model.InteractionOptions
import com.valnolio.inthegametv.domain.model.Sequence
import com.valnolio.inthegametv.domain.useCase.injectionValidation.PrepareActivity
import com.valnolio.inthegametv.domain.useCase.clock.AddOncePerUserAndCappingViewedIfNeeded
import com.valnolio.inthegametv.flexi.FlexiController
import com.valnolio.inthegametv.flexi.domain.model.Flexi
import com.valnolio.inthegametv.integration.AutoBlockManager
import com.valnolio.inthegametv.itg.savingState.ITGInteractionSavedState
import com.valnolio.inthegametv.utils.DesignUtils
import com.valnolio.inthegametv.utils.DeviceUtils
import com.valnolio.inthegametv.utils.Logger
import com.valnolio.inthegametv.utils.isPortrait

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ITGInteractionController(
    private val lifecycleScope: CoroutineScope,
    private val autoBlockManagerDelegate: () -> AutoBlockManager?,
    private val clockController: ITGClockController,
    private val flexiController: FlexiController,
    private val popUpController: ITGPopUpController,
    private val sequenceManager: SequenceManager,
    private val isSDKEnabledDelegate: () -> Boolean,
    private val contextDelegate: () -> Context,
    private val overlayDidPresentContentDelegate: (ITGContent) -> Unit,
    private val overlayDidEndPresentingContentDelegate: (ITGContent) -> Unit
) {
    // region Variables

    private val isSDKEnabled: Boolean
        get() = isSDKEnabledDelegate()

    /**
     * Read through the delegate on every access, so the orientation checks in displayInteraction
     * use whatever context is current at call time.
     */
    private val context: Context
        get() = contextDelegate()

    /**
     * May be null; in that case both block-state lookups in displayInteraction fall back to
     * UNBLOCKED.
     */
    private val autoBlockManager: AutoBlockManager?
        get() = autoBlockManagerDelegate()

    /**
     * Set only after an activity passes the type and null checks in completeDisplayInteraction,
     * just before it is routed to a presenter.
     */
    private var lastInteractionOptions: InteractionOptions? = null

    //endregion

    //region Public

    val anyActivity: Boolean
        get() = isSDKEnabled && (flexiController.hasFlexi || sequenceManager.hasSequences || popUpController.currentPopup != null)

    /**
     * Only a flexi can make this true. Popups and sequences never count as focusable, so key
     * handling treats them as non-focusable.
     */
    val anyFocusableActivity: Boolean
        get() = isSDKEnabled && flexiController.isFlexiFocusable

    /**
     * Does nothing when the SDK is disabled. It closes only the flexi and the popup and does not
     * stop sequences; ITGKeyController stops the sequence separately before calling this.
     */
    fun closeAll() {
        if (isSDKEnabled.not()) {
            return
        }

        flexiController.closeCurrentFlexi()
        popUpController.closeCurrentPopUp()
    }

    /**
     * Overload for callers that ignore the result. It always passes isInitiatedByClock = false and
     * leaves isInitiatedBySequence at its default of false.
     */
    suspend fun displayInteraction(
        id: String,
        type: String,
        options: InteractionOptions,
        isRetry: Boolean = false,
        itgInteractionSavedState: ITGInteractionSavedState? = null,
        disregardBlockUnblock: Boolean = false
    ) {
        // Naming isInitiatedByClock makes this call resolve to the Boolean-returning overload, not
        // back to this one.
        displayInteraction(
            id = id,
            type = type,
            options = options,
            isRetry = isRetry,
            itgInteractionSavedState = itgInteractionSavedState,
            isInitiatedByClock = false,
            disregardBlockUnblock = disregardBlockUnblock
        )
    }

    /**
     * Returns true only when the activity reached the flexi controller or the sequence manager. It
     * returns false when the use case disallows it, when an answered activity has a feedback time
     * of 0, or when the type or activity is rejected.
     */
    suspend fun displayInteraction(
        id: String,
        type: String,
        options: InteractionOptions,
        isRetry: Boolean = false,
        isInitiatedByClock: Boolean = false,
        isInitiatedBySequence: Boolean = false,
        itgInteractionSavedState: ITGInteractionSavedState? = null,
        disregardBlockUnblock: Boolean = false
    ): Boolean {
        Logger.d(
            javaClass.simpleName,
            "displayInteraction $id $type $isRetry isInitiatedBySequence=$isInitiatedBySequence"
        )

        // The stored block state matters only in AUTO mode. Any other mode, or a missing manager,
        // counts as UNBLOCKED.
        val currentBlockState = if (autoBlockManager?.autoBlockMode == ITGOverlayView.AutoBlockMode.AUTO) {
            autoBlockManager?.focusBlockState ?: AutoBlockManager.FocusBlockState.UNBLOCKED
        } else {
            AutoBlockManager.FocusBlockState.UNBLOCKED
        }
        val prepareActivity = UseCaseModule.prepareActivity
        val lastClockActivityId = clockController.lastClockId

        // Landscape is checked first, so a landscape context maps to MOBILE even on a TV. SMART_TV
        // is chosen only when neither the landscape nor the portrait check holds.
        val device = when {
            DeviceUtils.isLandscape(context) -> Device.MOBILE
            isPortrait(context) -> Device.MOBILE_PORTRAIT
            else -> Device.SMART_TV
        }

        // NEEDS_CHECK is resolved now by asking the manager. A null manager resolves to UNBLOCKED.
        val focusBlockState = if (currentBlockState == AutoBlockManager.FocusBlockState.NEEDS_CHECK) {
            autoBlockManager?.checkBlockUnblock() ?: AutoBlockManager.FocusBlockState.UNBLOCKED
        } else {
            currentBlockState
        }

        val currentContent = currentContent()
        val sdkEnabled = isSDKEnabled
        // The current sequence id is passed to the use case only when the running sequence was
        // started by the clock; otherwise it is null.
        val sequenceId = if (sequenceManager.initiatedByClock) {
            sequenceManager.currentSequenceId
        } else {
            null
        }

        val param = PrepareActivity.Param(
            id = id,
            type = type,
            interactionOptions = options,
            lastClockActivityId = lastClockActivityId,
            currentDevice = device,
            focusBlockState = focusBlockState,
            currentContent = currentContent,
            disregardBlockUnblock = disregardBlockUnblock,
            isSdkEnabled = sdkEnabled,
            interactionInitiatedBySequenceId = sequenceId
        )
        // Destructures the use case result into four values: the allowed flag, the reason passed
        // to acknowledgeAnswers, the activity (possibly null) and its type.
        val (isAllowed, interactionReason, iActivity, activityType) = prepareActivity.invoke(param)

        if (!isAllowed) {
            Logger.d(javaClass.simpleName, "displayInteraction injection isn't allowed")
            return false
        }

        // Null when the use case returned no activity. That case still passes this block and is
        // rejected later, in completeDisplayInteraction.
        val activityToDisplay = iActivity?.acknowledgeAnswers(interactionReason)
        if (activityToDisplay?.didAnswer == true) {
            // An already answered activity is refused only when feedbackTime is exactly 0. For
            // example, a feedbackTime of 5 lets it continue so the answered state can be shown.
            when (options.feedbackTime) {
                0 -> {
                    Logger.d(
                        javaClass.simpleName,
                        "displayInteraction couldn't display already answered activity with 0 feedback"
                    )
                    return false
                }
            }
        }

        //Add to once per user and capping
        lifecycleScope.launch {
            // Runs in a separate coroutine that is not awaited. The view is recorded even if
            // completeDisplayInteraction later returns false.
            val addOncePerUserAndCappingViewedIfNeeded = UseCaseModule.addOncePerUserAndCappingViewedIfNeeded
            val addOncePerUserAndCappingViewedIfNeededParam = AddOncePerUserAndCappingViewedIfNeeded.Params(
                id = id,
                campaignInfo = options.interactionMetadata?.campaign,
                campaignCapping = options.campaignCapping,
            )
            addOncePerUserAndCappingViewedIfNeeded.invoke(addOncePerUserAndCappingViewedIfNeededParam)
        }
        return completeDisplayInteraction(
            activityType = activityType,
            iActivity = activityToDisplay,
            options = options,
            isInitiatedBySequence = isInitiatedBySequence,
            isInitiatedByClock = isInitiatedByClock,
            itgInteractionSavedState = itgInteractionSavedState,
            disregardBlockUnblock = disregardBlockUnblock
        )
    }

    //endregion

    //region Private

    private fun completeDisplayInteraction(
        activityType: ActivityType,
        iActivity: IActivity?,
        options: InteractionOptions,
        isInitiatedBySequence: Boolean = false,
        isInitiatedByClock: Boolean = false,
        itgInteractionSavedState: ITGInteractionSavedState? = null,
        disregardBlockUnblock: Boolean = false
    ): Boolean {
        Logger.d(
            javaClass.simpleName,
            "completeDisplayInteraction, id=${iActivity?.id}, activityType=$activityType, interactionOptions=$options, "
        )
        // Any type other than SEQUENCE or FLEXI returns false here, before any state changes.
        if (activityType != ActivityType.SEQUENCE && activityType != ActivityType.FLEXI) {
            Logger.d(javaClass.simpleName, "completeDisplayInteraction, another slip is displayed")
            return false
        }
        if (iActivity == null) {
            Logger.d(javaClass.simpleName, "completeDisplayInteraction, iActivity is null")
            return false
        }
        // Only the flexi path notifies the sequence manager at this point. isRecovery is true
        // whenever a saved state was supplied.
        if (activityType == ActivityType.FLEXI) {
            sequenceManager.onActivityAppeared(
                initiatedBySequence = isInitiatedBySequence,
                wasDelayed = false,
                kind = OverlayKind.FLEXI,
                activityType = activityType,
                isRecovery = itgInteractionSavedState != null,
            )
        }
        lastInteractionOptions = options
        when (activityType) {
            ActivityType.FLEXI -> {
                // Any open popup is closed before the flexi is displayed.
                popUpController.closeCurrentPopUp()
                // The cast relies on the use case pairing the FLEXI type with a Flexi instance;
                // any other activity would throw ClassCastException.
                flexiController.display(flexi = iActivity as Flexi, options = options, disregardBlockUnblock = disregardBlockUnblock)
            }

            ActivityType.SEQUENCE -> {
                // The overrides are converted by DesignUtils.asOverrides, and the clock flag is
                // passed through unchanged.
                sequenceManager.displaySequence(
                    iActivity as Sequence,
                    options.interactionMetadata,
                    options.animationOptions,
                    options.devices,
                    DesignUtils.asOverrides(options.overrides),
                    disregardBlockUnblock,
                    isInitiatedByClock
                )
            }

            ActivityType.UNKNOWN -> {
                Logger.e(javaClass.simpleName, "completeDisplayInteraction invalid activity type")
                return false
            }
        }
        return true
    }

    //endregion

    //region OverlayControllerDelegate

    fun onActivityAppeared(content: ITGContent) {
        overlayDidPresentContentDelegate(content)
    }

    fun onActivityDisappeared(content: ITGContent) {
        overlayDidEndPresentingContentDelegate(content)
    }

    /**
     * Builds the content list fed into PrepareActivity. FLEXI is added before POPUP, and the list
     * is empty when the SDK is disabled or nothing is shown.
     */
    fun currentContent(): List<ITGContent> {
        if (!isSDKEnabled) {
            return emptyList()
        }
        val result = mutableListOf<ITGContent>()
        if (flexiController.hasFlexi) {
            result.add(ITGContent.FLEXI)
        }
        if (isDisplayingPopup()) {
            result.add(ITGContent.POPUP)
        }
        return result
    }

    /**
     * Unlike currentContent, this does not check whether the SDK is enabled.
     */
    fun isDisplayingPopup(): Boolean {
        return popUpController.currentPopup != null
    }

    //endregion
}
