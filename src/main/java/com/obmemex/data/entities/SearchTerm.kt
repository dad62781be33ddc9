/*
 * Room entity for one stored search string, with its creation and update times.
 */
package com.obmemex.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on searchTerm blocks a second row with the same text.
 */
@Entity(
    indices = [
        Index("searchTerm", unique = true)
    ]
)
data class SearchTerm (
    @PrimaryKey(autoGenerate = true) val id: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val searchTerm: String
) {
    /**
     * Passes id 0, which Room treats as unset, so SQLite assigns the next key.
     */
    constructor(
        createdAt: Long,
        updatedAt: Long,
        searchTerm: String
    ) : this(0, createdAt, updatedAt, searchTerm)

}
