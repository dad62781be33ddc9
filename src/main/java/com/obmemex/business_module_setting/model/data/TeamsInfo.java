/*
 * Maps a JSON object whose "team" key holds an array of team entries, filled by fastjson through
 * the annotated fields and setters.
 */
package com.obmemex.business_module_setting.model.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class TeamsInfo {

    /**
     * Each team has a numeric id, an int enabled flag, a nested name object read from the
     * "team_name" key, and league data.
     */
    public static class TeamInfo {
        @JSONField(name = "id")
        private int id;
        /**
         * There is no JSON name here, so the key follows the property name. A missing key leaves
         * the value at 0.
         */
        private int enabled;
        @JSONField(name = "team_name")
        private TeamName team_name;

        /**
         * The nested league object stays null when the reply has no matching key.
         */
        private Leagues leagues;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public TeamName getTeam_name() {
            return team_name;
        }

        public void setTeam_name(TeamName team_name) {
            this.team_name = team_name;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public Leagues getLeagues() {
            return leagues;
        }

        public void setLeagues(Leagues leagues) {
            this.leagues = leagues;
        }
    }

    @JSONField(name = "team")
    private ArrayList<TeamInfo> team;

    public ArrayList<TeamInfo> getTeam() {
        return team;
    }

    public void setTeam(ArrayList<TeamInfo> team) {
        this.team = team;
    }

}
