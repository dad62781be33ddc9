/*
 * Binds top-up plan items to DollarsCardView cards in a Leanback list and passes clicks to a
 * listener supplied by the caller. Each card's selected look is copied from the plan's isSelect
 * flag when it is bound. A click sets that flag on the plan and then calls the listener. The
 * listener lives in a public field that the constructor or setOnItemClickListener can replace.
 */
package com.obmemex.business_module_rental_flow.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.business_module_rental_flow.model.domain.GetCashPointTopUpPlansResponse;
import com.obmemex.business_module_rental_flow.view.DollarsCardView;

public class TopUpPlansPresenter extends Presenter {
    public Context getContext() {
        return mContext;
    }

    private final Context mContext;
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(GetCashPointTopUpPlansResponse.ResultDTO.PlanListDTO item);
    }

    public TopUpPlansPresenter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Cards are built with the context given to the constructor, not the parent's context.
        DollarsCardView cardView = new DollarsCardView(getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Throws ClassCastException if the adapter holds anything other than a PlanListDTO.
        GetCashPointTopUpPlansResponse.ResultDTO.PlanListDTO videoItem = (GetCashPointTopUpPlansResponse.ResultDTO.PlanListDTO) item;
        DollarsCardView cardView = ((DollarsCardView) viewHolder.view);
        if (videoItem.isSelect()) {
            cardView.setSelectItem(true);
        } else {
            cardView.setSelectItem(false);
        }
        cardView.updateItemData(videoItem);

        setOnClickListener(viewHolder, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The flag is set before the listener runs, so the listener already sees this plan
                // as selected.
                videoItem.setSelect(true);
                mOnItemClickListener.onItemClick(videoItem);
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
