/*
 * Passes the product ID of the latest successful rental to observers through a LiveData, which can
 * be reset to null once the rental has been handled.
 */
package com.obmemex.common.mvvm.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class CommonShareDataViewModule(val app: Application) : AndroidViewModel(app) {
    private val _rentalProgramLiveData = MutableLiveData<String>()
    val rentalLiveData: LiveData<String> = _rentalProgramLiveData

    fun notifyRentalSuccess(productId: String) {
        _rentalProgramLiveData.value = productId
    }

    fun clearRentalData() {
        // Observers are notified with null after this call, so they must ignore or handle it.
        _rentalProgramLiveData.value = null
    }

    companion object {
        private const val TAG = "CommonShareDataViewModule"
    }
}
