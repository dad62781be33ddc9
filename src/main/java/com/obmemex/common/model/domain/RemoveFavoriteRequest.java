/*
 * Builds the JSON body for removing favourite channels: a list of channel ids plus device, session
 * and tracking fields. Most header fields take their defaults from CommonConstant at construction,
 * and id defaults to the literal "default". sessionId and trackId start null and are left out of
 * the JSON until a caller sets them.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class RemoveFavoriteRequest {
    @JSONField(name = "data")
    private List<DataDTO> data;
    /**
     * No default here, unlike PutWatchListRequest; fastjson skips null fields, so an unset value
     * produces no key at all.
     */
    @JSONField(name = "sessionId")
    private String sessionId;
    @JSONField(name = "trackId")
    private String trackId;
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * Literal default written on every request unless replaced through setId.
     */
    @JSONField(name = "id")
    private String id = "default";
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * Written as "mupId": null when unset, because WriteMapNullValue applies to this field only.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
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
     * Carries only the channel id, as a string, for each favourite to remove; the entry in
     * SetFavoriteRequest adds an enabled flag and a modification time.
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
