/*
 * Holds one row of a channel subscription overview and orders rows by channel id, read as a number
 * rather than as text.
 */
package com.obmemex.business_module_setting.model.data;

public class SubscriptionOverViewChannelItem  implements Comparable<SubscriptionOverViewChannelItem>{
    public boolean isHead;
    public boolean isFavorite;
    public String channelId;
    public String channelName;
    public String status;
    public String channelEligible;
    public String termPlanEndDate;
    public String campaignDesc;
    public int campaignDescId;

    @Override
    public int compareTo(SubscriptionOverViewChannelItem o) {
        int channelIdInt1 = Integer.parseInt(channelId);
        int channelIdInt2 = Integer.parseInt(o.channelId);
        int gapIntValue = channelIdInt1 - channelIdInt2;
        if (gapIntValue > 0) {
            return 1;
        } else if (gapIntValue < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
