/*
 * Shows a pop-up with one skip-intro button and forwards its click to a listener given at show
 * time. Timer, progress, animation and animation-drawable calls pass straight through to that
 * button. showVodSkipIntroPop makes the pop-up visible, replaces the click handler and focuses the
 * button; hideVodSkipIntroKeepPop makes it invisible.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.librarywidget.R;

public class VodSkipIntroPop extends FrameLayout {

    private VodPlayNextBtn btnSkipIntro;

    public VodSkipIntroPop(@NonNull Context context) {
        this(context, null);
    }

    public VodSkipIntroPop(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodSkipIntroPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public VodSkipIntroPop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.n_dialog_to_vod_skip_intro, this, true);
        initView();
    }

    private void initView() {
        btnSkipIntro = this.findViewById(R.id.vod_skip_intro_btn);
    }

    public void setProgressBarMax(int mileSeconds) {
        btnSkipIntro.setProgressBarMax(mileSeconds);
    }

    public void setAnimationReStart() {
        btnSkipIntro.setAnimationReStart();
    }

    public void setAnimationPause() {
        btnSkipIntro.setAnimationPause();
    }

    public void setAnimationCancel() {
        btnSkipIntro.setAnimationCancel();
    }

    public void openTimeOut(VodPlayNextBtn.OnAnimationEndListener listener, int mileSeconds) {
        btnSkipIntro.openTimeout(listener, mileSeconds);
    }

    public void enableAnimationDrawable(boolean isOn) {
        btnSkipIntro.enableAnimationDrawable(isOn);
    }

    public void showVodSkipIntroPop(onVodSkipIntroClickListener listener) {
        this.setVisibility(View.VISIBLE);
        // findViewById returns the button itself because its id matches, so the handler lands on
        // btnSkipIntro. Clicks call only onNext, and the listener must be non-null because it is
        // called without a check.
        btnSkipIntro.findViewById(R.id.vod_skip_intro_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNext();
            }
        });

        btnSkipIntro.requestFocus();
    }

    public void hideVodSkipIntroKeepPop() {
        // INVISIBLE keeps the pop-up's space in the layout. The button's timer and animation are
        // not stopped here; setAnimationCancel does that separately.
        setVisibility(View.INVISIBLE);
    }

    public interface onVodSkipIntroClickListener {
        void onNext();

        void onKeep();
    }
}
