/*
 * Lazily builds a single Room database and a private SharedPreferences file named after the
 * package, both from LibraryModule.applicationContext, which initializeDI must set before first
 * read.
 */
package com.valnolio.inthegametv.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.valnolio.inthegametv.data.db.AppDatabase

internal object DatabaseModule {
    /**
     * The destructive fallback wipes and recreates stored data whenever the schema changes without
     * a migration.
     */
    private fun provideDB(): AppDatabase = Room.databaseBuilder(
        LibraryModule.applicationContext,
        AppDatabase::class.java,
        "ITG"
    )
        .fallbackToDestructiveMigration()
        .build()

    private fun provideSharedPreferences(): SharedPreferences = LibraryModule.applicationContext.getSharedPreferences(
        LibraryModule.applicationContext.packageName,
        Context.MODE_PRIVATE
    )

    internal val sharedPreferences by lazy { provideSharedPreferences() }

    internal val DB by lazy { provideDB() }
}
