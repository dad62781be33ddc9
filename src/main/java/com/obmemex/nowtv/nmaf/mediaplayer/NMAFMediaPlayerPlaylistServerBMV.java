/*
 * Resolves playback URLs and subtitle paths for downloaded streams through the player library's
 * offline content API. getLocalUrl marks the playback as local, stores the download item and
 * returns the playlist item's own URL. getGateway builds an offline content manager for a DASH or
 * HLS source under the download base path and blocks until the manager's listener delivers the
 * options. It then selects alternatives by the stored item's maximum bitrate. The manager is kept
 * in a field so that stopServer can suspend and release it, and that stored item must be set
 * before getGateway runs.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import com.bitmovin.player.api.deficiency.ErrorEvent;
import com.bitmovin.player.api.offline.OfflineContentManager;
import com.bitmovin.player.api.offline.OfflineContentManagerListener;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.source.SourceType;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;

import java.io.File;

public class NMAFMediaPlayerPlaylistServerBMV extends NMAFMediaPlayerPlaylistServer {
    private final String LOGTAG = NMAFMediaPlayerPlaylistServerBMV.class.getSimpleName();

    private OfflineContentOptions mOfflineContentOptions = null;
    private OfflineContentManager mOfflineContentManager = null;

    /**
     * Starting a server is not supported by this subclass, so any call throws
     * UnsupportedOperationException.
     */
    @Override
    public int startServer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void stopServer() {
        // The null guard makes repeated calls harmless. Clearing the field lets a later getGateway
        // create a fresh manager.
        if (mOfflineContentManager != null) {
            mOfflineContentManager.suspend();
            mOfflineContentManager.release();
            mOfflineContentManager = null;
        }
    }

    @Override
    public String getLocalUrl(NMAFMediaPlayerControllerBaseClass.PlaylistItem item, NMAFStreamDownloader.NMAFStreamDownloadItemImpl downloadItem) {
        String url = null;
        // Both assignments touch inherited state. getGateway later reads downloadItem.maxBitrate,
        // so the item has to be stored before that runs.
        isLocalPlay = true;

        this.downloadItem = downloadItem;

        url = getUrl(item);

        return url;
    }

    private OfflineContentOptions getGateway(String url) {
        // Any URL without ".mpd" is treated as HLS.
        SourceConfig sourceConfig = new SourceConfig(url, isDashStream(url)? SourceType.Dash : SourceType.Hls);
        String basePath = NMAFStreamDownloaderBMV.getDownloadBasePath(NMAFFramework.getSharedInstance().getBaseContext()).getAbsolutePath();

        // The listener runs as an anonymous class, so its captured locals must be effectively
        // final. The one-element array gives it a flag it can still change.
        final Object lock = new Object();
        final boolean[] optionsDelivered = {false};
        mOfflineContentManager = OfflineContentManager.getOfflineContentManager(sourceConfig, basePath, url, new OfflineContentManagerListener() {
            @Override
            public void onOptionsAvailable(SourceConfig sourceConfig, OfflineContentOptions offlineContentOptions) {
                // The options field is written before the flag is raised under the lock. The
                // waiting thread reads the field only after it sees the flag.
                mOfflineContentOptions = offlineContentOptions;
                synchronized (lock) {
                    optionsDelivered[0] = true;
                    lock.notify();
                }
            }

            @Override
            public void onProgress(SourceConfig sourceConfig, float v) {

            }

            @Override
            public void onCompleted(SourceConfig sourceConfig, OfflineContentOptions offlineContentOptions) {

            }

            @Override
            public void onSuspended(SourceConfig sourceConfig) {

            }

            @Override
            public void onResumed(SourceConfig sourceConfig) {

            }

            @Override
            public void onError(SourceConfig sourceConfig, ErrorEvent errorEvent) {

            }

            @Override
            public void onDrmLicenseUpdated(SourceConfig sourceConfig) {

            }
        }, NMAFFramework.getSharedInstance().getBaseContext());
        // The options arrive through onOptionsAvailable rather than as a return value. Checking
        // the flag before each wait covers a callback that arrives before the wait starts, as well
        // as spurious wakeups.
        mOfflineContentManager.getOptions();

        // Block until the options are delivered to the listener
        synchronized (lock) {
            try {
                while (!optionsDelivered[0]) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                // On interruption the stack trace is printed, the interrupt status is restored and
                // no options are returned.
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return null;
            }
        }
        // If the thread was interrupted, the method returns null before this point and no
        // alternatives are selected.
        NMAFStreamDownloaderBMV.selectAlternatives(mOfflineContentOptions, downloadItem.maxBitrate);

        return mOfflineContentOptions;
    }

    @Override
    public String getUrl(NMAFMediaPlayerControllerBaseClass.PlaylistItem item) {
        return item.getUrl();
    }

    @Override
    public String getLocalSubtitleUrl(NMAFMediaPlayerControllerBaseClass.PlaylistItem item, String langCode) {
        // The last path segment keeps its leading slash. For ".../movie.m3u8" it is "/movie.m3u8",
        // so with langCode "en" baseName becomes "/movie-en.srt" under the download base path. A
        // URL with no "/" makes lastIndexOf return -1, and substring then throws. The same happens
        // when the segment contains neither ".m3u8" nor ".mpd".
        String folder = item.getUrl().substring(item.getUrl().lastIndexOf("/"));

        String baseName = folder.substring(0, folder.lastIndexOf(!folder.contains(".m3u8") ? ".mpd" : ".m3u8")) + "-" + langCode + ".srt";
        File subtitle = new File(NMAFStreamDownloaderBMV.getDownloadBasePath(), baseName);

        return subtitle.getAbsolutePath();
    }

    /**
     * This is a substring test, so ".mpd" anywhere in the URL counts, including in a query string.
     */
    private boolean isDashStream(String url) {
        return url.contains(".mpd");
    }
}
