/*
 * Header area of a pack page rail: a row title, a program title, a description and a library logo
 * above a horizontal grid. The constructors all lead to the three-argument one, which looks up the
 * header views once after the superclass constructor returns. updatePosterInfo rewrites the header
 * from one MovieList.Item on each call, and each branch sets or clears its field so values from
 * the previous item do not stay.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.SignatureLongKey;

public class PackPageGridViewListRowView extends BaseListRowView {
    private final Group mPosterInfoChildrenViewsGroup;
    private final TextView mRowTitle;
    private TextView tv_header_program_title, tv_header_description;
    private ImageView ic_header_logo;

    public PackPageGridViewListRowView(Context context) {
        this(context, null);
    }

    public PackPageGridViewListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The lookups run right after super(...), so every id used here must exist in the layout named
     * by getLayoutId; a missing id leaves its field null.
     */
    public PackPageGridViewListRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRowTitle = findViewById(R.id.tv_header_title);
        mPosterInfoChildrenViewsGroup = findViewById(R.id.group);
        tv_header_program_title = (TextView) findViewById(R.id.tv_header_program_title);
        tv_header_description = (TextView) findViewById(R.id.tv_header_description);
        ic_header_logo = findViewById(R.id.ic_header_logo);
    }


    @Override
    public int getLayoutId() {
        return R.layout.n_item_pack_page_list_row_content;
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

        tv_header_program_title.setText(item.getName());
        // With no itemInfo or an empty description the text is cleared, so the previous item's
        // description does not linger.
        if (item.getItemInfo() != null && !TextUtils.isEmpty(item.getItemInfo().getDescription())) {
            tv_header_description.setText(item.getItemInfo().getDescription());
        } else {
            tv_header_description.setText("");
        }

        String logoUrl = item.getLibraryLogo();
        // An empty or null logo URL hides the view with GONE, so it takes no space and no old
        // image shows. Otherwise Glide loads the URL into the view asynchronously, and the view is
        // made visible at once.
        if (!TextUtils.isEmpty(logoUrl)) {
            Glide.with(getContext())
                    .load(logoUrl)
                    .signature(new SignatureLongKey())
                    .into(ic_header_logo);
            ic_header_logo.setVisibility(VISIBLE);
        }else {
            ic_header_logo.setVisibility(GONE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to every view the
     * constraint Group references.
     */
    public void setPosterInfoViewVisibility(int visibility) {
        mPosterInfoChildrenViewsGroup.setVisibility(visibility);

    }

    public TextView getRowTitle() {
        return mRowTitle;
    }
}
