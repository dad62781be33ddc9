/*
 * Keeps a live TV rail flag, U3 history flags and cached caption request data. The rail flag and
 * the caption data persist in MMKV. The U3 history flags are plain static fields that start again
 * from their initial values in each new process. Caption data is stored as JSON of a
 * GetU3ItemCaptionRequest that wraps the list.
 */
package com.obmemex.common.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionRequest;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;

import java.util.List;

public class StorageUtil {
    private static final String KEY_IS_NEED_CALL_U3HISTORY = "key_is_need_call_u3history";
    private static final String KEY_DISPLAY_LIVE_TV_RAIL = "key_display_live_tv_rail";
    private static final String KEY_ITEM_CAPTION_REQUEST_DATA = "key_item_caption_request_data";
    public static boolean isGetChannelListApiCalling = false;

    /**
     * Starts as true, so history calls stay on until they are switched off; the reset flag below
     * starts as false.
     */
    public static boolean isCallU3History = true;
    public static boolean isNeedResetU3History = false;

    private StorageUtil() {
        throw new AssertionError();
    }

    /**
     * whether the live tv rail needs to be displayed.
     * @return need to display or not
     */
    public static boolean getNeedToDisplayLiveTvRail() {
        // Read from MMKV on every call, so a value saved by setNeedToDisplayLiveTvRail survives an
        // app restart.
        return MmkvManager.Companion.getBooleanFromPrefs(KEY_DISPLAY_LIVE_TV_RAIL);
    }

    public static void setNeedToDisplayLiveTvRail(boolean displayLiveTvRail) {
        PccwLogger.d("NowOTT-LiveTvRail", "--- StorageUtil:setNeedToDisplayLiveTvRail() --- value: " + displayLiveTvRail, new Object[0]);
        MmkvManager.Companion.saveBooleanToPrefs(KEY_DISPLAY_LIVE_TV_RAIL, displayLiveTvRail);
    }

    public static void setIsCallU3History(boolean isCallU3History) {
        PccwLogger.d("NowOTT-LiveTvRail", "--- StorageUtil:setNeedToDisplayLiveTvRail() --- value: " + isCallU3History, new Object[0]);
        StorageUtil.isCallU3History = isCallU3History;
    }

    public static boolean getIsCallU3History() {
        return isCallU3History;
    }

    public static void setIsNeedResetU3History(boolean isNeedResetU3History) {
        StorageUtil.isNeedResetU3History = isNeedResetU3History;
    }

    public static boolean getIsNeedResetU3History() {
        return isNeedResetU3History;
    }

    public static List<GetU3ItemCaptionData> getItemCaptionRequestData() {
        // Returns null when nothing is stored, when the string is empty, or when the stored
        // wrapper has no data list, so callers see null rather than an empty list.
        String jsonStr = MmkvManager.Companion.getValueFromPrefs(KEY_ITEM_CAPTION_REQUEST_DATA);
        if (!TextUtils.isEmpty(jsonStr)) {
            GetU3ItemCaptionRequest request = JSON.parseObject(jsonStr, GetU3ItemCaptionRequest.class);
            if (request.getData() != null) {
                return request.getData();
            }
        }
        return null;
    }

    public static void setItemCaptionRequestData(List<GetU3ItemCaptionData> datas) {
        // The list is wrapped before serialization so the stored JSON matches the shape the getter
        // parses; a null list comes back from the getter as null.
        GetU3ItemCaptionRequest request = new GetU3ItemCaptionRequest();
        request.setData(datas);
        String jsonStr = JSON.toJSONString(request);
        MmkvManager.Companion.saveValueToPrefs(KEY_ITEM_CAPTION_REQUEST_DATA, jsonStr);
    }
}
