/*
 * Fastjson writes this object as a request body; four identity fields are copied from
 * CommonConstant at construction, and data holds GetFavorite entries that name which list to
 * fetch.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * Body for the favourite channels of the current profile.
 */
public class GetFavoriteRequest {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * deviceId and secureCookie are read once when the object is built, so an instance made before
     * CommonConstant changes keeps the older values.
     */
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    /**
     * WriteMapNullValue makes fastjson write "mupId": null when getApiMupId() gave null, whereas
     * the other null fields in this class are left out.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    /**
     * Not prefilled; left null it is omitted, and a list holding one new GetFavorite() is sent as
     * [{"id":"default"}].
     */
    @JSONField(name = "data")
    private List<GetFavorite> data;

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

    public List<GetFavorite> getData() {
        return data;
    }

    public void setData(List<GetFavorite> data) {
        this.data = data;
    }

    /**
     * One query entry; the default id asks for the default favourite list.
     */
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
