/*
 * Builds the JSON body for removing EPG programmes from the watch list: a list of type, id and
 * channelId entries plus device fields that take their defaults from CommonConstant each time an
 * instance is constructed. Only mupId is written when null; any other null field is dropped from
 * the JSON.
 */
package com.obmemex.common.model.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

import java.util.List;

public class RemoveEpgProgramFromWatchlistRequest {

    @JSONField(name = "epgProgramList")
    private List<EpgProgramListDTO> epgProgramList;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();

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

    public List<EpgProgramListDTO> getEpgProgramList() {
        return epgProgramList;
    }

    public void setEpgProgramList(List<EpgProgramListDTO> epgProgramList) {
        this.epgProgramList = epgProgramList;
    }



    /**
     * One programme to remove. channelId is held as a boxed Integer, so it is written as a JSON
     * number, or left out while null.
     */
    public static class EpgProgramListDTO {
        @JSONField(name = "type")
        private String type;
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "channelId")
        private Integer channelId;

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

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        /**
         * Accepts the channel id as text. "42" stores 42, while null, "" or a non-numeric value
         * such as "4x" leaves the previous value in place; the last case first prints the parse
         * failure. Because of this overload, a bare null argument to setChannelId does not compile
         * without a cast that picks the Integer or the String version.
         */
        public void setChannelId(String channelId) {
            try {
                // TextUtils.isEmpty covers both null and "", so neither reaches parseInt.
                if (!TextUtils.isEmpty(channelId)) {
                    this.channelId = Integer.parseInt(channelId);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

}
