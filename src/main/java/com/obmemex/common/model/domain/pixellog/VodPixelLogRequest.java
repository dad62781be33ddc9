/*
 * Log event that adds a pid value, sent under the JSON key pid, to the base pixel log fields.
 */
package com.obmemex.common.model.domain.pixellog;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;

public class VodPixelLogRequest extends CommonPixelLogRequest {

    @JSONField(name = "pid")
    private String pid;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pid);
    }

    public VodPixelLogRequest() {
    }

    /**
     * Private, so only CREATOR uses it; super(in) consumes the twelve base strings before pid is
     * read, which matches writeToParcel writing pid after the base fields.
     */
    private VodPixelLogRequest(Parcel in) {
        super(in);
        pid = in.readString();
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return super.toString() + ", VodPixelLogRequest{" +
                "pid='" + pid + '\'' +
                '}';
    }

    /**
     * Has its own CREATOR, so a parcel written by this class comes back as VodPixelLogRequest with
     * pid restored.
     */
    public static final Creator<VodPixelLogRequest> CREATOR = new Creator<VodPixelLogRequest>() {
        @Override
        public VodPixelLogRequest createFromParcel(Parcel in) {
            return new VodPixelLogRequest(in);
        }

        @Override
        public VodPixelLogRequest[] newArray(int size) {
            return new VodPixelLogRequest[size];
        }
    };
}
