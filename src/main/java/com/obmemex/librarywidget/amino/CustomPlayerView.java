/*
 * Extends the ExoPlayer view for D-pad control: it finds the controller's child views once at
 * construction, turns left/right presses on the time bar and play/pause buttons into one-second
 * seeks, and reroutes focus among the top buttons, play/pause and the time bar. Callers fill the
 * title texts and the four top buttons, supply a track selector that the audio/subs button uses to
 * toggle a track selection panel, and can swap the progress area for a live program bar. Seeking
 * and focus routing need a player to be set, or Objects.requireNonNull throws.
 */
package com.obmemex.librarywidget.amino;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.components.TrackSelectionView;

import java.util.Objects;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class CustomPlayerView extends PlayerView {
    /**
     * Seek step in milliseconds; for example, a position of 5000 ms moves to 6000 on right and to
     * 4000 on left.
     */
    private final int FORWARD_AND_REWIND_TIME = 1000;
    private final int CONTROLLER_SHOW_TIMEOUT_MS = 8000;
    private DefaultTrackSelector trackSelector;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private TextView title;
    private TextView subTitle;
    private TextView description;
    public IconButtonView button1;
    public IconButtonView button2;
    public IconButtonView button3;
    public IconButtonView button4;
    private FrameLayout exoContent;
    private TrackSelectionView mTrackSelectionView;
    private CustomDefaultTimeBar timeBar;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // These lookups run after super so they search the hierarchy super has built; a missing id
        // leaves a field null, and the listener calls below would then throw.
        playButton = findViewById(R.id.exo_play);
        pauseButton = findViewById(R.id.exo_pause);
        title = findViewById(R.id.tv_video_controls_title);
        subTitle = findViewById(R.id.tv_video_controls_sub_title);
        description = findViewById(R.id.tv_video_controls_description);
        button1 = findViewById(R.id.audio_subs);
        button2 = findViewById(R.id.info);
        button3 = findViewById(R.id.repeat);
        button4 = findViewById(R.id.next);
        exoContent = findViewById(R.id.exo_progress_content);
        mTrackSelectionView = findViewById(R.id.track_selection);
        timeBar = findViewById(R.id.exo_progress);
        // On key down only left/right are consumed, each seeking one step; other keys return false
        // so default handling such as focus moves still runs. Any key up, including the release
        // after a seek, takes focus off the bar and puts it on pause while playing or on play
        // while paused.
        timeBar.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Objects.requireNonNull(getPlayer()).seekTo(getPlayer().getCurrentPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? FORWARD_AND_REWIND_TIME : -FORWARD_AND_REWIND_TIME));
                    return true;
                }
                return false;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                timeBar.clearFocus();
                if (Objects.requireNonNull(getPlayer()).isPlaying()) {
                    pauseButton.requestFocus();
                } else {
                    playButton.requestFocus();
                }
                return true;
            } else {
                return false;
            }
        });
        timeBar.setOnFocusChangeListener((v, hasFocus) -> {
            // The custom bar sets its own height from the focus state it is given.
            timeBar.updateBarHeight(hasFocus);
        });
        setControllerShowTimeoutMs(CONTROLLER_SHOW_TIMEOUT_MS);

        // Must run after button1 and the track selection view have been found.
        test();
    }

    public void setInfoText(String title, String subTitle, String description) {
        this.title.setText(title);
        this.subTitle.setText(subTitle);
        this.description.setText(description);
    }

    /**
     * Both setters expect at least four entries, ordered audio/subs, info, repeat, next; a shorter
     * array throws ArrayIndexOutOfBoundsException after the earlier buttons were already changed.
     */
    public void setButtonIconRes(int[] buttonIconRes) {
        button1.setIconRes(buttonIconRes[0]);
        button2.setIconRes(buttonIconRes[1]);
        button3.setIconRes(buttonIconRes[2]);
        button4.setIconRes(buttonIconRes[3]);
    }

    public void setButtonText(String[] buttonText) {
        button1.setText(buttonText[0]);
        button2.setText(buttonText[1]);
        button3.setText(buttonText[2]);
        button4.setText(buttonText[3]);
    }

    private void test() {
        // Does nothing until setTrackSelector has supplied a selector; otherwise it hands the
        // selector to the panel on each click, then flips the panel between visible and gone.
        button1.setOnClickListener((v) -> {
            if (trackSelector != null) {
                mTrackSelectionView.test(trackSelector);

                if (mTrackSelectionView.getVisibility() == VISIBLE) {
                    mTrackSelectionView.setVisibility(GONE);
                } else {
                    mTrackSelectionView.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Twelve-hour clock with an AM/PM marker, so 14:30 is shown as 02:30 PM.
     */
    private static DateTimeFormatter DATE_WITH_TIME_FORMATTER = DateTimeFormatter.ofPattern("hh:mm a");
    public void setLiveControlView(EPGResult.EpgChannelProgram data) {
        // Clearing first keeps repeated calls from stacking live layouts inside the progress area.
        exoContent.removeAllViews();

        // With exoContent as the parent the layout is attached and exoContent itself is returned,
        // so the lookups below search inside it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.n_layout_live_control, exoContent);

        // With null data the live layout stays blank. Times are epoch milliseconds shown in the
        // device zone; a program running 10:00 to 11:00 and viewed at 10:15 gives a duration of
        // 3,600,000 ms and a position of 900,000 ms, a quarter of the bar.
        if (data != null) {
            ((TextView) v.findViewById(R.id.tv_position)).setText(
                    DATE_WITH_TIME_FORMATTER.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(data.getActualStartTime()), ZoneOffset.systemDefault()))
            );
            ((TextView) v.findViewById(R.id.tv_duration)).setText(
                    DATE_WITH_TIME_FORMATTER.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(data.getEndTime()), ZoneOffset.systemDefault()))
            );
            ((DefaultTimeBar) v.findViewById(R.id.default_time_bar)).setDuration(data.getEndTime() - data.getActualStartTime());
            ((DefaultTimeBar) v.findViewById(R.id.default_time_bar)).setPosition(System.currentTimeMillis() - data.getActualStartTime());
        }
    }

    /**
     * Asks super for the default target first, then overrides it for the controller's own views;
     * any case not matched below returns that default.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        int id = focused.getId();
        View view = super.focusSearch(focused, direction);

        // Down from any of the four top buttons lands on whichever of pause or play matches the
        // current play state.
        if ((id == R.id.info || id == R.id.audio_subs || id == R.id.next || id == R.id.repeat) && direction == View.FOCUS_DOWN) {
            return findViewById(Objects.requireNonNull(getPlayer()).isPlaying() ? R.id.exo_pause : R.id.exo_play);
        } else if (id == R.id.exo_play || id == R.id.exo_pause) {
            if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
                // Left/right from play/pause seeks one step as a side effect of the search and
                // sends focus to the time bar, whose key listener handles further presses.
                Objects.requireNonNull(getPlayer()).seekTo(getPlayer().getCurrentPosition() + (direction == View.FOCUS_RIGHT ? FORWARD_AND_REWIND_TIME : -FORWARD_AND_REWIND_TIME));
                return timeBar;
            } else if (direction == View.FOCUS_UP) {
                return findViewById(R.id.audio_subs);
            }
        } else if (id == R.id.audio_subs && direction == View.FOCUS_LEFT) {
            // Returning null reports no target to the left, so focus stays on audio/subs.
            return null;
        } else if (focused == timeBar && direction == View.FOCUS_UP) {
            // Up from the time bar goes to audio/subs, the same as up from play/pause.
            return findViewById(R.id.audio_subs);
        }
        return view;
    }

    /**
     * The click handler reads this field on each click, so a selector set at any time applies from
     * the next click on.
     */
    public void setTrackSelector(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }
}
