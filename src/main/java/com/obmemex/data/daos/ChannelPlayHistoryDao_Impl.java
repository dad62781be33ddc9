/*
 * Implements ChannelPlayHistoryDao with SQL on the channel_play_history table of a Room database.
 * The constructor prepares three entity adapters: insert-or-replace, delete by historyId and
 * update by historyId. The insert and update adapters bind all seven entity fields in column
 * order, while the delete adapter binds only historyId, and the write methods run these adapters
 * inside a blocking write transaction. The query methods prepare a SELECT, look up column
 * positions by name and map each row back into a ChannelPlayHistory, turning SQL NULL into Java
 * null. deleteProfileHistoriesNotInList builds its statement on each call because its placeholder
 * count depends on the list.
 */
package com.obmemex.data.daos;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.obmemex.data.entities.ChannelPlayHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelPlayHistoryDao_Impl implements ChannelPlayHistoryDao {
  // Every public method runs its work on a connection from this database through
  // DBUtil.performBlocking, which blocks the calling thread until the work is done.
  private final RoomDatabase __db;

  // Shared by all insert calls. The three adapters own their SQL and their binding, while the DAO
  // methods own the transaction.
  private final EntityInsertAdapter<ChannelPlayHistory> __insertAdapterOfChannelPlayHistory;

  private final EntityDeleteOrUpdateAdapter<ChannelPlayHistory> __deleteAdapterOfChannelPlayHistory;

  private final EntityDeleteOrUpdateAdapter<ChannelPlayHistory> __updateAdapterOfChannelPlayHistory;

  public ChannelPlayHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfChannelPlayHistory = new EntityInsertAdapter<ChannelPlayHistory>() {
      @Override
      protected @NonNull String createQuery() {
        // nullif(?, 0) stores NULL in place of a historyId of 0, so an entity that still holds the
        // default id does not write a literal 0 key. OR REPLACE removes any existing row that
        // conflicts on a unique key before it inserts.
        return "INSERT OR REPLACE INTO `channel_play_history` (`historyId`,`createAt`,`updateAt`,`profileId`,`lastChannelFromServer`,`lastPlayChannel`,`currentPlayChannel`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChannelPlayHistory entity) {
        // Indexes 1 to 7 follow the column list above. Each nullable String is bound as SQL NULL
        // instead of text when it is absent.
        statement.bindLong(1, entity.getHistoryId());
        statement.bindLong(2, entity.getCreateAt());
        statement.bindLong(3, entity.getUpdateAt());
        if (entity.getProfileId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getProfileId());
        }
        if (entity.getLastChannelFromServer() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastChannelFromServer());
        }
        if (entity.getLastPlayChannel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLastPlayChannel());
        }
        if (entity.getCurrentPlayChannel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCurrentPlayChannel());
        }
      }
    };
    this.__deleteAdapterOfChannelPlayHistory = new EntityDeleteOrUpdateAdapter<ChannelPlayHistory>() {
      @Override
      protected @NonNull String createQuery() {
        // Rows match on historyId alone; the entity's other fields play no part in the delete.
        return "DELETE FROM `channel_play_history` WHERE `historyId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChannelPlayHistory entity) {
        statement.bindLong(1, entity.getHistoryId());
      }
    };
    this.__updateAdapterOfChannelPlayHistory = new EntityDeleteOrUpdateAdapter<ChannelPlayHistory>() {
      @Override
      protected @NonNull String createQuery() {
        // Every column, historyId included, is rewritten on the row whose historyId equals
        // parameter 8. OR ABORT fails this statement on a constraint conflict instead of replacing
        // another row.
        return "UPDATE OR ABORT `channel_play_history` SET `historyId` = ?,`createAt` = ?,`updateAt` = ?,`profileId` = ?,`lastChannelFromServer` = ?,`lastPlayChannel` = ?,`currentPlayChannel` = ? WHERE `historyId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ChannelPlayHistory entity) {
        statement.bindLong(1, entity.getHistoryId());
        statement.bindLong(2, entity.getCreateAt());
        statement.bindLong(3, entity.getUpdateAt());
        if (entity.getProfileId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getProfileId());
        }
        if (entity.getLastChannelFromServer() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLastChannelFromServer());
        }
        if (entity.getLastPlayChannel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLastPlayChannel());
        }
        if (entity.getCurrentPlayChannel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCurrentPlayChannel());
        }
        // The WHERE key reuses the entity's own id, so an update touches only the row with that
        // id, and an id that is not in the table changes nothing.
        statement.bindLong(8, entity.getHistoryId());
      }
    };
  }

  @Override
  public long insertProfileHistory(final ChannelPlayHistory history) {
    // The flags mean read-only false and in-transaction true. insertAndReturnId gives the row id
    // of the inserted row, so the key assigned to a new entity comes back here.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfChannelPlayHistory.insertAndReturnId(_connection, history);
    });
  }

  @Override
  public int deleteProfileHistory(final ChannelPlayHistory history) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle returns the number of rows deleted, which is 0 when no row has this historyId.
      int _result = __deleteAdapterOfChannelPlayHistory.handle(_connection, history);
      return _result;
    });
  }

  @Override
  public int updateProfileHistory(final ChannelPlayHistory history) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the number of rows updated, which is 0 when no row has this historyId.
      int _result = __updateAdapterOfChannelPlayHistory.handle(_connection, history);
      return _result;
    });
  }

  @Override
  public List<ChannelPlayHistory> getAllHistories() {
    final String _sql = "SELECT * FROM channel_play_history";
    // Runs read-only and without a transaction, since it only queries.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per query, so the mapping does not depend on
        // the table's column order. A missing column throws.
        final int _columnIndexOfHistoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyId");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final int _columnIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileId");
        final int _columnIndexOfLastChannelFromServer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastChannelFromServer");
        final int _columnIndexOfLastPlayChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayChannel");
        final int _columnIndexOfCurrentPlayChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentPlayChannel");
        final List<ChannelPlayHistory> _result = new ArrayList<ChannelPlayHistory>();
        // step() returns false after the last row, so an empty table yields an empty list, never
        // null.
        while (_stmt.step()) {
          final ChannelPlayHistory _item;
          final int _tmpHistoryId;
          // The column is read as a long and narrowed to the entity's int field.
          _tmpHistoryId = (int) (_stmt.getLong(_columnIndexOfHistoryId));
          final long _tmpCreateAt;
          _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt);
          final long _tmpUpdateAt;
          _tmpUpdateAt = _stmt.getLong(_columnIndexOfUpdateAt);
          final String _tmpProfileId;
          // Each text column is checked with isNull first, so SQL NULL becomes Java null rather
          // than text.
          if (_stmt.isNull(_columnIndexOfProfileId)) {
            _tmpProfileId = null;
          } else {
            _tmpProfileId = _stmt.getText(_columnIndexOfProfileId);
          }
          final String _tmpLastChannelFromServer;
          if (_stmt.isNull(_columnIndexOfLastChannelFromServer)) {
            _tmpLastChannelFromServer = null;
          } else {
            _tmpLastChannelFromServer = _stmt.getText(_columnIndexOfLastChannelFromServer);
          }
          final String _tmpLastPlayChannel;
          if (_stmt.isNull(_columnIndexOfLastPlayChannel)) {
            _tmpLastPlayChannel = null;
          } else {
            _tmpLastPlayChannel = _stmt.getText(_columnIndexOfLastPlayChannel);
          }
          final String _tmpCurrentPlayChannel;
          if (_stmt.isNull(_columnIndexOfCurrentPlayChannel)) {
            _tmpCurrentPlayChannel = null;
          } else {
            _tmpCurrentPlayChannel = _stmt.getText(_columnIndexOfCurrentPlayChannel);
          }
          _item = new ChannelPlayHistory(_tmpHistoryId,_tmpCreateAt,_tmpUpdateAt,_tmpProfileId,_tmpLastChannelFromServer,_tmpLastPlayChannel,_tmpCurrentPlayChannel);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even if reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public ChannelPlayHistory getProfileHistory(final String profileId) {
    final String _sql = "SELECT * FROM channel_play_history WHERE profileId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null profileId is bound as NULL. Because "profileId = NULL" is never true in SQL, that
        // call finds no row and returns null.
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, profileId);
        }
        final int _columnIndexOfHistoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyId");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final int _columnIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
        final int _columnIndexOfProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileId");
        final int _columnIndexOfLastChannelFromServer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastChannelFromServer");
        final int _columnIndexOfLastPlayChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayChannel");
        final int _columnIndexOfCurrentPlayChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentPlayChannel");
        final ChannelPlayHistory _result;
        // Only the first row is read. There is no ORDER BY, so when several rows share the
        // profileId, SQLite decides which one comes first.
        if (_stmt.step()) {
          final int _tmpHistoryId;
          _tmpHistoryId = (int) (_stmt.getLong(_columnIndexOfHistoryId));
          final long _tmpCreateAt;
          _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt);
          final long _tmpUpdateAt;
          _tmpUpdateAt = _stmt.getLong(_columnIndexOfUpdateAt);
          final String _tmpProfileId;
          if (_stmt.isNull(_columnIndexOfProfileId)) {
            _tmpProfileId = null;
          } else {
            _tmpProfileId = _stmt.getText(_columnIndexOfProfileId);
          }
          final String _tmpLastChannelFromServer;
          if (_stmt.isNull(_columnIndexOfLastChannelFromServer)) {
            _tmpLastChannelFromServer = null;
          } else {
            _tmpLastChannelFromServer = _stmt.getText(_columnIndexOfLastChannelFromServer);
          }
          final String _tmpLastPlayChannel;
          if (_stmt.isNull(_columnIndexOfLastPlayChannel)) {
            _tmpLastPlayChannel = null;
          } else {
            _tmpLastPlayChannel = _stmt.getText(_columnIndexOfLastPlayChannel);
          }
          final String _tmpCurrentPlayChannel;
          if (_stmt.isNull(_columnIndexOfCurrentPlayChannel)) {
            _tmpCurrentPlayChannel = null;
          } else {
            _tmpCurrentPlayChannel = _stmt.getText(_columnIndexOfCurrentPlayChannel);
          }
          _result = new ChannelPlayHistory(_tmpHistoryId,_tmpCreateAt,_tmpUpdateAt,_tmpProfileId,_tmpLastChannelFromServer,_tmpLastPlayChannel,_tmpCurrentPlayChannel);
        } else {
          // No matching row yields null, so callers must check the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteProfileHistoriesNotInList(final List<String> profileIds) {
    // The SQL is built per call because the number of placeholders follows the list size; for
    // example, three ids give "... NOT IN (?,?,?)".
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM channel_play_history WHERE profileId NOT IN (");
    final int _inputSize = profileIds.size();
    // An empty list appends no placeholders, so the clause becomes NOT IN (). SQLite evaluates
    // that as true for every row, so the whole table is cleared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameters are bound in list order starting at index 1, matching the placeholders. Under
        // SQL's NULL rules, a non-empty list never deletes rows whose profileId is NULL. A null
        // element makes NOT IN yield NULL or false for every row, so then nothing is deleted.
        for (String _item : profileIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // A single step runs the DELETE, which returns no rows.
        _stmt.step();
        // Reads this connection's change count for the DELETE just run, which becomes the method's
        // result.
        final int _result = SQLiteConnectionUtil.getTotalChangedRows(_connection);
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
