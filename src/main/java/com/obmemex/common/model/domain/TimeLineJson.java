/*
 * Data model for a timeline response, mapped by fastjson onto nested static classes that follow
 * the JSON nesting. The top level holds a status block, a source name, a generation time, a
 * placeholder complementary block and a data block with the event list. Each event carries its
 * identifiers, display titles and timing fields as raw strings, except progRelSeconds, which is an
 * int. No parsing or validation happens here, so callers read the getters and must handle any part
 * that the payload left out.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TimeLineJson {
    /**
     * Every top-level field is an object reference that stays null when its key is missing from
     * the JSON, so callers need a null check before they go deeper, for example
     * getData().getEvents().
     */
    @JSONField(name = "complementaryData")
    private ComplementaryData complementaryData;
    @JSONField(name = "data")
    private TimeLineData data;
    @JSONField(name = "generatedTime")
    private GeneratedTime generatedTime;
    @JSONField(name = "source")
    private TimeLineSource source;
    @JSONField(name = "status")
    private TimeLineStatus status;

    public TimeLineStatus getStatus() {
        return status;
    }

    public void setStatus(TimeLineStatus status) {
        this.status = status;
    }

    public TimeLineSource getSource() {
        return source;
    }

    public void setSource(TimeLineSource source) {
        this.source = source;
    }

    public GeneratedTime getGeneratedTime() {
        return generatedTime;
    }

    public void setGeneratedTime(GeneratedTime generatedTime) {
        this.generatedTime = generatedTime;
    }

    public ComplementaryData getComplementaryData() {
        return complementaryData;
    }

    public void setComplementaryData(ComplementaryData complementaryData) {
        this.complementaryData = complementaryData;
    }

    public TimeLineData getData() {
        return data;
    }

    public void setData(TimeLineData data) {
        this.data = data;
    }

    /**
     * Error block of the response, holding a numeric code, a message, a user-facing message and an
     * ErrorUseData placeholder.
     */
    public static class TimeLineStatus {
        /**
         * Boxed Integer, so a missing errorCode stays null and unboxing it into an int would throw
         * a NullPointerException.
         */
        @JSONField(name = "errorCode")
        private Integer errorCode;
        @JSONField(name = "errorMsg")
        private String errorMsg;
        @JSONField(name = "errorUseData")
        private ErrorUseData errorUseData;
        /**
         * Kept apart from errorMsg as a second message string. Both stay null if the payload does
         * not send them.
         */
        @JSONField(name = "uiResolveUserErrorMsg")
        private String uiResolveUserErrorMsg;

        public Integer getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getUiResolveUserErrorMsg() {
            return uiResolveUserErrorMsg;
        }

        public void setUiResolveUserErrorMsg(String uiResolveUserErrorMsg) {
            this.uiResolveUserErrorMsg = uiResolveUserErrorMsg;
        }

        public ErrorUseData getErrorUseData() {
            return errorUseData;
        }

        public void setErrorUseData(ErrorUseData errorUseData) {
            this.errorUseData = errorUseData;
        }
    }

    /**
     * Wraps the single "sourceName" key of the "source" object.
     */
    public static class TimeLineSource {
        @JSONField(name = "sourceName")
        private String sourceName;

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }
    }

    /**
     * The time is kept as the raw string from the payload, and no date format is assumed or
     * checked.
     */
    public static class GeneratedTime {
        @JSONField(name = "time")
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Maps only a "dummy" key. Any other key inside "complementaryData" has no matching property,
     * so fastjson skips it under its default settings.
     */
    public static class ComplementaryData {
        @JSONField(name = "dummy")
        private String dummy;

        public String getDummy() {
            return dummy;
        }

        public void setDummy(String dummy) {
            this.dummy = dummy;
        }
    }

    /**
     * Holder for the "events" array. If the key is absent the list stays null rather than empty,
     * so a loop over getEvents() needs a guard.
     */
    public static class TimeLineData {
        @JSONField(name = "events")
        private List<TimeLineEvent> events;

        public List<TimeLineEvent> getEvents() {
            return events;
        }

        public void setEvents(List<TimeLineEvent> events) {
            this.events = events;
        }
    }

    /**
     * One timeline entry. The titles, subtitles and displayTextTime are ready-made text lines, and
     * the ids link the entry to other content by reference.
     */
    public static class TimeLineEvent {

        @JSONField(name = "chapterId")
        private String chapterId;
        @JSONField(name = "displayTextTime")
        private String displayTextTime;
        /**
         * eventDateTime and eventMinute are plain strings, so sorting or comparing them goes by
         * text unless the caller parses them.
         */
        @JSONField(name = "eventDateTime")
        private String eventDateTime;
        @JSONField(name = "eventMinute")
        private String eventMinute;
        @JSONField(name = "eventTypeCode")
        private String eventTypeCode;
        @JSONField(name = "eventTypeName")
        private String eventTypeName;
        @JSONField(name = "npvrId")
        private String npvrId;
        @JSONField(name = "productId")
        private String productId;
        /**
         * A primitive int, so an event without "progRelSeconds" reads as 0, the same value as an
         * event that really sits at second zero.
         */
        @JSONField(name = "progRelSeconds")
        private int progRelSeconds;
        @JSONField(name = "refId")
        private String refId;
        /**
         * This source is a plain string on each event, unlike the top-level TimeLineSource object.
         */
        @JSONField(name = "source")
        private String source;
        @JSONField(name = "subTitleLine1")
        private String subTitleLine1;
        @JSONField(name = "subTitleLine2")
        private String subTitleLine2;
        @JSONField(name = "titleLine1")
        private String titleLine1;
        @JSONField(name = "titleLine2")
        private String titleLine2;

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getNpvrId() {
            return npvrId;
        }

        public void setNpvrId(String npvrId) {
            this.npvrId = npvrId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getEventDateTime() {
            return eventDateTime;
        }

        public void setEventDateTime(String eventDateTime) {
            this.eventDateTime = eventDateTime;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getEventMinute() {
            return eventMinute;
        }

        public void setEventMinute(String eventMinute) {
            this.eventMinute = eventMinute;
        }

        /**
         * Returns the int as stored, with no unit conversion. The name suggests seconds relative
         * to the program.
         */
        public int getProgRelSeconds() {
            return progRelSeconds;
        }

        public void setProgRelSeconds(int progRelSeconds) {
            this.progRelSeconds = progRelSeconds;
        }

        public String getEventTypeCode() {
            return eventTypeCode;
        }

        public void setEventTypeCode(String eventTypeCode) {
            this.eventTypeCode = eventTypeCode;
        }

        public String getEventTypeName() {
            return eventTypeName;
        }

        public void setEventTypeName(String eventTypeName) {
            this.eventTypeName = eventTypeName;
        }

        public String getTitleLine1() {
            return titleLine1;
        }

        public void setTitleLine1(String titleLine1) {
            this.titleLine1 = titleLine1;
        }

        public String getTitleLine2() {
            return titleLine2;
        }

        public void setTitleLine2(String titleLine2) {
            this.titleLine2 = titleLine2;
        }

        public String getSubTitleLine1() {
            return subTitleLine1;
        }

        public void setSubTitleLine1(String subTitleLine1) {
            this.subTitleLine1 = subTitleLine1;
        }

        public String getSubTitleLine2() {
            return subTitleLine2;
        }

        public void setSubTitleLine2(String subTitleLine2) {
            this.subTitleLine2 = subTitleLine2;
        }

        /**
         * Returns the display time string exactly as received, with no formatting applied here.
         */
        public String getDisplayTextTime() {
            return displayTextTime;
        }

        public void setDisplayTextTime(String displayTextTime) {
            this.displayTextTime = displayTextTime;
        }
    }


    /**
     * Same one-key placeholder shape as ComplementaryData, reached through
     * TimeLineStatus.getErrorUseData().
     */
    public static class ErrorUseData {
        @JSONField(name = "dummy")
        private String dummy;

        public String getDummy() {
            return dummy;
        }

        public void setDummy(String dummy) {
            this.dummy = dummy;
        }
    }

}
