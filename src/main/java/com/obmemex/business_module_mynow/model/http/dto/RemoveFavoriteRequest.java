/*
 * Request body for removing channels from the added-and-favorite list, sent as JSON through
 * fastjson. Its data array lists the channel ids to drop. The fixed session fields are filled from
 * CommonConstant at construction time, while trackId, sessionId and data are left for the caller
 * to set. Values read at construction stay in the instance even if CommonConstant changes
 * afterwards.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * 删除 频道添加&收藏 请求体对象
 */
public class RemoveFavoriteRequest {

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * Sent as the literal "default" unless it is overwritten; setting it to null removes the key
     * from the JSON.
     */
    @JSONField(name = "id")
    private String  id = "default";
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie() ;
    /**
     * Still written when null because of WriteMapNullValue; the other null fields here are
     * skipped.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType() ;

    /**
     * trackId and sessionId have no default and are left out of the output while they are null.
     */
    @JSONField(name = "trackId")
    private String  trackId;
    @JSONField(name = "sessionId")
    private String sessionId;
    /**
     * Each element becomes an object holding only channelId. For example, ids "7" and "9" give
     * "data":[{"channelId":"7"},{"channelId":"9"}]. A null list drops the key, and an empty list
     * sends "data":[].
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

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }

}
