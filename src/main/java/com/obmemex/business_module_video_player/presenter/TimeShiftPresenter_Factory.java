/*
 * Supplies TimeShiftPresenter instances to Dagger. get() builds the presenter with its no-argument
 * constructor and then passes it to the members injector, which fills mDataManager from the stored
 * provider.
 */
package com.obmemex.business_module_video_player.presenter;

import com.obmemex.business_module_video_player.http.AminoContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeShiftPresenter_Factory implements Factory<TimeShiftPresenter> {
  private final Provider<AminoContract.IModel> mDataManagerProvider;

  private TimeShiftPresenter_Factory(Provider<AminoContract.IModel> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TimeShiftPresenter get() {
    TimeShiftPresenter instance = newInstance();
    // Injection runs after construction, so the presenter's constructor cannot use mDataManager
    // yet. Each get() asks the provider again for a value.
    TimeShiftPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    return instance;
  }

  public static TimeShiftPresenter_Factory create(
      Provider<AminoContract.IModel> mDataManagerProvider) {
    return new TimeShiftPresenter_Factory(mDataManagerProvider);
  }

  public static TimeShiftPresenter newInstance() {
    return new TimeShiftPresenter();
  }
}
