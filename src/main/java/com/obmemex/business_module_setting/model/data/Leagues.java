/*
 * Maps a JSON object's league_id key to a String through fastjson. The field stays null when the
 * key is absent.
 */
package com.obmemex.business_module_setting.model.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The league a team plays in.
 */
public class Leagues {

    @JSONField(name = "league_id")
    private String league_id;

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }
}
