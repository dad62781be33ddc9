/*
 * Hilt entry-point interface declaring the injection method for KidVodCategoryActivity.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

public interface KidVodCategoryActivity_GeneratedInjector {
  void injectKidVodCategoryActivity(KidVodCategoryActivity kidVodCategoryActivity);
}
