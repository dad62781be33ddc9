/*
 * Manages a concurrent-stream token for one checkout. acquire activates the token over the
 * network, and on success a background thread sleeps for the checkout's keepalive interval and
 * then sends a keepalive, starting a new thread after each success or response-less failure.
 * terminate stops that thread, clears the checkout and sends a term-token request, then reports
 * terminated() and drops the delegate. When there is no checkout, neither domain nor token, or a
 * local asset, the network is skipped and the delegate is told at once. The pause and resume
 * methods interrupt or restart the keepalive cycle, and all three requests go through one helper
 * that maps outcomes to NMAFException codes.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.utilities.Log;

import java.lang.ref.WeakReference;

public class NMAFMediaPlayerControlProxyV2Shared implements NMAFBaseModule.ControlProxyInterface {
    private static final String LOGTAG = NMAFMediaPlayerControlProxyV2Shared.class.getSimpleName();

    private static NMAFMediaPlayerControlProxyV2Shared instance = null;

    public NMAFMediaPlayerControlProxyV2Shared() {
    }

    /**
     * @param checkoutData the checkout data
     * @param delegate the control proxy callback
     */
    public NMAFMediaPlayerControlProxyV2Shared(NMAFBasicCheckout.NMAFCheckoutData checkoutData, NMAFBaseModule.ControlProxyCallback delegate) {
        initialize(checkoutData, delegate);
    }

    /**
     * Null means no session needs control: set so by terminate, by acquire for uncontrolled
     * content, and checked by the acquire callback and the keepalive runnable.
     */
    private NMAFBasicCheckout.NMAFCheckoutData checkoutData;

    /**
     * Held weakly, so this proxy does not keep the delegate alive; keepAlive terminates the
     * session once the delegate has been collected.
     */
    private WeakReference<NMAFBaseModule.ControlProxyCallback> callback;

    private Thread keepAliveThread = null;
    /**
     * keepAliveRunning is true only while a keepalive request is in flight; keepAlivePaused, set
     * by pauseForDownload, stops a finished keepalive from starting the next wait.
     */
    private boolean keepAliveRunning = false, keepAlivePaused = false;

    @Override
    public void initialize(NMAFBasicCheckout.NMAFCheckoutData checkoutData, NMAFBaseModule.ControlProxyCallback delegate) {
        this.checkoutData = checkoutData;
        // Replaces any earlier delegate; terminate clears it after reporting terminated(), so a
        // reused proxy needs initialize or setCallback again.
        this.callback = new WeakReference<NMAFBaseModule.ControlProxyCallback>(delegate);
    }

    @Override
    public void acquire() {
        // Cleared so that keepalives started after this acquire are not blocked by an earlier
        // pauseForDownload.
        keepAlivePaused = false;

        // No checkout result, don't acquire concurrent tokens
        if (checkoutData == null) {
            // Unlike the uncontrolled-content case below, this reports success synchronously on
            // the caller's thread.
            if (callback != null && callback.get() != null) callback.get().concurrentTokenAcquired();
            return;
        }

        // If checkout has no token or domain specified, or it is a local media asset, no need for concurrent control
        final BasicCheckoutModels.NMAFCheckoutDataImpl checkoutDataImpl = (BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData;
        // Only when both ccDomain and token are empty is there nothing to control; a non-empty
        // value in either one means a request is needed.
        if ((TextUtils.isEmpty(checkoutDataImpl.checkoutResponse.ccDomain) && TextUtils.isEmpty(checkoutDataImpl.checkoutResponse.token))
         || checkoutDataImpl instanceof BasicCheckoutModels.NMAFCheckoutLocalDataImpl) {
            // Clearing it makes a later terminate take the no-checkout path and makes any
            // keepalive wake-up do nothing.
            checkoutData = null;
            // Posted on the networking handler, so the delegate hears of success after acquire has
            // returned.
            NMAFNetworking.getSharedInstance().getHandler().post(() -> {
                if (callback != null && callback.get() != null)
                    callback.get().concurrentTokenAcquired();
            });
            return;
        }

        API.controlProxyActivateToken(checkoutData, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
            @Override
            public void restOperationCompleted(final WebTVAPIModels.WebTVAPIOutputModel result) {
                // Check if checkoutData is cleared before acquisition succeeds, i.e. content playback already finished
                if (checkoutData == null) {
                    Log.i(LOGTAG, "Session terminated before acquire successful, ignoring callback");
                    return;
                }

                // A null result also arrives from operationFailed when the error carries no
                // response object.
                if (result == null) {
                    Log.e(LOGTAG, "Token acquire failed");
                    if (callback != null && callback.get() != null)
                        callback.get().concurrentError(null);
                } else if (RESULT_SUCCESS.equalsIgnoreCase(result.responseCode)) {
                    Log.i(LOGTAG, "Token acquire successful, keepalive interval = " + ((BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData).checkoutResponse.keepAliveInterval);
                    // The first keepalive goes out one full interval after the token is activated,
                    // not immediately.
                    keepAliveThread = new Thread(keepAliveRunnable);
                    keepAliveThread.start();
                    if (callback != null && callback.get() != null)
                        callback.get().concurrentTokenAcquired();
                } else {
                    Log.e(LOGTAG, "Token acquire failed: " + result.responseCode);
                    if (callback != null && callback.get() != null)
                        callback.get().concurrentError(result.responseCode);
                }
            }

            @Override
            public void operationFailed(Throwable error) {
                Log.e(LOGTAG, "Token acquire failed: " + error);
                super.operationFailed(error);
                // Failures are funnelled into restOperationCompleted: an NMAFException's response
                // object, if any, yields concurrentError with its code, otherwise
                // concurrentError(null).
                restOperationCompleted(error instanceof NMAFBaseModule.NMAFException ? ((WebTVAPIModels.WebTVAPIOutputModel) ((NMAFBaseModule.NMAFException) error).getResponseObject()) : null);
            }
        });
    }
    @Override
    public void terminate() {
        // Interrupting the sleeping keepalive thread ends it through InterruptedException before
        // it can send anything.
        if (keepAliveThread != null) keepAliveThread.interrupt();
        keepAliveThread = null;

        // No checkout result, terminate directly
        NMAFBasicCheckout.NMAFCheckoutData copy;
        // Taking and clearing the checkout in one synchronized step means a second terminate call
        // sees null and takes the early path.
        synchronized (this) {
            copy = checkoutData;
            checkoutData = null;
        }
        if (copy == null) {
            // Return terminate success via the networking handler
            NMAFNetworking.getSharedInstance().getHandler().post(() -> {
                if (callback != null && callback.get() != null)
                    callback.get().terminated();
                callback = null;
            });
            return;
        }

        // If checkout has no token or domain specified, don't terminate
        final BasicCheckoutModels.NMAFCheckoutDataImpl checkoutDataImpl = (BasicCheckoutModels.NMAFCheckoutDataImpl) copy;
        // No term-token request is sent for uncontrolled content; terminated() is called
        // synchronously here.
        if (TextUtils.isEmpty(checkoutDataImpl.checkoutResponse.ccDomain) && TextUtils.isEmpty(checkoutDataImpl.checkoutResponse.token)) {
            if (callback != null && callback.get() != null) callback.get().terminated();
            callback = null;
            return;
        }

        checkoutData = null;
        API.controlProxyTermToken(checkoutDataImpl, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
            @Override
            public void restOperationCompleted(final WebTVAPIModels.WebTVAPIOutputModel result) {
                // terminated() is called with or without a response object, then the delegate is
                // dropped.
                if (result == null) {
                    Log.e(LOGTAG, "Terminate failed");
                } else {
                    if (RESULT_SUCCESS.equalsIgnoreCase(result.responseCode)) {
                        Log.i(LOGTAG, "Terminate successful");
                    } else {
                        Log.e(LOGTAG, "Terminate failed: " + result.responseCode);
                    }
                    checkoutData = null;
                }
                if (callback != null && callback.get() != null) callback.get().terminated();
                callback = null;
            }

            @Override
            public void operationFailed(Throwable error) {
                Log.e(LOGTAG, "Terminate failed: " + error);
                // Every failure ends in restOperationCompleted, so terminated() is reported
                // whatever the outcome of the request.
                restOperationCompleted(error instanceof NMAFBaseModule.NMAFException ? ((WebTVAPIModels.WebTVAPIOutputModel) ((NMAFBaseModule.NMAFException) error).getResponseObject()) : null);
            }
        });
    }

    /**
     * Sends one keepalive and, depending on the result, starts the next wait; returning early from
     * any guard below ends the chain with no thread left waiting.
     */
    private void keepAlive(NMAFBasicCheckout.NMAFCheckoutData checkoutData) {
        if (checkoutData == null) return;
        // Module 8 is the checkout download interface
        if (NMAFFramework.getModuleInstance(8) == null) {
            android.util.Log.e(LOGTAG, "Checkout interface not available! Skipping keepalive");
            return;
        }
        // A collected delegate means no one is listening, so the session is torn down, which also
        // sends the term-token request.
        if (callback == null || callback.get() == null) {
            Log.i(LOGTAG, "Control Proxy delegate is null, forcing termination");
            terminate();
            return;
        }

        // Call keep alive thru network processing
        keepAliveRunning = true;
        API.controlProxyKeepAlive(checkoutData, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
            @Override
            public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel result) {
                if (result == null) {
                    Log.e(LOGTAG, "Keepalive failed");
                    // A failure without a response code is treated as transient: the cycle
                    // continues unless paused.
                    if (!keepAlivePaused) {
                        keepAliveThread = new Thread(keepAliveRunnable);
                        keepAliveThread.start();
                    }
                } else if (RESULT_SUCCESS.equalsIgnoreCase(result.responseCode)) {
                    Log.i(LOGTAG, "Keepalive successful");
                    if (!keepAlivePaused) {
                        keepAliveThread = new Thread(keepAliveRunnable);
                        keepAliveThread.start();
                    }
                } else {
                    Log.e(LOGTAG, "Keepalive failed: " + result.responseCode);
                    // An error code ends the cycle: no new thread is started and the delegate
                    // decides what to do.
                    if (callback != null && callback.get() != null) callback.get().concurrentError(result.responseCode);
                }
                // Cleared only after any new thread is assigned, so resumeForDownload sees either
                // a waiting thread or a request in flight, never neither.
                keepAliveRunning = false;
            }

            @Override
            public void operationFailed(Throwable error) {
                Log.e(LOGTAG, "Keepalive failed: " + error);
                restOperationCompleted(error instanceof NMAFBaseModule.NMAFException ? ((WebTVAPIModels.WebTVAPIOutputModel) ((NMAFBaseModule.NMAFException) error).getResponseObject()) : null);
            }
        });
    }

    /**
     * Sleeps for keepAliveInterval seconds, for example 30 gives 30000 ms, then sends one
     * keepalive; a missing response or an interval of zero or less means no keepalive at all.
     */
    private Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                final BasicCheckoutModels.NMAFCheckoutDataImpl checkoutDataImpl = (BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData;
                if (checkoutData != null && checkoutDataImpl.checkoutResponse != null && checkoutDataImpl.checkoutResponse.keepAliveInterval > 0) {
                    Thread.sleep(checkoutDataImpl.checkoutResponse.keepAliveInterval * 1000);
                    // A thread that was replaced or cleared while sleeping, for example by
                    // pauseForPlaying, exits without sending so only the newest thread acts.
                    if (keepAliveThread != Thread.currentThread()) {
                        Log.w(LOGTAG, "BUG! This keepalive thread is not current thread!");
                        return;
                    }
                    // Reads the field again after the sleep, so if terminate cleared it meanwhile
                    // keepAlive returns at once.
                    keepAlive(checkoutData);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replaces the weakly held delegate without touching the checkout or the keepalive state.
     */
    public void setCallback(NMAFBaseModule.ControlProxyCallback callback) {
        this.callback = new WeakReference<NMAFBaseModule.ControlProxyCallback>(callback);
    }

    /**
     * Compared case-insensitively here, though commonApiFlow passes on only an exact match and
     * turns anything else into a failure.
     */
    private static final String RESULT_SUCCESS = "SUCCESS";

    @Override
    public void pauseForDownload() {
        // Cancels the waiting thread; a request already in flight still completes but, seeing the
        // pause, starts no new wait.
        if (keepAliveThread != null) keepAliveThread.interrupt();
        keepAliveThread = null;
        keepAlivePaused = true;
    }

    @Override
    public void resumeForDownload() {
        // The pause is cleared in any case, so a keepalive still in flight reschedules when it
        // returns. A new keepalive goes out at once, not after an interval, only when no thread is
        // waiting and no request is in flight.
        keepAlivePaused = false;
        if (keepAliveThread == null && !keepAliveRunning) {
            keepAlive(checkoutData);
        }
    }

    @Override
    public void pauseForPlaying() {
        // Does not set the paused flag, so a keepalive in flight at this point will still start a
        // new wait when it returns.
        if (checkoutData != null) {
            Log.i(LOGTAG, "Control Proxy paused");
            if (keepAliveThread != null) keepAliveThread.interrupt();
            keepAliveThread = null;
        }
    }

    @Override
    public void resumeForPlaying() {
        // Cancels any waiting thread and sends a keepalive at once, whether or not one is already
        // in flight.
        if (keepAliveThread != null) keepAliveThread.interrupt();
        keepAlive(checkoutData);
    }

    /**
     * Builds the three control-proxy requests and sends them through one shared flow.
     */
    private static class API {
        public static class DataModels {
            /**
             * All three requests share the same body of customer id, pool and token, and differ
             * only in endpoint.
             */
            public static class NMAFControlProxyV2SharedCommonInputModel extends WebTVAPIModels.WebTVAPIInputModel implements WebTVAPIModels.InputModelWithUrlInterface {
                public NMAFControlProxyV2SharedCommonInputModel(NMAFBasicCheckout.NMAFCheckoutData checkoutData) {
                    // Check if concurrent is not needed
                    final BasicCheckoutModels.NMAFCheckoutDataImpl checkoutDataImpl = (BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData;
                    // Callers check this case first, so reaching it means uncontrolled content was
                    // passed in directly.
                    if (TextUtils.isEmpty(checkoutDataImpl.checkoutResponse.ccDomain) && TextUtils.isEmpty(checkoutDataImpl.checkoutResponse.token)) {
                        throw new IllegalArgumentException("Checkout Data doesn't require concurrent control");
                    }
                    // Module 2 is the user identity interface
                    final NMAFBaseModule.UserIdentityInterface userIdentity = (NMAFBaseModule.UserIdentityInterface) NMAFFramework.getModuleInstance(2);
                    // custId stays null when no user identity module is registered.
                    if (userIdentity != null) {
                        this.custId = userIdentity.getUserId();
                    }
                    // An empty pool falls back to ccPoolType, and an empty token to ccDomain:
                    // token "" with ccDomain "d1" sends token "d1".
                    this.pool = TextUtils.isEmpty(checkoutDataImpl.checkoutResponse.pool) ? checkoutDataImpl.checkoutResponse.ccPoolType : checkoutDataImpl.checkoutResponse.pool;
                    this.token = TextUtils.isEmpty(checkoutDataImpl.checkoutResponse.token) ? checkoutDataImpl.checkoutResponse.ccDomain : checkoutDataImpl.checkoutResponse.token;
                }

                public String custId, pool, token;

                @Override
                public String getUntranslatedUrl() {
                    // The base model has no endpoint; each subclass supplies its own pattern.
                    throw new IllegalArgumentException("This class should not be used directly");
                }
            }

            public static class NMAFControlProxyV2SharedActivateTokenInputModel extends NMAFControlProxyV2SharedCommonInputModel {
                public NMAFControlProxyV2SharedActivateTokenInputModel(NMAFBasicCheckout.NMAFCheckoutData checkoutData) {
                    super(checkoutData);
                }

                @Override
                public String getUntranslatedUrl() {
                    // The bracketed prefix is resolved by translatePattern in commonApiFlow before
                    // posting.
                    return "[ctlproxy]/activateToken";
                }
            }

            public static class NMAFControlProxyV2SharedTermTokenInputModel extends NMAFControlProxyV2SharedCommonInputModel {
                public NMAFControlProxyV2SharedTermTokenInputModel(NMAFBasicCheckout.NMAFCheckoutData checkoutData) {
                    super(checkoutData);
                }

                @Override
                public String getUntranslatedUrl() {
                    return "[ctlproxy]/termToken";
                }
            }

            public static class NMAFControlProxyV2SharedKeepAliveInputModel extends NMAFControlProxyV2SharedCommonInputModel {
                public NMAFControlProxyV2SharedKeepAliveInputModel(NMAFBasicCheckout.NMAFCheckoutData checkoutData) {
                    super(checkoutData);
                }

                @Override
                public String getUntranslatedUrl() {
                    return "[ctlproxy]/keepAlive";
                }
            }
        }

        /**
         * Posts the model and normalises outcomes: an exact "SUCCESS" is passed on, no result
         * gives NMAFException code 1, another response code gives code 3 carrying the response, a
         * JSON parse error gives code 2, and any other error code 1.
         */
        private static void commonApiFlow(final WebTVAPIModels.InputModelWithUrlInterface inputModel, final Class inputModelClass, final NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
            final NMAFNetworking networking = NMAFNetworking.getSharedInstance();
            final String url = networking.translatePattern(inputModel.getUntranslatedUrl(), null);
            networking.postRest(null, url, inputModel, inputModelClass, new NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel>() {
                @Override
                public void restOperationCompleted(WebTVAPIModels.WebTVAPIOutputModel result) {
                    if (result == null) {
                        callback.operationFailed(new NMAFBaseModule.NMAFException(1, ""));
                    } else if ("SUCCESS".equals(result.responseCode)) {
                        callback.restOperationCompleted(result);
                    } else {
                        // Records the request and its failing response with the networking layer
                        // before reporting the error.
                        NMAFNetworking.setLastFailedObjects(inputModel, result);
                        callback.operationFailed(new NMAFBaseModule.NMAFException(3, "").setResponseObject(result));
                    }
                }

                @Override
                public void operationFailed(Throwable error) {
                    if (error instanceof JsonParseException) callback.operationFailed(new NMAFBaseModule.NMAFException(2, error.getMessage(), error));
                    else callback.operationFailed(new NMAFBaseModule.NMAFException(1, error.getMessage(), error));
                }
            });
        }
        /**
         * The model constructor throws IllegalArgumentException if the checkout has neither domain
         * nor token, before any request is sent.
         */
        public static void controlProxyActivateToken(NMAFBasicCheckout.NMAFCheckoutData checkoutData, final NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
            final DataModels.NMAFControlProxyV2SharedActivateTokenInputModel inputModel = new DataModels.NMAFControlProxyV2SharedActivateTokenInputModel(checkoutData);
            commonApiFlow(inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, callback);
        }
        public static void controlProxyTermToken(NMAFBasicCheckout.NMAFCheckoutData checkoutData, final NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
            final DataModels.NMAFControlProxyV2SharedTermTokenInputModel inputModel = new DataModels.NMAFControlProxyV2SharedTermTokenInputModel(checkoutData);
            commonApiFlow(inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, callback);
        }
        public static void controlProxyKeepAlive(NMAFBasicCheckout.NMAFCheckoutData checkoutData, final NMAFNetworking.NetworkCallback<WebTVAPIModels.WebTVAPIOutputModel> callback) {
            final DataModels.NMAFControlProxyV2SharedKeepAliveInputModel inputModel = new DataModels.NMAFControlProxyV2SharedKeepAliveInputModel(checkoutData);
            commonApiFlow(inputModel, WebTVAPIModels.WebTVAPIOutputModel.class, callback);
        }
    }
}
