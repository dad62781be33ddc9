/*
 * Holds one ViewModelStore scoped to the Application and hands out a provider and factory that
 * create view models in it. The store is built lazily on first read. The AndroidViewModelFactory
 * and the provider over that store are built by the first getter that runs ensureViewModelStore,
 * then reused. As a ViewModelStoreOwner, it lets the appViewModules delegates take its store
 * directly.
 */
package com.obmemex.common.mvvm.base

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * It should use Application as the scope.
 */
class ShareViewModelImpl(private val application: Application) : ViewModelStoreOwner,
    ShareViewModelInterface {

    companion object {
        private const val TAG = "ShareViewModelImpl"
    }

    private lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModelProvider: ViewModelProvider
    private val appViewModelStoreLazy = lazy {
        ViewModelStore()
    }

    private fun getAppViewModelStore(): ViewModelStore {
        return appViewModelStoreLazy.value
    }

    /**
     * Repeated calls are harmless: each lateinit is set only while still unset, so every call
     * returns the same store and keeps the first factory and provider.
     */
    fun gettViewModelStore(): ViewModelStore {
        if (!::factory.isInitialized) {
            factory = ViewModelProvider.AndroidViewModelFactory(application)
        }
        if (!::viewModelProvider.isInitialized) {
            viewModelProvider = ViewModelProvider(getAppViewModelStore(), factory)
        }
        return getAppViewModelStore()
    }


    override fun getViewModelFactory(): ViewModelProvider.Factory {
        ensureViewModelStore()
        return factory
    }

    override fun getAppViewModelProvider(): ViewModelProvider {
        ensureViewModelStore()
        return viewModelProvider
    }


    override fun getAppViewModelProvider(activity: Activity): ViewModelProvider {
        ensureViewModelStore()
        checkApplication(activity)
        return viewModelProvider
    }

    override fun getAppViewModelProvider(fragment: Fragment): ViewModelProvider {
        // The fragment already attached to activity here.
        ensureViewModelStore()
        // Passes on to the activity overload, which throws if the activity has no application yet
        // and otherwise returns the shared provider.
        val activity = fragment.requireActivity()
        return getAppViewModelProvider(activity)
    }

    private fun ensureViewModelStore() {
        gettViewModelStore()
    }

    private fun checkApplication(activity: Activity): Application {
        return activity.application
            ?: throw IllegalStateException("Your activity is not yet attached to the Application instance.You can't request ViewModel before onCreate call.")
    }

    /**
     * Reads only the lazy store; the factory and provider stay unset until a getter calls
     * ensureViewModelStore.
     */
    override val viewModelStore: ViewModelStore
        get() = getAppViewModelStore()


}
