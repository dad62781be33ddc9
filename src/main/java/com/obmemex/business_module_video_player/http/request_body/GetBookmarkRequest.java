/*
 * Builds the bookmark lookup body from the inherited identity keys plus a "data" array of pid
 * entries.
 */
package com.obmemex.business_module_video_player.http.request_body;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class GetBookmarkRequest extends BaseBookMarkRequest {


    @JSONField(name = "data")
    private List<DataDTO> data;

    public static class DataDTO {
        @JSONField(name = "pid")
        private String pid;

        public DataDTO(String pid) {
            this.pid = pid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }

    /**
     * Wraps the given item in a new ArrayList, so the JSON starts with a one-element data array; a
     * null argument still gives a list of size one.
     */
    public GetBookmarkRequest(DataDTO data) {
        List<DataDTO> dataDTOS = new ArrayList<>();
        dataDTOS.add(data);
        this.data = dataDTOS;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }


}
