/*
 * Builds chat links for QR codes and holds fixed keys; both link builders fill the five
 * placeholders of CHAT_URL in order with a language code, PLATFORM, NOW_ID, an FSA value and the
 * caller's intent, reading language and FSA from CommonConstant on each call.
 */
package com.obmemex.business_module_landing.model;

import android.text.TextUtils;

import com.obmemex.librarybase.constant.CommonConstant;

public class Constants {
    public static final String NOW_ID = "Guest";

    public static final String PLATFORM = "ATV";
    public static final String QR_CODE_SUBSCRIBE = "https://livechathost.sampletv.example/sampletv/chat/?c_t=NTK&c_id=guest&m_n=Sampletv_getstarted&n_n=Guest&l=zh&e_s=portal.sampletv.example&c_s=Sample%20TV";
    public static final String SYSTEM_PROPERTY_PORTNUMBER = "sys.edid.omni.portnumber";
    public static final String SYSTEM_PROPERTY_MANUNAME = "sys.edid.omni.manuname";
    public static final String SYSTEM_PROPERTY_MONITOR_NAME = "sys.edid.omni.monitorname";
    public static final String GUEST = "Guest";
    /**
     * Placeholders are filled by position, so reordering them changes which query parameter gets
     * which value.
     */
    public static final String CHAT_URL = "https://chatbot.sampletv.example/sampletv/chat?lang=%s&platform=%s&nowid=%s&fsa=%s&intent=%s";

    public static String getQrCodeContactUs(String intent) {
        // Example: a non-Chinese UI, an empty FSA and intent "help" give
        // lang=en&platform=ATV&nowid=Guest&fsa=Guest&intent=help.
        String language = CommonConstant.isZhLang() ? "zh" : "en";
        return String.format(CHAT_URL, language, PLATFORM, NOW_ID, getFSA(), intent);
    }

    public static String getQrCodeSubscriptionHelp(String intent) {
        String language = CommonConstant.isZhLang() ? "zh" : "en";
        return String.format(CHAT_URL, language, PLATFORM, NOW_ID, getFSA(), intent);
    }

    private static String getFSA() {
        String fsa = CommonConstant.getFSA();
        // TextUtils.isEmpty is true for null and for length zero, so both cases fall back to
        // GUEST.
        return TextUtils.isEmpty(fsa) ? GUEST : fsa;
    }
}
