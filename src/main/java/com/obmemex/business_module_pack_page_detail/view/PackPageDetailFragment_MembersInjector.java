/*
 * Assigns the fragment's two injected fields from providers. create stores a presenter provider
 * and a dp-to-px converter provider. injectMembers takes one instance from each provider and
 * assigns them through the static setters, which write the fragment's package-private fields
 * directly.
 */
package com.obmemex.business_module_pack_page_detail.view;

import com.obmemex.business_module_pack_page_detail.PackPageContract;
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
public final class PackPageDetailFragment_MembersInjector implements MembersInjector<PackPageDetailFragment> {
  private final Provider<PackPageContract.IPresenter> mPresenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  // Instances are built only through create.
  private PackPageDetailFragment_MembersInjector(
      Provider<PackPageContract.IPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(PackPageDetailFragment instance) {
    // The presenter is assigned before the converter. Both must be set before onCreate calls
    // attachView and onViewCreated uses the converter.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<PackPageDetailFragment> create(
      Provider<PackPageContract.IPresenter> mPresenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new PackPageDetailFragment_MembersInjector(mPresenterProvider, mDpUtilsProvider);
  }

  // The annotation names the exact fragment field this setter writes.
  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.view.PackPageDetailFragment.mPresenter")
  public static void injectMPresenter(PackPageDetailFragment instance,
      PackPageContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.view.PackPageDetailFragment.mDpUtils")
  public static void injectMDpUtils(PackPageDetailFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
