/*
 * Sends the presentation's flexi to the submit-view use case obtained from the dependency module,
 * suspending until that action returns.
 */
package com.valnolio.inthegametv.flexi

import com.valnolio.inthegametv.di.UseCaseModule
import com.valnolio.inthegametv.domain.useCase.activity.SubmitFlexiViewAction

suspend fun submitFlexiView(
    flexiPresentation: FlexiMainComponent.FlexiPresentation,
) {
    val action = UseCaseModule.submitFlexiViewAction
    val param = SubmitFlexiViewAction.Param(
        flexi = flexiPresentation.flexi,
    )
    action(param)
}
