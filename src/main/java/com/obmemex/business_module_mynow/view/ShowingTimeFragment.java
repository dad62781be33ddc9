/*
 * Lists the showing times of a program in a vertical grid and lets the user add the focused one to
 * the watch list. When the view is created, the fragment attaches itself to the injected
 * presenter, registers the presenter's lifecycle observer and asks it to fetch the EPG list from
 * the pid, origin pid and item type arguments. The presenter answers through showEpgDetail. That
 * method fills the header, flattens the grouped showing times into one list and binds it to the
 * grid. Two selection listeners on the grid load the selected channel's logo and track the
 * selection and its watch-list marker. The OK click on any row acts on that tracked selection.
 */
package com.obmemex.business_module_mynow.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.model.http.vo.ShowingTimeInfoVO;
import com.obmemex.business_module_mynow.presenter.ShowingTimeItemPresenter;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.obmemex.librarywidget.utils.WatchListUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShowingTimeFragment extends Hilt_ShowingTimeFragment implements MyNowContract.ShowingTimeContract.IView {
    private static final String TAG = "ShowingTimeFragment";
    @Inject
    MyNowContract.ShowingTimeContract.IPresenter mIPresenter;
    private TextView tv_on_watchlist;
    private ImageView iv_on_watchlist;

    /**
     * Taken from the latest showEpgDetail call; while true, onAddToWatchListClick adds nothing.
     */
    private boolean isAdult;
    /**
     * The focused showing time; it stays null until the grid first reports a selection.
     */
    private ShowingTimeInfoVO mCurrentSelectionItem;

    /**
     * Builds the argument bundle that onViewCreated reads back by the same keys.
     */
    public static Bundle createArgs(String pid, String originPid, String name, String imgUrl, String itemType) {
        Bundle args = new Bundle();
        args.putString("KEY_PID", pid);
        args.putString("KEY_ORIGIN_PID", originPid);
        args.putString("KEY_NAME", name);
        args.putString("KEY_IMG", imgUrl);
        args.putString("KEY_ITEM_TYPE", itemType);
        return args;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_showing_time, container, false);
        tv_on_watchlist = view.findViewById(R.id.tv_on_watchlist);
        iv_on_watchlist = view.findViewById(R.id.iv_on_watchlist);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached and the observer registered before fetching, so the presenter has a
        // view to deliver showEpgDetail to.
        mIPresenter.attachView(this);
        getLifecycle().addObserver(mIPresenter.getLifecycleObserver());

        // Without a KEY_PID argument no fetch is made and the grid stays empty.
        if (getArguments() != null && getArguments().containsKey("KEY_PID")) {
            String pid = getArguments().getString("KEY_PID");
            String originPid = getArguments().getString("KEY_ORIGIN_PID");
            String itemType = getArguments().getString("KEY_ITEM_TYPE");
            mIPresenter.fetchEPGList(pid, originPid, itemType);
        }
    }

    @Override
    public void showEpgDetail(String name, String subtitle, boolean isAdult, LinkedHashMap<String, List<ShowingTimeInfoVO>> stringListLinkedHashMap) {
        // getView is non-null only between onCreateView and view destruction, so the presenter
        // must call this while the view exists.
        VerticalGridView vgv = getView().findViewById(R.id.vgv);
        // Set these values for header view
        TextView textViewTitle = getView().findViewById(R.id.tv_title);
        TextView textViewContent = getView().findViewById(R.id.tv_sub_title);
        ImageView imageViewContent = getView().findViewById(R.id.iv_logo);
        TextView textReminder = getView().findViewById(R.id.tv_add_to_watchlist_reminder);

        this.isAdult = isAdult;

        textViewTitle.setText(name);
        textViewContent.setText(subtitle);
        // The add-to-watchlist reminder starts hidden each time new details arrive.
        textReminder.setVisibility(View.INVISIBLE);

        ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ShowingTimeItemPresenter());

        // Flattens the map in insertion order; for example, entries A=[a1,a2] and B=[b1] give
        // [a1,a2,b1]. Grid positions index this same list in both listeners below.
        List<ShowingTimeInfoVO> showingTimeInfoVOList = new ArrayList<>();
        if (stringListLinkedHashMap != null && stringListLinkedHashMap.size() > 0) {
            for (Map.Entry<String, List<ShowingTimeInfoVO>> entry : stringListLinkedHashMap.entrySet()) {
                int size = entry.getValue().size();
                for (int i = 0; i < size; i++) {
                    showingTimeInfoVOList.add(entry.getValue().get(i));
                }
            }
        }

        // The adapter is new and empty, so inserting at index 0 simply loads the whole list in
        // order.
        adapter.addAll(0, showingTimeInfoVOList);
        ItemBridgeAdapter objectAdapter = new ItemBridgeAdapter(adapter);
        // OK on a showing time adds the selected one to the watch list.
        objectAdapter.setAdapterListener(new ItemBridgeAdapter.AdapterListener() {
            @Override
            public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
                // Set once per created view holder; because the click uses mCurrentSelectionItem
                // and not the row's own item, recycled holders need no rebinding.
                viewHolder.itemView.findViewById(R.id.abbv_item).setOnClickListener(v -> onAddToWatchListClick());
            }
        });

        // Registered before the adapter is set, so it also sees the first selection once items are
        // bound.
        vgv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // A negative position means nothing is selected, for example while the grid is
                // empty.
                if (position < 0) {
                    return;
                }
                String logoUrl = "https://images.example/shares/channelPreview/img/en_us/color/ch" + showingTimeInfoVOList.get(position).getChannelId() + "_335_241";
                Log.d(TAG, "imageurl=" + logoUrl);

                RequestBuilder<Drawable> builder = Glide.with(getContext()).load(logoUrl)
                        .signature(new SignatureLongKey());
                // Disk caching is off for this request, so the logo is not stored in or read from
                // Glide's disk cache.
                builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageViewContent);
            }
        });

        vgv.setAdapter(objectAdapter);

        // A second listener handles watch-list state separately from the logo loading above.
        vgv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (position < 0) {
                    return;
                }

                mCurrentSelectionItem = showingTimeInfoVOList.get(position);
                // Checked against WatchListUtils on every selection instead of trusting the item's
                // stored flag, so additions made since the last selection are reflected.
                boolean isInWatchList = WatchListUtils.getInstance().checkIdInWatchList(mCurrentSelectionItem.getProgramId());
                mCurrentSelectionItem.setInWatchList(isInWatchList);
                updateOnWatchListButton(mCurrentSelectionItem.isInWatchList());
            }
        });

    }

    @Override
    public void showToastMessage(String msg) {
        // Shows a long toast through ToastUtils with the fragment's context.
        ToastUtils.showToast(getContext(), msg, Toast.LENGTH_LONG);
    }

    public void onAddToWatchListClick() {
        // Only a current selection that is not in the WatchList and not adult content is added to the WatchList
        if (mCurrentSelectionItem != null) {
            boolean isInWatchList = WatchListUtils.getInstance().checkIdInWatchList(mCurrentSelectionItem.getProgramId());
            // Checking again at click time means repeated OK presses on an item already in the
            // watch list send no further add requests.
            if (!isInWatchList && !isAdult) {
                mIPresenter.addWatchList(mCurrentSelectionItem.getProgramId(), mCurrentSelectionItem.getItemType());
            }
        }
    }

    @Override
    public void updateOnWatchListButton(boolean watchList) {
        // Refresh the WatchList status
        iv_on_watchlist.setVisibility(watchList ? View.VISIBLE : View.GONE);
        // The icon and its label always share the same visibility.
        tv_on_watchlist.setVisibility(watchList ? View.VISIBLE : View.GONE);

    }

}
