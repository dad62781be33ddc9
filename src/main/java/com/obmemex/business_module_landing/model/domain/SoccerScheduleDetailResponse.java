/*
 * Holds one parsed schedule reply. fastjson fills the outer envelope (reference numbers, elapsed
 * time, response code) and the nested data object, whose list has one entry per match. Each field
 * is bound to its JSON key by @JSONField, so renaming a Java field leaves the wire name unchanged,
 * but editing the annotation changes it. The two display fields on each match are kept out of
 * parsing and output, so they stay null until a setter fills them.
 */
package com.obmemex.business_module_landing.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Matches of one sports schedule (Contentwise/getSportScheduleDetail), parsed by fastjson.
 */
public class SoccerScheduleDetailResponse {
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * Boxed Long, so an absent elapsedTime key leaves null rather than 0.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * Nothing here checks the code, so a reply with any code still parses, and data may then be
     * null.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Data is an object, not an array. The matches sit one level down under data.list, so callers
     * must null-check data before reaching the list.
     */
    @JSONField(name = "data")
    private ScheduleData data;

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public ScheduleData getData() {
        return data;
    }

    public void setData(ScheduleData data) {
        this.data = data;
    }

    /**
     * Static nested, so fastjson can build it through the implicit no-arg constructor without an
     * enclosing instance.
     */
    public static class ScheduleData {
        /**
         * Null when the list key is absent. An empty JSON array gives an empty list instead, and
         * entries keep their JSON order.
         */
        @JSONField(name = "list")
        private List<ScheduleDetail> list;

        public List<ScheduleDetail> getList() {
            return list;
        }

        public void setList(List<ScheduleDetail> list) {
            this.list = list;
        }

        /**
         * One match: its programme id and type, channel, and start/end times in epoch milliseconds.
         */
        public static class ScheduleDetail {
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "title")
            private String title;
            @JSONField(name = "type")
            private String type;
            @JSONField(name = "image")
            private String image;
            /**
             * Primitive int, so a missing or null channelId parses to 0. A 0 here cannot be told
             * apart from a reply that gave no channel.
             */
            @JSONField(name = "channelId")
            private int channelId;
            /**
             * Boxed, so a missing time stays null. Unboxing it into a long without a check throws
             * NullPointerException, and the same holds for endTime.
             */
            @JSONField(name = "actualStartTime")
            private Long actualStartTime;
            @JSONField(name = "endTime")
            private Long endTime;
            // Set on the first match of each day when the schedule is grouped, for its day header.
            @JSONField(serialize = false, deserialize = false)
            private String dayName;
            /**
             * Like dayName, this is skipped by fastjson in both directions, so it never comes from
             * or goes into JSON and only setDateDetailName gives it a value.
             */
            @JSONField(serialize = false, deserialize = false)
            private String dateDetailName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getChannelId() {
                return channelId;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public Long getActualStartTime() {
                return actualStartTime;
            }

            public void setActualStartTime(Long actualStartTime) {
                this.actualStartTime = actualStartTime;
            }

            public Long getEndTime() {
                return endTime;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
            }

            public String getDayName() {
                return dayName;
            }

            public void setDayName(String dayName) {
                this.dayName = dayName;
            }

            public String getDateDetailName() {
                return dateDetailName;
            }

            public void setDateDetailName(String dateDetailName) {
                this.dateDetailName = dateDetailName;
            }

        }
    }
}
