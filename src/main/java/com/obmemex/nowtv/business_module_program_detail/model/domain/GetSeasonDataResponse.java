/*
 * Bean tree that fastjson fills from the season-data answer: the top object holds data, data holds
 * items, and each item is one SeasonBean. Wire keys come from the JSONField names, so a field can
 * be renamed freely but its annotation cannot.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Answer of the season-data call (GetSeasonDataRequest): the seasons of a series.
 */
public class GetSeasonDataResponse {
    /**
     * Null when the answer has no data key, and getData().getItems() then throws a
     * NullPointerException.
     */
    @JSONField(name = "data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Order follows the array in the answer; nothing here sorts or filters it.
         */
        @JSONField(name = "items")
        private List<SeasonBean> items;

        public List<SeasonBean> getItems() {
            return items;
        }

        public void setItems(List<SeasonBean> items) {
            this.items = items;
        }
    }

    public static class SeasonBean {
        @JSONField(name = "seriesid")
        private String seriesid;
        /**
         * Held as text, so comparing two values as Strings puts "10" before "2"; numeric order
         * needs parsing first.
         */
        @JSONField(name = "seasonNum")
        private String seasonNum;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "portraitImage")
        private String portraitImage;
        @JSONField(name = "brandName")
        private String brandName;
        @JSONField(name = "libraryDisplayName")
        private String libraryDisplayName;
        /**
         * Only the id is stored; no episode object is looked up or linked here.
         */
        @JSONField(name = "lastEpisodeId")
        private String lastEpisodeId;

        /**
         * Plain accessors: any value, null included, is stored and returned unchanged.
         */
        public String getSeriesid() { return seriesid; }
        public void setSeriesid(String seriesid) { this.seriesid = seriesid; }
        public String getSeasonNum() { return seasonNum; }
        public void setSeasonNum(String seasonNum) { this.seasonNum = seasonNum; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getPortraitImage() { return portraitImage; }
        public void setPortraitImage(String portraitImage) { this.portraitImage = portraitImage; }
        public String getBrandName() { return brandName; }
        public void setBrandName(String brandName) { this.brandName = brandName; }
        public String getLibraryDisplayName() { return libraryDisplayName; }
        public void setLibraryDisplayName(String libraryDisplayName) { this.libraryDisplayName = libraryDisplayName; }
        public String getLastEpisodeId() { return lastEpisodeId; }
        public void setLastEpisodeId(String lastEpisodeId) { this.lastEpisodeId = lastEpisodeId; }
    }
}
