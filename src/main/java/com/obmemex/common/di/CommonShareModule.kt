/*
 * Provides a CommonShareDataViewModule from the ViewModelStore held by the application's shared
 * delegate. Every injection point therefore receives the same ViewModel instance while that store
 * keeps it.
 */
package com.obmemex.common.di

import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.obmemex.common.mvvm.base.AppShareVMSupport
import com.obmemex.common.mvvm.viewmodels.CommonShareDataViewModule

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class CommonShareModule {
    @Provides
    fun provideCommonShareViewModel(@ApplicationContext appContext: Context): CommonShareDataViewModule {
        // Throws ClassCastException unless the application context implements AppShareVMSupport
        // and its delegate is a ViewModelStoreOwner.
        return ViewModelProvider(
            ((appContext as AppShareVMSupport).shareViewModelDel as ViewModelStoreOwner).viewModelStore,
            appContext.shareViewModelDel.getViewModelFactory()
        ).get(CommonShareDataViewModule::class.java)
    }

}
