/*
 * Fetches a month's charge details and the account's bill summary through
 * SettingModuleDataManager, each as a JSON string. Each string is parsed with fastjson into a
 * response DTO and turned into view objects for the attached view. Both requests run on the io
 * scheduler and deliver on the Android main thread, and their subscriptions go to BasePresenter's
 * addDisposable. A response whose code is not SUCCESS, or an error reaching the ErrorConsumer, is
 * shown to the user as a toast. The presenter returns itself as its lifecycle observer.
 */
package com.obmemex.business_module_setting.view.bills;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;
import com.obmemex.business_module_setting.model.http.dto.BillingMonthDetailResponseDTO;
import com.obmemex.business_module_setting.model.http.dto.BillingSummaryResponseDTO;
import com.obmemex.business_module_setting.model.http.vo.BillDetailVO;
import com.obmemex.business_module_setting.model.http.vo.BillSummaryInfoVo;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BillItemDetailFragmentPresenter extends BasePresenter<BillItemDetailFragmentContract.IView> implements BillItemDetailFragmentContract.IPresenter{


    private static final String TAG = "BillItemDetailFragmentPresenter";

    /**
     * Charge-type codes sent with the detail request; the fragment picks one per title.
     */
    public static final String BILLING_MONTH_DETAIL_SUBSCRIPTIONS = "0";
    public static final String BILLING_MONTH_DETAIL_DEMAND= "1";
    public static final String BILLING_MONTH_DETAIL_OTHER = "2";

    /**
     * Compared exactly, and case-sensitively, with the responseCode of each parsed response.
     */
    public static final String RESPONSE_CODE_SUCCESS = "SUCCESS";

    /**
     * Set by field injection after construction, so it is still null inside the constructor.
     */
    @Inject
    SettingModuleDataManager settingModuleDataManager;

    @Inject
    public BillItemDetailFragmentPresenter(){

    }

    @Override
    public void loadBillDetail(Integer year, Integer month, Integer day,
                               Long longDay,
                               String billingMonthDetailChargeType) {
        addDisposable(settingModuleDataManager.billingMonthDetail(year, month, day, longDay, billingMonthDetailChargeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Throwable {
                        BillingMonthDetailResponseDTO billingMonthDetailResponseDTO = JSON.parseObject(json, BillingMonthDetailResponseDTO.class);
                        if (RESPONSE_CODE_SUCCESS.equals(billingMonthDetailResponseDTO.getResponseCode())) {
                            // A SUCCESS response with no result or an empty charge list updates
                            // nothing and shows no message, so the grid stays as it was.
                            if (billingMonthDetailResponseDTO.getResult() != null
                                    && billingMonthDetailResponseDTO.getResult().getChargeDetail() != null
                                    && billingMonthDetailResponseDTO.getResult().getChargeDetail().size() > 0
                            ) {
                                // The list is flat: each charge row is followed by one row for
                                // each of its item details, and those rows carry only a name. For
                                // example, charges A (items a1, a2) and B (item b1) give A, a1,
                                // a2, B, b1.
                                List<BillDetailVO> billDetailVoList = new ArrayList<>();
                                for (BillingMonthDetailResponseDTO.ResultDTO.ChargeDetailDTO chargeDetailDTO : billingMonthDetailResponseDTO.getResult().getChargeDetail()) {
                                    BillDetailVO billDetailVO = new BillDetailVO();
                                    billDetailVO.setChannelName(chargeDetailDTO.getChannelName());
                                    billDetailVO.setDate(chargeDetailDTO.getDate());
                                    billDetailVO.setDiscountAmount(chargeDetailDTO.getDiscountAmount());
                                    billDetailVO.setDiscountDesc(chargeDetailDTO.getDiscountDesc());
                                    billDetailVO.setFee(chargeDetailDTO.getFee());
                                    billDetailVoList.add(billDetailVO);

                                    List<BillingMonthDetailResponseDTO.ResultDTO.ChargeDetailDTO.ItemDetailDTO> itemDetailDTOList = chargeDetailDTO.getItemDetailList();
                                    for (BillingMonthDetailResponseDTO.ResultDTO.ChargeDetailDTO.ItemDetailDTO itemDetailDTO : itemDetailDTOList){
                                        BillDetailVO itemDetail = new BillDetailVO();
                                        itemDetail.setChannelName(itemDetailDTO.getName());
                                        billDetailVoList.add(itemDetail);
                                    }
                                }

                                mView.updateVgvPrevious(billDetailVoList);
                            }
                        } else {
                            String responseCode = billingMonthDetailResponseDTO.getResponseCode();
                            // The user sees the raw response code, not a translated message.
                            mView.showToastMessage(responseCode);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException exception) {
                        mView.showToastMessage(exception.getErrorMsg());
                    }
                }));

    }

    @Override
    public void loadBillSum() {
        addDisposable(settingModuleDataManager.billingSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Throwable {
                        BillingSummaryResponseDTO billingSummaryResponseDTO = JSON.parseObject(json, BillingSummaryResponseDTO.class);
                        // The raw JSON is logged at debug level after it is parsed.
                        Log.d(TAG, json);
                        if (RESPONSE_CODE_SUCCESS.equals(billingSummaryResponseDTO.getResponseCode())) {
                            if (billingSummaryResponseDTO.getResult() != null
                            ) {
                                List<BillSummaryInfoVo> previousBillsSumList = new ArrayList<>();
                                // Copies every summary field, although the fragment's updateSum
                                // shows only the total outstanding amount and the update date.
                                BillSummaryInfoVo billSummaryInfoVo = new BillSummaryInfoVo();
                                billSummaryInfoVo.setAccountName(billingSummaryResponseDTO.getResult().getAccountName());
                                billSummaryInfoVo.setAccountNumber(billingSummaryResponseDTO.getResult().getAccountNumber());
                                billSummaryInfoVo.setCurPayMthd(billingSummaryResponseDTO.getResult().getCurPayMthd());
                                billSummaryInfoVo.setHkqrURL(billingSummaryResponseDTO.getResult().getHkqrURL());
                                billSummaryInfoVo.setTotOSAmt(billingSummaryResponseDTO.getResult().getTotOSAmt());
                                billSummaryInfoVo.setUpdateDate(billingSummaryResponseDTO.getResult().getUpdateDate());
                                mView.updateSum(billSummaryInfoVo);
                            }
                        } else {
                            String responseCode = billingSummaryResponseDTO.getResponseCode();
                            mView.showToastMessage(responseCode);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException exception) {
                        mView.showToastMessage(exception.getErrorMsg());
                    }
                }));
    }

    /**
     * Returns the presenter itself as the observer that the fragment adds to its lifecycle.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}
