package com.obmemex.nowtv.nmaf.nowID;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.pushNotification.NMAFPushNotification;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFEyeUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.CookieManager;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/** This module represents NowTV ID
 *
 */
public class NMAFnowID extends NMAFBaseModule implements NMAFBaseModule.UserIdentityInterface {

    /** Profile screen type returned by {@link #getProfileScreen()}. **/
    public static final String SCREEN_NORMAL = "normal";

    /** Profile screen type returned by {@link #getProfileScreen()}. **/
    public static final String SCREEN_DISCOVER = "discover";

    /** Profile screen type returned by {@link #getProfileScreen()}. **/
    public static final String SCREEN_KID = "kid";

    /** Log Tag. */
    private static final String LOGTAG = NMAFnowID.class.getSimpleName();

    /** The init parameter to specify the appId.
     * When it's set, NMAFnowID loads the native library and computes a security token that is sent on login.
     * */
    public static final String NMAFNIDInitParam_AppId = "NMAFNIDInitParam_AppId";

    public static final String NMAFNIDInitParam_DisableSSO = "NMAFNIDInitParam_DisableSSO";

    /** Signature permission (declared in the manifest) that the session broadcasts' receivers must hold. */
    private static final String PERMISSION_SESSION = "com.obmemex.nowtv.nmaf.nowID.permission.SESSION";

    /** API name key for the updateSession version. */
    private static final String APIVERSION_UPDATESESSION = "updatesession";

    /** Available API versions to this app. Parsed from {@link #allApiVersions} when {@link #_frameworkInitialize(Map)}. */
    private static Map<String, String> apiVersions = null;

    /** List of available API versions, indexed by appId.
     * The structure of this string is {appId: {apiName: version}} */
    private static final String allApiVersions = "{\"15\":{\"any\":\"8\", \"updatesession\":\"8\"},\"03\":{\"any\":\"8\", \"updatesession\":\"8\"}}";

    /** Binding form type for CSL */
    private static final String BIND_TYPE_CSL = "cslbind";

    /** Binding form type for Club SIM */
    private static final String BIND_TYPE_CLUB_SIM = "clubsimbind";

    /** Binding form type for EYE */
    private static final String BIND_TYPE_EYE = "eyebind";

    private static final String CSL_LINK = "http://m.hkcsl.com/now_player_junior";

    private static final String CLUB_LINK = "https://play.google.com/store/apps/details?id=com.obmemex.clubsim";

    private static final String BIND_URL_PATTERN = "https://id.now.com/nowidform/[type]?" +
            "flow=app&mode=prod&nowidlogin=yes" +
            "&template=[appId]" +
            "&lang=[lang]" +
            "&deviceid=[deviceId]" +
            "&token=[token]";

    private static final String BIND_RESULT_TAG = "&redirect=[successTag]&cancel=[cancelTag]";

    private static final String EYE_BIND_URL_PATTERN = BIND_URL_PATTERN + "&eyebinding=true&eyetoken=[eyeToken]";

    /** Returns the shared instance.
     * @return NMAFnowID instance in the NMAF framework. */
    public static NMAFnowID getSharedInstance() {
        return NMAFFramework.getModuleInstance(NMAFnowID.class);
    }

    /** Returns the modules this module depends on.
     * @see #_frameworkInitialize(Map)
     * @see #_frameworkLaunch(ResultCallback) */
    public static Class[] _frameworkGetDependencies() {
        return new Class[]{NMAFNetworking.class, NMAFAppVersionDataUtils.class};
    }

    @Override
    protected boolean _frameworkInitialize(Map<String,String> config) {
        String allApiVersionsWithApp = allApiVersions;
        Map<String, Map<String, String>> allApiVersionMap = new Gson().fromJson(allApiVersionsWithApp, new TypeToken<Map<String, Map<String, String>>>(){}.getType());
        apiVersions = allApiVersionMap.get(NMAFFramework.getSharedInstance().getAppId());

        if (config != null && !TextUtils.isEmpty(appId = config.get(NMAFNIDInitParam_AppId))) {
            Log.i(LOGTAG, "Enabling NowID advanced login security");
            System.loadLibrary("logintoken");
        }

        return true;
    }

    @Override
    protected boolean _frameworkLaunch(final ResultCallback callback) {
        restoreSession(new ErrorCallback(){

            @Override
            public void operationComplete(Throwable error) {
                callback.operationComplete(0);
            }
        });
        return true;
    }

    /**
     * check if the given key has a registered biometric entry
     * @param nmafnID the key to look up
     * @return true if registered, otherwise false
     */
    public boolean hasBiometricRegister(String nmafnID){
        if (TextUtils.isEmpty(nmafnID))
            return false;
        Context context = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext());
        SharedPreferences sp = context.getSharedPreferences(LOGTAG, Context.MODE_PRIVATE);
        if (!sp.contains(nmafnID))
            return false;
        return !TextUtils.isEmpty(sp.getString(nmafnID,""));
    }

    private static final String PREF_NOWID = "nowid";
    private static final String PREF_FSA = "fsa";

    private static final String PREF_FSA_TYPE = "fsa_type";
    private static final String PREF_NPID = "npid";
    private static final String PREF_USERAGENT = "useragent";
    private static final String PREF_IS_CSL_BINDED = "isCslBinded";
    private static final String PREF_IS_EYE_BINDED = "isEyeBinded";
    private static final String PREF_EYE_ID = "eyeId";
    private static final String PREF_MUPID = "mupId";
    private static final String PREF_EYE_DN = "eyeDn";
    private static final String PREF_MSISDN = "msisdn";
    private static final String PREF_TS = "ts";
    private static final String PREF_DEVICEID = "deviceid";
    private static final String PREF_SECURECOOKIE = "securecookie";

    private static final String PREF_BIOM = "biometric_pw";

    /** Native method to get the server token.
     * @return
     *      Server token needed to be transmitted to the server when login. */
    private native String getLoginToken(String username, String password, String timestamp);

    public static class FSAType {
        public static final String OTT = "OTT";
        public static final String TV = "TV";
        public static final String NONE = "";
    }

    public static class FindSessionBroadcastReceiver extends BroadcastReceiver {

        /** Handles session broadcasts sent from other packages.
         * @param context The context this broadcast receiver is running.
         * @param intent The intent broadcast received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String initiatePackage = intent.getStringExtra("initiatePackage");
            Log.i(FindSessionBroadcastReceiver.class.getSimpleName(), "onReceive, action=" + action + " initiatePackage="+initiatePackage);
            SharedPreferences sp = context.getSharedPreferences(LOGTAG, Context.MODE_PRIVATE);

            if (context.getPackageName().equals(initiatePackage)) {
                Log.i(LOGTAG, "FindSessionBroadcastReceiver: ignored calling package");
            }
            else if ((NMAFnowID.class.getName()+".FindSession").equals(action)) {
                // Somebody has made broadcast to find existing session
                JSONObject localJson;

                String localJsonStr = sp.getString(PREF_NOWID, "");
                if(localJsonStr.length()>0){
                    try{
                        localJson = new JSONObject(localJsonStr);
                        long myVersion = localJson.optLong(PREF_TS, 0);

                        // Version number from others
                        long theirVersion=0;
                        String importJsonStr = getResultData();
                        JSONObject importJson;
                        if(importJsonStr!=null) {
                            importJson = new JSONObject(importJsonStr);
                            theirVersion = importJson.optLong(PREF_TS, 0);
                        }

                        Log.i(LOGTAG, "FindSession: myVersion="+myVersion+" theirVersion="+theirVersion);
                        if(myVersion>theirVersion){
                            // My version is newer, respond with my data
                            Log.i(LOGTAG, "FindSession: Provide my session");
                            setResultData(localJsonStr);
                            setResultCode(-1);
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if ((NMAFnowID.class.getName()+".ClearSession").equals(action)) {
                // Somebody has made broadcast to clear the session
                sp.edit().remove(PREF_NOWID).commit();

                NMAFnowID nmAFnowID = getSharedInstance();
                if (nmAFnowID!= null){
                    nmAFnowID.nowId ="";
                    nmAFnowID.deviceId = null;
                    nmAFnowID.secureCookie ="";
                    nmAFnowID.fsa =null;
                    nmAFnowID.fsaType ="";
                    nmAFnowID.npid =null;
                    nmAFnowID.eyeDn ="";
                    nmAFnowID.eyeId ="";
                    nmAFnowID.isCslBinded = false;
                    nmAFnowID.isEyeBinded = false;
                    nmAFnowID.msisdn = null;
                    nmAFnowID.ts = 0;
                    nmAFnowID.userAgent = null;
                    nmAFnowID.mupId = null;
                }
                Log.i(LOGTAG, "ClearSession: clear session storage");
            }
            else if ((NMAFnowID.class.getName()+".NewSession").equals(action)) {
                // Somebody has made broadcast to update the session
                JSONObject localJson= new JSONObject();
                try {
                    localJson.put(PREF_NOWID, intent.getStringExtra(PREF_NOWID));
                    localJson.put(PREF_DEVICEID, intent.getStringExtra(PREF_DEVICEID));
                    localJson.put(PREF_SECURECOOKIE, intent.getStringExtra(PREF_SECURECOOKIE));
                    localJson.put(PREF_FSA, intent.getStringExtra(PREF_FSA));
                    localJson.put(PREF_FSA_TYPE, intent.getStringExtra(PREF_FSA_TYPE));
                    localJson.put(PREF_NPID, intent.getStringExtra(PREF_NPID));
                    localJson.put(PREF_IS_CSL_BINDED, intent.getBooleanExtra(PREF_IS_CSL_BINDED, false));
                    localJson.put(PREF_IS_EYE_BINDED, intent.getBooleanExtra(PREF_IS_EYE_BINDED, false));
                    localJson.put(PREF_EYE_ID, intent.getStringExtra(PREF_EYE_ID));
                    localJson.put(PREF_EYE_DN, intent.getStringExtra(PREF_EYE_DN));
                    localJson.put(PREF_MSISDN, intent.getStringExtra(PREF_MSISDN));
                    localJson.put(PREF_TS, intent.getLongExtra(PREF_TS, 0));
                    localJson.put(PREF_USERAGENT,intent.getStringExtra(PREF_USERAGENT));
                    localJson.put(PREF_MUPID,intent.getStringExtra(PREF_MUPID));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NMAFnowID nmAFnowID = getSharedInstance();
                if (nmAFnowID!= null){
                    nmAFnowID.nowId = intent.getStringExtra(PREF_NOWID);
                    nmAFnowID.deviceId = intent.getStringExtra(PREF_DEVICEID);
                    nmAFnowID.secureCookie = intent.getStringExtra(PREF_SECURECOOKIE);
                    nmAFnowID.fsa = intent.getStringExtra(PREF_FSA);
                    nmAFnowID.fsaType = intent.getStringExtra(PREF_FSA_TYPE);
                    nmAFnowID.npid = intent.getStringExtra(PREF_NPID);
                    nmAFnowID.msisdn = intent.getStringExtra(PREF_MSISDN);
                    nmAFnowID.eyeDn = intent.getStringExtra(PREF_EYE_DN);
                    nmAFnowID.eyeId = intent.getStringExtra(PREF_EYE_ID);
                    nmAFnowID.isEyeBinded = intent.getBooleanExtra(PREF_IS_EYE_BINDED, false);
                    nmAFnowID.isCslBinded = intent.getBooleanExtra(PREF_IS_CSL_BINDED, false);
                    nmAFnowID.ts = intent.getLongExtra(PREF_TS, 0);
                    nmAFnowID.userAgent = intent.getStringExtra(PREF_USERAGENT);
                    nmAFnowID.mupId = intent.getStringExtra(PREF_MUPID);
                }
                sp.edit().putString(PREF_NOWID, localJson.toString()).commit();
                final HashMap<String, Object> extraData = new HashMap<>();
                extraData.put("push_type", NMAFPushNotification.PublishType.Update);
                NMAFFramework.getSharedInstance().publishEvent("NMAFUIP_EVENT_IDENTITY_UPDATED",
                        extraData);
            }
        }

    }


    private IdentityType identityType = IdentityType.None;
    private String secureCookie ="";
    private String nowId ="";
    private String fsa =null;
    private String fsaType ="";
    private String deviceId;
    private String npid=null;
    private String userAgent=null;
    private String mupId=null;
    private long ts=0;
    private boolean isCslBinded=false;
    private boolean isEyeBinded=false;
    private boolean firstEventSent=false;
    private String msisdn;
    private String eyeId;
    private String eyeDn;

    private WebTVAPIModels.UpdateSessionOutputModel updateSessionOutputModel;

    private String appId;




    /** Login with the supplied credential using a background network thread.
     * <p>If the app provides {@link #NMAFNIDInitParam_AppId} parameter on initialization, the advanced security is to be enabled.</p>
     * @param username The username supplied.
     * @param password The password supplied.
     * @param callback If successful, this callback will have Error==null.
     *                 Otherwise, perform error handling.
     */
    @Override
    public void login(final String username, String password, ErrorCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        Map<String, String> headers = new HashMap<String, String>();

        String defaultUserAgent = NMAFNetworking.getDefaultUserAgent();
        headers.put("User-Agent", defaultUserAgent);
        Log.i(LOGTAG, "login - UA=" + defaultUserAgent);

        // Remove all cookies
        CookieManager cookieManager = (CookieManager) CookieManager.getDefault();
        cookieManager.getCookieStore().removeAll();

        // Build input model
        long timestamp = System.currentTimeMillis();
        String token = (TextUtils.isEmpty(appId) ? null : getLoginToken(username, password, Long.toString(timestamp)));
        String url = (token == null ? "https://id.now.com/nowidform/login" : "https://id.now.com/nowidform/auth");
        final NowIDModels.LoginInputModel loginInputModel = new NowIDModels.LoginInputModel(username, password, appId, timestamp, token);

        restUtils.postRest(null, url, headers, loginInputModel, NowIDModels.LoginOutputModel.class, new NMAFNetworking.NetworkCallback<NowIDModels.LoginOutputModel>() {
            @Override
            public void restOperationCompleted(NowIDModels.LoginOutputModel dataObject) {
                if (dataObject == null) {
                    callback.operationComplete(new NMAFException(1, null));
                } else if (dataObject.resultCode != 99) {
                    restUtils.setLastFailedObjects(loginInputModel, dataObject);
                    nowId = "";
                    secureCookie = "";
                    fsa = null;
                    fsaType = FSAType.NONE;
                    npid = null;
                    userAgent = null;
                    isCslBinded = false;
                    isEyeBinded = false;
                    msisdn = null;
                    mupId = null;
                    ts = 0;
                    callback.operationComplete(new NMAFException(3, Integer.toString(dataObject.resultCode)).setResponseObject(dataObject));
                } else {
                    nowId = username;
                    secureCookie = dataObject.NOWSESSIONID;
                    deviceId = loginInputModel.deviceID;
                    updateSession(callback);
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if (error instanceof JsonParseException) {
                    callback.operationComplete(new NMAFException(2, error.getMessage(), error));
                } else {
                    callback.operationComplete(new NMAFException(1, error.getMessage(), error));
                }
            }
        });
    }

    /**
     * get IdentityType
     * @return current IdentityType
     */
    public IdentityType getIdentityType() {
        return identityType;
    }

    @Override
    public String getSecureCookie() {
        return secureCookie;
    }

    @Override
    public String getUserId() {
        return npid;
    }

    @Override
    public String getLoginId() {
        return nowId;
    }

    @Override
    public String getUserIdForAnalytics() {
        return npid;
    }

    @Override
    public String getProfileIdForAnalytics() {
        WebTVAPIModels.NPXMupProfileModel currProfileModel = getCurrentProfile();
        if(currProfileModel == null) return null;

        return currProfileModel.mupId + "(" + (TextUtils.isEmpty(currProfileModel.name) ? "null" : currProfileModel.name) + ")";
    }

    @Override
    public String getUserIdForEmarsys() {
        return fsa;
    }


    public String getNowId() {
        return nowId;
    }

    public String getFsa() {
        return fsa;
    }

    public String getFsaType() {
        return fsaType;
    }

    /**
     * get NowTVID
     * @return null if not logged in, otherwise the NPID.
     */
    public String getNpid() {
        return npid;
    }


    /**
     * get NowTVID in String
     * @return "" if not logged in, otherwise the NPID (without its 3-character prefix) in base 34
     */
    public String getNpidString() {
        if(TextUtils.isEmpty(npid))return "";

        final String baseDigits = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
        final int base = baseDigits.length();

        BigInteger val = new BigInteger(npid.substring(3));

        StringBuilder  buf = new StringBuilder ( );
        while ( val.compareTo(BigInteger.ZERO) > 0 ) {
            buf.append( baseDigits.charAt( (val.mod(BigInteger.valueOf(base))).intValue() ) );
            val = val.divide( BigInteger.valueOf( base ) );
        }
        return buf.reverse().toString();
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String getPushNotificationLoginType() {
        return "nowid";
    }

    @Override
    public String getPushNotificationLoginId() {
        return nowId;
    }

    public String getEyeDn() {
        return eyeDn;
    }

    public void setEyeDn(String eyeDn) {
        this.eyeDn = eyeDn;
    }

    public String getEyeId() {
        return eyeId;
    }

    public void setEyeId(String eyeId) {
        this.eyeId = eyeId;
    }

    public boolean isCslBinded() {
        return isCslBinded;
    }

    public boolean isEyeBinded() {
        return isEyeBinded;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setCslBinded(boolean cslBinded) {
        isCslBinded = cslBinded;
    }

    public void setEyeBinded(boolean eyeBinded) {
        isEyeBinded = eyeBinded;
    }

    /** Logout from the user's session. */
    @Override
    public void logout(){
        if(npid!=null){
            final HashMap<String, Object> extraData = new HashMap<>();
            extraData.put("newState", 'O');
            extraData.put("push_type", NMAFPushNotification.PublishType.Clear);

            NMAFFramework.getSharedInstance().publishEvent("NMAFUIP_EVENT_IDENTITY_UPDATED",
                    extraData);
        }

        // Clear session credentials
        CookieManager cookieManager = (CookieManager) CookieManager.getDefault();
        cookieManager.getCookieStore().removeAll(); // clears all cookies

        secureCookie ="";
        nowId ="";
        updateSessionOutputModel = null;
        npid =null;
        fsa =null;
        fsaType ="";
        userAgent =null;
        mupId = null;
        isCslBinded = false;
        isEyeBinded = false;
        msisdn = null;
        eyeId = "";
        eyeDn = "";
        ts=0;

        // Notify others
        Context context = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext());

        SharedPreferences sp = context.getSharedPreferences(LOGTAG, Context.MODE_PRIVATE);
        sp.edit().remove(PREF_NOWID).commit();

        Intent i = new Intent(NMAFnowID.class.getName()+".ClearSession");
        i.putExtra("initiatePackage", context.getPackageName());
        context.sendOrderedBroadcast(i, PERMISSION_SESSION);
    }

    /** Restore the session. */
    @Override
    public void restoreSession(final ErrorCallback callback){
        final Context context = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext());
        final Intent i = new Intent(NMAFnowID.class.getName()+".FindSession");

        // Receive ordered broadcast to compare version of NOWID
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String oldNpid = npid;
                final String oldFsa = fsa;

                String importJsonStr = getResultData();
                SharedPreferences sp = context.getSharedPreferences(LOGTAG, Context.MODE_PRIVATE);
                String localJsonStr = sp.getString(PREF_NOWID, null);
                // Select the one with later update
                JSONObject importJson = null;
                JSONObject localJson = null;
                long localTs=0, importTs=0;
                if(importJsonStr!=null && importJsonStr.length()>0){
                    try{
                     importJson= new JSONObject(importJsonStr);
                    }catch (JSONException e) {
                        Log.e(LOGTAG, "importJson parse failed", e);
                    }
                }
                if(localJsonStr!=null && localJsonStr.length()>0){
                    try{
                        localJson = new JSONObject(localJsonStr);
                    }catch (JSONException e) {
                        Log.e(LOGTAG, "localJson parse failed", e);
                    }
                }
                if(localJson!=null){
                    localTs = localJson.optLong(PREF_TS,-1);
                }
                if(importJson!=null){
                    importTs = importJson.optLong(PREF_TS,-1);
                }
                if(importTs>localTs) {
                    // Use the session from other packages
                }
                else if(importTs<localTs || importTs!=-1){
                    // Use local session
                    importJson = localJson;
                }
                else{
                    // No session found
                    importJson = null;
                }

                if(importJson==null){
                    Log.i(LOGTAG, "No Local and Imported SSO");
                    nowId ="";
                    secureCookie ="";
                    deviceId =null;
                    fsa =null;
                    fsaType ="";
                    npid =null;
                    userAgent=null;
                    isCslBinded=false;
                    isEyeBinded=false;
                    msisdn=null;
                    eyeId="";
                    eyeDn="";
                    mupId=null;
                    ts=0;
                }else{
                    // Read the selected session
                    try{
                        nowId = importJson.getString(PREF_NOWID);
                        secureCookie = importJson.getString(PREF_SECURECOOKIE);
                        deviceId = importJson.getString(PREF_DEVICEID);
                        fsa = importJson.optString(PREF_FSA, null);
                        fsaType = importJson.optString(PREF_FSA_TYPE);
                        npid = importJson.optString(PREF_NPID);
                        userAgent = importJson.optString(PREF_USERAGENT);
                        mupId = importJson.optString(PREF_MUPID);
                        isCslBinded = importJson.optBoolean(PREF_IS_CSL_BINDED,false);
                        isEyeBinded = importJson.optBoolean(PREF_IS_EYE_BINDED,false);
                        msisdn = importJson.optString(PREF_MSISDN, null);
                        eyeDn = importJson.optString(PREF_EYE_DN,"");
                        eyeId = importJson.optString(PREF_EYE_ID,"");
                        ts = importJson.optLong(PREF_TS);
                        Log.i(LOGTAG, "Session found for "+ nowId +", version="+ ts);
                    }catch (JSONException e) {
                        Log.e(LOGTAG, "Session import failed", e);
                    }
                }
                // Save session again if there are updates
                if((oldNpid!=null && !oldNpid.equals(npid)) || (npid!=null && !npid.equals(oldNpid))){
                    if(localTs!=importTs) {
                        // Only persist session if there are updates
                        sp.edit().putString(PREF_NOWID, Objects.requireNonNull(importJson).toString()).commit();
                    }
                }
                else{
                    // Same logged in user; nothing to do when only the FSA changed
                    if((fsa!=null && !fsa.equals(oldFsa)) || (oldFsa!=null && !oldFsa.equals(fsa))){
                    }
                }
                callback.operationComplete(null);
            }
        };

        if("Y".equalsIgnoreCase(NMAFFramework.getSharedInstance().getParameter(NMAFNIDInitParam_DisableSSO, null))){
            Log.i(LOGTAG, "Searching for local NowID session");
            br.onReceive(context, null);
        }else{
            Log.i(LOGTAG, "Searching for NowID session via SSO");
            i.putExtra("initiatePackage", context.getPackageName());
            context.sendOrderedBroadcast(i, PERMISSION_SESSION, br, null, 0, null, null);
        }
    }

    /** Write session to storage for Single Sign-on.
     * */
    private void updateSessionWriteSSO() {
        final Context context = NMAFFramework.getSharedInstance().getBaseContext();
        JSONObject localJson= new JSONObject();
        try {
            localJson.put(PREF_NOWID, nowId);
            localJson.put(PREF_DEVICEID, deviceId);
            localJson.put(PREF_SECURECOOKIE, secureCookie);
            localJson.put(PREF_FSA, fsa);
            localJson.put(PREF_FSA_TYPE, fsaType);
            localJson.put(PREF_NPID, npid);
            localJson.put(PREF_TS, ts);
            localJson.put(PREF_IS_CSL_BINDED, isCslBinded);
            localJson.put(PREF_IS_EYE_BINDED, isEyeBinded);
            localJson.put(PREF_EYE_ID, eyeId);
            localJson.put(PREF_EYE_DN, eyeDn);
            localJson.put(PREF_MSISDN, msisdn);
            localJson.put(PREF_USERAGENT, userAgent);
            localJson.put(PREF_MUPID, mupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedPreferences sp = context.getSharedPreferences(LOGTAG, Context.MODE_PRIVATE);
        sp.edit().putString(PREF_NOWID, localJson.toString()).commit();
    }

    /**
     * updateSession with no force update
     * @param callback
     */
    @Override
    public void updateSession(ErrorCallback callback) {
        updateSession(false, callback);
    }

    /**
     * updateSession update session call to the backend
     * @param forceUpdate passed to the backend in the request
     * @param callback
     */
    public void updateSession(boolean forceUpdate, final ErrorCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        String urlPattern = "[webtvapi]/[appId]/[version]/updateSession";
        String url = restUtils.translatePattern(urlPattern, apiVersions.get(APIVERSION_UPDATESESSION));

        final WebTVAPIModels.UpdateSessionInputModel updateSessionInputModel = new WebTVAPIModels.UpdateSessionInputModel(forceUpdate);
        restUtils.postRest(null, url, updateSessionInputModel, WebTVAPIModels.UpdateSessionOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.UpdateSessionOutputModel>() {
            @Override
            public void restOperationCompleted(WebTVAPIModels.UpdateSessionOutputModel dataObject) {
                if(dataObject == null) {
                    if(callback != null) {
                        callback.operationComplete(new NMAFException(1, null));
                    }
                } else if(dataObject.responseCode.equals("SUCCESS")){
                    updateSessionOutputModel = dataObject;
                    // Determine which event is most appropriate:
                    // 'I' login, 'O' logout, 'F' FSA changed, ' ' refresh
                    int newState;
                    if (npid == null && dataObject.npid != null){
                        // Normal login regardless of FSA.
                        newState = 'I';
                    } else if (npid != null && dataObject.npid == null){
                        newState = 'O'; // Normal logout regardless of FSA
                    } else if(fsa == null && dataObject.fsa != null || fsa != null && dataObject.fsa == null) {
                        mupId = null;
                        newState = 'F';
                    } else if(firstEventSent){
                        newState = ' ';
                    } else if(dataObject.npid != null){
                        newState = 'I';
                    } else{
                        newState = 'O';
                    }

                    // Save the values to local storage
                    fsa = dataObject.fsa;
                    fsaType = dataObject.fsaType;
                    secureCookie = dataObject.NOWSESSIONID;
                    nowId = dataObject.loginid;
                    npid = dataObject.npid;
                    eyeDn = dataObject.eyeDn;
                    eyeId = dataObject.eyeId;
                    isCslBinded = dataObject.isCslBinded;
                    isEyeBinded = dataObject.isEyeBinded;
                    msisdn = dataObject.msisdn;
                    firstEventSent = true;
                    userAgent = NMAFNetworking.getDefaultUserAgent();
                    if(ts==0) ts = System.currentTimeMillis();

                    // Propagate to others
                    final HashMap<String, Object> extraData = new HashMap<>();
                    extraData.put("newState", (char)newState);
                    if(newState != ' ')
                        extraData.put("push_type", NMAFPushNotification.PublishType.Update);

                    NMAFFramework.getSharedInstance().publishEvent("NMAFUIP_EVENT_IDENTITY_UPDATED",
                            extraData);

                    // Emit intent for other apps
                    final Context context = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext());
                    if(secureCookie==null || secureCookie.length()==0){
                        // Not logged in
                        logout();
                    }else{
                        // User is logged in
                        updateSessionWriteSSO();
                    }

                    updateSessionOutputModel = dataObject;
                    // notify activity done
                    if(callback != null) {
                        callback.operationComplete(null);
                    }

                    // Spread the news
                    Intent intent = null;
                    switch(newState) {
                        case 'I':
                        case 'F':
                            intent = new Intent(NMAFnowID.class.getName()+".NewSession");
                            intent.putExtra(PREF_NOWID, nowId);
                            intent.putExtra(PREF_DEVICEID, deviceId);
                            intent.putExtra(PREF_SECURECOOKIE, secureCookie);
                            intent.putExtra(PREF_FSA, fsa);
                            intent.putExtra(PREF_FSA_TYPE, fsaType);
                            intent.putExtra(PREF_NPID, npid);
                            intent.putExtra(PREF_IS_CSL_BINDED, isCslBinded);
                            intent.putExtra(PREF_IS_EYE_BINDED, isEyeBinded);
                            intent.putExtra(PREF_EYE_ID, eyeId);
                            intent.putExtra(PREF_EYE_DN, eyeDn);
                            intent.putExtra(PREF_MSISDN, msisdn);
                            intent.putExtra(PREF_TS, ts);
                            intent.putExtra(PREF_USERAGENT,userAgent);
                            intent.putExtra(PREF_MUPID,mupId);
                            break;
                        case 'O':
                            intent = new Intent(NMAFnowID.class.getName() + ".ClearSession");
                            break;
                    }
                    if (intent != null){
                        intent.putExtra("initiatePackage", context.getPackageName());
                        context.sendOrderedBroadcast(intent, PERMISSION_SESSION);
                    }
                }
                else {
                    restUtils.setLastFailedObjects(updateSessionInputModel, dataObject);
                    // failed to update user session info, handle it
                    if(callback != null) {
                        callback.operationComplete(new Error(dataObject.responseCode));
                    }
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if(error instanceof JsonParseException) {
                    if(callback != null) {
                        callback.operationComplete(new NMAFException(2, error.getMessage(), error));
                    }
                } else {
                    if(callback != null) {
                        callback.operationComplete(new NMAFException(1, error.getMessage(), error));
                    }
                }
            }
        });
    }

    public WebTVAPIModels.UpdateSessionOutputModel getUpdateSessionOutputModel() {
        return updateSessionOutputModel;
    }

    /** Returns the URL for forgot password.
     * @param redirectUrl The redirect URL to be put in the URL parameter. Encoding transformation is not performed.
     * @param cancelUrl The cancel URL to be put in the URL parameter. Encoding transformation is not performed.
     * @return The forgot password URL. */
    @Override
    public String getForgotPasswordUrl(String redirectUrl, String cancelUrl) {
        String pattern = "https://id.now.com/nowidform/forgetpw.form?lang=%s&redirect=%s&cancel=%s&deviceid=%s&flow=app";
        String url = String.format(pattern,
                NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? "en" : "zh",
                redirectUrl,
                cancelUrl,
                NMAFUUID.getDeviceUUID());
        return url;
    }

    private String returnWithSessionCookieRestoration(String url) {
        android.webkit.CookieManager.getInstance().removeSessionCookie();
        if (secureCookie.length() == 0)
            return null;

        android.webkit.CookieManager.getInstance().setCookie("https://.now.com", "NOWSESSIONID=" + secureCookie + "; path=/");
        return url;
    }

    /** Returns the URL for change password.
     * @param redirectUrl The redirect URL to be put in the URL parameter. Encoding transformation is not performed.
     * @param cancelUrl The cancel URL to be put in the URL parameter. Encoding transformation is not performed.
     * @return The change password URL. */
    @Override
    public String getChangePasswordUrl(String redirectUrl, String cancelUrl) {
        String url = String.format("https://id.now.com/nowidform/changepw.form?lang=%s&deviceid=%s&redirect=%s&cancel=%s&template=%s&appId=%s&appVersion=%s",
                NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? "en" : "zh",
                NMAFUUID.getDeviceUUID(),
                redirectUrl,
                cancelUrl,
                NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().mode,
                NMAFFramework.getSharedInstance().getAppId(),
                NMAFAppVersionDataUtils.getSharedInstance().getVersion(NMAFFramework.getSharedInstance().getBaseContext())
                );
        return returnWithSessionCookieRestoration(url);
    }

    /** Returns the URL for registration.
     * @return The registration URL. */
    @Override
    public String getRegistrationUrl() {
        return String.format("https://tvbinding.now.com/verifynowidpa/%s/index.jsp?#open",
                NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? "en" : "zh");
    }

    /** Returns the URL for OTT registration.
     * @return The registration URL. */
    public String getOttRegistrationUrl() {
        return String.format("https://id.now.com/nowidform/signup.form?lang=%s#open",
                NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? "en" : "zh");
    }

    /** Returns the URL for login.
     * @param redirectUrl The redirect URL to be put in the URL parameter. Encoding transformation is not performed.
     * @param cancelUrl The cancel URL to be put in the URL parameter. Encoding transformation is not performed.
     * @return The login URL. */
    public String getLoginUrl(String redirectUrl, String cancelUrl) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);

        final String appId = NMAFFramework.getSharedInstance().getAppId();

        String url = String.format("https://id.now.com/nowidform/login.form?deviceid=%s&appVersion=%s&lang=%s&flow=app&redirect=%s&cancel=%s&mode=%s&template=%s",
                NMAFUUID.getDeviceUUID(),
                NMAFAppVersionDataUtils.getSharedInstance().getVersion(NMAFFramework.getSharedInstance().getBaseContext()),
                NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? "en" : "zh",
                redirectUrl,
                cancelUrl,
                NMAFAppVersionDataUtils.getSharedInstance().getAppInfo().mode,
                appId);

        if(NMAFFramework.getSharedInstance().getAppId().equals("03") && isEyeManagerAvailable()){
            url += "&eyebinding=yes";
        }
        return url;
    }

    /** Extract the cookie (if any) after returning from the nowID login form and do the NowTV login.
     * @param callback The callback function to handle the result.
     * @return True if there is a valid nowID secure cookie to attempt for NowTV login. False otherwise. */
    public boolean linkLoginNowID(final ErrorCallback callback) {
        // Try to log in with the cookie
        String nowidUrl = "https://nowid.now.com";
        String cookieStr = android.webkit.CookieManager.getInstance().getCookie(nowidUrl);
        String [] cookiesArray;
        if(cookieStr!=null) {
            cookiesArray = cookieStr.split(";");
            for (String cookie : cookiesArray) {
                String[] split = cookie.split("=");
                String name = split[0];
                if (name.trim().equals("NOWSESSIONID")) {
                    String value = split[1];
                    // Keep it secured
                    secureCookie = value.trim();
                    deviceId = NMAFUUID.getDeviceUUID();
                    updateSession(callback);
                    return true;
                }
            }
        }

        // If we reach here, try NowTV login failed. Perform logout
        logout();
        return false;
    }

    /** Returns the URL for STB binding.
     * @param redirectUrl Not used.
     * @param cancelUrl Not used.
     * @return The STB binding URL. */
    public String getSTBBindingUrl(String redirectUrl, String cancelUrl) {
        // Bind NowTV to STB
        String s = String.format("https://tvbinding.now.com/mobilebinding/%s/index.jsp?deviceid=%s",
                NMAFLanguageUtils.getSharedInstance().getLanguage().equals("en") ? "en" : "zh",
                NMAFUUID.getDeviceUUID());
        return returnWithSessionCookieRestoration(s);
    }

    /** Un-bind STB from NowTV ID.
     * @param callback The callback function to handle the result. */
    public void unbindSTB(final ErrorCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        final NowIDModels.UnbindNowIDInputModel unbindNowIDInputModel = new NowIDModels.UnbindNowIDInputModel();
        restUtils.postRest(null,
                restUtils.translatePattern("[webtvapi]/[appId]/[version]/unbind", apiVersions.get("any")),
                unbindNowIDInputModel,
                WebTVAPIModels.WebTVAPIOutputModel.class,
                new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
                    @Override
                    public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel dataObject) {
                        if (dataObject == null) {
                            // Note - this is irrelevant to the response code.
                            // it is caused by time out or connection break between client and server.
                            callback.operationComplete(new NMAFException(1, null));
                        } else if ("SUCCESS".equals(dataObject.responseCode)) {
                            callback.operationComplete(null);
                        } else {
                            restUtils.setLastFailedObjects(unbindNowIDInputModel, dataObject);

                            int errorCode = NMAFBasicCheckout.getErrorNumber(dataObject.responseCode);
                            if (29999 == errorCode) {
                                errorCode = 3;
                            }
                            callback.operationComplete(new NMAFException(errorCode, dataObject.responseCode));
                        }
                    }

                    @Override
                    public void operationFailed(Throwable error) {
                        if (error instanceof JsonParseException) {
                            callback.operationComplete(new NMAFException(2, null, error));
                        } else {
                            callback.operationComplete(new NMAFException(1, null, error));
                        }
                    }
                }
        );
    }

    /** Interface to receive the result of {@link #getLiveChatUrl(String, GetLiveChatUrlCallback)}.  */
    public static abstract class GetLiveChatUrlCallback {
        /** Invoked when getting LiveChatUrl is successful.
         * @param livechatUrl
         *      Get Live Chat URL from server. */
        public abstract void onGetLiveChatUrlSuccess(String livechatUrl);

        /** Invoked when getting LiveChatUrl has failed.
         * @param error An exception object containing the details of the error. */
        public abstract void onGetLiveChatUrlFailed(Throwable error);
    }

    /** Returns the URL for Live Chat corresponding to the information on the entry page of the app.
     * @param entryURL The URL of the entry page for the app.
     * @param callback Asynchronously gives the constructed Live Chat URL providing the required parameters, an error object if fail. */
    public void getLiveChatUrl(String entryURL, final GetLiveChatUrlCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        final NowIDModels.GetLiveChatUrlInputModel inputModel = new NowIDModels.GetLiveChatUrlInputModel(entryURL);
        String url = restUtils.translatePattern("[webtvapi]/[appId]/[version]/getLiveChatUrl", "1");
       restUtils.postRest(null, url, inputModel, NowIDModels.GetLiveChatUrlOutputModel.class, new NMAFNetworking.NetworkCallback<NowIDModels.GetLiveChatUrlOutputModel>() {
           @Override
           public void restOperationCompleted(NowIDModels.GetLiveChatUrlOutputModel dataObject) {
               if (dataObject == null) {
                   callback.onGetLiveChatUrlFailed(new NMAFException(1, null));
               } else if ("SUCCESS".equals(dataObject.responseCode)) {
                   callback.onGetLiveChatUrlSuccess(dataObject.livechatUrl);
               } else {
                   restUtils.setLastFailedObjects(inputModel, dataObject);

                   int errorCode = NMAFBasicCheckout.getErrorNumber(dataObject.responseCode);
                   if (29999 == errorCode) {
                       errorCode = 3;
                   }
                   callback.onGetLiveChatUrlFailed(new NMAFException(errorCode, ""));
               }
           }

           @Override
           public void operationFailed(Throwable error) {
               if (error instanceof JsonParseException) {
                   callback.onGetLiveChatUrlFailed(new NMAFException(2, error.getMessage(), error));
               } else {
                   callback.onGetLiveChatUrlFailed(new NMAFException(1, error.getMessage(), error));
               }
           }
       });
    }

    /** Interface to receive the result of {@link #getNowDollarTopUpUrl(GetNowDollarTopUpUrlCallback)}.  */
    public static abstract class GetNowDollarTopUpUrlCallback {
        /** Invoked when getting NowDollarTopUpUrl is successful.
         * @param nowDollarTopUpUrl
         *      A fully-constructed URL to make NowDollar top-up URL on the app. */
        public abstract void onGetNowDollarTopUpUrlSuccess(String nowDollarTopUpUrl);

        /** Invoked when getting NowDollarTopUpUrl has failed.
         * @param error An exception object containing the details of the error. */
        public abstract void onGetNowDollarTopUpUrlFailed(Throwable error);
    }

    /** Returns the top-up URL to be opened in the browser.
     * @param callback Asynchronously returns the fully-constructed top-up URL, or an error object if fail. */
    public void getNowDollarTopUpUrl(final GetNowDollarTopUpUrlCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        final NowIDModels.GetAutoLoginTokenInputModel inputModel = new NowIDModels.GetAutoLoginTokenInputModel();
        restUtils.postRest(null, "https://id.now.com/nowidform/getautologintoken", inputModel, NowIDModels.GetAutoLoginTokenOutputModel.class, new NMAFNetworking.NetworkCallback<NowIDModels.GetAutoLoginTokenOutputModel>() {
            @Override
            public void restOperationCompleted(NowIDModels.GetAutoLoginTokenOutputModel dataObject) {
                if (dataObject.resultCode != 99) {
                    restUtils.setLastFailedObjects(inputModel, dataObject);
                    callback.onGetNowDollarTopUpUrlFailed(new NMAFException(3, dataObject.resultMessage));
                } else {
                    final String topUpUrl = "https://id.now.com/nowidform/autologin?token=" +
                            dataObject.data +
                            "&url=https://nowplayer.now.com/topupMobile%3Flang=" +
                            NMAFLanguageUtils.getSharedInstance().getLanguage();
                    callback.onGetNowDollarTopUpUrlSuccess(topUpUrl);
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if (error instanceof JsonParseException) {
                    callback.onGetNowDollarTopUpUrlFailed(new NMAFException(2, error.getMessage(), error));
                } else {
                    callback.onGetNowDollarTopUpUrlFailed(new NMAFException(1, error.getMessage(), error));
                }
            }
        });
    }

    /**
     * Returns the subscribe/upgrade URL to be opened in the browser, trying auto login first.
     * @param queryParams is an escaped query string start with '?'
     * @param callback Asynchronously returns the fully-constructed subscribe/upgrade URL, or an error object if fail.
     */
    public void getSubscriptionOffersUrl(String queryParams, GetNowDollarTopUpUrlCallback callback) {
        getSubscriptionOffersUrl(queryParams, true, callback);
    }
    /**
     * Returns the subscribe/upgrade URL to be opened in the browser.
     * @param queryParams unescaped query parameter string start with '?'
     * @param autoLogin will try to do auto login first if user is logged in
     * @param callback Asynchronously returns the fully-constructed subscribe/upgrade URL, or an error object if fail.
     */
    public void getSubscriptionOffersUrl(String queryParams, boolean autoLogin, GetNowDollarTopUpUrlCallback callback) {
        String subscribeUrl = "https://{www}.nowtv.now.com/api/subscribe.php" + queryParams;
        if(autoLogin) {
            getAutoLoginUrl(subscribeUrl, callback);
        } else {
            callback.onGetNowDollarTopUpUrlSuccess(subscribeUrl);
        }
    }

    /** Returns the subscribe/upgrade URL for SSP to be opened in the browser.
     * @param queryParams unescaped query parameter string start with '?'
     * @param callback Asynchronously returns the fully-constructed subscribe/upgrade URL.
     */
    public void getSspSubscriptionOffersUrl(String queryParams, GetNowDollarTopUpUrlCallback callback) {
        StringBuilder subscribeSspUrl = new StringBuilder("https://ssp.nowtv.now.com/choose-plan");
        subscribeSspUrl.append(queryParams);
        if(!TextUtils.isEmpty(npid)) {
            subscribeSspUrl.append((subscribeSspUrl.indexOf("?") == -1) ? "?" : "&");
            subscribeSspUrl.append("npid=");
            subscribeSspUrl.append(npid);
        }
        callback.onGetNowDollarTopUpUrlSuccess(subscribeSspUrl.toString());
    }

    /** Returns the auto login URL to be opened in the browser.
     * @param url the url to be opened after auto login. It should not be escaped.
     * @param callback Asynchronously returns the fully-constructed auto login URL, or an error object if fail.
     */
    public void getAutoLoginUrl(final String url, final GetNowDollarTopUpUrlCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        String urlReplace = url.replace("{www}", NMAFFramework.isProductionBuild()?"www":"stag");

        NMAFBaseModule npx = NMAFFramework.getModuleInstance(1);
        // Without npid or with the OTT module, open the URL directly
        if (TextUtils.isEmpty(npid) || (npx != null && npx.getClass().getName().equals("com.obmemex.nowtv.nmaf.npx.NOWOTT"))) {
            callback.onGetNowDollarTopUpUrlSuccess(urlReplace);
            return;
        }

        final NowIDModels.GetAutoLoginTokenInputModel inputModel = new NowIDModels.GetAutoLoginTokenInputModel();
        restUtils.postRest(null, "https://id.now.com/nowidform/getautologintoken", inputModel, NowIDModels.GetAutoLoginTokenOutputModel.class, new NMAFNetworking.NetworkCallback<NowIDModels.GetAutoLoginTokenOutputModel>() {
            @Override
            public void restOperationCompleted(NowIDModels.GetAutoLoginTokenOutputModel dataObject) {
                if (dataObject == null) {
                    callback.onGetNowDollarTopUpUrlFailed(new NMAFException(1, null));
                } else if (dataObject.resultCode != 99) {
                    restUtils.setLastFailedObjects(inputModel, dataObject);
                    callback.onGetNowDollarTopUpUrlFailed(new NMAFException(3, dataObject.resultMessage));
                } else {
                    try {
                        final String topUpUrl = "https://id.now.com/nowidform/autologin?token=" +
                                dataObject.data +
                                "&url=" +
                                URLEncoder.encode(urlReplace, "UTF-8");
                        callback.onGetNowDollarTopUpUrlSuccess(topUpUrl);
                    } catch (UnsupportedEncodingException ue) { }
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if (error instanceof JsonParseException) {
                    callback.onGetNowDollarTopUpUrlFailed(new NMAFException(2, error.getMessage(), error));
                } else {
                    callback.onGetNowDollarTopUpUrlFailed(new NMAFException(1, error.getMessage(), error));
                }
            }
        });
    }
    private static class IsAllowDCBInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        @Override
        public String getUntranslatedUrl() {
            return "https://account.now.com/MyAccount/api/rb/checkdcballowed";
        }
    }

    private static class IsAllowDCBOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public String correlationID;
        public String timestamp;
        public boolean success;
        public boolean isDcbAllowed;
    }

    /** Returns whether the app may proceed with the DCB (Direct Carrier Billing) flow.
     * <p>Possible errors:
     * - 20004: Not allowed.
     * </p>
     * @param callback To get the result, whose value is 0 if the app may do the DCB flow.*/
    public void isAllowDCB(final ResultCallback callback) {
        isAllowDCB(null, callback);
    }

    /** Returns whether the app may proceed with the DCB (Direct Carrier Billing) flow.
     * <p>Possible errors:
     * - 20004: Not allowed.
     * </p>
     * @param tag Tag the request with this object.
     * @param callback To get the result, whose value is 0 if the app may do the DCB flow.*/
    public void isAllowDCB(Object tag, final ResultCallback callback) {
        NMAFNetworking.NetworkCallback<IsAllowDCBOutputModel> finishCallback = new NMAFNetworking.NetworkCallback<IsAllowDCBOutputModel>() {
            @Override
            public void restOperationCompleted(IsAllowDCBOutputModel dataObject) {
                if ("SUCCESS".equals(dataObject.responseCode) && dataObject.success) {
                    if (dataObject.isDcbAllowed) {
                        callback.operationComplete(0);
                    } else {
                        callback.operationComplete(20004);
                    }
                } else {
                    callback.operationComplete(3);
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if (error instanceof NMAFException) {
                    callback.operationComplete(((NMAFException) error).getErrorNumber());
                } else {
                    callback.operationComplete(29999);
                }
            }
        };

        NMAFNetworking nmafNetworking = NMAFNetworking.getSharedInstance();
        WebTVAPIModels.InputModelWithUrlInterface inputModel = new IsAllowDCBInputModel();
        nmafNetworking.postRest(tag, inputModel.getUntranslatedUrl(), inputModel, IsAllowDCBOutputModel.class, finishCallback);
    }

    private static class SendSubscriptionBaseInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
        public String title;
        public String lang = NMAFLanguageUtils.getSharedInstance().getLanguage().startsWith("zh") ? "zh" : "en";
        public String url;

        public SendSubscriptionBaseInputModel(final String title, final String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String getUntranslatedUrl() {
            return "https://account.now.com/nowtvns/";
        }
    }

    private static class SendSubscriptionEmailInputModel extends SendSubscriptionBaseInputModel {
        public String email;

        public SendSubscriptionEmailInputModel(final String email, final String title, final String url) {
            super(title, url);
            this.email = email;
        }

        @Override
        public String getUntranslatedUrl() {
            return super.getUntranslatedUrl() + "sendemail";
        }
    }

    private static class SendSubscriptionSmsInputModel extends SendSubscriptionBaseInputModel {
        public String mobile;

        public SendSubscriptionSmsInputModel(final String mobile, final String title, final String url) {
            super(title, url);
            this.mobile = mobile;
        }

        @Override
        public String getUntranslatedUrl() {
            return super.getUntranslatedUrl() + "sendsms";
        }
    }

    private static class SendSubscriptionBaseOutputModel extends WebTVAPIModels.WebTVAPIOutputModel {

    }

    @SuppressWarnings("unchecked")
    private void sendSubscriptionCommon(Object tag, SendSubscriptionBaseInputModel inputModel, final ErrorCallback callback) {

        NMAFNetworking.NetworkCallback<SendSubscriptionBaseOutputModel> finishCallback = new NMAFNetworking.NetworkCallback<SendSubscriptionBaseOutputModel>() {
            @Override
            public void restOperationCompleted(SendSubscriptionBaseOutputModel dataObject) {
                if ("SUCCESS".equals(dataObject.responseCode)) {
                    callback.operationComplete(null);
                } else {
                    callback.operationComplete(new NMAFException(3, dataObject.responseCode));
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                callback.operationComplete(error);
            }
        };

        NMAFNetworking nmafNetworking = NMAFNetworking.getSharedInstance();
        nmafNetworking.postRest(tag, inputModel.getUntranslatedUrl(), inputModel, SendSubscriptionBaseOutputModel.class, finishCallback);
    }

    public void sendSubscriptionEmail(Object tag, String title, String url, final ErrorCallback callback) {
        String email = getEmail();
        if(email == null) {
            callback.operationComplete(null);
        } else {
            SendSubscriptionEmailInputModel inputModel= new SendSubscriptionEmailInputModel(email, title, url);
            sendSubscriptionCommon(tag, inputModel, callback);
        }
    }

    public void sendSubscriptionSms(Object tag, String title, String url, final ErrorCallback callback) {
        String mobile = getMobile();
        if(mobile == null) {
            callback.operationComplete(null);
        } else {
            SendSubscriptionSmsInputModel inputModel= new SendSubscriptionSmsInputModel(mobile, title, url);
            sendSubscriptionCommon(tag, inputModel, callback);
        }

    }

    /*
     * Sends both the email and the SMS; an error is reported only if both fail.
     */

    public void sendSubscriptionMessages(String title, String url, final ErrorCallback callback) {
        sendSubscriptionMessages(null, title, url, callback);
    }

    public void sendSubscriptionMessages(Object tag, final String title, final String url, final ErrorCallback callback) {
        sendSubscriptionEmail(tag, title, url, new ErrorCallback() {
            @Override
            public void operationComplete(final Throwable emailError) {
                sendSubscriptionSms(tag, title, url, new ErrorCallback() {
                    @Override
                    public void operationComplete(Throwable smsError) {
                        // only both fail, then it is an error.
                        callback.operationComplete((emailError == null || smsError == null) ? null : emailError);
                    }
                });
            }
        });
    }

    public String getEmailVerificationUrl(String token) {
        return "https://id.now.com/nowidform/verify_email_for_login.form?token="+token+"&lang="+ (NMAFLanguageUtils.getSharedInstance().getLanguage().startsWith("zh") ? "zh" : "en");
    }

    @Override
    protected void _saveSnapshot(Gson gson, JSONObject snapshot) throws JSONException {
        snapshot.put("apiVersions", gson.toJson(apiVersions));
        snapshot.put("identityType", identityType.toString());
        snapshot.put("secureCookie", secureCookie);
        snapshot.put("nowId", nowId);
        snapshot.put("fsa", fsa);
        snapshot.put("fsa_type", fsaType);
        snapshot.put("deviceId", deviceId);
        snapshot.put("npid", npid);
        snapshot.put("userAgent", userAgent);
        snapshot.put("msisdn", msisdn);
        snapshot.put("eyeId", eyeId);
        snapshot.put("eyeDn", eyeDn);
        snapshot.put("mupId", mupId);
        snapshot.put("isCslBinded", isCslBinded);
        snapshot.put("isEyeBinded", isEyeBinded);
        snapshot.put("ts", ts);
        snapshot.put("updateSessionOutputModel", gson.toJson(updateSessionOutputModel));
    }

    @Override
    protected boolean _loadSnapshot(Gson gson, JSONObject snapshot) throws JSONException {
        apiVersions = gson.fromJson(snapshot.getString("apiVersions"), new TypeToken<Map<String, String>>(){}.getType());
        identityType = IdentityType.valueOf(snapshot.getString("identityType"));
        secureCookie = snapshot.getString("secureCookie");
        nowId = snapshot.getString("nowId");
        fsa = snapshot.optString("fsa", null);
        fsaType = snapshot.optString("fsa_type", FSAType.NONE);
        deviceId = snapshot.optString("deviceId", null);
        npid = snapshot.optString("npid");
        userAgent = snapshot.optString("userAgent");
        msisdn = snapshot.optString(PREF_MSISDN,null);
        eyeId = snapshot.optString(PREF_EYE_ID,"");
        eyeDn = snapshot.optString(PREF_EYE_DN,"");
        isCslBinded = snapshot.optBoolean(PREF_IS_CSL_BINDED,false);
        isEyeBinded = snapshot.optBoolean(PREF_IS_EYE_BINDED,false);
        mupId = snapshot.optString(PREF_MUPID, null);
        ts = snapshot.optLong("ts");
        updateSessionOutputModel = gson.fromJson(snapshot.getString("updateSessionOutputModel"), WebTVAPIModels.UpdateSessionOutputModel.class);
        return true;
    }

    /** Returns the URL for the personal detail management page.
     * @param getBackLink The deep link for getting back to the app.
     * @return The URL to the personal detail management page, or null if there is no session. */
    public String getNowIDProfilePageUrl(String getBackLink) {
        String pattern = "https://id.now.com/nowidform/profile?flow=app&deviceid=%s&template=%s&lang=%s&cancel=%s";
        String url = String.format(pattern,
                NMAFUUID.getDeviceUUID(),
                NMAFFramework.getSharedInstance().getAppId(),
                NMAFLanguageUtils.getSharedInstance().getLanguage(),
                getBackLink);
        return returnWithSessionCookieRestoration(url);
    }

    /** Returns the URL for the TV binding page.
     * @param getBackLink The deep link for getting back to the app.
     * @return The URL to the TV binding page, or null if there is no session. */
    public String getTVBindingUrl(String getBackLink) {
        String pattern = "https://id.now.com/nowidform/tvbind?flow=app&deviceid=%s&template=%s&lang=%s&cancel=%s";
        String url = String.format(pattern,
                NMAFUUID.getDeviceUUID(),
                NMAFFramework.getSharedInstance().getAppId(),
                NMAFLanguageUtils.getSharedInstance().getLanguage(),
                getBackLink);
        return returnWithSessionCookieRestoration(url);
    }

    /** Requests the server to verify the password.
     * @param newPassword
     *      The password.
     * @param callback
     *      After completion, this will be called with null error, or an error will be returned in callback. */
    @Override
    public void verifyPassword(String newPassword, final ErrorCallback callback) {
        final NMAFNetworking nmAfNetworking = NMAFNetworking.getSharedInstance();
        String url = NowIDModels.VerifyNowIDPasswordInputModel.getUrl(apiVersions.get("any"));
        final NowIDModels.VerifyNowIDPasswordInputModel inputModel = new NowIDModels.VerifyNowIDPasswordInputModel(newPassword);
        nmAfNetworking.postRest(null, url, inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
            @Override
            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel dataObject) {
                if (dataObject == null) {
                    // Note - this is irrelevant to the response code.
                    // it is caused by time out or connection break between client and server.
                    callback.operationComplete(new NMAFException(1, null));
                } else if ("SUCCESS".equals(dataObject.responseCode)) {
                    callback.operationComplete(null);
                } else {
                    nmAfNetworking.setLastFailedObjects(inputModel, dataObject);
                    int errorCode = NMAFBasicCheckout.getErrorNumber(dataObject.responseCode);
                    if (29999 == errorCode) {
                        errorCode = 3;
                    }
                    callback.operationComplete(new NMAFException(errorCode, dataObject.responseCode));
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if (error instanceof JsonParseException) {
                    callback.operationComplete(new NMAFException(2, null, error));
                } else {
                    callback.operationComplete(new NMAFException(1, null, error));
                }
            }
        });
    }

    /** Checks the server to determine the validity of the 4K subscription.
     * @param callback An instance of the ErrorCallback interface, to receive the result. */
    public void check4KSubscription(final ErrorCallback callback) {
        final NMAFNetworking nmAFNetworking = NMAFNetworking.getSharedInstance();
        final NowIDModels.Check4KSubscriptionInputModel inputModel = new NowIDModels.Check4KSubscriptionInputModel();
        nmAFNetworking.postRest(null, nmAFNetworking.translatePattern(inputModel.getUntranslatedUrl(), apiVersions.get(APIVERSION_UPDATESESSION)), inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
            @Override
            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel dataObject) {
                if (null == dataObject) {
                    callback.operationComplete(new NMAFException(1, null));
                } else if ("SUCCESS".equals(dataObject.responseCode)) {
                    callback.operationComplete(null);
                } else {
                    int error = NMAFBasicCheckout.getErrorNumber(dataObject.responseCode);
                    if (error == 29999) {
                        error = 3;
                    }

                    if (error != 20054) {
                        nmAFNetworking.setLastFailedObjects(inputModel, dataObject);
                    }

                    callback.operationComplete(new NMAFException(error, dataObject.responseCode));
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if (error instanceof JsonParseException) {
                    callback.operationComplete(new NMAFException(2, null, error));
                } else {
                    callback.operationComplete(new NMAFException(1, null, error));
                }
            }
        });
    }

    /** Returns whether the subscription is for pure OTT contents only.
     * @return True if it is OTT. False otherwise. */
    public boolean isOttContentsOnly() {
        if (FSAType.OTT.equals(getFsaType())) {
            return true;
        }

        if (!TextUtils.isEmpty(getFsa())) {
            return false;
        }

        // No FSA: OTT only unless the email is verified
        WebTVAPIModels.UpdateSessionOutputModel usom = getUpdateSessionOutputModel();
        if (usom == null ||
                TextUtils.isEmpty(usom.email) ||
                TextUtils.isEmpty(usom.verifiedDate)
                ) {
            // Not verified email
            return true;
        }

        return false;
    }

    /**
     * Callback for {@link #getTvCode} and {@link #getTvLoginSession}.
     */
    public static abstract class NowIDGenericCallback {
        public abstract void onSuccess(String result);
        public abstract void onFailed(Throwable error);
    }

    /**
     * Gets a TV Code that can be used to bind a TV to the NowID.
     * If error occurs, onFailed() of callback will be called; otherwise, onSuccess() is called with the code.
     * @param callback Callback to get the success or failure.
     */
    public void getTvCode(final NowIDGenericCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        try {
            String url = "https://id.now.com/nowidform/gettvcode";
            url +=  "?appId=" + NMAFFramework.getSharedInstance().getParameter(NMAFNIDInitParam_AppId, "0");
            url += "&deviceid=" + URLEncoder.encode(NMAFUUID.getDeviceUUID(), "UTF-8");

            restUtils.getRest(null, url, NowIDModels.GetAutoLoginTokenOutputModel.class, new NMAFNetworking.NetworkCallback<NowIDModels.GetAutoLoginTokenOutputModel>() {
                @Override
                public void restOperationCompleted(final NowIDModels.GetAutoLoginTokenOutputModel responseObject) {
                    if (responseObject.resultCode != 99) {
                        callback.onFailed(new NMAFException(responseObject.resultCode, responseObject.resultMessage));
                    } else {
                        callback.onSuccess(responseObject.data);
                    }
                }

                @Override
                public void operationFailed(Throwable error) {
                    callback.onFailed(error);
                }
            });
        } catch (UnsupportedEncodingException e) { }
    }

    /**
     * Constructs a valid TV Code URL that you must open in a WebView or a Browser for auto login.
     * @param tvCode The TV Code that you get from {@link #getTvCode}.
     * @return Web URL to be opened and consumed
     */
    public String getTvCodeUrl(String tvCode) {
        final String lang = NMAFLanguageUtils.getSharedInstance().getLanguage();

        return "https://id.now.com/nowidform/tvcode?code="+tvCode+"&lang="+lang;
    }

    /**
     * Get the NowID Secure Cookie, indicating the web successfully login and TV box is binded to an NowID.
     * @param code The TV code
     */
    public void getTvLoginSession(final String code, final NowIDGenericCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        String url = "https://id.now.com/nowidform/gettvsession";
        restUtils.postRest(null, url, new NowIDModels.GetTvLoginSessionInputModel(code), NowIDModels.GetAutoLoginTokenOutputModel.class, new NMAFNetworking.NetworkCallback<NowIDModels.GetAutoLoginTokenOutputModel>() {
            @Override
            public void restOperationCompleted(final NowIDModels.GetAutoLoginTokenOutputModel responseObject) {
                if (responseObject.resultCode == 99) {
                    if (TextUtils.isEmpty(responseObject.data)) {
                        // Keep still
                        callback.onSuccess("");
                    } else {
                        // Adopt the session and notify others
                        nowId = "NOWID";
                        secureCookie = responseObject.data;
                        deviceId = NMAFUUID.getDeviceUUID();
                        updateSession(new ErrorCallback() {
                            @Override
                            public void operationComplete(Throwable error) {
                                callback.onSuccess(responseObject.data);
                            }
                        });
                    }
                } else {
                    callback.onFailed(new NMAFException(responseObject.resultCode, responseObject.resultMessage));
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                callback.onFailed(error);
            }
        });
    }

    ////////////////////////// Beginning of CSL/Eye Binding related ///////////////////////////////////////////////
    /**
     * get CSL Binding URL
     * @param successLink URL for redirect after successfully login.
     * @param cancelLink URL for redirect after login cancelled.
     * @return The service url for CSL, If nowid or securecookie is empty then return null
     */
    public String getCslBindingUrl(String successLink, String cancelLink) {
        String result = createBindingUrl(BIND_URL_PATTERN,
                                        BIND_TYPE_CSL,
                                         "",
                                        successLink,
                                        cancelLink);
        return result;
    }

    public String getClubSimBindingUrl(String successLink, String cancelLink) {
        String result = createBindingUrl(BIND_URL_PATTERN,
                BIND_TYPE_CLUB_SIM,
                "",
                successLink,
                cancelLink);
        return result;
    }

    public String getEyeBindingUrl(String eyeToken, String successLink, String cancelLink) {
        String result = createBindingUrl(EYE_BIND_URL_PATTERN,
                BIND_TYPE_EYE,
                eyeToken,
                successLink,
                cancelLink);
        return result;
    }

    /**
     * unbind current CSL binding.
     * @param callback to handle success/failed event
     */
    public void unbindCsl(final ErrorCallback callback){
        unbindProfile("CSL", callback);
    }

    /**
     * unbind current EYE binding.
     * @param callback to handle success/failed event
     */
    public void unbindEye(final ErrorCallback callback){
        unbindProfile("EYE", callback);
    }

    /**
     * Call backend to unbind Profile
     * @param type profile for unbind, EYE|CSL|
     * @param callback to handle the success/failed event
     */
    private void unbindProfile(final String type, final ErrorCallback callback) {
        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
        String url = NowIDModels.UnbindProfileInputModel.getUrl(apiVersions.get("any"));
        final NowIDModels.UnbindProfileInputModel inputModel = new NowIDModels.UnbindProfileInputModel(type);
        restUtils.postRest(null, url, inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
            @Override
            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel dataObject) {
                if (dataObject == null) {
                    // Note - this is irrelevant to the response code.
                    // it is caused by time out or connection break between client and server.
                    callback.operationComplete(new NMAFException(1, null));
                } else if ("SUCCESS".equals(dataObject.responseCode)) {
                    callback.operationComplete(null);
                } else {
                    restUtils.setLastFailedObjects(inputModel, dataObject);
                    int errorCode = NMAFBasicCheckout.getErrorNumber(dataObject.responseCode);
                    if (29999 == errorCode) {
                        errorCode = 3;
                    }
                    callback.operationComplete(new NMAFException(errorCode, dataObject.responseCode));
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                if (error instanceof JsonParseException) {
                    callback.operationComplete(new NMAFException(2, null, error));
                } else {
                    callback.operationComplete(new NMAFException(1, null, error));
                }
            }
        });
    }

    /**
     * @return url for csl purchase
     */
    public String getCslPurchaseUrl() {
        return CSL_LINK;
    }

    /**
     * @return url for Club subscriber purchase
     */
    public String getClubSimPurchaseUrl() {
        return CLUB_LINK;
    }

    /**
     * This method creates a binding url constructed with the required parameters.
     * @param template template url
     * @param type binding form type
     * @param eyeToken optional eye token for eye binding
     * @param successLink return url after binding success
     * @param cancelLink return url after binding cancelled or failed
     * @return Bind url, or null if nowid or securecookie is empty
     */
    private String createBindingUrl(String template, String type,
                                    String eyeToken,
                                    String successLink,
                                    String cancelLink) {
        if (TextUtils.isEmpty(nowId) || TextUtils.isEmpty(secureCookie)) {
            return null;
        }
        String result = template.replace("[type]", type)
                .replace("[appId]", Objects.requireNonNull(NMAFFramework.getSharedInstance().getAppId()))
                .replace("[lang]", NMAFLanguageUtils.getSharedInstance().getLanguage())
                .replace("[deviceId]", deviceId)
                .replace("[token]", secureCookie)
                .replace("[eyeToken]", eyeToken)
                ;

        String bindResult = BIND_RESULT_TAG.replace("[successTag]", successLink)
                                            .replace("[cancelTag]", cancelLink);
        result += bindResult;
        return result;
    }

    public boolean isEyeManagerAvailable() {
        final Context context = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext());
        return NMAFEyeUtils.isEyePackageExisted(context);
    }

    ////////////////////////// End of CSL/Eye Binding related ///////////////////////////////////////////////

    ////////////////////////// Beginning of Non-Blocking NOWTVStore related ///////////////////////////////////////////////

    public void getWsgStoreUrl(String libId, String cnId, String feaId, GetNowDollarTopUpUrlCallback callback) {
        String lang = NMAFLanguageUtils.getSharedInstance().getLanguage();
        String regex = "en".equals(lang)?"en":"zh";

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(libId)) {
            sb.append("%26LIBID=" + libId);
        }
        if (!TextUtils.isEmpty(cnId)) {
            sb.append("%26CNID=" + cnId);
        }
        if (!TextUtils.isEmpty(feaId)) {
            sb.append("%26FEAID=" + feaId);
        }

        final String appId = NMAFFramework.getSharedInstance().getAppId();
        final String _url = "https://store.now.com/wsgext/wsgext.jsp?locale=" + regex + "&SRC=APP"+ sb.toString() + "&APP=" + appId;
        if(!TextUtils.isEmpty(nowId)){
            String url = "https://id.now.com/nowidform/getautologintoken";
            final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();
            final NowIDModels.GetAutoLoginTokenInputModel inputModel = new NowIDModels.GetAutoLoginTokenInputModel();
            restUtils.postRest(null, url, inputModel, NowIDModels.GetAutoLoginTokenOutputModel.class, new NMAFNetworking.NetworkCallback<NowIDModels.GetAutoLoginTokenOutputModel>() {
                @Override
                public void restOperationCompleted(NowIDModels.GetAutoLoginTokenOutputModel dataObject) {
                    if (dataObject.resultCode != 99) {
                        restUtils.setLastFailedObjects(inputModel, dataObject);
                        callback.onGetNowDollarTopUpUrlFailed(new NMAFException(3, dataObject.resultMessage));
                    } else {
                        try {
                            final String topUpUrl = "https://id.now.com/nowidform/autologin?token=" +
                                    dataObject.data +
                                    "&url=" +
                                    URLEncoder.encode(_url, "utf-8");
                            callback.onGetNowDollarTopUpUrlSuccess(topUpUrl);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void operationFailed(Throwable error) {
                    // Fall back to the store page without auto login
                    callback.onGetNowDollarTopUpUrlSuccess(_url);
                }
            });
        } else {
            callback.onGetNowDollarTopUpUrlSuccess(_url);
        }

    }

    ////////////////////////// End of Non-Blocking NOWTVStore related ///////////////////////////////////////////////
    @Override
    public String getMupId() {
        return mupId;
    }

    /**
     * Sets the current profile id and saves the session; ignored when there is no FSA.
     * @param mupId the profile id
     */
    public void setMupId(String mupId) {
        if(TextUtils.isEmpty(fsa)) return;

        this.mupId = mupId;
        updateSessionWriteSSO();
    }

    public WebTVAPIModels.NPXMupProfileModel getCurrentProfile() {
        if(TextUtils.isEmpty(mupId)) return null;

        final WebTVAPIModels.UpdateSessionOutputModel usom = getUpdateSessionOutputModel();
        if(usom == null || usom.profileList == null) return null;

        for(WebTVAPIModels.NPXMupProfileModel profile : usom.profileList) {
            if(mupId.equals(profile.mupId)) {
                return profile;
            }
        }

        return null;
    }

    public String getProfileScreen() {
        WebTVAPIModels.NPXMupProfileModel currProfileModel = getCurrentProfile();
        if(currProfileModel != null
                && "KID".equals(currProfileModel.type)) {
            return SCREEN_KID;
        } else {
            return TextUtils.isEmpty(fsa) ? SCREEN_DISCOVER : SCREEN_NORMAL;
        }
    }

    public String getEmail() {
        final WebTVAPIModels.UpdateSessionOutputModel usom = getUpdateSessionOutputModel();
        return usom != null && !TextUtils.isEmpty(usom.email)
                ? usom.email : null;
    }

    public String getMobile() {
        final WebTVAPIModels.UpdateSessionOutputModel usom = getUpdateSessionOutputModel();
        return usom != null && !TextUtils.isEmpty(usom.mobileVerifiedDate)
                ? usom.mobile : null;
    }

    public void deviceControlEnquireDevice(final WebTVAPIModels.NMAFAPICallback<NowIDModels.DeviceControlEnquireDeviceOutputModel> callback) {

        final NMAFNetworking restUtils = NMAFNetworking.getSharedInstance();

        final NowIDModels.DeviceControlEnquireDeviceInputModel inputModel = new NowIDModels.DeviceControlEnquireDeviceInputModel();

        final String url = restUtils.translatePattern(inputModel.getUntranslatedUrl(), apiVersions.get(APIVERSION_UPDATESESSION));

        restUtils.postRest(null, url, inputModel,
                NowIDModels.DeviceControlEnquireDeviceOutputModel.class,
                new NMAFNetworking.NetworkCallback<NowIDModels.DeviceControlEnquireDeviceOutputModel>() {
                    @Override
                    public void restOperationCompleted(NowIDModels.DeviceControlEnquireDeviceOutputModel outputModel) {
                        if ("SUCCESS".equals(outputModel.responseCode)) {
                            callback.onRequestSuccessful(outputModel);
                        } else {
                            restUtils.setLastFailedObjects(inputModel, outputModel);
                            callback.onRequestFailed(3, outputModel);
                        }
                    }

                    @Override
                    public void operationFailed(Throwable error) {
                        if (error instanceof JsonParseException) {
                            callback.onRequestFailed(2, null);
                        } else {
                            callback.onRequestFailed(1, null);
                        }
                    }
                }
        );

    }

    @Override
    public int getCapabilities() {
        return 2;
    }

    public enum IdentityType {
        /** Indicates none of the below member type */
        None(3000),

        /** Indicates NowTV subscriber */
        NowTvSubscriber(3001),

        /** Indicates HKT/CSL mobile subscriber */
        HktCslMobileSubscriber(3002),

        /** Indicates Now TV OTT subscriber */
        OttSubscriber(3003)
        ;

        private final int id;
        IdentityType(int value) { this.id = value; }
        public int getValue() { return this.id; }
    }

}
