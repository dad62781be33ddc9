package com.obmemex.librarywidget.mediaplayer.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmemex.common.model.domain.EntitledChannelListResponse
import com.obmemex.librarywidget.mediaplayer.ChannelState
import com.obmemex.librarywidget.mediaplayer.ChannelStateContainer
import com.obmemex.librarywidget.mediaplayer.LiveChannelList
import com.obmemex.librarywidget.mediaplayer.LivePlayItem
import com.obmemex.librarywidget.mediaplayer.uistate.PlayerViewUiState
import com.obmemex.librarywidget.nmafmedia.CheckoutException
import com.obmemex.librarywidget.nmafmedia.CheckoutSource
import com.obmemex.librarywidget.nmafmedia.MediaCheckout
import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.librarywidget.nmafmedia.ResultInterface
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Tag for logging.
 */
private const val TAG: String = "PlayerViewModel"

/**
 * [ViewModel] that assembles the [LivePlayItem] of a live channel.
 */
class ChannelPlayerViewModel @Inject constructor(
    private val channelList: LiveChannelList,
    private val mediaCheckout: MediaCheckout,
    private val chUtils: ChannelUtils,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * The initial state is the default PlayerViewUiState. Each branch below replaces isLoading,
     * playItem and channelState together through copy(), so the UI never sees a mix of old and new
     * values.
     */
    private val _uiState = MutableStateFlow(PlayerViewUiState())

    /**
     * An immutable hot [StateFlow] represents [PlayerViewUiState] for UI to consume.
     */
    val uiState: StateFlow<PlayerViewUiState>
        get() = _uiState



    // --------------------------------------- Private Fields ----------------------------------------------
    /**
     * To identify if the [assemblePlayItem] is in the action of assembling the
     * [com.obmemex.librarywidget.mediaplayer.LivePlayItem] of a channel.
     */
    private var isAssemblingPlayItem = false

    /** Each time we do the check out, we need to identify a unique channel ID. */
    private var checkoutChannelId: String? = null

    /** The coroutine launched by [assemblePlayItem], if any. */
    private var assembleJob: Job? = null


    /**
     * checkoutChannelId is non-null only while a preview checkout is pending. Its callback is
     * removed here so it does not outlive this ViewModel.
     */
    override fun onCleared() {
        this.checkoutChannelId?.let {
            this.mediaCheckout.removeCheckoutLiveCallback(it, CheckoutSource.FROM_PREVIEW)
            this.checkoutChannelId = null
        }
        super.onCleared()
    }

    // --------------------------------------- Method Fields ----------------------------------------------
    /**
     * To cancel the [assemblePlayItem] which is tried to assembling the
     * [com.obmemex.librarywidget.mediaplayer.LivePlayItem] of a channel.
     *
     * This method will also remove the registered callback of the [checkoutChannelId].
     */
    fun cancelAssemblingPlayItem() {
        // This does nothing unless an assembly is running. It unregisters the pending checkout
        // callback and unblocks assemblePlayItem. checkoutChannelId and the isLoading state are
        // left as they are.
        if (this.isAssemblingPlayItem) {
            this.assembleJob?.cancel()
            this.checkoutChannelId?.let {
                mediaCheckout.removeCheckoutLiveCallback(it, CheckoutSource.FROM_PREVIEW)
            }
            this.isAssemblingPlayItem = false
        }
    }

    /**
     * To assemble the [com.obmemex.librarywidget.mediaplayer.LivePlayItem] of the specified channel id.
     *
     * @param channelId The ID of target channel
     */
    fun assemblePlayItem(channelId: String) {
        Log.d(TAG, "--- assemblePlayItem --- channelId: $channelId, isAssemblingPlayItem: $isAssemblingPlayItem")

        // If we are trying to assemble the play item
        if (this.isAssemblingPlayItem) {
            // Don't do anything
            return
        }

        // The flag is set synchronously, before the coroutine launches. A second call made while
        // this one is still running therefore returns early. Every terminal branch below, and both
        // checkout callbacks, must reset it, or assembling stays blocked for the life of this
        // ViewModel.
        this.isAssemblingPlayItem = true
        _uiState.update {
            it.copy(isLoading = true)
        }
        // Start an async coroutine to checkout the channel
        this.assembleJob = this.viewModelScope.launch {
            // Call [checkLiveChannelList] to check if live channel list needs to be initialized
            checkLiveChannelList()
            // Call [checkIfChannelPlayable] to check if a channel is playable or not
            when (checkIfChannelPlayable(channelId)) {
                // In this branch isAssemblingPlayItem stays true and isLoading stays true. Both
                // are cleared only when the checkout callback reports success or failure, so
                // further calls to assemblePlayItem are ignored until then.
                ChannelState.PLAYABLE -> {
                    // If playable, prepare for getting the [MediaPlayingInfo] from [MediaCheckout]
                    val channelItem = this@ChannelPlayerViewModel.channelList.getChannelItemById(channelId)
                    // Checkout the channel
                    this@ChannelPlayerViewModel.checkoutChannel(channelId, channelItem)
                }
                // No checkout is attempted. The item is still marked isSubscribed = true, unlike
                // NOT_SUBSCRIBED below, which stays false.
                ChannelState.UNPLAYABLE -> {
                    val channelItem = this@ChannelPlayerViewModel.channelList.getChannelItemById(channelId)
                    this@ChannelPlayerViewModel.isAssemblingPlayItem = false
                    this@ChannelPlayerViewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            playItem = LivePlayItem(
                                channelId,
                                isSubscribed = true,
                                channelItem = channelItem
                            ),
                            channelState = ChannelStateContainer(channelId, ChannelState.UNPLAYABLE)
                        )
                    }
                }
                ChannelState.NOT_SUBSCRIBED -> {
                    val channelItem = this@ChannelPlayerViewModel.channelList.getChannelItemById(channelId)
                    this@ChannelPlayerViewModel.isAssemblingPlayItem = false
                    this@ChannelPlayerViewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            playItem = LivePlayItem(
                                channelId,
                                isSubscribed = false,
                                channelItem = channelItem
                            ),
                            channelState = ChannelStateContainer(channelId, ChannelState.NOT_SUBSCRIBED)
                        )
                    }
                }
                else -> { // Means ChannelState.NO_SUCH_ITEM
                    // The lookup failed, so there is no channel item to attach, and isSubscribed
                    // stays false.
                    this@ChannelPlayerViewModel.isAssemblingPlayItem = false
                    this@ChannelPlayerViewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            playItem = LivePlayItem(
                                channelId,
                                isSubscribed = false,
                                channelItem = null
                            ),
                            channelState = ChannelStateContainer(channelId, ChannelState.NO_SUCH_ITEM)
                        )
                    }
                }
            }
        }
    }

    /**
     * Get the [MediaPlayingInfo] from the [MediaCheckout].
     *
     * @param channelId Channel ID
     * @param channelItem [EntitledChannelListResponse.ChannelItem] that extracted from the global shared [LiveChannelList]
     */
    private fun checkoutChannel(channelId: String, channelItem: EntitledChannelListResponse.ChannelItem?) {
        Log.d(TAG, "--- checkoutChannel --- channelId: $channelId")
        // Set the channel ID to [checkoutChannelId]
        this.checkoutChannelId = channelId

        // The callback is tied to this channel id. Removal elsewhere uses that same id together
        // with CheckoutSource.FROM_PREVIEW.
        this.mediaCheckout.checkoutPreview(channelId, object : ResultInterface<MediaPlayingInfo> {
            override fun onSuccess(result: MediaPlayingInfo) {
                // The id is cleared before anything else. After this, onCleared and
                // cancelAssemblingPlayItem no longer try to remove a callback that has already
                // fired.
                this@ChannelPlayerViewModel.checkoutChannelId = null
                Log.i(TAG, "Checkout channel successfully. channelId: $channelId")
                // The flag is reset before the new state is published. By the time collectors see
                // the result, a fresh assemblePlayItem call is no longer ignored.
                this@ChannelPlayerViewModel.isAssemblingPlayItem = false
                // Send the result to [MediaCheckout] to remove the VAST and target video.
                this@ChannelPlayerViewModel.mediaCheckout.removeVastAndTargetVideo(result)

                // Make the channel state as checked out
                this@ChannelPlayerViewModel._uiState.update {
                    // This is the only path that puts a MediaPlayingInfo into the play item.
                    it.copy(
                        isLoading = false,
                        playItem = LivePlayItem(
                            channelId,
                            isSubscribed = true,
                            result,
                            channelItem
                        ),
                        channelState = ChannelStateContainer(channelId, ChannelState.PLAYABLE)
                    )
                }
            }

            override fun onError(throwable: Throwable) {
                this@ChannelPlayerViewModel.checkoutChannelId = null
                Log.e(TAG, "Failed to checkout channel. channelId: $channelId", throwable)
                // The same ordering as onSuccess applies: the id and the flag are cleared before
                // any state is emitted.
                this@ChannelPlayerViewModel.isAssemblingPlayItem = false
                // Check if it is a [CheckoutException]
                if (throwable is CheckoutException) {
                    // NEED_SUB is the only code that gives isSubscribed = false. Every other code,
                    // known or not, gives isSubscribed = true. DEVICE_NOT_REGISTER maps to
                    // REGISTERED_EXCEEDED, and any unrecognised code falls back to UNPLAYABLE.
                    when (throwable.errorCode) {
                        "NEED_SUB" -> {
                            this@ChannelPlayerViewModel._uiState.update {
                                it.copy(
                                    isLoading = false,
                                    playItem = LivePlayItem(
                                        channelId,
                                        isSubscribed = false,
                                        channelItem = channelItem
                                    ),
                                    channelState = ChannelStateContainer(channelId, ChannelState.NOT_SUBSCRIBED)
                                )
                            }
                        }
                        "NOT_LOGIN" -> {
                            this@ChannelPlayerViewModel._uiState.update {
                                it.copy(
                                    isLoading = false,
                                    playItem = LivePlayItem(
                                        channelId,
                                        isSubscribed = true,
                                        channelItem = channelItem
                                    ),
                                    channelState = ChannelStateContainer(channelId, ChannelState.NOT_LOGGED_IN)
                                )
                            }
                        }
                        "EXCEED_CONCURRENT_LIMIT" -> {
                            this@ChannelPlayerViewModel._uiState.update {
                                it.copy(
                                    isLoading = false,
                                    playItem = LivePlayItem(
                                        channelId,
                                        isSubscribed = true,
                                        channelItem = channelItem
                                    ),
                                    channelState = ChannelStateContainer(channelId, ChannelState.EXCEED_CONCURRENT_LIMIT)
                                )
                            }
                        }
                        "DEVICE_NOT_REGISTER" -> {
                            this@ChannelPlayerViewModel._uiState.update {
                                it.copy(
                                    isLoading = false,
                                    playItem = LivePlayItem(
                                        channelId,
                                        isSubscribed = true,
                                        channelItem = channelItem
                                    ),
                                    channelState = ChannelStateContainer(channelId, ChannelState.REGISTERED_EXCEEDED)
                                )
                            }
                        }
                        else -> {
                            this@ChannelPlayerViewModel._uiState.update {
                                it.copy(
                                    isLoading = false,
                                    playItem = LivePlayItem(
                                        channelId,
                                        isSubscribed = true,
                                        channelItem = channelItem
                                    ),
                                    channelState = ChannelStateContainer(channelId, ChannelState.UNPLAYABLE)
                                )
                            }
                        }
                    }
                } else {
                    // Any other error is treated as unplayable
                    this@ChannelPlayerViewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            playItem = LivePlayItem(
                                channelId,
                                isSubscribed = true,
                                channelItem = channelItem
                            ),
                            channelState = ChannelStateContainer(channelId, ChannelState.UNPLAYABLE)
                        )
                    }
                }
            }
        })
    }

    /**
     * Check if the specified channel is playable or not.
     *
     * @param channelId Channel ID
     */
    private suspend fun checkIfChannelPlayable(channelId: String):ChannelState = withContext(this.defaultDispatcher) {
        // Call [checkLiveChannelList] to ensure the channel list has been initialized
        this@ChannelPlayerViewModel.checkLiveChannelList()
        Log.d(TAG, "Try to fetch channel item by id: $channelId")
        // Virtual channels count as playable without looking in the channel list. The lookup in
        // assemblePlayItem may then return null for them, so checkoutChannel can receive a null
        // channelItem.
        if (this@ChannelPlayerViewModel.chUtils.checkIfVirtualChannel(channelId)) {
            ChannelState.PLAYABLE
        } else {
            // Extract the channel info from the global shared live channel list
            val channelItem = this@ChannelPlayerViewModel.channelList.getChannelItemById(channelId)

            if(channelItem != null) {
                Log.d(TAG, "--- checkIfChannelPlayable --- channel item: $channelItem")
                // The app flag is tested first. A channel that is not an app channel is UNPLAYABLE
                // whatever its subscription, and isIsSub is only consulted for app channels.
                if ((channelItem.isApp)) {
                    if ((channelItem.isIsSub)) {
                        ChannelState.PLAYABLE
                    } else {
                        ChannelState.NOT_SUBSCRIBED
                    }
                } else {
                    ChannelState.UNPLAYABLE
                }
            } else {
                ChannelState.NO_SUCH_ITEM
            }
        }
    }

    /**
     * To check if the [LiveChannelList] needs to be initialized.
     */
    private suspend fun checkLiveChannelList() {
        // The list is loaded lazily, and init() suspends until it is ready. This runs once in
        // assemblePlayItem and again in checkIfChannelPlayable. The second call only
        // re-initialises if the list still reports that it needs it.
        val needInited = this.channelList.needToBeInitialized()
        Log.d(TAG, "--- checkLiveChannelList --- needInited\uff1a $needInited")
        // Check if need to initialize
        if(needInited) {
            Log.d(TAG, "Initialize the live channel list")
            // Initialize the channel list when it is not initialized
            this.channelList.init()
        }
    }

    /**
     * To refresh the cached live channel list.
     */
    fun refreshCachedLiveChannelList() {
        // This only marks the shared list as stale. The reload happens on the next
        // assemblePlayItem call, through checkLiveChannelList.
        Log.d(TAG, "--- refreshCachedLiveChannelList ---")
        // Reset the live channel list to `needInited` by [needToBeInitialized]
        this@ChannelPlayerViewModel.channelList.needToBeInitialized(true)
    }
}
