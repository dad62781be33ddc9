/*
 * Request and response models for NOW ID login, auto-login tokens, unbinding, password
 * verification, TV login codes, 4K subscription checks, live chat and device control. Most inputs
 * read the shared NMAFnowID or NMAFUUID while being constructed, so they must be created after
 * those modules are available; requireNonNull makes a missing NMAFnowID fail with
 * NullPointerException at that point. The web TV requests extend WebTVAPIInputModel, whose
 * constructor runs first and supplies the secureCookie and deviceId used by the profile fields
 * here. URLs come either from getUrl, which passes a bracketed pattern and an API mode to
 * NMAFNetworking.translatePattern, or from getUntranslatedUrl.
 */
package com.obmemex.nowtv.nmaf.nowID;

import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;
import java.util.Objects;

public class NowIDModels {

    public static class LoginInputModel {
        
        public String nowid;

        public String password;

        public String remember ;

        public String deviceID;

        public String appId;
        
        public String timestamp;
        
        public String token;
        
        /**
         * remember is always on. appId, timestamp and token are set together only when appId is
         * non-null, and otherwise all three stay null. timestamp is stored as its decimal string.
         */
        public LoginInputModel(String nowId, String password, String appId, long timestamp, String token) {
            this.nowid = nowId;
            this.password = password;
            this.deviceID = NMAFUUID.getDeviceUUID();
            this.remember = "on";

            if (appId != null) {
                this.appId = appId;
                this.timestamp = Long.toString(timestamp);
                this.token = token;
            }

        }

    }

    public static class LoginOutputModel {
        
        public int resultCode;
        
        public String resultMessage;
        
        public int apiCode;
        
        public String data;
        
        public String NOWSESSIONID;
        
        /**
         * NOWSESSIONID is taken from the shared cookie store at construction, not from the
         * response fields, so it reflects whichever cookie is stored when the object is created.
         * The first matching cookie wins, and the field stays null if none exists.
         */
        public LoginOutputModel() {
            CookieStore cookieStore = NMAFNetworking.getSharedInstance().getCookieManager().getCookieStore();
            
            List<HttpCookie> cookies = cookieStore.getCookies();
            
            for (HttpCookie cookie : cookies) {
                if (cookie.getName().equals("NOWSESSIONID")) {
                    NOWSESSIONID = cookie.getValue();
                    break;
                }
            }
        }
    }
    
    public static class GetAutoLoginTokenInputModel {

        public String token;

        public String deviceID;

        public GetAutoLoginTokenInputModel() {
            // The secure cookie of the shared NMAFnowID is sent as the token of this request.
            this.token = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getSecureCookie();
            this.deviceID = NMAFUUID.getDeviceUUID();
        }

    }

    public static class GetAutoLoginTokenOutputModel {

        public int resultCode;
        
        public String resultMessage;
        
        public int apiCode;
        
        public String data;

    }
    
    public static class UnbindNowIDInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        
        public String npid;
        public String fsa;
        
        /**
         * These run after the base constructor, so the inherited fields are already set when fsa
         * and npid are read.
         */
        public UnbindNowIDInputModel() {
            fsa = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();
            npid = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getNpid();
        }
    }

    public static class UnbindProfileInputModel extends WebTVAPIModels.WebTVAPIInputModel {

        public String bindProfileType;
        /**
         * Read from the shared NMAFnowID rather than from the inherited secureCookie, which comes
         * from whatever module the framework returns for user identity.
         */
        public String profileId = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getSecureCookie();
        public String profileVersion = "2";
        public String profileType = "NOW";
        /**
         * Copies the inherited deviceId, unlike the other profileDeviceId fields in this file,
         * which call NMAFUUID.getDeviceUUID().
         */
        public String profileDeviceId = deviceId;

        public UnbindProfileInputModel(String bindProfileType) {
            this.bindProfileType = bindProfileType;
        }
        
        public static String getUrl(String apiMode) {
            return NMAFNetworking.getSharedInstance().translatePattern("[webtvapi]/[appId]/[version]/unbindProfile", apiMode);
        }
    }


    public static class VerifyNowIDPasswordInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        
        public String nowID;

        public String cookie;

        public String profileDeviceId;

        public String profileId;

        public String profileVersion;

        public String profileType;

        public String PIN;

        
        /**
         * cookie comes from the shared NMAFnowID while profileId copies the inherited
         * secureCookie. PIN carries the password argument exactly as passed.
         */
        public VerifyNowIDPasswordInputModel(String pass) {
            NMAFnowID nowModule = Objects.requireNonNull(NMAFnowID.getSharedInstance());
            this.nowID = nowModule.getNowId();
            this.cookie = nowModule.getSecureCookie();
            this.profileDeviceId = NMAFUUID.getDeviceUUID();
            this.profileId = this.secureCookie;
            this.profileVersion = "2";
            this.profileType = "NOW";
            this.PIN = pass;
        }
        
        public static String getUrl(String apiMode) {
            return NMAFNetworking.getSharedInstance().translatePattern("[webtvapi]/[appId]/[version]/verifyNowIDPassword", apiMode);
        }
    }
    
    public static class GetTvLoginSessionInputModel {

        public String code;
        public GetTvLoginSessionInputModel(String code) {
            this.code = code;
        }
    }
    
    public static class Check4KSubscriptionInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {

        public String profileDeviceId = NMAFUUID.getDeviceUUID();
        /**
         * This works only because the base constructor has finished before the initializer runs.
         * The value is null when no identity module was found.
         */
        public String profileId = this.secureCookie;
        public String profileVersion = "2";
        public String profileType = "NOW";

        @Override
        public String getUntranslatedUrl() {
            // Returned untranslated, with the same bracketed placeholders that getUrl passes to
            // translatePattern elsewhere in this file.
            return "[webtvapi]/[appId]/[version]/check4KSubscription";
        }
    }
    
    public static class GetLiveChatUrlInputModel extends WebTVAPIModels.WebTVAPIInputModel {
        
        public String moduleName;
        
        public String profileDeviceId = NMAFUUID.getDeviceUUID();
        public String profileId = this.secureCookie;
        public String profileVersion = "2";
        public String profileType = "NOW";
        /**
         * The language is captured once, when the request is built.
         */
        public String language = NMAFLanguageUtils.getSharedInstance().getLanguage();

        public GetLiveChatUrlInputModel(String moduleName) {
            this.moduleName = moduleName;
        }
    }
    
    public static class GetLiveChatUrlOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        
        public String livechatUrl;
    }
    
    public static class DeviceControlEnquireDeviceInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {

        @Override
        public String getUntranslatedUrl() {
            // A full URL rather than a placeholder pattern.
            return "https://accounts.example/MyAccount/api/deviceControl/enquireDevice";
        }        
    }
    
    public static class DeviceControlEnquireDeviceOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        
        public String deviceRemainCount;
        public String deviceChangeQuota;
        public String deviceChangeResetDate;
        public String deviceInfoCount;
        /**
         * This model has its own returnCode and errorCode next to the inherited responseCode. The
         * counts and the reset date arrive as strings.
         */
        public int returnCode;
        public String errorCode;
        public DeviceControlEnquireDeviceInfoModel deviceInfo[];
        
        public static class DeviceControlEnquireDeviceInfoModel {
            public String deviceID;
            public String deviceType;
            public String deviceName;
            public String registerDate;
        }
    }

}
