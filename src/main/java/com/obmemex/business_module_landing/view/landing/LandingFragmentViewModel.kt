/*
 * Loads the landing rails, the U3 watch history and the currently playing channel, and publishes
 * each result as a new copy of one LiveData UI state tagged with an Event. Network calls return
 * through RxJava subscriptions whose handlers launch into viewModelScope. There, parsing runs on
 * the injected default dispatcher and the state is written afterwards. In-flight flags drop repeat
 * requests while one is pending. A rail-only refresh first waits up to five seconds for a running
 * history call, because that call saves the channel id the rail processing reads.
 */
package com.obmemex.business_module_landing.view.landing

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.obmemex.business_module_landing.LandingContract
import com.obmemex.business_module_landing.model.domain.ContentWisePageResponse
import com.obmemex.business_module_landing.utils.MovieUtils
import com.obmemex.business_module_landing.utils.RailCacheUtils
import com.obmemex.common.model.domain.HistoryResponse
import com.obmemex.common.model.domain.U3HistorySettingResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.common.util.ProfileUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.model.DataIdHeaderItem
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

private const val TAG = "LandingFragmentViewModel"

class LandingFragmentViewModel @Inject constructor(
    private val application: Application,
    private val dataManager: LandingContract.IModel, // Use the IModel from LandingContract
    private val commonDataManager: CommonContract.IModel,
    internal val channelHistoryUseCase: ProcessChannelPlayHistoryUseCase,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    /**
     * Field-injected alongside the constructor's dataManager. The MMKV read and write of the last
     * continue channel id go through this one, so it must be injected before rails or history are
     * processed.
     */
    @Inject
    lateinit var mDataManager: LandingContract.IModel

    /**
     * Read on every getU3History call to decide whether guest mode skips the request.
     */
    @Inject
    lateinit var mEnvironment: SmartTVEnvironment

    /**
     * Holds every Rx subscription so onCleared can dispose them together.
     */
    private val disposable by lazy {
        CompositeDisposable()
    }

    /**
     * Set while a playing-channel lookup runs; a second call in that window returns without doing
     * anything.
     */
    private var isGettingPlayChannelId = false

    /**
     * Starts with a default state so the copy calls below have a value to copy; each update
     * replaces the whole object.
     */
    private val _uiState = MutableLiveData(LandingFragmentUiState())
    val uiState: LiveData<LandingFragmentUiState> = _uiState

    /**
     * Incremented per network error message so every LandingMessage gets a distinct id.
     */
    private var messageId = 0L
    /**
     * Both request guards are cleared in their success and error handlers.
     * checkAndWaitU3HistoryCalling polls isGettingU3History from a background dispatcher.
     */
    private var isGettingLandingRails: Boolean = false
    private var isGettingU3History: Boolean = false

    /**
     * Get Landing rails data
     *
     * @param isNeedRefreshOnlyRail - A boolean indicating whether to refresh only the rails or all rails
     */
    fun getLandingRails(isNeedRefreshOnlyRail: Boolean) {
        Log.d(TAG, "--- getLandingRailsData --- isGettingLandingRails: $isGettingLandingRails")
        // A call made while rails are loading is dropped, even if it asks for a different refresh
        // mode.
        if (isGettingLandingRails) return
        isGettingLandingRails = true

        // A rail-only refresh asks for 6 rails once any running U3 history call settles. The full
        // path asks for 5 at once.
        if (isNeedRefreshOnlyRail) {
            checkAndWaitU3HistoryCalling {
                fetchLandingRails(6)
            }
        } else {
            fetchLandingRails(5)
        }
    }

    /**
     * Get U3 history
     */
    fun getU3History() {
        val isGuestMode = mEnvironment.isGuestMode
        PccwLogger.i(TAG, "getU3History : isGettingU3History($isGettingU3History)--- isGuestMode($isGuestMode)")
        if (isGettingU3History) return

        // Guests get a U3_HISTORY_UPDATED event marked not updated, with no request sent and the
        // in-flight flag left untouched.
        if (isGuestMode) {
            _uiState.value = _uiState.value?.copy(
                event = Event.U3_HISTORY_UPDATED,
                isU3HistoryUpdated = false
            )
            return
        }

        // The success path clears this only after parsing finishes, so a waiting rail refresh
        // keeps waiting through the parse as well.
        isGettingU3History = true
        disposable.add(
            commonDataManager
                .getU3History()
                .subscribe(Consumer { response: String ->
                    // Switch to Main thread for LiveData update
                    viewModelScope.launch {
                        // Process the data in a background thread and return the lastChannelFromServer
                        val lastChannelFromServer = processU3HistoryData(response)

                        isGettingU3History = false
                        // When parsing finds no playable channel, the published last channel falls
                        // back to "332".
                        _uiState.value = _uiState.value?.copy(
                            event = Event.U3_HISTORY_UPDATED,
                            isU3HistoryUpdated = true,
                            lastChannelFromServer = lastChannelFromServer ?: "332"
                        )
                    }
                }, object : ErrorConsumer() {
                    override fun error(throwable: ApiException?) {
                        Log.e(TAG, "Failed to update U3 history", throwable)
                        // Clearing the flag on error lets a waiting rail refresh go ahead at once
                        // instead of running into the timeout.
                        isGettingU3History = false
                        _uiState.value = _uiState.value?.copy(
                            event = Event.U3_HISTORY_UPDATED,
                            isU3HistoryUpdated = false
                        )
                    }
                })
        )
    }

    /**
     * Get U3 history setting
     */
    fun getU3HistorySetting() {
        // There is no in-flight guard here, so repeated calls each send a request.
        disposable.add(
            commonDataManager.getU3HistorySetting()
                .subscribe(Consumer { response ->
                    // Switch to Main thread for LiveData update
                    viewModelScope.launch {
                        val u3HistorySetting = JSON.parseObject(
                            response,
                            U3HistorySettingResponse::class.java
                        )

                        // Only a SUCCESS response overwrites the stored setting_history_ flag.
                        // processLandingRailsData later reads that flag as isChannelAccessible.
                        if ("SUCCESS" == u3HistorySetting.responseCode) {
                            PccwLogger.e(TAG, "Update local U3HistorySetting to: ${u3HistorySetting.isStatus}")
                            CommonConstant.setValueToMupBoolean("setting_history_", u3HistorySetting.isStatus)
                        }
                    }
                }, object : ErrorConsumer() {
                    override fun error(throwable: ApiException?) {
                        PccwLogger.e(TAG, "Failed to load U3 history setting", throwable);
                    }

                })
        )
    }

    /**
     * Get latest play channel ID
     */
    fun getPlayingChannelId() {
        Log.d(TAG, "--- getPlayingChannelId --- isGettingPlayChannelId: $isGettingPlayChannelId")
        // Duplicate calls while the lookup runs return immediately.
        if (isGettingPlayChannelId) return
        isGettingPlayChannelId = true
        // Use viewModelScope to handle async operations properly with coroutines
        viewModelScope.launch {
            // Use coroutine-based method to get the playing channel ID
            val profileId = ProfileUtils.getCurrentProfileId()
            // Without a current profile no lookup is made, and the channel falls back to "332".
            val channelId = profileId?.let {
                channelHistoryUseCase.getProfilePlayChannelId(it)
            }
            isGettingPlayChannelId = false
            // Set default value if channelId is null
            val finalChannelId = channelId ?: "332"
            // Update UI with the result
            _uiState.value = _uiState.value?.copy(
                event = Event.PLAYING_CHANNEL_ID_UPDATED,
                currentPlayingChannel = finalChannelId
            )
        }
    }

    /**
     * Returns the last channel id from the most recent history or rail update, or "332" when the
     * state is null.
     */
    fun getCachedLastTunedChannel(): String {
        return (_uiState.value?.lastChannelFromServer) ?: "332"
    }

    /**
     * For waiting U3 history calling or not
     */
    private fun checkAndWaitU3HistoryCalling(block: () -> Unit) {
        PccwLogger.ii(TAG, "checkAndWaitU3HistoryCalling")
        // Polling runs on the default dispatcher so the delay loop never blocks the main thread.
        viewModelScope.launch(defaultDispatcher) {
            try {
                if (isGettingU3History) {
                    // The flag is checked every 100 ms for at most 5000 ms. On timeout,
                    // withTimeout throws and the catch below still runs the block, so a stuck
                    // history call delays rails by about five seconds at most. In that catch path
                    // the block runs on the default dispatcher thread, not on Main.
                    withTimeout(5000) { // 5 seconds timeout
                        while(isGettingU3History) {
                            // wait for the u3 history calling complete
                            PccwLogger.ii(TAG, "Wait for U3 history call to complete: ${Thread.currentThread().name}")
                            delay(100)
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    PccwLogger.ii(TAG, "U3 history checking pass")
                    block.invoke()
                }
            } catch (e: Exception) {
                PccwLogger.ii(TAG, "U3 history checking error: ${e.message}")
                block.invoke()
            }
        }
    }

    private fun fetchLandingRails(numberOfRail: Int) {
        PccwLogger.ii(TAG, "--- fetchLandingRailsData --- numberOfRail: $numberOfRail")
        // The flag is already set by getLandingRails and stays set until one of the handlers below
        // clears it.
        isGettingLandingRails = true
        disposable.add(dataManager.getHomeMenuLanding(numberOfRail)
            .subscribe(Consumer { s: String ->
                // Switch to Main thread for LiveData update
                viewModelScope.launch {
                    val profileId = ProfileUtils.getCurrentProfileId()
                    // The profile's stored channel history supplies the channel fields written
                    // with the rails. Without a profile or history, both fields become "332".
                    val channelHistory = profileId?.let { channelHistoryUseCase.getProfileHistory(it) }
                    Log.d(TAG, "Current profile channel history: $channelHistory")
                    // Process the data in a background thread
                    val railItemMap = processLandingRailsData(s, mDataManager.getStringFromMMKV("key_last_continue_channel_id"))
                    isGettingLandingRails = false
                    _uiState.value = _uiState.value?.copy(
                        event = Event.LANDING_RAILS_LOADED,
                        isLandingRailsLoaded = true,
                        landingRails = railItemMap,
                        lastChannelFromServer = channelHistory?.lastChannelFromServer ?: "332",
                        currentPlayingChannel = channelHistory?.currentPlayChannel ?: channelHistory?.lastChannelFromServer ?: "332"
                    )
                }
            }, object : ErrorConsumer() {
                override fun error(throwable: ApiException?) {
                    // Switch to Main thread for LiveData update
                    viewModelScope.launch {
                        Log.e(TAG, "Failed to get landing rails", throwable)
                        // Only an ApiException with code "1002" adds a NETWORK_ERROR message. Any
                        // other failure publishes an empty list, which replaces earlier messages.
                        var message = mutableListOf<LandingMessage>()
                        if (throwable != null) {
                            if ("1002" == throwable.getCode()) {
                                message.add(LandingMessage(messageId++, MessageType.NETWORK_ERROR, ""))
                            }
                        }
                        val profileId = ProfileUtils.getCurrentProfileId()
                        val channelHistory = profileId?.let { channelHistoryUseCase.getProfileHistory(it) }
                        Log.d(TAG, "Current profile channel history: $channelHistory")
                        isGettingLandingRails = false

                        // Failure still publishes LANDING_RAILS_LOADED, with isLandingRailsLoaded
                        // false. Because this is a copy, the previously loaded landingRails stay
                        // in the state.
                        _uiState.value = _uiState.value?.copy(
                            event = Event.LANDING_RAILS_LOADED,
                            isLandingRailsLoaded = false,
                            userMessages = message,
                            lastChannelFromServer = channelHistory?.lastChannelFromServer ?: "332",
                            currentPlayingChannel = channelHistory?.currentPlayChannel ?: channelHistory?.lastChannelFromServer ?: "332"
                        )
                    }
                }
            })
        )
    }

    /*****************************functional methods*************************************/
    /**
     * Process Landing rails data in a background thread
     */
    private suspend fun processLandingRailsData(json: String?, lastChannelId: String?):
            LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> = withContext(defaultDispatcher) {
        // Parsing, rail building and cache saving all run on the default dispatcher, and the
        // caller resumes with the finished map.
        val response = JSON.parseObject(json, ContentWisePageResponse::class.java)

        Log.i(TAG, "Process Landing rails response: " + response.getResponseCode())
        // The history setting stored by getU3HistorySetting is passed to processShowData as its
        // isChannelAccessible argument.
        val isChannelAccessible = CommonConstant.getValueFromMupBoolean("setting_history_")

        val railItemMap = MovieUtils.processShowData(
            application.applicationContext,
            2,
            lastChannelId,
            response.data,
            isChannelAccessible,
            false
        )
        // Each successful rail load clears and refills DicMovieItemData with the items of the new
        // map.
        RailCacheUtils.saveRailItemInCache(railItemMap)
        return@withContext railItemMap
    }

    /****************************** Business logics  ****************************/
    private suspend fun processU3HistoryData(json: String): String? = withContext(defaultDispatcher) {
        var lastChannelFromServer: String? = null
        val response = JSON.parseObject(json, HistoryResponse::class.java)

        Log.d(TAG, "U3 history response raw: $json")
        Log.i(TAG, "Process U3 history response: ${response.responseCode}")

        // Only a SUCCESS response with a non-null list is scanned. Otherwise null is returned, and
        // the caller falls back to "332".
        if ("SUCCESS" == response.responseCode && response.response != null) {
            val localChannelIdPlayableMap = EntitledChannelListUtils.getChannelIdAndAppPlayableMap()
            Log.d(TAG, "localChannelIdPlayableMap size: ${localChannelIdPlayableMap.size}")
            // Entries are scanned in response order, and the first channel entry that passes
            // isChannelCanShow and is playable in the app wins. For example, with a movie, then
            // hidden channel 101, then playable channel 205, the result is 205 and the loop stops.
            for (history in response.response!!) {
                if ("channel" == history.type) {
                    val channelId = history.channelId.toString()
                    Log.i(TAG, "U3 history channel: $channelId")
                    if (CommonConstant.isChannelCanShow(channelId)) {
                        if (EntitledChannelListUtils.isChannelPlayableInApp(
                                channelId,
                                localChannelIdPlayableMap
                            )
                        ) {
                            // The chosen id goes to MMKV for the next rail load and to the
                            // profile's stored history. A missing profile skips only the profile
                            // update.
                            lastChannelFromServer = channelId
                            // Save the lastChannelFromServer to MMKV
                            mDataManager.saveStringToMMKV("key_last_continue_channel_id", lastChannelFromServer!!)
                            // Save the lastChannelFromServer to local
                            ProfileUtils.getCurrentProfileId()?.let {
                                channelHistoryUseCase.updateProfileLastChannelFromServer(
                                    it,
                                    lastChannelFromServer!!
                                )
                            } ?: Log.i(TAG, "U3 history - Failed to get current profile id")
                            break
                        }
                    }
                }
            }
        }
        return@withContext lastChannelFromServer
    }

    /**
     * Clears resources when the ViewModel is cleared
     */
    override fun onCleared() {
        // Disposing stops pending Rx callbacks from firing after the ViewModel is cleared.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        super.onCleared()
    }

    companion object {
        /**
         * Has the same value as the file-level TAG.
         */
        private const val TAG: String = "LandingFragmentViewModel"
    }
}
