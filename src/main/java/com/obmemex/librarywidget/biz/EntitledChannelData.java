/*
 * Builds the channel list used locally by merging IPTV channels from a server response with DTT
 * channels stored on the device, then saves the result as JSON through EntitledChannelListUtils.
 * The IPTV list is trimmed and its special channels cached first. If the user has tuned DTT, the
 * DTT channels are then read through the injected mDtt, minus those an IPTV channel with an MCA
 * service type replaces. Finally the IPTV channels are appended, duplicates removed and special
 * channels replaced.
 */
package com.obmemex.librarywidget.biz;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse.ChannelItem;
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.utils.DttTuningUtils;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class EntitledChannelData {

    private static final String TAG = "EntitledChannelData";

    /**
     * Package-private so the members injector can assign it. It is used only when
     * DttTuningUtils.hasUserTuned() is true.
     */
    @Inject
    IDigitalTerrestrialTelevision mDtt;

    @Inject
    public EntitledChannelData() {
    }

    /**
     * Returns the list held by the new response object, which is set only when a DTT or IPTV
     * branch runs. The JSON is saved on every call, even with no channels.
     */
    public List<ChannelItem> syncLocalChannelList(Context context, EntitledChannelListResponse channelListResponse) {
        PccwLogger.d(TAG, "--- syncLocalChannelList ---");

        EntitledChannelListResponse localChannelListResponse = new EntitledChannelListResponse();

        List<ChannelItem> mIptvChannelList = null;

        // A null or empty response leaves mIptvChannelList null, which skips the DTT filtering and
        // the IPTV merge below.
        if (channelListResponse != null && channelListResponse.getChannel() != null && channelListResponse.getChannel().size() > 0) {
            mIptvChannelList = channelListResponse.getChannel();
            // The special-channel cache is filled from the list after removeChannel, not from the
            // raw response.
            mIptvChannelList = EntitledChannelListUtils.removeChannel(mIptvChannelList, true);
            SpecialChannelsHandler.INSTANCE.cacheIptvVersionOfSpecialChannels(mIptvChannelList);
        }

        if (DttTuningUtils.hasUserTuned()) {
            List<ChannelItem> dttChannelList = mDtt.convertChannels2ItemList(mDtt.getChannelsSync(context));

            PccwLogger.d(TAG, "Channels size in DTT db: " + dttChannelList.size());

            // An empty DTT database leaves the response's channel list unset at this point.
            if (dttChannelList.size() > 0) {
                // filter out DTT channel if IPTV channel is available
                if (mIptvChannelList != null && mIptvChannelList.size() > 0) {
                    // A separate local is needed because the lambda can only capture effectively
                    // final variables, and mIptvChannelList is reassigned above.
                    List<ChannelItem> handlingChannelList = mIptvChannelList;
                    // DTT channels are sorted by id. A channel is dropped when an IPTV channel
                    // with the same id has a non-empty MCA service type; otherwise the DTT version
                    // is kept.
                    localChannelListResponse.setChannel(dttChannelList.stream()
                            .sorted(Comparator.comparing(channel -> channel.getId()))
                            .filter(channel -> {

                                for (ChannelItem channelItem : handlingChannelList) {
                                    if (channel.getId().equals(channelItem.getId())) {
                                        if (channelItem.getServiceType() != null && !TextUtils.isEmpty(channelItem.getServiceType().getMca())) {
                                            return false;
                                        }
                                    }
                                }

                                return true;
                            })
                            .collect(Collectors.toList()));
                } else {
                    localChannelListResponse.setChannel(dttChannelList);
                }
            }
        }

        if (mIptvChannelList != null && mIptvChannelList.size() > 0) {
            PccwLogger.d(TAG, "IPTV channels size: " + mIptvChannelList.size());

            // The DTT entries come first and the IPTV entries are appended after them. If the DTT
            // list was stored directly, this appends into the list mDtt returned.
            List<ChannelItem> handlingChannelList = localChannelListResponse.getChannel();

            if (handlingChannelList == null || handlingChannelList != null && handlingChannelList.size() <= 0) {
                handlingChannelList = new ArrayList<>();
            }

            handlingChannelList.addAll(mIptvChannelList);
            PccwLogger.d(TAG, "Handling channels size before distinct: " + handlingChannelList.size());

            // Removes duplicates as judged by ChannelItem.equals and keeps the first occurrence,
            // so a DTT entry equal to an IPTV one wins its position.
            handlingChannelList = handlingChannelList.stream().distinct().collect(Collectors.toList());

            PccwLogger.d(TAG, "Handling channels size before distinct: " + handlingChannelList.size());

            // Its return value is not used, so it acts on the merged list passed in, using the
            // special channels cached at the start.
            EntitledChannelListUtils.replaceSpecialChannelsInList(handlingChannelList, null);

            localChannelListResponse.setChannel(handlingChannelList);
        }

        List<ChannelItem> localChannelList = localChannelListResponse.getChannel();

        if (localChannelList != null) {
            PccwLogger.d(TAG, "Result channels size: " + localChannelList.size());
        }

        EntitledChannelListUtils.setLocalChannelListResponse(JSON.toJSONString(localChannelListResponse));
        return localChannelList;
    }
}
