/*
 * Runs a queue of URL-to-file downloads as an Android service, keeping up to four OkHttp calls in
 * flight and persisting the queue as JSON in the app file "downloadservice.lst". Bound clients add
 * jobs through LocalBinder and addDownload, while intents to onStartCommand start the queue, stop
 * it or remove jobs by url, tag or id. startDownload picks eligible items from the static jobList
 * and enqueues them through startDownloadInternal. Each HttpClientCallback writes the file,
 * updates the item's status, saves the list, broadcasts the outcome and then calls startDownload
 * again to refill its slot. The static lists jobList, downloadTasks and downloadObjects are shared
 * across threads and guarded by synchronizing on the list objects themselves.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NMAFStreamDownloaderServiceNew extends Service {
    private static final String LOGTAG = NMAFStreamDownloaderServiceNew.class.getSimpleName();

    private static final int bufferSize = ((1024) * 512);
    /**
     * Upper limit on calls in flight at once; startDownload stops enqueuing when downloadTasks
     * reaches this size.
     */
    private static final int concurrentDownloadCount = 4;
    /**
     * One client is shared by every download call, so all calls run on OkHttp's dispatcher threads
     * and their callbacks arrive on those threads, not the main thread.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * One queued download, serialised to and from the job list file by Gson using these field
     * names. Status is null while pending, "R" after one failed attempt, "F" after a second
     * failure and "C" once the file has been written.
     */
    public static class DownloadItem {
        public String url;
        public String tmp;
        public String status;
        public String tag;
        public String id;

        public String toString() {
            return "DownloadItem {id=" + id + " url=" + url + " tmp=" + tmp + " status=" + status + " tag=" + tag + "}";
        }
    }

    ;

    /**
     * Completion handler for one OkHttp call; the service keeps it in downloadTasks so
     * removeDownloads and the stop action can reach its call and cancel it.
     */
    private class HttpClientCallback implements Callback {
        private DownloadItem downloadItem;
        private Call call;

        public HttpClientCallback(DownloadItem downloadItem, Call call) {
            this.downloadItem = downloadItem;
            this.call = call;
        }

        /**
         * Shared end path for every outcome of the call, since onResponse also routes success here
         * with a null exception. It frees the item, sets its status, then either keeps it for
         * retry, drops a cancelled partial file, or removes it and broadcasts; finally it frees
         * the slot and refills the queue.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            Log.i(LOGTAG, downloadItem.id + ": onPostExecute");

            // The item leaves downloadObjects first so that the startDownload call further down
            // can pick it again for a retry.
            synchronized (downloadObjects) {
                downloadObjects.remove(downloadItem);
            }

            // While the stop action is in progress the status is left unchanged and nothing is
            // saved or broadcast, so the items stay queued with their old status for a later
            // start.
            if (!isStopping) {
                synchronized (jobList) {
                    // Retry counting, for example: a new item (status null) that fails becomes
                    // "R"; when startDownload picks it again and it fails again, "R" becomes "F"
                    // and it is broadcast as failed. A cancelled call keeps its status.
                    if (e != null && !call.isCanceled()) {
                        if ("R".equals(downloadItem.status))
                            downloadItem.status = "F";
                        else
                            downloadItem.status = "R";
                    } else if (e == null && !call.isCanceled()) {
                        // A null exception means onResponse finished writing the file.
                        downloadItem.status = "C";
                    }

                    // No broadcast intent for Retry
                    if ("R".equals(downloadItem.status) && !call.isCanceled()) {
                        // Remove the partial temp file before retrying
                        new File(downloadItem.tmp).delete();
                        Log.i(LOGTAG, downloadItem.id + ": Wait for retry");

                        // The item stays in jobList; saving records "R" so the second pass of
                        // startDownload can pick it again, even after the service is recreated.
                        saveJobList();
                    }
                    // No broadcast intent if partially downloaded and cancelled
                    else if (call.isCanceled()) {
                        // Outside a stop, only removeDownloads cancels calls, and it has already
                        // taken the item out of jobList, so only the partial file needs removing.
                        new File(downloadItem.tmp).delete();
                        Log.i(LOGTAG, downloadItem.id + ": Not sending broascast because cancelled by request");
                    } else {
                        // Final outcomes ("C" or "F") leave the queue for good, and the saved file
                        // drops them before the receiver hears of them.
                        jobList.remove(downloadItem);

                        saveJobList();

                        // setClass makes this an explicit intent for
                        // NMAFStreamDownloaderBroascastReceiver; the extras copy the item's fields
                        // so the receiver can find the written file at tmp.
                        Intent i = new Intent("android.intent.action.DOWNLOAD_COMPLETE2");
                        i.setClass(NMAFStreamDownloaderServiceNew.this, NMAFStreamDownloaderBroascastReceiver.class);

                        i.putExtra("url", downloadItem.url);
                        i.putExtra("tag", downloadItem.tag);
                        i.putExtra("tmp", downloadItem.tmp);
                        i.putExtra("id", downloadItem.id);
                        i.putExtra("status", downloadItem.status);
                        Log.i(LOGTAG, downloadItem.id + ": Send broadcast, url=" + downloadItem.url + ", tmp=" + downloadItem.tmp);
                        sendBroadcast(i);
                    }
                }
            }
            // Runs for every outcome, including the stop case, so the slot in downloadTasks is
            // released. While stopping, the last callback to finish clears isStopping and stops
            // the service; otherwise startDownload fills freed slots and the service stops itself
            // once nothing is left running.
            synchronized (downloadTasks) {
                downloadTasks.remove(this);
                if (isStopping) {
                    if (downloadTasks.size() == 0) {
                        isStopping = false;
                        stopSelf();
                    }
                } else {
                    startDownload();
                    if (downloadTasks.size() == 0) {
                        stopSelf();
                    }
                }
            }
            this.call = null;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Non-2xx codes become an IOException, so they count as a failed attempt and go
            // through the retry rules.
            if (!response.isSuccessful()) {
                response.close();
                onFailure(call, new IOException("Bad response code: " + response.code()));
            } else {
                FileOutputStream output = null;

                try {
                    Log.i(LOGTAG, downloadItem.id + ": Receiving response");
                    // Creates any missing parent folders of tmp, which is a path under
                    // getCacheDir() when addDownload was given no tmp.
                    new File(downloadItem.tmp).getParentFile().mkdirs();
                    output = new FileOutputStream(downloadItem.tmp, false);
                    // bytes() reads the whole body into memory before writing; the stream was
                    // opened with append false, so a retry overwrites any earlier file.
                    output.write(response.body().bytes());
                    output.close();
                    // Passing a null exception tells onFailure that the download succeeded.
                    onFailure(call, null);
                } catch (IOException e) {
                    Log.w(LOGTAG, downloadItem.id + ": IOException", e);
                    if (null != output) {
                        try {
                            output.close();
                        } catch (IOException e2) {
                        }
                    }
                    onFailure(call, e);
                }
            }
        }
    }

    /**
     * Set by the stop action while calls are being cancelled; callbacks skip status updates while
     * it is true, and the last callback to finish clears it.
     */
    private boolean isStopping = false;

    /**
     * Loaded lazily from the file on first use by any entry point and, being static, shared by
     * every service instance; the list object is also the lock for its own changes.
     */
    private static ArrayList<DownloadItem> jobList = null;

    /**
     * Per-instance counter mixed into generated ids, so two items added in the same millisecond
     * still get different ids.
     */
    private int nextIndex = 0;

    /**
     * Callbacks whose calls are in flight; its size is the number of busy slots.
     */
    private static ArrayList<HttpClientCallback> downloadTasks = new ArrayList<HttpClientCallback>();
    /**
     * Items currently downloading; startDownload skips any item in here so a running item is not
     * enqueued a second time.
     */
    private static ArrayList<DownloadItem> downloadObjects = new ArrayList<DownloadItem>();

    private class DownloadTask extends AsyncTask<DownloadItem, Void, DownloadItem> {
        private DownloadItem downloadItem;
        private boolean failed;

        public DownloadItem getDownloadItem() {
            return downloadItem;
        }

        @Override
        protected DownloadItem doInBackground(DownloadItem... params) {
            if (params.length != 1) {
                throw new RuntimeException(new IllegalArgumentException("Only 1 job is supported per task"));
            } else {
                downloadItem = params[0];

                try {
                    Log.i(LOGTAG, downloadItem.id + ": Trying to connect");
                    new File(params[0].tmp).getParentFile().mkdirs();
                    FileOutputStream output = new FileOutputStream(params[0].tmp, false);
                    URL url = new URL(params[0].url);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    InputStream input = urlConnection.getInputStream();
                    {
                        byte buffer[] = new byte[bufferSize];
                        int bufferCount = 0;
                        int bytesRead;
                        while (!isCancelled() && (bytesRead = input.read(buffer, bufferCount, bufferSize - bufferCount)) > -1) {
                            bufferCount += bytesRead;
                            if (bufferCount == bufferSize) {
                                Log.i(LOGTAG, downloadItem.id + ": Write " + bufferCount + " bytes");
                                output.write(buffer, 0, bufferCount);
                                bufferCount = 0;
                            }
                        }
                        if (bufferCount > 0) {
                            Log.i(LOGTAG, downloadItem.id + ": Write " + bufferCount + " bytes");
                            output.write(buffer, 0, bufferCount);
                        }
                    }
                    output.close();

                    Log.i(LOGTAG, downloadItem.id + ": Returning result: " + params[0]);
                    saveResult(downloadItem);
                    return params[0];
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                failed = true;
                cancel(false);
                saveResult(downloadItem);
                return params[0];
            }
        }

        private void saveResult(DownloadItem downloadItem) {
            synchronized (downloadObjects) {
                downloadObjects.remove(downloadItem);
            }
            if (!isStopping) {
                synchronized (jobList) {
                    if (failed)
                        downloadItem.status = "F";
                    else if (!failed && !isCancelled())
                        downloadItem.status = "C";
                    // No broadcast intent if partially downloaded and cancelled
                    if (!failed && isCancelled()) {
                        new File(downloadItem.tmp).delete();
                        Log.i(LOGTAG, downloadItem.id + ": Not sending broascast because cancelled by request");
                    } else {
                        jobList.remove(downloadItem);

                        saveJobList();

                        Intent i = new Intent("android.intent.action.DOWNLOAD_COMPLETE2");
                        i.setClass(NMAFStreamDownloaderServiceNew.this, NMAFStreamDownloaderBroascastReceiver.class);

                        i.putExtra("url", downloadItem.url);
                        i.putExtra("tag", downloadItem.tag);
                        i.putExtra("tmp", downloadItem.tmp);
                        i.putExtra("id", downloadItem.id);
                        i.putExtra("status", downloadItem.status);
                        Log.i(LOGTAG, downloadItem.id + ": Send broadcast, url=" + downloadItem.url + ", tmp=" + downloadItem.tmp);
                        sendBroadcast(i);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(DownloadItem result) {
            Log.i(LOGTAG, result.id + ": onPostExecute");
            synchronized (downloadTasks) {
                downloadTasks.remove(this);
                if (isStopping) {
                    if (downloadTasks.size() == 0) {
                        isStopping = false;
                        stopSelf();
                    }
                } else {
                    startDownload();
                    if (downloadTasks.size() == 0) {
                        stopSelf();
                    }
                }
            }
        }

        @Override
        protected void onCancelled(DownloadItem result) {
            saveResult(result);
            onPostExecute(result);
        }
    }

    /**
     * Starting the service here keeps it running after clients unbind, until it calls stopSelf.
     */
    @Override
    public IBinder onBind(Intent intent) {
        startService(intent);
        return new LocalBinder();
    }

    /**
     * Dispatches on extras: "rid" removes matching jobs, "action" is either "stop" or "start", and
     * any other intent, including a null one, starts pending downloads.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LOGTAG, "onStartCommand: intent=" + intent);

        if (jobList == null)
            jobList = loadJobList(this);

        // Removal is a one-off request, so it returns START_NOT_STICKY and the system does not
        // recreate the service for it.
        if (intent != null && intent.hasExtra("rid")) {
            removeDownloads(intent.getStringExtra("rid"));
            stopSelf();
            return START_NOT_STICKY;
        }

        if (intent != null && intent.hasExtra("action")) {
            String action = intent.getStringExtra("action");
            if ("stop".equals(action)) {
                synchronized (downloadTasks) {
                    // Cancelling each call makes its callback finish through onFailure, and the
                    // last one to remove itself stops the service; with nothing running, nothing
                    // changes.
                    if (downloadTasks.size() > 0) {
                        isStopping = true;
                        for (HttpClientCallback downloadTask : downloadTasks) {
                            downloadTask.call.cancel();
                        }
                    }
                    return START_NOT_STICKY;
                }
            } else if ("start".equals(action)) {
                // Stops right away when no download could start, for example without a suitable
                // network or with an empty queue.
                startDownload();
                if (downloadTasks.size() == 0) {
                    stopSelf();
                }
                return START_STICKY;
            } else
                return START_NOT_STICKY;
        }

        startDownload();

        // "init" marks a start after which the service should not stay alive if nothing was
        // pending.
        if (intent != null && intent.hasExtra("init")) {
            if (downloadTasks.size() == 0) {
                stopSelf();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed; that restart
        // arrives with a null intent and so starts pending downloads again.
        return START_STICKY;
    }

    /**
     * Reads the saved queue; any failure, including a missing file or an empty file that Gson
     * turns into null, falls back to a new empty list.
     */
    private static ArrayList<DownloadItem> loadJobList(Context context) {
        FileInputStream fis = null;
        try {
            Log.i(LOGTAG, "loadJobList(): context=" + context);
            fis = new FileInputStream(context.getFileStreamPath("downloadservice.lst"));
            java.lang.reflect.Type listType = new TypeToken<ArrayList<DownloadItem>>() {
            }.getType();
            ArrayList<DownloadItem> list = new Gson().fromJson(new InputStreamReader(fis), listType);
            fis.close();
            Log.i(LOGTAG, "loadJobList(): loaded " + list.size() + " items");
            return list;
        } catch (Exception e) {
            Log.i(LOGTAG, "loadJobList(): new list created");
            return new ArrayList<DownloadItem>();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    /**
     * Lets other components read the queue without a running service; the returned list is the
     * shared static instance itself, not a copy.
     */
    public static List<DownloadItem> getJobList(Context context) {
        if (jobList == null)
            jobList = loadJobList(context);
        return jobList;
    }

    /**
     * Overwrites the file with the whole list and returns false if writing fails. Holding the
     * jobList lock keeps the list from changing during serialisation; callers that already hold it
     * simply re-enter the lock.
     */
    public boolean saveJobList() {
        synchronized (jobList) {
            FileWriter fis = null;
            try {
                fis = new FileWriter(this.getFileStreamPath("downloadservice.lst"));
                new Gson().toJson(jobList, fis);
                fis.close();
                Log.i(LOGTAG, "saveJobList(): " + jobList.size() + " items saved");
            } catch (Exception e) {
                Log.e(LOGTAG, "saveJobList(): Unable to save job list", e);
                return false;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e2) {
                    }
                }
            }
            return true;
        }
    }

    /**
     * Starts as many eligible jobs as free slots allow, but only on a connected network, and on
     * mobile data only when the "AllowCellular" preference is true.
     */
    public void startDownload() {
        SharedPreferences prefs = getSharedPreferences("NMAFStreamDownloader", MODE_PRIVATE);

        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo currentNetworkInfo = conn.getActiveNetworkInfo();

        boolean allowMobileOnline = prefs.getBoolean("AllowCellular", false);

        Log.i(LOGTAG, "CONNECTIVITY_ACTION: currentNetworkInfo=" + currentNetworkInfo);

        if (null == currentNetworkInfo) {
            Log.i(LOGTAG, "startDownload(): No network available");
        } else if (!currentNetworkInfo.isConnected() || currentNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
            Log.i(LOGTAG, "startDownload(): Bad network state");
        } else if ((currentNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE || currentNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE_DUN) && !allowMobileOnline) {
            Log.i(LOGTAG, "startDownload(): Mobile online but disabled");
        } else {
            Log.i(LOGTAG, "startDownload(): Ready to continue");
            synchronized (downloadTasks) {
                if (jobList == null)
                    jobList = loadJobList(NMAFStreamDownloaderServiceNew.this);
            }
            if (jobList.size() == 0) {
                Log.i(LOGTAG, "no pending job found");
            } else {
                // downloadTasks is locked before jobList here, so the slot count and the queue
                // cannot change while items are chosen.
                synchronized (downloadTasks) {
                synchronized (jobList) {
                    Log.i(LOGTAG, "ASSERT: downloadTasks=" + downloadTasks);

                    // Pass 0 starts new items (status null) and pass 1 starts items waiting for a
                    // retry ("R"), so fresh jobs get slots first. Example with four slots and one
                    // running item A (null), then B ("R") and C (null): pass 0 skips A and starts
                    // C, pass 1 skips A and C and starts B, leaving three running.
                    for (int pass = 0; pass < 2 && downloadTasks.size() < concurrentDownloadCount; pass++) {
                        int i = 0;
                        while (downloadTasks.size() < concurrentDownloadCount && i < jobList.size()) {
                            DownloadItem next = jobList.get(i);
                            // Skips items with the wrong status for this pass and items already
                            // running; i is not advanced after a start, so the item just started
                            // is skipped here on the next round.
                            while (next != null && ((pass == 0 ? next.status != null : !"R".equals(next.status)) || downloadObjects.contains(next))) {
                                if (++i < jobList.size())
                                    next = jobList.get(i);
                                else
                                    next = null;
                            }
                            // Running out of items ends pass 0 and moves on to pass 1; in pass 1
                            // it ends the method.
                            if (next == null) {
                                if (pass < 1)
                                    break;
                                Log.i(LOGTAG, "No valid item to start");
                                return;
                            }

                            Log.i(LOGTAG, "Start item #" + next.id);

                            startDownloadInternal(next);
                        }
                    }
                }
                }
            }
        }
    }

    /**
     * Registers the callback and marks the item as running before enqueueing, so the callback,
     * which may run on another thread at once, finds both entries to remove.
     */
    private void startDownloadInternal(DownloadItem downloadItem) {
        synchronized (downloadTasks) {
            synchronized (downloadObjects) {
                Call call = httpClient.newCall(new Request.Builder().url(downloadItem.url).build());
                final HttpClientCallback task = new HttpClientCallback(downloadItem, call);
                downloadTasks.add(task);
                downloadObjects.add(downloadItem);
                call.enqueue(task);
            }
        }
    }

    /**
     * Returned from onBind so bound clients can call addDownload and removeDownloads directly on
     * the service.
     */
    public class LocalBinder extends Binder {
        public NMAFStreamDownloaderServiceNew getService() {
            return NMAFStreamDownloaderServiceNew.this;
        }
    }


    /**
     * Appends a pending item to the in-memory queue and returns its id; the next startDownload is
     * what starts it. Ids take the form millis.counter.random, with random in 0–999. When tmp is
     * null the file goes into the cache dir, named by the id.
     */
    public String addDownload(String url, String tag, String tmp) {
        DownloadItem downloadItem = new DownloadItem();

        downloadItem.url = url;
        downloadItem.tag = tag;
        downloadItem.id = System.currentTimeMillis() + "." + (++nextIndex) + "." + new Random().nextInt(1000);
        if (tmp == null) {
            File dir = new File(getCacheDir(), downloadItem.id);
            downloadItem.tmp = dir.getAbsolutePath();
        } else {
            downloadItem.tmp = tmp;
        }

        if (jobList == null)
            jobList = loadJobList(this);
        synchronized (jobList) {
            jobList.add(downloadItem);
        }

        return downloadItem.id;
    }

    /**
     * Removes every queued item whose url, tag or id equals the given string, saves the list, and
     * cancels running calls for matching items; their callbacks then delete the partial file
     * without broadcasting.
     */
    public void removeDownloads(String id) {
        if (jobList == null)
            jobList = loadJobList(this);
        if (jobList != null) {
            synchronized (jobList) {
                int count = 0;
                for (int i = 0; i < jobList.size(); i++) {
                    DownloadItem item = jobList.get(i);
                    if (item.url.equals(id)
                            || item.tag.equals(id)
                            || item.id.equals(id)) {
                        jobList.remove(i);
                        count++;
                        // Steps back so the element that shifted into slot i after the removal is
                        // checked too.
                        i--;
                    }
                }
                Log.i(LOGTAG, count + " items removed");
                saveJobList();
            }
            synchronized (downloadTasks) {
                for (HttpClientCallback downloadTask : downloadTasks) {
                    DownloadItem item = downloadTask.downloadItem;
                    if (item.url.equals(id)
                            || item.id.equals(id)
                            || item.tag.equals(id)) {
                        downloadTask.call.cancel();
                    }
                }
            }
        }
    }
}
