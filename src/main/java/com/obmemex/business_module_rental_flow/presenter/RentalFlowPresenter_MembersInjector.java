/*
 * Fills the two injected fields of an existing RentalFlowPresenter from Dagger providers.
 * injectMembers asks each provider for a value on every call and assigns mModel before mSession.
 * The static inject methods are also what the factory calls after it builds a presenter.
 */
package com.obmemex.business_module_rental_flow.presenter;

import com.obmemex.business_module_rental_flow.RentalFlowContract;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RentalFlowPresenter_MembersInjector implements MembersInjector<RentalFlowPresenter> {
  private final Provider<RentalFlowContract.IModel> mModelProvider;

  private final Provider<Session> mSessionProvider;

  private RentalFlowPresenter_MembersInjector(Provider<RentalFlowContract.IModel> mModelProvider,
      Provider<Session> mSessionProvider) {
    this.mModelProvider = mModelProvider;
    this.mSessionProvider = mSessionProvider;
  }

  public static MembersInjector<RentalFlowPresenter> create(
      Provider<RentalFlowContract.IModel> mModelProvider, Provider<Session> mSessionProvider) {
    return new RentalFlowPresenter_MembersInjector(mModelProvider, mSessionProvider);
  }

  @Override
  public void injectMembers(RentalFlowPresenter instance) {
    injectMModel(instance, mModelProvider.get());
    injectMSession(instance, mSessionProvider.get());
  }

  /**
   * Writes the field directly, which works because mModel has package access and this class is in
   * the same package; the annotation names the target field.
   */
  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.presenter.RentalFlowPresenter.mModel")
  public static void injectMModel(RentalFlowPresenter instance,
      RentalFlowContract.IModel mModel) {
    instance.mModel = mModel;
  }

  /**
   * Writes mSession directly in the same way; it must run before any presenter method that uses
   * the session.
   */
  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.presenter.RentalFlowPresenter.mSession")
  public static void injectMSession(RentalFlowPresenter instance, Session mSession) {
    instance.mSession = mSession;
  }
}
