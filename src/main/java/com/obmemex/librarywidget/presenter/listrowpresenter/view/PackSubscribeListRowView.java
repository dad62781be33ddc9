/*
 * Header area of a pack subscribe rail: a row title, a program title and a description above a
 * horizontal grid, with no logo. updatePosterInfo fills the header from one item. selectedRail
 * shows the title, the description and the row content container when its flag is true and hides
 * them with GONE otherwise. This is separate from the constraint group that
 * setPosterInfoViewVisibility toggles.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.HorizontalGridView;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;

public class PackSubscribeListRowView extends BaseListRowView {
    private final Group mPosterInfoChildrenViewsGroup;
    private final TextView mRowTitle;
    private TextView tv_header_program_title, tv_header_description;

    public PackSubscribeListRowView(Context context) {
        this(context, null);
    }

    public PackSubscribeListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PackSubscribeListRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRowTitle = findViewById(R.id.tv_header_title);
        mPosterInfoChildrenViewsGroup = findViewById(R.id.group);
        tv_header_program_title = (TextView) findViewById(R.id.tv_header_program_title);
        tv_header_description = (TextView) findViewById(R.id.tv_header_description);
    }


    @Override
    public int getLayoutId() {
        return R.layout.n_item_pack_subscribe_list_row_content;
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
        // description is not left behind.
        if (item.getItemInfo() != null && !TextUtils.isEmpty(item.getItemInfo().getDescription())) {
            tv_header_description.setText(item.getItemInfo().getDescription());
        } else {
            tv_header_description.setText("");
        }

    }

    public void setPosterInfoViewVisibility(int visibility) {
        mPosterInfoChildrenViewsGroup.setVisibility(visibility);

    }

    public TextView getRowTitle() {
        return mRowTitle;
    }

    /**
     * true shows the views and false hides them with GONE, so while hidden they take no layout
     * space.
     */
    public void selectedRail(boolean hasWindowFocus) {
        if (hasWindowFocus){
            showPosterInfoChildView(View.VISIBLE);
        }else {
            showPosterInfoChildView(View.GONE);
        }
    }

    /**
     * Only these three views change; the row title keeps its current visibility.
     */
    private void showPosterInfoChildView(int visibility) {
        tv_header_program_title.setVisibility(visibility);
        tv_header_description.setVisibility(visibility);
        findViewById(R.id.row_content_view).setVisibility(visibility);

    }

}
