/*
 * Request body that saves bookmarks under the data key, on top of whatever BaseBookMarkRequest
 * contributes. Each entry pairs a pid with a time, an audio choice and a subtitle choice.
 */
package com.obmemex.business_module_video_player.http.request_body;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class SetBookmarkRequest extends BaseBookMarkRequest {

    @JSONField(name = "data")
    private List<DataDTO> data;

    /**
     * Builds a new one-element list around the given entry, so the body always sends data as an
     * array. Calling setData afterwards replaces that list entirely.
     */
    public SetBookmarkRequest(DataDTO dataDTO) {
        ArrayList<DataDTO> dataDTOS = new ArrayList<>();
        dataDTOS.add(dataDTO);
        this.data = dataDTOS;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        @JSONField(name = "pid")
        private String pid;
        @JSONField(name = "time")
        private String time;
        @JSONField(name = "audio")
        private String audio;
        @JSONField(name = "subtitle")
        private String subtitle;

        /**
         * All four values are Strings, time included, so callers must format the playback position
         * themselves before building the entry. Any argument left null is stored as null.
         */
        public DataDTO(String pid, String time, String audio, String subtitle) {
            this.pid = pid;
            this.time = time;
            this.audio = audio;
            this.subtitle = subtitle;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
