/*
 * Defines the model-view-presenter contract for the settings screen. An IView is handed to the
 * presenter through attachView, and most presenter actions then take the Android View involved
 * plus the IModel to work on. IView offers callbacks for toasts, popups, dollar lists, pack pages
 * and player launches. IModel combines typed key-value storage, in-memory channel and on-demand
 * lists, and operations returning an Observable of String.
 */
package com.obmemex.business_module_setting;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_setting.model.data.ItemSelectedModel;
import com.obmemex.business_module_setting.model.data.SubscriptionOverViewChannelItem;
import com.obmemex.business_module_setting.model.http.vo.BillInfoDetailVo;
import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;
import com.obmemex.business_module_setting.view.SettingPageSwitcher;
import com.obmemex.common.model.domain.CashPointPurchaseResponse;
import com.obmemex.common.model.domain.GetNewDollarsListResponse;
import com.obmemex.common.model.domain.HistoryResponse;
import com.obmemex.librarywidget.model.ChannelLockModel;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface SettingContract {

    /**
     * Only attachView receives an IView, so the IView passed there is the presenter's one handle
     * on the screen interface; the other actions take a plain Android View.
     */
    interface IPresenter {


        void attachView(Context applicationContext, IView iView);

        /**
         * The observer returned can be registered with a lifecycle owner to deliver the screen's
         * lifecycle events to the presenter.
         */
        LifecycleObserver getLifecycleObserver();


        void initChannelData(View view, IModel iModel);

        void setUpgradeToHD(View view, IModel iModel);

        void setParentalLockChannel(View view, IModel iModel);

        void setHDMICEC(View view, IModel iModel);

        /**
         * Together with setNewChangePin and setNowIdEmail, these are the only actions given a
         * SettingPageSwitcher; the model also exposes one through getSettingPageSwitcher.
         */
        void setForgotPin(View view, IModel iModel, SettingPageSwitcher settingPageSwitcher);

        void getHistoryData(IModel iModel);

        void setHistorySetting(View view, IModel iModel);

        void setNewChangePin(View view, IModel iModel, SettingPageSwitcher settingPageSwitcher);

        void setLanguage(View view, IModel iModel, boolean isEng);

        /**
         * Takes a content id and a catch-up flag as a String, while the model's getPlayerUrl takes
         * only the channel id.
         */
        void getPlayerUrl(View view, IModel iModel, String channelId, String contentId, String isCatchUpStr);


        void setBackgroundVideo(View view, IModel iModel);

        void setNowIdEmail(View view, SettingPageSwitcher settingPageSwitcher);

        void setMiniGuide(View view, IModel iModel);

        void registerAdultContent(IModel iModel, String nowtvId, String nowtvPw);

        /**
         * These two take no View or model, unlike most actions. The dollar item is of the same
         * type as the items in IView.showDollarList.
         */
        void getDollarsList();

        void addDollarsToBalance(GetNewDollarsListResponse.NewDollarInfo newDollarInfo);

        /**
         * Takes one product id, whereas the model's getVodProductDetail takes a list.
         */
        void getVodProductDetail(View view, IModel iModel, String productId);
    }


    /**
     * Three kinds of members: typed key-value reads and writes, in-memory lists held by set/get
     * pairs, and operations that deliver their result through an Observable of String for the
     * caller to subscribe to.
     */
    interface IModel {
        /**
         * Keys are plain strings, and each save method has a get of the same type.
         * saveObjectToMMKV and getObjectFromMMKV hand back an untyped Object that the caller must
         * cast.
         */
        int getIntFromMMKV(String key);

        boolean getBooleanFromMMKV(String key);

        void saveIntToMMKV(String key, int value);

        void saveBooleanToMMKV(String key, boolean value);

        void saveObjectToMMKV(String key, Object value);

        Object getObjectFromMMKV(String key);

        void saveStringToMMKV(String key, String value);

        String getStringFromMMKV(String key);

        Observable<String> getU3HistorySetting();

        SettingPageSwitcher getSettingPageSwitcher();

        void setSettingPageSwitcher(SettingPageSwitcher settingPageSwitcher);

        Observable<String> setU3HistorySetting(boolean isEnable);

        Observable<String> removeU3History(List<HistoryResponse.ResponseDTO> record);

        Observable<String> getVodLibraryInfo();


        Observable<String> resetPinCode(String newPin);

        /**
         * Takes the current and old PIN codes plus a session key, while resetPinCode takes only
         * the new PIN.
         */
        Observable<String> verifyPinCode(String currentPinCode, String oldPinCode, String sessionKey);

        Observable<String> getDollarsList();


        /**
         * The purchase needs a PIN code, which IPresenter.addDollarsToBalance does not receive as
         * a parameter.
         */
        Observable<String> GetCashPointPurchase(GetNewDollarsListResponse.NewDollarInfo newDollarInfo, String pinCode);

        Observable<String> GetCashBalance();

        /**
         * These billing lists come back directly rather than through an Observable, unlike
         * billingSummary and billingMonth.
         */
        List<BillInfoVo> billingSummaryMock();

        List<BillInfoDetailVo> billingDetailMock();

        List<BillInfoVo> billingSumMock();

        Observable<String> editProfile(String emailAddress, String houseTelNo, String chineseName, String englishName, String address, String webBillingDate);


        Observable<String> getMatchAlertSelectTeam();

        /**
         * Set/get pairs that each hold one list: four of ChannelLockModel (all subscribed, locked,
         * DTT, restricted), five of SubscriptionOverViewChannelItem (subscribed, free,
         * unsubscribed, all OV, favorites) and one on-demand list.
         */
        void setListAllSubscribedChannels(List<ChannelLockModel> channelLockModelList);

        List<ChannelLockModel> getListAllSubscribedChannels();

        void setListLockedChannels(List<ChannelLockModel> lockedChannels);

        List<ChannelLockModel> getListLockedChannels();

        void setListDTTChannels(List<ChannelLockModel> dtt_channels);

        List<ChannelLockModel> getListDTTChannels();

        void setListRestrictedChannels(List<ChannelLockModel> restrictedChannels);

        List<ChannelLockModel> getListRestrictedChannels();

        void setListSubscribedChannels(List<SubscriptionOverViewChannelItem> subscribedChannels);

        List<SubscriptionOverViewChannelItem> getListSubscribedChannels();

        void setListFreeChannels(List<SubscriptionOverViewChannelItem> freeChannels);

        List<SubscriptionOverViewChannelItem> getListFreeChannels();

        void setListUnSubscribedChannels(List<SubscriptionOverViewChannelItem> unSubscribedChannels);

        List<SubscriptionOverViewChannelItem> getListUnSubscribedChannels();

        void setListAllOVChannels(List<SubscriptionOverViewChannelItem> allOVChannels);

        List<SubscriptionOverViewChannelItem> getListAllOVChannels();

        void setListFavoriteChannels(List<SubscriptionOverViewChannelItem> favoriteChannels);

        List<SubscriptionOverViewChannelItem> getListFavoriteChannels();

        /**
         * Unlike getListFavoriteChannels, this returns an Observable, as do setFavoriteChannel and
         * removeFavoriteChannel, which take a channel id.
         */
        Observable<String> getFavoriteChannel();

        List<ItemSelectedModel> getListOnDemand();

        void setListOnDemand(List<ItemSelectedModel> listOnDemand);

        Observable<String> setMatchAlertNotification(int leagueId, String dateTime);

        Observable<String> getTargetMessageStatus();

        Observable<String> getClassificationInfo(String packList);

        Observable<String> getNowIdConnectCode();

        Observable<String> getNowIdEmailData();

        Observable<String> removeNowIdEmail(String email);

        Observable<String> setTargetMessageStatus(boolean isReceived);

        Observable<String> getMatchAlertNotification();

        Observable<String> registerAdultContent(String nowtvId, String nowtvPw);

        Observable<String> getPackPricingBillingPack();

        Observable<String> getPackPricingChannelManagement();

        Observable<String> billingSummary();

        /**
         * Parameters are boxed, so a caller can pass null for any of them, which primitives would
         * not allow.
         */
        Observable<String> billingMonth(Integer pageNum,
                                        Integer pageSize,
                                        Integer startMonth,
                                        Long time);

        /**
         * Same paging arguments as billingMonth, plus a selector value.
         */
        Observable<String> billingMonthDetail(Integer pageNum,
                                              Integer pageSize,
                                              Integer startMonth,
                                              Long time,
                                              String selectorValue);

        Observable<String> getLeagueIdList();

        /**
         * The league id is a String here but an int in setMatchAlertSelectTeam and
         * setMatchAlertNotification, so callers convert between the two.
         */
        Observable<String> getMatchTeamInfoList(String leagueId);

        Observable<String> setMatchAlertSelectTeam(int leagueId, int teamId);

        Observable<String> getVodProductDetail(List<String> productIds);

        Observable<String> getPlayerUrl(String channelId);

        Observable<String> setFavoriteChannel(String channelId);

        Observable<String> removeFavoriteChannel(String channelId);


    }


    /**
     * Passed to the presenter through attachView.
     */
    interface IView {
        void showToastMessage(String message);

        void showPopup(OnShowErrorBgListener listener, String title, String content, int confirm_cancel, String confirm);

        void jumpToSubscribePackPage(String packCode, String packCodeName);

        void showAdultRegistrationResult(boolean isResultFailed);

        void showDollarList(List<GetNewDollarsListResponse.NewDollarInfo> newDollarInfoList);

        void showCashPointAndDate(String cashPoint, String dateInfo);

        void showDollarSuccess(CashPointPurchaseResponse.PackResult packResult);

        /**
         * The only IView method that also receives the model.
         */
        void jumpToPlayerUrl(View view, IModel iModel, String channelId, String contentId);
        void startVideoPlayer(GetVodURlResponse.ResultDTO result, String channelId, String action, String title);
    }
}
