/*
 * Dagger module binding Session to NmafSession, Environment to SmartTVEnvironment and NowIdApi to
 * NowIdApiImpl, so injecting an interface yields that class.
 */
package com.obmemex.nowtv.core.session

import com.obmemex.nowtv.core.session.nmaf.NmafSession
import com.obmemex.nowtv.core.session.nmaf.NowIdApiImpl
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment

import dagger.Binds
import dagger.Module

@Module
abstract class SessionInjectModule {
    @Binds
    abstract fun provideSession(session: NmafSession): Session

    @Binds
    abstract fun provideEnvironment(environment: SmartTVEnvironment): Environment

    @Binds
    abstract fun provideNowIdApi(nowIdApi: NowIdApiImpl): NowIdApi
}
