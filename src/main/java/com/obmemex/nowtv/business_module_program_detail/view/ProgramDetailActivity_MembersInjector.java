/*
 * Fills ProgramDetailActivity's event manager from a provider. create wraps the provider;
 * injectMembers takes one instance from it on each call and passes it to injectManager, which
 * writes the field directly.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import com.obmemex.common.event.CWUserEventManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ProgramDetailActivity_MembersInjector implements MembersInjector<ProgramDetailActivity> {
  private final Provider<CWUserEventManager> managerProvider;

  private ProgramDetailActivity_MembersInjector(Provider<CWUserEventManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public void injectMembers(ProgramDetailActivity instance) {
    injectManager(instance, managerProvider.get());
  }

  public static MembersInjector<ProgramDetailActivity> create(
      Provider<CWUserEventManager> managerProvider) {
    return new ProgramDetailActivity_MembersInjector(managerProvider);
  }

  /**
   * Static, so a manager can be set on an instance without a provider; this direct write from
   * another class requires the field not to be private.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailActivity.manager")
  public static void injectManager(ProgramDetailActivity instance, CWUserEventManager manager) {
    instance.manager = manager;
  }
}
