/*
 * Marks an object that exposes a shared view-model holder for app-wide lookups.
 */
package com.obmemex.common.mvvm.base

interface AppShareVMSupport {
    val shareViewModelDel: ShareViewModelInterface
}
