package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of a RemoveWatchListRequest: the item to take off the watch list.
 */
public class RemoveWatchListData {
    @JSONField(name = "itemId")
    private String itemId;
    @JSONField(name = "itemType")
    private String itemType;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
