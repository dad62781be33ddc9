/*
 * Fetches a month's bill and the account summary through the data manager, parses each JSON
 * response and pushes the results to the attached view. Both requests subscribe on the IO
 * scheduler, observe on the Android main thread, and hand their subscriptions to addDisposable.
 * attachView must come before either load, because every callback goes through mView. The month
 * response is scanned for charge groups whose names match the previous or current constants, and
 * each matching group's charges become BillInfoVo rows for the matching grid.
 */
package com.obmemex.business_module_setting.view.bills;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;
import com.obmemex.business_module_setting.model.http.dto.BillingMonthResponseDTO;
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

public class BillSummaryFragmentPresenter extends BasePresenter<BillSummaryFragmentContract.IView> implements BillSummaryFragmentContract.IPresenter {

    private static final String TAG = "BillSummaryFragmentPresenter";

    /**
     * Only this exact response code counts as success; any other code is shown to the user as a
     * toast.
     */
    public static final String RESPONSE_CODE_SUCCESS = "SUCCESS";
    /**
     * Group names must equal one of the EN or ZH constants exactly; a group with any other name is
     * ignored.
     */
    public static final String CURRENT_CHARGES_ZH = "今期賬單收費";
    public static final String CURRENT_CHARGES_EN = "Current Charges";
    public static final String PREVIOUS_CHARGES_EN = "Previous Charges";
    public static final String PREVIOUS_CHARGES_ZH = "上期賬單收費";

    @Inject
    SettingModuleDataManager settingModuleDataManager;


    @Inject
    public BillSummaryFragmentPresenter() {
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returning this compiles only because the class is a LifecycleObserver through
        // BasePresenter; the fragment registers this object with its lifecycle.
        return this;
    }

    @Override
    public void loadBill(int year, int month, int day, Long dayLongStr) {
        // A non-success code is toasted, and success without a result or without charge info does
        // nothing. Otherwise every group in every charge info entry is checked, and each match
        // triggers its own view update. So a second group with the same name replaces the earlier
        // rows, and a response with no previous group never calls updateVgvPrevious.
        addDisposable(settingModuleDataManager.billingMonth(year, month,  day,   dayLongStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String res) throws Throwable {

                                   BillingMonthResponseDTO dto = JSON.parseObject(res, BillingMonthResponseDTO.class);

                                   if(RESPONSE_CODE_SUCCESS.equals(dto.getResponseCode())){


                                       if (dto.getResult() != null && dto.getResult().getChargeInfo() != null) {

                                       BillingMonthResponseDTO.ResultDTO resultDTO = dto.getResult();

                                       if (resultDTO.getChargeInfo() != null && resultDTO.getChargeInfo().size() > 0) {

                                           for (BillingMonthResponseDTO.ResultDTO.ChargeInfoDTO infoObj : resultDTO.getChargeInfo()) {

                                               // Entries without groups are skipped rather than
                                               // treated as an error.
                                               if (infoObj.getChargeGroup() == null || infoObj.getChargeGroup().size() <= 0) {
                                                   continue;
                                               }

                                               for (BillingMonthResponseDTO.ResultDTO.ChargeInfoDTO.ChargeGroupDTO groupObj : infoObj.getChargeGroup()) {

                                                   if (PREVIOUS_CHARGES_EN.equals(groupObj.getName())
                                                        || PREVIOUS_CHARGES_ZH.equals(groupObj.getName())) {
                                                       List<BillInfoVo> preList = new ArrayList<>();
                                                       preList.addAll(billInfoListDto2Vo(groupObj));

                                                       mView.updateVgvPrevious(preList);
                                                   }

                                                   if (CURRENT_CHARGES_EN.equals(groupObj.getName())
                                                        || CURRENT_CHARGES_ZH.equals(groupObj.getName())) {

                                                       List<BillInfoVo> curList = new ArrayList<>();
                                                       curList.addAll(billInfoListDto2Vo(groupObj));

                                                       mView.updateVgvCurrent(curList);
                                                   }
                                               }
                                           }
                                       }
                                   }
                                   }else{
                                       mView.showToastMessage(dto.getResponseCode()); 
                                   }
                               }
                           },
                        new ErrorConsumer() {
                            // An ApiException shows its message as a toast and changes no grid.
                            @Override
                            protected void error(ApiException e) {
                                mView.showToastMessage(e.getErrorMsg());
                            }
                        }

                ));
    }

    @Override
    public void loadBillSum() {
        // On success with a result, copies six fields into a BillSummaryInfoVo and passes it to
        // updateSum; a null result ends silently, and any other code is toasted.
        addDisposable(settingModuleDataManager.billingSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String res) throws Throwable {

                                   BillingSummaryResponseDTO dto = JSON.parseObject(res, BillingSummaryResponseDTO.class);
                                   // Logs the raw response at debug level.
                                   Log.d(TAG, res);
                                   if(RESPONSE_CODE_SUCCESS.equals(dto.getResponseCode())){
                                       if(dto.getResult() == null) return;
                                       List<BillInfoVo> preList = new ArrayList<>();

                                       BillSummaryInfoVo v = new BillSummaryInfoVo();
                                       v.setAccountName(dto.getResult().getAccountName());
                                       v.setAccountNumber(dto.getResult().getAccountNumber());
                                       v.setCurPayMthd(dto.getResult().getCurPayMthd());
                                       v.setHkqrURL(dto.getResult().getHkqrURL());
                                       v.setTotOSAmt(dto.getResult().getTotOSAmt());
                                       v.setUpdateDate(dto.getResult().getUpdateDate());

                                       mView.updateSum(v);
                                   }else{
                                       mView.showToastMessage(dto.getResponseCode());
                                   }
                               }
                           },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                mView.showToastMessage(e.getErrorMsg());
                            }
                        }

                ));
    }


    /**
     * Keeps the group's charge order, with one row per charge.
     */
    private List<BillInfoVo> billInfoListDto2Vo(BillingMonthResponseDTO.ResultDTO.ChargeInfoDTO.ChargeGroupDTO group) {
        List<BillInfoVo> preList = new ArrayList<>();
        for(BillingMonthResponseDTO.ResultDTO.ChargeInfoDTO.ChargeGroupDTO.ChargesDTO chObj : group.getCharges()) {
            preList.add(billInfoDto2Vo(chObj));
        }
        return preList;
    }

    /**
     * One fee string fills several fields; the fragment shows it as the amount and compares the
     * fee with "0.00" to decide whether a row can open details.
     */
    private BillInfoVo billInfoDto2Vo(BillingMonthResponseDTO.ResultDTO.ChargeInfoDTO.ChargeGroupDTO.ChargesDTO chObj) {

        BillInfoVo v = new BillInfoVo();
        v.setBillTitle(chObj.getName());
        v.setBillingPeriod(chObj.getFee());
        v.setTotalBillAmount(chObj.getFee());
        v.setFee(chObj.getFee());
        return v;
    }

}
