/*
 * Request body carrying a device id, a secure cookie and a mup id, each copied from CommonConstant
 * when the constructor runs.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetFavoriteTeamNotificationRequest {

    @JSONField(name = "deviceId")
    private String deviceId;
    @JSONField(name = "secureCookie")
    private String secureCookie;
    /**
     * WriteMapNullValue keeps "mupId": null in the JSON when the value is null, instead of
     * dropping the key.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId;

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

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    /**
     * The values are captured once, here. A request built before a session change keeps the old
     * cookie unless the setters are called.
     */
    public GetFavoriteTeamNotificationRequest() {
        this.deviceId = CommonConstant.getDeviceId();
        this.secureCookie = CommonConstant.getSecureCookie();
        this.mupId = CommonConstant.getApiMupId();
    }

}
