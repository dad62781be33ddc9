/*
 * Declares the one call that injects dependencies into a SearchHistoryFragment.
 */
package com.obmemex.business_module_search.view;

public interface SearchHistoryFragment_GeneratedInjector {
	void injectSearchHistoryFragment(SearchHistoryFragment searchHistoryFragment);
}
