/*
 * Request body with only a caller reference, defaulting to the device type, and the current
 * language. Both are read from CommonConstant when the object is created, and fastjson writes them
 * as callerReferenceNo and lang.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class ChannelGenreRequest
{
	@JSONField(name = "callerReferenceNo")
	private String callerReferenceNo = CommonConstant.getDeviceType();

	@JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();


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
	
}
