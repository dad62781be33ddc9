/*
 * Loads the on-demand landing page and turns it into rails for a Leanback-style view.
 * getVodLandingList asks the injected model for the raw response string and parses it with
 * fastjson. It stores the landing list under the key OnDemandPage and passes the result of
 * processShowData to the view; a failure produces dialogs, a log entry and a toast instead.
 * processShowData turns each landing entry with a 6poster or featuredLibrary template into one
 * header plus its list of cards, drops every other template, and adds a See All card to long
 * rails. setNeedHideSubAndRentalStatus adds extra flags to those See All cards for two fixed
 * landing nodes.
 */
package com.obmemex.business_module_ondemand.presenters;

import android.text.TextUtils;

import androidx.leanback.widget.HeaderItem;
import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.model.domain.VodCategory;
import com.obmemex.business_module_ondemand.model.domain.VodLanding;
import com.obmemex.business_module_ondemand.model.domain.VodLandingListResponse;
import com.obmemex.business_module_ondemand.model.http.ApiUrls;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The view, context and addDisposable used below are not declared here, so they come from the base
 * presenter.
 */
public class OnDemandFragmentPresenter extends BasePresenter<OnDemandContract.OnDemandFragmentContract.IView> implements
        OnDemandContract.OnDemandFragmentContract.IPresenter {
    private static final String TAG = "OnDemandFragmentPresenter";

    /**
     * Does nothing; the injected fields below are assigned only after construction, so code added
     * here would see them as null.
     */
    @Inject
    public OnDemandFragmentPresenter() {

    }

    /**
     * Source of both the landing-list request and the cache write; assigned by field injection.
     */
    @Inject
    OnDemandContract.IModel mDataManager;
    @Inject
    ApiUrls apiUrls;

    /**
     * Subscribes to the landing-list request and registers the subscription through addDisposable.
     * On success the converted map replaces the view's rails; on failure the ErrorConsumer below
     * runs instead.
     */
    @Override
    public void getVodLandingList() {
        addDisposable(mDataManager
                .getVodLandingList()
                .subscribe(res -> {
                    // The response arrives as a JSON string, and the unconverted landing list, not
                    // the display map, is what gets cached under OnDemandPage before conversion.
                    VodLandingListResponse response = JSON.parseObject(res,
                            VodLandingListResponse.class);
                    //保存到缓存
                    mDataManager.saveObjectToMMKV("OnDemandPage",
                            response.getVodLandingList());
                    //转换数据，通知view更新
                    LinkedHashMap<HeaderItem, ArrayList<MovieList.Item>> showData = processShowData(response.getVodLandingList());
                    mView.updateVodLandingList(
                            showData);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // The code is compared as text against 1002. That case shows the
                        // back-to-home dialog and never the message dialog; other errors show
                        // their message only when it is non-empty.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        // Logging and the toast run for every error, after whichever dialog was
                        // chosen above.
                        PccwLogger.e(e.toString());
                        mView
                                .showToastMessage("On Demand API: " + e.toSimpleString());
                    }
                }));
    }

    /**
     * The presenter itself is returned as the observer, so lifecycle callbacks reach this object.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }


    /**
     * 处理数据逻辑互转
     */
    private LinkedHashMap<HeaderItem, ArrayList<MovieList.Item>> processShowData(
            List<VodLanding> showList) {
        // Insertion order is the display order of the rails.
        LinkedHashMap<HeaderItem, ArrayList<MovieList.Item>> listData = new LinkedHashMap<>();
        for (int i = 0; i < showList.size(); i++) {
            VodLanding vodLanding = showList.get(i);

            // 获取Rail标题
            String title = vodLanding.getDisplayName();

            // The English header name falls back to the display name when the English one is null
            // or empty.
            String titleEn;
            if (!TextUtils.isEmpty(vodLanding.getDisplayNameEn())) {
                titleEn = vodLanding.getDisplayNameEn();
            } else {
                titleEn = title;
            }

            // Rail中的list
            ArrayList<MovieList.Item> itemList = new ArrayList<>();

            // Only two templates produce a rail; any other value falls to default and is dropped.
            switch (vodLanding.getNodeTemplate()) {
                case "6poster":

                    // 处理该类型数据
                    List<VodLanding.Product> products = vodLanding.getProductList();

                    // A 6poster entry with a null or empty product list adds no rail at all,
                    // rather than an empty one.
                    if (products != null && products.size() > 0) {

                        // Positions count up from 0 in product order, so the third product gets 2.
                        int itemFakePosition = 0;
                        boolean isFirstItem = true;
                        // Starts true and is cleared by any product whose subscription flag is the
                        // text false, empty or missing; it decides the all-subscribed pass below.
                        boolean isAllSubscribed = true;
                        for (VodLanding.Product product : products) {
                            MovieList.Item item = new MovieList.Item();
                            item.setFakePosition(itemFakePosition);
                            itemFakePosition++;
                            // 设置展示样式
                            item.setRailType(RailType.up8);
                            item.setType(product.getType());
                            String imageUrl2 = product.getPortraitImage();

                            // Empty or absolute image paths are used as given; a relative path
                            // such as a.jpg gets the fixed image-host prefix in front of it.
                            if (TextUtils.isEmpty(imageUrl2) || imageUrl2.startsWith("http")) {
                                item.setImageUrl(imageUrl2);
                            } else {
                                item.setImageUrl("https://images.now-tv.com/shares/vod_images/" + imageUrl2);
                            }


                            // The landscape image is kept as the sub image with no prefix added.
                            String wideImageUrl = product.getImage();
                            item.setSubImageUrl(wideImageUrl);

                            item.setName(product.getTitle());

                            item.setDisPlayTitleName(title);

                            item.setLibraryLogo(product.getLibraryLogo());

                            // Only the first card of the rail is marked first.
                            if (isFirstItem) {
                                item.setFirst(true);
                                isFirstItem = false;
                            }

                            // Poster cards are always marked non-adult and start as not
                            // all-subscribed; the rail-wide flag is set later, once every product
                            // is known.
                            item.setIsAdultMovie("N");
                            item.setRowTitle(title);
                            item.setAllSubscribed(false);
                            item.setNodeId(vodLanding.getNodeId());

                            // Any value other than the text false maps to Y.
                            if (product.getIsSubscribed() != null) {
                                item.setSubscribed(
                                        product.getIsSubscribed().equals("false") ? "N" : "Y");
                                if (product.getIsSubscribed().equals("false") || product.getIsSubscribed().equals("")) {
                                    isAllSubscribed = false;
                                }
                            } else {//没返回isSubscribed 字段
                                isAllSubscribed = false;
                            }
                            // Watch-list membership is looked up by product id at the time the
                            // card is built.
                            item.setInWatchList(
                                    WatchListUtils.getInstance().checkIdInWatchList(product.getId()));

                            MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                            itemInfo.setId(product.getId());
                            itemInfo.setCp_name(product.getLibraryDisplayName());
                            itemInfo.setClassification(product.getWebClassification());
                            itemInfo.setEdition(product.getLibId());
                            item.setItemInfo(itemInfo);
                            itemList.add(item);
                        }
                        // 加载最多8个Item后，如果还有Item，
                        // 末尾添加See All卡片
                        if (itemList.size() > 8) {
                            MovieList.Item item = new MovieList.Item();
                            item.setRailType(RailType.seeall_up8);
                            item.setNodeId(vodLanding.getNodeId());
                            item.setDisPlayTitleName(title);
                            // Extra flags are added only for the two fixed landing nodes checked
                            // in setNeedHideSubAndRentalStatus.
                            setNeedHideSubAndRentalStatus(vodLanding, item);
                            itemList.add(item);
                        }
                        // The header carries id 0 and an empty name; the landing node id
                        // identifies the rail, and the English title is set separately.
                        DataIdHeaderItem headerItem = new DataIdHeaderItem(0, "",
                                vodLanding.getNodeId());
                        headerItem.setNameEn(titleEn);

                        // Runs after the See All card is added, so that card is marked
                        // all-subscribed too.
                        if (isAllSubscribed) {
                            for (int i1 = 0; i1 < itemList.size(); i1++) {
                                MovieList.Item item1 = itemList.get(i1);
                                item1.setAllSubscribed(true);
                            }
                        }

                        listData.put(headerItem, itemList);
                    }
                    break;
                // Each category becomes one card that points at the category's own node id rather
                // than the landing node.
                case "featuredLibrary":
                    List<VodCategory> categoryList = vodLanding.getCategoryList();
                    if (categoryList != null && categoryList.size() > 0) {
                        boolean isFirstItem = true;
                        boolean isAllSubscribed = true;
                        for (VodCategory category : categoryList) {
                            MovieList.Item item = new MovieList.Item();
                            // Every category card shares position 0, unlike the counting positions
                            // of poster rails.
                            item.setFakePosition(0);
                            // 设置展示样式
                            item.setRailType(RailType.up5_ondemand);

                            // Uses the same prefix rule as poster images; the unprefixed path is
                            // also kept as the sub image, and resizing is turned off.
                            if (TextUtils.isEmpty(category.getImage()) || category.getImage().startsWith(
                                    "http")) {
                                item.setImageUrl(category.getImage());
                            } else {
                                item.setImageUrl("https://images.now-tv.com/shares/vod_images/" + category.getImage());
                            }
                            item.setNeedResizeImage(false);
                            item.setSubImageUrl(category.getImage());

                            item.setName(category.getDisplayName());
                            item.setDisPlayTitleName(title);

                            item.setNodeId(category.getNodeId());

                            //第1张作为首个参与焦点跳转
                            if (isFirstItem) {
                                item.setFirst(true);
                                isFirstItem = false;
                            }

                            item.setIsAdultMovie(category.getIsAdult());
                            item.setRowTitle(title);
                            item.setAllSubscribed(false);
                            // Subscribed state comes straight from the category's boolean, and any
                            // unsubscribed category clears the rail-wide flag.
                            item.setSubscribed(category.getIsSubscribed() ? "Y" : "N");

                            if (!category.getIsSubscribed()) {
                                isAllSubscribed = false;
                            }

                            // Reuses the item info if the item already has one; otherwise a new
                            // one is attached before the flags are set.
                            MovieList.ItemInfo itemInfo = item.getItemInfo();
                            if (itemInfo == null) {
                                itemInfo = new MovieList.ItemInfo();
                                item.setItemInfo(itemInfo);
                            }

                            // Cards under this one fixed landing node hide subscription and rental
                            // state.
                            if ("201510160000060".equals(vodLanding.getNodeId())) {
                                itemInfo.setNeedHideSubAndRental((byte) 1);
                            }

                            // Default sorting is enabled on every category card.
                            itemInfo.enableDefaultSorting();

                            // Adult cards and two fixed category node ids also hide subscription
                            // and rental state; this check runs after the adult value has been
                            // copied from the category.
                            if (item.isAdultMovie() || category.getNodeId().equals("201510160000066") || category.getNodeId().equals("201810090000272")) {
                                itemInfo.setNeedHideSubAndRental((byte) 1);
                            }
                            itemList.add(item);
                        }

                        // 超过5个Item且非成人分类时，末尾添加See All卡片
                        if (!categoryList.isEmpty()) {
                            boolean isAdultMovie = "Y".equals(categoryList.get(0).getIsAdult());
                            if (itemList.size() > 5 && !isAdultMovie) {
                                MovieList.Item item = new MovieList.Item();
                                item.setRailType(RailType.seeall_up5);
                                item.setNodeId(vodLanding.getNodeId());
                                item.setDisPlayTitleName(title);
                                setNeedHideSubAndRentalStatus(vodLanding, item);
                                itemList.add(item);
                            }
                        }
                        DataIdHeaderItem headerItem = new DataIdHeaderItem(0, "",
                                vodLanding.getNodeId());
                        headerItem.setNameEn(titleEn);

                        // As with poster rails, the See All card added above is included in this
                        // pass.
                        if (isAllSubscribed) {
                            for (int i1 = 0; i1 < itemList.size(); i1++) {
                                MovieList.Item item = itemList.get(i1);
                                item.setAllSubscribed(true);
                            }
                        }

                        listData.put(headerItem, itemList);
                    }
                    break;
                default:
                    break;
            }
        }
        return listData;
    }

    /**
     * Adds the hide-subscription-and-rental flag to a See All card, but only for two fixed landing
     * node ids, creating item info when it is missing. The first id also disables filtering and
     * sorting; the second enables default sorting. Any other node leaves the card unchanged.
     */
    private void setNeedHideSubAndRentalStatus(VodLanding vodLanding, MovieList.Item item) {
        if ("201510160000060".equalsIgnoreCase(vodLanding.getNodeId()) || "201510160000007".equals(vodLanding.getNodeId())) {
            if (item.getItemInfo() == null) {
                item.setItemInfo(new MovieList.ItemInfo());
            }
            item.getItemInfo().setNeedHideSubAndRental((byte) 1);
            if ("201510160000060".equalsIgnoreCase(vodLanding.getNodeId())) {
                item.getItemInfo().disableFilterAndSorting();
            }
            if ("201510160000007".equals(vodLanding.getNodeId())) {
                item.getItemInfo().enableDefaultSorting();
            }
        }
    }
}
