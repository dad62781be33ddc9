/*
 * Overlay that shows a blurred snapshot of another view under a content frame and toggles its own
 * visibility. The layout is inflated into this view with attachToRoot set, so rootView is this
 * view itself, and showing or hiding it shows or hides the whole overlay.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.librarywidget.R;

import jp.wasabeef.blurry.Blurry;

public class BlurAlertView extends FrameLayout {
    private FrameLayout flContent;
    private ImageView ivBlur;
    private View rootView;

    public BlurAlertView(@NonNull Context context) {
        this(context, null);
    }

    public BlurAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BlurAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.blur_alert_view, this, true);
        ivBlur = rootView.findViewById(R.id.fl_blur);
        flContent = rootView.findViewById(R.id.fl_content);
    }

    public void showBlur(View view) {
        // Blurry captures and blurs asynchronously, so the overlay becomes visible before the
        // blurred image is set.
        Blurry.with(getContext()).async().capture(view).into(ivBlur);
        rootView.setVisibility(VISIBLE);
    }

    /**
     * Shows whatever image ivBlur already holds, without taking a new capture.
     */
    public void showBlur() {
        rootView.setVisibility(VISIBLE);
    }

    public void hideBlur(){
        rootView.setVisibility(GONE);
    }

    /**
     * Returns this overlay, not the top of the window's view tree.
     */
    @Override
    public View getRootView() {
        return rootView;
    }

    public ImageView getIvBlur() {
        return ivBlur;
    }

    public FrameLayout getFlContent() {
        return flContent;
    }
}
