/*
 * Shows a vertical list of pack descriptions under a campaign title. onCreateView inflates the
 * layout and reads the pack list and title from the fragment arguments. onViewCreated attaches the
 * presenter, registers it as a lifecycle observer and then calls updateList, which needs the root
 * view to exist. updateList builds a leanback adapter whose row presenter wraps each item in an
 * ActionButtonBgView, binds the pack description and sets the title text.
 */
package com.obmemex.business_module_setting.view.bills;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.model.http.vo.PackDetailVO;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonBgView;

import java.util.ArrayList;

import javax.inject.Inject;

public class PackDetailsBreakDownFragment extends Hilt_PackDetailsBreakDownFragment implements PackDetailsBreakDownFragmentContract.IView {
    @Inject
    PackDetailsBreakDownFragmentContract.IPresenter presenter;

    // 包详情
    private ArrayList<PackDetailVO.Pack> packList;

    /**
     * Taken from argument key campaignDesc and shown above the list; null without arguments.
     */
    private String packTitle;

    public PackDetailsBreakDownFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_pack_details_breakdown, container, false);
        // Read here, before onViewCreated runs, so updateList already sees both values.
        if (getArguments()!=null){
            packList=getArguments().getParcelableArrayList("packDetailBreakDownLists");
            packTitle=getArguments().getString("campaignDesc");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);
        // The presenter returns itself as the observer, so it receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(presenter.getLifecycleObserver());

        updateList();
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.showToast(getContext(), message, 1);
    }


    public void updateList() {
        // getView() is non-null only after onCreateView has returned, which is why updateList is
        // called from onViewCreated.
        VerticalGridView vgv = getView().findViewById(R.id.hgv_previous);
        ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(new Presenter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_pack, parent, false);
                ActionButtonBgView abbv = inflate.findViewById(R.id.abbv_item);
                // Inflated with attachToRoot false and then added through addContentView, so the
                // ActionButtonBgView decides where the row content is placed.
                View itemActionLayout = LayoutInflater.from(parent.getContext()).inflate(com.obmemex.librarywidget.R.layout.n_row_item_action_button_customize_packdetail_breakdown, abbv.getContentLayout(), false);
                abbv.addContentView(itemActionLayout);
                //强制修改父容器宽度
                View cl_root=itemActionLayout.findViewById(R.id.cl_root);
                ViewGroup.LayoutParams layoutParams= cl_root.getLayoutParams();
                layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
                cl_root.setLayoutParams(layoutParams);
                abbv.addScaleView(com.obmemex.librarywidget.R.id.tv_text_left);
                return new Presenter.ViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object item) {
                // Every item comes from packList, so the cast holds; the text goes into the left
                // text view created in onCreateViewHolder.
                PackDetailVO.Pack pack = (PackDetailVO.Pack) item;
                ActionButtonBgView abbv = viewHolder.view.findViewById(R.id.abbv_item);
                View contentLayout = abbv.getContentLayout();
                TextView tv_text_title = contentLayout.findViewById(com.obmemex.librarywidget.R.id.tv_text_left);
                tv_text_title.setText(pack.getPackDesc());
            }

            @Override
            public void onUnbindViewHolder(ViewHolder viewHolder) {

            }
        });
        // Inserts the whole list at index 0 of the empty adapter, keeping the argument order.
        arrayObjectAdapter.addAll(0,packList);
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(arrayObjectAdapter);
        // With clipping off, rows can draw beyond their bounds and into the grid's padding, so
        // enlarged items are not cut off.
        vgv.setClipToPadding(false);
        vgv.setClipChildren(false);
        vgv.setAdapter(itemBridgeAdapter);
        TextView tv_previour_charges=getView().findViewById(R.id.tv_previour_charges);
        tv_previour_charges.setText(packTitle);

    }


}
