/*
 * Implements SimplePlayer by delegating to a player wrapper chosen for each source URI, and relays
 * wrapper callbacks to the app's listener. setUri first resolves scb_ prefixed URIs through a
 * remote XML lookup. It then classifies the result into a content type: DASH, HLS, SS and
 * content-provider sources get ExoPlayerWrapper, and everything else gets MediaPlayerWrapper. A
 * wrapper of the same class is reset and reused; otherwise the old one is released and a new one
 * is attached to the view's surface. Network lookups run on one background thread, and the caller
 * waits at most 10 seconds for each. setUri must come before any other player call, since those
 * use wrapper without a null check.
 */
package com.nornelor.mediaplayer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.webkit.MimeTypeMap;

import com.nornelor.mediaplayer.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Acts as the listener of every wrapper it creates, since getPlayerWrapper passes this, so wrapper
 * events return through the listener methods below.
 */
class SimplePlayerImpl implements SimplePlayer, SimplePlayer.SimplePlayerEventListener {

    private static final String TAG = "SimplePlayer";
    protected final Activity activity;
    protected final PlayerView playerView;
    protected SimplePlayer.SimplePlayerEventListener playerEventListener;
    protected AbstractPlayerWrapper wrapper;
    /**
     * Single thread for the network lookups in inferContentType and convertUri; release shuts it
     * down.
     */
    protected final ExecutorService executor;

    protected Uri mSourceUri;

    /**
     * Codes returned by inferContentType. The value from Util.inferContentType is returned
     * unchanged unless it equals TYPE_OTHER, so the low codes are read in that numbering.
     */
    protected static final int TYPE_UNKNOWN = -1;

    protected static final int TYPE_DASH = 0;
    protected static final int TYPE_SS = 1;
    protected static final int TYPE_HLS = 2;
    protected static final int TYPE_RTSP = 3;
    protected static final int TYPE_OTHER = 4;
    protected static final int TYPE_MULTICAST = 5;
    protected static final int TYPE_HTTP_PROGRESSIVE = 9;
    protected static final int TYPE_CONTENT_PROVIDER = 11;
    protected static final int TYPE_FILE = 7;

    protected static final int TYPE_TUNER = 12;

    protected static final int TYPE_PVR = 8;

    protected static final int TYPE_SRT = 10;

    SimplePlayerImpl(Activity activity, PlayerView playerView) {
        this.activity = activity;
        this.playerView = playerView;
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void setUri(Uri source) {
        setUri(source, null);
    }

    @Override
    public void setUri(Uri source, Bundle config) {
        // The URI is resolved before classification, so the type reflects the real stream and not
        // the scb_ URI; mSourceUri keeps the resolved form.
        source = convertUri(source);
        mSourceUri = source;

        int currentType = inferContentType(source);
        Class suitablePlayerWrapper = getSuitablePlayerClass(currentType);

        // When the class matches, the wrapper is reset and reused; attach is not called again on
        // this path.
        if (wrapper != null && wrapper.getClass().equals(suitablePlayerWrapper)) {
            //reset
            wrapper.reset();
            try {
                // Errors from the wrapper's setUri are only printed and do not reach the listener.
                wrapper.setUri(source, config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //release previous wrapper
            if (wrapper != null) {
                wrapper.release();
            }

            //create new wrapper
            wrapper = getPlayerWrapper(suitablePlayerWrapper);

            //attach to playerView
            SurfaceView surfaceView = playerView.getSurfaceView();
            // A new wrapper gets the view and its surface before it receives the source.
            wrapper.attach(playerView, surfaceView);

            //consume config before we prepare();
            try {
                wrapper.setUri(source, config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void prepare() {
        try {
            wrapper.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // A prepare failure becomes ERROR_SYSTEM, with the exception message under "message"
            // (the key PLAYER_INFO_MESSAGE names), and is delivered on the UI thread.
            Bundle extras = new Bundle();
            extras.putString("message", e.getMessage());
            onPlayerError(ERROR_SYSTEM, extras);
        }
    }

    @Override
    public void start() {
        wrapper.start();
    }

    @Override
    public boolean pause() {
        // Pauses only when the wrapper reports it can; otherwise it logs and returns false without
        // touching playback.
        if (wrapper.canPause()) {
            wrapper.pause();
            return true;
        } else {
            Log.e(TAG, "pause: does not support pause with current channel!");
        }

        return false;
    }

    @Override
    public void stop() {
        wrapper.stop();
    }

    @Override
    public void release() {
        wrapper.release();
        executor.shutdown();
    }

    @Override
    public float getSpeed() {
        // Reports 0 whenever the wrapper is not playing, whatever speed it holds.
        if (wrapper.isPlaying()) {
            return wrapper.getSpeed();
        }

        return 0.0f;
    }

    @Override
    public boolean setSpeed(float speed) {
        // Checks run in order: a negative speed needs rewind support, a speed above 1 needs fast
        // forward, and 0 is always rejected in favour of pause. Example: 2.0 on a wrapper without
        // fast forward returns false, while 0.5 reaches the wrapper.
        if (speed < 0 && !wrapper.canRewind()) {
            return false;
        }

        if (speed > 1.0f && !wrapper.canFastForward()) {
            return false;
        }

        if (speed == 0.0f) {
            Log.e(TAG, "setSpeed: invalid speed 0 set, use pause instead");
            return false;
        }

        return wrapper.setSpeed(speed);
    }

    @Override
    public boolean seekTo(long msec) {
        // Negative positions and unseekable sources return false before the wrapper is asked.
        if (msec < 0 || !wrapper.canSeek()) {
            return false;
        }
        return wrapper.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return wrapper.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return wrapper.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return wrapper.isPlaying();
    }

    @Override
    public AminoTrackInfo[] getTrackInfo() {
        return wrapper.getTrackInfo();
    }

    @Override
    public AminoTrackInfo getSelectedTrack(int trackType) {
        return wrapper.getSelectedTrackInfo(trackType);
    }

    @Override
    public void selectTrack(int trackType, AminoTrackInfo trackInfo) {
        wrapper.selectTrack(trackType, trackInfo);
    }

    @Override
    public boolean canPause() {
        return wrapper.canPause();
    }

    @Override
    public boolean canRewind() {
        return wrapper.canRewind();
    }

    @Override
    public boolean canFastForward() {
        return wrapper.canFastForward();
    }

    @Override
    public boolean canSeek() {
        return wrapper.canSeek();
    }

    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        Log.d(TAG, "handleKeyEvent: event=" + keyEvent);

        boolean ret = false;
        // A key is consumed only when a teletext view exists and has focus; that view's dispatch
        // result is ignored and true is returned. Otherwise false lets the caller handle the key.
        if (playerView.getTeletextView() != null && playerView.getTeletextView().hasFocus()) {
            playerView.getTeletextView().dispatchKeyEvent(keyEvent);
            ret = true;
        }
        return ret;
    }

    @Override
    public void setEventListener(SimplePlayerEventListener eventListener) {
        playerEventListener = eventListener;
    }

    @Override
    public void setMute(boolean muted) {
        wrapper.setMute(muted);
    }

    @Override
    public boolean isMute() {
        return wrapper.isMute();
    }

    @Override
    public String getPlayerName() {
        if (wrapper instanceof ExoPlayerWrapper) {
            return "ExoPlayer";
        } else if (wrapper instanceof MediaPlayerWrapper) {
            return "MediaPlayer";
        } else {
            return "Unknown";
        }
    }

    @Override
    public void onPlayerEvent(int playerEvent) {
        // The listener is read once into a local, so the posted task uses the listener present now
        // even if setEventListener changes it before the UI thread runs; delivery is asynchronous.
        final SimplePlayer.SimplePlayerEventListener listener = playerEventListener;
        if (listener != null) {
            activity.runOnUiThread(() -> {
                listener.onPlayerEvent(playerEvent);
            });
        }
    }

    @Override
    public void onPlayerError(int errorValue, Bundle errorMessage) {
        // Same capture-then-post pattern, so errors also reach the listener on the UI thread.
        final SimplePlayer.SimplePlayerEventListener listener = playerEventListener;
        if (listener != null) {
            activity.runOnUiThread(() -> {
                listener.onPlayerError(errorValue, errorMessage);
            });
        }
    }

    @Override
    public boolean onPlayerInfo(Bundle info) {
        // Runs synchronously on the calling thread, unlike the other callbacks, because the
        // listener's return value decides whether the info is consumed.
        if (playerEventListener != null) {
            return playerEventListener.onPlayerInfo(info);
        }

        return false;
    }

    @Override
    public void onSeekComplete() {
        final SimplePlayer.SimplePlayerEventListener listener = playerEventListener;
        if (listener != null) {
            activity.runOnUiThread(() -> {
                listener.onSeekComplete();
            });
        }
    }

    protected AbstractPlayerWrapper getPlayerWrapper(Class<AbstractPlayerWrapper> suitablePlayerWrapper) {
        // Any class other than ExoPlayerWrapper yields a MediaPlayerWrapper.
        if (suitablePlayerWrapper.equals(ExoPlayerWrapper.class)) {
            return new ExoPlayerWrapper(activity, this);
        } else {
            return new MediaPlayerWrapper(activity, this);
        }
    }

    protected static <T extends AbstractPlayerWrapper> Class<T> getSuitablePlayerClass(final int type) {
        // RTSP, multicast, file, tuner, PVR, SRT, HTTP progressive and unknown types all fall to
        // the default branch.
        switch (type) {
            case TYPE_DASH:
            case TYPE_HLS:
            case TYPE_SS:
            case TYPE_CONTENT_PROVIDER:
                return (Class<T>) (Class) ExoPlayerWrapper.class;
            default:
                return (Class<T>) (Class) MediaPlayerWrapper.class;
        }
    }

    protected int inferContentType(Uri source) {
        // The library's classification wins whenever it recognises the URI; only TYPE_OTHER falls
        // through to the scheme checks below.
        int type = Util.inferContentType(source);
        if (type != TYPE_OTHER) {
            return type;
        }

        // A missing scheme becomes an empty string, which matches no case and keeps TYPE_OTHER.
        String scheme = source.getScheme() != null ? source.getScheme().toLowerCase() : "";
        String path = source.getPath();
        switch (scheme) {
            case "content": //content provider
                type = TYPE_CONTENT_PROVIDER;
                break;
            case "udp": //Multicast Stream
                type = TYPE_MULTICAST;
                break;
            case "rtsp": //RTSP Streams
                type = TYPE_RTSP;
                break;
            case "file": //Local Video File
                type = TYPE_FILE;
                break;
            case "dvbt":
            case "dvbc":
            case "atsc":
            case "dtmb":
                type = TYPE_TUNER;
                break;
            case "http":
            case "https": //HTTP Progressive Stream or HLS Stream
                if (path != null) {
                    // The extension comes from the URI path, which excludes any query; for
                    // example, /movie.mp4 gives mp4 and TYPE_HTTP_PROGRESSIVE.
                    switch (MimeTypeMap.getFileExtensionFromUrl(path)) {
                        case "mp4":
                        case "mkv":
                        case "webm":
                        case "m4v":
                        case "aac":
                            //progressive stream.
                            type = TYPE_HTTP_PROGRESSIVE;
                            break;
                        case "mpd":
                            //dash
                            type = TYPE_DASH;
                            break;
                        case "m3u8":
                        case "m3u":
                            //hls
                            type = TYPE_HLS;
                            break;
                        case "ts":
                            //transport file for progressive or Mpeg-Dash.
                            type = TYPE_HTTP_PROGRESSIVE;
                            break;
                        default:
                            //unknown type. check the Content-Type
                            try {
                                final Uri finalSource = source;
                                // Blocks the calling thread for up to 10 seconds while the
                                // background thread asks the server; the cancel in finally
                                // interrupts a request still running after the wait.
                                FutureTask<String> futureTask = new FutureTask<>(() -> fetchContentType(finalSource));
                                executor.submit(futureTask);
                                String mediaType;
                                try {
                                    mediaType = futureTask.get(10, TimeUnit.SECONDS); //wait for 10s
                                } finally {
                                    futureTask.cancel(true);
                                }
                                // Only a type ending in x-mpegurl becomes HLS: audio/x-mpegurl
                                // matches, while application/vnd.apple.mpegurl stays TYPE_OTHER
                                // and goes to MediaPlayerWrapper. A missing header or a timeout
                                // lands in the catch and also keeps TYPE_OTHER.
                                if (mediaType.endsWith("x-mpegurl")) {
                                    type = TYPE_HLS;
                                }
                            } catch (Exception e) {
                                //type stays TYPE_OTHER
                                e.printStackTrace();
                            }
                            break;
                    }

                }
                break;
            case "pvr":
                type = TYPE_PVR;
                break;
            case "srt":
                type = TYPE_SRT;
                break;
        }

        Log.d(TAG, source + " classify to type: " + type);
        return type;
    }

    private static String fetchContentType(Uri source) throws Exception {
        // Reads only the Content-Type header, lower-cased so the suffix test ignores case;
        // connecting and reading each time out after 10 seconds.
        HttpURLConnection conn = (HttpURLConnection) new URL(source.toString()).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            return conn.getHeaderField("content-type").toLowerCase();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Convert a scb_ uri to the actual stream uri.
     *
     * @param source source uri.
     * @return actual stream uri.
     */
    protected Uri convertUri(Uri source) {
        //convert scb_ content
        Log.d(TAG, "convertUri: uri=" + source);
        try {
            String scheme = source.getScheme();
            if (scheme.startsWith("scb_")) {
                scheme = source.getScheme();
                //use http scheme here since java SDK doesn't support the custom scheme
                String httpUrl = source.toString().replace(scheme, "http");
                URL url = new URL(httpUrl);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbf.newDocumentBuilder();
                //never resolve external entities from the remote document
                dBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                FutureTask<NodeList> task = new FutureTask<>(() -> {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    try {
                        Document doc = dBuilder.parse(new InputSource(conn.getInputStream()));
                        doc.getDocumentElement().normalize();
                        return doc.getElementsByTagName("url");
                    } finally {
                        conn.disconnect();
                    }
                });
                executor.submit(task);
                NodeList nList;
                try {
                    // The caller waits at most 10 seconds, and the task is cancelled either way,
                    // interrupting a fetch still in progress.
                    nList = task.get(10, TimeUnit.SECONDS);
                } finally {
                    task.cancel(true);
                }

                // A document with no url element counts as a failure, so the original scb_ URI is
                // returned and classified as it is.
                if (nList == null || nList.getLength() < 1) {
                    throw new Exception("Invalid playback URL");
                }

                String dpURL = nList.item(0).getTextContent();
                Log.d(TAG, "convertUri: actual Contoso URL=" + dpURL);
                source = Uri.parse(dpURL);
            }
        } catch (Exception ex) {
            Log.e(TAG, "convertUri: failed", ex);
        }
        return source;
    }
}
