/*
 * Request body that lists the bookmarks to remove, each identified only by a pid, under the data
 * key. It adds this list to whatever BaseBookMarkRequest contributes.
 */
package com.obmemex.business_module_video_player.http.request_body;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class RemoveBookmarkRequest extends BaseBookMarkRequest {

    @JSONField(name = "data")
    private List<DataDTO> data;

    /**
     * Wraps the single entry in a new one-element list, so data always serializes as an array even
     * for one bookmark. A null argument still yields a list that holds null.
     */
    public RemoveBookmarkRequest(DataDTO dataDTO) {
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
}
