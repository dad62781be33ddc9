/*
 * Dagger factory that gives out one shared, stateless factory instance through a lazily loaded
 * holder class. Its get() and newInstance() build a new AdultVodCategoryPresenter on every call
 * and inject nothing into it.
 */
package com.obmemex.business_module_ondemand.presenters;

import dagger.internal.Factory;

public final class AdultVodCategoryPresenter_Factory implements Factory<AdultVodCategoryPresenter> {
  @Override
  public AdultVodCategoryPresenter get() {
    return newInstance();
  }

  public static AdultVodCategoryPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdultVodCategoryPresenter newInstance() {
    return new AdultVodCategoryPresenter();
  }

  private static final class InstanceHolder {
    static final AdultVodCategoryPresenter_Factory INSTANCE = new AdultVodCategoryPresenter_Factory();
  }
}
