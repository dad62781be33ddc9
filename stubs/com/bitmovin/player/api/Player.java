// Stand-in for the Bitmovin player SDK's player (a renderer that cannot be had here). It decodes
// no media: load reads the HLS playlist for the duration, the live flag and the audio renditions
// (with the default rendition's own playlist; choosing another reads that one's), the clock runs
// while playing, and the end of the stream ends playback. A protected source first posts its key
// request to the licence URL (the DRM licence server stand-in, which always refuses): a refused
// or failed request fails the load with DRM_REQUEST_FAILED.
package com.bitmovin.player.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.source.SourceConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Player {
  private static final Pattern ATTR = Pattern.compile("([A-Z-]+)=(\"[^\"]*\"|[^,]*)");

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Map<Class<?>, List<PlayerEvent.Listener<?>>> listeners = new HashMap<>();
  private final List<AudioTrack> audioTracks = new ArrayList<>();
  private final Map<String, String> audioPlaylists = new HashMap<>();
  private final List<SubtitleTrack> subtitleTracks = new ArrayList<>();
  private final Runnable finish = this::finishPlayback;

  private SourceConfig source;
  private boolean ready;
  private boolean live;
  private double duration;
  private double position;
  private long playStartUptime;
  private boolean playing;
  private AudioTrack audio;
  private SubtitleTrack subtitle;

  private Player() {
  }

  /**
   * The context goes unused here, whereas the SDK's Player.create builds its renderer from it.
   */
  public static Player create(Context context) {
    return new Player();
  }

  public <E extends PlayerEvent> void on(Class<E> type, PlayerEvent.Listener<E> listener) {
    List<PlayerEvent.Listener<?>> list = listeners.get(type);
    if (list == null) {
      list = new ArrayList<>();
      listeners.put(type, list);
    }
    list.add(listener);
  }

  @SuppressWarnings("unchecked")
  private void emit(PlayerEvent event) {
    List<PlayerEvent.Listener<?>> list = listeners.get(event.getClass());
    if (list != null) {
      for (PlayerEvent.Listener<?> l : new ArrayList<>(list)) {
        ((PlayerEvent.Listener<PlayerEvent>) l).onEvent(event);
      }
    }
  }

  /**
   * Nothing is decoded here: a background thread requests the licence, if any, and reads the
   * playlist. It then posts only Ready or an Error to the main thread, and drops that result if
   * another load or an unload came first.
   */
  public void load(SourceConfig sourceConfig) {
    unload();
    source = sourceConfig;
    final SourceConfig loading = sourceConfig;
    new Thread(() -> {
      PlayerEvent result;
      try {
        WidevineConfig drm = loading.getDrmConfig();
        String refused = drm == null ? null : requestLicence(drm);
        if (refused != null) {
          result = new PlayerEvent.Error(PlayerEvent.Error.DRM_REQUEST_FAILED, refused);
        } else {
          readPlaylist(loading.getUrl());
          result = new PlayerEvent.Ready();
        }
      } catch (IOException | RuntimeException e) {
        result = new PlayerEvent.Error(PlayerEvent.Error.SOURCE_ERROR, String.valueOf(e.getMessage()));
      }
      final PlayerEvent event = result;
      handler.post(() -> {
        if (source != loading) {
          return;
        }
        ready = event instanceof PlayerEvent.Ready;
        emit(event);
      });
    }, "Player.load").start();
  }

  /**
   * Posts the key request (the app's prepareMessage of a fixed challenge) to the licence server and hands its answer to
   * prepareLicense. @return why the licence was refused, or null once one came
   */
  private static String requestLicence(WidevineConfig drm) {
    // A fixed byte string takes the place of the key request that the SDK's Widevine DRM engine
    // would produce.
    byte[] request = "widevine-key-request".getBytes(StandardCharsets.UTF_8);
    if (drm.getPrepareMessageCallback() != null) {
      request = drm.getPrepareMessageCallback().prepareMessage(request);
    }
    try {
      HttpURLConnection http = (HttpURLConnection) new URL(drm.getLicenseUrl()).openConnection();
      http.setRequestMethod("POST");
      http.setDoOutput(true);
      http.setRequestProperty("Content-Type", "application/octet-stream");
      try (OutputStream out = http.getOutputStream()) {
        out.write(request);
      }
      if (http.getResponseCode() / 100 != 2) {
        return "DRM licence refused by " + drm.getLicenseUrl() + ": HTTP " + http.getResponseCode();
      }
      try (InputStream in = http.getInputStream()) {
        byte[] licence = in.readAllBytes();
        if (drm.getPrepareLicenseCallback() != null) {
          // The bytes that prepareLicense returns are dropped here; the SDK hands them to the DRM
          // engine as the licence.
          drm.getPrepareLicenseCallback().prepareLicense(licence);
        }
      }
      return null;
    } catch (IOException e) {
      return "DRM licence request to " + drm.getLicenseUrl() + " failed: " + e;
    }
  }

  private static String fetch(String url) throws IOException {
    try (InputStream in = new URL(url).openStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      return out.toString(StandardCharsets.UTF_8.name());
    }
  }

  private void readPlaylist(String url) throws IOException {
    String text = fetch(url);
    if (!text.startsWith("#EXTM3U")) {
      throw new IOException("Not an HLS playlist: " + url);
    }
    List<AudioTrack> audios = new ArrayList<>();
    Map<String, String> audioUrls = new HashMap<>();
    String variant = null;
    boolean nextIsVariant = false;
    for (String line : text.split("\r?\n")) {
      if (line.startsWith("#EXT-X-MEDIA:") && line.contains("TYPE=AUDIO")) {
        Map<String, String> attrs = attributes(line);
        audios.add(new AudioTrack(attrs.get("NAME"), attrs.get("NAME"), attrs.get("LANGUAGE")));
        if (attrs.containsKey("URI")) {
          audioUrls.put(attrs.get("NAME"), new URL(new URL(url), attrs.get("URI")).toString());
        }
      } else if (line.startsWith("#EXT-X-STREAM-INF")) {
        nextIsVariant = true;
      } else if (nextIsVariant && !line.isEmpty() && !line.startsWith("#")) {
        // Only the first variant listed is read, and its segment durations set the length, whereas
        // the SDK switches variants adaptively.
        variant = variant == null ? new URL(new URL(url), line).toString() : variant;
        nextIsVariant = false;
      }
    }
    String media = variant == null ? text : fetch(variant);
    if (!audios.isEmpty() && audioUrls.containsKey(audios.get(0).getId())) {
      fetch(audioUrls.get(audios.get(0).getId())); // the default rendition plays with the video
    }
    double total = 0;
    for (String line : media.split("\r?\n")) {
      if (line.startsWith("#EXTINF:")) {
        total += Double.parseDouble(line.substring(8).split(",")[0].trim());
      }
    }
    synchronized (this) {
      audioTracks.clear();
      audioTracks.addAll(audios);
      audioPlaylists.putAll(audioUrls);
      audio = audios.isEmpty() ? null : audios.get(0);
      live = !media.contains("#EXT-X-ENDLIST");
      duration = total;
    }
  }

  private static Map<String, String> attributes(String line) {
    Map<String, String> attrs = new HashMap<>();
    Matcher m = ATTR.matcher(line.substring(line.indexOf(':') + 1));
    while (m.find()) {
      attrs.put(m.group(1), m.group(2).replace("\"", ""));
    }
    return attrs;
  }

  public void unload() {
    handler.removeCallbacks(finish);
    source = null;
    ready = false;
    playing = false;
    position = 0;
    duration = 0;
    audioTracks.clear();
    audioPlaylists.clear();
    subtitleTracks.clear();
    audio = null;
    subtitle = null;
  }

  public void destroy() {
    unload();
    listeners.clear();
  }

  public void play() {
    if (!ready || playing) {
      return;
    }
    playing = true;
    playStartUptime = SystemClock.uptimeMillis();
    scheduleFinish();
    emit(new PlayerEvent.Playing());
  }

  public void pause() {
    if (!playing) {
      return;
    }
    position = getCurrentTime();
    playing = false;
    handler.removeCallbacks(finish);
    emit(new PlayerEvent.Paused());
  }

  /** @param time seconds from the start; clamped to the stream (a live one's segments as loaded) */
  public void seek(double time) {
    if (!ready) {
      return;
    }
    position = Math.max(0, Math.min(time, duration));
    playStartUptime = SystemClock.uptimeMillis();
    scheduleFinish();
  }

  private void scheduleFinish() {
    handler.removeCallbacks(finish);
    if (playing && !live) {
      // Playback ends on a timer, not at the end of rendered media: with duration 60 and position
      // 15, finish runs 45000 ms later.
      handler.postDelayed(finish, (long) ((duration - position) * 1000));
    }
  }

  private void finishPlayback() {
    position = duration;
    playing = false;
    emit(new PlayerEvent.PlaybackFinished());
  }

  /** @return seconds played from the start of the stream */
  public double getCurrentTime() {
    if (!playing) {
      return position;
    }
    double now = position + (SystemClock.uptimeMillis() - playStartUptime) / 1000.0;
    return live ? now : Math.min(now, duration);
  }

  /** @return seconds: the stream's segments as loaded (a live one's window, from its first segment), 0 while nothing is loaded */
  public double getDuration() {
    return duration;
  }

  public boolean isPlaying() {
    return playing;
  }

  public boolean isLive() {
    return live;
  }

  public List<AudioTrack> getAvailableAudio() {
    return new ArrayList<>(audioTracks);
  }

  public AudioTrack getAudio() {
    return audio;
  }

  /** Switches once the rendition's own playlist is read; a playlist that cannot be read is a source error. */
  public void setAudio(String trackId) {
    for (AudioTrack track : audioTracks) {
      if (!track.getId().equals(trackId)) {
        continue;
      }
      final String playlist = audioPlaylists.get(trackId);
      if (playlist == null) {
        audio = track;
        continue;
      }
      final SourceConfig playing = source;
      new Thread(() -> {
        String failed = null;
        try {
          fetch(playlist);
        } catch (IOException e) {
          failed = "Audio playlist " + playlist + ": " + e;
        }
        final String error = failed;
        handler.post(() -> {
          if (source != playing) {
            return;
          } else if (error != null) {
            emit(new PlayerEvent.Error(PlayerEvent.Error.SOURCE_ERROR, error));
          } else {
            audio = track;
          }
        });
      }, "Player.setAudio").start();
    }
  }

  public void addSubtitle(SubtitleTrack track) {
    subtitleTracks.add(track);
  }

  public List<SubtitleTrack> getAvailableSubtitles() {
    return new ArrayList<>(subtitleTracks);
  }

  /** @param trackId null turns subtitles off */
  public void setSubtitle(String trackId) {
    subtitle = null;
    for (SubtitleTrack track : subtitleTracks) {
      if (track.getId().equals(trackId)) {
        subtitle = track;
      }
    }
  }

  public SubtitleTrack getSubtitle() {
    return subtitle;
  }
}
