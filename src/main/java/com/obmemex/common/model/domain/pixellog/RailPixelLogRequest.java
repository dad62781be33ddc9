/*
 * Rail-level log event that adds a rail title and a rail position to the base pixel log fields,
 * placed after them in both the JSON and the parcel.
 */
package com.obmemex.common.model.domain.pixellog;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;

public class RailPixelLogRequest extends CommonPixelLogRequest {

    @JSONField(name = "railTitle")
    private String railTitle;
    /**
     * An int that stays 0 when never set, so position 0 and an unset position look the same in the
     * logs.
     */
    @JSONField(name = "railPosition")
    private int railPosition;

    /**
     * Values from subclasses must be written after these two, so that PosterPixelLogRequest's
     * reads stay aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(railTitle);
        dest.writeInt(railPosition);
    }

    public RailPixelLogRequest() {
    }

    /**
     * Protected rather than private, so PosterPixelLogRequest can chain super(in) through it;
     * reading railTitle and then railPosition must match the order in writeToParcel.
     */
    protected RailPixelLogRequest(Parcel in) {
        super(in);
        railTitle = in.readString();
        railPosition = in.readInt();
    }

    public String getRailTitle() {
        return railTitle;
    }

    public void setRailTitle(String railTitle) {
        this.railTitle = railTitle;
    }

    public int getRailPosition() {
        return railPosition;
    }

    public void setRailPosition(int railPosition) {
        this.railPosition = railPosition;
    }

    @Override
    public String toString() {
        return super.toString() + ", RailPixelLogRequest{" +
                "railTitle='" + railTitle + '\'' +
                ", railPosition=" + railPosition +
                '}';
    }


    public static final Creator<RailPixelLogRequest> CREATOR = new Creator<RailPixelLogRequest>() {
        @Override
        public RailPixelLogRequest createFromParcel(Parcel in) {
            return new RailPixelLogRequest(in);
        }

        @Override
        public RailPixelLogRequest[] newArray(int size) {
            return new RailPixelLogRequest[size];
        }
    };
}
