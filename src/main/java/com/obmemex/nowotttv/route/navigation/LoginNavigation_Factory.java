/*
 * Supplies LoginNavigation to Dagger with no dependencies; create() returns the one factory held
 * in InstanceHolder, and get() builds a new LoginNavigation on each call.
 */
package com.obmemex.nowotttv.route.navigation;

import dagger.internal.Factory;

public final class LoginNavigation_Factory implements Factory<LoginNavigation> {
  @Override
  public LoginNavigation get() {
    return newInstance();
  }

  public static LoginNavigation_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginNavigation newInstance() {
    return new LoginNavigation();
  }

  private static final class InstanceHolder {
    static final LoginNavigation_Factory INSTANCE = new LoginNavigation_Factory();
  }
}
