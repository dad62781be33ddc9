/*
 * Creates RentalFlowPresenter instances for Dagger. get() builds the presenter with its empty
 * constructor, then sets mModel and mSession through the members injector's static methods, taking
 * a fresh value from each provider. create wraps the two providers; newInstance returns a
 * presenter with neither field set.
 */
package com.obmemex.business_module_rental_flow.presenter;

import com.obmemex.business_module_rental_flow.RentalFlowContract;
import com.obmemex.nowtv.core.session.Session;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RentalFlowPresenter_Factory implements Factory<RentalFlowPresenter> {
  private final Provider<RentalFlowContract.IModel> mModelProvider;

  private final Provider<Session> mSessionProvider;

  private RentalFlowPresenter_Factory(Provider<RentalFlowContract.IModel> mModelProvider,
      Provider<Session> mSessionProvider) {
    this.mModelProvider = mModelProvider;
    this.mSessionProvider = mSessionProvider;
  }

  @Override
  public RentalFlowPresenter get() {
    // The fields are assigned only after construction, so the constructor cannot use them.
    RentalFlowPresenter instance = newInstance();
    RentalFlowPresenter_MembersInjector.injectMModel(instance, mModelProvider.get());
    RentalFlowPresenter_MembersInjector.injectMSession(instance, mSessionProvider.get());
    return instance;
  }

  public static RentalFlowPresenter_Factory create(
      Provider<RentalFlowContract.IModel> mModelProvider, Provider<Session> mSessionProvider) {
    return new RentalFlowPresenter_Factory(mModelProvider, mSessionProvider);
  }

  public static RentalFlowPresenter newInstance() {
    return new RentalFlowPresenter();
  }
}
