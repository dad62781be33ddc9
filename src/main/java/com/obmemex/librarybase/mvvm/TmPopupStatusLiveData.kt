package com.obmemex.librarybase.mvvm

import androidx.lifecycle.LiveData

object TmPopupStatusLiveData : LiveData<Boolean>() {
    fun setPopupShowStatus(isShow: Boolean) {
        // Posts only on change; value stays old until a pending post is dispatched.
        if (value != isShow) {
            postValue(isShow)
        }
    }
}
