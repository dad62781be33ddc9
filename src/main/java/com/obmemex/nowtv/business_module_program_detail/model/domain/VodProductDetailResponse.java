/*
 * Fastjson fills this bean from the product-detail answer, matching keys by the JSONField names; a
 * missing key leaves its field null.
 */
package com.obmemex.nowtv.business_module_program_detail.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Answer of the product-detail call, its entries read as this module's VodProductDetail.
 */
public class VodProductDetailResponse {
    /**
     * Kept as the received text; no check of its value happens here.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "productDetailList")
    private List<VodProductDetail> productDetailList;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Returns the stored list itself, or null if the key was absent.
     */
    public List<VodProductDetail> getProductDetailList() {
        return productDetailList;
    }

    public void setProductDetailList(List<VodProductDetail> productDetailList) {
        this.productDetailList = productDetailList;
    }
}
