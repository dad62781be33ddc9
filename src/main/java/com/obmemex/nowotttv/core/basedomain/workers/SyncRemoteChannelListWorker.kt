/*
 * Refreshes the live channel list in the background as a WorkManager coroutine job. doWork asks
 * for a retry while the user agent is empty. Otherwise fetchRemoteChannelList subscribes to the
 * remote list, turns the raw string into a response through the data processor, and blocks up to
 * 30 seconds on a latch for the outcome. processChannelListData then stores the response and feeds
 * channel-lock settings and the shared channel list manager, while a remote error republishes the
 * cached list and requests a retry.
 */
package com.obmemex.nowotttv.core.basedomain.workers

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.amino.ChannelListManager
import com.obmemex.librarywidget.utils.EPGUtil
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

private const val TAG = "ChannelListWorker"

class SyncRemoteChannelListWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val dataManager: CommonContract.IModel,
    private val channelProcessor: DataProcessor,
) : CoroutineWorker(appContext, workerParams) {
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    override suspend fun doWork(): Result {
        Log.i(TAG, "--- START syncing channel list from remote ---")
        // No fetch is attempted without a user agent; retry lets WorkManager reschedule the work
        // under its backoff policy.
        return if (TextUtils.isEmpty(CommonConstant.getUserAgent())) {
            Log.w(TAG, "User agent is empty")
            Result.retry()
        } else {
            fetchRemoteChannelList()
        }
    }

    private fun fetchRemoteChannelList(): Result {
        // Stays failure unless a callback overwrites it, so both a timeout and a null processor
        // result end as failure.
        var result = Result.failure()
        val countDownLatch = CountDownLatch(1)

        val disposable =
            dataManager.liveChannelList
                .observeOn(Schedulers.computation())
                .subscribe(
                    { response: String ->
                        response
                            .let { channelProcessor.processChannelListResponse(it) }
                            ?.let { processChannelListData(it) }
                            ?.also {
                                Log.i(TAG, "Sync remote channel list successfully")
                                result = Result.success()
                            }
                        // Counted down even when the processor returns null, so the waiting thread
                        // is released at once instead of timing out.
                        countDownLatch.countDown()
                    },
                    object : ErrorConsumer() {
                        override fun error(exception: ApiException) {
                            Log.e(TAG, "Failed to fetch remote channel list", exception)
                            // --- Fall back to the locally cached channel list if it has channels
                            EntitledChannelListUtils.getLocalChannelListResponse()
                                ?.takeIf { !it.channel.isNullOrEmpty() }
                                ?.also {
                                    processChannelListData(it)
                                    Log.i(TAG, "Sync local channel list successfully")
                                }
                            // Retry is returned whether or not the cached list was usable, so the
                            // remote fetch is tried again later.
                            result = Result.retry()
                            countDownLatch.countDown()
                        }
                    },
                )
        this.disposable.add(disposable)

        try {
            // Blocks the worker's thread, and the latch makes the callback's write to result
            // visible before it is read. Reaching 30 seconds returns without an exception and
            // leaves result as failure.
            countDownLatch.await(30, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Log.e(TAG, "Failed to count down remote channel list syncing", e)
        } finally {
            // CompositeDisposable.remove also disposes the subscription, cancelling a fetch that
            // outlived the wait.
            this.disposable.remove(disposable)
        }
        return result
    }

    @VisibleForTesting
    internal fun processChannelListData(response: EntitledChannelListResponse) {
        EntitledChannelListUtils.setLocalChannelListResponse(response)

        if (response.channel != null) {
            Log.i(TAG, "--- processChannelListData --- raw channel list size: ${response.channel?.size}")
        } else {
            Log.i(TAG, "--- processChannelListData --- raw channel list is empty")
        }
        SettingUtils.initChannelLockData(JSON.toJSONString(response))
        EPGUtil.convertEpgChannelList(response.channel, "").let { samples ->
            ChannelListManager.getInstance().setSamples(samples)
        }
    }
}
