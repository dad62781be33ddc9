/*
 * A focusable button container that inflates a layout holding a title, an optional subtitle, an
 * icon and top and bottom highlight lines, and configures it from styled XML attributes. On each
 * focus change it waits 100 ms. It then either draws the "selected" highlight lines or runs two
 * animations: a scale of the whole view and a fade of the highlight lines, with the content
 * background swapped when the fade starts. In TV guide mode the behaviour also depends on global
 * flags read and written through SettingUtils, such as the current guide genre id, whether the
 * initial selection is done and whether the first focus has happened. setGenreId must run before
 * setText or attachment for those genre checks to match.
 */
package com.obmemex.librarywidget.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.SettingUtils;

import java.util.Optional;

import javax.inject.Inject;

/**
 * Registers itself as its own focus and key listener, so outside code must use
 * setOtherOnFocusChange; calling setOnFocusChangeListener would replace the internal handler.
 */
public class ActionButtonView extends Hilt_ActionButtonView implements View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Rebuilt on every startAnimation call; only the most recent instance is kept.
     */
    Animation scaleAnimation;//放大Animation
    Animation alphaAnimation;//透明Animation
    /**
     * The constructor reads this for the default text top and bottom margin, so it must already be
     * set when the super constructor returns.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;
    /**
     * Extra listener called synchronously from onFocusChange, before the delayed highlight work
     * runs.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * When true, the highlight fade and the background swap it triggers are skipped, and only the
     * scale animation can run.
     */
    private boolean mIsOnlyTextAnimation = false;
    /**
     * Set only by setAnmation; once true, every later fade end clears this view's animation 100 ms
     * afterwards, dropping the kept scale.
     */
    private boolean mIsneedClear = false;
    /**
     * Whether the content layout shows backRes while unfocused; when false it has no background
     * then.
     */
    private boolean keepBackground;
    private boolean mISTvGuideInit = false;
    /**
     * Compared with SettingUtils' current guide genre id; empty until setGenreId, and the id
     * "GALL" gets special first-focus handling.
     */
    private String mCurrGenreId = "";
    private boolean isNeedSelectedHighLight = true;
    private int backRes;
    /**
     * Falls back to backRes, so without the focus attribute the background looks the same focused
     * and unfocused.
     */
    private int focusBackRes;
    private boolean isEnlargeEnable;
    private Context mContext;
    /**
     * Inflated without a parent, then added as a child of this view at the end of attribute setup.
     */
    private View rootView;
    private TextView textView;
    private TextView subTextView;
    private LinearLayout contentLayout;
    private LinearLayout textLayout;
    private ImageView icon;
    /**
     * 放大系数
     */
    private float scale;
    /**
     * 是否被选择过
     */
    private boolean isSelected;
    /**
     * Their background encodes state: n_highlight while focused, n_highlight_selected when
     * selected, transparent otherwise.
     */
    public View topHighLight, bottomHighLight;
    public EPGChannelCell contentBg;
    /**
     * Each instance keeps its own flag, so EPGBackRes() stops only this ActionButtonView from
     * swapping its content background on focus.
     */
    private Boolean isEPG = false;

    public boolean isNeedSelectedHighLight() {
        return isNeedSelectedHighLight;
    }

    public void setNeedSelectedHighLight(boolean needSelectedHighLight) {
        isNeedSelectedHighLight = needSelectedHighLight;
    }

    /**
     * Each shorter constructor chains down with a null attribute set and zero style defaults.
     */
    public ActionButtonView(Context context) {
        this(context, null);
    }

    public ActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int[] set = R.styleable.ActionButtonView;
        // Recycled at the end of the constructor, so every attribute read must happen before that.
        TypedArray ta = context.obtainStyledAttributes(attrs, set, defStyleAttr, defStyleRes);
        mContext = context;
        String text = ta.getString(R.styleable.ActionButtonView_text);
        String subText = ta.getString(R.styleable.ActionButtonView_subtext);

        boolean centerContent = ta.getBoolean(R.styleable.ActionButtonView_content_center, false);
        keepBackground = ta.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        backRes = ta.getResourceId(R.styleable.ActionButtonView_backRes, R.drawable.n_shape_round_rectangle_bg);
        focusBackRes = ta.getResourceId(R.styleable.ActionButtonView_focus_backRes, backRes);
        // getDimension returns pixels when the attribute is set; the bare 14 is used when it is
        // absent.
        float textSize = ta.getDimension(R.styleable.ActionButtonView_text_size, 14);
        isEnlargeEnable = ta.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        float marginStart = ta.getDimension(R.styleable.ActionButtonView_text_marginStart, 0);
        // A -1 default is a sentinel here and for maxLines, icon margin, icon size and maxEms;
        // only positive values are applied, so an explicit 0 leaves the layout's own value.
        float marginEnd = ta.getDimension(R.styleable.ActionButtonView_text_marginEnd, -1);
        // When absent, 20 dp is converted to pixels, e.g. 40 px at density 2.
        float marginTopBottom = ta.getDimension(R.styleable.ActionButtonView_text_marginTopBottom,
                mDpUtils.convertDpToPixel(20));
        int iconRes = ta.getResourceId(R.styleable.ActionButtonView_icon_resource, 0);
        int maxLines = ta.getInt(R.styleable.ActionButtonView_maxLines, -1);
        float iconMarginStart = ta.getDimension(R.styleable.ActionButtonView_icon_marginStart, -1);
        float iconSize = ta.getDimension(R.styleable.ActionButtonView_icon_size, -1);
        // Enlargement factor on focus; the default 1.2 grows the view by 20%.
        scale = ta.getFloat(R.styleable.ActionButtonView_enlarge_scale, 1.2f);
        // The colour is applied only when the attribute is given.
        int textColor = ta.getColor(R.styleable.ActionButtonView_textColor, -1);
        float lineSpacing = ta.getFloat(R.styleable.ActionButtonView_lineSpacingMultiplier, 1.0f);
        int maxEms = ta.getInt(R.styleable.ActionButtonView_maxEms, -1);
        // Only the value "w" has an effect.
        String widthModeStyle = ta.getString(R.styleable.ActionButtonView_text_content_width);

        //focus
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        // onKey always returns false, so key events continue to normal handling.
        setOnKeyListener(this);

        //Root
        rootView = LayoutInflater.from(context).inflate(getLayout(), null);
        //Title
        textView = rootView.findViewById(R.id.tv_text);
        //Subtitle
        subTextView = rootView.findViewById(R.id.tv_sub_text);
        //content
        contentLayout = rootView.findViewById(R.id.ll_content);
        //text layout
        textLayout = rootView.findViewById(R.id.ll_text);
        //highlight
        topHighLight = rootView.findViewById(R.id.top_line);
        bottomHighLight = rootView.findViewById(R.id.bottom_line);
        //icon
        icon = rootView.findViewById(R.id.iv_icon);

        // Runs inside the base constructor, before attributes are applied; subclass field
        // initializers have not run yet when an override is called.
        childrenFindView(rootView);

        if ("w".equals(widthModeStyle)) {
            // The cast requires ll_content to sit inside a LinearLayout, otherwise a
            // ClassCastException is thrown; the icon and text layout casts below need the same.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            contentLayout.setLayoutParams(layoutParams);
        }

        icon.setImageResource(iconRes);
        // A resource of 0 clears the image and removes the icon from layout.
        icon.setVisibility(iconRes > 0 ? View.VISIBLE : View.GONE);
        if (iconMarginStart > 0) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) icon.getLayoutParams();
            layoutParams.leftMargin = (int) iconMarginStart;
            icon.setLayoutParams(layoutParams);
        }

        // Icon size
        if (iconSize > 0) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) icon.getLayoutParams();
            // Width and height get the same value, so the icon is square.
            layoutParams.height =
                    layoutParams.width = (int) iconSize;
            icon.setLayoutParams(layoutParams);
        }

        // KeepBackgound
        contentLayout.setBackgroundResource(keepBackground ? backRes : 0);

        // Center Content
        contentLayout.setGravity(centerContent ? Gravity.CENTER : Gravity.CENTER_VERTICAL);

        // text margin start
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
        // marginStart defaults to 0, so the layout's left margin is always overridden.
        textParams.leftMargin = (int) marginStart;
        textParams.topMargin = textParams.bottomMargin = (int) marginTopBottom;
        if (marginEnd > 0) textParams.rightMargin = (int) marginEnd;
        textParams.topMargin = textParams.bottomMargin = (int) marginTopBottom;
        textLayout.setLayoutParams(textParams);


        addView(rootView);

        // text max lines
        if (maxLines > 0) textView.setMaxLines(maxLines);

        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setLineSpacing(0, lineSpacing);
        // The hasValue check is needed because the -1 default is itself a real colour (0xFFFFFFFF,
        // opaque white).
        if (ta.hasValue(R.styleable.ActionButtonView_textColor))
            setTextColor(textColor);
        if (maxEms > 0)
            textView.setMaxEms(maxEms);
        // An empty or null subtitle leaves the subtitle view at its layout visibility.
        setSubText(subText);
        ta.recycle();
    }

    /**
     * Sets the EPG background, and from then on fades no longer replace it; no shown method undoes
     * this.
     */
    public void EPGBackRes(){
        contentLayout.setBackgroundResource(R.drawable.n_shape_round_rectangle_epg_filter_bg);
        isEPG = true;
    }

    /**
     * Overriding layouts must provide tv_text, tv_sub_text, ll_content, ll_text, top_line,
     * bottom_line and iv_icon, because the constructor looks them up and uses them.
     */
    protected int getLayout() {
        return R.layout.n_item_action_button;
    }

    protected void childrenFindView(View view) {
    }

    public void setGenreId(String id) {
        this.mCurrGenreId = id;
    }

    /**
     * A null title is ignored and the old text stays. In TV guide mode, before the global init
     * flag is set, the first button whose genre id equals the current guide genre shows the
     * selected lines and sets the flag. For example, with current genre "G2" and buttons filled in
     * order G1, G2, G3, only G2 is highlighted.
     */
    public void setText(String title) {
        if (title != null) {
            textView.setText(title);
            if (SettingUtils.getInstance().isTVGuideMode() && !SettingUtils.getInstance().isTVGuideInit()) {
                if (mCurrGenreId.equals(SettingUtils.getInstance().getCurrTVGuideGenreId())) {
                    topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                    bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                    topHighLight.setVisibility(View.VISIBLE);
                    bottomHighLight.setVisibility(View.VISIBLE);
                    setSelected(true);
                    SettingUtils.getInstance().setIsTVGuideInit(true);
                }
            }
        }
    }

    /**
     * An empty value never hides a subtitle that is already shown.
     */
    public void setSubText(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subTextView.setText(subTitle);
            subTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Boolean is unboxed, so null throws a NullPointerException.
     */
    public void textVisibility(Boolean visibility) {
        if (visibility) {
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Only the top and bottom margins change, to 8 dp each; the left and right margins are kept.
     */
    public void updateTextLayoutMargin(){
        LinearLayout textLayout = findViewById(R.id.ll_text);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
        textParams.topMargin = mDpUtils.convertDpToPixel(8);
        textParams.bottomMargin = mDpUtils.convertDpToPixel(8);
        textLayout.setLayoutParams(textParams);
    }

    /**
     * Both sizes are in sp and both lines are centred horizontally; the subtitle size and gravity
     * are set even when the subtitle stays hidden.
     */
    public void setTwoLineText(String text, float textSp, String subText, float subTextSp) {
        setText(text);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        setTextGravity(Gravity.CENTER_HORIZONTAL);

        setSubText(subText);
        setSubTextSize(TypedValue.COMPLEX_UNIT_SP, subTextSp);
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

    public void setTextTypeface(Typeface np) {
        textView.setTypeface(np);
    }

    /**
     * Takes effect on the next focus change.
     */
    public void setEnlargeEnable(boolean enable) {
        isEnlargeEnable = enable;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The posted runnable captures hasFocus at event time, so a quick focus in and out queues both
     * runs, 100 ms later, in order.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.postDelayed(() -> {
            if (SettingUtils.getInstance().isTVGuideMode()) {
                //Button is focused
                if (hasFocus) {
                    // The first focus in guide mode is handled once, because the flag is set on
                    // both paths. If the "GALL" button gets it while another genre is current,
                    // focus is sent to the channels view instead of animating.
                    if (!SettingUtils.getInstance().isTVGuideAllFilterFirstFocused()) {
                        if (mCurrGenreId.equals("GALL") && !SettingUtils.getInstance().getCurrTVGuideGenreId().equals("GALL")) {
                            // Any exception from the lookup or requestFocus is ignored; the button
                            // then shows no focus animation.
                            try {
                                SettingUtils.getInstance().getTVGuideCurrChannelsView().requestFocus();
                            } catch (Exception e) {
                            }
                        } else {
                            startAnimation(hasFocus);
                        }
                        SettingUtils.getInstance().setIsTVGuideAllFilterFirstFocused(true);
                    } else {
                        startAnimation(hasFocus);
                    }
                } else {
                    // In guide mode, losing focus only clears the lines; no shrink animation runs
                    // here.
                    topHighLight.setBackgroundResource(R.color.transparent);
                    bottomHighLight.setBackgroundResource(R.color.transparent);
                }
            } else {
                // A selected button with highlight enabled shows the selected lines on its next
                // focus change and clears isSelected without animating; later changes animate.
                if (isSelected && isNeedSelectedHighLight()) {
                    topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                    bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                    isSelected = false;
                } else startAnimation(hasFocus);
            }
        }, 100);

        if (mOnFocusChangeListener != null)
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
    }

    /**
     * This boolean overload sits beside View.startAnimation(Animation), which is called at the end
     * to scale the whole view.
     */
    private void startAnimation(boolean isEnlarge) {
        topHighLight.setBackgroundResource(isEnlarge ? R.drawable.n_highlight : R.color.transparent);
        bottomHighLight.setBackgroundResource(isEnlarge ? R.drawable.n_highlight : R.color.transparent);
        // The pivot is the centre of the content layout, e.g. 200×60 gives (100, 30); shrinking
        // runs from scale back to 1.
        scaleAnimation = isEnlarge ?
                new ScaleAnimation(1f, scale, 1f, scale, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1) :
                new ScaleAnimation(scale, 1f, scale, 1f, contentLayout.getWidth() >> 1, contentLayout.getHeight() >> 1);
        // With fill-after, the highlight lines stay faded in while focused and faded out after
        // focus is lost.
        alphaAnimation = isEnlarge ? new AlphaAnimation(0.0f, 1.0f) : new AlphaAnimation(1.0f, 0.0f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        
        // The same alpha animation instance drives both highlight lines.
        if (!mIsOnlyTextAnimation) {
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Focused uses focusBackRes; unfocused uses backRes if keepBackground is set,
                    // otherwise no background; this is skipped after EPGBackRes.
                    if(!isEPG)
                    contentLayout.setBackgroundResource(isEnlarge ? focusBackRes : keepBackground ? backRes : 0);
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
            topHighLight.startAnimation(alphaAnimation);
            bottomHighLight.startAnimation(alphaAnimation);
        }

        // Fill-after keeps the enlarged drawing after the 100 ms; the animation does not change
        // layout bounds.
        if (isEnlargeEnable)
            startAnimation(scaleAnimation);
    }

    /**
     * Clears the current animation now and arms clearing after later fades; mIsneedClear is never
     * reset to false.
     */
    public void setAnmation() {
        clearAnimation();
        mIsneedClear = true;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * null is passed on as null, which setText(String) ignores.
     */
    public void setText(CharSequence title) {
        setText(title == null ? null : title.toString());
    }

    /**
     * When enlarged, leftMargin is 20% of half the width, with integer halving first, e.g. width
     * 301 gives 150 * 0.2 = 30.
     */
    private void setMarginStart(boolean isEnlarge) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        // Layout params without margins are left untouched.
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = isEnlarge ? (int) ((getWidth() / 2) * 0.2) : 0;

            setLayoutParams(layoutParams);

        }
    }

    public void setIconResource(int res) {
        icon.setImageResource(res);
    }

    public void setIconVisible(int visibility) {
        icon.setVisibility(visibility);
    }

    public void setContentCenter(boolean center) {
        contentLayout.setGravity(center ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
    }

    public void setKeepBackground(boolean keep) {
        keepBackground = keep;
        contentLayout.setBackgroundResource(keep ? backRes : 0);
    }

    /**
     * The new resource shows only when keepBackground is set; focusBackRes is not updated even if
     * it defaulted to the old backRes.
     */
    public void setBackRes(int res) {
        backRes = res;
        contentLayout.setBackgroundResource(!keepBackground ? 0 : res);
    }

    public void setOtherOnFocusChange(View.OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    /**
     * Read on the next startAnimation call.
     */
    public void setOnlyTextAnimation(boolean isOnlyTextAnimation) {
        this.mIsOnlyTextAnimation = isOnlyTextAnimation;
    }

    /**
     * These return and set this class's own flag without calling super, so View's selected
     * drawable state is not changed.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        // The Boolean selection is stored as a tag on both lines for other code to read.
        topHighLight.setTag(selected);
        bottomHighLight.setTag(selected);
    }

    public void changeIndicatorStatus(boolean show) {
        //选中状态依然要高亮
        if (show && isNeedSelectedHighLight()) {
            topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
            bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
        } else {
            topHighLight.setBackgroundResource(R.color.transparent);
            bottomHighLight.setBackgroundResource(R.color.transparent);
        }
    }

    public void setTextLineSpace(float spaceSp) {
        textView.setLineSpacing(0, spaceSp);
    }

    /**
     * Only stored and returned; no logic in this class reads it.
     */
    public void setISTvGuideInit(boolean mISTvGuideInit) {
        this.mISTvGuideInit = mISTvGuideInit;
    }

    public boolean getISTvGuideInit() {
        return this.mISTvGuideInit;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * In guide mode, buttons whose genre does not match the current one have their lines cleared
     * whenever they are attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (SettingUtils.getInstance().isTVGuideMode()){
            if (mCurrGenreId.equals(SettingUtils.getInstance().getCurrTVGuideGenreId())){
            }else{
                topHighLight.setBackgroundResource(R.color.transparent);
                bottomHighLight.setBackgroundResource(R.color.transparent);
            }
        }
    }

    /**
     * Changes made through this view bypass this class's setters.
     */
    public TextView getTitleTextView() {
        return textView;
    }

    public LinearLayout getTextLayout() {
        return textLayout;
    }

    /**
     * Like the selection in setText, but with no guide-mode checks, and the global init flag is
     * not touched.
     */
    public void setSelectGrayLine(){
        topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
        bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
        topHighLight.setVisibility(View.VISIBLE);
        bottomHighLight.setVisibility(View.VISIBLE);
        setSelected(true);
    }

    /**
     * 点击时单独设置前景色使其显示点击效果
     *
     * @param enable 为true时所含前景色为系统点击效果设置
     */
    public void setClickEffect(boolean enable) {
        // Each call replaces the root view's foreground.
        Optional.ofNullable(rootView).ifPresent(v -> v.setForeground(getFroegroundDrawable(enable)));
    }

    /**
     * Resolves the theme's selectableItemBackground and reads it back as a drawable; on any
     * exception it logs and falls through.
     */
    private Drawable getFroegroundDrawable(boolean enable) {
        if (enable) {
            try {
                TypedValue typedValue = new TypedValue();
                getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

                int[] attribute = new int[]{android.R.attr.selectableItemBackground};
                TypedArray array = getContext().getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
                Drawable drawable = array.getDrawable(0);
                array.recycle();
                return drawable;
            } catch (Exception e) {
                e.printStackTrace();
                PccwLogger.dd("ActionButtonView#setClickEffect fail.");
            }
        }
        // Used when disabled or on failure: a BitmapDrawable with a null bitmap draws nothing,
        // which removes the click effect.
        return new BitmapDrawable(getResources(), (Bitmap) null);
    }

}
