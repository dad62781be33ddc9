/*
 * Builds a DeviceInitializer from a LogEventApis provider. get resolves the provider on every call
 * and hands the value to newInstance, which runs the constructor.
 */
package com.obmemex.nowtv.appinitializers;

import com.obmemex.common.model.http.LogEventApis;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceInitializer_Factory implements Factory<DeviceInitializer> {
  private final Provider<LogEventApis> logEventApisProvider;

  private DeviceInitializer_Factory(Provider<LogEventApis> logEventApisProvider) {
    this.logEventApisProvider = logEventApisProvider;
  }

  @Override
  public DeviceInitializer get() {
    return newInstance(logEventApisProvider.get());
  }

  public static DeviceInitializer_Factory create(Provider<LogEventApis> logEventApisProvider) {
    return new DeviceInitializer_Factory(logEventApisProvider);
  }

  /**
   * Usable without the factory when a LogEventApis is already at hand. Each call returns a new
   * DeviceInitializer.
   */
  public static DeviceInitializer newInstance(LogEventApis logEventApis) {
    return new DeviceInitializer(logEventApis);
  }
}
