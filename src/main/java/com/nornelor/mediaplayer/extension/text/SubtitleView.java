package com.nornelor.mediaplayer.extension.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import com.nornelor.mediaplayer.extension.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A SubtitleView displays Cues
 */
public final class SubtitleView extends View {

  private static final String TAG = "SubtitleView";

  /**
   * The default bottom padding to apply to list of captions, as a fraction of the
   * SubtitleView's height.
   */
  public static final float DEFAULT_BOTTOM_PADDING_FRACTION = 0.08f;
  /**
   * The default fractional text size.
   */
  public static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;

  /**
   * Binds to the looper of the thread that creates the view, so every queued paint runs on that
   * thread.
   */
  private Handler mMainHandler;
  /**
   * Holds future subtitles in arrival order. Only the head's timing is checked, so event times are
   * expected to ascend.
   */
  private ConcurrentLinkedQueue<Subtitle> mSubtitleBuffer;
  /**
   * The most recently posted buffer-chain task.
   */
  private Runnable mRepaintTask;

  /**
   * Grows to the largest cue count seen and never shrinks. Painter i draws cue i.
   */
  private final List<SubtitlePainter> painters;

  private List<Cue> cues;
  private int textSizeType;
  private float textSize;
  private boolean applyEmbeddedStyles;
  private boolean applyEmbeddedFontSizes;
  private CaptionStyleCompat style;
  private float bottomPaddingFraction;

  public SubtitleView(Context context) {
    this(context, null);
  }

  public SubtitleView(Context context, AttributeSet attrs) {
    super(context, attrs);

    Log.i(TAG, "Initializing mediaplayer-extension component, library version=2.14.1-amino.2023.2.39");

    mMainHandler = new Handler();
    mSubtitleBuffer = new ConcurrentLinkedQueue<>();

    painters = new ArrayList<>();
    // Fraction of the view's height less its vertical padding
    textSizeType = 0;
    textSize = DEFAULT_TEXT_SIZE_FRACTION;
    applyEmbeddedStyles = true;
    applyEmbeddedFontSizes = true;
    style = CaptionStyleCompat.DEFAULT;
    bottomPaddingFraction = DEFAULT_BOTTOM_PADDING_FRACTION;
  }

  /**
   * @param subtitle Subtitle data to be painted
   * @param mediaPlayer For querying current playing position
   */
  public void addSubtitle(Subtitle subtitle, MediaPlayer mediaPlayer) {
    long eventTime = subtitle.getEventTime(0);
    // Milliseconds until the subtitle is due. Positive means future, negative means late.
    int diff = (int) (eventTime - mediaPlayer.getCurrentPosition());
    long paintDelay = (long)diff;
    // Equal only when the player reports position 0, which is taken as not playing yet, so the
    // subtitle is dropped.
    if (paintDelay == eventTime) {
      Log.w(TAG, "Unexpected display time, probably player not playing yet, drop the data...");
      Log.w(TAG, "Player state: " + mediaPlayer.isPlaying());
      return;
    }
    // Within 200 ms either way counts as due now, e.g. event 10150 at position 10000. Buffered
    // entries at or before this time are stale, so they are removed first.
    if (Math.abs(diff) <= 200) {
      /* Drop any pending subtitle which has lower or equal event time */
      boolean dropped = false;
      while (mSubtitleBuffer.size() > 0 && mSubtitleBuffer.peek().getEventTime(0) <= eventTime) {
        Log.d(TAG, "Should paint the current subtitle now, drop older subtitle from buffer: "
            + mSubtitleBuffer.peek().getEventTime(0));
        mSubtitleBuffer.poll();
        dropped = true;
      }
      if (dropped) {
        mMainHandler.removeCallbacks(mRepaintTask);
        if (mSubtitleBuffer.size() > 0) {
          scheduleSubtitleRepaint(mSubtitleBuffer.peek().getEventTime(0)
              - mediaPlayer.getCurrentPosition(), mediaPlayer);
        }
      }

      setCues(subtitle.getCues(0));
      return;
    }
    // More than 60 s ahead, the subtitle is posted on its own so a suspect time cannot hold up the
    // buffer chain. stop() still cancels it.
    if (diff > 60*1000) { /* invalid display time, probably something seriously wrong */
      Log.w(TAG, "The display time maybe wrong? Schedule the paint without adding to buffer");
      mMainHandler.postDelayed(new RepaintRunnable(subtitle), paintDelay);
      return;
    }
    if (diff > 0) { /* normal subtitle in future time */
      mSubtitleBuffer.add(subtitle);
      // Only the first buffered entry starts a chain. Later entries are picked up when the running
      // chain reaches them.
      if (mSubtitleBuffer.size() == 1) {
        scheduleSubtitleRepaint(paintDelay, mediaPlayer);
      } else if (mSubtitleBuffer.size() > 1000) {
        // Posted Runnables carry what == 0, so this reports whether any paint task is still
        // queued.
        if (!mMainHandler.hasMessages(0)) {
          Log.w(TAG, "The buffer is unexpectedly large and no more painting task in the queue, " +
              "dropping buffer to prevent from low memory.");
        } else {
          Log.w(TAG, "The buffer is unexpectedly large and the queue seems stuck, dropping buffer" +
              " to prevent from low memory.");
          // Cancels every pending task on this handler, including far-future paints posted outside
          // the buffer.
          mMainHandler.removeCallbacksAndMessages(null);
        }
        mSubtitleBuffer.clear();
      }
      return;
    }
    // More than 200 ms late. A diff of exactly 0 has already returned in the due-now branch.
    if (diff < 0) { /* Subtitle arrived late, however, we should still paint it even with a bit delay */
      Log.w(TAG, "Late arrival subtitle, diff=" + diff);
      setCues(subtitle.getCues(0));
      return;
    }
  }

  /**
   * Paints the buffer head after paintDelay. It then reschedules for the next entry if that is
   * more than 100 ms away, or flushes entries due sooner. The chain ends when the buffer empties,
   * and the next addSubtitle that leaves one entry restarts it.
   */
  private void scheduleSubtitleRepaint(long paintDelay, final MediaPlayer mediaPlayer) {
    mRepaintTask = new Runnable() {
      @Override
      public void run() {
        /* Now time has come, display the pending subtitle */
        Subtitle subtitle = mSubtitleBuffer.poll();
        // stop() or the overflow path may have cleared the buffer after this task was posted.
        if (subtitle == null) {
          return;
        }
        setCues(subtitle.getCues(0));

        /* Find latest pending subtitle from buffer */
        while (mSubtitleBuffer.size() >= 1) {
          long diff = mSubtitleBuffer.peek().getEventTime(0) - mediaPlayer.getCurrentPosition();
          if (diff > 100) { //Post paint delay
            /* Schedule painting for next subtitle */
            scheduleSubtitleRepaint(diff, mediaPlayer);
            break;
          }

          /* find next pending subtitle with paint-time less than 100ms, just repaint for it */
          subtitle = mSubtitleBuffer.poll();
          // Zero-delay posts run in order after this task, so the last flushed entry ends up on
          // screen.
          mMainHandler.postDelayed(new RepaintRunnable(subtitle), 0);
        }
      }
    };
    mMainHandler.postDelayed(mRepaintTask, paintDelay);
  }

  /**
   * Clears the screen and drops both buffered subtitles and every pending paint, so nothing
   * reappears after stopping.
   */
  public void stop() {
    setCues(null);
    mSubtitleBuffer.clear();
    mMainHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Sets the cues to be displayed by the view.
   *
   * @param cues The cues to display, or null to clear the cues.
   */
  public void setCues(List<Cue> cues) {
    // Reference comparison: passing the same list instance again does not redraw, even if its
    // contents changed.
    if (this.cues == cues) {
      return;
    }
    this.cues = cues;
    int cueCount = (cues == null) ? 0 : cues.size();
    // Ensure we have a painter available for each cue.
    while (painters.size() < cueCount) {
      painters.add(new SubtitlePainter(getContext()));
    }
    invalidate();
  }

  /**
   * Sets the text size as a fraction of the SubtitleView's height less the vertical padding.
   *
   * @param fractionOfHeight A fraction between 0 and 1.
   */
  public void setFractionalTextSize(float fractionOfHeight) {
    setFractionalTextSize(fractionOfHeight, false);
  }

  /**
   * Sets the text size as a fraction of the SubtitleView's height.
   *
   * @param fractionOfHeight A fraction between 0 and 1.
   * @param ignorePadding Set to true if {@code fractionOfHeight} should be interpreted as a
   *     fraction of the SubtitleView's height ignoring the vertical padding. Set to false if
   *     {@code fractionOfHeight} should be interpreted as a fraction of the SubtitleView's height
   *     less the vertical padding.
   */
  public void setFractionalTextSize(float fractionOfHeight, boolean ignorePadding) {
    // Type 1 measures against the full height, type 0 against the height less padding.
    setTextSize(ignorePadding ? 1 : 0,
        fractionOfHeight);
  }

  /**
   * Sets the text size to be a fixed pixel size.
   *
   * @param unit The desired dimension unit (constants can be found in {@link TypedValue}).
   * @param size The desired size in the given units.
   */
  public void setFixedTextSize(int unit, float size) {
    Context context = getContext();
    Resources resources;
    if (context == null) {
      resources = Resources.getSystem();
    } else {
      resources = context.getResources();
    }
    // Stored as type 2 in pixels, e.g. 20 dip at density 2.0 becomes 40 px.
    setTextSize(2, TypedValue.applyDimension(unit, size,
        resources.getDisplayMetrics()));
  }

  /**
   * Sets the text size to {@link #DEFAULT_TEXT_SIZE_FRACTION} scaled by the font scale from the
   * user's captioning settings on API level 19 and above, and to
   * {@link #DEFAULT_TEXT_SIZE_FRACTION} otherwise.
   */
  public void setUserDefaultTextSize() {
    float defaultTextSize = DEFAULT_TEXT_SIZE_FRACTION;
    // Edit mode skips the captioning service. Example: font scale 1.5 gives 0.0533 × 1.5 ≈ 0.080
    // of the padded height.
    if (Util.SDK_INT >= 19 && !isInEditMode()) {
      defaultTextSize *= getUserCaptionFontScaleV19();
    }
    setFractionalTextSize(defaultTextSize);
  }

  private void setTextSize(int textSizeType, float textSize) {
    if (this.textSizeType == textSizeType && this.textSize == textSize) {
      return;
    }
    this.textSizeType = textSizeType;
    this.textSize = textSize;
    invalidate();
  }

  /**
   * @param applyEmbeddedStyles Controls whether embedded styles and font sizes should
   *     be applied.
   */
  public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
    // Sets embedded font sizes the same way, overwriting an earlier setApplyEmbeddedFontSizes
    // call.
    if (this.applyEmbeddedStyles == applyEmbeddedStyles
        && this.applyEmbeddedFontSizes == applyEmbeddedStyles) {
      return;
    }
    this.applyEmbeddedStyles = applyEmbeddedStyles;
    this.applyEmbeddedFontSizes = applyEmbeddedStyles;
    invalidate();
  }

  /**
   * @param applyEmbeddedFontSizes Controls whether embedded font sizes should be applied.
   *     Default is {@code true}.
   */
  public void setApplyEmbeddedFontSizes(boolean applyEmbeddedFontSizes) {
    if (this.applyEmbeddedFontSizes == applyEmbeddedFontSizes) {
      return;
    }
    this.applyEmbeddedFontSizes = applyEmbeddedFontSizes;
    invalidate();
  }

  /**
   * Sets User Default Style,
   * if Captioning Manager is enabled,
   * Default style otherwise.
   */
  public void setUserDefaultStyle() {
    CaptionStyleCompat userCaptionStyle;
    // The captioning service is only queried from API 19. With captioning disabled, the default
    // style is used.
    if (Util.SDK_INT >= 19 && isCaptionManagerEnabled() && !isInEditMode()) {
      userCaptionStyle = getUserCaptionStyleV19();
    } else {
      userCaptionStyle = CaptionStyleCompat.DEFAULT;
    }
    setStyle(userCaptionStyle);
  }

  /**
   * Sets the caption style.
   *
   * @param style A style for the view.
   */
  public void setStyle(CaptionStyleCompat style) {
    // Reference comparison: an equal but distinct style object still triggers a redraw.
    if (this.style == style) {
      return;
    }
    this.style = style;
    invalidate();
  }

  /**
   * Sets the bottom padding fraction, as a fraction of this SubtitleView's height.
   *
   * @param bottomPaddingFraction The bottom padding fraction.
   */
  public void setBottomPaddingFraction(float bottomPaddingFraction) {
    if (this.bottomPaddingFraction == bottomPaddingFraction) {
      return;
    }
    this.bottomPaddingFraction = bottomPaddingFraction;
    invalidate();
  }

  /**
   * Draws cue i with painter i inside the padded content box. setCues keeps at least as many
   * painters as cues.
   */
  @Override
  public void dispatchDraw(Canvas canvas) {
    int cueCount = (cues == null) ? 0 : cues.size();
    int viewHeight = getHeight();
    int left = getPaddingLeft();
    int top = getPaddingTop();
    int right = getWidth() - getPaddingRight();
    int bottom = viewHeight - getPaddingBottom();
    if (bottom <= top || right <= left) {
      // Nothing to draw.
      return;
    }

    // This is the content height: view height less top and bottom padding. E.g. 1080 high with 40
    // px padding on each side gives 1000, so the default fraction yields about 53 px.
    int innerPaddingY = bottom - top;
    float defaultViewTextSize = resolveTextSize(textSizeType, textSize, viewHeight, innerPaddingY);
    if (defaultViewTextSize <= 0) {
      // Text has no height.
      return;
    }

    for (int i = 0; i < cueCount; i++) {
      Cue cue = cues.get(i);
      float cueTextSize = resolveCueTextSize(cue, viewHeight, innerPaddingY);
      SubtitlePainter painter = painters.get(i);
      painter.draw(cue, applyEmbeddedStyles, applyEmbeddedFontSizes, style, defaultViewTextSize, cueTextSize,
          bottomPaddingFraction, canvas, left, top, right, bottom);
    }
  }

  /**
   * Returns 0 when the cue leaves its size type or size unset, and clamps negative results to 0.
   */
  private float resolveCueTextSize(Cue cue, int viewHeight, int innerPaddingY) {
    // MIN_VALUE marks an unset size type or size
    if ((cue.textSizeType == Integer.MIN_VALUE) || (cue.textSize == Float.MIN_VALUE)) {
      return 0;
    }
    float cueTextSize =
        resolveTextSize(cue.textSizeType, cue.textSize, viewHeight, innerPaddingY);
    return Math.max(cueTextSize, 0);
  }

  /**
   * CaptioningManager exists from API 19. The callers check Util.SDK_INT first.
   */
  private boolean isCaptionManagerEnabled() {
    CaptioningManager captioningManager =
        (CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE);
    return captioningManager.isEnabled();
  }

  private float getUserCaptionFontScaleV19() {
    CaptioningManager captioningManager =
        (CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE);
    return captioningManager.getFontScale();
  }

  private CaptionStyleCompat getUserCaptionStyleV19() {
    CaptioningManager captioningManager =
        (CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE);
    return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
  }

  /**
   * Size types: 0 is a fraction of the height less the vertical padding, 1 a fraction of the
   * full height, 2 an absolute size.
   */
  private float resolveTextSize(int textSizeType, float textSize, int viewHeight,
                                int innerPaddingY) {
    switch (textSizeType) {
      case 2:
        return textSize;
      case 1:
        return textSize * viewHeight;
      case 0:
        return textSize * innerPaddingY;
      default:
        // Float.MIN_VALUE is the smallest positive float, not a negative value.
        return Float.MIN_VALUE;
    }
  }

  /**
   * Paints one fixed subtitle. Used for far-future and flushed entries, which are handled outside
   * the buffer head.
   */
  private class RepaintRunnable implements Runnable {
    private Subtitle subtitle;

    public RepaintRunnable(Subtitle subtitle) {
      this.subtitle = subtitle;
    }

    @Override
    public void run() {
      if (subtitle != null) {
        setCues(subtitle.getCues(0));
      }
    }
  }
}
