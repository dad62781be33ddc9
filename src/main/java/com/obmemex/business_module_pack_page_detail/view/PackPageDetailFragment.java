/*
 * Shows a pack detail page as vertical Leanback rows of cards. It loads the page data through an
 * injected presenter and handles the subscribe, help, terms and navigation actions from those
 * cards. onCreate chooses one lookup key from the arguments according to the entry type and asks
 * the presenter for the rail list. The presenter answers through showPackDetail, which builds the
 * rows, or through showError. A valid PIN starts the presenter's subscribe call, and
 * subscribeSuccess updates channel entitlements, then shows a success dialog that returns the
 * entry keys as the activity result. The description, PIN, info and success dialogs share the
 * dialog field, so opening one closes the one before it.
 */
package com.obmemex.business_module_pack_page_detail.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmemex.business_module_pack_page_detail.PackPageContract;
import com.obmemex.business_module_pack_page_detail.R;
import com.obmemex.business_module_pack_page_detail.presenter.listrowpresenter.CardViewPresenterSelector;
import com.obmemex.business_module_pack_page_detail.presenter.rowpresenter.OnPackBottomClickListener;
import com.obmemex.business_module_pack_page_detail.presenter.rowpresenter.OnPackPageClickListener;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.common.logevent.PageViewHelper;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.RouterActivityPath;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.components.dialog.ComMsgDialog;
import com.obmemex.librarywidget.components.dialog.DetailDescriptionDialog;
import com.obmemex.librarywidget.components.dialog.DialogUtilsKt;
import com.obmemex.librarywidget.components.dialog.NeedHelpDialog;
import com.obmemex.librarywidget.components.dialog.PinCodeInputCallBack;
import com.obmemex.librarywidget.components.dialog.PinInputDialog;
import com.obmemex.librarywidget.components.dialog.SuccessfullyDialog;
import com.obmemex.librarywidget.model.ListRowSmoothScrollByBehavior;
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.ListRowPresenterSelector;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.librarywidget.utils.SignatureLongKey;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Passes itself as the card, pack-page and bottom-button click listener to every card presenter
 * selector built in updatePackPageDetailData.
 */
@AndroidEntryPoint
public class PackPageDetailFragment extends Hilt_PackPageDetailFragment implements PackPageContract.IView, OnPackPageClickListener, OnPackBottomClickListener, OnCardViewClickListener {
    private static final String TAG = "PackPageDetailFragment";

    @Inject
    PackPageContract.IPresenter mPresenter;

    @Inject
    DpCovertToPxUtils mDpUtils;

    /**
     * Set in onSubscription and read by subscribeSuccess. If no subscribe button was pressed
     * first, no success dialog is shown.
     */
    private MovieList.Item mSubscriptionItem;//订阅的包项
    /**
     * Holds the most recently shown tracked dialog, so it can be dismissed before a replacement is
     * shown and when the view or fragment is destroyed.
     */
    private Dialog dialog;
    /**
     * Read from the arguments in onCreate. It is later compared with equals in getChannelName and
     * passed to the card selectors and the success dialog.
     */
    private String mPackEnterType;
    /**
     * The three keys default to empty strings, so the result intent built on close carries "" for
     * the keys the entry type did not use.
     */
    private String channelId = "";
    private String libraryId = "";
    private String packCode = "";
    /**
     * Written by the presenter through setNeedChannelsParentalLock and handed to the success
     * dialog.
     */
    private boolean isNeedShowParentalLock = false;
    /**
     * Rail type of the last selected card. checkAndScroll reads it.
     */
    private RailType mCurrentRailType;

    /**
     * Number of sub-categories, which is the number of rows in the adapter. checkAndScroll uses it
     * to detect the second-to-last row.
     */
    private int mRowCount;
    /**
     * Only the value "Y" switches the success dialog to the coming-soon message. The
     * program-detail entry path overwrites this default from the arguments.
     */
    private String isComingSoon = "N";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is attached before any getPackRailList call, because the presenter reports its
        // results back to this view.
        mPresenter.attachView(getContext(), this);
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());
        // Without arguments, no data is requested and no page view is logged.
        if (getArguments() != null) {
            mPackEnterType = getArguments().getString("pack_enter_type");
            // Each entry type fills exactly one of the three getPackRailList parameters and passes
            // null for the other two.
            if (mPackEnterType.equals("pack_enter_from_program_detail")) {
                libraryId = getArguments().getString("pack_library_id_key");
                isComingSoon = getArguments().getString("pack_is_coming_soon");
                if (!TextUtils.isEmpty(libraryId)) {
                    mPresenter.getPackRailList(libraryId, null, null);
                }
            } else if (mPackEnterType.equals("pack_enter_from_subscription_rail")) {
                packCode = getArguments().getString("pack_code_key");
                if (!TextUtils.isEmpty(packCode)) {
                    mPresenter.getPackRailList(null, null, packCode);
                }
            } else {
                channelId = getArguments().getString("pack_channel_id_key");
                if (!TextUtils.isEmpty(channelId)) {
                    mPresenter.getPackRailList(null, channelId, null);
                }
            }
            PageViewHelper.INSTANCE.logFromBundle(getArguments(), "Pack_01");
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Turning off clipping lets child views draw outside the grid's bounds.
        getVerticalGridView().setClipChildren(false);
        // Row spacing is 27dp, converted to pixels for the current screen density.
        getVerticalGridView().setVerticalSpacing(mDpUtils.convertDpToPixel(27));
        getVerticalGridView().setSmoothScrollByBehavior(new ListRowSmoothScrollByBehavior());
        getVerticalGridView().addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                PccwLogger.d("onChildViewHolderSelected", "onChildViewHolderSelected_" + position);
                // When the first row gains selection, focus moves to the subscription button
                // inside it, if that row contains one.
                if (position == 0) {
                    View viewById = child.itemView.findViewById(R.id.ab_program_detail_subscription);
                    if (viewById != null) {
                        viewById.requestFocus();
                    }
                }
            }
        });

    }

    /**
     * Builds one ListRow per sub-category and replaces the fragment's adapter. If there are no
     * sub-categories, the current rows are left unchanged.
     */
    private void updatePackPageDetailData(MovieList.Data data) {
        if (data.getSub_categories() == null) {
            return;
        }
        ListRowPresenterSelector listRowPresenterSelector = new ListRowPresenterSelector(getContext());
        // Each card selection records the card's rail type and updates the poster background for
        // that card.
        listRowPresenterSelector.setOnChildRowItemSelectedListener((viewHolder, item) -> {
            Log.d(TAG, "item_" + item.getRailType());
            mCurrentRailType = item.getRailType();
            setPosterBackground(item);
        });
        ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(listRowPresenterSelector);
        mRowCount = data.getSub_categories().size();
        for (int k = 0; k < data.getSub_categories().size(); k++) {
            CardViewPresenterSelector cardViewPresenterSelector = new CardViewPresenterSelector(getContext());
            cardViewPresenterSelector.setPackEnterType(mPackEnterType);
            cardViewPresenterSelector.setOnCardViewClickListener(this);
            cardViewPresenterSelector.setOnPackPageClickListener(this);
            cardViewPresenterSelector.setOnPackBottomClickListener(this);

            List<MovieList.Item> item = data.getSub_categories().get(k).getItems();
            String subCategoryName = data.getSub_categories().get(k).getSub_category_name();
            String watchTopCategoryName = data.getSub_categories().get(k).getSub_top_category_name();
            // The first item's rail type decides the row kind. Head and end rows get a plain
            // adapter and no header, and every other row gets a looping adapter with a header.
            MovieList.Item headItem = item.get(0);
            if (headItem.getRailType().equals(RailType.pack_page_head) || headItem.getRailType().equals(RailType.pack_page_end)) {
                ArrayObjectAdapter realCardAdapter = new ArrayObjectAdapter(cardViewPresenterSelector);
                realCardAdapter.addAll(0, item);
                ListRow realListRow = new ListRow(realCardAdapter);
                arrayObjectAdapter.add(realListRow);
            } else {
                LoopArrayObjectAdapter realCardAdapter = new LoopArrayObjectAdapter(cardViewPresenterSelector);
                realCardAdapter.addAll(0, item);
                // Header title is the sub-category name, and its description is the top category
                // name.
                HeaderItem headerItem = new HeaderItem(0, subCategoryName);
                headerItem.setDescription(watchTopCategoryName);
                ListRow realListRow = new ListRow(headerItem, realCardAdapter);
                arrayObjectAdapter.add(realListRow);
            }
        }

        setAdapter(arrayObjectAdapter);
    }


    /**
     * @brief set poster background
     */
    public void setPosterBackground(MovieList.Item item) {
        // A null item changes nothing, including the window alignment.
        if (item != null) {
            FrameLayout fl_poster_layer = getActivity().findViewById(R.id.fl_poster_layer);
            ImageView backgroundImageView = getActivity().findViewById(R.id.iv_poster_background);
            // Only grid-view and head items show the poster layer with their background image.
            // Other rail types hide the layer if it is visible.
            if (RailType.pack_page_gridview.equals(item.getRailType()) || RailType.pack_page_head.equals(item.getRailType())) {
                // The idle handler runs once, when the main message queue next goes idle.
                // Returning false removes it after that run.
                Looper.myQueue().addIdleHandler(() -> {
                    fl_poster_layer.setVisibility(View.VISIBLE);
                    // Clears any pending or finished load on the view before the new image request
                    // is started.
                    Glide.with(getContext()).clear(backgroundImageView);
                    updateBackgroundImage(backgroundImageView, item.getBackgroundImage());
                    return false;
                });

            } else {
                if (fl_poster_layer.getVisibility() == View.VISIBLE) {
                    fl_poster_layer.setVisibility(View.INVISIBLE);
                }
            }
            // Grid-view rows align the selected row at 70 percent of the window height, and all
            // other rows at 50 percent.
            getVerticalGridView().setWindowAlignmentOffsetPercent(RailType.pack_page_gridview.equals(item.getRailType()) ? 70 : 50);
        }
    }

    /**
     * @brief update background image
     */
    private void updateBackgroundImage(ImageView backgroundImageView, String url) {
        // The view's current drawable serves as the placeholder, so the old background stays
        // visible until the new one arrives. A 10 percent size thumbnail is shown first, and the
        // memory cache stays enabled.
        Glide.with(getContext()).load(url).
                signature(new SignatureLongKey()).
                dontAnimate().
                skipMemoryCache(false).
                placeholder(backgroundImageView.getDrawable())
                .thumbnail(0.1f)
                .into(backgroundImageView);
    }


    @Override
    public void onDescription(MovieList.Item item) {
        //view detail dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DetailDescriptionDialog detailDescriptionDialog = new DetailDescriptionDialog(requireActivity(), requireActivity().findViewById(R.id.cl_root));
        detailDescriptionDialog.setTitle(item.getName());
        detailDescriptionDialog.setSubTitle(item.getEpgProgramName());
        detailDescriptionDialog.setDescription(item.getPackDescription());
        detailDescriptionDialog.show();
        dialog = detailDescriptionDialog;
    }

    @Override
    public void onSubscription(MovieList.Item item) {
        // Remembered so subscribeSuccess can show the success dialog for the same item.
        mSubscriptionItem = item;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Forgot-PIN opens the settings screen with setting key 2, a valid PIN starts the
        // subscription through the presenter, and the terms link reuses onTermsClick.
        PinInputDialog pinInputDialog = new PinInputDialog(requireActivity(), requireActivity().findViewById(R.id.cl_root),
                new PinCodeInputCallBack() {
                    @Override
                    public void onCallForgotPin() {
                        HashMap<String, String> logevent = new HashMap<>();
                        logevent.put("ref", "Pack_02.2");
                        logevent.put("rcu", "KEY_SELECT");
                        EasyRouter.getsInstance().build
                                ("/module_setting/Setting")
                                .withInt("setting_router_key", 2)
                                .withSerializable("log_events", logevent)        //current page reporting
                                .navigation();
                    }

                    @Override
                    public void onPinCodeValid(String pinCode) {
                        mPresenter.subscribePackPricingPlan();
                    }

                    @Override
                    public void onForwardToTerms() {
                        onTermsClick();
                    }
                }
        );
        // A missing or empty name gives an empty dialog title.
        pinInputDialog.setDialogTitle(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // The seasonal flag chooses the price string resource. Both resources are formatted with
        // the discounted price.
        pinInputDialog.setCostTitle(getString(CommonUtils.isTrue(item.getSeasonal()) ? R.string.pack_subscribe_price_seasonal : R.string.pack_subscribe_price, item.getDiscPrice()));
        // The commitment line is shown only when the commit period is non-zero, for example a
        // period of 12 is inserted as the text "12".
        if (item.getCommitPeriod() != 0) {
            String effectiveTime = getString(R.string.pack_subscribe_commitment, item.getCommitPeriod() + "");
            pinInputDialog.setEffectiveTime(effectiveTime);
        }
        pinInputDialog.show();
        dialog = pinInputDialog;
        logPageViewAction("Pack_02.2");
    }

    @Override
    public void onNeedHelp(MovieList.Item item) {
        // The help page address depends on whether the current language is English.
        String url = (CommonConstant.isEnglishLang()) ? "https://s.vistabox.example/subscribe-ux3a-en" : "https://s.vistabox.example/subscribe-ux3a-zh";
        NeedHelpDialog needHelpDialog = new NeedHelpDialog(requireActivity(), requireActivity().findViewById(R.id.cl_root), url);
        needHelpDialog.show();
        logPageViewAction("Pack_02.1");
    }


    /**
     * The channelId parameter hides the field of the same name. The only caller, subscribeSuccess,
     * passes the field.
     */
    private void popUpSubscriptionSuccess(MovieList.Item item, String channelId) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String commingContent = "";
        // Coming-soon subscriptions get a composed message, in Traditional Chinese for zh_tw and
        // in English for every other language, that names the item's EPG channel.
        if(isComingSoon.equals("Y")){
            if(CommonConstant.getCurrentLanguage().equals("zh_tw")){
                commingContent="我們目前正在處理您的訂單。你可以在\n" +
                        "Vistabox 或 Vistabox應用程式上觀看新訂購的節目！\n" +
                        "\n" +
                        "已將 "+item.getEpgChannel()+" 加入觀看列表，方便你於節目上架後，隨時觀看。";
            }else{//簡體字和英文
                commingContent="We’re currently processing your order. You can watch\n" +
                        "the newly subscribed programmes on Vistabox or Vistabox App !\n" +
                        "\n" +
                        item.getEpgChannel()+" is added to your Watchlist for your easy access\n" +
                        "once it's available.";
            }
        }

        SuccessfullyDialog successfullyDialog = new SuccessfullyDialog(requireActivity(), requireActivity().findViewById(R.id.cl_root));
        successfullyDialog.setSubscriptionPackName(getString(com.obmemex.librarywidget.R.string.subscription_pack_name, item.getName()));
        successfullyDialog.setSuccessInfoMessage(isComingSoon.equals("Y")?commingContent:getString(com.obmemex.librarywidget.R.string.subscription_success_tip));
        // The entry type and the presenter-supplied parental-lock flag are passed to the success
        // dialog.
        successfullyDialog.setAbvParentalLockDialogStatus(mPackEnterType, isNeedShowParentalLock);
        // On close, the result intent carries the entry type and all three lookup keys with
        // RESULT_OK, and the activity finishes. Nothing happens if the fragment is no longer
        // attached.
        successfullyDialog.setOnCloseListener(() -> {
            if (getActivity() != null) {
                Intent data = new Intent();
                data.putExtra("pack_enter_type", mPackEnterType);
                data.putExtra("pack_channel_id_key", channelId);//Prog det->Packpage
                data.putExtra("pack_library_id_key", libraryId);
                data.putExtra("pack_code_key", packCode);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
        successfullyDialog.show();
        dialog = successfullyDialog;
    }


    @Override
    public void onDestroyView() {
        // Dismissed before super so the dialog window does not outlive the fragment's view. The
        // field is cleared so later checks see no dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
    }

    private void showMoreInfoDialog(MovieList.Item item) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ComMsgDialog comMsgDialog = new ComMsgDialog(requireActivity(), requireActivity().findViewById(R.id.cl_root));
        // Campaign detail text is set only when non-empty. Otherwise the dialog keeps its default
        // content.
        if (!TextUtils.isEmpty(item.getCampaignDetail())) {
            comMsgDialog.setDetailMessage(item.getCampaignDetail());
        }
        comMsgDialog.show();
        dialog = comMsgDialog;
    }

    /**
     * @brief see more click
     */
    @Override
    public void onSeeMoreClick(MovieList.Item item) {
        logSelectionAction("btn_see_more");
        showMoreInfoDialog(item);
    }

    /**
     * @brief TnC click
     */
    @Override
    public void onTermsClick() {
        // Setting key 3 opens the terms page, whereas forgot-PIN uses key 2.
        logSelectionAction("btn_terms_conditions");
        HashMap<String, String> logevent = new HashMap<>();
        logevent.put("ref", "Pack_01");
        logevent.put("rcu", "KEY_SELECT");
        EasyRouter.getsInstance().build
                ("/module_setting/Setting")
                .withInt("setting_router_key", 3)
                .withSerializable("log_events", logevent)        //current page reporting
                .navigation();
    }


    /**
     * @brief channel item click
     */
    @Override
    public void onCardViewClick(MovieList.Item item, BaseCardView cardView) {
        Log.d(TAG, "item" + item.getRailType().name());
        HashMap<String, String> logevent = null;
        try {
            // The selected row position is used as the rail index. The rail title stays empty
            // unless that row is a ListRow.
            int railPosition = getVerticalGridView().getSelectedPosition();
            Object o = getAdapter().get(railPosition);
            String railTitle = ""; // 初始化为空字符串
            // 检查 o 是否为 ListRow 对象
            if (o instanceof ListRow) {
                railTitle = ((ListRow) o).getHeaderItem().getName(); // 获取标题
            }
            // Product position comes from the item's fake position, so rail 2 with fake position 5
            // yields the label poster_2_5.
            int productPosition = item.getFakePosition();
            String lbl = "poster_" + railPosition + "_" + productPosition;
            String info_pid = item.getItemInfo() != null ? item.getItemInfo().getId() : "";
            String poster = !TextUtils.isEmpty(item.getBannerLabel()) ? item.getBannerLabel() : "";
            String productType = !TextUtils.isEmpty(item.getType()) ? item.getType() : "";
            HashMap<String, String> event = new HashMap<>();
            event.put("scr", "Pack_01");
            event.put("rcu", "KEY_SELECT");
            event.put("lbl", lbl);
            event.put("railTitle", railTitle);
            event.put("railPosition", String.valueOf(railPosition));
            event.put("poster", poster);
            event.put("productPosition", String.valueOf(productPosition));
            event.put("productType", productType);
            event.put("info_pid", info_pid);
            // logevent is a copy of the selection event plus a ref entry, forwarded to the next
            // screen. It stays null if anything in this block throws, and navigation then goes
            // ahead without log_events.
            logevent = new HashMap<>(event);
            logevent.put("ref", "Pack_01");
            DataLogging.INSTANCE.logSelection(event);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }

        // Rail cards open the VOD list, grid cards open program detail with the whole item,
        // channel cards open the live player by node id, and every other rail type does nothing.
        switch (item.getRailType()) {
            // Kid mode is chosen when the current MUP type equals "KID".
            case pack_page_rail -> gotoVodListView("KID".equals(CommonConstant.getMupType()), item, logevent);
            case pack_page_gridview -> {
                Postcard postcard = EasyRouter.getsInstance().build("/module_program_detail/ProgramDetail")
                        .withParcelable("program_detail_item_key", item);
                if (logevent != null) {
                    postcard.withSerializable("log_events", logevent);//current page reporting
                }
                postcard.navigation();
            }
            case channel -> {
                Postcard postcard = EasyRouter.getsInstance().build
                        ("/module_video_player/LivePlayer")
                        .withString("key_channel_id", item.getNodeId());
                if (logevent != null) {
                    postcard.withSerializable("log_events", logevent);//current page reporting
                }
                postcard.navigation();
            }
            default -> {
            }

        }
    }

    /**
     * A null item does nothing. Kid mode also passes the root type and the subscribed flag.
     */
    private void gotoVodListView(boolean isKid, MovieList.Item item, HashMap<String, String> logevent) {
        if (item != null) {
            Map<String, String> params = new HashMap<>();
            params.put("intent_node_id", item.getNodeId());
            if(isKid){
                params.put("intent_home_type", item.getRootType());
                params.put("intent_is_subscribed", item.getSubscribed());
            }
            RouterActivityPath.OnDemand.gotoVodListView(params,Pair.create("log_events",logevent));
        }
    }

    @Override
    public void onDestroy() {
        // Repeats the dismissal done in onDestroyView, for a dialog opened after the view was torn
        // down.
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }


    @Override
    public void showPackDetail(MovieList.Data data) {
        updatePackPageDetailData(data);
    }

    @Override
    public void showError() {
        // Shows a message dialog whose confirm action finishes the host activity, so the page
        // closes after a load error.
        DialogUtilsKt.showMsgDialog(getActivity(), getString(R.string.pack_pricing_cust), getString(com.obmemex.librarywidget.R.string.tv_language_confirm), () -> {
            getActivity().finish();
            return null;
        }, false);
    }


    @Override
    public void subscribeSuccess(List<String> newChannelList) {
        // Entitlements are updated before the dialog is shown, even when no subscription item was
        // recorded.
        updateChannelSub(newChannelList);
        if (mSubscriptionItem != null) {
            popUpSubscriptionSuccess(mSubscriptionItem, channelId);
            logPageViewAction("Pack_02.4");
        }

    }

    /**
     * Returns null when the fragment has no arguments.
     */
    @Override
    public String getDataId() {
        if (getArguments() != null) {
            return getArguments().getString("pack_data_id");
        }
        return null;
    }

    @Override
    public String getRailId() {
        if (getArguments() != null) {
            return getArguments().getString("pack_rail_id");
        }
        return null;
    }

    /**
     * Program-detail and subscription-rail entries return the bare channel name. Others return a
     * prefixed form, for example id 101 and name News give "CH 101 News".
     */
    @Override
    public String getChannelName() {
        if (getArguments() != null) {
            String channelId = getArguments().getString("pack_channel_id_key");
            String channelName = getArguments().getString("pack_channel_name_key");

            if (mPackEnterType.equals("pack_enter_from_program_detail")
                    || mPackEnterType.equals("pack_enter_from_subscription_rail")) {
                return channelName;
            } else {
                return "CH " + channelId + " " + channelName;
            }
        }
        return null;
    }

    @Override
    public void setNeedChannelsParentalLock(boolean isNeedShowParentalLock) {
        this.isNeedShowParentalLock = isNeedShowParentalLock;
    }

    /**
     * The new channel list is applied both to the local entitlement store and to the shared
     * channel list manager.
     */
    private void updateChannelSub(List<String> newChannelList) {
        EntitledChannelListUtils.updateLocalChannelSub(newChannelList);
        ChannelListManager.getInstance().updateChannelSub(newChannelList);
    }

    private void logSelectionAction(String action) {
        // Analytics failures are logged and swallowed so that a click still proceeds.
        try {
            HashMap<String, String> event = new HashMap<>();
            event.put("scr", "Pack_01");
            event.put("rcu", "KEY_SELECT");
            event.put("lbl", action);
            DataLogging.INSTANCE.logSelection(event);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }


    private void logPageViewAction(String screenName) {
        // Page views record the target screen as scr, with Pack_01 as the referring screen.
        try {
            HashMap<String, String> event = new HashMap<>();
            event.put("ref", "Pack_01");
            event.put("rcu", "KEY_SELECT");
            event.put("scr", screenName);
            DataLogging.INSTANCE.logPageView(event);
        } catch (Exception e) {
            PccwLogger.e(TAG, e.getMessage(), e);
        }
    }

    public String getCurrentScreenId() {
        return "Pack_01";
    }

    /**
     * @brief 滚动异常处理方案
     */
    public void checkAndScroll() {
        // With 5 rows, this fires when position 3 is selected. The offset then becomes 0 unless
        // the last selected rail type was grid view or head.
        if (getVerticalGridView().getSelectedPosition() == (mRowCount - 2)) { //倒数第二行
            if (!RailType.pack_page_gridview.equals(mCurrentRailType) && !RailType.pack_page_head.equals(mCurrentRailType)) {
                getVerticalGridView().setWindowAlignmentOffsetPercent(0);
            }

        }
    }

    @Override
    public String getIsComingSoon() {
        return isComingSoon;
    }
}
