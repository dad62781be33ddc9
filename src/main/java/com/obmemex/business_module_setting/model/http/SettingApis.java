/*
 * Declares the setting module's HTTP endpoints for Retrofit, which SettingApiModule turns into a
 * client with Retrofit.create. All methods but the last two POST a request object as the body. All
 * but GetTeamInfoListApi send a BaseUrlName header whose value each caller chooses, and several
 * also pass a User-Agent. Every method returns an RxJava 3 Observable of the raw response body as
 * a String, so callers do the parsing, and no request is sent until the Observable is subscribed.
 */
package com.obmemex.business_module_setting.model.http;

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
import com.obmemex.business_module_setting.model.http.dto.BillingMonthDetailRequestDTO;
import com.obmemex.business_module_setting.model.http.dto.BillingMonthRequestDTO;
import com.obmemex.business_module_setting.model.http.dto.BillingSummaryRequestDTO;
import com.obmemex.business_module_setting.model.http.dto.GetPackPricingRequestDTO;
import com.obmemex.common.model.domain.CashPointPurchaseRequest;
import com.obmemex.common.model.domain.ConfirmChangePinRequest;
import com.obmemex.common.model.domain.GetCashBalanceRequest;
import com.obmemex.common.model.domain.GetNewDollarsRequest;
import com.obmemex.common.model.domain.GetVodURlRequest;
import com.obmemex.common.model.domain.RemoveHistoryRequest;
import com.obmemex.common.model.domain.U3HistorySettingRequest;
import com.obmemex.common.model.domain.VerifyPinCodeRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SettingApis {

    /**
     * Each billing call posts its own DTO type. The path has no leading slash or scheme, so
     * Retrofit resolves it relative to the base URL.
     */
    @POST("01/billingMonth")
    Observable<String> billingMonth(@Header("BaseUrlName")String baseUrlName, @Body BillingMonthRequestDTO billingMonthRequestDTO);

    @POST("01/billingSummary")
    Observable<String> billingSummary(@Header("BaseUrlName")String baseUrlName, @Body BillingSummaryRequestDTO billingSummaryRequestDTO);

    @POST("01/billingMonthDetail")
    Observable<String> billingMonthDetail(@Header("BaseUrlName")String baseUrlName, @Body BillingMonthDetailRequestDTO billingMonthDetailRequestDTO);

    /**
     * The cash-point calls here, at getNewDollarsList and at CashPointPurchaseApi use request
     * classes from the common module, not this module's domain package.
     */
    @POST("01/cashPointCheckBalance")
    Observable<String> GetCashBalanceApi(@Header("BaseUrlName")String baseUrlName, @Body GetCashBalanceRequest getCashBalanceRequest);

    /**
     * GetPackPricingChannelManagementRequest is also the body of getNowIdConnectCodeApi and
     * getNowIdEmailApi, so a field added to that class is sent to all three endpoints.
     */
    @POST("01/getPackPricingChannelManagement")
    Observable<String> getPackPricingChannelManagement(@Header("BaseUrlName")String baseUrlName, @Body GetPackPricingChannelManagementRequest getPackPricingChannelManagementRequest);

    /**
     * Unlike the call above, this pack-pricing call takes a DTO from the http.dto package.
     */
    @POST("01/getPackPricingBillingPack")
    Observable<String> getPackPricingBillingPack(@Header("BaseUrlName")String baseUrlName, @Body GetPackPricingRequestDTO getPackPricingRequestDTO);

    /**
     * The method name and path differ, so search for 01/cashPointGetTopUpPlans when tracing this
     * endpoint.
     */
    @POST("01/cashPointGetTopUpPlans")
    Observable<String> getNewDollarsList(@Header("BaseUrlName")String baseUrlName, @Body GetNewDollarsRequest getNewDollarsRequest);

    @POST("01/cashPointPurchase")
    Observable<String> CashPointPurchaseApi(@Header("BaseUrlName")String baseUrlName,@Body CashPointPurchaseRequest cashPointPurchaseRequest);

    @POST("01/GetSTBCToken")
    Observable<String> getNowIdConnectCodeApi(@Header("BaseUrlName")String baseUrlName,@Body GetPackPricingChannelManagementRequest getNowIdConnectCodeRequest);

    @POST("01/GetSTBCCurBindInfo")
    Observable<String> getNowIdEmailApi(@Header("BaseUrlName")String baseUrlName,@Body GetPackPricingChannelManagementRequest getNowIdEmailRequest);

    /**
     * The UnBindNowIdEmailRequest body arrives with its session fields already filled by its
     * constructor; the caller must still set bindingId, which has no default.
     */
    @POST("01/UnbindSTBC")
    Observable<String> removeNowIdEmailApi(@Header("BaseUrlName")String baseUrlName, @Body UnBindNowIdEmailRequest unBindNowIdEmailRequest);

    @POST("01/getTargetMessageGetStatus")
    Observable<String> getTargetMessageStatus(@Header("BaseUrlName")String baseUrlName, @Body GetTargetMessageRequest getTargetMessageRequest);

    @POST("ContentQPA/setFavoriteChannel")
    Observable<String> setFavoriteChannel(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent,@Body SetFavoriteRequest setFavoriteRequest);

    @POST("ContentQPA/getFavoriteChannel")
    Observable<String> getFavoriteChannel(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent,@Body GetFavoriteRequest getFavoriteRequest);

    @POST("ContentQPA/removeFavoriteChannel")
    Observable<String> removeFavoriteChannel(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent,@Body RemoveFavoriteRequest removeFavoriteRequest);

    /**
     * The favourite-team calls take no User-Agent parameter, unlike the favourite-channel calls
     * above.
     */
    @POST("ContentQPA/setFavoriteTeamNotification")
    Observable<String> setFavoriteTeamNotificationApi(@Header("BaseUrlName")String baseUrlName, @Body SetFavoriteNotificationRequest favoriteNotificationRequest);

    @POST("ContentQPA/getFavoriteTeamNotification")
    Observable<String> getFavoriteTeamNotificationApi(@Header("BaseUrlName")String baseUrlName, @Body GetFavoriteTeamNotificationRequest favoriteTeamNotificationRequest);

    @POST("ContentQPA/setFavoriteTeam")
    Observable<String> setFavoriteTeamApi(@Header("BaseUrlName")String baseUrlName, @Body SetFavoriteTeamRequest setFavoriteTeamRequest);

    @POST("ContentQPA/getFavoriteTeam")
    Observable<String> getFavoriteTeamApi(@Header("BaseUrlName")String baseUrlName, @Body GetFavoriteTeamRequest getFavoriteTeamRequest);

    @POST("01/getClassificationInfo")
    Observable<String> getClassificationInfo(@Header("BaseUrlName")String baseUrlName, @Body GetClassificationInfoRequest getClassificationInfoRequest);

    @POST("01/getVodLibraryInfo")
    Observable<String> getVodLibraryInfo(@Header("BaseUrlName")String baseUrlName, @Body GetVodLibraryInfoRequest getVodLibraryInfoRequest);

    /**
     * This is the only endpoint under the 8/ prefix, and it uses GetVodURlRequest from the common
     * module.
     */
    @POST("8/getVodUrl")
    Observable<String> programGetVodUrl(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent,@Body GetVodURlRequest getVodURlRequest);

    /**
     * All three U3 history calls need a User-Agent argument. Reading uses the common
     * U3HistorySettingRequest, while writing uses this module's SetU3HistorySettingRequest.
     */
    @POST("ContentQPA/getU3HistorySetting")
    Observable<String> getU3HistorySettingApi(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent,@Body U3HistorySettingRequest u3HistorySettingRequest);

    @POST("ContentQPA/setU3HistorySetting")
    Observable<String> setU3HistorySettingApi(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent,@Body SetU3HistorySettingRequest setU3HistorySettingRequest);

    @POST("ContentQPA/removeU3History")
    Observable<String> removeU3HistoryApi(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent,@Body RemoveHistoryRequest removeHistoryRequest);

    /**
     * editProfile and getVodProductDetail sit outside the ContentQPA and 01 prefixes, under
     * profileMapping and CatalogEngine.
     */
    @POST("profileMapping/edit")
    Observable<String> editProfile(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent,@Body MupSettingEditRequest mupSettingEditRequest);

    @POST("CatalogEngine/getVodProductDetail")
    Observable<String> getVodProductDetail(@Header("BaseUrlName")String baseUrlName,@Header("User-Agent")String userAgent, @Body VodProductDetailRequest vodProductDetailRequest);

    @POST("01/getTargetMessageSetStatus")
    Observable<String> setTargetMessageStatus(@Header("BaseUrlName")String baseUrlName, @Body SetTargetMessageRequest setTargetMessageRequest);

    /**
     * Both PIN calls name their parameter confirmOldPinRequest, but the body types differ:
     * ConfirmChangePinRequest here and VerifyPinCodeRequest for verifyPin.
     */
    @POST("01/ConfirmChangePin")
    Observable<String> confirmChangePin(@Header("BaseUrlName")String baseUrlName,@Body ConfirmChangePinRequest confirmOldPinRequest);

    /**
     * verifyPin posts to 01/ChangePin, so trace this endpoint by its path rather than by the
     * method name.
     */
    @POST("01/ChangePin")
    Observable<String> verifyPin(@Header("BaseUrlName")String baseUrlName,@Body VerifyPinCodeRequest confirmOldPinRequest);

    /**
     * registerAdultContent is the last POST. The GET call after it, GetLeagueIdApi, sends no body
     * but still carries the BaseUrlName header.
     */
    @POST("01/registerAdultContent")
    Observable<String> registerAdultContent(@Header("BaseUrlName")String baseUrlName, @Body RegisterAdultContentRequest adultContentRequest);

    /* filegateway */
    @GET("shares/sports/team/leagueIds.json")
    Observable<String> GetLeagueIdApi(@Header("BaseUrlName")String baseUrlName);

    @HTTP(method = "GET", path = "http://filegateway.example/shares/sports/team/{leagueId}.json", hasBody = false)
    Observable<String> GetTeamInfoListApi(@Path("leagueId") String leagueId);

}
