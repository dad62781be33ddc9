package com.obmemex.nowtv.business_module_program_detail.presenter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetSeasonDataResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeRecommendationDTO;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.model.http.ApiUrls;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the program detail screen. It loads either product or series detail for the item
 * passed in by the activity, then routes to a detail or recommendation request based on the first
 * entry's payment type.
 */
public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter {

    private static final String TAG = "ProgramDetailFragmentPresenter";

    @Inject
    GuestProfileUpdater mGuestProfileUpdater;
    @Inject
    Session mSession;
    @Inject
    Environment mEnvironment;
    @Inject
    ProgramDetailContract.IModel mDataManager;
    @Inject
    CommonContract.IModel commonModuleDataManager;
    @Inject
    ApiUrls apiUrls;
    /**
     * Replaced only when a product response has a non-empty list, so an empty response keeps the
     * previous value.
     */
    private List<VodProductDetail> mProductDetailList;
    private List<GetSeasonDataResponse.SeasonBean> mSeriesSeasonList;
    private List<MoreLikeRecommendationDTO> mRecommendationList;
    private ResultInterface<Boolean> mUpdateSessionCallback;
    private List<MovieList.SubCategories> subCategories;
    private List<MovieList.Item> vodMoreOptionItems;
    private boolean callEnable = true;
    /**
     * Arrays.asList is fixed-size, so entries can be replaced but not added or removed.
     */
    private List<String> optionOrder = Arrays.asList("trailer", "comingsoon", "movieclips", "makingof",
            "interview", "sponsorclips", "sneakpeek", "promo", "preview");


    @Inject
    public ProgramDetailFragmentPresenter() {
    }

    /**
     * Requests detail for the single product id taken from the activity's item.
     */
    @Override
    public void getVodProductDetail() {
        List<String> productId = new ArrayList<>();
        // With no item info, no request is sent and nothing is shown to the user.
        if (mView.getItemFromActivity().getItemInfo() == null)
            return;
        productId.add(mView.getItemFromActivity().getItemInfo().getId());

        PccwLogger.d("getVodProductDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));

        addDisposable(mDataManager.getVodProductDetail(productId)
                .subscribe(s -> {
                    // Only the first product decides the coming-soon info and which follow-up
                    // request runs.
                    List<VodProductDetail> productDetailList = JSON.parseObject(s, VodProductDetailResponse.class).getProductDetailList();
                    if (!CollectionsUtils.isEmptyList(productDetailList)) {
                        mProductDetailList = productDetailList;
                        //Coming soon info from API, for the first product by index
                        setupComingSoonInfo(productDetailList.get(0).getIsComingSoon(), productDetailList.get(0).getComingSoonScheduleStartEndDate(), productDetailList.get(0).getFirstScheduleStartEndDate(), productDetailList.get(0).getProductMBTSOnAirMBTS(), productDetailList.get(0).getProductHLSOnAirHLS());
                        // PPS or PPV products take the detail path; every other payment type goes
                        // to recommendations, never both.
                        if (ProgramUtils.isPPSOr_PPV(productDetailList.get(0).getPaymentType())) {
                            getProductDetailResp(productDetailList);
                        } else {
                            getProductRecommendation(productDetailList);
                        }
                        PccwLogger.d("getVodProductDetail_response", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
                    } else {
                        // The raw response text goes into the toast to help diagnose an empty
                        // list.
                        mView.showToastMessage("ProductDetailList is Empty: " + s);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // The error code is compared as the string form of 1002.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            //error code 1002: send the user back to the home page
                            DialogUtils.showBack2HomeDialog(ProgramDetailFragmentPresenter.this.mContext);
                        } else {
                            // If the message is empty, no dialog is shown and only the toast below
                            // appears.
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(ProgramDetailFragmentPresenter.this.mContext, e.getMessage());
                            }
                        }
                        // Logging and the toast run for every error, including the 1002 case.
                        PccwLogger.e("ProductDetailList API: " + e);
                        ProgramDetailFragmentPresenter.this.mView.showToastMessage("ProductDetailList API error: " + e.toSimpleString());
                    }
                }));
    }

    /**
     * Requests detail for the single series id taken from the activity's item.
     */
    @Override
    public void getVodSeriesDetail() {
        List<String> seriesId = new ArrayList<>();
        seriesId.add(mView.getItemFromActivity().getItemInfo().getId());

        PccwLogger.d("getVodSeriesDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));

        addDisposable(mDataManager.getVodSeriesDetail(seriesId)
                .subscribe(s -> {
                    List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList = JSON.parseObject(s, VodSeriesDetailResponse.class).getSeriesDetailList();
                    if (!CollectionsUtils.isEmptyList(seriesDetailList)) {
                        // The raw response is cached only when the list is non-empty, before any
                        // branching.
                        mDataManager.saveStringToMMKV("key_seriesdetail_list", s);

                        //Coming soon info from API, for the first series by index
                        setupComingSoonInfo(seriesDetailList.get(0).getIsComingSoon(), seriesDetailList.get(0).getComingSoonScheduleStartEndDate(), seriesDetailList.get(0).getFirstScheduleStartEndDate(), seriesDetailList.get(0).getEpisode().isEmpty() ? "N" : seriesDetailList.get(0).getEpisode().get(0).getProductMBTSOnAirMBTS(), seriesDetailList.get(0).getEpisode().isEmpty() ? "N" : seriesDetailList.get(0).getEpisode().get(0).getProductHLSOnAirHLS());
                        // If the first series has no episodes, both on-air flags above default to
                        // "N". handleNoEpisodes then takes over, so no detail or recommendation
                        // request is sent and no response time is logged.
                        if (seriesDetailList.get(0).getEpisode().isEmpty()) {
                            handleNoEpisodes(seriesDetailList.get(0));
                        } else {
                            // The payment type of the first episode decides the path, not the
                            // series itself.
                            if (!CollectionsUtils.isEmptyList(seriesDetailList.get(0).getEpisode()) && ProgramUtils.isPPSOr_PPV(seriesDetailList.get(0).getEpisode().get(0).getPaymentType())) {
                                getSeriesDetailResp(seriesDetailList);
                            } else {
                                getSeriesRecommendation(seriesDetailList);
                            }
                            PccwLogger.d("getVodSeriesDetail_response", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
                        }
                    } else {
                        mView.showToastMessage("SeriesDetailList is Empty: " + s);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        if (e.getCode().equals(String.valueOf(1002))) {
                            //error code 1002: send the user back to the home page
                            DialogUtils.showBack2HomeDialog(ProgramDetailFragmentPresenter.this.mContext);
                        } else {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(ProgramDetailFragmentPresenter.this.mContext, e.getMessage());
                            }
                        }
                        PccwLogger.e(e.toString());
                        ProgramDetailFragmentPresenter.this.mView.showToastMessage("SeriesDetailList API error: " + e.toSimpleString());
                    }
                }));
    }

}
