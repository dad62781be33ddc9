/*
 * Builds one singleton InboxMessageRepository from the API, the URL base and the application
 * context. Each MessageInboxViewModule request resolves the ViewModel from the application-wide
 * shared store and attaches that repository before returning it.
 */
package com.obmemex.common.di

import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.obmemex.common.model.http.InboxMessageApis
import com.obmemex.common.mvvm.base.AppShareVMSupport
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule
import com.obmemex.common.repositories.InboxMessageRepository
import com.obmemex.common.util.ApiUrlBase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class MessageInboxModule {
    @Provides
    @Singleton
    fun provideInboxRepository(
        @ApplicationContext appContext: Context,
        api: InboxMessageApis,
        apiUrlBase: ApiUrlBase
    ): InboxMessageRepository {
        return InboxMessageRepository(api, apiUrlBase, appContext)
    }

    @Provides
    fun provideMessageInboxViewModel(
        @ApplicationContext appContext: Context,
        repo: InboxMessageRepository
    ): MessageInboxViewModule {

        // The casts throw ClassCastException unless the context implements AppShareVMSupport and
        // its delegate is a ViewModelStoreOwner.
        val shareVm = ViewModelProvider(
            ((appContext as AppShareVMSupport).shareViewModelDel as ViewModelStoreOwner).viewModelStore,
            appContext.shareViewModelDel.getViewModelFactory()
        ).get(MessageInboxViewModule::class.java)

        // This is reassigned on every provision, but the repository is a singleton, so the same
        // object is set each time.
        shareVm.repo = repo
        return shareVm
    }
}
