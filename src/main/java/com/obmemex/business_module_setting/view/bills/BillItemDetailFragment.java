/*
 * Shows the charge lines of one bill category, plus the account's current balance, on a Leanback
 * vertical grid. A caller builds the fragment arguments with createFgArg. Once the view exists,
 * onViewCreated attaches the injected presenter, adds it to the fragment lifecycle, picks a charge
 * type by comparing the title with localized strings, and asks the presenter for both the detail
 * list and the bill summary. The presenter answers through the IView callbacks: updateVgvPrevious
 * fills the grid, updateSum fills the balance and date views, and showToastMessage reports
 * failures. A selection event and a page-view event are logged each time the view is created.
 */
package com.obmemex.business_module_setting.view.bills;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.model.http.vo.BillDetailVO;
import com.obmemex.business_module_setting.model.http.vo.BillSummaryInfoVo;
import com.obmemex.business_module_setting.uitls.DataLoggingUtils;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonCustomizeView;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BillItemDetailFragment extends Hilt_BillItemDetailFragment implements BillItemDetailFragmentContract.IView {

    /**
     * Set in onCreateView and null before it.
     */
    private VerticalGridView vgvPrevious;
    private TextView tvTitle;
    private TextView tvChannels;

    /**
     * Injected before onViewCreated uses it. attachView must run before any load call so that the
     * results have a view to reach.
     */
    @Inject
    BillItemDetailFragmentContract.IPresenter presenter;

    /**
     * Packs the arguments that onViewCreated reads back under the same keys. longDay travels as a
     * string and is parsed to a long there, so it must hold a number that Long.parseLong accepts.
     */
    public static Bundle createFgArg(String detailTitle,
                                     int year, int month, int day,
                                     String longDay) {
        Bundle arg = new Bundle();
        arg.putString("key_detail_title", detailTitle);
        arg.putInt("key_year", year);
        arg.putInt("key_month", month);
        arg.putInt("key_day", day);
        arg.putString("key_day_str", longDay);
        return arg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bill_item_detail, container, false);
        vgvPrevious = view.findViewById(R.id.hgv_previous);
        tvTitle = view.findViewById(R.id.tv_title);
        tvChannels = view.findViewById(R.id.tv_channels);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before the lifecycle registration and the load calls, so results
        // delivered on the main thread find a view to update.
        presenter.attachView(this);
        getLifecycle().addObserver(presenter.getLifecycleObserver());
        if (getArguments() != null) {
            String detailTitle = getArguments().getString("key_detail_title");
            // getInt returns 0 for a missing key, so an absent date part reaches the presenter as
            // 0.
            Integer year = getArguments().getInt("key_year");
            Integer month = getArguments().getInt("key_month");
            Integer day = getArguments().getInt("key_day");

            Long longDay = Long.parseLong(getArguments().getString("key_day_str"));

            tvTitle.setText(detailTitle);
            // The charge type is chosen by matching the title against string resources, so the
            // caller must pass one of those exact localized strings. For example, a title equal to
            // R.string.on_demand_services sends type "1" and sets the Description column header.
            // Any other title only sets the title text and loads no detail list.
            if (getString(R.string.subscriptions).equals(detailTitle)){
                tvChannels.setText(R.string.channels);
                presenter.loadBillDetail(year, month, day, longDay, BillItemDetailFragmentPresenter.BILLING_MONTH_DETAIL_SUBSCRIPTIONS);
            } else if (getString(R.string.other_service_charges).equals(detailTitle)) {
                tvChannels.setText(R.string.video);
                presenter.loadBillDetail(year, month, day, longDay, BillItemDetailFragmentPresenter.BILLING_MONTH_DETAIL_OTHER);
            } else if (getString(R.string.on_demand_services).equals(detailTitle)) {
                tvChannels.setText(R.string.description);
                presenter.loadBillDetail(year, month, day, longDay, BillItemDetailFragmentPresenter.BILLING_MONTH_DETAIL_DEMAND);
            }
        }

        // Both events use ids looked up by the grid's resource id. The selection event carries the
        // previous screen and a label. The page view records the previous screen as the referrer
        // and the grid's screen id as the current screen.
        String preScreenId = DataLoggingUtils.getPreviousScreenIdByResourceId(R.id.hgv_previous);
        String selectLabel = DataLoggingUtils.getLabelByResourceId(R.id.hgv_previous);
        logSelectionAction(preScreenId, selectLabel);
        String rcu = DataLoggingUtils.getScreenIdByResourceId(R.id.hgv_previous);
        logPageViewAction(preScreenId, rcu);

        // This runs even when there are no arguments, so the summary is requested on every view
        // creation.
        presenter.loadBillSum();
    }

    @Override
    public void showToastMessage(@NonNull String message) {
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_LONG);
    }

    @Override
    public void updateVgvPrevious(List<BillDetailVO> billDetailVoList) {
        // Each call builds a fresh adapter and replaces the grid's current one, so the grid shows
        // exactly the latest list.
        ArrayObjectAdapter resultsAdapter = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_detail, parent, false);
                ActionButtonCustomizeView itemView = view.findViewById(R.id.abbv_item);
                // The three-text row is inflated into the custom button's content layout and then
                // added to it. Its root width is forced to match the parent so the left, center
                // and right columns span the row.
                View billDetailView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(com.obmemex.librarywidget.R.layout.n_row_item_action_button_customize_3_text_view, itemView.getContentLayout(), false);
                itemView.addContentView(billDetailView);
                View clRoot = billDetailView.findViewById(R.id.cl_root);
                ViewGroup.LayoutParams layoutParams = clRoot.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                clRoot.setLayoutParams(layoutParams);
                itemView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_left);
                itemView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_center);
                itemView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_right);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object item) {
                // Returns without binding when the holder or its view is missing.
                if (viewHolder == null || viewHolder.view == null) {
                    return;
                }
                BillDetailVO detail = (BillDetailVO) item;
                ActionButtonCustomizeView itemView = viewHolder.view.findViewById(R.id.abbv_item);
                // Sets a background scale of 1.02 on the item at every bind.
                itemView.setBgScale(1.02f);
                TextView tvLeft = itemView.getContentLayout().findViewById(com.obmemex.librarywidget.R.id.tv_text_left);
                TextView tvCenter = itemView.getContentLayout().findViewById(com.obmemex.librarywidget.R.id.tv_text_center);
                TextView tvRight = itemView.getContentLayout().findViewById(com.obmemex.librarywidget.R.id.tv_text_right);

                // Rows made from an item-detail entry carry only a channel name, so their date and
                // fee cells receive null text.
                tvLeft.setText(detail.getDate());
                tvCenter.setText(detail.getChannelName());
                tvRight.setText(detail.getFee());

                // The same three scale views registered in onCreateViewHolder are registered again
                // at every bind.
                itemView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_left);
                itemView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_center);
                itemView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_right);

                // Pressing down from any row sends focus to the view with id abv_pay_method.
                itemView.setNextFocusDownId(R.id.abv_pay_method);
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {
            }
        });
        // Inserts the whole list at position 0 of the new, empty adapter, so the rows keep the
        // presenter's order.
        resultsAdapter.addAll(0, billDetailVoList);
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(resultsAdapter);

        // Turning off clipping lets rows drawn beyond their bounds show past the grid's edges and
        // padding.
        vgvPrevious.setClipChildren(false);
        vgvPrevious.setClipToPadding(false);
        vgvPrevious.setVerticalSpacing(0);
        vgvPrevious.setAdapter(adapter);
    }

    @Override
    public void updateSum(BillSummaryInfoVo billSummaryInfoVo) {
        // The views are found through getView(), so this must run while the fragment's view
        // exists.
        TextView tvCurrentBalance = getView().findViewById(R.id.tv_current_balance);
        TextView tvDate = getView().findViewById(R.id.tv_date);
        // The outstanding total is turned into text with String.valueOf, with no formatting
        // applied.
        tvCurrentBalance.setText(String.valueOf(billSummaryInfoVo.getTotOSAmt()));
        tvDate.setText(billSummaryInfoVo.getUpdateDate());
    }

    /**
     * Selection event: scr is the previous screen, rcu is fixed to KEY_SELECT, and lbl is the
     * label tied to the grid's resource id.
     */
    private void logSelectionAction(String preScreenId, String selectLabel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scr", preScreenId);
        params.put("rcu", "KEY_SELECT");
        params.put("lbl", selectLabel);

        DataLogging.INSTANCE.logSelection(params);
    }

    /**
     * Page-view event: ref is the previous screen, scr is the current screen id passed in as rcu,
     * and the rcu key itself is fixed to KEY_SELECT.
     */
    private void logPageViewAction(String preScreenId, String rcu) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", preScreenId);
        params.put("rcu", "KEY_SELECT");
        params.put("scr", rcu);

        DataLogging.INSTANCE.logPageView(params);
    }
}
