/*
 * Request body, serialized by fastjson under the keys in @JSONField, that names the content to
 * play (content, product, library and schedule IDs) together with device, client and session
 * details. Defaults are set in two steps. Field initializers read CommonConstant and NMAFUUID
 * first, then the constructor fills the client, profile and device fields and fixed literals.
 * Several keys share a source value: the device ID goes under deviceID, deviceId and
 * profileDeviceId, and the secure cookie under token, cookie, profileId and secureCookie. Anyone
 * changing one of these must decide whether to change the others. Fields without a default stay
 * null and, except mupID, are omitted from the JSON.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

public class GetVodURlRequest {



    /**
     * callerReferenceNo is filled from CommonConstant.getDeviceType(), while deviceType below
     * comes from NMAFUUID.getDeviceTypeName(); the two are read independently.
     */
    @JSONField (name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField (name = "contentId")
    private String contentId;
    @JSONField (name = "contentType")
    private String contentType;
    @JSONField (name = "dialNumber")
    private String dialNumber;
    /**
     * The Boolean wrappers allow three states: null is left out of the JSON, while false, the
     * default for isDownload and removeSlate, is written.
     */
    @JSONField (name = "isDownload")
    private Boolean isDownload = false;
    @JSONField (name = "productId")
    private String productId;
    @JSONField (name = "removeSlate")
    private Boolean removeSlate = false;
    /**
     * Starts as an empty string rather than null, so the PIN key is sent empty until setPIN
     * supplies a value.
     */
    @JSONField (name = "PIN")
    private String PIN = "";
    @JSONField (name = "token")
    private String token = CommonConstant.getSecureCookie();
    @JSONField (name = "deviceIP")
    private String deviceIP = CommonConstant.getDeviceIp();
    @JSONField (name = "clientId")
    private String clientId;
    @JSONField (name = "deviceName")
    private String deviceName;
    /**
     * deviceID with an upper-case D and deviceId below are separate JSON keys. Both come from
     * CommonConstant.getDeviceId(), this one from its initializer and the other from the
     * constructor.
     */
    @JSONField (name = "deviceID")
    private String deviceID = CommonConstant.getDeviceId();
    @JSONField (name = "cookie")
    private String cookie;
    @JSONField (name = "format")
    private String format;
    @JSONField (name = "deviceType")
    private String deviceType = NMAFUUID.getDeviceTypeName();
    @JSONField (name = "mode")
    private String mode;
    @JSONField (name = "profileDeviceId")
    private String profileDeviceId;
    @JSONField (name = "profileId")
    private String profileId;
    @JSONField (name = "profileType")
    private String profileType;
    @JSONField (name = "profileVersion")
    private String profileVersion;
    @JSONField (name = "deviceId")
    private String deviceId;
    @JSONField (name = "secureCookie")
    private String secureCookie;
    @JSONField (name = "isLockVerified")
    private Boolean isLockVerified;
    /**
     * productID is a different JSON key from productId above; each has its own accessors, and both
     * are written when set.
     */
    @JSONField(name = "productID")
    private String productID;
    @JSONField(name = "libraryID")
    private String libraryID;
    @JSONField(name = "scheduleID")
    private String scheduleID;
    @JSONField(name = "isChromeCast")
    private Boolean isChromeCast;
    @JSONField(name = "isAirPlay")
    private Boolean isAirPlay;

    @JSONField(name = "productType")
    private String productType;

    @JSONField(name = "clientFourKtv")
    private Boolean clientFourKtv;

    /**
     * Serialized even when null because of WriteMapNullValue, and it has no default, so the key is
     * sent as null until setMupID is called.
     */
    @JSONField(name = "mupID", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupID;
    @JSONField(name = "mupName")
    private String mupName;
    @JSONField(name = "mupType")
    private String mupType;


    public Boolean getIsChromeCast() {
        return isChromeCast;
    }

    public void setIsChromeCast(Boolean isChromeCast) {
        this.isChromeCast = isChromeCast;
    }

    public Boolean getIsAirPlay() {
        return isAirPlay;
    }

    public void setIsAirPlay(Boolean isAirPlay) {
        this.isAirPlay = isAirPlay;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public Boolean getDownload() {
        return isDownload;
    }

    public void setDownload(Boolean download) {
        isDownload = download;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Boolean getRemoveSlate() {
        return removeSlate;
    }

    public void setRemoveSlate(Boolean removeSlate) {
        this.removeSlate = removeSlate;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getProfileDeviceId() {
        return profileDeviceId;
    }

    public void setProfileDeviceId(String profileDeviceId) {
        this.profileDeviceId = profileDeviceId;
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

    public String getProfileVersion() {
        return profileVersion;
    }

    public void setProfileVersion(String profileVersion) {
        this.profileVersion = profileVersion;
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

    /**
     * Reads the same field as getIsLockVerified further down; setLockVerified and
     * setIsLockVerified both write isLockVerified.
     */
    public Boolean getLockVerified() {
        return isLockVerified;
    }

    public void setLockVerified(Boolean lockVerified) {
        isLockVerified = lockVerified;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDialNumber() {
        return dialNumber;
    }

    public void setDialNumber(String dialNumber) {
        this.dialNumber = dialNumber;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getLibraryID() {
        return libraryID;
    }

    public void setLibraryID(String libraryID) {
        this.libraryID = libraryID;
    }

    public String getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(String scheduleID) {
        this.scheduleID = scheduleID;
    }

    public Boolean getIsLockVerified() {
        return isLockVerified;
    }

    public void setIsLockVerified(Boolean lockVerified) {
        isLockVerified = lockVerified;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Boolean getClientFourKtv() {
        return clientFourKtv;
    }

    public void setClientFourKtv(Boolean clientFourKtv) {
        this.clientFourKtv = clientFourKtv;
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

    /**
     * Runs after the field initializers, so token, deviceID, deviceIP and deviceType already hold
     * their values; the assignments here cover the remaining client, profile and device fields.
     */
    public GetVodURlRequest() {
        // clientId and deviceName come from NMAFUUID, while the cookie, profile and device fields
        // below come from CommonConstant, read once per new request.
        clientId = NMAFUUID.getVerimatrixUUID();
        deviceName = NMAFUUID.getDeviceName();
        cookie = CommonConstant.getSecureCookie();
        // Fixed literals: format HLS, mode prod, profileType NOW and profileVersion 2 are sent
        // unless a setter replaces them.
        format = "HLS";
        mode = "prod";
        profileDeviceId = CommonConstant.getDeviceId();
        profileId = CommonConstant.getSecureCookie();
        profileType = "NOW";
        profileVersion = "2";
        deviceId = CommonConstant.getDeviceId();
        secureCookie = CommonConstant.getSecureCookie();
        // Set to false explicitly so both cast flags are written as false instead of being left
        // out as null.
        isChromeCast = false;
        isAirPlay = false;
    }

}
