/*
 * Holds a parsed league-id reply: a header carrying a status string, and a list of league entries.
 * Each LeagueIdInfo holds a league id from "league_id", plus a name and a selected flag that
 * callers can set after parsing.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetLeagueIdsResponse {

    public static class ResponseStatus {

        @JSONField(name = "status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class LeagueIdInfo {

        /**
         * The id is kept as a string, read from the "league_id" key.
         */
        @JSONField(name = "league_id")
        private String league_id;
        /**
         * There is no annotation, so this is read only from a "leagueName" key if the reply has
         * one. Otherwise it stays null until setLeagueName is called.
         */
        private String leagueName;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * This starts false for every parsed entry unless the reply carries a matching key.
         * setSelected changes it afterwards.
         */
        public boolean isSelected = false;

        public String getLeague_id() {
            return league_id;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public void setLeague_id(String league_id) {
            this.league_id = league_id;
        }

    }

    @JSONField(name = "responseHeader")
    private ResponseStatus responseHeader;
    /**
     * This is null when the "response" key is missing.
     */
    @JSONField(name = "response")
    private List<LeagueIdInfo> response;

    public List<LeagueIdInfo> getResponse() {
        return response;
    }

    public void setResponse(List<LeagueIdInfo> response) {
        this.response = response;
    }

    public ResponseStatus getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseStatus responseHeader) {
        this.responseHeader = responseHeader;
    }

}
