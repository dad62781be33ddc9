/*
 * Forms the JSON body that updates search history. Device, session and profile values are copied
 * from CommonConstant when the object is built, and the caller supplies the list of item keys in
 * data. fastjson writes each field under its JSONField name and by default leaves out nulls,
 * except mupId, which is written as null when it has no value.
 */
package com.obmemex.business_module_search.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class SearchHistoryPutRequest {

    /**
     * Read at construction like the other defaults, so later changes in CommonConstant do not
     * reach a request that already exists.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "deviceIp")
    private String deviceIp = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue keeps the key in the body even when getApiMupId returns null, so the
     * server always gets a mupId entry.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "mupName")
    private String mupName = CommonConstant.getMupName();
    @JSONField(name = "mupType")
    private String mupType = CommonConstant.getMupType();
    @JSONField(name = "platform")
    private String platform = CommonConstant.getNowtvPlatform();
    /**
     * Starts null, and without setData the data key is left out entirely. Each ItemKeyDTO is
     * written as an object with one itemKey, for example [{"itemKey":"news"}].
     */
    @JSONField(name = "data")
    private List<ItemKeyDTO> data;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public List<ItemKeyDTO> getData() {
        return data;
    }

    public void setData(List<ItemKeyDTO> data) {
        this.data = data;
    }

    /**
     * One history entry; a null itemKey is left out, which gives an empty object in the list.
     */
    public static class ItemKeyDTO {

        @JSONField(name = "itemKey")
        private String itemKey;

        public String getItemKey() {
            return itemKey;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }
    }
}
