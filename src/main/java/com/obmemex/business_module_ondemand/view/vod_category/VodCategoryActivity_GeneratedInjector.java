/*
 * Declares one method that injects the dependencies of a VodCategoryActivity.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

public interface VodCategoryActivity_GeneratedInjector {
  void injectVodCategoryActivity(VodCategoryActivity vodCategoryActivity);
}
