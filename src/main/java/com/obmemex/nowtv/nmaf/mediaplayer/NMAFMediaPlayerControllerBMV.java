/*
 * Drives playback of a checkout on a single Bitmovin Player. The constructor validates the
 * checkout data, creates the player and its view inside the given layout, listens for HDMI plug
 * broadcasts and builds the playlist. Once the subtitle config is fetched, it starts the first
 * item with playNextItem. playCurrentItem loads each item, and the player's Ready, Playing,
 * Paused, PlaybackFinished and Error events drive setStatusType, the listener callbacks and the
 * move to the next item. mediaPlayer mirrors player and is set to null by stop, which is how the
 * public controls know playback is over. Positions are converted between the player's seconds and
 * this API's milliseconds.
 */
package com.obmemex.nowtv.nmaf.mediaplayer;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.FrameLayout;

import com.bitmovin.player.PlayerView;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.source.SourceType;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.utilities.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Media player controller on the Bitmovin player: builds the playlist from the checkout data,
 * loads each item (with Widevine when the stream is protected), resumes from the bookmark, and
 * reports status, tracks and subtitles to the listener.
 */
public class NMAFMediaPlayerControllerBMV extends NMAFMediaPlayerControllerBaseClass {
    public static final String LOGTAG = "NMAFMediaPlayerControllerBMV";

    protected Player player;
    protected PlayerView playerView;
    private HdmiBroadcastReceiver hdmiReceiver;

    public NMAFMediaPlayerControllerBMV(Context context, FrameLayout surfaceViewPlaceholder, NMAFBasicCheckout.NMAFCheckoutData checkingoutData, boolean startImmediately, NMAFMediaPlayerStatusListener statusListener) throws IllegalStateException {
        super();
        rootCheck();
        // Any checkout data that is not an NMAFCheckoutDataImpl stops construction here, before a
        // player or receiver is created.
        if (!(checkingoutData instanceof BasicCheckoutModels.NMAFCheckoutDataImpl)) {
            throw new IllegalStateException("Invalid checkout data");
        }
        // Only a weak reference is kept. Once the context is collected, addDetectedSubtitles
        // returns early and stop skips unregistering the HDMI receiver.
        this.activityContext = new WeakReference<>(context);
        this.mParentFrameLayout = surfaceViewPlaceholder;
        this.mCheckoutData = (BasicCheckoutModels.NMAFCheckoutDataImpl) checkingoutData;
        this.shouldAutoPlay = startImmediately;
        this.statusListener = statusListener;
        NMAFFramework framework = NMAFFramework.getSharedInstance();
        this.userAgent = framework.getParameter(NMAFMediaPlayerController.NMAFMPCPARAM_USER_AGENT, "NMAFMediaPlayer");
        // The player asks the licence server itself: its address goes through the client's (non-production) domain replacement.
        String licenseUrl = framework.getParameter(NMAFMediaPlayerController.NMAFMPCPARAM_WIDEVINE_LICENSE_URL, null);
        // An unset licence URL parameter leaves widevineLicenseUrl null, and that null is passed
        // to WidevineConfig for protected items.
        this.widevineLicenseUrl = licenseUrl == null ? null : NMAFNetworking.getSharedInstance().replaceDomain(licenseUrl);
        // The bookmark is in seconds; -1 starts from the beginning.
        this.resumeTime = mCheckoutData.canResume() ? 1000L * mCheckoutData.checkoutResponse.bookmark : -1;

        player = Player.create(context);
        // mediaPlayer is the base-class handle to the same player. stop sets it to null, and each
        // control method checks it first.
        mediaPlayer = player;
        playerView = new PlayerView(context, player);
        surfaceViewPlaceholder.addView(playerView);
        // Listeners are attached before any source is loaded, so the first Ready event is not
        // missed.
        addPlayerListeners();

        hdmiReceiver = new HdmiBroadcastReceiver(statusListener);
        // Registered on the caller's context; stop unregisters it through the same weakly held
        // context.
        context.registerReceiver(hdmiReceiver, new IntentFilter("android.intent.action.HDMI_PLUGGED"));

        buildPlaylist();
        // The index starts at -1 before the first playNextItem call in the subtitle callback.
        currentItemIndex = -1;
        // If stop closed the controller while the subtitle config was being fetched, the callback
        // returns and nothing is loaded into the destroyed player.
        retrieveSubtitleConfig(() -> {
            if (statusType == StatusType.Closed) {
                return;
            }
            if (this.statusListener != null) {
                this.statusListener.onBeforePrepare(this);
            }
            playNextItem();
        });
    }

    private void addPlayerListeners() {
        player.on(PlayerEvent.Ready.class, event -> {
            setStatusType(StatusType.Prepared);
            // The bookmark seek is done only for the last playlist item, and only once, because
            // resumeTime then becomes -1. For example, a 95-second bookmark stored as 95000 ms
            // becomes seek(95.0).
            if (isLastItem() && resumeTime > 0) {
                player.seek(resumeTime / 1000.0);
                resumeTime = -1;
            }
            if (statusListener != null) {
                statusListener.onPlaybackReady(currentItem);
                statusListener.onPlaybackInformation(InfoType.DurationChanged, getDuration());
            }
            // Subtitle detection runs on every Ready, and any files it found are side-loaded by
            // addDetectedSubtitles.
            detectSubtitles(this::addDetectedSubtitles);
            // Without auto-play the item stays Prepared until play is called.
            if (shouldAutoPlay) {
                play();
            }
        });
        player.on(PlayerEvent.Playing.class, event -> {
            // analyticsRunning is set here and cleared on Error and in stop.
            analyticsRunning = true;
            setStatusType(StatusType.Playing);
        });
        player.on(PlayerEvent.Paused.class, event -> setStatusType(StatusType.Paused));
        player.on(PlayerEvent.PlaybackFinished.class, event -> {
            if (statusListener != null) {
                statusListener.onItemPlaybackFinished(currentItem, FinishType.PlaybackEnded, null);
            }
            // The finished item is reported to the listener before the next item is started.
            playNextItem();
        });
        player.on(PlayerEvent.Error.class, event -> {
            Log.e(LOGTAG, "Player error " + event.getCode() + ": " + event.getMessage());
            // isPlaybackEnded stops getCurrentPosition from updating the stored bookmark position,
            // and stops stop from reading the position.
            errorCode = event.getCode();
            isPlaybackEnded = true;
            analyticsRunning = false;
            setStatusType(StatusType.Error);
            // Only DRM_REQUEST_FAILED maps to DrmFail; every other code maps to PlaybackError. An
            // error reports onPlaybackFinished and starts no further item.
            FinishType type = event.getCode() == PlayerEvent.Error.DRM_REQUEST_FAILED ? FinishType.DrmFail : FinishType.PlaybackError;
            NMAFBaseModule.NMAFException exception = new NMAFBaseModule.NMAFException(event.getCode(), event.getMessage());
            analytics_reportError(exception);
            if (statusListener != null) {
                statusListener.onPlaybackFinished(type, exception);
            }
        });
    }

    /**
     * Side-loads the subtitle files that detectSubtitles cached, then tells the listener.
     */
    private void addDetectedSubtitles() {
        Context context = activityContext.get();
        // Returns when nothing was detected, the context is gone, or stop has already run.
        if (availableSubtitles == null || context == null || mediaPlayer == null) {
            return;
        }
        for (String code : availableSubtitles) {
            // Each code expects a cached file named from it; for example, "en" gives
            // nmafmp_sub_en.srt, and the code serves as the track's id, label and language.
            File file = new File(context.getCacheDir(), "nmafmp_sub_" + code + ".srt");
            player.addSubtitle(new SubtitleTrack(Uri.fromFile(file).toString(), code, code, code));
        }
        if (statusListener != null) {
            statusListener.onPlaybackInformation(InfoType.SubtitleRetrieved, availableSubtitles.length);
        }
    }

    @Override
    protected void playCurrentItem() {
        // The item is captured before the asynchronous encryption check, so the callback loads the
        // item that was current when the check began.
        setStatusType(StatusType.Preparing);
        final PlaylistItem item = currentItem;
        detectEncryptedVideo(mCheckoutData.checkoutResponse, encrypted -> {
            String url = item.getUrl();
            if (mCheckoutData instanceof BasicCheckoutModels.NMAFCheckoutLocalDataImpl && item.getType() == PlaylistItem.ItemType.Main) {
                // A download plays from the local playlist server that its downloader suggests, which serves its files.
                try {
                    // The server is created once, by reflection on the class the downloader
                    // suggests. An instantiation failure surfaces as IllegalStateException. Only
                    // the main item of a local checkout is redirected through it.
                    if (server == null) server = (NMAFMediaPlayerPlaylistServer) NMAFStreamDownloader.getSharedInstance().suggestLocalServerClass().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                url = server.getLocalUrl(item, ((BasicCheckoutModels.NMAFCheckoutLocalDataImpl) mCheckoutData).downloadItem);
            }
            // Any URL containing ".mpd" is treated as DASH, such as ".../manifest.mpd?t=1"; every
            // other URL is loaded as HLS.
            SourceConfig source = new SourceConfig(url, url.contains(".mpd") ? SourceType.Dash : SourceType.Hls);
            // Target videos and the slate carry no token and play in the clear.
            if (encrypted && item.getDrmToken() != null) {
                // The message callback carries this item's own DRM token, so each protected item
                // is licensed with its own token.
                WidevineConfig widevine = new WidevineConfig(widevineLicenseUrl);
                widevine.setPrepareMessageCallback(new WidevinePrepareMessageCallback(item.getDrmToken()));
                widevine.setPrepareLicenseCallback(new WidevinePrepareLicenseCallback());
                source.setDrmConfig(widevine);
            }
            // The analytics session starts only when the last item loads, so earlier items do not
            // open one.
            if (isLastItem()) {
                analytics_startSession();
            }
            player.load(source);
        }, null);
    }

    @Override
    protected void setStatusType(StatusType statusType) {
        // The old status is read before the assignment so the listener gets both. Setting the same
        // status again does not notify.
        StatusType previous = this.statusType;
        this.statusType = statusType;
        super.setStatusType(statusType);
        if (previous != statusType && statusListener != null) {
            statusListener.onPlaybackStatusChanged(previous, statusType, currentItem);
        }
    }

    @Override
    public void play() {
        if (mediaPlayer == null) {
            return;
        }
        // The analytics session is resumed only when coming from Paused; the first play from
        // Prepared does not resume it.
        if (statusType == StatusType.Paused) {
            analytics_resumeSession();
        }
        player.play();
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        // Called for its side effect of storing the main item's position before pausing.
        getCurrentPosition();
        player.pause();
        analytics_pauseSession();
    }

    @Override
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // After an error has set isPlaybackEnded, the stored position is left as it was.
        if (!isPlaybackEnded) {
            getCurrentPosition();
        }
        // Closed is set before teardown, so the constructor's pending subtitle callback sees it
        // and never calls playNextItem.
        setStatusType(StatusType.Closed);
        analyticsRunning = false;
        analytics_endSession();
        player.destroy();
        if (server != null) {
            server.stopServer();
        }
        // From here on every control method returns early, and getCurrentPosition falls back to
        // the stored position.
        mediaPlayer = null;
        if (mParentFrameLayout != null) {
            mParentFrameLayout.removeView(playerView);
        }
        Context context = activityContext.get();
        if (context != null && hdmiReceiver != null) {
            context.unregisterReceiver(hdmiReceiver);
            hdmiReceiver = null;
        }
        if (controlProxy != null) {
            controlProxy.terminate();
        }
        if (becomeNoisyReceiver != null) {
            becomeNoisyReceiver.unregister();
            becomeNoisyReceiver = null;
        }
        abandonAudioFocus(NMAFFramework.getSharedInstance().getBaseContext());
        stopMediaSession();
    }

    @Override
    public int getDuration() {
        // The player's seconds become milliseconds: 125.5 s gives 125500. After stop the result is
        // 0.
        return mediaPlayer == null ? 0 : (int) (player.getDuration() * 1000);
    }

    @Override
    public int getMovieLength() {
        // Only the last item reports a length; the other items report 0.
        return isLastItem() ? getDuration() : 0;
    }

    @Override
    public void seek(int duration) {
        if (mediaPlayer != null) {
            // Milliseconds become the player's seconds: 30000 gives seek(30.0). Nothing happens
            // after stop.
            player.seek(duration / 1000.0);
        }
    }

    @Override
    public void setCurrentPosition(int msec) {
        seek(msec);
    }

    /**
     * Also stores the position of the main item for the bookmark.
     */
    @Override
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            // After stop this returns the last stored main-item position, raised to 0 if it is
            // negative.
            return Math.max(mCurrentPlayingPosition, 0);
        }
        int position = (int) (player.getCurrentTime() * 1000);
        // Only the main item's position is stored, and only while playback has not ended in error.
        if (currentItem != null && currentItem.getType() == PlaylistItem.ItemType.Main && !isPlaybackEnded) {
            mCurrentPlayingPosition = position;
        }
        return position;
    }

    @Override
    public void setSubtitle(SubtitleConfig.SubtitleConfigItem subtitle) {
        // The previous choice is kept in lastSubtitleItem. A null subtitle passes null to the
        // player, and the listener is told even after stop.
        lastSubtitleItem = subtitleItem;
        subtitleItem = subtitle;
        if (mediaPlayer != null) {
            player.setSubtitle(subtitle == null ? null : subtitle.code);
        }
        if (statusListener != null) {
            statusListener.onPlaybackInformation(InfoType.SubtitleChanged, 0);
        }
    }

    @Override
    public NMAFMediaPlayerAudioTrackInfo[] getAudioTracks() {
        if (mediaPlayer == null) {
            // After stop an empty array is returned rather than null.
            return new NMAFMediaPlayerAudioTrackInfo[0];
        }
        List<AudioTrack> tracks = player.getAvailableAudio();
        NMAFMediaPlayerAudioTrackInfo[] result = new NMAFMediaPlayerAudioTrackInfo[tracks.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new NMAFMediaPlayerAudioTrackInfo();
            result[i].displayName = tracks.get(i).getLabel();
            result[i].code = tracks.get(i).getLanguage();
            // Every track reported by the player is marked inband.
            result[i].inband = true;
        }
        return result;
    }

    @Override
    public void setAudioTrack(NMAFMediaPlayerAudioTrackInfo track) {
        if (mediaPlayer == null) {
            return;
        }
        for (AudioTrack audio : player.getAvailableAudio()) {
            // Tracks are matched by language code. When several share the code, each is selected
            // in turn and the last one wins; with no match, audioTrack keeps its previous value.
            if (audio.getLanguage() != null && audio.getLanguage().equals(track.code)) {
                player.setAudio(audio.getId());
                audioTrack = track;
            }
        }
    }

    @Override
    public int getBitrate() {
        return 0;
    }

    @Override
    public void setScalingMode(ScalingMode scalingMode) {
        this.scalingMode = scalingMode;
        // Crop maps to Zoom, Stretch to Stretch, and every other mode to Fit.
        switch (scalingMode) {
            case Crop:
                playerView.setScalingMode(com.bitmovin.player.api.ui.ScalingMode.Zoom);
                break;
            case Stretch:
                playerView.setScalingMode(com.bitmovin.player.api.ui.ScalingMode.Stretch);
                break;
            default:
                playerView.setScalingMode(com.bitmovin.player.api.ui.ScalingMode.Fit);
                break;
        }
    }

    @Override
    public void resetSurfaceView(FrameLayout parent) {
        // The view is removed from its old parent first, because Android's addView throws when a
        // view already has a parent.
        if (mParentFrameLayout != null) {
            mParentFrameLayout.removeView(playerView);
        }
        mParentFrameLayout = parent;
        parent.addView(playerView);
    }

    @Override
    public void concurrentError(String error) {
        Log.e(LOGTAG, "Concurrent control error: " + error);
        // The player is torn down before the listener learns of the ConcurrentControlError.
        stop();
        if (statusListener != null) {
            statusListener.onPlaybackFinished(FinishType.ConcurrentControlError, new IllegalStateException(error));
        }
    }
}
