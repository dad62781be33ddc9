package com.obmemex.nowtv.business_module_program_detail.presenter;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse;
import com.obmemex.common.model.domain.ProductDetailResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetSeasonDataResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeRecommendationDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the program detail screen. It loads season, rental and product data and passes the
 * results to the view. Subscribers run on the main thread, so the view is touched only from there.
 */
public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {

    @Inject
    ProgramDetailContract.IModel mDataManager;

    @Inject
    Environment mEnvironment;

    @Inject
    CommonContract.IModel commonModuleDataManager;
    @Inject
    Session mSession;


    private List<GetSeasonDataResponse.SeasonBean> mSeriesSeasonList;
    private ResultInterface<Boolean> mUpdateSessionCallback;

    /**
     * Gate shared by both product-detail requests so only one runs at a time. It is cleared before
     * a request starts. After a response it is set again 300 ms later, and after an error it is
     * set again at once.
     */
    private boolean callEnable = true;

    /**
     * Returns the series ids of the run of seasons that follows seasonNum, stopping at the first
     * gap or null number. Returns null when no season numbered seasonNum + 1 exists. The list is
     * expected in ascending season order. Example: seasons 1, 2, 3, 5 with seasonNum "1" gives the
     * ids of seasons 2 and 3.
     */
    private ArrayList<String> getNextSeasonList(String seasonNum) {
        ArrayList<String> seasonList = new ArrayList<>();
        for (int i = 0; i < mSeriesSeasonList.size(); i++) {
            if (mSeriesSeasonList.get(i).getSeasonNum() != null) {
                // parseInt throws NumberFormatException if seasonNum or a season number is not an
                // integer.
                if (Integer.parseInt(seasonNum) + 1 == Integer.parseInt(mSeriesSeasonList.get(i).getSeasonNum())) {
                    for (; i < mSeriesSeasonList.size(); i++) {
                        if (mSeriesSeasonList.get(i).getSeasonNum() == null ||
                                mSeriesSeasonList.get(i - 1).getSeasonNum() == null) {
                            return seasonList;
                        }
                        // Each entry must be exactly one more than the entry before it in the
                        // list, so a skipped number ends the run.
                        if (Integer.parseInt(mSeriesSeasonList.get(i).getSeasonNum()) != Integer.parseInt(mSeriesSeasonList.get(i - 1).getSeasonNum()) + 1) {
                            return seasonList;
                        }
                        seasonList.add(mSeriesSeasonList.get(i).getSeriesid());
                    }
                    return seasonList;
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the first episode without a left tag, or 0 when there is none. An empty
     * list also gives 0, and in that case the view's last-episode flag is left unchanged.
     */
    private int getFirstValidEpisodeFromEpisodeList(List<VodSeriesDetailResponse.EpisodeDTO> episodeList) {
        for (int i = 0; i < episodeList.size(); i++) {
            if (!episodeList.get(i).isShowLeftTag()) {
                // A progress of 0 (not started) or 100 (finished) marks the last episode. Any
                // partial progress clears the flag.
                if(episodeList.get(i).getProgress() == 0 || episodeList.get(i).getProgress() == 100){
                    ((ProgramDetailContract.IView) mView).getItemFromActivity().setLastEpisode(true);
                }else{
                    ((ProgramDetailContract.IView) mView).getItemFromActivity().setLastEpisode(false);
                }
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the last episode id of the season numbered one below seasonNum, e.g. "3" gives
     * season 2's last episode. Returns "" when there is no season list, no seasonNum or no such
     * season.
     */
    private String getPreSeasonLastEpisodeId(String seasonNum) {
        if (mSeriesSeasonList == null || TextUtils.isEmpty(seasonNum)) {
            return "";
        }

        GetSeasonDataResponse.SeasonBean preSeasonItem = mSeriesSeasonList.stream()
                .filter(it -> !TextUtils.isEmpty(it.getSeasonNum()) && Integer.parseInt(it.getSeasonNum()) + 1 == Integer.parseInt(seasonNum))
                .findFirst().orElse(null);

        if (preSeasonItem != null) {
            return preSeasonItem.getLastEpisodeId();
        }
        return "";
    }

    private void getRentInfo(String itemId, String type, List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesLists, List<MoreLikeRecommendationDTO> recommendData, ProgramDetail programDetail) {
        // Guests skip the caption lookup and are always shown as not rented.
        if (mEnvironment.isGuestMode()) {
            MovieList data = processSeriesDetailShowData(seriesLists, recommendData, programDetail, false);
            ((ProgramDetailContract.IView) mView).updateProgramDetailData(data, programDetail);
            return;
        }
        List<GetU3ItemCaptionData> itemDetail = new ArrayList<>();
        GetU3ItemCaptionData item1 = new GetU3ItemCaptionData();
        item1.setItemId(itemId);
        item1.setItemType(type);
        itemDetail.add(item1);
        addDisposable(commonModuleDataManager.getU3ItemCaption(itemDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    boolean isRented = false;
                    Log.d("ProgramDetailFragmentPresenter", "json - getU3ItemCaption=" + json);

                    GetU3ItemCaptionResponse _rs = JSON.parseObject(json, GetU3ItemCaptionResponse.class);
                    List<GetU3ItemCaptionResponse.Caption> captions = _rs.getResponse();
                    // Only the first caption with a matching id is considered
                    for (GetU3ItemCaptionResponse.Caption item : captions) {
                        // Only the first caption whose id matches is used. Rented status counts
                        // only for PPS/PPV item types, and any other type stays not rented.
                        if (itemId.equals(item.getId())) {
                            if (ProgramUtils.isPPSOr_PPV(item.getItemType()) || ProgramUtils.isPPS_SERIES_OR_PPV_SERIES(item.getItemType())) {
                                isRented = "Y".equals(item.getRented());
                            }
                            break;
                        }
                    }
                    MovieList data = processSeriesDetailShowData(seriesLists, recommendData, programDetail, isRented);
                    boolean isNotSubscribedOrPurchased = !((ProgramDetailContract.IView) mView).getItemFromActivity().isPaid() && !((ProgramDetailContract.IView) mView).getItemFromActivity().isSubscribed();
                    // Additional options are fetched only when the program offers them, the item
                    // is PPS/PPV, and the user has neither paid nor subscribed. Otherwise the view
                    // is updated directly.
                    if (CommonUtils.isTrue(programDetail.getHasMoreOptions()) && isNotSubscribedOrPurchased && ProgramUtils.isPPSOr_PPV(((ProgramDetailContract.IView) mView).getItemFromActivity().getPaymentType())) {
                        getVodMoreOption(programDetail.getParentSeriesId(), ((ProgramDetailContract.IView) mView).getItemFromActivity().getType(), "", data, programDetail);
                    } else {
                        ((ProgramDetailContract.IView) mView).updateProgramDetailData(data, programDetail);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException t) {
                        // Code 1002 sends the user back to home. Other errors show their message
                        // only when it is non-empty, and every error is logged.
                        if (t.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(t.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, t.getMessage());
                        }
                        PccwLogger.e(t.toString());
                    }
                }));
    }

    @Override
    public void getNormalProductDetail(String prodId) {
        getNormalProductDetail(prodId, false, "", null);
    }

    @Override
    public void getNormalProductDetail(String prodId, boolean isLogin, String eventName, MovieList.RentEntity rentEntity) {
        // Without item info from the activity there is nothing to check, so no request is made.
        if (((ProgramDetailContract.IView) mView).getItemFromActivity().getItemInfo() == null) {
            return;
        }

        if (!callEnable) {
            return;
        }

        callEnable = false;

        List<String> productIdList = new ArrayList<>();
        productIdList.add(prodId);
        addDisposable(mDataManager.getVEProductDetail(productIdList)
                .subscribe(json -> {
                    ProductDetailResponse _rs = JSON.parseObject(json, ProductDetailResponse.class);
                    ProductDetailResponse.ProductDetail productData = findTargetProductDetail(prodId, _rs);
                    if (productData != null) {
                        if (rentEntity != null) {
                            // The HD machine name is checked when HD PPV can be played, otherwise
                            // the SD name. An empty name goes straight to checkout.
                            String machineName = ((ProgramDetailContract.IView) mView).getItemFromActivity().isGetCanPlayHDPPV() ? productData.getMachineNameHD() : productData.getMachineNameSD();
                            if (!TextUtils.isEmpty(machineName)) {
                                if (!ProgramUtils.checkMachineName(machineName)) {
                                    ((ProgramDetailContract.IView) mView).dismissBlackBackground(((ProgramDetailContract.IView) mView).getItemFromActivity().isAdultMovie());
                                    DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, productData.getMachineNameHD()));
                                } else {
                                    ((ProgramDetailContract.IView) mView).checkoutMovieWithBtn(isLogin, eventName, rentEntity);
                                }
                            } else {
                                ((ProgramDetailContract.IView) mView).checkoutMovieWithBtn(isLogin, eventName, rentEntity);
                            }
                        } else {
                            ((ProgramDetailContract.IView) mView).dismissBlackBackground(((ProgramDetailContract.IView) mView).getItemFromActivity().isAdultMovie());
                            DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, productData.getMachineNameHD()));
                        }
                    }

                    // Re-enabled after a short delay so repeated taps don't start a second request
                    // at once. This also runs when no matching product was found.
                    ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException t) {
                        // Re-enabled immediately so the user can retry after a failure.
                        callEnable = true;

                        PccwLogger.e("getProductDetail API: " + t.toString());
                        ((ProgramDetailContract.IView) mView).showToastMessage("getProductDetail API error: " + t.toSimpleString());
                    }
                }));
    }

    @Override
    public void getSeriesProductDetail(String prodId, String episodeId) {
        getSeriesProductDetail(prodId, episodeId, false, "", null);
    }

    @Override
    public void getSeriesProductDetail(String prodId, String episodeId, boolean isLogin, String eventName, MovieList.RentEntity rentEntity) {
        // Same gate as getNormalProductDetail. Unlike that method, this one does not check item
        // info and does not dismiss the black background.
        if (!callEnable) {
            return;
        }
        callEnable = false;
        addDisposable(mDataManager.getVEProductDetail(prodId, episodeId)
                .subscribe(json -> {
                    ProductDetailResponse _rs = JSON.parseObject(json, ProductDetailResponse.class);
                    ProductDetailResponse.SeriesDetail productData = findTargetSeriesDetail(prodId, _rs);
                    if (productData != null) {
                        if (rentEntity != null) {
                            String machineName = ((ProgramDetailContract.IView) mView).getItemFromActivity().isGetCanPlayHDPPV() ? productData.getMachineNameHD() : productData.getMachineNameSD();
                            if (!TextUtils.isEmpty(machineName)) {
                                if (!ProgramUtils.checkMachineName(machineName)) {
                                    DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, productData.getMachineNameHD()));
                                } else {
                                    ((ProgramDetailContract.IView) mView).checkoutMovieWithBtn(isLogin, eventName, rentEntity);
                                }
                            } else {
                                ((ProgramDetailContract.IView) mView).checkoutMovieWithBtn(isLogin, eventName, rentEntity);
                            }
                        } else {
                            DialogUtils.showMsgDialog(mContext, mContext.getResources().getString(com.obmemex.librarynetwork.R.string.error_machine_name, productData.getMachineNameHD()));
                        }
                    }

                    ViewUtils.runOnUiThreadDelayed(() -> callEnable = true, 300);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException t) {
                        callEnable = true;

                        PccwLogger.e("getProductDetail API: " + t.toString());
                        ((ProgramDetailContract.IView) mView).showToastMessage("getProductDetail API error: " + t.toSimpleString());
                    }
                }));
    }

    @Override
    protected void presenterOnDestroy() {
        super.presenterOnDestroy();
        // Unregisters this presenter's session-update callback when the presenter is destroyed.
        mSession.removeUpdateSessionCallback(mUpdateSessionCallback);
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // The presenter itself serves as the lifecycle observer.
        return this;
    }
}
