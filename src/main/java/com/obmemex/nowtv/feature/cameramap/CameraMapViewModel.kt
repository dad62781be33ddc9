/*
 * Builds the list of live camera entries for the camera map and publishes it through a state flow.
 * getPandaLiveChannel zips two catalog flows: the current channel 200 programme from
 * fetchCh200EpgProgram, and the panda live-channel and channel-status pair from
 * fetchVirtualChannelEpgProgram. It then puts the channel 200 entry ahead of the panda entries.
 * Both helpers turn a failed request into null values so the zip still gets an element. When the
 * shared catalog instance is missing they return an empty flow, and nothing is published.
 */
package com.obmemex.nowtv.feature.cameramap

import androidx.lifecycle.viewModelScope
import com.obmemex.common.extension.TAG
import com.obmemex.common.extension.asFlow
import com.obmemex.common.model.NPXCatalogException
import com.obmemex.common.model.NPXCatalogResult
import com.obmemex.common.model.vo.LiveCameraVO
import com.obmemex.common.utils.EntityTransformUtils
import com.obmemex.common.utils.LiveEPGUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.BaseViewModel
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetEpgDetailsOutputModel
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetPandaChannelStatusOutputModel
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels.NPXGetPandaLiveChannelOutputModel
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

class CameraMapViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Starts as an Error wrapping a bare Exception, so observers see an error state until the
     * first successful collection.
     */
    private val _pandaLiveChannels: MutableStateFlow<NPXCatalogResult<List<LiveCameraVO>>> =
        MutableStateFlow(NPXCatalogResult.Error(Exception()))
    /**
     * Refers to the same MutableStateFlow instance, so writes through this property also change
     * the private state.
     */
    var pandaLiveChannels: MutableStateFlow<NPXCatalogResult<List<LiveCameraVO>>> = _pandaLiveChannels

    fun getPandaLiveChannel() {
        // Does nothing while lifecycleOwner is null; the catalog requests below are given this
        // owner.
        lifecycleOwner?.let {
            // zip pairs the first emission of each flow and stops when either flow ends.
            // flowOn(IO) is applied after zip, so both catalog flows and the combining lambda run
            // on the IO dispatcher.
            viewModelScope.launch {
                // Channel 200's current programme first, followed by the panda camera channels
                fetchCh200EpgProgram()
                    .zip(fetchVirtualChannelEpgProgram()) { ch200Program, (pandaLiveChannel, pandaChannelStatus) ->
                        val ch200ProgramName = pandaLiveChannel?.let {
                            // The channel 200 name comes from the panda live-channel output, not
                            // from the EPG details; when that output is null the name is null.
                            with(LiveEPGUtils) { it.findChannelName("200") }
                        }
                        val listOfPandaVO = EntityTransformUtils.transformPandaChannelStatus(
                            pandaLiveChannel, pandaChannelStatus
                        )
                        // listOfNotNull drops a missing channel 200 programme, leaving only the
                        // panda entries. With a programme and three panda entries, the result has
                        // four items with channel 200 first.
                        val cmChannelView: List<LiveCameraVO> =
                            listOfNotNull(ch200Program?.copy(channelName = ch200ProgramName))
                        cmChannelView + listOfPandaVO
                    }.flowOn(Dispatchers.IO)
                    .catch {
                        // An exception reaching this point replaces the state with Error; catalog
                        // exceptions are also logged with their error code.
                        _pandaLiveChannels.value = NPXCatalogResult.Error(it)
                        if (it is NPXCatalogException) {
                            PccwLogger.w(
                                this@CameraMapViewModel.TAG,
                                "#getPandaLiveChannel() something went wrong. errorCode: " + it.errorCode
                            )
                        } else {
                            PccwLogger.w(
                                this@CameraMapViewModel.TAG, "#getPandaLiveChannel() something went wrong: $it"
                            )
                        }
                    }.collect {
                        PccwLogger.dd(
                            this@CameraMapViewModel.TAG, "#getPandaLiveChannel() collect, Get total of records: ${it.size}"
                        )
                        _pandaLiveChannels.value = NPXCatalogResult.Success(it)
                    }
            }
        }
    }


    private fun fetchCh200EpgProgram(): Flow<LiveCameraVO?> {
        // EPG details of channel 200
        val epgDetailsFlow: Flow<NPXCatalogResult<NPXGetEpgDetailsOutputModel?>>? =
            NPXCatalog.getSharedInstance()?.asFlow {
                // The request is given the callback passed in by asFlow as its last argument.
                getEpgDetails(
                    lifecycleOwner,
                    listOf("200"),
                    -1,
                    1,
                    it
                )
            }
        return if (epgDetailsFlow != null) {
            epgDetailsFlow.map {
                // A failed result or a null output becomes a null element rather than an error.
                val output = it.getOrNull() as NPXGetEpgDetailsOutputModel?
                output?.let {
                    with(LiveEPGUtils) { output.findCurrentEPGProgram().transformToLiveCameraVO("200") }
                }
            }.catch {
                PccwLogger.w(this@CameraMapViewModel.TAG, "#fetchCh200EpgProgram() something went error.  $it")
                // Emitting null after a failure keeps the zip in getPandaLiveChannel going, so
                // panda cameras can still be shown without channel 200.
                emit(null)
            }
        } else {
            PccwLogger.e(TAG, "#fetchCh200EpgProgram() NPXCatalog is null")
            // An empty flow makes the outer zip finish without emitting, so the state keeps its
            // previous value.
            emptyFlow()
        }
    }

    private fun fetchVirtualChannelEpgProgram(): Flow<Pair<NPXGetPandaLiveChannelOutputModel?, NPXGetPandaChannelStatusOutputModel?>> {
        val sharedInstance = NPXCatalog.getSharedInstance()
        return if (sharedInstance != null) {
            // The live-channel request and the status request are zipped so that each pair holds
            // one result from each.
            sharedInstance.asFlow { getPandaLiveChannel(lifecycleOwner, it) }.zip(
                sharedInstance.asFlow { getPandaChannelStatus(lifecycleOwner, it) }) { pandaChannelFlow, pandaStatusFlow ->
                when {
                    // Values pass on only when both results succeed. Otherwise the failing
                    // result's exception is thrown, and when both fail the live-channel exception
                    // is thrown.
                    pandaChannelFlow.isSuccess() && pandaStatusFlow.isSuccess() -> pandaChannelFlow.getOrNull() to pandaStatusFlow.getOrNull()
                    pandaChannelFlow.isSuccess() -> {
                        PccwLogger.dd(
                            TAG, "#fetchVirtualChannelEpgProgram() pandaStatusFlow failure"
                        )
                        throw pandaStatusFlow.exception()
                    }

                    pandaStatusFlow.isSuccess() -> {
                        PccwLogger.dd(
                            TAG, "#fetchVirtualChannelEpgProgram() pandaChannelFlow failure"
                        )
                        throw pandaChannelFlow.exception()
                    }

                    else -> throw pandaChannelFlow.exception()
                }
            }.catch {
                PccwLogger.w(
                    this@CameraMapViewModel.TAG, "#fetchVirtualChannelEpgProgram() something went wrong. error: $it"
                )
                // A failure in either request becomes a pair of nulls, so the downstream flow gets
                // no panda data instead of an error.
                emit(null to null)
            }

        } else {
            PccwLogger.e(TAG, "#fetchVirtualChannelEpgProgram() NPXCatalog is null")
            // As with channel 200, an empty flow means getPandaLiveChannel publishes nothing.
            emptyFlow()
        }
    }
}
