/*
 * Holds the current item caption and runs caption syncs for a widget screen. updateCaption reads
 * the cached caption from the repository. If none is found, it builds a one-entry request and
 * passes it to the executor-based sync, whose outcome is posted to syncResult. syncRemoteData
 * instead saves the request list and enqueues a tagged WorkManager job, which onCleared cancels by
 * that tag. Deletions report their result through deleteCaptionResult.
 */
package com.obmemex.librarywidget.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.obmemex.common.model.domain.GetU3ItemCaptionData
import com.obmemex.common.util.StorageUtil
import com.obmemex.data.entities.ItemCaption
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.TaskRunner
import com.obmemex.librarywidget.repositories.ItemCaptionRepository
import com.obmemex.librarywidget.repositories.ItemCaptionSyncWorker
import java.util.ArrayList
import java.util.stream.Collectors
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ItemCaptionViewModel @Inject constructor(
    application: Application,
    private val itemCaptionRepository: ItemCaptionRepository
) : AndroidViewModel(application) {

    private val workManager = WorkManager.getInstance(getApplication())

    /**
     * Set by updateCaption when a cached caption exists, or directly by setCaption.
     */
    val currentCaption = MutableLiveData<ItemCaption?>()

    /**
     * Null until the first executor sync finishes; false after an error or when no request had an
     * itemId.
     */
    val syncResult = MutableLiveData<Boolean?>()

    /**
     * Holds the Int returned by the repository delete, which the log treats as the deleted count.
     */
    val deleteCaptionResult = MutableLiveData<Int?>()

    override fun onCleared() {
        super.onCleared()
        // Cancel requests when the ViewModel is about to be removed
        try {
            workManager.cancelAllWorkByTag(TAG_ITEM_WORK)
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }
    }

    fun updateCaption(captionId: String, type: String) {
        viewModelScope.launch {
            // first() takes only the first emission, so later changes to the stored caption do not
            // update currentCaption.
            val data = itemCaptionRepository.getCaption(captionId, type).first()
            if (data != null) {
                currentCaption.value = data
            } else {
                // On a cache miss currentCaption is left unchanged; only syncResult reports the
                // outcome.
                val tmp = GetU3ItemCaptionData()
                tmp.itemId = captionId
                tmp.itemType = type
                val list = ArrayList<GetU3ItemCaptionData>()
                list.add(tmp)
                syncRemoteDataWithExecutor(list, "NowOTT-LandingFragment")
            }
        }
    }

    fun deleteCaption(captionIds: List<String>?) {
        viewModelScope.launch {
            val result = itemCaptionRepository.deleteCaption(captionIds)
            PccwLogger.dd(TAG, "--- delete CaptionData count: $result ---")
            deleteCaptionResult.value = result
        }
    }

    fun setCaption(caption: ItemCaption) {
        currentCaption.value = caption
    }

    fun syncRemoteData(data: List<GetU3ItemCaptionData>): LiveData<WorkInfo?> {
        // The list is saved through StorageUtil instead of being attached to the request as input
        // data, so it is stored before the work is enqueued.
        StorageUtil.setItemCaptionRequestData(data)
        // Create a new work request
        val itemWorkRequest = OneTimeWorkRequest.Builder(ItemCaptionSyncWorker::class.java)
            .addTag(TAG_ITEM_WORK) // tag used by onCleared to cancel this work
            .build()
        workManager.enqueue(itemWorkRequest)
        PccwLogger.d(TAG, "Work request enqueued with id: " + itemWorkRequest.id)
        // You can now observe the status of this specific work request
        return workManager.getWorkInfoByIdLiveData(itemWorkRequest.id)
    }

    fun syncRemoteDataWithExecutor(data: List<GetU3ItemCaptionData>, from: String) {
        syncRemoteDataWithCatIdWithExecutor(data, from, null)
    }

    fun syncRemoteDataWithCatIdWithExecutor(
        data: List<GetU3ItemCaptionData>,
        from: String,
        catId: String?
    ) {
        TaskRunner.getInstance().executeAsync(
            (TaskRunner.Task<Boolean?> {
                PccwLogger.d(TAG, "--- BEGIN task ---")
                // Entries with a null or empty itemId are dropped; for example, three requests
                // where one has itemId "" leave two to sync.
                val list = data.stream()
                    .filter({ s: GetU3ItemCaptionData ->
                        !TextUtils.isEmpty(s.itemId)
                    })
                    .collect(Collectors.toList())
                if (list.isNotEmpty()) {
                    Log.d(from, "caption-sync=" + Gson().toJson(list))
                    itemCaptionRepository.syncRemoteCaptionData(list, from, catId)
                } else {
                    Log.d(from, "caption-sync=null")
                    // An all-empty input never reaches the repository and is reported as a failed
                    // sync.
                    false
                }
            }),

            object : TaskRunner.Callback<Boolean?> {
                override fun onComplete(result: Boolean?) {
                    // Logs the unfiltered input, so entries dropped by the filter still appear
                    // here.
                    Log.d(from, "caption-sync-onComplete=" + Gson().toJson(data))
                    syncResult.value = result
                }

                override fun onError(e: Exception?) {
                    PccwLogger.e(TAG, e?.message, e)
                    Log.d(from, "caption-sync-onError=" + data)
                    // Errors map to false, so observers cannot tell an exception from an empty
                    // request list.
                    syncResult.value = false
                }
            })
    }

    /**
     * Calls the repository directly on the caller's thread, with no coroutine or executor.
     */
    fun getCaptionItem(id: String): ItemCaption? {
        return itemCaptionRepository.getCaptionItem(id)
    }

    companion object {
        private const val TAG = "ItemCaptionViewModel"
        private const val TAG_ITEM_WORK = "tag_item_caption_sync_work"
    }
}
