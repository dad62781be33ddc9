/*
 * Declares the Room database over five entities, with one abstract DAO accessor per entity.
 * AppDatabase_Impl supplies the bodies, and each accessor there builds its DAO once and then
 * returns the same instance.
 */
package com.obmemex.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.obmemex.data.daos.ChannelPlayHistoryDao
import com.obmemex.data.daos.ItemCaptionDao
import com.obmemex.data.daos.LockedChannelListDao
import com.obmemex.data.daos.NotificationDao
import com.obmemex.data.daos.SearchTermDao
import com.obmemex.data.entities.ChannelPlayHistory
import com.obmemex.data.entities.ItemCaption
import com.obmemex.data.entities.LockedChannelList
import com.obmemex.data.entities.Notification
import com.obmemex.data.entities.SearchTerm

/**
 * The app's Room database (file DATABASE_NAME). Room opens it through AppDatabase_Impl.
 */
@Database(
    entities = [
        ChannelPlayHistory::class,
        ItemCaption::class,
        LockedChannelList::class,
        Notification::class,
        SearchTerm::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Version 1 with no autoMigrations attribute. Changing an entity's columns changes the schema that
 * AppDatabase_Impl creates and checks on open, so such a change also needs a new version and a
 * migration path.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun channelPlayHistoryDao(): ChannelPlayHistoryDao

    abstract fun itemCaptionDao(): ItemCaptionDao

    abstract fun lockedChannelListDao(): LockedChannelListDao

    abstract fun notificationDao(): NotificationDao

    abstract fun searchTermDao(): SearchTermDao
}
