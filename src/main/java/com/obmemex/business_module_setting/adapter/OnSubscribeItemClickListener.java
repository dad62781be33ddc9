/*
 * Callback that receives both the channel number and the channel id of a chosen item.
 */
package com.obmemex.business_module_setting.adapter;

public interface OnSubscribeItemClickListener {
    void onSubscribeItemClickListener(String channelNumber, String channelId);
}
