/*
 * Binds the rental flow's model and presenter contracts to RentalDataManager and
 * RentalFlowPresenter, so Dagger supplies those classes wherever the interfaces are requested.
 */
package com.obmemex.business_module_rental_flow;

import com.obmemex.business_module_rental_flow.model.http.RentalDataManager;
import com.obmemex.business_module_rental_flow.presenter.RentalFlowPresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RentalFlowInjectModule {
    @Binds
    public abstract RentalFlowContract.IModel provideRentalModule(RentalDataManager model);

    @Binds
    public abstract RentalFlowContract.IPresenter provideRentalPresenter(RentalFlowPresenter presenter);
}
