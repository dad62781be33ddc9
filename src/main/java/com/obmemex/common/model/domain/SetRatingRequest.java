/*
 * Request body for submitting a rating, meant to be serialized to JSON with fastjson using the key
 * names in the field annotations. Four fields are prefilled from CommonConstant when the object is
 * built, and the caller sets the id, rating, trackId and sessionId through the setters before
 * sending.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obmemex.librarybase.constant.CommonConstant;

public class SetRatingRequest {
    /**
     * The value comes from CommonConstant.getDeviceType(), not from any reference counter. Like
     * the other prefilled fields, it is read once at construction, so a later change in
     * CommonConstant does not reach an instance that already exists.
     */
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();

    @JSONField(name = "deviceId")
    private String deviceId = CommonConstant.getDeviceId();

    @JSONField(name = "secureCookie")
    private String secureCookie = CommonConstant.getSecureCookie();

    /**
     * WriteMapNullValue makes fastjson write "mupId": null when the value is null. Other null
     * fields here, such as an unset id, are left out of the output.
     */
    @JSONField(name="mupId",serialzeFeatures = SerializerFeature.WriteMapNullValue)
    private String mupId = CommonConstant.getApiMupId();

    @JSONField(name = "id")
    private String id;
    /**
     * Being a primitive, the rating is always serialized, and it is 0 when setRating was never
     * called.
     */
    @JSONField(name = "rating")
    private int rating;

    @JSONField(name = "trackId")
    private String trackId;

    @JSONField(name = "sessionId")
    private String sessionId;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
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
}
