/*
 * Fetches the current profile's last played channel id through the history use case and posts it
 * into EpgFragmentUiState with a PLAYING_CHANNEL_ID_UPDATED event. The isGettingPlayChannelId flag
 * lets only one lookup run at a time, and it is cleared just before the result is posted.
 */
package com.obmemex.business_module_tvguide.view.epg

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmemex.common.util.ProfileUtils
import com.obmemex.nowotttv.core.basekotlin.di.DefaultDispatcher
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing EPG Fragment UI state and business logic
 */
class EpgFragmentViewModel @Inject constructor(
    private val channelHistoryUseCase: ProcessChannelPlayHistoryUseCase,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    // === Private State ===
    private val _uiState = MutableLiveData(EpgFragmentUiState())
    private var isGettingPlayChannelId = false

    // === public State ===
    val uiState: LiveData<EpgFragmentUiState> = _uiState

    // === Public Methods ===
    fun getPlayingChannelId() {
        Log.d(TAG, "--- getPlayingChannelId --- isGettingPlayChannelId: $isGettingPlayChannelId")

        // A call made while a lookup is pending is dropped, and its caller gets the pending
        // lookup's result through uiState.
        if (isGettingPlayChannelId) return;
        isGettingPlayChannelId = true;

        viewModelScope.launch {
            val profileId = ProfileUtils.getCurrentProfileId()
            // With no current profile the use case is skipped, so channelId stays null and "332"
            // is posted instead.
            val channelId = profileId?.let {
                channelHistoryUseCase.getProfilePlayChannelId(profileId)
            }

            isGettingPlayChannelId = false;
            // copy keeps every other field, and viewModelScope runs on the main thread, so value
            // can be set directly.
            _uiState.value = _uiState.value?.copy(
                event = FragmentEvent.PLAYING_CHANNEL_ID_UPDATED,
                currentPlayingChannel = channelId ?: "332"
            )
        }
    }

}

private const val TAG = "EpgFragmentViewModel"
