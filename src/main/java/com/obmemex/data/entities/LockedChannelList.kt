/*
 * Room entity for the lockedChannelList table, with one row per uniqueKey holding a
 * channelModelList string.
 */
package com.obmemex.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This is not a data class, so instances compare by identity rather than by field values.
 */
@Entity(tableName = "lockedChannelList")
class LockedChannelList(
    @PrimaryKey@ColumnInfo(name = "uniqueKey")  val uniqueKey: String,
    val channelModelList: String
)
