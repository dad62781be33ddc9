/*
 * Runs the URL through variable processing, then fires a GET request that ignores any response.
 */
package com.valnolio.inthegametv.flexi.domain

import com.valnolio.inthegametv.di.UseCaseModule
import com.valnolio.inthegametv.domain.useCase.variable.ProcessVariables

suspend fun FlexiAnalyticsImpl.emitAnalyticsRequest(url: String) {
    UseCaseModule.processVariables(ProcessVariables.Param(url, false)).let { dispatchURL ->
        iNetworkCallExecutor.executeGetNoResponse(dispatchURL)
    }
}
