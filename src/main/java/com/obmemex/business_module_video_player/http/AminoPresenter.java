/*
 * Presenter for the video player screen: it turns view requests into RxJava calls on two injected
 * data managers and reports each outcome back through the view interface. Every call is registered
 * with addDisposable and parses the JSON string reply with fastjson. On success or failure it
 * calls into mView, so callers get a callback rather than a return value. Playback starts through
 * checkoutMovie, which first reads the current playlist to pick a movie format, or through
 * getNpvrUrl; both end in startVideoPlayer. getVodSeriesDetail may chain into a product-detail
 * lookup that adds rental data before the next-season episode list is shown, and it shares the
 * seasonNum field with that chain.
 */
package com.obmemex.business_module_video_player.http;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.business_module_video_player.http.request_body.MyCurrentPlaylistResponse;
import com.obmemex.business_module_video_player.http.response_body.BaseBookMarkResponse;
import com.obmemex.common.biz.ppv.PpvUtils;
import com.obmemex.common.model.domain.GetNpvrUrlResponse;
import com.obmemex.common.model.domain.ProductDetailResponse;
import com.obmemex.common.model.domain.TimeLineJson;
import com.obmemex.common.model.domain.TrackEventResponse;
import com.obmemex.common.model.domain.VodSeriesDetailResponse;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.model.vo.ClickEventVO;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;
import com.obmemex.librarywidget.model.CheckoutMovieResponse;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.utils.AminoUtils;
import com.obmemex.librarywidget.utils.RentalUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Bound as the IPresenter of the view contract; mView and mContext are not declared here, so they
 * come from BasePresenter.
 */
public class AminoPresenter extends BasePresenter<AminoContract.AminoVodViewContract.IView> implements AminoContract.AminoVodViewContract.IPresenter {
    private static final String TAG = "AminoPresenter";

    /**
     * Module data manager for the bookmark, playlist, checkout, history, click-event and timeline
     * calls. It is set by field injection after construction, so it is null until the injector
     * runs.
     */
    @Inject
    AminoContract.IModel mDataManager;

    /**
     * Shared data manager used for the NPVR URL, series-detail and product-detail calls.
     */
    @Inject
    CommonModuleDataManager commonModuleDataManager;

    /**
     * Season number from the last series-detail reply. getVodSeriesDetail clears it first, and
     * getRentsInfo and setupRentsInfo read it again after the product-detail call returns.
     */
    private String seasonNum = "";

    /**
     * Builds the instance with no arguments; both data-manager fields are filled in afterwards by
     * member injection.
     */
    @Inject
    public AminoPresenter() {
        super();
    }

    /**
     * Saves bookmarkTime, then tells the view which bookmark it now holds: the sent time when the
     * reply's responseCode is SUCCESS, otherwise "-1", the same value reported after a removal.
     * When isStopVod is true, stopVod runs after that update on both the success path and the
     * error path, so stopping does not depend on the save succeeding.
     */
    @Override
    public void setBookmark(String programId, String bookmarkTime, String detailType, String serviceType,final String playUrlParam, final boolean isStopVod) {
        addDisposable(mDataManager.setBookmark(programId, bookmarkTime, detailType, serviceType,playUrlParam)
                .subscribe(json -> {
                    PccwLogger.d("setBookmark : ", json);
                    BaseBookMarkResponse baseBookMarkResponse = JSON.parseObject(json, BaseBookMarkResponse.class);
                    // A reply that parses to null, or that carries any other code, is handled like
                    // a failure.
                    if (baseBookMarkResponse != null && "SUCCESS".equals(baseBookMarkResponse.getResponseCode())) {
                        mView.updateCurrentBookmark(bookmarkTime);
                    } else {
                        mView.updateCurrentBookmark("-1");
                    }
                    if (isStopVod){
                        mView.stopVod();
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e(ex.toString());
                        mView.updateCurrentBookmark("-1");
                        if (isStopVod){
                            mView.stopVod();
                        }
                    }
                }));
    }

    @Override
    public void getPlayerUrl(ProgramDetail programDetail) {

    }

    /**
     * The view is set to "-1" on both paths, so it ends with no bookmark whatever the outcome of
     * the call.
     */
    @Override
    public void removeBookmark(String programId, String detailType) {
        addDisposable(mDataManager.removeBookmark(programId, detailType)
                .subscribe(json -> {
                    PccwLogger.d("removeBookmark : ", json);
                    mView.updateCurrentBookmark("-1");
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e(ex.toString());
                        mView.updateCurrentBookmark("-1");
                    }
                }));
    }

    /**
     * Same as removeBookmark, followed by stopVod on both paths; the bookmark update always comes
     * first.
     */
    @Override
    public void removeBookmarkAndStopVod(String programId, String detailType) {
        addDisposable(mDataManager.removeBookmark(programId, detailType)
                .subscribe(json -> {
                    PccwLogger.d("removeBookmark : ", json);
                    mView.updateCurrentBookmark("-1");
                    mView.stopVod();
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e(ex.toString());
                        mView.updateCurrentBookmark("-1");
                        mView.stopVod();
                    }
                }));
    }

    /**
     * Hands the parsed reply to the view on success and null on an error, so setBookMarkData must
     * accept null. The reply's response code is not checked here.
     */
    @Override
    public void getBookmark(String programId, String detailType) {
        addDisposable(mDataManager.getBookmark(programId, detailType)
                .subscribe(json -> {
                    PccwLogger.d("getBookmark : ", json);
                    BaseBookMarkResponse baseBookMarkResponse = JSON.parseObject(json, BaseBookMarkResponse.class);
                    mView.setBookMarkData(baseBookMarkResponse);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e(ex.toString());
                        mView.setBookMarkData(null);
                    }
                }));
    }

    /**
     * Builds a checkout request from the episode. The product id is the episode id, the series id
     * is added only when non-empty, and the cash-point balance is fixed at "0.0". getPaymentType
     * must not return null, because equals is called on it.
     */
    @Override
    public void checkoutMovie(PlayerEpisodeInfo playerEpisodeInfo) {
        CheckoutMovieRequest request = new CheckoutMovieRequest();
        request.setProductId(playerEpisodeInfo.getEpisodeId());
        if (!TextUtils.isEmpty(playerEpisodeInfo.getParentSeriesId())){
            request.setSeriesId(playerEpisodeInfo.getParentSeriesId());
        }
        // FREE, otherwise POSTPAID
        if (playerEpisodeInfo.getPaymentType().equals("FREE")) {
            request.setPurchaseType("FREE");
        } else {
            request.setPurchaseType("POSTPAID");
        }
        request.setCashPointBalance("0.0");
        // The episode's needBookMark flag is carried unchanged through to startVideoPlayer.
        checkoutMovie(request,playerEpisodeInfo.isNeedBookMark());
    }

    /**
     * Chains two calls: the current playlist is fetched first, using the request's adult flag, and
     * only after it returns is the checkout made with a movie format taken from that playlist. If
     * no service type is found, the request keeps whatever format it already had. A failure in
     * either call lands in the single ErrorConsumer and goes to showErrorMsg, and nothing starts
     * playing.
     */
    private void checkoutMovie(CheckoutMovieRequest request,boolean needBookmark) {
        addDisposable(mDataManager
                .getMyCurrentPlaylist(request.getIsAdult())
                .flatMap(getMyCurrentPlaylistJson -> {
                    boolean isProductId;
                    String id;
                    // A request with a series id is matched against the playlist's series list;
                    // otherwise its product id is matched against the product list. For example,
                    // product "P1" with no series id searches the products for "P1".
                    if (TextUtils.isEmpty(request.getSeriesId())) {
                        id = request.getProductId();
                        isProductId = true;
                    } else {
                        id = request.getSeriesId();
                        isProductId = false;
                    }
                    String serviceType = findPlayItemServiceType(isProductId, getMyCurrentPlaylistJson, id);
                    if (!TextUtils.isEmpty(serviceType)) {
                        request.setMovieFormat(serviceType);
                    }
                    return mDataManager.checkoutMovie(request);
                }).subscribe(json -> {
                    PccwLogger.d("programDetail_checkoutMovie : ", json);
                    CheckoutMovieResponse checkoutMovieResponse = JSON.parseObject(json, CheckoutMovieResponse.class);
                    // The checkout result is wrapped in a new ResultDTO so the player receives the
                    // same shape it gets from a VOD URL reply.
                    GetVodURlResponse.ResultDTO resultDTO = new GetVodURlResponse.ResultDTO();
                    resultDTO.setEntity(checkoutMovieResponse.getResult());
                    mView.startVideoPlayer(resultDTO,needBookmark);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        showErrorMsg(ex);
                        PccwLogger.e(ex.toString());
                    }
                }));
    }

    /**
     * Returns the service type to use as the movie format, or null when the JSON is empty, the
     * relevant list is empty or nothing matches. For a product id it takes the first product whose
     * id equals playId. For a series id it takes the first matching series and returns the service
     * type of that series' first product, without comparing product ids.
     */
    private String findPlayItemServiceType(boolean isProductId, String getMyCurrentPlaylistJson, String playId) {
        if (!TextUtils.isEmpty(getMyCurrentPlaylistJson)) {
            PccwLogger.json("getMyCurrentPlaylist", getMyCurrentPlaylistJson);
            MyCurrentPlaylistResponse response = JSON.parseObject(getMyCurrentPlaylistJson, MyCurrentPlaylistResponse.class);
            List<MyCurrentPlaylistResponse.productListDTO> productListDTOList = response.getProductList();
            List<MyCurrentPlaylistResponse.seriesListDTO> seriesListDTOList = response.getSeriesList();
            if (isProductId) {
                if (!CollectionUtils.isEmpty(productListDTOList)) {
                    return productListDTOList.stream().filter(e -> playId.equals(e.getProductId())).map(MyCurrentPlaylistResponse.productListDTO::getServiceType).findFirst().orElse(null);
                }
            } else {
                if (!CollectionUtils.isEmpty(seriesListDTOList)) {
                    MyCurrentPlaylistResponse.seriesListDTO seriesListDTO = seriesListDTOList.stream().filter(e -> playId.equals(e.getSeriesId())).findFirst().orElse(null);
                    if (seriesListDTO != null && seriesListDTO.getProductList() != null) {
                        if (!CollectionUtils.isEmpty(seriesListDTO.getProductList())) {
                            return seriesListDTO.getProductList().stream().map(MyCurrentPlaylistResponse.productListDTO::getServiceType).findFirst().orElse(null);
                        }
                    }
                }
            }
        } else {
            PccwLogger.d("getMyCurrentPlaylist is empty");
        }
        return null;
    }

    /**
     * Requests a recording playback URL. When the outer and inner response codes are both SUCCESS
     * and the entity list is non-empty, it copies the first entity's fields into a VOD entity, so
     * the player starts from the same type it uses for VOD. The bookmark time is "-1" and
     * needBookmark is passed as true.
     */
    @Override
    public void getNpvrUrl(String pid,String serviceType,String resolution,boolean isRetry) {
        addDisposable(commonModuleDataManager.getNpvrUrl(pid, serviceType, resolution,false)
                .subscribe(json -> {
                    Log.d(TAG, "json=" + json);
                    GetNpvrUrlResponse getNpvrUrlResponse = JSON.parseObject(json, GetNpvrUrlResponse.class);
                    if ("SUCCESS".equals(getNpvrUrlResponse.getResponseCode()) && getNpvrUrlResponse.getResult() != null
                            && "SUCCESS".equals(getNpvrUrlResponse.getResult().getResponseCode())
                            && getNpvrUrlResponse.getResult().getEntity() != null
                            && getNpvrUrlResponse.getResult().getEntity().size() > 0) {
                        GetNpvrUrlResponse.ResultDTO.EntityDTO entityDTO_Npvr = getNpvrUrlResponse.getResult().getEntity().get(0);
                        GetVodURlResponse.ResultDTO.EntityDTO entityDTO = new GetVodURlResponse.ResultDTO.EntityDTO();
                        entityDTO.setBitRate(entityDTO_Npvr.getBitRate());
                        entityDTO.setFunctionKeyAvailable(entityDTO_Npvr.getFunctionKeyAvailable());
                        entityDTO.setLicenseKey(entityDTO_Npvr.getLicenseKey());
                        entityDTO.setRtspLink(entityDTO_Npvr.getRtspLink());
                        entityDTO.setTxnId(entityDTO_Npvr.getTxnId());
                        entityDTO.setBookMarkTime("-1");
                        // Only the first NPVR entity is carried over; any further entities are
                        // dropped.
                        List<GetVodURlResponse.ResultDTO.EntityDTO> entity = new ArrayList<>();
                        entity.add(entityDTO);
                        GetVodURlResponse.ResultDTO result = new GetVodURlResponse.ResultDTO();
                        result.setEntity(entity);
                        mView.startVideoPlayer(result,true);
                    } else {
                        PccwLogger.e("getNpvrUrl failed: " + json);
                        // Chooses which code the dialog shows: the inner code when the outer call
                        // succeeded and an inner result exists, otherwise the outer code. For
                        // example, outer SUCCESS with inner E1 shows E1, while an outer FAIL shows
                        // FAIL.
                        Object code = "SUCCESS".equals(getNpvrUrlResponse.getResponseCode()) && getNpvrUrlResponse.getResult() != null
                                ? getNpvrUrlResponse.getResult().getResponseCode() : getNpvrUrlResponse.getResponseCode();
                        DialogUtils.showMsgDialog(mContext, String.valueOf(code));
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        // Transport and API errors go through showErrorMsg, which may send the
                        // user home or back to the previous page.
                        showErrorMsg(ex);
                    }
                }));
    }

    /**
     * The reply and any error are only logged; the view is never told the outcome.
     */
    @Override
    public void setU3History(String id,String playUrlParam) {
        addDisposable(mDataManager.setU3History(id,playUrlParam)
                .subscribe(json -> {
                    PccwLogger.d("setU3History : ", json);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e(ex.toString());
                    }
                }));
    }

    @Override
    public void sendClickEvent(ClickEventVO vo) {
        // Events without a track id are dropped before any network call is made.
        if (TextUtils.isEmpty(vo.getTrackId())) {
            return;
        }
        addDisposable(mDataManager.sendClickEvent(vo)
                .subscribe(json -> {
                    TrackEventResponse trackEventResponse = JSON.parseObject(json, TrackEventResponse.class);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e(ex.toString());
                    }
                }));
    }

    /**
     * The parsed timeline goes to the view without a success check. On an error only a log entry
     * is written and showTimeLine is not called.
     */
    @Override
    public void getTimeLineJson(String productId, String type, String programId) {
        addDisposable(mDataManager.getTimeLineJson(productId, type, programId)
                .subscribe(json -> {
                    TimeLineJson timeLineJson = JSON.parseObject(json, TimeLineJson.class);
                    mView.showTimeLine(timeLineJson);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e(ex.toString());
                    }
                }));
    }

    /**
     * Loads the detail for one series id and shows its episodes as the next-season list. Only the
     * first series entry and its first episode are examined. If that episode's payment type counts
     * as PPS or PPV, rental data is fetched through getRentsInfo before the list is shown;
     * otherwise the list is shown at once without rentals. An empty series list or episode list
     * shows nothing, and errors are only logged.
     */
    @Override
    public void getVodSeriesDetail(String programId){
        // Cleared before the request so that an early return below leaves it empty rather than
        // holding an earlier series' season.
        seasonNum = "";
        List<String> seriesList = new ArrayList<>();
        seriesList.add(programId);
        PccwLogger.d("getVodSeriesDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
        addDisposable(commonModuleDataManager.getVodSeriesDetail(seriesList)
                .subscribe(json -> {
                    VodSeriesDetailResponse response = JSON.parseObject(json, VodSeriesDetailResponse.class);
                    List<VodSeriesDetailResponse.SeriesDetailListDTO> listDTOList = response.getSeriesDetailList();
                    if (CollectionsUtils.isEmptyList(listDTOList)) {
                        return;
                    }
                    if (CollectionsUtils.isEmptyList(listDTOList.get(0).getEpisode())) {
                        return;
                    }
                     seasonNum = listDTOList.get(0).getSeasonNum();
                    if (ProgramUtils.isPPSOr_PPV(listDTOList.get(0).getEpisode().get(0).getPaymentType())) {
                        getRentsInfo(listDTOList.get(0).getEpisode(), listDTOList.get(0).getSeriesId(), listDTOList.get(0).getSubscribed(), listDTOList.get(0).getEnableNextEpisode());
                    } else {
                        mView.showNextSeasonEpisodeList(AminoUtils.getEpisodeList(mContext, listDTOList.get(0).getEpisode(), null, false, false, listDTOList.get(0).getSubscribed(),seasonNum), listDTOList.get(0).getEnableNextEpisode());
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e(ex.toString());
                    }
                }));
    }

    /**
     * Fetches the product detail for the first episode within its series. When the matching detail
     * is found it goes to setupRentsInfo; otherwise, and on any error, the episode list is shown
     * without rental data. Every path ends with the view receiving a list.
     */
    private void getRentsInfo(List<VodSeriesDetailResponse.EpisodeDTO> episode, String seriesId, Boolean subscribed, String enableNextEpisode) {
        String episodeId = episode.get(0).getEpisodeId();
        addDisposable(commonModuleDataManager.getProductDetail(episodeId, seriesId)
                .subscribe(json -> {
                    ProductDetailResponse.ProductDetail productDetail = findTargetProductDetail(episodeId, JSON.parseObject(json, ProductDetailResponse.class));
                    if (productDetail != null) {
                        setupRentsInfo(productDetail, episode, subscribed, enableNextEpisode);
                    } else {
                        mView.showNextSeasonEpisodeList(AminoUtils.getEpisodeList(mContext, episode, null, false, false, subscribed,seasonNum), enableNextEpisode);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        PccwLogger.e("getProductDetail API: " + ex.toString());
                        mView.showNextSeasonEpisodeList(AminoUtils.getEpisodeList(mContext, episode, null, false, false, subscribed,seasonNum), enableNextEpisode);
                    }
                }));
    }

    /**
     * Returns the first product detail whose productId equals programId, or null when the response
     * is null, not SUCCESS, has no list or has no match.
     */
    private ProductDetailResponse.ProductDetail findTargetProductDetail(String programId, ProductDetailResponse response) {
        if (response != null && "SUCCESS".equals(response.getResponseCode())) {
            List<ProductDetailResponse.ProductDetail> productDetailList = response.getProductDetailList();
            if (productDetailList != null) {
                for (ProductDetailResponse.ProductDetail productDetail : productDetailList) {
                    if (programId.equals(productDetail.getProductId())) {
                        return productDetail;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Shows the list without rentals when the product is not paid or yields no rental entries.
     * Otherwise it passes the rentals of the first module of the first rental entry, so that
     * entry's module list must be non-empty. It marks the next season as priced when
     * getNextSeasonPrice returns non-empty text for the first episode's start time and day count.
     * The fifth argument is true only on this path.
     */
    private void setupRentsInfo(ProductDetailResponse.ProductDetail productDetail, List<VodSeriesDetailResponse.EpisodeDTO> episode, Boolean subscribed, String enableNextEpisode) {
        if (!PpvUtils.INSTANCE.isPaid(productDetail)) {
            mView.showNextSeasonEpisodeList(AminoUtils.getEpisodeList(mContext, episode, null, false, false, subscribed,seasonNum), enableNextEpisode);
            return;
        }
        List<RentalUtils.PayTvRentItemInfo> pccwRentalInfoList = PpvUtils.INSTANCE.getPpvRentalInfoList(productDetail,productDetail.getSeriesId());
        if (pccwRentalInfoList.isEmpty()) {
            mView.showNextSeasonEpisodeList(AminoUtils.getEpisodeList(mContext, episode, null, false, false, subscribed,seasonNum), enableNextEpisode);
            return;
        }
        mView.showNextSeasonEpisodeList(AminoUtils.getEpisodeList(mContext, episode, pccwRentalInfoList.get(0).getModule().get(0).getRentals()
                , !TextUtils.isEmpty(ProgramUtils.getNextSeasonPrice(pccwRentalInfoList.get(0), episode.get(0).getStartTime(), episode.get(0).getDayCount())), true
                , subscribed,seasonNum), enableNextEpisode);
    }

    /**
     * Picks one of three dialogs: the back-to-home dialog for code 1002, or a dialog with the
     * message whose click returns the view to the previous page when the message is non-empty, or
     * otherwise a dialog showing just the code. getCode must not return null, because equals is
     * called on it.
     */
    private void showErrorMsg(ApiException error) {
        // 1002: session no longer valid, go back to home
        if (error.getCode().equals(String.valueOf(1002))) {
            DialogUtils.showBack2HomeDialog(mContext);
        } else {
            if (!TextUtils.isEmpty(error.getMessage())) {
                DialogUtils.showDialog(mContext, error.getMessage(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.backtoPrePage();
                    }
                });
            } else {
                DialogUtils.showMsgDialog(mContext, error.getCode());
            }
        }

    }
}
