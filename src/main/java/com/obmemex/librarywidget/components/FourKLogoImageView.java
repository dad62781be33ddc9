/*
 * An image view for a 4K badge that fades in and out by animating its alpha over 1000 ms with a
 * decelerate curve. showLogo fades in and schedules a fade out 5 seconds later without touching
 * the showing flag. display and hide use the isShowing flag so that repeated calls do not restart
 * a fade.
 */
package com.obmemex.librarywidget.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.librarywidget.R;

public class FourKLogoImageView extends AppCompatImageView {

    /**
     * Changed only by display and hide, so showLogo's fade in and out leaves it unchanged.
     */
    private boolean isShowing = false;

    public FourKLogoImageView(Context context) {
        super(context);
    }

    public FourKLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FourKLogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.ic_4k_uhd);
    }

    /**
     * Each call schedules its own fade out, so calling again within 5 seconds starts another fade
     * out when the earlier timer fires.
     */
    public void showLogo(){
        showAnimation();
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                hideAnimation();
            }
        },5000);
    }

    public void display(){
        if(isShowing) {return;}
        isShowing = true;
        showAnimation();
    }

    public void hide(){
        if(isShowing){
            hideAnimation();
            isShowing = false;
        }
    }

    /**
     * Both fades start from a fixed value rather than the current alpha, so switching in the
     * middle of a fade jumps before animating.
     */
    private void showAnimation(){
        ObjectAnimator showAnimation = ObjectAnimator.ofFloat(this,"alpha",0f,1f);
        showAnimation.setDuration(1000);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.start();
    }

    private void hideAnimation(){
        ObjectAnimator hideAnimation = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        hideAnimation.setDuration(1000);
        hideAnimation.setInterpolator(new DecelerateInterpolator());
        hideAnimation.start();
    }
}
