/*
 * Holds one rail's display settings, parsed from JSON whose capitalized keys such as "UseCase" and
 * "RailTemplate" are mapped onto camelCase fields through @JSONField. Every value is kept as a
 * String, including counts like MaxDisplayItems and flags like Subscribed, so callers interpret
 * them themselves. The class is Serializable, so instances can be passed through Java
 * serialization as a whole.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CwHighlightersDate implements Serializable {
    @JSONField(name = "UseCase")
    private String useCase;
    @JSONField(name = "ID")
    private String id;
    @JSONField(name = "WhatToWatch")
    private String whatToWatch;
    @JSONField(name = "BackgroundImage")
    private String backgroundImage;
    @JSONField(name = "InfiniteScroll")
    private String infiniteScroll;
    @JSONField(name = "Subscribed")
    private String subscribed;
    @JSONField(name = "SeeAllDestination")
    private String seeAllDestination;
    /**
     * Stored as text, not a number, so a caller needing a count must parse it and handle null or
     * non-numeric values.
     */
    @JSONField(name = "MaxDisplayItems")
    private String maxDisplayItems;
    /**
     * The field name starts with a capital letter, which is why setRankStyle can assign it without
     * "this.": the lowercase parameter does not shadow it.
     */
    @JSONField(name = "RankStyle")
    private String RankStyle;
    @JSONField(name = "RailTemplate")
    private String railTemplate;

    public String getUseCase() {
        return useCase;
    }

    public void setUseCase(String useCase) {
        this.useCase = useCase;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWhatToWatch() {
        return whatToWatch;
    }

    public void setWhatToWatch(String whatToWatch) {
        this.whatToWatch = whatToWatch;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getInfiniteScroll() {
        return infiniteScroll;
    }

    public void setInfiniteScroll(String infiniteScroll) {
        this.infiniteScroll = infiniteScroll;
    }

    public String getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    public String getSeeAllDestination() {
        return seeAllDestination;
    }

    public void setSeeAllDestination(String seeAllDestination) {
        this.seeAllDestination = seeAllDestination;
    }

    public String getMaxDisplayItems() {
        return maxDisplayItems;
    }

    public void setMaxDisplayItems(String maxDisplayItems) {
        this.maxDisplayItems = maxDisplayItems;
    }

    public String getRankStyle() {
        return RankStyle;
    }

    public void setRankStyle(String rankStyle) {
        RankStyle = rankStyle;
    }

    /**
     * Reads the template under a method name without the "get" prefix that the other accessors
     * here use.
     */
    public String railTemplate() {
        return railTemplate;
    }

    /**
     * Matches only the exact, case-sensitive string "6-UP", so a null template or "6-up" gives
     * false.
     */
    public boolean isSixUp() {
        return "6-UP".equals(railTemplate);
    }

    public void setRailTemplate(String railTemplate) {
        this.railTemplate = railTemplate;
    }
}
