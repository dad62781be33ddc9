/*
 * Builds the JSON body for a watch-list add call: a data list the caller fills, plus device and
 * session fields that get their defaults when the object is constructed. Field initializers run
 * once per new instance, so the CommonConstant values are read at construction. A request built
 * before those values change keeps the old ones unless the setters overwrite them.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class PutWatchListRequest {
    @JSONField(name = "data")
    private List<PutWatchListData> data;
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * Fixed literal defaults, the same for every instance unless set; nothing here derives them
     * per call.
     */
    @JSONField(name = "trackId")
    private String trackId = "105.125.1600607743016";
    @JSONField(name = "sessionId")
    private String sessionId = "8da88d5e-a670-4090-a5eb-670024c4cabb";
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * WriteMapNullValue makes fastjson write "mupId": null when this is null, whereas other null
     * fields, such as an unset data list, are left out of the output.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    /**
     * Filled from the device type by default, not from a generated reference number.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    public List<PutWatchListData> getData() {
        return data;
    }

    public void setData(List<PutWatchListData> data) {
        this.data = data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

}
