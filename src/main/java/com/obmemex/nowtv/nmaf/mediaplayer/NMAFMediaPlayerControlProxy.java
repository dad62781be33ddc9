/*
 * Holds a concurrency-control token for media playback. initialize builds the request from the
 * checkout data, and acquire sends it as a REST GET to the acquireToken or acquirePPVToken
 * endpoint on the configured domain. A successful reply starts a background thread that sleeps for
 * the server's keepalive interval and then sends a keepalive. Each keepalive reply starts the next
 * sleeping thread unless keepalives are paused, and a false RESULT runs acquire again. terminate
 * stops the thread, clears the shared request and result under a lock and sends termToken,
 * reporting through a weakly held callback. The pause and resume methods stop or restart this
 * loop, and when no domain was set, acquire reports success without sending any request.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NMAFMediaPlayerControlProxy implements NMAFBaseModule.ControlProxyInterface {
    private static final String LOGTAG = NMAFMediaPlayerControlProxy.class.getSimpleName ();

    /**
     * String.replace swaps this placeholder for ccDomain each time a URL is built, so all four
     * endpoints use the host taken from the video URL response.
     */
    private static final String REPLACEMENT_KEY_CC_DOMAIN = "[ccDomain]";

    private static final String URL_PROXY_ACQUIRE_TOKEN = "https://"+REPLACEMENT_KEY_CC_DOMAIN+"/proxy/pool/acquireToken.action";
    private static final String URL_PROXY_ACQUIRE_PPV_TOKEN = "https://"+REPLACEMENT_KEY_CC_DOMAIN+"/proxy/pool/acquirePPVToken.action";
    private static final String URL_PROXY_TERM_TOKEN = "https://"+REPLACEMENT_KEY_CC_DOMAIN+"/proxy/pool/termToken.action";
    private static final String URL_PROXY_KEEPALIVE = "https://"+REPLACEMENT_KEY_CC_DOMAIN+"/proxy/pool/keepAlive.action";

    /**
     * Stays null when initialize returned early; acquire treats null as no concurrency control and
     * reports the token acquired right away.
     */
    private String ccDomain = null;

    /**
     * Gson turns these public fields into the query string, and by default it leaves out null
     * fields, so each constructor's unset fields are not sent.
     */
    private class AcquireTokenInputModel {
        public String custid;
        public String srvid;
        public String npid;
        public String fmt;
        public String type;
        public String seriesid;
        public String pid;
        public String clientid;
        public String vfmt;

        /**
         * Standard path: the pool type defaults to "NOW", and npid comes from the shared nowID
         * instance, which must exist or requireNonNull throws. pid stays null, which makes acquire
         * use the standard token URL.
         */
        public AcquireTokenInputModel(BasicCheckoutModels.GetVideoURLBaseOutputModel videoURLModel) {
            super();
            this.custid = videoURLModel.ccCustId;
            this.srvid = videoURLModel.serviceName;
            this.npid = Objects.requireNonNull(NMAFnowID.getSharedInstance()).getNpid();
            this.fmt = "json";
            this.type = videoURLModel.ccPoolType;
            if (this.type == null || this.type.length() == 0) {
                this.type = "NOW";
            }
        }

        /**
         * Movie path: productId fills pid, which makes acquire choose the PPV endpoint, and the
         * pool type defaults to "VEPPV". movieFormat must be non-null because equals is called on
         * it, and "FREE" is sent as "SD".
         */
        public AcquireTokenInputModel(BasicCheckoutModels.GetVideoURLBaseOutputModel videoURLModel, BasicCheckoutModels.CheckoutMovieInputModel checkoutModel) {
            super();
            this.custid = videoURLModel.ccCustId;
            this.seriesid = checkoutModel.seriesId;
            this.pid = checkoutModel.productId;
            this.fmt = "json";
            this.type = videoURLModel.ccPoolType;
            if (this.type == null || this.type.length() == 0) {
                this.type = "VEPPV";
            }
            this.clientid = NMAFUUID.getVerimatrixUUID ();
            this.vfmt = checkoutModel.movieFormat;
            if (this.vfmt.equals("FREE")) this.vfmt = "SD";
        }
    }

    /**
     * Every reply field is a string. RESULT goes through Boolean.parseBoolean, so only "true" in
     * any case counts as success, and KEEPALIVEINTERVAL is read as whole seconds.
     */
    private class AcquireTokenOutputModel {
        public String RESULT;
        public String TOKEN;
        public String DURATION;
        public String DATE;
        public String CHECKSUBINTERVAL;
        public String KEEPALIVEINTERVAL;
        public String ERRMSG;
        public String ERRCODE;
    }

    /**
     * Used for both keepAlive and termToken: the customer id, format and pool type come from the
     * original request, and the token comes from the acquire reply.
     */
    private class KeepaliveInputModel {
        public String custid;
        public String TOKEN;
        public String fmt;
        public String type;

        private KeepaliveInputModel(AcquireTokenInputModel acquire, AcquireTokenOutputModel output) {
            this.custid = acquire.custid;
            this.TOKEN = output.TOKEN;
            this.fmt = acquire.fmt;
            this.type = acquire.type;
        }
    }

    // Serializes the model's fields into a "?name=value&..." query string
    private final String getQueryString (Object obj)
    {
        // Goes through Gson and then org.json so that any model's field names and values can be
        // listed the same way. For example, custid "a b" and fmt "json" give
        // "?custid=a%20b&fmt=json", in the order names() returns.
        Gson gson = new Gson();
        String objString = gson.toJson(obj);
        try {
            JSONObject objJson = new JSONObject (objString);
            StringBuilder builder = new StringBuilder ("?");
            JSONArray names = objJson.names ();
            for (int i = 0; i < names.length(); i++){
                String name = names.getString(i);
                // The builder starts as "?" with length 1, so "&" goes only before the second and
                // later pairs.
                if (builder.length() > 1)
                    builder.append("&");
                builder.append(names.getString(i));
                builder.append("=");
                // Only values are percent-escaped; names are appended as they are.
                builder.append(Uri.encode(objJson.getString(name)));
            }
            return builder.toString ();
        }
        catch (JSONException e) {
            Log.e(LOGTAG, "Unable to convert model to query string", e);
        }
        // When parsing fails, the endpoint URL is sent with no parameters.
        return "";
    }

    /**
     * A weak reference, so this proxy alone does not keep the callback reachable. Once it is
     * collected, the next keepalive terminates the token instead.
     */
    private WeakReference<NMAFBaseModule.ControlProxyCallback> callback;

    /**
     * The thread that is sleeping before the next keepalive. It is replaced after each keepalive
     * reply, and terminate and the pause methods interrupt and clear it.
     */
    private Thread keepaliveThread = null;
    /**
     * Set by pauseForDownload; while true, keepalive replies do not start another cycle. acquire
     * and resumeForDownload clear it.
     */
    private boolean keepAlivePaused = false;
    /**
     * True while a keepalive request is waiting for its reply, so resumeForDownload does not start
     * a second one.
     */
    private boolean keepAliveRunning = false;
    /**
     * The request and result are read by callers, the keepalive thread and network callbacks;
     * terminate takes and clears both together under the object lock.
     */
    private AcquireTokenInputModel acquireRequest;
    private AcquireTokenOutputModel acquireResult;

    /**
     * Each thread runs one cycle: it sleeps once, sends one keepalive and ends, and the keepalive
     * reply starts the next thread. For example, "30" sleeps 30000 ms. An interval of null or the
     * text "null" means no cycle runs, and an interrupt during the sleep ends the cycle without a
     * request.
     */
    private Runnable keepaliveRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (acquireResult != null && acquireResult.KEEPALIVEINTERVAL != null && !"null".equals (acquireResult.KEEPALIVEINTERVAL)) {
                    Thread.sleep (Integer.parseInt(acquireResult.KEEPALIVEINTERVAL) * 1000);
                    // A thread that is no longer the registered one does not send a keepalive.
                    if (keepaliveThread != Thread.currentThread()) {
                        Log.w(LOGTAG, "BUG! This keepalive thread is not current thread!");
                    }
                    else {
                        keepalive();
                    }
                }
            }
            catch (InterruptedException e) {
                Log.i (LOGTAG, "Concurrent checking runnable interrupted");
            }
        }
    };

    /**
     * Leaves everything unset until initialize(NMAFCheckoutData, ...) is called. If acquire runs
     * first, it finds no domain and, with no callback set, does nothing.
     */
    public NMAFMediaPlayerControlProxy() {}

    public NMAFMediaPlayerControlProxy (BasicCheckoutModels.GetVideoURLBaseOutputModel videoURLModel, BasicCheckoutModels.CheckoutMovieInputModel checkoutModel, NMAFBaseModule.ControlProxyCallback callback)
    {
        initialize(videoURLModel, checkoutModel, callback);
    }

    public NMAFMediaPlayerControlProxy (BasicCheckoutModels.GetVideoURLBaseOutputModel videoURLModel, NMAFBaseModule.ControlProxyCallback callback)
    {
        initialize(videoURLModel, callback);
    }

    @Override
    public void initialize (NMAFBasicCheckout.NMAFCheckoutData checkoutModel, NMAFBaseModule.ControlProxyCallback callback) {
        // The checkout data is cast to NMAFCheckoutDataImpl. A movie checkout request selects the
        // PPV-style request model, and any other request selects the standard one.
        BasicCheckoutModels.NMAFCheckoutDataImpl impl = (BasicCheckoutModels.NMAFCheckoutDataImpl)checkoutModel;
        if (impl.checkoutRequest instanceof BasicCheckoutModels.CheckoutMovieInputModel) {
            initialize(impl.checkoutResponse, (BasicCheckoutModels.CheckoutMovieInputModel)impl.checkoutRequest, callback);
        }
        else {
            initialize(impl.checkoutResponse, callback);
        }
    }

    private void initialize (BasicCheckoutModels.GetVideoURLBaseOutputModel videoURLModel, NMAFBaseModule.ControlProxyCallback callback) {
        // The callback is stored before the early return, so acquire still reports
        // concurrentTokenAcquired to FTA and unconfigured sessions.
        this.callback = new WeakReference<NMAFBaseModule.ControlProxyCallback>(callback);
        // FTA services or missing concurrency-control details: nothing to acquire
        if (videoURLModel.serviceName == null || videoURLModel.serviceName.equals ("FTA") || TextUtils.isEmpty(videoURLModel.ccDomain) || TextUtils.isEmpty(videoURLModel.ccCustId) || TextUtils.isEmpty(videoURLModel.ccPoolType)) {
            return;
        }

        this.ccDomain = videoURLModel.ccDomain;
        this.acquireRequest = new AcquireTokenInputModel(videoURLModel);
    }

    private void initialize (BasicCheckoutModels.GetVideoURLBaseOutputModel videoURLModel, BasicCheckoutModels.CheckoutMovieInputModel checkoutModel, NMAFBaseModule.ControlProxyCallback callback) {
        this.callback = new WeakReference<NMAFBaseModule.ControlProxyCallback>(callback);

        // missing concurrency-control details: nothing to acquire
        if (TextUtils.isEmpty(videoURLModel.ccDomain) || TextUtils.isEmpty(videoURLModel.ccCustId) || TextUtils.isEmpty(videoURLModel.ccPoolType)) {
            return;
        }

        this.ccDomain = videoURLModel.ccDomain;
        this.acquireRequest = new AcquireTokenInputModel(videoURLModel, checkoutModel);
    }

    @Override
    public void acquire () {
        // Starts from a clean state. Clearing keepAlivePaused means a reacquire triggered by
        // keepalive restarts the loop even after pauseForDownload.
        acquireResult = null;
        keepAlivePaused = false;

        if (ccDomain != null) {
            // A null pid selects acquireToken, and a non-null pid selects acquirePPVToken. For
            // example, a movie checkout with productId "123" goes to the PPV URL.
            NMAFNetworking.getSharedInstance ().getRest(null,
                    ((acquireRequest.pid == null) ? URL_PROXY_ACQUIRE_TOKEN : URL_PROXY_ACQUIRE_PPV_TOKEN).replace(REPLACEMENT_KEY_CC_DOMAIN, ccDomain)
                            + getQueryString(acquireRequest),
                    AcquireTokenOutputModel.class, new NMAFNetworking.NetworkCallback<AcquireTokenOutputModel>() {
                        @Override
                        public void restOperationCompleted(AcquireTokenOutputModel response) {
                            // A null response covers both transport errors, which arrive through
                            // operationFailed, and an empty reply; the callback then gets
                            // concurrentError with no code.
                            if (response == null) {
                                Log.e (LOGTAG, "Token acquire failed");
                                if (callback != null && callback.get() != null)
                                    callback.get().concurrentError(null);
                            }
                            else {
                                // The result is stored before RESULT is checked so the runnable
                                // can read KEEPALIVEINTERVAL. On failure it is cleared again so
                                // keepalive and terminate see no active token.
                                acquireResult = response;
                                if (Boolean.parseBoolean(response.RESULT)) {
                                    Log.i (LOGTAG, "Token acquire successful, keepalive interval=" + acquireResult.KEEPALIVEINTERVAL);
                                    // The keepalive thread is started before the callback hears of
                                    // success.
                                    keepaliveThread = new Thread (keepaliveRunnable);
                                    keepaliveThread.start();
                                    if (callback != null && callback.get() != null)
                                        callback.get().concurrentTokenAcquired ();
                                }
                                else {
                                    Log.e (LOGTAG, "Token acquire failed: " + response.ERRCODE);
                                    acquireResult = null;
                                    if (callback != null && callback.get() != null)
                                        callback.get().concurrentError (response.ERRCODE);
                                }
                            }
                        }

                        @Override
                        public void operationFailed(Throwable error) {
                            Log.e (LOGTAG, "Token acquire failed: "  + error);
                            // Sends transport errors down the same path as a null reply.
                            restOperationCompleted (null);
                        }
                    });
        }
        else {
            // No request is sent, and the caller gets the same success notification as a real
            // acquire.
            if (callback != null && callback.get() != null)
                callback.get().concurrentTokenAcquired ();
        }
    }

    @Override
    public void terminate () {
        // The interrupt wakes the sleeping cycle so it ends without sending a keepalive.
        if (keepaliveThread != null)
            keepaliveThread.interrupt ();

        keepaliveThread = null;
        AcquireTokenInputModel acquireCopy;
        AcquireTokenOutputModel resultCopy;
        // The request and result are taken and cleared together, so a second terminate finds both
        // null and does not send termToken again.
        synchronized (this) {
            acquireCopy = acquireRequest;
            resultCopy = acquireResult;
            acquireRequest = null;
            acquireResult = null;
        }
        // With no active token nothing is sent, and the callback is dropped without terminated()
        // being called; only the network path calls terminated().
        if (acquireCopy == null || resultCopy == null)
            callback = null;
        else
            NMAFNetworking.getSharedInstance ().getRest(null,
                    URL_PROXY_TERM_TOKEN.replace(REPLACEMENT_KEY_CC_DOMAIN, ccDomain) + getQueryString (new KeepaliveInputModel(acquireCopy, resultCopy)),
                    AcquireTokenOutputModel.class, new NMAFNetworking.NetworkCallback<AcquireTokenOutputModel>() {
                        @Override
                        public void restOperationCompleted(AcquireTokenOutputModel response) {
                            // terminated() is called whether or not termToken answered, then the callback is dropped.
                            if (response == null) {
                                Log.e(LOGTAG, "Terminate failed");
                            }
                            else {
                                acquireResult = response;
                                if (Boolean.parseBoolean(response.RESULT)) {
                                    Log.i(LOGTAG, "Terminate successful");
                                }
                                else {
                                    Log.e(LOGTAG, "Terminate failed: " + response.ERRCODE);
                                }
                                // Cleared after any reply, so a later keepalive finds no token to
                                // renew.
                                acquireRequest = null;
                                acquireResult = null;
                            }
                            if (callback != null && callback.get () != null)
                                callback.get().terminated();
                            callback = null;
                        }

                        @Override
                        public void operationFailed(Throwable error) {
                            Log.e(LOGTAG, "Terminate failed: " + error);
                            // Sends transport errors to the null branch, so terminated() still
                            // reaches the callback.
                            restOperationCompleted(null);
                        }
                    });
    }

    /**
     * Renews the current token once. If the callback is gone, it terminates instead and releases
     * the token on the server. After a reply that is true, or after a transport error, the next
     * sleeping thread starts unless keepalives are paused. A false RESULT goes back to acquire,
     * which starts a new loop if it succeeds.
     */
    private void keepalive () {
        if (callback == null || callback.get() == null) {
            Log.i(LOGTAG, "Control Proxy delegate is null, forcing termination");
            terminate();
            return;
        }

        if (acquireRequest != null && acquireResult != null) {
            // Returns without starting another cycle, so the loop stays stopped until a resume
            // method calls keepalive again.
            if (NMAFNetworking.getSharedInstance () == null) {
                android.util.Log.e (LOGTAG, "NMAFNetworking not available! Skipping keepalive");
                return;
            }
            // Set before the request is sent and cleared at the end of the reply handler, after
            // any next thread has been started.
            keepAliveRunning = true;
            NMAFNetworking.getSharedInstance ().getRest (null,
                    URL_PROXY_KEEPALIVE.replace (REPLACEMENT_KEY_CC_DOMAIN, ccDomain) + getQueryString (new KeepaliveInputModel(acquireRequest, acquireResult)),
                    AcquireTokenOutputModel.class, new NMAFNetworking.NetworkCallback<AcquireTokenOutputModel>() {
                        @Override
                        public void restOperationCompleted (AcquireTokenOutputModel response) {
                            if (response == null) {
                                Log.e(LOGTAG, "Keepalive failed");
                                // A keepalive that fails in transport still schedules the next
                                // attempt one interval later, so the loop does not stop.
                                if (!keepAlivePaused) {
                                    keepaliveThread = new Thread(keepaliveRunnable);
                                    keepaliveThread.start();
                                }
                            }
                            else {
                                if (Boolean.parseBoolean (response.RESULT)) {
                                    Log.i(LOGTAG, "Keepalive successful");
                                    if (!keepAlivePaused) {
                                        keepaliveThread = new Thread(keepaliveRunnable);
                                        keepaliveThread.start();
                                    }
                                }
                                else {
                                    Log.e(LOGTAG, "Keepalive failed: " + response.ERRCODE + ", retry acquire");
                                    if (acquireRequest != null && acquireRequest != null) {
                                        // If acquire succeeds, it starts its own keepalive thread;
                                        // if it fails, the callback gets concurrentError.
                                        acquire();
                                    }
                                }
                            }
                            keepAliveRunning = false;
                        }

                        @Override
                        public void operationFailed (Throwable error) {
                            Log.e(LOGTAG, "Keepalive failed: " + error);
                            restOperationCompleted (null);
                        }
                    }
            );
        }
    }

    public void setCallback (NMAFBaseModule.ControlProxyCallback callback) {
        // Lets a new listener take over an existing token; a reference that later clears makes the
        // next keepalive terminate the token.
        this.callback = new WeakReference<NMAFBaseModule.ControlProxyCallback> (callback);
    }

    @Override
    public void pauseForDownload () {
        // Stops the sleeping cycle and sets paused, so a keepalive whose reply is still pending
        // does not start another cycle when the reply arrives.
        if (keepaliveThread != null)
            keepaliveThread.interrupt();
        keepaliveThread = null;
        this.keepAlivePaused = true;
    }

    @Override
    public void resumeForDownload () {
        // Restarts only when no cycle is sleeping and no keepalive is pending, so two loops never
        // run at once. The keepalive is sent right away rather than after an interval.
        if (keepaliveThread == null && !keepAliveRunning) {
            this.keepAlivePaused = false;
            keepalive ();
        }
    }

    @Override
    public void pauseForPlaying () {
        // With no active token there is no loop to stop. keepAlivePaused stays false here, so a
        // reply that is still pending can start the next cycle.
        if (acquireRequest == null || acquireResult == null)
            return;

        Log.i(LOGTAG, "Control Proxy paused");
        if (keepaliveThread != null)
            keepaliveThread.interrupt();
        keepaliveThread = null;
    }

    @Override
    public void resumeForPlaying () {
        // Cancels any sleeping cycle and sends a keepalive right away; its reply then schedules
        // the next sleep.
        if (keepaliveThread != null)
            keepaliveThread.interrupt();

        keepalive ();
    }
}
