/*
 * Builds a JSON request body that lists channels, each with an id, an enabled flag and a
 * modification time, and pre-fills the same device and session values as RemoveFavoriteRequest
 * from CommonConstant at construction. Callers attach the entries with setData before fastjson
 * writes the object under its @JSONField names. trackId and sessionId start as null and stay out
 * of the output unless set.
 */
package com.obmemex.business_module_tvguide.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class SetFavoriteRequest {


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
     * Unlike every other field in this class, mupId is written even when null because of
     * WriteMapNullValue.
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
     * Values are captured at construction, so the request should be built after CommonConstant
     * holds the current device and session data; id starts as the literal default and
     * callerReferenceNo as the device type.
     */
    public SetFavoriteRequest() {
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
     * Entry for one channel; its fields are boxed types, so an unset value stays null and is left
     * out of the JSON rather than sent as 0 or false.
     */
    public static class DataDTO {

        /**
         * Boxed Long with no unit or conversion applied here; the caller decides what number to
         * send.
         */
        @JSONField(name = "channelIdModifiedTime")
        private Long channelIdModifiedTime;
        @JSONField(name = "channelId")
        private String channelId;
        /**
         * Boxed Boolean, so leaving it unset omits the key instead of sending false.
         */
        @JSONField(name = "enabled")
        private Boolean enabled;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public Long getChannelIdModifiedTime() {
            return channelIdModifiedTime;
        }

        public void setChannelIdModifiedTime(Long channelIdModifiedTime) {
            this.channelIdModifiedTime = channelIdModifiedTime;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }
}
