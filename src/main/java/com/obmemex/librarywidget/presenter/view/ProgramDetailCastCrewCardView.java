/*
 * Focusable leanback card for cast and crew. It shows a name, a role line and a one-letter initial
 * on a background whose shape drawable follows focus. The constructor inflates the layout and
 * wires focus, and updateUi fills the text for one item and may run again on reuse.
 */
package com.obmemex.librarywidget.presenter.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;

public class ProgramDetailCastCrewCardView extends BaseCardView {

    public ProgramDetailCastCrewCardView(Context context) {
        super(context, null, R.style.TextCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.n_item_cast_crew, this, true);
        setFocusable(true);

        View castCrewBg = findViewById(R.id.cast_crew_bg);
        // Tints the layout's initial background. If that background is not a GradientDrawable, the
        // cast fails, the error is only printed, and the color stays as it was.
        try {
            Drawable bgDraw = castCrewBg.getBackground();
            GradientDrawable Drawable = (GradientDrawable) bgDraw;
            Drawable.setColor(getResources().getColor(R.color.white_transparency10));
        } catch (Exception e) {
            e.printStackTrace();
        }
        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            // Focus sets new drawables, so the tint above lasts only until the first focus change.
            int backgroundIdForFocus = hasFocus ? R.drawable.n_shape_bg_cast_crew_focus : R.drawable.n_shape_bg_cast_crew_default;
            castCrewBg.setBackgroundResource(backgroundIdForFocus);
        };
        setOnFocusChangeListener(listener);
    }


    public void updateUi(MovieList.Item card) {
        TextView castCrewMainText = findViewById(R.id.cast_crew_main_text);
        TextView castCrewName = findViewById(R.id.cast_crew_name);
        TextView castCrewRole = findViewById(R.id.cast_crew_role);
        castCrewRole.setText(card.getImageUrl());
        // A null or empty name returns early and leaves the name and initial from any earlier
        // bind.
        if (null == card.getName() || card.getName().length() < 1) {
            return;
        }
        castCrewName.setText(card.getName());
        String name = card.getName().replace("\u00A0", "");
        name = name.trim();
        castCrewMainText.setText(name.isEmpty() ? "" : name.substring(0,1).toUpperCase());
    }

}
