package com.obmemex.nowtv.business_module_program_detail.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.biz.ppv.PpvUtils;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse;
import com.obmemex.common.model.domain.ProductDetailData;
import com.obmemex.common.model.domain.ProductDetailResponse;
import com.obmemex.common.model.domain.VodMoreOptionResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.utils.MovieListUtils;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse;
import com.obmemex.nowtv.business_module_program_detail.util.StringUtil;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the program detail screen.
 */
public class ProgramDetailFragmentPresenter extends BasePresenter<ProgramDetailContract.IView> implements ProgramDetailContract.IPresenter{
    @Inject
    ProgramDetailContract.IModel mDataManager;
    @Inject
    CommonContract.IModel commonModuleDataManager;

    @Inject
    Session mSession;
    @Inject
    GuestProfileUpdater mGuestProfileUpdater;

    private ResultInterface<Boolean> mUpdateSessionCallback;
    private List<MovieList.Item> vodMoreOptionItems;

    @Override
    public void getVodMoreOption(String currentItemId, String type, String lang, MovieList movieList, ProgramDetail programDetail) {
        this.addDisposable(
                commonModuleDataManager.getVodMoreOption(currentItemId, type, lang)
                        .flatMap(jsonString -> {
                            Log.d("ProgramDetailFragmentPresenter","json - getvodmoreoption="+jsonString);
                            // Reset on every call. The subscriber below reads this field later, so
                            // it must hold only the items from this response.
                            vodMoreOptionItems = new ArrayList<>();
                            List<GetU3ItemCaptionData> items = new ArrayList<>();
                            VodMoreOptionResponse vodMoreOptionResponse = JSON.parseObject(jsonString, VodMoreOptionResponse.class);
                            if(vodMoreOptionResponse!=null&& "SUCCESS".equals(vodMoreOptionResponse.getResponseCode())) {
                                VodMoreOptionResponse.ResultDTO result = vodMoreOptionResponse.getResult();

                                //VOD
                                if(result.getVod() != null){
                                    // Skips PPV/PPS entries and the item currently shown. items
                                    // and vodMoreOptionItems are filled in the same order, one
                                    // entry each per kept vod.
                                    for(VodMoreOptionResponse.ResultDTO.VodInfo vod: result.getVod()) {
                                        //check only non-PPV/non-PPS
                                        if(ProgramUtils.isPPSOr_PPV(vod.getPaymentType())) {
                                            continue;
                                        }
                                        if(currentItemId.equals(vod.getId())) {
                                            continue;
                                        }
                                        GetU3ItemCaptionData item = new GetU3ItemCaptionData();
                                        item.setItemId(vod.getId());
                                        item.setItemType(vod.getType());
                                        items.add(item);
                                        String subTitle = StringUtil.getVodMoreOptionTitle(mContext,
                                                vod.getSponsor(),
                                                vod.getBrandName(),
                                                vod.getSeasonNum(),
                                                vod.getEpisodeNum(),
                                                vod.getVersion(),
                                                vod.getSeasonName(),
                                                vod.getEpisodeName());
                                        MovieList.Item item2 = MovieListUtils.genProgramDetailMovieItem(vod.getId(), vod.getType(), subTitle, vod.getLogoImg1Path(),vod.getPortraitImage(), vod.isInWatchlist());
                                        vodMoreOptionItems.add(item2);
                                    }
                                }
                            }
                            // Runs even when the response was not SUCCESS or no vod was kept. In
                            // that case an empty list is sent, and the screen gets no Watch Now
                            // button.
                            return commonModuleDataManager.getU3ItemCaption(items);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jsonString -> {
                            //Watch Now
                            GetU3ItemCaptionResponse capResp = JSON.parseObject(jsonString, GetU3ItemCaptionResponse.class);
                            if(capResp.getResponse() != null && capResp.getResponse().size() > 0) {
                                for(GetU3ItemCaptionResponse.Caption cap : capResp.getResponse()) {
                                    if(cap.isSubscribed() || cap.isRented()) {
                                        MovieList.WatchBtnEntity wbe = new MovieList.WatchBtnEntity();
                                        wbe.setActionType(FullViewActionType.watch_now);
                                        wbe.setTitle(mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.watch_now));
                                        wbe.setSubTitle(mView.getItemFromActivity().isSubscribed()?mContext.getResources().getString(com.obmemex.nowtv.business_module_program_detail.R.string.program_you_are_subscribed):"");
                                        wbe.setIsShow(true);
                                        wbe.setVodMoreOptionItems(vodMoreOptionItems);
                                        // Inserted at index 0 so Watch Now is the first button.
                                        // The break means at most one button is added, however
                                        // many captions are subscribed or rented.
                                        mView.getItemFromActivity().getWatchBtnList().add(0,wbe);
                                        break;
                                    }
                                }
                            }

                            // Runs whether or not a button was added, so the detail screen is
                            // always refreshed on success.
                            mView.updateProgramDetailData(movieList, programDetail);
                        }, new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                // Error code 1002 sends the user back to home. Other errors show
                                // their message only when it is non-empty. In both cases the view
                                // is still updated with the data passed in.
                                if(ex.getCode().equals(String.valueOf(1002))) {
                                    DialogUtils.showBack2HomeDialog(mContext);
                                }else if(!TextUtils.isEmpty(ex.getMessage())) {
                                    DialogUtils.showMsgDialog(mContext, ex.getMessage()) ;
                                }
                                mView.updateProgramDetailData(movieList, programDetail);
                                PccwLogger.e(ex.toString());
                            }

                        })
        );

    }

    private void getProductDetailResp(List<VodProductDetail> productDetailList) {
        // Does nothing until the item info is loaded. The list must be non-empty, since its first
        // entry's episode id is used as the product id.
        if (mView.getItemFromActivity().getItemInfo() == null) {
            return;
        }
        String productId = productDetailList.get(0).getEpisodeId();
        List<String> productIdList = new ArrayList<>();
        productIdList.add(productId);
        this.addDisposable(
                mDataManager.getVEProductDetail(productIdList)
                        .subscribe(jsonString -> {
                            ProductDetailResponse productDetailResponse = JSON.parseObject(jsonString, ProductDetailResponse.class);
                            ProductDetailResponse.ProductDetail productDetail = findTargetProductDetail(productId, productDetailResponse);
                            if (productDetail != null) {
                                ProductDetailData productDetailData = new ProductDetailData(productDetail);
                                mView.getItemFromActivity().setProductDetail(productDetailData);
                            }

                            // Called even when no matching detail was found. In that case the
                            // session is still updated, a PPV failure toast is shown, and
                            // recommendations are still loaded.
                            setRentListToProductItem(productDetail, productDetailList);
                        }, new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                // On API failure the rent setup is skipped, but recommendations
                                // are still requested so the screen keeps filling in.
                                getProductRecommendation(productDetailList);
                                PccwLogger.e("getProductDetail API: " + ex.toString());
                                mView.showToastMessage("getProductDetail API error: " + ex.toSimpleString());
                            }
                        })
        );
    }

    private void setRentListToProductItem(ProductDetailResponse.ProductDetail productDetail, List<VodProductDetail> productDetailList){
        // The callback is kept in a field and replaced on each call. Only the latest request's
        // handler is referenced.
        mUpdateSessionCallback = new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // data true means the profile changed, so the local guest profile is refreshed
                // before prices are read.
                if (data) {
                    mGuestProfileUpdater.updateLocalProfile();
                }

                // Stays 0 when the shared instance or its session model is missing. Then every
                // positive price becomes POSTPAID, and only zero prices are PREPAID.
                float currTopUpDollar = 0;
                // Read inside the callback, so the balance is taken after updateSession has
                // reported back.
                NMAFnowID instance = NMAFnowID.getSharedInstance();
                if (instance != null) {
                    WebTVAPIModels.UpdateSessionOutputModel updateSessionOutputModel = instance.getUpdateSessionOutputModel();
                    if (updateSessionOutputModel != null) {
                        currTopUpDollar = updateSessionOutputModel.nowDollar;
                    }
                }
                if (productDetail != null) {
                    mView.getItemFromActivity().setRentList(convertPaymentsInformation(productDetail, currTopUpDollar));
                    setupRentsInfo(productDetail);
                } else {
                    mView.showToastMessage("Failed to get PPV information.");
                }
                getProductRecommendation(productDetailList);
            }

            @Override
            public void onError(Throwable throwable) {
                // Put user to login page in error situation
                Log.e("ProgramDetailFragmentPresenter", "Failed to update session", throwable);
                // A failed session update always goes to login. Rent info and recommendations are
                // not loaded in that case.
                mView.navigateToLoginPage();
            }
        };
        mSession.updateSession(mUpdateSessionCallback, true);
    }

    /**
     * Returns null when the response is null, is not SUCCESS, has no list, or has no entry with
     * this product id. The first match wins.
     */
    private ProductDetailResponse.ProductDetail findTargetProductDetail(String productId, ProductDetailResponse productDetailResponse) {
        if (productDetailResponse != null && "SUCCESS".equals(productDetailResponse.getResponseCode())) {
            List<ProductDetailResponse.ProductDetail> productDetailList = productDetailResponse.getProductDetailList();
            if (productDetailList != null) {
                for (ProductDetailResponse.ProductDetail productDetail : productDetailList) {
                    if (productId.equals(productDetail.getProductId())) {
                        return productDetail;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup keyed by series id. Null follows the same rules.
     */
    private ProductDetailResponse.SeriesDetail findTargetSeriesDetail(String seriesId, ProductDetailResponse productDetailResponse) {
        if (productDetailResponse != null && "SUCCESS".equals(productDetailResponse.getResponseCode())) {
            List<ProductDetailResponse.SeriesDetail> seriesDetailList = productDetailResponse.getSeriesDetailList();
            if (seriesDetailList != null) {
                for (ProductDetailResponse.SeriesDetail seriesDetail : seriesDetailList) {
                    if (seriesId.equals(seriesDetail.getSeriesId())) {
                        return seriesDetail;
                    }
                }
            }
        }
        return null;
    }

    private void setupRentsInfo(ProductDetailResponse.ProductDetail productDetail) {
        // The labelled block only lets a paid item skip the setPaid(false) below. A paid item also
        // records its expiry time.
        fun:
        {
            // The HD flag is set before the paid check, so it is updated for paid and unpaid items
            // alike.
            mView.getItemFromActivity().setGetCanPlayHDPPV(PpvUtils.INSTANCE.canPlayHD(productDetail));

            if (PpvUtils.INSTANCE.isPaid(productDetail)) {
                String expireTime = String.valueOf(PpvUtils.INSTANCE.getExpiryTime(productDetail));
                mView.getItemFromActivity().setExpireTime(expireTime);
                mView.getItemFromActivity().setPaid(true);
                break fun;
            }
            mView.getItemFromActivity().setPaid(false);
        }
    }

    private void setupRentsInfo(ProductDetailResponse.SeriesDetail seriesDetail) {
        mView.getItemFromActivity().setGetCanPlayHDPPV(PpvUtils.INSTANCE.canPlayHD(seriesDetail));
        // A paid series does not touch the rent-free flag. Only the unpaid branch sets it.
        if (PpvUtils.INSTANCE.isPaid(seriesDetail)) {
            String expireTime = String.valueOf(PpvUtils.INSTANCE.getExpiryTime(seriesDetail));
            mView.getItemFromActivity().setExpireTime(expireTime);
            mView.getItemFromActivity().setPaid(true);
        } else {
            // The local is true when any rent entry has a positive price, so rent-free is set only
            // when every price is zero or the list is empty. It parses the strings written by
            // convertPaymentsInformation, so those prices must stay numeric.
            boolean isRentFree = mView.getItemFromActivity().getRentList().stream().anyMatch(rentEntity -> Double.parseDouble(rentEntity.getPrice()) > 0);
            mView.getItemFromActivity().setRentFree(!isRentFree);
            mView.getItemFromActivity().setPaid(false);
        }
    }

    /**
     * Builds up to four rent options, always in the order HD in HKD, HD in CP, SD in HKD, SD in
     * CP. A price that is missing or negative adds no entry. Each option is PREPAID when the
     * balance minus the price is zero or more, otherwise POSTPAID.
     */
    private List<MovieList.RentEntity> convertPaymentsInformation(ProductDetailResponse.ProductDetail productDetail, float currDollar) {
        List<MovieList.RentEntity> rents = new ArrayList<>();
        // The balance is converted from a float, so the comparisons below use the float's exact
        // binary value.
        BigDecimal dollar = new BigDecimal(currDollar);

        fun:
        {
            if (productDetail.getPriceHD() != null) {
                BigDecimal priceHD = new BigDecimal(productDetail.getPriceHD());
                int hdPrice = priceHD.intValue();
                // A negative price drops the option, while a zero price is kept. The shown price
                // is truncated by intValue(), but PREPAID compares the full value: a price of 38.5
                // shows "38", and a balance of 38.2 still gives POSTPAID.
                if (priceHD.compareTo(BigDecimal.ZERO) >= 0) {
                    int payment = dollar.subtract(priceHD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentHD = new MovieList.RentEntity();
                    rentHD.setChargeUnit("HKD");
                    rentHD.setPrice(String.valueOf(hdPrice));
                    rentHD.setServiceType("HD");
                    if (payment >= 0) {
                        rentHD.setPayment("PREPAID");
                    } else {
                        rentHD.setPayment("POSTPAID");
                    }
                    rents.add(rentHD);
                }
            }

            if (productDetail.getCashPointPriceHD() != null) {
                BigDecimal cpPriceHD = new BigDecimal(productDetail.getCashPointPriceHD());
                int cdPriceHD = cpPriceHD.intValue();
                if (cpPriceHD.compareTo(BigDecimal.ZERO) >= 0) {
                    int cdPayment = dollar.subtract(cpPriceHD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentCP = new MovieList.RentEntity();
                    rentCP.setChargeUnit("CP");
                    rentCP.setPrice(String.valueOf(cdPriceHD));
                    rentCP.setServiceType("HD");
                    if (cdPayment >= 0) {
                        rentCP.setPayment("PREPAID");
                    } else {
                        rentCP.setPayment("POSTPAID");
                    }
                    rents.add(rentCP);
                }
            }

            if (productDetail.getPriceSD() != null) {
                BigDecimal priceSD = new BigDecimal(productDetail.getPriceSD());
                int sdPrice = priceSD.intValue();
                if (priceSD.compareTo(BigDecimal.ZERO) >= 0) {
                    int payment = dollar.subtract(priceSD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentSD = new MovieList.RentEntity();
                    rentSD.setChargeUnit("HKD");
                    rentSD.setPrice(String.valueOf(sdPrice));
                    rentSD.setServiceType("SD");
                    if (payment >= 0) {
                        rentSD.setPayment("PREPAID");
                    } else {
                        rentSD.setPayment("POSTPAID");
                    }
                    rents.add(rentSD);
                }
            }

            if (productDetail.getCashPointPriceSD() != null) {
                BigDecimal cpSDPrice = new BigDecimal(productDetail.getCashPointPriceSD());
                int cpSD = cpSDPrice.intValue();
                if (cpSDPrice.compareTo(BigDecimal.ZERO) >= 0) {
                    int cdPayment = dollar.subtract(cpSDPrice).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentCP = new MovieList.RentEntity();
                    rentCP.setChargeUnit("CP");
                    rentCP.setPrice(String.valueOf(cpSD));
                    rentCP.setServiceType("SD");
                    if (cdPayment >= 0) {
                        rentCP.setPayment("PREPAID");
                    } else {
                        rentCP.setPayment("POSTPAID");
                    }
                    rents.add(rentCP);
                }
            }

        }
        return rents;
    }

    /**
     * Same rules as the product overload: same option order, null or negative prices skipped, and
     * PREPAID when balance is at least the price.
     */
    private List<MovieList.RentEntity> convertPaymentsInformation(ProductDetailResponse.SeriesDetail seriesDetail, float currDollar) {
        List<MovieList.RentEntity> rents = new ArrayList<>();
        BigDecimal dollar = new BigDecimal(currDollar);

        fun:
        {
            if (seriesDetail.getPriceHD() != null) {
                BigDecimal priceHD = new BigDecimal(seriesDetail.getPriceHD());
                int hdPrice = priceHD.intValue();
                if (priceHD.compareTo(BigDecimal.ZERO) >= 0) {
                    int payment = dollar.subtract(priceHD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentHD = new MovieList.RentEntity();
                    rentHD.setChargeUnit("HKD");
                    rentHD.setPrice(String.valueOf(hdPrice));
                    rentHD.setServiceType("HD");
                    if (payment >= 0) {
                        rentHD.setPayment("PREPAID");
                    } else {
                        rentHD.setPayment("POSTPAID");
                    }
                    rents.add(rentHD);
                }
            }

            if (seriesDetail.getCashPointPriceHD() != null) {
                BigDecimal cpPriceHD = new BigDecimal(seriesDetail.getCashPointPriceHD());
                int cdPriceHD = cpPriceHD.intValue();
                if (cpPriceHD.compareTo(BigDecimal.ZERO) >= 0) {
                    int cdPayment = dollar.subtract(cpPriceHD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentCP = new MovieList.RentEntity();
                    rentCP.setChargeUnit("CP");
                    rentCP.setPrice(String.valueOf(cdPriceHD));
                    rentCP.setServiceType("HD");
                    if (cdPayment >= 0) {
                        rentCP.setPayment("PREPAID");
                    } else {
                        rentCP.setPayment("POSTPAID");
                    }
                    rents.add(rentCP);
                }
            }

            if (seriesDetail.getPriceSD() != null) {
                BigDecimal priceSD = new BigDecimal(seriesDetail.getPriceSD());
                int sdPrice = priceSD.intValue();
                if (priceSD.compareTo(BigDecimal.ZERO) >= 0) {
                    int payment = dollar.subtract(priceSD).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentSD = new MovieList.RentEntity();
                    rentSD.setChargeUnit("HKD");
                    rentSD.setPrice(String.valueOf(sdPrice));
                    rentSD.setServiceType("SD");
                    if (payment >= 0) {
                        rentSD.setPayment("PREPAID");
                    } else {
                        rentSD.setPayment("POSTPAID");
                    }
                    rents.add(rentSD);
                }
            }

            if (seriesDetail.getCashPointPriceSD() != null) {
                BigDecimal cpSDPrice = new BigDecimal(seriesDetail.getCashPointPriceSD());
                int cpSD = cpSDPrice.intValue();
                if (cpSDPrice.compareTo(BigDecimal.ZERO) >= 0) {
                    int cdPayment = dollar.subtract(cpSDPrice).compareTo(BigDecimal.ZERO);
                    MovieList.RentEntity rentCP = new MovieList.RentEntity();
                    rentCP.setChargeUnit("CP");
                    rentCP.setPrice(String.valueOf(cpSD));
                    rentCP.setServiceType("SD");
                    if (cdPayment >= 0) {
                        rentCP.setPayment("PREPAID");
                    } else {
                        rentCP.setPayment("POSTPAID");
                    }
                    rents.add(rentCP);
                }
            }

        }
        return rents;
    }

    /**
     * The list must be non-empty. Returns when its first series has no episodes, because the first
     * episode id is needed as the product id.
     */
    private void getSeriesDetailResp(List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList) {
        if (CollectionsUtils.isEmptyList(seriesDetailList.get(0).getEpisode())) {
            return;
        }
        String productId = seriesDetailList.get(0).getEpisode().get(0).getEpisodeId();
        String seriesId = seriesDetailList.get(0).getSeriesId();
        this.addDisposable(
                mDataManager.getVEProductDetail(seriesId, productId)
                        .subscribe(jsonString -> {
                            ProductDetailResponse productDetailResponse = JSON.parseObject(jsonString, ProductDetailResponse.class);
                            ProductDetailResponse.SeriesDetail seriesDetail = findTargetSeriesDetail(seriesId, productDetailResponse);
                            if (seriesDetail != null) {
                                ProductDetailData productDetailData = new ProductDetailData(seriesDetail);
                                // The series id and episode id used for the request are stored on
                                // the detail object.
                                productDetailData.setSeriesId(seriesId);
                                productDetailData.setProductId(productId);
                                mView.getItemFromActivity().setProductDetail(productDetailData);
                            }

                            // Called even when seriesDetail is null. After the session update that
                            // shows the PPV failure toast, and recommendations still load.
                            setRentListToSeriesItem(seriesDetail, seriesDetailList);

                        }, new ErrorConsumer() {
                            @Override
                            protected void error(ApiException ex) {
                                // On API failure only the recommendations are requested. The rent
                                // list and paid state are left unchanged.
                                getSeriesRecommendation(seriesDetailList);
                                PccwLogger.e("getProductDetail API: " + ex.toString());
                                mView.showToastMessage("getProductDetail API error: " + ex.toSimpleString());
                            }
                        })
        );
    }

    private void setRentListToSeriesItem(ProductDetailResponse.SeriesDetail seriesDetail, List<VodSeriesDetailResponse.SeriesDetailListDTO> seriesDetailList){
        mUpdateSessionCallback = new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // A true result refreshes the local guest profile before the rent list is built.
                if (data) {
                    mGuestProfileUpdater.updateLocalProfile();
                }

                // Defaults to 0 when no session model is available, which makes every positive
                // price POSTPAID.
                float currTopUpDollar = 0;
                NMAFnowID instance = NMAFnowID.getSharedInstance();
                if (instance != null) {
                    WebTVAPIModels.UpdateSessionOutputModel updateSessionOutputModel = instance.getUpdateSessionOutputModel();
                    if (updateSessionOutputModel != null) {
                        currTopUpDollar = updateSessionOutputModel.nowDollar;
                    }
                }

                if (seriesDetail != null) {
                    // The rent list must be set before setupRentsInfo(seriesDetail), because that
                    // overload reads getRentList() to decide rent-free.
                    mView.getItemFromActivity().setRentList(convertPaymentsInformation(seriesDetail, currTopUpDollar));
                    setupRentsInfo(seriesDetail);
                } else {
                    mView.showToastMessage("Failed to get PPV information.");
                }
                getSeriesRecommendation(seriesDetailList);
            }

            @Override
            public void onError(Throwable throwable) {
                // Put user to login page in error situation
                Log.e("ProgramDetailFragmentPresenter", "Failed to update session", throwable);
                // A failed session update always goes to login, and the series recommendations are
                // not requested.
                mView.navigateToLoginPage();
            }
        };
        mSession.updateSession(mUpdateSessionCallback, true);
    }
}
