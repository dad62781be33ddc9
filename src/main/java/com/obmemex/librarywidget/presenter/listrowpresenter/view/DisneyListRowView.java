/*
 * Renders one horizontal content rail with a large background image, an info panel about the
 * focused item and an optional Learn More button, and switches between an unfolded layout
 * (background shown, button visible, grid pushed right) and a folded layout (grid slid to the left
 * edge, background dimmed). initRowView binds an item, resets the flags, loads images, decides
 * whether the button shows and which part takes focus, then applies the unfolded style;
 * restoreRowView instead jumps to the folded state with zero-length animations. dispatchKeyEvent
 * turns D-pad left/right presses into fold or unfold animations and swallows every key while
 * animationInProgress is set. The animators move views by changing their start margin and hand
 * focus between the button and the grid container when they finish. showInfo fills the info panel
 * from whichever item it is given.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.obmemex.common.extension.StringExtKt;
import com.obmemex.common.model.AutoGenType;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.TextViewClassification;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnRowViewClickListener;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.WatchListUtils;

import java.util.Arrays;

public final class DisneyListRowView extends BaseListRowView {
    /**
     * Tag passed to every log call in this class.
     */
    private static final String TAG= DisneyListRowView.class.getSimpleName();

    /**
     * Margin constants are in dp; each use converts them with ConvertUtils.dp2px. The grid's
     * unfolded margin is GRID_VIEW_MARGIN_FOR_UNFOLD for thematic_up8 rails and
     * GRID_VIEW_MARGIN_FOR_ONE_CLICK_UNFOLD for every other rail type.
     */
    public static final int GRID_VIEW_MARGIN_FOR_FOLD = 0;
    public static final int GRID_VIEW_MARGIN_FOR_UNFOLD = 337;
    public static final int GRID_VIEW_MARGIN_FOR_ONE_CLICK_UNFOLD = 355;
    public static final int INFO_VIEW_MARGIN_FOR_FOLD = 58;
    public static final int INFO_VIEW_MARGIN_FOR_UNFOLD = 384;
    /**
     * A negative fold margin pushes the view past the left edge, e.g. the button slides from 60dp
     * to -250dp and the background from 0dp to -174dp.
     */
    public static final int LM_BTN_MARGIN_FOR_FOLD = -250;
    public static final int LM_BTN_MARGIN_FOR_UNFOLD = 60;
    public static final int MOVE_BG_MARGIN_FOR_FOLD = -174;
    public static final int MOVE_BG_MARGIN_FOR_UNFOLD = 0;
    /**
     * Set from the item's button type in setLearnMoreBtnShow and reset to true by setFlag; it
     * decides which part is focusable and how D-pad keys fold or unfold the row.
     */
    private boolean isShowLearnMore = true;

    private Context mContext;
    private ViewGroup mInfoView;
    private TextView mTvRowTitle;
    private ImageView im_move_bg;
    private ImageView im_lock_bg;
    private ImageView iv_app_logo;
    private ActionButtonView btn_lm;
    private RelativeLayout rl_list;
    private InfoViewHolder mInfoViewHolder;
    private ConstraintLayout mllRowTitle;
    private MovieList.Item mItem;
    private OnRowViewClickListener mOnRowViewClickListener;
    /**
     * Id of the item whose info is on screen; null after showInfo receives an item with no name.
     */
    private String mMovieItemId= null;
    private ImageView iv_sponsor;
    private ImageView iv_all_subscribed;
    private TextView tv_all_subscribed;
    /**
     * Flipped at the start of a fold or unfold, not at its end, so key handlers see the new state
     * while the animation runs.
     */
    private boolean isFoldState = false;
    /**
     * While true, dispatchKeyEvent swallows all keys and componentNullCheck rejects new
     * animations; only the grid container animator's end listener clears it.
     */
    private boolean animationInProgress = false;
    /**
     * A non-negative value asks requestFocus to focus that adapter position; -1 means no pending
     * position.
     */
    private int requestFocusPos = -1;

    public DisneyListRowView(Context context) {
        this(context, null);
    }

    public DisneyListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The child views are looked up straight after the super constructor, so they must already be
     * in this view's hierarchy by then.
     */
    public DisneyListRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mInfoView = findViewById(R.id.info_view);
        mllRowTitle = findViewById(R.id.ll_row_title);
        mTvRowTitle = findViewById(R.id.tv_row_title);
        im_move_bg = findViewById(R.id.im_move_bg);
        im_lock_bg = findViewById(R.id.im_lock_bg);
        iv_app_logo = findViewById(R.id.iv_app_logo);
        btn_lm = findViewById(R.id.btn_lm);
        rl_list = findViewById(R.id.rl_list);
        iv_sponsor = findViewById(R.id.iv_sponsor);
        iv_all_subscribed = findViewById(R.id.iv_all_subscribed);
        tv_all_subscribed = findViewById(R.id.tv_all_subscribed);

        // set default styles
        changeViewLiftMargin(mInfoView, INFO_VIEW_MARGIN_FOR_UNFOLD);
        // The holder resolves the info panel's children once, so showInfo doesn't repeat
        // findViewById calls.
        mInfoViewHolder = new InfoViewHolder(mInfoView);

        // set all components click listener
        btn_lm.setOnClickListener(v -> {
            mOnRowViewClickListener.onLearnMoreButtonClick(mItem);
        });
    }

    public void setAppIcon(String iconUrl) {
        // The icon gets 10px rounded corners; the SignatureLongKey signature becomes part of
        // Glide's cache key for this load.
        Glide.with(mContext).load(iconUrl).signature(new SignatureLongKey()).transform(new RoundedCorners(10)).into(iv_app_logo);
    }

    /**
     * The colour fills the lock layer and the URL loads into the moving layer; an empty colour
     * clears the background and an empty URL clears the image.
     */
    public void setBgData(String imageUrl, String colorString) {
        if (!TextUtils.isEmpty(colorString)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // callers must pass a valid colour string such as "#RRGGBB".
            im_lock_bg.setBackgroundColor(Color.parseColor(colorString.toUpperCase()));
        } else {
            im_lock_bg.setBackground(null);
        }

        if (TextUtils.isEmpty(imageUrl)) {
            im_move_bg.setImageDrawable(null);
        } else {
            // Posting runs the load after layout, so the view's measured size is known; before
            // layout both would read 0. Example: URL "bg" on a 1920x540 view requests
            // "bg_1920_540".
            post(() -> {
                String resizedImage = imageUrl + String.format("_%s_%s", im_move_bg.getWidth(), im_move_bg.getHeight());
                PccwLogger.d(TAG, "setBgData: resizeImage:" + resizedImage + "    colorString:" + colorString);
                // thumbnail(0.1f) shows a tenth-size preview while the full image loads, and
                // dontAnimate drops the cross-fade.
                Glide.with(mContext).load(resizedImage).signature(new SignatureLongKey()).dontAnimate().skipMemoryCache(false).thumbnail(0.1f).into(im_move_bg);
            });
        }
    }

    /**
     * Only the "app", "qrcode" and "url" button types show the button; any other value hides it. A
     * null button type makes the string switch throw NullPointerException.
     */
    public void setLearnMoreBtnShow(MovieList.Item item) {
        switch (item.getButtonType()) {
            case "app":     // Show Learn More Button
            case "qrcode":  // Show Learn More Button
            case "url":     // Show Learn More Button
                isShowLearnMore = true;
                break;
            default:        // Hide Learn More Button
                isShowLearnMore = false;
                break;
        }

        if (isShowLearnMore) {
            // The button's text and gravity are set again on each bind, since views of this class
            // are reused for different items.
            btn_lm.setText(mContext.getString(R.string.dialog_learn_more));
            btn_lm.setTextGravity(Gravity.CENTER_HORIZONTAL);
            btn_lm.setVisibility(VISIBLE);
        } else {
            btn_lm.setVisibility(GONE);
        }
    }

    /**
     * Order matters here: setFlag resets isShowLearnMore to true before setLearnMoreBtnShow sets
     * it from the item, and initFocusable reads it afterwards. focusSetting(false) then repeats
     * the unfolded focus setup 300ms later.
     */
    public void initRowView(OnRowViewClickListener onRowViewClickListener, MovieList.Item item) {
        // init data
        mItem = item;

        // init flag
        setFlag();

        // init learn more button
        setLearnMoreBtnClick(onRowViewClickListener);

        // row style based on different type
        setGridViewMarginTopBottom(mItem.getRailType());

        // init background images
        setBgData(mItem.getBackgroundImageForDisney(), mItem.getBackgroundColor());

        // init app icon
        setAppIcon(mItem.getAppIcon());

        // init learn more button
        setLearnMoreBtnShow(mItem);

        // init focusable
        initFocusable();

        // focus setting (with delay)
        ViewUtils.runOnUiThreadDelayed(() -> focusSetting(false), 300);

        // init default view style
        setViewStyle();
    }

    /**
     * Init focusable setting
     */
    private void initFocusable() {
        // Exactly one of the button and the grid container is focusable: the button when it is
        // shown, otherwise the grid.
        if (isShowLearnMore) {
            setViewFocusable(btn_lm, true);
            setViewFocusable(rl_list, false);
        } else {
            setViewFocusable(btn_lm, false);
            setViewFocusable(rl_list, true);
        }
    }

    /**
     * Return the fold state status
     *
     * @return boolean
     */
    public boolean isFoldState() {
        return isFoldState;
    }

    /**
     * Restore the row view in folded state
     */
    public void restoreRowView(int pos, MovieList.Item item) {
        // init data
        mItem = item;

        // Selected item position
        final int selectedItemPosition = pos;

        // init background images
        setBgData(mItem.getBackgroundImageForDisney(), mItem.getBackgroundColor());

        // init app icon
        setAppIcon(mItem.getAppIcon());

        // init learn more button
        setLearnMoreBtnShow(mItem);

        // start fold animation with no view animation
        startFoldAnimator(true);
        // Restoring skips setFlag and initFocusable; startFoldAnimator(true) runs with zero
        // duration, so the row appears folded at once. The grid selection is posted so it applies
        // after the grid lays out. If an animation is already running, componentNullCheck drops
        // the fold.
        rl_list.post(() -> findHorizontalGridView().setSelectedPosition(selectedItemPosition));
    }

    /**
     * Focus setting
     *
     * @param isFolded boolean for checking the view is folded
     */
    private void focusSetting(boolean isFolded) {
        // Folded always gives focus to the grid container and blocks the button; unfolded applies
        // the same split as initFocusable.
        if (isFolded) {
            // remove focus for view
            setViewFocusable(btn_lm, false);
            setViewFocusable(rl_list, true);
        } else {
            if (isShowLearnMore) {
                setViewFocusable(btn_lm, true);
                setViewFocusable(rl_list, false);
            } else {
                setViewFocusable(btn_lm, false);
                setViewFocusable(rl_list, true);
            }
        }
    }

    /**
     * Setting view is focusable
     *
     * @param viewGroup ViewGroup type
     * @param isFocused boolean for whether the view should be focusable
     */
    private void setViewFocusable(ViewGroup viewGroup, boolean isFocused) {
        // FOCUS_BLOCK_DESCENDANTS keeps every child from taking focus, so blocking rl_list keeps
        // D-pad focus off the grid items; FOCUS_AFTER_DESCENDANTS lets the children take focus
        // again.
        viewGroup.setFocusable(isFocused);
        viewGroup.setFocusableInTouchMode(isFocused);
        viewGroup.setDescendantFocusability(isFocused ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Reset flag
     */
    private void setFlag() {
        // Returns the row to unfolded, idle, button-shown defaults before a new item is bound.
        isFoldState = false;
        animationInProgress = false;
        isShowLearnMore = true;
    }

    /**
     * Set default view style
     */
    public void setViewStyle() {
        // Snaps every view back to its unfolded position without animation; changeViewLiftMargin
        // converts the dp values itself.
        changeViewLiftMargin(mInfoView, INFO_VIEW_MARGIN_FOR_UNFOLD);
        changeViewLiftMargin(im_move_bg, MOVE_BG_MARGIN_FOR_UNFOLD);
        changeViewLiftMargin(btn_lm, LM_BTN_MARGIN_FOR_UNFOLD);
        changeViewLiftMargin(rl_list, mItem.getRailType().equals(RailType.thematic_up8) ? GRID_VIEW_MARGIN_FOR_UNFOLD : GRID_VIEW_MARGIN_FOR_ONE_CLICK_UNFOLD);
        // The fold animation leaves the background at 0.25 alpha, so full opacity is restored
        // here.
        im_move_bg.setAlpha(1f);
        // The scroll is posted so it runs after the grid has laid out its new items.
        rl_list.post(new Runnable() {
            @Override
            public void run() {
                findHorizontalGridView().scrollToPosition(0);
            }
        });
    }

    /**
     * Set learn more button onClick
     */
    public void setLearnMoreBtnClick(OnRowViewClickListener onRowViewClickListener) {
        this.mOnRowViewClickListener = onRowViewClickListener;
    }

    /**
     * Set gridView margin top and bottom
     *
     * @param mRailType RailType type
     */
    public void setGridViewMarginTopBottom(RailType mRailType) {
        // thematic_up5 rails get a 47dp top margin and every other rail type 25dp. A null rail
        // type makes the enum switch throw NullPointerException.
        switch (mRailType) {
            case thematic_up5:
                changeGridViewTopMargin(47);
                break;
            default:
                changeGridViewTopMargin(25);
                break;
        }
    }

    /**
     * Modify gridView margin top and bottom
     *
     * @param value int
     */
    private void changeGridViewTopMargin(int value) {
        PccwLogger.d(TAG, "--- changeGridViewMargin def : " + value);
        // The cast requires rl_list to sit directly inside a ConstraintLayout; any other parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rl_list.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(value);
        rl_list.setLayoutParams(layoutParams);
    }

    private void changeViewLiftMargin(View view, int value) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Both the left and start margins are set, so the value applies whichever one the layout
        // resolves; the animators later change only the start margin.
        layoutParams.leftMargin = ConvertUtils.dp2px(value);
        layoutParams.setMarginStart(ConvertUtils.dp2px(value));
        view.setLayoutParams(layoutParams);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true swallows the key, so focus cannot move while the row is mid-animation.
        if (animationInProgress) return true;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final int keyCode = event.getKeyCode();
            // The button sits at the left edge, so a left press on it is swallowed.
            if (btn_lm.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return true;
            HorizontalGridView gridView = findHorizontalGridView();

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // For left and right presses the handler's result is returned without calling
                // super, so children never see these keys; a false result leaves the framework's
                // default directional focus search to move focus.
                return handleDpadLeft(gridView);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return handleDpadRight(gridView);
            }
        }
        // Key-up events and keys other than left/right go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handle left dpad key
     *
     * @param gridView gridView
     * @return boolean type
     */
    private boolean handleDpadLeft(HorizontalGridView gridView) {
        // A thematic rail with no items swallows left and right presses.
        if (isNoItemThematicRail()) {
            return true;
        }

        if (gridView.hasFocus()) {
            // The adapter position of the focused grid child; RecyclerView returns NO_POSITION
            // (-1) when it cannot be resolved.
            final int focusedPos = gridView.getChildAdapterPosition(gridView.getFocusedChild());
            // Unfold starts when, with no button, focus moves left from item 1 to item 0, or, with
            // a button, left is pressed on item 0 of a folded row. Example: button hidden, focus
            // on item 1, left unfolds and returns false so focus still moves to item 0.
            if ((!isShowLearnMore && focusedPos == 1)
                    || (isShowLearnMore && focusedPos == 0 && isFoldState)) {
                startUnFoldAnimator();
            }

            // Left on the first item is swallowed; when the button is shown, focus jumps to it.
            if (focusedPos == 0) {
                if (isShowLearnMore) {
                    btn_lm.requestFocus();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handle right dpad key
     *
     * @param gridView gridView
     * @return boolean type
     */
    private boolean handleDpadRight(HorizontalGridView gridView) {
        if (isNoItemThematicRail()) {
            return true;
        }
        // Right on the button folds the row and is swallowed; the fold's end listener then moves
        // focus into the grid.
        if ((btn_lm.hasFocus())) {
            startFoldAnimator(false);
            return true;
        } else if (gridView.hasFocus()) {
            final int focusedPos = gridView.getChildAdapterPosition(gridView.getFocusedChild());
            // Right on the first item of an unfolded row folds it but returns false, so focus
            // still moves to the next item.
            if (!isFoldState && focusedPos == 0) {
                startFoldAnimator(false);
            }
        }
        return false;
    }

    /**
     * Return ValueAnimator object
     *
     * @param childView View type
     * @param margin    value
     * @param listener  AnimatorListenerAdapter type
     * @return ValueAnimator
     */
    private ValueAnimator createMarginAnimator(final View childView, final int margin, final AnimatorListenerAdapter listener) {
        // Alpha values of -1 fail the non-negative check in the update listener, so this overload
        // animates the margin only.
        return createMarginAnimator(childView, margin, -1, -1, listener);
    }

    /**
     * Return ValueAnimator object
     *
     * @param childView   View type
     * @param margin      value
     * @param alphaFrom   Float type
     * @param alphaTo     Float type
     * @param listener    AnimatorListenerAdapter type
     * @return ValueAnimator
     */
    private ValueAnimator createMarginAnimator(final View childView, final int margin, final float alphaFrom, final float alphaTo, final AnimatorListenerAdapter listener) {
        // The layout params are captured once and changed on every frame. The animation starts
        // from the view's current start margin, so a view stopped mid-way continues from there.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(
                layoutParams.getMarginStart(), margin);
        animator.addUpdateListener(valueAnimator -> {
            layoutParams.setMarginStart((int) valueAnimator.getAnimatedValue());
            childView.setLayoutParams(layoutParams);
            if (alphaFrom >= 0 && alphaTo >= 0) {
                // Alpha follows the animator's interpolated fraction, e.g. fading 1f to 0.25f at
                // fraction 0.5 gives 0.625.
                float evaluate = alphaFrom + (alphaTo - alphaFrom) * valueAnimator.getAnimatedFraction();
                childView.setAlpha(evaluate);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    /**
     * Start ValueAnimator with together
     *
     * @param shouldNotAnim boolean type
     * @param animators     ValueAnimator
     */
    private void startAnimatorTogether(boolean shouldNotAnim, ValueAnimator... animators) {
        if (animators != null && animators.length > 0) {
            AnimatorSet animatorSet = new AnimatorSet();
            // A zero duration makes each animator jump to its end value, and its start and end
            // listeners still fire.
            animatorSet.setDuration(shouldNotAnim ? 0 : 300);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.playTogether(Arrays.asList(animators));
            animatorSet.start();
        }
    }

    /**
     * componentNullCheck
     *
     * @return boolean
     */
    private boolean componentNullCheck() {
        // Returns true while an animation runs, so a fold or unfold requested during one is
        // dropped; a missing child view has the same effect.
        return animationInProgress ||
                im_move_bg == null ||
                rl_list == null ||
                mInfoView == null ||
                btn_lm == null;
    }

    /**
     * Start fold animator
     */
    private void startFoldAnimator(boolean shouldNotAnim) {
        // component null check
        if (componentNullCheck()) return;

        // set some variables
        setViewFocusable(rl_list, true);
        // Setting both flags before starting means the key handlers and focusSetting already see
        // the folded state and the busy flag.
        this.isFoldState = true;
        animationInProgress = true;

        // Four animators run together: the background slides to -174dp and fades from 1 to 0.25,
        // the grid container moves to 0, the info panel to 58dp and the button to -250dp.
        startAnimatorTogether(
                shouldNotAnim,
                createMarginAnimator(im_move_bg,
                        ConvertUtils.dp2px(MOVE_BG_MARGIN_FOR_FOLD),
                        1f, 0.25f, null),
                createMarginAnimator(rl_list,
                        GRID_VIEW_MARGIN_FOR_FOLD,
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // On a non-animated restore the info panel's visibility is left as
                                // it is.
                                if (!shouldNotAnim) {
                                    mInfoView.setVisibility(VISIBLE);
                                }
                                // Only this listener clears animationInProgress, so a fold counts
                                // as finished once the grid container stops.
                                animationInProgress = false;
                            }
                        }),
                createMarginAnimator(mInfoView,
                        ConvertUtils.dp2px(INFO_VIEW_MARGIN_FOR_FOLD),
                        null),
                createMarginAnimator(btn_lm,
                        ConvertUtils.dp2px(LM_BTN_MARGIN_FOR_FOLD),
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Focus moves into the grid before the button is set GONE, so it
                                // lands on a visible view.
                                if (isShowLearnMore) {
                                    if (!shouldNotAnim) {
                                        rl_list.requestFocus();
                                    }
                                    btn_lm.setVisibility(GONE);
                                }
                                // With isFoldState true this makes the grid container focusable
                                // and blocks the button.
                                focusSetting(isFoldState);
                            }
                        })
        );
    }

    /**
     * Start unfold animator
     */
    private void startUnFoldAnimator() {
        // component null check
        if (componentNullCheck()) return;

        // set some variables
        setViewFocusable(btn_lm, true);
        // The fold state is cleared at the start, so focusSetting at the end applies the unfolded
        // focus split.
        this.isFoldState = false;
        animationInProgress = true;
        startAnimatorTogether(
                false,
                createMarginAnimator(im_move_bg,
                        ConvertUtils.dp2px(MOVE_BG_MARGIN_FOR_UNFOLD),
                        0.25f, 1f, null),
                createMarginAnimator(rl_list,
                        ConvertUtils.dp2px(mItem.getRailType().equals(RailType.thematic_up8) ? GRID_VIEW_MARGIN_FOR_UNFOLD : GRID_VIEW_MARGIN_FOR_ONE_CLICK_UNFOLD),
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // As in the fold, the grid container's animator alone marks the
                                // unfold as finished.
                                animationInProgress = false;
                            }
                        }),
                createMarginAnimator(mInfoView,
                        ConvertUtils.dp2px(INFO_VIEW_MARGIN_FOR_UNFOLD),
                        null),
                createMarginAnimator(btn_lm,
                        ConvertUtils.dp2px(LM_BTN_MARGIN_FOR_UNFOLD),
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The button is made visible as the slide begins, so it is seen
                                // moving back in; when it is not shown it stays GONE.
                                if (isShowLearnMore) {
                                    btn_lm.setVisibility(VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Hands focusability back to the button or the grid, depending on
                                // isShowLearnMore.
                                focusSetting(isFoldState);
                            }
                        })
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.n_item_disney_list_row_content;
    }

    @Override
    public HorizontalGridView findHorizontalGridView() {
        return findViewById(R.id.row_content);
    }

    @Override
    public View findRailSeeAllView() {
        return findViewById(R.id.rail_see_all);
    }

    @Override
    public void updateInfoView(MovieList.Item item) {
        PccwLogger.d(TAG, "--- updateInfoView ---");
        showInfo(item);
    }

    public void showInfo(MovieList.Item item) {
        PccwLogger.d(TAG, "--- showInfo ---");
        // A null item or one without a name blanks the panel; the provider name and classification
        // become INVISIBLE and keep their layout space, while the other parts become GONE.
        if (item == null || TextUtils.isEmpty(item.getName())) {

            PccwLogger.d(TAG, "Item info of movie item is null.");

            mInfoViewHolder.title.setText(" ");

            mInfoViewHolder.tv_cp_name.setText(" ");
            mInfoViewHolder.tv_cp_name.setVisibility(View.INVISIBLE);

            mInfoViewHolder.ll_caption.setVisibility(View.GONE);
            mInfoViewHolder.tv_caption.setVisibility(View.GONE);
            mInfoViewHolder.tv_classification.setText("");
            mInfoViewHolder.tv_classification.setVisibility(View.INVISIBLE);
            mInfoViewHolder.iv_caption.setVisibility(View.GONE);
            mInfoViewHolder.iv_app_logo.setVisibility(View.GONE);
            mInfoViewHolder.iv_open_app.setVisibility(View.GONE);
            mInfoViewHolder.tv_open_app.setVisibility(View.GONE);
            mInfoViewHolder.tv_subscribe.setVisibility(View.GONE);
            mMovieItemId = null;

        } else {

            // Channel info starts hidden and only the channel and last-tuned branches below show
            // it again.
            mInfoViewHolder.ll_channelinfo.setVisibility(View.GONE);

            // The row title shows only when it is non-null and non-empty.
            mllRowTitle.setVisibility(item.getRowTitle() != null ? item.getRowTitle().equals("") ? View.GONE : View.VISIBLE : View.GONE);

            // For my_now_channel rails the node id is appended, e.g. name "News" with node id 331
            // gives "News CH 331".
            if (item.getRailType() != null &&  item.getRailType() == RailType.my_now_channel) {
                mInfoViewHolder.title.setText( item.getName() + " CH " + item.getNodeId());
            } else {
                mInfoViewHolder.title.setText(item.getName());
            }

            if (StringExtKt.isTrue(item.getAutoGen()) && AutoGenType.isThirdPartyType(item.getAutoGenType())) {
                mInfoViewHolder.iv_app_logo.setVisibility(View.VISIBLE);
                mInfoViewHolder.iv_open_app.setVisibility(View.VISIBLE);
                mInfoViewHolder.tv_open_app.setVisibility(View.VISIBLE);
                mInfoViewHolder.tv_open_app.setText(R.string.disney_open_app);
                mInfoViewHolder.tv_subscribe.setVisibility(View.GONE);

                mInfoViewHolder.tv_cp_name.setText(" ");
                mInfoViewHolder.tv_cp_name.setVisibility(View.GONE);

                mInfoViewHolder.ll_caption.setVisibility(View.GONE);
                mInfoViewHolder.tv_caption.setVisibility(View.GONE);
                mInfoViewHolder.tv_classification.setText("");
                mInfoViewHolder.tv_classification.setVisibility(View.GONE);
                mInfoViewHolder.iv_caption.setVisibility(View.GONE);

            } else {
                mInfoViewHolder.iv_app_logo.setVisibility(View.GONE);
                mInfoViewHolder.iv_open_app.setVisibility(View.GONE);
                mInfoViewHolder.tv_open_app.setVisibility(View.GONE);
                mInfoViewHolder.tv_subscribe.setVisibility(View.GONE);

                // Items that carry item info show provider, caption, classification and the
                // watch-list mark; items without it fall through to the channel-specific display.
                MovieList.ItemInfo itemInfo = item.getItemInfo();
                if (itemInfo != null) {
                    mInfoViewHolder.lyContent.setVisibility(View.VISIBLE);

                    PccwLogger.d(TAG, "Item id of movie item: " + itemInfo.toString());

                    boolean isAvailablePP = false;
                    String trailerName = "";

                    if (!TextUtils.isEmpty(itemInfo.getCp_name())) {
                        trailerName = itemInfo.getCp_name();
                        isAvailablePP = true;
                    }

                    // The caption shows only when the item marks it as handled and it is
                    // non-empty, but its container row is shown in either case.
                    if (itemInfo.isHasCaptionHandled() && !TextUtils.isEmpty(itemInfo.getCaption())) {
                        mInfoViewHolder.tv_caption.setText(itemInfo.getCaption());
                        mInfoViewHolder.tv_caption.setVisibility(View.VISIBLE);
                    } else {
                        mInfoViewHolder.tv_caption.setVisibility(View.GONE);
                    }
                    mInfoViewHolder.ll_caption.setVisibility(View.VISIBLE);

                    // A "-" classification is treated the same as an empty one and hidden.
                    if (TextUtils.isEmpty(itemInfo.getClassification()) || "-".equals(itemInfo.getClassification())) {
                        mInfoViewHolder.tv_classification.setText("");
                        mInfoViewHolder.tv_classification.setVisibility(View.GONE);

                    } else {
                        mInfoViewHolder.tv_classification.setVisibility(View.VISIBLE);
                        mInfoViewHolder.tv_classification.setText(itemInfo.getClassification());
                    }

                    if (isAvailablePP) {
                        mInfoViewHolder.tv_cp_name.setText(trailerName);
                        mInfoViewHolder.tv_cp_name.setVisibility(View.VISIBLE);
                    } else {
                        mInfoViewHolder.tv_cp_name.setVisibility(View.GONE);
                    }

                    // Mark item if it is in watch list
                    updateWatchListState(WatchListUtils.getInstance().checkIdInWatchList(itemInfo.getId()));

                    // The id is recorded only for items with item info; the other non-empty
                    // branches leave the previous id in place.
                    mMovieItemId = itemInfo.getId();
                } else {

                    mInfoViewHolder.lyContent.setVisibility(View.GONE);

                    mInfoViewHolder.tv_classification.setText("");
                    mInfoViewHolder.tv_classification.setVisibility(View.GONE);

                    // Channel rails show "name • start - end" only when a start time exists, e.g.
                    // "CH1 • 20:00 - 21:00"; last-tuned rails show the channel name alone.
                    if (RailType.channel.equals(item.getRailType())) {
                        mInfoViewHolder.ll_channelinfo.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(item.getStartTime())) {
                            mInfoViewHolder.ch_name.setText(item.getEpgChannelName() + " • ");
                            mInfoViewHolder.ch_time.setText(item.getStartTime() + " - " + item.getEndTime());
                        } else {
                            mInfoViewHolder.ch_name.setText("");
                            mInfoViewHolder.ch_time.setText("");
                        }
                    } else if (RailType.last_tuned_channel.equals(item.getRailType())) {
                        mInfoViewHolder.ll_channelinfo.setVisibility(View.VISIBLE);
                        mInfoViewHolder.ch_name.setText(item.getEpgChannelName());
                    }
                }


            }
        }

        // Hide content info for trailer rails
        if (item != null && RailType.trailers.equals(item.getRailType())) {
            // Applied after every branch, so trailer rails never show the content block, whatever
            // the branches above set.
            mInfoViewHolder.lyContent.setVisibility(View.GONE);
        }
    }

    // Mark item is in watch list
    public void updateWatchListState(boolean isMarked) {
        // The watch-list mark reuses the caption icon view.
        mInfoViewHolder.iv_caption.setVisibility(isMarked ? View.VISIBLE : View.GONE);
    }

    public ViewGroup getInfoView() {
        return mInfoView;
    }

    /**
     * Holds the info panel's child views, found once by id when the holder is built.
     */
    private static class InfoViewHolder {
        LinearLayout lyContent;

        TextView title;

        TextView tv_cp_name;

        TextView tv_caption;

        TextView tv_caption_point;

        TextViewClassification tv_classification;

        ImageView iv_caption;

        LinearLayout ll_channelinfo;

        LinearLayout ll_caption;

        TextView ch_name;

        TextView ch_time;

        TextView tv_title;

        ImageView iv_app_logo;

        ImageView iv_open_app;

        TextView tv_open_app;

        TextView tv_subscribe;

        public InfoViewHolder(View itemView) {
            lyContent = itemView.findViewById(R.id.ll_content);
            title = itemView.findViewById(R.id.title);

            tv_cp_name = itemView.findViewById(R.id.tv_cp_name);

            tv_caption = itemView.findViewById(R.id.tv_caption);

            tv_classification = itemView.findViewById(R.id.tv_classification);

            iv_caption = itemView.findViewById(R.id.iv_caption);

            ll_caption = itemView.findViewById(R.id.ll_caption);

            ll_channelinfo = itemView.findViewById(R.id.ll_channelinfo);

            ch_name = itemView.findViewById(R.id.ch_name);

            ch_time = itemView.findViewById(R.id.ch_time);

            tv_title = itemView.findViewById(R.id.tv_title);

            tv_open_app = itemView.findViewById(R.id.tv_open_app);
            iv_app_logo = itemView.findViewById(R.id.iv_app_logo);
            iv_open_app = itemView.findViewById(R.id.iv_open_app);
            tv_subscribe = itemView.findViewById(R.id.tv_subscribe);
        }
    }

    /**
     * Modify thematic view style
     *
     * @param content
     */
    public void setRowTitle(String title, String content, boolean ifAllSubc, boolean PPFlag) {
        // The all-subscribed icon and text show only when both flags are true; otherwise they turn
        // INVISIBLE and keep their space. The sponsor image is always hidden.
        mllRowTitle.setVisibility(View.VISIBLE);
        if (ifAllSubc && PPFlag) {
            iv_all_subscribed.setVisibility(View.VISIBLE);
            tv_all_subscribed.setVisibility(View.VISIBLE);
            tv_all_subscribed.setText(getResources().getString(R.string.tv_language_all_subscribed));

        } else {
            iv_all_subscribed.setVisibility(View.INVISIBLE);
            tv_all_subscribed.setVisibility(View.INVISIBLE);
        }
        iv_sponsor.setVisibility(View.GONE);
        mTvRowTitle.setText(title);
    }

    /**
     * Set one click sport rail homepage title
     *
     * @param item
     */
    public void setOneClickSportRowTitle(MovieList.Item item) {
        mllRowTitle.setVisibility(View.VISIBLE);
        // Strips "- Free", turns underscores into spaces and trims, e.g. "Sports_Live - Free"
        // becomes "Sports Live". A null row title leaves the previous text in place.
        if (item.getRowTitle() != null)
            mTvRowTitle.setText(item.getRowTitle().replace("- Free", "").replace("_"," ").trim());
    }


    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Request focus on specific pos of rail item
        if (requestFocusPos >= 0) {
            HorizontalGridView gridView = findHorizontalGridView();
            if (gridView != null) {
                // The holder is null when that position is not laid out yet; the method then falls
                // back to default focus handling and keeps requestFocusPos for a later call.
                RecyclerView.ViewHolder holder = gridView.findViewHolderForAdapterPosition(requestFocusPos);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    requestFocusPos = -1;
                    // Returns false even though the item's view has already taken focus, and
                    // clears the pending position so it is used only once.
                    return false;
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Judge is the No item Thematic rail
     *
     * @return true if it's no item thematic rail.
     */
    private boolean isNoItemThematicRail() {
        // A row with no bound item counts as not empty, so the D-pad handlers go on as usual.
        return mItem != null && RailType.thematic_no_item.equals(mItem.getRailType());
    }
}
