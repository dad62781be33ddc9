/*
 * Extends the simple player with client-side ad insertion driven by SCTE-35 splice signals that
 * the main player hands to onAdData. A decoded cue-out becomes an AdPlaybackInfo which, after a
 * randomized delay on a background thread, asks a content provider for ad URIs and prepares them
 * on a second player (adWrapper) drawn on the secondary surface; the prepared event runs the
 * signal, which starts the ad once the main position reaches its target and the surface is sized.
 * A cue-in, a matching cancel signal, ad completion or a main-stream stop ends the break through
 * stopAd, which resets the shared ad state (cueOutSignal, cueInSignal, isAdPrepared, surface
 * visibility, mute). While an ad plays, AdProgressMonitor polls once a second on the main thread
 * and reports quartile progress to the same provider and to the AdPlayerEventListener. Ad
 * insertion is active only while channelId is set, which only the three-argument setUri does, and
 * only when MediaPlayerWrapper is the main player.
 */
package com.nornelor.mediaplayer;

import android.app.Activity;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.nornelor.mediaplayer.ui.PlayerView;
import com.callerix.scte35.decoder.Scte35Decoder;
import com.callerix.scte35.decoder.exception.DecodingException;
import com.callerix.scte35.decoder.model.BreakDuration;
import com.callerix.scte35.decoder.model.SpliceInfoSection;
import com.callerix.scte35.decoder.model.SpliceInsert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

class AdPlaybackPlayerImpl extends SimplePlayerImpl implements AbstractPlayerWrapper.OnAdDataListener, AdPlaybackPlayer, ExoPlayerWrapper.MediaItemChangeListener {

    /**
     * Sent as errorCode by reportAdPrepareFail when an ad fails during preparation.
     */
    private static final int AD_MANAGER_ERROR_CODE_FILE_CANNOT_PLAY = 405;
    private static final String AD_MANAGER_METHOD_GET_AD = "getAdsByChannel";
    private static final String AD_MANAGER_METHOD_REPORT_AD_ERROR = "reportAdError";
    private static final String AD_MANAGER_METHOD_REPORT_AD_PROGRESS = "reportAdPlaybackProgress";
    /**
     * Every ad-manager call (fetch ads, report error, report progress) goes through
     * ContentResolver.call on this one URI with one of the method names above.
     */
    private static final String AD_MANAGER_PROVIDER_AUTHORITY = "content://com.nornelor.adsmanager.AdsProvider";
    private static final String AD_TAG = "AD_PLAYBACK";
    /**
     * Fallback, in seconds, used by getCsaiConfig when neither an ad-call process time nor a max
     * delay is configured.
     */
    private static final int DEFAULT_AD_CALL_PROCESS_TIME_SECOND = 2;
    /**
     * Fallback, in seconds, for the extra time added to a cue-in that arrives while an ad is
     * playing.
     */
    private static final int DEFAULT_AD_END_GRACE_PERIOD_SECOND = 2;
    /**
     * Ad volume applied when the main audio is AC3; 1.0 leaves the ad at full volume.
     */
    private static final float DEFAULT_AD_VOLUME_NORMALIZED_LEVEL = 1.0F;
    /**
     * Time kept back from the cue-out lead time for preparing and starting the ad; also the limit
     * above which preparation is logged as extended_preparation_time.
     */
    private static final int PREPARATION_TIME_RESERVE_MILLISECOND = 1500;

    protected final AdProgressMonitor adProgressMonitor = new AdProgressMonitor();
    private final Scte35Decoder scte35Decoder;
    private final AdAnalyticsLogger analyticsLogger;
    private final AdSurfaceCallback adSurfaceCallback = new AdSurfaceCallback();
    /**
     * Both this and adPlaybackHandler run on the main looper, so their callbacks never overlap
     * with each other or with UI calls.
     */
    protected final Handler mainHandler; // to marshall the callback
    protected final Handler adPlaybackHandler; // handle checking playback status for inserting ad on the right moment
    /**
     * Started in the constructor and quit in release; after release no further ad queries run.
     */
    protected final HandlerThread adQueryBackgroundHandlerThread; // for ad fetching task
    protected final Handler adQueryBackgroundHandler; // for ad fetching task
    protected final ExoPlayerWrapper adWrapper;

    /**
     * Non-empty only after setUri(uri, cid, config); its presence switches on SCTE-35 handling,
     * blocks seek and speed changes, and re-arms pending signals in start.
     */
    protected String channelId;
    /**
     * Pending cue-in that will stop the ad at its adjusted position; at most one is kept, the
     * earliest.
     */
    protected AdPlaybackInfo cueInSignal;
    /**
     * The active break: set when a cue-out is accepted and cleared by stopAd or when an ad fetch
     * returns nothing; while it is non-null further cue-outs are rejected.
     */
    protected AdPlaybackInfo cueOutSignal;
    /**
     * Set only by the ad player's prepared event; startAd and selectAdAudioTrack refuse to act
     * until it is true.
     */
    protected boolean isAdPrepared = false;

    protected final String csaiAccountId;

    protected boolean enableCSAI = true;
    /**
     * Milliseconds reserved for the ad-manager call; getAds subtracts it from the lead time before
     * choosing a random delay.
     */
    protected long mAdCallProcessMs;
    /**
     * Milliseconds added to a cue-in received while an ad is playing, so the ad is not cut at the
     * exact splice point.
     */
    protected long mAdEndGracePeriodMs;
    /**
     * Set when the first ad URI becomes current, so the next playing event fires onAdStart and the
     * start progress exactly once.
     */
    protected boolean shouldCallAdStart = false;
    /**
     * User's mute choice; reapplied to the ad player when an ad starts and to the main player when
     * the ad stops.
     */
    protected boolean muted = false;

    /**
     * Zero means no preparation in progress; nonzero marks when prepareAd began, used for the
     * slow-preparation log and to tell a preparation failure from a playback error.
     */
    private long mAdPreparationStartTime;
    private float mAdNormalizedVol = DEFAULT_AD_VOLUME_NORMALIZED_LEVEL;
    /**
     * -1 disables the filter; otherwise only splice inserts with this spliceEventID are accepted
     * in onAdData.
     */
    private int mAdSpliceEventIdFilter = -1;
    private int mAdSpliceProgramIdFilter = -1;

    protected AdPlayerEventListener adPlayerEventListener;
    private static final String TAG = "AdPlaybackPlayer";

    /**
     * The ad player is attached to the secondary surface of the same PlayerView, and the surface
     * callback is what actually starts an ad once that surface is visible and sized.
     */
    AdPlaybackPlayerImpl(Activity activity, PlayerView playerView, String csaiAccountId){
        super(activity, playerView);

        this.csaiAccountId = csaiAccountId;
        scte35Decoder = new Scte35Decoder(false);
        analyticsLogger = new AdAnalyticsLogger(activity);
        mainHandler = new Handler(Looper.getMainLooper());
        adPlaybackHandler = new Handler(Looper.getMainLooper());
        adQueryBackgroundHandlerThread = new HandlerThread("ad_playback_player_background");
        adQueryBackgroundHandlerThread.start();
        adQueryBackgroundHandler = new Handler(adQueryBackgroundHandlerThread.getLooper());
        adWrapper = new ExoPlayerWrapper(activity, secondaryWrapperListener);
        adWrapper.setMediaItemChangeListener(this);
        adWrapper.attach(playerView, playerView.getSecondarySurfaceView());
        playerView.getSecondarySurfaceView().getHolder().addCallback(adSurfaceCallback);
    }

    /**
     * The " (ad support)" suffix appears only while a channel id is set, i.e. only while ad
     * insertion is active.
     */
    @Override
    public String getPlayerName(){
        return super.getPlayerName() + (TextUtils.isEmpty(channelId)? "":" (ad support)");
    }

    // receive event
    @Override
    public void onMediaItemChange(Uri currentUri) {
        // Called by the ad player whenever its current playlist item changes; this is how
        // cueOutSignal.adUri follows the ad that is playing.
        Log.d(TAG, "onMediaItemChange: uri=" + currentUri);
        // A null URI means no item is current any more, so the last ad is reported complete.
        if(currentUri == null){
            adProgressMonitor.signalProgress(100);
        }else if(cueOutSignal != null) {
            // Order matters: the completion report uses the old adUri, the URI is then swapped,
            // and the start report uses the new one. For a playlist [a, b], moving to b reports a
            // complete, then b start.
            if (cueOutSignal.adUri != null) { // there has been an ad playing before
                adProgressMonitor.signalProgress(100);
                selectAdAudioTrack();

                // next uri is playing, designate this as current
                cueOutSignal.adUri = currentUri;
                adProgressMonitor.signalProgress(0); // for ongoing ad
            } else {
                // The first ad's start is not reported here; it waits for the ad player's playing
                // event, which checks this flag.
                shouldCallAdStart = true;
                // first uri is playing, designate this as current
                cueOutSignal.adUri = currentUri;
            }
        }
    }

    /**
     * Handle ending of main stream to clear ad on secondary wrapper (if any)
     */
    @Override
    public void onPlayerEvent(int event){
        // Events 3 and 7 are the same codes the ad listener treats as stopped or completed; on the
        // main player they end any ad or pending break.
        super.onPlayerEvent(event);
        if((event == 3 || event == 7) && (isPlayingAd() || cueOutSignal != null)){
            Log.d(TAG, "onPlayerEvent: main stream stopped. Stopping ad as well");
            stopAd();
        }
    }

    /**
     * Enable / Disable Client Side Ad Insertion for current playback session
     * @param enable - enable or disable CSAI for this stream
     */
    @Override
    public void setEnableCSAI(boolean enable){
        // Disabling stops any ad and makes onAdData ignore signals; enabling again does not resume
        // a break that was dropped.
        Log.d(TAG, "setEnableCSAI: enable=" + enable);
        enableCSAI = enable;
        if(!enable){
            stopAd();
        }
    }

    /**
     * Listener for the ad player (adWrapper); it runs the pending cue-out once ads are prepared,
     * tears the break down when the ad player stops, and drives the start and progress reporting.
     */
    protected final SimplePlayer.SimplePlayerEventListener secondaryWrapperListener = new SimplePlayer.SimplePlayerEventListener() {
        @Override
        public void onPlayerEvent(int state) {
            Log.d(TAG, "onAdPlayerEvent: event=" + state);
            switch(state){
                case 5: // ad prepared
                    isAdPrepared = true;
                    // Example: preparation that began 1800 ms ago exceeds the 1500 ms reserve and
                    // is logged as extended_preparation_time.
                    if(mAdPreparationStartTime > 0 && System.currentTimeMillis() - mAdPreparationStartTime > PREPARATION_TIME_RESERVE_MILLISECOND){
                        analyticsLogger.logError(cueOutSignal, getCurrentPosition(), "extended_preparation_time");
                    }
                    mAdPreparationStartTime = 0;

                    // Running the cue-out here starts the ad now if the target time has come, or
                    // schedules it on adPlaybackHandler.
                    AdPlaybackInfo currentSignal = cueOutSignal;
                    if(currentSignal != null) {
                        currentSignal.run();
                    }else{
                        Log.e(TAG, "onPlayerEvent: missing playback info");
                    }
                    break;
                case 3: // ad stopped or completed
                case 7:
                    // Stops the per-second progress polling before deciding whether the ad
                    // finished.
                    mainHandler.removeCallbacks(adProgressMonitor); // unqueue any pending callback first
                    shouldCallAdStart = false; // just in case event listener for adUri came late
                    // there is a short period that one ad ends, other gets called
                    if(Math.abs(adWrapper.getDuration() - adWrapper.getCurrentPosition()) > 200L) { // ad not actually completed. Stopped due to other reasons
                        // The ad player stopped more than 200 ms from the end of the current ad,
                        // so it is treated as interrupted and no completion is reported.
                        adProgressMonitor.clearProgress();
                    }else {
                        // Within 200 ms of the end counts as a full play: complete is reported and
                        // the expected cue-in, target plus breakDuration divided by 90 (90 kHz
                        // ticks to ms), is logged; e.g. 2,700,000 ticks adds 30,000 ms.
                        adProgressMonitor.signalProgress(100);
                        if(cueOutSignal != null) {
                            Log.d(AD_TAG, "COMPLETE: calculateCueInPts=" + (cueOutSignal.targetPosition + cueOutSignal.spliceInsert.breakDuration.duration / 90)
                                    + (cueInSignal == null ? "" : "; receivedCueInPts=" + cueInSignal.targetPosition)
                                    + "; currentPts=" + wrapper.getCurrentPosition()
                            );
                            analyticsLogger.logEvent(cueOutSignal, getCurrentPosition(), "cue_in");
                        }
                    }
                    if(adPlayerEventListener != null){
                        mainHandler.post(() -> adPlayerEventListener.onAdEnd());
                    }
                    if(cueOutSignal != null) {
                        cueOutSignal.adUri = null;
                    }
                    // Clearing prepared state first means stopAd below will not call
                    // adWrapper.stop a second time on the ad player that was just reset.
                    isAdPrepared = false;
                    adWrapper.mPlayer.setPlayWhenReady(false);
                    // Resetting the ad player keeps it from reporting progress or completion after
                    // the break has ended.
                    adWrapper.reset(); // reset to avoid reporting ad complete progress after the fact
                    // stopAd also hides the secondary surface, cancels pending cue-in and ad
                    // fetches, and restores the main player's mute.
                    stopAd();
                    break;
                case 1: // ad playing
                    // Only the first playing event after the first ad URI fires onAdStart; later
                    // playing events just keep progress polling alive.
                    if(shouldCallAdStart){ // there's chance this is called after actual ad has started
                        if(adPlayerEventListener != null){
                            mainHandler.post(() -> adPlayerEventListener.onAdStart());
                        }
                        adProgressMonitor.signalProgress(0);
                    }
                    // AdProgressMonitor.run removes its own pending copy before reposting, so
                    // repeated playing events still leave a single one-second poll.
                    mainHandler.postDelayed(adProgressMonitor, 1000L);
                    shouldCallAdStart = false;
                    // Returning instead of breaking has the same effect here since no code follows
                    // the switch.
                    return;

            }
        }

        @Override
        public void onPlayerError(final int errorCode, final Bundle debugInfo) {
            // The ad id given to the listener is the last path segment of the current ad URI, or
            // null when no ad URI is current.
            if(adPlayerEventListener != null){
                mainHandler.post(() -> adPlayerEventListener.onAdError(cueOutSignal != null && cueOutSignal.adUri != null? cueOutSignal.adUri.getLastPathSegment():null, errorCode, debugInfo));
            }
            // An error counts as a preparation failure only while preparation is in progress
            // (start time set) and the prepared event has not arrived.
            if(!isAdPrepared && mAdPreparationStartTime > 0){
                analyticsLogger.logError(cueOutSignal, getCurrentPosition(), "preparation_fail");
                reportAdPrepareFail();
            }
        }
    };

    /**
     * Set a listener to receive ads events.
     * Method must be called on the main thread.
     * @param listener the AdPlayerEventListener instance on which methods will be invoked.
     */
    @Override
    public void setAdEventListener(final AdPlayerEventListener listener) {
        // Replaces any previous listener; null disables all ad callbacks since each notification
        // checks for null before posting.
        adPlayerEventListener = listener;
    }

    /**
     * Interface to MediaPlayer to handle SCTE35 (manifest/media segment) parsing
     *
     * @param buffer scte35
     */
    @Override
    public void onAdData(byte[] buffer) {
        // Without a channel id or with CSAI disabled, signals are dropped before decoding.
        if(TextUtils.isEmpty(channelId) || !enableCSAI) {
            Log.w(TAG, "onAdData: scte35 decode is disabled. Ignore incoming ad data");
            return; // no need to process further
        }

        // Checks run in order: undecodable insert, overlapping cue-out, cue-in without an active
        // break, then program-id and event-id filters. Cancel signals skip the second and third
        // checks and reach onReceive even with no active break.
        try {
            SpliceInfoSection spliceInfoSection = scte35Decoder.base64Decode(buffer);

            Log.d(TAG, "onAdData: decode=[" + spliceInfoSection + "]");

            if(spliceInfoSection.spliceInsert == null) {
                Log.e(TAG, "onAdData: decode scte35 failed " + spliceInfoSection);
            }else if(spliceInfoSection.spliceInsert.isCueOut() && cueOutSignal != null){
                Log.w(TAG, "onAdData: pending ad insertion signal not completed. Abort!");
                // there is an active cueOutSignal. Skip this
                // delim signal and wait for next one.

                analyticsLogger.logError(null, getCurrentPosition(), "overlapping_cue_out");
            }else if((!spliceInfoSection.spliceInsert.isCueOut() && !spliceInfoSection.spliceInsert.isCancelSignal()) && cueOutSignal == null){
                // A cue-in with nothing scheduled or playing has nothing to end.
                Log.w(TAG, "onAdData: no inserted ads are being played / scheduled. Abort!");
                analyticsLogger.logError(null, getCurrentPosition(), "unhandled_cue_in");
            }else if(mAdSpliceProgramIdFilter != -1
                    && spliceInfoSection.spliceInsert.uniqueProgramID != mAdSpliceProgramIdFilter){
                // The program-id filter is checked before the event-id filter; getCsaiConfig keeps
                // the event-id filter at -1 whenever a program-id filter is set.
                Log.w(TAG, "onAdData: filtering ad insertion signal; expected=" + mAdSpliceProgramIdFilter + "; actual=" + spliceInfoSection.spliceInsert.uniqueProgramID);
            }else if(mAdSpliceEventIdFilter != -1
                    && spliceInfoSection.spliceInsert.spliceEventID != mAdSpliceEventIdFilter){
                Log.w(TAG, "onAdData: filtering ad insertion signal; expected=" + mAdSpliceEventIdFilter + "; actual=" + spliceInfoSection.spliceInsert.spliceEventID);
            }else{
                // A new AdPlaybackInfo is built for every accepted signal; onReceive decides
                // whether it becomes cueOutSignal, cueInSignal or cancels one of them.
                AdPlaybackInfo info = new AdPlaybackInfo(spliceInfoSection);
                info.onReceive();
            }
        } catch (DecodingException e) {
            // A signal that fails to decode is logged and dropped; current ad state is left
            // unchanged.
            e.printStackTrace();
            analyticsLogger.logError(null, getCurrentPosition(), "corrupted_signal");
        }
    }

    /**
     * Override behavior in SimplePlayer for ads controlling.
     * @param uri player source
     * @param config provider config
     */
    @Override
    public void setUri(Uri uri, Bundle config) {
        // Plain playback: ad state from an earlier stream is cleared and channelId is emptied, so
        // later SCTE-35 data is ignored.
        Log.w(TAG, "setUri: player used without ad insertion feature");
        super.setUri(uri, config);
        stopAd();
        channelId = null;
    }

    /**
     * Convenience method to set the data source of the player wrapper with ad support.
     *
     * @param uri the data source which the player should be set with
     * @param cid channel / event id
     */
    @Override
    public void setUri(final Uri uri, final String cid) {
        // Uses an empty config, so every CSAI setting falls back to the IniParameters values or
        // the defaults.
        setUri(uri, cid, new Bundle());
    }

    /**
     * Additional Bundle configs:
     * csai.ad_call_process_time : int - number of second for ad call to be processed
     * csai.end_of_ad_grace_period : int - seconds to wait before ending ad
     * csai.adcall_max_delay: int - max number of second to delay ad call
     * csai.ad_volume_normalized_level: float - volume of ad to be set in range 0:1
     * csai.splice_pid_filter: int - pid of splice table to filter on
     * csai.splice_eid_filter: int - eid of splice table to filter on
     * @param uri the data source which the player should be set with
     * @param cid channel / event id
     * @param config (see docs above)
     */
    @Override
    public void setUri(Uri uri, String cid, Bundle config){
        // An empty channel id means no ad insertion; playback goes through the plain
        // single-argument setUri.
        if(TextUtils.isEmpty(cid)){
            setUri(uri);
            return;
        }

        // Ad insertion needs the MediaPlayerWrapper because only that wrapper is wired to deliver
        // ad data to this class; any other player class for this content type falls back to plain
        // playback.
        final String playerClz = getSuitablePlayerClass(inferContentType(uri)).getSimpleName();
        // CSAI only used with MediaPlayer implementation
        if(!"MediaPlayerWrapper".equals(playerClz)){
            Log.w(TAG, "setUri: MediaPlayer does not support playing " + uri + ". Ad insertion feature will not be supported!");
            setUri(uri);
            return;
        }

        // A main player of another class cannot deliver ad data, so it is released and replaced
        // below.
        if(wrapper != null && !(wrapper instanceof MediaPlayerWrapper)){
            wrapper.release();
            wrapper = null;
        }
        // channelId is set before the config is read and before the source is set, so signals
        // arriving during loading are already accepted.
        channelId = cid;
        getCsaiConfig(config == null? new Bundle():config);
        Uri nflUri = convertUri(uri);
        // A new wrapper gets this class as its ad-data listener and is attached to the primary
        // surface; an existing MediaPlayerWrapper is reused as is.
        if(wrapper == null) {
            //noinspection unchecked
            wrapper = getPlayerWrapper((Class<AbstractPlayerWrapper>) (Class) MediaPlayerWrapper.class);
            if (wrapper instanceof MediaPlayerWrapper) { // setup ad cuesheet detection
                ((MediaPlayerWrapper) wrapper).setOnAdDataListener(this);
            }
            SurfaceView surfaceView = playerView.getSurfaceView();
            wrapper.attach(playerView, surfaceView);
        }

        mSourceUri = nflUri;
        // The wrapper is reset before the new source is set; failures from setUri are only
        // printed, leaving the player without a source.
        wrapper.reset();
        try {
            ((MediaPlayerWrapper)wrapper).setUri(nflUri, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears any break left from the previous stream after the new source is in place.
        stopAd();
    }

    /**
     * Reads CSAI settings from IniParameters, letting keys present in the Bundle override them,
     * and normalizes the results into the fields used by getAds, onReceive and the volume logic.
     */
    private void getCsaiConfig(Bundle config){
        // NOTE: ad_call_process_time is a system config read from init to
        // adjust for ad-manager latency.
        int adCallProcessTimeSec = IniParameters.getCsaiAdCallProcessTime(-1);

        // Precedence for the ad-call time: Bundle ad_call_process_time, else the IniParameters
        // value; if that is -1, Bundle adcall_max_delay, else the IniParameters max delay, else 2
        // s.
        if(config.containsKey("csai.ad_call_process_time")) {
            adCallProcessTimeSec = config.getInt("csai.ad_call_process_time", -1);
        }

        if(adCallProcessTimeSec == -1){
            // if adCallProcessTime is not explicitly specified, extract from adCallMaxDelay
            // or fall back to the default value
            adCallProcessTimeSec = IniParameters.getCsaiAdCallMaxDelay(DEFAULT_AD_CALL_PROCESS_TIME_SECOND);
            if(config.containsKey("csai.adcall_max_delay")) {
                adCallProcessTimeSec = config.getInt("csai.adcall_max_delay",
                        adCallProcessTimeSec);
            }
        }

        // Negative values become 0; e.g. 3 s gives 3000 ms, and -5 gives 0 ms.
        mAdCallProcessMs = Math.max(0, adCallProcessTimeSec) * 1000L;
        Log.d(TAG, "getCsaiConfig: apply ad_call_process_time " + mAdCallProcessMs + "ms");

        // configure grace period
        int endOfAdGracePeriodSec = IniParameters.getCsaiEndOfAdGracePeriod(DEFAULT_AD_END_GRACE_PERIOD_SECOND);
        if (config.containsKey("csai.end_of_ad_grace_period")) {
            endOfAdGracePeriodSec = config.getInt("csai.end_of_ad_grace_period", endOfAdGracePeriodSec);
        }
        // Same clamp as above: a negative grace period becomes 0 ms.
        mAdEndGracePeriodMs = Math.max(0, endOfAdGracePeriodSec) * 1000L;
        Log.d(TAG, "getCsaiConfig: apply end_of_ad_grace_period " + mAdEndGracePeriodMs + "ms");

        mAdNormalizedVol = IniParameters.getCasiAdVolumeNormalizedLevel(DEFAULT_AD_VOLUME_NORMALIZED_LEVEL);
        if (config.containsKey("csai.ad_volume_normalized_level")) {
            mAdNormalizedVol = config.getFloat("csai.ad_volume_normalized_level",
                    mAdNormalizedVol);
        }
        // Clamped to the range 0..1; e.g. 1.4 becomes 1 and -0.2 becomes 0.
        mAdNormalizedVol = Math.max(0, Math.min(1, mAdNormalizedVol));
        // Zero would silence ads entirely, so it is replaced by the default 1.0.
        if(mAdNormalizedVol == 0){
            mAdNormalizedVol = DEFAULT_AD_VOLUME_NORMALIZED_LEVEL;
        }
        Log.d(TAG, "getCsaiConfig: apply ad_volume_normalized_level " + mAdNormalizedVol);

        mAdSpliceProgramIdFilter = IniParameters.getCasiSpliceProgramIdFilter(-1);
        if (config.containsKey("csai.splice_pid_filter")) {
            mAdSpliceProgramIdFilter = config.getInt("csai.splice_pid_filter",
                    mAdSpliceProgramIdFilter);
        }
        // A program-id filter wins: the event-id filter is then forced to -1 and its keys are not
        // read.
        if(mAdSpliceProgramIdFilter != -1){
            mAdSpliceEventIdFilter = -1;
            Log.d(TAG, "getCsaiConfig: apply splice_pid_filter " + mAdSpliceProgramIdFilter);
        }else {
            mAdSpliceEventIdFilter = IniParameters.getCasiSpliceEventIdFilter(-1);
            if (config.containsKey("csai.splice_eid_filter")) {
                mAdSpliceEventIdFilter = config.getInt("csai.splice_eid_filter",
                        mAdSpliceEventIdFilter);
            }
            if(mAdSpliceEventIdFilter != -1){
                Log.d(TAG, "getCsaiConfig: apply splice_eid_filter " + mAdSpliceEventIdFilter);
            }
        }
    }

    /**
     * The ad is paused only if pausing the main stream succeeded, keeping both players in step.
     */
    @Override
    public boolean pause(){
        if(super.pause()){
            if(isPlayingAd()) {
                adWrapper.pause();
            }
            return true;
        }
        return false;
    }

    @Override
    public void start(){
        super.start();
        // Resuming re-runs onReceive on the pending signals because AdPlaybackInfo.run gives up
        // while the main stream is paused; this re-schedules the cue-out (when prepared) and the
        // cue-in from the current position.
        if(!TextUtils.isEmpty(channelId)) { // we use channelId as check to enable cue sheet parsing
            if (cueOutSignal != null) {
                cueOutSignal.onReceive();
            }
            if (cueInSignal != null) {
                cueInSignal.onReceive();
            }
        }
    }

    @Override
    public void stop(){
        // Stopping also ends ad insertion for this source; a later setUri must set the channel id
        // again.
        super.stop();
        stopAd();
        channelId = null;
    }

    /**
     * Play given ads list manually now
     *
     * @param uris - ads to play
     */
    @Override
    public void startAdManually(final List<Uri> uris){
        // Manual ads are accepted only when no break is active or pending.
        if(cueOutSignal == null) {
            setAdUris(uris);

            // Builds a cue-out marked immediate and out-of-network, so once prepared its run
            // starts the ad without waiting for a position.
            SpliceInfoSection fakeSection = new SpliceInfoSection();
            fakeSection.spliceInsert = new SpliceInsert();
            fakeSection.spliceInsert.spliceImmediateFlag = 1;
            fakeSection.spliceInsert.outOfNetworkIndicator = 1;
            fakeSection.spliceInsert.breakDuration = new BreakDuration();
            // The configured event-id and program-id filters are copied into the insert when they
            // are set.
            if(mAdSpliceEventIdFilter != -1){
                fakeSection.spliceInsert.spliceEventID = mAdSpliceEventIdFilter;
            }
            if(mAdSpliceProgramIdFilter != -1){
                fakeSection.spliceInsert.uniqueProgramID = mAdSpliceProgramIdFilter;
            }
            cueOutSignal = new AdPlaybackInfo(fakeSection);
            // The URIs are stored before the ad player reports its first item, so
            // onMediaItemChange can track them.
            cueOutSignal.adUris = uris;

            // The surface flag is cleared; startAd sets it again when it has to wait for the
            // secondary surface.
            adSurfaceCallback.startAdUponVisible = false;
            prepareAd();
        }else{
            Log.e(TAG, "startAdManually: pending ad insertion signal not completed!");
        }
    }

    @Override
    public boolean isPlayingAd() {
        // Requires both a visible secondary surface and a playing ad player; a prepared but not
        // started ad does not count.
        return playerView.getSecondarySurfaceView().getVisibility() == View.VISIBLE
                && adWrapper.isPlaying();
    }

    @Override
    public void setMute(boolean enable){
        // While an ad plays, mute and volume are applied to the ad player; the main player stays
        // muted by startAd.
        if(isPlayingAd()){
            if(enable){
                adWrapper.setMute(true);
            }else{
                AminoTrackInfo audioTrack = wrapper.getSelectedTrackInfo(2);
                // Unmuting uses full volume unless the main stream's selected audio (track type 2)
                // has an AC3 MIME type, in which case the normalized level is used.
                if(audioTrack == null || !audioTrack.getFormat().getString(MediaFormat.KEY_MIME, "").contains("ac3")) {
                    adWrapper.setVolume(1);
                }else {
                    adWrapper.setVolume(mAdNormalizedVol);
                }
            }
        }else{
            super.setMute(enable);
        }
        muted = enable;
    }

    @Override
    public boolean isMute(){
        // Reports the ad player's mute state during an ad, otherwise the main player's.
        return isPlayingAd() ? adWrapper.isMute() : wrapper.isMute();
    }

    @Override
    public boolean setSpeed(float speed){
        // Rate changes would move the main position away from the splice times the signals are
        // scheduled against.
        if(!TextUtils.isEmpty(channelId)){
            Log.e(TAG, "setSpeed: does not support with ad insertion feature");
            return false;
        }
        return super.setSpeed(speed);
    }

    @Override
    public boolean seekTo(long pos){
        // Seeking would invalidate the scheduled cue-out and cue-in positions.
        if(!TextUtils.isEmpty(channelId)){
            Log.e(TAG, "seekTo: does not support with ad insertion feature");
            return false;
        }
        return super.seekTo(pos);
    }

    @Override
    public void selectTrack(int trackType, AminoTrackInfo track){
        super.selectTrack(trackType, track);
        // Changing the main audio track during an unmuted ad re-picks the ad volume: the
        // normalized level for AC3, else 1.0.
        if(!muted && isPlayingAd()){
            switch (trackType) {
                case 2: // audio
                    boolean isAC3 = track.getFormat().getString(MediaFormat.KEY_MIME, "").contains("ac3");
                    adWrapper.setVolume(isAC3?mAdNormalizedVol:1F);
                    break;
            }
        }
    }

    /**
     * setup full list of ad. Can be used to pre-load media source.
     *
     * @param uris ads to be played
     */
    private void setAdUris(List<Uri> uris){
        // Loading a new playlist discards earlier prepared state; preparation timing restarts in
        // prepareAd.
        isAdPrepared = false;
        mAdPreparationStartTime = 0;
        adWrapper.setUris(uris, null);
    }

    /**
     * actual preparing list of ad by player
     */
    private void prepareAd(){
        try {
            // The start time is recorded before prepare so a failure raised during preparation is
            // classified as preparation_fail.
            mAdPreparationStartTime = System.currentTimeMillis();
            adWrapper.prepare();
            // Prepared state is set later by the ad player's prepared event (state 5), which also
            // runs the cue-out.
            isAdPrepared = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAd(){
        // Only the prepared event sets isAdPrepared, so reaching this before it just logs and
        // returns.
        if(isAdPrepared){
            AminoTrackInfo audioTrack = wrapper.getSelectedTrackInfo(2);
            if(audioTrack == null || !audioTrack.getFormat().getString(MediaFormat.KEY_MIME, "").contains("ac3")) {
                adWrapper.setVolume(1);
            }else {
                adWrapper.setVolume(mAdNormalizedVol);
            }
            // The ad's audio is switched to its first non-AC3 track before playback begins.
            selectAdAudioTrack();

            long currentPts = getCurrentPosition();
            Log.d(TAG, "startAd: currentPos=" + currentPts + "; targetPos=" + (cueOutSignal == null? null:cueOutSignal.targetPosition));
            // If the secondary surface is hidden it is made visible and
            // AdSurfaceCallback.surfaceChanged starts the ad once the surface has a size;
            // otherwise the ad starts here.
            if(playerView.getSecondarySurfaceView().getVisibility() != View.VISIBLE) { // wait for surface
                adSurfaceCallback.startAdUponVisible = true;
                playerView.getSecondarySurfaceView().setVisibility(View.VISIBLE);
            }else{
                adWrapper.setMute(muted);
                adWrapper.start(); // begin play ad
                // The main stream keeps playing underneath, muted, so positions keep advancing for
                // the cue-in.
                wrapper.setMute(true);
            }
            // The cue_out event is logged with the main position at which the ad was started or
            // queued.
            analyticsLogger.logEvent(cueOutSignal, currentPts, "cue_out");
        }else{
            Log.e(TAG, "startAd: cannot call startAd() before prepareAd()");
        }
    }

    private void stopAd(){
        // The ad player is stopped only when an ad plays or is prepared; all state below is reset
        // regardless, so calling this repeatedly is harmless.
        if(isPlayingAd() || isAdPrepared) {
            Log.d(TAG, "stopAd: stop ad now");
            // A pending cue-in means the ad ends before its scheduled end, so force_stop and
            // cue_in are logged together.
            if(cueInSignal != null){
                long currentPts = getCurrentPosition();
                Log.d(AD_TAG, "STOP: targetPts=" + cueInSignal.targetPosition + "; currentPts=" + currentPts);
                analyticsLogger.logEvent(cueOutSignal, currentPts, "force_stop");
                analyticsLogger.logEvent(cueOutSignal, currentPts, "cue_in");
            }
            adWrapper.stop();
        }
        shouldCallAdStart = false;
        mainHandler.removeCallbacks(adProgressMonitor);
        // removeMessages(0) also drops runnables queued with post and postDelayed, since those
        // carry what 0; this cancels scheduled signal runs and an ad fetch not yet started.
        adPlaybackHandler.removeMessages(0);
        adQueryBackgroundHandler.removeMessages(0);
        cueInSignal = null;
        cueOutSignal = null;
        isAdPrepared = false;
        mAdPreparationStartTime = 0;
        adSurfaceCallback.startAdUponVisible = false;
        adProgressMonitor.clearProgress();
        // Hiding the surface triggers surfaceDestroyed, which also clears any pending start.
        playerView.getSecondarySurfaceView().setVisibility(View.GONE);
        if(wrapper != null) {
            // Restores the user's mute setting on the main stream, undoing the forced mute from
            // startAd.
            wrapper.setMute(muted); // revert after changing when ad starts
        }
    }

    /**
     * select the first non AC3 audio track of the ad
     */
    private void selectAdAudioTrack(){
        Log.d(TAG, "selectAdAudioTrack: IN");
        // Track info is read only after the prepared event; before that the call returns without
        // selecting anything.
        if(!isAdPrepared){
            Log.e(TAG, "selectAdAudioTrack: not in correct state to select audio track");
            return;
        }
        // Picks the first audio track (type 2) whose MIME type lacks "ac3"; if every audio track
        // is AC3, the current selection is left as is.
        for (AminoTrackInfo track : adWrapper.getTrackInfo()) {
            if(track.getTrackType() == 2){
                String mime = track.getFormat().getString(MediaFormat.KEY_MIME, "");
                Log.d(TAG, "selectAdAudioTrack: mime=" + mime);
                if(mime != null) {
                    if (!mime.contains("ac3")) {
                        Log.d(TAG, "selectAdAudioTrack: found non ac3 audio track (" + track + ")");
                        adWrapper.selectTrack(2, track);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void release(){
        // stopAd runs after the main player is released and before the ad player is, so ad
        // teardown still reaches adWrapper.
        super.release();
        stopAd();
        playerView.getSecondarySurfaceView().getHolder().removeCallback(adSurfaceCallback);
        adWrapper.release();
        // quitSafely lets already-due messages run but drops delayed ones, so a not-yet-started ad
        // fetch is discarded.
        adQueryBackgroundHandlerThread.quitSafely();
    }

    /**
     * adDuration is in seconds and delay is the lead time in ms until the cue-out. Example: delay
     * 10000, mAdCallProcessMs 2000 gives maxDelayMs 6500; a random actualDelay of 3000 gives
     * maxWaitMs 5500 for the call itself.
     */
    private void getAds(final long adDuration, final long delay, final int uniqueId){
        final long maxDelayMs = Math.max(0, delay - (mAdCallProcessMs + PREPARATION_TIME_RESERVE_MILLISECOND)); // leave more time for play/prepare
        final long actualDelay = (long)(maxDelayMs * Math.random());
        final long maxWaitMs = delay - PREPARATION_TIME_RESERVE_MILLISECOND - actualDelay;
        Log.d(TAG, "getAds: ad call delay max=" + maxDelayMs + "ms; apply=" + actualDelay + "ms");
        // The provider call runs on the background thread; the result is handed back to the main
        // thread, where uniqueId guards against a break that has since changed.
        adQueryBackgroundHandler.postDelayed(() -> {
            Log.d(TAG, "getAds: delay complete, get ad now");
            final AdPlaybackInfo requestSignal = cueOutSignal;
            if(requestSignal != null) {
                Log.d(AD_TAG, "REQUEST-AD: targetPts=" + requestSignal.targetPosition + ";currentPts=" + getCurrentPosition());
            }
            final long tStart = System.currentTimeMillis();
            final List<Uri> uris = new ArrayList<>();
            try {
                Bundle query = new Bundle();
                // The request carries the break length in seconds, the channel id read at call
                // time, and the account id.
                query.putInt("adBreakDuration", (int) adDuration);
                query.putString("channelId", channelId);
                query.putString("accountId", csaiAccountId);
                Bundle res = activity.getContentResolver().call(Uri.parse(AD_MANAGER_PROVIDER_AUTHORITY), AD_MANAGER_METHOD_GET_AD, null, query);

                // The reply lists URIs under keys "1", "2", ... in order; reading stops at the
                // first missing key, and a null reply ends in the catch with no URIs.
                for (int i = 1; res.get(String.valueOf(i)) != null; ++i) {
                    String uriString = res.getString(String.valueOf(i));
                    try {
                        uris.add(Uri.parse(uriString));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            long actualWaitTime = System.currentTimeMillis() - tStart;
            // An ad call slower than the time left before the ad must be prepared is logged as
            // extended_ad_call_time.
            if(actualWaitTime > maxWaitMs){
                analyticsLogger.logError(cueOutSignal, getCurrentPosition(), "extended_ad_call_time");
            }

            if(uris.size() > 0){
                final AdPlaybackInfo obtainSignal = cueOutSignal;
                if(obtainSignal != null) {
                    Log.d(AD_TAG, "OBTAIN-AD: targetPts=" + obtainSignal.targetPosition + "; currentPts=" + getCurrentPosition());
                }
                mainHandler.post(() -> {
                    // If the break was stopped or replaced while fetching, the fetched ads are
                    // discarded.
                    if(cueOutSignal == null || cueOutSignal.getUniqueId() != uniqueId){ // double-check if there is still an cue-out event ongoing
                        Log.w(TAG, "getAds: mismatch cue-out event id after fetching ads, abort!");
                        return;
                    }
                    cueOutSignal.adUris = uris;
                    setAdUris(uris);
                    prepareAd();
                });
            }else{
                Log.w(TAG, "getAds: Unable to get " + adDuration + "s inserted ad from ad manager");
                // With no ads the pending cue-out is cleared, if it is still the same break, so
                // the next cue-out is not rejected as overlapping.
                mainHandler.post(() -> {
                    if(cueOutSignal != null && cueOutSignal.getUniqueId() == uniqueId){
                        cueOutSignal = null; // just in case async callback handler kicks in
                    }
                });
            }
            Log.d(TAG, "getAds: OUT, size=" + uris.size());
        }, actualDelay);
    }

    private void reportAdPrepareFail(){
        // The failure can only be reported against a current ad URI; without one nothing is sent.
        if(cueOutSignal == null || cueOutSignal.adUri == null){
            return;
        }
        String adId = cueOutSignal.adUri.getLastPathSegment();
        Bundle query = new Bundle();
        query.putString("name", adId);
        query.putInt("errorCode", AD_MANAGER_ERROR_CODE_FILE_CANNOT_PLAY);
        try {
            activity.getContentResolver().call(Uri.parse(AD_MANAGER_PROVIDER_AUTHORITY), AD_MANAGER_METHOD_REPORT_AD_ERROR, null, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Periodically send ad progress marker to ad provider
     */
    private class AdProgressMonitor implements Runnable{
        /**
         * Progress is tracked as -1 (none), 0, 25, 50, 75 or 100 and only moves forward within an
         * ad except through clearProgress or signalProgress(0).
         */
        private static final String TAG = "AdPlaybackPlayer.AdProgressMonitor";
        private int mAdProgress = -1;

        public void clearProgress(){
            mAdProgress = -1;
        }

        /**
         * The new value is stored before the URI check, so a progress marker counts as sent even
         * when no ad URI is known.
         */
        private void signalProgress(int progress){
            mAdProgress = progress;
            if(cueOutSignal == null || cueOutSignal.adUri == null){
                Log.e(TAG, "signalProgress: No valid playing uri available");
                return;
            }
            String adId = cueOutSignal.adUri.getLastPathSegment();
            if(adId != null) {
                try {
                    Bundle query = new Bundle();
                    query.putString("name", adId);
                    // Only 0, 25, 50, 75 and 100 map to a progress name; these are the only values
                    // the code passes.
                    switch (progress) {
                        case 0:
                            query.putString("progress", "start");
                            break;
                        case 25:
                            query.putString("progress", "firstQuartile");
                            break;
                        case 50:
                            query.putString("progress", "midpoint");
                            break;
                        case 75:
                            query.putString("progress", "thirdQuartile");
                            break;
                        case 100:
                            query.putString("progress", "complete");
                            break;
                    }
                    // A synchronous provider call; run and the player callbacks invoke this from
                    // the main thread.
                    activity.getContentResolver().call(Uri.parse(AD_MANAGER_PROVIDER_AUTHORITY), AD_MANAGER_METHOD_REPORT_AD_PROGRESS, null, query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener always gets the numeric progress, posted to the main thread.
                if(adPlayerEventListener != null){
                    mainHandler.post(() -> adPlayerEventListener.onAdProgress(adId, progress));
                }
            }
        }

        @Override
        public void run() {
            // Removing pending copies first keeps exactly one poll queued after the repost below.
            mainHandler.removeCallbacks(this);
            if(cueOutSignal == null || cueOutSignal.adUri == null){
                Log.e(TAG, "adProgressMonitor: No valid playing uri available");
                return;
            }
            // Polling stops when no ad is playing; the next playing event on the ad player starts
            // it again.
            if(!isPlayingAd()){
                Log.w(TAG, "adProgressMonitor: Currently not playing any ads");
                return;
            }
            float duration = adWrapper.getDuration();
            float position = adWrapper.getCurrentPosition();

            float progress = 0;
            // A zero or unknown duration leaves progress at 0, so no quartile is reported.
            if(duration > 0) {
                progress = position / duration;
            }
            // Example, 30000 ms ad: position 8000 (0.27) sends 25; 16000 (0.53) sends 50; 24000
            // (0.8) sends 75. Each marker is sent once since mAdProgress must be lower.
            if(progress < 0.75F || progress >= 1.0F) {
                if(progress >= 0.5F) {
                    if(mAdProgress < 50) {
                        signalProgress(50);
                    }
                }else{
                    if(progress >= 0.25F && mAdProgress < 25){
                        signalProgress(25);
                    }
                }
            }else if(mAdProgress < 75){
                // Completion (100) is not sent here; it comes from item changes and the end-of-ad
                // event.
                signalProgress(75);
            }

            // Polls again in one second.
            mainHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Object to map spliceinfoSection and insertion/removal of ad
     */
    class AdPlaybackInfo implements Runnable {
        private static final String TAG = "AdPlaybackPlayer.AdPlaybackInfo";
        /**
         * Set from onMediaItemChange to the ad item now playing, and cleared when the ad player
         * stops.
         */
        private Uri adUri = null; // currently playing item
        /**
         * The fetched or manual ad playlist, in play order.
         */
        private List<Uri> adUris; //  playlist item - [playing, pending]

        /**
         * Taken from the section's PTS-adjusted position and compared directly with
         * getCurrentPosition, and differences are used as postDelayed delays.
         */
        final long targetPosition;
        final SpliceInsert spliceInsert;
        /**
         * Only cue-ins set this; zero means unset, in which case run falls back to targetPosition.
         */
        private long adjustedPosition;

        private AdPlaybackInfo(SpliceInfoSection insertOrder){
            spliceInsert = insertOrder.spliceInsert;
            targetPosition = insertOrder.getPtsAdjustedPosition();
        }

        /**
         * Compared in getAds to check that the break that requested ads is still cueOutSignal when
         * they arrive.
         */
        private int getUniqueId(){
            return spliceInsert.hashCode();
        }

        /**
         * Ad ids are the last path segments of the playlist URIs; an empty or missing playlist
         * gives an empty list.
         */
        List<String> getAdIds(){
            if(adUris == null || adUris.isEmpty()){
                return Collections.emptyList();
            }else {
                return adUris.stream().map(Uri::getLastPathSegment).collect(Collectors.toList());
            }
        }

        /**
         * Classifies the signal and either cancels a pending one, starts the ad-fetch for a
         * cue-out, or schedules a cue-in. It is also called again from start so pending signals
         * are rescheduled after a pause.
         */
        public void onReceive(){
            // A cancel with a given event id first matches a pending cue-in (only its scheduled
            // run is removed), then the active cue-out (the whole break is stopped).
            if(spliceInsert.isCancelSignal()) { // cancel insertion signal
                int targetSpliceId = spliceInsert.spliceEventID;
                if (cueInSignal != null && cueInSignal.spliceInsert.spliceEventID == targetSpliceId) {
                    Log.d(TAG, "onReceive: cancelling previous insertion signal [" + cueInSignal.spliceInsert + "]");
                    adPlaybackHandler.removeCallbacks(cueInSignal);
                    cueInSignal = null;
                } else if (cueOutSignal != null && cueOutSignal.spliceInsert.spliceEventID == targetSpliceId) {
                    Log.d(TAG, "onReceive: cancelling ongoing insertion signal(id=" + targetSpliceId + ")");
                    stopAd();
                } else {
                    Log.d(TAG, "onReceive: no matching ad insertion signal found with spliceEventID=" + targetSpliceId);
                    return;
                }
            }else {
                long currentPosition = getCurrentPosition();
                Log.d(TAG, "onReceive: spliceImmediateFlag=" + spliceInsert.spliceImmediateFlag + "; targetPosition=" + targetPosition + "; currentPosition=" + currentPosition);
                // Reached only from start for the active break: any queued run is dropped and, if
                // ads are prepared, the ad starts now when the target is 200 ms or more behind,
                // otherwise it is rescheduled.
                if(cueOutSignal == this){ // repeated signal for the current cue-out
                    adPlaybackHandler.removeCallbacks(this); // unqueue any handler if any
                    if(isAdPrepared) {
                        if (targetPosition <= currentPosition - 200L) { // target time has already passed
                            startAd();
                        } else {
                            adPlaybackHandler.postDelayed(this, targetPosition - currentPosition); // schedule it
                        }
                    }
                    return;
                }

                // A non-immediate signal whose position has already passed is dropped; only late
                // cue-outs are logged as invalid_cue_out.
                if (spliceInsert.spliceImmediateFlag != 1 && currentPosition > targetPosition) {
                    // if this is not immediate, but it is received late (after specified time)
                    Log.e(TAG, "onReceive: invalid pts received");
                    if (spliceInsert.isCueOut()) {
                        analyticsLogger.logError(null, getCurrentPosition(), "invalid_cue_out");
                    }
                } else {
                    if (spliceInsert.isCueOut()) { // cue out
                        // The logged cue-in estimate converts breakDuration from 90 kHz ticks to
                        // ms by dividing by 90.
                        Log.d(AD_TAG, "RECEIVE: Cue-out; immediate=" + (spliceInsert.spliceImmediateFlag == 1) + "; targetPts=" + targetPosition + "; currentPts=" + currentPosition + "; calculateCueInPts=" + (targetPosition + spliceInsert.breakDuration.duration / 90));
                        // we need to call getAds and prepare immediately so player can be set at targetPts
                        getAds(spliceInsert.breakDuration.duration / 90000L, spliceInsert.isImmediate() ? 0 : (targetPosition - currentPosition), getUniqueId());
                        adSurfaceCallback.startAdUponVisible = false;
                        // Set after the fetch is queued; the fetch result and the prepared event
                        // both read this field to find the break.
                        cueOutSignal = this;
                    } else { // cue in
                        Log.d(AD_TAG, "RECEIVE: Cue-in; immediate=" + (spliceInsert.spliceImmediateFlag == 1) + "; targetPts=" + targetPosition + "; currentPts=" + currentPosition);
                        // add grace period to cue-in signal position while an ad is playing
                        if(!isPlayingAd()) {
                            // With no ad playing the cue-in keeps its own position and no grace
                            // period is added.
                            adjustedPosition = targetPosition;
                        }else{
                            if(spliceInsert.isImmediate()){
                                // The immediate flag is cleared so run waits for the adjusted
                                // position instead of stopping at once. Example: grace 2000 ms,
                                // current 50000 gives adjustedPosition 52000 and a 2000 ms delay.
                                spliceInsert.spliceImmediateFlag = 0;
                                adjustedPosition = currentPosition + mAdEndGracePeriodMs;
                            }else {
                                adjustedPosition = targetPosition + mAdEndGracePeriodMs;
                            }
                            Log.d(TAG, "onReceive: added extra " + (mAdEndGracePeriodMs / 1000) + "s grace period to cue-in signal, adjustedPosition=" + adjustedPosition);
                        }
                        // Only the earliest cue-in is kept: a new one at the same or a later
                        // adjusted position is ignored. The this-check lets start re-arm the
                        // current cue-in.
                        if(cueInSignal != null && cueInSignal != this && cueInSignal.adjustedPosition <= adjustedPosition){
                            Log.d(TAG, "onReceive: last cue in signal [" + cueInSignal + "] is earlier than current. Abort!");
                            return;
                        }

                        // invalidate other cue in signal received earlier
                        if(cueInSignal != null){
                            Log.d(TAG, "onReceive: replace last cue in signal [" + cueInSignal.spliceInsert + "] with new signal");
                            // The earlier cue-in's scheduled run is removed before it is replaced.
                            adPlaybackHandler.removeCallbacks(cueInSignal);
                        }
                        cueInSignal = this;
                        // A position already passed gives a delay of 0 so the cue-in runs on the
                        // next loop pass.
                        adPlaybackHandler.postDelayed(this, Math.max(0, adjustedPosition - currentPosition));
                    }
                }
            }
        }

        @Override
        public void run() {
            // Removing queued copies first means this run is the only pending instance until it
            // reposts itself.
            adPlaybackHandler.removeCallbacks(this);
            // A paused main stream leaves the signal unscheduled; start re-arms it through
            // onReceive.
            if(!isPlaying()){
                Log.w(TAG, "run: stream is currently paused.");
                return; // if main content is paused.. do not start ad playback
            }

            // Immediate signals act now, positions within 200 ms of the run position count as
            // reached, future ones are re-posted for the remaining time, and passed ones are given
            // up.
            long currentPosition = getCurrentPosition();
            // pick adjustedPosition if it was altered
            long runPosition = adjustedPosition > 0? adjustedPosition:targetPosition;

            // runPosition is adjustedPosition when a cue-in set it, otherwise targetPosition.
            Log.d(TAG, "run: currentPos=" + currentPosition + "; runPosition=" + runPosition + "; signal=[" + spliceInsert + "]");
            if(spliceInsert.isImmediate() || Math.abs(currentPosition - runPosition) < 200L){
                // A cue-out starts the ad (only if prepared); anything else reaching here is a
                // cue-in and stops it.
                if (spliceInsert.isCueOut()) {
                    startAd();
                } else {
                    stopAd();
                }
            }else if(runPosition > currentPosition){
                // Re-posting for the remaining gap corrects for handler delays; e.g. runPosition
                // 60000 at current 58500 waits 1500 ms.
                adPlaybackHandler.postDelayed(this, runPosition - currentPosition);
            }else{
                Log.e(TAG, "run: give up " + spliceInsert + " since schedule time has been passed. runPosition=" + runPosition + "; currentPos=" + currentPosition);
                Log.d(AD_TAG, "GIVE-UP: targetPts=" + targetPosition + "; currentPts=" + currentPosition);
                // A passed cue-out whose ad never started ends the break and is logged as
                // expired_cue_out; a passed cue-in is only logged.
                if(spliceInsert.isCueOut() && !isPlayingAd()){
                    stopAd();
                    analyticsLogger.logError(this, getCurrentPosition(), "expired_cue_out");
                }
            }
        }
    }

    /**
     * Starts a queued ad only once the secondary surface is both visible and given a real size,
     * since the ad player cannot render before that.
     */
    private class AdSurfaceCallback implements SurfaceHolder.Callback{
        /**
         * Set by startAd when it had to make the surface visible; cleared after starting, by
         * stopAd, or when the surface is destroyed.
         */
        boolean startAdUponVisible = false;

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
        }

        /**
         * Configure secondary wrapper and start playback when surface view becomes visible
         */
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            // The zero-size check skips the change reported before layout gives the surface its
            // size.
            if(playerView.getSecondarySurfaceView().getVisibility() == View.VISIBLE && i1 > 0 && i2 > 0) { // this is where the surface are actually sized
                if (startAdUponVisible) {
                    if(cueOutSignal != null) {
                        Log.d(AD_TAG, "START: targetPts=" + cueOutSignal.targetPosition + "; currentPts=" + getCurrentPosition() + "; calculateCueInPts=" + (cueOutSignal.targetPosition + cueOutSignal.spliceInsert.breakDuration.duration / 90));
                    }
                    // The ad takes the user's mute state while the main stream is muted, matching
                    // the visible-surface path in startAd.
                    adWrapper.setMute(muted);
                    adWrapper.start();
                    wrapper.setMute(true);
                    startAdUponVisible = false;
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // A destroyed surface cannot show the ad, so a start still pending is dropped.
            startAdUponVisible = false;
        }
    }
}
