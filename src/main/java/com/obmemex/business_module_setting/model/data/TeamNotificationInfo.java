/*
 * Filled by fastjson from a JSON object whose keys match the field names. Absent strings stay
 * null.
 */
package com.obmemex.business_module_setting.model.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One platform's favourite-team notification switch: its platform key, display name and whether
 * it is on (1).
 */
public class TeamNotificationInfo {

    @JSONField(name = "platform")
    private String platform;
    @JSONField(name = "platformName")
    private String platformName;
    /**
     * An int, so a missing enabled key leaves 0. Any other number the server sends is stored as
     * is, with no check against 0 and 1.
     */
    @JSONField(name = "enabled")
    private int enabled;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
