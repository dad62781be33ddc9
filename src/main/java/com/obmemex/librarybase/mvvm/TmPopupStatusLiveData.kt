package com.obmemex.librarybase.mvvm

import androidx.lifecycle.LiveData

object TmPopupStatusLiveData : LiveData<Boolean>() {
    @Volatile
    private var lastRequested: Boolean? = null

    fun setPopupShowStatus(isShow: Boolean) {
        // Posts only on change from the last requested status; value stays old until a pending post is dispatched.
        if ((lastRequested ?: value) != isShow) {
            lastRequested = isShow
            postValue(isShow)
        }
    }
}
