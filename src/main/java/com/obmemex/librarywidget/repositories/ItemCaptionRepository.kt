/*
 * Stores item captions through a local DAO and refreshes them from a remote caption API.
 * syncRemoteCaptionData splits the input into chunks of 10 and requests each chunk, with or
 * without a category id. A failed request or an invalid response becomes a placeholder response
 * that carries only the id and type of each requested item. Each response goes to
 * processCaptionResponse on the repository's IO scope, which updates the shared watch list for
 * real data, inserts rows and posts a CaptionUpdateEvent. The sync call blocks its thread on a
 * latch for up to 60 seconds, while the database writes are launched separately and can still be
 * running after it returns.
 */
package com.obmemex.librarywidget.repositories

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.obmemex.common.event.CaptionUpdateEvent
import com.obmemex.common.model.domain.GetU3ItemCaptionData
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse
import com.obmemex.common.model.domain.WatchListResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.data.daos.ItemCaptionDao
import com.obmemex.data.entities.ItemCaption
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.utils.WatchListUtils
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

/**
 * File-private, so other files cannot see it.
 */
private const val BATCH_SIZE = 10

@Singleton
class ItemCaptionRepository @Inject constructor(
    private val itemCaptionDao: ItemCaptionDao,
    private val dataManager: CommonContract.IModel
) {
    /**
     * A scope with the same lifetime as this singleton, used to move DAO writes off the caller's
     * thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * The lookup uses only captionId, and the type parameter is ignored.
     */
    fun getCaption(captionId: String, type: String): Flow<ItemCaption?> {
        return itemCaptionDao.getCaption(captionId)
    }

    /**
     * Returns whatever the DAO returns for a non-empty list, or -1 for a null or empty one without
     * touching the database. async followed by await runs the delete on IO while the caller
     * suspends.
     */
    suspend fun deleteCaption(captionIds: List<String>?): Int {
        return if (!captionIds.isNullOrEmpty()) {
            PccwLogger.dd(TAG, "--- delete CaptionData id: $captionIds---")
            scope.async {
                itemCaptionDao.deleteCaption(captionIds)
            }.await()
        } else {
            PccwLogger.dd(TAG, "--- delete CaptionData with empty list---")
            -1
        }
    }

    /**
     * Calls the DAO directly on the caller's thread, with no switch to the IO scope.
     */
    fun getCaptionItem(captionId: String): ItemCaption? {
        return itemCaptionDao.getCaptionItem(captionId)
    }

    fun syncRemoteCaptionData(
        dataList: List<GetU3ItemCaptionData>,
        from: String,
        catId: String? = null
    ): Boolean {
        PccwLogger.dd(from, "caption-sync-syncRemoteCaptionData=${Gson().toJson(dataList)}")

        var result = false
        // Only doOnComplete counts the latch down, so if the stream ends with an error, the wait
        // below runs to its timeout and the method returns false.
        val latch = CountDownLatch(1)
        // buffer groups items into chunks, so 25 items give chunks of 10, 10 and 5 and three
        // requests. flatMap merges the responses, so they can arrive in any order.
        Observable.fromArray(*dataList.toTypedArray())
            .buffer(CACHE_CHUNK_SIZE)
            .flatMap {
                PccwLogger.d(TAG, "--- syncRemoteCaptionData : flatMap ---${Gson().toJson(it)}")
                // A null or empty catId selects the plain endpoint, and any other value is sent
                // with the chunk.
                val responseObservable = if (catId.isNullOrEmpty())
                    dataManager.getU3ItemCaption(it)
                else
                    dataManager.getU3ItemCaptionWithCatId(it, catId)


                // Each response string is paired with the chunk that produced it. The subscriber
                // can then build placeholders for exactly those items when the response carries no
                // usable data. The fallback built from null has no SUCCESS code, so it always
                // takes that placeholder path.
                responseObservable.onErrorResumeNext { t ->
                    PccwLogger.dd(
                        TAG,
                        "--- syncRemoteCaptionData : onErrorResumeNext ---$t"
                    )
                    // On API error, fall back to an empty caption response for this chunk.
                    val emptyResp = buildEmptyCaptionResponse(null)
                    // The empty response is serialized to JSON so it passes through the same
                    // parsing path as a real response, where it gets placeholders for the chunk.
                    Observable.just(JSONObject.toJSONString(emptyResp))
                }.flatMap { source ->
                    Observable.just(
                        Pair(
                            source,
                            it
                        )
                    )
                }
            }
            .doOnComplete {
                PccwLogger.dd(from, "caption-sync-syncRemoteCaptionData-doOnComplete=${Gson().toJson(dataList)}")

                PccwLogger.d(TAG, "--- syncRemoteCaptionData : doOnComplete ---")
                // This is the only place result becomes true, once every chunk has been emitted.
                result = true
                latch.countDown()
            }
            .subscribe({ pair ->
                val source = pair.first
                // This shadows the method parameter and holds only the chunk for this response.
                val dataList = pair.second
                PccwLogger.d(from, "caption-sync-syncRemoteCaptionData-subscribe=${source}")
                PccwLogger.d(TAG, "syncRemoteCaptionData response: $source")

                val response = JSON.parseObject(source, GetU3ItemCaptionResponse::class.java)
                // A response counts as valid only with a SUCCESS code and a non-empty caption
                // list, and anything else is stored as placeholders.
                if ("SUCCESS" == response.responseCode
                    && null != response.response
                    && response.response.isNotEmpty()
                ) {
                    // Launched without waiting, so stream completion and the returned result do
                    // not mean the rows are already inserted.
                    scope.launch {
                        processCaptionResponse(response)
                    }
                } else {
                    // Placeholders are stored with isActualData false, so the watch list is left
                    // unchanged for these items.
                    val emptyResp = buildEmptyCaptionResponse(dataList)
                    PccwLogger.w(
                        TAG,
                        "syncRemoteCaptionData Response of remote caption api is invalid."
                    )
                    scope.launch {
                        processCaptionResponse(emptyResp, false)
                    }
                }
            },
                { e ->
                    PccwLogger.e(
                        TAG,
                        "syncRemoteCaptionData Error Message (${e.message}), Throwable($e)",
                        e
                    )
                }
            )
        try {
            // The boolean from await is ignored. If completion comes after the timeout, result
            // changes too late and false has already been returned.
            latch.await(SUBSCRIBE_TIME_OUT_SECONDS, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            PccwLogger.e(TAG, e.message, e)

        }

        return result
    }

    /**
     * Returns at once, and the delete and the count that follows it run later on the IO scope.
     */
    fun clearAllCaptionData() {
        PccwLogger.dd(TAG, "--- clearAllCaptionData ---")
        scope.launch {
            itemCaptionDao.deleteAll()
            val size = itemCaptionDao.getDataCount()
            PccwLogger.dd(TAG, "--- clearAllCaptionData --- Size after cleared: $size")
        }
    }

    /**
     * For actual data the watch list is updated before the DB insert; placeholders leave it as it
     * is. Entries with an empty id are skipped in both steps. Every row in a batch shares one
     * createAt; placeholders are stored with isActualData false.
     */
    suspend fun processCaptionResponse(response: GetU3ItemCaptionResponse, isActualData: Boolean = true) {
        if (isActualData) {
            processCaptionData(response)
        }
        val itemList = mutableListOf<ItemCaption>()
        // One timestamp taken before the loop, so every row inserted in this call shares the same
        // createAt.
        val currentTime = System.currentTimeMillis()
        for (caption in response.response) {
            if (caption.id.isNotEmpty()) {
                itemList.add(convertCaptionResponse2Entity(caption, currentTime, isActualData))
            }

        }
        if (itemList.isNotEmpty()) {
            PccwLogger.d(TAG, "Insert caption entities into db.")
            itemCaptionDao.insertAll(itemList)
            // The event is posted only after a non-empty insert, and it carries exactly the rows
            // that were inserted.
            val e = CaptionUpdateEvent(itemList)
            EventBus.getDefault().post(e)

        } else {
            PccwLogger.d(TAG, "Caption entities is empty.")
        }
    }

    /**
     * Null or empty input gives a bare response with no code or list set. Two items A and B give a
     * SUCCESS response with two captions that hold only their id and type.
     */
    fun buildEmptyCaptionResponse(dataList: List<GetU3ItemCaptionData>?): GetU3ItemCaptionResponse {
        val response = GetU3ItemCaptionResponse()
        if (!dataList.isNullOrEmpty()) {
            val captionList = mutableListOf<GetU3ItemCaptionResponse.Caption>()
            for (data in dataList) {
                val caption = GetU3ItemCaptionResponse.Caption()
                caption.id = data.itemId
                caption.type = data.itemType
                captionList.add(caption)

            }
            response.responseCode = "SUCCESS"
            response.response = captionList
            PccwLogger.dd(TAG, "buildEmptyCaptionResponse response : $response")
        }
        return response
    }

    /**
     * Updates the shared watch list map keyed by caption id. A true isInWatchList adds or replaces
     * the entry, a false one removes it, and captions with an empty id are skipped.
     */
    private fun processCaptionData(response: GetU3ItemCaptionResponse) {
        PccwLogger.d(TAG, "processCaptionData------------")
        for (caption in response.response) {
            if (caption.id.isNotEmpty()) {
                PccwLogger.d(
                    TAG,
                    "ProcessCaptionData_id : " + caption.id + ", caption.isInWatchList : "
                            + caption.isInWatchList
                )
                if (caption.isInWatchList) {
                    val watchListResponse = WatchListResponse()
                    watchListResponse.itemId = caption.id
                    watchListResponse.itemType = caption.itemType
                    WatchListUtils.getInstance().currentUserWatchList[watchListResponse.itemId] =
                        watchListResponse
                } else
                    WatchListUtils.getInstance().currentUserWatchList.remove(caption.id)
            }
        }

    }

    /**
     * A plain field-by-field copy, where createAt comes from the caller and isUpd becomes
     * isActualData.
     */
    private fun convertCaptionResponse2Entity(respCaption: GetU3ItemCaptionResponse.Caption, createAt:Long, isUpd:Boolean):ItemCaption{
        return ItemCaption(captionId = respCaption.id,
            createAt = createAt,
            isActualData = isUpd,
            type = respCaption.type,
            channelId = respCaption.channelId,
            channelSubscribed = respCaption.channelSubscribed,
            dateDiff = respCaption.dateDiff,
            timeDiff = respCaption.timeDiff,
            onAirDateDiff = respCaption.onAirDateDiff,
            onAirTimeDiff = respCaption.onAirTimeDiff,
            time = respCaption.time,
            eventDate = respCaption.eventDate,
            episodeTitle = respCaption.episodeTitle,
            haveFreeSVODEpisode = respCaption.haveFreeSVODEpisode,
            endTime = respCaption.endTime,
            endTimeDiff = respCaption.endTimeDiff,
            itemType = respCaption.itemType,
            episodeNum = respCaption.episodeNum,
            posterTag = respCaption.posterTag,
            rented = respCaption.rented,
            played = respCaption.played,
            bookmarkTime = respCaption.bookmarkTime,
            subscribed = respCaption.subscribed,
            oriCid = respCaption.oriCid,
            oriSid = respCaption.oriSid,
            recorded = respCaption.recorded,
            recordStage = respCaption.recordStage,
            recStartDate = respCaption.recStartDate,
            recEndDate = respCaption.recEndDate,
            isInMoovCat = respCaption.isInMoovCat,
            totalEpisodeNum = respCaption.totalEpisodeNum,
            onAirTime = respCaption.onAirTime,
            portraitImage = respCaption.portraitImage,
            scheduleStartTime = respCaption.scheduleStartTime,
            startTime = respCaption.startTime,
            npvrEndTime = respCaption.npvrEndTime,
            inWatchlist = respCaption.inWatchlist,
            repeat = respCaption.repeat,
            isComingSoon = respCaption.isComingSoon,
            comingSoonScheduleStartEndDate = respCaption.comingSoonScheduleStartEndDate,
            firstScheduleStartEndDate = respCaption.firstScheduleStartEndDate,
            firstProductTvAssetStatus = respCaption.firstProductTvAssetStatus,
            firstProductHLSOnAir = respCaption.firstProductHLSOnAir,
            firstProductMBTSOnAir = respCaption.firstProductMBTSOnAir)
    }

    companion object {
        private const val TAG = "ItemCaptionRepository"
        /**
         * The number of items sent in each caption request during sync.
         */
        private const val CACHE_CHUNK_SIZE = 10
        /**
         * The longest time syncRemoteCaptionData blocks its caller waiting for completion.
         */
        private const val SUBSCRIBE_TIME_OUT_SECONDS = 60L
    }

}
