/*
 * A background job that reads saved caption request entries from storage and fetches caption data
 * for them from the remote API in batches of ten. It saves the results in the local caption table
 * and updates the shared in-memory watch list. doWork switches to the IO dispatcher and passes the
 * entries to syncRemoteData. syncRemoteData runs an RxJava stream and blocks on a latch until the
 * stream completes, fails or reaches 60 seconds. For each batch response, processCaptionResponse
 * first updates the watch list through processCaptionData, then builds entities for captions with
 * a non-empty id and inserts them together.
 */
package com.obmemex.librarywidget.repositories

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.GetU3ItemCaptionData
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse
import com.obmemex.common.model.domain.WatchListResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.common.util.StorageUtil
import com.obmemex.data.daos.ItemCaptionDao
import com.obmemex.data.entities.ItemCaption
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.utils.WatchListUtils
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

class ItemCaptionSyncWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val itemCaptionDao: ItemCaptionDao,
    private val dataManager: CommonContract.IModel
) : CoroutineWorker(context, workerParams) {

    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        PccwLogger.d(TAG, "--- doWork ---")
        val requestData = StorageUtil.getItemCaptionRequestData()
        // With null or empty request data no request is made and the worker reports failure.
        if (requestData != null && !requestData.isEmpty()) {
            return@withContext syncRemoteData(requestData)
        } else {
            return@withContext Result.failure()
        }
    }

    private fun syncRemoteData(list: List<GetU3ItemCaptionData>) : Result {
        // A one-element array lets the stream callbacks replace the result. It stays failure
        // unless doOnComplete runs, so an error or a timeout returns failure.
        val result = arrayOf(Result.failure())
        val latch = CountDownLatch(1)
        val fromArray = Observable.fromArray(*list.toTypedArray())
        // buffer groups entries into lists of at most BATCH_SIZE, and each list becomes one
        // request. For example, 25 entries become requests of 10, 10 and 5.
        val disposable = fromArray.buffer(BATCH_SIZE).flatMap {
            // A failed request is replaced by an empty stream. Its captions are lost, but the
            // other batches still run and the worker can still succeed.
            dataManager.getU3ItemCaption(it).onErrorResumeNext { Observable.empty() }
        }.doOnComplete {
            PccwLogger.d(TAG, "--- syncRemoteData : doOnComplete ---")
            // This is reached only after every batch request has completed, which is the only way
            // the result becomes success.
            result[0] = Result.success()
            latch.countDown()
        }.subscribe({ jsonObject ->
            PccwLogger.d(TAG, "syncRemoteData response: $jsonObject")

            // An exception thrown here ends the stream through the error handler below, so a
            // response that cannot be parsed makes the whole run fail.
            val response = JSON.parseObject(jsonObject.toString(), GetU3ItemCaptionResponse::class.java)
            // A batch is skipped unless the response code is SUCCESS and the caption list is
            // present and not empty. Skipping does not affect the final result.
            if ("SUCCESS" != response.responseCode ||
                response.response == null || !response.response!!.isNotEmpty()) {
                PccwLogger.w(TAG, "Response of remote caption api is invalid.")
                return@subscribe
            }

            // Inserts finish before the next batch or completion, so the returned result waits
            // for them.
            runBlocking {
                processCaptionResponse(response)
            }
        }, {  e: Throwable ->
            PccwLogger.e(TAG, e.message, e)
            // Request errors are swallowed above, so this path mainly handles exceptions from the
            // response handler. It releases the latch and leaves the result as failure.
            latch.countDown()
        })

        // Block the worker until all batches complete, at most 60 seconds
        try {
            // The boolean returned by await is ignored. After a timeout, the result is still
            // failure unless completion already set success.
            latch.await(60, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            PccwLogger.e(TAG, e.message, e)
        }
        // Disposing after a timeout stops any batches that are still running, so they cannot write
        // to the database later.
        disposable.dispose()
        return result[0]
    }

    /**
     * The watch list map is updated before the database insert. All entities from one response
     * share a single creation timestamp.
     */
    private suspend fun processCaptionResponse(response: GetU3ItemCaptionResponse) {
        processCaptionData(response)

        val captionEntities = mutableListOf<ItemCaption>()
        val currentTimeStamp = System.currentTimeMillis()
        response.response?.let {
            it.forEach { caption ->
                caption.id.let {
                    if (it.isNotEmpty()) {
                        // Entities built from remote responses are always marked as actual data.
                        val entity = convertCaptionResponse2Entity(caption, currentTimeStamp, true)
                        captionEntities.add(entity)
                    }
                }
            }

            if (captionEntities.isNotEmpty()) {
                PccwLogger.d(TAG, "Insert caption entities into db.")
                // All captions from one batch are written in a single insertAll call rather than
                // one at a time.
                itemCaptionDao.insertAll(captionEntities)
            } else {
                PccwLogger.d(TAG, "Caption entities is empty.")
            }
        }
    }

    /**
     * Copies each caption field straight into the entity without changing it. The timestamp and
     * the actual-data flag come from the caller.
     */
    private fun convertCaptionResponse2Entity(
        data: GetU3ItemCaptionResponse.Caption,
        createAt: Long,
        isActualData: Boolean
    ): ItemCaption {
        return ItemCaption(
            captionId = data.id,
            createAt = createAt,
            isActualData = isActualData,
            type = data.type,
            channelId = data.channelId,
            channelSubscribed = data.channelSubscribed,
            dateDiff = data.dateDiff,
            timeDiff = data.timeDiff,
            onAirDateDiff = data.onAirDateDiff,
            onAirTimeDiff = data.onAirTimeDiff,
            time = data.time,
            eventDate = data.eventDate,
            episodeTitle = data.episodeTitle,
            haveFreeSVODEpisode = data.haveFreeSVODEpisode,
            endTime = data.endTime,
            endTimeDiff = data.endTimeDiff,
            itemType = data.itemType,
            episodeNum = data.episodeNum,
            posterTag = data.posterTag,
            rented = data.rented,
            played = data.played,
            bookmarkTime = data.bookmarkTime,
            subscribed = data.subscribed,
            oriCid = data.oriCid,
            oriSid = data.oriSid,
            recorded = data.recorded,
            recordStage = data.recordStage,
            recStartDate = data.recStartDate,
            recEndDate = data.recEndDate,
            isInMoovCat = data.isInMoovCat,
            totalEpisodeNum = data.totalEpisodeNum,
            onAirTime = data.onAirTime,
            portraitImage = data.portraitImage,
            scheduleStartTime = data.scheduleStartTime,
            startTime = data.startTime,
            npvrEndTime = data.npvrEndTime,
            inWatchlist = data.inWatchlist,
            repeat = data.repeat,
            isComingSoon = data.isComingSoon,
            comingSoonScheduleStartEndDate = data.comingSoonScheduleStartEndDate,
            firstScheduleStartEndDate = data.firstScheduleStartEndDate,
            firstProductTvAssetStatus = data.firstProductTvAssetStatus,
            firstProductHLSOnAir = data.firstProductHLSOnAir,
            firstProductMBTSOnAir = data.firstProductMBTSOnAir
        )
    }

    private fun processCaptionData(response: GetU3ItemCaptionResponse) {
        PccwLogger.d(TAG, "processCaptionData------------")
        response.response?.let {
            it.forEach { caption ->
                caption.id.let {
                    if (it.isNotEmpty()) {
                        val id = caption.id
                        PccwLogger.d(TAG, "ProcessCaptionData_id : $id, caption.isInWatchList : ${caption.isInWatchList}")
                        // A caption in the watch list stores a new entry under its id, replacing
                        // any earlier one. Otherwise the id is removed, so the map follows the
                        // latest response.
                        if (caption.isInWatchList) {
                            WatchListResponse().run {
                                this.itemId = id
                                this.itemType = caption.itemType

                                WatchListUtils.getInstance().currentUserWatchList[id] = this
                            }
                        } else {
                            WatchListUtils.getInstance().currentUserWatchList.remove(id)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ItemCaptionSyncWorker"
        /**
         * Number of request entries sent in each remote call.
         */
        private const val BATCH_SIZE = 10
    }
}
