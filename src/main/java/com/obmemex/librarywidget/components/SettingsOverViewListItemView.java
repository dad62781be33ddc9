/*
 * A focusable overview row with three text columns, a favorites icon, an optional header holding
 * two tip labels, and top and bottom highlight lines, all inflated from one layout. On focus
 * change it shows the highlight lines, brightens the three labels, and picks the favorites icon
 * variant from mIsFavorites and focus. It also scales two inner views up by 2 percent.
 * setIsFavorites draws an icon straight away, and each later focus change redraws it with the
 * focus-specific variant. The header is shown or hidden only through setHeaderVisible and
 * setHeaderGone.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmemex.librarywidget.R;

public class SettingsOverViewListItemView extends FrameLayout implements View.OnFocusChangeListener {
    private Context context;
    private TextView textViewLeft;
    private TextView textViewCenter;
    private TextView textViewRight;
    private LinearLayout contentLayout;
    private View topHighLight;
    private View bottomHighLight;
    private float scale;
    private boolean isEnlargeEnable;
    private boolean keepBackground;
    private boolean isCurrentFocus = false;
    /**
     * Starts true, so until setIsFavorites is called the icon uses the solid favorites drawables.
     */
    private boolean mIsFavorites = true;
    private ImageView iconLeft;
    private RelativeLayout layout_setting_overview_header;
    private TextView tv_header_tips_left;
    private TextView tv_header_tips_right;

    public SettingsOverViewListItemView(Context context) {
        this(context, null);
    }

    public SettingsOverViewListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsOverViewListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SettingsOverViewListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);

        this.context = context;

        typedArray.getString(R.styleable.ActionButtonView_text);
        typedArray.getString(R.styleable.ActionButtonView_subtext);
        typedArray.getBoolean(R.styleable.ActionButtonView_content_center, false);
        keepBackground = typedArray.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        typedArray.getDimension(R.styleable.ActionButtonView_text_size, 14);
        isEnlargeEnable = typedArray.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        typedArray.getDimension(R.styleable.ActionButtonView_text_marginStart, 0);
        typedArray.getDimension(R.styleable.ActionButtonView_text_marginTopBottom, 20);
        typedArray.getResourceId(R.styleable.ActionButtonView_icon_resource, 0);

        scale = typedArray.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.n_item_setting_overview_list_view, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_setting_overview_list);
        topHighLight = view.findViewById(R.id.top_line_setting_overview_list_item);
        bottomHighLight = view.findViewById(R.id.bottom_line_setting_overview_list_item);
        textViewLeft = (TextView) view.findViewById(R.id.tv_setting_overview_list_text_left);
        textViewCenter = (TextView) view.findViewById(R.id.tv_setting_overview_list_text_center);
        textViewRight = (TextView) view.findViewById(R.id.tv_setting_overview_list_text_right);
        layout_setting_overview_header = view.findViewById(R.id.layout_setting_overview_header);
        tv_header_tips_left = view.findViewById(R.id.tv_header_tips_left);
        tv_header_tips_right = view.findViewById(R.id.tv_header_tips_right);
        iconLeft = (ImageView) view.findViewById(R.id.iv_icon_left);

        // The labels start in the same unfocused grey that onFocusChange restores when focus is
        // lost.
        textViewLeft.setTextColor(context.getResources().getColor(R.color.color828280));
        textViewCenter.setTextColor(context.getResources().getColor(R.color.color828280));
        textViewRight.setTextColor(context.getResources().getColor(R.color.color828280));

        addView(view);
        typedArray.recycle();
    }

    /**
     * An empty string hides the label with INVISIBLE, so the column keeps its space. A null
     * argument throws NullPointerException from text.equals.
     */
    public void setLeftText(String text) {
        textViewLeft.setText(text);
        textViewLeft.setVisibility(text.equals("")?INVISIBLE:VISIBLE);
    }

    public void setCenterText(String text) {
        textViewCenter.setText(text);
        textViewCenter.setVisibility(text.equals("")?INVISIBLE:VISIBLE);
    }

    public void setRightText(String text) {
        textViewRight.setText(text);
        textViewRight.setVisibility(text.equals("")?INVISIBLE:VISIBLE);
    }

    /**
     * Uses GONE, so hiding the icon also removes the space it takes in the layout.
     */
    public void setIconLeftVisibility(boolean visibility) {
        iconLeft.setVisibility(visibility?VISIBLE:GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        topHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        bottomHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);

        textViewLeft.setTextColor(context.getResources().getColor(hasFocus ? R.color.white_f1 : R.color.color828280));
        textViewCenter.setTextColor(context.getResources().getColor(hasFocus ? R.color.white_f1 : R.color.color828280));
        textViewRight.setTextColor(context.getResources().getColor(hasFocus ? R.color.white_f1 : R.color.color828280));

        isCurrentFocus = hasFocus;
        // There are four icon cases. A focused favorite gets ic_favorite_unselected_soild and an
        // unfocused one gets its _unfocus variant. A non-favorite gets the same pair without
        // _soild.
        if (mIsFavorites)
            iconLeft.setImageResource(hasFocus? R.drawable.ic_favorite_unselected_soild: R.drawable.ic_favorite_unselected_soild_unfocus);
        else
            iconLeft.setImageResource(hasFocus? R.drawable.ic_favorite_unselected : R.drawable.ic_favorite_unselected_unfocus);

        // Grows from 1.0 to 1.02 on focus and shrinks back on blur, pivoting at each animated
        // view's centre (RELATIVE_TO_SELF 0.5); a 500 px wide view ends about 510 px wide.
        ScaleAnimation scaleAnimation;
        if (hasFocus) {
            scaleAnimation = new ScaleAnimation(1.0f, 1.02f, 1.0f, 1.02f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            scaleAnimation = new ScaleAnimation(1.02f, 1.0f, 1.02f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        // Both ids are looked up from this row on every focus change, and the same animation
        // instance runs on both views so they scale together. The layout must contain R.id.content
        // and R.id.lly_bg, or findViewById returns null and startAnimation throws.
        this.findViewById(R.id.content).startAnimation(scaleAnimation);
        this.findViewById(R.id.lly_bg).startAnimation(scaleAnimation);
    }

    /**
     * Draws the focused-style drawable right away without reading isCurrentFocus; the next focus
     * change switches to the matching focus variant.
     */
    public void setIsFavorites(boolean isFavorites) {
        mIsFavorites = isFavorites;
        if (isFavorites)
            iconLeft.setImageResource(R.drawable.ic_favorite_unselected_soild);
        else
            iconLeft.setImageResource(R.drawable.ic_favorite_unselected);
    }

    public boolean getIsFavorites() {
        return mIsFavorites;
    }

    /**
     * Makes the header visible and sets both tip texts; calling it again replaces them.
     */
    public void setHeaderVisible(String left, String right) {
        layout_setting_overview_header.setVisibility(VISIBLE);
        tv_header_tips_left.setText(left);
        tv_header_tips_right.setText(right);
    }

    /**
     * GONE removes the header's space from the row, unlike the INVISIBLE used for empty column
     * text.
     */
    public void setHeaderGone() {
        layout_setting_overview_header.setVisibility(GONE);
    }
}
