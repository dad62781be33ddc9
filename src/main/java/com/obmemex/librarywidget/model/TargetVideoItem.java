/*
 * Carries a response code and a list of VOD entity records; fastjson fills them through the
 * @JSONField names, and the class can also be written to a Parcel. writeToParcel writes the entity
 * list and then the response code, and the protected constructor, reached through CREATOR, reads
 * them back in that same order. Changing one order without the other would misread the parcel.
 */
package com.obmemex.librarywidget.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TargetVideoItem implements Parcelable {
    @JSONField(name = "responseCode")
    String responseCode;
    @JSONField(name = "entity")
    List<GetVodURlResponse.ResultDTO.EntityDTO> entity;


    protected TargetVideoItem(Parcel in) {
        // Needs EntityDTO.CREATOR, so EntityDTO must be Parcelable; a null list written by
        // writeTypedList comes back as null.
        entity = in.createTypedArrayList(GetVodURlResponse.ResultDTO.EntityDTO.CREATOR);
        responseCode = in.readString();
    }

    public static final Creator<TargetVideoItem> CREATOR = new Creator<TargetVideoItem>() {
        @Override
        public TargetVideoItem createFromParcel(Parcel in) {
            return new TargetVideoItem(in);
        }

        @Override
        public TargetVideoItem[] newArray(int size) {
            return new TargetVideoItem[size];
        }
    };

    public TargetVideoItem() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(entity);
        parcel.writeString(responseCode);
    }


    public List<GetVodURlResponse.ResultDTO.EntityDTO> getEntity() {
        return entity;
    }

    public void setEntity(List<GetVodURlResponse.ResultDTO.EntityDTO> entityList) {
        this.entity = entityList;
    }


}
