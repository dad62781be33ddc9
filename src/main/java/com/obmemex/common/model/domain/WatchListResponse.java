package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One watch-list entry as the app keeps it (keyed by item id in WatchListUtils), and as the
 * add-to-watchlist replies list it under "added".
 */
public class WatchListResponse {
    @JSONField(name = "itemId")
    private String itemId;
    @JSONField(name = "itemType")
    private String itemType;
    @JSONField(name = "cid")
    private String cid;
    @JSONField(name = "sid")
    private String sid;
    @JSONField(name = "imagePath")
    private String imagePath;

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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
