/*
 * Fastjson writes this object as a request body; only callerReferenceNo is prefilled, so the
 * caller fills the channel list, the day range and the language before sending.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * Body for the EPG schedule of some channels over a range of days.
 */
public class EPGDetailRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "channelIdList")
    private List<String> channelIdList;
    /**
     * Primitive ints default to 0, and fastjson writes primitive fields even at their default, so
     * an unset startDay or endDay goes out as 0 and is never omitted.
     */
    @JSONField(name = "startDay")
    private int startDay;
    @JSONField(name = "endDay")
    private int endDay;
    /**
     * Starts null, unlike in CurrentEPGProgramRequest, and fastjson leaves null fields out by
     * default, so an unset lang drops the key from the body.
     */
    @JSONField(name = "lang")
    private String lang;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public List<String> getChannelIdList() {
        return channelIdList;
    }

    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
