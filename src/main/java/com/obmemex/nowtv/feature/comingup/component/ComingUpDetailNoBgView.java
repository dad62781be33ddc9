/*
 * A custom FrameLayout that inflates a coming-up detail layout once, at construction, and pushes a
 * title, subtitle, description and three icon buttons into the inflated child views through
 * setters. All four constructors funnel into the four-argument one, which calls initView, so every
 * view field is bound before any setter can run. The add-to-watch button starts hidden in guest
 * mode, but callers can change that later through setAddToWatchShow or the button returned by
 * getIvAddToWatch.
 */
package com.obmemex.nowtv.feature.comingup.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.nowtv.feature.R;

public class ComingUpDetailNoBgView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvDesc;
    private IconButtonView ivAddToWatch;
    private IconButtonView ivPlay;
    private IconButtonView ivOtherTime;
    private RoundedImageView ivPoster;

    public ComingUpDetailNoBgView(Context context) {
        this(context, null);
    }

    public ComingUpDetailNoBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComingUpDetailNoBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComingUpDetailNoBgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initView runs after super so that getContext and addView act on a fully constructed
        // FrameLayout; the setters rely on the fields it assigns being non-null.
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent with attachToParent false lets the inflater build FrameLayout
        // layout params for the child without adding it; addView below adds it once all lookups
        // are done.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_coming_up_guide_no_bg, this, false);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        ivAddToWatch = (IconButtonView) itemView.findViewById(R.id.iv_add_to_watch);
        ivPlay = (IconButtonView) itemView.findViewById(R.id.iv_play);
        ivOtherTime = (IconButtonView) itemView.findViewById(R.id.iv_othertime);
        ivPoster = (RoundedImageView) itemView.findViewById(R.id.iv_poster);
        // The guest check is read only here, at construction; a later
        // setAddToWatchShow(View.VISIBLE) shows the button again.
        if (CommonConstant.isGuestMode()) {
            ivAddToWatch.setVisibility(View.GONE);
        }
        addView(itemView);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
    }

    public void setDesc(String descString) {
        tvDesc.setText(descString);
    }

    /**
     * Sets both the icon resource and the label of the button and leaves its visibility as it was.
     */
    public void setAddToWatch(int iconId, String text) {
        ivAddToWatch.setIconRes(iconId);
        ivAddToWatch.setText(text);
    }

    public void setPlay(int iconId, String text) {
        ivPlay.setIconRes(iconId);
        ivPlay.setText(text);
    }

    public void setOtherTime(int iconId, String text) {
        ivOtherTime.setIconRes(iconId);
        ivOtherTime.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it as given.
     */
    public void setAddToWatchShow(int visibility) {
        ivAddToWatch.setVisibility(visibility);
    }

    public void setPlayShow(int visibility) {
        ivPlay.setVisibility(visibility);
    }

    public void setOtherTimeShow(int visibility) {
        ivOtherTime.setVisibility(visibility);
    }

    /**
     * The getters return the button views themselves, so callers can attach click listeners or
     * focus handling to them.
     */
    public IconButtonView getIvAddToWatch() {
        return ivAddToWatch;
    }

    public IconButtonView getIvPlay() {
        return ivPlay;
    }

    public IconButtonView getIvOtherTime() {
        return ivOtherTime;
    }

    public void setPoster(String imgUrl) {

    }


    public void setPosterVisibility(int visibility) {
    }
}
