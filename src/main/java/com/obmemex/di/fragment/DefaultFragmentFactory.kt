package com.obmemex.di.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Default [FragmentFactory] that resolves a [Fragment] via a @[FragmentKey]
 * multibinding map, so dependencies can be injected through each fragment's
 * `@Inject constructor`. Falls back to the framework's no-arg
 * instantiation when no provider is registered for the fragment class.
 */
@Singleton
class DefaultFragmentFactory @Inject constructor(
    private val providerMap: @JvmSuppressWildcards Map<Class<out Fragment>, Provider<Fragment>>,
) : FragmentFactory() {

    /**
     * loadFragmentClass throws if className does not name a Fragment reachable through
     * classLoader.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        // Exact-class match first (the @[FragmentKey] entry), then fall back to
        // the first binding whose key is a subclass of the requested class.
        val provider = providerMap[fragmentClass]
            ?: providerMap.entries
                .firstOrNull { fragmentClass.isAssignableFrom(it.key) }
                ?.value
        // Each call gets a new value from provider.get(). With no matching binding, super needs a
        // public no-arg constructor. If several subclass keys match, map iteration order decides
        // which one is used.
        return provider?.get() ?: super.instantiate(classLoader, className)
    }
}
