/*
 * Carries one item reference, an id and a type, both as JSON through fastjson and between Android
 * components as a Parcelable. writeToParcel writes itemId and then itemType, and the Parcel
 * constructor reads them back in that same order, so adding or reordering a field on one side
 * without the other would put values into the wrong fields.
 */
package com.obmemex.common.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class GetU3ItemCaptionData implements Parcelable {

    @JSONField(name = "itemId")
    private String itemId;
    @JSONField(name = "itemType")
    private String itemType;

    public GetU3ItemCaptionData() {
    }

    protected GetU3ItemCaptionData(Parcel in) {
        itemId = in.readString();
        itemType = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel; newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Creator<GetU3ItemCaptionData> CREATOR = new Creator<GetU3ItemCaptionData>() {
        @Override
        public GetU3ItemCaptionData createFromParcel(Parcel in) {
            return new GetU3ItemCaptionData(in);
        }

        @Override
        public GetU3ItemCaptionData[] newArray(int size) {
            return new GetU3ItemCaptionData[size];
        }
    };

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(itemType);
    }


    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
