/*
 * Shows one selectable row in a track list, made of a title text, a check-mark image and a
 * container whose colors follow focus. The four colors are loaded from resources when the view is
 * created, and the five-argument constructor may replace them before init inflates the layout and
 * paints the default background. Focus changes switch the title and background between default and
 * focus colors, and the checked state lives only in the image's visibility.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmemex.librarywidget.R;

public class TrackSelectionItem extends FrameLayout {

    /**
     * Field initializers run before either constructor body, so these resource colors are already
     * set when the five-argument constructor decides whether to keep them.
     */
    private int mDefTextColor = getResources().getColor(R.color.track_item_def_text_color,null);
    private int mFocusTextColor = getResources().getColor(R.color.track_item_focus_text_color,null);
    private int mDefBackgroundColor =  getResources().getColor(R.color.track_item_def_background_color,null);
    private int mFocusBackgroundColor =  getResources().getColor(R.color.track_item_focus_background_color,null);

    public TrackSelectionItem(Context context) {
        super(context);
        init(context);
    }

    // -1 keeps the default color from resources
    public TrackSelectionItem(Context context, int defTextColor, int focusTextColor, int defBackgroundColor, int focusBackgroundColor) {
        super(context);
        // The int -1 is also opaque white (0xFFFFFFFF), so passing white here keeps the resource
        // color instead.
        mDefTextColor = defTextColor==-1? mDefTextColor:defTextColor;
        mFocusTextColor = focusTextColor==-1? mFocusTextColor:focusTextColor;
        mDefBackgroundColor = defBackgroundColor==-1? mDefBackgroundColor:defBackgroundColor;
        mFocusBackgroundColor = focusBackgroundColor==-1? mFocusBackgroundColor:focusBackgroundColor;
        init(context);
    }
    private LinearLayout itemContainer;
    private TextView title;
    private ImageView img;

    private void init(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Inflating with this as root and attaching makes the layout's views children of this
        // FrameLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.n_item_track_selection_item,this,true);

        title = findViewById(R.id.title);
        img = findViewById(R.id.img);
        itemContainer = findViewById(R.id.itemContainer);
        // Runs after any constructor overrides, so the starting background already uses the chosen
        // default color.
        itemContainer.setBackgroundColor(mDefBackgroundColor);

    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        // Text and background change together, so a row is either fully in focus colors or fully
        // in default colors.
        if(gainFocus) {
            title.setTextColor(mFocusTextColor);
            itemContainer.setBackgroundColor(mFocusBackgroundColor);
        }else {
            title.setTextColor(mDefTextColor);
            itemContainer.setBackgroundColor(mDefBackgroundColor);
        }
    }



    public void setName(String name) {
        title.setText(name);
    }

    /**
     * GONE rather than INVISIBLE, so an unchecked row leaves no empty space where the mark would
     * be.
     */
    public void setChecked(boolean flag){
        if(flag){
            img.setVisibility(VISIBLE);
        }else {
            img.setVisibility(GONE);
        }
    }

    public boolean isChecked(){
        // Checked state is kept nowhere else, so anything that changes the image's visibility also
        // changes this result.
        return img.getVisibility() == VISIBLE;
    }



}
