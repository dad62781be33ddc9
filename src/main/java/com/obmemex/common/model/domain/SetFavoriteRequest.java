/*
 * Builds the JSON body for adding favourite channels, with the same header fields and defaults as
 * RemoveFavoriteRequest but richer list entries. Device, fsa, cookie, mupId and caller reference
 * values are read from CommonConstant at construction, and id starts as "default". sessionId and
 * trackId start null and are omitted from the JSON unless set. The data list must be filled before
 * serializing, since nothing here builds it.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class SetFavoriteRequest {

    @JSONField(name = "data")
    private List<DataDTO> data;
    @JSONField(name = "sessionId")
    private String sessionId;
    @JSONField(name = "trackId")
    private String trackId;
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    @JSONField(name = "id")
    private String id = "default";
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();;
    /**
     * Only this field keeps its key, with a null value, on output.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();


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
     * One favourite to set: the channel id, an enabled flag and a modification time. All three are
     * boxed, so any one left unset is dropped from the JSON rather than sent as false or 0.
     */
    public static class DataDTO {
        /**
         * A Long, so values past the int limit of 2147483647 fit without overflow; nothing here
         * checks or converts the value.
         */
        @JSONField(name = "channelIdModifiedTime")
        private Long channelIdModifiedTime;
        /**
         * Boxed Boolean: null means the key is omitted, which is not the same as sending false.
         */
        @JSONField(name = "enabled")
        private Boolean enabled;
        @JSONField(name = "channelId")
        private String channelId;

        public String getChannelId() { return channelId; }

        public void setChannelId(String channelId) { this.channelId = channelId; }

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
