/*
 * Builds the request body for setting favorites, which fastjson serializes. Each DataDTO in data
 * carries a channelId, an enabled flag and a modification time. Device id, FSA, secure cookie, mup
 * id and caller reference are captured from CommonConstant when the instance is built, and id
 * defaults to "default". trackId, sessionId and data stay null until set. Apart from mupId, null
 * fields are left out of the JSON.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class SetFavoriteRequest {

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * A literal default, used unless setId replaces it.
     */
    @JSONField(name = "id")
    private String id = "default";
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue keeps mupId in the payload as an explicit null when getApiMupId() gave
     * null.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "trackId")
    private String trackId;
    @JSONField(name = "sessionId")
    private String sessionId;
    /**
     * Taken from getDeviceType(), so the device type is sent under callerReferenceNo.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * An empty list serializes as [], while null leaves the data key out.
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
        @JSONField(name = "channelId")
        private String channelId;
        /**
         * Boxed Boolean, so leaving it unset drops the enabled key for that entry instead of
         * sending false.
         */
        @JSONField(name = "enabled")
        private Boolean enabled;
        /**
         * Boxed Long, so when it is unset the key is dropped and the entry goes out with channelId
         * and enabled only. The value is sent exactly as the caller supplies it, and nothing here
         * converts its unit.
         */
        @JSONField(name = "channelIdModifiedTime")
        private Long channelIdModifiedTime;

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
