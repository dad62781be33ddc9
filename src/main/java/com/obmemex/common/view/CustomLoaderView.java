/*
 * An image view that shows a frame animation as a loading indicator. Every constructor calls
 * initAnimation, which sets the animation-list resource as the background and keeps its
 * AnimationDrawable. setVisibility and onWindowFocusChanged then start or stop that one drawable,
 * so whichever of the two events came last decides whether it runs.
 */
package com.obmemex.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.obmemex.common.R;

public class CustomLoaderView extends AppCompatImageView {

    private AnimationDrawable mAnimationDrawable = null;

    public CustomLoaderView(Context context) {
        super(context);
        initAnimation();
    }

    public CustomLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public CustomLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    private void initAnimation() {
        // let the background to be the animation list
        setBackgroundResource(R.drawable.loading_animation_drawable);
        // The cast holds only while the resource inflates to an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) this.getBackground();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // INVISIBLE and GONE both stop the animation.
        if (visibility == View.VISIBLE) {
            mAnimationDrawable.start();
        }else {
            mAnimationDrawable.stop();
        }
    }

    /**
     * The animation starts when the window gains focus and stops when it loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Visibility is not checked here, so regaining focus restarts the animation even on a
        // hidden view.
        if (hasWindowFocus) {
            mAnimationDrawable.start();
        } else {
            mAnimationDrawable.stop();
        }
    }
}
