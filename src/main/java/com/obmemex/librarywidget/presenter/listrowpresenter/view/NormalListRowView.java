/*
 * Builds a list row with an info panel that shows the focused item's title, caption, provider
 * name, channel times and watch-list icon, plus a row header with title, sponsor image and
 * all-subscribed badge. showInfo fills the panel from a MovieList.Item, and updateInfoView may
 * first widen its start margin for new top-20 ranked items. setInfoViewVisibility expands the
 * panel at once and collapses it after a delay, tracking state in isInfoViewExpanded. requestFocus
 * can send focus to a chosen adapter position, and setLongPressKeyIntercept throttles repeated
 * left/right key presses.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.exoplayer2.util.Log;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.Utils;
import com.obmemex.librarywidget.utils.WatchListUtils;

import me.relex.circleindicator.CircleIndicator;

public final class NormalListRowView extends BaseListRowView {
    private static final String TAG = "NormalListRowView";

    /**
     * for caption，sub title，title
     */
    private ViewGroup mInfoView;
    /**
     * Caches the info panel's child views; it must be built after mInfoView is found.
     */
    private InfoViewHolder mInfoViewHolder;
    /**
     * Id of the item last shown with item info; null after an empty item.
     */
    private String mMovieItemId = null;

    private TextView mTvRowTitle;
    private ImageView iv_sponsor;
    private CircleIndicator indicatorView;

    private ImageView iv_all_subscribed;
    private TextView tv_all_subscribed;

    // requestFocus 时优先聚焦的 adapter 位置，-1 表示不处理
    private int requestFocusPos = -1;
    /**
     * Records whether expand was last started, independent of the view's actual visibility.
     */
    private boolean isInfoViewExpanded = false;
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel a pending collapse.
     */
    private final Runnable mCollapseRunnable = () -> AnimationUtils.collapse(mInfoView);

    private ConstraintLayout mllRowTitle;

    // 左右方向键 ACTION_DOWN 节流：上次放行的时间及最小间隔
    private long lastActionDownPressingDelayTime = 0L;
    /**
     * Minimum gap in milliseconds between accepted left/right key-downs.
     */
    private final static long actionDownPressingDelayTime = 330L;

    public NormalListRowView(Context context) {
        this(context, null);
    }

    public NormalListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The super constructor has already inflated the layout, so every findViewById here can find
     * its view.
     */
    public NormalListRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInfoView = findViewById(R.id.info_view);
        mllRowTitle = findViewById(R.id.ll_row_title);
        mTvRowTitle = findViewById(R.id.tv_row_title);

        iv_sponsor = findViewById(R.id.iv_sponsor);
        iv_all_subscribed = findViewById(R.id.iv_all_subscribed);
        tv_all_subscribed = findViewById(R.id.tv_all_subscribed);
        indicatorView = findViewById(R.id.banner_indicator);

        // Inside a LinearLayout subclass, LayoutParams means LinearLayout.LayoutParams, so this
        // cast requires mInfoView's parent to be a LinearLayout. The default start margin is
        // 116dp; updateInfoView may raise it to 170dp.
        LayoutParams layoutParams = (LayoutParams) mInfoView.getLayoutParams();
        layoutParams.leftMargin = Utils.convertDpToPxWithoutCtx(116);
        mInfoView.setLayoutParams(layoutParams);

        mInfoViewHolder = new InfoViewHolder(mInfoView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.n_item_default_list_row_content;
    }

    @Override
    public HorizontalGridView findHorizontalGridView() {
        return findViewById(R.id.row_content);
    }

    @Override
    public View findRailSeeAllView() {
        return findViewById(R.id.rail_see_all);
    }

    public void setInfoViewVisibility(int visibility) {
        // Stops any running view animation, then defers the change to the view's message queue.
        mInfoView.clearAnimation();
        mInfoView.post(() -> {
            Log.d(TAG, "Current visibility of info view: " + mInfoView.getVisibility() + "; visibility to be changed: " + visibility + "; isInfoViewExpanded: " + isInfoViewExpanded);
            if (visibility == View.VISIBLE) {
                // A VISIBLE request cancels any pending collapse. It expands over 100 only if the
                // flag says the panel is not already expanded.
                mInfoView.removeCallbacks(mCollapseRunnable);
                if (!isInfoViewExpanded) {
                    Log.d(TAG, "Begin to expand info view...");
                    AnimationUtils.expand(mInfoView, 100);
                    isInfoViewExpanded = true;
                }
            } else {
                if (mInfoView.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "Begin to collapse info view...");
                    // Collapse runs 300 ms later, and only if the panel is currently VISIBLE. The
                    // flag is cleared at once, so a VISIBLE call within those 300 ms cancels the
                    // collapse and, since the flag is false, starts expand again.
                    mInfoView.postDelayed(mCollapseRunnable, 300);
                    isInfoViewExpanded = false;
                }
            }
        });
    }

    /**
     * Despite the name, this only logs and delegates to setInfoViewVisibility.
     */
    public void setInfoViewVisibilityWithAnimation(int visibility) {
        PccwLogger.d(TAG, "--- setInfoViewVisibilityWithAnimation --- visibility: " + visibility);
        setInfoViewVisibility(visibility);
    }


    private static class InfoViewHolder {
        ImageView iv_caption;
        LinearLayout ll_caption;
        TextView tv_caption;
        TextViewClassification tv_classification;
        TextView tv_cp_name;
        LinearLayout lyContent;
        TextView title;

        LinearLayout ll_channelinfo;
        TextView ch_name, ch_time, tv_caption_point;

        public InfoViewHolder(View view) {
            lyContent = view.findViewById(R.id.ll_content);
            title = view.findViewById(R.id.title);
            tv_cp_name = view.findViewById(R.id.tv_cp_name);
            tv_caption = view.findViewById(R.id.tv_caption);
            tv_classification = view.findViewById(R.id.tv_classification);
            iv_caption = view.findViewById(R.id.iv_caption);
            ll_caption = view.findViewById(R.id.ll_caption);
            ll_channelinfo = view.findViewById(R.id.ll_channelinfo);
            ch_name = view.findViewById(R.id.ch_name);
            ch_time = view.findViewById(R.id.ch_time);
        }
    }

    /**
     * 仅显示标题，隐藏 caption、cp name 及分级
     */
    public void setInfoViewOnlyTitleVisibility() {
        mInfoViewHolder.title.setVisibility(View.VISIBLE);
        mInfoViewHolder.ll_caption.setVisibility(View.GONE);
        mInfoViewHolder.tv_cp_name.setVisibility(View.GONE);
        mInfoViewHolder.tv_classification.setVisibility(View.GONE);
    }


    @Override
    public void updateInfoView(MovieList.Item item) {
        PccwLogger.d(TAG, "--- updateInfoView ---");
        if (item != null && item.isRanked() && CardViewUtils.isNewTop20(item.getRankStyle())) {
            // Only ranked items with a new top-20 rank style move the panel to 170dp. Nothing here
            // restores 116dp, so later items keep the wider margin until another setter changes
            // it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInfoView.getLayoutParams();
            layoutParams.leftMargin = Utils.convertDpToPxWithoutCtx(170);
            mInfoView.setLayoutParams(layoutParams);
        }

        showInfo(item);
    }

    public void showInfo(MovieList.Item item) {
        PccwLogger.d(TAG, "--- showInfo ---");
        // A null item or an empty name resets the panel: a blank title, hidden caption, provider,
        // rating and watch-list icon, and a cleared id. The row header and lyContent are left as
        // they were.
        if (item == null || TextUtils.isEmpty(item.getName())) {
            PccwLogger.d(TAG, "Item info of movie item is null.");
            mInfoViewHolder.title.setText(" ");
            mInfoViewHolder.ll_channelinfo.setVisibility(View.INVISIBLE);

            mInfoViewHolder.tv_cp_name.setText(" ");
            mInfoViewHolder.tv_cp_name.setVisibility(View.INVISIBLE);
            mInfoViewHolder.ll_caption.setVisibility(View.GONE);
            mInfoViewHolder.tv_caption.setVisibility(View.GONE);
            mInfoViewHolder.tv_classification.setText("");
            mInfoViewHolder.tv_classification.setVisibility(View.INVISIBLE);
            mInfoViewHolder.iv_caption.setVisibility(View.GONE);

            mMovieItemId = null;
        } else {
            String name = item.getName();
            Log.d(TAG, "Card view item name: " + name + "; rail type: " + item.getRailType());
            // Channel info is hidden by default and shown again only for channel rails without
            // item info.
            mInfoViewHolder.ll_channelinfo.setVisibility(View.GONE);

            //rowTitle
            if (item.getRowTitle() != null) {
                // The row header container is shown only for a non-empty row title; a null title
                // hides it too.
                mllRowTitle.setVisibility(!item.getRowTitle().equals("") ? View.VISIBLE : View.GONE);
            } else {
                mllRowTitle.setVisibility(View.GONE);
            }

            //row my_now_channel
            if (item.getRailType() != null && item.getRailType() == RailType.my_now_channel) {
                // For my_now_channel rails, the node id is appended to the name, e.g. name "News"
                // and node id 5 give "News CH 5".
                mInfoViewHolder.title.setText(name + " CH " + item.getNodeId());
            } else {
                mInfoViewHolder.title.setText(item.getName());
            }

            MovieList.ItemInfo itemInfo = item.getItemInfo();
            if (itemInfo != null) {
                mInfoViewHolder.lyContent.setVisibility(View.VISIBLE);

                PccwLogger.d(TAG, "Item id of movie item: " + itemInfo.toString());
                String cp_name = "";
                boolean cp_name_status = false;
                if (!TextUtils.isEmpty(itemInfo.getCp_name())) {
                    cp_name_status = true;
                    cp_name = itemInfo.getCp_name();
                }

                //caption
                boolean isHasCaption = itemInfo.isHasCaptionHandled() && !TextUtils.isEmpty(itemInfo.getCaption());
                if (isHasCaption) {
                    mInfoViewHolder.tv_caption.setText(itemInfo.getCaption());
                    mInfoViewHolder.tv_caption.setVisibility(VISIBLE);
                } else {
                    mInfoViewHolder.tv_caption.setVisibility(View.GONE);
                }
                mInfoViewHolder.ll_caption.setVisibility(VISIBLE);

                // Classification is always hidden and cleared when item info exists.
                mInfoViewHolder.tv_classification.setVisibility(View.GONE);
                mInfoViewHolder.tv_classification.setText("");

                if (cp_name_status) {
                    mInfoViewHolder.tv_cp_name.setText(cp_name);
                    mInfoViewHolder.tv_cp_name.setVisibility(VISIBLE);
                } else {
                    mInfoViewHolder.tv_cp_name.setVisibility(View.GONE);
                }

                // Watch-list rail types use the item's own flag. Other rails look the id up in the
                // WatchListUtils singleton.
                if (item.getRailType() != null && CardViewUtils.isWatchListRailType(item.getRailType())) {
                    updateWatchListState(item.isInWatchList());
                } else {
                    updateWatchListState(WatchListUtils.getInstance().checkIdInWatchList(itemInfo.getId()));
                }

                // Saved for getMovieItemId.
                mMovieItemId = itemInfo.getId();
            } else {
                // Without item info, neither mMovieItemId nor the watch-list icon is updated, so
                // both keep whatever the previous item set. Rails other than channel and
                // last_tuned_channel keep channel info GONE from above.
                mInfoViewHolder.lyContent.setVisibility(View.GONE);
                mInfoViewHolder.tv_classification.setText("");
                mInfoViewHolder.tv_classification.setVisibility(View.GONE);

                // Channel rows fill name and time only when a start time exists, e.g. "name • "
                // and "20:00 - 21:00". last_tuned_channel sets only the name and clears ch_time.
                if (RailType.channel.equals(item.getRailType())) {//channel
                    mInfoViewHolder.ll_channelinfo.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getStartTime())) {
                        mInfoViewHolder.ch_name.setText(item.getEpgChannelName() + " • ");
                        mInfoViewHolder.ch_time.setText(item.getStartTime() + " - " + item.getEndTime());
                    } else {
                        mInfoViewHolder.ch_name.setText("");
                        mInfoViewHolder.ch_time.setText("");
                    }
                } else if (RailType.last_tuned_channel.equals(item.getRailType())) {//last_tuned_channel
                    mInfoViewHolder.ll_channelinfo.setVisibility(View.VISIBLE);
                    mInfoViewHolder.ch_name.setText(item.getEpgChannelName());
                    mInfoViewHolder.ch_time.setText("");
                }
            }
        }

        if (item != null) {
            // Runs after both branches, so trailer rails hide the content row even when item info
            // made it visible.
            if (RailType.trailers.equals(item.getRailType())) {
                Log.d(TAG, "Hide trailers info content...");
                mInfoViewHolder.lyContent.setVisibility(View.GONE);
            }
        }

        Log.d(TAG, "Info view visibility: " + mInfoView.getVisibility() + "; title visibility: " + mInfoViewHolder.title.getVisibility());
    }

    public void toggleWatchlistSign(boolean inWatchList) {
        // Same effect as updateWatchListState, but it tolerates a missing holder or icon.
        if (mInfoViewHolder != null && mInfoViewHolder.iv_caption != null) {
            mInfoViewHolder.iv_caption.setVisibility(inWatchList ? View.VISIBLE : View.GONE);
        }
    }

    public String getMovieItemId() {
        return mMovieItemId;
    }

    public void setInfoViewMarginStart(int start) {
        // Takes raw pixels, unlike the top and bottom setters below, which convert from dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mInfoView.getLayoutParams();
        layoutParams.setMarginStart(start);
        mInfoView.setLayoutParams(layoutParams);
    }

    public void setInfoViewMarginTop(int top) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mInfoView.getLayoutParams();
        layoutParams.topMargin = Utils.convertDpToPxWithoutCtx(top);
        mInfoView.setLayoutParams(layoutParams);
    }

    public void setInfoViewMarginTopAndBottom(int top, int bottom) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mInfoView.getLayoutParams();
        layoutParams.topMargin = Utils.convertDpToPxWithoutCtx(top);
        layoutParams.bottomMargin = Utils.convertDpToPxWithoutCtx(bottom);
        mInfoView.setLayoutParams(layoutParams);
    }

    /**
     * 提供外部调用，可以动态修改标题（title）、sub标题（content）的对齐方式以及两者之间的边距
     *
     * @param item
     * @param alignLeft
     * @param marginStart
     */
    public void setCaptionAlign(MovieList.Item item, boolean alignLeft, int marginStart) {
        // The alignment is applied first, and then the panel is refilled from the item.
        setCaptionAlign(alignLeft, marginStart);
        showInfo(item);
    }

    /**
     * 提供外部调用，可以动态修改标题（title）、sub标题（content）的对齐方式以及两者之间的边距
     *
     * @param alignLeft   标题→sub标题的对齐方式：左对齐 or 右对齐
     * @param marginStart 标题&sub标题距离左边缘的距离 or 距离右边缘的距离
     */
    public void setCaptionAlign(boolean alignLeft, int marginStart) {
        // marginStart is used as raw pixels. Right alignment puts it on the end margin and zeroes
        // the start margin; left alignment does the opposite. The cast requires a LinearLayout
        // parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInfoView.getLayoutParams();
        if (!alignLeft) {
            mInfoViewHolder.title.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            mInfoViewHolder.lyContent.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(marginStart);
        } else {
            mInfoViewHolder.title.setGravity(Gravity.CENTER_VERTICAL);
            mInfoViewHolder.lyContent.setGravity(Gravity.CENTER_VERTICAL);
            layoutParams.setMarginStart(marginStart);
            layoutParams.setMarginEnd(0);
        }
        mInfoView.setLayoutParams(layoutParams);
    }


    public ViewGroup getmInfoView() {
        return mInfoView;
    }

    public void updateWatchListState(boolean isAdded) {
        mInfoViewHolder.iv_caption.setVisibility(isAdded ? View.VISIBLE : View.GONE);
    }

    public void setRowTitleVisibility(int visible) {
        // Applies one visibility to all five header views, overriding what setRowTitle chose for
        // the badge and sponsor.
        mllRowTitle.setVisibility(visible);
        iv_all_subscribed.setVisibility(visible);
        tv_all_subscribed.setVisibility(visible);
        iv_sponsor.setVisibility(visible);
        mTvRowTitle.setVisibility(visible);
    }

    public void setRowTitle(String title, String sponsor, boolean mandatory, boolean allSubscribed) {
        mllRowTitle.setVisibility(View.VISIBLE);
        // The all-subscribed badge shows only when both flags are true. Otherwise INVISIBLE hides
        // it but still reserves its space.
        if (mandatory && allSubscribed) {
            iv_all_subscribed.setVisibility(View.VISIBLE);
            tv_all_subscribed.setVisibility(View.VISIBLE);
            tv_all_subscribed.setText(getResources().getString(R.string.tv_language_all_subscribed));
        } else {
            iv_all_subscribed.setVisibility(View.INVISIBLE);
            tv_all_subscribed.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(sponsor)) {
            // Cancels any earlier Glide request and clears the old image before loading the new
            // sponsor.
            Glide.with(BaseApplication.getInstance().getApplicationContext()).clear(iv_sponsor);
            iv_sponsor.setImageDrawable(null);

            // Whole hours since the epoch, e.g. 7,200,000 ms gives 2. This value is used as the
            // cache signature below.
            long nowHour = System.currentTimeMillis() / 3600000L;

            iv_sponsor.setVisibility(View.VISIBLE);
            // Tagging the view with the URL lets the callbacks ignore results that arrive after
            // setRowTitle has switched to another sponsor.
            iv_sponsor.setTag(R.id.image_tag, sponsor);
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .asDrawable()
                    .signature(new ObjectKey(nowHour))//每过一个小时变一个值让请求每个小时都从网络去请求
                    .skipMemoryCache(false)
                    .load(sponsor)
                    .dontAnimate()
                    .thumbnail(.2f)
                    .placeholder(R.drawable.n_card_view_placeholder)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            String tag = (String) iv_sponsor.getTag(R.id.image_tag);
                            if (tag != null && tag.equals(sponsor)) {
                                iv_sponsor.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // Logs an error, then removes the drawable only if this request's URL
                            // is still the current tag.
                            PccwLogger.e(TAG, "Canvas: trying to use a recycled bitmap : " + sponsor);
                            String tag = (String) iv_sponsor.getTag(R.id.image_tag);
                            if (tag != null && tag.equals(sponsor)) {
                                iv_sponsor.setImageDrawable(null);
                            }
                        }

                    });

        } else {
            // An empty or null sponsor hides the image and starts no request.
            iv_sponsor.setVisibility(View.GONE);
        }

        // The title text is set in every case, after the badge and sponsor.
        mTvRowTitle.setText(title);
    }

    public ConstraintLayout getRowTitleContainer() {
        return mllRowTitle;
    }

    public TextView getTvRowTitle() {
        return mTvRowTitle;
    }

    public ImageView getIvAllSubscribed() {
        return iv_all_subscribed;
    }

    public TextView getTvAllSubscribed() {
        return tv_all_subscribed;
    }

    /**
     * 设定容器自动获取焦点
     */
    public void setRequestFocusPos(int pos) {
        // A value of -1 disables the redirect. Any other position is used by requestFocus once its
        // view holder is bound.
        this.requestFocusPos = pos;
    }

    public void createIndicator(int count) {
        // Shows the indicator and creates count dots, with the first one selected.
        indicatorView.setVisibility(View.VISIBLE);
        indicatorView.createIndicators(count, 0);
    }

    public void updateIndicatorPosition(int position) {
        // Moves the selection to position, which is expected to be within the count passed to
        // createIndicator.
        indicatorView.animatePageSelected(position);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // A pending position wins only if its holder is already bound. The position is then
        // consumed and the child's focus result is returned. An unbound holder keeps the
        // position and falls back to the default focus.
        if (requestFocusPos >= 0) {
            HorizontalGridView gridView = findHorizontalGridView();
            if (gridView != null) {
                // Only a holder that is currently bound can take focus; otherwise the position is
                // kept for a later attempt.
                RecyclerView.ViewHolder holder = gridView.findViewHolderForAdapterPosition(requestFocusPos);
                if (holder != null) {
                    boolean focused = holder.itemView.requestFocus();
                    requestFocusPos = -1;
                    return focused;
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * 屏蔽长按左右方向键：间隔内重复的 ACTION_DOWN 被拦截
     */
    public void setLongPressKeyIntercept() {
        // Returning true consumes the key. Left and right share one timestamp, and blocked presses
        // do not update it. For example, presses at t, t+200 and t+400 ms are accepted, blocked
        // and accepted, because 200 ≤ 330 and 400 > 330. Other keys and key-up events always pass
        // through.
        findHorizontalGridView().setOnKeyInterceptListener(it -> {
            boolean moveHorizontal = KeyEvent.KEYCODE_DPAD_LEFT == it.getKeyCode() || KeyEvent.KEYCODE_DPAD_RIGHT == it.getKeyCode();
            if (it.getAction() == KeyEvent.ACTION_DOWN && moveHorizontal) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastActionDownPressingDelayTime > actionDownPressingDelayTime) {
                    lastActionDownPressingDelayTime = nowTime;
                    return false;
                }
                return true;
            } else {
                return false;
            }
        });
    }
}
