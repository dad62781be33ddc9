/*
 * Sends set-top-box companion commands as JSON POSTs to a single proxy action endpoint through the
 * shared networking module. The commands are pairing, unpairing, binding status check, channel
 * changes, VOD page navigation and remote key presses. Each public command builds a
 * ProxyActionInputModel: its constructor fills in the phone's identity and description, and a
 * prepareFor method sets the action and its parameters. The command then posts the model and maps
 * the ProxyActionOutputModel reply. Most commands report through an ErrorCallback, while
 * getBoundDevices turns the reply into a Device array or an NMAFException. Device values from
 * getBoundDevices are passed back into later commands to address the box.
 */
package com.obmemex.nowtv.nmaf.stbCompanion;

import android.os.Build;

import com.google.gson.JsonParseException;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NMAFSTBCompanionLegacy extends NMAFBaseModule {
    /**
     * Base page on the box's portal that BrowseURL actions load; VOD requests append type and
     * product or category query parameters to it.
     */
    private static final String url = "http://epg.stbportal.example/U3UI/epgAppRedirect.html";
    /**
     * Every request from this class goes to this one endpoint; the action field in the body
     * selects the operation.
     */
    protected static final String proxy = "https://device.stbproxy.example/STBCompanionProxy/proxy/action";
    /**
     * Strings the proxy may return in returnCode. Only SUCCESS and INVALID_DEVICE are tested by
     * this class; other codes reach callers as an exception message.
     */
    public static final String NMAFSTBC_RESPONSE_SUCCESS="SUCCESS";
    public static final String NMAFSTBC_RESPONSE_SUCCESS_LOCK="SUCCESS_LOCK";
    public static final String NMAFSTBC_RESPONSE_INVALID_PAIRCODE="INVALID_PAIRCODE";
    public static final String NMAFSTBC_RESPONSE_MISSING_PARAMETER="MISSING_PARAMETER";
    public static final String NMAFSTBC_RESPONSE_INTERNAL_ERROR="INTERNAL_ERROR";
    public static final String NMAFSTBC_RESPONSE_EXPIRED_PAIRCODE="EXPIRED_PAIRCODE";
    public static final String NMAFSTBC_RESPONSE_INVALID_VERSION="INVALID_VERSION";
    public static final String NMAFSTBC_RESPONSE_STB_BUSY="STB_BUSY";
    public static final String NMAFSTBC_RESPONSE_STB_NOT_FOUND="STB_NOT_FOUND";
    public static final String NMAFSTBC_RESPONSE_INVALID_PIN="INVALID_PIN";
    public static final String NMAFSTBC_RESPONSE_INVALID_DEVICE="INVALID_DEVICE";
    public static final String NMAFSTBC_RESPONSE_INVALID_CHANNELID="INVALID_CHANNELID";
    public static final String NMAFSTBC_RESPONSE_INVALID_KEYCODE="INVALID_KEYCODE";
    /**
     * Addressing data for one set-top box, filled from a CheckBindingStatus reply; name is never
     * set in this class, so it stays null.
     */
    public static class Device{
        public String deviceId;
        public String fsa;
        public String ip;
        public String name;
    }
    /**
     * Exactly one of these methods is called per getBoundDevices request.
     */
    public interface BoundDevicesCallback{
        public void boundDevicesError(Throwable t);
        public void boundDevicesResult(Device devices[]);
    }
    /**
     * Remote-control keys with the integer code the proxy expects; callers pass getValue() to
     * sendKeyCode, which sends it as a decimal string.
     */
    public enum Keycode
    {
        RCPOWER(512),
        RCENTER(513),
        RCBACK(514),
        RCEXIT(515),
        RCUP(516),
        RCDOWN(517),
        RCLEFT(518),
        RCRIGHT(519),
        RCRED(520),
        RCGREEN(521),
        RCBLUE(522),
        RCYELLOW(523),
        RCTVGUIDE(524),
        RCONDEMAND(525),
        RCONELINK(526),
        RCMENU(527),
        RC0(528),
        RC1(529),
        RC2(530),
        RC3(531),
        RC4(532),
        RC5(533),
        RC6(534),
        RC7(535),
        RC8(536),
        RC9(537),
        RCDISPLAY(538),
        RCCLEAR(539),
        RCCHANNELNEXT(540),
        RCCHANNELPREVIOUS(541),
        RCFAVORITENEXT(542),
        RCFAVORITEPREVIOUS(543),
        RCVOLUMEINCREASE(544),
        RCVOLUMEDECREASE(545),
        RCMUTE(546),
        RCAUDIO(547),
        RCSUBTITLE(548),
        RCPLAY(549),
        RCPAUSE(550),
        RCPLAYPAUSE(551),
        RCSTOP(552),
        RCFASTFORWARD(553),
        RCFASTREWIND(554),
        RCGOTO(555),
        RCMICROPHONE(556),
        RCNEXTCHAPTER(557),
        RCPREVIOUSCHAPTER(558),
        RCAUDIOCHANNEL(559),
        RCREFRESHBROWSER(560),
        RCWEB(561),
        RCASPECTRATIO(562),

        RC2_TVPOWER(1511),
        RC2_STBPOWER(1512),
        RC2_BACK(1514),
        RC2_UP(1516),
        RC2_DOWN(1517),
        RC2_LEFT(1518),
        RC2_RIGHT(1519),
        RC2_TVGUIDE(1524),
        RC2_ONDEMAND(1525),
        RC2_WATCHLIST(1526),
        RC2_HOME(1527),
        RC2_INFO(1538),
        RC2_ADD(1539),
        RC2_CHANNELUP(1540),
        RC2_CHANNELDN(1541),
        RC2_VOLUMEUP(1544),
        RC2_VOLUMEDN(1545),
        RC2_MUTE(1546),
        RC2_AUDIO(1547),
        RC2_SUBTITLE(1548),
        RC2_PLAYPAUSE(1551),
        RC2_FASTFWD(1553),
        RC2_FASTRWD(1554),
        RC2_FREETV(1556),
        RC2_RECORD(1575),
        RC2_RESTART(1580),
        RC2_CODEA(1581),
        RC2_CODEB(1582);

        private final int value;
        Keycode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * This method returns the shared instance of this singleton class
     * @return The shared instance of this singleton class.
     */
    public static NMAFSTBCompanionLegacy getSharedInstance()
    {
        // Returns the instance registered with the framework for this class, so all callers share
        // one module.
        return NMAFFramework.getModuleInstance(NMAFSTBCompanionLegacy.class);
    }

    /**
     * Pairs using the code shown by the box; no box fields are set, so the proxy can match this
     * phone only by the deviceID filled in by the constructor.
     */
    public void bind(String pairCode, ErrorCallback ec){
        NMAFNetworking.getSharedInstance().postRest(null, proxy, new ProxyActionInputModel().prepareForBind(pairCode), ProxyActionOutputModel.class, new NetworkCallback(ec));
    }
    public void unbind(Device device, ErrorCallback ec){
        NMAFNetworking.getSharedInstance().postRest(null, proxy, new ProxyActionInputModel().prepareForUnbind(device), ProxyActionOutputModel.class, new NetworkCallback(ec));
    }
    /**
     * The reply describes at most one box: SUCCESS yields a one-element array, INVALID_DEVICE an
     * empty array meaning nothing is bound, and any other code an error.
     */
    public void getBoundDevices(final BoundDevicesCallback boundDevicesCallback) {
        NMAFNetworking.getSharedInstance().postRest(null, proxy, new ProxyActionInputModel().prepareForCheckBindingStatus(), ProxyActionOutputModel.class, new NMAFNetworking.NetworkCallback<ProxyActionOutputModel>() {
            @Override
            public void restOperationCompleted(ProxyActionOutputModel outputModel) {
                // A null body is reported as NMAFException code 1, the same code used below for
                // non-parse transport failures.
                if (outputModel == null){
                    boundDevicesCallback.boundDevicesError(new NMAFException(1, null));
                }
                else if (NMAFSTBC_RESPONSE_SUCCESS.equals(outputModel.returnCode)){
                    Device device = new Device();
                    device.deviceId = outputModel.stbID;
                    device.fsa = outputModel.stbFSA;
                    device.ip = outputModel.stbIP;
                    boundDevicesCallback.boundDevicesResult(new Device[]{device});
                }
                else if (NMAFSTBC_RESPONSE_INVALID_DEVICE.equals(outputModel.returnCode)){
                    boundDevicesCallback.boundDevicesResult(new Device[]{});
                }
                else {
                    // The unrecognised return code becomes the exception message, for example
                    // STB_BUSY.
                    boundDevicesCallback.boundDevicesError(new NMAFException(3, outputModel.returnCode));
                }
            }

            @Override
            public void operationFailed(Throwable t) {
                // Parse failures get code 2 so callers can tell a malformed reply from other
                // failures, which get code 1.
                if (t instanceof JsonParseException){
                    boundDevicesCallback.boundDevicesError(new NMAFException(2, t.getMessage(), t));
                } else {
                    boundDevicesCallback.boundDevicesError(new NMAFException(1, t.getMessage(), t));
                }
            }
        });
    }
    public void switchToChannel(NMAFSTBCompanionLegacy.Device device, String channelId, ErrorCallback ec){
        NMAFNetworking.getSharedInstance().postRest(null, proxy, new ProxyActionInputModel().prepareForSwitchToChannel(device, channelId), ProxyActionOutputModel.class, new NetworkCallback(ec));
    }
    public void switchToVodProduct(NMAFSTBCompanionLegacy.Device device, String vodProductId, ErrorCallback ec) {
        NMAFNetworking.getSharedInstance().postRest(null, proxy, new ProxyActionInputModel().prepareForSwitchToVodProduct(device, vodProductId), ProxyActionOutputModel.class, new NetworkCallback(ec));
    }
    public void switchToSportsVodCategory(NMAFSTBCompanionLegacy.Device device, String vodCategoryId, ErrorCallback ec) {
        NMAFNetworking.getSharedInstance().postRest(null, proxy, new ProxyActionInputModel().prepareForSwitchToVodCategory(device, vodCategoryId), ProxyActionOutputModel.class, new NetworkCallback(ec));
    }
    /**
     * Example: Keycode.RCUP.getValue() gives 516, which is sent as the string "516".
     */
    public void sendKeyCode(NMAFSTBCompanionLegacy.Device device, int keyCode, ErrorCallback ec){
        NMAFNetworking.getSharedInstance().postRest(null, proxy, new ProxyActionInputModel().prepareForSendKeyCode(device, Integer.toString(keyCode)), ProxyActionOutputModel.class, new NetworkCallback(ec));
    }

    /* test */
    public void test(Device device, ErrorCallback ec) {
        ProxyActionInputModel input = new ProxyActionInputModel();
        input.prepareForSwitchToChannel(device, null);
        input.action = "BrowseURL";
        input.url = "javascript:window.alert('test')";
        NMAFNetworking.getSharedInstance().postRest(null, proxy, input, ProxyActionOutputModel.class, new NetworkCallback(ec));
    }

    /**
     * Request body posted to the proxy; fields are public strings for the networking layer to
     * serialize, and unset fields stay null. Each prepareFor method mutates and returns this, so
     * one instance is built per request.
     */
    protected static class ProxyActionInputModel {
        public String deviceID;
        public String appVersion;
        public String appID;
        public String deviceInfo;
        public String action;
        //BindWithPairCode UnBind SwitchChannel SendInput CheckBindingStatus BrowseURL
        public String pairCode;
        public String stbFSA;
        public String stbID;
        public String stbIP;
        public String channelCat;
        public String channelID;
        public String keyCode;
        public String url;

        public ProxyActionInputModel () {
            // Identifies this phone to the proxy; bind and the binding check depend on it because
            // they send no box fields.
            deviceID = NMAFUUID.getDeviceUUID();
            appVersion = "1.0";
            appID = "android";
            String model = android.os.Build.MODEL;
            String manufacturer = android.os.Build.MANUFACTURER;
            // Avoids repeating the maker name when MODEL already starts with it: MANUFACTURER
            // "Acme" with MODEL "Acme X1" gives "Acme X1", and with MODEL "X1" also gives "Acme
            // X1".
            String manufactorModel = model.startsWith(manufacturer)? model : manufacturer + " " +model;
            JSONObject jsonObject= new JSONObject();
            try {
                jsonObject.put("device_user_name_en_us", "Android Remote App" + " [" + manufactorModel + "]");
                jsonObject.put("device_user_name_zh_tw", "Android \\u9059\\u63a7\\u61c9\\u7528 [" + manufactorModel + "]");
                jsonObject.put("device_os_name", "Android OS");
                jsonObject.put("device_os_version", "Android"+" " +android.os.Build.VERSION.RELEASE);
                // deviceInfo holds the JSON as text, so it is sent as a string field rather than a
                // nested object.
                deviceInfo = jsonObject.toString();
            } catch (JSONException e) {
                // If a put fails, deviceInfo stays null and the request is still built and sent.
                e.printStackTrace();
            }
        }

        /**
         * Copies the box address into the request; a null device throws NullPointerException here,
         * before anything is posted.
         */
        protected void setSTB(Device device){
            stbFSA = device.fsa;
            stbIP = device.ip;
            stbID = device.deviceId;
        }

        public ProxyActionInputModel prepareForBind(String pairCode) {
            this.action = "BindWithPairCode";
            this.pairCode = pairCode;
            return this;
        }
        public ProxyActionInputModel prepareForUnbind(Device device) {
            this.action = "UnBind";
            return this;
        }
        public ProxyActionInputModel prepareForSwitchToChannel(Device device, String channelId) {
            setSTB(device);
            this.action = "SwitchChannel";
            // The category is fixed at "0" for every channel switch; only channelID varies.
            this.channelCat = "0";
            this.channelID = channelId;
            return this;
        }
        public ProxyActionInputModel prepareForSwitchToVodProduct(Device device, String vodProductId) {
            setSTB(device);
            this.action = "BrowseURL";
            // vodProductId is appended without URL encoding, so it must already be valid in a
            // query string; the category variant below does the same.
            this.url = NMAFSTBCompanionLegacy.url+"?type=vod&product="+vodProductId;
            return this;
        }
        public ProxyActionInputModel prepareForSwitchToVodCategory(Device device, String vodCategoryId) {
            setSTB(device);
            this.action = "BrowseURL";
            this.url = NMAFSTBCompanionLegacy.url+"?type=vod&category="+vodCategoryId;
            return this;
        }
        public ProxyActionInputModel prepareForSendKeyCode(Device device, String keyCode) {
            setSTB(device);
            this.action = "SendInput";
            this.keyCode = keyCode;
            return this;
        }
        public ProxyActionInputModel prepareForCheckBindingStatus() {
            this.action = "CheckBindingStatus";
            return this;
        }
    }

    /**
     * Reply fields filled from the proxy's JSON; lock is read nowhere in this class.
     */
    public static class ProxyActionOutputModel {
        public String returnCode;
        public String stbIP;
        public String stbFSA;
        public String stbID;
        public boolean lock;
    }

    /**
     * Shared adapter for commands that need only success or failure; transport errors are passed
     * straight through unchanged.
     */
    private class NetworkCallback extends NMAFNetworking.NetworkCallback{
        private ErrorCallback errorCallback;

        public NetworkCallback(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }
        @Override
        public void operationFailed(Throwable throwable) {
            errorCallback.operationComplete(throwable);
        }

        @Override
        public void restOperationCompleted(Object o) {
            ProxyActionOutputModel output = (ProxyActionOutputModel)o;
            // Only the exact code SUCCESS yields a null result; any other code, including
            // SUCCESS_LOCK, is reported as an exception whose message is that code.
            if (output != null && "SUCCESS".equals(output.returnCode)){
                errorCallback.operationComplete(null);
            } else {
                // A null body produces an Exception with a null message, so callers cannot rely on
                // getMessage() being set.
                errorCallback.operationComplete(new Exception(output == null ? null : output.returnCode));
            }
        }
    }
}
