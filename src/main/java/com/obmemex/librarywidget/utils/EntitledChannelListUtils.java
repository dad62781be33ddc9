/*
 * Keeps the entitled channel list as one JSON string in MMKV and answers channel questions from
 * it. Most readers go through getLocalChannelList, which parses the stored string on every call,
 * and then build maps or lists keyed by IDs normalised with LiveChannelUtils.completeChannelId(3,
 * ...). The only writer is setLocalChannelListResponse; updateLocalChannelSub reads the string,
 * edits it and writes it back. The remaining helpers work on lists the caller passes in: they swap
 * in special channels, filter by the MCA prefix and check whether a channel can be played or
 * tuned.
 */
package com.obmemex.librarywidget.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.mediaplayer.LiveChannelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class EntitledChannelListUtils {

    private static final String TAG = "EntitledChannelListUtils";
    /**
     * MCA prefix that marks a DTT channel, checked with a case-sensitive startsWith in
     * isDttChannel.
     */
    public static final String PREFIX_DTT = "dtmb://";
    /**
     * Declared next to the DTT prefix, but no code shown here reads it.
     */
    public static final String PREFIX_MULTICAST = "udp://";

    private EntitledChannelListUtils() {
        // Throws even through reflection, so the class works only through its static methods.
        throw new AssertionError();
    }

    /**
     * Replace special channels (096 and 099) in list with the ones from the map,
     * or append them when they are not in the list yet.
     *
     * @param list channel list to update
     * @param map  replacement channels keyed by channel ID
     */
    public static void replaceSpecialChannelsInList(List<EntitledChannelListResponse.ChannelItem> list, Map<String, EntitledChannelListResponse.ChannelItem> map) {
        PccwLogger.d(TAG, "--- replaceSpecialChannelsInList ---");

        // A null or empty map leaves the list untouched. A null list throws inside the try and is
        // only logged.
        if (null != map && !map.isEmpty()) {
            try {
                // Index -1 means the channel was not found and later selects the append branch.
                // Both "096" and "96" count as the same channel.
                int index096 = -1;
                int index099 = -1;
                boolean contains096 = false;
                boolean contains099 = false;

                EntitledChannelListResponse.ChannelItem specialItem;
                for (int i = 0; i < list.size(); i++) {
                    specialItem = list.get(i);

                    if ("096".equals(specialItem.getId()) || "96".equals(specialItem.getId())) {
                        // getServiceType() is dereferenced just for logging, so a null service
                        // type throws here and the catch skips all remaining replacement work.
                        PccwLogger.d(TAG, "MCA of item 096: " + specialItem.getServiceType().getMca() + ", index: " + i + ", backup iptv mca: " + specialItem.getIptvMca());
                        index096 = i;
                        contains096 = true;
                    }

                    if ("099".equals(specialItem.getId()) || "99".equals(specialItem.getId())) {
                        PccwLogger.d(TAG, "MCA of item 099: " + specialItem.getServiceType().getMca() + ", index: " + i + ", backup iptv mca: " + specialItem.getIptvMca());
                        index099 = i;
                        contains099 = true;
                    }

                    // Stops scanning once both are found. If an ID appears twice, the later copy
                    // is the one remembered only when the other special channel is still missing.
                    if (contains096 && contains099) {
                        break;
                    }
                }

                // Replace channel 096
                String key096 = "";
                // The zero-padded key wins when the map holds both forms, e.g. keys "096" and "96"
                // give key096 = "096".
                if (map.containsKey("096")) {
                    key096 = "096";
                } else if (map.containsKey("96")) {
                    key096 = "96";
                }
                // Empty key means the map has no replacement for 096, so the list keeps whatever
                // 096 entry it already had.
                if (!TextUtils.isEmpty(key096)) {
                    specialItem = map.get(key096);
                    if (null != specialItem) {
                        PccwLogger.d(TAG, "MCA of new item 096: " + specialItem.getServiceType().getMca() + ", backup IPTV MCA: " + specialItem.getIptvMca());

                        if (index096 >= 0) {
                            PccwLogger.d(TAG, "Backup IPTV MCA of 096: " + specialItem.getIptvMca());
                            // Replaces in place so the channel keeps its position. This and the
                            // add below need a mutable list, or the resulting
                            // UnsupportedOperationException is caught and logged.
                            list.set(index096, specialItem);
                        } else {
                            PccwLogger.d(TAG, "Add 096 to entitled channel list...");
                            // Appended at the end. When both specials are missing, 096 is added
                            // before 099 because this block runs first.
                            list.add(specialItem);
                        }
                        PccwLogger.d(TAG, "Current channel 096: " + specialItem);
                    }
                }

                // Replace channel 099
                String key099 = "";
                // Same key choice as for 096: "099" is preferred over "99".
                if (map.containsKey("099")) {
                    key099 = "099";
                } else if (map.containsKey("99")) {
                    key099 = "99";
                }
                if (!TextUtils.isEmpty(key099)) {
                    specialItem = map.get(key099);
                    if (null != specialItem) {
                        PccwLogger.d(TAG, "MCA of new item 099: " + specialItem.getServiceType().getMca() + ", backup IPTV MCA: " + specialItem.getIptvMca());

                        if (index099 >= 0) {
                            PccwLogger.d(TAG, "Backup IPTV MCA of 099: " + specialItem.getIptvMca());
                            list.set(index099, specialItem);
                        } else {
                            PccwLogger.d(TAG, "Add 099 to entitled channel list...");
                            list.add(specialItem);
                        }
                        PccwLogger.d(TAG, "Current channel 099: " + specialItem);
                    }
                }

            } catch (Exception e) {
                PccwLogger.e(TAG, e.getMessage(), e);
            }

        }
    }

    /**
     * Check if the channel can be played in app
     *
     * @param channelId       channel ID
     * @param channelAppMap   mapping table of channel ID and isApp
     * @return TRUE if the channel is a virtual channel or is marked as playable in app
     */
    public static boolean isChannelPlayableInApp(String channelId, Map<String, Boolean> channelAppMap) {
        // Any four-digit ID from 1000 to 9999 counts as virtual and is playable whatever the map
        // says.
        if (checkIfVirtualChannel(channelId)) {
            return true;
        }

        if (!TextUtils.isEmpty(channelId) && null != channelAppMap) {
            // Normalised before the lookup so the key has the same form as the keys built by
            // getChannelIdAndAppPlayableMap.
            channelId = LiveChannelUtils.completeChannelId(3, channelId);

            if (channelAppMap.containsKey(channelId)) {
                // A null value stored under the key counts as not playable.
                return Boolean.TRUE.equals(channelAppMap.get(channelId));
            }
        }

        return false;
    }

    private static boolean checkIfVirtualChannel(String channelId) {
        boolean bMatch = false;
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        // Matches exactly four digits with no leading zero: "1234" matches, while "0123", "123"
        // and "12345" do not.
        String pattern = "^[1-9][0-9]{3}$";
        Pattern compile = Pattern.compile(pattern);
        Matcher matcher = compile.matcher(channelId);
        if (matcher.find()) {
            bMatch = true;
        }
        return bMatch;
    }

    /**
     * Check if the channel can be tuned
     *
     * @param channelId Channel ID
     * @return TRUE if the channel can be tuned
     */
    public static boolean isChannelCanBeTuned(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }

        // Both the argument and each stored ID go through the same normalisation, so "96" and
        // "096" can compare equal if completeChannelId maps them to one form.
        String cId = LiveChannelUtils.completeChannelId(3, channelId);
        boolean isCanBeTuned = false;

        // A missing or empty local list leaves isCanBeTuned false.
        List<EntitledChannelListResponse.ChannelItem> channelItemList = getLocalChannelList();
        if (null != channelItemList && channelItemList.size() > 0) {
            for (EntitledChannelListResponse.ChannelItem channel : channelItemList) {
                if (cId.equals(LiveChannelUtils.completeChannelId(3, channel.getId()))) {
                    // A 4K channel needs a subscription; any other channel passes with either a
                    // subscription or preview permission.
                    if (channel.isIs4K()) { // Ignore checking isAblePreview() for 4K channel
                        isCanBeTuned = channel.isIsSub();
                    } else {
                        isCanBeTuned = channel.isIsSub() || channel.isAblePreview();
                    }
                    break;
                } else {
                    // Only the first channel of the list is checked; otherwise the channel is treated as tunable
                    isCanBeTuned = true;
                    break;

                }
            }
        }

        return isCanBeTuned;
    }

    /**
     * Builds a map from normalised channel ID to whether the app can play the channel;
     * isChannelPlayableInApp consumes this map. Returns an empty map when nothing is stored.
     */
    public static Map<String, Boolean> getChannelIdAndAppPlayableMap() {
        Map<String, Boolean> channelMap = new HashMap<>();

        List<EntitledChannelListResponse.ChannelItem> channelItemList = getLocalChannelList();
        if (null != channelItemList && channelItemList.size() > 0) {
            String channelId;

            for (EntitledChannelListResponse.ChannelItem channel : channelItemList) {
                channelId = LiveChannelUtils.completeChannelId(3, channel.getId());
                // Entries whose normalised ID is empty are still stored, with false, under that
                // empty key.
                if (!TextUtils.isEmpty(channelId) && channel.isApp()) {
                    channelMap.put(channelId, true);
                } else {
                    channelMap.put(channelId, false);
                }
            }
        }

        return channelMap;
    }

    /**
     * Same keys as getChannelIdAndAppPlayableMap, but only app-playable channels are stored, with
     * the whole item as the value. A later item with the same normalised ID overwrites an earlier
     * one.
     */
    public static Map<String, EntitledChannelListResponse.ChannelItem> getChannelIdAndAppPlayableItemMap() {
        Map<String, EntitledChannelListResponse.ChannelItem> channelMap = new HashMap<>();

        List<EntitledChannelListResponse.ChannelItem> channelItemList = getLocalChannelList();
        if (null != channelItemList && channelItemList.size() > 0) {
            String channelId;

            for (EntitledChannelListResponse.ChannelItem channel : channelItemList) {
                channelId = LiveChannelUtils.completeChannelId(3, channel.getId());
                if (!TextUtils.isEmpty(channelId)) {
                    if (channel.isApp()) {
                        channelMap.put(channelId, channel);
                    }
                }
            }
        }

        return channelMap;
    }

    /**
     * Keeps the stored order. The list is new and mutable, and empty when nothing is stored.
     */
    public static List<EntitledChannelListResponse.ChannelItem> getAppPlayableChannelList() {
        List<EntitledChannelListResponse.ChannelItem> appChannelList = new ArrayList<>();

        List<EntitledChannelListResponse.ChannelItem> channelItemList = getLocalChannelList();
        if (null != channelItemList && channelItemList.size() > 0) {
            for (EntitledChannelListResponse.ChannelItem channel : channelItemList) {
                if (channel.isApp()) {
                    appChannelList.add(channel);
                }
            }
        }

        return appChannelList;
    }

    /**
     * Returns normalised IDs of app-playable channels in stored order, without removing
     * duplicates.
     */
    public static List<String> getAppPlayableChannelIdList() {
        List<String> appChannelIdList = new ArrayList<>();

        List<EntitledChannelListResponse.ChannelItem> channelItemList = getLocalChannelList();
        if (null != channelItemList && channelItemList.size() > 0) {
            String channelId;
            for (EntitledChannelListResponse.ChannelItem channel : channelItemList) {
                channelId = LiveChannelUtils.completeChannelId(3, channel.getId());
                if (channel.isApp()) {
                    appChannelIdList.add(channelId);
                }
            }
        }

        return appChannelIdList;
    }

    /**
     * Returns null, never an empty list, when nothing is stored, parsing fails or the channel
     * array is empty, so callers must check for null.
     */
    public static List<EntitledChannelListResponse.ChannelItem> getLocalChannelList() {
        List<EntitledChannelListResponse.ChannelItem> channelItemList = null;

        EntitledChannelListResponse response = getLocalChannelListResponse();
        if (null != response) {
            channelItemList = response.getChannel();
            if (null != channelItemList && channelItemList.size() > 0) {
                Log.i(TAG, "Size of local channel list: " + channelItemList.size());
            } else {
                channelItemList = null;
            }
        }

        if (null == channelItemList) {
            Log.w(TAG, "Failed to fetch local channel list.");
        }

        return channelItemList;
    }

    /**
     * Reparses the stored JSON on every call with no cache, so callers that loop should fetch the
     * list once.
     */
    public static EntitledChannelListResponse getLocalChannelListResponse() {
        EntitledChannelListResponse response = null;

        try {
            String rawData = EntitledChannelListUtils.getLocalChannelListResponseRawData();
            // An empty string, which setLocalChannelListResponse writes for a null response,
            // counts as no data. Parse errors are caught and also give null.
            if (!TextUtils.isEmpty(rawData)) {
                response = JSON.parseObject(rawData, EntitledChannelListResponse.class);
                Log.i(TAG, "Local channel list response exists or not: " + (null != response));
                return response;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        Log.w(TAG, "Failed to fetch local channel list response.");

        return null;
    }

    public static String getLocalChannelListResponseRawData() {
        return MmkvManager.Companion.getValueFromPrefs("key_epg_channel_list");
    }

    /**
     * Overwrites the stored list completely. Every other method in this class reads what is saved
     * here.
     */
    public static void setLocalChannelListResponse(String responseRawData) {
        PccwLogger.json(TAG, responseRawData);
        MmkvManager.Companion.saveValueToPrefs("key_epg_channel_list", responseRawData);
    }

    public static void setLocalChannelListResponse(EntitledChannelListResponse response) {
        String responseRawData = "";
        if (null != response) {
            // A null response is stored as an empty string, which the readers then treat as no
            // list.
            responseRawData = JSON.toJSONString(response);
        }
        setLocalChannelListResponse(responseRawData);
    }

    public static boolean isDttChannel(String mca) {
        if (TextUtils.isEmpty(mca)) {
            return false;
        }

        return mca.startsWith(PREFIX_DTT);
    }

    /**
     * Filter channels by MCA type: keeps non-DTT channels when isRemotingMurata is true,
     * otherwise keeps DTT channels only. Channels without MCA are dropped.
     *
     * @param originChannelList channel list to filter
     * @param isRemotingMurata  TRUE to remove DTT channels
     * @return filtered channel list, never null
     */
    public static List<EntitledChannelListResponse.ChannelItem> removeChannel(List<EntitledChannelListResponse.ChannelItem> originChannelList, boolean isRemotingMurata) {
        List<EntitledChannelListResponse.ChannelItem> resultList;
        if (null != originChannelList && originChannelList.size() > 0) {
            resultList = originChannelList.stream().filter(channel -> {
                if (channel.getServiceType() != null && !TextUtils.isEmpty(channel.getServiceType().getMca())) {
                    String mca = channel.getServiceType().getMca();

                    if (isRemotingMurata) {
                        return !EntitledChannelListUtils.isDttChannel(mca);
                    } else {
                        return EntitledChannelListUtils.isDttChannel(mca);
                    }
                }

                return false;
            }).collect(Collectors.toList());
        } else {
            resultList = new ArrayList<>();
        }

        return resultList;
    }

    /**
     * Marks each stored channel whose raw ID equals one in channelIdList as subscribed, then saves
     * the whole response again. IDs are compared without normalisation, so "96" does not match a
     * stored "096".
     */
    public static void updateLocalChannelSub(List<String> channelIdList) {
        String rawData = EntitledChannelListUtils.getLocalChannelListResponseRawData();
        try {
            // Parsing failures, and a null channelIdList, end in the catch block, and storage is
            // left unchanged.
            EntitledChannelListResponse response = JSON.parseObject(rawData, EntitledChannelListResponse.class);
            if (null != response) {
                List<EntitledChannelListResponse.ChannelItem> channelItemList = response.getChannel();
                if (null != channelItemList && !channelItemList.isEmpty()) {
                    for (EntitledChannelListResponse.ChannelItem channelItem : channelItemList) {
                        for (String channelId : channelIdList) {
                            if (channelId.equals(channelItem.getId())) {
                                channelItem.setSub(true);
                                break;
                            }
                        }
                    }
                }
                // Writes back even when no channel matched, which re-serialises the stored JSON.
                setLocalChannelListResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getAllChannelsSize() {
        // Counts only app-playable channels, not every stored channel, and rereads storage on each
        // call.
        return EntitledChannelListUtils.getAppPlayableChannelList().size();
    }
}
