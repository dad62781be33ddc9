package com.obmemex.nowtv.nmaf.core;

import com.google.gson.Gson;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base module
 */
public class NMAFBaseModule {

    /**
     * Interface for operation complete callback.
     * Used to communicate completion of asynchronous operation to the caller
     */
    public interface ResultCallback {
        /**
         * Called by implementor once operation is completed
         *
         * @param error error code of the operation initiated (0 on success)
         */
        void operationComplete(int error);
    }

    /**
     * Base exception class.
     * Use 0 (NMAFErrorCodes.NMAFERR_GEN_SUCCESS) to indicate any kind of success.
     * Error code 1 (NMAFErrorCodes.NMAFERR_GEN_NETWORK) is used for network related errors
     */
    public static class NMAFException extends RuntimeException {
        /**
         * Holds one of the NMAFErrorCodes values. errorCode below is the matching string form and
         * may be null.
         */
        private int errorNumber;
        private String errorCode;
        private Object responseObject;

        /**
         * Constructor
         *
         * @param errorNumber
         * @param errorCode
         */
        public NMAFException(int errorNumber, String errorCode) {
            // With no message given, getMessage falls back to toString, so the numeric code and
            // the string code both appear in the message.
            super();

            this.errorNumber = errorNumber;
            this.errorCode = errorCode;
        }

        /**
         * Constructor
         *
         * @param errorNumber
         * @param errorCode
         * @param innerException
         */
        public NMAFException(int errorNumber, String errorCode, Throwable innerException) {
            // Throwable(cause) takes the cause's toString as its message, so getMessage returns
            // the inner exception's text rather than the codes. A null cause leaves the message
            // null, and getMessage then falls back to toString.
            super(innerException);

            this.errorNumber = errorNumber;
            this.errorCode = errorCode;
        }

        public int getErrorNumber() {
            return errorNumber;
        }

        public String getErrorCode() {
            return errorCode;
        }

        @Override
        public String toString() {
            // This must not call getMessage. getMessage calls toString when the message is empty,
            // so the two would recurse forever. With no cause, the text ends in "innerException =
            // null".
            return (this.getClass().getSimpleName() + " (Code=" + errorNumber + " \"" + errorCode + "\", innerException = " + this.getCause() + ")");
        }

        @Override
        public String getMessage() {
            String message = super.getMessage();
            // An empty message counts as missing, the same as null.
            return (message != null && message.length() != 0) ? message : this.toString();
        }

        /**
         * Attaches response data to this exception
         *
         * @param responseObject response object received
         * @return this
         */
        public NMAFException setResponseObject(Object responseObject) {
            // Returns this so the response can be attached in the throw expression. A second call
            // replaces the earlier object.
            this.responseObject = responseObject;
            return this;
        }

        /**
         * Get response object that caused this exception
         *
         * @return response object or null if not set
         */
        public Object getResponseObject() {
            return responseObject;
        }
    }

    public interface BootstrapperInterface {
        /**
         * The argument is one Capability* flag, not a combined mask.
         */
        Class suggestClass(int capability);
    }

    public interface MediaPlayerControllerYouboraInterface {
        /**
         * These can throw when the plugin class is not on the classpath, so callers must handle a
         * missing plugin.
         */
        Class suggestYouboraPluginClass() throws ClassNotFoundException;
        Class suggestYouboraAdPluginClass() throws ClassNotFoundException;
    }

    public interface UserIdentityInterface {
        String getLoginId();
        String getUserId();
        String getSecureCookie();
        String getMupId();
        String getProfileIdForAnalytics();
        String getUserIdForAnalytics();
        String getUserIdForEmarsys();
        String getPushNotificationLoginType();
        String getPushNotificationLoginId();
        String getUserAgent();
        String getRegistrationUrl();

        String getForgotPasswordUrl(String language, String device);
        String getChangePasswordUrl(String language, String device);

        void restoreSession(ErrorCallback callback);
        void updateSession(ErrorCallback callback);

        void login(String username, String password, ErrorCallback callback);
        void logout();
        void verifyPassword(String password, ErrorCallback callback);
    }

    public interface ControlProxyCallback {
        void concurrentTokenAcquired();
        void concurrentError(String message);

        void terminated();

    }

    public interface ControlProxyInterface {
        void initialize(NMAFBasicCheckout.NMAFCheckoutData checkoutData, ControlProxyCallback callback);
        void terminate();

        void acquire();
        void pauseForPlaying();
        void resumeForPlaying();
        void pauseForDownload();
        void resumeForDownload();
    }

    public interface CheckoutDownloadInterface {
        void resumeDownloadUrl(String videoId, NMAFNetworking.NetworkCallback<BasicCheckoutModels.GetVideoURLBaseOutputModel> callback);
        void terminateDownloadSession(BasicCheckoutModels.GetVideoURLBaseOutputModel resume);
        void setBookmark(final String videoID, final int owner, final String cms, final String currentBookmark, final boolean tvod, final ErrorCallback callback);
        void removeBookmark(final String videoID, final boolean removeAll, final ErrorCallback callback);
    }


    /**
     * Events constants
     */
    // Events disptached to notify player state
    public final static String NMAFMPC_EVENT_REPORT_ERROR = "NMAFMPC_EVENT_REPORT_ERROR";
    // Events disptached to control session
    public final static String NMAFMPC_EVENT_START_SESSION = "NMAFMPC_EVENT_START_SESSION";
    public final static String NMAFMPC_EVENT_END_SESSION = "NMAFMPC_EVENT_END_SESSION";
    public final static String NMAFMPC_EVENT_PAUSE_SESSION = "NMAFMPC_EVENT_PAUSE_SESSION";
    public final static String NMAFMPC_EVENT_RESUME_SESSION = "NMAFMPC_EVENT_RESUME_SESSION";

    /**
     * These are keys into the parameters map passed to handleEvent.
     */
    public final static String EVENT_PARAM_NEW_STATE = "newState";
    public final static String EVENT_PARAM_EXCEPTION = "NMAF_Exception";
    public final static String EVENT_PARAM_PLAYER = "playerController";

    public final static String NMAFUIP_EVENT_IDENTITY_UPDATED = "NMAFUIP_EVENT_IDENTITY_UPDATED";

    /**
     * Unlike ResultCallback, this reports failure as a Throwable instead of an int code.
     */
    public interface ErrorCallback {
        void operationComplete(Throwable error);
    }

    /**
     * Capabilities for each class added to framework.
     */
    public static final int CapabilityBootstrapper = 1;             // Provides other classes
    /**
     * Each capability is a distinct power of two, so they can be OR-ed into one mask. Any new one
     * must take the next free bit, 32.
     */
    public static final int CapabilityUserIdentity = 2;             // Manages/stores profile/login info
    public static final int CapabilityConcurrentProxy = 4;          // Provides management for Concurrent Proxy Token
    public static final int CapabilityCheckoutDownload = 8;
    public static final int CapabilityStreamDownloader = 16;

    /**
     * Constructor/initializer
     */
    public NMAFBaseModule() { }

    /**
     * Get framework module version
     *
     * @return version
     */
    public static String _frameworkGetVersion() { return ""; }

    /**
     * Returns list of dependencies, or null if there are none.
     */
    public static Class[] _frameworkGetDependencies() { return null; }

    /**
     * Handle saving state/session.
     *
     * @param gson Provided Gson instance if persisting gson is needed
     * @param data JSONObject the method fills with data
     */
    protected void _saveSnapshot(Gson gson, JSONObject data) throws JSONException { }

    /**
     * Handle restoring state/session.
     *
     * @param gson Provided Gson instance if retrieving data using gson from storage is needed
     * @param data JSONObject containing data to restore
     * @return True if restore was successful (or there's no data to restore), false if data is damaged or otherwise not usable.
     */
    protected boolean _loadSnapshot(Gson gson, JSONObject data) throws JSONException { return true; }

    /**
     * Perform framework level initialization
     *
     * @param settings initialization data
     * @return boolean value indicating successful initialization
     */
    protected boolean _frameworkInitialize(Map<String, String> settings) { return true; }

    /**
     * Start module execution.
     *
     * @param callback
     */
    protected boolean _frameworkLaunch(ResultCallback callback) { callback.operationComplete(0); return true; }

    /**
     * Returns a bitwise OR of Capability* flags, and 0 means no capability. For example, 2 | 8 =
     * 10 is user identity plus checkout download.
     */
    public int getCapabilities() { return 0; }

    /**
     * The base module ignores every event. Subclasses override this to react to the event-name
     * constants above.
     */
    public void handleEvent(String eventName, HashMap<String, Object> parameters) {  }
}
