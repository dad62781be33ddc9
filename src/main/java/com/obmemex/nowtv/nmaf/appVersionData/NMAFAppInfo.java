/*
 * Holds the application configuration returned by the app-info service, with its fields filled by
 * name from the response body. Most values are public strings read directly by callers. The five
 * URL fields are private and reachable only through getters, which replace the "[lang]"
 * placeholder with a suffix that depends on the current language from NMAFLanguageUtils. The
 * related-app getter also replaces a "[device]" placeholder, using the device characteristics
 * found in the system build properties.
 */
package com.obmemex.nowtv.nmaf.appVersionData;

import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class NMAFAppInfo extends WebTVAPIModels.WebTVAPIOutputModel {
    public String catalogueDomain;
    public String imageDomain;
    public String jsonVersionPath;
    public String allowedVersion;
    public String forceUpdateVersion;
    public String maintenanceMode;
    public String catalogVersion;
    public String epgServerBaseUrl;
    public String filteredClassifications;
    public String libraryId;
    public String regionCode;
    public String hevcBlacklist;
    public String longPlayPrompt;
    public String tabConfig[];
    public String region;
    public String isGiftCodePromoEnd;
    public String giftCodeFaqUrl;
    public String giftCodeTncUrl;

    public String minOSVersion;
    public String minRemindOSVersion;
    public String canActivateGiftCode;
    public String mode;

    public String verimatrixHost;

    public String minRemindOSDate;

    public String enableEvent;

    public String eventEndDate;
    public String eventEndDate2;
    public String eventEndDate3;

    public String updateURL;

    /**
     * These templates may contain "[lang]" (and, for the related-app URL, "[device]"), so they are
     * read only through their getters, which substitute the placeholders on each call.
     */
    private String serviceNoticeURL;
    private String tncURL;
    private String userGuideURL;
    private String appTncURL;
    private String relatedAppURL;

    /**
     * Only the language "en" maps to an empty suffix, and every other language maps to "-zh":
     * "notice[lang].html" becomes "notice.html" or "notice-zh.html". A missing template gives
     * null. The next three getters follow the same rule.
     */
    public String getServiceNoticeURL()
    {
        String url;
        if (serviceNoticeURL != null)
        {
            url = serviceNoticeURL.replace("[lang]", NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en")?  "" : "-zh");
        }
        else
        {
            url = null;
        }
        return url;
    }

    public String getTncURL()
    {
        String url;
        if (tncURL != null)
        {
            url = tncURL.replace("[lang]", NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en")?  "" : "-zh");
        }
        else
        {
            url = null;
        }
        return url;
    }

    public String getAppTncURL()
    {
        String url;
        if (appTncURL != null)
        {
            url = appTncURL.replace("[lang]", NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en")?  "" : "-zh");
        }
        else
        {
            url = null;
        }
        return url;
    }

    public String getUserGuideURL()
    {
        String url;
        if (userGuideURL != null)
        {
            url = userGuideURL.replace("[lang]", NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en")?  "" : "-zh");
        }
        else
        {
            url = null;
        }
        return url;
    }
    /**
     * Unlike the other getters, this puts the raw language code into "[lang]". It then reads the
     * build properties line by line and chooses "tablet" or "phone" from the first
     * "ro.build.characteristics=" line.
     */
    public String getRelatedAppURL() {
        String relatedURL = relatedAppURL;
        if (relatedAppURL != null) {
            relatedURL = relatedAppURL.replace("[lang]", NMAFLanguageUtils.getSharedInstance().getLanguage());
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/system/build.prop")));
                String line;
                while (( line = br.readLine())  != null) {
                    if (line.startsWith("ro.build.characteristics=")) {
                        if (line.contains("tablet")) {
                            relatedURL = relatedURL.replace("[device]", "tablet");
                        } else {
                            relatedURL = relatedURL.replace("[device]", "phone");
                        }
                        break;
                    }
                }
                // When no characteristics line exists, this turns any "[device]" that is still
                // left into "phone". When one was found, nothing is left to replace.
                relatedURL = relatedURL.replace("[device]", "phone");
                br.close();
            } catch (FileNotFoundException e) {
                // Devices without a readable build properties file default to the phone variant.
                relatedURL = relatedURL.replace("[device]", "phone");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return relatedURL;
    }

}
