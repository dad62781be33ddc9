/*
 * Holds a team-info response parsed by fastjson: api_status carries a numeric status code and a
 * message, and data carries two counters plus the team payload held as TeamsInfo. Field and
 * accessor names keep the JSON's snake_case keys.
 */
package com.obmemex.business_module_setting.model.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.business_module_setting.model.data.TeamsInfo;

public class GetTeamInfoResponse {


    @JSONField(name = "api_status")
    private ApiStatus api_status;
    /**
     * Null when the response has no data object, so check it before reading teams or the counters.
     */
    @JSONField(name = "data")
    private Data data;

    public ApiStatus getApi_status() {
        return api_status;
    }

    public void setApi_status(ApiStatus api_status) {
        this.api_status = api_status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class ApiStatus {

        /**
         * Primitive int, so if status_code is missing from the JSON the field reads 0 rather than
         * null.
         */
        @JSONField(name = "status_code")
        private int status_code;
        @JSONField(name = "message")
        private String message;

        public int getStatus_code() {
            return status_code;
        }

        public void setStatus_code(int status_code) {
            this.status_code = status_code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    public static class Data {

        /**
         * total_rows and start are taken as sent, with 0 when a key is absent, and nothing here
         * checks them against the contents of teams.
         */
        @JSONField(name = "total_rows")
        private int total_rows;
        @JSONField(name = "start")
        private int start;
        @JSONField(name = "teams")
        private TeamsInfo teams;

        public int getTotal_rows() {
            return total_rows;
        }

        public void setTotal_rows(int total_rows) {
            this.total_rows = total_rows;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public TeamsInfo getTeams() {
            return teams;
        }

        public void setTeams(TeamsInfo teams) {
            this.teams = teams;
        }

    }
}
