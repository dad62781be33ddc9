/*
 * Declares the one method through which a component injects a DttChannelTuningActivity.
 */
package com.obmemex.business_module_setting.view;

public interface DttChannelTuningActivity_GeneratedInjector {
  void injectDttChannelTuningActivity(DttChannelTuningActivity dttChannelTuningActivity);
}
