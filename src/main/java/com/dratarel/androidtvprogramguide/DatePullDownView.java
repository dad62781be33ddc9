/*
 * Date picker for a TV program guide, built from a collapsed TextView that shows the current date
 * and a vertical list of date entries that stays hidden until the TextView is clicked. setDateList
 * fills and attaches the list. Clicking an entry copies its text into the collapsed view,
 * collapses the list, sets a static flag and notifies the listener with the entry's index and
 * text. D-pad handling keeps focus inside the list, and downward focus that leaves the list is
 * sent to the channel grid view found in the parent.
 */
package com.dratarel.androidtvprogramguide;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.components.TVGuideActionButtonView;
import com.obmemex.librarywidget.utils.Utils;

import java.util.List;

public class DatePullDownView extends FrameLayout {

    public DatePullDownView(@NonNull Context context) {
        this(context, null);
    }

    private LayoutInflater inflater;
    private TextView dateText;

    private LinearLayout fullDateLayout;

    public DatePullDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Kept for setDateList, which inflates one view per date entry.
        inflater = LayoutInflater.from(context);

        dateText = getDisplayDateText();
        // The listener runs only on a later click, so fullDateLayout, which is assigned below, is
        // set by then. It shows the list, focuses the entry whose text matches the shown date and
        // hides the collapsed view.
        dateText.setOnClickListener(view -> {
            fullDateLayout.setVisibility(VISIBLE);
            findSelectedOption(((TextView) view).getText()).requestFocus();
            view.setVisibility(GONE);
        });


        // The focused view is drawn orange and an unfocused one white; date entries do the same.
        dateText.setOnFocusChangeListener(((view, hasFocus) -> ((TextView) view).setTextColor(hasFocus ? getResources().getColor(com.obmemex.librarywidget.R.color.orange) : Color.WHITE)));

        // Created here but only added to this view by setDateList.
        fullDateLayout = new LinearLayout(getContext());
        fullDateLayout.setOrientation(LinearLayout.VERTICAL);

        fullDateLayout.setBackground(getResources().getDrawable(R.drawable.programguide_item_program_background));
        fullDateLayout.setPadding(Utils.convertDpToPixel(getContext(), 21), Utils.convertDpToPixel(getContext(), 14), Utils.convertDpToPixel(getContext(), 43), Utils.convertDpToPixel(getContext(), 14));

        // Only the collapsed text is attached at construction.
        addView(dateText);
    }

    /**
     * Reverses the click on dateText: the collapsed view comes back with focus and the list is
     * hidden. It is called after a selection, on BACK, and on DPAD_DOWN from the last entry.
     */
    public void closeListView() {
        dateText.setVisibility(VISIBLE);
        dateText.requestFocus();

        fullDateLayout.setVisibility(GONE);

    }

    /**
     * Builds the collapsed view: it fills its parent, has a down arrow on the right, uses 14sp
     * white text, and can take focus so a d-pad can reach it.
     */
    private TextView getDisplayDateText() {
        TextView tvSelected = new TextView(getContext());
        tvSelected.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tvSelected.setBackground(getResources().getDrawable(R.drawable.programguide_item_program_background));

        tvSelected.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down2, 0);
        tvSelected.setCompoundDrawablePadding(Utils.convertDpToPixel(getContext(), 14));
        tvSelected.setTypeface(ResourcesCompat.getFont(getContext(), R.font.montserrat_medium));

        tvSelected.setPadding(Utils.convertDpToPixel(getContext(), 21), Utils.convertDpToPixel(getContext(), 10), Utils.convertDpToPixel(getContext(), 23), Utils.convertDpToPixel(getContext(), 10));

        tvSelected.setTextColor(Color.WHITE);
        tvSelected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSelected.setFocusable(true);
        tvSelected.setFocusableInTouchMode(true);
        return tvSelected;
    }

    public void setText(String text) {
        // Guards a call made before the constructor has assigned the view.
        if (dateText != null) {
            dateText.setText(text);
        }
    }

    /**
     * Static, so every instance of this view reads and writes the same flag. It stays true after
     * any date click until resetDayFilterClickedState is called.
     */
    private static Boolean dayFilterClicked = false;

    public Boolean getDayFilterClicked() {
        return dayFilterClicked;
    }

    public void resetDayFilterClickedState() {
        dayFilterClicked = false;
    }

    /**
     * Each call adds one entry per string and then attaches fullDateLayout, hidden. An empty list
     * attaches an empty, hidden layout.
     */
    public void setDateList(List<String> list) {

        for (int i = 0; i < list.size(); i++) {

            // Inflated with no parent, so layout params come from fullDateLayout when the entry is
            // added.
            TextView tvDate = (TextView) inflater.inflate(R.layout.item_date_pull_down, null, false);
            tvDate.setText(list.get(i));
            tvDate.setPadding(0, Utils.convertDpToPixel(getContext(), 10), 0, Utils.convertDpToPixel(getContext(), 10));

            // Copy of i that the click lambda can capture, so each entry reports its own index.
            int pos = i;

            tvDate.setOnKeyListener((view, keyCode, keyEvent) -> {

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Left and right presses are consumed so focus cannot move sideways out of the
                    // list. Any other key falls through to default and is not consumed.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (view.equals(fullDateLayout.getChildAt(fullDateLayout.getChildCount() - 1))) {
                                return true;
                            }
                        default:
                            return false;
                    }
                }

                return false;
            });

            tvDate.setOnFocusChangeListener((v, hasFocus) -> tvDate.setTextColor(hasFocus ? getResources().getColor(com.obmemex.librarywidget.R.color.orange) : Color.WHITE));

            // The text is copied and the list is closed before the listener runs, so the listener
            // sees the collapsed state.
            tvDate.setOnClickListener(v -> {
                dayFilterClicked = true;
                dateText.setText(((TextView) v).getText());
                closeListView();

                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(pos, ((TextView) v).getText().toString());
                }
            });

            if (i == list.size() - 1) {
                // This replaces the listener set above for the last entry. DPAD_DOWN closes the
                // list and moves focus to the channel grid, and the event is consumed. BACK also
                // closes the list but returns false, so other handlers still receive it.
                tvDate.setOnKeyListener((v, keyCode, event) -> {

                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        closeListView();
                        ((ViewGroup) getParent()).findViewById(R.id.programguide_channel_grid_view).requestFocus();

                        return true;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        closeListView();
                    }

                    return false;
                });
            }
            fullDateLayout.addView(tvDate);
        }

        // Added last and hidden, so the list takes space only after dateText is clicked.
        addView(fullDateLayout);
        fullDateLayout.setVisibility(GONE);
    }


    private OnDateSelectedListener onDateSelectedListener;


    public interface OnDateSelectedListener {
        void onDateSelected(int pos, String date);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    /**
     * Matches by exact text equality. If no entry matches, the layout itself is returned, so the
     * caller always has a view to focus.
     */
    public View findSelectedOption(CharSequence date) {
        for (int i = 0; i < fullDateLayout.getChildCount(); i++) {
            View child = fullDateLayout.getChildAt(i);
            if (child instanceof TextView) {
                if (((TextView) child).getText().equals(date)) {
                    return child;
                }
            }
        }

        return fullDateLayout;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Keeps the default downward target only when it is an action button or a text view.
        // Otherwise focus goes to the channel grid view found in the parent. If the parent is
        // missing or is not a ViewGroup, the exception is logged and null is returned, which means
        // no focus target.
        if (direction == View.FOCUS_DOWN) {
            View view = super.focusSearch(focused, direction);
            if (view instanceof TVGuideActionButtonView ||
                    view instanceof TextView) {
                return view;
            } else {
                try {
                    return ((ViewGroup) getParent()).findViewById(R.id.programguide_channel_grid_view);
                } catch (Exception e) {

                    PccwLogger.d("Cannot find channel grid view");
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return super.focusSearch(focused, direction);
    }

}
