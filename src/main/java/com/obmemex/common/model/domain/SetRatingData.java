/*
 * Fastjson writes this object as a rating entry; all four fields start unset and are written under
 * their own names.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What a viewer rated (-1 dislike, 0 none, 1 like) and the tracking ids of where it was rated.
 */
public class SetRatingData {
    @JSONField(name = "id")
    private String id;
    /**
     * Primitive int, so an entry built without setRating goes out as 0; any int is accepted, and
     * nothing here limits it to -1 through 1.
     */
    @JSONField(name = "rating")
    private int rating;
    @JSONField(name = "trackId")
    private String trackId;
    @JSONField(name = "sessionId")
    private String sessionId;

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
