package com.dratarel.androidtvprogramguide.timeline;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time axis above the guide grid: one label per half hour, each as wide as half an hour of a
 * programme row, scrolled horizontally with the grid.
 */
public class ProgramGuideTimelineRow extends LinearLayout {

    public static final long HALF_HOUR_MILLIS = 30L * 60 * 1000;

    public ProgramGuideTimelineRow(Context context) {
        this(context, null);
    }

    public ProgramGuideTimelineRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Lays out the labels from startMillis to endMillis, at widthPerHalfHour pixels per half hour.
     */
    public void setTimeline(long startMillis, long endMillis, int widthPerHalfHour) {
        removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        for (long t = startMillis; t < endMillis; t += HALF_HOUR_MILLIS) {
            TextView label = new TextView(getContext());
            label.setText(format.format(new Date(t)));
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            addView(label, new LayoutParams(widthPerHalfHour, LayoutParams.MATCH_PARENT));
        }
    }
}
