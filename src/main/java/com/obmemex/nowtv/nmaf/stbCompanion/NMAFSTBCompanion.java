/*
 * Sends remote-control commands to a user's set-top boxes through one web API proxy endpoint and
 * decodes the replies. Each public command builds an NMAFSTBCompanionV2InputModel, whose
 * constructor fills in the caller, account and app identity from shared module instances. The
 * command then sets an action name and any fields for the target box, and hands the model to
 * generalQuery. generalQuery refuses to send without an FSA, posts the request, and maps response
 * codes to NMAFException numbers. Each outcome goes to exactly one sink: the ErrorCallback if one
 * is given (null means success), otherwise the NetworkCallback. getBoundDevices turns the reply
 * into Device objects plus a capability bitmask, and browser messages are polled on background
 * threads while the box answers WAITING_MESSAGE.
 */
package com.obmemex.nowtv.nmaf.stbCompanion;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class NMAFSTBCompanion extends NMAFSTBCompanionLegacy {
    public static class ProxyActionVodMessageModel {
        public String response;

        public String type;

        public String PID;

        public int timeStamp;
    }

    /**
     * Input model with the phone's identity and a JSON device description; the V2 input model
     * reuses its deviceInfo, and the switch methods reuse its url builders.
     */
    public static class ProxyActionInputModel extends NMAFSTBCompanionLegacy.ProxyActionInputModel {
        public ProxyActionInputModel() {
            deviceID = NMAFUUID.getDeviceUUID();
            appVersion = "1.0";
            appID = "android";

            // Avoids repeating the maker in the name: with MANUFACTURER "Acme", MODEL "Acme X1"
            // stays "Acme X1", while MODEL "X1" becomes "Acme X1".
            String deviceName;
            if (android.os.Build.MODEL.startsWith(android.os.Build.MANUFACTURER))
                deviceName = android.os.Build.MODEL;
            else
                deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
            JSONObject o = new JSONObject();
            // If a put throws JSONException, deviceInfo is left as it was before this constructor
            // ran.
            try {
                o.put("device_user_name_en_us", "NPX [" + deviceName + "]");
                o.put("device_user_name_zh_tw", "NPX [" + deviceName + "]");
                o.put("device_os_name", "Android OS");
                o.put("device_os_version", "Android " + Build.VERSION.RELEASE);
                deviceInfo = o.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The separator between type and product is written as %26, the percent-encoded '&', so
         * both stay inside the single url value sent with BrowseURL. For example, product "P1"
         * gives base + "?type=vod%26product=P1".
         */
        public ProxyActionInputModel prepareForSwitchToVodProduct(Device vodirect, String product, boolean useU3Host) {
            this.setSTB(vodirect);
            action = "BrowseURL";
            // useU3Host picks url3, otherwise the non-U3 base url; the category builder below
            // chooses the same way.
            url = (useU3Host ? url3 : NMAFSTBCompanion.url) + "?type=vod%26product=" + product;
            return this;
        }

        public ProxyActionInputModel prepareForSwitchToVodCategory(Device vodirect, String category, boolean useU3Host) {
            this.setSTB(vodirect);
            action = "BrowseURL";
            url = (useU3Host ? url3 : NMAFSTBCompanion.url) + "?type=vod%26category=" + category;
            return this;
        }
    }

    public static class ProxyActionOutputModel extends NMAFSTBCompanionLegacy.ProxyActionOutputModel {
        public static final int NMAFSTBC_STBMODE_NOSTB = -1;
        public static final int NMAFSTBC_STBMODE_NONE = 0;
        public static final int NMAFSTBC_STBMODE_BOOT = 1;
        public static final int NMAFSTBC_STBMODE_VIDEO = 2;
        public static final int NMAFSTBC_STBMODE_BROWSER = 3;
        public static final int NMAFSTBC_STBMODE_STANDBY = 4;
        public static final int NMAFSTBC_STBMODE_ANDROID = 5;
        public static final int NMAFSTBC_STBMODE_NETFLIX = 6;

        /**
         * Sent as a String by the server, unlike the int mode constants above.
         */
        public String stbMode;

        public String pvrRecording;
        public String pvrChannelNum;

        public String stbChannelNum;


        public String message;
        public String messageId;

        public boolean isU3Stb;
        /**
         * Stays null unless browserMsgReceiveBrowserMessage finds a JSON message with a "response"
         * key.
         */
        public ProxyActionVodMessageModel vodMessage; // decode VOD message
    }

    public static class Device extends NMAFSTBCompanionLegacy.Device {
        public String returnCode;
        public boolean isU3Stb;
        public boolean isAndroidStb;

        /**
         * Copies the box identity out of one entry of a proxy reply, so a Device can be built from
         * any ProxyActionOutputModel, including those in getBoundDevices.
         */
        public Device(final ProxyActionOutputModel o) {
            this.fsa = o.stbFSA;
            this.deviceId = o.stbID;
            this.ip = o.stbIP;

            this.returnCode = o.returnCode;
            this.isU3Stb = o.isU3Stb;
            // isAndroidStb is true only for IDs longer than four characters whose fourth character
            // is '3': "ABC3X" gives true, while "ABC3" (length 4) keeps the default false.
            if (o.stbID != null && o.stbID.length() > 4) {
                isAndroidStb = '3' == o.stbID.charAt(3);
            }
        }
    }

    /**
     * Lists the modules this class calls: the input model constructor reads from NMAFnowID and
     * NMAFAppVersionDataUtils, and generalQuery posts through NMAFNetworking.
     */
    public static Class[] _frameworkGetDependencies() {
        return new Class[]{
                NMAFNetworking.class,
                NMAFnowID.class,
                NMAFAppVersionDataUtils.class,
        };
    }

    public static NMAFSTBCompanion getSharedInstance() {
        return NMAFFramework.getModuleInstance(NMAFSTBCompanion.class);
    }

    /**
     * Compared both with the outer responseCode and with each entry's returnCode in generalQuery.
     */
    public static String RETURN_SUCCESS = "SUCCESS";

    public interface BoundDevicesCallback {
        void boundDevicesResult(Device[] devices);

        void boundDevicesError(Throwable error);
    }

    /**
     * getBoundDevices checks for this subtype and then calls only the two-argument result method,
     * passing the BOUND_ bitmask.
     */
    public interface BoundDevicesCallback2 extends BoundDevicesCallback {
        void boundDevicesResult(Device[] devices, int bound);
    }

    /**
     * Bit flags combined by getBoundDevices; BOUND_NO_DEVICES is only ever reported on its own.
     */
    public static final int BOUND_NO_DEVICES = 0x0001;
    public static final int BOUND_HAS_U3_DEVICES = 0x0002;
    public static final int BOUND_ALL_U3_DEVICES = 0x0004;
    public static final int BOUND_HAS_ANDROID_DEVICES = 0x0008;
    public static final int BOUND_ALL_ANDROID_DEVICES = 0x0010;

    @Override
    public void bind(String deviceId, ErrorCallback errorCallback) {
        throw new UnsupportedOperationException("STBCv2 does not support binding with code");
    }

    public static class NMAFSTBCompanionV2OutputModel extends WebTVAPIModels.WebTVAPIOutputModel {
        public ProxyActionOutputModel[] result;
    }

    /**
     * Request body for the proxy; any field a command does not set stays null, and numbers such as
     * keyCode and timeStamp travel as decimal strings.
     */
    private static class NMAFSTBCompanionV2InputModel extends WebTVAPIModels.WebTVAPIInputModel {
        public String deviceID;

        public String version;
        public String appId;
        public String callerId;

        public String action;

        public String stbID;

        public String deviceInfo;

        public String keyCode;

        public String stbIP;

        public String channelID;
        public String channelCat;

        public String url;

        public String msgID;

        public String stbFSA;

        public String pid;

        public String timeStamp;

        public String type;

        /**
         * Requires a registered NMAFnowID, since requireNonNull throws NullPointerException
         * otherwise; deviceID carries the npid, while callerId carries the device UUID.
         */
        public NMAFSTBCompanionV2InputModel(String kind) {
            this.callerId = NMAFUUID.getDeviceUUID();

            this.deviceID = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getNpid();
            this.version = NMAFAppVersionDataUtils.getSharedInstance().getVersion(NMAFFramework.getSharedInstance().getBaseContext());
            this.appId = NMAFFramework.getSharedInstance().getAppId();
            this.stbFSA = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getFsa();

            this.action = kind;

            this.deviceInfo = new ProxyActionInputModel().deviceInfo;
        }

        /**
         * Adds the target box's ID and IP to the base fields; every command except
         * CheckBindingStatusByFSA is built this way.
         */
        public NMAFSTBCompanionV2InputModel(String kindOfCommands, Device vd) {
            this(kindOfCommands);

            this.stbID = vd.deviceId;
            this.stbIP = vd.ip;
        }
    }

    /**
     * At least one of errorCallback and callback must be non-null. When errorCallback is present
     * it takes every outcome, and callback is not used.
     */
    private void generalQuery(final NMAFSTBCompanionV2InputModel inputModel,
                              final ErrorCallback errorCallback,
                              final NMAFNetworking.NetworkCallback<NMAFSTBCompanionV2OutputModel> callback) {
        NMAFnowID nowID = NMAFnowID.getSharedInstance();
        // Without an FSA the account is treated as not logged in; error 5 is delivered
        // synchronously and no request is made.
        if (Objects.requireNonNull(nowID).getFsa() == null) {
            // 5: not logged in
            NMAFBaseModule.NMAFException t = new NMAFBaseModule.NMAFException(5, null);
            if (errorCallback == null) {
                callback.operationFailed(t);
            } else {
                errorCallback.operationComplete(t);
            }
            return;
        }

        final NMAFNetworking nw = NMAFNetworking.getSharedInstance();
        // NMAFNetworking resolves the bracketed placeholders, with "1" supplied as the version.
        String nwUrl = nw.translatePattern("[webtvapi]/STBC/[version]/proxy", "1");
        nw.postRest(null, nwUrl, inputModel, NMAFSTBCompanionV2OutputModel.class, new NMAFNetworking.NetworkCallback<NMAFSTBCompanionV2OutputModel>() {
            @Override
            public void restOperationCompleted(NMAFSTBCompanionV2OutputModel output) {
                // Success needs two things: an outer code of SUCCESS or SUCCESS_LOCK, and a
                // non-empty result array. This is what lets the callers below read result[0]
                // without a length check.
                if ((RETURN_SUCCESS.equals(output.responseCode) ||
                        "SUCCESS_LOCK".equals(output.responseCode)) && output.result != null && output.result.length > 0) {
                    // For CheckBindingStatusByFSA the per-entry codes are not checked, because
                    // getBoundDevices reads the entries as devices. Other actions must have
                    // SUCCESS, SUCCESS_LOCK or WAITING_MESSAGE in the first entry; letting
                    // WAITING_MESSAGE through is what allows the browser-message poll to retry.
                    if (inputModel.action.equals("CheckBindingStatusByFSA") ||
                            RETURN_SUCCESS.equals(output.result[0].returnCode) ||
                            "SUCCESS_LOCK".equals(output.result[0].returnCode) ||
                            "WAITING_MESSAGE".equals(output.result[0].returnCode)) {
                        // An ErrorCallback only learns success (null) or failure; the output
                        // itself is dropped.
                        if (errorCallback != null) {
                            errorCallback.operationComplete(null);
                        } else {
                            callback.restOperationCompleted(output);
                        }
                    } else {
                        // The request and reply are recorded through setLastFailedObjects before
                        // reporting, here and in the outer-code failure branch.
                        NMAFNetworking.setLastFailedObjects(inputModel, output);
                        // The outer call succeeded but the box entry did not, so the result is
                        // error 3 with the entry's returnCode as the message.
                        NMAFBaseModule.NMAFException e = new NMAFBaseModule.NMAFException(3, output.result[0].returnCode);
                        if (errorCallback != null) {
                            errorCallback.operationComplete(e);
                        } else {
                            callback.operationFailed(e);
                        }
                    }
                } else {
                    NMAFNetworking.setLastFailedObjects(inputModel, output);
                    // The outer responseCode is translated through the checkout module's error
                    // table, and the raw code is kept as the exception message.
                    int err = NMAFBasicCheckout.getErrorNumber(output.responseCode);
                    // unknown error codes are reported as server errors
                    if (err == 29999) err = 3;
                    NMAFBaseModule.NMAFException e = new NMAFBaseModule.NMAFException(err,
                            output.responseCode);
                    if (errorCallback != null) {
                        errorCallback.operationComplete(e);
                    } else {
                        callback.operationFailed(e);
                    }
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                int errCode;
                // Unreadable JSON becomes error 2, and any other transport failure becomes error
                // 1; in both cases the original throwable is kept as the cause.
                if (e instanceof JsonParseException) {
                    errCode = 2;
                } else {
                    errCode = 1;
                }
                NMAFBaseModule.NMAFException exception = new NMAFBaseModule.NMAFException(errCode, null, e);
                if (errorCallback != null) {
                    errorCallback.operationComplete(exception);
                } else {
                    callback.operationFailed(exception);
                }
            }
        });
    }

    public void getBoundDevices(final BoundDevicesCallback callback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("CheckBindingStatusByFSA");

        generalQuery(inputModel, null, new NMAFNetworking.NetworkCallback<NMAFSTBCompanionV2OutputModel>() {
            @Override
            public void restOperationCompleted(NMAFSTBCompanionV2OutputModel output) {
                ArrayList<Device> results = new ArrayList<Device>();
                // Both ALL flags start set and are cleared as soon as a box of another kind
                // appears. For example, U3 plus Android gives HAS_U3|HAS_ANDROID, while a single
                // U3 box gives ALL_U3|HAS_U3.
                int capabilities = BOUND_ALL_U3_DEVICES | BOUND_ALL_ANDROID_DEVICES;
                for (ProxyActionOutputModel rawDevice : output.result) {
                    Device device = new Device(rawDevice);
                    results.add(device);
                    // The U3 check comes first, so a box with both flags set counts only as U3.
                    if (device.isU3Stb) {
                        capabilities |= BOUND_HAS_U3_DEVICES;
                        capabilities &= ~BOUND_ALL_ANDROID_DEVICES;
                    } else if (device.isAndroidStb) {
                        capabilities |= BOUND_HAS_ANDROID_DEVICES;
                        capabilities &= ~BOUND_ALL_U3_DEVICES;
                    } else {
                        // A box of neither kind clears both ALL flags without setting any HAS
                        // flag.
                        capabilities &= ~(BOUND_ALL_U3_DEVICES | BOUND_ALL_ANDROID_DEVICES);
                    }
                }

                if (results.isEmpty()) {
                    // Replaces the ALL flags set at the start, so an empty list reports only
                    // BOUND_NO_DEVICES.
                    capabilities = BOUND_NO_DEVICES;
                } else {
                    // Collections.sort is stable, so non-Android boxes keep their server order at
                    // the front, and Android boxes follow in their own order.
                    Collections.sort(results, new Comparator<Device>() {
                        @Override
                        public int compare(Device lhs, Device rhs) {
                            if (lhs.isAndroidStb != rhs.isAndroidStb)
                                return lhs.isAndroidStb ? 1 : -1;
                            return 0;
                        }
                    });
                }

                if (callback instanceof BoundDevicesCallback2) {
                    ((BoundDevicesCallback2) callback).boundDevicesResult(results.toArray(new Device[results.size()]), capabilities);
                } else {
                    callback.boundDevicesResult(results.toArray(new Device[results.size()]));
                }
            }

            @Override
            public void operationFailed(Throwable e) {
                // Also receives the synchronous not-logged-in error from generalQuery.
                callback.boundDevicesError(e);
            }
        });
    }

    /**
     * The ErrorCallback gets null when the proxy reports success; the same holds for unbind and
     * the other command-only methods.
     */
    public void bind(Device vodirect, ErrorCallback errorCallback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("BindStbByFSA", vodirect);
        generalQuery(inputModel, errorCallback, null);
    }

    public void unbind(Device vodirect, ErrorCallback errorCallback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("UnBind", vodirect);
        generalQuery(inputModel, errorCallback, null);
    }

    public void sendKeyCode(Device vodirect, int keyCode, ErrorCallback errorCallback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("SendInput", vodirect);
        // The key code is sent in decimal; for example, 13 becomes "13".
        inputModel.keyCode = Integer.toString(keyCode);
        generalQuery(inputModel, errorCallback, null);
    }

    public void switchToChannel(Device vodirect, String channelID, ErrorCallback errorCallback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("SwitchChannel", vodirect);
        inputModel.channelID = channelID;
        // The channel category is always sent as "0".
        inputModel.channelCat = "0";
        generalQuery(inputModel, errorCallback, null);
    }

    public void switchToVodProduct(Device vodirect, String product, ErrorCallback errorCallback) {
        // The box's own isU3Stb flag chooses between the BrowseURL path and the
        // bookmark-then-PlayVOD path.
        switchToVodProduct(vodirect, product, vodirect.isU3Stb, errorCallback);
    }

    /**
     * Always uses the non-U3 base url (false), whatever the box type; the four-argument overload
     * lets the caller choose.
     */
    public void switchToSportsVodCategory(Device vodirect, String category, ErrorCallback errorCallback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("BrowseURL", vodirect);
        inputModel.url = new ProxyActionInputModel().prepareForSwitchToVodCategory(vodirect, category, false).url;
        generalQuery(inputModel, errorCallback, null);
    }

    /**
     * Delivers only the first result entry, which generalQuery guarantees exists on success;
     * verifyU3Stb does the same.
     */
    public void getCurrentStatus(Device vodirect, final NMAFNetworking.NetworkCallback<ProxyActionOutputModel> callback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("StbCurrentStatus", vodirect);
        generalQuery(inputModel, null, new NMAFNetworking.NetworkCallback<NMAFSTBCompanionV2OutputModel>() {
            @Override
            public void restOperationCompleted(NMAFSTBCompanionV2OutputModel output) {
                callback.restOperationCompleted(output.result[0]);
            }

            @Override
            public void operationFailed(Throwable e) {
                callback.operationFailed(e);
            }
        });
    }

    public void verifyU3Stb(Device vodirect, final NMAFNetworking.NetworkCallback<ProxyActionOutputModel> callback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("VerifyU3STB", vodirect);
        generalQuery(inputModel, null, new NMAFNetworking.NetworkCallback<NMAFSTBCompanionV2OutputModel>() {
            @Override
            public void restOperationCompleted(NMAFSTBCompanionV2OutputModel output) {
                callback.restOperationCompleted(output.result[0]);
            }

            @Override
            public void operationFailed(Throwable e) {
                callback.operationFailed(e);
            }
        });
    }

    /**
     * Two steps: GetVOD returns a messageId, and the message is then fetched by polling, starting
     * at trial 0.
     */
    public void browserMsgGetVod(final Device vodirect, final NMAFNetworking.NetworkCallback<ProxyActionOutputModel> callback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("GetVOD", vodirect);
        generalQuery(inputModel, null, new NMAFNetworking.NetworkCallback<NMAFSTBCompanionV2OutputModel>() {
            @Override
            public void restOperationCompleted(NMAFSTBCompanionV2OutputModel output) {
                browserMsgReceiveBrowserMessage(vodirect, output.result[0].messageId, 0, callback);
            }

            @Override
            public void operationFailed(Throwable e) {
                callback.operationFailed(e);
            }
        });
    }

    public void browserMsgReceiveBrowserMessage(final Device vodirect, final String messageId, final int trial, final NMAFNetworking.NetworkCallback<ProxyActionOutputModel> callback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("ReceiveBrowserMessage", vodirect);
        inputModel.msgID = messageId;
        generalQuery(inputModel, null, new NMAFNetworking.NetworkCallback<NMAFSTBCompanionV2OutputModel>() {
            @Override
            public void operationFailed(Throwable e) {
                callback.operationFailed(e);
            }

            @Override
            public void restOperationCompleted(NMAFSTBCompanionV2OutputModel output) {
                // Error 3 with an empty message if the reply has no entries.
                if (output.result == null || output.result.length < 1) {
                    callback.operationFailed(new NMAFBaseModule.NMAFException(3, ""));
                } else {
                    ProxyActionOutputModel result = output.result[0];
                    if (result.returnCode.equals("WAITING_MESSAGE")) {
                        // poll again after a second, up to five retries
                        if (trial < 5) {
                            // The sleep and the retry run on a new thread, so the network callback
                            // thread is not blocked; this also means the final callback may arrive
                            // on that new thread.
                            new Thread("NMAFSTBCompanion: WAITING_MESSAGE") {
                                @Override
                                public void run() {
                                    try {
                                        sleep(1000);
                                        browserMsgReceiveBrowserMessage(vodirect, messageId, trial + 1, callback);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        } else {
                            callback.operationFailed(new NMAFBaseModule.NMAFException(3, result.returnCode));
                        }
                    } else {
                        // The message is parsed as JSON. vodMessage is filled only when the JSON
                        // has a "response" key; its fields come from the "parameter" object if
                        // present, otherwise it is an empty model.
                        if (result.message != null) {
                            try {
                                JSONObject o = new JSONObject(result.message);
                                if (o.has("response")) {
                                    if (o.has("parameter")) {
                                        ProxyActionVodMessageModel model = new Gson().<ProxyActionVodMessageModel>fromJson(o.getJSONObject("parameter").toString(), ProxyActionVodMessageModel.class);
                                        result.vodMessage = model;
                                    } else {
                                        result.vodMessage = new ProxyActionVodMessageModel();
                                    }
                                    // The top-level "response" string overwrites any response
                                    // value Gson read from "parameter".
                                    result.vodMessage.response = o.getString("response");
                                }
                            } catch (JSONException e) {
                                // Ignore
                            }
                        }
                        // Success is reported even when the message is missing or not valid JSON;
                        // in that case vodMessage stays null.
                        callback.restOperationCompleted(output.result[0]);
                    }

                }
            }
        });
    }

    /**
     * forU3 false sends BrowseURL with the non-U3 url. forU3 true first looks up the product's
     * bookmark, so PlayVOD can resume at its saved time.
     */
    public void switchToVodProduct(final Device vodirect, final String product, boolean forU3, final ErrorCallback errorCallback) {
        if (!forU3) {
            NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("BrowseURL", vodirect);
            inputModel.url = new ProxyActionInputModel().prepareForSwitchToVodProduct(vodirect, product, false).url;
            generalQuery(inputModel, errorCallback, null);
        } else {
            Objects.requireNonNull(NMAFBasicCheckout.getSharedInstance()).getBookmark(product, false, new NMAFNetworking.NetworkCallback<BasicCheckoutModels.NMAFGetBookmarkOutputModel>() {
                @Override
                public void restOperationCompleted(BasicCheckoutModels.NMAFGetBookmarkOutputModel output) {
                    // With no bookmark entries, playback starts from timestamp 0.
                    long timestamp = 0;
                    if (output != null && output.response != null && output.response.length > 0) {
                        timestamp = output.response[0].time;
                    }
                    browserMsgPlayVod(vodirect, product, "VOD", timestamp, errorCallback);
                }

                @Override
                public void operationFailed(Throwable e) {
                    // A failed bookmark lookup is treated as having no bookmark, so PlayVOD is
                    // still sent, from 0.
                    restOperationCompleted(null);
                }
            });
        }
    }

    public void switchToSportsVodCategory(Device vodirect, String category, boolean isU3, ErrorCallback errorCallback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("BrowseURL", vodirect);
        // isU3 picks url3 or the non-U3 url through prepareForSwitchToVodCategory.
        inputModel.url = new ProxyActionInputModel().prepareForSwitchToVodCategory(vodirect, category, isU3).url;
        generalQuery(inputModel, errorCallback, null);
    }

    public void browserMsgPlayVod(Device vodirect, String product, String type, long timestamp, ErrorCallback errorCallback) {
        NMAFSTBCompanionV2InputModel inputModel = new NMAFSTBCompanionV2InputModel("PlayVOD", vodirect);
        inputModel.pid = product;
        // The resume position is sent in decimal; for example, 125 becomes "125".
        inputModel.timeStamp = Long.toString(timestamp);
        inputModel.type = type;
        generalQuery(inputModel, errorCallback, null);
    }

    /**
     * Base redirect pages for the BrowseURL builders; url3 is used when the U3 host is requested.
     */
    private static final String url = "http://stb-portal.example/U3UI/epgAppRedirect.html";
    private static final String url3 = "http://stb-portal3.example/U3UI/epgAppRedirect.html";
}
