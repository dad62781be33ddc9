/*
 * Builds the JSON body of a notification switch request. deviceId, secureCookie and mupId are read
 * from CommonConstant at construction and cannot be changed afterwards. The caller sets platform
 * and enabled.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * Request that turns the favourite-team notification of one platform on (1) or off (0). Same
 * envelope as SetFavoriteTeamRequest.
 */
public class SetFavoriteNotificationRequest {

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * Written even when null, unlike the other fields, because of WriteMapNullValue.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    /**
     * Null until set, and while null it is left out of the JSON.
     */
    @JSONField(name = "platform")
    private String platform;
    /**
     * Defaults to 0, so a request sent without calling setEnabled asks for off.
     */
    @JSONField(name = "enabled")
    private int enabled;

    public String getDeviceId() {
        return deviceId;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public String getMupId() {
        return mupId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
