/*
 * A focusable TV-guide button that inflates a layout holding a label, an optional sub label, an
 * icon and two highlight lines, and configures them from XML attributes. Focus changes are handled
 * by the view itself. After a 100 ms delay it either paints the "selected" highlight or runs a
 * scale animation on the whole view and a fade on the highlight lines. Guide state is shared
 * through the SettingUtils singleton: setText highlights the button of the current genre once, the
 * centre key marks a button selected and deselects the stored channels view, and detaching clears
 * that stored view.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.SettingUtils;

public class EPGActionButtonView extends FrameLayout implements View.OnFocusChangeListener, View.OnKeyListener {

    private TextView textView;
    private TextView subTextView;
    private LinearLayout contentLayout;
    private LinearLayout textLayout;
    private View topHighLight;
    private View bottomHighLight;
    private ImageView icon;

    // when true, the highlight lines are not animated on focus change
    private boolean mIsOnlyTextAnimation = false;
    /**
     * Set by setAnmation; when true, each highlight fade ends by clearing this view's animation
     * 100 ms later, which drops the filled-after scale.
     */
    private boolean mIsneedClear = false;
    /**
     * When true the content layout shows backRes while unfocused too; when false it has no
     * background until focus swaps one in.
     */
    private boolean keepBackground;
    private int backRes;

    /**
     * Rebuilt on every focus change by startAnimation; only the latest pair is kept.
     */
    Animation scaleAnimation;
    Animation alphaAnimation;

    private Context mContext;
    /**
     * This view registers itself as its own focus listener, so a caller's listener is stored here
     * and called from onFocusChange.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;

    private boolean isEnlargeEnable;
    private float scale;
    /**
     * A one-shot flag: the next focus change, in either direction, reads it, paints the selected
     * highlight and resets it to false.
     */
    private boolean isSelected;
    private boolean mISTvGuideInit = false;
    /**
     * Compared with the guide's current genre id in setText, so setGenreId must be called before
     * setText for a match.
     */
    private String mCurrGenreId = "";

    public EPGActionButtonView(Context context) {
        this(context, null);
    }

    public EPGActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPGActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Each numeric attribute with a -1 or 0 default works as "not set": the matching property is
     * then left as the inflated layout defines it.
     */
    public EPGActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int style) {
        super(context, attrs, defStyleAttr, style);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView, defStyleAttr, style);
        mContext = context;
        String text = typedArray.getString(R.styleable.ActionButtonView_text);
        String subText = typedArray.getString(R.styleable.ActionButtonView_subtext);
        boolean contentCenter = typedArray.getBoolean(R.styleable.ActionButtonView_content_center, false);
        keepBackground = typedArray.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        this.backRes = typedArray.getResourceId(R.styleable.ActionButtonView_backRes, R.drawable.n_shape_round_rectangle_bg);
        float dimension = typedArray.getDimension(R.styleable.ActionButtonView_text_size, 14);
        this.isEnlargeEnable = typedArray.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        float textMarginStart = typedArray.getDimension(R.styleable.ActionButtonView_text_marginStart, 0);
        float textMarginEnd = typedArray.getDimension(R.styleable.ActionButtonView_text_marginEnd, -1);
        float textMarginTB = typedArray.getDimension(R.styleable.ActionButtonView_text_marginTopBottom, 20);
        int icon = typedArray.getResourceId(R.styleable.ActionButtonView_icon_resource, 0);
        int maxLines = typedArray.getInt(R.styleable.ActionButtonView_maxLines, -1);
        float iconMarginStart = typedArray.getDimension(R.styleable.ActionButtonView_icon_marginStart, -1);
        float iconSize = typedArray.getDimension(R.styleable.ActionButtonView_icon_size, -1);
        this.scale = typedArray.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);
        int textColor = typedArray.getColor(R.styleable.ActionButtonView_textColor, -1);
        float lineSpacingMultiplier = typedArray.getFloat(R.styleable.ActionButtonView_lineSpacingMultiplier, 1);

        // Registering this view as its own focus and key listener means a later
        // setOnFocusChangeListener call would replace it; use setOtherOnFocusChange instead.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);

        // Inflated without a parent, so the root's layout_ attributes are not applied; addView
        // later gives it FrameLayout's default match-parent params.
        View view = LayoutInflater.from(context).inflate(getLayout(), null);
        this.textView = view.findViewById(R.id.tv_text);
        this.subTextView = view.findViewById(R.id.tv_sub_text);
        this.contentLayout = view.findViewById(R.id.ll_content);
        this.textLayout = view.findViewById(R.id.ll_text);
        this.topHighLight = view.findViewById(R.id.top_line);
        this.bottomHighLight = view.findViewById(R.id.bottom_line);
        this.icon = view.findViewById(R.id.iv_icon);
        // Hook for subclasses that override getLayout to look up their extra views before the
        // shared setup runs.
        childrenFindView(view);

        this.icon.setImageResource(icon);
        // The default resource id of 0 hides the icon instead of showing an empty image.
        this.icon.setVisibility(icon > 0 ? View.VISIBLE : View.GONE);

        // The cast requires the icon to sit directly inside a LinearLayout in whatever layout
        // getLayout returns.
        if (iconMarginStart > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.icon.getLayoutParams();
            params.leftMargin = (int) iconMarginStart;
            this.icon.setLayoutParams(params);
        }

        if (iconSize > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.icon.getLayoutParams();
            params.height = params.width = (int) iconSize;
            this.icon.setLayoutParams(params);
        }
        this.contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
        this.contentLayout.setGravity(contentCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) this.textLayout.getLayoutParams();
        textLayoutParams.leftMargin = (int) textMarginStart;
        textLayoutParams.topMargin = (int) textMarginTB;
        textLayoutParams.bottomMargin = (int) textMarginTB;
        // The end margin is applied only when positive; the -1 default keeps the layout's own
        // right margin.
        if (textMarginEnd > 0) {
            textLayoutParams.rightMargin = (int) textMarginEnd;
        }
        textLayoutParams.topMargin = (int) textMarginTB;
        textLayoutParams.bottomMargin = (int) textMarginTB;
        this.textLayout.setLayoutParams(textLayoutParams);

        addView(view);
        if (maxLines > 0) {
            this.textView.setMaxLines(maxLines);
        }
        this.textView.setText(text);
        this.textView.setTextSize(dimension);
        this.textView.setLineSpacing(0, lineSpacingMultiplier);
        if (-1 != textColor) {
            setTextColor(textColor);
        }
        // An empty or missing sub text leaves the sub label at its layout visibility.
        setSubText(subText);

        typedArray.recycle();
    }

    /**
     * Overrides must return a layout that contains every id looked up in the constructor, or the
     * setup that follows dereferences null views.
     */
    protected int getLayout() {
        return R.layout.n_item_action_button;
    }

    public void setGenreId(String id) {
        mCurrGenreId = id;
    }

    protected void childrenFindView(View view) {

    }

    /**
     * A null text is ignored. In guide mode, before the guide is marked initialised, the button
     * whose genre id equals the guide's current genre shows the selected highlight. It then sets
     * the init flag, so only the first matching button to get its text is highlighted.
     */
    public void setText(String text) {
        if (text != null) {
            textView.setText(text);

            if (SettingUtils.getInstance().isTVGuideMode() &&
                    !SettingUtils.getInstance().isTVGuideInit() &&
                    mCurrGenreId.equals(SettingUtils.getInstance().getCurrTVGuideGenreId())) {

                topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                topHighLight.setVisibility(VISIBLE);
                bottomHighLight.setVisibility(VISIBLE);
                SettingUtils.getInstance().setIsTVGuideInit(true);
            }
        }
    }

    /**
     * Never hides or clears the sub label, so passing an empty string after real text leaves the
     * old text showing.
     */
    public void setSubText(String subText) {
        if (!TextUtils.isEmpty(subText)) {
            this.subTextView.setText(subText);
            this.subTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Both sizes are in sp, and both labels are centred horizontally.
     */
    public void setTwoLineText(String mainText, float mainTextSize, String subText, float subTextSize) {
        setText(mainText);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mainTextSize);
        setTextGravity(Gravity.CENTER_HORIZONTAL);
        setSubText(subText);
        setSubTextSize(TypedValue.COMPLEX_UNIT_SP, subTextSize);
        setSubTextGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setSubTextSize(int unit, float size) {
        subTextView.setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setSubTextColor(int color) {
        subTextView.setTextColor(color);
    }

    public void setTextGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setSubTextGravity(int gravity) {
        subTextView.setGravity(gravity);
    }

    public void setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setEnlargeEnable(boolean isEnlargeEnable) {
        this.isEnlargeEnable = isEnlargeEnable;
    }

    /**
     * The delayed block captures hasFocus and runs 100 ms later, while the outer listener is
     * called at once, so it sees the focus change before any highlight or animation update.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.postDelayed(() -> {
            if (isSelected) {
                topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                isSelected = false;
            } else {
                startAnimation(hasFocus);
            }
        }, 100);

        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * On focus gain the view scales from 1.0 to scale (1.2 by default) and the highlights fade in;
     * on loss the reverse happens. The pivot is half the content layout's size in pixels, for
     * example (150, 40) for a 300×80 layout. fillAfter keeps the end state, so a focused button
     * stays enlarged until the next change.
     */
    private void startAnimation(boolean isEnlarge) {
        topHighLight.setBackgroundResource(isEnlarge ? R.drawable.n_highlight : R.color.transparent);
        bottomHighLight.setBackgroundResource(isEnlarge ? R.drawable.n_highlight : R.color.transparent);

        scaleAnimation = isEnlarge
                ? new ScaleAnimation(1.0f, scale, 1.0f, scale, contentLayout.getWidth() >> 1,
                contentLayout.getHeight() >> 1)
                : new ScaleAnimation(scale, 1.0f, scale, 1.0f, contentLayout.getWidth() >> 1,
                contentLayout.getHeight() >> 1);
        alphaAnimation = isEnlarge
                ? new AlphaAnimation(0.0f, 1.0f)
                : new AlphaAnimation(1.0f, 0.0f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);

        // Text-only mode skips the highlight fade and the background swap and leaves only the
        // scale.
        if (!mIsOnlyTextAnimation) {
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The background swaps when the fade starts: focused gets the round rectangle,
                    // unfocused gets backRes if keepBackground is set, else none.
                    contentLayout.setBackgroundResource(isEnlarge ? R.drawable.n_shape_round_rectangle_bg : keepBackground ? backRes : 0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mIsneedClear) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearAnimation();
                            }
                        }, 100);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            this.topHighLight.startAnimation(alphaAnimation);
            this.bottomHighLight.startAnimation(alphaAnimation);
        }
        // With enlarging disabled only the highlight fade runs; setEnlargeEnable takes effect on
        // the next focus change.
        if (isEnlargeEnable) {
            this.startAnimation(scaleAnimation);
        }
    }

    /**
     * Clears the running animation and arms the delayed clear for every later fade; no code here
     * sets the flag back to false.
     */
    public void setAnmation() {
        clearAnimation();
        mIsneedClear = true;
    }

    public CharSequence getText() {
        return this.textView.getText();
    }

    /**
     * Uses a start margin of a fifth of half the width when zoom is true, for example 30 px for a
     * 300 px wide view, and 0 otherwise; it only applies under margin-aware params.
     */
    private void setMarginStart(boolean zoom) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp instanceof MarginLayoutParams) {
            int marginStart = zoom ? (int) ((getWidth() / 2) * 0.2) : 0;
            ((MarginLayoutParams) lp).leftMargin = marginStart;
            setLayoutParams(lp);
        }
    }

    public void setIconResource(int resourceId) {
        icon.setImageResource(resourceId);
    }

    public void setIconVisible(int visible) {
        icon.setVisibility(visible);
    }

    public void setContentCenter(boolean contentCenter) {
        contentLayout.setGravity(contentCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
    }

    public void setKeepBackground(boolean keepBackground) {
        this.keepBackground = keepBackground;
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    public void setBackRes(int resId) {
        this.backRes = resId;
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);
    }

    public void setOtherOnFocusChange(View.OnFocusChangeListener listener) {
        this.mOnFocusChangeListener = listener;
    }

    public void setOnlyTextAnimation(boolean isTrue) {
        this.mIsOnlyTextAnimation = isTrue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Replaces View's selection methods without calling them, so only the local flag is set. The
     * flag is read by the next focus change, and the Boolean is also stored as the tag of both
     * highlight views.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
        topHighLight.setTag(selected);
        bottomHighLight.setTag(selected);
    }

    public void setTextLineSpace(float lineSpacing) {
        textView.setLineSpacing(0, lineSpacing);
    }

    /**
     * Runs only for the centre key in guide mode, on every key action, because the action is not
     * checked. The stored channels view is deselected when its text differs from this button's, so
     * two buttons with the same label count as the same one. Returning false lets normal key
     * handling, such as click, go on.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                && SettingUtils.getInstance().isTVGuideMode()) {
            setSelected(true);
            if (SettingUtils.getInstance().getTVGuideCurrChannelsView() != null &&
                    !SettingUtils.getInstance().getTVGuideCurrChannelsView().getText().
                            toString().equals(this.getText().toString())) {
                SettingUtils.getInstance().getTVGuideCurrChannelsView().setSelected(false);
            }
        }
        return false;
    }

    public void setISTvGuideInit(boolean inited) {
        mISTvGuideInit = inited;
    }

    public boolean getISTvGuideInit() {
        return mISTvGuideInit;
    }

    /**
     * Any button that detaches clears the singleton's stored channels view, whether or not it was
     * that view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SettingUtils.getInstance().setTVGuideCurrChannelsView(null);
    }

}
