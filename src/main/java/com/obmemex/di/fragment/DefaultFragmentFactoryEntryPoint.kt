package com.obmemex.di.fragment

/**
 * Gives access to the shared [DefaultFragmentFactory].
 */
interface DefaultFragmentFactoryEntryPoint {
    fun getFragmentFactory(): DefaultFragmentFactory
}
