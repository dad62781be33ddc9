/*
 * Keeps a short search history through SearchTermDao. Every insert is followed by
 * limitRowSize(ROW_NUMBER), and reads ask for at most ROW_NUMBER terms.
 */
package com.obmemex.business_module_search.data

import com.obmemex.data.daos.SearchTermDao
import com.obmemex.data.entities.SearchTerm
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

private const val ROW_NUMBER = 10

class SearchHistoryRepository @Inject constructor(
    private val searchTermDao: SearchTermDao
) {

    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    suspend fun getTermsWithLimit() = searchTermDao.getTermsWithLimit(ROW_NUMBER)

    suspend fun insertTerm(term: String) {
        // The same timestamp fills both time fields of the new SearchTerm.
        val currentTime = System.currentTimeMillis()
        insertTerm(SearchTerm(currentTime, currentTime, term))
    }

    suspend fun insertTerm(term: SearchTerm) {
        searchTermDao.insert(term)
        searchTermDao.limitRowSize(ROW_NUMBER)
    }
    suspend fun deleteAll() {
        searchTermDao.deleteAll()
    }
}
