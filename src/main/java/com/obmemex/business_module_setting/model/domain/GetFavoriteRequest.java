/*
 * Builds the JSON body of a favourite-list request. The envelope fields are read from
 * CommonConstant when the object is constructed and have no setters, so a caller only chooses the
 * data list. Later changes in CommonConstant do not reach a request that already exists.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * Request for the favourite channel list. Same envelope as RemoveFavoriteRequest; each data entry
 * names the favourite list to read ("default" unless set).
 */
public class GetFavoriteRequest {

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue makes fastjson write mupId as null when it has no value, while the other
     * null fields are left out of the JSON.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * Null until setData is called; while null, the data key is left out of the body.
     */
    @JSONField(name = "data")
    private List<GetFavorite> data;

    public List<GetFavorite> getData() {
        return data;
    }

    public void setData(List<GetFavorite> data) {
        this.data = data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFsa() {
        return fsa;
    }

    public String getSecureCookie() {
        return secureCookie;
    }

    public String getMupId() {
        return mupId;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public static class GetFavorite {
        @JSONField(name = "id")
        private String id = "default";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
