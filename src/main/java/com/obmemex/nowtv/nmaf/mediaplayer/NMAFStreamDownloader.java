/*
 * Manages offline downloads of HLS and DASH video. It parses playlists to list every file to fetch
 * and to estimate sizes, hands those URLs to NMAFStreamDownloaderService, and tracks each download
 * in a JSON array stored as offline.json in the cache directory. Nearly every method reads that
 * whole file, changes entries and writes the whole array back, often while holding a lock on this
 * module. Service broadcasts arrive through onReceiveBroadcast, which renames finished .tmp files,
 * updates counts and flags, and restarts the service; connectivity changes start or stop it.
 * Playing a finished item rebuilds checkout data from the receipt saved with it.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID;
import com.obmemex.nowtv.nmaf.utilities.XmlParserUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NMAFStreamDownloader extends NMAFBaseModule {
    private static final String LOGTAG = NMAFStreamDownloader.class.getSimpleName();
    /**
     * Preference keys used in the preferences file named NMAFStreamDownloader. handleBroadcast and
     * getDownloadBasePath read these same keys straight from that file name rather than through
     * the instance getters.
     */
    public static final String PREF_ALLOWCELLULAR = "AllowCellular";
    public static final String PREF_EXTERNALSD = "ExternalSD";

    /**
     * DRM kind codes sit in the low four bits and are selected with DRMTYPE_DRM_MASK, while source
     * format codes are separate higher bits, so detectEncryptedVideo ORs one of each. For example,
     * an HLS source with DRMTYPE_WIDEVINE gives 0x10 | 2 = 0x12, and 0x12 & 0xF gives back 2.
     */
    public static final int DRMTYPE_NONE = 0;
    public static final int DRMTYPE_VERIMATRIX = 1;
    public static final int DRMTYPE_WIDEVINE = 2;
    public static final int DRMTYPE_FAIRPLAY = 3;
    public static final int DRMTYPE_DRM_MASK = 0xF;
    public static final int DRMTYPE_SOURCE_HLS = 0x10;
    public static final int DRMTYPE_SOURCE_DASH = 0x20;
    public static final int DRMTYPE_SOURCE_UNKNOWN = 0x40;

    /**
     * Receives the result of calculateDownloadSize. Which of the two methods runs depends on
     * whether CalculateDownloadSizeAsyncTask returned a Throwable.
     */
    public interface CalculateDownloadSizeCallback {
        /**
         * {@link NMAFStreamDownloader#calculateDownloadSize(NMAFBasicCheckout.NMAFCheckoutData, CalculateDownloadSizeCallback)}
         * completed successfully
         *
         * This callback is called in main thread
         *
         * @param sizeInBytes calculated download in size of Bytes
         */
        void operationSuccessful(long sizeInBytes);

        /**
         * {@link NMAFStreamDownloader#calculateDownloadSize(NMAFBasicCheckout.NMAFCheckoutData, CalculateDownloadSizeCallback)}
         * failed
         *
         * This callback is called in main thread
         *
         * @param object exception thrown during operation
         */
        void operationFailed(Throwable object);
    }

    /**
     * Called from handleBroadcast after each completion broadcast for an item that is not paused.
     * The progress value is downloaded divided by the number of URLs in downloadArray, truncated
     * to an int.
     */
    public interface NMAFStreamDownloaderProgressUpdateListener {
        /**
         * Callback function called when progress of a download job is updated
         *
         * This callback is called in main thread
         *
         * @param progress precentage of progress, from 0-100
         */
        void updateProgress( int progress, NMAFStreamDownloadItem downloadItem );
    }

    /**
     * Public view of one entry in offline.json; Gson fills these fields each time the list is read
     * back. Equality compares identifier only, which is the key every lookup in this class matches
     * on.
     */
    public static class NMAFStreamDownloadItem {
        public String identifier;
        public String title;
        public String productId;
        public String customPayload;
        /**
         * Expiry as epoch milliseconds. The trigger methods log it through
         * Calendar.setTimeInMillis, and the fallback in handleBroadcast sets it to the current
         * time plus expiryHours converted to milliseconds.
         */
        public long expiry;
        /**
         * Percentage from 0 to 100, truncated from downloaded over the size of downloadArray; for
         * example, 3 of 8 files gives 37.
         */
        public int progress;

        // Error flag
        public boolean errorFlag;

        // Number of downloaded files
        public int downloaded;

        // Download completion flag
        public boolean completionFlag;

        // Pause flag
        public boolean pauseFlag;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof NMAFStreamDownloadItem) {
                // Throws NullPointerException when the other item's identifier is null, so every
                // stored item is expected to carry one.
                return ((NMAFStreamDownloadItem)obj).identifier.equals(this.identifier);
            }
            return false;
        }
    }

    /**
     * Expiry hooks implemented by whichever module getModuleInstance(1) returns. Each hook
     * receives the live item, may change its expiry, and returns true when it did. The trigger
     * methods use that result to log the new expiry, and getMediaPlayerConfiguration uses it to
     * decide whether to save the item.
     */
    public interface NMAFStreamDownloaderUpdateExpiryInterface {
        boolean updateExpiryOnPostDownload( NMAFStreamDownloadItemImpl downloadItem );
        boolean updateExpiryOnPreDownload( NMAFStreamDownloadItemImpl downloadItem );
        boolean updateExpiryOnCheckout( NMAFStreamDownloadItemImpl downloadItem );
    }

    /**
     * Read by handleBroadcast through the shared instance; null means no progress is reported.
     */
    protected NMAFStreamDownloaderProgressUpdateListener progressListener;
    /**
     * Reset to false at launch and restored from snapshots; isReady reports it.
     */
    private boolean readyFlag = false;

    /**
     * Accessor to the shared instance of NMAF Stream Downloader
     *
     * @return a NMAFStreamDownloader instance
     */
    public static NMAFStreamDownloader getSharedInstance() {
        // Returns whatever the framework registered for this class, which may be null;
        // onReceiveBroadcast and handleBroadcast check for that.
        return NMAFFramework.getModuleInstance(NMAFStreamDownloader.class);
    }

    /**
     * Framework managed function for module dependency specification
     * (This method only gets called during framework construct but not in any situation afterwards)
     *
     * @return the modules NMAFStreamDownloader depends on
     */
    public static Class[] _frameworkGetDependencies() {
        return new Class[] { NMAFNetworking.class, NMAFnowID.class };
    }

    @Override
    public int getCapabilities() {
        return 16;
    }

    /**
     * Framework managed function to initiate module instance
     *
     * @param callback ResultCallback instance
     * @return true
     */
    @Override
    protected boolean _frameworkLaunch(ResultCallback callback) {
        Log.i(LOGTAG, "Enumerating background downloads");

        readyFlag = false;

        // Connect to service to start checking of completed downloads
        Log.i(LOGTAG, "Connecting to download service");
        // Binding is asynchronous: the connection callback runs later on the main thread, while
        // the launch callback below fires at once, so launch never waits for the failed-job
        // cleanup.
        final Context context = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext());
        context.getApplicationContext().bindService(new Intent(context,NMAFStreamDownloaderService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i(LOGTAG, "onServiceConnected(): Get job list");

                // getJobList is static and only needs the context, while removeDownloads needs the
                // service instance obtained through the local binder.
                NMAFStreamDownloaderService ds = ((NMAFStreamDownloaderService.LocalBinder)service).getService();
                List<NMAFStreamDownloaderService.DownloadItem> jobs = NMAFStreamDownloaderService.getJobList(context);
                List<String> identifierToRemove = new ArrayList<>();
                ArrayList<NMAFStreamDownloadItemImpl> downloads = null;
                boolean modifiedFlag = false;
                File offlineFilePath = getOfflineFilePath();

                // Jobs with status F are failed. Each one is queued for removal, and the offline
                // item whose downloadArray contains the failed URL gets errorFlag set. Other
                // statuses are only logged.
                for (NMAFStreamDownloaderService.DownloadItem item : jobs) {
                    String status = item.status;
                    String id = item.id;

                    if (("F".equals(item.status))) {
                        // Error found
                        identifierToRemove.add(item.id);
                        Log.i(LOGTAG, "Removing queue item " + item.id + " of status " + item.status);

                        String itemSource = item.url;
                        Log.w(LOGTAG, "Reported download failed on " + item.url);

                        // Update downloaded list
                        if (downloads == null) {
                            try {
                                Gson gson = new Gson();
                                FileReader fr = new FileReader(offlineFilePath);
                                downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
                                }.getType());
                                fr.close();
                            } catch (Exception e) {
                                // ignore
                            }
                            if (downloads == null)
                                downloads = new ArrayList();
                        }

                        for (NMAFStreamDownloadItemImpl downloadItem : downloads) {
                            if (downloadItem.downloadArray.contains(itemSource)) {
                                if (!downloadItem.errorFlag) {
                                    Log.w(LOGTAG, "Found download item with error url, set error status");
                                    modifiedFlag = true;
                                    downloadItem.errorFlag = true;
                                }
                                // The break stops at the first item holding this URL even when
                                // that item already had errorFlag, so one failed URL marks at most
                                // one item and only a real change sets modifiedFlag.
                                break;
                            }
                        }
                    } else {
                        if (item.status == null) {
                            Log.i(LOGTAG, "Downloading / Pending - " + item.id);
                        }
                    }
                }

                // If any modification is detected in the downloaded item list, save the list
                if (modifiedFlag) {
                    try {
                        synchronized (this) {
                            final FileOutputStream fos = new FileOutputStream(offlineFilePath);
                            Gson gson = new Gson();
                            fos.write(gson.toJson(downloads).getBytes());
                            fos.close();
                            Log.i(LOGTAG, "offline file list updated");
                        }
                    } catch (IOException e) {
                        // ignore
                    }
                }

                // Remove failed items
                Log.i(LOGTAG, "Removing 0 queue items");
                // Failed jobs are dropped from the service by job id only after the error flags
                // have been saved, so the failure stays recorded in offline.json even though the
                // job disappears from the queue.
                for (String s : identifierToRemove) {
                    ds.removeDownloads(s);
                }

                // Unbinding inside the callback ends this one-shot connection; the recovery step
                // below works from offline.json and files on disk alone.
                Objects.requireNonNull(context.getApplicationContext()).unbindService(this);
                // When every job failed or there were no jobs, the service holds nothing for
                // unfinished items, so recoverLostDownloads recomputes their progress from files
                // on disk. Example: 3 jobs with 3 failed gives 3 - 3 = 0 and triggers recovery; 3
                // jobs with 1 failed does not.
                if (jobs.size() - identifierToRemove.size() == 0) {
                    // no job remaining, download might be lost, recover any
                    // lost items
                    recoverLostDownloads();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(LOGTAG, "onServiceDisconnected(): " + name);
            }
        }, Context.BIND_AUTO_CREATE);

        // Reports success before the service has even connected; failures during the cleanup are
        // only logged.
        callback.operationComplete(0);
        return true;
    }

    /**
     * Internal helper - Obtain the offline file list JSON file
     *
     * @return a File instance
     */
    protected static File getOfflineFilePath() {
        return getOfflineFilePath(Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()));
    }

    protected static File getOfflineFilePath (Context context ) {
        // offline.json in the app cache directory holds the whole download list as a JSON array of
        // NMAFStreamDownloadItemImpl; every read and write of the list in this class goes through
        // this path.
        return new File(context.getCacheDir(), "offline.json");
    }

    /**
     * Obtain the download base path for general use
     *
     * @return queried path
     */
    public static File getDownloadBasePath() {
        return getDownloadBasePath(null);
    }

    /**
     * Obtain the download base path for general use
     *
     * @param context The Context instance
     * @return queried path
     */
    public static File getDownloadBasePath(Context context) {
        // A null context falls back to the framework base context, which must then exist or
        // requireNonNull throws.
        if (context == null) {
            context = NMAFFramework.getSharedInstance().getBaseContext();
        }

        File parentPath = null;
        boolean externalSDAvailable = false;

        // The ExternalSD flag is read from the preferences file named NMAFStreamDownloader, the
        // same key setDownloadToSD writes.
        if (Objects.requireNonNull(context).getSharedPreferences("NMAFStreamDownloader", Context.MODE_PRIVATE).getBoolean("ExternalSD", false)) {
            externalSDAvailable = true;
        }

        if (externalSDAvailable) {
            File[] externalPaths = context.getExternalCacheDirs();
            int index = 0;

            if (!Environment.isExternalStorageRemovable()) {
                // when storage is non-removable, Android generally specify
                // the primary external storage to be
                // the last element in array
                index = 1;
            }

            // Falls back to index 0 when only one external cache directory is returned, so a
            // device listing a single entry uses it even when index 1 was wanted.
            if (externalPaths.length > index) {
                parentPath = externalPaths[index];
            } else {
                parentPath = externalPaths[0];
            }
        } else {
            // external sdcard is not selected
            parentPath = context.getCacheDir();
        }

        // Every call creates the Downloads folder if it is missing. A failed mkdirs is ignored
        // here; callers detect it later through canWrite.
        File basePath = new File(parentPath,"Downloads");
        basePath.mkdirs();
        return basePath;
    }

    /**
     * Internal helper - Obtain local storage for given URL based on basePath
     *
     * @return a File instance
     */
    protected File getLocalPath(File basePath, String sourceUrl) {
        File saveTo = new File(basePath, sourceUrl.substring(sourceUrl.indexOf("//") + 2));
        File saveToDirectory = saveTo.getParentFile();
        Log.i(LOGTAG, "getLocalPath: basePath="+basePath);
        saveToDirectory.mkdirs();
        return saveTo;
    }

    /**
     * Internal helper - Ensure the local storage for given URL stays inside basePath
     *
     * @throws IOException if the resolved path leaves basePath
     */
    private static void checkLocalPath(File basePath, String sourceUrl) throws IOException {
        // Both paths are canonicalized, which resolves .. segments and symbolic links, before the
        // prefix test; a null basePath compares against the current directory. The trailing
        // separator keeps a sibling folder whose name merely starts with the base name from
        // passing as inside it.
        String base = (basePath != null ? basePath : new File("")).getCanonicalPath();
        String target = new File(basePath, sourceUrl.substring(sourceUrl.indexOf("//") + 2)).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.startsWith(prefix)) {
            throw new IOException("Local path outside download folder: " + sourceUrl);
        }
    }

    /**
     * Parse m3u/m3u8 playlist files in root folder
     *
     * @param playlist playlist source
     * @param downloadArray arraylist object to write URLs to be fetched,
     *            specify null to analysis only
     * @param basePath base path of download folder
     * @param maxBitrate maxBitrate to be fetched, use 0 to fetch any
     * @return estimated download size in byte, in case of error, return -1
     */
    protected long processRootPlaylist(String playlist, ArrayList<String> downloadArray, File basePath, int maxBitrate) {
        // A null playlist throws instead of returning -1; IO failures, including path rejections,
        // end up as -1 through the catch at the bottom.
        if (playlist == null)
            throw new NullPointerException("playlist must not be empty");
        final NMAFNetworking networking = NMAFNetworking.getSharedInstance();

        Log.i(LOGTAG, "processRootPlaylist(): " + playlist);

        try {
            // 0 selects the default ceiling of 3600000 bit/s; the resulting value is passed on to
            // each recursive call and to the DASH parser.
            if (maxBitrate == 0)
                maxBitrate = 3600000;

            String baseUrl;

            // Any URL containing .mpd anywhere, including in its query, goes to the DASH parser;
            // everything else is treated as HLS.
            if (playlist.contains(".mpd")) {
                // DASH
                return processRootPlaylistDash(playlist, downloadArray, basePath, maxBitrate);
            } else {
                // HLS
                byte[] result = networking.getSync(playlist);
                String fileContent = new String(result, "UTF-8");
                // CRLF endings are normalized first so each array entry is one playlist line. The
                // first line must carry the #EXTM3U header, otherwise the whole call returns -1
                // without writing anything.
                String[] inputPlaylist = fileContent.replace("\r\n", "\n").split("\\n");

                if (inputPlaylist[0].startsWith("#EXTM3U")) {
                    // Valid file header
                } else {
                    Log.e(LOGTAG, "Bad file format");
                    return -1;
                }

                OutputStream pw = null;

                // Only in download mode is the playlist saved. The query is stripped for the local
                // name, the path is checked to stay under basePath, and the file is opened now but
                // written after the loop, once key URIs inside result have been rewritten.
                if (downloadArray != null) {
                    String localPlaylist = playlist.contains("?") ? playlist.substring(0, playlist.indexOf('?')) : playlist;
                    checkLocalPath(basePath, localPlaylist);
                    File fw = getLocalPath(basePath, localPlaylist);
                    fw.getParentFile().mkdirs();
                    pw = new FileOutputStream(fw);
                }

                // Relative URIs resolve against the directory of this playlist, kept with its
                // trailing slash.
                baseUrl = playlist.substring(0, playlist.lastIndexOf("/") + 1);
                // Sum of the #EXTINF durations in seconds. It becomes the return value only for a
                // media playlist that has no sub-playlists.
                double estimateSize = 0.0f;
                ArrayList<String> subm3u = new ArrayList<String>();
                ArrayList<String> subAudio = new ArrayList<String>();
                int estimatedBitrate = 0;
                String currentM3uCandidate = null;
                // Numbers the saved key files keyfile0.key, keyfile1.key and so on within this
                // call.
                int keyIndex = 0;

                for (int i = 0; i < inputPlaylist.length; i++) {
                    String line = inputPlaylist[i];
                    // Rendition entries with a URI are fetched as sub-playlists and also
                    // remembered in subAudio, so their size is costed at the fixed audio rate
                    // below.
                    if (line.startsWith("#EXT-X-MEDIA:")) {
                        // Added
                        if (line.contains("URI=\"")) {
                            String tmp = line.substring(line.indexOf("URI=\"") + 5);
                            tmp = tmp.substring(0, tmp.indexOf("\""));
                            Log.i(LOGTAG, "Add media " + tmp);
                            subm3u.add(tmp);
                            subAudio.add(tmp);
                        }
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        // Only the best variant is kept: the highest BANDWIDTH not above
                        // maxBitrate. With variants 800000, 2500000 and 5000000 under the default
                        // ceiling 3600000, 2500000 wins. Its URI is the following line, and i
                        // skips past it so it is not read as a segment; a STREAM-INF line without
                        // BANDWIDTH does not skip that line.
                        if (line.contains("BANDWIDTH=")) {
                            String extractBanwidth = line.substring(line.indexOf("BANDWIDTH=") + 10);
                            if (extractBanwidth.contains(","))
                                extractBanwidth = extractBanwidth.substring(0, extractBanwidth.indexOf(","));
                            int bitrate = Integer.parseInt(extractBanwidth);
                            if (bitrate > estimatedBitrate && bitrate <= maxBitrate) {
                                currentM3uCandidate = inputPlaylist[i + 1];
                                estimatedBitrate = bitrate;
                                Log.i(LOGTAG, "Pick better video " + currentM3uCandidate + " at " + bitrate);
                            }
                            i++;
                        }
                    } else if (line.startsWith("#EXT-X-KEY:")) {
                        // Keys are handled only in download mode. Each key is fetched, encrypted
                        // with keyOperation, written under basePath, and its URI in the stored
                        // playlist text replaced by the local name, so the saved playlist points
                        // at the encrypted copy.
                        if (pw != null) {
                            String tmp;
                            Log.i(LOGTAG, "Download key");
                            tmp = line.substring(line.indexOf("URI=\"") + 5);
                            tmp = tmp.substring(0, tmp.indexOf("\""));
                            String keyUri = tmp;
                            // Relative key URIs resolve against baseUrl; URIs starting with http
                            // are fetched as they are.
                            if (!tmp.startsWith("http"))
                                tmp = new URL(new URL(baseUrl), tmp).toString();

                            // Download key for encryption
                            try {
                                byte[] key = networking.getSync(tmp);
                                String keySaveAs = "keyfile" + keyIndex + ".key";
                                byte[] encrypted = keyOperation(key,true);

                                if (encrypted != null) {
                                    // Every occurrence of the original URI text in the playlist
                                    // bytes is replaced, not only the one on this line.
                                    result = new String(result, "UTF-8").replace(keyUri, keySaveAs).getBytes("UTF-8");
                                } else {
                                    // encryption error, abort process
                                    pw.close();
                                    return -1;
                                }

                                String localPath = "http://" + keySaveAs;
                                File saveTo = getLocalPath(basePath, localPath);
                                OutputStream o = new FileOutputStream(saveTo);
                                o.write(encrypted);
                                o.close();

                                keyIndex++;
                                Log.i(LOGTAG, "Key saved to " + saveTo);
                            } catch (IOException e) {
                                Log.e(LOGTAG, "Key download failed");
                                pw.close();
                                return -1;
                            }
                        }
                    } else if (line.startsWith("#EXTINF:")) {
                        // The duration is the text between #EXTINF: and the first comma, so
                        // #EXTINF:6.006, adds 6.006 seconds.
                        String length = line.substring("#EXTINF:".length());
                        if (length.contains(","))
                            length = length.substring(0, length.indexOf(","));
                        estimateSize += Double.parseDouble(length);
                    } else {
                        // Any other non-blank line that is not a tag is a segment or playlist URI.
                        // In download mode it is resolved, checked against basePath and queued;
                        // analysis-only calls skip it entirely.
                        if (!line.startsWith("#") && line.trim().length() > 0) {
                            // Got source
                            if (downloadArray != null) {
                                String url = new URL(new URL(baseUrl), line).toString();
                                checkLocalPath(basePath, url);
                                downloadArray.add(url);
                            }
                        }
                    }
                }

                // The chosen video variant is fetched after all rendition playlists because it is
                // appended last.
                if (currentM3uCandidate != null) {
                    subm3u.add(currentM3uCandidate);
                }

                Log.i(LOGTAG, "Subm3u count: " + subm3u.size());

                // Written here, after the loop, so the saved playlist holds the rewritten key
                // names rather than the remote key URIs.
                if (pw != null) {
                    pw.write(result);
                    pw.close();
                }

                long totalSize = 0;

                // For a master playlist each child call returns its duration in seconds, converted
                // here to bytes. Audio uses 192 * 125 = 24000 bytes per second; video uses
                // estimatedBitrate / 8. Example: a 600 second child at 2500000 bit/s adds 312500 *
                // 600 = 187500000 bytes. A -1 from any child aborts with -1.
                if (subm3u.size() > 0) {
                    for (String next : subm3u) {
                        String fetchUrl = new URL(new URL(baseUrl), next).toString();
                        long size = processRootPlaylist(fetchUrl, downloadArray, basePath, maxBitrate);

                        if (size == -1)
                            return -1;

                        if (subAudio.contains(next)) {
                            // Audio
                            totalSize += 192 * 125 * size;
                        } else {
                            // Video
                            totalSize += estimatedBitrate / 8 * size;
                        }

                        Log.i(LOGTAG, "subm3u=" + next + " Bitrate=" + estimatedBitrate + " Length=" + size + "Estimated size="
                                + (estimatedBitrate / 8 * size));
                    }

                    // Subtitles are fetched only for master playlists, in download and analysis
                    // mode alike. Any IO failure in this block is printed and does not change the
                    // size returned.
                    try {
                        // The configured parameter wins. When neither it nor the [subtitle_config]
                        // pattern gets translated, the literal pattern comes back and a built-in
                        // catalog address with an [appId] placeholder is used instead, then
                        // translated.
                        String config_url = NMAFFramework.getSharedInstance().getParameter("NMAFMPCPARAM_SUBTITLE_CONFIG", networking.translatePattern("[subtitle_config]",null));
                        if ("[subtitle_config]".equals(config_url))
                            config_url="https://catalogapi.streaming.example/public/[appId]/player_config.json";
                        config_url = networking.translatePattern(config_url,null);
                        byte[] rawSubtitleConfig = networking.getSync(config_url);
                        if (rawSubtitleConfig != null) {
                            NMAFMediaPlayerControllerBaseClass.SubtitleConfig subtitleConfig;
                            Gson gson = new Gson();
                            subtitleConfig = gson.fromJson(new String(rawSubtitleConfig, "UTF-8"), NMAFMediaPlayerControllerBaseClass.SubtitleConfig.class);
                            // The raw configuration bytes are saved as NMAFMP_subtitleConfig.json
                            // in the cache directory before each listed language code is tried.
                            if (subtitleConfig != null) {
                                // Save configuration
                                File config = new File(Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getCacheDir(), "NMAFMP_subtitleConfig.json");
                                config.getParentFile().mkdirs();

                                FileOutputStream fos = new FileOutputStream(config);
                                fos.write(rawSubtitleConfig);
                                fos.close();

                                for (NMAFMediaPlayerControllerBaseClass.SubtitleConfig.SubtitleConfigItem subtitleConfigItem : subtitleConfig.subtitle) {
                                    String fetchSrt;
                                    // The .srt URL is the playlist URL with .m3u8 and everything
                                    // after it replaced by a dash, the code and .srt; master.m3u8
                                    // with code en gives master-en.srt. A missing file for a
                                    // language is ignored.
                                    fetchSrt = playlist.substring(0, playlist.lastIndexOf(".m3u8")) + "-" + subtitleConfigItem.code + ".srt";
                                    try {
                                        byte[] srtRaw = networking.getSync(fetchSrt);
                                        if (srtRaw != null) {
                                            checkLocalPath(basePath, fetchSrt);
                                            // Saved beside the playlist tree by dropping the
                                            // scheme and ://, the same layout getLocalPath uses,
                                            // but without creating directories first.
                                            File path = new File(basePath, fetchSrt.substring(fetchSrt.indexOf("://") + 3));
                                            File saveTo = path;
                                            fos = new FileOutputStream(saveTo);
                                            fos.write(srtRaw);
                                            fos.close();
                                            Log.i(LOGTAG, "Subtitle available for " + subtitleConfigItem.code);
                                        }
                                    } catch (IOException e) {
                                        // No subtitle in this language, ignore
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Media playlist: the result is the rounded duration in seconds, so 599.6 s
                    // gives 600, which the parent call turns into bytes.
                    totalSize += Math.round(estimateSize); // Playlist duration
                }

                return totalSize;
            }
        } catch (IOException e) {
            Log.e(LOGTAG, "Failed to fetch root playlist", e);
            return -1;
        }
    }

    /**
     * Saves the manifest in download mode and estimates bytes from the MPD: the duration times the
     * chosen video bandwidth plus every audio and text bandwidth, divided by 8. It adds nothing to
     * downloadArray. It returns -1 when no AdaptationSet is found, when the root is not MPD, or
     * when the XML cannot be parsed; IO errors go to the caller.
     */
    public long processRootPlaylistDash(String playlist, ArrayList<String> downloadArray, File basePath, int maxBitrate) throws IOException {
        long totalDownloadSize = 0;
        if (maxBitrate == 0)
            maxBitrate = 3600000;

        // Collects the bandwidth of each Representation under one AdaptationSet, together with
        // that set's mimeType attribute.
        class AdaptationSet{
            private String mimeType;
            private List<Long> bandwidths;

            AdaptationSet(String mimeType){
                this.mimeType=mimeType;
                this.bandwidths=new ArrayList<>();
            }

            private void addStreamBandwidth( long bandwidth) {
                this.bandwidths.add(bandwidth);
            }
        }

        try {
            byte[] result = NMAFNetworking.getSharedInstance().getSync(playlist);
            if (downloadArray != null) {
                String localPlaylist = playlist.contains("?") ? playlist.substring(0, playlist.indexOf('?')) : playlist;
                checkLocalPath(basePath, localPlaylist);
                File fw = getLocalPath(basePath, localPlaylist);
                fw.getParentFile().mkdirs();
                OutputStream manifestOut = new FileOutputStream(fw);
                manifestOut.write(result);
                manifestOut.close();
            }

            InputStream xmlInputStream = new ByteArrayInputStream(result);

            // convert the InputStream to XmlPullParser
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(xmlInputStream,null);

            /**
             * <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" mediaPresentationDuration="PT118S">
             */

            if (parser.next() == XmlPullParser.START_TAG && "MPD".equals(parser.getName())) {
                double duration = XmlParserUtils.parseDuration(parser,"mediaPresentationDuration",-9.223372036854776E18);
                ArrayList<AdaptationSet> adaptationSets = new ArrayList<>();
                AdaptationSet adaptationSet;
                /**
                 * <Period start="PT0.000S">
                 *     <AdaptationSet mimeType="video">
                 *         <Representation id="1" width="1624" height="720" bandwidth="214400">
                 *         </Representation>
                 *         <Representation id="2" width="960" height="416" bandwidth="232000">
                 *         </Representation>
                 *         <Representation id="3" width="1280" height="576" bandwidth="288000">
                 *         </Representation>
                 *     </AdaptationSet>
                 *     <AdaptationSet mimeType="audio">
                 *         <Representation id="4" bandwidth="130000">
                 *         </Representation>
                 *         <Representation id="5" bandwidth="93600">
                 *         </Representation>
                 *         <Representation id="6" bandwidth="64000">
                 *         </Representation>
                 *     </AdaptationSet>
                 * </Period>
                 * */
                long bandWidth;
                // Three nested loops walk MPD, Period and AdaptationSet. Each loop ends at the
                // closing tag of its own element, and elements other than the awaited one are
                // handed to maybeSkipTag.
                do {
                    parser.next();

                    // <Period>
                    if (XmlParserUtils.isStartTag(parser, "Period")) {

                        // <AdaptationSet mimeType="video">
                        do {
                            parser.next();
                            if (XmlParserUtils.isStartTag(parser, "AdaptationSet")) {
                                String mimeType = parser.getAttributeValue(null,"mimeType");
                                adaptationSet = new AdaptationSet(mimeType);

                                // <Representation id="1" width="1624" height="720" bandwidth="214400">
                                do {
                                    parser.next();

                                    if (XmlParserUtils.isStartTag(parser, "Representation")) {
                                        // <Representation id="1" width="1624" height="720" bandwidth="214400">
                                        bandWidth = XmlParserUtils.parseInt(parser,"bandwidth",-1);
                                        adaptationSet.addStreamBandwidth(bandWidth);
                                    } else {
                                        XmlParserUtils.maybeSkipTag(parser);
                                    }

                                    // End Representation
                                    // End adaptationSet
                                } while (!XmlParserUtils.isEndTag(parser, "AdaptationSet"));
                                // End iterate each adaptationSet
                                adaptationSets.add(adaptationSet);
                            } else {
                                XmlParserUtils.maybeSkipTag(parser);
                            }

                            // End Period
                        } while (!XmlParserUtils.isEndTag(parser, "Period"));
                    } else {
                        XmlParserUtils.maybeSkipTag(parser);
                    }

                    // End MPD
                } while (!XmlParserUtils.isEndTag(parser, "MPD"));

                // Without any AdaptationSet there is nothing to estimate, so -1 is returned even
                // though the manifest may already be saved.
                if (adaptationSets.size() < 1) {
                    return -1;
                } else {
                    for (AdaptationSet as : adaptationSets) {
                        // Video: bandwidths are sorted high to low and the first one not above
                        // maxBitrate is taken, so only one rate counts. With 214400, 232000 and
                        // 288000 under the default ceiling, 288000 is chosen; if every rate
                        // exceeds the ceiling the set contributes 0.
                        if (as.mimeType.contains("video")) {
                            // get good bandwidth according max bitrate
                            long goodBandWidth = 0L;
                            Collections.sort(as.bandwidths, Collections.<Long>reverseOrder());
                            for (long bw : as.bandwidths) {
                                if (goodBandWidth < bw && bw <= maxBitrate) {
                                    goodBandWidth = bw;
                                    break;
                                }
                            }

                            Log.d(LOGTAG, "Duration:" + duration + ", bandWidth:" + goodBandWidth);

                            // size per bandwidth / second = bandwidth in bit per second / 8
                            // Size = bandwidth * duration / 8
                            totalDownloadSize += goodBandWidth * duration;
                        }else if (as.mimeType.contains("audio") || as.mimeType.contains("text")) {
                            // get bandwidth * duration / 8 of each bandwidth
                            for (long bw : as.bandwidths) {
                                totalDownloadSize += bw * duration;
                                Log.d(LOGTAG, as.mimeType + " ,bandWidth:" + bw);
                            }
                        }
                    }
                    // Bits become bytes once, at the end. With a 118 second duration, (288000 +
                    // 287600) * 118 / 8 = 8490100 bytes.
                    return totalDownloadSize / 8;
                }
            }
        } catch (XmlPullParserException e) {
            // not a valid .mpd file, report failure below
        }

        return -1;
    }

    /*
     * Block below: Download management routines
     */

    /**
     * Add a new download item to NMAF Stream Downloader queue, if an item with
     * the same identifier exists, no new download item is added and an
     * error is reported to the callback.
     *
     * By default, the maximum bitrate of the downloaded stream is 3600000 bit/s.
     * If the stream has lower bitrate, the maximum bitrate available is picked.
     *
     * @param checkoutData  a NMAFCheckoutData instance as returned from checkout request
     * @param identifier    desired identifier of the download item to be added
     * @param title         title of the download item
     * @param customPayload a custom load value, can be null
     * @param callback      a completion callback
     */
    public void addDownload(final NMAFBasicCheckout.NMAFCheckoutData checkoutData, final String identifier, final String title, final String customPayload, final ErrorCallback callback) {
        addDownload(checkoutData,identifier,title,customPayload,0,callback);
    }

    /**
     * Add a new download item to NMAF Stream Downloader queue, if an item with
     * the same identifier exists, no new download item is added and an
     * error is reported to the callback
     *
     * @param checkoutData  a NMAFCheckoutData instance as returned from checkout request
     * @param identifier    desired identifier of the download item to be added
     * @param title         title of the download item
     * @param customPayload a custom load value, can be null
     * @param maxBitrate    specify the maximum bitrate of the downloaded stream, 0 for the default.
     * @param callback      a completion callback
     */
    public void addDownload(final NMAFBasicCheckout.NMAFCheckoutData checkoutData, final String identifier, final String title, final String customPayload, final int maxBitrate, final ErrorCallback callback) {
        // Validation runs on the caller's thread. The cast requires an NMAFCheckoutDataImpl, and a
        // checkout response without a ticket fails with AssertionError before any work starts;
        // resumeDownload later needs that ticket to request fresh URLs.
        if (checkoutData == null)
            throw new NullPointerException("checkoutData must not be empty");
        if (identifier == null)
            throw new NullPointerException("identifier must not be empty");
        if (title == null)
            throw new NullPointerException("title must not be empty");
        if (callback == null)
            throw new NullPointerException("callback must not be empty");
        if (((BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData).checkoutResponse.ticket == null) {
            throw new AssertionError("checkoutData must be ticket enabled");
        }
        // The task carries all parameters; its result reaches the callback on the main thread
        // through onPostExecute.
        new AddDownloadAsyncTask().setParameters(this,checkoutData,identifier,title,customPayload,maxBitrate,callback).execute();
    }

    /*
     * The actual download process, this method must be run in a non-main thread (AsyncTask or Thread)
     */
    private static class AddDownloadAsyncTask extends AsyncTask<Void, Void, Throwable> {
        private NMAFBasicCheckout.NMAFCheckoutData checkoutData;
        private String    identifier;
        private String    title;
        private String    customPayload;
        private int       maxBitrate;
        private ErrorCallback callback;
        /**
         * The downloader module, not an Android Context; it is used for playlist parsing,
         * preferences, expiry hooks and as the lock around offline.json.
         */
        private NMAFStreamDownloader context;

        public AddDownloadAsyncTask setParameters(final NMAFStreamDownloader context, final NMAFBasicCheckout.NMAFCheckoutData checkoutData, final String identifier, final String title, final String customPayload, final int maxBitrate, final ErrorCallback callback) {
            this.checkoutData = checkoutData;
            this.identifier = identifier;
            this.title = title;
            this.customPayload = customPayload;
            this.callback = callback;
            this.context = context;
            this.maxBitrate = maxBitrate;
            return this;
        }

        protected Throwable doInBackground(Void... params) {
            Thread.currentThread().setName("AsyncTask: " + context.getClass().getSimpleName());
            // Each item gets its own folder named by identifier under the current base path, so
            // the identifier must be a valid file name, and the SD setting at this moment decides
            // where the files go.
            File path = new File(getDownloadBasePath(), identifier);
            File offlineFilePath = getOfflineFilePath();

            Log.i(LOGTAG, "Download path=" + path.getAbsolutePath());
            path.mkdir();

            // The writability check runs after mkdir, so a folder that could not be created also
            // fails here with 30001.
            if (!path.canWrite()) {
                // Download destination folder is not writeable
                Log.e(LOGTAG, "addDownload(): Download path not writeable");
                Thread.currentThread().setName("AsyncTask: Ended");
                return new NMAFBaseModule.NMAFException(30001, "NMAFERR_SD_NOT_WRITEABLE");
            }

            // Add item to offline download list
            ArrayList<NMAFStreamDownloadItemImpl> downloads = null;
            // This first read only serves the duplicate check. The list is read again under the
            // lock before appending, since it may change while the playlists download.
            try {
                Gson gson = new Gson();
                FileReader fr = new FileReader(offlineFilePath);
                downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
                }.getType());
                fr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            final ArrayList<NMAFStreamDownloadItemImpl> downloadsFinal = downloads;
            final File offlineFile = offlineFilePath;
            final Gson gson = new Gson();

            // A duplicate identifier returns error 30000 before any receipt or playlist is
            // written.
            if (downloads != null) {
                for (NMAFStreamDownloadItemImpl downloadItem : downloads) {
                    if (downloadItem.identifier.equals(identifier)) {
                        Log.e(LOGTAG, "addDownload(): Download item with same identifier found");
                        return new NMAFBaseModule.NMAFException(30000, "NMAFERR_SD_DIRECTORY_EXIST");
                    }
                }
            } else {
                Log.w(LOGTAG, "addDownload(): Warning - offline file list parse fail");
            }

            // mkdir returns false for an existing folder, so isDirectory accepts the folder made a
            // few lines earlier.
            if (path.mkdir() || path.isDirectory()) {

                Log.i(LOGTAG, "ASSERT: path=" + path);

                // Configure this folder to not appear in user's music collection
                File nomedia = new File(path, ".nomedia");

                //
                // Create receipt
                //
                try {
                    // An IOException from createNewFile ends the task with that exception as the
                    // callback error.
                    nomedia.createNewFile();

                    BasicCheckoutModels.NMAFCheckoutDataImpl checkoutDataImpl = (BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData;
                    // These AssertionErrors are not IOExceptions, so they escape the catch blocks
                    // and doInBackground itself.
                    if (checkoutDataImpl.checkoutType != NMAFBasicCheckout.ItemType.Vod && checkoutDataImpl.checkoutType != NMAFBasicCheckout.ItemType.SVod) {
                        throw new AssertionError("Only VOD/SVOD is supported");
                    }
                    if (!(checkoutDataImpl.checkoutResponse instanceof BasicCheckoutModels.GetVideoURLBaseOutputModel)) {
                        throw new AssertionError("Incorrect checkout output model");
                    }

                    BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse = (BasicCheckoutModels.GetVideoURLBaseOutputModel) (checkoutDataImpl.checkoutResponse);
                    // The receipt is written before targetVideo is cleared, so it holds the full
                    // response. getMediaPlayerConfiguration reads it back and clears targetVideo
                    // on its own copy.
                    FileOutputStream fos = new FileOutputStream(new File(path, "receipt"));
                    fos.write(gson.toJson(checkoutResponse).getBytes());
                    fos.close();
                    ArrayList<String> playlistToBeFetch = new ArrayList<>();
                    // Clearing targetVideo here changes the in-memory response that later becomes
                    // downloadItem.checkoutResponse.
                    checkoutResponse.targetVideo = null;

                    // Only the adaptive URLs of the asset's hls entry are analysed.
                    Collections.addAll(playlistToBeFetch, checkoutResponse.asset.hls.adaptive);

                    Log.i(LOGTAG, "Sources to be fetched: " + playlistToBeFetch.size());
                    Log.i(LOGTAG, "Analyze playlist URL");

                    final ArrayList<String> downloadArray = new ArrayList();

                    // One failing playlist discards every URL gathered so far, so a partial list
                    // never reaches the service.
                    for (String fetchUrl : playlistToBeFetch) {
                        // Get playlist one by one
                        long size = context.processRootPlaylist(fetchUrl, downloadArray, path, maxBitrate);
                        if (size == -1) {
                            // Fail!
                            downloadArray.clear();
                            break;
                        }
                    }

                    Log.i(LOGTAG, "Analyse complete, download count=" + downloadArray.size());

                    // An empty list, whether from a failure or from playlists that list nothing,
                    // deletes the item folder and returns error 20019 named CONCURRENT_PLAYING.
                    if (downloadArray.size() == 0) {
                        // Analysis failed
                        context.deleteRecursive(path);
                        return new NMAFBaseModule.NMAFException(20019, "CONCURRENT_PLAYING");
                    }

                    // Connect to service
                    final Context baseContext = NMAFFramework.getSharedInstance().getBaseContext();
                    Log.i(LOGTAG, "Connecting to download service");
                    // The binding completes later on the main thread, and doInBackground returns
                    // null right after this call. The callback therefore reports success before
                    // the URLs are queued and before the item appears in offline.json.
                    Objects.requireNonNull(baseContext).getApplicationContext().bindService(new Intent(baseContext, NMAFStreamDownloaderService.class), new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            Log.i(LOGTAG, "Service Connected");
                            NMAFStreamDownloaderService ds = ((NMAFStreamDownloaderService.LocalBinder) service).getService();

                            boolean allowCellular = context.isAllowCellularDownload();

                            // Each URL is queued with the identifier as tag and a temporary path
                            // equal to the final file path plus .tmp; handleBroadcast strips those
                            // four characters when the file completes.
                            for (String s : downloadArray) {
                                ds.addDownload(s, identifier, new File(path, s.substring(s.indexOf("//") + 2) + ".tmp").getAbsolutePath());
                            }

                            NMAFStreamDownloadItemImpl downloadItem = new NMAFStreamDownloadItemImpl();
                            downloadItem.identifier = identifier;
                            downloadItem.title = title;
                            downloadItem.productId = checkoutDataImpl.productId;
                            downloadItem.customPayload = customPayload;
                            downloadItem.checkoutResponse = checkoutResponse;
                            downloadItem.downloadArray = downloadArray;
                            downloadItem.basePath = path.getAbsolutePath();
                            // The checkout expiry is stored as hours; the pre-download hook may
                            // then set the absolute expiry before the item is saved.
                            downloadItem.expiryHours = checkoutResponse.expiry;
                            context.triggerPreDownloadExpiryUpdate(downloadItem);
                            // Locking on the downloader matches the other writers of offline.json
                            // that synchronize on the module.
                            synchronized (context) {
                                ArrayList<NMAFStreamDownloadItemImpl> downloads = null;
                                try {
                                    FileReader fr = new FileReader(offlineFile);
                                    downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
                                    }.getType());
                                    fr.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A missing or corrupt file starts a new list that holds only this
                                // item.
                                if (downloads == null) {
                                    downloads = new ArrayList<NMAFStreamDownloadItemImpl>();
                                }
                                downloads.add(downloadItem);

                                try {
                                    final FileOutputStream fos = new FileOutputStream(offlineFile);
                                    fos.write(gson.toJson(downloads).getBytes());
                                    fos.close();
                                    Log.i(LOGTAG, "offline file list updated");
                                } catch (IOException e) {
                                    Log.e(LOGTAG, "Unable to update offline file list!");
                                }
                            }

                            // saveJobList runs before startDownload, and the connection is
                            // released only after both.
                            ds.saveJobList();
                            ds.startDownload();
                            baseContext.unbindService(this);
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            Log.i(LOGTAG, "Service Disconnected");
                        }
                    }, Context.BIND_AUTO_CREATE);

                    Thread.currentThread().setName("AsyncTask: Ended");
                    return null;
                } catch (UnsupportedEncodingException e) {
                    // Ignore
                    Thread.currentThread().setName("AsyncTask: Ended");
                    // This encoding failure reaches the callback as success, since null means no
                    // error.
                    return null;
                } catch (IOException e) {
                    // IO errors from the .nomedia file or the receipt are returned as the callback
                    // error.
                    Log.e(LOGTAG, "IO Error", e);
                    Thread.currentThread().setName("AsyncTask: Ended");
                    return e;
                }
            } else {
                Thread.currentThread().setName("AsyncTask: Ended");
                // Reached when the folder neither could be created nor already exists.
                return new IOException("NMAFERR_SD_DIRECTORY_EXIST[30000]: Unable to create stream directory");
            }
        }

        protected void onPostExecute(Throwable e) {
            // Runs on the main thread; null means the task finished its synchronous part without
            // error.
            this.callback.operationComplete(e);
        }
    }

    /**
     * Depth-first: children are deleted before their folder, because File.delete removes only
     * empty directories. Failed deletions are ignored.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (final File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Remove given download item & cancel downloading of it
     *
     * @param identifier identifier of the item to be deleted
     * @return true if a matching download item is found, false otherwise
     */
    public boolean removeDownload(String identifier) {
        // Looks the item up in offline.json, sends the service a start intent carrying its
        // identifier, deletes its folder, rewrites the list without it and ends its checkout
        // session.
        File offlineFilePath = getOfflineFilePath();

        Gson gson = new Gson();
        FileReader fr;
        ArrayList<NMAFStreamDownloadItemImpl> downloads = null;

        try {
            fr = new FileReader(offlineFilePath);
            downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
            }.getType());
            fr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (downloads != null) {
            for (NMAFStreamDownloadItemImpl downloadItem : downloads) {
                if (downloadItem.identifier.equals(identifier)) {
                    Log.i(LOGTAG, "Existing offline download found");

                    final Context context = NMAFFramework.getSharedInstance().getBaseContext();

                    Intent intent = new Intent(context, NMAFStreamDownloaderService.class);
                    // The service receives the identifier under the rid extra, the same value used
                    // as the job tag in addDownload.
                    intent.putExtra("rid", downloadItem.identifier);
                    Objects.requireNonNull(context).getApplicationContext().startService(intent);
                    deleteRecursive(new File(downloadItem.basePath).getAbsoluteFile());
                    // Removing during the for-each is followed at once by return, so the iterator
                    // is never advanced after the change.
                    downloads.remove(downloadItem);

                    // Update download list
                    synchronized (this) {
                        try {
                            FileWriter out = new FileWriter(offlineFilePath);
                            gson.toJson(downloads, out);
                            out.close();
                            Log.i(LOGTAG, "offline file list updated");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The session is ended after the list is saved, using the stored checkout
                    // response.
                    terminateSession(downloadItem);

                    return true;
                }
            }
        } else {
            Log.w(LOGTAG, "addDownload(): Warning - offline file list parse fail");
        }

        return false;
    }

    /**
     * Get list of NMAFStreamDownloadItembackground download item
     *
     * @return download list of the framework
     */
    public NMAFStreamDownloadItem[] getDownloadList() {
        // Returns fresh objects deserialized on every call, so changing them does not change the
        // stored list; a missing file yields an empty array. Only IOException is caught here, so a
        // Gson parse error propagates to the caller.
        File offlineFilePath = getOfflineFilePath();

        Gson gson = new Gson();
        FileReader fr;
        ArrayList<NMAFStreamDownloadItemImpl> downloads = null;

        try {
            fr = new FileReader(offlineFilePath);
            downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
            }.getType());
            fr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (downloads == null)
            downloads = new ArrayList<NMAFStreamDownloadItemImpl>();

        return downloads.toArray( new NMAFStreamDownloadItem[downloads.size()]);
    }

    /**
     * Helper method for getting a NMAFStreamDownloadItemImpl item based with given
     * identifier
     *
     * @param identifier identifier to look for
     * @return a NMAFStreamDownloadItemImpl snapshot if found, or null for no match
     */
    protected NMAFStreamDownloadItem getDownloadItem(String identifier) {
        // Returns null when no entry matches, when the file is missing or when parsing fails. The
        // item is a fresh copy, so changes to it need updateDownloadItem to reach offline.json.
        File offlineFilePath = getOfflineFilePath();

        try {
            Gson gson = new Gson();
            FileReader fr = new FileReader(offlineFilePath);
            ArrayList<NMAFStreamDownloadItemImpl> downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
            }.getType());
            fr.close();

            if (downloads != null) {
                NMAFStreamDownloadItemImpl downloadItem = null;

                for (NMAFStreamDownloadItemImpl item : downloads) {
                    if (item.identifier.equals(identifier)) {
                        downloadItem = item;
                        break;
                    }
                }

                if (downloadItem != null) {
                    return downloadItem;
                } else {
                    Log.e(LOGTAG, "getDownloadStatus(): Offline download not found");
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Add a new download item to offline download queue if the item with same identifier does not exists in download queue initially.
     *
     * This is an internal method, please invoke {@link NMAFStreamDownloader#addDownload(NMAFBasicCheckout.NMAFCheckoutData, String, String, String, int, ErrorCallback) addDownload()} for public use.
     *
     * @param newItem a new download item to be added
     * @return true if operation succeeded, false for any other cases
     */
    protected boolean addDownloadItem(NMAFStreamDownloadItemImpl newItem) {
        // The lock on the module covers the read, the duplicate check and the write, so no other
        // writer that locks the module can interleave. getDownloadList returns an empty array
        // rather than null.
        synchronized (this) {
            File offlineFilePath = getOfflineFilePath();
            NMAFStreamDownloadItem[] recvThis = getDownloadList();
            if (recvThis == null)
                recvThis = new NMAFStreamDownloadItem[0];

            for ( NMAFStreamDownloadItem downloadItem : recvThis ) {
                if (downloadItem.identifier.equals(newItem.identifier)) {
                    // Item with duplicated identifier already present
                    return false;
                }
            }

            // The typed copy works because getDownloadList deserializes NMAFStreamDownloadItemImpl
            // objects, so every element already has that type.
            NMAFStreamDownloadItemImpl[] b = Arrays.copyOf(recvThis, recvThis.length, NMAFStreamDownloadItemImpl[].class);
            List<NMAFStreamDownloadItemImpl> elements = new ArrayList<NMAFStreamDownloadItemImpl>(Arrays.asList(b));
            elements.add(newItem);

            try {
                final FileOutputStream fos = new FileOutputStream(offlineFilePath);
                Gson gson = new Gson();
                fos.write(gson.toJson(elements).getBytes());
                fos.close();
                Log.i(LOGTAG, "offline file list updated");
                return true;
            } catch (IOException e) {
                Log.e(LOGTAG, "Unable to update offline file list!");
                return false;
            }
        }
    }

    /**
     * Update a new download item in offline download queue according to its NMAFStreamDownloadItemImpl.getIdentifier() identifier.
     * If no such item exists, this method will perform nothing and return false.
     *
     * This is an internal method, please invoke {@link NMAFStreamDownloader#addDownload(NMAFBasicCheckout.NMAFCheckoutData, String, String, String, int, ErrorCallback) addDownload()} for public use.
     *
     * @param updateItem download item to be updated with
     * @return true if operation succeeded, false for any other cases
     */
    protected boolean updateDownloadItem(NMAFStreamDownloadItemImpl updateItem) {
        // Replaces the first entry with the same identifier at the same index, so list order is
        // kept, and rewrites offline.json. With no match nothing is written and false is returned.
        synchronized (this) {
            File offlineFilePath = getOfflineFilePath();
            NMAFStreamDownloadItem[] recvThis = getDownloadList();
            if (recvThis == null)
                return false;

            NMAFStreamDownloadItemImpl[] b = Arrays.copyOf(recvThis, recvThis.length, NMAFStreamDownloadItemImpl[].class);
            ArrayList<NMAFStreamDownloadItemImpl> elements = new ArrayList<NMAFStreamDownloadItemImpl>(Arrays.asList(b));
            for (int i = 0; i < elements.size(); i++) {
                NMAFStreamDownloadItemImpl downloadItem = elements.get(i);
                if (downloadItem.identifier.equals(updateItem.identifier)) {
                    // Replace item with same identifier
                    elements.remove(i);
                    elements.add(i, updateItem);

                    try {
                        final FileOutputStream fos = new FileOutputStream(offlineFilePath);
                        Gson gson = new Gson();
                        fos.write(gson.toJson(elements).getBytes());
                        fos.close();
                        Log.i(LOGTAG, "offline file list updated");
                        return true;
                    } catch (IOException e) {
                        Log.e(LOGTAG, "Unable to update offline file list!");
                        return false;
                    }
                }
            }

            // Item not present
            return false;
        }
    }

    /**
     * Delete offline download queue according to given identifier
     *
     * This is an internal method, please invoke {@link NMAFStreamDownloader#removeDownload(String) removeDownload()} for public use.
     *
     * @param identifier identifier to be deleted
     * @return true if operation succeeded, false for any other cases
     */
    protected boolean deleteDownloadItem(String identifier) {
        // Only the list entry is removed: unlike removeDownload, no files, service jobs or
        // checkout session are touched.
        synchronized (this) {
            File offlineFilePath = getOfflineFilePath();
            NMAFStreamDownloadItem[] recvThis = getDownloadList();
            if (recvThis == null)
                return false;

            NMAFStreamDownloadItemImpl[] b = Arrays.copyOf(recvThis, recvThis.length, NMAFStreamDownloadItemImpl[].class);
            List<NMAFStreamDownloadItemImpl> elements = new ArrayList<NMAFStreamDownloadItemImpl>(Arrays.asList(b));

            for (int i = 0; i < elements.size(); i++) {
                NMAFStreamDownloadItemImpl item = elements.get(i);
                if (item.identifier.equals(identifier)) {
                    elements.remove(i);

                    try {
                        final FileOutputStream fos = new FileOutputStream(offlineFilePath);
                        Gson gson = new Gson();
                        fos.write(gson.toJson(elements).getBytes());
                        fos.close();
                        Log.i(LOGTAG, "offline file list updated");
                        return true;
                    } catch (IOException e) {
                        Log.e(LOGTAG, "Unable to update offline file list!");
                        return false;
                    }
                }
            }

            // Item not present
            return false;
        }
    }

    /**
     * Get the download status of an existing download item
     *
     * @param identifier identifier of the item
     * @return a percentage ranging from 0 (Not started) to 100 (fully
     *         downloaded), -1 means identifier is incorrect
     */
    @Deprecated
    public int getDownloadStatus(String identifier) {
        // Finds the item by identifier and delegates to the item overload, which may rewrite
        // offline.json. -1 covers an unknown identifier, a missing file and a parse failure alike.
        File offlineFilePath = getOfflineFilePath();

        try {
            Gson gson = new Gson();
            FileReader fr = new FileReader(offlineFilePath);
            ArrayList<NMAFStreamDownloadItemImpl> downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
            }.getType());
            fr.close();

            if (downloads != null) {
                NMAFStreamDownloadItemImpl downloadItem = null;

                for (NMAFStreamDownloadItemImpl item : downloads) {
                    if (item.identifier.equals(identifier)) {
                        downloadItem = item;
                        break;
                    }
                }

                if (downloadItem != null) {
                    return getDownloadStatus(downloadItem);
                } else {
                    Log.e(LOGTAG, "getDownloadStatus(): Offline download not found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Asks the module from getModuleInstance(1) to adjust expiry after all files have arrived. It
     * does nothing and returns false when that module is absent or does not implement the expiry
     * interface.
     */
    protected boolean triggerPostDownloadExpiryUpdate(NMAFStreamDownloadItemImpl downloadItem) {
        NMAFBaseModule checkoutModule = NMAFFramework.getModuleInstance(1);
        if (checkoutModule != null && checkoutModule instanceof NMAFStreamDownloaderUpdateExpiryInterface) {
            boolean result = ((NMAFStreamDownloaderUpdateExpiryInterface) checkoutModule).updateExpiryOnPostDownload(downloadItem);
            if (result) {
                Calendar cal = GregorianCalendar.getInstance(TimeZone.getDefault());
                cal.setTimeInMillis(downloadItem.expiry);
                Log.i(LOGTAG, "triggerPostDownloadExpiryUpdate: Expiry is " + cal.getTime().toString());
            }
            return result;
        }

        return false;
    }

    /**
     * Same pattern for the hook run in addDownload before the item is saved, so any expiry it sets
     * is stored with the new entry.
     */
    protected boolean triggerPreDownloadExpiryUpdate(NMAFStreamDownloadItemImpl downloadItem) {
        NMAFBaseModule checkoutModule = NMAFFramework.getModuleInstance(1);
        if (checkoutModule != null && checkoutModule instanceof NMAFStreamDownloaderUpdateExpiryInterface) {
            boolean result = ((NMAFStreamDownloaderUpdateExpiryInterface) checkoutModule).updateExpiryOnPreDownload(downloadItem);
            if (result) {
                Calendar cal = GregorianCalendar.getInstance(TimeZone.getDefault());
                cal.setTimeInMillis(downloadItem.expiry);
                Log.i(LOGTAG, "triggerPreDownloadExpiryUpdate: Expiry is " + cal.getTime().toString());
            }
            return result;
        }

        return false;
    }

    /**
     * Same pattern for the hook run each time getMediaPlayerConfiguration builds playback data; a
     * true result makes that method persist the item.
     */
    protected boolean triggerCheckoutExpiryUpdate(NMAFStreamDownloadItemImpl downloadItem) {
        NMAFBaseModule checkoutModule = NMAFFramework.getModuleInstance(1);
        if (checkoutModule != null && checkoutModule instanceof NMAFStreamDownloaderUpdateExpiryInterface) {
            boolean result = ((NMAFStreamDownloaderUpdateExpiryInterface) checkoutModule).updateExpiryOnCheckout(downloadItem);
            if (result) {
                Calendar cal = GregorianCalendar.getInstance(TimeZone.getDefault());
                cal.setTimeInMillis(downloadItem.expiry);
                Log.i(LOGTAG, "triggerCheckoutExpiryUpdate: Expiry is " + cal.getTime().toString());
            }
            return result;
        }

        return false;
    }

    /**
     * Get the download status of given NMAFStreamDownloadItem
     *
     * @param downloadItem a NMAFStreamDownloadItem snapshot
     * @return a percentage ranging from 0 (Not started) to 100 (fully
     *         downloaded), -1 means identifier is incorrect
     */
    public int getDownloadStatus(NMAFStreamDownloadItem downloadItem) {
        // The cast requires an NMAFStreamDownloadItemImpl, such as those returned by
        // getDownloadList or getDownloadItem.
        NMAFStreamDownloadItemImpl downloadItemImpl = (NMAFStreamDownloadItemImpl) downloadItem;
        int totalFetched = 0;
        String basePath = downloadItemImpl.basePath;

        // Double check concurrent block status
        Thread.currentThread();
        // Collects the service's failed jobs, those with status F. When any exist, the stored
        // entry for this item gets errorFlag if one of those URLs is in its downloadArray.
        List<NMAFStreamDownloaderService.DownloadItem> jobList = new ArrayList();
        final Context context = NMAFFramework.getSharedInstance().getBaseContext();
        List<NMAFStreamDownloaderService.DownloadItem> items = NMAFStreamDownloaderService.getJobList(context);

        for (final NMAFStreamDownloaderService.DownloadItem item : items) {
            if (("F".equals(item.status))) {
                // Error found
                jobList.add(item);
            }
        }

        int count = jobList.size();
        if (count > 0) {
            // Errors found
            synchronized (this) {
                File offlineFilePath = getOfflineFilePath();

                try {
                    FileReader fr = new FileReader(offlineFilePath);
                    Gson gson = new Gson();
                    ArrayList<NMAFStreamDownloadItemImpl> downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
                    }.getType());
                    fr.close();

                    // The list is rewritten whenever it parses, even when no flag changed.
                    if (downloads != null) {
                        for (final NMAFStreamDownloaderService.DownloadItem item : jobList) {
                            if (downloadItemImpl.downloadArray.contains(item.url)) {
                                Log.w("getDownloadStatus()", "Error item found in queue, set error flag");
                                for (NMAFStreamDownloadItemImpl downloadItem2 : downloads) {
                                    if (downloadItem2.identifier.equals(downloadItemImpl.identifier)) {
                                        downloadItem2.errorFlag = true;
                                        break;
                                    }
                                }
                            }
                        }

                        FileWriter out = new FileWriter(offlineFilePath, false);
                        gson.toJson(downloads, out);
                        out.close();
                        Log.i(LOGTAG, "offline file list updated");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Files are counted under the current base path plus the identifier, the same layout
        // addDownload used, and a file counts only once its .tmp suffix has been removed.
        File basePathSaveTo = getDownloadBasePath();

        for (String body : downloadItemImpl.downloadArray) {
            File down2exist = new File(basePathSaveTo, downloadItemImpl.identifier + "/" + body.substring(body.indexOf("//") + 2));
            if (down2exist.isFile()) {// Downloaded & exists
                totalFetched++;
            }
        }

        // Sync downloaded status in offline file
        if ((downloadItemImpl.progress != ((int) ((totalFetched / (downloadItemImpl.downloadArray.size() * 1.0)) * 100.0))) // download
                                                                                                                         // progress
                                                                                                                         // unequal
                || (totalFetched >= downloadItemImpl.downloadArray.size() && !downloadItemImpl.completionFlag)) { // full
                                                                                                                  // download
                                                                                                                  // but
                                                                                                                  // flag
                                                                                                                  // unset
            Log.i(LOGTAG, "Download " + downloadItemImpl.identifier + " unmatched progress, stored=" + downloadItemImpl.progress + " calculated=" + ((int) ((totalFetched / (downloadItemImpl.downloadArray.size() * 1.0)) * 100.0))
                    + ", will update");
            // Syncs the stored entry when the recomputed percentage differs or when all files
            // exist but completionFlag is unset. Example: 5 of 8 files gives (int)(0.625 * 100) =
            // 62. Reaching 100 sets completionFlag, runs the post-download expiry hook and ends
            // the session.
            synchronized (this) { // Keep this block thread safe
                                  // Update download list
                File offlineFilePath = getOfflineFilePath();

                try {
                    Gson gson = new Gson();
                    FileReader fr = new FileReader(offlineFilePath);
                    ArrayList<NMAFStreamDownloadItemImpl> downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
                    }.getType());
                    fr.close();

                    if (downloads != null) {
                        for (NMAFStreamDownloadItemImpl downloadItem2 : downloads) {
                            if (downloadItem2.identifier.equals(downloadItemImpl.identifier)) {
                                downloadItem2.progress = ((int) ((totalFetched / (downloadItemImpl.downloadArray.size() * 1.0)) * 100.0));
                                if (downloadItem2.progress == 100) {
                                    downloadItem2.completionFlag = true;
                                    triggerPostDownloadExpiryUpdate(downloadItem2);
                                    terminateSession(downloadItem2);
                                    Log.i(LOGTAG, "Download " + downloadItem2.identifier + " updated status to complete");
                                }
                                break;
                            }
                        }

                        // Save updated progress
                        FileWriter out = new FileWriter(offlineFilePath);
                        gson.toJson(downloads, out);
                        out.close();
                        Log.i(LOGTAG, "offline file list updated");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty downloadArray gives 0 / 0.0 = NaN, which the int cast turns into 0.
        return ((int) ((totalFetched / (downloadItemImpl.downloadArray.size() * 1.0)) * 100.0));
    }

    /**
     * Obtain a checkout output response for usage with NMAFMediaplayer
     * controller
     *
     * Obtained checkoutResponse should be passed to
     * NMAFMediaplayer.initializePlayer() for normal playback
     *
     * @param identifier
     *            identifier as supplied to addDownload()
     * @return object used to create channel by hand or null if anything goes
     *         wrong
     */
    public NMAFBasicCheckout.NMAFCheckoutData getMediaPlayerConfiguration(String identifier) {
        // Builds playback data only for an item without errorFlag whose files are all present; the
        // getDownloadStatus call also syncs offline.json first.
        File offlineFilePath = getOfflineFilePath();

        try {
            Gson gson = new Gson();
            FileReader fr = new FileReader(offlineFilePath);
            ArrayList<NMAFStreamDownloadItemImpl> downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
            }.getType());
            fr.close();

            if (downloads != null) {
                NMAFStreamDownloadItemImpl downloadItem = null;

                for (NMAFStreamDownloadItemImpl item : downloads) {
                    if (item.identifier.equals(identifier)) {
                        downloadItem = item;
                        break;
                    }
                }

                if (downloadItem != null) {
                    Log.i(LOGTAG, "getMediaPlayerConfiguration(): Existing offline download found");
                    if (!downloadItem.errorFlag && getDownloadStatus(downloadItem) == 100) {
                        // The local checkout data always reports Vod, whatever type the original
                        // checkout had, and carries the download item and its product id.
                        BasicCheckoutModels.NMAFCheckoutLocalDataImpl checkoutData = new BasicCheckoutModels.NMAFCheckoutLocalDataImpl();
                        checkoutData.checkoutType = NMAFBasicCheckout.ItemType.Vod;
                        checkoutData.downloadItem = downloadItem;
                        checkoutData.productId = downloadItem.productId;

                        // The receipt saved by addDownload supplies the response; targetVideo is
                        // cleared and bookmark set to 0 on this copy.
                        FileReader fr2 = new FileReader(downloadItem.basePath + "/receipt");
                        BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse = gson.fromJson(fr2, BasicCheckoutModels.GetVideoURLBaseOutputModel.class);
                        fr2.close();

                        if (checkoutResponse == null)
                            // Should not happen
                            throw new FileNotFoundException();

                        checkoutResponse.targetVideo = null;
                        checkoutResponse.bookmark = 0;
                        checkoutData.checkoutResponse = checkoutResponse;

                        // Only a changed expiry is written back; downloadItem is the copy read
                        // above, so updateDownloadItem stores it by identifier.
                        if (triggerCheckoutExpiryUpdate(downloadItem)) {
                            updateDownloadItem(downloadItem);
                        }

                        return checkoutData;
                    } else {
                        Log.e(LOGTAG, "getMediaPlayerConfiguration(): Incomplete download, reject checkout data generation");
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing receipt or a Gson error, yields null.
            Log.e(LOGTAG, "getMediaPlayerConfiguration(): Unable to find receipt");
            return null;
        }

        Log.e(LOGTAG, "getMediaPlayerConfiguration(): Cannot find specified offline session");
        return null;
    }

    /**
     * Runs processRootPlaylist in analysis mode for every HLS adaptive URL and reports the summed
     * bytes. onPostExecute calls operationSuccessful or operationFailed depending on the returned
     * Throwable.
     */
    private static class CalculateDownloadSizeAsyncTask extends AsyncTask<Void, Void, Throwable> {
        private NMAFBasicCheckout.NMAFCheckoutData checkoutData;
        private int maxBitrate;
        private CalculateDownloadSizeCallback callback;
        private long totalSize;
        private NMAFStreamDownloader context;

        public CalculateDownloadSizeAsyncTask setParameters(final NMAFStreamDownloader context, final NMAFBasicCheckout.NMAFCheckoutData checkoutData, final int maxBitrate, final CalculateDownloadSizeCallback callback) {
            this.checkoutData = checkoutData;
            this.callback = callback;
            this.context = context;
            this.maxBitrate = maxBitrate;
            return this;
        }

        protected Throwable doInBackground(Void... params) {
            BasicCheckoutModels.NMAFCheckoutDataImpl checkoutDataImpl = (BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData;
            Thread.currentThread().setName("AsyncTask: " + context.getClass().getSimpleName());
            // An AssertionError thrown here is not returned as a Throwable, so neither callback
            // method runs.
            if (checkoutDataImpl.checkoutType != NMAFBasicCheckout.ItemType.Vod && checkoutDataImpl.checkoutType != NMAFBasicCheckout.ItemType.SVod)
                throw new AssertionError("Only VOD/SVOD is supported");
            if (!(checkoutDataImpl.checkoutResponse instanceof BasicCheckoutModels.GetVideoURLBaseOutputModel))
                throw new AssertionError("Incorrect checkout output model");

            BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse = (BasicCheckoutModels.GetVideoURLBaseOutputModel) (checkoutDataImpl.checkoutResponse);
            final ArrayList<String> playlistToBeFetch = new ArrayList<>();
            Collections.addAll(playlistToBeFetch, checkoutResponse.asset.hls.adaptive);
            Log.i(LOGTAG, "Sources to be fetched: " + playlistToBeFetch.size());
            Log.i(LOGTAG, "Analyze playlist URL");

            long fileSizeRemote = 0;

            for (String fetchUrl : playlistToBeFetch) {
                // With a null downloadArray and basePath, no segments are queued and no playlist
                // or key files are written; only sizes are computed.
                long size = context.processRootPlaylist(fetchUrl, null, null, maxBitrate);
                if (size == -1) {
                    // Fail!
                    Thread.currentThread().setName("AsyncTask: Ended");
                    // Any -1 fails the whole estimate with error 20019.
                    return new NMAFBaseModule.NMAFException(20019, "CONCURRENT_PLAYING");
                }
                fileSizeRemote += size;
            }

            // Kept in a field because onPostExecute receives only the Throwable.
            totalSize = fileSizeRemote;
            Thread.currentThread().setName("AsyncTask: Ended");
            return null;
        }

        protected void onPostExecute(Throwable e) {
            if (e == null) {
                this.callback.operationSuccessful(totalSize);
            } else {
                this.callback.operationFailed(e);
            }
        }
    }

    /**
     * Calculate estimated download size for given quality
     *
     * By default, the maximum bitrate of the downloaded stream is 3600000 bit/s.
     * If the stream has lower bitrate, the maximum bitrate available is picked.
     *
     * @param checkoutData a NMAFCheckoutData instance as returned from checkout
     *            request
     * @param callback callback function to catch result
     */
    public void calculateDownloadSize(final NMAFBasicCheckout.NMAFCheckoutData checkoutData, final CalculateDownloadSizeCallback callback) {
        calculateDownloadSize(checkoutData,0,callback);
    }

    /**
     * Calculate estimated download size for given quality
     *
     * @param checkoutData a NMAFCheckoutData instance as returned from checkout
     *            request
     * @param maxBitrate maximum bitrate of stream to be downloaded, 0 for the
     *            default
     * @param callback callback function to catch result
     */
    public void calculateDownloadSize(final NMAFBasicCheckout.NMAFCheckoutData checkoutData, int maxBitrate, final CalculateDownloadSizeCallback callback) {
        // The null checks run on the caller's thread before the task starts.
        if (checkoutData == null)
            throw new NullPointerException("checkoutData must not be empty");
        if (callback == null)
            throw new NullPointerException("callback must not be empty");
        new CalculateDownloadSizeAsyncTask().setParameters(this,checkoutData,maxBitrate,callback).execute();
    }

    /**
     * Obtain allow cellular download setting
     *
     * @return true: cellular network can be used to download stream false:
     *         cellular network cannot be used to download stream
     */
    public boolean isAllowCellularDownload() {
        // Read from the preferences file named after the runtime class; handleBroadcast reads the
        // same key from the file named NMAFStreamDownloader.
        SharedPreferences sp = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
        return sp.getBoolean(PREF_ALLOWCELLULAR, false);
    }

    /**
     * Set allow cellular download state
     *
     * @param state true: cellular network can be used to download stream false:
     *            cellular network cannot be used to download stream
     */
    public void setAllowCellularDownload(boolean state) {
        SharedPreferences sp = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
        // commit writes synchronously, so a connectivity broadcast arriving right after sees the
        // new value.
        sp.edit().putBoolean(PREF_ALLOWCELLULAR, state).commit();
    }

    /**
     * Set whether to download content into external storage drive
     *
     * Content will be downloaded in SD card Download folder when enabled
     *
     * @param state true: Download to SD card, false: Download to internal
     *            storage
     */
    public void setDownloadToSD(boolean state) {
        SharedPreferences sp = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
        // Written to the preferences file named after the runtime class, while getDownloadBasePath
        // and isDownloadToSD read the file named NMAFStreamDownloader.
        sp.edit().putBoolean(PREF_EXTERNALSD, state).commit();
    }

    /**
     * Obtain whether to download content into external storage drive
     *
     * @return true: Download to SD card, false: Download to internal storage
     */
    public static boolean isDownloadToSD() {
        SharedPreferences sp = Objects.requireNonNull(NMAFFramework.getSharedInstance().getBaseContext()).getSharedPreferences("NMAFStreamDownloader", Context.MODE_PRIVATE);
        return sp.getBoolean(PREF_EXTERNALSD, false);
    }

    /*
     * End of download management routines
     */

    /*
     * Whether the module is ready
     */
    public boolean isReady() {
        return readyFlag;
    }

    /**
     * Set a progress listener so stream downloader can report update of
     * progress values.
     *
     * By default, NMAF Stream Downloader does not have any progress listener
     * set.
     *
     * @param listener an instance to implement
     *            NMAFStreamDownloaderProgressUpdateListener
     */
    public void setProgressListener(NMAFStreamDownloaderProgressUpdateListener listener) {
        // Held on the module; handleBroadcast calls it through the shared instance after saving
        // each completion.
        this.progressListener = listener;
    }

    /**
     * Remove progress listener
     *
     * @see NMAFStreamDownloader#setProgressListener(NMAFStreamDownloaderProgressUpdateListener)
     */
    public void removeProgressListener() {
        this.progressListener = null;
    }

    /*
     * Methods below: Persistence
     */

    /**
     * Snapshot method 'save' to preserve state of module
     */
    @Override
    protected void _saveSnapshot(Gson gson, JSONObject dst) throws JSONException {
        // readyFlag is the only state kept in a snapshot.
        dst.put("readyFlag", readyFlag);
    }

    /**
     * Snapshot method 'load' to restore from previous shutdown
     *
     * @return true if load is successful and will be replayed, false for any
     *         other situation
     */
    @Override
    protected boolean _loadSnapshot(Gson gson, JSONObject src) throws JSONException {
        // getBoolean throws JSONException when the key is absent, so the load fails instead of
        // defaulting to false.
        readyFlag = src.getBoolean("readyFlag");
        return true;
    }

    //
    // Private helper for stream downloader
    //

    /*
     * Terminate current local download session to clear session status
     */
    protected static void terminateSession(NMAFStreamDownloadItemImpl downloadItem) {
        // The module from getModuleInstance(8) is cast to CheckoutDownloadInterface. When it is
        // absent nothing happens; otherwise the download session for the stored checkout response
        // is ended.
        CheckoutDownloadInterface checkout = (CheckoutDownloadInterface) NMAFFramework.getModuleInstance(8);
        if (checkout != null) {
            checkout.terminateDownloadSession(downloadItem.checkoutResponse);
        }
    }

    /**
     * For each unfinished item without errorFlag, getDownloadStatus recounts files on disk and
     * rewrites progress or completion in offline.json; the value it returns is only logged.
     */
    private void recoverLostDownloads() {
        File offlineFilePath = getOfflineFilePath();

        try {
            Gson gson = new Gson();
            FileReader fr = new FileReader(offlineFilePath);
            ArrayList<NMAFStreamDownloadItemImpl> downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
            }.getType());
            fr.close();

            if (downloads != null) {
                for (NMAFStreamDownloadItemImpl item : downloads) {
                    if (!item.completionFlag && !item.errorFlag) {
                        int progress = getDownloadStatus(item);
                        Log.i(LOGTAG, "Ongoing download " + item.identifier + " current progress=" + item.progress + " recalculated=" + progress);
                    }
                }
            } else {
                Log.w(LOGTAG, "recoverLostDownloads(): Warning - offline file list parse fail");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* Instance methods */

    /*
     * Detect the DRM type of the source by downloading the playlist file
     * and auditing its contents. Performs network access, so it must not be
     * called on the main thread
     */
    protected int detectEncryptedVideo(BasicCheckoutModels.NMAFCheckoutDataImpl checkoutData) {
        BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse = checkoutData.checkoutResponse;
        // A missing response, asset or adaptive URL list returns DRMTYPE_SOURCE_UNKNOWN without
        // any network access.
        if (checkoutResponse == null //
                || checkoutResponse.asset == null //
                || checkoutResponse.asset.hls.adaptive == null //
                || checkoutResponse.asset.hls.adaptive.length < 1) {
            Log.i(LOGTAG, "Video has no DRM(1)");
            return DRMTYPE_SOURCE_UNKNOWN;
        }
        String masterPlaylist = checkoutResponse.asset.hls.adaptive[0];
        try {
            byte[] result = NMAFNetworking.getSharedInstance().getSync(masterPlaylist); // First
                                                                                              // playlist
                                                                                              // given
            String fileContent = new String(result, "UTF-8");
            String tmpLines[] = fileContent.replace("\r\n", "\n").split("\\n");

            if (tmpLines.length < 1) {
                Log.i(LOGTAG, "No DRM detected: Invalid master playlist");
                return DRMTYPE_SOURCE_UNKNOWN;
            }

            int finalDrmType;
            // The first line decides the source format: #EXTM3U gives HLS, an XML declaration
            // gives DASH, anything else unknown.
            if (tmpLines[0].contains("#EXTM3U")) {
                finalDrmType = DRMTYPE_SOURCE_HLS;
            } else if (tmpLines[0].contains("<?xml")) {
                finalDrmType = DRMTYPE_SOURCE_DASH;
            } else {
                finalDrmType = DRMTYPE_SOURCE_UNKNOWN;
            }

            for ( int i=0 ; i < tmpLines.length ; i++ ) {
                String line = tmpLines[i];
                // Only the first STREAM-INF or KEY line of the master is examined. For STREAM-INF
                // the next line is resolved against the master's directory and fetched; for KEY
                // the same master is fetched again. The method always returns inside this branch.
                if ( line.startsWith("#EXT-X-STREAM-INF:") || line.startsWith("#EXT-X-KEY:") ) {
                    // Load sub playlist referenced by #EXT-X-STREAM-INF
                    if (line.startsWith("#EXT-X-STREAM-INF:")) {
                        String vodLoadSubM3U = tmpLines[i + 1];
                        masterPlaylist = masterPlaylist.substring(0, masterPlaylist.lastIndexOf('/') + 1);
                        masterPlaylist += vodLoadSubM3U;
                    }
                    result = NMAFNetworking.getSharedInstance().getSync(masterPlaylist);
                    fileContent = new String(result, "UTF-8");
                    String[] subm3u = fileContent.replace("\r\n","\n").split("\\n");
                    // Only the first KEY line of the fetched playlist is classified; an
                    // unrecognized one breaks out, giving HLS with no DRM.
                    for (int n = 0; n < subm3u.length; n++) {
                        String line2 = subm3u[n];
                        if (line2.startsWith("#EXT-X-KEY:")) {
                            if (line2.contains("/CAB/keyfile?")) {
                                // Verimatrix encrypted
                                Log.i(LOGTAG, "HLS VMX detected (" + line2 + ")");
                                return DRMTYPE_SOURCE_HLS | DRMTYPE_VERIMATRIX;
                            } else if (line2.contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")) {
                                // Widevine encrypted
                                Log.i(LOGTAG, "HLS/DASH WV detected (" + line2 + ")");
                                return finalDrmType | DRMTYPE_WIDEVINE;
                            } else if (line2.contains("com.apple.streamingkeydelivery")) {
                                // FairPlay encrypted
                                Log.i(LOGTAG, "HLS FP detected (" + line2 + ")");
                                return DRMTYPE_SOURCE_HLS | DRMTYPE_FAIRPLAY;
                            } else {
                                break;
                            }
                        }
                    }
                    Log.i(LOGTAG, "HLS NODRM detected from inner playlist");
                    return DRMTYPE_SOURCE_HLS | DRMTYPE_NONE;
                }
                else if ( line.contains("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed") ) {
                    // Widevine encrypted DASH
                    Log.i(LOGTAG, "DASH WV detected (" + line + ")");
                    // A DASH manifest is matched line by line here, and the source bits come from
                    // the first-line test, so a DASH source yields 0x20 | 2 = 0x22.
                    return finalDrmType | DRMTYPE_WIDEVINE;
                }
            }
            Log.i(LOGTAG, "NODRM detected from master playlist");
            // With no key markers at all, the result is the source bits alone, since DRMTYPE_NONE
            // is 0.
            return finalDrmType | DRMTYPE_NONE;
        } catch (IOException e) {
            // A network or decoding failure is reported as an unknown source rather than as an
            // error.
            Log.i(LOGTAG, "Video has no DRM(2): " + e);
            return DRMTYPE_SOURCE_UNKNOWN;
        }
    }

    /**
     * Convert a key representation
     *
     * @param input Key original data
     * @param encCode true: encode input to AES bytes false: decode AES bytes to
     *            original data
     * @return converted byte array
     */
    public static byte[] keyOperation(byte[] input, boolean encCode) {
        // AES in CBC mode with PKCS5 padding. The IV is the first 16 of the 20 SHA-1 bytes of
        // Build.DEVICE, and the 128-bit key the first 16 SHA-1 bytes of the device UUID, so
        // encrypting and decrypting agree only while both values stay the same. digest() resets
        // the MessageDigest, which lets one instance hash both values. Any listed crypto failure
        // returns null.
        byte[] result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            IvParameterSpec paramSpec = new IvParameterSpec(Arrays.copyOf(digest.digest(Build.DEVICE.getBytes()), 16));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(NMAFUUID.getDeviceUUID().getBytes()), 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(encCode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, paramSpec);
            result = cipher.doFinal(input);
        } catch (NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Pause given download item definitely & terminate its session
     *
     * @param identifier identifier of the item to be deleted
     * @return true if a matching download item is found, false otherwise
     */
    public boolean pauseDownload(String identifier) {
        // Stops the item's service jobs with the rid intent, sets pauseFlag and clears errorFlag
        // in offline.json, then ends the checkout session. handleBroadcast ignores completion
        // broadcasts for a paused item, and resumeDownload accepts it.
        File offlineFilePath = getOfflineFilePath();

        Gson gson = new Gson();
        FileReader fr;
        ArrayList<NMAFStreamDownloadItemImpl> downloads = null;

        try {
            fr = new FileReader(offlineFilePath);
            downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
            }.getType());
            fr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (downloads != null) {
            for (NMAFStreamDownloadItemImpl downloadItem : downloads) {
                if (downloadItem.identifier.equals(identifier)) {
                    Log.i(LOGTAG, "Existing offline download found");

                    final Context context = NMAFFramework.getSharedInstance().getBaseContext();

                    Intent intent = new Intent(context, NMAFStreamDownloaderService.class);
                    intent.putExtra("rid", downloadItem.identifier);
                    Objects.requireNonNull(context).getApplicationContext().startService(intent);

                    // errorFlag is cleared so a paused item reaches resumeDownload through the
                    // pause state only.
                    downloadItem.errorFlag = false;
                    downloadItem.pauseFlag = true;

                    // Update download list
                    synchronized (this) {
                        try {
                            FileWriter out = new FileWriter(offlineFilePath);
                            gson.toJson(downloads, out);
                            out.close();
                            Log.i(LOGTAG, "offline file list updated");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    terminateSession(downloadItem);

                    return true;
                }
            }
        } else {
            Log.w(LOGTAG, "addDownload(): Warning - offline file list parse fail");
        }

        return false;
    }

    /**
     * Resume a paused or error download item
     *
     * @param identifier download item to be resumed
     * @param callback callback for process status report
     */
    public void resumeDownload(String identifier, final ErrorCallback callback) {
        // Requires a paused or errored item and a writable base path, requests fresh URLs with the
        // stored ticket, checks on a worker thread that the first new URL can be fetched, then
        // re-queues the stored files that are still missing. The callback runs on that worker
        // thread for a failed check and on the main thread on success.
        final File offlineFilePath = getOfflineFilePath();

        Gson gson = new Gson();
        FileReader fr;
        ArrayList<NMAFStreamDownloadItemImpl> downloads = null;

        try {
            fr = new FileReader(offlineFilePath);
            downloads = gson.fromJson(fr, new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {
            }.getType());
            fr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Captured for the service callback, which writes back this same list after the entry's
        // flags and progress change in place.
        final ArrayList<NMAFStreamDownloadItemImpl> finalDownloads = downloads;


        if (downloads != null) {
            for (final NMAFStreamDownloadItemImpl downloadItem : downloads) {
                if (downloadItem.identifier.equals(identifier)) {
                    Log.i(LOGTAG, "Existing offline download found");

                    if (!downloadItem.pauseFlag && !downloadItem.errorFlag) {
                        callback.operationComplete(new NMAFBaseModule.NMAFException(2, "Download not in Pause State / Error State"));
                        return;
                    }

                    // Check write access
                    if (!getDownloadBasePath().canWrite()) {
                        callback.operationComplete(new NMAFBaseModule.NMAFException(30001, "NMAFERR_SD_NOT_WRITEABLE"));
                        return;
                    }

                    // requireNonNull throws here when that module is absent, instead of reporting
                    // through the callback.
                    CheckoutDownloadInterface checkout = (CheckoutDownloadInterface) Objects.requireNonNull(NMAFFramework.getModuleInstance(8));

                    checkout.resumeDownloadUrl(downloadItem.checkoutResponse.ticket, new NMAFNetworking.NetworkCallback<BasicCheckoutModels.GetVideoURLBaseOutputModel>() {
                        @Override
                        public void restOperationCompleted(final BasicCheckoutModels.GetVideoURLBaseOutputModel result) {
                            ArrayList<String> originalSource = new ArrayList<String>(Arrays.asList(downloadItem.checkoutResponse.asset.hls.adaptive));
                            // The new URLs serve only for the check below; the URLs queued later
                            // are the stored downloadArray.
                            final ArrayList<String> newSource = new ArrayList<String>(Arrays.asList(result.asset.hls.adaptive));

                            Thread concurrentThread = new Thread(LOGTAG + ": ResumeThread") {
                                @Override
                                public void run() {
                                    // Check for concurrent playing
                                    try {
                                        if (newSource.size() > 0) {
                                            String testSource = newSource.get(0);
                                            Log.i(LOGTAG, "Concurrent check: " + testSource);
                                            byte[] checkResult = NMAFNetworking.getSharedInstance().getSync(testSource, null);
                                            // A null body or an IOException from the first new URL
                                            // is reported as 20019 CONCURRENT_PLAYING, and nothing
                                            // is re-queued.
                                            if (checkResult == null) {
                                                callback.operationComplete(new NMAFBaseModule.NMAFException(20019, "CONCURRENT_PLAYING"));
                                                return;
                                            }
                                        }
                                    } catch (IOException e) {
                                        callback.operationComplete(new NMAFBaseModule.NMAFException(20019, "CONCURRENT_PLAYING"));
                                        return;
                                    }

                                    // Flags are cleared only in memory here; they reach
                                    // offline.json with the write inside the service callback.
                                    downloadItem.errorFlag = false;
                                    downloadItem.pauseFlag = false;

                                    // Continue download jobs
                                    final Context context = NMAFFramework.getSharedInstance().getBaseContext();
                                    Log.i(LOGTAG, "Connecting to download service");
                                    Objects.requireNonNull(context).getApplicationContext().bindService(new Intent(context, NMAFStreamDownloaderService.class), new ServiceConnection() {
                                        @Override
                                        public void onServiceConnected(ComponentName name, IBinder service) {
                                            Log.i(LOGTAG, "onServiceConnected(): Add download jobs");

                                            NMAFStreamDownloaderService ds = ((NMAFStreamDownloaderService.LocalBinder) service).getService();

                                            // The service object is used as the lock for the whole
                                            // re-queue, progress update and job-list save.
                                            synchronized (ds) {
                                                int completionCounter = 0;
                                                // Files already present under basePath are counted,
                                                // not re-queued. Example: 6 of 10 present gives
                                                // downloaded 6 and progress (int)(0.6f * 100) = 60.
                                                for (final String urlToDownload : downloadItem.downloadArray) {
                                                    // Skip if the clip is already downloaded
                                                    if (!(new File(downloadItem.basePath + "/" + urlToDownload.substring(urlToDownload.indexOf("//") + 2))).isFile()) {
                                                        ds.addDownload(urlToDownload, downloadItem.identifier, new File(downloadItem.basePath, urlToDownload.substring(urlToDownload.indexOf("//") + 1) + ".tmp").getAbsolutePath());
                                                    } else {
                                                        // Already downloaded this
                                                        completionCounter++;
                                                    }
                                                }

                                                downloadItem.downloaded = completionCounter;
                                                downloadItem.progress = (int) ((downloadItem.downloaded / (downloadItem.downloadArray.size() * 1.0f)) * 100);

                                                // If every file is already present the item
                                                // completes here, with the expiry hook and the
                                                // session end, even though no jobs were added.
                                                if (downloadItem.progress == 100) {
                                                    downloadItem.completionFlag = true;
                                                    triggerPostDownloadExpiryUpdate(downloadItem);
                                                    terminateSession(downloadItem);
                                                }

                                                // Save progress reset
                                                try {
                                                    synchronized (this) {
                                                        final FileOutputStream fos = new FileOutputStream(offlineFilePath);
                                                        fos.write(gson.toJson(finalDownloads).getBytes());
                                                        fos.close();
                                                        Log.i(LOGTAG, "offline file list updated");
                                                    }
                                                } catch (IOException e) {
                                                    // ignore
                                                }

                                                // saveJobList stores the added jobs before
                                                // startDownload begins them; success is reported
                                                // only after unbinding.
                                                ds.saveJobList();
                                            }

                                            ds.startDownload();
                                            Objects.requireNonNull(context.getApplicationContext()).unbindService(this);
                                            callback.operationComplete(null);
                                        }

                                        @Override
                                        public void onServiceDisconnected(ComponentName name) {
                                            Log.i(LOGTAG, "onServiceDisconnected(): " + name);
                                        }
                                    }, Context.BIND_AUTO_CREATE);
                                }
                            };

                            concurrentThread.start();
                        }

                        @Override
                        public void operationFailed(Throwable error) {
                            callback.operationComplete(error);
                        }
                    });

                    return;
                }
            }

            // Reached when the list parsed but held no matching identifier.
            callback.operationComplete(new NMAFBaseModule.NMAFException(3, "Not Found"));
        } else {
            Log.w(LOGTAG, "addDownload(): Warning - offline file list parse fail");
            callback.operationComplete(new NMAFBaseModule.NMAFException(3, "Not Found"));
        }
    }

    public Class suggestLocalServerClass() {
        return NMAFMediaPlayerPlaylistServer.class;
    }

    /**
     * Stored form of a download in offline.json. downloadArray holds the absolute URLs of every
     * file to fetch, basePath the item's folder, and checkoutResponse the response with
     * targetVideo cleared.
     */
    public static class NMAFStreamDownloadItemImpl extends NMAFStreamDownloadItem {
        public List<String> downloadArray;
        public BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutResponse;
        public String basePath;
        /**
         * Hours taken from the checkout response; handleBroadcast converts them to an absolute
         * expiry when no shared instance is available.
         */
        public long expiryHours;
        public boolean encrypted;
        public int drmType;
        public int maxBitrate;
        public String drmLicenseUrl;

        @Override
        public boolean equals(Object obj) {
            // Items with different identifiers still count as equal when basePath matches; obj
            // must then be an NMAFStreamDownloadItemImpl, or the cast throws.
            if (!super.equals(obj)) {
                NMAFStreamDownloadItemImpl item = (NMAFStreamDownloadItemImpl) obj;
                return this.basePath.equals(item.basePath);
            } else {
                return true;
            }
        }
    }

    /**
     * Completion broadcasts with action DOWNLOAD_COMPLETE2 update the tagged item and start the
     * service again. Connectivity and boot broadcasts start or stop the service depending on the
     * network type and the cellular setting.
     */
    public void handleBroadcast( Context context, Intent intent ) {
        String action = intent.getAction();
        if ("android.intent.action.DOWNLOAD_COMPLETE2".equals(action)) {
            Log.i(NMAFStreamDownloader.LOGTAG, "onReceive: 2, extra=" + Objects.requireNonNull(intent.getExtras()).toString());
            synchronized (intent) {
                File offlineFilePath = getOfflineFilePath(context);

                // Extras: url is the source, status the outcome, tmp the temporary file, tag the
                // item identifier; id is forwarded as rid at the end.
                String srcId = intent.getStringExtra("url");
                String finishedStatus = intent.getStringExtra("status");
                String localFilename = intent.getStringExtra("tmp");
                String downloadTag = intent.getStringExtra("tag");
                boolean errorEncountered = false;

                // Check for realness of the file
                File preloadPlaylist = new File(localFilename);
                // Small files are inspected for a body starting with 403. Any file under 1000
                // bytes logs Download error whether or not the check matches, and an unreadable
                // file sets the error.
                if (preloadPlaylist.length() < 1000) {
                    // Possible 403 error
                    try {
                        FileInputStream fis = new FileInputStream(localFilename);
                        byte[] bytes = new byte[3];
                        fis.read(bytes);
                        fis.close();
                        if (bytes[0] == '4' && bytes[1] == '0' && bytes[2] == '3') {
                            errorEncountered = true;
                        }
                    } catch (IOException e) {
                        // Error
                        e.printStackTrace();
                        errorEncountered = true;
                    }

                    Log.i(NMAFStreamDownloader.LOGTAG, "Download error");
                }

                try {

                    FileInputStream fis = new FileInputStream(offlineFilePath);
                    // available() sizes the buffer from the local file. An empty file reads 0
                    // bytes and leaves downloads null, which returns before the service restart
                    // below.
                    byte[] buffer = new byte[fis.available()];
                    int readSize = fis.read(buffer);
                    fis.close();

                    Gson gson = new Gson();

                    ArrayList<NMAFStreamDownloadItemImpl> downloads = null;

                    if (readSize > 0)
                        downloads = gson.fromJson(new String(buffer, "UTF-8"), new TypeToken<ArrayList<NMAFStreamDownloadItemImpl>>() {}.getType());

                    if (downloads == null) {
                        Log.e(NMAFStreamDownloader.LOGTAG, "Unable to parse download list");
                        return;
                    }

                    NMAFStreamDownloadItemImpl downloadItem = null;
                    // The item is matched by identifier against the tag extra set when the job was
                    // queued in addDownload or resumeDownload.
                    for (NMAFStreamDownloadItemImpl i : downloads) {
                        // Locate which download item representing the download
                        if (i.identifier.equals(downloadTag)) {
                            downloadItem = i;
                            break;
                        }
                    }

                    if (downloadItem == null) {
                        Log.w(NMAFStreamDownloader.LOGTAG, "Unable to find download item for " + srcId);
                    } else {
                        Log.i(NMAFStreamDownloader.LOGTAG, "Download item found. URI=" + srcId + " Status=" + finishedStatus);

                        // Pause flag set - ignore this
                        if (downloadItem.pauseFlag) {
                            return;
                        }

                        // Status C without the 403 marker is a success. Status C with the marker
                        // falls through to the retry branch because it is not F.
                        if (!errorEncountered && finishedStatus.equals("C")) {
                            Log.i(NMAFStreamDownloader.LOGTAG, "Assert: Local filename = " + localFilename);
                            File savedFile = new File(localFilename);
                            // The last four characters, .tmp, are cut to get the final name, so
                            // seg1.ts.tmp becomes seg1.ts. A failed rename is only logged, and the
                            // count still rises.
                            savedFile = new File(savedFile.getAbsolutePath().substring(0, savedFile.getAbsolutePath().length() - 4));
                            if (!new File(localFilename).renameTo(savedFile)) {
                                Log.w(NMAFStreamDownloader.LOGTAG, "Rename of file failed!");
                            }

                            downloadItem.downloaded++;
                            // Example: the 4th of 10 files gives (int)(0.4f * 100) = 40.
                            downloadItem.progress = (int) ((downloadItem.downloaded / (downloadItem.downloadArray.size() * 1.0f)) * 100);
                            Log.i(NMAFStreamDownloader.LOGTAG, "Increment downloaded count");

                            // The item completes when the counter equals the number of URLs.
                            if (downloadItem.downloaded == downloadItem.downloadArray.size()) {
                                // Download finish
                                downloadItem.completionFlag = true;
                                NMAFStreamDownloader futureProg = getSharedInstance();
                                if (futureProg != null) {
                                    futureProg.triggerPostDownloadExpiryUpdate(downloadItem);
                                } else {
                                    // Fallback expiry when no module instance exists: now plus
                                    // expiryHours * 3600000 ms, so 48 hours adds 172800000 ms.
                                    downloadItem.expiry = System.currentTimeMillis() + downloadItem.expiryHours * 3600000;
                                }
                                terminateSession(downloadItem);
                            }
                        } else if ("F".equals(finishedStatus)) {
                            // Fail! Pause downloads until requested
                            Log.i(NMAFStreamDownloader.LOGTAG, "Set error flag");
                            downloadItem.errorFlag = true;

                            // Pause downloads to save data
                            Log.i(NMAFStreamDownloader.LOGTAG, "Connecting to service");

                            // A failure stops the item's jobs through the rid intent and ends its
                            // session; resumeDownload can restart it because errorFlag is set.
                            Intent forwardIntent = new Intent(context,NMAFStreamDownloaderService.class);
                            forwardIntent.putExtra("rid",downloadItem.identifier);
                            context.startService(forwardIntent);

                            terminateSession(downloadItem);
                        } else {
                            // Wait for retry
                            Log.i(NMAFStreamDownloader.LOGTAG, "Wait for retry");
                        }

                        // Save progress reset
                        FileOutputStream fos = new FileOutputStream(offlineFilePath);
                        // The whole list is saved for every outcome, including the retry case,
                        // before the listener runs.
                        fos.write(new Gson().toJson(downloads).getBytes());
                        fos.close();
                        Log.i(NMAFStreamDownloader.LOGTAG, "offline file list updated");

                        NMAFStreamDownloader futureProgress = getSharedInstance();
                        if (futureProgress != null && futureProgress.progressListener != null) {
                            // The listener receives the same truncated percentage that was stored
                            // as progress.
                            futureProgress.progressListener.updateProgress((int) ((downloadItem.downloaded / (downloadItem.downloadArray.size() * 1.0f)) * 100), downloadItem);
                        }
                    }

                } catch (IOException e) {
                    Log.e(NMAFStreamDownloader.LOGTAG, "Unable to open download list", e);
                }

                Log.i(NMAFStreamDownloader.LOGTAG, "Connecting to service");
                Intent reupIntent = new Intent(context,NMAFStreamDownloaderService.class);
                // The service is started again, with the broadcast's id extra as rid, after every
                // processed broadcast unless an earlier return happened.
                reupIntent.putExtra("rid",intent.getStringExtra("id"));
                context.startService(reupIntent);

            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
                || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // Nothing is sent to the service in framework offline mode.
            if (!NMAFFramework.getSharedInstance().isOfflineMode()) {
                android.util.Log.d(LOGTAG, "downloader not null, ! offlineMode");
                SharedPreferences preferences = context.getSharedPreferences("NMAFStreamDownloader", Context.MODE_PRIVATE);
                NetworkInfo currentNetworkInfo = Objects.requireNonNull((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                boolean allowMobile = preferences.getBoolean(NMAFStreamDownloader.PREF_ALLOWCELLULAR, false);

                android.util.Log.i(LOGTAG, "CONNECTIVITY_ACTION: " + "currentNetworkInfo=" + currentNetworkInfo);

                Intent mobileSwitchIntent = new Intent(context, NMAFStreamDownloaderService.class);
                // No active network stops all downloads. A connected network starts them unless it
                // is mobile or mobile DUN with cellular use off. A network that is present but not
                // in the CONNECTED state sends the intent with no action extra.
                if (currentNetworkInfo == null) {
                    android.util.Log.i(LOGTAG, "Stop all downloads as no connection available");
                    mobileSwitchIntent.putExtra("action","stop");
                } else if (currentNetworkInfo.isConnected() && currentNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    if ((currentNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE && currentNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE_DUN) || allowMobile) {
                        android.util.Log.i(LOGTAG, "Start pending downloads");
                        // Restart service
                        mobileSwitchIntent.putExtra("action", "start");
                    } else {
                        // Mobile network but settings disabled mobile
                        android.util.Log.i(LOGTAG, "Stop all downloads connection inappropriate");
                        mobileSwitchIntent.putExtra("action","stop");
                    }
                }
                context.startService(mobileSwitchIntent);
            }
        }
    }

    public static void onReceiveBroadcast( Context context, Intent intent ) {
        // Static entry point for receivers; it does nothing when the module is not registered.
        NMAFStreamDownloader downloader = getSharedInstance();
        if ( downloader != null ) {
            downloader.handleBroadcast(context,intent);
        }
    }
}
