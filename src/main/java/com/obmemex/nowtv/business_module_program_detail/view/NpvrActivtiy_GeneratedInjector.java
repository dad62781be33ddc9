/*
 * Declares the single method that injects an NpvrActivtiy's fields.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

public interface NpvrActivtiy_GeneratedInjector {
  void injectNpvrActivtiy(NpvrActivtiy npvrActivtiy);
}
