/*
 * Request body shared by the create, edit and copy profile calls, turned into JSON by fastjson
 * under the annotated names. Language, session cookie, caller reference and device id default from
 * CommonConstant at construction. MupModuleDataManager fills the id, name, icons and type for each
 * call, and editProfileLang also replaces the language.
 */
package com.obmemex.business_module_mup.model.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class MupEditRequest {

    /**
     * Written as null when unset, which is the case for createProfile because it never sets an id.
     */
    @JSONField(name = "mupId",serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId;
    @JSONField(name = "iconId")
    private String iconId;
    @JSONField(name = "iconId2")
    private String iconId2;
    /**
     * Captured when the request is created; setLang overwrites it.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    /**
     * Starts as empty rather than null, but setName can still store null.
     */
    @JSONField(name = "name")
    private String name = "";
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();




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

    public String getName() {
        // Null and "" both come back as "", so a null passed to setName reads as an empty name.
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        return name;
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
