/*
 * Carries the request body for the current playlist call. The constructor copies device, session
 * and language values from CommonConstant into all twenty fields, and several fields repeat the
 * same source under different JSON keys. The getters and setters only read or override one field
 * at a time before fastjson serializes the object. Two fields are not copied: language is mapped
 * from the current language, and four are fixed literals.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class MyCurrentPlaylistRequest {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * deviceID here and deviceId further down are separate JSON keys that differ only in case.
     * Both get the device id, and setting one leaves the other unchanged.
     */
    @JSONField(name = "deviceID")
    private String deviceID;
    @JSONField(name = "deviceIP")
    private String deviceIP;
    @JSONField(name = "token")
    private String token;
    /**
     * WriteMapNullValue makes fastjson write "mupID": null instead of dropping the key when the
     * mup id is null.
     */
    @JSONField(name = "mupID", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupID;
    @JSONField(name = "mupName")
    private String mupName;
    @JSONField(name = "mupType")
    private String mupType;
    @JSONField(name = "lang")
    private String lang;
    /**
     * Boolean wrapper that the constructor sets to false. After setIsAdult(null) the key is left
     * out, because fastjson omits null fields by default.
     */
    @JSONField(name = "isAdult")
    private Boolean isAdult;
    @JSONField(name = "cookie")
    private String cookie;
    @JSONField(name = "uuid")
    private String uuid;
    @JSONField(name = "version")
    private String version;
    @JSONField(name = "fsa")
    private String fsa;
    @JSONField(name = "language")
    private String language;
    @JSONField(name = "profileVersion")
    private String profileVersion;
    @JSONField(name = "profileDeviceId")
    private String profileDeviceId;
    @JSONField(name = "profileType")
    private String profileType;
    @JSONField(name = "profileId")
    private String profileId;
    @JSONField(name = "secureCookie")
    private String secureCookie;
    @JSONField(name = "deviceId")
    private String deviceId;

    /**
     * Every value is taken from CommonConstant at construction, so later changes there don't
     * update an existing request.
     */
    public MyCurrentPlaylistRequest() {
        this.callerReferenceNo = CommonConstant.getDeviceType();
        this.deviceID = CommonConstant.getDeviceId();
        this.deviceIP = CommonConstant.getDeviceIp();
        // token, cookie, profileId and secureCookie all take the secure cookie value. deviceID,
        // uuid, profileDeviceId and deviceId all take the device id. Each copy is its own field,
        // so overriding one key needs its own setter.
        this.token = CommonConstant.getSecureCookie();
        this.mupID = CommonConstant.getApiMupId();
        this.mupName = CommonConstant.getMupName();
        this.mupType = CommonConstant.getMupType();
        // lang keeps the raw current language, while language below holds a mapped locale code.
        this.lang = CommonConstant.getCurrentLanguage();
        this.isAdult = false;
        this.cookie = CommonConstant.getSecureCookie();
        this.uuid = CommonConstant.getDeviceId();
        // version and profileVersion are fixed literals, "1.0" and "2", not read from
        // CommonConstant.
        this.version = "1.0";
        this.fsa = CommonConstant.getFSA();
        // The case-sensitive equals maps "zh" to "zh_tw" and anything else, such as "en" or "ZH",
        // to "en_us". getCurrentLanguage must return a non-null value here, or the constructor
        // throws NullPointerException.
        this.language = CommonConstant.getCurrentLanguage().
                equals("zh")?"zh_tw":"en_us";
        this.profileVersion = "2";
        this.profileDeviceId = CommonConstant.getDeviceId();
        // profileType is always the literal "NOW" for a new instance.
        this.profileType = "NOW";
        this.profileId =   CommonConstant.getSecureCookie();
        this.secureCookie = CommonConstant.getSecureCookie();
        this.deviceId = CommonConstant.getDeviceId();
    }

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

    /**
     * Returns the wrapper, which is null after setIsAdult(null). Compare with Boolean.TRUE rather
     * than unboxing.
     */
    public Boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(Boolean isAdult) {
        this.isAdult = isAdult;
    }
}
