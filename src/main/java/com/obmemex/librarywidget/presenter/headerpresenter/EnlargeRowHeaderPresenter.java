/*
 * Inflates a header view from a layout resource and binds a Row's header name into its title text
 * view. If the row, the header item, the title view or the name is missing or empty, it hides the
 * whole header view with GONE. When the select level changes, it moves the title to a left margin
 * of 116 dp, converted to pixels by Utils. The Context constructor uses the default header layout,
 * and the other constructors take a layout id and an animate flag.
 */
package com.obmemex.librarywidget.presenter.headerpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.utils.Utils;

/**
 * {@link RowHeaderPresenter} that shows the row header title, hiding the header when there is no title.
 */
public class EnlargeRowHeaderPresenter extends RowHeaderPresenter {

    /**
     * A ViewHolder for the RowHeader.
     */
    public static class HeadViewHolder extends RowHeaderPresenter.ViewHolder {

        public HeadViewHolder(View view) {
            super(view);
        }
    }

    private int mLayoutResourceId;
    private boolean mAnimateSelect;
    private Integer mTitlePaddingTop;
    private Context mContext;


    /**
     * Chains through the layout-id constructor first, so the layout and an animate flag of true
     * are set before the context is stored.
     */
    public EnlargeRowHeaderPresenter(Context context) {
        this(R.layout.n_item_row_header);
        mContext = context;
    }

    public EnlargeRowHeaderPresenter(int layoutId) {
        this(layoutId,true);
    }

    public EnlargeRowHeaderPresenter(int layoutId, boolean animateSelect) {
        mLayoutResourceId = layoutId;
        mAnimateSelect = animateSelect;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating against the parent applies its layout params, while attachToRoot false leaves
        // adding the view to the row container.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutResourceId, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // A null item gives a null header, which falls into the hidden branch below; any non-null
        // item must be a Row or the cast throws.
        final HeaderItem headerItem = item == null ? null : ((Row) item).getHeaderItem();

        TextView rowHeaderView = holder.view.findViewById(R.id.tv_header_title);
        // All three checks must pass to show the header, so a header item whose name is "" is
        // hidden just like a null row.
        if(rowHeaderView != null && headerItem != null && !TextUtils.isEmpty(headerItem.getName())) {
            rowHeaderView.setText(headerItem.getName());
            holder.view.setVisibility(View.VISIBLE);
        }else{
            // Holders are reused across rows, so a hidden header drops any description left from
            // an earlier bind.
            holder.view.setContentDescription(null);
            holder.view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSelectLevelChanged(ViewHolder holder) {
        View rowHeaderView = holder.view.findViewById(R.id.tv_header_title);
        if (rowHeaderView != null) {
            // The cast requires the title's parent to be a LinearLayout; the params object is
            // changed in place and takes effect on the next layout pass.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rowHeaderView.getLayoutParams();
            layoutParams.leftMargin = Utils.convertDpToPxWithoutCtx(116);
        }
    }

    public void setTitlePadding(Integer padding) {
        mTitlePaddingTop = padding;
    }

}
