package com.obmemex.librarywidget.presenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeeAllRoundCardView_MembersInjector implements MembersInjector<SeeAllRoundCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private SeeAllRoundCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(SeeAllRoundCardView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<SeeAllRoundCardView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new SeeAllRoundCardView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.SeeAllRoundCardView.mDpUtils")
  public static void injectMDpUtils(SeeAllRoundCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
