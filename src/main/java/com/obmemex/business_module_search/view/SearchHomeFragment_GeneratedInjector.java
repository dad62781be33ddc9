/*
 * Declares the one call that injects dependencies into a SearchHomeFragment.
 */
package com.obmemex.business_module_search.view;

public interface SearchHomeFragment_GeneratedInjector {
	void injectSearchHomeFragment(SearchHomeFragment searchHomeFragment);
}
