/*
 * Room DAO implementation for the CloseForever table, whose rows hold a userId, a closedTill long
 * and a closeOption string. Writes go through prepared adapters or a shared statement, and each
 * one runs inside its own transaction on __db. The transaction ends in a finally block, and
 * acquired statements and cursors are released there too. Reads map the result columns back into
 * CloseForeverDB objects by position.
 */
package com.valnolio.inthegametv.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnolio.inthegametv.data.db.model.CloseForeverDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CloseForeverDao_Impl implements CloseForeverDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll, so both methods use the same replace-on-conflict rule.
   */
  private final EntityInsertionAdapter<CloseForeverDB> __insertionAdapterOfCloseForeverDB;

  private final EntityDeletionOrUpdateAdapter<CloseForeverDB> __deletionAdapterOfCloseForeverDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CloseForeverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCloseForeverDB = new EntityInsertionAdapter<CloseForeverDB>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a row whose key already exists overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `CloseForever` (`userId`,`closedTill`,`closeOption`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloseForeverDB value) {
        // Nullable fields bind SQL NULL explicitly, because the statement slot would otherwise
        // keep no value for this row.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        // closedTill is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(2, value.getClosedTill());
        if (value.getCloseOption() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCloseOption());
        }
      }
    };
    this.__deletionAdapterOfCloseForeverDB = new EntityDeletionOrUpdateAdapter<CloseForeverDB>(__db) {
      @Override
      public String createQuery() {
        // Matches only on userId, so the other fields of the passed object have no effect; a null
        // userId binds NULL, and `= NULL` matches no rows in SQL.
        return "DELETE FROM `CloseForever` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloseForeverDB value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    // Compiled once and reused across calls; acquire and release hand it out to one caller at a
    // time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CloseForever";
        return _query;
      }
    };
  }

  @Override
  public long insert(final CloseForeverDB closeForeverDB) {
    // Room check that rejects a blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replaced row.
      long _result = __insertionAdapterOfCloseForeverDB.insertAndReturnId(closeForeverDB);
      // Must run before the finally block; without it, endTransaction rolls the work back, which
      // is what happens when an exception is thrown.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CloseForeverDB> closeForeverDBs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure partway through leaves none of
      // the rows written.
      __insertionAdapterOfCloseForeverDB.insert(closeForeverDBs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CloseForeverDB closeForeverDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCloseForeverDB.handle(closeForeverDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, so no other caller reuses
    // the statement mid-execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed; 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CloseForeverDB> getAllClosedChannels() {
    final String _sql = "SELECT `CloseForever`.`userId` AS `userId`, `CloseForever`.`closedTill` AS `closedTill`, `CloseForever`.`closeOption` AS `closeOption` FROM CloseForever";
    // The query has no bind arguments, hence 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<CloseForeverDB> _result = new ArrayList<CloseForeverDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CloseForeverDB _item;
        final String _tmpUserId;
        // Column indexes 0, 1 and 2 follow the order of the SELECT list, so changing that list
        // means changing these indexes.
        if (_cursor.isNull(0)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(0);
        }
        final long _tmpClosedTill;
        _tmpClosedTill = _cursor.getLong(1);
        final String _tmpCloseOption;
        if (_cursor.isNull(2)) {
          _tmpCloseOption = null;
        } else {
          _tmpCloseOption = _cursor.getString(2);
        }
        _item = new CloseForeverDB(_tmpUserId,_tmpClosedTill,_tmpCloseOption);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
