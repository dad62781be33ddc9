/*
 * Plain holder with no JSON annotations and no defaults, so all six fields are null until they are
 * set.
 */
package com.obmemex.common.model.vo;

/**
 * A click on recommended content, as the players report it for tracking: the recommendation's
 * track and session ids, the content clicked and when.
 */
public class ClickEventVO {
    private String trackId;
    private String sessionId;
    private String contentId;
    private String contentType;
    /**
     * Start and end are kept as strings, so whatever format the reporter uses is passed on
     * unchanged and never compared.
     */
    private String startTime;
    private String endTime;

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

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
