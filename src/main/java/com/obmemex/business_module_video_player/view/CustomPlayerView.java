/*
 * Adds D-pad control to ExoPlayer's PlayerView for a TV-style overlay with a title block, four
 * icon buttons, play and pause buttons, a focusable time bar and a slot for live-program times.
 * Left or right on the time bar, or sideways from play/pause, seeks one second. Up shows the
 * metadata, and down from the buttons focuses play or pause to match playback. Those paths throw
 * NullPointerException when no player is set.
 */
package com.obmemex.business_module_video_player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.obmemex.librarywidget.amino.CustomDefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obmemex.business_module_video_player.R;
import com.obmemex.business_module_video_player.model.EPGResult;
import com.obmemex.librarywidget.components.IconButtonView;

import java.util.Objects;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class CustomPlayerView extends PlayerView {
    /**
     * The pattern gives a 12-hour clock with a day-period marker, so 14:05 formats as "02:05 PM"
     * in an English locale.
     */
    private static DateTimeFormatter DATE_WITH_TIME_FORMATTER = DateTimeFormatter.ofPattern("hh:mm a");
    /**
     * This is the seek step in milliseconds: one press moves playback 1000 ms forward or back.
     */
    private final int FORWARD_AND_REWIND_TIME = 1000;
    private CustomDefaultTimeBar timeBar;
    private ImageButton playButton;
    private ImageButton pauseButton;
    private Group metaGroup;
    private TextView      title;
    private TextView      subTitle;
    private TextView      description;
    public IconButtonView button1;
    public IconButtonView button2;
    public IconButtonView button3;
    public IconButtonView button4;
    private FrameLayout exoContent;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The views are looked up right after super(), so the inflated layout must contain these
        // ids. A missing time bar leaves timeBar null, and setOnKeyListener then fails.
        super(context, attrs, defStyleAttr);
        metaGroup = findViewById(R.id.meta_video_controls_group);
        playButton = findViewById(R.id.exo_play);
        pauseButton = findViewById(com.google.android.exoplayer2.R.id.exo_pause);
        title = findViewById(R.id.tv_video_controls_title);
        subTitle = findViewById(R.id.tv_video_controls_sub_title);
        description = findViewById(R.id.tv_video_controls_description);
        button1 = findViewById(R.id.ib_video_controls_audio_subs);
        button2 = findViewById(R.id.ib_video_controls_info);
        button3 = findViewById(R.id.ib_video_controls_repeat);
        button4 = findViewById(R.id.ib_video_controls_next);
        exoContent = findViewById(R.id.exo_progress_content);
        timeBar = findViewById(com.google.android.exoplayer2.R.id.exo_progress);
        timeBar.setOnKeyListener((view, keyCode, event) -> {
            // Only key-down seeks. At position 5000 ms, RIGHT seeks to 6000 and LEFT seeks to
            // 4000.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Objects.requireNonNull(getPlayer()).seekTo(getPlayer().getCurrentPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? FORWARD_AND_REWIND_TIME : -FORWARD_AND_REWIND_TIME));
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                timeBar.clearFocus();
                if (Objects.requireNonNull(getPlayer()).isPlaying()) {
                    pauseButton.requestFocus();
                } else {
                    playButton.requestFocus();
                }
                return true;
            }
            return false;

        });
        timeBar.setOnFocusChangeListener((v, hasFocus) -> {
            timeBar.updateBarHeight(hasFocus);
        });
    }


    public void setInfoText(String strTitle, String strSubTitle, String strDes) {
        title.setText(strTitle);
        subTitle.setText(strSubTitle);
        description.setText(strDes);
    }

    /**
     * The array needs at least four entries, with indexes 0 to 3 mapping to button1 to button4. A
     * shorter array throws ArrayIndexOutOfBoundsException, and the same holds for setButtonText.
     */
    public void setButtonIconRes(int[] iconRes) {
        button1.setIconRes(iconRes[0]);
        button2.setIconRes(iconRes[1]);
        button3.setIconRes(iconRes[2]);
        button4.setIconRes(iconRes[3]);
    }

    public void setButtonText(String[] btnText) {
        button1.setText(btnText[0]);
        button2.setText(btnText[1]);
        button3.setText(btnText[2]);
        button4.setText(btnText[3]);
    }

    public void setLiveControlView(EPGResult.EpgChannelProgram currProgram) {
        // The slot is emptied before inflating, so repeated calls do not stack layouts. With a
        // null program the layout shows without times.
        exoContent.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_control, exoContent);
        // Times are epoch milliseconds shown in the device zone. For a program from 20:00 to 21:00
        // viewed at 20:15, the duration is 3600000 and the position is 900000.
        if (currProgram != null) {
            ((TextView) view.findViewById(R.id.tv_position)).setText(DATE_WITH_TIME_FORMATTER.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(currProgram.getActualStartTime()), ZoneOffset.systemDefault())));
            ((TextView) view.findViewById(R.id.tv_duration)).setText(DATE_WITH_TIME_FORMATTER.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(currProgram.getEndTime()), ZoneOffset.systemDefault())));
            ((DefaultTimeBar) view.findViewById(R.id.default_time_bar)).setDuration(currProgram.getEndTime() - currProgram.getActualStartTime());
            ((DefaultTimeBar) view.findViewById(R.id.default_time_bar)).setPosition(System.currentTimeMillis() - currProgram.getActualStartTime());
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View target = null;
        int id = focused.getId();
        // The default result is computed first and returned whenever no case below applies.
        target = super.focusSearch(focused, direction);
        // 130 is View.FOCUS_DOWN: from any of the four buttons, focus goes to pause while playing
        // and to play otherwise.
        if ((id == R.id.ib_video_controls_info || id == R.id.ib_video_controls_audio_subs || id == R.id.ib_video_controls_next || id == R.id.ib_video_controls_repeat) && direction == 130) {
            return findViewById(Objects.requireNonNull(getPlayer()).isPlaying() ? com.google.android.exoplayer2.R.id.exo_pause : R.id.exo_play);
        } else if (id == R.id.exo_play || id == com.google.android.exoplayer2.R.id.exo_pause) {
            // 66 and 17 are FOCUS_RIGHT and FOCUS_LEFT. Moving sideways hides the metadata, seeks
            // one step that way and focuses the time bar.
            if (direction == 66 || direction == 17) {
                metaGroup.setVisibility(GONE);
                Objects.requireNonNull(getPlayer()).seekTo(getPlayer().getCurrentPosition() + (direction == 66 ? FORWARD_AND_REWIND_TIME : -FORWARD_AND_REWIND_TIME));
                return timeBar;
            } else if (direction == 33) {
                metaGroup.setVisibility(VISIBLE);
                return findViewById(R.id.ib_video_controls_audio_subs);
            }
        } else if (id == R.id.ib_video_controls_audio_subs && direction == 17) {
            // Returning null keeps focus from leaving this button to the left.
            return null;
        } else if (focused == timeBar && direction == 33) {
            metaGroup.setVisibility(VISIBLE);
            return findViewById(R.id.ib_video_controls_audio_subs);
        }
        return target;
    }
}
