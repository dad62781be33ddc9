/*
 * Dagger members injector that fills the two injected fields of TimeShiftAminoPlayerActivity.
 * create stores both providers. Each injectMembers call asks each provider for a value and passes
 * it to a static setter that assigns the field directly. The setters are static and take the
 * instance as an argument, so each can also be used alone.
 */
package com.obmemex.business_module_video_player.view;

import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.business_module_video_player.presenter.TimeShiftPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class TimeShiftAminoPlayerActivity_MembersInjector implements MembersInjector<TimeShiftAminoPlayerActivity> {
  private final Provider<AminoContract.AminoVodViewContract.IPresenter> mAminoPresenterProvider;

  private final Provider<TimeShiftPresenter> mPresenterProvider;

  /**
   * Only keeps the providers and resolves nothing yet. Private, so create is the only way in.
   */
  private TimeShiftAminoPlayerActivity_MembersInjector(
      Provider<AminoContract.AminoVodViewContract.IPresenter> mAminoPresenterProvider,
      Provider<TimeShiftPresenter> mPresenterProvider) {
    this.mAminoPresenterProvider = mAminoPresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TimeShiftAminoPlayerActivity instance) {
    // The amino presenter is resolved and assigned before TimeShiftPresenter, and each call
    // fetches fresh values from both providers.
    injectMAminoPresenter(instance, mAminoPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<TimeShiftAminoPlayerActivity> create(
      Provider<AminoContract.AminoVodViewContract.IPresenter> mAminoPresenterProvider,
      Provider<TimeShiftPresenter> mPresenterProvider) {
    return new TimeShiftAminoPlayerActivity_MembersInjector(mAminoPresenterProvider, mPresenterProvider);
  }

  /**
   * The annotation names the target field. The direct assignment requires that field to be
   * non-private.
   */
  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.TimeShiftAminoPlayerActivity.mAminoPresenter")
  public static void injectMAminoPresenter(TimeShiftAminoPlayerActivity instance,
      AminoContract.AminoVodViewContract.IPresenter mAminoPresenter) {
    instance.mAminoPresenter = mAminoPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.view.TimeShiftAminoPlayerActivity.mPresenter")
  public static void injectMPresenter(TimeShiftAminoPlayerActivity instance,
      TimeShiftPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
