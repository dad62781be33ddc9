/*
 * Builds the JSON body for removing on-demand items from the watch list: a "vodList" of type and
 * id pairs plus device fields whose defaults are read from CommonConstant when each instance is
 * constructed. The setters replace those defaults for a single request, and null fields other than
 * mupId are left out of the output.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class RemoveVodFromWatchlistRequest {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();;
    /**
     * WriteMapNullValue keeps the "mupId" key in the JSON even when this value is null.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();;
    /**
     * The list key is "vodList", not "data" as in the watch-list and favourite requests.
     */
    @JSONField(name = "vodList")
    private List<VodList> vodList;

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

    public List<VodList> getVodList() {
        return vodList;
    }

    public void setVodList(List<VodList> vodList) {
        this.vodList = vodList;
    }

    /**
     * One item to remove, named by its type and id; it has the same shape as the history entry,
     * and as the EPG entry without its channel id.
     */
    public static class VodList {
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "id")
        private String id;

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
