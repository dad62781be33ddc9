/*
 * Fetches pack pricing and turns it into PackDetailVO rows for the pack details view.
 * getPackPricingBillingPack runs the data manager's request on an IO thread and parses the JSON
 * string on the main thread. It maps each campaign to one row holding its name, end date, price
 * text and pack list. A SUCCESS code with campaigns ends in updateList, while any other code or a
 * failed request ends in a toast. The subscription goes to addDisposable, and the presenter is
 * itself the lifecycle observer.
 */
package com.obmemex.business_module_setting.view.bills;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;
import com.obmemex.business_module_setting.model.http.dto.GetPackPricingResponseDTO;
import com.obmemex.business_module_setting.model.http.vo.PackDetailVO;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PackDetailsFragmentPresenter extends BasePresenter<PackDetailsFragmentContract.IView> implements PackDetailsFragmentContract.IPresenter {

    private static final String TAG = "PackDetailsFragmentPresenter";
    /**
     * Only this exact responseCode counts as success, and the check is case-sensitive.
     */
    public static final String RESPONSE_CODE_SUCCESS = "SUCCESS";
    /**
     * The price gets one of these two suffixes, chosen by CommonConstant.isEnglishLang().
     */
    public static final String MONTH_EN = "/month";
    public static final String MONTH_ZH = "/每月";

    /**
     * Set by field injection after construction, so it is still null inside the constructor.
     */
    @Inject
    SettingModuleDataManager settingModuleDataManager;

    @Inject
    public PackDetailsFragmentPresenter() {

    }

    @Override
    public void getPackDetails() {
        List<PackDetailVO> packDetailList = new ArrayList<>();
        for (int i=0;i<15;i++){
            PackDetailVO packDetail = new PackDetailVO();
            packDetail.setPacks("Broadband Bundle Monthly Plan");
            packDetail.setCommitmentEndDate("");
            packDetail.setMonthlyCharges("1918.00/month");
            packDetailList.add(packDetail);
        }
        mView.updateList(packDetailList);

    }

    @Override
    public void getPackPricingBillingPack() {
        // subscribeOn moves the request onto the IO scheduler, and observeOn brings the result
        // back to the main thread, where the view may be touched.
        addDisposable(settingModuleDataManager.getPackPricingBillingPack()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String responseBody) throws Throwable {
                                   // If parsing or the code below throws inside accept, RxJava
                                   // hands the exception to the error consumer further down.
                                   GetPackPricingResponseDTO pricingResult = JSON.parseObject(responseBody, GetPackPricingResponseDTO.class);
                                   Log.d(TAG, responseBody);
                                   if (RESPONSE_CODE_SUCCESS.equals(pricingResult.getResponseCode())) {
                                       // A SUCCESS with a null result, a null campaign list or
                                       // zero campaigns neither updates the list nor shows a
                                       // toast, so the screen keeps what it showed before.
                                       if (pricingResult.getResult() != null && pricingResult.getResult().getCampaign() != null && pricingResult.getResult().getCampaign().size() > 0) {
                                           List<PackDetailVO> packDetailList = new ArrayList<>();
                                           int packListSize = pricingResult.getResult().getCampaign().size();
                                           for (int i = 0; i < packListSize; i++) {
                                               GetPackPricingResponseDTO.ResultDTO.CampaignDTO campaign
                                                       = pricingResult.getResult().getCampaign().get(i);
                                               PackDetailVO packDetail = new PackDetailVO();
                                               ArrayList<PackDetailVO.Pack> list = new ArrayList<>();
                                               packDetail.setPacks(campaign.getCampaignDesc());

                                               // Only an empty end date is skipped; a null one is
                                               // still copied. The fragment hides both null and
                                               // empty values anyway.
                                               if (!"".equals(campaign.getTermPlanEndDate())) {
                                                   packDetail.setCommitmentEndDate(campaign.getTermPlanEndDate());
                                               }

                                               // Example: origPrice 1918.00 in English becomes
                                               // "1918.00 /month", with a space before the suffix.
                                               packDetail.setMonthlyCharges(campaign.getOrigPrice() + " " + (CommonConstant.isEnglishLang() ? MONTH_EN : MONTH_ZH));

                                               // Each campaign pack becomes a PackDetailVO.Pack
                                               // holding just its description and code. This list
                                               // is what the breakdown screen receives on click.
                                               campaign.getPack().forEach(it -> {
                                                   PackDetailVO.Pack pack=new PackDetailVO.Pack();
                                                   pack.setPackDesc(it.getPackDesc());
                                                   pack.setPackCode(it.getPackCode());
                                                   list.add(pack);
                                               });
                                               packDetail.setPackList(list);
                                               packDetailList.add(packDetail);
                                           }
                                           // Rows keep the campaign order from the response.
                                           mView.updateList(packDetailList);
                                       }
                                   } else {
                                       // The toast shows the raw response code itself.
                                       mView.showToastMessage(pricingResult.getResponseCode());
                                   }
                               }
                           }, new ErrorConsumer() {
                               @Override
                               protected void error(ApiException ex) {
                                   // A failed request shows the message carried by the
                                   // ApiException.
                                   mView.showToastMessage(ex.getErrorMsg());
                               }
                           }
                ));
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returning this as a LifecycleObserver works only because BasePresenter provides that
        // type, since this class does not declare it.
        return this;
    }
}
