/*
 * Opens the database through an open delegate. On a fresh file the delegate creates the five
 * tables and a unique index and records the identity hash. On each open it checks every table
 * against the expected columns and stops at the first mismatch. The class also registers the
 * tables for invalidation, clears them on request and reports the converters the DAOs need. It
 * declares no auto-migrations. DAOs are built lazily under a lock shared by all five accessors and
 * kept in volatile fields.
 */
package com.obmemex.data;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.obmemex.data.daos.ChannelPlayHistoryDao;
import com.obmemex.data.daos.ChannelPlayHistoryDao_Impl;
import com.obmemex.data.daos.ItemCaptionDao;
import com.obmemex.data.daos.ItemCaptionDao_Impl;
import com.obmemex.data.daos.LockedChannelListDao;
import com.obmemex.data.daos.LockedChannelListDao_Impl;
import com.obmemex.data.daos.NotificationDao;
import com.obmemex.data.daos.NotificationDao_Impl;
import com.obmemex.data.daos.SearchTermDao;
import com.obmemex.data.daos.SearchTermDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClass;

/**
 * Room implementation of AppDatabase: the tables here are the ones the DAO _Impl SQL reads and
 * writes (channel_play_history, u3_item_caption, locked_channel_list, system_notification,
 * search_history_terms). Each DAO is created once, on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until the first call to its accessor. It is volatile so that a thread taking the unlocked
  // fast path sees a fully built DAO, never a partly constructed one.
  private volatile ChannelPlayHistoryDao _channelPlayHistoryDao;

  private volatile ItemCaptionDao _itemCaptionDao;

  private volatile LockedChannelListDao _lockedChannelListDao;

  private volatile NotificationDao _notificationDao;

  private volatile SearchTermDao _searchTermDao;

  @Override
  protected @NonNull RoomOpenDelegate createOpenDelegate() {
    // The version must equal the @Database version. The identity hash is passed twice here and
    // written again into room_master_table below, and all three copies must stay identical or the
    // stored schema will not be recognised.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "91e493acfca1be9e09fbd88c285aed37", "91e493acfca1be9e09fbd88c285aed37") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. profileId is NOT NULL,
        // so every history row belongs to a profile, while the three channel columns may be empty.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `channel_play_history` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createAt` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `profileId` TEXT NOT NULL, `lastChannelFromServer` TEXT, `lastPlayChannel` TEXT, `currentPlayChannel` TEXT)");
        // Keyed by the text id. Only id, createAt and isActualData are NOT NULL; all 41 other
        // columns accept null, so a row can hold just an id and those two values.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `u3_item_caption` (`id` TEXT NOT NULL, `createAt` INTEGER NOT NULL, `isActualData` INTEGER NOT NULL, `type` TEXT, `channelId` TEXT, `channelSubscribed` TEXT, `dateDiff` INTEGER, `timeDiff` INTEGER, `onAirDateDiff` INTEGER, `onAirTimeDiff` INTEGER, `time` INTEGER, `eventDate` TEXT, `episodeTitle` TEXT, `haveFreeSVODEpisode` TEXT, `endTime` INTEGER, `endTimeDiff` INTEGER, `itemType` TEXT, `episodeNum` TEXT, `posterTag` TEXT, `rented` TEXT, `played` TEXT, `bookmarkTime` TEXT, `subscribed` TEXT, `oriSid` TEXT, `oriCid` TEXT, `recorded` TEXT, `recordStage` TEXT, `recStartDate` TEXT, `recEndDate` TEXT, `isInMoovCat` TEXT, `totalEpisodeNum` TEXT, `onAirTime` INTEGER, `portraitImage` TEXT, `scheduleStartTime` INTEGER, `startTime` INTEGER, `npvrEndTime` INTEGER, `inWatchlist` TEXT, `repeat` TEXT, `isComingSoon` TEXT, `comingSoonScheduleStartEndDate` TEXT, `firstScheduleStartEndDate` TEXT, `firstProductTvAssetStatus` TEXT, `firstProductHLSOnAir` TEXT, `firstProductMBTSOnAir` TEXT, PRIMARY KEY(`id`))");
        // One row per unique_key. The whole list is kept as a single required text value, so
        // storing an empty list still needs some text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `locked_channel_list` (`unique_key` TEXT NOT NULL, `channelModelList` TEXT NOT NULL, PRIMARY KEY(`unique_key`))");
        // One seen value per key; seen is NOT NULL, so every row records it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `system_notification` (`unique_key` TEXT NOT NULL, `seen` INTEGER NOT NULL, PRIMARY KEY(`unique_key`))");
        // Each term gets its own autoincrement id and two required timestamps.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_history_terms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `search_term` TEXT NOT NULL)");
        // The unique index means one search term can occupy only one row; a second insert of the
        // same text hits this constraint instead of adding a duplicate.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_terms_search_term` ON `search_history_terms` (`search_term`)");
        // Room's bookkeeping table, created alongside the entity tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so rerunning this overwrites
        // the stored hash instead of adding a row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91e493acfca1be9e09fbd88c285aed37')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the five entity tables. Their indexes go with them, including the search_term
        // index, while room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `channel_play_history`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `u3_item_caption`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `locked_channel_list`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `system_notification`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `search_history_terms`");
      }

      // Nothing is seeded when the database is first created; every table starts empty.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Hooks the invalidation tracker to this connection, so observers of the five tables are
        // told when writes change them.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public @NonNull RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each block builds the expected TableInfo for one table and compares it with what
        // TableInfo.read finds on disk. Each column is given as name, affinity, notNull,
        // primary-key position and default. Position 1 marks the single key column and 0 marks any
        // other. The map capacity equals the column count, here 7.
        final Map<String, TableInfo.Column> _columnsChannelPlayHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsChannelPlayHistory.put("historyId", new TableInfo.Column("historyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelPlayHistory.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelPlayHistory.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelPlayHistory.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches the nullable TEXT columns in the CREATE statement; changing
        // nullability in one place without the other makes validation fail.
        _columnsChannelPlayHistory.put("lastChannelFromServer", new TableInfo.Column("lastChannelFromServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelPlayHistory.put("lastPlayChannel", new TableInfo.Column("lastPlayChannel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelPlayHistory.put("currentPlayChannel", new TableInfo.Column("currentPlayChannel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indexes are expected on this table.
        final Set<TableInfo.ForeignKey> _foreignKeysChannelPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChannelPlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelPlayHistory = new TableInfo("channel_play_history", _columnsChannelPlayHistory, _foreignKeysChannelPlayHistory, _indicesChannelPlayHistory);
        final TableInfo _existingChannelPlayHistory = TableInfo.read(connection, "channel_play_history");
        // Returns at the first mismatch, and the later tables are not read. For example, if the
        // file on disk had profileId without NOT NULL, read reports notNull false, equals fails,
        // and the message starts with "channel_play_history" followed by the expected and found
        // shapes.
        if (!_infoChannelPlayHistory.equals(_existingChannelPlayHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "channel_play_history\n Expected:\n" + _infoChannelPlayHistory + "\n Found:\n" + _existingChannelPlayHistory);
        }
        // 44 columns, one per put below, matching the 44 in the CREATE statement; adding a column
        // means changing both places and the capacity.
        final Map<String, TableInfo.Column> _columnsU3ItemCaption = new HashMap<String, TableInfo.Column>(44);
        _columnsU3ItemCaption.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // createAt and isActualData are NOT NULL, like id; the rest of this table is checked as
        // nullable.
        _columnsU3ItemCaption.put("isActualData", new TableInfo.Column("isActualData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("channelSubscribed", new TableInfo.Column("channelSubscribed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("dateDiff", new TableInfo.Column("dateDiff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("timeDiff", new TableInfo.Column("timeDiff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("onAirDateDiff", new TableInfo.Column("onAirDateDiff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("onAirTimeDiff", new TableInfo.Column("onAirTimeDiff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("eventDate", new TableInfo.Column("eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("episodeTitle", new TableInfo.Column("episodeTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("haveFreeSVODEpisode", new TableInfo.Column("haveFreeSVODEpisode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("endTimeDiff", new TableInfo.Column("endTimeDiff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("itemType", new TableInfo.Column("itemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("episodeNum", new TableInfo.Column("episodeNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("posterTag", new TableInfo.Column("posterTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("rented", new TableInfo.Column("rented", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("played", new TableInfo.Column("played", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("bookmarkTime", new TableInfo.Column("bookmarkTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("subscribed", new TableInfo.Column("subscribed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("oriSid", new TableInfo.Column("oriSid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("oriCid", new TableInfo.Column("oriCid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("recorded", new TableInfo.Column("recorded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("recordStage", new TableInfo.Column("recordStage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("recStartDate", new TableInfo.Column("recStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("recEndDate", new TableInfo.Column("recEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("isInMoovCat", new TableInfo.Column("isInMoovCat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("totalEpisodeNum", new TableInfo.Column("totalEpisodeNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("onAirTime", new TableInfo.Column("onAirTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("portraitImage", new TableInfo.Column("portraitImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("scheduleStartTime", new TableInfo.Column("scheduleStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("npvrEndTime", new TableInfo.Column("npvrEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("inWatchlist", new TableInfo.Column("inWatchlist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("repeat", new TableInfo.Column("repeat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("isComingSoon", new TableInfo.Column("isComingSoon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("comingSoonScheduleStartEndDate", new TableInfo.Column("comingSoonScheduleStartEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("firstScheduleStartEndDate", new TableInfo.Column("firstScheduleStartEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("firstProductTvAssetStatus", new TableInfo.Column("firstProductTvAssetStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("firstProductHLSOnAir", new TableInfo.Column("firstProductHLSOnAir", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsU3ItemCaption.put("firstProductMBTSOnAir", new TableInfo.Column("firstProductMBTSOnAir", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysU3ItemCaption = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesU3ItemCaption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoU3ItemCaption = new TableInfo("u3_item_caption", _columnsU3ItemCaption, _foreignKeysU3ItemCaption, _indicesU3ItemCaption);
        final TableInfo _existingU3ItemCaption = TableInfo.read(connection, "u3_item_caption");
        if (!_infoU3ItemCaption.equals(_existingU3ItemCaption)) {
          return new RoomOpenDelegate.ValidationResult(false, "u3_item_caption\n Expected:\n" + _infoU3ItemCaption + "\n Found:\n" + _existingU3ItemCaption);
        }
        // Two required columns, with unique_key as the primary key.
        final Map<String, TableInfo.Column> _columnsLockedChannelList = new HashMap<String, TableInfo.Column>(2);
        _columnsLockedChannelList.put("unique_key", new TableInfo.Column("unique_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLockedChannelList.put("channelModelList", new TableInfo.Column("channelModelList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLockedChannelList = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLockedChannelList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockedChannelList = new TableInfo("locked_channel_list", _columnsLockedChannelList, _foreignKeysLockedChannelList, _indicesLockedChannelList);
        final TableInfo _existingLockedChannelList = TableInfo.read(connection, "locked_channel_list");
        if (!_infoLockedChannelList.equals(_existingLockedChannelList)) {
          return new RoomOpenDelegate.ValidationResult(false, "locked_channel_list\n Expected:\n" + _infoLockedChannelList + "\n Found:\n" + _existingLockedChannelList);
        }
        // Same shape as locked_channel_list: a text key and one required value.
        final Map<String, TableInfo.Column> _columnsSystemNotification = new HashMap<String, TableInfo.Column>(2);
        _columnsSystemNotification.put("unique_key", new TableInfo.Column("unique_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemNotification.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSystemNotification = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSystemNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemNotification = new TableInfo("system_notification", _columnsSystemNotification, _foreignKeysSystemNotification, _indicesSystemNotification);
        final TableInfo _existingSystemNotification = TableInfo.read(connection, "system_notification");
        if (!_infoSystemNotification.equals(_existingSystemNotification)) {
          return new RoomOpenDelegate.ValidationResult(false, "system_notification\n Expected:\n" + _infoSystemNotification + "\n Found:\n" + _existingSystemNotification);
        }
        // Four required columns, with id as the primary key.
        final Map<String, TableInfo.Column> _columnsSearchHistoryTerms = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistoryTerms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryTerms.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryTerms.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryTerms.put("search_term", new TableInfo.Column("search_term", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSearchHistoryTerms = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSearchHistoryTerms = new HashSet<TableInfo.Index>(1);
        // The expected index: its name, unique set to true, the single search_term column and
        // ascending order. These must match the CREATE UNIQUE INDEX statement exactly, since
        // renaming the index in only one place fails validation.
        _indicesSearchHistoryTerms.add(new TableInfo.Index("index_search_history_terms_search_term", true, Arrays.asList("search_term"), Arrays.asList("ASC")));
        final TableInfo _infoSearchHistoryTerms = new TableInfo("search_history_terms", _columnsSearchHistoryTerms, _foreignKeysSearchHistoryTerms, _indicesSearchHistoryTerms);
        final TableInfo _existingSearchHistoryTerms = TableInfo.read(connection, "search_history_terms");
        if (!_infoSearchHistoryTerms.equals(_existingSearchHistoryTerms)) {
          return new RoomOpenDelegate.ValidationResult(false, "search_history_terms\n Expected:\n" + _infoSearchHistoryTerms + "\n Found:\n" + _existingSearchHistoryTerms);
        }
        // Reached only when all five tables match, so the result is valid and carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  protected @NonNull InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches only the five table names below.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables listed here raise invalidation; a table added to createAllTables but not here
    // would change without observers being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel_play_history", "u3_item_caption", "locked_channel_list", "system_notification", "search_history_terms");
  }

  @Override
  public void clearAllTables() {
    // false tells Room there are no foreign keys to handle while clearing, which matches the empty
    // foreign-key sets above. Only the five entity tables are emptied; room_master_table and its
    // hash remain.
    super.performClear(false, "channel_play_history", "u3_item_caption", "locked_channel_list", "system_notification", "search_history_terms");
  }

  @Override
  protected @NonNull Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // check that every required converter is supplied.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelPlayHistoryDao.class, ChannelPlayHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemCaptionDao.class, ItemCaptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LockedChannelListDao.class, LockedChannelListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchTermDao.class, SearchTermDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public @NonNull Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    // Empty, because the @Database declaration lists no auto-migrations.
    return new HashSet<KClass<? extends AutoMigrationSpec>>();
  }

  @Override
  public @NonNull List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    // Returns a new empty list for the same reason, so no migrations come from this class.
    return new ArrayList<Migration>();
  }

  @Override
  public ChannelPlayHistoryDao channelPlayHistoryDao() {
    // Fast path without the lock, taken on every call after the first.
    if (_channelPlayHistoryDao != null) {
      return _channelPlayHistoryDao;
    } else {
      // The lock is the database object itself, shared by all five accessors, so the first
      // creations of different DAOs briefly wait on each other.
      synchronized(this) {
        // Checked again under the lock, so when two threads race past the fast path, only the
        // first creates the DAO and the second returns that same instance.
        if (_channelPlayHistoryDao == null) {
          _channelPlayHistoryDao = new ChannelPlayHistoryDao_Impl(this);
        }
        return _channelPlayHistoryDao;
      }
    }
  }

  // Same pattern: one ItemCaptionDao_Impl per database, created on first call and returned from
  // then on.
  @Override
  public ItemCaptionDao itemCaptionDao() {
    if (_itemCaptionDao != null) {
      return _itemCaptionDao;
    } else {
      synchronized(this) {
        if (_itemCaptionDao == null) {
          _itemCaptionDao = new ItemCaptionDao_Impl(this);
        }
        return _itemCaptionDao;
      }
    }
  }

  // Same pattern for LockedChannelListDao; the shared lock keeps its first creation from
  // overlapping the others.
  @Override
  public LockedChannelListDao lockedChannelListDao() {
    if (_lockedChannelListDao != null) {
      return _lockedChannelListDao;
    } else {
      synchronized(this) {
        if (_lockedChannelListDao == null) {
          _lockedChannelListDao = new LockedChannelListDao_Impl(this);
        }
        return _lockedChannelListDao;
      }
    }
  }

  // Same pattern for NotificationDao: created once, then read without locking.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if (_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same pattern for SearchTermDao; every caller gets the one instance built on the first call.
  @Override
  public SearchTermDao searchTermDao() {
    if (_searchTermDao != null) {
      return _searchTermDao;
    } else {
      synchronized(this) {
        if (_searchTermDao == null) {
          _searchTermDao = new SearchTermDao_Impl(this);
        }
        return _searchTermDao;
      }
    }
  }
}
