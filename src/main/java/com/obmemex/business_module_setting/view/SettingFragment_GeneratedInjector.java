/*
 * Hilt entry point that injects the fields of a SettingFragment.
 */
package com.obmemex.business_module_setting.view;

public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
