/*
 * Holds two string flags, isEnabled and success, through plain getters and setters; neither value
 * is parsed or checked here.
 */
package com.obmemex.business_module_setting.model.domain;

public class TargetMessageResult {

    private String isEnabled;

    private String success;

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
