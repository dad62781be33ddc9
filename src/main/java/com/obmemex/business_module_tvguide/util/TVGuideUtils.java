/*
 * Maps program data into EPGProgramVO objects for display and classifies channel ids.
 * convertProgramsDTO2ProgramVO copies a program record and picks English or other-language text
 * from the current language setting. convertProgramGuideSchedule2ProgramVO keeps only the channel
 * and time span of a guide schedule slot and blanks the rest. Both build the channel image address
 * the same way, and isDTTChannel splits channels at a numeric threshold.
 */
package com.obmemex.business_module_tvguide.util;

import com.dratarel.androidtvprogramguide.entity.ProgramGuideSchedule;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.vo.EPGProgramVO;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.utils.EPGUtil;

public class TVGuideUtils {

    /**
     * Numeric ids are turned into strings with String.valueOf, so a program id of 5021 is stored
     * as "5021".
     */
    public static EPGProgramVO convertProgramsDTO2ProgramVO(String urlPortrain, EPGProgramDetailResponse.EpgProgramDTO item) {
        EPGProgramVO mEPGProgramVO = new EPGProgramVO();
        mEPGProgramVO.setNodeId(String.valueOf(item.getProgramId()));
        // The channel id is appended to a fixed path under urlPortrain, so a channel id of 101
        // gives an address ending in "color/ch101"; the en_us segment stays fixed whatever the
        // current language is.
        mEPGProgramVO.setChannelImg(urlPortrain + "shares/channelPreview/img/en_us/color/ch" + item.getChannelId());
        mEPGProgramVO.setActualStartTime(item.getActualStartTime());
        mEPGProgramVO.setEndTime(item.getEndTime());
        mEPGProgramVO.setHasOtherTime(item.getHasOtherTime());
        mEPGProgramVO.setVodNodeId(item.getVodNodeId());
        mEPGProgramVO.setVodProductId(item.getVodProductId());
        mEPGProgramVO.setCid(item.getCid());
        mEPGProgramVO.setSid(item.getSid());
        mEPGProgramVO.setImageUrl(item.getPortraitImage());
        mEPGProgramVO.setItemType("epg");
        mEPGProgramVO.setChannelId(String.valueOf(item.getChannelId()));
        mEPGProgramVO.setType(item.getGenre());
        mEPGProgramVO.setIsNpvrProg(item.getIsNpvrProg());
        mEPGProgramVO.setHasOnList(item.isHasOnList());
        // Only an exact "en_us" match selects the Eng getters; any other value, null included,
        // falls to the Chi getters for description and channel name. Title and subtitle come from
        // EPGUtil and are not switched here.
        boolean isDefaultEn = "en_us".equals(CommonConstant.getCurrentLanguage());
        mEPGProgramVO.setTitle(EPGUtil.getEPGProgramTitle(item));
        mEPGProgramVO.setSubtitle(EPGUtil.getEPGProgramSubTitle(item));
        mEPGProgramVO.setDesc(isDefaultEn ? item.getEngSynopsis() : item.getChiSynopsis());
        mEPGProgramVO.setChannelName(isDefaultEn ? item.getChannelEngName() : item.getChannelChiName());
        return mEPGProgramVO;
    }

    /**
     * Only the channel id and the start and end millis come from the slot. The node, VOD, image,
     * type, title and name fields are set to empty strings and HasOtherTime to false, so code that
     * reads them sees empty values rather than null.
     */
    public static EPGProgramVO convertProgramGuideSchedule2ProgramVO(String urlPortrain, ProgramGuideSchedule<EPGDetailResponse.ProgramsDTO> item) {
        EPGProgramVO mEPGProgramVO = new EPGProgramVO();
        mEPGProgramVO.setNodeId("");
        mEPGProgramVO.setChannelImg(urlPortrain + "shares/channelPreview/img/en_us/color/ch" + item.getChannelId());
        mEPGProgramVO.setActualStartTime(item.getStartsAtMillis());
        mEPGProgramVO.setEndTime(item.getEndsAtMillis());
        mEPGProgramVO.setVodNodeId("");
        mEPGProgramVO.setVodProductId("");
        mEPGProgramVO.setCid("");
        mEPGProgramVO.setSid("");
        mEPGProgramVO.setImageUrl("");
        mEPGProgramVO.setHasOtherTime(false);
        mEPGProgramVO.setItemType("epg");
        mEPGProgramVO.setChannelId(item.getChannelId());
        mEPGProgramVO.setType("");
        mEPGProgramVO.setIsNpvrProg("");
        boolean isDefaultEn = "en_us".equals(CommonConstant.getCurrentLanguage());
        mEPGProgramVO.setTitle("");
        mEPGProgramVO.setSubtitle("");
        mEPGProgramVO.setDesc("");
        mEPGProgramVO.setChannelName("");
        return mEPGProgramVO;
    }

    /**
     * Parses the id and defers to the int overload. Any exception from parsing, for example on
     * null, an empty string or "12a", is printed and the result is false. So "12" gives true and
     * "abc" gives false.
     */
    public static boolean isDTTChannel(String channelId) {
        try {
            return isDTTChannel(Integer.parseInt(channelId));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True for every id below 96, so 95 counts as DTT and 96 does not; negative ids also return
     * true.
     */
    public static boolean isDTTChannel(int channelId) {
        return (channelId < 96);
    }
}
