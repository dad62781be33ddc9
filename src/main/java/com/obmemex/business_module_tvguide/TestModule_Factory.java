/*
 * Supplies TestModule objects through one shared factory, while each get() builds a new
 * TestModule.
 */
package com.obmemex.business_module_tvguide;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TestModule_Factory implements Factory<TestModule> {
  @Override
  public TestModule get() {
    return newInstance();
  }

  public static TestModule_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TestModule newInstance() {
    return new TestModule();
  }

  // The JVM initialises this holder class on first use, so the shared factory is created lazily
  // and only once.
  private static final class InstanceHolder {
    static final TestModule_Factory INSTANCE = new TestModule_Factory();
  }
}
