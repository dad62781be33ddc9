/*
 * Abstracts the application-wide view-model holder: a factory plus one provider, reachable with no
 * argument or from an activity or fragment.
 */
package com.obmemex.common.mvvm.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Abstract share viewmodel store to be shared in application
 */
interface ShareViewModelInterface {
    fun getViewModelFactory(): ViewModelProvider.Factory
    fun getAppViewModelProvider(): ViewModelProvider
    fun getAppViewModelProvider(activity: Activity): ViewModelProvider
    fun getAppViewModelProvider(fragment: Fragment): ViewModelProvider
}
