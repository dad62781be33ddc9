/*
 * Presenter for the OnDemandContract AdultVodCategory view that adds nothing to BasePresenter
 * except handing itself out as the lifecycle observer.
 */
package com.obmemex.business_module_ondemand.presenters

import androidx.lifecycle.LifecycleObserver
import com.obmemex.business_module_ondemand.OnDemandContract
import com.obmemex.librarybase.presenter.BasePresenter
import javax.inject.Inject

class AdultVodCategoryPresenter @Inject constructor(): BasePresenter<OnDemandContract.AdultVodCategoryContract.IView>(), OnDemandContract.AdultVodCategoryContract.IPresenter {

    /**
     * This presenter is returned as its own observer.
     */
    override fun getLifecycleObserver(): LifecycleObserver = this

}
