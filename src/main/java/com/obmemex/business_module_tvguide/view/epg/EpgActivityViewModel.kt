/*
 * Works out which channel the EPG screen should play for the current profile, decides whether it
 * can play, and posts the result to observers. assemblePlayItem loads the live channel list if
 * needed and reads the profile's last played channel id. checkIfChannelPlayable then classifies
 * that channel on the default dispatcher, and only a playable channel goes on to checkoutChannel,
 * whose callback posts the final state. Two boolean flags drop repeat calls while a run is in
 * progress. checkoutChannelId records a pending checkout so that onCleared can detach its
 * callback, and refreshCachedLiveChannelList marks the list so the next run can reload it.
 */
package com.obmemex.business_module_tvguide.view.epg

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.common.util.ProfileUtils
import com.obmemex.librarywidget.mediaplayer.ChannelState
import com.obmemex.librarywidget.mediaplayer.ChannelStateContainer
import com.obmemex.librarywidget.mediaplayer.LiveChannelList
import com.obmemex.librarywidget.mediaplayer.LivePlayItem
import com.obmemex.librarywidget.nmafmedia.CheckoutException
import com.obmemex.librarywidget.nmafmedia.CheckoutSource
import com.obmemex.librarywidget.nmafmedia.MediaCheckout
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.librarywidget.nmafmedia.ResultInterface
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "EpgActivityViewModel"

/**
 * Publishes all screen changes through one EpgActivityUiState; each update copies the previous
 * state and sets event to say which field changed.
 */
class EpgActivityViewModel @Inject constructor(
    private val channelHistoryUseCase: ProcessChannelPlayHistoryUseCase,
    private val channelList: LiveChannelList,
    private val mediaCheckout: MediaCheckout,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts with a default EpgActivityUiState, so every ?.copy below has a previous state to
     * copy; nothing shown here sets it to null.
     */
    private val _uiState = MutableLiveData(EpgActivityUiState())

    val uiState: LiveData<EpgActivityUiState> = _uiState

    /**
     * Non-null only while a checkout callback is pending: it is set just before checkoutLive and
     * cleared in both onSuccess and onError.
     */
    private var checkoutChannelId: String? = null

    /**
     * Set before the coroutine starts and cleared once the lookup ends, so a call made while a
     * lookup is running returns at once instead of starting a second one.
     */
    private var isGettingPlayChannelId = false

    /**
     * Unlike the flag above, this one can stay set past the coroutine: on the PLAYABLE path only
     * checkoutChannel's onSuccess or onError clears it.
     */
    private var isAssemblingPlayItem = false

    /**
     * Detaches the FROM_EPG checkout callback if one is still pending, then clears the id so it is
     * never removed twice.
     */
    override fun onCleared() {
        checkoutChannelId?.let {
            mediaCheckout.removeCheckoutLiveCallback(it, CheckoutSource.FROM_EPG)
            checkoutChannelId = null
        }

        super.onCleared()
    }

    /**
     * When ProfileUtils returns no profile id, the history lookup is skipped entirely and the
     * default channel below is posted.
     */
    fun getPlayingChannelId() {
        Log.d(TAG, "--- getPlayingChannelId --- isGettingPlayChannelId: $isGettingPlayChannelId")
        if (isGettingPlayChannelId) return
        isGettingPlayChannelId = true

        viewModelScope.launch {
            var lastPlayChannelId: String? = null
            ProfileUtils.getCurrentProfileId()?.let {
                lastPlayChannelId = channelHistoryUseCase.getProfilePlayChannelId(it)
            }

            // Cleared before posting, so an observer that reacts to PLAYING_CHANNEL_ID_UPDATED by
            // calling this method again is not ignored.
            isGettingPlayChannelId = false
            // Falls back to channel "332" when no channel was played before
            _uiState.value = _uiState.value?.copy(
                event = ActivityEvent.PLAYING_CHANNEL_ID_UPDATED,
                currentPlayingChannel = lastPlayChannelId ?: "332"
            )
        }
    }

    /**
     * The channelId argument is only logged; the channel that gets classified and checked out is
     * the current profile's last played id from history.
     */
    fun assemblePlayItem(channelId: String) {
        Log.d(TAG, "--- assemblePlayItem --- channelId: $channelId, isAssemblingPlayItem: $isAssemblingPlayItem")

        if (isAssemblingPlayItem) return
        isAssemblingPlayItem = true

        viewModelScope.launch {
            // Loads the live channel list if it is marked for initialization;
            // checkIfChannelPlayable repeats this check on the default dispatcher.
            checkLiveChannelList()

            var lastPlayChannelId: String? = null

            ProfileUtils.getCurrentProfileId()?.let {
                lastPlayChannelId = channelHistoryUseCase.getProfilePlayChannelId(it)
            }
            if (lastPlayChannelId == null) Log.d(TAG, "--- assemblePlayItem --- Current profile is empty")

            Log.d(TAG, "--- assemblePlayItem viewModelScope--- lastPlayChannelId: $lastPlayChannelId")

            // With no profile or no history nothing is posted, and the flag is reset so a later
            // call can try again.
            if (lastPlayChannelId == null) {
                Log.d(TAG, "--- assemblePlayItem --- Failed to get current profile play channel id")
                isAssemblingPlayItem = false
                return@launch
            }

            // The local var is assigned inside a lambda, so Kotlin won't smart cast it; the return
            // above makes it non-null here.
            val newChannelId = lastPlayChannelId!!

            when (checkIfChannelPlayable(newChannelId)) {
                // isAssemblingPlayItem stays true on this path until checkoutChannel's callback
                // reports back.
                ChannelState.PLAYABLE -> {
                    val newChannelItem = channelList.getChannelItemById(newChannelId)
                    checkoutChannel(newChannelId, newChannelItem)
                }

                ChannelState.UNPLAYABLE -> {
                    isAssemblingPlayItem = false
                    _uiState.value = _uiState.value?.copy(
                        event = ActivityEvent.CHANNEL_STATE_UPDATED,
                        channelState = ChannelStateContainer(newChannelId, ChannelState.UNPLAYABLE)
                    )
                }

                // Posts a play item marked not playable, with null playing info but with the
                // channel item, so observers still get the channel's details.
                ChannelState.NOT_SUBSCRIBED -> {
                    isAssemblingPlayItem = false
                    val newChannelItem = channelList.getChannelItemById(newChannelId)
                    _uiState.value = _uiState.value?.copy(
                        event = ActivityEvent.CHANNEL_STATE_UPDATED,
                        channelState = ChannelStateContainer(newChannelId, ChannelState.NOT_SUBSCRIBED),
                        playItem = LivePlayItem(newChannelId, false, null, newChannelItem)
                    )
                }

                else -> {
                    isAssemblingPlayItem = false
                    _uiState.value = _uiState.value?.copy(
                        event = ActivityEvent.CHANNEL_STATE_UPDATED,
                        channelState = ChannelStateContainer(newChannelId, ChannelState.NO_SUCH_ITEM)
                    )
                }
            }
        }
    }

    private fun checkoutChannel(channelId: String, channelItem: EntitledChannelListResponse.ChannelItem?) {
        Log.d(TAG, "--- checkoutChannel --- channelId: $channelId")
        // Recorded before the request, so a ViewModel cleared while the checkout is in flight can
        // still detach the callback.
        checkoutChannelId = channelId
        mediaCheckout.checkoutLive(channelId, "pin", CheckoutSource.FROM_EPG, object : ResultInterface<MediaPlayingInfo> {
            override fun onSuccess(result: MediaPlayingInfo) {
                checkoutChannelId = null
                Log.i(TAG, "Checkout channel successfully. channelId: $channelId")
                // The result goes through removeVastAndTargetVideo before it is stored in the
                // posted play item.
                mediaCheckout.removeVastAndTargetVideo(result)
                isAssemblingPlayItem = false
                _uiState.value = _uiState.value?.copy(
                    event = ActivityEvent.CHANNEL_STATE_UPDATED,
                    channelState = ChannelStateContainer(channelId, ChannelState.PLAYABLE),
                    playItem = LivePlayItem(channelId, true, result, channelItem)
                )
            }

            override fun onError(throwable: Throwable) {
                checkoutChannelId = null
                Log.i(TAG, "Failed to checkout channel. channelId: $channelId")
                isAssemblingPlayItem = false

                // Maps error codes to channel states: for example, NEED_SUB becomes NOT_SUBSCRIBED
                // and DEVICE_NOT_REGISTER becomes REGISTERED_EXCEEDED. Unknown codes and any other
                // Throwable become NO_SUCH_ITEM. Only NEED_SUB replaces playItem; the other
                // branches keep the previous playItem from the copied state.
                if (throwable is CheckoutException) {
                    when (throwable.errorCode) {
                        "NEED_SUB" -> {
                            _uiState.value = _uiState.value?.copy(
                                event = ActivityEvent.CHANNEL_STATE_UPDATED,
                                channelState = ChannelStateContainer(channelId, ChannelState.NOT_SUBSCRIBED),
                                playItem = LivePlayItem(channelId, false, null, channelItem)
                            )
                        }

                        "NOT_LOGIN" -> {
                            _uiState.value = _uiState.value?.copy(
                                event = ActivityEvent.CHANNEL_STATE_UPDATED,
                                channelState = ChannelStateContainer(channelId, ChannelState.NOT_LOGGED_IN)
                            )
                        }

                        "EXCEED_CONCURRENT_LIMIT" -> {
                            _uiState.value = _uiState.value?.copy(
                                event = ActivityEvent.CHANNEL_STATE_UPDATED,
                                channelState = ChannelStateContainer(channelId, ChannelState.EXCEED_CONCURRENT_LIMIT)
                            )
                        }

                        "DEVICE_NOT_REGISTER" -> {
                            _uiState.value = _uiState.value?.copy(
                                event = ActivityEvent.CHANNEL_STATE_UPDATED,
                                channelState = ChannelStateContainer(channelId, ChannelState.REGISTERED_EXCEEDED)
                            )
                        }

                        else -> {
                            _uiState.value = _uiState.value?.copy(
                                event = ActivityEvent.CHANNEL_STATE_UPDATED,
                                channelState = ChannelStateContainer(channelId, ChannelState.NO_SUCH_ITEM)
                            )
                        }
                    }
                } else {
                    _uiState.value = _uiState.value?.copy(
                        event = ActivityEvent.CHANNEL_STATE_UPDATED,
                        channelState = ChannelStateContainer(channelId, ChannelState.NO_SUCH_ITEM)
                    )
                }
            }
        })
    }

    /**
     * Example: an item with isApp false gives UNPLAYABLE whatever isIsSub is. With isApp true,
     * isIsSub true gives PLAYABLE and false gives NOT_SUBSCRIBED. An id missing from the list
     * gives NO_SUCH_ITEM.
     */
    private suspend fun checkIfChannelPlayable(channelId: String): ChannelState =
        withContext(defaultDispatcher) {
            checkLiveChannelList()

            Log.d(TAG, "Try to fetch channel item by id: $channelId")

            channelList.getChannelItemById(channelId)?.let { channelItem ->
                if (!channelItem.isApp)
                    ChannelState.UNPLAYABLE
                else {
                    if (channelItem.isIsSub)
                        ChannelState.PLAYABLE
                    else
                        ChannelState.NOT_SUBSCRIBED
                }
            } ?: ChannelState.NO_SUCH_ITEM
        }

    /**
     * Suspends through channelList.init() only when needToBeInitialized() reports true; otherwise
     * it returns without touching the list.
     */
    private suspend fun checkLiveChannelList() {
        val needInited = channelList.needToBeInitialized()
        Log.d(TAG, "--- checkLiveChannelList --- needInited： $needInited")

        if (needInited) {
            Log.d(TAG, "Initialize the live channel list")
            channelList.init()
        }
    }

    /**
     * Nothing is reloaded here; the list is initialized again only by a later checkLiveChannelList
     * call that finds needToBeInitialized() true.
     */
    fun refreshCachedLiveChannelList() {
        Log.d(TAG, "--- refreshCachedLiveChannelList ---")
        channelList.needToBeInitialized(true)
    }
}
