/*
 * Declares the one call that injects dependencies into a SearchActivity.
 */
package com.obmemex.business_module_search.view;

public interface SearchActivity_GeneratedInjector {
	void injectSearchActivity(SearchActivity searchActivity);
}
