/*
 * Holds the JSON body for the current-playlist call, filled entirely by field initializers at
 * construction: CommonConstant supplies the device, session, mup and language values, and the rest
 * are fixed literals. Several keys repeat one source, so the same secure cookie goes out as token,
 * cookie, profileId and secureCookie, and the same device id as deviceID, uuid, profileDeviceId
 * and deviceId. fastjson writes each field under its @JSONField name, and the getters and setters
 * let a caller override single keys after construction.
 */
package com.obmemex.business_module_video_player.http.request_body;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class MyCurrentPlaylistRequest {



    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();
    @JSONField(name = "mupID", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupID = CommonConstant.getApiMupId();
    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();
    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();
    /**
     * lang stays "en_us" whatever the current language is; only language below follows that
     * setting.
     */
    @JSONField(name = "lang")
    private String lang = "en_us";
    @JSONField(name = "isAdult")
    private Boolean isAdult = false;

    @JSONField(name = "cookie")
    private String cookie = CommonConstant.getSecureCookie();
    @JSONField(name = "uuid")
    private String uuid = CommonConstant.getDeviceId();
    @JSONField(name = "version")
    private String version = "1.0";
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    @JSONField(name = "language")
    private String language = CommonConstant.getCurrentLanguage().equals("zh")?"zh_tw":"en_us";
    @JSONField(name = "profileVersion")
    private String profileVersion = "2";

    @JSONField(name = "profileDeviceId")
    private String profileDeviceId = CommonConstant.getDeviceId();

    @JSONField(name = "profileType")
    private String profileType = "NOW";
    @JSONField(name = "profileId")
    private String profileId = CommonConstant.getSecureCookie();

    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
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

    /**
     * Changes only the deviceId key; deviceID, uuid and profileDeviceId keep the value read at
     * construction, so set those too if every device key must change.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    /**
     * Updates only secureCookie; token, cookie and profileId still hold the cookie captured at
     * construction.
     */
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

    /**
     * Boolean allows null, which fastjson then omits rather than writing false.
     */
    public void setIsAdult(Boolean isAdult) {
        this.isAdult = isAdult;
    }
}
