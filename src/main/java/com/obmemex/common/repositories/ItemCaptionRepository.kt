package com.obmemex.common.repositories

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.obmemex.common.event.CaptionUpdateEvent
import com.obmemex.common.model.domain.GetU3ItemCaptionData
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.data.daos.ItemCaptionDao
import com.obmemex.data.entities.ItemCaption
import com.obmemex.library_logger.PccwLogger
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

private const val TAG = "ItemCaptionRepository"

/**
 * Top-level private constants are visible only within this file.
 */
private const val BATCH_SIZE = 10

@Singleton
class ItemCaptionRepository @Inject constructor(
    private val itemCaptionDao: ItemCaptionDao,
    private val dataManager: CommonContract.IModel
) {
    /**
     * Lives as long as this singleton. Work launched here outlives the callers that started it.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    fun getCaption(captionId: String, type: String): Flow<ItemCaption?> {
        return itemCaptionDao.getCaption(captionId)
    }

    /**
     * A suspend method to delete caption in database by id.
     *
     * @param captionIds the IDs of the captions which are going to be deleted.
     * @see ItemCaptionDao.deleteCaption
     */
    suspend fun deleteCaption(captionIds: List<String>?): Int {
        // -1 means no ids were given, and the DAO is not called.
        if (captionIds.isNullOrEmpty()) {
            PccwLogger.dd(TAG, "--- delete CaptionData with empty list---")
            return -1
        }
        PccwLogger.dd(TAG, "--- delete CaptionData id: $captionIds---")

        // The delete runs in the repository's own scope on the IO dispatcher. Cancelling the
        // caller stops only the await, not the delete.
        val deleteResult = scope.async {
            return@async itemCaptionDao.deleteCaption(captionIds)
        }

        return deleteResult.await()
    }

    /**
     * Get Caption Data with itemId.
     *
     * @param captionId for query item caption.
     * @see ItemCaptionDao.getCaptionItem
     */
    fun getCaptionItem(captionId: String): ItemCaption? {
        return itemCaptionDao.getCaptionItem(captionId)
    }

    /**
     * Get Caption data from the Remote in batches of 10 and store it locally.
     * Blocks until all batches have completed or 60 seconds have passed.
     *
     * @param dataList the list which would be used to query for the Remote Server.
     * @return true if the sync completed in time.
     */
    fun syncRemoteCaptionData(
        dataList: List<GetU3ItemCaptionData>,
        from: String,
        catId: String? = null,
    ): Boolean {
        PccwLogger.dd(from, "caption-sync-syncRemoteCaptionData=${Gson().toJson(dataList)}")
        var result = false
        // Only doOnComplete counts this down. If the stream ends in an error, for example when
        // parsing throws inside onNext, the latch stays closed, the caller waits the full timeout
        // and false is returned.
        val latch = CountDownLatch(1) //only answer once
        // Each emission is one request of up to 10 items, so 25 items give batches of 10, 10 and
        // 5. An empty list emits nothing, completes at once and returns true.
        Observable.fromArray(*dataList.toTypedArray()) //extract data
            .buffer(10) // limit 10(s) at most
            .flatMap { data ->
                PccwLogger.d(
                    TAG,
                    "--- syncRemoteCaptionData : flatMap ---${Gson().toJson(data)}"
                )
                    // A non-empty catId selects the category-scoped request.
                    return@flatMap (if (catId.isNullOrEmpty())
                        dataManager.getU3ItemCaption(data)
                    else
                        dataManager.getU3ItemCaptionWithCatId(
                            data,
                            catId
                        ))
                        .onErrorResumeNext { error ->
                            PccwLogger.dd(
                                TAG,
                                "--- syncRemoteCaptionData : onErrorResumeNext ---$error"
                            )
                            // A failed batch is replaced by an empty response serialized to
                            // JSON, the form the subscriber parses. The stream keeps going, and
                            // the batch's ids still get rows holding only id and type.
                            return@onErrorResumeNext Observable.just(
                                JSONObject.toJSONString(
                                    buildEmptyCaptionResponse(
                                        null
                                    )
                                )
                            )
                        }
                        .flatMap { response -> Observable.just(Pair(response, data)) }
            }
            .doOnComplete{
                PccwLogger.dd(from,"caption-sync-syncRemoteCaptionData-doOnComplete=${Gson().toJson(dataList)}")
                PccwLogger.d(TAG, "--- syncRemoteCaptionData : doOnComplete ---")
                // Set before countDown, so the waiting thread reads true after await returns. True
                // means every batch was answered. The inserts launched on scope may still be
                // running.
                result = true
                latch.countDown()
            }
            .subscribe({ (s, u) ->
                PccwLogger.d(
                    from,
                    "caption-sync-syncRemoteCaptionData-subscribe=$s"
                )
                PccwLogger.d(TAG, "syncRemoteCaptionData response: $s")
                val response = JSON.parseObject(s, GetU3ItemCaptionResponse::class.java)
                if ("SUCCESS" == response.responseCode && response.response != null && response.response.size > 0) {
                    scope.launch {
                        processCaptionResponse(response)
                    }
                } else {
                    // A non-SUCCESS code or an empty list is handled like a failed request, with
                    // placeholder captions for this batch's ids.
                    val res = buildEmptyCaptionResponse(u)
                    PccwLogger.w(
                        TAG,
                        "syncRemoteCaptionData Response of remote caption api is invalid."
                    )
                    scope.launch {
                        processCaptionResponse(res, false)
                    }
                }

            }) { e ->
                PccwLogger.e(
                    TAG, "syncRemoteCaptionData Error " +
                            "Message (" + e.message + "), " +
                            "Throwable(" + e + ")", e
                )
            }
        try {
            // Blocks the calling thread for up to 60 seconds. On timeout the result is still
            // false.
            latch.await(60L, TimeUnit.SECONDS) //wait until done or timed out
        }catch (e: InterruptedException) {
            // On interrupt, whatever result holds at this point is returned.
            PccwLogger.e(
                TAG, e.message, e
            )
        }
        return result
    }

    /**
     * A method to clear all caption data.
     *
     * @see ItemCaptionDao.deleteAll
     */
    fun clearAllCaptionData() {
        PccwLogger.dd(TAG, "--- clearAllCaptionData ---")
        // Returns before the delete has run.
        scope.launch {
            itemCaptionDao.deleteAll()
            PccwLogger.dd(TAG, "--- clearAllCaptionData --- Size after cleared: ${itemCaptionDao.getDataCount()}")
        }
    }

      /**
       * After getting response of item caption, handle the data with this suspend method.
       * Calls {@link processCaptionData(GetU3ItemCaptionResponse)}, converts every caption
       * with a non-empty id into {@link ItemCaption} and stores them via {@link ItemCaptionDao}.
       *
       * @param response which includes the data of item caption.
       * @see GetU3ItemCaptionResponse
       */
    private suspend fun processCaptionResponse(response: GetU3ItemCaptionResponse) =
        processCaptionResponse(response, true)

    private suspend fun processCaptionResponse(response: GetU3ItemCaptionResponse, isActualData: Boolean) {
        // Called first, with the raw response, so the WatchListAspect join point runs before any
        // entities are built or stored.
        processCaptionData(response)
        val captionEntityList: MutableList<ItemCaption> = java.util.ArrayList()
        val captionRespList = response.response
        // One timestamp is shared by every entity built from this response.
        val createdTime = System.currentTimeMillis()
        for (captionData in captionRespList) {
            // Captions with an empty id are skipped, including placeholders built from items with
            // an empty itemId.
            if (captionData.id.isNotEmpty()) {
                // isActualData is false for placeholder captions.
                captionEntityList.add(
                    convertCaptionResponse2Entity(captionData, createdTime, isActualData)
                )
            }
        }
        if (captionEntityList.isNotEmpty()) {
            PccwLogger.d(TAG, "Insert caption entities into db.")
            itemCaptionDao.insertAll(captionEntityList)
            // notify listeners of the updated captions
            EventBus.getDefault().post(CaptionUpdateEvent(captionEntityList))
        } else {
            PccwLogger.d(TAG, "Caption entities is empty.")
        }
    }

      /**
       * Convert a {@link GetU3ItemCaptionResponse.Caption} into {@link ItemCaption}.
       *
       * @param caption data to parse.
       * @param createAt create time.
       * @param isActualData actual data from response.
       * @see ItemCaption
       */
    private fun convertCaptionResponse2Entity(
        caption: GetU3ItemCaptionResponse.Caption,
        createAt: Long,
        isActualData: Boolean,
    ): ItemCaption {
        return ItemCaption(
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

    }

      /**
       * Build an empty response for item caption.
       *
       * @param dataList for building.
       * @see GetU3ItemCaptionResponse
       *
       * @return GetU3ItemCaptionResponse
       */
    private fun buildEmptyCaptionResponse(dataList: List<GetU3ItemCaptionData>?): GetU3ItemCaptionResponse {
        val response = GetU3ItemCaptionResponse()
        // A null or empty list returns a response whose responseCode is never set to SUCCESS.
        if (dataList.isNullOrEmpty()) {
            return response
        }
        val captionList: MutableList<GetU3ItemCaptionResponse.Caption> =
            java.util.ArrayList()
        for (data in dataList) {
            val caption = GetU3ItemCaptionResponse.Caption()
            caption.id = data.itemId
            caption.type = data.itemType
            captionList.add(caption)
        }
        // Marked SUCCESS so placeholders pass the same path as real data. Each caption carries
        // only id and type.
        response.responseCode = "SUCCESS"
        response.response = captionList
        PccwLogger.dd(TAG, "buildEmptyCaptionResponse response : $response")
        return response
    }

    // Join point for WatchListAspect.afterCaptionData.
    private fun processCaptionData(response: GetU3ItemCaptionResponse) {
        PccwLogger.d(TAG, "processCaptionData------------")
    }

    companion object {
        private const val TAG = "ItemCaptionRepository"
    }
}
