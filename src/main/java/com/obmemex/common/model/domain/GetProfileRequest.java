/*
 * Builds the body of a profile request whose six fields are all prefilled from CommonConstant when
 * the object is constructed. A value that changes in CommonConstant afterwards is not seen by an
 * existing instance, so build a new one or use the setters, which affect only that instance. Each
 * @JSONField gives the JSON key written for its field.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetProfileRequest {

    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    @JSONField(name = "token")
    private String token=CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue keeps the mupID key in the output even when its value is null, whereas the
     * other fields are left out when null under fastjson's default settings.
     */
    @JSONField(name = "mupID",serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupID=CommonConstant.getApiMupId();
    @JSONField(name = "mupName")
    private String mupName=CommonConstant.getMupName();
    @JSONField(name = "mupType")
    private String mupType=CommonConstant.getMupType();

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMupID() {
        return mupID;
    }

    public void setMupID(String mupID) {
        this.mupID = mupID;
    }

    public String getMupName() {
        return mupName;
    }

    public void setMupName(String mupName) {
        this.mupName = mupName;
    }

    public String getMupType() {
        return mupType;
    }

    public void setMupType(String mupType) {
        this.mupType = mupType;
    }
}
