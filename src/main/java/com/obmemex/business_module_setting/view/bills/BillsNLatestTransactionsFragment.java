/*
 * Shows the bill list screen inside the bills activity. It attaches its injected presenter on
 * create, and once the view exists it wires the payment-method and pack-details links and asks the
 * presenter to load the summary. updateVgv, the view callback, fills the account header and a
 * leanback grid of bills. Picking a bill logs a selection and a page view, then asks the host
 * activity to open that bill's summary.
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
import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;
import com.obmemex.business_module_setting.model.http.vo.BillSummaryInfoVo;
import com.obmemex.business_module_setting.uitls.DataLoggingUtils;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.components.ActionButtonBothView;
import com.obmemex.librarywidget.components.ActionTextView;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BillsNLatestTransactionsFragment extends Hilt_BillsNLatestTransactionsFragment implements BillsNLatestTransactionsFragmentContract.IView {

    @Inject
    BillsNLatestTransactionsFragmentContract.IPresenter presenter;

    @Inject
    DpCovertToPxUtils mDpUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached in onCreate, before any view exists, so a presenter call that arrives before
        // onViewCreated would reach a fragment without a view.
        presenter.attachView(this);
        this.getLifecycle().addObserver(presenter.getLifecycleObserver());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bills_nlatest_transactions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initController(view);
        // Links are wired before loading starts so the screen is usable as soon as data arrives.
        presenter.loadBillSum();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this.getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void initController(View view) {
        ActionTextView abv_pay_method = view.findViewById(R.id.abv_pay_method);
        ActionTextView abv_pack_detail = view.findViewById(R.id.abv_pack_detail);
        // These casts assume the host is BillsNLatestTransactionsActivity; unlike the item click
        // below, they are not checked first.
        abv_pay_method.setOnClickListener(v -> {
            ((BillsNLatestTransactionsActivity) this.getActivity()).showPaymentMethod();
        });
        abv_pack_detail.setOnClickListener(v -> {
            ((BillsNLatestTransactionsActivity) this.getActivity()).showPackDetails();
        });
    }

    /**
     * Must run while the fragment has a view, because every lookup goes through getView(). Each
     * call builds a new adapter, so earlier rows are replaced, not appended.
     */
    @Override
    public void updateVgv(
            BillSummaryInfoVo salesInfoVo,
            List<BillInfoVo> billInfoVoList
    ) {
        TextView tvBalance = getView().findViewById(R.id.tv_current_balance);
        TextView tvDate = getView().findViewById(R.id.tv_date);
        TextView tvAccountNo = getView().findViewById(R.id.tv_account_no);
        TextView tvAccountName = getView().findViewById(R.id.tv_account_name);
        TextView tvPayment = getView().findViewById(R.id.tv_payment);
        tvAccountNo.setText(salesInfoVo.getAccountNumber());
        tvAccountName.setText(salesInfoVo.getAccountName());
        tvPayment.setText(salesInfoVo.getCurPayMthd());
        // The total outstanding amount is shown with String.valueOf and no formatting.
        tvBalance.setText(String.valueOf(salesInfoVo.getTotOSAmt()));
        tvDate.setText(salesInfoVo.getUpdateDate());
        VerticalGridView vgv = getView().findViewById(R.id.hgv);

        Presenter presenterAdapter = new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_bill, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object o) {
                BillInfoVo item = (BillInfoVo) o;
                ActionButtonBothView abbv_item = viewHolder.view.findViewById(R.id.abbv_item);
                abbv_item.setLeftText(item.getBillTitle());
                abbv_item.setRightText(item.getTotalBillAmount());
                // Right text is aligned to an 80dp end offset, and pressing down from any row
                // moves focus to the payment-method link.
                abbv_item.setRightTextEndWithAlignRight(mDpUtils.convertDpToPixel(80));
                abbv_item.setNextFocusDownId(R.id.abv_pay_method);
                abbv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() instanceof BillsNLatestTransactionsActivity) {
                            // Both log events are keyed on the tv_current_balance resource id, not
                            // on the row: the same previous-screen id is the selection's screen
                            // and the page view's referrer.
                            String preSrc = DataLoggingUtils.getPreviousScreenIdByResourceId(R.id.tv_current_balance);

                            logSelectionAction(preSrc, DataLoggingUtils.getLabelByResourceId(R.id.tv_current_balance));

                            logPageViewAction(preSrc, DataLoggingUtils.getScreenIdByResourceId(R.id.tv_current_balance));

                            ((BillsNLatestTransactionsActivity) getActivity()).showBillSummary(item);
                        }
                    }
                });
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {
            }
        };
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenterAdapter);
        vgv.setAdapter(new ItemBridgeAdapter(adapter));

        // A null list leaves the grid empty; otherwise all bills are inserted at index 0 in their
        // given order.
        if (billInfoVoList != null) {
            adapter.addAll(0, billInfoVoList);
        }


    }

    /**
     * Sends one selection event with screen, remote key and label; the key is always KEY_SELECT.
     */
    private void logSelectionAction(String scr, String lbl) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("scr", scr);
        params.put("rcu", "KEY_SELECT");
        params.put("lbl", lbl);
        DataLogging.INSTANCE.logSelection(params);
    }

    /**
     * Sends one page-view event with referrer, remote key and the new screen id; the key is always
     * KEY_SELECT.
     */
    private void logPageViewAction(String ref, String scr) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ref", ref);
        params.put("rcu", "KEY_SELECT");
        params.put("scr", scr);
        DataLogging.INSTANCE.logPageView(params);
    }

}
