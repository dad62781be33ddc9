/*
 * Runs a persistent queue of HTTP downloads, each saved to a temporary file. The queue is the
 * static jobList, serialized to "downloadservice2.lst" in the app's files directory and loaded
 * lazily. onStartCommand handles removal requests, "stop" and "start" actions, and plain starts.
 * startDownload checks the network and the cellular preference, then launches DownloadTask
 * instances up to concurrentDownloadCount. Each task streams its URL into item.tmp. updateResult
 * then sets the item's status, reorders or prunes the queue, saves it and may broadcast to
 * NMAFStreamDownloaderBroascastReceiver. The task's onPostExecute starts the next job or stops the
 * service. The static lists are shared by all instances and used as their own locks.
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

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class NMAFStreamDownloaderService extends Service {
    private static final String LOGTAG = NMAFStreamDownloaderService.class.getSimpleName();

    /**
     * The buffer is 524288 bytes, and downloads are written to disk in blocks of this size.
     */
    private static final int bufferSize = 512 * 1024;
    /**
     * startDownload stops launching tasks once downloadTasks reaches this size.
     */
    private static final int concurrentDownloadCount = 1;
    /**
     * downloadObjects holds the items now downloading, so that startDownload skips them.
     * downloadTasks holds the running tasks and doubles as a lock. jobList is null until first
     * loaded.
     */
    private static ArrayList<DownloadItem> downloadObjects = new ArrayList<>();
    private static ArrayList<DownloadTask> downloadTasks = new ArrayList<>();
    private static ArrayList<DownloadItem> jobList;

    /**
     * The flag is set on the main thread and read on task threads in updateResult, hence volatile.
     * It stays true from a stop request until the last running task finishes.
     */
    private volatile boolean isStopping = false;
    /**
     * Combined with the time in addDownload, this counter keeps ids distinct for calls made in the
     * same millisecond.
     */
    private int nextIndex = 0;

    public class LocalBinder extends Binder {

        public NMAFStreamDownloaderService getService() {
            return NMAFStreamDownloaderService.this;
        }
    }

    public IBinder onBind(Intent intent) {
        // Starting as well as binding routes the bind intent through onStartCommand.
        startService(intent);
        return new LocalBinder();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LOGTAG, "onStartCommand: intent=" + intent);

        if (jobList == null) {
            jobList = loadJobList(this);
        }

        // The "rid" value is matched against each item's url, tag or id. Every match is dropped
        // from the queue, and any running task for it is cancelled.
        if (intent != null && intent.hasExtra("rid")) { // removal request
            removeDownloads(intent.getStringExtra("rid"));
            stopSelf();

            return START_NOT_STICKY;
        }

        if (intent != null && intent.hasExtra("action")) {
            String action = intent.getStringExtra("action");

            // Stop cancels every running task without interrupting its thread. The last task's
            // onPostExecute then stops the service. With no tasks running, the request does
            // nothing.
            if ("stop".equals(action)) {
                synchronized (downloadTasks) {
                    if (downloadTasks.size() > 0) {
                        isStopping = true;

                        for (DownloadTask task : downloadTasks) {
                            task.cancel(false);
                        }
                    }
                }
                return START_NOT_STICKY;
            } else if ("start".equals(action)) {
                // If no task could be started, for example because there is no network or no
                // eligible job, the service stops at once.
                startDownload();
                if (downloadTasks.size() == 0) {
                    stopSelf();
                }
                return START_STICKY;
            }

            return START_NOT_STICKY;
        } else {
            startDownload();

            // A plain start stays sticky even when nothing runs. Only an intent carrying "init"
            // stops an idle service.
            if (intent != null && intent.hasExtra("init")) {
                if (downloadTasks.size() == 0) {
                    stopSelf();
                }
            }

            return START_STICKY;
        }
    }

    /**
     * Any exception returns an empty list, including a missing file on first run, corrupt data or
     * a class mismatch. Only the file stream is closed.
     */
    private static ArrayList<DownloadItem> loadJobList (Context ctxt) {
        try {
            Log.i(LOGTAG, "loadJobList(): context=" + ctxt);

            ObjectInputStream stream = null;
            FileInputStream fis = new FileInputStream(
                    ctxt.getFileStreamPath("downloadservice2.lst"));

            List<DownloadItem> list;
            try {
                stream = new ObjectInputStream(fis);
                list = (List<DownloadItem>) stream.readObject();
            } finally {
                fis.close();
            }

            // The data is copied because the deserialized object is only known to be a List.
            ArrayList<DownloadItem> rc = new ArrayList<DownloadItem>(list);
            Log.i(LOGTAG, "loadJobList(): loaded " + rc.size() + " items");

            return rc;
        } catch (Exception e) {
            Log.i(LOGTAG, "loadJobList(): new list created");

            return new ArrayList<DownloadItem>();
        }
    }

    public static List<DownloadItem> getJobList(Context ctxt) {
        if (jobList == null) {
            jobList = loadJobList(ctxt);
        }

        return jobList;
    }

    /**
     * The whole list is written while holding its lock, so no item is added or removed mid-write.
     * jobList must already be loaded. Any exception is logged and gives false.
     */
    public boolean saveJobList() {
        Log.i(LOGTAG, "saveJobList(): enter sync");
        synchronized (jobList) {
            try {
                FileOutputStream os = new FileOutputStream(
                        this.getFileStreamPath("downloadservice2.lst"));
                try {
                    ObjectOutputStream out = new ObjectOutputStream(os);

                    Log.i(LOGTAG, "saveJobList(): write jobList");
                    out.writeObject(jobList);
                } finally {
                    os.close();
                }
                Log.i(LOGTAG, "saveJobList(): " + jobList.size() + " items saved");
            } catch (Exception e) {
                Log.e(LOGTAG, "saveJobList(): Unable to save job list", e);
                return false;
            }
        }
        return true;
    }

    public void startDownload() {
        SharedPreferences prefs = this.getSharedPreferences("NMAFStreamDownloader", MODE_PRIVATE);
        NetworkInfo info = Objects.requireNonNull((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).
                getActiveNetworkInfo();

        // Downloads on a mobile or DUN connection are refused unless the "AllowCellular"
        // preference is true.
        boolean allowCellular = prefs.getBoolean("AllowCellular", false);

        Log.i(LOGTAG, "CONNECTIVITY_ACTION: currentNetworkInfo=" + info);
        if (info == null) {
            Log.i(LOGTAG, "startDownload(): No network available");
            return;
        }

        if (!info.isConnected() || info.getState() != NetworkInfo.State.CONNECTED) {
            Log.i(LOGTAG, "startDownload(): Bad network state");
            return;
        }

        if (info.getType() == ConnectivityManager.TYPE_MOBILE ||
                info.getType() == ConnectivityManager.TYPE_MOBILE_DUN) {
            if (!allowCellular) {
                Log.i(LOGTAG, "startDownload(): Mobile online but disabled");
                return;
            }
        }

        Log.i(LOGTAG, "startDownload(): Ready to continue");

        synchronized (downloadTasks) {
            if (jobList == null) {
                jobList = loadJobList(this);
            }
        }

        if (jobList.size() == 0) {
            Log.i(LOGTAG, "no pending job found");
            return;
        }

        synchronized (jobList) {
            Log.i(LOGTAG, "ASSERT: downloadTasks=" + downloadTasks);

            // An item is eligible when it is not already running and its status is null or "R".
            // Items marked "F" or "C" are passed over. For example, with no tasks running and the
            // queue [A(F), B(null)], A is skipped and B starts. downloadTasks then reaches the
            // limit of 1, which ends the while loop.
            for (int index = 0; index < 2; index++) {
                int i = 0;

                while (downloadTasks.size() < concurrentDownloadCount && i < jobList.size()) {
                    DownloadItem item;

                    for (;;) {
                        item = jobList.get(i);

                        if (item == null) {
                            break;
                        }

                        if (downloadObjects.contains(item) || (item.status != null && !"R".equals(item.status))) {
                            i++;
                        } else {
                            break;
                        }
                    }

                    if (item != null) {
                        Log.i(LOGTAG, "Start item #" + item.id);
                        startDownloadInternal(item);
                    } else {
                        if (index >= 1) {
                            Log.i(LOGTAG, "No valid item to start");
                            return;
                        }
                    }
                }
            }
        }
    }

    private void startDownloadInternal(DownloadItem item) {
        synchronized (downloadTasks) {
            synchronized (downloadObjects) {
                // The task gets the service before it runs, because updateResult and onPostExecute
                // dereference it.
                DownloadTask task = new DownloadTask();
                task.setParameter(this);

                // The task and item are registered before execution so that a concurrent
                // startDownload sees the item as running. The locks are taken in the order
                // downloadTasks then downloadObjects.
                downloadTasks.add(task);
                downloadObjects.add(item);
                // The thread pool executor lets tasks run in parallel instead of queuing on
                // AsyncTask's serial default.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
            }
        }
    }

    public String addDownload(String url, String tag, String tmp) {
        DownloadItem item = new DownloadItem();

        item.url = url;
        item.tag = tag;

        // For example, time 1000 ms, third call and random value 42 give "1000.3.42".
        item.id = System.currentTimeMillis() + "." + (++nextIndex) + "." + new Random().nextInt(1000);
        if (tmp == null) {
            // Without an explicit path, the file is named by the id inside the cache directory.
            item.tmp = new File(getCacheDir(), item.id).getAbsolutePath();
        } else {
            item.tmp = tmp;
        }

        if (jobList == null) {
            jobList = loadJobList(this);
        }

        // The item is only added in memory with a null status. It is saved with the next
        // saveJobList call and starts on the next startDownload.
        synchronized (jobList) {
            jobList.add(item);
        }

        return item.id;
    }

    public void removeDownloads(String id) {
        if (jobList == null) {
            jobList = loadJobList(this);
        }

        if (jobList != null) {
            synchronized (jobList) {
                int count = 0;
                // Every item whose url, tag or id equals id is removed, so each must have a
                // non-null url and tag. Decrementing i after a removal re-checks the element that
                // shifted into that slot. For [A, B] where both match, A is removed at i=0, and i
                // returns to 0 so B is checked next.
                for (int i = 0; i < jobList.size(); i++) {
                    DownloadItem item = jobList.get(i);
                    if (item.url.equals(id) || item.tag.equals(id) || item.id.equals(id)) {
                        jobList.remove(i);
                        count++;
                        i--;
                    }
                }

                Log.i(LOGTAG, count + " items removed");
                saveJobList();
            }

            synchronized (downloadTasks) {
                for (DownloadTask task : downloadTasks) {
                    DownloadItem item = task.getDownloadItem();
                    if (item != null && (item.url.equals(id) || item.id.equals(id) || item.tag.equals(id))) {
                        // Cancelling without interruption means the task stops at its next
                        // isCancelled check between reads.
                        task.cancel(false);
                    }
                }
            }
        }
    }

    /**
     * Each task downloads exactly one item. Its service reference is set before execution and
     * cleared in onPostExecute.
     */
    private static class DownloadTask extends AsyncTask<DownloadItem, Void, DownloadItem> {
        /**
         * resultProcessed flags a second updateResult call. failed records an IOException during
         * the transfer.
         */
        private boolean resultProcessed;
        private boolean failed;
        private NMAFStreamDownloaderService service;
        private DownloadItem downloadItem;

        public DownloadItem getDownloadItem() {
            return downloadItem;
        }

        private static void closeQuietly(Closeable c) {
            if (c == null) {
                return;
            }
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }

        protected void onPreExecute() {
            resultProcessed = false;
        }

        @Override
        protected DownloadItem doInBackground(DownloadItem... params) {
            if (params.length != 1) {
                throw new RuntimeException(new IllegalArgumentException(
                        "Only 1 job is supported per task"));
            }
            downloadItem = params[0];
            // The transfer runs on a pool thread at the lowest priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);

            FileOutputStream fos = null;
            HttpURLConnection connection = null;
            InputStream in = null;
            try {
                Log.i(LOGTAG, downloadItem.id + ": Trying to connect");
                File tmp = new File(params[0].tmp);
                // Missing directories are created. The file is then opened with append false, so
                // every run, retries included, starts the file from zero.
                tmp.getParentFile().mkdirs();
                fos = new FileOutputStream(params[0].tmp, false);

                URL url = new URL(params[0].url);
                connection = (HttpURLConnection)url.openConnection();
                in = connection.getInputStream();

                byte[] buffer = new byte[bufferSize];
                int fill = 0;
                // Reads fill the buffer from offset fill, and only full 512 KiB blocks are
                // written. For example, reads of 300 KiB and 212 KiB fill one block and write it.
                // A final 100 KiB is then written after the loop.
                do {
                    // A cancelled task leaves the loop with a partial file and continues to
                    // updateResult like a finished one.
                    if (this.isCancelled()) {
                        break;
                    }
                    int n = in.read(buffer, fill, bufferSize - fill);

                    if (n <= -1) {
                        break;
                    }
                    fill += n;

                    if (fill == bufferSize) {
                        Log.i(LOGTAG, downloadItem.id + ": Write " + fill + " bytes");
                        fos.write(buffer, 0, fill);
                        fill = 0;
                    }
                } while (true);

                if (fill > 0) {
                    Log.i(LOGTAG, downloadItem.id + ": Write " + fill + " bytes");
                    fos.write(buffer, 0, fill);
                }

                Log.i(LOGTAG, downloadItem.id + ": Closing file");
                // Closing here lets a failed flush surface as an IOException in this try. The
                // later closeQuietly then only repeats the close.
                fos.close();                
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
                // Cancelling itself makes AsyncTask deliver onCancelled instead of onPostExecute.
                // It also makes isCancelled() true inside updateResult.
                this.cancel(false);
                updateResult(params[0]);
                return params[0];
            } finally {
                closeQuietly(in);
                if (connection != null) {
                    connection.disconnect();
                }
                closeQuietly(fos);
            }

            Log.i(LOGTAG, downloadItem.id + ": Returning result: " + params[0]);
            updateResult(params[0]);
            return params[0];
        }

        /**
         * This runs on the task thread. A failure turns a null status into "R" and an "R" into
         * "F", so each item gets one retry. A run that finished without cancellation becomes "C".
         * "R" items keep their place in the queue. "F" and "C" items are removed and broadcast.
         * Items cancelled with any other status are reset to null.
         */
        private void updateResult(DownloadItem item) {
            if (resultProcessed) {
                Log.e(LOGTAG, "updateResult() called multiple times!", 
                        new IllegalStateException());
            } else {
                resultProcessed = true;
            }

            synchronized (downloadObjects) {
                downloadObjects.remove(item);
            }

            // While stopping, the item is only dropped from the running set. Its status and queue
            // entry stay as they were, so it can start again later.
            if (service.isStopping) {
                return;
            }

            synchronized (jobList) {
                if (failed) {
                    if ("R".equals(item.status)) {
                        item.status = "F";
                    } else {
                        item.status = "R";
                    }

                    // The list is ordered by tag. Within one tag, "R" items move behind the
                    // others, and the stable sort keeps the remaining order. For example, tag "a"
                    // with [X(R), Y(null)] becomes [Y, X]. Every tag must be non-null.
                    Collections.sort(jobList, new Comparator<DownloadItem>() {

                        @Override
                        public int compare(DownloadItem lhs, DownloadItem rhs) {
                            int rc = lhs.tag.compareTo(rhs.tag);

                            if (rc == 0) { // same tag
                                if ("R".equals(lhs.status) && lhs.status.equals(rhs.status)) {
                                    return 0;
                                } else if ("R".equals(lhs.status)) {
                                    return 1;
                                } else if ("R".equals(rhs.status)) {
                                    return -1;
                                }

                                return 0;
                            } else {
                                return rc;
                            }
                        }
                    });
                } else if (!isCancelled()) {
                    item.status = "C";
                }

                if ("R".equals(item.status)) {
                    new File(item.tmp).delete();
                    Log.i(LOGTAG, item.id + ": Wait for retry");
                    service.saveJobList();
                } else if (failed || !isCancelled()) {
                    jobList.remove(item);
                    service.saveJobList();

                    // The broadcast is addressed to the receiver class explicitly, and the
                    // "status" extra is either "C" or "F".
                    Intent intent = new Intent("android.intent.action.DOWNLOAD_COMPLETE2");

                    intent.setClass(service, NMAFStreamDownloaderBroascastReceiver.class);
                    intent.putExtra("url", item.url);
                    intent.putExtra("tag", item.tag);
                    intent.putExtra("tmp", item.tmp);
                    intent.putExtra("id", item.id);
                    intent.putExtra("status", item.status);

                    Log.i(LOGTAG, item.id + ": Send broadcast, url=" + item.url + ", tmp=" + item.tmp);
                    service.sendBroadcast(intent);
                } else {
                    // The partial file is deleted and the status reset, so startDownload treats
                    // the item as new.
                    item.status = null; // resume next time
                    new File(item.tmp).delete();

                    service.saveJobList();
                    Log.i(LOGTAG, item.id + ": Not sending broascast because cancelled by request");
                }
            }
        }

        /**
         * This runs on the main thread. After the last task of a stop request ends, the flag is
         * reset and the service stops. Otherwise the next job is started, and the service stops
         * only if none could be. The service reference is cleared afterwards.
         */
        protected void onPostExecute(DownloadItem result) {
            Log.i(LOGTAG, result.id + ": onPostExecute");

            synchronized (downloadTasks) {
                downloadTasks.remove(this);

                if (service.isStopping) {
                    if (downloadTasks.size() == 0) {
                        service.isStopping = false;
                        service.stopSelf();
                    }
                } else {
                    service.startDownload();

                    if (downloadTasks.size() == 0) {
                        service.stopSelf();
                    }
                }
                service = null;
            }
        }

        protected void onCancelled(DownloadItem result) {
            // Cancelled tasks, including those that failed, finish through the same bookkeeping as
            // completed ones.
            onPostExecute(result);
        }

        public DownloadTask setParameter(NMAFStreamDownloaderService parent) {
            this.service = parent;
            return this;
        }
    }

    public static class DownloadItem implements Serializable {
        /**
         * id = System.currentTimeMillis() + "." + taskIndex + "." + random(1000)
         */
        public String id;
        /**
         * HTTP url
         */
        public String url;
        /**
         * temporary file name to cache HTTP response
         */
        public String tmp;
        /**
         * status "R" means "retry", "F" means "failed", null means suspending or new
         */
        public String status;
        /**
         * user tag, used to group DownloadItem
         */
        public String tag;

        @Override
        public String toString() {
            return "DownloadItem {id=" + id + " url=" + url + " tmp=" + tmp
                    + " status=" + status + " tag=" + tag + "}";
        }

        /**
         * The five strings are written in a fixed order, with tag before status. readObject must
         * read them in the same order, or the values land in the wrong fields.
         */
        private void writeObject(ObjectOutputStream stream) throws java.io.IOException {
            stream.writeObject(id);
            stream.writeObject(url);
            stream.writeObject(tmp);
            stream.writeObject(tag);
            stream.writeObject(status);
        }

        private void readObject(ObjectInputStream stream) throws java.io.IOException,
                ClassNotFoundException {
            id = (String)stream.readObject();
            url = (String)stream.readObject();
            tmp = (String)stream.readObject();
            tag = (String)stream.readObject();
            status = (String)stream.readObject();
        }
    }
}
