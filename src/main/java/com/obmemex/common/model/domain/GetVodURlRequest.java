/*
 * Builds a JSON request body in which most device, profile and session values are filled in when
 * the object is created. Field initializers and the constructor read the device id, device IP,
 * device type, device name and secure cookie from CommonConstant and NMAFUUID, and set fixed
 * strings for format, mode, profile type and profile version. The caller then sets the content,
 * product, schedule, library and mup values and any flags before fastjson serialises the object.
 * Several values go out under more than one key: the secure cookie as cookie, profileId,
 * secureCookie and token, and the device id as deviceId, deviceID and profileDeviceId.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

public class GetVodURlRequest {

	private String pin;

	private String PIN;

	@JSONField(name = "clientId")
	private String clientId;

	@JSONField(name = "deviceName")
	private String deviceName;

	@JSONField(name = "contentId")
	private String contentId;

	@JSONField(name = "contentType")
	private String contentType;

	@JSONField(name = "cookie")
	private String cookie;

	@JSONField(name = "format")
	private String format;

	@JSONField(name = "mode")
	private String mode;

	@JSONField(name = "profileDeviceId")
	private String profileDeviceId;

	@JSONField(name = "profileId")
	private String profileId;

	@JSONField(name = "profileType")
	private String profileType;

	@JSONField(name = "profileVersion")
	private String profileVersion;

	@JSONField(name = "deviceId")
	private String deviceId;

	@JSONField(name = "secureCookie")
	private String secureCookie;

	/**
	 * Field initializers run before the constructor body, so these values are read from
	 * CommonConstant once per instance, and later changes there do not reach an existing request.
	 * callerReferenceNo takes the device type value.
	 */
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo = CommonConstant.getDeviceType();

	@JSONField(name = "deviceIP")
	private String deviceIP = CommonConstant.getDeviceIp();

	/**
	 * token receives the same secure cookie that the constructor also puts into cookie, profileId
	 * and secureCookie.
	 */
	@JSONField(name = "token")
	private String token = CommonConstant.getSecureCookie();

	/**
	 * Left null by the constructor, so fastjson leaves it out unless a setter sets it. Two
	 * getter/setter pairs, getLockVerified and getIsLockVerified, read and write this one field.
	 */
	@JSONField(name = "isLockVerified")
	private Boolean isLockVerified;

	@JSONField(name = "deviceType")
	private String deviceType = NMAFUUID.getDeviceTypeName();

	@JSONField(name = "dialNumber")
	private String dialNumber;

	/**
	 * deviceID is a separate key from deviceId. Both are filled with the same device id, and both
	 * are written.
	 */
	@JSONField(name = "deviceID")
	private String deviceID = CommonConstant.getDeviceId();

	@JSONField(name = "productID")
	private String productID;

	@JSONField(name = "libraryID")
	private String libraryID;

	@JSONField(name = "scheduleID")
	private String scheduleID;

	@JSONField(name = "productType")
	private String productType;

	/**
	 * Has no default, so it stays null and is left out of the output unless set.
	 */
	@JSONField(name = "clientFourKtv")
	private Boolean clientFourKtv;

	/**
	 * WriteMapNullValue makes fastjson write mupID as null when it is unset, whereas the other
	 * null fields here are left out; mupName and mupType do not have this feature.
	 */
	@JSONField(name = "mupID", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
	private String mupID;

	@JSONField(name = "mupName")
	private String mupName;

	@JSONField(name = "mupType")
	private String mupType;

	@JSONField(name = "isDownload")
	private Boolean isDownload;

	/**
	 * productId sits alongside productID as a distinct key. Each is set through its own setter,
	 * and neither copies the other.
	 */
	@JSONField(name = "productId")
	private String productId;

	@JSONField(name = "removeSlate")
	private Boolean removeSlate;

	public Boolean getIsChromeCast() {
		return isChromeCast;
	}

	public void setIsChromeCast(Boolean chromeCast) {
		isChromeCast = chromeCast;
	}

	@JSONField(name = "isChromeCast")
	private Boolean isChromeCast;

	public Boolean getIsAirPlay() {
		return isAirPlay;
	}

	public void setIsAirPlay(Boolean airPlay) {
		isAirPlay = airPlay;
	}

	@JSONField(name = "isAirPlay")
	private Boolean isAirPlay;

	public GetVodURlRequest() {
		super();
		// These four Boolean flags start false, so they are written as false unless a setter
		// changes them. isLockVerified and clientFourKtv get no default.
		isChromeCast = false;
		isAirPlay = false;
		isDownload = false;
		removeSlate = false;
		// Each PIN key gets its own name as its default value: PIN holds "PIN" and pin holds
		// "pin", until a setter replaces them.
		PIN = "PIN";
		// clientId and deviceName come from NMAFUUID, while the remaining session values come from
		// CommonConstant.
		clientId = NMAFUUID.getVerimatrixUUID();
		deviceName = NMAFUUID.getDeviceName();
		cookie = CommonConstant.getSecureCookie();
		// Fixed literals that every new request carries unless overridden: format "HLS", mode
		// "prod", profile type "NOW" and profile version "2".
		format = "HLS";
		mode = "prod";
		pin = "pin";
		// The device id is copied into profileDeviceId and deviceId, and profileId takes the
		// secure cookie rather than a separate profile value.
		profileDeviceId = CommonConstant.getDeviceId();
		profileId = CommonConstant.getSecureCookie();
		profileType = "NOW";
		profileVersion = "2";
		deviceId = CommonConstant.getDeviceId();
		secureCookie = CommonConstant.getSecureCookie();
	}

	/**
	 * getDownload and setDownload are the only accessors for isDownload. The field's default of
	 * false comes from the constructor.
	 */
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

	/**
	 * The annotation is on the getter rather than the field, which sets the output key for each of
	 * the two case-variant PIN fields.
	 */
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

	public String getCallerReferenceNo() {
		return callerReferenceNo;
	}

	public void setCallerReferenceNo(String callerReferenceNo) {
		this.callerReferenceNo = callerReferenceNo;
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

	/**
	 * Touches the same field as getLockVerified and setLockVerified, so a value written through
	 * either pair is seen by both.
	 */
	public Boolean getIsLockVerified() {
		return isLockVerified;
	}

	public void setIsLockVerified(Boolean isLockVerified) {
		this.isLockVerified = isLockVerified;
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
}
