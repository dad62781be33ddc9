/*
 * Builds a JSON request body carrying device, session and caller details plus an EPG item's id and
 * names. The constructor fills device id, IP, token, the three mup fields and callerReferenceNo
 * from CommonConstant and sets isTimeShift to false; the caller then sets epgID, epgEngName and
 * epgChiName, which start as null, before fastjson serialises the object.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetNpvrUrlRequest {

	@JSONField(name = "deviceID")
	private String deviceID;
	@JSONField(name = "deviceIP")
	private String deviceIP;
	@JSONField(name = "token")
	private String token;
	@JSONField(name = "epgID")
	private String epgID;
	@JSONField(name = "epgEngName")
	private String epgEngName;
	@JSONField(name = "epgChiName")
	private String epgChiName;
	@JSONField(name = "isTimeShift")
	private Boolean isTimeShift;
	/**
	 * With WriteMapNullValue fastjson writes "mupID": null when this is null instead of dropping
	 * the key, as it does for the other null fields.
	 */
	@JSONField(name = "mupID", serialzeFeatures = SerializerFeature.WriteMapNullValue)
	private String mupID;
	@JSONField(name = "mupName")
	private String mupName;
	@JSONField(name = "mupType")
	private String mupType;
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo;

	/**
	 * Copies CommonConstant values once, at construction, so later changes there do not reach an
	 * existing request; callerReferenceNo is filled from getDeviceType.
	 */
	public GetNpvrUrlRequest() {

		this.deviceID = CommonConstant.getDeviceId();
		this.deviceIP = CommonConstant.getDeviceIp();
		this.token = CommonConstant.getSecureCookie();
		this.isTimeShift = false;
		this.mupID = CommonConstant.getApiMupId();
		this.mupName = CommonConstant.getMupName();
		this.mupType = CommonConstant.getMupType();
		this.callerReferenceNo = CommonConstant.getDeviceType();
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

	public String getEpgID() {
		return epgID;
	}

	public void setEpgID(String epgID) {
		this.epgID = epgID;
	}

	public String getEpgEngName() {
		return epgEngName;
	}

	public void setEpgEngName(String epgEngName) {
		this.epgEngName = epgEngName;
	}

	public String getEpgChiName() {
		return epgChiName;
	}

	public void setEpgChiName(String epgChiName) {
		this.epgChiName = epgChiName;
	}

	public Boolean getIsTimeShift() {
		return isTimeShift;
	}

	public void setIsTimeShift(Boolean timeShift) {
		isTimeShift = timeShift;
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

	public String getCallerReferenceNo() {
		return callerReferenceNo;
	}

	public void setCallerReferenceNo(String callerReferenceNo) {
		this.callerReferenceNo = callerReferenceNo;
	}
}
