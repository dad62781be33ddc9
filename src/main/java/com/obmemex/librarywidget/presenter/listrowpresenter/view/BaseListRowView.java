/*
 * Base for a vertical list row that inflates a layout chosen by the subclass and configures the
 * leanback HorizontalGridView found in it, plus an optional "see all" view that can be shown or
 * hidden. Subclasses supply the layout id and the two view lookups. The constructor calls them in
 * that order, so they run before the subclass's own constructor body and field initializers.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.Utils;

public abstract class BaseListRowView extends LinearLayout {

    private HorizontalGridView mGridView;
    private View mRailSeeAll;

    public BaseListRowView(Context context) {
        this(context, null);
    }

    public BaseListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseListRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating into this view attaches the layout's children, which the two find methods
        // below depend on.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        mGridView = findHorizontalGridView();
        mRailSeeAll = findRailSeeAllView();
        mGridView.setHasFixedSize(false);

        // layout scroll settings
        mGridView.setVerticalSpacing(Utils.convertDpToPxWithoutCtx(40));
        mGridView.setHorizontalSpacing(Utils.convertDpToPxWithoutCtx(40));
        // Focused items align to the grid's low edge: 0% of the window plus a 40dp offset,
        // measured from the item's own 0% anchor.
        mGridView.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_LOW_EDGE);
        mGridView.setWindowAlignmentOffsetPercent(0F);
        mGridView.setWindowAlignmentOffset(Utils.convertDpToPxWithoutCtx(40));
        mGridView.setItemAlignmentOffsetPercent(0F);

        setOrientation(VERTICAL);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public abstract int getLayoutId();

    public abstract HorizontalGridView findHorizontalGridView();

    public abstract View findRailSeeAllView();

    /**
     * 以淡入淡出 + 纵向缩放动画显示或隐藏 RailSeeAll View
     *
     * @param show
     */
    @Deprecated
    public void setRailSeeAllViewVisibility(boolean show) {
        if (mRailSeeAll != null) {
            // 判断状态
            if ((show && mRailSeeAll.getAlpha() == 1.0f) || (!show && mRailSeeAll.getAlpha() == 0.0f)) {
                return;
            }
            // 执行动画
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mRailSeeAll, "alpha", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f).setDuration(100);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mRailSeeAll, "scaleY", show ? 0.0f : 1.0f, show ? 1.0f : 0.0f).setDuration(100);
            animatorSet.setTarget(mRailSeeAll);
            animatorSet.playTogether(alphaAnim, scaleYAnim);
            animatorSet.start();
        }
    }

    /**
     * 直接设置 RailSeeAll View 的缩放与透明度
     *
     * @param show
     */
    public void setRailSeeAllViewVisibilityWithAnimation(boolean show) {
        if (mRailSeeAll == null) {
            return;
        }

        // Despite the name, the end state is applied at once with no animation.
        mRailSeeAll.setScaleY(show ? 1.0f : 0.0f);
        mRailSeeAll.setAlpha(show ? 1.0f : 0.0f);
    }

    /**
     * No-op by default; subclasses override it to show item details.
     */
    public void updateInfoView(MovieList.Item item) {
    }

    public HorizontalGridView getGridView() {
        // Looks the grid up again instead of returning mGridView.
        return findHorizontalGridView();
    }
}
