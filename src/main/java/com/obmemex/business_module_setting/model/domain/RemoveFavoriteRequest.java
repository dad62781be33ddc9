/*
 * Builds the request body for removing favorites, which fastjson serializes, with each DataDTO in
 * data naming one channelId to remove. Device id, FSA, secure cookie, mup id and caller reference
 * are captured from CommonConstant at construction, and id defaults to "default". trackId,
 * sessionId and data stay null until set. Null fields are left out of the JSON, except mupId.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class RemoveFavoriteRequest {

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * A fixed literal default, which setId overrides for a single request.
     */
    @JSONField(name = "id")
    private String id = "default";
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue sends "mupId": null, rather than dropping the key, when no api mup id was
     * available at construction.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "trackId")
    private String trackId;
    @JSONField(name = "sessionId")
    private String sessionId;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * Null until setData is called, and while null the data key is left out of the payload
     * entirely. An empty list is sent as [].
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

    /**
     * Carries only channelId, with no enabled flag or timestamp, unlike the entry used for setting
     * favorites.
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
