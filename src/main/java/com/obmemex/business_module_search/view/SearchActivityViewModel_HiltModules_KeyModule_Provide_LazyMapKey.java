/*
 * Stores the view model's fully qualified class name as a string for a lazy class-keyed map entry.
 */
package com.obmemex.business_module_search.view;

public final class SearchActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
	public static String lazyClassKeyName = "com.obmemex.business_module_search.view.SearchActivityViewModel";
	
	static SearchActivityViewModel keepFieldType;
}
