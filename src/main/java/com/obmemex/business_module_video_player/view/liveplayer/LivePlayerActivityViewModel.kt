/*
 * Drives the live player screen. It works out which channel to play, checks it against the shared
 * LiveChannelList, runs a media checkout and publishes the outcome as a copied
 * LivePlayerActivityUiState tagged with an event. Work starts as RxJava subscriptions collected in
 * one CompositeDisposable or as viewModelScope coroutines, and boolean flags drop a repeated call
 * while the same kind of work is still running. The main path is
 * syncChannelListAndAssemblePlayItem refreshing the list, then assemblePlayItem classifying the
 * channel, then checkoutChannel or checkoutStartOver, whose callbacks or handleCheckoutException
 * map the result to a ChannelState. Timeline JSON, preview posters, favourites and fast-switch
 * genre lists flow through the same state objects, and onCleared disposes requests, detaches the
 * pending checkout callback and marks the channel list for re-initialization.
 */
package com.obmemex.business_module_video_player.view.liveplayer

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.obmemex.business_module_video_player.http.AminoContract
import com.obmemex.business_module_tvguide.model.domain.ChannelGenreResponse.GenresDTO
import com.obmemex.common.model.domain.ChannelGenreResponse
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.common.model.domain.GetFavoriteResponse
import com.obmemex.common.model.domain.MyChannelResponse
import com.obmemex.common.model.domain.PreviewPosterResponse
import com.obmemex.common.model.domain.TimeLineJson
import com.obmemex.common.model.http.CommonContract
import com.obmemex.common.util.ProfileUtils
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.amino.ChannelListManager
import com.obmemex.librarywidget.mediaplayer.ChannelState
import com.obmemex.librarywidget.mediaplayer.ChannelStateContainer
import com.obmemex.librarywidget.mediaplayer.LiveChannelList
import com.obmemex.librarywidget.mediaplayer.LivePlayItem
import com.obmemex.librarywidget.nmafmedia.CheckoutException
import com.obmemex.librarywidget.nmafmedia.CheckoutSource
import com.obmemex.librarywidget.nmafmedia.MediaCheckout
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.librarywidget.nmafmedia.ResultInterface
import com.obmemex.librarywidget.utils.EPGUtil
import com.obmemex.librarywidget.utils.EntitledChannelListUtils
import com.obmemex.librarywidget.utils.SettingUtils
import com.obmemex.librarywidget.utils.WatchListUtils
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.stream.Collectors
import javax.inject.Inject

private const val TAG = "LivePlayerActivityViewModel"

/**
 * The internal members can be reached from extensions in the same module, such as
 * assembleAfterChannelListSync, which uses defaultDispatcher and the channel-list fetch fields.
 */
class LivePlayerActivityViewModel @Inject constructor(
    internal val channelHistoryUseCase: ProcessChannelPlayHistoryUseCase,
    private val channelList: LiveChannelList,
    private val mediaCheckout: MediaCheckout,
    private val dataManager: AminoContract.IModel,
    private val commonModuleDataManager: CommonContract.IModel,
    internal val channelProcessor: DataProcessor,
    @DefaultDispatcher internal val defaultDispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * Holds every Rx subscription started here. It is lazy, so it is created on the first add, and
     * onCleared disposes it, which cancels any request still outstanding.
     */
    private val disposable by lazy { CompositeDisposable() }
    /**
     * Handle of the in-flight channel-list request. It is kept apart from the composite so
     * assemblePlayItem can cancel just that request, and it is set back to null on both success
     * and failure.
     */
    internal var channelListDisposable: Disposable? = null

    /**
     * Starts from a default state and is only replaced through copy, so each update keeps the
     * fields it does not name, and the event field tells the observer what changed. Because
     * updates use ?.copy, a null value would stay null, so the initial value must not be null.
     */
    internal val _uiState = MutableLiveData(LivePlayerActivityUiState())
    val uiState: LiveData<LivePlayerActivityUiState> = _uiState

    /**
     * Kept apart from the main state, so timeline availability can change without emitting a
     * LivePlayerActivityEvent.
     */
    internal val _timelineUiState = MutableLiveData(TimelineUiState())
    val timelineUiState: LiveData<TimelineUiState> = _timelineUiState

    // Flags
    private var isGettingPlayingChannelId: Boolean = false
    /**
     * These flags guard against reentry. Each is set when its request starts and cleared when the
     * request finishes, and a call that arrives while its flag is set returns at once, so that
     * request is dropped rather than queued.
     */
    internal var isFetchingTimelineData: Boolean = false
    /**
     * The assembleAfterChannelListSync extension also reads and writes this flag. assemblePlayItem
     * treats true as a fetch to cancel, so completion paths clear it before they call
     * assemblePlayItem.
     */
    internal var isFetchingRemoteChannelList: Boolean = false
    internal var isGettingChannelPreviewData: Boolean = false
    /**
     * Shared by live, start-over and virtual assembly: while one checkout is pending, all three
     * entry points return early. It is cleared only when a result is published, in the checkout
     * callbacks, in handleCheckoutException, or in the non-playable branches of assemblePlayItem.
     */
    private var isAssemblingPlayItem: Boolean = false
    private var isFindingNextChannelId: Boolean = false

    /**
     * Channel id of the checkout whose callback is still pending, which onCleared uses to detach
     * that callback. It is set before the checkout call and cleared on success or in
     * handleCheckoutException.
     */
    private var checkoutChannelId: String? = null

    /**
     * Reads the current profile's last played channel from the history use case and publishes it
     * as PLAYING_CHANNEL_ID_UPDATED. With no profile id or no stored channel, the fixed fallback
     * id is published instead, so the event is emitted whenever the coroutine completes.
     */
    fun getPlayingChannelId() {
        Log.d(TAG, "--- getPlayingChannelId --- isGettingPlayingChannelId: $isGettingPlayingChannelId")
        if (isGettingPlayingChannelId) return
        isGettingPlayingChannelId = true

        viewModelScope.launch {
            val currentProfileId = ProfileUtils.getCurrentProfileId()
            // A null profile id skips the history lookup and leads straight to the fallback.
            val channelId = if (null == currentProfileId) null
            else channelHistoryUseCase.getProfilePlayChannelId(currentProfileId)
            // The flag is cleared before publishing, so an observer that reacts to the event can
            // call getPlayingChannelId again.
            isGettingPlayingChannelId = false
            _uiState.value = _uiState.value?.copy(
                event = LivePlayerActivityEvent.PLAYING_CHANNEL_ID_UPDATED,
                playingChannelId = channelId ?: "332") // TODO: Hardcoded channel-id value
        }
    }

    /**
     * Stores channelId as the profile's current channel, but only for a listed channel that is
     * both app-playable (isApp) and subscribed (isIsSub). Any other channel, a missing profile or
     * a failed update leaves both the history and the UI state unchanged.
     */
    fun updatePlayingChannelId(channelId: String) {
        Log.d(TAG, "--- updatePlayingChannelId --- channelId: $channelId")
        viewModelScope.launch {
            // Makes sure the shared list is initialized before the id lookup below.
            checkLiveChannelList()
            val channelItem = channelList.getChannelItemById(channelId) ?: return@launch
            if (channelItem.isApp().not() || channelItem.isIsSub().not()) return@launch

            val currentProfileId = ProfileUtils.getCurrentProfileId() ?: return@launch
            val isResultSuccess = channelHistoryUseCase.updateProfileCurrentPlayChannelId(
                profileId = currentProfileId,
                channelId = channelId
            )
            Log.d(TAG, "Update playing channel id result: $isResultSuccess")
            // Only a confirmed write emits PLAYING_CHANNEL_ID_UPDATED, so the UI follows what was
            // actually stored.
            if (isResultSuccess)
                _uiState.value = _uiState.value?.copy(
                    event = LivePlayerActivityEvent.PLAYING_CHANNEL_ID_UPDATED,
                    playingChannelId = channelId)
        }
    }

    /**
     * Publishes the channel before currentId in list order as the new playing channel. When the
     * list gives no previous id, the fixed fallback id is published instead.
     */
    fun playPreviousChannelId(currentId: String) {
        viewModelScope.launch {
            checkLiveChannelList()
            val previousChannelId = channelList.getPreviousChannelIdById(currentId)
            if (null != previousChannelId)
                _uiState.value = _uiState.value?.copy(
                    event = LivePlayerActivityEvent.PLAYING_CHANNEL_ID_UPDATED,
                    playingChannelId = previousChannelId)
            else
                _uiState.value = _uiState.value?.copy(
                    event = LivePlayerActivityEvent.PLAYING_CHANNEL_ID_UPDATED,
                    playingChannelId = "332") // TODO: Hardcoded channel-id value
        }
    }

    /**
     * Mirror of playPreviousChannelId using getNextChannelIdById. A null next id also falls back
     * to the fixed id rather than staying on currentId.
     */
    fun playNextChannelId(currentId: String) {
        viewModelScope.launch {
            checkLiveChannelList()
            val nextChannelId = channelList.getNextChannelIdById(currentId)
            if (null != nextChannelId)
                _uiState.value = _uiState.value?.copy(
                    event = LivePlayerActivityEvent.PLAYING_CHANNEL_ID_UPDATED,
                    playingChannelId = nextChannelId)
            else
                _uiState.value = _uiState.value?.copy(
                    event = LivePlayerActivityEvent.PLAYING_CHANNEL_ID_UPDATED,
                    playingChannelId = "332") // TODO: Hardcoded channel-id value
        }
    }

    /**
     * Computes where a switch key would land without playing it, and publishes
     * NEXT_PLAY_CHANNEL_UPDATED with a NextSwitchChannel. The base is the nextChannelId already
     * pending in the state, if there is one, otherwise playingId, so repeated presses keep
     * stepping. With list order 10, 11, 12 and playingId 10, the first FORWARD call yields 11, and
     * the second starts from 11 and yields 12. Several play-item updates reset nextSwitchChannel
     * to null, which restarts stepping from playingId.
     */
    fun findNextChannelId(direction: ChannelSwitchDirection, playingId: String) {
        Log.d(TAG, "--- findNextChannelId --- direction: $direction, playingId: $playingId")
        if (isFindingNextChannelId) return

        isFindingNextChannelId = true
        viewModelScope.launch {
            checkLiveChannelList()
            // A non-null pending id already implies that the state and nextSwitchChannel are
            // non-null, so the combined check below reduces to this one test.
            val playingIdFromUiState = _uiState.value?.nextSwitchChannel?.nextChannelId
            val currentPlayingId =
                if (null != _uiState.value && null != _uiState.value?.nextSwitchChannel && null != playingIdFromUiState) playingIdFromUiState
                else playingId
            if (ChannelSwitchDirection.FORWARD == direction) {
                val channelId = channelList.getNextChannelIdById(currentPlayingId)
                // In both direction branches the flag is cleared after the list lookup and before
                // publishing.
                isFindingNextChannelId = false
                if (null != channelId) {
                    _uiState.value = _uiState.value?.copy(
                        event = LivePlayerActivityEvent.NEXT_PLAY_CHANNEL_UPDATED,
                        nextSwitchChannel = NextSwitchChannel(
                            playingChannelId = currentPlayingId,
                            nextChannelId = channelId,
                            switchDirection = ChannelSwitchDirection.FORWARD
                        ))
                } else {
                    // When the lookup gives null, next equals current, so the observer sees no
                    // movement rather than a jump to a fallback id.
                    _uiState.value = _uiState.value?.copy(
                        event = LivePlayerActivityEvent.NEXT_PLAY_CHANNEL_UPDATED,
                        nextSwitchChannel = NextSwitchChannel(
                            playingChannelId = currentPlayingId,
                            nextChannelId = currentPlayingId,
                            switchDirection = ChannelSwitchDirection.FORWARD
                        ))
                }
            } else {
                val channelId = channelList.getPreviousChannelIdById(currentPlayingId)
                isFindingNextChannelId = false
                if (null != channelId) {
                    _uiState.value = _uiState.value?.copy(
                        event = LivePlayerActivityEvent.NEXT_PLAY_CHANNEL_UPDATED,
                        nextSwitchChannel = NextSwitchChannel(
                            playingChannelId = currentPlayingId,
                            nextChannelId = channelId,
                            switchDirection = ChannelSwitchDirection.BACKWARD
                        ))
                } else {
                    // The same no-movement result applies for BACKWARD when there is no previous
                    // id.
                    _uiState.value = _uiState.value?.copy(
                        event = LivePlayerActivityEvent.NEXT_PLAY_CHANNEL_UPDATED,
                        nextSwitchChannel = NextSwitchChannel(
                            playingChannelId = currentPlayingId,
                            nextChannelId = currentPlayingId,
                            switchDirection = ChannelSwitchDirection.BACKWARD
                        ))
                }
            }
        }
    }

    /**
     * Refreshes the channel list from the server, then assembles the play item for channelId. A
     * second call while a fetch is running is dropped, together with its channel and flags. On
     * success the JSON is handled in a viewModelScope coroutine. On failure the fetch state is
     * reset and assembly still runs against the list already cached, so a failed refresh does not
     * block playback.
     */
    fun syncChannelListAndAssemblePlayItem(channelId: String, backFromControlLive: Boolean, live3HoursClick:Boolean) {
        Log.i(TAG, "--- syncChannelListAndAssemblePlayItem --- isFetchingRemoteChannelList: $isFetchingRemoteChannelList")
        if (isFetchingRemoteChannelList) return

        isFetchingRemoteChannelList = true
        // The handle is stored so that assemblePlayItem can cancel this request if an assembly
        // starts first.
        channelListDisposable =  commonModuleDataManager.getLiveChannelList()
            .subscribe(
                { channelListJson ->
                    viewModelScope.launch {
                        // Moves onto viewModelScope, so the parse and the LiveData updates that
                        // follow run on its main dispatcher.
                        assembleChannelListJson(channelId, backFromControlLive, live3HoursClick, channelListJson)
                    }
                },
                object : ErrorConsumer() {
                    override fun error(throwable: ApiException?) {
                        Log.e(TAG, "Failed to fetch remote channel list", throwable)
                        // Clears the fetch state before assembling; otherwise assemblePlayItem
                        // would see a fetch in progress and try to cancel it.
                        isFetchingRemoteChannelList = false
                        channelListDisposable = null

                        assemblePlayItem(channelId, backFromControlLive, live3HoursClick)
                    }
                }
            )
        if (null != channelListDisposable)
            // Registered in the composite so that onCleared cancels it.
            disposable.add(channelListDisposable!!)
        else
            isFetchingRemoteChannelList = false
    }

    /**
     * Decode the channel list json. And assemble it to sampleList that using on the ux.
     */
    private fun assembleChannelListJson(channelId: String, backFromControlLive: Boolean, live3HoursClick:Boolean, channelListJson: String) {
        Log.i(TAG, "--- assembleChannelListJson --- channelJson size: ${channelListJson.length}")
        // Parses with fastjson and stores the result through processChannelListData before the
        // fetch flag is cleared, so the assembly that follows runs against the fresh list.
        val channelListResponse = JSON.parseObject(channelListJson, EntitledChannelListResponse::class.java)
        processChannelListData(channelListResponse)
        isFetchingRemoteChannelList = false
        channelListDisposable = null
        assemblePlayItem(channelId, backFromControlLive, live3HoursClick)
    }

    /**
     * Spreads a parsed channel list into three shared stores, in this order: the raw response in
     * EntitledChannelListUtils, channel lock data built from the response re-serialized to JSON,
     * and the converted EPG sample list in ChannelListManager. A null channel list is logged as
     * empty and is still passed to the converter.
     */
    internal fun processChannelListData(response: EntitledChannelListResponse) {
        EntitledChannelListUtils.setLocalChannelListResponse(response)
        response.channel?.let {
            Log.i(TAG, "--- processChannelListData --- raw channel list size: ${it.size}")
        } ?: Log.i(TAG, "--- processChannelListData --- raw channel list is empty")
        SettingUtils.initChannelLockData(JSON.toJSONString(response))
        ChannelListManager.getInstance().setSamples(
            EPGUtil.convertEpgChannelList(
                response.channel,
                ""
            )
        )
    }

    /**
     * Classifies channelId against the shared list, then either starts a live checkout (PLAYABLE)
     * or publishes a non-playable state at once. The call is ignored while another assembly or
     * checkout is pending. A channel-list fetch still in flight is cancelled here instead of
     * waited for.
     */
    fun assemblePlayItem(channelId: String, backFromControlLive: Boolean, live3HoursClick:Boolean) {
        Log.d(TAG, "--- assemblePlayItem --- channelId: $channelId, isAssemblingPlayItem: $isAssemblingPlayItem")
        if (isAssemblingPlayItem) return
        isAssemblingPlayItem = true
        // If the channel list data is still refreshing, dispose to cancel request
        if (isFetchingRemoteChannelList) {
            // CompositeDisposable.remove also disposes the request, which cancels it.
            channelListDisposable?.let { disposable.remove(it) }
            channelListDisposable = null
            isFetchingRemoteChannelList = false
        }

        viewModelScope.launch {
            checkLiveChannelList() // Initialize the LiveChannelList if it is necessary
            // checkIfChannelPlayable runs on defaultDispatcher and re-checks initialization there;
            // the result comes back here on viewModelScope.
            val state = checkIfChannelPlayable(channelId)
            when (state) {
                ChannelState.PLAYABLE -> {
                    // The item is passed through to the checkout, which places it in the published
                    // play item.
                    val channelItem = channelList.getChannelItemById(channelId)
                    checkoutChannel(channelId, channelItem, backFromControlLive, live3HoursClick)
                }

                // UNPLAYABLE means the item exists but isApp is false. It is still published with
                // isSubscribed = true and no playing info.
                ChannelState.UNPLAYABLE -> {
                    val channelItem = channelList.getChannelItemById(channelId)
                    isAssemblingPlayItem = false
                    _uiState.value = _uiState.value?.copy(
                        event = LivePlayerActivityEvent.CHANNEL_STATE_UPDATED,
                        livePlayItem = LivePlayItem(channelId = channelId, isSubscribed = true, playingInfo = null, channelItem = channelItem),
                        channelState = ChannelStateContainer(
                            channelId = channelId,
                            state = ChannelState.UNPLAYABLE),
                        nextSwitchChannel = null
                    )
                }

                // NOT_SUBSCRIBED means isApp is true and isIsSub is false.
                ChannelState.NOT_SUBSCRIBED -> {
                    val channelItem = channelList.getChannelItemById(channelId)
                    isAssemblingPlayItem = false
                    _uiState.value = _uiState.value?.copy(
                        event = LivePlayerActivityEvent.CHANNEL_STATE_UPDATED,
                        livePlayItem = LivePlayItem(channelId = channelId, isSubscribed = false, playingInfo = null, channelItem = channelItem),
                        channelState = ChannelStateContainer(
                            channelId = channelId,
                            state = ChannelState.NOT_SUBSCRIBED),
                        nextSwitchChannel = null
                    )
                }

                else -> { // NO_SUCH_ITEM
                    // No list item was found, so the play item carries no channel item.
                    isAssemblingPlayItem = false
                    _uiState.value = _uiState.value?.copy(
                        event = LivePlayerActivityEvent.CHANNEL_STATE_UPDATED,
                        livePlayItem = LivePlayItem(channelId = channelId, isSubscribed = false, playingInfo = null, channelItem = null),
                        channelState = ChannelStateContainer(
                            channelId = channelId,
                            state = ChannelState.NO_SUCH_ITEM),
                        nextSwitchChannel = null
                    )
                }
            }
        }
    }

    /**
     * Starts a start-over checkout for channelId from startTime. It skips the playability check
     * and the fetch cancellation that assemblePlayItem performs. It shares isAssemblingPlayItem,
     * so it is dropped while a live assembly is pending. The channel item is read before the
     * coroutine, without checkLiveChannelList, and may be null; the checkout proceeds either way.
     */
    fun assemblePlayStartOverItem(channelId: String, startTime: String) {
        Log.d(TAG, "--- assemblePlayStartOverItem --- channelId: $channelId, isAssemblingPlayItem: $isAssemblingPlayItem")
        if (isAssemblingPlayItem) return
        isAssemblingPlayItem = true

        val channelItem = channelList.getChannelItemById(channelId)
        viewModelScope.launch {
            checkoutStartOver(channelId, startTime, channelItem)
        }
    }

    /**
     * Plays a channel that is not taken from the list. channelProcessor builds the channel item,
     * and the checkout starts without checkIfChannelPlayable. A pending channel-list fetch is
     * removed from the composite, and so cancelled, before the checkout starts.
     */
    fun assembleVirtualPlayItem(channelId: String, backFromControlLive: Boolean, live3HoursClick:Boolean) {
        Log.i(TAG, "--- assembleVirtualPlayItem --- channelId: $channelId, live3HoursClick: $live3HoursClick")
        if (isAssemblingPlayItem) return
        isAssemblingPlayItem = true
        // If the channel list data is still refreshing, dispose to cancel request
        if (isFetchingRemoteChannelList)
            channelListDisposable?.let { disposable.remove(it) }

        viewModelScope.launch {
            // The display name passed here is generated from the id rather than read from the
            // list.
            val channelItem = channelProcessor.createChannelItem(channelId, "Panda Channel $channelId")
            checkoutChannel(channelId, channelItem, backFromControlLive, live3HoursClick)
        }
    }

    /**
     * Loads the timeline JSON for programId into the WatchListUtils singleton, then sets
     * isTimelineJsonExist to true. Further calls are dropped until the current one finishes, even
     * for a different programId. On failure only the flag is reset, and the timeline state keeps
     * its previous value.
     */
    fun fetchTimelineData(programId: String) {
        Log.i(TAG, "--- fetchTimelineData --- isFetchingTimelineData: $isFetchingTimelineData; programId: $programId")
        if (isFetchingTimelineData) return
        isFetchingTimelineData = true
        disposable.add(
            dataManager.getTimeLineJson("", "npvr", programId)
                .subscribe(
                    { timelineJson ->
                        viewModelScope.launch {
                            // Parsing and storing happen before the state update, so an observer
                            // that sees true can already read the singleton.
                            WatchListUtils.getInstance().setCurrTimeLineJson(JSON.parseObject(timelineJson, TimeLineJson::class.java))
                            isFetchingTimelineData = false
                            _timelineUiState.value = _timelineUiState.value?.copy(
                                isTimelineJsonExist = true
                            )
                        }
                    },
                    { throwable ->
                        Log.e(TAG, "Failed to fetch timelineJson. programId: $programId", throwable)
                        isFetchingTimelineData = false
                    }
                )
        )
    }

    /**
     * Clears the stored timeline and reports that none exists. The fetch flag is untouched, so a
     * request still in flight can set the timeline again afterwards.
     */
    fun clearTimelineData() {
        WatchListUtils.getInstance().setCurrTimeLineJson(null)
        _timelineUiState.value = _timelineUiState.value?.copy(
            isTimelineJsonExist = false
        )
    }

    /**
     * Adds a channel to the U3 history on the server unless it is filtered out. Skipped are ids in
     * CommonConstant.sSpecialChannel, ids of three or more characters that start with 9 ("901" is
     * skipped, "9" and "90" are not), ids accepted by EPGUtil.isDTTChannelsExceptForHybrid,
     * channels CommonConstant.isChannelCanShow rejects, and unsubscribed play items. Both outcomes
     * of the request are only logged.
     */
    fun setU3ChannelHistory(playItem: LivePlayItem) {
        val channelId = playItem.channelId
        if (CommonConstant.sSpecialChannel.contains(channelId) ||
            channelId.length >= 3 && channelId.startsWith("9") ||
            EPGUtil.isDTTChannelsExceptForHybrid(channelId)
        ) return
        if (!CommonConstant.isChannelCanShow(channelId)) return

        if (playItem.isSubscribed.not()) return

        Log.d(TAG, "Add channel: $channelId to U3 channel history.")
        disposable.add(
            dataManager.setU3ChannelHistory(channelId)
                .subscribe(
                    {
                        viewModelScope.launch {
                            Log.i(TAG, "Add channel: $channelId to U3 channel history successfully.")
                        }
                    },
                    { throwable ->
                        Log.e(TAG, "Failed to add channel: $channelId to U3 channel history", throwable)
                    }
                )
        )
    }

    /**
     * Fetches the preview poster for channelId and publishes PREVIEW_DATA_UPDATED with a promo
     * image URL, built from the current language and the channel id, plus the poster's
     * description. Only one request runs at a time, and extra calls are dropped.
     */
    fun getChannelPreviewData(channelId: String) {
        if (isGettingChannelPreviewData) return
        isGettingChannelPreviewData = true

        // The URL is computed locally and does not depend on the response, which is why the error
        // path can still publish it.
        val livePromoImageUrl = "https://images.media-service.example/shares/channelPreview/img/" +
                CommonConstant.getCurrentLanguage() + "/ch" + channelId + "_logo.jpg"
        // Get channel preview data
        disposable.add(
            dataManager.getPreviewPoster(channelId)
                .subscribe(
                    { previewPosterJson ->
                        val previewPoster = JSON.parseObject(previewPosterJson, PreviewPosterResponse::class.java)
                        isGettingChannelPreviewData = false
                        _uiState.value = _uiState.value?.copy(
                            event = LivePlayerActivityEvent.PREVIEW_DATA_UPDATED,
                            previewDataContainer = PreviewDataContainer(
                                channelId = channelId,
                                livePromoUrl = livePromoImageUrl,
                                previewDesc = previewPoster.channelpreviewDesc
                            ))
                    },
                    { throwable ->
                        Log.e(TAG, "Failed to fetch live promo uri", throwable)
                        isGettingChannelPreviewData = false
                        // On failure the URL is published without a description, and only when a
                        // play item is already in the state.
                        if (null != _uiState.value?.livePlayItem)
                            _uiState.value = _uiState.value?.copy(
                                event = LivePlayerActivityEvent.PREVIEW_DATA_UPDATED,
                                previewDataContainer = PreviewDataContainer(
                                    channelId = channelId,
                                    livePromoUrl = livePromoImageUrl)
                            )
                    }
                )
        )
    }

    /**
     * Starts a live checkout and routes its result. Success publishes PLAYABLE with the playing
     * info, and failure goes through handleCheckoutException with CHANNEL_STATE_UPDATED. Both
     * paths clear checkoutChannelId and isAssemblingPlayItem, which lets the next assembly start.
     */
    private fun checkoutChannel(
        channelId: String,
        channelItem: EntitledChannelListResponse.ChannelItem?,
        backFromControlLive: Boolean,
        live3HoursClick:Boolean
    ) {
        Log.d(TAG, "--- checkoutChannel --- channelId: $channelId")
        // Recorded before the call, so onCleared can detach the callback if the ViewModel is
        // cleared while the checkout is pending.
        checkoutChannelId = channelId
        mediaCheckout.checkoutLive(channelId, "pin", CheckoutSource.FROM_LIVE, object : ResultInterface<MediaPlayingInfo> {
            override fun onSuccess(result: MediaPlayingInfo) {
                checkoutChannelId = null
                Log.i(TAG, "Checkout channel successfully. channelId: $channelId,backFromControlLive:$backFromControlLive")
                isAssemblingPlayItem = false
                // When the request came from returning from control-live or from the 3-hour click,
                // removeVast is applied to the result before it is published.
                if (backFromControlLive||live3HoursClick){
                    mediaCheckout.removeVast(result)
                }
                // nextSwitchChannel = null drops any pending switch preview, so the next
                // findNextChannelId starts again from the played id.
                _uiState.value = _uiState.value?.copy(
                    event = LivePlayerActivityEvent.CHANNEL_STATE_UPDATED,
                    livePlayItem = LivePlayItem(
                        channelId = channelId,
                        isSubscribed = true,
                        playingInfo = result,
                        channelItem = channelItem),
                    channelState = ChannelStateContainer(
                        channelId = channelId,
                        state = ChannelState.PLAYABLE
                    ),
                    nextSwitchChannel = null
                )
            }

            override fun onError(throwable: Throwable) {
                handleCheckoutException(
                    throwable,
                    LivePlayerActivityEvent.CHANNEL_STATE_UPDATED,
                    channelId,
                    channelItem
                )
            }
        })
    }

    /**
     * Start-over variant of checkoutChannel with the same callback bookkeeping. Success is tagged
     * START_OVER_DATA_UPDATED and leaves nextSwitchChannel as it was.
     */
    private fun checkoutStartOver(
        channelId: String,
        startTime: String,
        channelItem: EntitledChannelListResponse.ChannelItem?
    ) {
        Log.d(TAG, "--- checkoutStartOver --- channelId: $channelId")
        checkoutChannelId = channelId
        mediaCheckout.checkoutStartOver(
            channelId,
            startTime,
            "pin",
            CheckoutSource.FROM_STARTOVER,
            object : ResultInterface<MediaPlayingInfo> {
                override fun onSuccess(result: MediaPlayingInfo) {
                    checkoutChannelId = null
                    Log.i(TAG, "Checkout StartOver successfully. channelId: $channelId")
                    isAssemblingPlayItem = false
                    _uiState.value = _uiState.value?.copy(
                        event = LivePlayerActivityEvent.START_OVER_DATA_UPDATED,
                        livePlayItem = LivePlayItem(
                            channelId = channelId,
                            isSubscribed = true,
                            playingInfo = result,
                            channelItem = channelItem),
                        channelState = ChannelStateContainer(
                            channelId = channelId,
                            state = ChannelState.PLAYABLE
                        )
                    )
                }

                override fun onError(throwable: Throwable) {
                    handleCheckoutException(
                        throwable,
                        LivePlayerActivityEvent.START_OVER_DATA_UPDATED,
                        channelId,
                        channelItem
                    )
                }
            }
        )
    }

    /**
     * Maps the list entry for channelId to a ChannelState on defaultDispatcher. For an item, isApp
     * with isIsSub gives PLAYABLE, isApp alone gives NOT_SUBSCRIBED, and no isApp gives
     * UNPLAYABLE; with no item, the result is NO_SUCH_ITEM. For example, isApp = true and isIsSub
     * = false yields NOT_SUBSCRIBED.
     */
    private suspend fun checkIfChannelPlayable(channelId: String) = withContext(defaultDispatcher) {
        checkLiveChannelList()
        Log.d(TAG, "Try to fetch channel item by id: $channelId")
        val channelItem = channelList.getChannelItemById(channelId)
        if (null != channelItem) {
            Log.d(TAG, "--- checkIfChannelPlayable --- channel item: $channelItem")
            channelItem.apply {
                // return@withContext leaves the withContext block from inside apply. Without it
                // the if value would be discarded and the block would fall through to
                // NO_SUCH_ITEM.
                return@withContext if (isApp()) {
                    if (isIsSub()) ChannelState.PLAYABLE else ChannelState.NOT_SUBSCRIBED
                } else {
                    ChannelState.UNPLAYABLE
                }
            }
        }
        // Reached only when no item was found.
        ChannelState.NO_SUCH_ITEM
    }

    /**
     * Initializes the shared LiveChannelList when it reports that it needs it, suspending while
     * init runs. The coroutines here call it before their list lookups.
     */
    private suspend fun checkLiveChannelList() {
        val needInited = channelList.needToBeInitialized()
        Log.d(TAG, "--- checkLiveChannelList --- needInited\uff1a $needInited")
        if (needInited) {
            Log.d(TAG, "Initialize the live channel list")
            channelList.init()
        }
    }

    /**
     * Turns a failed checkout into a published state for event, after first clearing the
     * pending-checkout id and the assembly flag. NEED_SUB gives NOT_SUBSCRIBED, or
     * NOT_SUBSCRIBED_PARENTS_CHANNEL when subscribeChannel is set. EXCEED_CONCURRENT_LIMIT gives
     * EXCEED_CONCURRENT_LIMIT, and DEVICE_NOT_REGISTER gives REGISTERED_EXCEEDED.
     * BINDING_NOT_FOUND gives NOT_SUBSCRIBED_PARENTS_CHANNEL with subscribeChannel and UNPLAYABLE
     * without it. Any other code, and any throwable that is not a CheckoutException, gives
     * UNPLAYABLE.
     */
    private fun handleCheckoutException(
        throwable: Throwable,
        event: LivePlayerActivityEvent,
        channelId: String,
        channelItem: EntitledChannelListResponse.ChannelItem?
    ) {
        checkoutChannelId = null
        Log.e(TAG, "Failed to checkout $event. channelId: $channelId", throwable)
        isAssemblingPlayItem = false
        if (throwable is CheckoutException) {
            if ("NEED_SUB" == throwable.errorCode){
                if (!TextUtils.isEmpty(throwable.subscribeChannel)) {
                    // The play item points at subscribeChannel while the channel state keeps the
                    // requested id. With channelId "200" and subscribeChannel "100",
                    // livePlayItem.channelId is "100" and channelState.channelId is "200". This
                    // branch does not reset nextSwitchChannel.
                    _uiState.value = _uiState.value?.copy(
                        event = event,
                        livePlayItem = LivePlayItem(
                            channelId = throwable.subscribeChannel.toString(),
                            isSubscribed = false,
                            playingInfo = null,
                            channelItem = channelItem),
                        channelState = ChannelStateContainer(
                            channelId = channelId,
                            state = ChannelState.NOT_SUBSCRIBED_PARENTS_CHANNEL
                        )
                    )
                } else {
                    _uiState.value = _uiState.value?.copy(
                        event = event,
                        livePlayItem = LivePlayItem(
                            channelId = channelId,
                            isSubscribed = false,
                            playingInfo = null,
                            channelItem = channelItem),
                        channelState = ChannelStateContainer(
                            channelId = channelId,
                            state = ChannelState.NOT_SUBSCRIBED
                        )
                    )
                }
            } else if ("EXCEED_CONCURRENT_LIMIT" == throwable.errorCode) {
                // The concurrency and registration branches keep isSubscribed = true and reset
                // nextSwitchChannel; only the state value differs.
                _uiState.value = _uiState.value?.copy(
                    event = event,
                    livePlayItem = LivePlayItem(
                        channelId = channelId,
                        isSubscribed = true,
                        playingInfo = null,
                        channelItem = channelItem),
                    channelState = ChannelStateContainer(
                        channelId = channelId,
                        state = ChannelState.EXCEED_CONCURRENT_LIMIT
                    ),
                    nextSwitchChannel = null
                )
            } else if ("DEVICE_NOT_REGISTER" == throwable.errorCode) {
                _uiState.value = _uiState.value?.copy(
                    event = event,
                    livePlayItem = LivePlayItem(
                        channelId = channelId,
                        isSubscribed = true,
                        playingInfo = null,
                        channelItem = channelItem),
                    channelState = ChannelStateContainer(
                        channelId = channelId,
                        state = ChannelState.REGISTERED_EXCEEDED
                    ),
                    nextSwitchChannel = null
                )
            } else if ("BINDING_NOT_FOUND" == throwable.errorCode) {
                if (!TextUtils.isEmpty(throwable.subscribeChannel)) {
                    _uiState.value = _uiState.value?.copy(
                        event = event,
                        livePlayItem = LivePlayItem(
                            channelId = throwable.subscribeChannel.toString(),
                            isSubscribed = false,
                            playingInfo = null,
                            channelItem = channelItem),
                        channelState = ChannelStateContainer(
                            channelId = channelId,
                            state = ChannelState.NOT_SUBSCRIBED_PARENTS_CHANNEL
                        )
                    )
                } else {
                    _uiState.value = _uiState.value?.copy(
                        event = event,
                        livePlayItem = LivePlayItem(
                            channelId = channelId,
                            isSubscribed = true,
                            playingInfo = null,
                            channelItem = channelItem),
                        channelState = ChannelStateContainer(
                            channelId = channelId,
                            state = ChannelState.UNPLAYABLE
                        ),
                        nextSwitchChannel = null
                    )
                }
            } else {
                _uiState.value = _uiState.value?.copy(
                    event = event,
                    livePlayItem = LivePlayItem(
                        channelId = channelId,
                        isSubscribed = true,
                        playingInfo = null,
                        channelItem = channelItem),
                    channelState = ChannelStateContainer(
                        channelId = channelId,
                        state = ChannelState.UNPLAYABLE
                    ),
                    nextSwitchChannel = null
                )
            }
        } else {
            // Unlike the CheckoutException UNPLAYABLE branches, this path leaves nextSwitchChannel
            // as it was.
            _uiState.value = _uiState.value?.copy(
                event = event,
                livePlayItem = LivePlayItem(
                    channelId = channelId,
                    isSubscribed = true,
                    playingInfo = null,
                    channelItem = channelItem),
                channelState = ChannelStateContainer(
                    channelId = channelId,
                    state = ChannelState.UNPLAYABLE
                )
            )
        }
    }

    /**
     * Only marks the shared list through needToBeInitialized(true); no fetch runs here, and the
     * next checkLiveChannelList decides whether to initialize again.
     */
    fun refreshCachedLiveChannelList() {
        Log.d(TAG, "--- refreshCachedLiveChannelList ---")
        channelList.needToBeInitialized(true)
    }

    /**
     * Disposes every outstanding Rx request and detaches the pending checkout callback under both
     * sources, since it may be a live or a start-over checkout. Then it marks the shared channel
     * list for re-initialization.
     */
    override fun onCleared() {
        if (!disposable.isDisposed) disposable.dispose()
        checkoutChannelId?.let {
            mediaCheckout.removeCheckoutLiveCallback(it, CheckoutSource.FROM_LIVE)
            mediaCheckout.removeCheckoutLiveCallback(it, CheckoutSource.FROM_STARTOVER)
            checkoutChannelId = null
        }
        channelList.needToBeInitialized(true)
        super.onCleared()
    }

    companion object {
        private const val TAG = "LivePlayerActivityViewModel"
    }

    /**
     * Adds or removes a favourite. Success publishes nothing and failure is only logged, so the
     * caller is not told the outcome.
     */
    fun setFavorite(id:String?,isAdd:Boolean){
        if (isAdd){
            disposable.add(
                commonModuleDataManager.setFavoriteChannel(id)
                    .subscribe(
                        {
                        },
                        { throwable ->
                            Log.e(TAG, "Failed to set favorite channel", throwable)
                        }
                    )
            )
        }else{
            disposable.add(
                commonModuleDataManager.removeFavoriteChannel(id)
                    .subscribe(
                        {
                        },
                        { throwable ->
                            Log.e(TAG, "Failed to remove favorite channel", throwable)
                        }
                    )
            )
        }
    }

    /**
     * Builds fast-switch data from three zipped requests: genres, the user's channels and
     * favourites. Each source falls back to an empty string on error, so one failure does not
     * cancel the others, and an empty string skips that source's parsing. Genres drop adult
     * entries and keep only channels playable in the app. My channels also drop id 535, and
     * favourites are filtered for playability the same way. If no genre list results,
     * fastSwitchData is published as null and the other two lists are discarded.
     */
    fun getChannelGenreAndMyChannel() {
        val genre = commonModuleDataManager.channelGenre
            .onErrorReturn { "" }
        val myChannel = commonModuleDataManager.myChannel
            .onErrorReturn { "" }
        val favouriteChannel = commonModuleDataManager.getFavoriteChannel()
            .onErrorReturn { "" }

        // zip emits once all three sources have emitted, and Function3 packs the three JSON
        // strings into a map keyed by source.
        disposable.add(
            Observable.zip(genre, myChannel, favouriteChannel,
                Function3 { genreJson: String?, myChannelJson: String?, favouriteChannelJson: String? ->
                    mapOf("genre" to genreJson, "myChannel" to myChannelJson, "favourite" to favouriteChannelJson)
                })
                .subscribe(
                    { result ->
                        val myChannelJson = result["myChannel"]
                        val genreJson = result["genre"]
                        val favouriteChannelJson = result["favourite"]

                        val channelPlayableMap =
                            EntitledChannelListUtils.getChannelIdAndAppPlayableMap()

                        var channelGenreList: List<GenresDTO>? = null
                        val myChannelIds = ArrayList<String>()

                        if (!TextUtils.isEmpty(genreJson)) {
                            val channelGenreResponse =
                                JSON.parseObject(
                                    genreJson,
                                    ChannelGenreResponse::class.java
                                )
                            // The image domain is set statically on ChannelGenreResponse before
                            // the genres are read.
                            ChannelGenreResponse.setImageDomain("https://images.media-service.example/")
                            channelGenreList = channelGenreResponse.genres

                            // An empty genre list is normalized to null, which later makes
                            // fastSwitchData null.
                            if (channelGenreList != null && !channelGenreList.isEmpty()) {
                                channelGenreList = channelGenreList.stream()
                                    .filter { it -> !it.adult }
                                    .collect(Collectors.toList())

                                // Channels are filtered in place on the parsed genre objects.
                                channelGenreList.forEach { it ->
                                    val filteredChannels = it.channels.stream()
                                        .filter {
                                            EntitledChannelListUtils.isChannelPlayableInApp(
                                                it.channelId,
                                                channelPlayableMap
                                            )
                                        }
                                        .collect(Collectors.toList())
                                    it.channels = filteredChannels
                                }
                            } else {
                                channelGenreList = null
                            }
                        }
                        if (!TextUtils.isEmpty(myChannelJson)) {
                            val myChannelResponse =
                                JSON.parseObject(
                                    myChannelJson,
                                    MyChannelResponse::class.java
                                )
                            // Only a SUCCESS response with at least one channel contributes ids.
                            if ("SUCCESS" == myChannelResponse.responseCode && myChannelResponse.response != null && myChannelResponse.response.channels != null && myChannelResponse.response.channels.size > 0) {
                                for (myChannel in myChannelResponse.response.channels) {
                                    val channelId = myChannel.channelId
                                    // Id 535 is left out; every other id must also be playable in
                                    // the app.
                                    if ((channelId == null || channelId.toInt() != 535) &&
                                        EntitledChannelListUtils.isChannelPlayableInApp(
                                            channelId.toString(),
                                            channelPlayableMap
                                        )
                                    ) {
                                        myChannelIds.add(myChannel.channelId.toString())
                                    }
                                }
                            }
                        }
                        val favouriteChannelIds = processFavouriteChannelsResponse(
                            favouriteChannelJson,
                            channelPlayableMap!!
                        )
                        // Published after every successful zip, even when genres are missing, in
                        // which case fastSwitchData is null.
                        _uiState.value = _uiState.value?.copy(
                            event = LivePlayerActivityEvent.FAST_SWITCH_DATA_UPDATED,
                            fastSwitchData = channelGenreList?.let {
                                FastSwitchData(
                                    channelGenreList,
                                    myChannelIds,
                                    favouriteChannelIds
                                )
                            }
                        )
                    },
                    { throwable ->
                        Log.e(TAG, "Failed to fetch channel genre and my channel", throwable)
                    }
                )
        )
    }

    /**
     * Collects the favourite ids that are playable in the app, in response order. Null input, a
     * null parse result, a non-SUCCESS code or an empty response gives an empty list.
     */
    private fun processFavouriteChannelsResponse(
        favouriteChannelJson: String?,
        channelPlayableMap: Map<String, Boolean>,
    ): ArrayList<String> {
        val favouriteChannelIds = ArrayList<String>()
        if (favouriteChannelJson != null) {
            val favouriteResponse =
                JSON.parseObject(favouriteChannelJson, GetFavoriteResponse::class.java)

            if (favouriteResponse != null && "SUCCESS" == favouriteResponse.responseCode) {
                if (favouriteResponse.response != null &&
                    !favouriteResponse.response.isEmpty()
                ) {
                    for (favouriteChannel in favouriteResponse.response) {
                        if (EntitledChannelListUtils.isChannelPlayableInApp(
                                favouriteChannel.channelId,
                                channelPlayableMap
                            )
                        ) {
                            favouriteChannelIds.add(favouriteChannel.channelId)
                        }
                    }
                }
            }
        }
        return favouriteChannelIds
    }

    /**
     * Guest-mode variant that loads genres only, with the my-channel and favourite lists always
     * empty. Unlike getChannelGenreAndMyChannel, it publishes only when the genre JSON is
     * non-empty and parses to a non-empty list; otherwise the state is left unchanged. Errors are
     * only logged.
     */
    fun getChannelGenreForGustMode() {
        disposable.add(
            commonModuleDataManager.channelGenre
                .subscribe(
                    {
                        val channelPlayableMap =
                            EntitledChannelListUtils.getChannelIdAndAppPlayableMap()

                        var channelGenreList: List<GenresDTO>? = null
                        val myChannelIds = java.util.ArrayList<String>()
                        val favouriteChannelIds = java.util.ArrayList<String>()

                        if (!TextUtils.isEmpty(it)) {
                            val channelGenreResponse =
                                JSON.parseObject(
                                    it,
                                    ChannelGenreResponse::class.java
                                )
                            ChannelGenreResponse.setImageDomain("https://images.media-service.example/")
                            channelGenreList = channelGenreResponse.genres

                            // Emptiness is checked before the adult filter, so a list of only
                            // adult genres is still published, as an empty list.
                            if (channelGenreList != null && !channelGenreList.isEmpty()) {
                                channelGenreList = channelGenreList.stream()
                                    .filter { it -> !it.adult }
                                    .collect(Collectors.toList())

                                channelGenreList.forEach { it ->
                                    val filteredChannels = it.channels.stream()
                                        .filter {
                                            EntitledChannelListUtils.isChannelPlayableInApp(
                                                it.channelId,
                                                channelPlayableMap
                                            )
                                        }
                                        .collect(Collectors.toList())
                                    it.channels = filteredChannels
                                }
                                _uiState.value = _uiState.value?.copy(
                                    event = LivePlayerActivityEvent.FAST_SWITCH_DATA_UPDATED,
                                    fastSwitchData = channelGenreList?.let {
                                        FastSwitchData(
                                            channelGenreList,
                                            myChannelIds,
                                            favouriteChannelIds
                                        )
                                    }
                                )
                            }
                        }

                    },
                    { throwable ->
                        Log.e(TAG, "Failed to fetch channel genre", throwable)
                    }
                )
        )
    }
}
