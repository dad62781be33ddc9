/*
 * Builds the JSON body for a movie checkout call with fastjson. The no-argument constructor fills
 * the device, profile and client fields from CommonConstant and NMAFUUID. Callers then set the
 * purchase fields, such as productId, the prices and the PIN, through setters before
 * serialization. The @JSONField names fix the wire keys, so renaming a Java field leaves the JSON
 * alone, but editing a name attribute changes the request. Fields left null are dropped by default
 * fastjson serialization, except mupId, which is written even when null.
 */
package com.obmemex.librarywidget.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

public class CheckoutMovieRequest {


    @JSONField(name = "deviceId")
    private String deviceId;

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "productId")
    private String productId;
    @JSONField(name = "seriesId")
    private String seriesId;
    @JSONField(name = "purchaseType")
    private String purchaseType;
    @JSONField(name = "presentedPrice")
    private String presentedPrice;
    @JSONField(name = "cashPointBalance")
    private String cashPointBalance;
    /**
     * Boolean wrappers rather than primitives, so an unset flag stays null and is left out of the
     * JSON instead of being sent as false.
     */
    @JSONField(name = "isPlayOnly")
    private Boolean isPlayOnly;
    @JSONField(name = "purchaseOtherFormat")
    private Boolean purchaseOtherFormat;
    @JSONField(name = "isLock")
    private Boolean isLock;
    @JSONField(name = "isAdult")
    private Boolean isAdult;
    @JSONField(name = "isRestricted")
    private Boolean isRestricted;
    /**
     * WriteMapNullValue makes this key appear with a null value when getApiMupId returned null or
     * a caller cleared it, unlike the other keys, which vanish when null.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId;
    @JSONField(name = "mupName")
    private String mupName;
    @JSONField(name = "mupType")
    private String mupType;

    private String pin;
    @JSONField(name = "cashPointPrice")
    private String cashPointPrice;
    @JSONField(name = "cashPrice")
    private String cashPrice;
    @JSONField(name = "movieFormat")
    private String movieFormat;
    @JSONField(name = "fsa")
    private String fsa;
    @JSONField(name = "clientId")
    private String clientId;
    @JSONField(name = "deviceType")
    private String deviceType;
    @JSONField(name = "profileId")
    private String profileId;
    @JSONField(name = "secureCookie")
    private String secureCookie;
    @JSONField(name = "cookie")
    private String cookie;
    @JSONField(name = "profileDeviceId")
    private String profileDeviceId;
    @JSONField(name = "profileType")
    private String profileType;
    @JSONField(name = "deviceName")
    private String deviceName;
    @JSONField(name = "profileVersion")
    private String profileVersion;
    @JSONField(name = "format")
    private String format;
    @JSONField(name = "platform")
    private String platform;
    /**
     * A separate field from pin despite the similar name; its key PIN is set on getPIN, so both
     * keys can appear in one request with different values.
     */
    private String PIN;

    /**
     * Reads the shared values once, when the request is created, so later changes in
     * CommonConstant or NMAFUUID do not reach a request that is already built. productId,
     * seriesId, purchaseType, the prices, the flags, both PINs, movieFormat and platform are not
     * touched here and stay null until set.
     */
    public CheckoutMovieRequest() {
        deviceId = CommonConstant.getDeviceId();
        // callerReferenceNo is filled from getDeviceType, so two requests built on the same device
        // start with the same value.
        callerReferenceNo = CommonConstant.getDeviceType();
        mupId = CommonConstant.getApiMupId();
        mupName = CommonConstant.getMupName();
        mupType = CommonConstant.getMupType();
        fsa = CommonConstant.getFSA();
        clientId = NMAFUUID.getVerimatrixUUID();
        deviceType = NMAFUUID.getDeviceTypeName();
        // profileId and secureCookie both come from getSecureCookie, and cookie and
        // profileDeviceId both repeat getDeviceId, so each pair starts equal until a setter
        // changes one of them.
        profileId = CommonConstant.getSecureCookie();
        secureCookie = CommonConstant.getSecureCookie();
        cookie = CommonConstant.getDeviceId();
        profileDeviceId = CommonConstant.getDeviceId();
        // Fixed literals: each new request starts with profileType NOW, profileVersion "2" as a
        // string, and format HLS, and only a setter call changes them.
        profileType = "NOW";
        deviceName = NMAFUUID.getDeviceName();
        profileVersion = "2";
        format = "HLS";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getPresentedPrice() {
        return presentedPrice;
    }

    public void setPresentedPrice(String presentedPrice) {
        this.presentedPrice = presentedPrice;
    }

    public String getCashPointBalance() {
        return cashPointBalance;
    }

    public void setCashPointBalance(String cashPointBalance) {
        this.cashPointBalance = cashPointBalance;
    }

    public Boolean getIsPlayOnly() {
        return isPlayOnly;
    }

    public void setIsPlayOnly(Boolean isPlayOnly) {
        this.isPlayOnly = isPlayOnly;
    }

    public Boolean getPurchaseOtherFormat() {
        return purchaseOtherFormat;
    }

    public void setPurchaseOtherFormat(Boolean purchaseOtherFormat) {
        this.purchaseOtherFormat = purchaseOtherFormat;
    }

    public Boolean getIsLock() {
        return isLock;
    }

    public void setIsLock(Boolean isLock) {
        this.isLock = isLock;
    }

    public Boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(Boolean isAdult) {
        this.isAdult = isAdult;
    }

    public Boolean getIsRestricted() {
        return isRestricted;
    }

    public void setIsRestricted(Boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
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

    @JSONField(name = "pin")
    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @JSONField(name = "PIN")
    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public String getCashPointPrice() {
        return cashPointPrice;
    }

    public void setCashPointPrice(String cashPointPrice) {
        this.cashPointPrice = cashPointPrice;
    }

    public String getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(String cashPrice) {
        this.cashPrice = cashPrice;
    }

    public String getMovieFormat() {
        return movieFormat;
    }

    public void setMovieFormat(String movieFormat) {
        this.movieFormat = movieFormat;
    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileDeviceId() {
        return profileDeviceId;
    }

    public void setProfileDeviceId(String profileDeviceId) {
        this.profileDeviceId = profileDeviceId;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProfileVersion() {
        return profileVersion;
    }

    public void setProfileVersion(String profileVersion) {
        this.profileVersion = profileVersion;
    }

    /**
     * A second accessor pair over isPlayOnly: it and getIsPlayOnly/setIsPlayOnly read and write
     * the same field, so a value set through either one shows through both. The same holds for
     * getLock, getAdult and getRestricted below.
     */
    public Boolean getPlayOnly() {
        return isPlayOnly;
    }

    public void setPlayOnly(Boolean playOnly) {
        isPlayOnly = playOnly;
    }

    public Boolean getLock() {
        return isLock;
    }

    public void setLock(Boolean lock) {
        isLock = lock;
    }

    public Boolean getAdult() {
        return isAdult;
    }

    public void setAdult(Boolean adult) {
        isAdult = adult;
    }

    public Boolean getRestricted() {
        return isRestricted;
    }

    public void setRestricted(Boolean restricted) {
        isRestricted = restricted;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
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

    /**
     * Like productId and the prices, platform is not filled by the constructor; it stays null, and
     * so out of the default JSON, until setPlatform is called.
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
