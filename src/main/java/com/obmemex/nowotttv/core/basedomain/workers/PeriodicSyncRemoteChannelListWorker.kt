/*
 * Runs as a WorkManager job that fetches the live channel list from the server and converts it
 * into EntitledChannelListResponse. It then pushes the result into local storage, the channel-lock
 * settings and the shared EPG channel manager. doWork refuses to run without a user agent; after
 * that, fetchRemoteChannelList subscribes to the RxJava call and blocks on a CountDownLatch until
 * a callback finishes or 30 seconds pass. When the request fails, the stored local list goes
 * through the same processing step and the job asks to be retried. The context and parameters come
 * by assisted injection, and the data source comes through constructor injection.
 */
package com.obmemex.nowotttv.core.basedomain.workers

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.common.model.domain.GetChannelListResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.amino.ChannelListManager
import com.obmemex.librarywidget.model.Sample
import com.obmemex.librarywidget.utils.EPGUtil
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

private const val TAG: String = "PeriodicChListWorker"

class PeriodicSyncRemoteChannelListWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val dataManager: CommonContract.IModel,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Lazy, so the CompositeDisposable is only created when a fetch starts; it is cleared once per
     * fetch after the wait ends.
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    override suspend fun doWork(): Result {
        Log.i(TAG, "--- START syncing channel list from remote ---")
        // Retries rather than fails, so WorkManager runs the job again after its backoff delay.
        if (TextUtils.isEmpty(CommonConstant.getUserAgent())) {
            Log.w(TAG, "User agent is empty")
            return Result.retry()
        }
        return fetchRemoteChannelList()
    }

    private fun fetchRemoteChannelList(): Result {
        // Stays failure if the response or its channelList is null, or if neither callback runs
        // within the 30-second wait.
        var workResult: Result = Result.failure()
        // Released by either callback so the worker can return their result
        val latch = CountDownLatch(1)
        disposable.add(
            dataManager.getLiveChannelList()
                .observeOn(Schedulers.computation())
                .subscribe({ json ->
                    val rawResponse = JSON.parseObject(
                        json,
                        GetChannelListResponse::class.java
                    )
                    if (rawResponse != null) {
                        rawResponse.channelList?.let {
                            val convertedResponse = EntitledChannelListResponse()
                            val channels = ArrayList<EntitledChannelListResponse.ChannelItem>()
                            it.forEach { rawChannel ->
                                channels.add(convertResponseChannelItem(rawChannel!!))
                            }
                            convertedResponse.channel = channels

                            processChannelListData(convertedResponse)

                            Log.i(TAG, "Sync remote channel list successfully")
                            workResult = Result.success()
                        }
                    }
                    // Counted down on every success path, including the null cases, so the worker
                    // does not sit out the full 30 seconds once a response has arrived.
                    latch.countDown()
                }, object: ErrorConsumer() {
                    override fun error(e: ApiException) {
                        Log.e(TAG, "Failed to fetch remote channel list", e)
                        // Get local channel list and process
                        val localChannelListResponse = EntitledChannelListUtils.getLocalChannelListResponse()
                        if (localChannelListResponse != null) {
                            if (!localChannelListResponse.channel.isNullOrEmpty()) {
                                processChannelListData(localChannelListResponse)
                                Log.i(TAG, "Sync local channel list successfully")
                            }
                        }
                        // Retry is returned even when the local list was processed, so the remote
                        // fetch is attempted again.
                        workResult = Result.retry()
                        latch.countDown()
                    }
                })
        )

        try {
            // The boolean result of await is ignored, so on timeout workResult keeps its initial
            // failure value.
            latch.await(30, TimeUnit.SECONDS)
        } catch (ex: InterruptedException) {
            Log.e(TAG, "Failed to count down remote channel list syncing", ex)
        }
        // Disposing the subscription here stops a late response from writing to workResult after
        // the method has returned.
        disposable.clear()

        return workResult
    }

    /**
     * Saves the response locally first. It then passes the response's JSON text to the
     * channel-lock setup, and passes its EPG conversion (second argument empty) to the
     * ChannelListManager singleton.
     */
    private fun processChannelListData(response: EntitledChannelListResponse) {
        EntitledChannelListUtils.setLocalChannelListResponse(response)
        val channel = response.channel
        if (channel != null) {
            Log.i(TAG, "--- processChannelListData --- raw channel list size: ${channel.size}")
        } else {
            Log.i(TAG, "--- processChannelListData --- raw channel list is empty")
        }
        SettingUtils.initChannelLockData(JSON.toJSONString(response))
        val samples: MutableList<Sample>? = EPGUtil.convertEpgChannelList(response.channel, "")
        ChannelListManager.getInstance().setSamples(samples)
    }

    /**
     * Same mapping as DataProcessor.convertResponseChannelItem, field for field. Make any change
     * in both places so that both paths build identical items.
     */
    private fun convertResponseChannelItem(channelItem: GetChannelListResponse.ChannelItem): EntitledChannelListResponse.ChannelItem {
        val newItem = EntitledChannelListResponse.ChannelItem()
        newItem.id = channelItem.channelId
        newItem.setSub(channelItem.isSubscribed)
        newItem.defaultLanguage = "0"
        val nameItem = EntitledChannelListResponse.NameItem()
        nameItem.name = channelItem.name
        nameItem.x = "198"
        nameItem.y = "146"
        val nameItems = ArrayList<EntitledChannelListResponse.NameItem>()
        nameItems.add(nameItem)
        nameItems.add(nameItem)
        val serviceType = EntitledChannelListResponse.ServiceType()
        serviceType.serviceName = "HD-H.264SD"
        serviceType.nameList = nameItems
        serviceType.mca = "239.255.3.221:11221"
        newItem.serviceType = serviceType
        val epgItem = EntitledChannelListResponse.EpgItem()
        epgItem.language = "0"
        epgItem.name = channelItem.name
        val epg = ArrayList<EntitledChannelListResponse.EpgItem>()
        epg.add(epgItem)
        newItem.epg = epg
        newItem.setPreview(channelItem.isPreview)
        newItem.setRecordable(channelItem.isRecordable)
        newItem.setFree(channelItem.isFree)
        newItem.setApp(channelItem.isApp)
        newItem.isIs4K = channelItem.isIs4K
        newItem.channelLogoLink = channelItem.channelLogoLink
        newItem.phonePromoPosterLink = channelItem.phonePromoPosterLink
        newItem.tabletPromoPosterLink = channelItem.tabletPromoPosterLink
        newItem.isLive = true
        newItem.alwaysLocked = "no"
        newItem.adult = "no"
        newItem.locked = "no"
        newItem.defaultGenre = ""
        return newItem
    }

}
