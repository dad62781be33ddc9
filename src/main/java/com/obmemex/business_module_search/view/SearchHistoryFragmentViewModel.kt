/*
 * Loads the user's saved search terms and a combined list of popular searches, and exposes each as
 * a read-only LiveData set for a view to observe. Saved terms come from the history repository.
 * Popular terms merge two sources: a JSON payload from the search data manager and a top-search
 * request to the catalog, each turned into a Flow and paired with zip. Deleting history reloads it
 * so observers receive the emptied set. Values are written from viewModelScope, so observers are
 * updated on the main thread.
 */
package com.obmemex.business_module_search.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.obmemex.business_module_search.data.SearchHistoryRepository
import com.obmemex.business_module_search.model.SearchDataManager
import com.obmemex.common.extension.asFlow
import com.obmemex.common.extension.getTAG
import com.obmemex.common.model.NPXCatalogResult
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class SearchHistoryFragmentViewModel @Inject constructor(
    private val searchHistoryRepository: SearchHistoryRepository,
    private val searchDataManager: SearchDataManager
) : ViewModel() {
    /**
     * The backing holders are mutable only inside this class; the public fields cast them to
     * LiveData so views can observe them but not write to them.
     */
    private val _historySet = MutableLiveData<Set<String>>()
    val historySet = _historySet as LiveData<Set<String>>

    private val _popularSearchSet = MutableLiveData<Set<String>>()
    val popularSearchSet = _popularSearchSet as LiveData<Set<String>>

    fun getSearchHistory() {
        viewModelScope.launch {
            val historySet = mutableSetOf<String>()

            // Terms are added in the order the repository returns them, and the set drops exact
            // repeats while keeping that order.
            searchHistoryRepository.getTermsWithLimit().forEach {
                historySet.add(it.searchTerm)
            }
            _historySet.value = historySet
        }
    }

    fun deleteSearchHistory() {
        viewModelScope.launch {
            searchHistoryRepository.deleteAll()
            // Re-reading after the delete finishes makes observers see the emptied history instead
            // of stale terms.
            getSearchHistory()
        }
    }

    fun getPopularSearch() {
        viewModelScope.launch {
            // Zip pairs the first value of each source, so nothing is posted until both emit.
            // Search-engine terms come first, then catalog terms, and the set union drops exact
            // repeats across the two.
            getTopSearchFromSTVAPP()
                .zip(getTopSearchFromSearchEngine()) { topSearchFromSTVAPP, topSearchFromSearAPP ->
                    topSearchFromSearAPP + topSearchFromSTVAPP
                }
                .flowOn(Dispatchers.Default)
                .catch {
                    // Errors from the catalog flow end here, leaving the popular set unchanged;
                    // the search-engine flow substitutes its own empty set instead.
                    PccwLogger.w(this@SearchHistoryFragmentViewModel.getTAG(), "#getPopularSearch() something went error.  $it")
                }
                .collect {
                    _popularSearchSet.value = it
                }
        }
    }

    private fun getTopSearchFromSearchEngine(): Flow<Set<String>> {
        return searchDataManager.topSearch.asFlow()
            .map { responseJson ->
                buildSet {
                    // Only string entries of the topSearch array are kept, and elements of other
                    // types are skipped.
                    JSON.parseObject(responseJson).getJSONArray("topSearch").filterIsInstance<String>().forEach {
                        this.add(it)
                    }
                }
            }
            .catch {
                PccwLogger.w(this@SearchHistoryFragmentViewModel.getTAG(), "#getTopSearchFromSearchEngine() something went error.  $it")
                // Any failure while reading or parsing yields an empty set, so the zip in
                // getPopularSearch can still emit the catalog terms.
                emit(setOf<String>())
            }
    }


    private fun getTopSearchFromSTVAPP(): Flow<Set<String>> {
        return NPXCatalog.getSharedInstance().asFlow<DataModels.NPXEpgTopSearchResponseModel> {
            epgTopSearchProgram(it)
        }
            .map { response: NPXCatalogResult<DataModels.NPXEpgTopSearchResponseModel> ->
                buildSet {
                    // When the result has no value or no docs, the set stays empty rather than
                    // failing.
                    response.getOrNull()?.docs?.forEach { doc ->
                        // Prefer the brand name, fall back to the series name when it is missing or empty
                        val brandName: String? = when {
                            CommonConstant.isEnglishLang() -> {
                                doc.product_en_us_brand_name_t
                            }
                            else -> {
                                doc.product_zh_tw_brand_name_t

                            }
                        }?.takeIf {
                            it.isNotEmpty()
                        } ?: when {
                            CommonConstant.isEnglishLang() -> {
                                doc.p_series_name_en_us
                            }
                            else -> {
                                doc.p_series_name_zh_tw
                            }
                        }
                        // Repeats are checked ignoring case, so after Drama is added, a later
                        // DRAMA is skipped.
                        if (!brandName.isNullOrEmpty() && none { it.equals(brandName, true) }) {
                            add(brandName)
                        }
                    }
                }
            }
    }
}
