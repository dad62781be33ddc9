/*
 * Holds the fields shared by bookmark request bodies: each instance reads the FSA, device id,
 * secure cookie and mup id from CommonConstant and fixes type to "product", and fastjson writes
 * them under the @JSONField key names. GetBookmarkRequest extends it with a data list.
 */
package com.obmemex.business_module_video_player.http.request_body;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class BaseBookMarkRequest {
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "type")
    private String type = "product";
    /**
     * WriteMapNullValue keeps "mupId": null in the JSON, while null values in the other fields are
     * dropped under fastjson's default.
     */
    @JSONField(name = "mupId", serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();
    /**
     * Item with pid, time, audio and subtitle keys; GetBookmarkRequest declares its own pid-only
     * DataDTO, which hides this one inside that subclass.
     */
    public static class DataDTO {
        @JSONField(name = "pid")
        private String pid;
        @JSONField(name = "time")
        private Integer time;
        @JSONField(name = "audio")
        private String audio;
        @JSONField(name = "subtitle")
        private String subtitle;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public Integer getTime() {
            return time;
        }

        public void setTime(Integer time) {
            this.time = time;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }



    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMupId() {
        return mupId;
    }

    public void setMupId(String mupId) {
        this.mupId = mupId;
    }
}
