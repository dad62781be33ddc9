package com.valnolio.inthegametv

import com.valnolio.inthegametv.di.UseCaseModule
import com.valnolio.inthegametv.domain.model.ActivityType
import com.valnolio.inthegametv.domain.useCase.injectionValidation.ValidateIsActivityTypeBlocked
import com.valnolio.inthegametv.integration.AutoBlockManager

/**
 * Outside AUTO block mode, or with focus unblocked, the result of the flexi validation is returned;
 * in AUTO mode with blocked focus the result is false.
 */
internal class FlexiFocusBlockCheck(
    private val overlay: ITGOverlayView
) : suspend () -> Boolean {
    /**
     * A null focus state counts as UNBLOCKED; NEEDS_CHECK calls checkBlockUnblock, whose result
     * picks the branch.
     */
    override suspend fun invoke(): Boolean =
        when (overlay.autoBlockManager?.takeIf { it.autoBlockMode == ITGOverlayView.AutoBlockMode.AUTO }?.let {
            (it.focusBlockState ?: AutoBlockManager.FocusBlockState.UNBLOCKED).takeIf { state ->
                state != AutoBlockManager.FocusBlockState.NEEDS_CHECK
            } ?: it.checkBlockUnblock()
        }) {
            // No manager or a non-AUTO mode yields null, handled like UNBLOCKED: FLEXI is
            // validated with false.
            null, AutoBlockManager.FocusBlockState.UNBLOCKED -> UseCaseModule.validateIsActivityTypeBlocked.invoke(
                ValidateIsActivityTypeBlocked.Param(ActivityType.FLEXI, false)
            )
            else -> false
        }
}
