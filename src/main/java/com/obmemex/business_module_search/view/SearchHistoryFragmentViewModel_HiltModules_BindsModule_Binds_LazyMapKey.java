/*
 * Stores the view model's fully qualified class name as a string for the binds-module map key,
 * plus a typed field naming that class.
 */
package com.obmemex.business_module_search.view;

public final class SearchHistoryFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
	public static String lazyClassKeyName = "com.obmemex.business_module_search.view.SearchHistoryFragmentViewModel";
	
	static SearchHistoryFragmentViewModel keepFieldType;
}
