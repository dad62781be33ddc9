/*
 * Builds the JSON body for removing watch-list entries: a "data" list of RemoveWatchListData items
 * plus fsa, mupId, caller reference and device fields. Every header field takes its default from
 * CommonConstant when an instance is constructed; unlike PutWatchListRequest there are no trackId
 * or sessionId keys.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class RemoveWatchListRequest {

    @JSONField(name = "data")
    private List<RemoveWatchListData> data;
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * This is the only field written when null; the others disappear from the JSON when null, so
     * an unset data list sends no "data" key.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    /**
     * Holds the device type by default, as in the other requests here.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();

    public List<RemoveWatchListData> getData() {
        return data;
    }

    public void setData(List<RemoveWatchListData> data) {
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
