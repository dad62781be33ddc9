/*
 * Injects MyNowActivity's presenter, inbox view module and dp-to-px helper. It takes one value
 * from each Provider stored at construction and writes it straight into the activity's fields.
 * Instances come only from create. injectMembers runs the three static setters in a fixed order,
 * and each setter can also be called on its own to set a single field.
 */
package com.obmemex.business_module_mynow.view;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule;
import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyNowActivity_MembersInjector implements MembersInjector<MyNowActivity> {
  // Providers are kept instead of values, so each injectMembers call asks for values again;
  // whether they are shared objects depends on each binding's scope.
  private final Provider<MyNowContract.MyNowActivityContract.IPresenter> mIPresenterProvider;

  private final Provider<MessageInboxViewModule> inboxViewModuleProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private MyNowActivity_MembersInjector(
      Provider<MyNowContract.MyNowActivityContract.IPresenter> mIPresenterProvider,
      Provider<MessageInboxViewModule> inboxViewModuleProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mIPresenterProvider = mIPresenterProvider;
    this.inboxViewModuleProvider = inboxViewModuleProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(MyNowActivity instance) {
    // Each provider's get is called once per injection, presenter first, then inbox module, then
    // dp helper.
    injectMIPresenter(instance, mIPresenterProvider.get());
    injectInboxViewModule(instance, inboxViewModuleProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<MyNowActivity> create(
      Provider<MyNowContract.MyNowActivityContract.IPresenter> mIPresenterProvider,
      Provider<MessageInboxViewModule> inboxViewModuleProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    // Stores the providers as given; nothing is resolved until injectMembers runs.
    return new MyNowActivity_MembersInjector(mIPresenterProvider, inboxViewModuleProvider, mDpUtilsProvider);
  }

  // The annotation names the fully qualified activity field this setter writes.
  @InjectedFieldSignature("com.obmemex.business_module_mynow.view.MyNowActivity.mIPresenter")
  public static void injectMIPresenter(MyNowActivity instance,
      MyNowContract.MyNowActivityContract.IPresenter mIPresenter) {
    // Assigns the field directly, so MyNowActivity must keep these fields visible within this
    // package rather than private.
    instance.mIPresenter = mIPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.view.MyNowActivity.inboxViewModule")
  public static void injectInboxViewModule(MyNowActivity instance,
      MessageInboxViewModule inboxViewModule) {
    instance.inboxViewModule = inboxViewModule;
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.view.MyNowActivity.mDpUtils")
  public static void injectMDpUtils(MyNowActivity instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
