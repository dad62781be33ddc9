package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the bookmark query: the product id whose bookmark is asked for.
 */
public class BookMarkRequestInfo {
    @JSONField(name = "pid")
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
