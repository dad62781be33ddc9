/*
 * Fetches runtime variables by invoking the getRuntimeVars use case with Unit, suspending until it
 * returns.
 */
package com.valnolio.inthegametv

import com.valnolio.inthegametv.di.UseCaseModule

internal class RuntimeVarsLoader {
    suspend operator fun invoke() = UseCaseModule.getRuntimeVars.invoke(Unit)
}
