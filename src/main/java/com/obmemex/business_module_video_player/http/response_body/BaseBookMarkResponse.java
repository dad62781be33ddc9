package com.obmemex.business_module_video_player.http.response_body;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of the bookmark set/get calls of the VOD player; "SUCCESS" in responseCode means done.
 */
public class BaseBookMarkResponse {
    @JSONField(name = "responseCode")
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
