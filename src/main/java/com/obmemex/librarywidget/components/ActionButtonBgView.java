/*
 * Wraps a caller-supplied view in a focusable frame that animates when focus changes. The
 * constructor reads two background drawables from attributes, inflates a fixed layout and keeps
 * references to its background, content and highlight views. Callers then place their own view
 * with addContentView and may register child ids with addScaleView. On each focus change, after a
 * 100 ms delay, startAnimation does three things: it scales either the content row and the
 * registered children or the whole frame; it swaps the background between the normal and focused
 * drawables; and it fades the top and bottom highlight lines in or out. A second listener can be
 * chained to receive focus changes at once.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.librarywidget.R;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonBgView extends FrameLayout implements View.OnFocusChangeListener {

    private View contentBg;
    private LinearLayout contentLayout;
    private View topHighLight;
    private View bottomHighLight;

    private RelativeLayout contentItem;

    /**
     * Drawable ids for the unfocused and focused backgrounds of contentBg. They are resolved once
     * in the constructor, with the pack-detail drawables as defaults when the attributes are
     * absent.
     */
    private int contentBgRes;
    private int contentBgResFocus;

    /**
     * Ids of views inside contentItem that get the stronger, left-anchored scale on focus.
     */
    private final List<Integer> scaleViewList = new ArrayList<>();

    /**
     * When true, focus scales this whole frame instead of contentLayout and the registered
     * children.
     */
    private boolean isShowAllEnlarge = false;

    public ActionButtonBgView(@NonNull Context context) {
        this(context, null);
    }

    public ActionButtonBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButtonBgView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ActionButtonBgView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ActionButtonBgView,
                defStyleAttr,
                defStyleRes);

        contentBgRes = typedArray.getResourceId(
                R.styleable.ActionButtonBgView_background,
                R.drawable.n_shape_round_rectangle_bg_pack_detail);

        contentBgResFocus = typedArray.getResourceId(
                R.styleable.ActionButtonBgView_background_focus,
                R.drawable.n_shape_round_rectangle_bg_pack_detail_selected);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        // Children are not clipped, so the scaled content and the highlight lines can draw past
        // this frame's bounds while enlarged.
        setClipChildren(false);
        setClipToPadding(false);

        // Inflated with a null parent and then added with addView, so the inflated root's layout_
        // attributes are not applied.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.n_row_item_action_button_customize_view, null);

        contentLayout = contentView.findViewById(R.id.ll_content);
        contentBg = contentView.findViewById(R.id.ll_content_bg);
        topHighLight = contentView.findViewById(R.id.top_line);
        bottomHighLight = contentView.findViewById(R.id.bottom_line);

        contentBg.setBackgroundResource(R.drawable.n_shape_round_rectangle_bg);
        contentBg.setBackgroundResource(contentBgRes);

        addView(contentView);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        setClipChildren(false);
        setClipToPadding(false);

        typedArray.recycle();
    }

    /**
     * The animation is posted 100 ms later on the view that changed focus, while the chained
     * listener is called at once. That listener therefore sees the change before any animation
     * starts. On gaining focus, the highlight lines are also reset to their unselected drawable
     * after the delay.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Runnable runnable = () -> {
            startAnimation(hasFocus);
            if (hasFocus) {
                setHighLightSelected(false);
            }
        };

        view.postDelayed(runnable, 100);

        if (null != onFocusChangeListener) {
            onFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    /**
     * Optional second listener, needed because this view registers itself as its own focus
     * listener; null means none.
     */
    private OnFocusChangeListener onFocusChangeListener = null;

    public void setOtherOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    /**
     * Builds every animation fresh on each call, each lasting 100 ms with fill-after so the end
     * state stays visible. Gaining focus grows from 1.00 to 1.02 around the centre and fades in;
     * losing focus runs the reverse from the enlarged state.
     */
    private void startAnimation(boolean isEnlarge) {
        Animation scaleAnimation;
        if (isEnlarge) {
            scaleAnimation = new ScaleAnimation(
                    1.00f,
                    1.02f,
                    1.00f,
                    1.02f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
        } else {
            scaleAnimation = new ScaleAnimation(
                    1.02f,
                    1.00f,
                    1.02f,
                    1.00f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
        }

        Animation alphaAnimation;
        if (isEnlarge) {
            alphaAnimation = new AlphaAnimation(0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
        }

        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);

        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);

        // The background swaps when the fade starts, so the focused or unfocused drawable appears
        // at the beginning of the 100 ms transition rather than at its end.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                contentBg.setBackgroundResource(
                        isEnlarge ? contentBgResFocus : contentBgRes);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Registered children grow by 5%, with the pivot on their left edge and vertical centre,
        // so a 200 px wide child becomes 210 px and extends only to the right.
        Animation scaleViewAnimation;
        if (isEnlarge) {
            scaleViewAnimation = new ScaleAnimation(
                    1.00f,
                    1.05f,
                    1.00f,
                    1.05f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, .5f);
        } else {
            scaleViewAnimation = new ScaleAnimation(
                    1.05f,
                    1.00f,
                    1.05f,
                    1.00f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, .5f);
        }

        scaleViewAnimation.setDuration(100);
        scaleViewAnimation.setFillAfter(true);

        AnimationSet contentAnimation = new AnimationSet(false);
        contentAnimation.addAnimation(alphaAnimation);
        contentAnimation.addAnimation(scaleAnimation);
        contentAnimation.setFillAfter(true);

        // When scaleViewList is non-empty, addContentView must have run first, because the ids are
        // looked up inside contentItem. Children that are not VISIBLE are skipped.
        if (!isShowAllEnlarge) {
            contentLayout.startAnimation(scaleAnimation);

            int size = scaleViewList.size();
            for (int i = 0; i < size; i++) {
                if (contentItem.findViewById(scaleViewList.get(i)).getVisibility() == VISIBLE) {
                    contentItem.findViewById(scaleViewList.get(i)).startAnimation(scaleViewAnimation);
                }
            }
        } else {
            // This is View.startAnimation on the frame itself, not a recursive call, so the 2%
            // centred scale applies to everything inside it.
            startAnimation(scaleAnimation);
        }


        // One alpha instance drives both lines; fading to 0 with fill-after keeps them hidden
        // while unfocused.
        topHighLight.startAnimation(alphaAnimation);
        bottomHighLight.startAnimation(alphaAnimation);
    }

    public void setHighLightSelected(boolean isVisible) {
        if (isVisible) {
            topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
            bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
        } else {
            topHighLight.setBackgroundResource(R.drawable.n_highlight);
            bottomHighLight.setBackgroundResource(R.drawable.n_highlight);
        }
    }

    /**
     * Looks up the customize_view container in the inflated layout and appends the caller's view;
     * contentItem stays null until one of these overloads runs.
     */
    public void addContentView(View view) {
        contentItem = findViewById(R.id.customize_view);
        contentItem.addView(view);
    }

    /**
     * Same as the single-argument form, and also sets whether focus scales the whole frame.
     */
    public void addContentView(View view, boolean isShowAllEnlarge) {
        contentItem = findViewById(R.id.customize_view);
        contentItem.addView(view);

        this.isShowAllEnlarge = isShowAllEnlarge;
    }

    public void setShowAllEnlarge(boolean showAllEnlarge) {
        isShowAllEnlarge = showAllEnlarge;
    }

    /**
     * Returns the container that holds caller views, or null before any addContentView call.
     */
    public RelativeLayout getContentLayout() {
        return contentItem;
    }

    /**
     * List.contains compares the boxed Integer with equals, so registering the same id twice keeps
     * a single entry.
     */
    public void addScaleView(int id) {
        if (!scaleViewList.contains(id)) {
            scaleViewList.add(id);
        }
    }
}
