/*
 * Static helpers for channel playback. One decides whether a channel sample should be played as a
 * DTT channel. The other fetches the current program for a channel number from the DTT interface
 * and returns a new EpgProgramDTO holding selected fields. The class cannot be instantiated.
 */
package com.obmemex.business_module_landing.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;

public class MediaChannelUtils {

    private static final String TAG = "MediaChannelUtils";

    private MediaChannelUtils() {
        // Throwing here means that even an instance created through reflection fails.
        throw new AssertionError();
    }

    /**
     * Play as a DTT Channel
     * Check if the channel is DTT channel, and it is not 96/99 channel
     *
     * @param currentChannel channel item
     * @return yes or no
     */
    public static boolean playAsDttChannel(Sample currentChannel) {
        if (currentChannel instanceof Sample.UriSample) {
            Sample.UriSample mUriSample = (Sample.UriSample) currentChannel;
            // Both the plain and zero-padded forms of 99 and 96 are excluded, so "99" and "099"
            // both return false. Otherwise the URI must be non-null, have non-empty text, and be
            // classed as DTT by EntitledChannelListUtils. Any Sample that is not a UriSample
            // returns false.
            return !"99".equals(currentChannel.channelId) && !"099".equals(currentChannel.channelId) &&
                    !"96".equals(currentChannel.channelId) && !"096".equals(currentChannel.channelId) &&
                    mUriSample.uri != null && !TextUtils.isEmpty(mUriSample.uri.toString()) && EntitledChannelListUtils.isDttChannel(mUriSample.uri.toString());
        } else {
            return false;
        }
    }

    public static EPGProgramDetailResponse.EpgProgramDTO getDttProgramDTO(Context context, IDigitalTerrestrialTelevision dtt, String channelNum) {
        EPGProgramDetailResponse.EpgProgramDTO resultEpgProgramDTO = dtt.getProgramByChannelId(context, channelNum);

        if (resultEpgProgramDTO == null) {
            PccwLogger.d(TAG, "Result of EPG program DTO is null." ,new Object[]{});
            EPGProgramDetailResponse.EpgProgramDTO currentProgramDTO = new EPGProgramDetailResponse.EpgProgramDTO();
            // With no program found, the fallback holds only the channel id. Integer.parseInt
            // accepts "12" but throws NumberFormatException for "12A" or an empty string.
            currentProgramDTO.setChannelId(Integer.parseInt(channelNum));
            return currentProgramDTO;

        } else {
            PccwLogger.d(TAG, "Result of EPG program DTO: " + resultEpgProgramDTO.toString() ,new Object[]{});

            // A new object is returned instead of the DTT result, holding names, synopses, channel
            // id and times. The series names are filled from the program names: getProgName feeds
            // setAutoSeriesName, and getChiProgName feeds setChiSeriesName.
            EPGProgramDetailResponse.EpgProgramDTO currentProgramDTO = new EPGProgramDetailResponse.EpgProgramDTO();

            currentProgramDTO.setProgName(resultEpgProgramDTO.getProgName());
            currentProgramDTO.setChiProgName(resultEpgProgramDTO.getChiProgName());
            currentProgramDTO.setEngProgName(resultEpgProgramDTO.getEngProgName());
            currentProgramDTO.setAutoSeriesName(resultEpgProgramDTO.getProgName());
            currentProgramDTO.setChiSeriesName(resultEpgProgramDTO.getChiProgName());
            currentProgramDTO.setEngSeriesName(resultEpgProgramDTO.getEngProgName());
            currentProgramDTO.setSynopsis(resultEpgProgramDTO.getSynopsis());
            currentProgramDTO.setChiSynopsis(resultEpgProgramDTO.getChiSynopsis());
            currentProgramDTO.setEngSynopsis(resultEpgProgramDTO.getEngSynopsis());

            currentProgramDTO.setChannelId(resultEpgProgramDTO.getChannelId());
            currentProgramDTO.setActualStartTime(resultEpgProgramDTO.getActualStartTime());
            currentProgramDTO.setEndTime(resultEpgProgramDTO.getEndTime());
            return currentProgramDTO;
        }
    }
}
