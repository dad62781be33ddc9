/*
 * Builds the JSON body for deleting history entries, nesting the entries one level deeper than the
 * other remove requests do. The top-level "data" key holds an object whose own "data" key holds
 * the list, so the output is {"data":{"data":[{"type":..,"id":..}]}, ...} next to the device
 * fields. Those fields take their defaults from CommonConstant at construction.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class RemoveHistoryRequest {

    /**
     * Must be a DataDTOList wrapper, not a bare list; leaving it null drops the outer "data" key
     * entirely.
     */
    @JSONField(name = "data")
    private DataDTOList data;
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();

    public String getSecureCookie() {
        return secureCookie;
    }

    public void setSecureCookie(String secureCookie) {
        this.secureCookie = secureCookie;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }

    public DataDTOList getData() {
        return data;
    }

    public void setData(DataDTOList data) {
        this.data = data;
    }

    /**
     * Exists only to produce the inner "data" key; the wrapper adds no other fields.
     */
    public static class DataDTOList {

        @JSONField(name = "data")
        private List<DataDTO> data;

        public List<DataDTO> getData() {
            return data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        /**
         * One history entry, identified by a type and id pair, both plain strings passed through
         * unchanged.
         */
        public static class DataDTO {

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

}
