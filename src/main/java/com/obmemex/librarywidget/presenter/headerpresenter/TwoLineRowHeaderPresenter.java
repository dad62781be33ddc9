/*
 * Binds a Row's header item into two text views: the name goes into a top title and the
 * description into a second title. Each title is shown only when its text is non-empty, is colored
 * white, and is indented by 116 dp. Margins set through the four setters override the layout's top
 * and bottom margins. Because margins are applied only during binding, the setters affect views
 * bound after they are called. When the header item is null, only the second title's text is
 * cleared and visibility is left unchanged. The empty onSelectLevelChanged override keeps
 * selection level from altering the header.
 */
package com.obmemex.librarywidget.presenter.headerpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

public class TwoLineRowHeaderPresenter extends RowHeaderPresenter {

    private int mLayoutResourceId;
    private boolean mAnimateSelect;
    /**
     * Null means the margin from the layout is kept; a set value is written straight into the
     * layout params as pixels.
     */
    private Integer mTitleMarginTop = null;
    private Integer mTitleMarginBottom = null;
    private Integer mTopTitleMarginTop = null;
    private Integer mTopTitleMarginBottom = null;
    /**
     * Set to true the first time a header with a name is bound; it is shared by every view this
     * presenter binds and is never set back to false.
     */
    private boolean isTopTitleExist = false;

    private Context mContext;


    public TwoLineRowHeaderPresenter(Context context) {
        this(R.layout.n_two_line_item_row_header);
        mContext = context;
    }

    public TwoLineRowHeaderPresenter(int layoutId) {
        this(layoutId,true);
    }

    public TwoLineRowHeaderPresenter(int layoutId, boolean animateSelect) {
        mLayoutResourceId = layoutId;
        mAnimateSelect = animateSelect;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutResourceId, parent, false);
        return new TwoLineRowHeaderPresenter.HeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        final HeaderItem headerItem = item == null ? null : ((Row) item).getHeaderItem();

        if(headerItem == null){
            if (holder.view.findViewById(R.id.tv_sub_header_title) != null) {
                ((TextView) holder.view.findViewById(R.id.tv_sub_header_title)).setText(null);
            }
        }else{
            // This branch looks up both views without a null check, so the layout must contain
            // both ids.
            TextView topTitle = holder.view.findViewById(R.id.n_tv_text_title);
            TextView title = holder.view.findViewById(R.id.tv_sub_header_title);
            // Hidden first and shown again below only when the name is non-empty.
            topTitle.setVisibility(View.GONE);

            // Both colors are reset on every bind, so a reused view always ends up white.
            topTitle.setTextColor(
                    ResourcesCompat.getColor(holder.view.getResources(), R.color.white, null));
            title.setTextColor(
                    ResourcesCompat.getColor(holder.view.getResources(), R.color.white, null));

            if(!TextUtils.isEmpty(headerItem.getName())){
                isTopTitleExist = true;
                topTitle.setVisibility(View.VISIBLE);
                // The cast requires the top title's parent to be a ConstraintLayout; for example,
                // a name "Movies" with mTopTitleMarginTop set to 20 shows the title with
                // leftMargin 116 dp in pixels and topMargin 20, and keeps the bottom margin from
                // the layout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topTitle.getLayoutParams();
                layoutParams.leftMargin = Utils.convertDpToPxWithoutCtx(116);
                if(mTopTitleMarginTop!=null) {
                    layoutParams.topMargin = mTopTitleMarginTop;
                }
                if(mTopTitleMarginBottom != null) {
                    layoutParams.bottomMargin = mTopTitleMarginBottom;
                }
                topTitle.setText(headerItem.getName());
            }else{
                topTitle.setVisibility(View.GONE);
            }

            // Checked independently of the name, so a header with a name but an empty description
            // shows only the top title.
            if(!TextUtils.isEmpty(headerItem.getDescription())){
                title.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
                layoutParams.leftMargin = Utils.convertDpToPxWithoutCtx(116);
                if(mTitleMarginTop!=null) {
                    layoutParams.topMargin = mTitleMarginTop;
                }
                if(mTitleMarginBottom != null) {
                    layoutParams.bottomMargin = mTitleMarginBottom;
                }
                title.setText(headerItem.getDescription());
            }else{
                title.setVisibility(View.GONE);
            }

        }
    }

    /**
     * A null value only stops the override; a reused view keeps whatever margin an earlier bind
     * wrote into it.
     */
    public void setTitleMarginTop(Integer titleMarginTop) {
        mTitleMarginTop = titleMarginTop;
    }

    public void setTitleMarginBottom(Integer titleMarginBottom) {
        mTitleMarginBottom = titleMarginBottom;
    }

    public void setTopTitleMarginTop(Integer mTopTitleMarginTop) {
        this.mTopTitleMarginTop = mTopTitleMarginTop;
    }

    public void setTopTitleMarginBottom(Integer mTopTitleMarginBottom) {
        this.mTopTitleMarginBottom = mTopTitleMarginBottom;
    }

    /**
     * The empty body replaces the base class's select-level handling, so the header does not
     * change as its row is selected.
     */
    @Override
    protected void onSelectLevelChanged(ViewHolder holder) {
    }

    public static class HeadViewHolder extends RowHeaderPresenter.ViewHolder {

        public HeadViewHolder(View view) {
            super(view);
        }
    }

}
