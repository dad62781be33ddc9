/*
 * Shows a bill summary on a leanback TV screen: two vertical grids of charges (previous and
 * current), plus a balance and an update date. onViewCreated attaches the injected presenter,
 * registers it with the lifecycle and calls loadData. loadData reads the date arguments built by
 * createFgArg and asks the presenter for the month's bill and the account summary. The presenter
 * answers through the IView callbacks. Each grid update builds a fresh adapter and then sizes or
 * scrolls its grid. For current charges it also wires clicks that open item details through the
 * host activity, and lastViewOnClick is shared with requestLastViewFocus to restore focus.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;
import com.obmemex.business_module_setting.model.http.vo.BillSummaryInfoVo;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonBothView;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class BillSummaryFragment extends Hilt_BillSummaryFragment implements BillSummaryFragmentContract.IView {

    /**
     * Dp value converted to pixels on every bind in both grids and passed as the right-text
     * alignment of each row.
     */
    private final static int ALIGN_START = 770;

    /**
     * Must be set by the members injector before onViewCreated, because attaching, lifecycle
     * registration and every data request go through it.
     */
    @Inject
    BillSummaryFragmentContract.IPresenter presenter;
    @Inject
    DpCovertToPxUtils mDpUtils;

    private VerticalGridView vgvPrevious;
    private VerticalGridView vgvCurrent;
    private TextView tvSettingTitle;

    /**
     * Most recent current-charges row that was clicked, kept so focus can be returned to it; it
     * stays null until the first click.
     */
    private View lastViewOnClick;

    /**
     * Packs the five values loadData requires. dayStr must hold a decimal long, because loadData
     * passes it to Long.parseLong, and dateStr becomes the title text.
     */
    public static Bundle createFgArg (int year, int month, int day, String dayStr, String dateStr) {

        Bundle args = new Bundle();
        args.putInt("key_year", year);
        args.putInt("key_month", month);
        args.putInt("key_day", day);
        args.putString("key_day_str", dayStr);
        args.putString("key_date_str", dateStr);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_bill_summary, container, false);
        tvSettingTitle = v.findViewById(R.id.tv_setting_title);
        vgvPrevious = v.findViewById(R.id.hgv_previous);
        vgvCurrent = v.findViewById(R.id.hgv_current);

        return v;
    }

    @Override
    public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Order matters: the view must be attached before loadData starts requests, because their
        // results call back into the view.
        presenter.attachView(this);
        getLifecycle().addObserver(presenter.getLifecycleObserver());

        loadData();
    }

    @Override
    public void showToastMessage (String msg) {
        ToastUtils.showToast(getContext(), msg, Toast.LENGTH_LONG);
    }

    /**
     * Builds a new adapter on each call, so a later call replaces the rows rather than appending
     * to them.
     */
    @Override
    public void updateVgvPrevious (List<BillInfoVo> list){

        //ItemBridgeAdapter
        ArrayObjectAdapter adp = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder (ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_sum, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder (ViewHolder viewHolder, Object _data) {
                BillInfoVo data = (BillInfoVo)_data;
                ActionButtonBothView v = viewHolder.view.findViewById(R.id.abbv_item);

                // Rows in this grid get their texts and a fixed downward focus target, but no
                // click or focus handlers.
                v.setRightTextEndWithAlignLeft(mDpUtils.convertDpToPixel(ALIGN_START));
                v.setLeftText(data.getBillTitle());
                v.setRightText(data.getTotalBillAmount());
                v.setNextFocusDownId(R.id.abv_pay_method);
            }
            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {
            }
        });
        ItemBridgeAdapter iba = new ItemBridgeAdapter(adp);
        vgvPrevious.setAdapter(iba);

        //height
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)vgvPrevious.getLayoutParams();
        // Height rule: null hides the grid with zero height, two or more rows give 288dp, and zero
        // or one row gives 96dp; for example, three charges give 288dp and an empty list gives
        // 96dp.
        if (list != null) {

            adp.addAll(0, list);

            if (list.size() >= 2) {
                lp.height = mDpUtils.convertDpToPixel(288);
            } else {
                lp.height = mDpUtils.convertDpToPixel(96);
            }
        } else {
            lp.height = 0;
        }
        vgvPrevious.setLayoutParams(lp);

        // Focus is requested in a posted runnable because the grid has child views only after its
        // next layout pass; the first child, position 0 of the fresh adapter, takes focus.
        if (vgvPrevious.getAdapter().getItemCount() > 0) {
            vgvPrevious.post(new Runnable() {
                @Override
                public void run() {
                    vgvPrevious.getChildAt(0).requestFocus();
                }
            });
        }
    }

    /**
     * Rebuilds the current-charges grid without touching its height, and adds click and focus
     * behaviour for the three bill titles matched below.
     */
    @Override
    public void updateVgvCurrent (List<BillInfoVo> list) {

        //ItemBridgeAdapter
        ArrayObjectAdapter adp = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder (ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_sum, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder (ViewHolder viewHolder, Object _data) {

                BillInfoVo data = (BillInfoVo)_data;

                ActionButtonBothView v = viewHolder.view.findViewById(R.id.abbv_item);

                v.setRightTextEndWithAlignLeft(mDpUtils.convertDpToPixel(ALIGN_START));
                v.setLeftText(data.getBillTitle());
                v.setRightText(data.getTotalBillAmount());
                v.setNextFocusDownId(R.id.abv_pay_method);

                //jump detail
                Integer year = getArguments().getInt("key_year");
                Integer month = getArguments().getInt("key_month");
                Integer day = getArguments().getInt("key_day");
                String dayLongStr = getArguments().getString("key_day_str");

                // Titles are compared with string resources, so a server title triggers a branch
                // only when it equals that resource's text in the current locale.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //jump detail 1. Subscriptions, 2. Other Service Charge,  3.On demand service
                        if (getString(R.string.subscriptions).equals(data.getBillTitle()) ||
                                getString(R.string.other_service_charges).equals(data.getBillTitle())){
                            // Details open only when the host is BillsNLatestTransactionsActivity
                            // and the fee is not exactly "0.00"; for example, a fee of "0.00"
                            // makes the click do nothing, while "12.50" opens the detail.
                            if (BillSummaryFragment.this.getActivity() instanceof BillsNLatestTransactionsActivity) {
                                if (!data.getFee().equals("0.00")){
                                    ((BillsNLatestTransactionsActivity)BillSummaryFragment.this.getActivity()).showBillItemDetail(data.getBillTitle(), year, month, day, dayLongStr);
                                }
                            }
                        }else if (getString(R.string.on_demand_services).equals(data.getBillTitle())){
                            //show pin code
                            if (BillSummaryFragment.this.getActivity() instanceof BillsNLatestTransactionsActivity) {

                                ((BillsNLatestTransactionsActivity)BillSummaryFragment.this.getActivity()).showPin(BillSummaryFragment.this.getView().findViewById(R.id.cl_root), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //no fee,  could not click
                                        if (!data.getFee().equals("0.00")){
                                            // Returns focus to the row that opened the pin prompt
                                            // before the detail is shown, which is why the click
                                            // handler records lastViewOnClick.
                                            requestLastViewFocus();
                                            ((BillsNLatestTransactionsActivity)BillSummaryFragment.this.getActivity()).showBillItemDetail(data.getBillTitle(), year, month, day, dayLongStr);
                                        }
                                    }
                                });

                            }
                        }
                        // Recorded on every row click, including rows whose title matches none of
                        // the branches.
                        lastViewOnClick = v;
                    }
                });

                // The tick icon follows focus only for the three detail titles, and only when the
                // fee is not "0.00"; other rows keep the visibility set by the item layout.
                v.setViewOnFocus(new ActionButtonBothView.ViewOnFocus() {
                    @Override
                    public void onFocusChange(View view, boolean isFocus) {
                        if (getString(R.string.subscriptions).equals(data.getBillTitle()) || getString(R.string.other_service_charges).equals(data.getBillTitle())|| getString(R.string.on_demand_services).equals(data.getBillTitle())){
                            //get fee

                            if (!"0.00".equals(data.getFee())){
                                viewHolder.view.findViewById(R.id.iv_ok).setVisibility(isFocus?View.VISIBLE:View.INVISIBLE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {
            }
        });
        ItemBridgeAdapter iba = new ItemBridgeAdapter(adp);
        vgvCurrent.setAdapter(iba);

        // A null list leaves the grid empty at its current height, and the scroll to the first row
        // happens only when at least one row exists.
        if (list != null) {
            adp.addAll(0, list);
        }

        if (vgvCurrent.getAdapter().getItemCount() > 0) {
            vgvCurrent.scrollToPosition(0);
        }
    }

    @Override
    public void updateSum (BillSummaryInfoVo summary) {

        // Looked up from the root view on each call rather than cached in onCreateView.
        TextView tvCurBal = getView().findViewById(R.id.tv_current_balance);
        TextView tvDate = getView().findViewById(R.id.tv_date);
        tvCurBal.setText(String.valueOf(summary.getTotOSAmt()));
        tvDate.setText(summary.getUpdateDate());
    }

    /**
     * Does nothing before the first row click.
     */
    public void requestLastViewFocus(){
        if (lastViewOnClick != null){
            lastViewOnClick.requestFocus();
        }
    }

    private void loadData () {

        // The bill request needs all five argument keys; if any key is missing, the title and
        // grids stay as laid out, while the account summary request below still runs.
        if(getArguments()!= null
                && getArguments().containsKey("key_year")
                && getArguments().containsKey("key_month")
                && getArguments().containsKey("key_day")
                && getArguments().containsKey("key_day_str")
                && getArguments().containsKey("key_date_str")
                ) {
            Integer year = getArguments().getInt("key_year");
            Integer month = getArguments().getInt("key_month");
            Integer day = getArguments().getInt("key_day");
            String dayLongStr = getArguments().getString("key_day_str");
            String dateStr = getArguments().getString("key_date_str");

            tvSettingTitle.setText(dateStr);

            // dayLongStr is parsed as a decimal long; for example, "123" becomes 123L.
            presenter.loadBill(year, month, day, Long.parseLong(dayLongStr));
        }

        presenter.loadBillSum();
    }

}
