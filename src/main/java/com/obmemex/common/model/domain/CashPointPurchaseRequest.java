/*
 * Request body for a cash point top-up, written by fastjson under the @JSONField names. Eight
 * fields take their defaults from CommonConstant at construction: device, IP, token, account ids,
 * language and the caller reference. The caller then sets the current balance and the details of
 * the paid plan and the free offer. The keys deviceID and mupID use a capital ID, unlike the
 * deviceId and mupId of the watchlist requests.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class CashPointPurchaseRequest
{
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo = CommonConstant.getDeviceType();
	@JSONField(name = "deviceID")
	private String deviceID = CommonConstant.getDeviceId();
	@JSONField(name = "deviceIP")
	private String deviceIP = CommonConstant.getDeviceIp();
	/**
	 * The token field is filled from CommonConstant.getSecureCookie(); the watchlist requests send
	 * that same value under the key secureCookie.
	 */
	@JSONField(name = "token")
	private String token = CommonConstant.getSecureCookie();
	/**
	 * WriteMapNullValue makes "mupID":null appear in the JSON when the value is null; other null
	 * fields are omitted.
	 */
	@JSONField(name = "mupID",serialzeFeatures = SerializerFeature.WriteMapNullValue)
	private String mupID = CommonConstant.getApiMupId();
	@JSONField(name = "mupName")
	private String mupName = CommonConstant.getMupName();
	@JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();
    /**
     * The language is read once, when the object is built, so a later language change is not seen
     * by an existing request.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
	/**
	 * A primitive int, so an unset balance is sent as 0 rather than omitted.
	 */
	@JSONField(name = "currentCashPoint")
	private int currentCashPoint;
	@JSONField(name = "topUpPlanOfferCode")
	private String topUpPlanOfferCode;
	/**
	 * Plan amounts, price and expiry month are strings, so they go out as JSON strings and are
	 * dropped when null.
	 */
	@JSONField(name = "topUpPlanCashPoint")
	private String topUpPlanCashPoint;
	@JSONField(name = "topUpPresentedPrice")
	private String topUpPresentedPrice;
	@JSONField(name = "topUpPlanExpiryMonth")
	private String topUpPlanExpiryMonth;
	/**
	 * The free-offer fields work like the plan fields: strings that are omitted when unset.
	 */
	@JSONField(name = "topUpFreeOfferCode")
	private String topUpFreeOfferCode;
	@JSONField(name = "topUpFreeCashPoint")
	private String topUpFreeCashPoint;
	@JSONField(name = "topUpFreeExpiryMonth")
	private String topUpFreeExpiryMonth;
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
	public int getCurrentCashPoint() {
		return currentCashPoint;
	}
	public void setCurrentCashPoint(int currentCashPoint) {
		this.currentCashPoint = currentCashPoint;
	}
	public String getTopUpPlanOfferCode() {
		return topUpPlanOfferCode;
	}
	public void setTopUpPlanOfferCode(String topUpPlanOfferCode) {
		this.topUpPlanOfferCode = topUpPlanOfferCode;
	}
	public String getTopUpPlanCashPoint() {
		return topUpPlanCashPoint;
	}
	public void setTopUpPlanCashPoint(String topUpPlanCashPoint) {
		this.topUpPlanCashPoint = topUpPlanCashPoint;
	}
	public String getTopUpPresentedPrice() {
		return topUpPresentedPrice;
	}
	public void setTopUpPresentedPrice(String topUpPresentedPrice) {
		this.topUpPresentedPrice = topUpPresentedPrice;
	}
	public String getTopUpPlanExpiryMonth() {
		return topUpPlanExpiryMonth;
	}
	public void setTopUpPlanExpiryMonth(String topUpPlanExpiryMonth) {
		this.topUpPlanExpiryMonth = topUpPlanExpiryMonth;
	}
	public String getTopUpFreeOfferCode() {
		return topUpFreeOfferCode;
	}
	public void setTopUpFreeOfferCode(String topUpFreeOfferCode) {
		this.topUpFreeOfferCode = topUpFreeOfferCode;
	}
	public String getTopUpFreeCashPoint() {
		return topUpFreeCashPoint;
	}
	public void setTopUpFreeCashPoint(String topUpFreeCashPoint) {
		this.topUpFreeCashPoint = topUpFreeCashPoint;
	}
	public String getTopUpFreeExpiryMonth() {
		return topUpFreeExpiryMonth;
	}
	public void setTopUpFreeExpiryMonth(String topUpFreeExpiryMonth) {
		this.topUpFreeExpiryMonth = topUpFreeExpiryMonth;
	}
}
