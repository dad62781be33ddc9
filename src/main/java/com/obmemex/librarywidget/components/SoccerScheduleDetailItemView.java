/*
 * A focusable schedule entry that shows a time, a channel label, a title and a Glide-loaded image,
 * framed by top and bottom lines that appear on focus. The constructor takes the background flag,
 * enlarge flag, scale (1.05 when unset) and two background resources from ActionButtonView
 * attributes. It then applies the unfocused background to contentLayout. Each focus change shows
 * or hides the lines and calls startAnimation, which fades the lines and swaps the background. It
 * also scales the item when enlarging is enabled.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.SignatureLongKey;

public class SoccerScheduleDetailItemView extends FrameLayout implements View.OnFocusChangeListener {
    private final TextView mSporttime;
    private final TextView mSportCh;
    private final TextView mSportTitle;
    private final ImageView mSportImage;
    private final LinearLayout contentLayout;
    private final View topLineView;
    private final View bottomHighLight;
    private float scale;
    private boolean isEnlargeEnable;
    private boolean keepBackground;
    /**
     * Background used while unfocused; it defaults to the rounded rectangle drawable.
     */
    private final int backRes;
    /**
     * Focused background. It falls back to backRes when the attribute is absent, and then focus
     * changes only the lines and the scale.
     */
    private final int focusBackRes;
    private boolean isItemSelectMode = false;
    private boolean isItemSelected = false;
    private boolean isChannelLocked = false;
    private boolean isCurrentFocus = false;

    public SoccerScheduleDetailItemView(Context context) {
        this(context, null);
    }

    public SoccerScheduleDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoccerScheduleDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SoccerScheduleDetailItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, defStyleRes);
        keepBackground = typedArray.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        isEnlargeEnable = typedArray.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        scale = typedArray.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.05f);
        backRes = typedArray.getResourceId(R.styleable.ActionButtonView_backRes, R.drawable.n_shape_round_rectangle_bg);
        focusBackRes = typedArray.getResourceId(R.styleable.ActionButtonView_focus_backRes, backRes);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_soccer_schedule_right_detail, null);
        mSporttime = view.findViewById(R.id.sport_time);
        mSportCh = view.findViewById(R.id.sport_ch);
        mSportTitle = view.findViewById(R.id.sport_title);
        mSportImage = view.findViewById(R.id.sport_img);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content_schedule_detail);
        topLineView = view.findViewById(R.id.schedule_top_line);
        bottomHighLight = view.findViewById(R.id.schedule_bottom_line);

        contentLayout.setBackgroundResource(backRes);

        addView(view);
        typedArray.recycle();


    }


    public void setAllText(Context context, String time, String ch, String title, String img) {
        mSporttime.setText((time));
        // A four-character channel string gives an empty label, and anything else gets the CH
        // prefix: "12" shows CH12, while "1234" shows nothing. A null ch throws
        // NullPointerException on length().
        mSportCh.setText((ch.length() == 4) ? "" : "CH" + ch);
        mSportTitle.setText(title);

        // Without an image path, fall back to the channel preview image
        String imgURL = TextUtils.isEmpty(img)
                ? "https://images.stream-host.example/shares/channelPreview/img/en_us/color/ch" + ch + "_335_232"
                : "https://images.stream-host.example/shares/" + img;
        // Glide loads into mSportImage with this view's context, and dontAnimate skips the
        // crossfade when the drawable arrives. The signature object becomes part of Glide's cache
        // key, so its value decides whether a cached image is reused.
        Glide.with(getContext())
                .asDrawable()
                .signature(new SignatureLongKey())
                .load(imgURL)
                .dontAnimate()
                .into(mSportImage);

    }

    public void setEnlargeEnable(boolean enlargeEnable) {
        isEnlargeEnable = enlargeEnable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Visibility switches immediately, and the alpha fade in startAnimation then runs on top
        // of it.
        topLineView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        bottomHighLight.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);


        isCurrentFocus = hasFocus;

        startAnimation(hasFocus);
    }

    /**
     * The pivot is half of contentLayout's current pixel size, so 320 by 120 gives (160, 60).
     * Before layout both sizes are 0 and the pivot falls at the top-left corner.
     */
    private void startAnimation(boolean enlarge) {
        Animation scaleAnimation;
        final Animation alphaAnimation;
        final boolean isEnlarge = enlarge;

        if (isEnlarge) {
            scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        } else {
            scaleAnimation = new ScaleAnimation(scale, 1.0f, scale, 1.0f, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        }

        if (isEnlarge) {
            alphaAnimation = new AlphaAnimation(0, 1.0F);
        } else {
            alphaAnimation = new AlphaAnimation(1.0F, 0);
        }

        scaleAnimation.setDuration(100);
        // FillAfter holds the last frame, so the item stays scaled and the lines stay at their end
        // alpha.
        scaleAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // When the fade starts, focus gives focusBackRes. Without focus, the item gets
                // backRes if keepBackground is set, otherwise 0, which removes the background.
                contentLayout.setBackgroundResource(isEnlarge ? focusBackRes : keepBackground ? backRes : 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        topLineView.startAnimation(alphaAnimation);
        bottomHighLight.startAnimation(alphaAnimation);

        // View.startAnimation on the whole item, gated by isEnlargeEnable; after
        // setEnlargeEnable(false) only the fade and the background change remain.
        if (isEnlargeEnable) {
            startAnimation(scaleAnimation);
        }
    }


    public boolean getIsChannelLocked() {
        return isChannelLocked;
    }


    public boolean getIsItemSelectMode() {
        return isItemSelectMode;
    }

    public boolean getIsItemSelected() {
        return isItemSelected;
    }

}
