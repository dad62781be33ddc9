/*
 * Request body for removing records, each named by an id and a type. The payload is nested two
 * levels deep. The top-level data holds a DataDTOList, and that object's own data field holds the
 * list. Both objects must be built and linked before the request is serialized. The session fields
 * come from CommonConstant at construction, as in the other request DTOs.
 */
package com.obmemex.business_module_mynow.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

/**
 * 移除记录
 */
public class RemoveHistoryRequest {
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie() ;
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType() ;
    /**
     * mupId is written even when null because of WriteMapNullValue, while null fields without that
     * feature are omitted.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    /**
     * With one entry of id "a1" and type "b" this serializes as
     * "data":{"data":[{"id":"a1","type":"b"}]}. Leaving it null drops the whole data key, and a
     * DataDTOList whose list is null serializes as "data":{}.
     */
    @JSONField(name = "data")
    private DataDTOList data;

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
         * One record to remove; id and type are plain strings, and either one is left out of the
         * JSON when null.
         */
        public static class DataDTO {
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
}
