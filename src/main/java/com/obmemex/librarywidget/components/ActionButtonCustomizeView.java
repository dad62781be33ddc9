/*
 * Wraps caller-supplied content in a focusable frame that, on focus change, animates a background
 * panel, optional registered child views and two highlight lines. The constructor reads styled
 * attributes, inflates a fixed layout and adds it as its child. Callers then supply content
 * through addContentView and register child ids with addScaleView. onFocusChange waits 100 ms,
 * then runs startAnimation unless setSelected(true) has marked the view selected; setSelected also
 * swaps the highlight drawables. keepBackground and contentBgRes are shared state, read both by
 * the setters and when each highlight fade starts.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obmemex.librarywidget.R;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonCustomizeView extends FrameLayout implements View.OnFocusChangeListener {

    private final View rootView;
    private final LinearLayout contentLayout;
    public final View contentBg;
    private final View topHighLight;
    private final View bottomHighLight;
    /**
     * View ids whose views inside contentItem get their own scale animation on focus; addScaleView
     * keeps it free of duplicates.
     */
    private final List<Integer> scaleViewList = new ArrayList<>();
    private boolean keepBackground;
    private int contentBgRes;
    private boolean isEnlargeEnable;
    private float scaleBg, scaleContent;
    private ViewOnFocus mViewOnFocus;
    private RelativeLayout contentItem;
    /**
     * Set by setSelected; while true, focus changes skip the enlarge and shrink animations.
     */
    private boolean isSelected = false;
    /**
     * When true, startAnimation scales this whole view instead of contentLayout and the registered
     * children.
     */
    private boolean isShowAllEnlarge = false;

    public ActionButtonCustomizeView(Context context) {
        this(context, null);
    }

    public ActionButtonCustomizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButtonCustomizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ActionButtonCustomizeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Defaults when an attribute is absent: background kept, enlarging on, both scales 1.1,
        // and a black round-rectangle drawable as the panel background.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonCustomizeView, defStyleAttr, defStyleRes);
        keepBackground = array.getBoolean(R.styleable.ActionButtonCustomizeView_keep_background, true);
        isEnlargeEnable = array.getBoolean(R.styleable.ActionButtonCustomizeView_enlarge_enable, true);
        scaleBg = array.getFloat(R.styleable.ActionButtonCustomizeView_enlarge_scale, 1.1f);
        scaleContent = array.getFloat(R.styleable.ActionButtonCustomizeView_enlarge_scale_content, 1.1f);
        contentBgRes = array.getResourceId(R.styleable.ActionButtonCustomizeView_background, R.drawable.n_shape_round_rectangle_black80_bg);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        setClipChildren(false);
        setClipToPadding(false);

        // Inflated with a null parent, so the layout root's own layout params are ignored and
        // addView below attaches it with FrameLayout defaults.
        rootView = LayoutInflater.from(context).inflate(R.layout.n_row_item_action_button_customize_view, null);
        contentLayout = rootView.findViewById(R.id.ll_content);
        contentBg = rootView.findViewById(R.id.ll_content_bg);
        topHighLight = rootView.findViewById(R.id.top_line);
        bottomHighLight = rootView.findViewById(R.id.bottom_line);

        contentBg.setBackgroundResource(keepBackground ? R.drawable.n_shape_round_rectangle_bg : 0);
        contentBg.setBackgroundResource(keepBackground ? contentBgRes : 0);
        addView(rootView);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        setClipChildren(false);
        setClipToPadding(false);
        array.recycle();
    }

    public void setEnlargeEnable(boolean enable) {
        this.isEnlargeEnable = enable;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The animation and highlight reset run 100 ms later, while the extra listener below is
        // told at once, so it sees the change before any animation starts.
        view.postDelayed(() -> {
            if (!isSelected) {
                startAnimation(b);
            }
            // Gaining focus restores the unselected highlight drawable even when the animation was
            // skipped because the view is selected.
            if (b) {
                setHighLightSelected(false);
            }
        }, 100);
        if (mViewOnFocus != null) {
            mViewOnFocus.onFocusChange(view, b);
        }
    }

    private void startAnimation(final boolean enlarge) {
        Animation scaleAnimation;
        if (enlarge) {
            // Panel scale around the centre: width goes from 1 to scaleBg and height from 1 to a
            // fixed 1.05; with the default 1.1, a 200 by 60 px panel ends at 220 by 63 px.
            scaleAnimation = new ScaleAnimation(1.0f, scaleBg, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            scaleAnimation = new ScaleAnimation(scaleBg, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        Animation ani2;
        if (enlarge) {
            ani2 = new AlphaAnimation(0f, 1f);
        } else {
            ani2 = new AlphaAnimation(1f, 0f);
        }

        scaleAnimation.setDuration(100);
        // fillAfter keeps the end state, so the enlarged size and visible highlights stay until
        // the opposite animation runs.
        scaleAnimation.setFillAfter(true);
        ani2.setDuration(100);
        ani2.setFillAfter(true);

        ani2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel background is set when the fade starts: contentBgRes when enlarging or
                // when keepBackground is true, otherwise no drawable.
                contentBg.setBackgroundResource(enlarge || keepBackground ? contentBgRes : 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        Animation scaleAnimationContent;
        if (enlarge) {
            // The x pivot is the left edge and the y pivot the vertical centre, so registered
            // children grow rightwards by scaleContent on both axes.
            scaleAnimationContent = new ScaleAnimation(1.0f, scaleContent, 1.0f, scaleContent, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            scaleAnimationContent = new ScaleAnimation(scaleContent, 1.0f, scaleContent, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimationContent.setDuration(100);
        scaleAnimationContent.setFillAfter(true);

        AnimationSet bgAniSets = new AnimationSet(false);
        bgAniSets.addAnimation(ani2);
        bgAniSets.addAnimation(scaleAnimation);
        bgAniSets.setFillAfter(true);

        // setEnlargeEnable(false) stops all scaling, but the highlight fade below still runs.
        if (isEnlargeEnable) {
            if (!isShowAllEnlarge) {
                contentLayout.startAnimation(scaleAnimation);

                for (int i = 0, len = scaleViewList.size(); i < len; i++) {
                    // contentItem is set only by addContentView, and each registered id must
                    // resolve inside it, so addContentView has to come before a focus change once
                    // ids are registered; hidden children are left unscaled.
                    if (contentItem.findViewById(scaleViewList.get(i)).getVisibility() == VISIBLE) {
                        contentItem.findViewById(scaleViewList.get(i)).startAnimation(scaleAnimationContent);
                    }
                }
            } else {
                // This calls View.startAnimation(Animation), not the private boolean overload, so
                // the whole view, highlights and content included, takes the panel scale.
                startAnimation(scaleAnimation);
            }
        }

        topHighLight.startAnimation(ani2);
        bottomHighLight.startAnimation(ani2);
    }

    public void setHighLightSelected(boolean isSelected) {
        if (isSelected) {
            topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
            bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
        } else {
            topHighLight.setBackgroundResource(R.drawable.n_highlight);
            bottomHighLight.setBackgroundResource(R.drawable.n_highlight);
        }
    }

    public void setViewOnFocus(ViewOnFocus mViewOnFocus) {
        this.mViewOnFocus = mViewOnFocus;
    }

    public interface ViewOnFocus {
        void onFocusChange(View v, boolean hasFocus);
    }

    /**
     * Looks up the container in the inflated layout; each call adds another child rather than
     * replacing earlier ones.
     */
    public void addContentView(View view) {
        contentItem = findViewById(R.id.customize_view);
        contentItem.addView(view);
    }

    public void addContentView(View view, boolean isShowAllEnlarge) {
        contentItem = findViewById(R.id.customize_view);
        contentItem.addView(view);
        this.isShowAllEnlarge = isShowAllEnlarge;
    }

    public void setShowAllEnlarge(boolean isShowAllEnlarge) {
        this.isShowAllEnlarge = isShowAllEnlarge;
    }

    public RelativeLayout getContentLayout() {
        return contentItem;
    }

    public void addScaleView(int id) {
        // The int is boxed, so contains compares by value and a repeated id is ignored.
        if (!scaleViewList.contains(id)) {
            scaleViewList.add(id);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Read by onFocusChange's delayed task, so selecting before focus arrives suppresses the
        // scale and fade.
        isSelected = selected;
        setHighLightSelected(selected);
    }

    public void setRootViewPadding(int left, int top, int right, int bottom) {
        rootView.setPadding(left, top, right, bottom);
    }

    public void setKeepBackground(boolean keepBackground) {
        this.keepBackground = keepBackground;
        // Turning it on applies the fixed round-rectangle drawable; contentBgRes shows again only
        // after setContentBgRes or when the next fade starts.
        contentBg.setBackgroundResource(keepBackground ? R.drawable.n_shape_round_rectangle_bg : 0);
    }

    public void setContentBgRes(int contentBgRes) {
        this.contentBgRes = contentBgRes;
        if (keepBackground) {
            // When keepBackground is false the id is only stored, and it is shown when a fade
            // starts with enlarge true.
            contentBg.setBackgroundResource(contentBgRes);
        }
    }

    public void setBgScale(float scaleBg) {
        // Read only by animations built after this call.
        this.scaleBg = scaleBg;
    }

}
