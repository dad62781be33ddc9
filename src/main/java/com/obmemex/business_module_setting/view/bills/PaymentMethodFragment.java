/*
 * Shows payment method text in the current language inside a scrollable description. onViewCreated
 * attaches to the presenter and registers its lifecycle observer. It then focuses the scroll view,
 * loads a language-specific asset file and renders it as HTML into the description text.
 */
package com.obmemex.business_module_setting.view.bills;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmemex.business_module_setting.R;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.utils.SettingUtils;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PaymentMethodFragment extends Hilt_PaymentMethodFragment implements PaymentMethodFragmentContract.IView {

    @Inject
    PaymentMethodFragmentContract.IPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_method, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(PaymentMethodFragment.this);
        getLifecycle().addObserver(presenter.getLifecycleObserver());

        TextView desc=view.findViewById(R.id.tv_desc);
        ScrollView addressScrollView=view.findViewById(R.id.sclv_desc);
        // Giving the scroll view focus lets key navigation scroll the description straight away.
        addressScrollView.requestFocus();

        String language= CommonConstant.getCurrentLanguage();
        // Only the exact value zh_tw picks the Chinese file. Any other language, including other
        // Chinese codes, falls back to the English file.
        String assetFileName=language.equals("zh_tw")?"zh_payment_method_desc.txt" :"en_payment_method_desc.txt";
        String string = SettingUtils.getInstance().getAssetsString(getActivity(), assetFileName);
        // Html.fromHtml turns the asset's markup into styled text before it is shown.
        desc.setText(Html.fromHtml(string));
    }

    @Override
    public void showToastMessage(String message) {
        ToastUtils.showToast(this.getContext(),message,Toast.LENGTH_LONG);
    }
}
