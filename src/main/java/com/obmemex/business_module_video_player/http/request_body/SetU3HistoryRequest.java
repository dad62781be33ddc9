/*
 * Request body that records a history entry given by an id and a type. The constructor sets those
 * two values. The field initializers fill the session cookie, device id, caller reference and mup
 * id from CommonConstant at that same moment, so the object carries the values current when it is
 * built.
 */
package com.obmemex.business_module_video_player.http.request_body;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

@SuppressWarnings("all")
public class SetU3HistoryRequest {
    /**
     * Read from CommonConstant once, during construction; setSecureCookie is the only way to
     * change the value afterwards.
     */
    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();
    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();
    /**
     * callerReferenceNo is filled from CommonConstant.getDeviceType(), not from a separate
     * reference generator.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    /**
     * WriteMapNullValue keeps the mupId key in the output as null when CommonConstant returns
     * null.
     */
    @JSONField(name = "mupId", serialzeFeatures = {SerializerFeature.WriteMapNullValue})
    private String mupId = CommonConstant.getApiMupId();
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "type")
    private String type;


    /**
     * The field initializers run before this body, so the CommonConstant values are already set
     * when id and type are stored. Null id or type are accepted and sent as given.
     */
    public SetU3HistoryRequest(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
