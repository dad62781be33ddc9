/*
 * Runs queued stream downloads for offline playback as JobScheduler jobs, one job per download id,
 * where each download is an ordered list of stream URLs fetched one item at a time through
 * Bitmovin's OfflineContentManager. onStartCommand stores each download's DRM and bitrate settings
 * from the start intent and schedules a job. onStartJob then runs startDownload on a worker
 * thread, which checks the network, fetches options for every item with getGateway and starts the
 * current item with prepare. Each onCompleted advances currentItems and calls startNextDownload
 * until the list ends, when the download's state is cleared and its job cancelled. URL lists and
 * settings are serialized to a private file so recoverDownloads can reschedule them after a
 * restart, and every status change goes as a Bundle to a static handleDownloadInfo found by
 * reflection.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bitmovin.player.api.deficiency.ErrorEvent;
import com.bitmovin.player.api.deficiency.exception.DrmSessionException;
import com.bitmovin.player.api.deficiency.exception.NoConnectionException;
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.offline.DrmLicenseInformation;
import com.bitmovin.player.api.offline.OfflineConfig;
import com.bitmovin.player.api.offline.OfflineContentManager;
import com.bitmovin.player.api.offline.OfflineContentManagerListener;
import com.bitmovin.player.api.offline.OfflineTweaksConfig;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.source.SourceType;
import com.bitmovin.player.offline.service.BitmovinDownloadService;
import com.google.gson.Gson;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.utilities.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * An item key is the download id with the item's index appended, so id "ab" and index 2 give
 * "ab2". The maps below are keyed either by download id or by item key, and mixing the two finds
 * nothing.
 */
public class NMAFStreamDownloaderJobServiceBMV extends JobService {

    private static final String LOGTAG = NMAFStreamDownloaderJobServiceBMV.class.getSimpleName();
    private boolean isStopping = false;
    private static final int concurrentDownloadCount = 1;
    /**
     * Fetched options per item key, filled by getAllGateways for items not yet downloaded and read
     * by startNextDownload.
     */
    private HashMap<String, OfflineContentOptions> streamingOptions = new HashMap<>();
    /**
     * One manager per item key, put by getGateway once its options arrive and released on
     * completion, pause, removal or stop.
     */
    private HashMap<String, OfflineContentManager> streamingManagers = new HashMap<>();

    /**
     * Ids for which getAllGateways has run, which blocks a second start of the same id until the
     * download is paused or removed.
     */
    private HashSet<String> downloadingItems = new HashSet<>();

    /**
     * URL list per download id for downloads this process is running, the in-memory side of the
     * list kept in the file.
     */
    private HashMap<String, String[]> urls = new HashMap<>();
    /**
     * Per-download settings from the start intent. These three maps stay null until
     * onStartCommand, recoverDownloads or startDownload create them, and they are saved to the
     * file next to the URL lists.
     */
    private HashMap<String, Boolean> vmxs = null;
    private HashMap<String, Integer> drmTypes = null;
    /**
     * Each value is a license URL, optionally followed by "|" and a value that getGateway passes
     * to the prepare-message callback.
     */
    private HashMap<String, String> drmUrls = null;
    /**
     * Index of the item being downloaded per download id, set to 0 by startDownload, moved past
     * finished items by getAllGateways and raised by one in each onCompleted.
     */
    private HashMap<String, Integer> currentItems = new HashMap<>();
    /**
     * Bitrate cap per download id; 0 is stored when the start intent has no "maxBitrate" extra.
     */
    private HashMap<String, Integer> maxBitrates = new HashMap<>();
    /**
     * Item keys whose license check has run on their first progress event; onCompleted clears the
     * key.
     */
    private ArrayList<String> keysFetched = new ArrayList<>();
    /**
     * Item keys whose listener callbacks are acted on. prepare adds a key just before process, and
     * getGateway and onCompleted remove it, so callbacks arriving outside that window are ignored.
     */
    private HashSet<String> workingDownloads = new HashSet<>();
    /**
     * Number of managers whose release threw IllegalStateException during a stop request. Each
     * later prepare call consumes one, and the last one stops the service.
     */
    private int delayStopCount = 0;
    private final Object stopLock = new Object();
    /**
     * JobParameters per download id, kept by onStartJob so that endJob can report the job
     * finished.
     */
    private HashMap<String, JobParameters> jobsParams = new HashMap<>();

    /**
     * onStartJob runs on the main thread, so the download runs on a new thread. Returning true
     * tells JobScheduler that the work continues after this method returns, until endJob or the
     * cancel in finishJob ends it.
     */
    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        // SQP_RESUME is reported every time a job starts, including its first run.
        sendResumeDownload(jobParameters.getExtras().getString("id"));
        if (jobsParams == null) {
            jobsParams = new HashMap<>();
        }
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobInfoList = jobScheduler.getAllPendingJobs();
        for (JobInfo j : jobInfoList) {
            Log.d(LOGTAG, "abcd Job id: " + j.getId() + " contentId: " + j.getExtras().getString("id"));
        }
        Log.d(LOGTAG, "abcd Now Start job " + jobParameters.getExtras().getString("id"));
        // A later start of the same download id replaces the kept parameters.
        jobsParams.put(jobParameters.getExtras().getString("id"), jobParameters);
        // The job extras must carry a downloadList array; requireNonNull throws otherwise.
        final List<String> downloadList = Arrays.asList(Objects.requireNonNull(jobParameters.getExtras().getStringArray("downloadList")));
        new Thread(new Runnable() {
            @Override
            public void run() {
                NMAFStreamDownloaderJobServiceBMV.this.startDownload(jobParameters.getExtras().getString("id"), downloadList);
            }
        }).start();
        return true;
    }

    /**
     * The Intent only gathers the action and the id; its extras are copied into the bundle and it
     * is never sent.
     */
    private void sendResumeDownload(String id) {
        Intent intent = new Intent("SQP_RESUME");
        intent.setClass(this, NMAFStreamDownloaderBroascastReceiver.class);
        intent.putExtra("id", id);
        Bundle bundle = new Bundle();
        bundle.putString("action", intent.getAction());
        bundle.putAll(intent.getExtras());
        handleDownloadInfo(bundle);
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        // onStopJob is called both when the system stops a running job, for example because its
        // network constraint no longer holds, and when the job is cancelled.
        Log.d(LOGTAG, "onStopJob: " + jobParameters.getJobId());
        JobScheduler tm = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        StringBuilder jobList = new StringBuilder();
        boolean stillPending = false;
        // getAllPendingJobs still lists a job the system merely stopped, but no longer lists one
        // that was cancelled.
        for (JobInfo jobInfo : tm.getAllPendingJobs()) {
            jobList.append(jobInfo.getId()).append(", ");
            if (jobInfo.getId() == jobParameters.getJobId()) {
                Log.d(LOGTAG, "Reschedule/pause " + jobParameters.getExtras().getString("id"));
                stillPending = true;
            }
        }
        // A job that is no longer pending was cancelled, so its downloads are removed instead of paused
        final boolean remove = !stillPending;
        Log.d(LOGTAG, "Job List: " + jobList.toString());
        // The suspend, release and file work runs on a new thread, not on the main thread that
        // calls onStopJob.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (remove) {
                    removeDownloads(jobParameters.getExtras().getString("id"));
                } else {
                    stopDownloads(jobParameters.getExtras().getString("id"));
                }
            }
        };
        new Thread(r).start();
        // Returning true asks JobScheduler to reschedule the job; a cancelled job is not listed
        // any more.
        return true;
    }

    /**
     * Pauses only the item at currentItems, so the download needs an entry there, which
     * startDownload puts when it is given a list. Clearing downloadingItems lets the next
     * onStartJob start the download again.
     */
    private void stopDownloads(String id) {
        synchronized (this) {
            String bitmovinId = id + currentItems.get(id).intValue();
            if (streamingManagers.containsKey(bitmovinId)) {
                try {
                    // Suspend errors are only logged, so the manager is still removed and released
                    // below.
                    streamingManagers.get(bitmovinId).suspend();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            OfflineContentManager ocm = streamingManagers.remove(bitmovinId);
            Log.i(LOGTAG, "stopDownloads: ocm=" + ocm);
            if (ocm != null)  {
                Log.i(LOGTAG, "stopDownloads: ocm release");
                ocm.release();
            }
            streamingOptions.remove(id);
            downloadingItems.remove(id);
            Intent intent = new Intent("SQP_PAUSE");
            intent.setClass(this, NMAFStreamDownloaderBroascastReceiver.class);
            intent.putExtra("id", id);
            Bundle bundle = new Bundle();
            bundle.putString("action", intent.getAction());
            bundle.putAll(intent.getExtras());
            handleDownloadInfo(bundle);
        }
    }

    /**
     * Builds a job whose extras carry the id and the URL list and whose network constraint follows
     * the AllowCellular preference, saves the list to the file, then schedules the job.
     */
    public void scheduleJob(String id, List<String> downloadList) {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return;
        }
        // The job id comes from the download id's hashCode, so the same download id always maps to
        // the same job, and scheduling it again replaces the scheduled one.
        int jobId = id.hashCode();
        Log.d(LOGTAG, "Scheduling job id:" + jobId);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(this, NMAFStreamDownloaderJobServiceBMV.class));
        SharedPreferences prefs = getSharedPreferences("NMAFStreamDownloaderBMV", MODE_PRIVATE);
        // Cellular use is off unless the preference is set, so by default the job waits for an
        // unmetered network.
        boolean cellAllowed = prefs.getBoolean("AllowCellular", false);
        if (!cellAllowed) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("id", id);
        bundle.putStringArray("downloadList", downloadList == null ? null : downloadList.toArray(new String[0]));
        builder.setExtras(bundle);
        JobInfo info = builder.build();
        // The list is saved before scheduling, so recoverDownloads finds it even if the job never
        // runs in this process.
        addOrRemoveUrls(id, downloadList == null ? null : downloadList.toArray(new String[0]), true);
        jobScheduler.schedule(info);
    }

    public void cancelAllJobs() {
        JobScheduler tm = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (tm != null) {
            // cancelAll removes every job this app scheduled, not only the download jobs.
            tm.cancelAll();
        }
        stopSelf();
    }

    /**
     * Cancels every scheduled job whose "id" extra equals id, and skips jobs without that extra.
     * When such a job is running, JobScheduler then calls onStopJob, which finds it no longer
     * pending and removes the download.
     */
    public void finishJob(String id) {
        Log.d(LOGTAG, "abcd Finish id " + id);
        JobScheduler tm = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (tm != null) {
            tm.getAllPendingJobs().stream().forEach(jobInfo -> {
                if (jobInfo.getExtras().getString("id") != null) {
                   if (jobInfo.getExtras().getString("id").equals(id)){
                       Log.d(LOGTAG, "abcd cancel id " + id);
                       tm.cancel(jobInfo.getId());
                   }
                }
            });
        }
    }

    /**
     * Tells JobScheduler that the running job of this download id has ended, with the
     * JobParameters that onStartJob kept for it.
     */
    private void endJob(String id, boolean needsReschedule) {
        JobParameters params = jobsParams.remove(id);
        if (params != null) {
            jobFinished(params, needsReschedule);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LOGTAG, "onStartCommand: intent=" + intent);
        // A null intent is how the system restarts a START_STICKY service, so saved downloads are
        // rescheduled, and with nothing to recover all jobs are cancelled and the service stops.
        if (intent == null) {
            int recoverCount = recoverDownloads();
            if (recoverCount == 0) {
                cancelAllJobs();
            }
        } else if ("stop".equals(intent.getStringExtra("action"))) {
            // A stop request releases every manager. Managers whose release throws are counted in
            // delayStopCount and later consumed by prepare instead of being started.
            synchronized (stopLock) {
                    Set<String> keySet = streamingManagers.keySet();
                    ArrayList<String> keys = new ArrayList<>(keySet);
                    Log.d(LOGTAG, "Keys: " + keys);
                    // When the deferred count already covers every remaining manager, nothing is
                    // released again.
                    if (delayStopCount < streamingManagers.size()) {
                        for (String key : keys) {
                            Log.d(LOGTAG, "To remove: " + key);
                            try {
                                OfflineContentManager ocm = streamingManagers.remove(key);
                                if (ocm != null) {
                                    Log.i(LOGTAG, "onStartCommand(stop): ocm release");
                                    ocm.release();
                                }
                                streamingOptions.remove(key);
                            } catch (IllegalStateException e) {
                                delayStopCount++;
                                Log.d(LOGTAG, "Delay stop: " + delayStopCount);
                                // The loop stops once the deferred count reaches the number of
                                // managers still in the map.
                                if (delayStopCount >= streamingManagers.size()) {
                                    break;
                                }
                            }
                        }
                    }
                    keys.clear();
            }
            // The service stops at once only when no stop was deferred; otherwise the prepare call
            // that consumes the last one clears urls and stops it.
            if (delayStopCount == 0) {
                if (urls != null) {
                    urls.clear();
                }
                Log.d(LOGTAG, "Stop service");
                stopSelf();
            }
        } else if (intent.hasExtra("rid")) {
            Log.d(LOGTAG, "id removeDownload: " + intent.getStringExtra("rid"));
            finishJob(intent.getStringExtra("rid"));
        } else if ("restart".equals(intent.getStringExtra("action"))) {
            Log.d(LOGTAG, "reschedule download");
            // Each download still in urls gets its job scheduled again with the same id and list.
            for (String key : urls.keySet()) {
                scheduleJob(key, Arrays.asList(urls.get(key)));
            }
        } else {
            List<String> list = intent.getStringArrayListExtra("url");
            final String id = intent.getStringExtra("id");
            // recoverDownloads reloads the settings maps from the file, so it runs before this
            // start's values are put and does not overwrite them.
            int recoverCount = recoverDownloads();
            Log.d(LOGTAG, "recoverCount: " + recoverCount);
            if (list != null && list.size() > 0 && !TextUtils.isEmpty(id)) {
                Log.d(LOGTAG, "download list not null");
                if (vmxs == null) {
                    vmxs = new HashMap<>();
                }
                if (drmTypes == null) {
                    drmTypes = new HashMap<>();
                }
                if (drmUrls == null) {
                    drmUrls = new HashMap<>();
                }
                if (maxBitrates == null) {
                    maxBitrates = new HashMap<>();
                }
                // Missing extras give vmx false, DRM type 0, a null license URL and bitrate cap 0.
                boolean vmx = intent.getBooleanExtra("vmx", false);
                int type = intent.getIntExtra("drmType", 0);
                String url = intent.getStringExtra("drmUrl");
                int maxBitrate = intent.getIntExtra("maxBitrate", 0);
                vmxs.put(id, vmx);
                drmTypes.put(id, type);
                drmUrls.put(id, url);
                maxBitrates.put(id, maxBitrate);
                scheduleJob(id, list);
            } else
            if (recoverCount == 0 && urls.keySet().size() <= 0) {
                Log.d(LOGTAG, "recover count == 0");
                cancelAllJobs();
            }
        }
        // START_STICKY makes the system recreate the service after it is killed, with the null
        // intent handled at the top.
        return START_STICKY;
    }

    /**
     * ".mpd" anywhere in the URL picks DASH, otherwise the source is treated as HLS.
     */
    private boolean isDashStream(String url) {
        return url.contains(".mpd");
    }

    /**
     * Creates the manager for one item, fetches its options on a separate thread while this thread
     * waits, applies the bitrate cap and registers the manager under the item key. The caller is
     * blocked until the options arrive.
     */
    private OfflineContentOptions getGateway(String url, int maxBitrate, String id, String bitmovinId) {
        Log.e("getGateway", url + ", downloadId=" + id + " bitmovinId=" + bitmovinId);
        SourceConfig sourceConfig = new SourceConfig(url, isDashStream(url) ? SourceType.Dash : SourceType.Hls);
        // The key leaves workingDownloads, so this manager's callbacks are ignored until prepare
        // marks it working.
        workingDownloads.remove(bitmovinId);
        String licenseUrl = drmUrls.get(id);
        if (!TextUtils.isEmpty(licenseUrl)) {
            try {
                // The "|" is escaped because split takes a regular expression; the first part is
                // the license URL.
                String[] list = licenseUrl.split("\\|");
                String url1 = list[0];
                // A license URL ending in /proxyWV is sent to /wrapperWV instead, with the rest of
                // the URL unchanged.
                if (url1.endsWith("/proxyWV")) {
                    url1 = url1.replace("/proxyWV", "/wrapperWV");
                    list[0] = url1;
                }
                WidevineConfig widevineConfig = new WidevineConfig(url1);
                widevineConfig.setLicenseRenewable(false);
                // The message and license callbacks are set only when a non-empty second part
                // follows the "|".
                if (list.length > 1 && !TextUtils.isEmpty(list[1])) {
                    widevineConfig.setPrepareMessageCallback(new WidevinePrepareMessageCallback(list[1]));
                    widevineConfig.setPrepareLicenseCallback(new WidevinePrepareLicenseCallback());
                }
                sourceConfig.setDrmConfig(widevineConfig);
            } catch (Exception e) {
                Log.e(LOGTAG, "wv failed", e);
            }
        }
        String outputDirectory = NMAFStreamDownloaderBMV.getDownloadBasePath(this).getAbsolutePath();

        // Monitor released by onOptionsAvailable once the options have been fetched
        final Object[] object = {new Object()};
        final OfflineContentOptions[] result = {null};
        OfflineContentManager tmpOfflineContentManager = OfflineContentManager.getOfflineContentManager(
                sourceConfig,
                outputDirectory,
                bitmovinId,
                new OfflineContentManagerListener() {

                    @Override
                    public void onCompleted(@NonNull SourceConfig sourceConfig, @NonNull OfflineContentOptions offlineContentOptions) {
                        // Only the item that prepare started is advanced, so a completion outside
                        // the working window cannot move currentItems.
                        if (!workingDownloads.contains(bitmovinId)) {
                            Log.w(LOGTAG, "Ignoring onCompleted on " + url + " due to no oco");
                            return;
                        }
                        workingDownloads.remove(bitmovinId);
                        Log.i(this.getClass().getSimpleName(), "onInfo(" + id + "): DOWNLOADER_INFO_DOWNLOAD_COMPLETED");
                        Log.i("onCompleted", "url: " + url);
                        // currentItems goes up by one per finished item, for example 1 to 2, and a
                        // missing entry becomes 1.
                        currentItems.put(id, currentItems.get(id) != null ? currentItems.get(id) + 1 : 1);
                        streamingOptions.remove(bitmovinId);
                        OfflineContentManager ocm = streamingManagers.remove(bitmovinId);
                        Log.i(LOGTAG, "onCompleted: ocm=" + ocm);
                        if (ocm != null) {
                            Log.i(LOGTAG, "onCompleted: ocm release");
                            ocm.release();
                        }
                        Log.i(this.getClass().getSimpleName(), "streamingGateways key: " + streamingOptions.keySet());
                        keysFetched.remove(bitmovinId);
                        // startNextDownload either prepares the next item or, past the last one,
                        // reports completion.
                        NMAFStreamDownloaderJobServiceBMV.this.startNextDownload(id);
                    }

                    @Override
                    public void onError(@NonNull SourceConfig sourceConfig, @NonNull ErrorEvent errorEvent) {
                        if (!workingDownloads.contains(bitmovinId)) {
                            Log.w(LOGTAG, "Ignoring onError on " + url + " due to no oco");
                            return;
                        }
                        Log.i(LOGTAG, "onError");
                        if (id != null) {
                            Log.i(LOGTAG, "onError(" + id + "): " + errorEvent.getCode().getValue() + " " + errorEvent.getMessage());
                            // DRM errors with code 3001 whose message names the license policy or
                            // an unknown DRM error are only logged. Every other error removes the
                            // whole download, reports SQP_FAIL with the code and message and ends
                            // the job.
                            if (errorEvent.getCode().getValue() == 3001 && errorEvent.getMessage().contains("ERROR_DRM_LICENSE_POLICY")) {
                                Log.e(LOGTAG, "ERROR_DRM_LICENSE_POLICY");
                            } else if (errorEvent.getCode().getValue() == 3001 && errorEvent.getMessage().contains("ERROR_DRM_UNKNOWN")) {
                                Log.e(LOGTAG, "ERROR_DRM_UNKNOWN");
                            } else {
                                NMAFStreamDownloaderJobServiceBMV.this.removeDownloads(id);
                                Intent intent = new Intent("SQP_FAIL");
                                intent.setClass(NMAFStreamDownloaderJobServiceBMV.this, NMAFStreamDownloaderBroascastReceiver.class);
                                intent.putExtra("id", id);
                                intent.putExtra("what", errorEvent.getCode().getValue());
                                intent.putExtra("extra", errorEvent.getMessage());
                                Bundle bundle = new Bundle();
                                bundle.putString("action", intent.getAction());
                                bundle.putAll(intent.getExtras());
                                handleDownloadInfo(bundle);
                                NMAFStreamDownloaderJobServiceBMV.this.endJob(id, false);
                            }
                        }
                        // The service stops once no download remains in urls, whichever branch ran
                        // above.
                        if (urls.size() <= 0) {
                            NMAFStreamDownloaderJobServiceBMV.this.stopSelf();
                        }
                    }

                    @Override
                    public void onProgress(@NonNull SourceConfig sourceConfig, float progress) {
                        if (!workingDownloads.contains(bitmovinId)) {
                            Log.w(LOGTAG, "Ignoring onProgress on " + url + " due to no oco");
                            return;
                        }
                        Log.i(LOGTAG, "progress: " + progress + "url: " + url + " downloadId=" + id + " currentItems=" + currentItems);
                        // Progress reports carry the item index, so listeners can tell which item
                        // of the download the fraction belongs to.
                        if (currentItems.get(id) != null) {
                            Intent intent = new Intent("SQP_PROGRESS");
                            intent.putExtra("id", id);
                            intent.putExtra("index", currentItems.get(id).intValue());
                            intent.putExtra("progress", progress);
                            Bundle bundle = new Bundle();
                            bundle.putString("action", intent.getAction());
                            bundle.putAll(intent.getExtras());
                            handleDownloadInfo(bundle);
                        }
                        // The license check runs once per item, on its first progress event.
                        if (!keysFetched.contains(bitmovinId)) {
                            Log.i(LOGTAG, "Manual request offline keys update, id=" + bitmovinId + ", keyset=" + streamingManagers.keySet());
                            keysFetched.add(bitmovinId);
                            OfflineContentManager ocm = streamingManagers.get(bitmovinId);
                            if (ocm != null) {
                                try {
                                    DrmLicenseInformation drmLicenseInfo = ocm.getRemainingOfflineLicenseDuration();
                                    Log.i(LOGTAG, "Existing drm info available " + drmLicenseInfo);
                                    // A license duration of 0 is treated like a missing license,
                                    // so the IOException branch requests a new one.
                                    if (drmLicenseInfo.getLicenseDuration() == 0) {
                                        throw new IOException("Invalid license");
                                    }
                                } catch (DrmSessionException e) {
                                    Log.e(LOGTAG, "Unable to get DRM license info", e);
                                } catch (IOException e) {
                                    try {
                                        Log.i(LOGTAG, "Trigger license download");
                                        // A NoConnectionException from the license download is
                                        // only logged; the stream download goes on.
                                        ocm.downloadLicense();
                                    } catch (NoConnectionException ioE) {
                                        Log.w(LOGTAG, "DRM Key download fail", e);
                                    }
                                } catch (UnsupportedDrmException e) {

                                }
                            } else {
                                Log.e(LOGTAG, "Unable to get offlineContentManager for DRM license download!");
                            }
                        }
                    }

                    @Override
                    public void onOptionsAvailable(@NonNull SourceConfig sourceConfig, @NonNull OfflineContentOptions offlineContentOptions) {
                        Log.i(LOGTAG, "onOptionsAvailable url=" + url);
                        // Only the first call delivers the options; clearing object[0] makes later
                        // calls do nothing.
                        if (object[0] != null) {
                            synchronized (object[0]) {
                                result[0] = offlineContentOptions;
                                object[0].notify();
                                object[0] = null;
                            }
                        }
                    }

                    @Override
                    public void onDrmLicenseUpdated(@NonNull SourceConfig sourceConfig) {
                        Log.i(LOGTAG, "onDrmLicenseUpdated");
                    }

                    @Override
                    public void onSuspended(@NonNull SourceConfig sourceConfig) {
                        Log.i(LOGTAG, "onSuspended");
                    }

                    @Override
                    public void onResumed(@NonNull SourceConfig sourceConfig) {
                        Log.i(LOGTAG, "onResumed");
                    }

                }, Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()));


        // The monitor is copied before the thread starts, because onOptionsAvailable sets
        // object[0] to null and the wait needs the original object.
        final Object lock = object[0];
        Thread getOptionsThread = new Thread(() -> {
            tmpOfflineContentManager.getOptions();
        });
        getOptionsThread.start();
        // Blocks this thread until onOptionsAvailable stores the options in result[0] and clears
        // object[0] under the lock. getOptions runs on its own thread, so the answer may come
        // before this thread waits.
        synchronized (lock) {
            try {
                Log.i(LOGTAG, "Lock wait, streamingManager=" + streamingManagers);
                // The loop also covers a notify that came before the wait and any spurious wakeup,
                // because object[0] is cleared under the same monitor.
                while (object[0] != null) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.i(LOGTAG, "Lock ok");
        // The cap is applied here and again in prepare; this call's result is not checked.
        NMAFStreamDownloaderBMV.selectAlternatives(result[0], maxBitrate);
        // The manager is registered only after its options arrive, so prepare and onProgress find
        // it under the item key.
        streamingManagers.put(bitmovinId, tmpOfflineContentManager);
        return result[0];
    }

    /**
     * Runs on the thread started by onStartJob and holds the service monitor throughout, including
     * the blocking option fetches in getAllGateways.
     */
    private void startDownload(String downloadId, List<String> downloadList) {
        synchronized (this) {
            if (streamingOptions == null) {
                streamingOptions = new HashMap<>();
            }
            if (streamingManagers == null) {
                streamingManagers = new HashMap<>();
            }
            if (downloadingItems == null) {
                downloadingItems = new HashSet<>();
            }
            if (currentItems == null) {
                currentItems = new HashMap<>();
            }
            if (vmxs == null) {
                vmxs = new HashMap<>();
            }
            if (drmTypes == null) {
                drmTypes = new HashMap<>();
            }
            if (drmUrls == null) {
                drmUrls = new HashMap<>();
            }
            if (maxBitrates == null) {
                maxBitrates = new HashMap<>();
            }
            // A download already started and not yet paused or removed is not started twice.
            if (downloadingItems.contains(downloadId)) {
                Log.e(LOGTAG, "startDownload: streamingGateway already exists!");
                return;
            }
            if (downloadList != null) {
                // A given list restarts the index at 0, for example for list [u0, u1, u2];
                // getAllGateways then moves past items already on disk.
                urls.put(downloadId, downloadList.toArray(new String[downloadList.size()]));
                currentItems.put(downloadId, 0);
                addOrRemoveUrls(downloadId, downloadList.toArray(new String[0]), true);
            }
            SharedPreferences prefs = getSharedPreferences("NMAFStreamDownloaderBMV", MODE_PRIVATE);
            NetworkInfo currentNetworkInfo = ((ConnectivityManager) Objects.requireNonNull(getSystemService(CONNECTIVITY_SERVICE))).getActiveNetworkInfo();
            boolean cellAllowed = prefs.getBoolean("AllowCellular", false);
            Log.i(LOGTAG, "CONNECTIVITY_ACTION: currentNetworkInfo=" + currentNetworkInfo);
            Log.i(LOGTAG, "Allow Cellular" + cellAllowed);
            // These network checks repeat the job constraint at run time. On failure the id leaves
            // urls but stays in the persisted file, so recoverDownloads can schedule it again, and
            // the job ends asking JobScheduler to run it again.
            if (currentNetworkInfo == null) {
                Log.i(LOGTAG, "startDownload(): No network available");
                urls.remove(downloadId);
                endJob(downloadId, true);
                return;
            } else if (!currentNetworkInfo.isConnected() || currentNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
                Log.i(LOGTAG, "startDownload(): Bad network state");
                urls.remove(downloadId);
                endJob(downloadId, true);
                return;
            } else if ((currentNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE || currentNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN) && !cellAllowed) {
                Log.i(LOGTAG, "startDownload(): Mobile online but disabled");
                urls.remove(downloadId);
                endJob(downloadId, true);
                return;
            }
            Log.i(LOGTAG, "startDownload(" + downloadId + "): Ready to continue");

            // The offline config is set before any manager is created in getAllGateways.
            OfflineTweaksConfig offlineTweaksConfig = new OfflineTweaksConfig(false);
            OfflineContentManager.setOfflineConfig(this, new OfflineConfig(1,3, BitmovinDownloadService.DEFAULT_DEVICE_STATE_REQUIREMENTS,offlineTweaksConfig));
            // SQP_START is reported only when getAllGateways prepared an item.
            if (getAllGateways(downloadId)) {
                Intent intent = new Intent("SQP_START");
                intent.setClass(this, NMAFStreamDownloaderBroascastReceiver.class);
                intent.putExtra("id", downloadId);
                Bundle bundle = new Bundle();
                bundle.putString("action", intent.getAction());
                bundle.putAll(intent.getExtras());
                handleDownloadInfo(bundle);
            }
        }
    }

    /**
     * Keeps the file layout that recoverDownloads reads: the URL-list map followed by the vmx, DRM
     * type, license URL and bitrate maps in that order.
     */
    private synchronized void addOrRemoveUrls(String key, String[] urlsToDownload, boolean add) {
        Log.d(LOGTAG, "addOrRemoveUrls " + add);
        HashMap<String, String[]> old = null;
        ObjectInputStream restored = null;
        try {
            // Only the first object, the URL-list map, is read back; the four settings maps are
            // written from memory below.
            restored = new ObjectInputStream(getApplicationContext().openFileInput(this.getClass().getSimpleName()));
            old = new HashMap<>((Map<String, String[]>) restored.readObject());
        } catch (StreamCorruptedException | ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ignored) {
        } finally {
            if (restored != null) {
                try {
                    restored.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        // A missing or unreadable file starts from an empty map.
        if (old == null) {
            old = new HashMap<>();
        }

        if (add) {
            old.put(key, urlsToDownload);
        } else {
            old.remove(key);
        }
        Log.d(LOGTAG, this.getClass().getSimpleName() + " Save URL " + new Gson().toJson(old));
        ObjectOutputStream oos = null;
        try {
            // The whole file is rewritten each time, so the write order must match the read order
            // in recoverDownloads.
            oos = new ObjectOutputStream(getApplicationContext().openFileOutput(this.getClass().getSimpleName(), Context.MODE_PRIVATE));
            oos.writeObject(old);
            oos.writeObject(vmxs);
            oos.writeObject(drmTypes);
            oos.writeObject(drmUrls);
            oos.writeObject(maxBitrates);
        } catch (FileNotFoundException e) {
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException ignored) {
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized void saveUrls() {
        if (urls == null) {
            Log.e(LOGTAG, "saveUrls: urls == null!");
            return;
        }
        Log.d(LOGTAG, this.getClass().getSimpleName() + " Save URL " + new Gson().toJson(urls));
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(getApplicationContext().openFileOutput(this.getClass().getSimpleName(), Context.MODE_PRIVATE));
            oos.writeObject(urls);
            oos.writeObject(vmxs);
            oos.writeObject(drmTypes);
            oos.writeObject(drmUrls);
        } catch (FileNotFoundException e) {
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException ignored) {
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reloads the file, replaces the in-memory settings maps with the saved ones, and schedules a
     * job for each saved download not already in urls. Returns how many were scheduled.
     */
    private int recoverDownloads() {
        Log.d(LOGTAG, this.getClass().getSimpleName() + "Recover url");
        HashMap<String, String[]> recoverUrls = null;
        ObjectInputStream restored = null;
        try {
            restored = new ObjectInputStream(getApplicationContext().openFileInput(this.getClass().getSimpleName()));
            recoverUrls = new HashMap<>((Map<String, String[]>) restored.readObject());
            // These assignments replace the current maps, so any settings put before this call are
            // lost.
            vmxs = new HashMap<>((Map<String, Boolean>) restored.readObject());
            drmTypes = new HashMap<>((Map<String, Integer>) restored.readObject());
            drmUrls = new HashMap<>((Map<String, String>) restored.readObject());
            maxBitrates = new HashMap<>((Map<String, Integer>) restored.readObject());
        } catch (StreamCorruptedException | ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ignored) {
        } catch (NullPointerException ignored) {
            vmxs = new HashMap<>();
            drmTypes = new HashMap<>();
            drmUrls = new HashMap<>();
            maxBitrates = new HashMap<>();
        } finally {
            if (restored != null) {
                try {
                    restored.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        if (recoverUrls == null) {
            recoverUrls = new HashMap<>();
        } else {
            Log.i(LOGTAG, "recoverUrls=" + new Gson().toJson(recoverUrls));
        }
        if (urls == null) {
            urls = new HashMap<>();
        }
        int recoverCount = 0;
        // Downloads already in urls are running in this process and are skipped; for example,
        // saved ids a and b with only a running give a count of 1.
        for (String recoverUrl : recoverUrls.keySet()) {
            if (!urls.containsKey(recoverUrl)) {
                scheduleJob(recoverUrl, Arrays.asList(recoverUrls.get(recoverUrl)));
                recoverCount++;
            } else {
                Log.d(LOGTAG, "urls contains " + recoverUrl);
            }

        }
        return recoverCount;
    }

    /**
     * Fetches options for every item from the current index onward before starting any of them.
     * Items that already have a downloaded video option move currentItems past them. The id is
     * marked in downloadingItems first, so a second call before a pause or removal returns false,
     * including when no URLs are found.
     */
    private boolean getAllGateways(String id) {
        Log.i(LOGTAG, "getAllGateways");
        if (downloadingItems.contains(id)) {
            Log.e(LOGTAG, "getAllGateways: streamingGateway already exists!");
            return false;
        }
        downloadingItems.add(id);

        // Fetching starts at the current index, so items before it are not fetched again.
        int index = 0;
        synchronized (streamingManagers) {
            if (currentItems.containsKey(id)) {
                index = currentItems.get(id);
            }
            String[] idUrls = urls.get(id);
            if (idUrls == null) {
                return false;
            }
            for (int i = index; i < idUrls.length; i++) {

                int bitrate = 0;
                Integer maxBitrateI = maxBitrates.get(id);
                if (maxBitrateI != null) {
                    bitrate = maxBitrateI;
                }
                // Item keys for download "ab" are "ab0", "ab1" and so on, matching the keys used
                // by startNextDownload and removeDownloads.
                String bitmovinId = id + i;
                // getGateway blocks per item, so options are fetched one item after another.
                OfflineContentOptions offlineContentOptions = getGateway(urls.get(id)[i], bitrate, id, bitmovinId);
                boolean alreadyExists = false;
                for (VideoOfflineOptionEntry entry : offlineContentOptions.getVideoOptions()) {
                    if (entry.getState() == OfflineOptionEntryState.Downloaded) {
                        alreadyExists = true;
                        break;
                    }
                }
                // An item with a downloaded video option moves the index past it. For example,
                // with three items of which the first two are on disk, the index ends at 2 and
                // startNextDownload prepares "ab2".
                if (alreadyExists) {
                    currentItems.put(id, i + 1);
                } else {
                    streamingOptions.put(id + i, offlineContentOptions);
                }
            }
            return startNextDownload(id);
        }
    }

    /**
     * Prepares the item at currentItems and returns true, or, past the last item, clears the
     * download's state, deletes its saved entry, reports SQP_COMPLETED, cancels its job and
     * returns false.
     */
    private boolean startNextDownload(String id) {
        boolean result = false;
        Log.i(LOGTAG, "startNextDownload()");
        synchronized (streamingManagers) {
            int index = 0;
            if (currentItems.containsKey(id)) {
                index = currentItems.get(id);
            }
            String[] idUrls = urls.get(id);
            if (idUrls == null) {
                return false;
            }
            // Only one item per download is prepared at a time; later items wait for the next
            // onCompleted.
            if (index < idUrls.length) {
                int i = index;
                Log.i(LOGTAG, "Beforeprepare bitmovinId=" + id + i + " streamingOptions key=" + streamingOptions.keySet());
                prepare(id + i, streamingOptions.get(id + i), id);
                result = true;
            }
            // For example, a list of three items completes when the third onCompleted raises the
            // index to 3.
            if (index >= idUrls.length) {
                Log.i(LOGTAG, "startNextDownload(" + id + "): All streams already downloaded");
                Log.d(LOGTAG, "abcd Completed");
                urls.remove(id);
                vmxs.remove(id);
                drmTypes.remove(id);
                drmUrls.remove(id);
                maxBitrates.remove(id);
                // Removing the saved entry keeps recoverDownloads from scheduling a finished
                // download again.
                addOrRemoveUrls(id, null, false);
                Intent intent = new Intent("SQP_COMPLETED");
                intent.setClass(this, NMAFStreamDownloaderBroascastReceiver.class);
                intent.putExtra("id", id);
                Bundle bundle = new Bundle();
                bundle.putString("action", intent.getAction());
                bundle.putAll(intent.getExtras());
                handleDownloadInfo(bundle);
                // The job is cancelled rather than finished, so onStopJob runs and takes its
                // removal path.
                finishJob(id);
            }
            // The service stops once no download in this process has a URL list left.
            if (urls.size() <= 0) {
                stopSelf();
            }
            return result;
        }
    }

    /**
     * Clears every trace of a download: its settings, index, start marker and saved entry, then
     * suspends and releases the manager and drops the options for each of its items. The service
     * stops when no job is left.
     */
    public void removeDownloads(String downloadId) {
        synchronized (this) {
            if (urls == null) {
                urls = new HashMap<>();
            }
            if (vmxs == null) {
                vmxs = new HashMap<>();
            }
            if (currentItems == null) {
                currentItems = new HashMap<>();
            }
            if (drmTypes == null) {
                drmTypes = new HashMap<>();
            }
            if (drmUrls == null) {
                drmUrls = new HashMap<>();
            }
            if (maxBitrates == null) {
                maxBitrates = new HashMap<>();
            }
            if (downloadingItems == null) {
                downloadingItems = new HashSet<>();
            }
            vmxs.remove(downloadId);
            drmTypes.remove(downloadId);
            drmUrls.remove(downloadId);
            maxBitrates.remove(downloadId);
            currentItems.remove(downloadId);
            downloadingItems.remove(downloadId);
            // The saved entry is removed first, so the download is not recovered even if the
            // cleanup below fails.
            addOrRemoveUrls(downloadId, null, false);
            // The item count comes from urls before the entry is removed further down; removing it
            // earlier would leave count at 0 and no manager released.
            String[] idUrls = urls.get(downloadId);
            int count = 0;
            if (idUrls != null) {
                count = idUrls.length;
            }
            for (int i = 0; i < count; i++) {
                String bitmovinDownloadId = downloadId + i;
                Log.d(LOGTAG, "removeDownloads " + downloadId + ", " + bitmovinDownloadId);
                // Items without a manager, such as ones never fetched, are only logged; their
                // options are still dropped.
                if (streamingManagers.containsKey(bitmovinDownloadId)) {
                    try {
                        streamingManagers.get(bitmovinDownloadId).suspend();
                        OfflineContentManager ocm = streamingManagers.remove(bitmovinDownloadId);
                        Log.i(LOGTAG, "removeDownloads: ocm=" + ocm);
                        if (ocm != null) {
                            Log.i(LOGTAG, "removeDownloads: ocm release");
                            ocm.release();
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.w(LOGTAG, "Warning, streamingManager not found");
                }
                streamingOptions.remove(bitmovinDownloadId);
            }
            urls.remove(downloadId);
            JobScheduler tm = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (tm != null) {
                // With no job still scheduled, the service stops.
                if (tm.getAllPendingJobs().size() == 0) {
                    Log.d(LOGTAG, "Last Job removed, stopSelf()");
                    stopSelf();
                }
            }
        }
    }

    /**
     * Reverse lookup of the item key whose stored options equal the given ones, by linear scan;
     * returns null when none match.
     */
    private String getDownloadId(OfflineContentOptions offlineContentOptions) {
        for (Map.Entry<String, OfflineContentOptions> entry : streamingOptions.entrySet()) {
            if (entry.getValue().equals(offlineContentOptions)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * While stops are deferred, each call consumes one of them. It releases the item's manager
     * instead of starting it, and the last one clears urls and stops the service. id is the item
     * key and downloadId the download it belongs to.
     */
    private void prepare(String id, OfflineContentOptions offlineContentOptions, String downloadId) {
        synchronized (offlineContentOptions) {
            if (id != null) {
                // A deferred stop consumes this call: the item's manager is released instead of
                // started.
                if (delayStopCount > 0) {
                    streamingOptions.remove(id);
                    streamingManagers.remove(id).release();
                    delayStopCount--;
                    Log.d(LOGTAG, "delay stopped " + id);
                    if (delayStopCount == 0) {
                        if (urls != null) {
                            urls.clear();
                        }
                        stopSelf();
                    }
                    return;
                }

                // Any failure in the block below, including a rejected bitrate selection, is
                // reported as SQP_FAIL and ends the job without rescheduling.
                try {
                    OfflineContentManager ocm = streamingManagers.get(id);
                    Log.d(LOGTAG, "sal onPrepared call select alternative");
                    // maxBitrates is keyed by the download id, and 0 is used when there is no
                    // entry.
                    Integer maxBitrate = maxBitrates.get(downloadId);
                    if (!NMAFStreamDownloaderBMV.selectAlternatives(offlineContentOptions, maxBitrate == null ? 0 : maxBitrate)) {
                        Log.e(LOGTAG, "sal select alternative error");
                        throw new Exception();
                    }
                    // The item is marked working before process starts, so callbacks from
                    // processing are not ignored.
                    workingDownloads.add(id);
                    ocm.process(offlineContentOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent("SQP_FAIL");
                    intent.setClass(this, NMAFStreamDownloaderBroascastReceiver.class);
                    // The failure report carries the item key, not the download id.
                    intent.putExtra("id", id);
                    Bundle bundle = new Bundle();
                    bundle.putString("action", intent.getAction());
                    bundle.putAll(intent.getExtras());
                    handleDownloadInfo(bundle);
                    // The failed download is no longer running, so it may be started again.
                    downloadingItems.remove(downloadId);
                    endJob(downloadId, false);
                    return;
                }
                // SQP_NEWDURATION is sent only after processing started, and always with duration
                // 0.
                Intent intent = new Intent("SQP_NEWDURATION");
                intent.setClass(this, NMAFStreamDownloaderBroascastReceiver.class);
                intent.putExtra("id", id);
                intent.putExtra("duration", 0);
                Bundle bundle = new Bundle();
                bundle.putString("action", intent.getAction());
                bundle.putAll(intent.getExtras());
                handleDownloadInfo(bundle);
            }
        }
    }

    /**
     * Every status bundle goes through here: the bundle holds the "action" plus its extras, and is
     * passed to the static handleDownloadInfo(Bundle, Context) of the downloader class.
     */
    public void handleDownloadInfo(@NonNull Bundle downloadInfo) {
        Class<? extends NMAFStreamDownloaderBMV> downloaderClass = NMAFStreamDownloaderBMV.class;
        try {
            ActivityInfo receiver = getPackageManager().getReceiverInfo(new ComponentName(this, NMAFStreamDownloaderBroascastReceiver.class), PackageManager.GET_META_DATA);
            // The receiver's "downloader_class" meta-data can name a subclass of
            // NMAFStreamDownloaderBMV to handle the events instead of the base class.
            if (receiver.metaData != null && receiver.metaData.containsKey("downloader_class")) {
                String className = receiver.metaData.getString("downloader_class");
                Log.d(LOGTAG, "Debug: ClassName: " + className);
                downloaderClass = Class.forName(className).asSubclass(NMAFStreamDownloaderBMV.class);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        }
        try {
            Method m = downloaderClass.getMethod("handleDownloadInfo", Bundle.class, Context.class);
            // The null target means the method must be static; lookup or invocation failures are
            // only logged and the event is dropped.
            m.invoke(null, downloadInfo, this);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
