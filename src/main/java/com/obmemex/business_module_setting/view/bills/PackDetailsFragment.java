/*
 * Shows a focusable vertical list of billing packs on a leanback grid, and opens a breakdown
 * screen for the pack the user picks. Once the view exists, the fragment binds itself to the
 * injected presenter, registers the presenter's lifecycle observer and asks it for pack pricing.
 * The presenter answers through updateList or showToastMessage. Each row shows the pack name, the
 * commitment end date and the monthly charge. Clicking a row swaps the main container for
 * PackDetailsBreakDownFragment and passes that row's pack list and name in a Bundle.
 */
package com.obmemex.business_module_setting.view.bills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.model.http.vo.PackDetailVO;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonBgView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PackDetailsFragment extends Hilt_PackDetailsFragment implements PackDetailsFragmentContract.IView {

    /**
     * Injected through the Hilt entry point, and it must be present by the time onViewCreated
     * calls it.
     */
    @Inject
    PackDetailsFragmentContract.IPresenter presenter;
    /**
     * Turns the 10 dp row spacing in updateList into pixels for the current screen.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pack_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching comes first because the presenter's results and errors call back into this
        // view.
        presenter.attachView(PackDetailsFragment.this);
        // The presenter returns itself here, so it now follows this fragment's lifecycle.
        getLifecycle().addObserver(presenter.getLifecycleObserver());
        // Rows appear only after the presenter later calls updateList; until then the grid is
        // empty.
        presenter.getPackPricingBillingPack();


    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_LONG);
    }

    @Override
    public void updateList(List<PackDetailVO> dataList) {
        VerticalGridView columnView = getView().findViewById(R.id.hgv_previous);
        columnView.setVerticalSpacing(mDpUtils.convertDpToPixel(10));
        // This row presenter inflates each row and then wires its text, focus colours and click
        // action.
        ArrayObjectAdapter mAdapter = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                // Each row is an ActionButtonBgView whose content layout holds three texts: left,
                // centre and right.
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_pack, parent, false);
                ActionButtonBgView actionButtonBgView = rootView.findViewById(R.id.abbv_item);
                View contentView = LayoutInflater.from(parent.getContext()).inflate(com.obmemex.librarywidget.R.layout.n_row_item_action_button_customize_packdetail, actionButtonBgView.getContentLayout(), false);
                actionButtonBgView.addContentView(contentView);

                View root_layout = contentView.findViewById(R.id.cl_root);
                ViewGroup.LayoutParams params = root_layout.getLayoutParams();
                // Forces the inflated content to fill the width of its container, whatever width
                // the layout file gives it.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                root_layout.setLayoutParams(params);

                // onBindViewHolder later looks up these same three ids inside the button's content
                // layout.
                actionButtonBgView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_left);
                actionButtonBgView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_center);
                actionButtonBgView.addScaleView(com.obmemex.librarywidget.R.id.tv_text_right);
                return new ViewHolder(rootView);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object item) {
                // The cast holds because updateList only adds PackDetailVO items.
                PackDetailVO data = (PackDetailVO) item;
                ActionButtonBgView actionButtonBgView = viewHolder.view.findViewById(R.id.abbv_item);

                TextView left_action_item = actionButtonBgView.getContentLayout().findViewById(com.obmemex.librarywidget.R.id.tv_text_left);
                TextView center_action_item = actionButtonBgView.getContentLayout().findViewById(com.obmemex.librarywidget.R.id.tv_text_center);
                TextView right_action_item = actionButtonBgView.getContentLayout().findViewById(com.obmemex.librarywidget.R.id.tv_text_right);

                // The left and right texts start grey (color828280) and the focus listener below
                // turns them white_f1. The centre text keeps the colour from its layout.
                int unselectedColor = getResources().getColor(com.obmemex.librarywidget.R.color.color828280, null);
                left_action_item.setTextColor(unselectedColor);
                right_action_item.setTextColor(unselectedColor);

                String commitmentEndDate = data.getCommitmentEndDate();
                // The date is formatted only when it is neither empty nor the string "0". A null,
                // "" or "0" end date leaves the centre text untouched.
                if (!TextUtils.isEmpty(commitmentEndDate) && !"0".equals(commitmentEndDate)) {
                    center_action_item.setText(PCCWDateUtils.getTimeInDMY(data.getCommitmentEndDate()));
                }
                left_action_item.setText(data.getPacks());
                right_action_item.setText(data.getMonthlyCharges());

                actionButtonBgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads the pack list and name from this row's own item, so each
                        // row opens its own breakdown.
                        ArrayList<PackDetailVO.Pack> packDetailBreakDownList = ((PackDetailVO) item).getPackList();

                        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
                        Bundle bundle = new Bundle();
                        // PackDetailsBreakDownFragment must read these values with the same keys,
                        // packDetailBreakDownLists and campaignDesc.
                        bundle.putParcelableArrayList("packDetailBreakDownLists", packDetailBreakDownList);
                        bundle.putString("campaignDesc",data.getPacks());

                        // Replaces whatever fg_main shows and pushes the change onto the back
                        // stack, so Back returns to this list. commitAllowingStateLoss still
                        // commits after the activity's state is saved, but the change can then be
                        // lost on restore.
                        mFragmentManager.beginTransaction().replace(R.id.fg_main, PackDetailsBreakDownFragment.class, bundle).addToBackStack(null).commitAllowingStateLoss();
                    }
                });

                actionButtonBgView.setOtherOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Example: gaining focus gives white_f1, and losing it restores
                        // color828280, the same grey set when the row was bound.
                        int textColor = getResources().getColor(hasFocus ? com.obmemex.librarywidget.R.color.white_f1 : com.obmemex.librarywidget.R.color.color828280, null);
                        left_action_item.setTextColor(textColor);
                        right_action_item.setTextColor(textColor);
                    }
                });
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {

            }
        });
        // Inserting the whole list at index 0 keeps the rows in dataList's own order.
        mAdapter.addAll(0, dataList);

        ItemBridgeAdapter adapter = new ItemBridgeAdapter(mAdapter);
        // With clipping off, a focused row can draw beyond the grid's padding and its own bounds.
        columnView.setClipToPadding(false);
        columnView.setClipChildren(false);

        // ItemBridgeAdapter connects the leanback ArrayObjectAdapter and row presenter to the
        // grid's RecyclerView.
        columnView.setAdapter(adapter);
    }
}
