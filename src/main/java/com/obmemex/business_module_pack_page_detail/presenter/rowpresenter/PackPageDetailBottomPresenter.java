/*
 * Shows the bottom row of a pack page: the item's campaign detail text with a see-more button,
 * plus a terms-and-conditions button. Each bind fills in the text and shows or hides the see-more
 * button. It also attaches click handlers that forward to the OnPackBottomClickListener given at
 * construction, and they skip the call when that listener is null.
 */
package com.obmemex.business_module_pack_page_detail.presenter.rowpresenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.obmemex.business_module_pack_page_detail.R;
import com.obmemex.business_module_pack_page_detail.view.PackBottomActionButtonView;
import com.obmemex.librarywidget.model.MovieList;

public class PackPageDetailBottomPresenter extends Presenter {

    private Context mContext;
    public OnPackBottomClickListener mOnPackBottomClickListener;

    public PackPageDetailBottomPresenter(OnPackBottomClickListener onPackBottomClickListener) {
        mOnPackBottomClickListener = onPackBottomClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.n_item_pack_page_detail_bottom, null);
        // Lets child views draw outside the row's bounds instead of being clipped.
        viewGroup.setClipChildren(false);
        return new ViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        //数据项
        MovieList.Item actionItem = (MovieList.Item) item;
        TextView tv_left = viewHolder.view.findViewById(R.id.tv_text_left);
        String text_left = actionItem.getCampaignDetail();
        PackBottomActionButtonView btn_see_more = viewHolder.view.findViewById(R.id.btn_see_more);

        // An empty or null campaign detail clears the text and hides see-more. INVISIBLE, unlike
        // GONE, keeps the space the button takes in the layout.
        if(!TextUtils.isEmpty(text_left)){
            tv_left.setText(text_left);
            btn_see_more.setVisibility(View.VISIBLE);
        }else{
            tv_left.setText("");
            btn_see_more.setVisibility(View.INVISIBLE);
        }
        PackBottomActionButtonView btn_terms_conditions = viewHolder.view.findViewById(R.id.btn_terms_conditions);

        // The handlers are set again on every bind, so a recycled view reports the item it
        // currently shows.
        btn_see_more.setOnClickListener((view)-> {
            if (mOnPackBottomClickListener != null) {
                mOnPackBottomClickListener.onSeeMoreClick(actionItem);
            }
        });
        btn_terms_conditions.setOnClickListener((view)-> {
            if (mOnPackBottomClickListener != null) {
                mOnPackBottomClickListener.onTermsClick();
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
