/*
 * Builds the request body for the current-playlist call as a fastjson bean. Every field gets its
 * value from an initializer when the object is constructed, most of them from CommonConstant, and
 * each JSONField annotation fixes the JSON key. Values are captured at construction, so an
 * instance built before the device, session or language state changes keeps the old values unless
 * its setters are used. Several keys repeat one source under different names, such as the device
 * id and the secure cookie. Only mupID carries WriteMapNullValue, so fastjson writes it even when
 * null and omits any other field left null.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * @className: MyCurrentPlaylistRequest
 * @packageName: com.obmemex.nowtv.business_module_program_detail.model.domain
 * @description: 当前的最新影集请求
 */
public class MyCurrentPlaylistRequest{
    /**参考号*/
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**设备编号*/
    @JSONField(name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    /**设备Ip*/
    @JSONField(name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    /**令牌*/
    @JSONField(name = "token")
    private String token = CommonConstant.getSecureCookie();
    /**用户id*/
    @JSONField(name = "mupID",serialzeFeatures ={SerializerFeature.WriteMapNullValue})
    private String mupID = CommonConstant.getApiMupId();
    /**名称*/
    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();
    /**用户类型*/
    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();
    /**语言*/
    @JSONField(name = "lang")
    private String lang  = "en_us";

    /**
     * Boxed Boolean that defaults to false, so the key is sent as false unless setIsAdult replaces
     * it. Setting it to null drops the key from the output, because WriteMapNullValue is on mupID
     * only.
     */
    @JSONField(name = "isAdult")
    private Boolean isAdult  = false;

    /**
     * Starts from the same secure cookie as token, profileId and secureCookie. These are four
     * independent fields, so a setter on one leaves the other three as they were.
     */
    @JSONField(name = "cookie")
    private String cookie = CommonConstant.getSecureCookie();
    /**
     * Starts from the same device id as deviceID, profileDeviceId and deviceId.
     */
    @JSONField(name = "uuid")
    private String uuid = CommonConstant.getDeviceId();
    /**
     * Fixed literal rather than a CommonConstant value. It is "1.0" here while profileVersion is
     * the separate literal "2".
     */
    @JSONField(name = "version")
    private String version = "1.0";
    @JSONField(name = "fsa")
    private String  fsa = CommonConstant.getFSA();
    //语言
    @JSONField(name = "language")
    private String  language = CommonConstant.getCurrentLanguage().equals("zh") ? "zh_tw" : "en_us";
    @JSONField(name = "profileVersion")
    private String  profileVersion = "2";
    @JSONField(name = "profileDeviceId")
    private String  profileDeviceId = CommonConstant.getDeviceId();
    @JSONField(name = "profileType")
    private String  profileType = "NOW";
    @JSONField(name = "profileId")
    private String  profileId = CommonConstant.getSecureCookie();
    @JSONField(name = "secureCookie")
    private String  secureCookie = CommonConstant.getSecureCookie();
    /**
     * deviceId and deviceID differ only in letter case, so they are separate fields with separate
     * JSON keys, and each setter updates only its own field.
     */
    @JSONField(name = "deviceId")
    private String  deviceId = CommonConstant.getDeviceId();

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

    /**
     * Holds "zh_tw" only when CommonConstant.getCurrentLanguage() returned exactly "zh" at
     * construction, and "en_us" otherwise. For example "zh_TW" and "en" both give "en_us". The
     * lang field stays the literal "en_us" whatever the current language is.
     */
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
     * Returns the boxed value, which is null only after setIsAdult(null).
     */
    public Boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(Boolean isAdult) {
        this.isAdult = isAdult;
    }

}
