/*
 * Request body for adding channels to the added-and-favorite list. It has the same envelope as
 * RemoveFavoriteRequest but richer entries in data. Each DataDTO carries a channel id, an enabled
 * flag and a modification time. The fixed session fields are read from CommonConstant when the
 * instance is created, while trackId, sessionId and data are left for the caller to fill in before
 * fastjson serializes it.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * 添加 频道添加&收藏 请求体对象
 */
public class SetFavoriteRequest {

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * Defaults to the literal "default"; overwriting it with null removes the key, because
     * fastjson skips null fields unless told otherwise.
     */
    @JSONField(name = "id")
    private String  id = "default";
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie() ;
    /**
     * WriteMapNullValue keeps this key in the JSON as null when no mupId is available.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType() ;

    /**
     * trackId and sessionId start null and are omitted until set.
     */
    @JSONField(name = "trackId")
    private String  trackId;
    @JSONField(name = "sessionId")
    private String sessionId;
    /**
     * For example, an entry with channelId "7", enabled true and modified time 12345 is written as
     * an object with those three keys inside the data array. A null list omits data entirely.
     */
    @JSONField(name = "data")
    private List<DataDTO> data;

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

    public static class DataDTO {
        /**
         * Boxed Boolean, so an unset flag stays null and is left out of the JSON instead of being
         * sent as false.
         */
        @JSONField(name = "enabled")
        private Boolean enabled;
        @JSONField(name = "channelId")
        private String channelId;
        /**
         * Boxed Long written as a bare number, for example 12345 becomes
         * "channelIdModifiedTime":12345. No unit conversion is done here, and a null value drops
         * the key.
         */
        @JSONField(name = "channelIdModifiedTime")
        private Long channelIdModifiedTime;

        public Boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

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
    }

}
