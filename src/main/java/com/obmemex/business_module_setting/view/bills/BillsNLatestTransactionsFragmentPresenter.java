/*
 * Fetches the billing summary for the bills screen and turns it into view objects. loadBillSum
 * subscribes to the model's billingSummary stream and parses each JSON string with fastjson. It
 * then either hands one BillSummaryInfoVo plus a list of BillInfoVo to the view's updateVgv, or
 * shows a toast. The model field must already be injected, and a view attached through
 * BasePresenter as mView, before loadBillSum is called, since both are used directly.
 */
package com.obmemex.business_module_setting.view.bills;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.business_module_setting.model.http.dto.BillingSummaryResponseDTO;
import com.obmemex.business_module_setting.model.http.vo.BillInfoVo;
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

public class BillsNLatestTransactionsFragmentPresenter extends BasePresenter<BillsNLatestTransactionsFragmentContract.IView> implements BillsNLatestTransactionsFragmentContract.IPresenter{

    private static final String TAG = "BillsNLatestTransactionsFragmentPresenter";
    /**
     * Compared case-sensitively with the parsed responseCode; any other value, including a
     * different letter case, takes the failure branch.
     */
    public static final String RESPONSE_CODE_SUCCESS = "SUCCESS";

    /**
     * Empty constructor for injection; model is still null here and is set only afterwards by
     * field injection.
     */
    @Inject
    public BillsNLatestTransactionsFragmentPresenter() {
    }


    /**
     * Package-private so the members injector in this package can assign it directly.
     */
    @Inject
    SettingContract.IModel model;

    @Override
    public void loadBillSum() {
        // The request is subscribed on Schedulers.io(), but observeOn moves the callback,
        // including the JSON parse below, to the Android main thread so the view can be touched.
        // The subscription is handed to addDisposable from BasePresenter.
        addDisposable(model.billingSummary().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String jsonResult) throws Throwable {
                // Parsing comes before logging, so the raw JSON is logged only when the parse did
                // not throw.
                BillingSummaryResponseDTO responseDTO = JSON.parseObject(jsonResult, BillingSummaryResponseDTO.class);
                Log.d(TAG, jsonResult);
                // Calling equals on the constant means a null response code falls to the else
                // branch instead of throwing.
                if (RESPONSE_CODE_SUCCESS.equals(responseDTO.getResponseCode())) {
                    // A success code with a null result produces neither a view update nor a
                    // toast.
                    if (responseDTO.getResult() != null) {
                        List<BillInfoVo> billInfoVoList = new ArrayList<>();
                        BillSummaryInfoVo billSummaryInfoVo=new BillSummaryInfoVo();
                        billSummaryInfoVo.setAccountName(responseDTO.getResult().getAccountName());
                        billSummaryInfoVo.setAccountNumber(responseDTO.getResult().getAccountNumber());
                        billSummaryInfoVo.setCurPayMthd(responseDTO.getResult().getCurPayMthd());
                        billSummaryInfoVo.setHkqrURL(responseDTO.getResult().getHkqrURL());
                        billSummaryInfoVo.setTotOSAmt(responseDTO.getResult().getTotOSAmt());
                        billSummaryInfoVo.setUpdateDate(responseDTO.getResult().getUpdateDate());
                        List<BillingSummaryResponseDTO.ResultDTO.BillingInfoDTO> billingInfoDTOList= responseDTO.getResult().getBillingInfo();
                        int len=billingInfoDTOList.size();
                        // Each billing entry becomes one BillInfoVo, in the same order. Some
                        // sources fill two fields: dateStr sets billTitle and dateStr,
                        // dateLongStrForQuery sets billingPeriod and dateLongStrForQuery, and fee
                        // sets totalBillAmount and fee.
                        for (int i = 0; i < len; i++) {
                            BillingSummaryResponseDTO.ResultDTO.BillingInfoDTO billingInfoDTO = billingInfoDTOList.get(i);
                            BillInfoVo billInfoVo = new BillInfoVo();
                            billInfoVo.setBillTitle(billingInfoDTO.getDateStr());
                            billInfoVo.setBillingPeriod(billingInfoDTO.getDateLongStrForQuery());
                            billInfoVo.setTotalBillAmount(billingInfoDTO.getFee());
                            billInfoVo.setDateDay(billingInfoDTO.getDateDay());
                            billInfoVo.setDateLongStrForQuery(billingInfoDTO.getDateLongStrForQuery());
                            billInfoVo.setDateMonth(billingInfoDTO.getDateMonth());
                            billInfoVo.setDateStr(billingInfoDTO.getDateStr());
                            billInfoVo.setDateYear(billingInfoDTO.getDateYear());
                            billInfoVo.setFee(billingInfoDTO.getFee());
                            billInfoVoList.add(billInfoVo);
                        }
                        // Summary and list arrive in one call; an empty billing list still reaches
                        // the view, as an empty list.
                        mView.updateVgv(billSummaryInfoVo,billInfoVoList);
                    }
                } else {
                    // The toast text is the raw response code itself.
                    mView.showToastMessage(responseDTO.getResponseCode());
                }
            }
        }, new ErrorConsumer() {
            // Errors reaching this ErrorConsumer arrive as an ApiException, and the view shows its
            // error message as a toast.
            @Override
            protected void error(ApiException e) {
                mView.showToastMessage(e.getErrorMsg());
            }
        }));
    }

    /**
     * The presenter itself serves as the lifecycle observer that the view registers.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}
