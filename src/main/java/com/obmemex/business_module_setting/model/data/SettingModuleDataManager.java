/*
 * Holds the settings screens' state and turns their actions into server requests. It keeps several
 * channel and on-demand lists and the current SettingPageSwitcher in fields that callers read and
 * replace through paired getters and setters. It reads and writes key-value preferences through
 * MmkvManager. Most request methods build a request object from their arguments, send it through
 * the injected SettingApis to a URL from ApiUrls or ATVWebTVApiDomain, and return the resulting
 * Observable. Those calls add ResponseTransformer.obtain(), except the billing and billing-pack
 * calls, which return the api Observable as it is. A few billing methods return fixed in-memory
 * lists and make no request.
 */
package com.obmemex.business_module_setting.model.data;

import android.text.TextUtils;

import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.business_module_setting.model.domain.GetClassificationInfoRequest;
import com.obmemex.business_module_setting.model.domain.GetFavoriteRequest;
import com.obmemex.business_module_setting.model.domain.GetFavoriteTeamNotificationRequest;
import com.obmemex.business_module_setting.model.domain.GetFavoriteTeamRequest;
import com.obmemex.business_module_setting.model.domain.GetPackPricingChannelManagementRequest;
import com.obmemex.business_module_setting.model.domain.GetTargetMessageRequest;
import com.obmemex.business_module_setting.model.domain.GetVodLibraryInfoRequest;
import com.obmemex.business_module_setting.model.domain.MupSettingEditRequest;
import com.obmemex.business_module_setting.model.domain.RegisterAdultContentRequest;
import com.obmemex.business_module_setting.model.domain.RemoveFavoriteRequest;
import com.obmemex.business_module_setting.model.domain.SetFavoriteNotificationRequest;
import com.obmemex.business_module_setting.model.domain.SetFavoriteRequest;
import com.obmemex.business_module_setting.model.domain.SetFavoriteTeamRequest;
import com.obmemex.business_module_setting.model.domain.SetTargetMessageRequest;
import com.obmemex.business_module_setting.model.domain.SetU3HistorySettingRequest;
import com.obmemex.business_module_setting.model.domain.UnBindNowIdEmailRequest;
import com.obmemex.business_module_setting.model.http.ATVWebTVApiDomain;
import com.obmemex.business_module_setting.model.http.ApiUrls;
import com.obmemex.business_module_setting.model.http.SettingApis;
import com.obmemex.business_module_setting.model.http.dto.BillingMonthDetailRequestDTO;
import com.obmemex.business_module_setting.model.http.dto.BillingMonthRequestDTO;
import com.obmemex.business_module_setting.model.http.dto.BillingSummaryRequestDTO;
import com.obmemex.business_module_setting.model.http.dto.GetPackPricingRequestDTO;
import com.obmemex.business_module_setting.model.http.vo.BillInfoDetailVo;
import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;
import com.obmemex.business_module_setting.view.SettingPageSwitcher;
import com.obmemex.common.model.domain.CashPointPurchaseRequest;
import com.obmemex.common.model.domain.ConfirmChangePinRequest;
import com.obmemex.common.model.domain.GetCashBalanceRequest;
import com.obmemex.common.model.domain.GetNewDollarsListResponse;
import com.obmemex.common.model.domain.GetNewDollarsRequest;
import com.obmemex.common.model.domain.GetVodURlRequest;
import com.obmemex.common.model.domain.HistoryResponse;
import com.obmemex.common.model.domain.RemoveHistoryRequest;
import com.obmemex.common.model.domain.U3HistorySettingRequest;
import com.obmemex.common.model.domain.VerifyPinCodeRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.model.ChannelLockModel;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingModuleDataManager implements SettingContract.IModel {
    /**
     * Each list starts empty in the constructor, so a getter called before any setter returns an
     * empty list rather than null.
     */
    private List<ChannelLockModel> list_locked_channels;
    private List<ChannelLockModel> list_restricted_channels;
    private List<ChannelLockModel> list_all_subscribed_channels;
    private List<ItemSelectedModel> list_onDemand;
    private List<ChannelLockModel> list_dtt_channels;
    private List<SubscriptionOverViewChannelItem> list_favorite_channels;
    private List<SubscriptionOverViewChannelItem> list_subscribed_channels;
    private List<SubscriptionOverViewChannelItem> list_unSubscribed_channels;
    private List<SubscriptionOverViewChannelItem> list_all_ov_channels;
    private List<SubscriptionOverViewChannelItem> list_free_channels;
    /**
     * Not set in the constructor, so getSettingPageSwitcher returns null until
     * setSettingPageSwitcher has been called.
     */
    private SettingPageSwitcher settingPageSwitcher;
    /**
     * These three fields are filled by field injection after the constructor has run, so the
     * constructor must not use them. Any request method called on an instance built by hand with
     * new, outside the injector, would find them null.
     */
    @Inject
    ApiUrls apiUrls;
    @Inject
    SettingApis settingApis;
    @Inject
    ATVWebTVApiDomain atvWebTVApiDomain;
    @Inject
    public SettingModuleDataManager() {
        list_locked_channels = new ArrayList<>();
        list_restricted_channels = new ArrayList<>();
        list_all_subscribed_channels = new ArrayList<>();
        list_onDemand = new ArrayList<>();
        list_dtt_channels = new ArrayList<>();
        list_favorite_channels = new ArrayList<>();
        list_subscribed_channels = new ArrayList<>();
        list_unSubscribed_channels = new ArrayList<>();
        list_all_ov_channels = new ArrayList<>();
        list_free_channels = new ArrayList<>();
    }
    @Override
    public SettingPageSwitcher getSettingPageSwitcher() {
        return settingPageSwitcher;
    }

    @Override
    public void setSettingPageSwitcher(SettingPageSwitcher settingPageSwitcher) {
        this.settingPageSwitcher = settingPageSwitcher;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later caller of this getter.
     */
    @Override
    public List<ChannelLockModel> getListLockedChannels() {
        return list_locked_channels;
    }

    /**
     * A null argument is replaced with a new empty list, so this getter keeps returning a non-null
     * list. The setters below store whatever reference they are given, including null, and a
     * non-null list is kept by reference, not copied.
     */
    @Override
    public void setListLockedChannels(List<ChannelLockModel> list_locked_channels) {
        if (list_locked_channels == null) {
            this.list_locked_channels = new ArrayList<>();
        } else
            this.list_locked_channels = list_locked_channels;
    }

    @Override
    public List<ChannelLockModel> getListRestrictedChannels() {
        return list_restricted_channels;
    }

    @Override
    public void setListRestrictedChannels(List<ChannelLockModel> list_restricted_channels) {
        this.list_restricted_channels = list_restricted_channels;
    }

    @Override
    public List<ChannelLockModel> getListAllSubscribedChannels() {
        return list_all_subscribed_channels;
    }

    @Override
    public void setListAllSubscribedChannels(List<ChannelLockModel> list_all_subscribed_channels) {
        this.list_all_subscribed_channels = list_all_subscribed_channels;
    }

    @Override
    public List<ItemSelectedModel> getListOnDemand() {
        return list_onDemand;
    }

    @Override
    public void setListOnDemand(List<ItemSelectedModel> list_onDemand) {
        this.list_onDemand = list_onDemand;
    }

    @Override
    public List<ChannelLockModel> getListDTTChannels() {
        return list_dtt_channels;
    }

    @Override
    public void setListDTTChannels(List<ChannelLockModel> list_dtt_channels) {
        this.list_dtt_channels = list_dtt_channels;
    }

    @Override
    public List<SubscriptionOverViewChannelItem> getListFreeChannels() {
        return list_free_channels;
    }

    @Override
    public void setListFreeChannels(List<SubscriptionOverViewChannelItem> list_free_channels) {
        this.list_free_channels = list_free_channels;
    }

    @Override
    public List<SubscriptionOverViewChannelItem> getListFavoriteChannels() {
        return list_favorite_channels;
    }

    @Override
    public void setListFavoriteChannels(List<SubscriptionOverViewChannelItem> list_favorite_channels) {
        this.list_favorite_channels = list_favorite_channels;
    }

    @Override
    public List<SubscriptionOverViewChannelItem> getListSubscribedChannels() {
        return list_subscribed_channels;
    }

    @Override
    public void setListSubscribedChannels(List<SubscriptionOverViewChannelItem> list_subscribed_channels) {
        this.list_subscribed_channels = list_subscribed_channels;
    }

    @Override
    public List<SubscriptionOverViewChannelItem> getListUnSubscribedChannels() {
        return list_unSubscribed_channels;
    }

    @Override
    public void setListUnSubscribedChannels(List<SubscriptionOverViewChannelItem> list_unSubscribed_channels) {
        this.list_unSubscribed_channels = list_unSubscribed_channels;
    }

    @Override
    public List<SubscriptionOverViewChannelItem> getListAllOVChannels() {
        return list_all_ov_channels;
    }

    @Override
    public void setListAllOVChannels(List<SubscriptionOverViewChannelItem> list_all_ov_channels) {
        this.list_all_ov_channels = list_all_ov_channels;
    }

    /**
     * The four MMKV methods that do work pass straight through to the MmkvManager Kotlin companion
     * object, so keys and stored values are shared with every other user of that manager.
     */
    @Override
    public void saveStringToMMKV(String dataKey, String message) {
        MmkvManager.Companion.saveValueToPrefs(dataKey, message);
    }

    @Override
    public String getStringFromMMKV(String dataKey) {
        return MmkvManager.Companion.getValueFromPrefs(dataKey);
    }
    /**
     * Booleans use separate manager calls from strings, so a value saved with saveBooleanToMMKV
     * should be read back with getBooleanFromMMKV under the same key.
     */
    @Override
    public void saveBooleanToMMKV(String dataKey,boolean message) {
        MmkvManager.Companion.saveBooleanToPrefs(dataKey, message);
    }
    @Override
    public boolean getBooleanFromMMKV(String dataKey) {
        return MmkvManager.Companion.getBooleanFromPrefs(dataKey);
    }
    @Override
    public int getIntFromMMKV(String dataKey) {
        return 0;
    }

    @Override
    public void saveIntToMMKV(String dataKey, int number) {

    }

    @Override
    public Object getObjectFromMMKV(String dataKey) {
        return null;
    }

    @Override
    public void saveObjectToMMKV(String dataKey, Object object) {

    }

    /**
     * Builds a one-element data list holding the channel id, the current time in milliseconds and
     * enabled = true. It sends this to the base URL along with the common user agent. Calling it
     * twice for the same channel sends two requests, each with its own timestamp.
     */
    @Override
    public Observable<String> setFavoriteChannel(String channelId) {
        SetFavoriteRequest request=new SetFavoriteRequest();
        List<SetFavoriteRequest.DataDTO> data=new ArrayList<>();
        SetFavoriteRequest.DataDTO DataDTO=new SetFavoriteRequest.DataDTO();
        DataDTO.setChannelId(channelId);
        // The timestamp is taken when this method runs, so it records when the request body was
        // built, not when the Observable is subscribed to.
        DataDTO.setChannelIdModifiedTime(System.currentTimeMillis());
        DataDTO.setEnabled(true);
        data.add(DataDTO);
        request.setData(data);
        return settingApis.setFavoriteChannel(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The request carries a single empty GetFavorite entry, so the body still holds a one-element
     * data list even though no argument is given.
     */
    @Override
    public Observable<String> getFavoriteChannel() {
        GetFavoriteRequest request=new GetFavoriteRequest();
        List<GetFavoriteRequest.GetFavorite> data=new ArrayList<>();
        data.add(new GetFavoriteRequest.GetFavorite());
        request.setData(data);
        return settingApis.getFavoriteChannel(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * Mirrors setFavoriteChannel but sends only the channel id, with no time or enabled flag. It
     * goes to the base URL with the user agent.
     */
    @Override
    public Observable<String> removeFavoriteChannel(String channelId) {
        RemoveFavoriteRequest request=new RemoveFavoriteRequest();
        List<RemoveFavoriteRequest.DataDTO> data=new ArrayList<>();
        RemoveFavoriteRequest.DataDTO DataDTO=new RemoveFavoriteRequest.DataDTO();
        DataDTO.setChannelId(channelId);
        data.add(DataDTO);
        request.setData(data);
        return settingApis.removeFavoriteChannel(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * Sends an empty request to the web TV URL. Unlike the favorite calls, no user agent argument
     * is passed.
     */
    @Override
    public Observable<String> getPackPricingChannelManagement() {
        GetPackPricingChannelManagementRequest request=new GetPackPricingChannelManagementRequest();
        return settingApis.getPackPricingChannelManagement(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The match-alert calls below go to the base URL without a user agent. Each one builds its own
     * request object on every call.
     */
    @Override
    public Observable<String> getMatchAlertSelectTeam() {
        GetFavoriteTeamRequest request = new GetFavoriteTeamRequest();
        return settingApis.getFavoriteTeamApi(apiUrls.getBaseUrl(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * enabled and teamId are copied as given, for example enabled 1 with teamId 42 gives a request
     * with those two values. The int range of enabled is not checked here.
     */
    @Override
    public Observable<String> setMatchAlertSelectTeam(int enabled, int teamId) {
        SetFavoriteTeamRequest request =new SetFavoriteTeamRequest();
        request.setEnabled(enabled);
        request.setTeamId(teamId);
        return settingApis.setFavoriteTeamApi(apiUrls.getBaseUrl(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getMatchAlertNotification() {
        GetFavoriteTeamNotificationRequest request = new GetFavoriteTeamNotificationRequest();
        return settingApis.getFavoriteTeamNotificationApi(apiUrls.getBaseUrl(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * platform is passed through unchanged, so a null platform reaches the request as null.
     */
    @Override
    public Observable<String> setMatchAlertNotification(int enabled, String platform) {
        SetFavoriteNotificationRequest request =new SetFavoriteNotificationRequest();
        request.setEnabled(enabled);
        request.setPlatform(platform);
        return settingApis.setFavoriteTeamNotificationApi(apiUrls.getBaseUrl(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Only the league id is passed to the api, with no URL from ApiUrls. This is the one request
     * method in the class that supplies no endpoint argument.
     */
    @Override
    public Observable<String> getMatchTeamInfoList(String leagueId) {
        return settingApis.GetTeamInfoListApi(leagueId)
                .compose(ResponseTransformer.obtain());
    }

    /**
     * Uses the separate setting match TV URL rather than the base or web TV URL.
     */
    @Override
    public Observable<String> getLeagueIdList() {
        return settingApis.GetLeagueIdApi(apiUrls.getSettingMatchTVUrl())
                .compose(ResponseTransformer.obtain());
    }

    /**
     * The U3 history calls use the base URL and the user agent, like the favorite channel calls.
     */
    @Override
    public Observable<String> getU3HistorySetting() {
        U3HistorySettingRequest request = new U3HistorySettingRequest();
        return settingApis.getU3HistorySettingApi(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The boolean state is copied into the request's status field.
     */
    @Override
    public Observable<String> setU3HistorySetting(boolean state) {
        SetU3HistorySettingRequest request=new SetU3HistorySettingRequest();
        request.setStatus(state);
        return settingApis.setU3HistorySettingApi(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * Converts each history entry into a DataDTO holding only its id and type, then wraps the list
     * in a DataDTOList inside the request. An empty deleteList sends a request with an empty data
     * list, while a null deleteList throws NullPointerException before any Observable is returned.
     */
    @Override
    public Observable<String> removeU3History(List<HistoryResponse.ResponseDTO> deleteList) {
        RemoveHistoryRequest request = new RemoveHistoryRequest();
        RemoveHistoryRequest.DataDTOList dataDTOList = new RemoveHistoryRequest.DataDTOList();
        List<RemoveHistoryRequest.DataDTOList.DataDTO> data = new ArrayList<>();
        // Entries keep the order of deleteList, and duplicates are sent as separate items.
        for (HistoryResponse.ResponseDTO responseDTO : deleteList) {
            RemoveHistoryRequest.DataDTOList.DataDTO dataDTO = new RemoveHistoryRequest.DataDTOList.DataDTO();
            dataDTO.setId(responseDTO.getId());
            dataDTO.setType(responseDTO.getType());
            data.add(dataDTO);
        }
        dataDTOList.setData(data);
        request.setData(dataDTOList);
        return settingApis.removeU3HistoryApi(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The dollars, cash-balance and cash-point calls all use the web TV URL without a user agent.
     */
    @Override
    public Observable<String> getDollarsList() {
        GetNewDollarsRequest request=new GetNewDollarsRequest();
        return settingApis.getNewDollarsList(apiUrls.getWebTVUrl(),request).
                compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> GetCashBalance() {
        GetCashBalanceRequest request=new GetCashBalanceRequest();
        return settingApis.GetCashBalanceApi(apiUrls.getWebTVUrl(),request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * Copies the chosen plan's offer code, cash point, expiry month, price and the matching
     * free-offer fields from item into the request, along with the current balance.
     */
    @Override
    public Observable<String> GetCashPointPurchase(GetNewDollarsListResponse.NewDollarInfo item,String cashPoint) {
        CashPointPurchaseRequest request=new CashPointPurchaseRequest();
        // cashPoint must be a decimal integer string. For example "150" becomes 150, while null,
        // "" or "1.5" throws NumberFormatException right here, before any Observable is created.
        request.setCurrentCashPoint(Integer.parseInt(cashPoint));
        request.setTopUpPlanOfferCode(item.getPlanOfferCode());
        request.setTopUpPlanCashPoint(item.getPlanCashPoint());
        request.setTopUpPlanExpiryMonth(item.getPlanExpiryMonth());
        request.setTopUpPresentedPrice(item.getPlanPrice());
        request.setTopUpFreeOfferCode(item.getFreeOfferCode());
        request.setTopUpFreeCashPoint(item.getFreeCashPoint());
        request.setTopUpFreeExpiryMonth(item.getFreeExpiryMonth());
        return settingApis.CashPointPurchaseApi(apiUrls.getWebTVUrl(),request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * Builds a VOD URL request with the same productId in three fields: product ID, product id and
     * content id. Product type and content type are fixed to "SVOD", the lock is marked verified,
     * and 4K client support is flagged true.
     */
    @Override
    public Observable<String> getPlayerUrl(String productId) {
        GetVodURlRequest request = new GetVodURlRequest();
        request.setProductID(productId);
        // Schedule id and dial number are sent as empty strings rather than left unset.
        request.setScheduleID("");
        request.setIsLockVerified(true);
        // The library id is a fixed literal, so this method only asks for URLs within that one
        // library.
        request.setLibraryID("L00713");
        request.setProductType("SVOD");
        request.setClientFourKtv(true);
        request.setDialNumber("");
        request.setMupID(CommonConstant.getApiMupId());
        // TextUtils.isEmpty treats null and "" alike, so a missing MUP name or type is sent as ""
        // and never as null. The getter is called twice, once for the check and once for the
        // value.
        request.setMupName(TextUtils.isEmpty(CommonConstant.getMupName()) ? "" : CommonConstant.getMupName());
        request.setMupType(TextUtils.isEmpty(CommonConstant.getMupType()) ? "" : CommonConstant.getMupType());
        request.setProductId(productId);
        request.setContentId(productId);
        request.setContentType("SVOD");
        return settingApis.programGetVodUrl(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request)
                .compose(ResponseTransformer.obtain());
    }

    /**
     * Reuses GetPackPricingChannelManagementRequest as the request body for the email lookup. The
     * NowId connect-code call below does the same.
     */
    @Override
    public Observable<String> getNowIdEmailData() {
        GetPackPricingChannelManagementRequest request=new GetPackPricingChannelManagementRequest();
        return settingApis.getNowIdEmailApi(apiUrls.getWebTVUrl(),request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * Sends only the binding id to unbind. A null bindingId is placed in the request as null.
     */
    @Override
    public Observable<String> removeNowIdEmail(String bindingId) {
        UnBindNowIdEmailRequest request = new UnBindNowIdEmailRequest();
        request.setBindingId(bindingId);
        return settingApis.removeNowIdEmailApi(apiUrls.getWebTVUrl(),request).
                compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getNowIdConnectCode() {
        GetPackPricingChannelManagementRequest request = new GetPackPricingChannelManagementRequest();
        return settingApis.getNowIdConnectCodeApi(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The billing calls use the base URL of ATVWebTVApiDomain rather than ApiUrls. They return the
     * Observable from SettingApis without composing ResponseTransformer.obtain(), so callers get
     * the api's output as it is.
     */
    @Override
    public Observable<String> billingSummary() {
        BillingSummaryRequestDTO requestDTO = new BillingSummaryRequestDTO();
        return settingApis.billingSummary(atvWebTVApiDomain.getBaseUrl(), requestDTO);
    }

    /**
     * Copies year, month, day and the long date value into the request unchanged. The Integer and
     * Long arguments may be null and are stored as null.
     */
    @Override
    public Observable<String> billingMonth(Integer billingYear, Integer billingMonth, Integer billingDay, Long billingDateLong) {
        BillingMonthRequestDTO requestDTO = new BillingMonthRequestDTO();
        requestDTO.setBillingYear(billingYear);
        requestDTO.setBillingMonth(billingMonth);
        requestDTO.setBillingDay(billingDay);
        requestDTO.setBillingDateLongStr(billingDateLong);
        return settingApis.billingMonth(atvWebTVApiDomain.getBaseUrl(), requestDTO);
    }

    /**
     * Same fields as billingMonth plus chargeSelectIdx, which picks the charge whose detail is
     * wanted. It is passed through as a string.
     */
    @Override
    public Observable<String> billingMonthDetail(Integer billingYear, Integer billingMonth, Integer billingDay, Long billingDateLong, String chargeSelectIdx) {
       BillingMonthDetailRequestDTO billingMonthDetailRequestDTO = new BillingMonthDetailRequestDTO();
        billingMonthDetailRequestDTO.setBillingYear(billingYear);
        billingMonthDetailRequestDTO.setBillingMonth(billingMonth);
        billingMonthDetailRequestDTO.setBillingDay(billingDay);
        billingMonthDetailRequestDTO.setBillingDateLongStr(billingDateLong);
        billingMonthDetailRequestDTO.setChargeSelectIdx(chargeSelectIdx);
    return settingApis.billingMonthDetail(atvWebTVApiDomain.getBaseUrl(), billingMonthDetailRequestDTO);
    }

    /**
     * Returns three new BillInfoDetailVo objects with identical fixed values and makes no network
     * call. Because each entry is a separate object, a caller can change one entry without
     * affecting the others.
     */
    @Override
    public List<BillInfoDetailVo> billingDetailMock() {
        List<BillInfoDetailVo> list = new ArrayList<>();
        BillInfoDetailVo billInfoVo = new BillInfoDetailVo();
        billInfoVo.setServiceDate("16/3/2021-15/4/2021");
        billInfoVo.setChannels("12-mth On Demand - Now Ture");
        billInfoVo.setAmount("2332.00");
        list.add(billInfoVo);

        BillInfoDetailVo billInfoVo1 = new BillInfoDetailVo();
        billInfoVo1.setServiceDate("16/3/2021-15/4/2021");
        billInfoVo1.setChannels("12-mth On Demand - Now Ture");
        billInfoVo1.setAmount("2332.00");
        list.add(billInfoVo1);


        BillInfoDetailVo billInfoVo2= new BillInfoDetailVo();
        billInfoVo2.setServiceDate("16/3/2021-15/4/2021");
        billInfoVo2.setChannels("12-mth On Demand - Now Ture");
        billInfoVo2.setAmount("2332.00");
        list.add(billInfoVo2);

        return list;

    }

    /**
     * Returns two fixed BillInfoVo entries with no request: an unbilled entry with a nonzero
     * amount and a latest bill entry of "0.00". Amounts are strings, so any arithmetic needs
     * parsing first.
     */
    @Override
    public List<BillInfoVo> billingSummaryMock() {
        List<BillInfoVo> list = new ArrayList<>();
        BillInfoVo billInfoVo = new BillInfoVo();
        billInfoVo.setBillTitle("Unbilled");
        billInfoVo.setBillingPeriod("February, 2021");
        billInfoVo.setTotalBillAmount("2332.00");
        list.add(billInfoVo);

        BillInfoVo billInfoVo1 = new BillInfoVo();
        billInfoVo1.setBillTitle("Latest Bill");
        billInfoVo1.setBillingPeriod("February, 2021");
        billInfoVo1.setTotalBillAmount("0.00");
        list.add(billInfoVo1);


        return list;
    }

    /**
     * Returns three fixed category entries, subscriptions, on-demand and other charges, built the
     * same way as billingSummaryMock. Only the first has a nonzero amount.
     */
    @Override
    public List<BillInfoVo> billingSumMock() {
        List<BillInfoVo> list = new ArrayList<>();
        BillInfoVo billInfoVo = new BillInfoVo();
        billInfoVo.setBillTitle("Subscriptions");
        billInfoVo.setBillingPeriod("February, 2021");
        billInfoVo.setTotalBillAmount("2332.00");
        list.add(billInfoVo);

        BillInfoVo billInfoVo1 = new BillInfoVo();
        billInfoVo1.setBillTitle("On Demand Services");
        billInfoVo1.setBillingPeriod("February, 2021");
        billInfoVo1.setTotalBillAmount("0.00");
        list.add(billInfoVo1);


        BillInfoVo billInfoVo2= new BillInfoVo();
        billInfoVo2.setBillTitle("Other Service Charges");
        billInfoVo2.setBillingPeriod("February, 2021");
        billInfoVo2.setTotalBillAmount("0.00");
        list.add(billInfoVo2);

        return list;
    }

    /**
     * Sends an empty pack-pricing request to the ATVWebTVApiDomain base URL, again without
     * ResponseTransformer.
     */
    @Override
    public Observable<String> getPackPricingBillingPack() {
        GetPackPricingRequestDTO getPackPricingRequestDTO = new GetPackPricingRequestDTO();
        return settingApis.getPackPricingBillingPack(atvWebTVApiDomain.getBaseUrl(),getPackPricingRequestDTO);
    }

    /**
     * Fetches VOD library info from the web TV URL with an empty request. A library id taken from
     * the result can be passed to getClassificationInfo.
     */
    @Override
    public Observable<String> getVodLibraryInfo() {
        GetVodLibraryInfoRequest request = new GetVodLibraryInfoRequest();
        return settingApis.getVodLibraryInfo(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * Only the library id is set, so classification data is asked for one library at a time.
     */
    @Override
    public Observable<String> getClassificationInfo(String libraryId) {
        GetClassificationInfoRequest request = new GetClassificationInfoRequest();
        request.setLibraryID(libraryId);
        return settingApis.getClassificationInfo(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * agreeTerm and idNumber are sent as given, with no format check in this method.
     */
    @Override
    public Observable<String> registerAdultContent(String agreeTerm, String idNumber) {
        RegisterAdultContentRequest request = new RegisterAdultContentRequest();
        request.setAgreeTerm(agreeTerm);
        request.setIdNumber(idNumber);
        return settingApis.registerAdultContent(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The target message status is read and written through the web TV URL.
     */
    @Override
    public Observable<String> getTargetMessageStatus() {
        GetTargetMessageRequest request = new GetTargetMessageRequest();
        return settingApis.getTargetMessageStatus(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * Unlike the other requests, this one takes its value through the SetTargetMessageRequest
     * constructor instead of a setter.
     */
    @Override
    public Observable<String> setTargetMessageStatus(boolean status) {
        SetTargetMessageRequest request = new SetTargetMessageRequest(status);
        return settingApis.setTargetMessageStatus(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The three arguments are copied one-to-one into the request. The order of the setter calls
     * has no effect.
     */
    @Override
    public Observable<String> verifyPinCode(String docId, String docType, String phone) {
        VerifyPinCodeRequest request = new VerifyPinCodeRequest();

        request.setDocType(docType);
        request.setDocId(docId);
        request.setPhone(phone);

        return settingApis.verifyPin(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The id passed in becomes the request's pin reset log id, and that is the only field this
     * method sets.
     */
    @Override
    public Observable<String> resetPinCode(String requestId) {

        ConfirmChangePinRequest request = new ConfirmChangePinRequest();
        request.setPinResetLogId(requestId);

        return settingApis.confirmChangePin(apiUrls.getWebTVUrl(), request).
                compose(ResponseTransformer.obtain());
    }

    /**
     * The list is handed to the request without copying, so a caller that changes it afterwards
     * may change what is sent.
     */
    @Override
    public Observable<String> getVodProductDetail(List<String> vodProductIdList) {
        VodProductDetailRequest request = new VodProductDetailRequest();
        request.setProductIdList(vodProductIdList);
        return settingApis.getVodProductDetail(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request)
                .compose(ResponseTransformer.obtain());
    }

    /**
     * Argument names differ from request fields: memberId becomes the MUP id, nickName the name,
     * avatarKey icon id, accountColorCode icon id 2, onboardStatus the type and uiLanguage the
     * lang. The request goes to the base URL with the user agent.
     */
    @Override
    public Observable<String> editProfile(String memberId, String nickName, String avatarKey, String accountColorCode,
                                          String onboardStatus, String uiLanguage) {
        MupSettingEditRequest request = new MupSettingEditRequest();
        request.setMupId(memberId);
        request.setName(nickName);
        request.setIconId(avatarKey);
        request.setIconId2(accountColorCode);
        request.setType(onboardStatus);
        request.setLang(uiLanguage);

        return settingApis.editProfile(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request)
                .compose(ResponseTransformer.obtain());
    }
}
