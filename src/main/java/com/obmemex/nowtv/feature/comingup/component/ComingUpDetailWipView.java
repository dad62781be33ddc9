/*
 * A FrameLayout that inflates a coming-up detail layout with a background image and forwards text,
 * icon, visibility and image URL values to its child views. Every constructor ends in initView,
 * which binds all fields and then adds the inflated tree as the only child, so the setters can be
 * called right after construction. setPoster loads a URL into the background image through Glide,
 * and setPosterVisibility shows or hides that same image. Guest mode hides the add-to-watch button
 * at construction only.
 */
package com.obmemex.nowtv.feature.comingup.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.components.IconButtonView;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.nowtv.feature.R;

public class ComingUpDetailWipView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvDesc;
    private ImageView ivBg;
    private IconButtonView ivAddToWatch;
    private IconButtonView ivPlay;
    private IconButtonView ivOtherTime;

    public ComingUpDetailWipView(Context context) {
        this(context, null);
    }

    public ComingUpDetailWipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComingUpDetailWipView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComingUpDetailWipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initView must follow super; without it every field stays null and each setter would
        // throw.
        initView(context);
    }

    private void initView(Context context) {
        // this is passed only to supply FrameLayout layout params; the inflated tree is attached
        // by the addView call after the lookups.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_coming_up_guide_wip, this, false);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        ivAddToWatch = (IconButtonView) itemView.findViewById(R.id.iv_add_to_watch);
        ivPlay = (IconButtonView) itemView.findViewById(R.id.iv_play);
        ivOtherTime = (IconButtonView) itemView.findViewById(R.id.iv_othertime);
        ivBg = (ImageView) itemView.findViewById(R.id.iv_bg);
        // Read once; a later setAddToWatchShow call overrides this hidden state.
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
     * Glide loads asynchronously against this view's context; calling again with another URL on
     * the same ImageView replaces the earlier request for that view.
     */
    public void setPoster(String imgUrl) {
        // thumbnail(0.1f) first shows a copy at one tenth of the full size while the full image
        // loads, dontAnimate turns off the transition, and skipMemoryCache(false) keeps the memory
        // cache in use.
        Glide.with(getContext())
                .load(imgUrl)
                .signature(new SignatureLongKey())
                .dontAnimate()
                .skipMemoryCache(false)
                .thumbnail(0.1f)
                .into(ivBg);
    }

    /**
     * Toggles the same image view that setPoster fills, so a loaded image stays in place while
     * hidden and reappears when shown.
     */
    public void setPosterVisibility(int visibility) {
        ivBg.setVisibility(visibility);
    }

    /**
     * Icon and label are set together; visibility is controlled separately by setAddToWatchShow.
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
     * The getters return the live button views, so callers can attach listeners or request focus
     * on them directly.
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

}
