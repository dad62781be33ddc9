/*
 * Stores and reads rows of the locked_channel_list table, each pairing a unique_key text with a
 * channelModelList text, through a Room database. Writes go through one insert adapter built in
 * the constructor that replaces any conflicting row. Reads return every row for a given key, and a
 * bulk delete reports how many rows it removed. Each operation blocks the calling thread until the
 * database work finishes.
 */
package com.obmemex.data.daos;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.obmemex.data.entities.LockedChannelList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockedChannelListDao_Impl implements LockedChannelListDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<LockedChannelList> __insertAdapterOfLockedChannelList;

  public LockedChannelListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLockedChannelList = new EntityInsertAdapter<LockedChannelList>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a unique or primary-key
        // constraint deletes the old row first, so a second save that conflicts leaves one row
        // holding the latest channelModelList.
        return "INSERT OR REPLACE INTO `locked_channel_list` (`unique_key`,`channelModelList`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LockedChannelList entity) {
        // Null fields are bound as SQL NULL because bindText takes only non-null text; placeholder
        // 1 is unique_key and 2 is channelModelList, matching the column order in createQuery.
        if (entity.getUniqueKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUniqueKey());
        }
        if (entity.getChannelModelList() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getChannelModelList());
        }
      }
    };
  }

  @Override
  public void insertAll(@NonNull final LockedChannelList lockedChannelList) {
    // The arguments ask for write access inside a transaction, so a failing insert is not
    // committed.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfLockedChannelList.insert(_connection, lockedChannelList);
      return null;
    });
  }

  @Override
  @NonNull
  public List<LockedChannelList> getLockedChannelList(@NonNull final String uniqueKey) {
    final String _sql = "SELECT * FROM locked_channel_list WHERE unique_key=?";
    // Read-only and without a transaction; an unknown key yields an empty list, not null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uniqueKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uniqueKey);
        }
        // Column positions are looked up by name once before the loop, so the column order of
        // SELECT * does not matter; a missing column throws.
        final int _columnIndexOfUniqueKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_key");
        final int _columnIndexOfChannelModelList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelModelList");
        final List<LockedChannelList> _result = new ArrayList<LockedChannelList>();
        while (_stmt.step()) {
          final LockedChannelList _item;
          final String _tmpUniqueKey;
          if (_stmt.isNull(_columnIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _stmt.getText(_columnIndexOfUniqueKey);
          }
          final String _tmpChannelModelList;
          if (_stmt.isNull(_columnIndexOfChannelModelList)) {
            _tmpChannelModelList = null;
          } else {
            _tmpChannelModelList = _stmt.getText(_columnIndexOfChannelModelList);
          }
          _item = new LockedChannelList(_tmpUniqueKey,_tmpChannelModelList);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteAllData() {
    final String _sql = "DELETE FROM locked_channel_list";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // After the single step, the change count of this connection is the number of rows the
        // DELETE removed: 3 when the table held three rows, 0 when it was empty.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because both columns map straight to text.
    return Collections.emptyList();
  }
}
