package com.obmemex.nowtv.nmaf.mediaplayer;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppInfo;
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.utilities.Log;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;

/**
 * Base player controller. Playback methods throw until a subclass overrides them. This class owns
 * the media session, audio focus, subtitle detection, the playlist and bookmarking. Lifecycle
 * callbacks are no-ops here.
 */
public class NMAFMediaPlayerControllerBaseClass implements
    NMAFBaseModule.ControlProxyCallback, Application.ActivityLifecycleCallbacks {
  /**
   * Uses the runtime subclass name, so log lines name the concrete controller.
   */
  protected final String LOGTAG = getClass().getSimpleName();

  public static final boolean KEYPROXY = false;

  public static final String NMAFMPCPARAM_SUBTITLE_CONFIG = "NMAFMPCPARAM_SUBTITLE_CONFIG";

  // Default location of the player config, used when no subtitle config url is configured
  protected static final String PlayerConfigURL = "https://catalog.example/public/[appId]/player_config.json";

  //-----------------------------------
  // CONSTRUCTOR
  //-----------------------------------

  protected NMAFMediaPlayerControllerBaseClass() {}

  /**
   * Constructor to setup Media Player Controller
   *
   * @param context             Activity context
   * @param parentFrameLayout   Parent FrameLayout to hold the MediaPlayer Surface view
   * @param checkoutData        Checkout data to be played
   * @param shouldAutoPlay      Auto play the media after preparation
   * @param statusListener      Callback to the caller for status updates
   */
  public NMAFMediaPlayerControllerBaseClass(Activity context, FrameLayout parentFrameLayout, NMAFBasicCheckout.NMAFCheckoutData checkoutData, boolean shouldAutoPlay, NMAFMediaPlayerStatusListener statusListener) throws IllegalStateException {
    // These constructors always throw. Subclasses must supply their own and chain to the protected
    // no-argument constructor.
    throw new RuntimeException(new InstantiationException("Method not implemented"));
  }

  /**
   * Constructor (play multiple items sequentially)
   *
   * @param context             Activity context
   * @param parentFrameLayout   Parent FrameLayout to hold the MediaPlayer Surface view
   * @param playList            Play list items
   * @param statusListener      Callback to the caller for status updates
   */
  public NMAFMediaPlayerControllerBaseClass(Activity context, FrameLayout parentFrameLayout, List<PlaylistItem> playList, NMAFMediaPlayerStatusListener statusListener) throws IllegalStateException {
    throw new RuntimeException(new InstantiationException("Method not implemented"));
  }

  /**
   * Constructor
   *
   * @param context             Activity context
   * @param parentFrameLayout   Parent FrameLayout to hold the MediaPlayer Surface view
   * @param urlList             An array of stream source urls
   * @param statusListener      Callback to the caller for status updates
   */
  public NMAFMediaPlayerControllerBaseClass(Activity context, FrameLayout parentFrameLayout, String[] urlList, NMAFMediaPlayerStatusListener statusListener) throws IllegalStateException {
    throw new RuntimeException(new InstantiationException("Method not implemented"));
  }

  //-----------------------------------
  // PROTECTED VARIABLES
  //-----------------------------------
  // Frame layout to hold the MediaPlayerSurface view
  protected FrameLayout mParentFrameLayout;
  // Return call to receive status
  protected NMAFMediaPlayerStatusListener statusListener;
  // Underlying mediaPlay instance
  protected Object mediaPlayer;
  // Checkout Data to be used during the preparation
  public BasicCheckoutModels.NMAFCheckoutDataImpl mCheckoutData;
  // Bookmark to be seek after prepared
  protected long resumeTime;
  // Weak reference of the caller activity
  protected WeakReference<Context> activityContext;
  // User Agent data for use during media retrival process
  protected String userAgent;
  // True if this media needs to be decrypted with Widevine
  protected boolean isWidevineEncrypted = false;
  // Media player controller status
  protected StatusType statusType = StatusType.Initializing;
  // Current Audio Track information
  protected NMAFMediaPlayerAudioTrackInfo audioTrack = null;
  // Current Subtitle information
  protected SubtitleConfig.SubtitleConfigItem subtitleItem = null;
  // Last Subtitle information
  protected SubtitleConfig.SubtitleConfigItem lastSubtitleItem = null;
  // Gateway module controller
  protected NMAFBaseModule.ControlProxyInterface controlProxy = null;
  // Video Scaling Mode
  protected ScalingMode scalingMode = ScalingMode.Fit;
  // True to automatically start playing the stream after successfully prepared
  protected boolean shouldAutoPlay = false;
  // Server to handling local playback
  protected NMAFMediaPlayerPlaylistServer server = null;
  // If the current checkout data is overriding the previous one
  protected boolean isOverridingContent = false;
  // Timer running flag to update the playing position
  protected boolean analyticsRunning = false;
  // Last stored position for bookmark
  protected int mCurrentPlayingPosition = -1;
  // Flag to indicate if current playback is having playback failure or ended
  protected boolean isPlaybackEnded = false;
  // Error Code if isPlaybackEnded is set to true
  protected long errorCode = 0;

  // Mapping of subtitle code to actual subtitle url
  public static class SubtitleConfig {
    /**
     * Filled by Gson, so field names must match the JSON keys.
     */
    public static class SubtitleConfigItem {
      // Subtitle code, e.g: eng,ind, etc
      public String code;
      // Display name in english
      public String en;
      // Display name in chinese
      public String zh;
      // Subtitle URL
      public String url;
      // Secondary subtitle URL
      public String url2;
      // Secondary subtitle position
      public String url2position;
    }
    /**
     * Must be present in the JSON: retrieveSubtitleConfig and detectSubtitles iterate it without a
     * null check.
     */
    public SubtitleConfigItem[] subtitle;
    /**
     * When true, the next retrieveSubtitleConfig call downloads the config again even though one
     * is loaded.
     */
    public boolean needOverride;
  }

  // Look up table map of subtitle code to actual subtitle url
  protected static SubtitleConfig subtitleConfig;

  // Available subtitle codes detected, null if no subtitle available
  protected String[] availableSubtitles;

  //-----------------------------------
  // PUBLIC ENUMS
  //-----------------------------------

  /**
   * Defines the controller status
   */
  public enum StatusType {
    /**
     * Initializing the controller
     */
    Initializing,

    /**
     * Waiting for playback bookmark from Gateway
     */
    WaitForBookmarkReply,

    /**
     * The controller is closed
     */
    Closed,

    /**
     * The controller is preparing the stream data
     */
    Preparing,

    /**
     * The stream is prepared for playing
     */
    Prepared,

    /**
     * The playback is starting
     */
    Starting,

    /**
     * The playback is interrupted by system
     */
    Interrupted,

    /**
     * The stream is playing
     */
    Playing,

    /**
     * The stream is paused
     */
    Paused,

    /**
     * The stream controller reported error
     */
    Error,
  }

  /**
   * Gateway module information type
   */
  public enum InfoType {
    /**
     * Alternative stream changed (middle clip)
     */
    AlternativeStreamChanged,

    /**
     * Bitrate changed for an update
     */
    BitrateChanged,

    /**
     * Duration changed for an update
     */
    DurationChanged,

    /**
     * Subtitle has changed
     */
    SubtitleChanged,

    /**
     * VAST campaign displays
     */
    VastBegin,

    /**
     * VAST campaign ended
     */
    VastEnd,

    /**
     * Subtitle codes has been retrieved, call getSubtitleList
     */
    SubtitleRetrieved,

    /**
     * VAST campaign is skippable in N seconds
     */
    VastSkippableInSec,

    /**
     * Fired when media player will display the first frame
     */
    FirstFrameDisplayed,

    /**
     * Fired when scrubbing data is available
     */
    ScrubbingDataAvailable,
  }

  /**
   * Gateway module finish type
   */
  public enum FinishType {
    /**
     * Playback has ended normally
     */
    PlaybackEnded,

    /**
     * Invalid stream URL is detected
     */
    InvalidStreamURL,

    /**
     * Invalid checkout data is detected
     */
    InvalidCheckoutData,

    /**
     * Unspecific playback error is detected during playback
     */
    PlaybackError,

    /**
     * Unable to retrieve control token
     */
    ConcurrentControlError,

    /**
     * DRM failed
     */
    DrmFail,

    /**
     * Hacking detected
     */
    HackingDetected,

    /**
     * Unable to request audio focus
     */
    AudioFocusRequestFailed,

    /**
     * Network error (e.g: unable to connect to host)
     */
    NetworkError
  }


  //-----------------------------------
  // PUBLIC INTERFACE
  //-----------------------------------

  /**
   * Interface to receive media player status updates
   */
  public interface NMAFMediaPlayerStatusListener {
    /**
     * Invoked just before the stream is prepared
     *
     * @param _this                         The MediaController instance
     */
    void onBeforePrepare(NMAFMediaPlayerControllerBaseClass _this);

    /**
     * Modules is ready for playback
     */
    void onPlaybackReady(PlaylistItem playlistItem);

    /**
     * Playback status has changed
     *
     * @param previousStatus StatusType before transit
     * @param newStatus      New StatusType after transit
     * @param playlistItem   PlaylistItem associated with the current module in use, null if not available
     */
    void onPlaybackStatusChanged(StatusType previousStatus, StatusType newStatus, PlaylistItem playlistItem);

    /**
     * Playback has stopped, or ended
     *
     * @param type           Finish type
     * @param reportable     The error for reporting, null if none
     */
    void onPlaybackFinished(FinishType type, Throwable reportable);

    /**
     * One of the item has finished playing
     *
     * @param playlistItem   PlaylistItem associated with the current module in use, null if not available
     * @param type           Finish type
     * @param reportable     The error for reporting, null if none
     */
    void onItemPlaybackFinished(PlaylistItem playlistItem, FinishType type, Throwable reportable);

    /**
     * Playback streaming dimension has changed
     */
    void onPlaybackStreamDimensionChanged(int width, int height);

    /**
     * Playback streaming status updates
     */
    void onPlaybackStreamingStatusChanged(int activeBitrate);

    /**
     * Playback information update from Gateway module
     */
    void onPlaybackInformation(InfoType type, int param1);

    /**
     * An external display has been detected
     */
    void onExternalDisplayDetected();

    /**
     * Current play back item has changed
     */
    void onPlaybackSwitchToNext(PlaylistItem playlistItem);
  }

  /**
   * Playback audio track info
   */
  public static class NMAFMediaPlayerAudioTrackInfo {
    /**
     * Display name
     */
    public String displayName;

    /**
     * Unique code (language code) to identify this track
     */
    public String code;

    /**
     * True if the track is in-band
     */
    public boolean inband;

    @Override
    public boolean equals(Object obj) {
      // Tracks are equal when their codes match. Display name and inband are ignored, and
      // selectNextAudioTrack finds the current track through this.
      return (obj instanceof NMAFMediaPlayerAudioTrackInfo) && ((NMAFMediaPlayerAudioTrackInfo) obj).code.equals(code);
    }

    @Override
    public int hashCode() {
      return (displayName + code).hashCode();
    }
  }

  /**
   * Video scaling mode
   */
  public enum ScalingMode {
    /**
     * Default, fit screen size
     */
    Fit,

    /**
     * Stretch the video to all directions
     */
    Stretch,

    /**
     * Crop the video to fill the view area
     */
    Crop;
  }

  /**
   * Playlist item data class
   */
  public static class PlaylistItem {
    /**
     * Item Type
     */
    public enum ItemType {
      Slate,
      TargetVideo,
      Main
    }

    private ItemType type;
    private String url;
    private String name;
    private int targetVideoSkipTime;
    private String targetVideoUrl;
    private String drmToken;

    /**
     * @param type Item Type
     * @param url Url to stream source
     * @param name Item display name
     */
    public PlaylistItem(ItemType type, String url, String name) {
      this.type = type;
      this.url = url;
      this.name = name;
    }

    /**
     * @return Item Type
     */
    public ItemType getType() {
      return type;
    }

    /**
     * @return Url to stream source
     */
    public String getUrl() {
      return url;
    }

    /**
     * @return Item display name
     */
    public String getName() {
      return name;
    }

    /**
     * Set Target Video skip time
     */
    public void setTargetVideoSkipTime(int targetVideoSkipTime) {
      this.targetVideoSkipTime = targetVideoSkipTime;
    }

    /**
     * Get Target Video skip time
     */
    public int getTargetVideoSkipTime() {
      return targetVideoSkipTime;
    }

    /**
     * Set Target Video Url
     */
    public void setTargetVideoUrl(String targetVideoUrl) {
      this.targetVideoUrl = targetVideoUrl;
    }

    /**
     * Get Target Video Url
     */
    public String getTargetVideoUrl() {
      return targetVideoUrl;
    }

    /**
     * Set DRM Token
     */
    public void setDrmToken(String drmToken) {
      this.drmToken = drmToken;
    }

    /**
     * Get DRM Token
     */
    public String getDrmToken() {
      return drmToken;
    }

    @Override
    public String toString() {
      // type must be non-null, since toString calls name() on it.
      return "{" +
          "Type=" + getType().name() +
          " Name=" + getName() +
          " Url=" + getUrl() +
          "}";
    }
  }

  /**
   * Quality class
   */
  public static class NMAFMediaPlayerQuality {
    public int width;
    public int height;
    public long bitrate;
    public double framerate;

    @Override
    public boolean equals(Object obj) {
      // framerate is left out of equality, so qualities differing only in framerate compare equal.
      return (obj instanceof NMAFMediaPlayerQuality)
          && ((NMAFMediaPlayerQuality) obj).width == width
          && ((NMAFMediaPlayerQuality) obj).height == height
          && ((NMAFMediaPlayerQuality) obj).bitrate == bitrate;
    }

    @Override
    public String toString() {
      return getClass().getSimpleName() + " { width=" + width + " height=" + height + " bitrate=" + bitrate + " framerate=" + framerate + " }";
    }
  }

  //-----------------------------------
  // CONTROL FEATURE
  //-----------------------------------

  /**
   * Check whether the device is rooted (production builds only)
   */
  protected void rootCheck() throws IllegalStateException {
    // Only production builds run the check.
    if (NMAFFramework.isProductionBuild()) {
      try {
        // Any output from "su -v" means an su binary responded, and the check throws with the byte
        // count. An IOException means the command could not run and is treated as not rooted.
        Process process = Runtime.getRuntime().exec("su -v");
        try {
          byte[] buffer = new byte[256];
          int bytesRead;
          if ((bytesRead = process.getInputStream().read(buffer)) != -1) {
            throw new IllegalStateException("Platform check failed - " + bytesRead);
          }
        } finally {
          process.destroy();
        }
      } catch (IOException e) {
        // no su command, assume it is not rooted
      }
    }
  }

  /**
   * Retrieve the subtitle config
   */
  protected void retrieveSubtitleConfig(Runnable completionRunnable) {
    // subtitleConfig is static, so one download serves all controllers in the process until
    // needOverride is set.
    if (subtitleConfig == null || subtitleConfig.needOverride) {
      // download subtitle config json file, the cached copy is used as fallback
      Log.i(LOGTAG, "Retrieve subtitle config");
      NMAFNetworking networking = NMAFNetworking.getSharedInstance();
      // When the weakly held context has been collected, the method returns without posting
      // completionRunnable, so whatever waits on it never proceeds.
      final Context activityContext = this.activityContext.get();

      // stop if the context is no longer available
      if(activityContext == null) return;

      // When the lookup yields the "[subtitle_config]" placeholder unchanged, the class default
      // PlayerConfigURL is used instead.
      String url = NMAFFramework.getSharedInstance().getParameter(NMAFMPCPARAM_SUBTITLE_CONFIG,
          networking.translatePattern("[subtitle_config]", null));

      networking.get(activityContext,
          networking.translatePattern("[subtitle_config]".equals(url) ? PlayerConfigURL : url, null),
          new NMAFNetworking.NetworkCallback() {
            // Cache file in the app cache directory, shared by all instances, used as the fallback
            // when the download fails.
            private File jsonFile = new File(activityContext.getCacheDir(), "NMAFMP_subtitleConfig.json");

            // The completion is posted to the main-thread handler, so it runs on the main thread
            // whichever thread delivers this callback. A null parse result skips the name fix-up,
            // but the raw response is still cached.
            @Override
            public boolean operationCompleted(String response, Response networkResponse) {
              // success retrieve subtitle config json from server
              subtitleConfig = new Gson().fromJson(response, SubtitleConfig.class);

              if (subtitleConfig != null) {
                for (SubtitleConfig.SubtitleConfigItem item : subtitleConfig.subtitle) {
                  // Traditional Chinese shows the Chinese name in both languages
                  if ("TRD".equals(item.code)) {
                    item.en = item.zh;
                  }
                  // English shows the English name in both languages
                  else if ("GBR".equals(item.code)) {
                    item.zh = item.en;
                  }
                }
              }

              // cache the json data
              jsonFile.getParentFile().mkdirs();
              try {
                FileOutputStream fos = new FileOutputStream(jsonFile);
                fos.write(response.getBytes());
                fos.close();
                Log.i(LOGTAG, "Subtitle config written to cache");
              } catch (IOException e) {
                e.printStackTrace();
              }

              // run completion
              handler.post(completionRunnable);

              return true;
            }

            @Override
            public void operationFailed(Throwable e) {
              Log.w(LOGTAG, "Unable to retrieve subtitle config, fallback or empty");
              // use the cached json data
              byte[] buffer;
              try {
                FileInputStream fis = new FileInputStream(jsonFile);
                // available() is used as the file size. An empty cache file leaves subtitleConfig
                // untouched.
                if (fis.available() > 0) {
                  buffer = new byte[fis.available()];
                  fis.read(buffer);
                  // Only data starting with '{' or '[' is parsed, so an empty or non-JSON cache
                  // file is ignored.
                  if (buffer[0] == '{' || buffer[0] == '[') {
                    // okay, valid file data
                    String response = new String(buffer, "UTF-8");
                    subtitleConfig = new Gson().fromJson(response, SubtitleConfig.class);
                    Log.i(LOGTAG, "Subtitle config read from cache");
                  }
                }
                fis.close();
              } catch (IllegalStateException | IOException e2) {
                e2.printStackTrace();
              }
              // Without network or cache data, an empty config is installed so the loops over
              // subtitleConfig.subtitle stay valid, and needOverride makes the next call try the
              // download again. A config loaded earlier is kept as is.
              if (subtitleConfig == null) {
                subtitleConfig = new SubtitleConfig();
                subtitleConfig.subtitle = new SubtitleConfig.SubtitleConfigItem[0];
                subtitleConfig.needOverride = true;
                Log.w(LOGTAG, "No subtitle config");
              }

              // run completion
              handler.post(completionRunnable);
            }
          });
    } else {
      // no need to download subtitle config, run completion
      handler.post(completionRunnable);
    }
  }

  /**
   * Completion runnables are posted here, so they always run on the main thread.
   */
  protected Handler handler = new Handler(Looper.getMainLooper());
  protected List<PlaylistItem> playList;
  protected int currentItemIndex;
  protected PlaylistItem currentItem;

  /**
   * Build the playlist from checkoutData
   */
  protected void buildPlaylist() {
    ArrayList<PlaylistItem> playlist = new ArrayList<>();

    BasicCheckoutModels.GetVideoURLBaseOutputModel checkoutModel = mCheckoutData.checkoutResponse;
    // Movie responses keep their asset under assetFileNameList. It is copied into asset so the
    // code below reads one field, which mutates the shared checkout response.
    if (checkoutModel instanceof BasicCheckoutModels.CheckoutMovieOutputModel) {
      checkoutModel.asset = ((BasicCheckoutModels.CheckoutMovieOutputModel) checkoutModel).assetFileNameList;
    }

    int targetVideoSize = 0;
    if (checkoutModel.targetVideo != null) {
      for (BasicCheckoutModels.GetVodURLTargetVideoModel targetVideoModel: checkoutModel.targetVideo) {
        // A target needs an asset or an HLS adaptive URL. A non-empty asset wins. The display name
        // follows the "zh" language setting.
        if (targetVideoModel.asset != null || (targetVideoModel.hls != null && targetVideoModel.hls.adaptive != null)) {
          PlaylistItem targetItem = new PlaylistItem(PlaylistItem.ItemType.TargetVideo,
              TextUtils.isEmpty(targetVideoModel.asset) ? targetVideoModel.hls.adaptive : targetVideoModel.asset,
              NMAFLanguageUtils.getSharedInstance().getLanguage().equals("zh") ? targetVideoModel.productNameZh : targetVideoModel.productNameEn);
          targetItem.setTargetVideoSkipTime(targetVideoModel.skipTime);
          targetItem.setTargetVideoUrl(targetVideoModel.url);
          targetItem.setDrmToken(targetVideoModel.drmToken);
          playlist.add(targetItem);
          // Counts the targets added, so the slate lands directly after them.
          targetVideoSize++;
        }
      }
    }

    // The checkout response must carry asset.hls.adaptive. For example, two target videos and
    // adaptive [a, b, c] build [T1, T2, c (Slate), a, b]. A single-URL list [a] has no slate: [T1,
    // T2, a]. Any URL equal to the last one is also treated as slate.
    for(String url:checkoutModel.asset.hls.adaptive) {
      boolean isSlate = checkoutModel.asset.hls.adaptive.length > 1 && checkoutModel.asset.hls.adaptive[checkoutModel.asset.hls.adaptive.length-1].equals(url);
      PlaylistItem playlistItem = new PlaylistItem(isSlate ? PlaylistItem.ItemType.Slate : PlaylistItem.ItemType.Main, url, null);
      // slate items carry no drm token
      if (!isSlate) {
        playlistItem.setDrmToken(checkoutModel.drmToken);
      }
      if (isSlate) {
        // slate is inserted right after the target videos
        playlist.add(targetVideoSize, playlistItem);
      } else {
        playlist.add(playlistItem);
      }
    }
    // Replaces the list but leaves currentItemIndex unchanged.
    this.playList = playlist;

    Log.i(LOGTAG, "Total playlist items=" + playlist.size());
  }

  protected interface DetectEncryptedVideoCallback {
    void callback(boolean result);
  }

  /**
   * Check the content of the asset to perform DRM check
   * @param playlistItem Checkout response to inspect
   * @param callback Callback that receives whether the video is encrypted
   * @param updateAdaptive Deprecated parameter
   */
  protected void detectEncryptedVideo(BasicCheckoutModels.GetVideoURLBaseOutputModel playlistItem, DetectEncryptedVideoCallback callback, @Deprecated Runnable updateAdaptive) {
    // local download file cannot perform DrmType detection
    if (playlistItem != null && !(mCheckoutData instanceof BasicCheckoutModels.NMAFCheckoutLocalDataImpl) &&
        playlistItem.asset != null && playlistItem.asset.hls.adaptive != null && playlistItem.asset.hls.adaptive.length > 0) {
      // Any non-local checkout with at least one adaptive URL is treated as Widevine, without
      // inspecting the stream. updateAdaptive is never used.
      isWidevineEncrypted = true;
      callback.callback(true);
    } else {
      if (mCheckoutData instanceof BasicCheckoutModels.NMAFCheckoutLocalDataImpl) {
        NMAFStreamDownloader.NMAFStreamDownloadItemImpl downloadItem = ((BasicCheckoutModels.NMAFCheckoutLocalDataImpl) mCheckoutData).downloadItem;
        // Only drmType 2 sets isWidevineEncrypted, but any non-zero drmType reports encrypted.
        // Nothing here resets the flag to false.
        if (downloadItem.drmType == 2) isWidevineEncrypted = true;
        Log.i(LOGTAG, "Use detectEncryptedVideo result from download: " + downloadItem.drmType);
        callback.callback(downloadItem.drmType != 0);
      } else {
        Log.i(LOGTAG, "Video not encrypted(1)");
        callback.callback(false);
      }
    }
  }

  /**
   * Detect for alternative subtitle files present
   */
  protected void detectSubtitles(Runnable completion) {
    if (mediaPlayer == null || statusType == StatusType.Closed) {
      Log.e(LOGTAG, "media player no longer available (1), stop processing");
      return;
    }

    // THREAD_POOL_EXECUTOR runs the downloads in parallel with other AsyncTasks instead of on the
    // serial default executor.
    new DetectSubtitleAsyncTask().setParameter(this, completion).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * setParameter must be called before execute. doInBackground writes availableSubtitles on a pool
   * thread. Live items or a closed player give no subtitles. A single subtitle field gives "def",
   * a subtitles list gives one file per language, and otherwise each config code is probed.
   */
  public static class DetectSubtitleAsyncTask extends AsyncTask<Void, Void, Boolean> {
    private static final String LOGTAG = "DetectSubtitleAsyncTask";

    private NMAFMediaPlayerControllerBaseClass context;
    private Runnable completionRunnable;

    public DetectSubtitleAsyncTask() {
    }

    public DetectSubtitleAsyncTask setParameter(NMAFMediaPlayerControllerBaseClass context, Runnable completionRunnable) {
      this.context = context;
      this.completionRunnable = completionRunnable;
      return this;
    }

    private ArrayList<String> languages = new ArrayList<>();

    @Override
    protected Boolean doInBackground(Void... voids) {
      // Pool threads are reused, so the name is reset to "Ended" on the normal exits.
      Thread.currentThread().setName("AsyncTask: " + context.getClass().getSimpleName());
      // Returning false here still leads onPostExecute to run the completion, because the result
      // is not inspected.
      if (context.currentItem == null) {
        Thread.currentThread().setName("AsyncTask: Ended");
        return false;
      }

      PlaylistItem item = context.currentItem;
      final Context activityContext = context.activityContext.get();

      // headers used for remote subtitle downloads
      HashMap<String, String> headers = new HashMap<>();
      headers.put("User-Agent", context.userAgent);
      if (context.mCheckoutData.checkoutType == NMAFBasicCheckout.ItemType.Live || context.mediaPlayer == null || activityContext == null) {
        // no subtitle for Live, or the mediaPlayer has been closed
        Thread.currentThread().setName("AsyncTask: Ended");
        return true;
      } else if (context.mCheckoutData.checkoutResponse.subtitles == null &&
          !TextUtils.isEmpty(context.mCheckoutData.checkoutResponse.subtitle)) {
        Log.i(LOGTAG, "detectSubtitles() 2: Viu subtitle found");
        File cachedSubtitle = new File(activityContext.getCacheDir(), "nmafmp_sub_def.srt");
        // The stale cache file is deleted first, so a failed download never leaves a previous
        // item's subtitle in place.
        cachedSubtitle.delete();
        String subtitleUrl = context.mCheckoutData.checkoutResponse.subtitle;
        // In local play the server supplies the subtitle location for this item and code.
        if (context.server != null && context.server.isLocalPlay) {
          subtitleUrl = context.server.getLocalSubtitleUrl(item, "def");
        }
        try {
          NMAFNetworking networking = NMAFNetworking.getSharedInstance();
          byte[] buffer;
          // Paths starting with "/" are read from the file system. Anything else is fetched
          // synchronously, which is acceptable only because this runs off the main thread.
          if (subtitleUrl.startsWith("/")) {
            // local subtitle file
            FileInputStream fis = new FileInputStream(subtitleUrl);
            buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
          } else {
            // remote subtitle file
            buffer = networking.getSync(subtitleUrl, headers);
          }
          if (buffer != null && buffer.length > 0) {
            // subtitle file downloaded, create the cached file
            FileOutputStream fos = new FileOutputStream(cachedSubtitle);
            fos.write(buffer);
            fos.close();
            languages.add("def");
            Log.i(LOGTAG, "Download success");
          }
          else {
            Log.i(LOGTAG, "Download failed (1)");
          }

          // publish the downloaded subtitle codes
          context.availableSubtitles = languages.toArray(new String[languages.size()]);
          Thread.currentThread().setName("AsyncTask: Ended");
          return true;
        } catch (IOException e) {
          Log.i(LOGTAG, "Download failed (2)", e);
          Log.i(LOGTAG, "url=" + subtitleUrl);
        }
      }
      else if (context.mCheckoutData.checkoutResponse.subtitles != null) {
        // Detection runs once per item. A non-null availableSubtitles skips it, and playNextItem
        // resets the field to null for the next item.
        if (context.availableSubtitles == null) {
          Log.i(LOGTAG, "detectSubtitles() 3: Viu subtitles found");
          for (BasicCheckoutModels.GetVodURLSubtitleModel mainSubtitles : context.mCheckoutData.checkoutResponse.subtitles) {
            // detect if the source has been destroyed, before moving to next macro block
            if (context.statusType == StatusType.Closed) {
              Log.e(LOGTAG, "media player no longer available (1), stop processing");
              return false;
            }
            Log.i(LOGTAG, "Downloading subtitle for " + mainSubtitles.language);
            File cachedSubtitle = new File(activityContext.getCacheDir(), "nmafmp_sub_" + mainSubtitles.language + ".srt");
            cachedSubtitle.delete();
            String subtitleUrl = mainSubtitles.url;
            if (context.server != null && context.server.isLocalPlay) {
              subtitleUrl = context.server.getLocalSubtitleUrl(item, mainSubtitles.language);
            }
            try {
              NMAFNetworking networking = NMAFNetworking.getSharedInstance();
              byte[] buffer;
              if (subtitleUrl.startsWith("/")) {
                // local subtitle file
                FileInputStream fis = new FileInputStream(subtitleUrl);
                buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
              } else {
                // remote subtitle file
                buffer = networking.getSync(subtitleUrl, headers);
              }
              if (buffer != null && buffer.length > 0) {
                // subtitle file downloaded, create the cached file
                FileOutputStream fos = new FileOutputStream(cachedSubtitle);
                fos.write(buffer);
                fos.close();
                languages.add(mainSubtitles.language);
                Log.i(LOGTAG, "Download success");
              }
              else {
                Log.i(LOGTAG, "Download failed (1)");
              }
            } catch (IOException e) {
              Log.i(LOGTAG, "Download failed (2)", e);
              Log.i(LOGTAG, "url=" + subtitleUrl);
            }
            // The secondary file is cached as <code>2.srt but not added to languages.
            // getSubtitleList picks up url2 from the checkout response instead.
            if (!TextUtils.isEmpty(mainSubtitles.url2)) {
              Log.i(LOGTAG, "Downloading secondary subtitle for " + mainSubtitles.language);
              cachedSubtitle = new File(activityContext.getCacheDir(), "nmafmp_sub_" + mainSubtitles.language + "2.srt");
              cachedSubtitle.delete();
              subtitleUrl = mainSubtitles.url2;
              if (context.server != null && context.server.isLocalPlay) {
                subtitleUrl = context.server.getLocalSubtitleUrl(item, mainSubtitles.language + "2");
              }
              try {
                NMAFNetworking networking = NMAFNetworking.getSharedInstance();
                byte[] buffer;
                if (subtitleUrl.startsWith("/")) {
                  // local subtitle file
                  FileInputStream fis = new FileInputStream(subtitleUrl);
                  buffer = new byte[fis.available()];
                  fis.read(buffer);
                  fis.close();
                } else {
                  // remote subtitle file
                  buffer = networking.getSync(subtitleUrl, headers);
                }
                if (buffer != null && buffer.length > 0) {
                  // subtitle file downloaded, create the cached file
                  FileOutputStream fos = new FileOutputStream(cachedSubtitle);
                  fos.write(buffer);
                  fos.close();
                  Log.i(LOGTAG, "Download success");
                }
                else {
                  Log.i(LOGTAG, "Download failed (1)");
                }
              } catch (IOException e) {
                Log.i(LOGTAG, "Download failed (2)", e);
                Log.i(LOGTAG, "url=" + subtitleUrl);
              }
            }
          }

          // publish the downloaded subtitle codes
          context.availableSubtitles = languages.toArray(new String[languages.size()]);
          // After checkout-listed subtitles are downloaded, the shared static config is emptied
          // and flagged, so the next retrieveSubtitleConfig downloads it again. This affects every
          // controller instance.
          subtitleConfig.subtitle = new SubtitleConfig.SubtitleConfigItem[0];
          subtitleConfig.needOverride = true;
          Thread.currentThread().setName("AsyncTask: Ended");
          return true;
        }
      }
      else {
        // something else, loop through config to check for existance
        Log.i(LOGTAG, "detectSubtitles() 2: availableSubtitles " + (context.availableSubtitles == null ? "==" : "!=") + " null");
        if (context.availableSubtitles == null) {
          NMAFNetworking networking = NMAFNetworking.getSharedInstance();
          try {
            // The probe starts one second later. An interrupt only shortens the wait.
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            // ignored
          }
          // Requires subtitleConfig to be loaded already, so retrieveSubtitleConfig must complete
          // before this task runs. Its fallback guarantees a non-null, possibly empty, array.
          for (final SubtitleConfig.SubtitleConfigItem lang : subtitleConfig.subtitle) {
            // detect if the source has been destroyed, before moving to next macro block
            if (context.statusType == StatusType.Closed) {
              Log.e(LOGTAG, "media player no longer available (1), stop processing");
              return false;
            }
            Log.i(LOGTAG, "Downloading subtitle for " + lang.code);
            File cachedSubtitle = new File(activityContext.getCacheDir(), "nmafmp_sub_" + lang.code + ".srt");
            cachedSubtitle.delete();
            // derive the subtitle url from the stream url: <stream>-<code>.srt
            final String manifest = (item.url.contains(".m3u8") ? ".m3u8" : ".mpd");
            final String extension = (item.url.contains(manifest) ? manifest : item.url.substring(item.url.lastIndexOf('.')));
            String subtitleUrl = item.url.substring(0, item.url.indexOf(extension)) + "-" + lang.code + ".srt";
            // Writes the derived URL into the item of the static config, so it is shared by every
            // controller and returned by getSubtitleList.
            lang.url = subtitleUrl;
            if (context.server != null && context.server.isLocalPlay) {
              subtitleUrl = context.server.getLocalSubtitleUrl(item, lang.code);
            }
            Log.d(LOGTAG, "Subtitle url: " + subtitleUrl);
            try {
              byte[] buffer;
              if (subtitleUrl.startsWith("/")) {
                // playing local file, use file handle to read
                FileInputStream fis = new FileInputStream(subtitleUrl);
                buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
              } else {
                // playing remote video, download the subtitle file
                buffer = networking.getSync(subtitleUrl, headers);
              }
              if (buffer != null && buffer.length > 0) {
                FileOutputStream fos = new FileOutputStream(cachedSubtitle);
                fos.write(buffer);
                fos.close();
                languages.add(lang.code);
                Log.i(LOGTAG, "Download success");
              }
              else {
                Log.i(LOGTAG, "Download failed (1)");
              }
            } catch (IOException e) {
              Log.i(LOGTAG, "Download failed (2)", e);
              Log.i(LOGTAG, "url=" + subtitleUrl);
            }
          }

          // publish the downloaded subtitle codes
          // only the item this task was started for may publish
          if (context.currentItem == item) {
            context.availableSubtitles = languages.toArray(new String[languages.size()]);
          }
          Thread.currentThread().setName("AsyncTask: Ended");
          return true;
        }
      }

      Thread.currentThread().setName("AsyncTask: Ended");
      return false;
    }


    /**
     * Runs on the main thread. The Boolean result is ignored: the completion runs whenever the
     * controller is not Closed, even after a failed or skipped detection. References are cleared
     * so the finished task does not keep the controller alive.
     */
    @Override
    protected void onPostExecute(Boolean aBoolean) {
      if(context.statusType != StatusType.Closed) {
        completionRunnable.run();
      }
      context = null;
      completionRunnable = null;
    }
  }

  protected MediaSessionCompat mediaSessionCompat = null;
  protected MediaSessionCompat.Callback mediaSessionCallback = null;

  /**
   * Inner class, so it holds the controller and forwards media button and transport control
   * actions to it.
   */
  private class MediaSessionCompatCallback extends MediaSessionCompat.Callback {
    private static final String LOGTAG = "MediaSessionCompat.Callback";

    @Override
    public void onPrepare() {
      Log.i(LOGTAG, "onPrepare");
      super.onPrepare();
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
      Log.i(LOGTAG, "onPrepareFromMediaId: " + mediaId);
      super.onPrepareFromMediaId(mediaId, extras);
    }

    @Override
    public void onPrepareFromSearch(String query, Bundle extras) {
      Log.i(LOGTAG, "onPrepareFromSearch: " + query);
      super.onPrepareFromSearch(query, extras);
    }

    @Override
    public void onPrepareFromUri(Uri uri, Bundle extras) {
      Log.i(LOGTAG, "onPrepareFromUri: " + uri.toString());
      super.onPrepareFromUri(uri, extras);
    }

    @Override
    public void onPlay() {
      Log.i(LOGTAG, "onPlay");

      final NMAFMediaPlayerControllerBaseClass context = NMAFMediaPlayerControllerBaseClass.this;
      Object mediaPlayer = context != null ? context.getMediaPlayer() : null;

      if (mediaPlayer != null) {
        StatusType statusType = context.getStatusType();

        // onPlay acts as a toggle: Playing pauses, and Paused or Interrupted resumes. All other
        // states ignore it.
        if (statusType == StatusType.Playing) {
          context.pause();
        } else if (statusType == StatusType.Paused || statusType == StatusType.Interrupted) {
          context.play();
        }
      }
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
      Log.i(LOGTAG, "onPlayFromMediaId: " + mediaId);
      super.onPlayFromMediaId(mediaId, extras);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
      Log.i(LOGTAG, "onPlayFromSearch: " + query);
      super.onPlayFromSearch(query, extras);
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
      Log.i(LOGTAG, "onPlayFromUri: " + uri.toString());
      super.onPlayFromUri(uri, extras);
    }

    @Override
    public void onSkipToQueueItem(long id) {
      super.onSkipToQueueItem(id);
    }

    @Override
    public void onPause() {
      Log.i(LOGTAG, "onPause");

      final NMAFMediaPlayerControllerBaseClass context = NMAFMediaPlayerControllerBaseClass.this;
      Object mediaPlayer = context != null ? context.getMediaPlayer() : null;

      if (mediaPlayer == null) {
        return;
      }

      StatusType statusType = context.getStatusType();

      if (statusType == StatusType.Playing) {
        context.pause();
      }
    }

    @Override
    public void onSkipToNext() {
      // Skip buttons map to 10 s seeks, not to playlist item changes.
      onFastForward();
    }

    @Override
    public void onSkipToPrevious() {
      onRewind();
    }

    @Override
    public void onFastForward() {
      int pos, duration;
      final NMAFMediaPlayerControllerBaseClass context = NMAFMediaPlayerControllerBaseClass.this;
      Object mediaPlayer = context != null ? context.getMediaPlayer() : null;

      if (mediaPlayer == null) {
        return;
      }

      pos = context.getCurrentPosition();
      duration = context.getDuration();

      StatusType statusType = context.getStatusType();
      if(statusType != StatusType.Playing && statusType != StatusType.Paused) {
        return;
      }

      Log.i(LOGTAG, "onFastForward pos=" + pos + " duration=" + duration);
      // Fast-forward works only on the last item and only with at least 10 s left. At pos 50000
      // and duration 55000 nothing happens.
      if(context.isLastItem() && duration - pos >= 10000) {
        context.seek(pos + 10000);
      }
    }

    @Override
    public void onRewind() {
      int pos;

      final NMAFMediaPlayerControllerBaseClass context = NMAFMediaPlayerControllerBaseClass.this;
      Object mediaPlayer = context != null ? context.getMediaPlayer() : null;

      if (mediaPlayer == null) {
        return;
      }

      StatusType statusType = context.getStatusType();
      if(statusType != StatusType.Playing && statusType != StatusType.Paused) {
        return;
      }

      pos = context.getCurrentPosition();

      Log.i(LOGTAG, "onRewind pos=" + pos);
      // Rewind needs at least 10 s played. At pos 8000 nothing happens.
      if(context.isLastItem() && pos >= 10000) {
        context.seek(pos - 10000);
      }
    }

    @Override
    public void onStop() {
      Log.i(LOGTAG, "onStop");

      final NMAFMediaPlayerControllerBaseClass context = NMAFMediaPlayerControllerBaseClass.this;
      Object mediaPlayer = context != null ? context.getMediaPlayer() : null;

      if (mediaPlayer == null) {
        return;
      }

      // Stop from a controller only pauses, so the player stays usable.
      context.pause();
    }

    @Override
    public void onSeekTo(long pos) {
      Log.i(LOGTAG, "onSeekTo: " + pos);
      final NMAFMediaPlayerControllerBaseClass context = NMAFMediaPlayerControllerBaseClass.this;
      Object mediaPlayer = context != null ? context.getMediaPlayer() : null;

      if (mediaPlayer == null) {
        return;
      }

      // The long position is narrowed to int milliseconds, which limits seeks to about 24.8 days.
      context.seek((int) pos);
    }
  }

  /**
   * Play the next item in the playlist
   */
  public void playNextItem() {
    // playList is null until buildPlaylist or a subclass sets it.
    if(playList == null) {
      Log.e(LOGTAG, "Cannot perform playNextItem because playlist is empty");
      return;
    }
    // Reaching this branch on the last item ends the whole playlist. The -2 position written below
    // is the marker updateBookmark checks to clear the bookmark instead of saving one.
    if (currentItemIndex == playList.size() - 1) {
      setStatusType(StatusType.Closed);
      analytics_endSession();
      isPlaybackEnded = true;
      analyticsRunning = false;
      // -2 marks the playback as finished
      mCurrentPlayingPosition = -2;
      if (controlProxy != null) {
        controlProxy.pauseForPlaying();
      }
      if (statusListener != null) {
        statusListener.onPlaybackFinished(FinishType.PlaybackEnded, null);
      }
    } else {
      // Advances the index and resets per-item track and subtitle state, so subtitle detection
      // runs again for the new item.
      currentItem = playList.get(++currentItemIndex);
      setStatusType(StatusType.Preparing);
      audioTrack = null;
      availableSubtitles = null;
      subtitleItem = null;
      isPlaybackEnded = false;

      // only the last item should use controlProxy
      // and local download doesn't use controlProxy
      if (isLastItem() && !(mCheckoutData instanceof BasicCheckoutModels.NMAFCheckoutLocalDataImpl)) {
        // The control proxy class is created reflectively from the bootstrapper's suggestion. If
        // creation fails, playback goes on without a new proxy. With a proxy, playback resumes
        // from concurrentTokenAcquired after acquire().
        NMAFBaseModule.BootstrapperInterface bootstrapper = (NMAFBaseModule.BootstrapperInterface) NMAFFramework.getModuleInstance(1);
        if (bootstrapper != null) {
          Class clazz = bootstrapper.suggestClass(4);
          if (clazz != null) {
            try {
              controlProxy = (NMAFBaseModule.ControlProxyInterface) clazz.newInstance();
              controlProxy.initialize(mCheckoutData, this);
            } catch (InstantiationException | IllegalAccessException e) {
              e.printStackTrace();
            }
          }
        }
        if (controlProxy != null) {
          controlProxy.acquire();
        } else {
          prepareToPlayCurrentItem();
        }
      } else {
        prepareToPlayCurrentItem();
      }
    }
  }

  /**
   * Prepare the current item for play
   */
  protected void prepareToPlayCurrentItem() {
    // Session, audio focus and noisy receiver are set up only for the first item. Later items go
    // straight to playCurrentItem.
    if (currentItemIndex == 0) {
      // check if the current context is not no longer available (e.g: Host Activity detached)
      Context context = NMAFFramework.getSharedInstance().getBaseContext();
      // Returns silently without a status change when the framework has no base context.
      if(context == null) return;

      // create new session if previous session has been terminated
      if(mediaSessionCompat == null) {
        // Create a MediaSessionCompat
        ComponentName componentName = new ComponentName(context, NMAFMediaPlayerButtonReceiver.class.getName());
        // Different request codes (1 and 2) keep the two broadcast PendingIntents distinct.
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android targets.
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context,1,
            new Intent(context, NMAFMediaPlayerButtonReceiver.class),PendingIntent.FLAG_IMMUTABLE);
        mediaSessionCompat = new MediaSessionCompat(context, "NMAFMediaPlayerController",componentName,mediaPendingIntent);
        mediaSessionCallback = new MediaSessionCompatCallback();

        // Enable callbacks from MediaButtons and TransportControls
        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Receive media button and transport control callbacks
        mediaSessionCompat.setCallback(mediaSessionCallback);

        // Set MediaButtonReceiver PendingIntent
        PendingIntent mediaReceiverIntent = PendingIntent.getBroadcast(context, 2,
            new Intent(context, NMAFMediaPlayerButtonReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        mediaSessionCompat.setMediaButtonReceiver(mediaReceiverIntent);
      }
      else {
        Log.i(LOGTAG, "Reusing existing MediaSession");
      }

      // Request Audio Focus
      if(requestAudioFocus(context)) {
        mediaSessionCompat.setActive(true);
        playCurrentItem();
      } else {
        Log.i(LOGTAG, "AudioManager audio focus error");
        setStatusType(StatusType.Error);
        if(statusListener != null) {
          statusListener.onPlaybackFinished(FinishType.AudioFocusRequestFailed, null);
        }
        return;
      }

      // Create & register BecomeNoisyReceiver
      if(becomeNoisyReceiver == null) {
        becomeNoisyReceiver = new NMAFMediaPlayerBecomeNoisyReceiver(context, mediaSessionCompat.getSessionToken());
        becomeNoisyReceiver.register();
      }

      // Trigger setStatusType as the playback may not start yet
      updateMediaSessionPlaybackState(StatusType.Preparing);
    } else {
      playCurrentItem();
    }
  }

  /**
   * Update the current MediaSession playback state, allowed actions, position and media duration
   *
   * @param newStatusType New StatusType to update the MediaSession
   */
  private void updateMediaSessionPlaybackState(StatusType newStatusType) {
    // Requires mediaSessionCompat to be non-null; setStatusType checks this before calling.
    long allowedActions;
    int position = 0;
    int pbState;

    // A position is reported only for states where the player has one. Error falls through to
    // STOPPED with its position.
    switch(newStatusType) {
      case Error:
        position = getCurrentPosition();
        // fall through
      case WaitForBookmarkReply:
      case Closed:
        pbState = PlaybackStateCompat.STATE_STOPPED;
        break;
      case Preparing:
      case Prepared:
      case Starting:
        pbState = PlaybackStateCompat.STATE_CONNECTING;
        break;
      case Interrupted:
        position = getCurrentPosition();
        pbState = PlaybackStateCompat.STATE_BUFFERING;
        break;
      case Playing:
        position = getCurrentPosition();
        pbState = PlaybackStateCompat.STATE_PLAYING;
        break;
      case Paused:
        position = getCurrentPosition();
        pbState = PlaybackStateCompat.STATE_PAUSED;
        break;
      default:
        pbState = PlaybackStateCompat.STATE_NONE;
        break;
    }

    // no actions are allowed on error
    if(newStatusType == StatusType.Error) {
      allowedActions = 0;
    } else {
      allowedActions = PlaybackStateCompat.ACTION_PREPARE;
    }

    // Relies on the declaration order of StatusType: every constant from Prepared onward except
    // Error (Prepared, Starting, Interrupted, Playing, Paused) gains transport controls here.
    // Reordering or inserting enum constants changes which states expose controls.
    if(newStatusType != StatusType.Error && newStatusType.ordinal() >= StatusType.Prepared.ordinal()) {
      if (isLastItem()) {
        // Live streams get play and pause only. Non-last items, such as target videos or the
        // slate, get PLAY only.
        if(mCheckoutData.checkoutType == NMAFBasicCheckout.ItemType.Live) {
          allowedActions |= PlaybackStateCompat.ACTION_PLAY_PAUSE |
              PlaybackStateCompat.ACTION_PLAY |
              PlaybackStateCompat.ACTION_PAUSE;
        } else {
          allowedActions |= PlaybackStateCompat.ACTION_PLAY_PAUSE |
              PlaybackStateCompat.ACTION_SEEK_TO |
              PlaybackStateCompat.ACTION_FAST_FORWARD |
              PlaybackStateCompat.ACTION_REWIND |
              PlaybackStateCompat.ACTION_PLAY |
              PlaybackStateCompat.ACTION_PAUSE;
        }
      } else {
        allowedActions |= PlaybackStateCompat.ACTION_PLAY;
      }
    }

    // Update PlaybackState
    PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
    // Speed 1 with the elapsedRealtime timestamp lets session clients extrapolate the position
    // between updates.
    stateBuilder.setActions(allowedActions)
        .setState(pbState, position, 1, SystemClock.elapsedRealtime());

    // Duration metadata is published once, when the last item reaches Prepared. getDuration is in
    // milliseconds.
    if(isLastItem() && newStatusType == StatusType.Prepared) {
      mediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder()
          .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, getDuration()).build());
    }

    // update playback state
    Log.i(LOGTAG, "Update mediaSession state=" + pbState);
    mediaSessionCompat.setPlaybackState(stateBuilder.build());
  }

  /**
   * Retrieve the MediaSessionCompat instance
   * @return mediaSessionCompat MediaSessionCompat instance
   */
  public MediaSessionCompat getMediaSessionCompat() {
    return mediaSessionCompat;
  }

  protected NMAFMediaPlayerBecomeNoisyReceiver becomeNoisyReceiver = null;
  protected NMAFMediaPlayerControllerBaseClass audioFocusOnInstance = null;
  protected Object audioFocusRequest = null;
  protected AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

  /**
   * Holds the controller weakly, so the AudioManager registration does not keep a closed
   * controller alive.
   */
  protected static class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
    private WeakReference<NMAFMediaPlayerControllerBaseClass> controller;
    private boolean manualPaused = false;
    private boolean allowPlayback = true;

    @Override
    public void onAudioFocusChange(int focusChange) {
      NMAFMediaPlayerControllerBaseClass context = controller.get();
      if(context == null) return;

      switch(focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
          Log.i(getClass().getSimpleName(), "onAudioFocusChange(this=" + this + "): AUDIOFOCUS_GAIN");
          // Regaining focus resumes only playback that was paused without a manual pause.
          // Transient losses hit the default branch and are only logged.
          if (context.getStatusType() == StatusType.Paused && !manualPaused) {
            context.play();
          }
          allowPlayback = true;
          break;

        case AudioManager.AUDIOFOCUS_LOSS:
          Log.i(getClass().getSimpleName(), "onAudioFocusChange(this=" + this + "): AUDIOFOCUS_LOSS");
          if (context.getStatusType() == StatusType.Playing) {
            context.pause();
          }
          // Clearing allowPlayback makes the next requestAudioFocus call ask AudioManager again.
          allowPlayback = false;
          break;

        default:
          Log.i(getClass().getSimpleName(), "onAudioFocusChange(this=" + this + "): " + focusChange);
      }
    }

    public AudioManager.OnAudioFocusChangeListener setParameters(NMAFMediaPlayerControllerBaseClass controller) {
      this.controller = new WeakReference<>(controller);
      return this;
    }

    public void setManualPaused(boolean manualPaused) {
      this.manualPaused = manualPaused;
    }

    public boolean isAllowPlayback() {
      return allowPlayback;
    }
  }

  /**
   * Request audio focus for the current app
   * @param context Context to use for AudioManager access
   * @return True if audio focus request is accepted
   */
  protected boolean requestAudioFocus(Context context) {
    // The request is built once and reused. Delayed gain is refused, so the result is either
    // granted or failed.
    if(audioFocusChangeListener == null &&
        (audioFocusOnInstance == null || audioFocusOnInstance == this)) {

      AudioManager audioMan = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
      audioFocusOnInstance = this;

      Log.i(LOGTAG, "AudioManager requestAudioFocus (Android 8)");
      if(audioFocusRequest == null) {
        AudioAttributes attributes = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setFlags(AudioAttributes.FLAG_HW_AV_SYNC)
            .build();

        audioFocusChangeListener = new AudioFocusChangeListener().setParameters(this);
        audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .setWillPauseWhenDucked(false)
            .setAudioAttributes(attributes)
            .setAcceptsDelayedFocusGain(false)
            .build();
      }

      if(audioMan.requestAudioFocus((AudioFocusRequest) audioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        Log.i(LOGTAG, "AudioManager audio focus requested, request=" + audioFocusRequest + " listener=" + audioFocusChangeListener);
        return true;
      } else {
        Log.i(LOGTAG, "AudioManager audio focus error");
        ((AudioFocusChangeListener) audioFocusChangeListener).allowPlayback = false;
        return false;
      }
    }
    // this instance already holds the focus
    if(audioFocusChangeListener != null && audioFocusOnInstance == this) {
      if(((AudioFocusChangeListener) audioFocusChangeListener).isAllowPlayback()) {
        Log.i(LOGTAG, "Audio Focus is currently allowed");
        return true;
      }
      else {
        AudioManager audioMan = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        Log.i(LOGTAG, "AudioManager requestAudioFocus (Android 8)");
        if(audioMan.requestAudioFocus((AudioFocusRequest) audioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
          Log.i(LOGTAG, "AudioManager audio focus requested #2, request=" + audioFocusRequest + " listener=" + audioFocusChangeListener);
          return true;
        } else {
          Log.i(LOGTAG, "AudioManager audio focus error #2");
          return false;
        }
      }
    }
    // Any other combination returns true without contacting AudioManager.
    Log.i(LOGTAG, "requestAudioFocus: Ignored excess audio focus request");
    return true;
  }

  /**
   * Abandon previously granted audio focus
   * @param context Context to use for AudioManager access
   */
  protected void abandonAudioFocus(Context context) {
    // Only the holder abandons focus. Clearing the request and listener makes the next request
    // build new ones.
    if(audioFocusOnInstance == this) {
      AudioManager audioMan = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
      audioFocusOnInstance = null;

      if(audioFocusRequest != null) {
        Log.i(LOGTAG, "abandonAudioFocusRequest, request=" + audioFocusRequest + " listener=" + audioFocusChangeListener);
        audioMan.abandonAudioFocusRequest((AudioFocusRequest) audioFocusRequest);
      }
      audioFocusRequest = null;
      audioFocusChangeListener = null;
    }
  }

  /**
   * Stop for MediaSession and media player controller service
   */
  protected void stopMediaSession() {
    // Synchronized because finalize can reach this from the finalizer thread. Without a base
    // context nothing is released and all fields are kept.
    synchronized (this) {
      // check if the current context is not no longer available (e.g: Host Activity detached)
      Context context = NMAFFramework.getSharedInstance().getBaseContext();
      Log.i(LOGTAG, "stopMediaSession, context=" + context + " mediaSession=" + mediaSessionCompat);

      if (context != null) {
        if (audioFocusOnInstance == this) {
          AudioManager audioMan = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

          audioFocusOnInstance = null;
          if(audioFocusRequest != null) {
            Log.i(LOGTAG, "abandonAudioFocusRequest");
            audioMan.abandonAudioFocusRequest((AudioFocusRequest) audioFocusRequest);
          }
          audioFocusRequest = null;
          audioFocusChangeListener = null;
        }
        if (mediaSessionCompat != null) {
          Log.i(LOGTAG, "mediaSessionCompat.release()");
          // Deactivated and detached before release, so no callback reaches the controller
          // afterwards.
          mediaSessionCompat.setActive(false);
          mediaSessionCompat.setCallback(null);
          mediaSessionCompat.release();
          mediaSessionCompat = null;
          mediaSessionCallback = null;
        }
        if (becomeNoisyReceiver != null) {
          becomeNoisyReceiver.unregister();
          becomeNoisyReceiver = null;
        }
      }
    }
  }

  //-----------------------------------
  // ABSTRACT METHODS
  // Require implementation for every API
  //-----------------------------------

  protected void playCurrentItem() {
    throw new RuntimeException(new InstantiationException("Method not implemented"));
  }

  /**
   * Stop playback and pause
   */
  public void pause() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Deactivate the MediaSessionCompat
   */
  public void pauseMediaSession() {
    if(mediaSessionCompat!=null) {
      mediaSessionCompat.setActive(false);
    }
  }


  /**
   * Activate the MediaSessionCompat again
   */
  public void resumeMediaSession() {
    if(mediaSessionCompat!=null) {
      mediaSessionCompat.setActive(true);
    }
  }

  /**
   * Stop playback and Close
   */
  public void stop() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  // ----------------------------
  // Getters
  // ----------------------------

  /**
   * @return The current playing playlist item
   */
  public PlaylistItem getCurrentItem() {
    return currentItem;
  }

  /**
   * @return The index of the current item in the playlist
   */
  public int getCurrentItemIndex() {
    // PlaylistItem does not override equals, so this finds the exact object and gives -1 when it
    // is not in the list.
    return playList == null ? -1 : playList.indexOf(currentItem);
  }

  /**
   * Convenience method to get index of the playlist item
   *
   * @param item Playlist item to index search
   * @return The index of the item in the playlist
   */
  public int getItemIndex(PlaylistItem item) {
    return playList == null ? -1 : playList.indexOf(item);
  }

  /**
   * Convenience method to get the last item of the playlist
   *
   * @return Is the current item the last item in the play list
   */
  public boolean isLastItem() {
    // An empty playlist with no current item counts as last: indexOf(null) and size() - 1 are both
    // -1.
    return playList != null && playList.indexOf(currentItem) == playList.size() - 1;
  }

  /**
   * Retrieve the status type
   *
   * @return current status type
   */
  public StatusType getStatusType() {
    return statusType;
  }

  /**
   * Start the playback
   */
  public void play() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Retrieve the media duration
   *
   * @return media's duration in milliseconds
   */
  public int getDuration() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Convenience method for MediaController
   *
   * @return getDuration() / 1000
   */
  public int getMovieLength() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Set seek position of the media
   *
   * @param duration Time in milliseconds to seek from the start
   */
  public void seek(int duration) {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Alias of seek to be used for MediaController
   *
   * @param msec Time in milliseconds to seek from the start
   */
  public void setCurrentPosition(int msec) {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Get a list of subtitles that are downloaded in the local storage
   *
   * @return A list of subtitles that are downloaded in the local storage
   */
  public SubtitleConfig.SubtitleConfigItem[] getSubtitleList() {
    ArrayList<SubtitleConfig.SubtitleConfigItem> results = new ArrayList<>();

    if (availableSubtitles != null) {
      // A lone "def" code means the single subtitle field was used, not a per-language list.
      if (availableSubtitles.length == 1 && availableSubtitles[0].equals("def")) {
        // single default subtitle
        SubtitleConfig.SubtitleConfigItem item = new SubtitleConfig.SubtitleConfigItem();
        item.code = "def";
        item.en = "Default";
        item.zh = "\u9810\u8a2d";
        item.url = mCheckoutData.checkoutResponse.subtitle;
        results.add(item);
      } else if (mCheckoutData != null && mCheckoutData.checkoutResponse.subtitles != null) {
        // subtitles listed in the checkout response
        List<String> codes = Arrays.asList(availableSubtitles);
        for (BasicCheckoutModels.GetVodURLSubtitleModel subtitles : mCheckoutData.checkoutResponse.subtitles) {
          if (codes.contains(subtitles.language)) {
            SubtitleConfig.SubtitleConfigItem item = new SubtitleConfig.SubtitleConfigItem();
            item.code = subtitles.language;
            // The checkout response has one name per subtitle, so both languages use it.
            item.en = item.zh = subtitles.name;
            item.url = subtitles.url;
            item.url2 = subtitles.url2;
            item.url2position = subtitles.url2Position;
            results.add(item);
          }
        }
      } else {
        // subtitles detected from the subtitle config
        List<String> codes = Arrays.asList(availableSubtitles);
        // Used when the response lists no subtitles, and requires the static config to be loaded.
        for (SubtitleConfig.SubtitleConfigItem item : subtitleConfig.subtitle) {
          if (codes.contains(item.code)) results.add(item);
        }
      }
    }
    return results.toArray(new SubtitleConfig.SubtitleConfigItem[results.size()]);
  }

  /**
   * Set the subtitle for the currently playing item
   *
   * @param subtitle Subtitle to be set, null to unset
   */
  public void setSubtitle(SubtitleConfig.SubtitleConfigItem subtitle) {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * @return The current subtitle selected
   */
  public SubtitleConfig.SubtitleConfigItem getSubtitle() {
    return subtitleItem;
  }

  public NMAFMediaPlayerAudioTrackInfo[] getAudioTracks() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  public void setAudioTrack(NMAFMediaPlayerAudioTrackInfo track) {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * @return The current audio track selected
   */
  public NMAFMediaPlayerAudioTrackInfo getAudioTrack() {
    return audioTrack;
  }

  /**
   * Inspect all the audio tracks and select the next one in the list
   */
  public void selectNextAudioTrack() {
    NMAFMediaPlayerAudioTrackInfo[] tracks = getAudioTracks();
    if(tracks != null) {
      // Wraps around the list: with tracks [a, b, c], b selects c and c selects index 3 % 3 = 0,
      // which is a.
      int index = audioTrack == null ? -1 : Arrays.asList(tracks).indexOf(audioTrack);
      if(index == -1) index = 0;
      index++;
      setAudioTrack(tracks[index % tracks.length]);
    }
  }

  // for external display
  protected TextView subtitleTextView;

  /**
   * @return TextView used to display subtitle
   */
  public TextView getSubtitleTextView() {
    return subtitleTextView;
  }

  /**
   * @return Actual playback position in milliseconds
   */
  public int getCurrentPosition() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * The base version never assigns this.statusType; it only mirrors the new state into the media
   * session. Overrides must store the field themselves and call super to keep the session in step.
   */
  protected void setStatusType(StatusType statusType) {
    if (mediaSessionCompat != null) {
      updateMediaSessionPlaybackState(statusType);
    }
  }

  /**
   * Detach video stream surface from parent and no longer receive events
   */
  public void detechFromParentLayout() {
    stopMediaSession();
  }

  public int getBitrate() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Reset the media player back to uninitialized (idle state)
   */
  public void reset() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  // -----------------
  // Scaling Master
  // -----------------

  /**
   * @return Video scaling mode
   */
  public ScalingMode getScalingMode() {
    return scalingMode;
  }

  /**
   * Set video scaling mode
   *
   * @param scalingMode Scaling mode to be used for rendering the video
   */
  public void setScalingMode(ScalingMode scalingMode) {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Set true to automatically start the playback after prepared
   *
   * @param shouldAutoPlay Set if automatically start the playback after prepared
   */
  public void setShouldAutoPlay(boolean shouldAutoPlay) {
    this.shouldAutoPlay = shouldAutoPlay;
  }

  /**
   * @return Should automatically start the playback after prepared
   */
  public boolean isShouldAutoPlay() {
    return shouldAutoPlay;
  }

  /**
   * Check if the media player has multiple audio tracks
   *
   * @return The checking of multiple audio tracks
   */
  public boolean hasMultipleAudio() {
    // getAudioTracks must not return null for this check.
    return getAudioTracks().length > 1;
  }

  /**
   * An external display is connected if it has the following conditions:
   * 1. Display is Valid
   * 2. Display state does not have the STATE_OFF bit set
   * 3. Display id is not 0, which indicates that it is the main display
   * 4. display.getFlags() is a presentation display
   *
   * @return External Display is connected
   */
  public boolean isExternalDisplayConnected() {
    Context context = activityContext.get();
    if(context == null) return false;

    DisplayManager displayMan = Objects.requireNonNull((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE));
    Display[] dispArray = displayMan.getDisplays();
    for (Display display : dispArray) {
      int state = display.getState();

      Log.i(LOGTAG, "Display: " + display.getName() +
          " valid=" + display.isValid() +
          " flags=" + display.getFlags() +
          " state=" + state);
      if (display.isValid() &&
          ((state & Display.STATE_OFF) == 0) &&
          (display.getDisplayId() != 0) &&
          (display.getFlags() & Display.FLAG_PRESENTATION) == Display.FLAG_PRESENTATION) {
        return true;
      }
    }
    return false;
  }

  /** If this is set to false, even if external display are connected, video will keep rendering in the current display */
  protected boolean allowExternalPlayback = true;

  /**
   * @return Allow to perform external playback
   */
  public boolean isAllowExternalPlayback() {
    return allowExternalPlayback;
  }

  /**
   * Allow to perform external playback
   *
   * @param allow External playback allowance
   */
  public void setAllowExternalPlayback(boolean allow) {
    allowExternalPlayback = allow;
  }

  /**
   * @return Last stored playing position
   */
  public int getStoredPlayingPosition() {
    return this.mCurrentPlayingPosition;
  }

  /**
   * Store or clear the bookmark of the current checkout data
   * @param callback Callback invoked when the bookmark operation completes
   * @return value of bookmark that's just updated, -1 if not updated
   */
  public int updateBookmark(NMAFBaseModule.ErrorCallback callback) {
  // Bookmarks apply only to Vod, SVod and VE checkouts. For any other type, or without a playlist
  // or checkout module, -1 is returned and the callback is not called.
  if(mCheckoutData != null && playList != null && (mCheckoutData.checkoutType == NMAFBasicCheckout.ItemType.Vod || mCheckoutData.checkoutType == NMAFBasicCheckout.ItemType.SVod || mCheckoutData.checkoutType == NMAFBasicCheckout.ItemType.VE)) {
    NMAFBaseModule.CheckoutDownloadInterface checkout = (NMAFBaseModule.CheckoutDownloadInterface) NMAFFramework.getModuleInstance(8);
    if (checkout != null) {
      // clear the bookmark for at the end of the playlist upon close
      if (currentItemIndex == playList.size() - 1 && statusType == StatusType.Closed && mCurrentPlayingPosition == -2) {
        Log.i(LOGTAG, "updateBookmark(): Clear bookmark");
        checkout.removeBookmark(mCheckoutData.productId, false, new NMAFBaseModule.ErrorCallback() {
          @Override
          public void operationComplete(Throwable error) {
            callback.operationComplete(error);
          }
        });
        return 0;
      } else if (this.getCurrentItem().getType() == PlaylistItem.ItemType.Main) {
        Log.i(LOGTAG, "updateBookmark(): Update bookmark");
        try {
          int _bookmarkPosition = this.getStoredPlayingPosition();
            Log.d(LOGTAG, "Bookmark Position " + _bookmarkPosition);
          if (_bookmarkPosition > -1) {
            // The stored position is in milliseconds and the bookmark in seconds: 125400 becomes
            // 125. The returned value is in seconds too.
            checkout.setBookmark(mCheckoutData.productId, _bookmarkPosition / 1000, "", "", false, new NMAFBaseModule.ErrorCallback() {
              @Override
              public void operationComplete(Throwable error) {
                callback.operationComplete(error);
              }
            });
            return _bookmarkPosition / 1000;
          } else if (_bookmarkPosition <= -2) {
            Log.i(LOGTAG, "updateBookmark(): bookmark = -2, clear bookmark instead");
            checkout.removeBookmark(mCheckoutData.productId, false, new NMAFBaseModule.ErrorCallback() {
              @Override
              public void operationComplete(Throwable error) {
                callback.operationComplete(error);
              }
            });
            return 0;
          }
        } catch (Exception e) {
          Log.e(LOGTAG, "Bookmark save error", e);
        }
      } else {
        Log.i(LOGTAG, "updateBookmark(): Ignore update bookmark due to non-main clip");
        // Non-main clips report completion with no error, but the method still returns -1.
        callback.operationComplete(null);
      }
    }
  }
  return -1;
  }

  /**
   * Handle config change for SurfaceView
   *
   * @param parent FrameLayout on which the SurfaceView belongs to
   */
  public void resetSurfaceView(FrameLayout parent) {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /** @return Underlying MediaPlayer instance */
  public Object getMediaPlayer() {
    return mediaPlayer;
  }

  //-----------------
  // Android Activity Lifecycle Callback
  //-----------------
  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}



  //-----------------
  // Overrides
  //-----------------

  @Override
  protected void finalize() throws Throwable {
    // Runs on the finalizer thread and releases the session and audio focus if the controller was
    // never detached.
    Log.i(LOGTAG, "finalize()");
    analyticsRunning = false;
    detechFromParentLayout();
    super.finalize();
  }

  //-----------------
  // Gateway required methods
  //-----------------

  /** Gateway property For Verimatrix DRM Use */
  protected String verimatrixHost = null;

  /** Verimatrix host (for Gateway module use only) */
  public void setVerimatrixHost(String verimatrixHost) {
    this.verimatrixHost = verimatrixHost;
  }

  /** Retrieve Verimatrix host */
  public String getVerimatrixHost() {
    return verimatrixHost;
  }

  protected String verimatrixCompanyName = null;
  /**
   * @return Verimatrix company name
   */
  public String getVerimatrixCompanyName() {
    return verimatrixCompanyName;
  }

  /**
   * Set Verimatrix company name
   * @param verimatrixCompany Verimatrix company name
   */
  public void setVerimatrixCompanyName(String verimatrixCompany) {
    verimatrixCompanyName = verimatrixCompany;
  }

  // Custom Widevine license URL
  protected String widevineLicenseUrl = null;
  /**
   * Set custom Widevine license URL
   * @param widevineUrl Widevine URL
   */
  public void setWidevineLicenseUrl(String widevineUrl) {
    widevineLicenseUrl = widevineUrl;
  }

  /**
   * Set maximum bitrate
   * @param bitrate Bitrate
   */
  public void setMaximumBitrate(int bitrate){
    throw new UnsupportedOperationException("Method not implemented");
  }

  /**
   * Replace the playback CheckoutData without removing the video view and without stopping & closing the Gateway Module
   *
   * @param checkoutData Checkout data of the new playback to be replaced to
   * @param isOverridingContent True if the new checkout data overrides the previous one
   */
  public void replacePlaybackData(NMAFBasicCheckout.NMAFCheckoutData checkoutData, boolean isOverridingContent) {
    replacePlaybackData(checkoutData, isOverridingContent, false);
  }

  /**
   * Replace the playback CheckoutData without removing the video view and without stopping & closing the Gateway Module
   *
   * @param newCheckoutData Checkout data of the new playback to be replaced to
   * @param isOverridingContent True if the new checkout data overrides the previous one
   * @param restartPlayback True to restart from the beginning, false to resume using the previous bookmark
   */
  public void replacePlaybackData(NMAFBasicCheckout.NMAFCheckoutData newCheckoutData, boolean isOverridingContent, boolean restartPlayback) {
    if (currentItem != null && currentItem.getType() == PlaylistItem.ItemType.Main) {
      BasicCheckoutModels.NMAFCheckoutDataImpl checkoutData = (BasicCheckoutModels.NMAFCheckoutDataImpl) newCheckoutData;
      // Only a Main current item is replaced, using the first adaptive URL of the new data. The
      // new data must be an NMAFCheckoutDataImpl. mCheckoutData itself is not replaced; its
      // bookmark is read below.
      currentItem.url = checkoutData.checkoutResponse.asset.hls.adaptive[0];
      currentItem.setDrmToken(checkoutData.checkoutResponse.drmToken);
      this.isOverridingContent = isOverridingContent;

      if(restartPlayback) {
        resumeTime = -1;
      } else {
        if (mCheckoutData != null) {
          // The bookmark in seconds becomes resumeTime in milliseconds: 90 becomes 90000. -1 in
          // the restart branch means start from the beginning.
          resumeTime = 1000L * mCheckoutData.checkoutResponse.bookmark;
          mCheckoutData.setBookmark(0); // reset the bookmark so it is not applied again
        }
      }
      setStatusType(StatusType.Preparing);
      playCurrentItem();
    }
  }

  protected Runnable controlProxyTerminatedCallback = null;

  /**
   * Set callback for when controlProxy successfully terminates the session
   * @param terminatedCallback Callback function
   */
  public void setControlProxyTerminatedCallback(Runnable terminatedCallback) {
    controlProxyTerminatedCallback = terminatedCallback;
  }

  /**
   * Clean up internal variables and trigger controlProxy to terminate
   * @param callback Callback function
   */
  public void resetPlayerForNextPlayback(Runnable callback) {
    if (statusType == StatusType.Closed) {
      callback.run();
    } else {
      // Stored in the field so terminated() can run it once the control proxy finishes.
      // terminated() clears the field before running it, so it runs at most once.
      Runnable terminatedCallback = controlProxyTerminatedCallback = () -> {
        reset();
        analytics_endSession();
        callback.run();
      };
      if (controlProxy != null) {
        // the callback runs once the control proxy reports terminated()
        controlProxy.terminate();
      } else {
        // Cleared so a later terminated() call cannot run the callback a second time.
        controlProxyTerminatedCallback = null;
        terminatedCallback.run();
      }
    }
  }

  /**
   * Replace the checkout data for use in playback preparation without stopping the playback
   * @param checkoutData new checkout data
   */
  public void reusePlayerForNextPlayback(NMAFBasicCheckout.NMAFCheckoutData checkoutData) {
    mCheckoutData = (BasicCheckoutModels.NMAFCheckoutDataImpl) checkoutData;
  }

  public void seekToEndOfLiveStream() {
    // Delegates to seek(0). What 0 means for a live stream is decided by the subclass seek.
    seek(0);
  }


  public void setQuality(NMAFMediaPlayerQuality quality){}

  /**
   * Lock to the maximum alternate for this video
   */
  public void lockToMaximumAlternate() {
    throw new UnsupportedOperationException("Method not implemented");
  }

  /** @return Is the media finished playing or not */
  public boolean isPlaybackEnded() {
    return isPlaybackEnded;
  }


  /**
   * Returns the MediaSessionToken used by the Media Player
   *
   * @return MediaSessionToken used for the Media Player, null if no session
   */
  public MediaSessionCompat.Token getMediaSessionToken() {
    return mediaSessionCompat == null ? null : mediaSessionCompat.getSessionToken();
  }

  /**
   * Handle Broadcast Receiver from MediaButtons, no-op in the base class
   *
   * @param context Context calling the receiver
   * @param intent Intent returned by the receiver
   */
  public static void onReceiveBroadcast(Context context, Intent intent) {
  }

  public void enableDebugOverlay() {}

  public void disableDebugOverlay() {}

  /**
   * @return Presentation timestamp of the current frame, 0 in the base class
   */
  public long getPTS() { return 0; }

  /** @return The current quality selected */
  public NMAFMediaPlayerQuality getQuality() {
    return null;
  }

  /**
   * Provides an array of the qualities available.
   *
   * @return The array of NMAFMediaPlayerQuality
   */
  public NMAFMediaPlayerQuality[] getQualities() {
    return new NMAFMediaPlayerQuality[0];
  }

  public double getRate() { return 0; }

  public void setRate(double rate) { }

  /**
   * @return true if adaptive bitrate is used
   */
  public boolean isABR() {
    return true;
  }

  /**
   * Whether or not scrubbing by drag is available
   * @return returns true if scrubbing available, false otherwise.
   */
  public boolean isScrubbingAvailable() {
    return false;
  }

  /**
   * Whether or primary content is being played
   * @return returns true if primary content is played, false if alternate content is played (e.g: VAST)
   */
  public boolean isPrimaryContentPlaying() {
    return true;
  }

  public Bitmap getScrubbingImage(long pts) {
    return null;
  }

  public void setScrubbingUrl(String url) {
  }

  /**
   * Retrieve the error code if FinishType is PlaybackError
   * @return Error code of the playback
   */
  public long getErrorCode() {
    return errorCode;
  }

  // -----------------
  // Control Proxy Callback Method Overrides
  // -----------------

  @Override
  public void concurrentError(String error) {
    throw new UnsupportedOperationException("Method not implemented");
  }


  /**
   * Indicate the token has been acquired
   */
  @Override
  public void concurrentTokenAcquired() {
    // Preparation resumes only while a player exists. After close the token is ignored.
    if (mediaPlayer != null) {
      prepareToPlayCurrentItem();
    }
  }

  // Called after a call to terminate()
  @Override
  public void terminated() {
    // The proxy is dropped before the callback runs. The callback is taken out of the field first,
    // so re-entrant calls do not repeat it.
    controlProxy = null;
    if(controlProxyTerminatedCallback != null) {
      Runnable callback = controlProxyTerminatedCallback;
      controlProxyTerminatedCallback = null;
      callback.run();
    }
  }

  // -----------------
  // Analytics
  // -----------------

  /** Notify Analytics that a playback session started */
  protected void analytics_startSession() {
    analytics_invokeGeneric("NMAFMPC_EVENT_START_SESSION");
  }

  /**
   * Generic Event Publisher to Analytics
   * @param eventName Event name
   */
  protected void analytics_invokeGeneric(String eventName) {
    HashMap<String, Object> eventData = new HashMap<>();
    // The event carries the controller itself, so subscribers can query its state.
    eventData.put("playerController", this);
    NMAFFramework.getSharedInstance().publishEvent(eventName, eventData);
  }

  /**
   * Notify Analytics that playback session ended
   */
  protected void analytics_endSession() {
    analytics_invokeGeneric("NMAFMPC_EVENT_END_SESSION");
  }

  /**
   * Pause Analytics handling
   */
  protected void analytics_pauseSession() {
    analytics_invokeGeneric("NMAFMPC_EVENT_PAUSE_SESSION");
  }

  /**
   * Resume Analytics handling
   */
  protected void analytics_resumeSession() {
    analytics_invokeGeneric("NMAFMPC_EVENT_RESUME_SESSION");
  }


  /**
   * Publish an error report event
   * @param exception Error to report
   */
  protected void analytics_reportError(NMAFBaseModule.NMAFException exception){
    HashMap<String, Object> eventData = new HashMap<>();
    eventData.put("NMAF_Exception", exception);
    NMAFFramework.getSharedInstance().publishEvent("NMAFMPC_EVENT_REPORT_ERROR", eventData);
  }

  //-----------------
  // Static methods
  //-----------------
  /**
   * Check device blacklist and decoder availability for HEVC
   * @return Check if the device supports HEVC
   */
  public static boolean isHEVCSupported() {
    NMAFAppInfo appInfo;
    NMAFAppVersionDataUtils dataUtil = NMAFAppVersionDataUtils.getSharedInstance();
    if(dataUtil != null) {
      appInfo = dataUtil.getAppInfo();
      // check on blacklist
      if(appInfo != null && appInfo.hevcBlacklist != null) {
        // The blacklist is "|"-separated "soc=NAME" or "model=NAME" entries. For example,
        // "soc=X|model=Y" blacklists SoC X and model Y. Entries without exactly one "=" are
        // ignored, and matching is exact.
        String[] params = appInfo.hevcBlacklist.split("\\|");
        ArrayList<String> blackListModels = new ArrayList<>();
        ArrayList<String> blackListSocModels = new ArrayList<>();
        for (String param : params) {
          String[] segments = param.split("=");
          if(segments.length == 2) {
            if(segments[0].equals("soc")) {
              blackListSocModels.add(segments[1]);
            }
            else if(segments[0].equals("model")) {
              blackListModels.add(segments[1]);
            }
          }
        }

        // check for soc
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && blackListSocModels.contains(Build.SOC_MODEL)) {
          Log.w("NMAF-HEVC", "SOC Blacklisted, always HEVC=false");
          return false;
        }

        // check for model
        if(blackListModels.contains(Build.MODEL)) {
          Log.w("NMAF-HEVC", "Model Blacklisted, always HEVC=false");
          return false;
        }
      }
    }

    MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
    // Probes with a 3840x2160 format, so a decoder limited to smaller HEVC sizes does not count.
    // findDecoderForFormat gives null when no decoder matches.
    MediaFormat testFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 3840, 2160);
    String decoderName = mediaCodecList.findDecoderForFormat(testFormat);
    // software decoders are not counted as HEVC support
    if(decoderName != null && !decoderName.startsWith("OMX.google") && !decoderName.startsWith("c2.android")) {
      return true;
    }
    return false;
  }

}
