/*
 * Room entity that stores, per profile, creation and update times plus three nullable channel
 * references.
 */
package com.obmemex.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name defaults to the class name, which matches the DAO's queries.
 */
@Entity
data class ChannelPlayHistory (
    @PrimaryKey(autoGenerate = true) val historyId: Int,
    val createAt: Long,
    val updateAt: Long,
    val profileId: String,
    val lastChannelFromServer: String?,
    val lastPlayChannel: String?,
    val currentPlayChannel:String?
)
