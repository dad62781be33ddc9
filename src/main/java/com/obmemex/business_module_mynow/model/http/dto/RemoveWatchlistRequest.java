/*
 * Builds the JSON body for removing items from the watchlist. Fastjson writes each getter's field
 * under its JSONField name. The four session fields are read from CommonConstant when the object
 * is made, and the caller sets trackId, sessionId and the item list before sending.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * 移除观看清单 (remove from watchlist) request body; trackId and sessionId sit on the request,
 * the items in data.
 */
public class RemoveWatchlistRequest {
    /**
     * These initialisers run at construction, so a request built before the stored values change
     * keeps the old ones; build it just before the call.
     */
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * WriteMapNullValue makes a null mupId come out as "mupId": null, while the other fields are
     * left out of the JSON when they are null.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "trackId")
    private String trackId;
    @JSONField(name = "sessionId")
    private String sessionId;
    /**
     * Each entry names one item by its id and type; a null list is left out of the body.
     */
    @JSONField(name = "data")
    private List<DataDTO> data;

    public String getSecureCookie() {
        return secureCookie;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public String getMupId() {
        return mupId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        @JSONField(name = "itemId")
        private String itemId;
        @JSONField(name = "itemType")
        private String itemType;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }
    }
}
