/*
 * Fastjson writes this object as a request body; two fields are prefilled from CommonConstant when
 * the object is built, and the caller sets channelId or pid.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * Body for the programme now on a channel (channelId) or for one programme (pid).
 */
public class CurrentEPGProgramRequest {
    /**
     * The initializer runs once per construction, so the value is whatever
     * CommonConstant.getDeviceType() returns at that moment; later changes do not reach an
     * existing instance.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "channelId")
    private String channelId;
    @JSONField(name = "pid")
    private String pid;
    /**
     * Language is also read at construction, unlike EPGDetailRequest, which leaves lang null until
     * it is set.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
