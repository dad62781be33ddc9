/*
 * Saves a search term to history from a coroutine in viewModelScope, so the insert is tied to the
 * ViewModel's lifetime. Terms longer than 3000 characters are not stored, and only a warning is
 * logged for them.
 */
package com.obmemex.business_module_search.view

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmemex.business_module_search.data.SearchHistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

private const val TAG = "SearchActivityViewModel"

@HiltViewModel
class SearchActivityViewModel @Inject constructor(
    internal val  searchHistoryRepository: SearchHistoryRepository
) : ViewModel() {

    fun addSearchTerm(term: String) {
        viewModelScope.launch {
            // The length check runs inside the launched coroutine, so a term that is too long
            // still starts a coroutine but never reaches the repository.
            if (term.length <= 3000) {
                searchHistoryRepository.insertTerm(term)
            } else {
                Log.w(TAG, "The length of search term is too large for storing.")
            }
        }
    }
}
