/*
 * Reads stored caption requests, sends them to the remote caption API in groups of ten, and saves
 * the returned captions in the local database. doWork moves to the IO dispatcher, loads the
 * requests and passes them to syncRemoteData. syncRemoteData builds an RxJava chain and blocks its
 * thread on a latch until the chain completes or sixty seconds pass. Each valid response is parsed
 * with fastjson and, inside runBlocking, turned into ItemCaption entities that are inserted in one
 * call. The worker returns success only when the whole chain completes within that wait.
 */
package com.obmemex.common.workers

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.GetU3ItemCaptionData
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.common.util.StorageUtil
import com.obmemex.data.daos.ItemCaptionDao
import com.obmemex.data.entities.ItemCaption
import com.obmemex.library_logger.PccwLogger

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Context and WorkerParameters are supplied by the assisted factory when WorkManager creates the
 * worker, while the DAO and data manager come from the Dagger graph.
 */
class ItemCaptionSyncWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val itemCaptionDao: ItemCaptionDao,
    private val dataManager: CommonContract.IModel
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "ItemCaptionSyncWorker"
        /**
         * Requests per API call, so 25 stored requests become three calls carrying 10, 10 and 5.
         */
        private const val BATCH_SIZE = 10
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        PccwLogger.d(TAG, "--- doWork ---")
        val requestData = StorageUtil.getItemCaptionRequestData()
        // A null or empty stored list ends the work as failed without any network call.
        if (!requestData.isNullOrEmpty()) {
            syncRemoteData(requestData)
        } else {
            Result.failure()
        }
    }

    @SuppressLint("CheckResult")
    private fun syncRemoteData(requestDataList: List<GetU3ItemCaptionData>): Result {
        // Only doOnComplete releases this latch.
        val countDownLatch = CountDownLatch(1)
        // Starts as failure, so a timeout, or an error that reaches subscribe, leaves the worker
        // failed.
        val result: Array<Result> = arrayOf(Result.failure())
        val observable: Observable<GetU3ItemCaptionData> = Observable.fromArray(*requestDataList.toTypedArray())
        val disposable = observable.buffer(BATCH_SIZE)
            .flatMap {
                // A failing batch is swapped for an empty stream, so the remaining batches still
                // run and the chain can still complete with success.
                dataManager.getU3ItemCaption(it).onErrorResumeNext { Observable.empty() }
            }.doOnComplete {
                PccwLogger.d(TAG, "--- syncRemoteData : doOnComplete ---")
                result[0] = Result.success()
                countDownLatch.countDown()
            }.subscribe({ response ->
                PccwLogger.d(TAG, "syncRemoteData response: $response")
                val captionResponse = JSON.parseObject(response, GetU3ItemCaptionResponse::class.java)
                val data = captionResponse.response
                // The constant comes first, so a null responseCode fails the check instead of
                // throwing.
                if ("SUCCESS" == captionResponse.responseCode && !data.isNullOrEmpty()) {
                    // Inserts finish before the next item or completion, so the returned result
                    // waits for them.
                    runBlocking {
                        processCaptionResponse(captionResponse)
                    }
                } else {
                    PccwLogger.w(TAG, "Response of remote caption api is invalid.")
                }
            }, {
                // An error here ends the chain without running doOnComplete, so the latch is never
                // released, the wait runs its full sixty seconds and the result stays failure.
                PccwLogger.e(TAG, it.message, it)
            })
        try {
            // The boolean from await is ignored; after a timeout the result is still failure
            // unless completion came first.
            countDownLatch.await(60, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            PccwLogger.e(TAG, e.message, e)
        }
        // Disposing after the wait stops any batches still in flight once the timeout has passed.
        disposable.dispose()
        return result[0]
    }

    /**
     * Entries with an empty id are skipped. All kept entries share one creation time and are
     * marked as actual data.
     */
    private suspend fun processCaptionResponse(response: GetU3ItemCaptionResponse) {
        processCaptionData(response)
        val httpResponseCaptions = response.response
        val captions: MutableList<ItemCaption> = ArrayList()
        val now = System.currentTimeMillis()
        for (responseCaption: GetU3ItemCaptionResponse.Caption in httpResponseCaptions) {
            val id = responseCaption.id
            if (id.isNotEmpty()) {
                captions.add(
                    convertCaptionResponse2Entity(
                        responseCaption,
                        now,
                        true
                    )
                )
            }
        }
        // Check if caption data is empty.
        if (captions.isNotEmpty()) {
            PccwLogger.d(TAG, "Insert caption entities into db.")
            // One insert covers every caption in this response, so each batch is written in a
            // single DAO call.
            itemCaptionDao.insertAll(captions)
        } else {
            PccwLogger.d(TAG, "Caption entities is empty.")
        }
    }

    // WatchListAspect hooks in after this method runs.
    private fun processCaptionData(response: GetU3ItemCaptionResponse) {
        PccwLogger.d(TAG, "processCaptionData------------")
    }

    /**
     * Arguments are passed by position, so this list must follow the exact parameter order of
     * ItemCaption's constructor whenever a field is added or moved.
     */
    private fun convertCaptionResponse2Entity(
        caption: GetU3ItemCaptionResponse.Caption,
        createAt: Long,
        isActualData: Boolean
    ): ItemCaption = ItemCaption(
        caption.id,
        createAt,
        isActualData,
        caption.type,
        caption.channelId,
        caption.channelSubscribed,
        caption.dateDiff,
        caption.timeDiff,
        caption.onAirDateDiff,
        caption.onAirTimeDiff,
        caption.time,
        caption.eventDate,
        caption.episodeTitle,
        caption.haveFreeSVODEpisode,
        caption.endTime,
        caption.endTimeDiff,
        caption.itemType,
        caption.episodeNum,
        caption.posterTag,
        caption.rented,
        caption.played,
        caption.bookmarkTime,
        caption.subscribed,
        caption.oriCid,
        caption.oriSid,
        caption.recorded,
        caption.recordStage,
        caption.recStartDate,
        caption.recEndDate,
        caption.isInMoovCat,
        caption.totalEpisodeNum,
        caption.onAirTime,
        caption.portraitImage,
        caption.scheduleStartTime,
        caption.startTime,
        caption.npvrEndTime,
        caption.inWatchlist,
        caption.repeat,
        caption.isComingSoon,
        caption.comingSoonScheduleStartEndDate,
        caption.firstScheduleStartEndDate,
        caption.firstProductTvAssetStatus,
        caption.firstProductHLSOnAir,
        caption.firstProductMBTSOnAir
    )

    private val scope = CoroutineScope(Job() + Dispatchers.IO)
}
