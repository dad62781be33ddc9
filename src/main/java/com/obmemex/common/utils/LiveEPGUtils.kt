/*
 * Reads EPG data, either as EPGDetailResponse JSON parsed by fastjson or as NPX catalog models,
 * and only looks at the programs of the first epgDetail entry. The current program is the first
 * one whose start and end bracket System.currentTimeMillis(), so those fields must be epoch
 * milliseconds. Other helpers turn a program into a LiveCameraVO with a "start - end" label and
 * look up a channel title by id, and nothing is kept between calls.
 */
package com.obmemex.common.utils

import com.alibaba.fastjson.JSON
import com.obmemex.common.model.domain.EPGDetailResponse
import com.obmemex.common.model.vo.LiveCameraVO
import com.obmemex.librarybase.utils.PCCWDateUtils
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels

object LiveEPGUtils {

    @JvmStatic
    fun collectVimProgramId(epgProgramJson: String?): List<String> {
        val epgProgram: EPGDetailResponse? = JSON.parseObject(epgProgramJson, EPGDetailResponse::class.java)
        // A null response or programs list gives an empty list, but an empty epgDetail list makes
        // first() throw.
        return epgProgram?.epgDetail?.first()?.programs?.mapNotNull {
            it.vimProgramId.toString()
        } ?: emptyList()
    }

    @JvmStatic
    fun findCurrentEPGProgram(epgDetailResponseJson: String): EPGDetailResponse.ProgramsDTO? {
        val epgDetailResponse = JSON.parseObject(epgDetailResponseJson, EPGDetailResponse::class.java)
        // Both bounds are inclusive: if one program ends at 2000 and the next starts at 2000, now
        // = 2000 picks the earlier one in list order.
        return epgDetailResponse?.epgDetail?.firstOrNull()?.programs?.find {
            val startTime = it.start
            val endTime = it.end
            // currentTime should between start and end
            val currentTime = System.currentTimeMillis()
            startTime <= currentTime && currentTime <= endTime
        }
    }

    @JvmStatic
    fun DataModels.NPXGetEpgDetailsOutputModel.findCurrentEPGProgram(): DataModels.NPXGetLiveProgramsProgramModel? {
        return this.epgDetail?.first()?.programs?.find {
            val startTime = it.start
            val endTime = it.end
            // currentTime should between start and end
            val currentTime = System.currentTimeMillis()
            startTime <= currentTime && currentTime <= endTime
        }
    }

    @JvmStatic
    fun DataModels.NPXGetLiveProgramsProgramModel?.transformToLiveCameraVO(
        channelId: String
    ): LiveCameraVO? {
        return this?.run {
            val startTime = PCCWDateUtils.getTimeInHMA(start)
            val endTime = PCCWDateUtils.getTimeInHMA(end)
            LiveCameraVO(
                channelId,
                "",
                name,
                false,
                true,
                "$startTime - $endTime",
                ""
            )
        }
    }

    @JvmStatic
    fun DataModels.NPXGetPandaLiveChannelOutputModel?.findChannelName(channelId: String): String {
        // Returns an empty string when no channel matches the id or any level is null.
        return this?.data?.firstOrNull()?.list?.find {
            channelId == it.id
        }?.title.orEmpty()
    }
}
