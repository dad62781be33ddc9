/*
 * Seek bar that lets callers read back what it shows. setPosition and setDuration keep a copy
 * before passing the value to DefaultTimeBar. A scrub listener added in the constructor tracks
 * whether the user is dragging and to what time. getScrubberPosition uses that flag to choose
 * between the dragged time and the playback position. updateBarHeight scales the whole view
 * vertically instead of changing its layout height.
 */
package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * The players' seek bar, an ExoPlayer DefaultTimeBar that also reports what it shows: position,
 * duration, the scrubber's time while the user scrubs, and the width of its progress bar. It
 * grows taller while focused.
 */
public class CustomDefaultTimeBar extends DefaultTimeBar {
    private static final float FOCUSED_BAR_SCALE = 1.5f;

    private long position;
    private long duration;
    private long scrubberPosition;
    private boolean scrubbing;

    public CustomDefaultTimeBar(Context context) {
        this(context, null);
    }

    public CustomDefaultTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDefaultTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added at construction, so it is in place before any scrub starts. It only records state
        // and leaves seeking to other listeners.
        addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(@NonNull TimeBar timeBar, long position) {
                scrubbing = true;
                scrubberPosition = position;
            }

            @Override
            public void onScrubMove(@NonNull TimeBar timeBar, long position) {
                scrubberPosition = position;
            }

            @Override
            public void onScrubStop(@NonNull TimeBar timeBar, long position, boolean canceled) {
                // Once scrubbing is false, getScrubberPosition returns the playback position
                // again. The stop position is stored but not read until the next scrub starts.
                scrubbing = false;
                scrubberPosition = position;
            }
        });
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        super.setPosition(position);
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        super.setDuration(duration);
    }

    public void setPositionAndDurationAndBuffered(long position, long duration, long bufferedPosition) {
        // Duration and position go through the overrides above so the stored copies update. The
        // buffered position is only passed on.
        setDuration(duration);
        setPosition(position);
        setBufferedPosition(bufferedPosition);
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The time under the scrubber: where the user has scrubbed to, else the playback position.
     */
    public long getScrubberPosition() {
        return scrubbing ? scrubberPosition : position;
    }

    public long getNewScrubberTime() {
        return getScrubberPosition();
    }

    public int getProgressBarWidth() {
        // Example: a width of 500 with 20 px padding on each side gives 460. Before layout the
        // width is 0, so the result is 0 or negative.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public void updateBarHeight(boolean focused) {
        // setScaleY scales about the pivot, which is the view centre by default. The bar therefore
        // grows up and down equally without a new layout pass.
        setScaleY(focused ? FOCUSED_BAR_SCALE : 1f);
    }
}
