/*
 * Request body that records a channel choice. Its field initializers fill every field except
 * channelId when the object is constructed: a fixed id "default", enabled true, platform "TV", a
 * timestamp and four values from CommonConstant. Callers then set channelId and send the object.
 * toString builds its own JSON-shaped text, which has a different layout from the annotated
 * fields.
 */
package com.obmemex.business_module_video_player.http.request_body;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class SetMupChannelHistoryRequest {

    /**
     * Starts as "default" and is sent unless setId replaces it.
     */
    @JSONField(name = "id")
    private String id = "default";
    @JSONField(name = "channelId")
    private String channelId;
    /**
     * Taken from System.currentTimeMillis() when the object is built, not when it is sent; a
     * request built early and sent later carries the earlier time unless setChannelIdModifiedTime
     * is called.
     */
    @JSONField(name = "channelIdModifiedTime")
    private long channelIdModifiedTime = System.currentTimeMillis();
    @JSONField(name = "enabled")
    private boolean enabled = true;
    @JSONField(name = "platform")
    private String platform = "TV";
    /**
     * Filled from CommonConstant.getDeviceType() once, at construction; later changes in
     * CommonConstant do not reach an object that already exists.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * WriteMapNullValue makes the serializer write "mupId":null when the value is null, instead of
     * leaving the key out.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getChannelIdModifiedTime() {
        return channelIdModifiedTime;
    }

    public void setChannelIdModifiedTime(long channelIdModifiedTime) {
        this.channelIdModifiedTime = channelIdModifiedTime;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    @Override
    public String toString() {
        // Nests channelId, channelIdModifiedTime, enabled and platform in a one-element data array
        // next to id, and leaves out the CommonConstant-derived fields. With channelId "c1", time
        // 1000 and the defaults, it returns
        // {"data":[{"channelId":"c1","channelIdModifiedTime":1000,"enabled":true,"platform":"TV"}],"id":"default"}.
        // A null channelId prints as "null" inside the quotes.
        return "{\"data\":[{\"channelId\":\"" + channelId + "\",\"channelIdModifiedTime\":" + channelIdModifiedTime + ",\"enabled\":" + enabled + ",\"platform\":\"" + platform + "\"}],\"id\":\"" + id + "\"}";
    }

    /**
     * Returns the same value as getEnabled; both read the one enabled field.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
