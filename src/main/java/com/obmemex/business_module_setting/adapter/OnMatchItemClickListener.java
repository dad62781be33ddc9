/*
 * Callback that receives the channel id of a chosen match item.
 */
package com.obmemex.business_module_setting.adapter;

public interface OnMatchItemClickListener {
    void onMatchItemClickListener(String channelId);
}
