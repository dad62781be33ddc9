/*
 * Builds the JSON request body that pairs a list of id/type entries with device and session values
 * read from CommonConstant. Each of those values is filled by its field initializer when the
 * object is constructed, so an instance keeps what CommonConstant returned at that moment. Callers
 * only need to set vodList before serializing, and any default can be replaced through its setter.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class CheckVodInWatchlistRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * The field-level WriteMapNullValue feature makes fastjson write "mupId": null when the value
     * is null. Without it, the key would be dropped, as happens for the other null fields here.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    /**
     * Has no default, so it stays null and is left out of the JSON until setVodList is called.
     */
    @JSONField(name = "vodList")
    private List<VodListDTO> vodList;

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

    public List<VodListDTO> getVodList() {
        return vodList;
    }

    public void setVodList(List<VodListDTO> vodList) {
        this.vodList = vodList;
    }

    public static class VodListDTO {
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "type")
        private String type;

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
    }
}
