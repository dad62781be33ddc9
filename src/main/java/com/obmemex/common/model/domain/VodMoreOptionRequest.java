/*
 * Request body for fetching the more-like-this options of one VOD item. Three fields take defaults
 * from CommonConstant when the object is constructed. The caller sets id, type, contentId and
 * platform; left null, fastjson omits them from the JSON.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

/**
 * Body for the more-like-this options of a VOD item.
 */
public class VodMoreOptionRequest {
    /**
     * Same device-type default as the track request body, read once per instance.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "contentId")
    private String contentId;
    @JSONField(name = "platform")
    private String platform;
    /**
     * Read at construction, so a request built before CommonConstant changes still carries the old
     * value; build a fresh request for each call.
     */
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * Current language, captured at construction in the same way as fsa.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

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
}
