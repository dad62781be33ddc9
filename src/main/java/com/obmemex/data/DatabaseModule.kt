/*
 * Provides the Room database and its DAOs to Hilt in the app-wide singleton component. Hilt builds
 * the AppDatabase once from the application context and DATABASE_NAME. Each DAO provider takes
 * that instance as a parameter, so Hilt must resolve the database first, and every DAO it hands
 * out reads and writes the same database.
 */
package com.obmemex.data

import android.content.Context
import androidx.room.Room
import com.obmemex.data.daos.ChannelPlayHistoryDao
import com.obmemex.data.daos.ItemCaptionDao
import com.obmemex.data.daos.LockedChannelListDao
import com.obmemex.data.daos.NotificationDao
import com.obmemex.data.daos.SearchTermDao
import com.obmemex.data.utilities.DATABASE_NAME
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class DatabaseModule {
    /**
     * One database per app component; every DAO below comes from it.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // build() only configures the database; Room opens the file the first time a DAO touches
        // it. No migrations are added here, so a schema version change without one fails when the
        // database is opened.
        return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME).build()
    }

    /**
     * The DAO providers have no scope, so Hilt calls them on each injection and returns whatever
     * the database accessor gives.
     */
    @Provides
    fun provideChannelPlayHistoryDao(appDatabase: AppDatabase): ChannelPlayHistoryDao =
        appDatabase.channelPlayHistoryDao()

    @Provides
    fun provideItemCaptionDao(appDatabase: AppDatabase): ItemCaptionDao = appDatabase.itemCaptionDao()

    @Provides
    fun provideLockedChannelListDao(appDatabase: AppDatabase): LockedChannelListDao =
        appDatabase.lockedChannelListDao()

    @Provides
    fun provideNotificationDao(appDatabase: AppDatabase): NotificationDao = appDatabase.notificationDao()

    @Provides
    fun provideSearchTermDao(appDatabase: AppDatabase): SearchTermDao = appDatabase.searchTermDao()
}
