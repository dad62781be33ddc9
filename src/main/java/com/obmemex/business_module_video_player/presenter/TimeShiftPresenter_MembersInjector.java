/*
 * Fills the mDataManager field of an existing TimeShiftPresenter with a model taken from the
 * provider given to create(). injectMembers() pulls one value per call. The static
 * injectMDataManager() lets other code, such as the presenter factory, set the field directly
 * without a provider.
 */
package com.obmemex.business_module_video_player.presenter;

import com.obmemex.business_module_video_player.http.AminoContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeShiftPresenter_MembersInjector implements MembersInjector<TimeShiftPresenter> {
  private final Provider<AminoContract.IModel> mDataManagerProvider;

  private TimeShiftPresenter_MembersInjector(
      Provider<AminoContract.IModel> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<TimeShiftPresenter> create(
      Provider<AminoContract.IModel> mDataManagerProvider) {
    return new TimeShiftPresenter_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(TimeShiftPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.presenter.TimeShiftPresenter.mDataManager")
  public static void injectMDataManager(TimeShiftPresenter instance,
      AminoContract.IModel mDataManager) {
    // This is a plain field write with no null check, so whatever value is passed, null included,
    // is stored.
    instance.mDataManager = mDataManager;
  }
}
