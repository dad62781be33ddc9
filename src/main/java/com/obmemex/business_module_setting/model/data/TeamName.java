/*
 * Maps the lang array of a JSON object to a list of Lang entries, each holding only a short name.
 * The list stays null when lang is absent.
 */
package com.obmemex.business_module_setting.model.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A team's names, one entry per language (index 0 English, 1 Chinese, as MatchSelectTeamsAdapter
 * reads them).
 */
public class TeamName {

    @JSONField(name = "lang")
    private List<Lang> lang;

    public List<Lang> getLang() {
        return lang;
    }

    public void setLang(List<Lang> lang) {
        this.lang = lang;
    }

    /**
     * Keys other than short_name in a lang element are dropped on parse.
     */
    public static class Lang {
        @JSONField(name = "short_name")
        private String short_name;

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }
    }
}
