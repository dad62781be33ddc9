/*
 * Keeps search history in searchterm with the newest id listed first, plus a trim query that caps
 * the table's size.
 */
package com.obmemex.data.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.obmemex.data.entities.SearchTerm
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchTermDao {

    /**
     * The default ABORT strategy means a duplicate searchTerm violates the unique index and
     * throws.
     */
    @Insert
    suspend fun insert(searchTerm: SearchTerm)

    /**
     * Runs as one transaction, so a single duplicate term makes the whole batch fail.
     */
    @Insert
    suspend fun insertAll(terms: Array<SearchTerm>)

    @Delete
    suspend fun delete(searchTerm: SearchTerm)

    @Query(value = "SELECT * FROM searchterm ORDER BY id DESC")
    fun getTerms(): Flow<List<SearchTerm>>

    @Query(value = "SELECT * FROM searchterm ORDER BY id DESC limit :number")
    suspend fun getTermsWithLimit(number: Int): List<SearchTerm>

    /**
     * Keeps the number rows with the latest updatedAt and deletes the rest. For example, number 10
     * with 12 rows removes the 2 oldest by updatedAt, not by id.
     */
    @Query(value = "DELETE FROM searchterm WHERE id NOT IN (SELECT id FROM searchterm ORDER BY updatedAt DESC LIMIT:number )")
    suspend fun limitRowSize(number: Int)

    @Query("DELETE FROM searchterm")
    suspend fun deleteAll()

}
