package com.dratarel.androidtvprogramguide.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dratarel.androidtvprogramguide.databinding.ProgramguideItemProgramBinding;
import com.dratarel.androidtvprogramguide.entity.ProgramGuideSchedule;

/**
 * One programme cell of the guide grid. It shows the schedule's title, and for the programme on
 * air now a progress bar of how much of it has passed; a focused cell shows its highlights.
 */
public class ProgramGuideItemView extends FrameLayout {

    private ProgramguideItemProgramBinding binding;
    private ProgramGuideSchedule<?> schedule;

    public ProgramGuideItemView(Context context) {
        this(context, null);
    }

    public ProgramGuideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ProgramguideItemProgramBinding.inflate(LayoutInflater.from(context), this);
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        binding.topHighlight.setVisibility(gainFocus ? View.VISIBLE : View.GONE);
        binding.bottomHighlight.setVisibility(gainFocus ? View.VISIBLE : View.GONE);
    }

    public ProgramGuideSchedule<?> getSchedule() {
        return schedule;
    }

    /** Shows the schedule; gapTitle stands for a slot without a programme. */
    public void setValues(ProgramGuideSchedule<?> schedule, String gapTitle, long nowMillis) {
        this.schedule = schedule;
        String title = schedule.getDisplayTitle();
        binding.title.setText(schedule.getProgram() == null || title == null ? gapTitle : title);
        if (schedule.isCurrentProgram(nowMillis) && schedule.getDurationMillis() > 0) {
            binding.progress.setMax(100);
            binding.progress.setProgress((int) (100 * (nowMillis - schedule.getStartsAtMillis()) / schedule.getDurationMillis()));
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            binding.progress.setVisibility(View.GONE);
        }
    }
}
