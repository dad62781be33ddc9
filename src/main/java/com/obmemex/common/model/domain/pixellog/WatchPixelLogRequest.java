/*
 * Log event that adds a label, a series ID, an info pid and a pid to the base pixel log fields,
 * sent as lbl, seriesid, info_pid and pid. The four extra strings follow the base fields in the
 * parcel, in the same order on write and on read.
 */
package com.obmemex.common.model.domain.pixellog;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;

public class WatchPixelLogRequest extends CommonPixelLogRequest {

    @JSONField(name = "lbl")
    private String label;
    @JSONField(name = "seriesid")
    private String seriesId;
    /**
     * infoPid and pid are separate values under separate JSON keys, so setting one does not fill
     * the other.
     */
    @JSONField(name = "info_pid")
    private String infoPid;
    @JSONField(name = "pid")
    private String pid;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(label);
        out.writeString(seriesId);
        out.writeString(infoPid);
        out.writeString(pid);
    }

    public WatchPixelLogRequest() {
    }

    /**
     * Private, so only CREATOR calls it. After super(in) reads the base strings, the reads of
     * label, seriesId, infoPid and pid must mirror writeToParcel, because swapping the two pid
     * reads would silently exchange their values.
     */
    private WatchPixelLogRequest(Parcel in) {
        super(in);
        label = in.readString();
        seriesId = in.readString();
        infoPid = in.readString();
        pid = in.readString();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getInfoPid() {
        return infoPid;
    }

    public void setInfoPid(String infoPid) {
        this.infoPid = infoPid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return super.toString() + ", WatchPixelLogRequest{" +
                "label='" + label + '\'' +
                ", seriesId='" + seriesId + '\'' +
                ", infoPid='" + infoPid + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }

    public static final Creator<WatchPixelLogRequest> CREATOR = new Creator<WatchPixelLogRequest>() {
        @Override
        public WatchPixelLogRequest createFromParcel(Parcel in) {
            return new WatchPixelLogRequest(in);
        }

        @Override
        public WatchPixelLogRequest[] newArray(int size) {
            return new WatchPixelLogRequest[size];
        }
    };
}
