/*
 * Lists purchasable dollar plans as single-choice rows. Each row shows a plan's cash points, free
 * points, expiry months and price, and is highlighted when that plan's isSelected flag is set.
 * Selection lives on the data objects themselves, so whoever holds the list passed in sees the
 * current choice.
 */
package com.obmemex.business_module_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.business_module_setting.R;
import com.obmemex.common.model.domain.GetNewDollarsListResponse;
import com.obmemex.librarywidget.components.SettingDollarsListItemView;

import java.util.List;

public class DollarsAdapter
        extends RecyclerView.Adapter<DollarsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; clicks write selection changes into these objects.
     */
    private List<GetNewDollarsListResponse.NewDollarInfo> dollarData;
    private LayoutInflater mInflater;

    /**
     * DollarsAdapter adapter
     * @param context context
     * @param data  DollarsData List
     */
    public DollarsAdapter(Context context, List<GetNewDollarsListResponse.NewDollarInfo> data) {
        this.mInflater = LayoutInflater.from(context);
        this.dollarData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dollars_listitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final GetNewDollarsListResponse.NewDollarInfo dollarsDataInfo = dollarData.get(position);
        holder.dollarView.setAllText(dollarsDataInfo.getPlanCashPoint(),
                dollarsDataInfo.getFreeCashPoint(),
                dollarsDataInfo.getPlanExpiryMonth(),
                dollarsDataInfo.getPlanPrice());
        holder.dollarView.setIsItemSelected(dollarsDataInfo.isSelected);
        holder.dollarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking a plan that is already selected does nothing, so a choice cannot be
                // cleared by clicking it again.
                if (!dollarsDataInfo.isSelected) {
                    // Clears every flag first, so that only the clicked plan stays selected.
                    for (int i = 0; i < dollarData.size(); i++) {
                        dollarData.get(i).isSelected = false;
                    }
                    // The row is shown unselected at this point, so negating its view state gives
                    // true.
                    dollarsDataInfo.isSelected = !holder.dollarView.getIsItemSelected();
                    // Every row is rebound so that the previously selected row loses its
                    // highlight.
                    notifyItemRangeChanged(0,getItemCount());

                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dollarData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SettingDollarsListItemView dollarView;

        public ViewHolder(View itemView) {
            super(itemView);
            dollarView = itemView.findViewById(R.id.item_dollar_view);

        }
    }
}
