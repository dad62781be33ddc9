/*
 * Builds a JSON request body that names channels by id and is pre-filled with device and session
 * values read from CommonConstant when the object is created. Callers attach the channel entries
 * through setData and may set trackId and sessionId, which start as null; fastjson then writes
 * each field under its @JSONField name.
 */
package com.obmemex.business_module_tvguide.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class RemoveFavoriteRequest {

    @JSONField(name = "data")
    private List<DataDTO> data;
    @JSONField(name = "deviceId")
    private String deviceId;
    @JSONField(name = "fsa")
    private String fsa;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "secureCookie")
    private String secureCookie;
    /**
     * WriteMapNullValue makes fastjson write mupId as null when it has no value, whereas other
     * null fields such as trackId are left out under fastjson's default settings.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId;
    @JSONField(name = "trackId")
    private String trackId;
    @JSONField(name = "sessionId")
    private String sessionId;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;

    /**
     * Reads CommonConstant once, so a later change there does not reach an instance that already
     * exists. callerReferenceNo gets the device type, and id holds the literal default until setId
     * is called.
     */
    public RemoveFavoriteRequest() {
        deviceId = CommonConstant.getDeviceId();
        fsa = CommonConstant.getFSA();
        id = "default";
        secureCookie = CommonConstant.getSecureCookie();
        mupId = CommonConstant.getApiMupId();
        callerReferenceNo = CommonConstant.getDeviceType();
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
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

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    /**
     * Each entry carries only a channel id; a null id is left out of the JSON under default
     * settings.
     */
    public static class DataDTO {

        @JSONField(name = "channelId")
        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
