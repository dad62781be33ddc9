/*
 * Header of a poster rail for one program: title, classification tag, provider, duration,
 * description, and subscribed, all-subscribed and on-watchlist badges, above a horizontal grid.
 * The constructor shows the rail title bar and starts with the program details hidden.
 * selectedRail shows them when its flag is true; when it is false, it hides them and resets the
 * row size through setLastRailStyle. updatePosterInfo redraws the header from one MovieList.Item.
 * It shows the all-subscribed badge from a flag set beforehand with setIsAllSubscribed. mDpUtils
 * is injected through Hilt and is used to convert the row's dp sizes to pixels.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.TextViewClassification;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;

import java.util.Map;

import javax.inject.Inject;

public final class PosterGridViewListRowView extends Hilt_PosterGridViewListRowView {
    private final TextView mRowTitle;
    private TextView mProgramTitle, mHeaderOnWatchlist, mProgramDescription,
            mProgramCp, mProgramDuration,
            mProgramEdition,   tv_header_all_subscribed, tv_header_subscribed;
    private TextViewClassification mProgramClassification;

    private ImageView iv_header_on_watchlist, iv_header_all_subscribed, iv_header_subscribed;
    private LinearLayout ll_header_on_watchlist, ll_header_subscribed;
    /**
     * Only updatePosterInfo reads this flag, so changing it does not redraw the badge until the
     * next updatePosterInfo call.
     */
    private boolean isAllSubscribed = false;
    /**
     * Stays null until injection runs; setLastRailStyle uses it, so that method must not be called
     * before injection.
     */
    @Inject DpCovertToPxUtils mDpUtils;

    public PosterGridViewListRowView(Context context) {
        this(context, null);
    }

    public PosterGridViewListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterGridViewListRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The title bar is forced visible here, while the program details start hidden through
        // showPosterInfoChildView at the end of the constructor.
        findViewById(R.id.ll_row_title).setVisibility(View.VISIBLE);
        mRowTitle = findViewById(R.id.tv_row_title);
        mProgramTitle = findViewById(R.id.tv_header_program_title);
        mProgramDescription = findViewById(R.id.tv_header_description);
        mProgramClassification = findViewById(R.id.tv_header_classification);
        mProgramCp = findViewById(R.id.tv_header_cp);
        mProgramDuration = findViewById(R.id.tv_header_duration);
        mProgramEdition = findViewById(R.id.tv_header_edition);

        ll_header_subscribed = findViewById(R.id.ll_header_subscribed);
        ll_header_on_watchlist = findViewById(R.id.ll_header_on_watchlist);
        iv_header_all_subscribed = findViewById(R.id.iv_all_subscribed);
        tv_header_all_subscribed = findViewById(R.id.tv_all_subscribed);
        iv_header_subscribed = findViewById(R.id.iv_header_subscribed);
        tv_header_subscribed = findViewById(R.id.tv_header_subscribed);
        iv_header_on_watchlist = findViewById(R.id.iv_header_on_watchlist);
        mHeaderOnWatchlist = findViewById(R.id.tv_header_on_watchlist);
        showPosterInfoChildView(View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.n_item_poster_list_row_content;
    }

    @Override
    public HorizontalGridView findHorizontalGridView() {
        return findViewById(R.id.row_content);
    }

    @Override
    public View findRailSeeAllView() {
        return findViewById(R.id.rail_see_all);
    }

    public void updatePosterInfo(MovieList.Item item) {
        if (item == null)
            return;


        mProgramTitle.setText(item.getName());
        // Both badge labels are fetched again on each update through CommonConstant helpers, from
        // the subscribed and all-subscribed string resources.
        Map<String, String> subscribed = CommonConstant.fetchResStrInAllLan(getContext(), R.string.tv_language_subscribed);
        Map<String, String> all_subscribed = CommonConstant.fetchResStrInAllLan(getContext(), R.string.tv_language_all_subscribed);
        tv_header_subscribed.setText(CommonConstant.foundLanStr(subscribed));
        tv_header_all_subscribed.setText(CommonConstant.foundLanStr(all_subscribed));

        // appMode為3或4時,不显示Subscribed按钮以及watch list按钮
        if (item.getAppMode() > 2 && item.getAppMode() < 5) {
            // This branch does not touch the all-subscribed badge, so that badge keeps the
            // visibility left by the last update.
            setSubscribedButton(false);
            setWatchButton(false);
        } else {
            // 設置header button 狀態
            setSubscribedButton(CommonUtils.isTrue(item.getSubscribed()));
            // Shows or hides the all-subscribed badge from the flag last set by
            // setIsAllSubscribed, which defaults to false.
            setAllSubscribedButton(isAllSubscribed);
            // set on WatchList Button
            if (RailType.seeall_poster_gridview_up8 == item.getRailType()) {
                setWatchButton(false);
            } else {
                // The order matters: setWatchButton(true) makes all three watchlist parts visible
                // first. Then updateWatchListState sets the container from isInWatchList, hiding
                // it with INVISIBLE when the item is not on the watchlist.
                setWatchButton(true);
                updateWatchListState(item.isInWatchList());
            }
        }

        MovieList.ItemInfo itemInfo = item.getItemInfo();
        // With no itemInfo, the classification, duration, provider and description are hidden or
        // cleared.
        if (itemInfo != null) {
            // The tag is hidden when the value is empty, "-", or made only of dashes. For example
            // "--" becomes "" after replace and is hidden, while "PG-13" is shown.
            if (TextUtils.isEmpty(itemInfo.getClassification()) || "-".equals(itemInfo.getClassification()) || TextUtils.isEmpty(itemInfo.getClassification().replace("-", ""))) {
                mProgramClassification.setVisibility(View.GONE);
            } else {
                mProgramClassification.setVisibility(View.VISIBLE);
                mProgramClassification.setText(itemInfo.getClassification());
            }

            // 節目時長
            if (!TextUtils.isEmpty(item.getDuration())) {
                // Duration is read from the item, not from itemInfo, yet it appears only when
                // itemInfo exists; a duration of "90" is shown as "90 mins".
                mProgramDuration.setVisibility(View.VISIBLE);
                mProgramDuration.setText(item.getDuration() + " mins");
            } else {
                mProgramDuration.setVisibility(View.GONE);
            }
            //節目提供商
            if (!TextUtils.isEmpty(itemInfo.getCp_name())) {
                mProgramCp.setVisibility(View.VISIBLE);
                mProgramCp.setText(itemInfo.getCp_name());
            } else {
                mProgramCp.setVisibility(View.GONE);
            }
            //節目描述
            if (TextUtils.isEmpty(itemInfo.getDescription())) {
                mProgramDescription.setText("");
            } else {
                mProgramDescription.setText(itemInfo.getDescription());
            }

            // The edition view is hidden in both branches, so this method never shows it.
            mProgramEdition.setVisibility(View.GONE);


        } else {
            mProgramClassification.setVisibility(View.GONE);
            mProgramDuration.setVisibility(View.GONE);
            mProgramCp.setVisibility(View.GONE);
            mProgramDescription.setText("");
            mProgramEdition.setVisibility(View.GONE);
        }

    }

    /**
     * When the flag is false, the row size also goes back to the non-last values, so a rail styled
     * as last does not keep its taller height.
     */
    public void selectedRail(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            showPosterInfoChildView(View.VISIBLE);
        } else {
            showPosterInfoChildView(View.GONE);
            setLastRailStyle(false);
        }
    }

    public TextView getRowTitle() {
        return mRowTitle;
    }

    public ImageView getAllSubscribedIv() {
        return iv_header_all_subscribed;
    }

    public TextView getAllSubscribedTv() {
        return tv_header_all_subscribed;
    }

    public void setIsAllSubscribed(boolean allSubscribed) {
        isAllSubscribed = allSubscribed;
    }


    public void updateWatchListState(boolean isWatchList) {
        // For the "KID" mup type the container stays hidden, as setWatchButton leaves it.
        if ("KID".equals(CommonConstant.getMupType())) {
            return;
        }
        // INVISIBLE rather than GONE keeps the container's space, so the header does not shift
        // when the watchlist state toggles.
        if (isWatchList) {
            ll_header_on_watchlist.setVisibility(View.VISIBLE);
            iv_header_on_watchlist.setImageResource(R.drawable.ic_add2watchlist_solid);
            mHeaderOnWatchlist.setText(getResources().getString(R.string.tv_language_on_watchlist));
        } else {
            ll_header_on_watchlist.setVisibility(View.INVISIBLE);
        }
    }


    private void showPosterInfoChildView(int visibility) {
        mProgramTitle.setVisibility(visibility);
        findViewById(R.id.llc_info_tag).setVisibility(visibility);
        mProgramDescription.setVisibility(visibility);
        findViewById(R.id.ll_info).setVisibility(visibility);
        findViewById(R.id.row_content_view).setVisibility(visibility);

    }

    /**
     * true gives a height of 1080dp and a top margin of 20dp; false gives 960dp and no margin.
     * Each value is converted to pixels by mDpUtils.
     */
    public void setLastRailStyle(boolean isLast) {
        View row_content_view = findViewById(R.id.row_content_view);
        // The cast requires row_content_view's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) row_content_view.getLayoutParams();
        layoutParams.height = mDpUtils.convertDpToPixel(isLast ? 1080 : 960);
        layoutParams.topMargin = isLast ? mDpUtils.convertDpToPixel(20) : 0;
        // The params are set back on the view so it is laid out again with the new height and
        // margin.
        row_content_view.setLayoutParams(layoutParams);
    }

    /**
     * 是否显示在header上面的SubscribedButton
     */
    private void setSubscribedButton(boolean isShow) {
        ll_header_subscribed.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tv_header_subscribed.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv_header_subscribed.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示在header上面的WatchlistButton
     */
    private void setWatchButton(boolean isShow) {
        ll_header_on_watchlist.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mHeaderOnWatchlist.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv_header_on_watchlist.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The "KID" mup type overrides isShow and hides all three parts. updateWatchListState
        // returns early for the same type, so they stay hidden.
        if ("KID".equals(CommonConstant.getMupType())) {
            ll_header_on_watchlist.setVisibility(View.GONE);
            mHeaderOnWatchlist.setVisibility(View.GONE);
            iv_header_on_watchlist.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示在header上面的AllSubscribedButton
     */
    private void setAllSubscribedButton(boolean isShow) {
        // Only the icon and the label are toggled; this badge has no container view of its own
        // here.
        tv_header_all_subscribed.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv_header_all_subscribed.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
