/*
 * Builds NetworkConnectionManagerImpl instances from a Context and a CoroutineScope. create stores
 * the two providers, and get() resolves both on each call and passes them to newInstance, which
 * calls the constructor. Callers that already hold both values can use newInstance directly.
 */
package com.obmemex.nowtv.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NetworkConnectionManagerImpl_Factory implements Factory<NetworkConnectionManagerImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private NetworkConnectionManagerImpl_Factory(Provider<Context> provider, Provider<CoroutineScope> provider2) {
        this.contextProvider = provider;
        this.coroutineScopeProvider = provider2;
    }

    @Override
    public NetworkConnectionManagerImpl get() {
        // Each call builds a new manager, so any sharing comes from whoever wraps this factory.
        return newInstance(this.contextProvider.get(), this.coroutineScopeProvider.get());
    }

    public static NetworkConnectionManagerImpl_Factory create(Provider<Context> provider, Provider<CoroutineScope> provider2) {
        return new NetworkConnectionManagerImpl_Factory(provider, provider2);
    }

    public static NetworkConnectionManagerImpl newInstance(Context context, CoroutineScope coroutineScope) {
        return new NetworkConnectionManagerImpl(context, coroutineScope);
    }
}
