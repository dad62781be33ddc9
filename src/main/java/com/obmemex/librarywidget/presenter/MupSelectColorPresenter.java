/*
 * Shows colour swatches. Each item is a colour string, and binding tints the swatch's
 * GradientDrawable background with that colour.
 */
package com.obmemex.librarywidget.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.BorderImageView;

public class MupSelectColorPresenter extends Presenter {
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // The context is taken from the parent and overwritten on each call.
        mContext = viewGroup.getContext();

        // Inflating with a null parent means the layout_ attributes on the layout's root are
        // ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.n_item_mup_select_color, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {
        // Null items leave the view as it is, including any colour from an earlier bind.
        if (o != null) {
            try {
                // The item must be a String that Color.parseColor accepts, such as "#FF0000" or
                // "#80FF0000". A wrong type or format throws, is caught and logged, and the swatch
                // keeps its previous colour.
                String colorStr = (String) o;
                BorderImageView colorView = viewHolder.view.findViewById(R.id.n_item_color_content);
                // mutate() gives this view its own drawable state, so setting the colour does not
                // tint other swatches that share the same background resource.
                GradientDrawable myGrad = (GradientDrawable) colorView.getBackground().mutate();
                myGrad.setColor(Color.parseColor(colorStr));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
