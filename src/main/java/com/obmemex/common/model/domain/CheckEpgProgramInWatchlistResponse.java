/*
 * Holds the reply to the watch-list check as fastjson parses it. The outer fields carry the
 * response code, both reference numbers and the elapsed time. The data field nests a list of
 * per-channel entries, each pairing a channel id with the ids of its programmes that are on the
 * watch list. Every field is a reference type, so a key missing from the reply stays null. Callers
 * must check data, watchlist and programIdList before walking them.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Which programmes of each asked channel are on the watch list.
 */
public class CheckEpgProgramInWatchlistResponse {
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * A Long rather than a long, so a missing elapsedTime reads as null instead of zero.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;
    @JSONField(name = "data")
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Maps the reply's data object to a single field; an absent or empty watchlist yields no
     * channel entries.
     */
    public static class DataDTO {
        @JSONField(name = "watchlist")
        private List<WatchlistDTO> watchlist;

        public List<WatchlistDTO> getWatchlist() {
            return watchlist;
        }

        public void setWatchlist(List<WatchlistDTO> watchlist) {
            this.watchlist = watchlist;
        }
    }

    /**
     * One entry per channel; programIdList holds the programme ids as the strings the server
     * sends.
     */
    public static class WatchlistDTO {
        @JSONField(name = "channelId")
        private String channelId;
        @JSONField(name = "programIdList")
        private List<String> programIdList;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public List<String> getProgramIdList() {
            return programIdList;
        }

        public void setProgramIdList(List<String> programIdList) {
            this.programIdList = programIdList;
        }
    }
}
