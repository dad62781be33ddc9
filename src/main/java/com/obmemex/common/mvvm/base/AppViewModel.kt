/*
 * Provides lazy view-model delegates for a context, activity or fragment that take instances from
 * one application-wide store rather than the caller's own. Each delegate's store lambda checks
 * that the application, or the context itself, implements AppShareVMSupport and that its holder
 * also owns a ViewModelStore, throwing IllegalStateException otherwise. The factory lambda then
 * uses the holder's factory. ViewModelLazy runs both lambdas only when the value is first read.
 */
package com.obmemex.common.mvvm.base

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The context itself must implement AppShareVMSupport, so this suits an Application receiver; an
 * activity context fails the check unless it implements the interface too.
 */
inline fun <reified VM : ViewModel> Context.appViewModules(): Lazy<VM> = ViewModelLazy(
    VM::class,
    {
        if (this !is AppShareVMSupport) {
            throw IllegalStateException("Your Application should implements AbleShareVM")
        }
        val shareViewModel = shareViewModelDel
        (shareViewModel as? ViewModelStoreOwner)?.viewModelStore
            ?: throw IllegalStateException("The subclass of ShareViewModelInterface should implements ViewModelStoreOwner")
    },
    { (this as AppShareVMSupport).shareViewModelDel.getViewModelFactory() }
)

inline fun <reified VM : ViewModel> ComponentActivity.appViewModules(): Lazy<VM> = ViewModelLazy(
    VM::class,
    {
        if (application !is AppShareVMSupport) {
            throw IllegalStateException("Your Application should implements AbleShareVM")
        }
        val shareViewModel = (application as AppShareVMSupport).shareViewModelDel
        (shareViewModel as? ViewModelStoreOwner)?.viewModelStore
            ?: throw IllegalStateException("The subclass of ShareViewModelInterface should implements ViewModelStoreOwner")
    },
    { (application as AppShareVMSupport).shareViewModelDel.getViewModelFactory() }
)

/**
 * requireActivity runs only when the lazy value is first read, so reading it before the fragment
 * is attached throws.
 */
inline fun <reified VM : ViewModel> Fragment.appViewModules(): Lazy<VM> = ViewModelLazy(
    VM::class,
    {
        if (requireActivity().application !is AppShareVMSupport) {
            throw java.lang.IllegalStateException("Your Application should implements AbleShareVM")
        }
        val shareViewModel = (requireActivity().application as AppShareVMSupport).shareViewModelDel
        (shareViewModel as? ViewModelStoreOwner)?.viewModelStore
            ?: throw IllegalStateException("The subclass of ShareViewModelInterface should implements ViewModelStoreOwner")
    },
    { (requireActivity().application as AppShareVMSupport).shareViewModelDel.getViewModelFactory() }
)
