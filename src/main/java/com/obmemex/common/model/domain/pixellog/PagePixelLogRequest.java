/*
 * Page-level log event that adds a label, sent as lbl, to the base pixel log fields and keeps the
 * base parcel layout, with the label appended last.
 */
package com.obmemex.common.model.domain.pixellog;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;

public class PagePixelLogRequest extends CommonPixelLogRequest {

    @JSONField(name = "lbl")
    private String label;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(label);
    }

    public PagePixelLogRequest() {
    }

    /**
     * Private, so only CREATOR can rebuild an instance from a parcel; super(in) must consume the
     * twelve base strings before label is read, to stay aligned with writeToParcel.
     */
    private PagePixelLogRequest(Parcel in) {
        super(in);
        label = in.readString();
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return super.toString() + ", PagePixelLogRequest{" +
                ", label='" + label + '\'' +
                '}';
    }

    public static final Creator<PagePixelLogRequest> CREATOR = new Creator<PagePixelLogRequest>() {
        @Override
        public PagePixelLogRequest createFromParcel(Parcel in) {
            return new PagePixelLogRequest(in);
        }

        @Override
        public PagePixelLogRequest[] newArray(int size) {
            return new PagePixelLogRequest[size];
        }
    };
}
