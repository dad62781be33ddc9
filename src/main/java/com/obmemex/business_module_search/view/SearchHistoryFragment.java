/*
 * Shows a horizontal row of search terms under the search box: the user's past searches when there
 * are any, otherwise popular searches. On view creation it observes two live data sets from its
 * view model and requests the history. An empty history triggers a popular-search request, whose
 * result fills the same grid under a different title. Each chip sizes itself to its text up to a
 * cap and runs a search in the host activity on click. History chips also open a blurred delete
 * dialog on long press and show a clear hint on focus. The host activity is cast to SearchActivity
 * throughout.
 */
package com.obmemex.business_module_search.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.ViewModelProvider;

import com.obmemex.business_module_search.R;
import com.obmemex.business_module_search.SearchContract;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionButtonView;
import com.obmemex.librarywidget.components.BlurAlertView;

import java.util.Set;

import javax.inject.Inject;

public class SearchHistoryFragment extends Hilt_SearchHistoryFragment implements SearchContract.SearchHistoryFragmentContract.IView {

    /**
     * Filled through SearchHistoryFragment_MembersInjector; it converts dp sizes for chip widths
     * and grid spacing.
     */
    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Assigned in onViewCreated, so it is null until the view exists; the delete dialog's confirm
     * button depends on it.
     */
    private SearchHistoryFragmentViewModel mViewModel;

    private HorizontalGridView hgv;
    private TextView tvHistoryTitle;
    private TextView tvTips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        hgv = view.findViewById(R.id.hgv);
        tvHistoryTitle = view.findViewById(R.id.tv_search_history_title);
        tvTips = view.findViewById(R.id.tv_tips);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so the same instance and its live data
        // outlive a recreated view.
        mViewModel = new ViewModelProvider(this).get(SearchHistoryFragmentViewModel.class);
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        // A null set would throw on size().
        mViewModel.getHistorySet().observe(getViewLifecycleOwner(), historySet -> {
            // Only an empty history falls back to popular searches, and that result arrives
            // through the second observer below.
            if (historySet.size() > 0) {
                updateSearchHistoryView(historySet, true);
            } else {
                mViewModel.getPopularSearch();
            }
        });
        // Popular results are drawn with isHistoryData false, so their chips neither open the
        // delete dialog nor show the clear hint.
        mViewModel.getPopularSearchSet().observe(getViewLifecycleOwner(), mostPopularSet -> updateSearchHistoryView(mostPopularSet, false));
        // Starts the flow; the result comes back through the history observer above.
        mViewModel.getSearchHistory();
    }

    @Override
    public void updateSearchHistoryView(Set<String> set, boolean isHistoryData) {
        if (isHistoryData) {
            tvHistoryTitle.setText(R.string.search_home_history_title);
        } else {
            tvHistoryTitle.setText(R.string.search_home_history_title_popular);
        }
        // A new adapter is built on each call, so every update replaces the whole grid instead of
        // merging items.
        ArrayObjectAdapter gridItemPresenterAdapter =
                new ArrayObjectAdapter(new Presenter() {
                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent) {
                        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                        View view = layoutInflater.inflate(R.layout.row_item_search_history_v,
                                parent, false);
                        return new ViewHolder(view);
                    }

                    @Override
                    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
                        ActionButtonView abvHistory = viewHolder.view.findViewById(R.id.abv_history);
                        // Measures the label with the title view's own paint to get its pixel
                        // width.
                        int width = (int) abvHistory.getTitleTextView().getPaint().measureText(item.toString());
                        abvHistory.setText(item.toString());
                        // Example: if convertDpToPixel(360) gives 540 px, a 700 px label is
                        // clamped to 540 px, while a 300 px label keeps its width of 300.
                        int maxWidth = mDpUtils.convertDpToPixel(360);
                        if (width >= maxWidth) {
                            ViewGroup.LayoutParams layoutParams = abvHistory.getTextLayout().getLayoutParams();
                            layoutParams.width = maxWidth;
                            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the
                            // wrapped text.
                            layoutParams.height = -2;
                            abvHistory.getTextLayout().setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = abvHistory.getTextLayout().getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = -2;
                            abvHistory.getTextLayout().setLayoutParams(layoutParams);
                        }
                        abvHistory.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // Returning false for popular chips leaves the long press
                                // unconsumed.
                                if (isHistoryData)
                                    showDeletePopup();
                                return isHistoryData;
                            }
                        });
                        // Clicking any chip, history or popular, runs a search for its text in the
                        // host activity.
                        abvHistory.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((SearchActivity) getActivity()).searchInfo(item.toString());
                            }
                        });
                        abvHistory.setOtherOnFocusChange(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // The hint is visible only while a history chip holds focus, and
                                // it hides again when focus leaves.
                                showTipsToClear(hasFocus && isHistoryData);
                            }
                        });
                    }

                    @Override
                    public void onUnbindViewHolder(ViewHolder viewHolder) {

                    }
                });
        // A null or empty set still installs an empty adapter, which clears any earlier chips.
        if (set != null && set.size() > 0)
            gridItemPresenterAdapter.addAll(0, set);
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(gridItemPresenterAdapter);
        hgv.setHorizontalSpacing(mDpUtils.convertDpToPixel(50));
        hgv.setRowHeight(mDpUtils.convertDpToPixel(140));
        // After the adapter is installed, focus is handed back to the host's search box.
        hgv.setAdapter(adapter);
        ((SearchActivity) getActivity()).requestEdtSearchFocus();

    }

    @Override
    public void showToastMessage(String msg) {
        ToastUtils.showToast(getActivity(), msg, 1);
    }

    /**
     * Builds a full-screen dialog over a blurred backdrop with confirm and cancel buttons. Confirm
     * asks the view model to delete the history, and every dismissal removes the blur.
     */
    private void showDeletePopup() {
        //show background blur
        BlurAlertView bav = new BlurAlertView(getActivity());
        bav.showBlur();
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(bav);
        Window window = dialog.getWindow();
        // set window size
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // A drawable with a null bitmap draws nothing, which replaces the default window
        // background and leaves the blur view as the visible backdrop.
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        //add custom view
        FrameLayout frameLayout = bav.findViewById(com.obmemex.librarywidget.R.id.fl_content);
        // Inflated with bav as parent for its layout params but not attached, because it is added
        // to the content frame below.
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_history_delete, bav, false);
        View vConfirm = customView.findViewById(R.id.abv_confirm);
        View vCancel = customView.findViewById(R.id.abv_cancel);
        vConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.deleteSearchHistory();
                dialog.dismiss();
            }
        });
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        frameLayout.addView(customView);
        // Runs for confirm, cancel and back-key dismissals alike, so the blur is cleared on every
        // exit path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                bav.hideBlur();
            }
        });
        dialog.show();
    }

    /**
     * INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift as focus
     * moves.
     */
    private void showTipsToClear(boolean isVisible) {
        tvTips.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Part of the view contract; it shows the cleared notice through the host SearchActivity.
     */
    @Override
    public void showDeleteInfo() {
        ((SearchActivity) getActivity()).showNotification(R.drawable.ic_delete, getString(R.string.dilog_delete_cleared));
    }
}
