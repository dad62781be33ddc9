/*
 * Lets Dagger inject members into a VodCategoryFragment passed in.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

public interface VodCategoryFragment_GeneratedInjector {
  void injectVodCategoryFragment(VodCategoryFragment vodCategoryFragment);
}
