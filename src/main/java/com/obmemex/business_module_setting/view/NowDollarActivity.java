/*
 * Shows the user's dollar balance and expiry date, a list of dollar plans, a QR code and a
 * password field for buying a plan. onCreate attaches the presenter and requests the plan list.
 * The presenter answers through showDollarList, showCashPointAndDate and showDollarSuccess.
 * Confirming the password verifies it through NMAFnowID for each selected plan, and on success
 * asks the presenter to add that plan's dollars to the balance. A successful purchase reveals an
 * overlay whose button navigates to the landing screen.
 */
package com.obmemex.business_module_setting.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.obmemex.business_module_setting.R;
import com.obmemex.business_module_setting.SettingContract;
import com.obmemex.business_module_setting.adapter.DollarsAdapter;
import com.obmemex.common.model.domain.CashPointPurchaseResponse;
import com.obmemex.common.model.domain.GetNewDollarsListResponse;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.ActionTextView;
import com.obmemex.librarywidget.components.PasswordInputView;
import com.obmemex.librarywidget.components.QRcodeImageView;
import com.obmemex.librarywidget.components.SettingsActionButtonView;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.eldarix.easy.annotation.Route;
import com.eldarix.easy.core.EasyRouter;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

@Route(path = "/module_setting/Nowdollar")
public class NowDollarActivity extends Hilt_NowDollarActivity implements SettingContract.IView {
    private DollarsGridView verticalGridView;
    private TextView dollarsTxt;
    private TextView dateText;
    private QRcodeImageView qrCodeImageView;
    /**
     * The list last delivered to showDollarList, which the adapter also uses. Password confirm
     * reads each entry's selected flag. The field stays null until the presenter delivers the
     * list, and while it is null confirm does nothing.
     */
    private List<GetNewDollarsListResponse.NewDollarInfo> mPlanList;

    @Inject
    SettingContract.IPresenter mPresenter;

    @Inject
    Session mSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_accounts_now_dollars);

        // The view is attached before initData requests the list, because the results come back
        // through this view's callbacks.
        mPresenter.attachView(this, this);
        // 组件生命周期统一管理
        getLifecycle().addObserver(mPresenter.getLifecycleObserver());

        initView();
        initData();

    }

    private void initView() {
        verticalGridView = findViewById(R.id.dollars_vergridview);
        dollarsTxt = findViewById(R.id.accounts_dollars);
        dateText = findViewById(R.id.accounts_dollars_date);
        qrCodeImageView = findViewById(R.id.now_dollar_qr_code_image_view);
        PasswordInputView passwordInput = findViewById(R.id.password_input);
        ActionTextView viewById = findViewById(R.id.accounts_dollars_conditions);

        verticalGridView.setHasFixedSize(true);
        verticalGridView.setItemAnimator(null);
        verticalGridView.setNestedScrollingEnabled(false);
        // The QR code is built from a string resource link at 200 by 200 pixels, black on white.
        qrCodeImageView.setQrCodeLink(getString(R.string.now_dollar_qr_code_url), 200, 200, Color.BLACK, Color.WHITE);
        passwordInput.setActionListener(new PasswordInputView.OnPasswordInputActionListener() {
            @Override
            public void onConfirmClick(PasswordInputView.ConfirmType type, String password) {
                // Every selected plan gets its own toast and its own password verification, so two
                // selected plans mean two verifications and two addDollarsToBalance calls. If no
                // plan is selected, nothing happens. If NMAFnowID has no shared instance,
                // verification is skipped silently.
                if (mPlanList != null) {
                    for (GetNewDollarsListResponse.NewDollarInfo dollarInfo : mPlanList) {
                        if (dollarInfo.isSelected()) {
                            ToastUtils.showToast(NowDollarActivity.this, dollarInfo.toString(), Toast.LENGTH_LONG);
                            Optional.ofNullable(NMAFnowID.getSharedInstance())
                                    .ifPresent(nmaFid -> nmaFid.verifyPassword(password, error -> {
                                        // A null error means the password was accepted. The input
                                        // is cleared before the purchase is requested. Any other
                                        // value shows the input's error message.
                                        if (error == null) {
                                            // success
                                            passwordInput.clearInput();
                                            mPresenter.addDollarsToBalance(dollarInfo);
                                        } else {
                                            passwordInput.displayErrorMessage();
                                        }
                                    }));
                        }
                    }
                }
            }

            @Override
            public boolean onBackOrLeftKeyAction(int currentDirection) {
                return false;
            }

            @Override
            public FragmentManager getChildFragmentManagerForView() {
                return getSupportFragmentManager();
            }
        });
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conditions link opens the settings screen with setting_router_key set to 3.
                EasyRouter.getsInstance()
                        .build("/module_setting/Setting")
                        .withInt("setting_router_key", 3)
                        .navigation();
            }
        });
    }

    private void initData() {
        mPresenter.getDollarsList();
    }

    @Override
    public void showDollarList(List<GetNewDollarsListResponse.NewDollarInfo> planList) {
        mPlanList = planList;
        DollarsAdapter dollarsAdapter = new DollarsAdapter(this, planList);
        verticalGridView.setAdapter(dollarsAdapter);
    }

    @Override
    public void showCashPointAndDate(String cashPoint, String dateInfo) {
        //set cashPoint
        dollarsTxt.setText(getResources().getString(R.string.tv_account_now_dollars_item_price_title, cashPoint));
        //set date
        StringBuilder stringBuilder = new StringBuilder();
        // "UA" or "0" show the not-available expiry text. Any other value is shown after the
        // expiry prefix as a day-month-year date. If parsing throws, the raw dateInfo string is
        // appended instead. For example, "0" shows only the N/A text.
        if ("UA".equals(dateInfo) || "0".equals(dateInfo)) {
            dateText.setText(getResources().getString(R.string.tv_account_now_dollars_expiry_date_na));
        } else {
            stringBuilder.append(getResources().getString(R.string.tv_account_now_dollars_expiry_date));
            try {
                stringBuilder.append(PCCWDateUtils.getTimeInDMY(dateInfo));
            } catch (Exception e) {
                e.printStackTrace();
                stringBuilder.append(dateInfo);
            }
            dateText.setText(stringBuilder);
        }
    }

    @Override
    public void showDollarSuccess(CashPointPurchaseResponse.PackResult packResult) {
        ConstraintLayout layout = findViewById(R.id.setting_dollars_success_layout);
        SettingsActionButtonView btnView = findViewById(R.id.now_dollars_back_channel);
        // A null packResult leaves the balance and expiry unchanged, but the success overlay is
        // still shown and focused.
        if (packResult != null) {
            showCashPointAndDate(packResult.getCurrentCashPoint(), packResult.getCashPointExpiryDate());
        }
        btnView.requestFocus();
        layout.setVisibility(View.VISIBLE);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home-page-hide flag is set before navigating to the landing screen.
                CommonConstant.setHideHomePageFragment(true);
                EasyRouter.getsInstance()
                        .build("/module_landing/Landing")
                        .navigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void jumpToSubscribePackPage(String mLineNum, String mPlanId) {

    }

    @Override
    public void showPopup(OnShowErrorBgListener listener, String title, String content, int showType, String backPoint) {

    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void jumpToPlayerUrl(@NonNull View itemView, @NonNull SettingContract.IModel model, String vodID, String contentID) {

    }

    @Override
    public void showAdultRegistrationResult(boolean isSuccess) {

    }

    @Override
    public void startVideoPlayer(GetVodURlResponse.ResultDTO vodUrlResult, String vodPlayTime, String vodId, String from) {

    }

    @Override
    public String getScreenId() {
        return "MUP_01";
    }
}
