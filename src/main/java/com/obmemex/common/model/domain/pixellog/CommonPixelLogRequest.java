/*
 * Base analytics log event that fastjson serializes to JSON and that Android components pass
 * around as a Parcelable. Source, action, rcu, reference and time start null and are set by
 * callers, while fsa, mupId, mupName, mupType and stbid are prefilled from CommonConstant at
 * construction. Subclasses extend it by calling super.writeToParcel first and then writing their
 * own values. They also call the Parcel constructor first and then read theirs, so the twelve base
 * strings always lead the parcel in one fixed order.
 */
package com.obmemex.common.model.domain.pixellog;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class CommonPixelLogRequest implements Parcelable {

    @JSONField(name = "scr")
    private String source;
    @JSONField(name = "act")
    private String action;
    @JSONField(name = "rcu")
    private String rcu;
    @JSONField(name = "ref")
    private String reference;
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * WriteMapNullValue makes fastjson write mupid as null when it is unset, whereas the other
     * null fields are left out of the JSON, so the mupid key is always present.
     */
    @JSONField(name = "mupid", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();
    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();
    @JSONField(name = "mupIconId")
    private String mupIconId;
    @JSONField(name = "mupIconId2")
    private String mupIconId2;
    @JSONField(name = "stbid")
    private String stbid = CommonConstant.getDeviceId();
    @JSONField(name = "time")
    private String time;


    public CommonPixelLogRequest() {
    }

    /**
     * Reads the twelve strings back in the exact order writeToParcel writes them; adding or moving
     * a read here without the matching write shifts every later field, including those that
     * subclasses read after super(in). Field initializers run before this body, so the parceled
     * values replace the CommonConstant defaults. For example, a request parceled with mupId set
     * to null comes back with null, not with the current constant.
     */
    protected CommonPixelLogRequest(Parcel in) {
        source = in.readString();
        action = in.readString();
        rcu = in.readString();
        reference = in.readString();
        fsa = in.readString();
        mupId = in.readString();
        mupName = in.readString();
        mupType = in.readString();
        mupIconId = in.readString();
        mupIconId2 = in.readString();
        stbid = in.readString();
        time = in.readString();
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getRcu() {
        return rcu;
    }

    public void setRcu(String rcu) {
        this.rcu = rcu;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getMupName() {
        return mupName;
    }

    public void setMupName(String mupName) {
        this.mupName = mupName;
    }

    public String getMupType() {
        return mupType;
    }

    public void setMupType(String mupType) {
        this.mupType = mupType;
    }

    public String getMupIconId() {
        return mupIconId;
    }

    public void setMupIconId(String mupIconId) {
        this.mupIconId = mupIconId;
    }

    public String getMupIconId2() {
        return mupIconId2;
    }

    public void setMupIconId2(String mupIconId2) {
        this.mupIconId2 = mupIconId2;
    }

    public String getStbid() {
        return stbid;
    }

    public void setStbid(String stbid) {
        this.stbid = stbid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Each subclass's toString begins with this output, because each one prefixes
        // super.toString() to its own fields.
        return "PagePixelLogRequest{" +
                "source='" + source + '\'' +
                ", action='" + action + '\'' +
                ", rcu='" + rcu + '\'' +
                ", reference='" + reference + '\'' +
                ", fsa='" + fsa + '\'' +
                ", mupId='" + mupId + '\'' +
                ", mupName='" + mupName + '\'' +
                ", mupType='" + mupType + '\'' +
                ", mupIconId='" + mupIconId + '\'' +
                ", mupIconId2='" + mupIconId2 + '\'' +
                ", stbid='" + stbid + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * Android looks up this static field to rebuild instances; each subclass declares its own
     * CREATOR, so a parcel written by a subclass is read back as that subclass with its extra
     * fields.
     */
    public static final Creator<CommonPixelLogRequest> CREATOR = new Creator<CommonPixelLogRequest>() {
        @Override
        public CommonPixelLogRequest createFromParcel(Parcel in) {
            return new CommonPixelLogRequest(in);
        }

        @Override
        public CommonPixelLogRequest[] newArray(int size) {
            return new CommonPixelLogRequest[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors, which matches the plain strings written
     * below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base fields in the order the Parcel constructor reads them; subclasses call this
     * first and then append their own values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(action);
        dest.writeString(rcu);
        dest.writeString(reference);
        dest.writeString(fsa);
        dest.writeString(mupId);
        dest.writeString(mupName);
        dest.writeString(mupType);
        dest.writeString(mupIconId);
        dest.writeString(mupIconId2);
        dest.writeString(stbid);
        dest.writeString(time);
    }
}
