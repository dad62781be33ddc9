/*
 * Request body for a VOD series-detail lookup. Device type, language, secure cookie and device id
 * are copied from CommonConstant at construction, and the caller adds the series id list.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class VodSeriesDetailRequest {

	/**
	 * These defaults are read once, when the object is created; use the setters to override them
	 * for a single request.
	 */
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo = CommonConstant.getDeviceType();

	@JSONField(name = "lang")
	private String lang = CommonConstant.getCurrentLanguage();

	@JSONField(name = "secureCookie")
	private String secureCookie = CommonConstant.getSecureCookie();

	@JSONField(name = "deviceId")
	private String deviceId = CommonConstant.getDeviceId();

	public String getCallerReferenceNo() {
		return callerReferenceNo;
	}

	public void setCallerReferenceNo(String callerReferenceNo) {
		this.callerReferenceNo = callerReferenceNo;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getSecureCookie() {
		return secureCookie;
	}

	public void setSecureCookie(String secureCookie) {
		this.secureCookie = secureCookie;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Null until setSeriesIdList is called, and the stored list is the caller's own object.
	 */
	@JSONField(name = "seriesIdList")
	private List<String> seriesIdList;

	public List<String> getSeriesIdList() {
		return seriesIdList;
	}

	public void setSeriesIdList(List<String> seriesIdList) {
		this.seriesIdList = seriesIdList;
	}
}
