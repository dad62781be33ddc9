/*
 * Holds the parsed profile reply: fastjson fills the envelope fields and one profile object, which
 * is read into a ProfileInfo that reuses the mapping of MupListResponse.ProfileInfo.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Reply to reading one profile.
 */
public class MupInfoResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long, so an absent elapsedTime stays null rather than 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * A single object, not a list, and a missing profile key leaves null; because the nested type
     * adds nothing, any field added to MupListResponse.ProfileInfo is picked up here as well.
     */
    @JSONField(name = "profile")
    private ProfileInfo profile;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public ProfileInfo getProfile() {
        return profile;
    }

    public void setProfile(ProfileInfo profile) {
        this.profile = profile;
    }

    /**
     * The profile as the profile list describes it.
     */
    public static class ProfileInfo extends MupListResponse.ProfileInfo {
    }
}
