/*
 * Drives the pack detail page. getPackRailList fetches the pack's rails, and
 * processPackRailList2MovieItem turns them into one MovieList.Data of header, rail and footer
 * sections for the view. The conversion also stores the campaign code, pack codes and channel ids
 * that subscribePackPricingPlan later sends, so it must run before subscribing. packCode and
 * channels are only appended to here, never cleared. Both network calls report failures through
 * ErrorConsumer, where code 1002 opens a back-to-home dialog.
 */
package com.obmemex.business_module_pack_page_detail.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_pack_page_detail.PackPageContract;
import com.obmemex.business_module_pack_page_detail.R;
import com.obmemex.business_module_pack_page_detail.model.domain.PackRailRequest;
import com.obmemex.business_module_pack_page_detail.model.domain.PackRailResponse;
import com.obmemex.business_module_pack_page_detail.model.domain.SubscribePackPricingPlanResponse;
import com.obmemex.common.logevent.DataLogging;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.event.SubscribeChannelEvent;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PackPagePresenter extends BasePresenter<PackPageContract.IView> implements PackPageContract.IPresenter {

    private static final String TAG = "PackPagePresenter";

    /**
     * Values of a rail's type that decide how its items are built and titled; any other type is
     * built like catalog but gets an empty section name.
     */
    private static final String CATALOG_TYPE = "catalog";
    private static final String CHANNEL_TYPE = "channel";
    private static final String CW_TYPE = "cw";


    /**
     * Inject Model instance
     */
    @Inject
    PackPageContract.IModel mModel;

    /**
     * Set from the pack header during conversion and sent by subscribePackPricingPlan; empty until
     * a response with a pack has been converted.
     */
    private String campaignCode = "";
    private List<String> packCode = new ArrayList<>();

    /**
     * Ids of every item in channel-type rails, collected during conversion and handed to the view
     * when a subscribe succeeds.
     */
    private List<String> channels = new ArrayList<>();

    /**
     * Inject 构造函数
     */
    @Inject
    public PackPagePresenter() {

    }


    @Override
    public void subscribePackPricingPlan() {
        // On success the view gets the collected channel ids, and a SubscribeChannelEvent is
        // posted on the default EventBus for other subscribers.
        addDisposable(mModel.subscribePackPricingPlan(campaignCode, packCode).subscribe(result -> {
            PccwLogger.d(TAG, "subscribePackPricingPlan_" + result);
            SubscribePackPricingPlanResponse dataResponse = JSON.parseObject(result, SubscribePackPricingPlanResponse.class);
            mView.subscribeSuccess(channels);
            //发送event
            EventBus.getDefault().post(SubscribeChannelEvent.getInstance());
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // The code is compared as text, so only "1002" opens the back-to-home dialog.
                // Otherwise a non-empty server message is shown in a dialog, and the generic view
                // error appears only when both are missing. Every failure is logged and records
                // page view Pack_02.3.
                if (e.getCode().equals(String.valueOf(1002))) {
                    //showBack2HomeDialog
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (!TextUtils.isEmpty(e.getMessage())) {
                    //show returned error message
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                } else {
                    mView.showError();
                }
                PccwLogger.d(TAG, "subscribePackPricingPlan_error_" + e.getMessage());
                //log
                logPageViewAction("Pack_02.3");
            }
        }));
    }


    /**
     * If either the data id or the rail id is empty, getPackSubscriptionPlan gets a request with
     * only library id, channel id and pack code; only when both are present does getPackRail get a
     * request that also carries them.
     */
    private Observable<String> getPackRailApi(String libraryId, String channelId, String packCode) {
        String dataId = mView.getDataId();
        String railId = mView.getRailId();
        if (TextUtils.isEmpty(dataId) || TextUtils.isEmpty(railId)) {
            PackRailRequest requestBean = new PackRailRequest();
            requestBean.setLibraryId(libraryId);
            requestBean.setChannelId(channelId);
            requestBean.setPackCode(packCode);
            return mModel.getPackSubscriptionPlan(requestBean);
        } else {
            PackRailRequest requestBean = new PackRailRequest();
            requestBean.setLibraryId(libraryId);
            requestBean.setChannelId(channelId);
            requestBean.setPackCode(packCode);
            requestBean.setDataId(dataId);
            requestBean.setRailId(railId);
            return mModel.getPackRail(requestBean);
        }
    }

    @Override
    public void getPackRailList(String libraryId, String channelId, String packCode) {
        // The conversion returns null for a response without data, and that null is passed to
        // showPackDetail as is.
        addDisposable(getPackRailApi(libraryId, channelId, packCode).subscribe(result -> {
            PccwLogger.d(TAG, "getPackSubscriptionPlan_" + result);
            PackRailResponse responseBean = JSON.parseObject(result, PackRailResponse.class);
            mView.showPackDetail(processPackRailList2MovieItem(responseBean));
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // Unlike the subscribe path, code 1002 shows the back-to-home dialog and then
                // still falls through to showError, so both happen.
                if (e.getCode().equals(String.valueOf(1002))) {
                    //showBack2HomeDialog
                    DialogUtils.showBack2HomeDialog(mContext);
                }
                mView.showError();
                PccwLogger.d(TAG, "getPackSubscriptionPlan_error_" + e.getMessage());
            }
        }));
    }

    /**
     * PackRailResponse movie item
     *
     * @param response respond pack rail list
     */
    private MovieList.Data processPackRailList2MovieItem(PackRailResponse response) {
        // Rails are converted first while counting channel and catalog items, because the header
        // needs those counts. The header is then inserted at the front and the footer appended. A
        // response without data returns null before any field changes.
        if (response.getData() == null) {
            return null;
        }
        String type;
        MovieList.Data data = new MovieList.Data();
        List<MovieList.SubCategories> subCategoriesList = new ArrayList<>();
        // Count of the last channel rail and the last catalog rail seen; a later rail of the same
        // type overwrites its count rather than adding to it.
        int channelDetailNum = 0;
        int catalogDetailNum = 0;

        PackRailResponse.PackDTO pack = response.getData().getPack();

        //rail
        List<PackRailResponse.RailDTO> railList = response.getData().getRail();
        // With no rails, only the header and footer sections are built, and none at all when pack
        // is also null.
        if (railList != null && response.getData().getRail().size() > 0) {
            for (PackRailResponse.RailDTO rail : response.getData().getRail()) {
                // Position within the current rail only; it restarts at 0 for each rail.
                int indexItem = 0;
                List<MovieList.Item> items = new ArrayList<>();
                if (rail.getList() == null || rail.getList().isEmpty()) {
                    continue;
                }
                for (PackRailResponse.ListDTO list : rail.getList()) {
                    PccwLogger.d("getType_ ： " + list.getType());
                    MovieList.Item movieItem = new MovieList.Item();
                    MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                    itemInfo.setId(list.getId());
                    itemInfo.setCp_name(list.getLibraryDisplayName());
                    itemInfo.setCaption(list.getTitle());
                    itemInfo.setDescription(list.getSynopsis());
                    movieItem.setFakePosition(indexItem);
                    movieItem.setItemInfo(itemInfo);
                    movieItem.setNodeId(list.getId());
                    movieItem.setName(list.getTitle());
                    movieItem.setLibraryID(list.getLibraryId());
                    movieItem.setLibraryLogo("https://images.tvservice.example/shares/vod_images/" + list.getLibraryLogo());
                    movieItem.setLibraryDisplayName(list.getLibraryDisplayName());
                    String imageUrl = "";
                    String backgroundImageUrl = "";

                    // Channel items are recorded for the subscribe result and use a preview image
                    // built from the item id. Cw items get both an image and a background. Catalog
                    // and any other type get a non-resized image with no background. A null type
                    // throws NullPointerException here, since switch on a String calls hashCode.
                    switch (rail.getType()) {
                        case CHANNEL_TYPE:
                            //this pack has channel to show channel lock , so set to lock
                            channels.add(list.getId());
                            movieItem.setRailType(RailType.channel);
                            // Example: id 101 gives .../channelPreview/img/en_us/color/ch101; the
                            // language segment stays en_us whatever the app language is.
                            String clCode = "en_us";
                            imageUrl = "https://images.tvservice.example/shares/channelPreview/img/" + clCode + "/color/ch" + list.getId();
                            break;
                        case CW_TYPE:
                            movieItem.setRailType(RailType.pack_page_gridview);
                            imageUrl = "https://images.tvservice.example/shares/vod_images/" + list.getImage();
                            backgroundImageUrl = "https://images.tvservice.example/shares/vod_images/" + list.getBackgroundImage();
                            break;
                        case CATALOG_TYPE:
                        default:
                            movieItem.setNeedResizeImage(false);
                            movieItem.setRailType(RailType.pack_page_rail);
                            imageUrl = "https://images.tvservice.example/shares/vod_images/" + list.getImage();
                            break;
                    }
                    movieItem.setImageUrl(imageUrl);
                    // Empty for channel and catalog items, since only cw sets a background.
                    movieItem.setBackgroundImage(backgroundImageUrl);
                    movieItem.setType(list.getType());
                    indexItem++;
                    items.add(movieItem);
                }

                MovieList.SubCategories subCategories = new MovieList.SubCategories();
                type = rail.getType();
                String subCategoryName = "";
                // Channel and catalog titles put the item count and the pack title in the order
                // that the English or Chinese string needs; cw uses the fixed highlight title, and
                // other types get an empty name.
                switch (type) {
                    case CHANNEL_TYPE:
                        channelDetailNum = rail.getList().size();
                        // A null pack leaves the pack title blank in the section name.
                        subCategoryName = CommonConstant.isEnglishLang() ? mContext.getString(R.string.pack_channels_title, channelDetailNum, pack != null ? pack.getTitleEn() : "") : mContext.getString(R.string.pack_channels_title_zh, pack != null ? pack.getTitle() : "", channelDetailNum);
                        break;
                    case CATALOG_TYPE:
                        catalogDetailNum = rail.getList().size();
                        subCategoryName = CommonConstant.isEnglishLang() ? mContext.getString(R.string.pack_demand_title, catalogDetailNum, pack != null ? pack.getTitleEn() : "") : mContext.getString(R.string.pack_demand_title_zh, pack != null ? pack.getTitle() : "", catalogDetailNum);
                        break;
                    case CW_TYPE:
                        //CW
                        subCategoryName = mContext.getString(R.string.pack_highlight);
                        break;
                }
                subCategories.setSub_category_name(subCategoryName);
                subCategories.setItems(items);

                subCategoriesList.add(subCategories);
            }
        }

        //header
        if (pack != null) {
            // packCode is appended to, so each conversion that finds a pack adds one more code to
            // what the next subscribe sends.
            campaignCode = pack.getCampaignCode();
            packCode.add(pack.getPackCode());

            List<MovieList.Item> items = new ArrayList<>();
            MovieList.Item movieItem = new MovieList.Item();
            movieItem.setRailType(RailType.pack_page_head);
            movieItem.setBackgroundImage("https://images.tvservice.example/shares/" + pack.getBackgroundImage());
            movieItem.setName(CommonConstant.isEnglishLang() ? pack.getTitleEn() : pack.getTitle());

            //if this pack has channel type need show the channel lock
            if (channelDetailNum > 0) {
                mView.setNeedChannelsParentalLock(true);
            }else {
                mView.setNeedChannelsParentalLock(false);
            }

            movieItem.setIsValidComingSoon(mView.getIsComingSoon());
            movieItem.setComingSoonDate("");

            // When both counts are positive, the combined string is used. Otherwise at most one
            // count is positive, and a value of exactly 1 replaces the counted string with the
            // singular one. Example: catalog 1 and channel 0 first give ondemand_count with 1,
            // then ondemand_single_count replaces it. Both zero leaves the text empty.
            String detailTxt = "";
            if (catalogDetailNum > 0 && channelDetailNum > 0) {
                detailTxt = mContext.getString(R.string.pack_ondemand_channel_count, catalogDetailNum, channelDetailNum);
            } else {
                if (catalogDetailNum > 0) {
                    detailTxt = mContext.getString(R.string.ondemand_count, catalogDetailNum);
                }
                if (catalogDetailNum == 1) {
                    detailTxt = mContext.getString(R.string.ondemand_single_count);
                }
                if (channelDetailNum > 0) {
                    detailTxt = mContext.getString(R.string.channel_count, channelDetailNum);
                }
                if (channelDetailNum == 1) {
                    detailTxt = mContext.getString(R.string.channel_single_count);
                }
            }

            // A description goes on a new line under the count text, so an empty count text yields
            // a value that starts with a newline.
            if (TextUtils.isEmpty(pack.getPackDescription())) {
                movieItem.setEpgProgramName(detailTxt);
            } else {
                detailTxt = detailTxt + "\n" + pack.getPackDescription();
                movieItem.setEpgProgramName(detailTxt);
            }

            movieItem.setPackDescription(pack.getPackDetail());

            // Falls back to the pack code when the view has no channel name.
            String libraryDisplayName = mView.getChannelName();
            movieItem.setEpgChannel(TextUtils.isEmpty(libraryDisplayName) ? pack.getPackCode() : libraryDisplayName);
            //discPrice
            movieItem.setCommitPeriod(pack.getCommitPeriod());
            movieItem.setDiscPrice(pack.getPrice());

            movieItem.setSeasonal(pack.getSeasonal());

            items.add(movieItem);

            MovieList.SubCategories subCategories = new MovieList.SubCategories();
            subCategories.setItems(items);

            subCategoriesList.add(0, subCategories);
        }

        //footer
        if (pack != null) {
            // The footer repeats the header's price and commit period, adds the campaign detail,
            // and is appended after every rail section.
            List<MovieList.Item> items = new ArrayList<>();
            MovieList.Item movieItem = new MovieList.Item();
            movieItem.setRailType(RailType.pack_page_end);
            //discPrice
            movieItem.setCommitPeriod(pack.getCommitPeriod());
            movieItem.setDiscPrice(pack.getPrice());

            movieItem.setCampaignDetail(pack.getCampaignDetail());

            items.add(movieItem);

            MovieList.SubCategories subCategories = new MovieList.SubCategories();
            subCategories.setItems(items);

            subCategoriesList.add(subCategories);
        }
        data.setSub_categories(subCategoriesList);
        return data;
    }

    /**
     * log page view
     *
     * @param scr scr
     */
    private void logPageViewAction(String scr) {
        // Exceptions here are caught and written to the error log, so logging cannot break the
        // error handler that calls this.
        try {
            HashMap<String, String> map = new HashMap<>();
            // ref and rcu are fixed; only the screen code varies with the caller.
            map.put("ref", "Pack_01");
            map.put("rcu", "KEY_SELECT");
            map.put("scr", scr);
            DataLogging.INSTANCE.logPageView(map);
        } catch (Exception ex) {
            PccwLogger.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returning this compiles only because the presenter's supertypes make it a
        // LifecycleObserver, so lifecycle callbacks go to this same object.
        return this;
    }

}
