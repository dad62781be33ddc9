/*
 * Room entity for a notification, identified by uniqueKey and carrying a seen flag.
 */
package com.obmemex.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * seen defaults to false, so newly built rows count as unseen.
 */
@Entity()
data class Notification(

    @PrimaryKey
    val uniqueKey: String,

    val seen: Boolean = false
)
