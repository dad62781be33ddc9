/*
 * Drives the rental checkout flow for one program and reports each outcome to the view.
 * checkoutMovie first refreshes the session. On success it reads the cash-point balance from the
 * shared NMAFnowID instance and posts a checkout request. On a concurrent-limit or
 * unregistered-device error it looks up product or series detail to choose between re-confirming
 * the rental, asking to register another device, or reporting success. Other calls fetch the
 * bought item's caption time for the pay-success dialog and add an item to the local watch list.
 * Each Rx subscription is registered through addDisposable, and the session callback kept in
 * mUpdateSessionCallback is removed in presenterOnDestroy.
 */
package com.obmemex.business_module_rental_flow.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_rental_flow.RentalFlowContract;
import com.obmemex.common.biz.ppv.PpvUtils;
import com.obmemex.common.model.domain.AddVodToWatchlistResponse;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse;
import com.obmemex.common.model.domain.ProductDetailResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;
import com.obmemex.librarywidget.model.CheckoutMovieResponse;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.core.session.ResultInterface;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.nmaf.networking.WebTVAPIModels;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

public class RentalFlowPresenter extends BasePresenter<RentalFlowContract.IView>
        implements RentalFlowContract.IPresenter {

    private final static String TAG = "RentalFlowPresenter";

    /**
     * Injected after construction, so it is still null inside the constructor; every network
     * request in this class goes through it.
     */
    @Inject
    RentalFlowContract.IModel mModel;

    @Inject
    Session mSession;

    /**
     * Kept so presenterOnDestroy can remove the same instance that was passed to updateSession;
     * each checkoutMovie call replaces it, so only the latest callback is removed.
     */
    private ResultInterface<Boolean> mUpdateSessionCallback;

    /**
     * Empty on purpose: mModel and mSession are assigned afterwards by the members injector.
     */
    @Inject
    public RentalFlowPresenter() {
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returns the presenter itself as the lifecycle observer.
        return this;
    }

    /**
     * Checkout does not start at once: the session is refreshed first, and the balance is read
     * only after that succeeds; pd, the button, payNum and pin reach doCheckoutMovie unchanged
     * through the callback.
     */
    @Override
    public void checkoutMovie(final ProgramDetail pd, final MovieList.WatchBtnEntity watchBtnEntity,
                              final double payNum, final String pin) {
        mUpdateSessionCallback = new ResultInterface<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // If the shared NMAFnowID instance is null, or it has no update-session output, no
                // checkout request is sent and the view is not notified.
                Optional.ofNullable(NMAFnowID.getSharedInstance()).ifPresent(nmafnowID -> {
                    WebTVAPIModels.UpdateSessionOutputModel payload = nmafnowID.getUpdateSessionOutputModel();
                    if (payload != null) {
                        // nowDollar is turned into text with String.valueOf and passed as the
                        // cash-point balance.
                        doCheckoutMovie(pd, String.valueOf(payload.nowDollar), watchBtnEntity, payNum, pin);
                    } else {
                        Log.w(TAG, "UpdateSessionOutputModel is empty");
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed session refresh sends the user to the login page instead of checking
                // out.
                Log.e(TAG, "Failed to get cash point balance", throwable);
                mView.navigateToLoginPage();
            }
        };
        // The callback stays referenced in mUpdateSessionCallback until presenterOnDestroy removes
        // it from the session.
        mSession.updateSession(mUpdateSessionCallback, true);
    }

    /**
     * Builds the request from the program and the chosen watch button, shows the loading dialog
     * and posts the request; success hands the result to the view, and failure is routed by error
     * code.
     */
    private void doCheckoutMovie(ProgramDetail pd, String cashPointBalance, MovieList.WatchBtnEntity btnEntity,
                                 double payNum, String pin) {
        CheckoutMovieRequest request = new CheckoutMovieRequest();
        request.setProductId(pd.getOriginalId());
        request.setSeriesId(pd.getSeriesId());
        String purchaseType = btnEntity.getPurchaseType();
        request.setPurchaseType(purchaseType);
        // Only a "PREPAID" purchase sends the real balance; any other purchase type sends the
        // fixed text "0.0".
        if (purchaseType.equals("PREPAID")) {
            request.setCashPointBalance(cashPointBalance);
        } else {
            request.setCashPointBalance("0.0");
        }
        // Both prices take the same amount, written by concatenating a double, so 48 becomes
        // "48.0" and 48.5 stays "48.5".
        request.setCashPrice(payNum + "");
        request.setCashPointPrice(payNum + "");
        request.setMovieFormat(btnEntity.getFormat());
        request.setPin(pin);
        request.setPIN(pin);
        // This method does not dismiss the dialog on success; only the error paths here dismiss
        // it.
        mView.showLoadingDialog();
        addDisposable(mModel.checkoutMovie(request).subscribe(response -> {
            // The response is a JSON string parsed with fastjson; its result becomes the entity of
            // a new ResultDTO, so the view gets the same type as a VOD URL result.
            CheckoutMovieResponse checkoutMovieResponse = JSON.parseObject(response, CheckoutMovieResponse.class);
            GetVodURlResponse.ResultDTO resultDTO = new GetVodURlResponse.ResultDTO();
            resultDTO.setEntity(checkoutMovieResponse.getResult());
            mView.checkoutMovieSuccess(resultDTO, pin);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                mView.dismissLoadingDialog();
                if (e != null) {
                    if ("INVALID_CHECKOUT_PASSWORD".equals(e.getCode())) {
                        mView.showErrorText();
                        return;
                    } else if (String.valueOf(1002).equals(e.getCode()) ) {
                        mView.dismissLoadingDialog();
                        DialogUtils.showBack2HomeDialog(mContext);
                    } else if ("EXCEED_CONCURRENT_LIMIT".equals(e.getCode())) {
                        // A concurrent-limit or unregistered-device error sets the matching flag
                        // on the view, then fetches product or series detail to pick the next
                        // screen.
                        mView.setConcurrentLimit(true);
                        handleCheckoutIssue(pd, pin);
                    } else if (Objects.equals(e.getCode(), "DEVICE_NOT_REGISTER")) {
                        mView.setRegisteredExceeded(true);
                        handleCheckoutIssue(pd, pin);
                    } else if (!TextUtils.isEmpty(e.getMessage())){
                        mView.dismissLoadingDialog();
                        DialogUtils.showMsgDialog(mContext, e.getMessage());
                    } else {
                        mView.dismissLoadingDialog();
                    }
                    PccwLogger.d("RentalDetailPresenter", "checkoutMovie_error" + e.getMessage());
                } else {
                    mView.dismissLoadingDialog();
                }
                mView.showError();
            }
        }));
    }

    /**
     * With no parent series id the product id is sent as a one-item list to the product lookup;
     * otherwise the parent series id and the product id go to the series lookup.
     */
    private void handleCheckoutIssue(ProgramDetail pd, String pin) {
        if (TextUtils.isEmpty(pd.getParentSeriesId())) {
            getProductDetail(Collections.singletonList(pd.getProductId()), pin);
        } else {
            getProductDetail(pd.getParentSeriesId(), pd.getProductId(), pin);
        }
    }

    /**
     * Requests caption data for one item and shows the pay-success dialog with that item's time.
     * With no parent series the item is the program itself, typed "product"; otherwise it is the
     * parent series, typed "series".
     */
    @Override
    public void getMyPlayExpireDate(ProgramDetail pd, String pin) {
        String itemId;
        String itemType;
        List<GetU3ItemCaptionData> dataList = new ArrayList<>();
        GetU3ItemCaptionData captionData = new GetU3ItemCaptionData();
        if (TextUtils.isEmpty(pd.getParentSeriesId())) {
            itemId = pd.getId();
            itemType = "product";
        } else {
            itemId = pd.getParentSeriesId();
            itemType = "series";
        }
        captionData.setItemId(itemId);
        captionData.setItemType(itemType);
        dataList.add(captionData);
        String catpionId = itemId;
        addDisposable(mModel.getU3ItemCaption(dataList).subscribe(response -> {
            mView.dismissLoadingDialog();
            GetU3ItemCaptionResponse u3ItemCaptionResponse = JSON.parseObject(response, GetU3ItemCaptionResponse.class);
            // payTime stays empty when no caption id matches, or when the matching caption's type
            // is in neither group that ProgramUtils checks; the loop stops at the first caption
            // whose id matches.
            String payTime = "";
            for (GetU3ItemCaptionResponse.Caption captionResponse : u3ItemCaptionResponse.getResponse()) {
                if (catpionId.equals(captionResponse.getId())) {
                    if (ProgramUtils.isPPSOr_PPV(captionResponse.getItemType())) {
                        // The time is turned into text by concatenating it with an empty string.
                        payTime = "" + captionResponse.getTime();
                    } else if (ProgramUtils.isPPS_SERIES_OR_PPV_SERIES(captionResponse.getItemType())) {
                        payTime = "" + captionResponse.getTime();
                    }
                    break;
                }
            }
            mView.showPaySuccessDialog(payTime, pin);
            PccwLogger.d("RentalDetailPresenter", "getU3ItemCaption_" + response);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // On error the pay-success dialog is still shown, with an empty time, after any
                // back-to-home or message dialog, and showError is called as well.
                mView.dismissLoadingDialog();
                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if (!TextUtils.isEmpty(e.getMessage())){
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                mView.showPaySuccessDialog("", pin);
                mView.showError();
                PccwLogger.d("RentalDetailPresenter", "getMyCurrentPlaylist_error_" + e.getMessage());
            }
        }));
    }

    /**
     * On success the item is stored in the current user's watch list in WatchListUtils, keyed by
     * itemId so a repeat put replaces the entry, and the current focus item is marked as in the
     * list; failures are only logged.
     */
    @Override
    public void putVodToWatchList(String itemType, String itemId) {
        addDisposable(mModel.putVodToWatchList(itemType, itemId).subscribe(response -> {
            AddVodToWatchlistResponse addVodToWatchlistResponse = JSON.parseObject(response, AddVodToWatchlistResponse.class);

            // Only a true status changes local state; a false status leaves the watch list
            // untouched.
            if (addVodToWatchlistResponse.getData().isStatus()) {
                WatchListResponse watchListResponse = new WatchListResponse();
                watchListResponse.setItemId(itemId);
                watchListResponse.setItemType(itemType);
                WatchListUtils.getInstance().getCurrentUserWatchList().put(itemId, watchListResponse);
                WatchListUtils.getInstance().getCurrentFocusMovieItem().setInWatchList(true);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                PccwLogger.e(e.toString());
            }
        }));
    }

    @Override
    public void getProductDetail(List<String> productIds, String pin) {
        Log.d(TAG, "--- getProductDetail --- ");
        addDisposable(mModel.getVEProductDetail(productIds)
                .subscribe(rs -> {
                    final ProductDetailResponse response = JSON.parseObject(rs, ProductDetailResponse.class);
                    final String targetProductId = productIds.get(0);
                    final ProductDetailResponse.ProductDetail targetDetail = findTargetProductDetail(targetProductId, response);
                    boolean shouldPlayHD = PpvUtils.INSTANCE.canPlayHD(targetDetail);
                    boolean shouldPlaySD = PpvUtils.INSTANCE.canPlaySD(targetDetail);

                    // If neither HD nor SD can play, the confirm-rental view is shown; otherwise
                    // the HD machine name is used when HD can play, else the SD one.
                    if (!shouldPlayHD && !shouldPlaySD) {
                        mView.displayConfirmRentalView();
                    } else {
                        String machineName = "";
                        if (PpvUtils.INSTANCE.canPlayHD(targetDetail)) {
                            machineName = targetDetail.getMachineNameHD();
                        } else {
                            machineName = targetDetail.getMachineNameSD();
                        }

                        // A non-empty machine name that fails ProgramUtils.checkMachineName leads
                        // to the register-other error, labelled "HD" when HD can play and "SD"
                        // otherwise; an empty or passing name counts as success, and the view gets
                        // checkoutMovieSuccess with a null result.
                        if (!TextUtils.isEmpty(machineName) && !ProgramUtils.checkMachineName(machineName)) {
                            mView.showErrorWithRegisterOther(shouldPlayHD ? "HD" : "SD");
                        } else {
                            mView.showLoadingDialog();
                            mView.checkoutMovieSuccess(null, pin);
                        }
                    }
                }, throwable -> {
                    // Any error from the lookup falls back to the confirm-rental view.
                    mView.displayConfirmRentalView();
                    PccwLogger.e("getProductDetail API: " + throwable.toString());
                })
        );
    }

    @Override
    public void getProductDetail(String seriesId, String productId, String pin) {
        Log.d(TAG, "--- getProductDetail --- ");
        addDisposable(mModel.getVEProductDetail(seriesId, productId)
                .subscribe(rs -> {
                    final ProductDetailResponse response = JSON.parseObject(rs, ProductDetailResponse.class);
                    final ProductDetailResponse.SeriesDetail targetDetail = findTargetSeriesDetail(seriesId, response);
                    boolean shouldPlayHD = PpvUtils.INSTANCE.canPlayHD(targetDetail);
                    boolean shouldPlaySD = PpvUtils.INSTANCE.canPlaySD(targetDetail);

                    if (!shouldPlayHD && !shouldPlaySD) {
                        mView.displayConfirmRentalView();
                    } else {
                        String machineName = "";
                        if (PpvUtils.INSTANCE.canPlayHD(targetDetail)) {
                            machineName = targetDetail.getMachineNameHD();
                        } else {
                            machineName = targetDetail.getMachineNameSD();
                        }
                        if (!TextUtils.isEmpty(machineName) && !ProgramUtils.checkMachineName(machineName)) {
                            mView.showErrorWithRegisterOther(shouldPlayHD ? "HD" : "SD");
                        } else {
                            mView.showLoadingDialog();
                            mView.checkoutMovieSuccess(null, pin);
                        }
                    }
                }, throwable -> {
                    mView.displayConfirmRentalView();
                    PccwLogger.e("getProductDetail API: " + throwable.toString());
                })
        );
    }

    /**
     * Returns the product detail whose id equals targetProductId. It returns null when the
     * response is null, its code is not "SUCCESS", the list is null, or nothing matches; among
     * duplicates the first match wins.
     */
    private ProductDetailResponse.ProductDetail findTargetProductDetail(
            String targetProductId,
            ProductDetailResponse response) {
        if (response == null || !"SUCCESS".equals(response.getResponseCode())) return null;
        List<ProductDetailResponse.ProductDetail> productDetailList = response.getProductDetailList();
        if (productDetailList == null) return null;
        for (ProductDetailResponse.ProductDetail productDetail : productDetailList) {
            if (targetProductId.equals(productDetail.getProductId())) {
                return productDetail;
            }
        }
        return null;
    }

    /**
     * Series counterpart of the product search: it matches on series id and has the same null
     * cases and first-match rule.
     */
    private ProductDetailResponse.SeriesDetail findTargetSeriesDetail(
            String targetSeriesId,
            ProductDetailResponse response) {
        if (response == null || !"SUCCESS".equals(response.getResponseCode())) return null;
        List<ProductDetailResponse.SeriesDetail> seriesDetailList = response.getSeriesDetailList();
        if (seriesDetailList == null) return null;
        for (ProductDetailResponse.SeriesDetail seriesDetail : seriesDetailList) {
            if (targetSeriesId.equals(seriesDetail.getSeriesId())) {
                return seriesDetail;
            }
        }
        return null;
    }

    @Override
    protected void presenterOnDestroy() {
        super.presenterOnDestroy();
        mSession.removeUpdateSessionCallback(mUpdateSessionCallback);
    }
}
