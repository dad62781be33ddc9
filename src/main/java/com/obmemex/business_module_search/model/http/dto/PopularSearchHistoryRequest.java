/*
 * Holds the parameters for a popular-search query, filled from CommonConstant and fixed defaults
 * when the object is built. Its JSON names match the query names of SearchApis.getPopularSearch,
 * except the caller reference, which that method names callerReference.
 */
package com.obmemex.business_module_search.model.http.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.obmemex.librarybase.constant.CommonConstant;

public class PopularSearchHistoryRequest {

    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo = CommonConstant.getDeviceType();
    //FSA code
    @JSONField(name = "fsa")
    private String fsa = CommonConstant.getFSA();
    /**
     * The CommonConstant values are read once per construction, so a request built earlier keeps
     * the old language and FSA.
     */
    @JSONField(name = "lang")
    private String lang = CommonConstant.getCurrentLanguage();
    @JSONField(name = "sub_cust_cat")
    private String subCustCat = "RES";

    /**
     * Numbers are stored as Strings, so start and rows are set as text, for example setRows("10").
     */
    @JSONField(name = "start")
    private String start = "0";
    @JSONField(name = "rows")
    private String rows = "7";

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getFsa() {
        return fsa;
    }

    public void setFsa(String fsa) {
        this.fsa = fsa;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSubCustCat() {
        return subCustCat;
    }

    public void setSubCustCat(String subCustCat) {
        this.subCustCat = subCustCat;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
