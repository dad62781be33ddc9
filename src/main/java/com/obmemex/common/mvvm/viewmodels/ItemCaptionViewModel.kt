/*
 * Holds item caption state for a screen and runs caption lookups, deletions and remote syncs
 * through an injected repository. Results reach observers through three LiveData fields: the
 * current caption, a sync success flag and a deleted count. A lookup that finds no stored caption
 * falls back to a remote sync on the executor path. A second sync path stores the request list via
 * StorageUtil and enqueues a tagged one-time WorkManager job, and onCleared cancels jobs with that
 * tag.
 */
package com.obmemex.common.mvvm.viewmodels

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.obmemex.common.model.domain.GetU3ItemCaptionData
import com.obmemex.common.repositories.ItemCaptionRepository
import com.obmemex.common.util.StorageUtil
import com.obmemex.common.workers.ItemCaptionSyncWorker
import com.obmemex.data.entities.ItemCaption
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.utils.TaskRunner
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

private const val TAG = "ItemCaptionViewModel"

private const val TAG_SYNC_WORK = "tag_item_caption_sync_work"

class ItemCaptionViewModel @Inject constructor(
    application: Application,
    private val itemCaptionRepository: ItemCaptionRepository
): AndroidViewModel(application) {

    /**
     * Used by syncRemoteData to enqueue work and by onCleared to cancel it by tag.
     */
    private val workManager = WorkManager.getInstance(getApplication())

    val currentCaption = MutableLiveData<ItemCaption?>()
    val syncResult = MutableLiveData<Boolean>()
    val deleteCaptionResult = MutableLiveData<Int>()

    override fun onCleared() {
        super.onCleared()
        try {
            // This cancels every job enqueued with TAG_SYNC_WORK. A failure is only logged, so
            // clearing still finishes.
            workManager.cancelAllWorkByTag(TAG_SYNC_WORK)
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }
    }

    fun updateCaption(captionId: String, type: String) {
        viewModelScope.launch {
            // first() takes only the current emission of the caption flow, so later changes to the
            // stored caption do not update currentCaption.
            val caption = itemCaptionRepository.getCaption(captionId, type).first()
            if (caption != null){
                currentCaption.value = caption
            } else {
                val itemCaptionRequest = ArrayList<GetU3ItemCaptionData>()
                val data = GetU3ItemCaptionData()
                data.itemId = captionId
                data.itemType = type
                itemCaptionRequest.add(data)
                // On a miss, a one-element request is synced with a fixed source label.
                // currentCaption is not set here, so observers see only syncResult.
                syncRemoteDataWithExecutor(itemCaptionRequest, "NowOTT-LandingFragment")
            }
        }
    }

    fun deleteCaption(captionIds: List<String>) {
        viewModelScope.launch {
            // deleteCaptionResult receives the count that the repository returns.
            val deletedCount = itemCaptionRepository.deleteCaption(captionIds)
            PccwLogger.dd(TAG, "--- delete CaptionData count: $deletedCount ---")
            deleteCaptionResult.value = deletedCount
        }
    }

    fun setCaption(caption: ItemCaption) {
        currentCaption.value = caption
    }

    fun syncRemoteData(data: List<GetU3ItemCaptionData>): LiveData<WorkInfo> {
        // The worker does not get the list as work input, so it is stored before the job is
        // enqueued.
        StorageUtil.setItemCaptionRequestData(data)
        val syncWorkRequest = OneTimeWorkRequestBuilder<ItemCaptionSyncWorker>()
            .addTag(TAG_SYNC_WORK)
            .build()

        workManager.enqueue(syncWorkRequest)

        PccwLogger.d(TAG, "Work request enqueued with id: ${syncWorkRequest.id}")
        // The returned LiveData follows only this one request, looked up by its id.
        return workManager.getWorkInfoByIdLiveData(syncWorkRequest.id)
    }

    fun syncRemoteDataWithExecutor(data: List<GetU3ItemCaptionData>, from: String) {
        // Same as the catId variant with no category id.
        syncRemoteDataWithCatIdWithExecutor(data, from)
    }

    fun syncRemoteDataWithCatIdWithExecutor(data: List<GetU3ItemCaptionData>, from: String, catId: String? = null) {
        TaskRunner.getInstance().executeAsync ({
            PccwLogger.d(TAG,"--- BEGIN task ---")
            // Entries with no item id are dropped. For example, three entries where one lacks an
            // id leave two to sync.
            val filteredData = data.filter { !TextUtils.isEmpty(it.itemId) }
            if (filteredData.isNotEmpty()){
                Log.d("$from","caption-sync=" + Gson().toJson(filteredData))
                itemCaptionRepository.syncRemoteCaptionData(
                    data = filteredData,
                    fromVPS = from.toString(),
                    categoryId = catId
                )
            } else {
                // If nothing is left after filtering, the task returns false without calling the
                // repository, and syncResult becomes false.
                Log.d("$from","caption-sync=null");false
            }
        }, object : TaskRunner.Callback<Boolean> {
            override fun onComplete(result: Boolean) {
                // This logs the unfiltered input list, not the filtered one.
                Log.d("$from","caption-sync-onComplete=" + Gson().toJson(data))
                syncResult.value = result
            }

            override fun onError(e: Exception?) {
                PccwLogger.e(TAG, e?.message, e)
                Log.d("$from","caption-sync-onError=" + data)
                // An error in the task also reports false, so observers cannot tell a failed sync
                // from an empty request.
                syncResult.value = false
            }
        })
    }

    fun getCaptionItem(id: String): ItemCaption? {
        // Unlike the other reads here, this call runs synchronously on the caller's thread and not
        // in viewModelScope.
        return itemCaptionRepository.getCaptionItem(id)
    }
}
