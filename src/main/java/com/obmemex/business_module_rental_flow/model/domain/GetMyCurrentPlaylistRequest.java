/*
 * Builds a request body whose fields are filled from CommonConstant when the object is
 * constructed, giving device, session, profile and language values under the JSON keys fastjson
 * writes. Several keys repeat one source: the device id goes into deviceID, uuid, profileDeviceId
 * and deviceId, and the secure cookie into token, cookie, profileId and secureCookie. Setters can
 * override any value after construction, and only isAdult starts unset.
 */
package com.obmemex.business_module_rental_flow.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetMyCurrentPlaylistRequest {

    /**
     * Initializers run once for each new instance, so every value is a snapshot of CommonConstant
     * at that moment; a request built before CommonConstant changes keeps the older values.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue makes fastjson write mupID as null when it is null; other null fields are
     * left out of the output by default.
     */
    @JSONField(name = "mupID",serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupID = CommonConstant.getApiMupId();
    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();
    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField(name = "cookie")
    private String cookie = CommonConstant.getSecureCookie();
    @JSONField(name = "uuid")
    private String uuid = CommonConstant.getDeviceId();
    /**
     * Fixed literals: version "1.0", profileVersion "2" and profileType "NOW" do not come from
     * CommonConstant.
     */
    @JSONField(name = "version")
    private String version = "1.0";
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * Only the exact string "zh" maps to "zh_tw"; any other value, such as "en" or "zh_CN",
     * becomes "en_us", while lang keeps the raw value.
     */
    @JSONField(name = "language")
    private String language = CommonConstant.getCurrentLanguage().equals("zh") ? "zh_tw":"en_us";
    @JSONField(name = "profileVersion")
    private String profileVersion = "2";
    @JSONField(name = "profileDeviceId")
    private String profileDeviceId = CommonConstant.getDeviceId();
    @JSONField(name = "profileType")
    private String profileType = "NOW";
    @JSONField(name = "profileId")
    private String profileId = CommonConstant.getSecureCookie();
    @JSONField(name = "isAdult")
    private Boolean isAdult;
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * This key differs from deviceID only in case; both are sent, and both hold the device id.
     */
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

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

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public String getProfileDeviceId() {
        return profileDeviceId;
    }

    public void setProfileDeviceId(String profileDeviceId) {
        this.profileDeviceId = profileDeviceId;
    }

    public String getProfileVersion() {
        return profileVersion;
    }

    public void setProfileVersion(String profileVersion) {
        this.profileVersion = profileVersion;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(Boolean adult) {
        isAdult = adult;
    }

}
