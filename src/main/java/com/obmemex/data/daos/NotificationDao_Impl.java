/*
 * Keeps the system_notification table, where each row pairs a unique_key with a seen flag stored
 * as 1 or 0. Writes (batch insert, delete by entity or key, delete all, mark all seen) block the
 * caller inside a write transaction. Reads return Room Flows that rerun their query and emit again
 * whenever system_notification changes, so a seeAll or insertAll call updates the list and count
 * observers without extra calls. Both adapters built in the constructor bind only unique_key as
 * their first placeholder, so deletion by entity matches on that column alone.
 */
package com.obmemex.data.daos;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.obmemex.data.entities.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  // Shared by every insertAll call; the whole list goes through it inside one transaction.
  private final EntityInsertAdapter<Notification> __insertAdapterOfNotification;

  // Matches rows on unique_key only; the entity's seen value plays no part in which row is
  // deleted.
  private final EntityDeleteOrUpdateAdapter<Notification> __deleteAdapterOfNotification;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotification = new EntityInsertAdapter<Notification>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE lets a notification that conflicts with a stored row overwrite it, including
        // its seen flag.
        return "INSERT OR REPLACE INTO `system_notification` (`unique_key`,`seen`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Notification entity) {
        if (entity.getUniqueKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUniqueKey());
        }
        // Booleans are stored as integers, true as 1 and false as 0, which the seen=0 filter in
        // getUnseenCount relies on.
        final int _tmp = entity.getSeen() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    this.__deleteAdapterOfNotification = new EntityDeleteOrUpdateAdapter<Notification>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `system_notification` WHERE `unique_key` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Notification entity) {
        if (entity.getUniqueKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUniqueKey());
        }
      }
    };
  }

  @Override
  public void insertAll(@NonNull final List<Notification> notifications) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each notification in the list is inserted in turn within the same transaction; an empty
      // list inserts nothing.
      __insertAdapterOfNotification.insert(_connection, notifications);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final Notification obj) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes the row whose unique_key matches obj; finding no matching row is not an error.
      __deleteAdapterOfNotification.handle(_connection, obj);
      return null;
    });
  }

  @Override
  @NonNull
  public Flow<List<Notification>> getNotifications() {
    final String _sql = "SELECT * FROM system_notification";
    // The table-name array tells Room which table's changes rerun this query; false means the
    // query is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"system_notification"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUniqueKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_key");
        final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
        final List<Notification> _result = new ArrayList<Notification>();
        while (_stmt.step()) {
          final Notification _item;
          final String _tmpUniqueKey;
          if (_stmt.isNull(_columnIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _stmt.getText(_columnIndexOfUniqueKey);
          }
          final boolean _tmpSeen;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfSeen));
          // Any non-zero stored value reads as seen, so a row holding 2 still maps to true.
          _tmpSeen = _tmp != 0;
          _item = new Notification(_tmpUniqueKey,_tmpSeen);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public Flow<Notification> getNotificationByUniqueKey(@NonNull final String uniqueKey) {
    final String _sql = "SELECT * FROM system_notification WHERE unique_key=?";
    return FlowUtil.createFlow(__db, false, new String[] {"system_notification"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uniqueKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uniqueKey);
        }
        final int _columnIndexOfUniqueKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_key");
        final int _columnIndexOfSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen");
        final Notification _result;
        // Only the first matching row is read; with no match the flow emits null rather than
        // failing.
        if (_stmt.step()) {
          final String _tmpUniqueKey;
          if (_stmt.isNull(_columnIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _stmt.getText(_columnIndexOfUniqueKey);
          }
          final boolean _tmpSeen;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfSeen));
          _tmpSeen = _tmp != 0;
          _result = new Notification(_tmpUniqueKey,_tmpSeen);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public Flow<Integer> getRowCount() {
    // COUNT(unique_key) skips rows whose unique_key is NULL, unlike the COUNT(*) in the other
    // counts: three rows, one with a NULL key, emit 2.
    final String _sql = "SELECT COUNT(unique_key) FROM system_notification";
    return FlowUtil.createFlow(__db, false, new String[] {"system_notification"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          // An aggregate query always returns one row holding a number, so step succeeds and an
          // empty table gives 0.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public Flow<Integer> getUnseenCount() {
    // Counts only rows stored with seen=0; right after seeAll every row holds 1 and this emits 0.
    final String _sql = "SELECT COUNT(*) FROM system_notification WHERE seen=0";
    return FlowUtil.createFlow(__db, false, new String[] {"system_notification"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  @NonNull
  public Flow<Integer> countByUniqueKey(@NonNull final String uniqueKey) {
    // Emits how many rows hold this key, 0 when none do, and emits again after each change to the
    // table.
    final String _sql = "SELECT COUNT(*) FROM system_notification WHERE unique_key=?";
    return FlowUtil.createFlow(__db, false, new String[] {"system_notification"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uniqueKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uniqueKey);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteByUniqueKey(@NonNull final String uniqueKey) {
    // Same row match as delete(obj), but takes only the key, so no Notification has to be built.
    final String _sql = "DELETE FROM system_notification WHERE unique_key=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (uniqueKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, uniqueKey);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    final String _sql = "DELETE FROM system_notification";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void seeAll() {
    // Marks every current row seen in one statement; rows inserted later keep the seen value they
    // are given.
    final String _sql = "UPDATE system_notification SET seen=1";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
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
