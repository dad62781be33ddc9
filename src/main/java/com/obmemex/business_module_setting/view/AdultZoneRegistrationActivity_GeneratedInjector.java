/*
 * Hilt entry point that injects the fields of an AdultZoneRegistrationActivity.
 */
package com.obmemex.business_module_setting.view;

public interface AdultZoneRegistrationActivity_GeneratedInjector {
  void injectAdultZoneRegistrationActivity(
      AdultZoneRegistrationActivity adultZoneRegistrationActivity);
}
