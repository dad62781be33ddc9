/*
 * Hilt entry point that injects the fields of a SettingActivity.
 */
package com.obmemex.business_module_setting.view;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
