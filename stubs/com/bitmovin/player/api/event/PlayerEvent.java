// Stand-in for the Bitmovin player SDK's player events (renderer, not served).
package com.bitmovin.player.api.event;

public abstract class PlayerEvent {
  public static final class Ready extends PlayerEvent {}

  public static final class Playing extends PlayerEvent {}

  public static final class Paused extends PlayerEvent {}

  public static final class PlaybackFinished extends PlayerEvent {}

  public static final class Error extends PlayerEvent {
    /** Licence refused by the DRM licence server. */
    public static final int DRM_REQUEST_FAILED = 2001;
    /** The source could not be loaded. */
    public static final int SOURCE_ERROR = 2100;

    private final int code;
    private final String message;

    public Error(int code, String message) {
      this.code = code;
      this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
  }

  public interface Listener<E extends PlayerEvent> {
    void onEvent(E event);
  }
}
