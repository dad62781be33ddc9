/*
 * Focusable button for a TV guide filter bar that inflates a layout with a title, an optional
 * sub-title, an optional icon and two highlight lines, all configured from XML attributes. A focus
 * change triggers, 100 ms later, a scale animation of the whole view, a fade of the highlight
 * lines and a swap of the content background. In TV guide mode the buttons coordinate through the
 * SettingUtils singleton, which holds the current genre id and the one button counted as the
 * current one. setText, onKey, onFocusChange, onAttachedToWindow and setSelectGrayLine all read or
 * update that shared state. setGenreId must be called before setText, or the initial selection
 * cannot match this button.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.SettingUtils;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * TVGuideFilter 按钮：TVGuideActionButton
 */
@AndroidEntryPoint
public class TVGuideActionButtonView extends Hilt_TVGuideActionButtonView implements View.OnFocusChangeListener, View.OnKeyListener {
    Animation scaleAnimation;
    private TextView textView;
    private TextView subTextView;
    private LinearLayout contentLayout;
    /**
     * backRes is the resting background of the content layout and is shown only when
     * keepBackground is set. focusBackRes replaces it while focused and defaults to backRes, so
     * without focus_backRes focus causes no visible background change.
     */
    private int focusBackRes, backRes;
    private boolean keepBackground;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private LinearLayout textLayout;
    private boolean isEnlargeEnable;
    /**
     * Target factor of the focus scale animation, read from enlarge_scale with a default of 1.2.
     */
    private float scale;
    public View topHighLight;
    public View bottomHighLight;
    /**
     * When true, focus skips the highlight fade and the background swap, which leaves only the
     * scale animation.
     */
    private boolean mIsOnlyTextAnimation = false;
    public EPGChannelCell contentBg;
    /**
     * This class's own selection flag, used in place of View's selected state; see setSelected.
     */
    private boolean isSelected;
    /**
     * Set by setAnmation. When set, the end of each highlight fade clears this view's animation
     * 100 ms later.
     */
    private  boolean mIsneedClear = false;
    /**
     * Only stored and returned by its accessors; the init flag that setText checks lives in
     * SettingUtils.
     */
    private boolean mISTvGuideInit = false;
    /**
     * Genre this button stands for, compared with the genre id stored in SettingUtils; it stays
     * empty until setGenreId is called.
     */
    private String mCurrGenreId = "";
    /**
     * Gates the drawing of the selected highlight in onFocusChange, both inside and outside TV
     * guide mode.
     */
    private boolean isNeedSelectedHighLight=true;

    public boolean isNeedSelectedHighLight() {
        return isNeedSelectedHighLight;
    }

    public void setNeedSelectedHighLight(boolean needSelectedHighLight) {
        isNeedSelectedHighLight = needSelectedHighLight;
    }


    private Context mContext;
    /**
     * @param context 上下文
     * @param attrs attrs资源类
     * @param defStyleAttr 自带的style类
     * @param defStyleRes 设置的style类
     */
    public TVGuideActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The TypedArray is recycled only at the end because hasValue is still queried after the
        // layout is set up.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView,defStyleAttr,defStyleRes);
        mContext =context;
        String text = ta.getString(R.styleable.ActionButtonView_text);
        String subText = ta.getString(R.styleable.ActionButtonView_subtext);
        boolean contentCenter = ta.getBoolean(R.styleable.ActionButtonView_content_center, false);
        keepBackground = ta.getBoolean(R.styleable.ActionButtonView_keep_background, false);
        backRes = ta.getResourceId(R.styleable.ActionButtonView_backRes, R.drawable.n_shape_round_rectangle_bg);
        focusBackRes = ta.getResourceId(R.styleable.ActionButtonView_focus_backRes,backRes);
        float textSize = ta.getDimension(R.styleable.ActionButtonView_text_size, 14);
        isEnlargeEnable = ta.getBoolean(R.styleable.ActionButtonView_enlarge_enable, true);
        float textMarginStart = ta.getDimension(R.styleable.ActionButtonView_text_marginStart, 0);
        // This -1 and the other -1 defaults below mean unset: those settings are applied only when
        // the value read is positive.
        float textMarginEnd = ta.getDimension(R.styleable.ActionButtonView_text_marginEnd, -1);

        float textMarginTopBottom = ta.getDimension(R.styleable.ActionButtonView_text_marginTopBottom, 0);
        int iconResource = ta.getResourceId(R.styleable.ActionButtonView_icon_resource, 0);
        int maxLines = ta.getInt(R.styleable.ActionButtonView_maxLines, -1);
        float iconMarginStart = ta.getDimension(R.styleable.ActionButtonView_icon_marginStart, -1);
        float iconSize = ta.getDimension(R.styleable.ActionButtonView_icon_size, -1);
        scale = ta.getFloat(R.styleable.ActionButtonView_enlarge_scale,1.2f);
        // The colour is applied only when the attribute is given.
        int textColor = ta.getColor(R.styleable.ActionButtonView_textColor,-1);
        float lineSpacingMultiplier = ta.getFloat(R.styleable.ActionButtonView_lineSpacingMultiplier, 1f);
        int maxEms=  ta.getInt(R.styleable.ActionButtonView_maxEms, -1);

        // Focusable in touch mode as well, so the view itself receives the focus and key events
        // that drive the animations and selection.
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The view listens to itself; outside code adds a focus listener through
        // setOtherOnFocusChange so this one is not replaced.
        setOnFocusChangeListener(this);
        setOnKeyListener(this);

        // Inflated without a parent and attached with addView below.
        View childView = LayoutInflater.from(context).inflate(getLayout(), null);
        textView = childView.findViewById(R.id.tv_text);
        subTextView = childView.findViewById(R.id.tv_sub_text);
        contentLayout = childView.findViewById(R.id.ll_content);
        textLayout = childView.findViewById(R.id.ll_text);
        topHighLight = childView.findViewById(R.id.top_line);
        bottomHighLight = childView.findViewById(R.id.bottom_line);
        icon = childView.findViewById(R.id.iv_icon);
        // This subclass hook runs inside this constructor, before any subclass field initializers
        // have run and before the icon and margins are set up.
        childrenFindView(childView);
        icon.setImageResource(iconResource);
        // The icon is hidden when no icon_resource is given, because the default id is 0.
        icon.setVisibility(iconResource > 0 ? VISIBLE : GONE);
        if (iconMarginStart > 0) {
            LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
            layoutParams.leftMargin = (int)iconMarginStart;
            icon.setLayoutParams(layoutParams);
        }
        if (iconSize > 0) {
            LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) iconSize;
            icon.setLayoutParams(layoutParams);
        }
        // Without keep_background the content layout has no background until focus swaps one in.
        contentLayout.setBackgroundResource(keepBackground? backRes : 0);
        contentLayout.setGravity(contentCenter? Gravity.CENTER:Gravity.CENTER_VERTICAL);

        // The text block always gets the start and top/bottom margins; the end margin keeps the
        // layout's own value unless a positive one is given.
        LayoutParams layoutParams = (LayoutParams) textLayout.getLayoutParams();
        layoutParams.leftMargin = (int) textMarginStart;
        int topBottomMargin = (int) textMarginTopBottom;
        layoutParams.topMargin = topBottomMargin;
        layoutParams.bottomMargin = topBottomMargin;
        if(textMarginEnd>0)
        {
            layoutParams.rightMargin = (int) textMarginEnd;
        }

        layoutParams.topMargin = topBottomMargin;
        layoutParams.bottomMargin = topBottomMargin;
        textLayout.setLayoutParams(layoutParams);
        addView(childView);
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
        }
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setLineSpacing(0,lineSpacingMultiplier);
        if(ta.hasValue(R.styleable.ActionButtonView_textColor))
       {
           setTextColor(textColor);
       }
        if(maxEms>0)
        {
            textView.setMaxEms(maxEms);
        }
        // An empty sub text leaves the sub-title as the layout defines it.
        setSubText(subText);
        ta.recycle();
    }

    public TVGuideActionButtonView(Context context) {
        this(context, null);
    }

    public TVGuideActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVGuideActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }
    /**
     * Static, so a single call to EPGBackRes on any instance stops every instance from swapping
     * its content background during focus animations.
     */
    private static Boolean isEPG=false;
    private ImageView icon;
    public void EPGBackRes(){
        contentLayout.setBackgroundResource(R.drawable.n_shape_round_rectangle_epg_filter_bg);
        isEPG= true;
    }
    /**
     * A subclass layout must contain the ids looked up in the constructor, because those views are
     * used there without null checks.
     */
    protected int getLayout() {
        return R.layout.n_item_action_button;
    }

    protected void childrenFindView(View childView) {

    }

    @Inject
    DpCovertToPxUtils mDpUtils;

    public void setGenreId(String currGenreId) {
        mCurrGenreId = currGenreId;
    }

    /**
     * Null is ignored. In TV guide mode, before the guide's init flag is set, a button whose genre
     * matches the stored genre draws the selected highlight, becomes the stored current button and
     * sets the flag, so later calls on any button skip this branch.
     */
    public void setText(String text) {
        if (text != null) {
            textView.setText(text);
            if (SettingUtils.getInstance().isTVGuideMode() && !SettingUtils.getInstance().isTVGuideInit() && mCurrGenreId.equals(SettingUtils.getInstance().getCurrTVGuideGenreId())) {
                topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                topHighLight.setVisibility(VISIBLE);
                bottomHighLight.setVisibility(VISIBLE);
                this.setSelected(true);
                SettingUtils.getInstance().setTVGuideCurrChannelsView(this);
                SettingUtils.getInstance().setIsTVGuideInit(true);

            }

        }
    }

    /**
     * This method only ever shows the sub-title: a null or empty value never hides or clears an
     * earlier one.
     */
    public void setSubText(String subText) {
        if (!TextUtils.isEmpty(subText)) {
            subTextView.setText(subText);
            subTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * A null Boolean throws on unboxing.
     */
    public void textVisibility(Boolean visibility) {
        if (visibility) {
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * Looks up ll_text again by id rather than using textLayout, and needs mDpUtils to have been
     * injected; it sets the top and bottom margins to 8 dp converted to pixels.
     */
    public void updateTextLayoutMargin() {
        final LinearLayout llText = findViewById(R.id.ll_text);
        LayoutParams mTextLayoutParams = (LayoutParams) llText.getLayoutParams();
        mTextLayoutParams.topMargin = mDpUtils.convertDpToPixel(8);
        mTextLayoutParams.bottomMargin = mDpUtils.convertDpToPixel(8);
        llText.setLayoutParams(mTextLayoutParams);
    }

    /**
     * 加载两行不同的文本框
     *
     * @param text 文本框1 的内容
     * @param textSp 文本框1 的字体大小
     * @param subText 文本框2 的内容
     * @param subTextSp 文本框2 的字体大小
     */
    public void setTwoLineText(String text, float textSp, String subText, float subTextSp) {
        // Goes through setText, so the TV guide selection check also runs here.
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        setTextGravity(Gravity.CENTER_HORIZONTAL);
        setSubText(subText);
        setSubTextSize(TypedValue.COMPLEX_UNIT_SP, subTextSp);
        setSubTextGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 设置文本大小
     *
     * @param sp 字体大小
     */
    public void setTextSize(int unit, float sp) {
        textView.setTextSize(unit, sp);
    }

    public void setSubTextSize(int unit, float sp) {
        subTextView.setTextSize(unit, sp);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setSubTextColor(int textColor) {
        subTextView.setTextColor(textColor);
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

    public void setEnlargeEnable(boolean enlargeEnable) {
        isEnlargeEnable = enlargeEnable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The decision is delayed by 100 ms, so the outside listener below runs before any
        // animation or highlight change, and hasFocus keeps its value from the moment of the
        // event.
        v.postDelayed(() -> {
            if (SettingUtils.getInstance().isTVGuideMode()) {
                if (hasFocus) {
                    // The first focus in the guide is special. If it lands on the GALL button
                    // while another genre is current, focus is handed to the stored current button
                    // instead of animating, and any exception there, for example when none is
                    // stored, is ignored. The flag is set afterwards, so later focuses animate.
                    if (!SettingUtils.getInstance().isTVGuideAllFilterFirstFocused()) {
                        if (!mCurrGenreId.equals("GALL") || SettingUtils.getInstance().getCurrTVGuideGenreId().equals("GALL")) {
                            startAnimation(hasFocus);
                        }
                        else {
                            try {
                                SettingUtils.getInstance().getTVGuideCurrChannelsView().requestFocus();
                            } catch (Exception e) {

                            }
                        }
                        SettingUtils.getInstance().setIsTVGuideAllFilterFirstFocused(true);
                    } else {
                        startAnimation(hasFocus);
                    }
                } else {
                    // On focus loss in the guide the lines are cleared without the shrink
                    // animation. The stored current button then gets its selected highlight back
                    // if it is selected, still matches the current genre and wants the highlight.
                    topHighLight.setBackgroundResource(R.color.transparent);
                    bottomHighLight.setBackgroundResource(R.color.transparent);

                    if (SettingUtils.getInstance().getTVGuideCurrChannelsView() != null && SettingUtils.getInstance().getTVGuideCurrChannelsView().isSelected() && SettingUtils.getInstance().getTVGuideCurrChannelsView().mCurrGenreId.equals(SettingUtils.getInstance().getCurrTVGuideGenreId()) && SettingUtils.getInstance().getTVGuideCurrChannelsView().isNeedSelectedHighLight()) {
                        SettingUtils.getInstance().getTVGuideCurrChannelsView().topHighLight.setVisibility(VISIBLE);
                        SettingUtils.getInstance().getTVGuideCurrChannelsView().bottomHighLight.setVisibility(VISIBLE);
                        SettingUtils.getInstance().getTVGuideCurrChannelsView().topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                        SettingUtils.getInstance().getTVGuideCurrChannelsView().bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                    }
                }
            }
            else {
                // Outside the guide, a selected button reacts to its next focus change by drawing
                // the selected highlight instead of animating, and it clears the flag, so the
                // change after that animates.
                if(isSelected && isNeedSelectedHighLight()) {
                    topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                    bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
                    isSelected = false;
                }else {
                    startAnimation(hasFocus);
                }
            }
            }, 100);
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    Animation alphaAnimation;
    /**
     * isEnlarge true grows the view from 1 to scale and fades the lines in; false reverses both.
     * The pivot is half the content layout's size: for example 200 by 60 px gives (100, 30)
     * through the shift by one. Both animations run for 100 ms with fill-after, so the view stays
     * enlarged until the reverse runs.
     */
    private void startAnimation(final boolean isEnlarge) {
        topHighLight.setBackgroundResource(isEnlarge? R.drawable.n_highlight : R.color.transparent);
        bottomHighLight.setBackgroundResource(isEnlarge ? R.drawable.n_highlight : R.color.transparent);
        scaleAnimation =isEnlarge ? new ScaleAnimation(1.0f, scale, 1.0f, scale ,contentLayout.getWidth()>>1, contentLayout.getHeight()>>1) :
                new ScaleAnimation(scale,1.0f,scale, 1.0f, contentLayout.getWidth()>>1, contentLayout.getHeight()>>1);// 以View中心缩放

        // One alpha animation instance is started on both highlight lines, so they fade together.
        alphaAnimation = isEnlarge ? new AlphaAnimation(0f, 1) : new AlphaAnimation(1, 0f);

        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);

        if(!mIsOnlyTextAnimation)
        {
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if(!isEPG)
                    {
                        // The background is swapped at the start of the fade: the focus background
                        // when growing, otherwise the resting one or none.
                        contentLayout.setBackgroundResource(isEnlarge? focusBackRes : (keepBackground ? backRes : 0));
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing also drops the fill-after scale, so the view returns to its normal
                    // size.
                    if(mIsneedClear) {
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

        // With enlarge disabled the view keeps its size and only the lines and the background
        // change.
        if (isEnlargeEnable) {
            this.startAnimation(scaleAnimation);
        }
    }
    /**
     * Stops any running animation on this view and turns on the clear-after-fade behaviour for
     * every later focus animation; no method in this class turns it off again.
     */
    public void setAnmation(){
       clearAnimation();
        mIsneedClear = true;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * The integer division comes first: a width of 301 gives 150 * 0.2 = 30 px. false resets the
     * left margin to 0. Without margin layout params nothing changes.
     */
    private void setMarginStart(boolean margin) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams)layoutParams).leftMargin = margin ? (int)(getWidth() / 2 * 0.2) : 0;
            setLayoutParams(layoutParams);
        }
    }

    public void setIconResource(int icon) {
        this.icon.setImageResource(icon);
    }

    public void setIconVisible(int visible) {
        this.icon.setVisibility(visible);
    }

    public void setContentCenter(boolean contentCenter) {
        contentLayout.setGravity(contentCenter? Gravity.CENTER:Gravity.CENTER_VERTICAL);
    }

    /**
     * Applied at once, and also read by later focus animations when they pick the resting
     * background.
     */
    public void setKeepBackground(boolean keepBackground) {
        this.keepBackground = keepBackground;
        contentLayout.setBackgroundResource(keepBackground? backRes : 0);
    }

    /**
     * Applied at once only when keepBackground is set; otherwise the value is only stored for
     * later focus changes.
     */
    public void setBackRes(int backRes) {
        this.backRes = backRes;
        contentLayout.setBackgroundResource(!keepBackground? 0 : backRes);
    }

    /**
     * The listener set here is called right away on every focus change, before the delayed
     * built-in handling.
     */
    public void setOtherOnFocusChange(OnFocusChangeListener onFocusChange) {
        this.mOnFocusChangeListener = onFocusChange;
    }
    public void setOnlyTextAnimation(boolean isOnlyTextAnimation) {
        this.mIsOnlyTextAnimation = isOnlyTextAnimation;
    }

    /**
     * Returns this class's own flag, not View's selected state.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        topHighLight.setTag(selected);
        bottomHighLight.setTag(selected);
    }

    public void setTextLineSpace(float lineSpacingMultiplier){
        textView.setLineSpacing(0,lineSpacingMultiplier);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_DPAD_CENTER) {
            if(SettingUtils.getInstance().isTVGuideMode()) {
                this.setSelected(true);
                if (SettingUtils.getInstance().getTVGuideCurrChannelsView() != null && !SettingUtils.getInstance().getTVGuideCurrChannelsView().getText().toString().equals(this.getText().toString())) {
                    SettingUtils.getInstance().getTVGuideCurrChannelsView().setSelected(false);
                    SettingUtils.getInstance().getTVGuideCurrChannelsView().bottomHighLight.setBackgroundResource(R.color.transparent);
                    SettingUtils.getInstance().getTVGuideCurrChannelsView().topHighLight.setBackgroundResource(R.color.transparent);
                }
                SettingUtils.getInstance().setCurrTVGuideGenreId(mCurrGenreId);
                SettingUtils.getInstance().setTVGuideCurrChannelsView(this);
            }
        }
        return false;
    }
    public void setISTvGuideInit(boolean isTvGuideInit)
    {
        mISTvGuideInit = isTvGuideInit;
    }

    public boolean getISTvGuideInit()
    {
        return mISTvGuideInit;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    protected void onAttachedToWindow() {
        // When the view is re-attached in the guide, any button whose genre is not the current one
        // has its lines cleared.
        super.onAttachedToWindow();
        if (SettingUtils.getInstance().isTVGuideMode() && !mCurrGenreId.equals(SettingUtils.getInstance().getCurrTVGuideGenreId())) {
            topHighLight.setBackgroundResource(R.color.transparent);
            bottomHighLight.setBackgroundResource(R.color.transparent);
        }
    }

    public TextView getTitleTextView() {
        return textView;
    }

    public LinearLayout getTextLayout() {
        return textLayout;
    }

    /**
     * Does the same highlight and registration as the matching case in setText, but without the
     * genre and init checks and without setting the init flag.
     */
    public void setSelectGrayLine() {
        topHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
        bottomHighLight.setBackgroundResource(R.drawable.n_highlight_selected);
        topHighLight.setVisibility(VISIBLE);
        bottomHighLight.setVisibility(VISIBLE);
        this.setSelected(true);
        SettingUtils.getInstance().setTVGuideCurrChannelsView(this);
    }
}
