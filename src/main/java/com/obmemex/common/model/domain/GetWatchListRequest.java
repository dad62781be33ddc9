/*
 * Request body whose fields, all but platform, get a default at construction. fsa, language,
 * device id, mupId, caller reference and secure cookie come from CommonConstant, each read once
 * per instance. Sorting, section and row count are fixed literals. Callers may override any field
 * through the setters before fastjson serialises the object.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class GetWatchListRequest {
	
	@JSONField(name = "fsa")
	private String fsa = CommonConstant.getFSA();
	
	@JSONField(name = "lang")
	private String lang = CommonConstant.getCurrentLanguage();
	
	/**
	 * Fixed defaults: sorting by "addTime" over the "all" section, unless setSorting or setSection
	 * changes them.
	 */
	@JSONField(name = "sorting")
	private String sorting = "addTime";
	
	@JSONField(name = "section")
	private String section = "all";
	
	@JSONField(name = "deviceId")
	private String deviceId = CommonConstant.getDeviceId();

	/**
	 * WriteMapNullValue makes fastjson send mupId as an explicit null when CommonConstant returns
	 * none, instead of leaving the key out.
	 */
	@JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
	private String mupId = CommonConstant.getApiMupId();
	
	/**
	 * Defaults to 300; setRow accepts any int without a bound check.
	 */
	@JSONField(name = "row")
	private int row = 300;
	
	/**
	 * callerReferenceNo takes the device type value, not a generated reference.
	 */
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo = CommonConstant.getDeviceType();
	@JSONField(name = "secureCookie")
	private String secureCookie = CommonConstant.getSecureCookie();
	
	/**
	 * The only field with no default, so it stays null and is left out of the output unless set.
	 */
	@JSONField(name = "platform")
	private String platform;

	public String getFsa() {
		return fsa;
	}

	public void setFsa(String fsa) {
		this.fsa = fsa;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getSorting() {
		return sorting;
	}

	public void setSorting(String sorting) {
		this.sorting = sorting;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getMupId() {
		return mupId;
	}

	public void setMupId(String mupId) {
		this.mupId = mupId;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public String getCallerReferenceNo() {
		return callerReferenceNo;
	}

	public void setCallerReferenceNo(String callerReferenceNo) {
		this.callerReferenceNo = callerReferenceNo;
	}

	public String getSecureCookie() {
		return secureCookie;
	}

	public void setSecureCookie(String secureCookie) {
		this.secureCookie = secureCookie;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}
