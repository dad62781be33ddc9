/*
 * Inflates a header view from a layout resource and writes the row's header name into the title
 * text view when that view exists. Visibility depends only on whether the row has a header item,
 * so a header item with an empty name still leaves the view visible. The Context constructor picks
 * the default normal-header layout and an animate flag of true.
 */
package com.obmemex.librarywidget.presenter.headerpresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.obmemex.librarywidget.R;

/**
 * {@link RowHeaderPresenter} that shows the row header title, hiding the header when there is no header item.
 */
public class NormalHeaderPresenter extends RowHeaderPresenter {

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

    private Context mContext;


    /**
     * Chains through the layout-id constructor first, so the context is stored after the layout
     * and animate flag are set.
     */
    public NormalHeaderPresenter(Context context) {
        this(R.layout.n_item_normal_header);
        mContext = context;
    }

    public NormalHeaderPresenter(int layoutId) {
        this(layoutId,true);
    }

    public NormalHeaderPresenter(int layoutId, boolean animateSelect) {
        mLayoutResourceId = layoutId;
        mAnimateSelect = animateSelect;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutResourceId, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // A null item yields a null header and takes the hidden branch; a non-null item must be a
        // Row.
        final HeaderItem headerItem = item == null ? null : ((Row) item).getHeaderItem();

        if(headerItem == null){
            // Clears the old title as well as hiding the view, so a reused holder carries no text
            // from an earlier row.
            if (holder.view.findViewById(R.id.tv_header_title) != null) {
                ((TextView) holder.view.findViewById(R.id.tv_header_title)).setText(null);
            }
            holder.view.setContentDescription(null);
            holder.view.setVisibility(View.GONE);
        }else{
            // Made visible again first, because a reused view may have been set to GONE by an
            // earlier bind that had no header item.
            holder.view.setVisibility(View.VISIBLE);
            if (holder.view.findViewById(R.id.tv_header_title) != null) {
                ((TextView) holder.view.findViewById(R.id.tv_header_title)).setText(headerItem.getName());
            }
        }
    }
}
