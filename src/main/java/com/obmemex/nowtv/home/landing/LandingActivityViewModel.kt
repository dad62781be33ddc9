/*
 * Drives the landing screen by loading two things and publishing each result as a new
 * LandingActivityUiState through LiveData. One path reads the current profile's last played
 * channel from play history and falls back to "332". The other subscribes to the remote live
 * channel list and parses it off the main thread. When parsing succeeds, it stores the list in
 * shared utilities and the channel list manager. Each path has its own busy flag, so repeated
 * calls are ignored until the current one finishes, and the event field tells observers which path
 * produced the update.
 */
package com.obmemex.nowtv.home.landing

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.common.util.ProfileUtils
import com.obmemex.librarywidget.amino.ChannelListManager
import com.obmemex.librarywidget.utils.EPGUtil
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "LandingActivityViewModel"

class LandingActivityViewModel @Inject constructor(
    private val channelHistoryUseCase: ProcessChannelPlayHistoryUseCase,
    private val commonModuleDataManager: CommonContract.IModel,
    val channelProcessor: DataProcessor,
    @DefaultDispatcher val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * True from the start of a history lookup until its result is published; blocks overlapping
     * lookups.
     */
    private var isGettingPlayingChannelId = false
    /**
     * Set during a remote sync and cleared on both success and error, so a later call can retry.
     */
    var isSyncingRemoteChannelList = false
    private val disposable by lazy { CompositeDisposable() }

    private val _uiState = MutableLiveData(LandingActivityUiState())
    val uiState: LiveData<LandingActivityUiState> = _uiState

    /**
     * Overlapping calls are ignored while a lookup is running.
     */
    fun getPlayingChannelId() {
        Log.d(TAG, "--- getPlayingChannelId --- isGettingPlayingChannelId: $isGettingPlayingChannelId")
        if (isGettingPlayingChannelId) return
        isGettingPlayingChannelId = true
        viewModelScope.launch {
            // With no current profile id the lookup is skipped and the value stays null.
            val playingChannelId = ProfileUtils.getCurrentProfileId()?.let { id ->
                channelHistoryUseCase.getProfilePlayChannelId(
                    id
                )
            }
            // The flag is cleared before publishing, so an observer that calls again while
            // handling this update is not dropped.
            isGettingPlayingChannelId = false
            // The initial state is non-null, so copy keeps channelListSynced. A null result, from
            // no profile or no history, becomes "332".
            _uiState.value = _uiState.value?.copy(
                landingActivityEvent = LandingActivityEvent.PLAYING_CHANNEL_ID_UPDATED,
                currentPlayingChannel = playingChannelId ?: "332"
            )
        }
    }

    fun syncRemoteChannelList() {
        Log.i(TAG, "--- syncRemoteChannelList --- isSyncingRemoteChannelList: $isSyncingRemoteChannelList")
        if (isSyncingRemoteChannelList) return
        isSyncingRemoteChannelList = true
        // The subscription is kept in the composite so onCleared can dispose it.
        disposable.add(
            commonModuleDataManager.liveChannelList.subscribe({
                viewModelScope.launch {
                    // Parsing runs on the injected default dispatcher, and the code then resumes
                    // in viewModelScope to update LiveData.
                    val listResponse = withContext(defaultDispatcher) {
                        channelProcessor.processChannelListResponse(it)
                    }

                    // A null parse result leaves this false, but the event is still published so
                    // observers are not left waiting.
                    var remoteListSynced = false
                    if (null != listResponse) {
                        processChannelListData(listResponse)
                        Log.i(TAG, "Sync remote channel list successfully")
                        remoteListSynced = true
                    }
                    isSyncingRemoteChannelList = false
                    _uiState.value = _uiState.value?.copy(
                        landingActivityEvent = LandingActivityEvent.REMOTE_CHANNEL_LIST_SYNCED,
                        channelListSynced = remoteListSynced
                    )
                }
            }, object : ErrorConsumer() {
                // Failure resets the busy flag and reports the same event with channelListSynced
                // false.
                override fun error(e: ApiException?) {
                    Log.e(TAG, "Failed to fetch remote channel list", e)
                    isSyncingRemoteChannelList = false
                    isSyncingRemoteChannelList = false
                    _uiState.value = _uiState.value?.copy(
                        landingActivityEvent = LandingActivityEvent.REMOTE_CHANNEL_LIST_SYNCED,
                        channelListSynced = false
                    )
                }
            })
        )
    }

    /**
     * Stores the response, builds lock data from its JSON form, then replaces the channel list
     * manager's samples with the converted EPG list.
     */
    private fun processChannelListData(listResponse: EntitledChannelListResponse) {
        EntitledChannelListUtils.setLocalChannelListResponse(listResponse)

        listResponse.channel?.let {
            it.size.also { size ->
                Log.i(TAG, "--- processChannelListData --- raw channel list size: $size")
            }
        } ?: run {
            Log.i(TAG, "--- processChannelListData --- raw channel list is empty")
        }

        // lock
        SettingUtils.initChannelLockData(
            JSON.toJSONString(listResponse)
        )
        val channelList = EPGUtil.convertEpgChannelList(listResponse.channel, "")
        ChannelListManager.getInstance().samples =
            channelList


    }

    /**
     * Disposing stops the channel list subscription, so its callbacks no longer run after the view
     * model is cleared.
     */
    override fun onCleared() {
        if (!disposable.isDisposed) disposable.dispose()
        super.onCleared()
    }
}
