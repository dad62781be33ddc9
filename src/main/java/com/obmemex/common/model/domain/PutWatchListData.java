/*
 * The caller builds this object field by field, and fastjson writes it under the listed keys. The
 * reference fields start null and are left out of the JSON unless set, while the two dates are
 * primitives and are always written.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of a PutWatchListRequest: the item to add and where it came from.
 */
public class PutWatchListData {
    @JSONField(name = "itemId")
    private String itemId;
    @JSONField(name = "itemType")
    private String itemType;
    @JSONField(name = "addDate")
    private long addDate;
    /**
     * An int, unlike addDate's long, so it holds at most 2147483647; a larger value cannot be set
     * without narrowing, and an unset one is sent as 0.
     */
    @JSONField(name = "lastViewDate")
    private int lastViewDate;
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

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public int getLastViewDate() {
        return lastViewDate;
    }

    public void setLastViewDate(int lastViewDate) {
        this.lastViewDate = lastViewDate;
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
