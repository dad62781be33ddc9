/*
 * Plain mutable holder of seven public fields: string ids, an item type, an image path and two
 * long date values.
 */
package com.obmemex.common.mvvm.models;

public class WatchItem {

    public String cid;
    public String itemId;
    public String itemType;
    public String sid;
    public long addDate;
    public String imagePath;
    public long lastAddDate;

}
