/*
 * Dagger module that maps each settings interface to the class Dagger should supply for it. Every
 * method is an abstract @Binds declaration, so no code runs here. When a
 * SettingContract.IPresenter, a SettingContract.IModel or one of the bills-screen presenter
 * interfaces is requested, Dagger obtains the named implementation from the graph and returns it
 * under the interface type. A new presenter needs its contract, its implementation and one more
 * @Binds line, and a missing or mismatched binding fails at compile time.
 */
package com.obmemex.business_module_setting;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;
import com.obmemex.business_module_setting.presenter.SettingFragmentPresenter;
import com.obmemex.business_module_setting.view.bills.BillItemDetailFragmentContract;
import com.obmemex.business_module_setting.view.bills.BillItemDetailFragmentPresenter;
import com.obmemex.business_module_setting.view.bills.BillSummaryFragmentContract;
import com.obmemex.business_module_setting.view.bills.BillSummaryFragmentPresenter;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsActivityContract;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsActivityPresenter;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsFragmentContract;
import com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsFragmentPresenter;
import com.obmemex.business_module_setting.view.bills.PackDetailsBreakDownFragmentContract;
import com.obmemex.business_module_setting.view.bills.PackDetailsBreakDownFragmentPresenter;
import com.obmemex.business_module_setting.view.bills.PackDetailsFragmentContract;
import com.obmemex.business_module_setting.view.bills.PackDetailsFragmentPresenter;
import com.obmemex.business_module_setting.view.bills.PaymentMethodFragmentContract;
import com.obmemex.business_module_setting.view.bills.PaymentMethodFragmentPresenter;

import dagger.Binds;

/**
 * Declare Setting module's presenter
 */
@dagger.Module
public abstract class SettingInjectModule {

    /**
     * SettingFragmentPresenter must implement SettingContract.IPresenter, or Dagger rejects the
     * binding at compile time.
     */
    @Binds
    public abstract SettingContract.IPresenter provideSettingPresenter(SettingFragmentPresenter presenter);

    /**
     * Requests for SettingContract.IModel get a SettingModuleDataManager; whether every presenter
     * shares one instance depends on that class's scope.
     */
    @Binds
    public abstract SettingContract.IModel provideSettingFragmentModel(SettingModuleDataManager dataManager);

    @Binds
    public abstract BillSummaryFragmentContract.IPresenter provideBillSummaryFragmentContract(BillSummaryFragmentPresenter presenter);

    /**
     * The fragment and the activity for bills and latest transactions have separate contracts, so
     * each gets its own binding.
     */
    @Binds
    public abstract BillsNLatestTransactionsFragmentContract.IPresenter provideBillsNLatestTransactionsFragmentContractP(BillsNLatestTransactionsFragmentPresenter presenter);


    @Binds
    public abstract BillsNLatestTransactionsActivityContract.IPresenter provideBillsNLatestTransactionsActivityContractP(BillsNLatestTransactionsActivityPresenter presenter);

    @Binds
    public abstract BillItemDetailFragmentContract.IPresenter provideBillItemDetailFragmentContract(BillItemDetailFragmentPresenter presenter);

    @Binds
    public abstract PackDetailsFragmentContract.IPresenter providePackDetailsFragmentContract(PackDetailsFragmentPresenter presenter);

    @Binds
    public abstract PackDetailsBreakDownFragmentContract.IPresenter providePackDetailsBreakDownFragmentContract(PackDetailsBreakDownFragmentPresenter presenter);

    @Binds
    public abstract PaymentMethodFragmentContract.IPresenter providePaymentMethodFragmentContract(PaymentMethodFragmentPresenter presenter);
}
