/*
 * Presenter for the pack breakdown screen. It adds no behaviour beyond BasePresenter, hands itself
 * back as the lifecycle observer, and gets a SettingModuleDataManager by field injection after its
 * empty constructor runs.
 */
package com.obmemex.business_module_setting.view.bills;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;
import com.obmemex.librarybase.presenter.BasePresenter;

import javax.inject.Inject;

public class PackDetailsBreakDownFragmentPresenter extends BasePresenter<PackDetailsBreakDownFragmentContract.IView> implements PackDetailsBreakDownFragmentContract.IPresenter{

    @Inject
    public PackDetailsBreakDownFragmentPresenter() {
    }

    @Inject
    SettingModuleDataManager settingModuleDataManager;

    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}
