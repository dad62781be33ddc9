/*
 * Request body carrying a device id, a secure cookie and a mup id, filled from CommonConstant in
 * the constructor. Its fields, JSON keys and defaults match GetFavoriteTeamNotificationRequest.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetFavoriteTeamRequest {

    @JSONField(name = "deviceId")
    private String deviceId;
    @JSONField(name = "secureCookie")
    private String secureCookie;
    /**
     * A null mup id is still written as "mupId": null, because of WriteMapNullValue.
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
     * Copies the current values once. Later changes in CommonConstant do not reach this object.
     */
    public GetFavoriteTeamRequest() {
        this.deviceId = CommonConstant.getDeviceId();
        this.secureCookie = CommonConstant.getSecureCookie();
        this.mupId = CommonConstant.getApiMupId();
    }

}
