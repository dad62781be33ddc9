/*
 * Maintains a search history in search_history_terms, each row holding an id, created and updated
 * timestamps and the term text. Single inserts replace a conflicting row, while batch inserts
 * abort on a conflict; both turn an id of 0 into a newly assigned row id. Most operations are
 * Kotlin suspend functions run through performSuspending with a Continuation, each write inside a
 * transaction, while getTerms returns a Flow that re-queries whenever the table changes. Reads
 * list the highest id first, but limitRowSize trims by updated_at, so writing a term again under
 * its existing id with a newer updated_at keeps its list position yet protects it from trimming.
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

import com.obmemex.data.entities.SearchTerm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchTermDao_Impl implements SearchTermDao {
  private final RoomDatabase __db;

  // Used by insert: OR REPLACE lets a term with a known id overwrite its row.
  private final EntityInsertAdapter<SearchTerm> __insertAdapterOfSearchTerm;

  // Used by insertAll: OR ABORT makes a conflicting row raise an error instead of replacing the
  // stored one.
  private final EntityInsertAdapter<SearchTerm> __insertAbortAdapterOfSearchTerm;

  // Deletes by id alone; a term that was never stored and still holds id 0 matches no row, since
  // SQLite assigns positive row ids.
  private final EntityDeleteOrUpdateAdapter<SearchTerm> __deleteAdapterOfSearchTerm;

  public SearchTermDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchTerm = new EntityInsertAdapter<SearchTerm>() {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 is stored as NULL so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `search_history_terms` (`id`,`created_at`,`updated_at`,`search_term`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchTerm entity) {
        // Placeholders follow the column list: id, created_at, updated_at, search_term; only the
        // term text may be bound as NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCreatedAt());
        statement.bindLong(3, entity.getUpdatedAt());
        if (entity.getSearchTerm() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSearchTerm());
        }
      }
    };
    this.__insertAbortAdapterOfSearchTerm = new EntityInsertAdapter<SearchTerm>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `search_history_terms` (`id`,`created_at`,`updated_at`,`search_term`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchTerm entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCreatedAt());
        statement.bindLong(3, entity.getUpdatedAt());
        if (entity.getSearchTerm() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSearchTerm());
        }
      }
    };
    this.__deleteAdapterOfSearchTerm = new EntityDeleteOrUpdateAdapter<SearchTerm>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `search_history_terms` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchTerm entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Object insert(@NonNull final SearchTerm term,
      @NonNull final Continuation<? super Unit> $completion) {
    // The arguments ask for a write inside a transaction; the Continuation lets Kotlin callers
    // suspend rather than block, and Unit is the suspend function's result.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSearchTerm.insert(_connection, term);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertAll(@NonNull final SearchTerm[] term,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // If any term in the array conflicts, the error propagates out of the transaction, so none
      // of that array's rows is committed.
      __insertAbortAdapterOfSearchTerm.insert(_connection, term);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(@NonNull final SearchTerm term,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfSearchTerm.handle(_connection, term);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  @NonNull
  public Flow<List<SearchTerm>> getTerms() {
    final String _sql = "SELECT * FROM search_history_terms ORDER BY id DESC";
    // Emits the whole history, highest id first, and emits again after any change to
    // search_history_terms.
    return FlowUtil.createFlow(__db, false, new String[] {"search_history_terms"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfSearchTerm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_term");
        final List<SearchTerm> _result = new ArrayList<SearchTerm>();
        while (_stmt.step()) {
          final SearchTerm _item;
          final int _tmpId;
          // The id column is read as a long and narrowed to int for the SearchTerm constructor.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          final String _tmpSearchTerm;
          if (_stmt.isNull(_columnIndexOfSearchTerm)) {
            _tmpSearchTerm = null;
          } else {
            _tmpSearchTerm = _stmt.getText(_columnIndexOfSearchTerm);
          }
          _item = new SearchTerm(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpSearchTerm);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getTermsWithLimit(final int number,
      @NonNull final Continuation<? super List<SearchTerm>> $completion) {
    final String _sql = "SELECT * FROM search_history_terms ORDER BY id DESC LIMIT ?";
    // Read-only and outside a transaction; unlike getTerms it returns one snapshot rather than a
    // stream.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // number=10 returns at most the ten highest ids; 0 returns an empty list, and SQLite
        // treats a negative LIMIT as no limit, so every row comes back.
        _stmt.bindLong(_argIndex, number);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfSearchTerm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_term");
        final List<SearchTerm> _result = new ArrayList<SearchTerm>();
        while (_stmt.step()) {
          final SearchTerm _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          final String _tmpSearchTerm;
          if (_stmt.isNull(_columnIndexOfSearchTerm)) {
            _tmpSearchTerm = null;
          } else {
            _tmpSearchTerm = _stmt.getText(_columnIndexOfSearchTerm);
          }
          _item = new SearchTerm(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpSearchTerm);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object limitRowSize(final int number,
      @NonNull final Continuation<? super Unit> $completion) {
    // Keeps the `number` most recently updated rows by updated_at and deletes the rest. For
    // example, with 25 rows and number=20, the 5 least recently updated are removed. With
    // number=0, every row is deleted; with a negative number, none are. Among rows that tie on
    // updated_at at the cut-off, which ones survive is not defined.
    final String _sql = "DELETE FROM search_history_terms WHERE id NOT IN (SELECT id FROM search_history_terms ORDER BY updated_at DESC LIMIT ?)";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The bound number is the LIMIT of the inner SELECT only; the outer DELETE removes every
        // row outside that kept set.
        _stmt.bindLong(_argIndex, number);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(@NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM search_history_terms";
    // Clears the whole history in one statement; on an empty table it changes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps straight to an integer or text.
    return Collections.emptyList();
  }
}
