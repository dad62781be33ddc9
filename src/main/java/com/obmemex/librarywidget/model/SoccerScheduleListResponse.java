/*
 * Holds the parsed result of a soccer schedule list request, mapped by fastjson: each @JSONField
 * name binds a JSON key to a private field, and the data array becomes a list of ScheduleDetail
 * entries. The outer class carries request bookkeeping (the caller and server reference numbers,
 * elapsed time and response code) through plain getters and setters, while ScheduleDetail holds
 * one item's id, league code and two titles. Keys missing from the JSON leave their fields null.
 */
package com.obmemex.librarywidget.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SoccerScheduleListResponse {


    /**
     * callerReferenceNo : string
     * data : [{"dataId":"string","leagueCode":"string","title":"string","titleEn":"string"}]
     * elapsedTime : 0
     * responseCode : 0
     * serverReferenceNo : string
     */

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    /**
     * elapsedTime is a boxed Long, so a missing key leaves null rather than 0, and unboxing it
     * without a check throws.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    /**
     * Typed as String although the sample above shows 0, so the code is compared as text.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    /**
     * Null when the key is absent, not an empty list.
     */
    @JSONField(name = "data")
    private List<ScheduleDetail> data;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;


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

    public List<ScheduleDetail> getData() {
        return data;
    }

    public void setData(List<ScheduleDetail> data) {
        this.data = data;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }


    /**
     * Declared static so it can be created without an enclosing SoccerScheduleListResponse
     * instance.
     */
    public static class ScheduleDetail {
        /**
         * dataId : string
         * leagueCode : string
         * title : string
         * titleEn : string
         */

        @JSONField(name = "dataId")
        private String dataId;
        @JSONField(name = "leagueCode")
        private String leagueCode;
        @JSONField(name = "title")
        private String title;
        /**
         * Holds a second title beside title; neither one is filled from the other.
         */
        @JSONField(name = "titleEn")
        private String titleEn;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleEn() {
            return titleEn;
        }

        public void setTitleEn(String titleEn) {
            this.titleEn = titleEn;
        }

        public String getLeagueCode() {
            return leagueCode;
        }

        public void setLeagueCode(String leagueCode) {
            this.leagueCode = leagueCode;
        }

        @Override
        public String toString() {
            return "ScheduleDetail{" +
                    "dataId='" + dataId + '\'' +
                    ", title='" + title + '\'' +
                    ", titleEn='" + titleEn + '\'' +
                    ", leagueCode='" + leagueCode + '\'' +
                    '}';
        }
    }


}
