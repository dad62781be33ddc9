/*
 * Builds the request body for editing a mup entry, which fastjson serializes. Device id, secure
 * cookie and caller reference are captured from CommonConstant at construction. mupId, type, the
 * two icon ids and lang start null and stay null unless set. Unlike the other requests in this
 * package, mupId gets no default from CommonConstant.
 */
package com.obmemex.business_module_setting.model.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class MupSettingEditRequest {
    /**
     * With WriteMapNullValue an unset mupId is sent as an explicit null, while the other null
     * fields in this class are left out of the JSON.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId;
    /**
     * Defaults to the empty string rather than null, though setName can still store null.
     */
    @JSONField(name = "name")
    private String name = "";
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "iconId")
    private String iconId;
    @JSONField(name = "iconId2")
    private String iconId2;
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "lang")
    private String lang;

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getIconId2() {
        return iconId2;
    }

    public void setIconId2(String iconId2) {
        this.iconId2 = iconId2;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter never returns null. After
     * setName(null) it returns "", and after setName("Kids") it returns "Kids".
     */
    public String getName() {
        if(TextUtils.isEmpty(name)){
            return "";
        }else{
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
