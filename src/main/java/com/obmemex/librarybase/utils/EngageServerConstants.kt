/*
 * Groups string constants for device and network status names under one object: addresses per
 * interface, versions, boot, activation and PPPoE status, line and media errors. Because they are
 * const vals, their values are inlined into callers at compile time.
 */
package com.obmemex.librarybase.utils

object EngageServerConstants{
    const val IP_ADDRESS = "ip_address"
    const val WIFI_IP = "wifi_ip"
    const val PPP_IP = "ppp_ip"
    const val ETHERNET_IP = "ethernet_ip"
    const val FW_VERSION = "fw_version"
    const val BOOT_UP_STATUS = "bootup_status"
    const val BOOT_UP_MODE = "bootup_mode"
    const val SYSTEM_UP_TIME = "system_up_time"
    const val ACTIVATION_STATUS = "activation_status"
    const val PPPOE_STATUS = "PPPoE_status"
    const val PPPOE_ERROR_CODE = "PPPoE_errorCode"
    const val LINE_INFORMATION = "line_information"
    const val BSN = "bsn"
    const val FSA = "fsa"
    const val OTL_APP_VERSION = "otl_app_version"
    const val MEDIA_ERROR = "media_error"

    const val ON_DESTROY_CALL = "onDestroy_call"
}
