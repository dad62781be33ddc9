/*
 * Stores and reads ItemCaption rows in the SQLite table u3_item_caption through Room, implementing
 * ItemCaptionDao. The constructor builds one insert adapter whose bind step maps each of the 44
 * entity properties to a positional parameter, and insertAll reuses it for batch upserts. Three
 * read paths share the same row-to-object mapping: getCaptions and getCaption return Flows that
 * re-run their SELECT whenever the table changes, while getCaptionItem reads once and blocks the
 * caller. The other calls count rows, clear the table, or delete by a list of ids, and every query
 * and write goes through the single RoomDatabase held in __db.
 */
package com.obmemex.data.daos;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.obmemex.data.entities.ItemCaption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The class holds only two final fields, both set once in the constructor. Each query method
 * prepares its own statement inside the lambda it hands to Room and closes it in a finally block,
 * so no statement outlives the call that created it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemCaptionDao_Impl implements ItemCaptionDao {
  // Every method passes this database to DBUtil or FlowUtil, and those helpers obtain and release
  // the connection, so nothing here opens or closes a connection directly. The Flow methods also
  // rely on it to learn when u3_item_caption has been written.
  private final RoomDatabase __db;

  // Built once and reused by insertAll. It pairs the fixed INSERT text from createQuery with the
  // per-entity bind step, so the column order and the binding order are kept side by side in this
  // one object.
  private final EntityInsertAdapter<ItemCaption> __insertAdapterOfItemCaption;

  // A RoomDatabase is required before any call. The adapter is created eagerly here rather than on
  // first use, so the INSERT SQL and its binding code stay fixed for the life of this object.
  public ItemCaptionDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    // The anonymous subclass supplies only the two entity-specific pieces, the SQL text and the
    // binding. Preparing and executing the statement for each entity is left to
    // EntityInsertAdapter.
    this.__insertAdapterOfItemCaption = new EntityInsertAdapter<ItemCaption>() {
      @Override
      protected @NonNull String createQuery() {
        // This statement names 44 columns and has 44 placeholders, in the same order bind uses:
        // placeholder n receives whatever is bound at index n. Adding a column therefore means
        // adding it here and adding a bind call at the matching index. OR REPLACE means that a row
        // colliding with an existing one on a unique constraint deletes the old row and inserts
        // this one, so inserting the same caption again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `u3_item_caption` (`id`,`createAt`,`isActualData`,`type`,`channelId`,`channelSubscribed`,`dateDiff`,`timeDiff`,`onAirDateDiff`,`onAirTimeDiff`,`time`,`eventDate`,`episodeTitle`,`haveFreeSVODEpisode`,`endTime`,`endTimeDiff`,`itemType`,`episodeNum`,`posterTag`,`rented`,`played`,`bookmarkTime`,`subscribed`,`oriSid`,`oriCid`,`recorded`,`recordStage`,`recStartDate`,`recEndDate`,`isInMoovCat`,`totalEpisodeNum`,`onAirTime`,`portraitImage`,`scheduleStartTime`,`startTime`,`npvrEndTime`,`inWatchlist`,`repeat`,`isComingSoon`,`comingSoonScheduleStartEndDate`,`firstScheduleStartEndDate`,`firstProductTvAssetStatus`,`firstProductHLSOnAir`,`firstProductMBTSOnAir`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each entity being inserted. Every one of the 44 parameters is set on every
      // call, either to a value or to NULL, so each row's values come only from this entity.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ItemCaption entity) {
        // Indices are 1-based, so the caption id goes to placeholder 1, the id column. The read
        // methods pass it back as the first constructor argument. A null id is bound as SQL NULL
        // rather than skipped, which keeps every later index in place.
        if (entity.getCaptionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCaptionId());
        }
        // createAt is a primitive long, so it is bound directly with no null branch, and this path
        // can never write NULL into that column.
        statement.bindLong(2, entity.getCreateAt());
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1 and false
        // binds 0. The read methods decode it with != 0, so true is written as 1 and read back as
        // true.
        final int _tmp = entity.isActualData() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // From here on, each nullable property follows the same pattern. A null value binds SQL
        // NULL; otherwise a String property is bound as text and a Long property as an integer.
        // For example, an entity whose type is null leaves column type as NULL, and a later
        // getCaptions read returns null for it again.
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getType());
        }
        // channelId and channelSubscribed are both text columns. channelSubscribed keeps whatever
        // string the entity carries; it is not turned into the 0/1 integer used for isActualData.
        if (entity.getChannelId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getChannelId());
        }
        // Strings are bound with bindText exactly as given, so an empty string is stored as an
        // empty string and stays distinct from NULL.
        if (entity.getChannelSubscribed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getChannelSubscribed());
        }
        // dateDiff is the first Long property. The value is unboxed only after the null check,
        // which avoids a NullPointerException, and a value such as 3 is stored as the integer 3.
        if (entity.getDateDiff() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDateDiff());
        }
        if (entity.getTimeDiff() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getTimeDiff());
        }
        if (entity.getOnAirDateDiff() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOnAirDateDiff());
        }
        if (entity.getOnAirTimeDiff() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getOnAirTimeDiff());
        }
        // time, like the other Long properties, is stored as an SQLite integer, so it compares and
        // sorts numerically in SQL.
        if (entity.getTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getTime());
        }
        if (entity.getEventDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getEventDate());
        }
        if (entity.getEpisodeTitle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getEpisodeTitle());
        }
        // haveFreeSVODEpisode is stored as text rather than as a 0/1 integer, so readers get back
        // exactly the string that was written.
        if (entity.getHaveFreeSVODEpisode() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getHaveFreeSVODEpisode());
        }
        // endTime and endTimeDiff are bound as integers, so they compare numerically in SQL,
        // unlike text columns such as eventDate two properties earlier.
        if (entity.getEndTime() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getEndTime());
        }
        if (entity.getEndTimeDiff() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getEndTimeDiff());
        }
        if (entity.getItemType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getItemType());
        }
        // episodeNum is stored as text even though it holds a number, so an SQL ordering on it
        // would be lexical: "10" sorts before "9".
        if (entity.getEpisodeNum() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getEpisodeNum());
        }
        if (entity.getPosterTag() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPosterTag());
        }
        if (entity.getRented() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getRented());
        }
        if (entity.getPlayed() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getPlayed());
        }
        // bookmarkTime is bound as text, not as a long like time or endTime, so SQL arithmetic or
        // numeric comparison on it would act on a string.
        if (entity.getBookmarkTime() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getBookmarkTime());
        }
        if (entity.getSubscribed() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getSubscribed());
        }
        if (entity.getOriSid() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getOriSid());
        }
        if (entity.getOriCid() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getOriCid());
        }
        if (entity.getRecorded() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getRecorded());
        }
        if (entity.getRecordStage() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getRecordStage());
        }
        // recStartDate and recEndDate are text columns. Whatever date format the entity uses is
        // stored as-is, with no conversion in either direction.
        if (entity.getRecStartDate() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getRecStartDate());
        }
        if (entity.getRecEndDate() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getRecEndDate());
        }
        // Despite the is-prefix, this getter returns a String, so the column holds text rather
        // than the 0/1 integer used for isActualData. A null value still maps to NULL.
        if (entity.isInMoovCat() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.isInMoovCat());
        }
        // totalEpisodeNum is text, like episodeNum, so comparing the two in SQL would compare
        // strings.
        if (entity.getTotalEpisodeNum() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getTotalEpisodeNum());
        }
        // onAirTime is a Long property bound as an integer, unlike the text columns around it.
        if (entity.getOnAirTime() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getOnAirTime());
        }
        if (entity.getPortraitImage() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getPortraitImage());
        }
        // scheduleStartTime, startTime and npvrEndTime are the three integer columns that come
        // next. Each unboxes its Long only after the null check.
        if (entity.getScheduleStartTime() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.getScheduleStartTime());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getStartTime());
        }
        if (entity.getNpvrEndTime() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getNpvrEndTime());
        }
        // inWatchlist and repeat are stored as text in the same way as the other string flags.
        if (entity.getInWatchlist() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getInWatchlist());
        }
        if (entity.getRepeat() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getRepeat());
        }
        // This is text like isInMoovCat: whatever string the entity carries is stored verbatim,
        // and null becomes NULL.
        if (entity.isComingSoon() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.isComingSoon());
        }
        if (entity.getComingSoonScheduleStartEndDate() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getComingSoonScheduleStartEndDate());
        }
        if (entity.getFirstScheduleStartEndDate() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, entity.getFirstScheduleStartEndDate());
        }
        if (entity.getFirstProductTvAssetStatus() == null) {
          statement.bindNull(42);
        } else {
          statement.bindText(42, entity.getFirstProductTvAssetStatus());
        }
        if (entity.getFirstProductHLSOnAir() == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.getFirstProductHLSOnAir());
        }
        // This is the last of the 44 bindings. Its index must stay equal both to the position of
        // firstProductMBTSOnAir in the column list and to the number of placeholders.
        if (entity.getFirstProductMBTSOnAir() == null) {
          statement.bindNull(44);
        } else {
          statement.bindText(44, entity.getFirstProductMBTSOnAir());
        }
      }
    };
  }

  // Writes the whole list inside one transaction on a writable connection (the false and true
  // arguments), so either every row is stored or, if an insert throws, the transaction is not
  // committed. An empty list inserts no rows. The method blocks the calling thread until the
  // transaction finishes.
  @Override
  public void insertAll(@NonNull final List<ItemCaption> unWatchedItems) {
    // The lambda runs with the connection Room supplies for this transaction, and all inserts in
    // the batch share it.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter binds and executes its INSERT OR REPLACE once for each entity, in list order.
      // A later entity that collides on a unique key with an earlier one in the same list replaces
      // it.
      __insertAdapterOfItemCaption.insert(_connection, unWatchedItems);
      // The lambda has to return a value. Null is returned here and then discarded, because
      // insertAll is void.
      return null;
    });
  }

  // Returns a Flow: the query runs when the Flow is collected, and again each time a write through
  // __db touches u3_item_caption, emitting a freshly built full list every time. The emitted list
  // reflects the whole table, not just the rows that changed.
  @Override
  public @NonNull Flow<List<ItemCaption>> getCaptions() {
    final String _sql = "SELECT * FROM u3_item_caption";
    // The String array names the tables whose changes re-trigger this query. The false argument
    // means each run is not wrapped in a transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"u3_item_caption"}, (_connection) -> {
      // The statement is prepared inside the lambda so that each re-run gets its own. The finally
      // block closes it even when a column lookup or the mapping throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once per run, before stepping, so the physical column
        // order behind SELECT * does not matter. A missing column makes the lookup throw instead
        // of reading from a wrong index.
        final int _columnIndexOfCaptionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final int _columnIndexOfIsActualData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActualData");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfChannelSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSubscribed");
        final int _columnIndexOfDateDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateDiff");
        final int _columnIndexOfTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeDiff");
        final int _columnIndexOfOnAirDateDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirDateDiff");
        final int _columnIndexOfOnAirTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirTimeDiff");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfEventDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfHaveFreeSVODEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "haveFreeSVODEpisode");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfEndTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTimeDiff");
        final int _columnIndexOfItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemType");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNum");
        final int _columnIndexOfPosterTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posterTag");
        final int _columnIndexOfRented = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rented");
        final int _columnIndexOfPlayed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "played");
        final int _columnIndexOfBookmarkTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkTime");
        final int _columnIndexOfSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscribed");
        final int _columnIndexOfOriSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oriSid");
        final int _columnIndexOfOriCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oriCid");
        final int _columnIndexOfRecorded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recorded");
        final int _columnIndexOfRecordStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordStage");
        final int _columnIndexOfRecStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recStartDate");
        final int _columnIndexOfRecEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recEndDate");
        final int _columnIndexOfIsInMoovCat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isInMoovCat");
        final int _columnIndexOfTotalEpisodeNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalEpisodeNum");
        final int _columnIndexOfOnAirTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirTime");
        final int _columnIndexOfPortraitImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "portraitImage");
        final int _columnIndexOfScheduleStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scheduleStartTime");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfNpvrEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "npvrEndTime");
        final int _columnIndexOfInWatchlist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inWatchlist");
        final int _columnIndexOfRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat");
        final int _columnIndexOfIsComingSoon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComingSoon");
        final int _columnIndexOfComingSoonScheduleStartEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comingSoonScheduleStartEndDate");
        final int _columnIndexOfFirstScheduleStartEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstScheduleStartEndDate");
        final int _columnIndexOfFirstProductTvAssetStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductTvAssetStatus");
        final int _columnIndexOfFirstProductHLSOnAir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductHLSOnAir");
        final int _columnIndexOfFirstProductMBTSOnAir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductMBTSOnAir");
        // An empty table yields an empty list, never null.
        final List<ItemCaption> _result = new ArrayList<ItemCaption>();
        // step moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final ItemCaption _item;
          final String _tmpCaptionId;
          // The id column is read into _tmpCaptionId and passed as the first constructor argument,
          // the same slot bind reads through getCaptionId.
          if (_stmt.isNull(_columnIndexOfCaptionId)) {
            _tmpCaptionId = null;
          } else {
            _tmpCaptionId = _stmt.getText(_columnIndexOfCaptionId);
          }
          final long _tmpCreateAt;
          // There is no null check here because the target is a primitive. SQLite returns 0 when a
          // NULL is read as an integer, so a NULL createAt would come back as 0.
          _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt);
          final boolean _tmpIsActualData;
          final int _tmp;
          // Any nonzero integer counts as true: a stored 1 gives true and a stored 0 gives false,
          // which matches what bind writes.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsActualData));
          _tmpIsActualData = _tmp != 0;
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final String _tmpChannelSubscribed;
          if (_stmt.isNull(_columnIndexOfChannelSubscribed)) {
            _tmpChannelSubscribed = null;
          } else {
            _tmpChannelSubscribed = _stmt.getText(_columnIndexOfChannelSubscribed);
          }
          // The isNull check keeps NULL distinct from 0. Without it, getLong would return 0 for a
          // NULL column and a missing dateDiff would come back as Long 0 instead of null.
          final Long _tmpDateDiff;
          if (_stmt.isNull(_columnIndexOfDateDiff)) {
            _tmpDateDiff = null;
          } else {
            _tmpDateDiff = _stmt.getLong(_columnIndexOfDateDiff);
          }
          final Long _tmpTimeDiff;
          if (_stmt.isNull(_columnIndexOfTimeDiff)) {
            _tmpTimeDiff = null;
          } else {
            _tmpTimeDiff = _stmt.getLong(_columnIndexOfTimeDiff);
          }
          final Long _tmpOnAirDateDiff;
          if (_stmt.isNull(_columnIndexOfOnAirDateDiff)) {
            _tmpOnAirDateDiff = null;
          } else {
            _tmpOnAirDateDiff = _stmt.getLong(_columnIndexOfOnAirDateDiff);
          }
          final Long _tmpOnAirTimeDiff;
          if (_stmt.isNull(_columnIndexOfOnAirTimeDiff)) {
            _tmpOnAirTimeDiff = null;
          } else {
            _tmpOnAirTimeDiff = _stmt.getLong(_columnIndexOfOnAirTimeDiff);
          }
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          // Text columns are read with getText only after isNull is checked, so a NULL eventDate
          // becomes a Java null rather than any string value.
          final String _tmpEventDate;
          if (_stmt.isNull(_columnIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _stmt.getText(_columnIndexOfEventDate);
          }
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final String _tmpHaveFreeSVODEpisode;
          if (_stmt.isNull(_columnIndexOfHaveFreeSVODEpisode)) {
            _tmpHaveFreeSVODEpisode = null;
          } else {
            _tmpHaveFreeSVODEpisode = _stmt.getText(_columnIndexOfHaveFreeSVODEpisode);
          }
          final Long _tmpEndTime;
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null;
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          }
          final Long _tmpEndTimeDiff;
          if (_stmt.isNull(_columnIndexOfEndTimeDiff)) {
            _tmpEndTimeDiff = null;
          } else {
            _tmpEndTimeDiff = _stmt.getLong(_columnIndexOfEndTimeDiff);
          }
          final String _tmpItemType;
          if (_stmt.isNull(_columnIndexOfItemType)) {
            _tmpItemType = null;
          } else {
            _tmpItemType = _stmt.getText(_columnIndexOfItemType);
          }
          final String _tmpEpisodeNum;
          if (_stmt.isNull(_columnIndexOfEpisodeNum)) {
            _tmpEpisodeNum = null;
          } else {
            _tmpEpisodeNum = _stmt.getText(_columnIndexOfEpisodeNum);
          }
          final String _tmpPosterTag;
          if (_stmt.isNull(_columnIndexOfPosterTag)) {
            _tmpPosterTag = null;
          } else {
            _tmpPosterTag = _stmt.getText(_columnIndexOfPosterTag);
          }
          final String _tmpRented;
          if (_stmt.isNull(_columnIndexOfRented)) {
            _tmpRented = null;
          } else {
            _tmpRented = _stmt.getText(_columnIndexOfRented);
          }
          final String _tmpPlayed;
          if (_stmt.isNull(_columnIndexOfPlayed)) {
            _tmpPlayed = null;
          } else {
            _tmpPlayed = _stmt.getText(_columnIndexOfPlayed);
          }
          final String _tmpBookmarkTime;
          if (_stmt.isNull(_columnIndexOfBookmarkTime)) {
            _tmpBookmarkTime = null;
          } else {
            _tmpBookmarkTime = _stmt.getText(_columnIndexOfBookmarkTime);
          }
          final String _tmpSubscribed;
          if (_stmt.isNull(_columnIndexOfSubscribed)) {
            _tmpSubscribed = null;
          } else {
            _tmpSubscribed = _stmt.getText(_columnIndexOfSubscribed);
          }
          final String _tmpOriSid;
          if (_stmt.isNull(_columnIndexOfOriSid)) {
            _tmpOriSid = null;
          } else {
            _tmpOriSid = _stmt.getText(_columnIndexOfOriSid);
          }
          final String _tmpOriCid;
          if (_stmt.isNull(_columnIndexOfOriCid)) {
            _tmpOriCid = null;
          } else {
            _tmpOriCid = _stmt.getText(_columnIndexOfOriCid);
          }
          final String _tmpRecorded;
          if (_stmt.isNull(_columnIndexOfRecorded)) {
            _tmpRecorded = null;
          } else {
            _tmpRecorded = _stmt.getText(_columnIndexOfRecorded);
          }
          final String _tmpRecordStage;
          if (_stmt.isNull(_columnIndexOfRecordStage)) {
            _tmpRecordStage = null;
          } else {
            _tmpRecordStage = _stmt.getText(_columnIndexOfRecordStage);
          }
          final String _tmpRecStartDate;
          if (_stmt.isNull(_columnIndexOfRecStartDate)) {
            _tmpRecStartDate = null;
          } else {
            _tmpRecStartDate = _stmt.getText(_columnIndexOfRecStartDate);
          }
          final String _tmpRecEndDate;
          if (_stmt.isNull(_columnIndexOfRecEndDate)) {
            _tmpRecEndDate = null;
          } else {
            _tmpRecEndDate = _stmt.getText(_columnIndexOfRecEndDate);
          }
          // Read back as text, matching how bind stored it. No conversion to boolean happens here,
          // unlike isActualData.
          final String _tmpIsInMoovCat;
          if (_stmt.isNull(_columnIndexOfIsInMoovCat)) {
            _tmpIsInMoovCat = null;
          } else {
            _tmpIsInMoovCat = _stmt.getText(_columnIndexOfIsInMoovCat);
          }
          final String _tmpTotalEpisodeNum;
          if (_stmt.isNull(_columnIndexOfTotalEpisodeNum)) {
            _tmpTotalEpisodeNum = null;
          } else {
            _tmpTotalEpisodeNum = _stmt.getText(_columnIndexOfTotalEpisodeNum);
          }
          // onAirTime follows the boxed-Long pattern, so a stored 0 and a stored NULL produce
          // different results: Long 0 versus null.
          final Long _tmpOnAirTime;
          if (_stmt.isNull(_columnIndexOfOnAirTime)) {
            _tmpOnAirTime = null;
          } else {
            _tmpOnAirTime = _stmt.getLong(_columnIndexOfOnAirTime);
          }
          final String _tmpPortraitImage;
          if (_stmt.isNull(_columnIndexOfPortraitImage)) {
            _tmpPortraitImage = null;
          } else {
            _tmpPortraitImage = _stmt.getText(_columnIndexOfPortraitImage);
          }
          final Long _tmpScheduleStartTime;
          if (_stmt.isNull(_columnIndexOfScheduleStartTime)) {
            _tmpScheduleStartTime = null;
          } else {
            _tmpScheduleStartTime = _stmt.getLong(_columnIndexOfScheduleStartTime);
          }
          final Long _tmpStartTime;
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime = null;
          } else {
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          }
          final Long _tmpNpvrEndTime;
          if (_stmt.isNull(_columnIndexOfNpvrEndTime)) {
            _tmpNpvrEndTime = null;
          } else {
            _tmpNpvrEndTime = _stmt.getLong(_columnIndexOfNpvrEndTime);
          }
          final String _tmpInWatchlist;
          if (_stmt.isNull(_columnIndexOfInWatchlist)) {
            _tmpInWatchlist = null;
          } else {
            _tmpInWatchlist = _stmt.getText(_columnIndexOfInWatchlist);
          }
          final String _tmpRepeat;
          if (_stmt.isNull(_columnIndexOfRepeat)) {
            _tmpRepeat = null;
          } else {
            _tmpRepeat = _stmt.getText(_columnIndexOfRepeat);
          }
          final String _tmpIsComingSoon;
          if (_stmt.isNull(_columnIndexOfIsComingSoon)) {
            _tmpIsComingSoon = null;
          } else {
            _tmpIsComingSoon = _stmt.getText(_columnIndexOfIsComingSoon);
          }
          final String _tmpComingSoonScheduleStartEndDate;
          if (_stmt.isNull(_columnIndexOfComingSoonScheduleStartEndDate)) {
            _tmpComingSoonScheduleStartEndDate = null;
          } else {
            _tmpComingSoonScheduleStartEndDate = _stmt.getText(_columnIndexOfComingSoonScheduleStartEndDate);
          }
          final String _tmpFirstScheduleStartEndDate;
          if (_stmt.isNull(_columnIndexOfFirstScheduleStartEndDate)) {
            _tmpFirstScheduleStartEndDate = null;
          } else {
            _tmpFirstScheduleStartEndDate = _stmt.getText(_columnIndexOfFirstScheduleStartEndDate);
          }
          final String _tmpFirstProductTvAssetStatus;
          if (_stmt.isNull(_columnIndexOfFirstProductTvAssetStatus)) {
            _tmpFirstProductTvAssetStatus = null;
          } else {
            _tmpFirstProductTvAssetStatus = _stmt.getText(_columnIndexOfFirstProductTvAssetStatus);
          }
          final String _tmpFirstProductHLSOnAir;
          if (_stmt.isNull(_columnIndexOfFirstProductHLSOnAir)) {
            _tmpFirstProductHLSOnAir = null;
          } else {
            _tmpFirstProductHLSOnAir = _stmt.getText(_columnIndexOfFirstProductHLSOnAir);
          }
          final String _tmpFirstProductMBTSOnAir;
          if (_stmt.isNull(_columnIndexOfFirstProductMBTSOnAir)) {
            _tmpFirstProductMBTSOnAir = null;
          } else {
            _tmpFirstProductMBTSOnAir = _stmt.getText(_columnIndexOfFirstProductMBTSOnAir);
          }
          // The arguments are positional, and many of them share a type, so their order must match
          // the ItemCaption constructor exactly. Swapping two String arguments would still compile
          // but would put values into the wrong properties.
          _item = new ItemCaption(_tmpCaptionId,_tmpCreateAt,_tmpIsActualData,_tmpType,_tmpChannelId,_tmpChannelSubscribed,_tmpDateDiff,_tmpTimeDiff,_tmpOnAirDateDiff,_tmpOnAirTimeDiff,_tmpTime,_tmpEventDate,_tmpEpisodeTitle,_tmpHaveFreeSVODEpisode,_tmpEndTime,_tmpEndTimeDiff,_tmpItemType,_tmpEpisodeNum,_tmpPosterTag,_tmpRented,_tmpPlayed,_tmpBookmarkTime,_tmpSubscribed,_tmpOriSid,_tmpOriCid,_tmpRecorded,_tmpRecordStage,_tmpRecStartDate,_tmpRecEndDate,_tmpIsInMoovCat,_tmpTotalEpisodeNum,_tmpOnAirTime,_tmpPortraitImage,_tmpScheduleStartTime,_tmpStartTime,_tmpNpvrEndTime,_tmpInWatchlist,_tmpRepeat,_tmpIsComingSoon,_tmpComingSoonScheduleStartEndDate,_tmpFirstScheduleStartEndDate,_tmpFirstProductTvAssetStatus,_tmpFirstProductHLSOnAir,_tmpFirstProductMBTSOnAir);
          _result.add(_item);
        }
        // The Flow emits this list. Each emission is a new list built by a new query run, so a
        // list already emitted does not change when the table changes later.
        return _result;
      } finally {
        // Closing here releases the statement on every exit path, including an exception thrown
        // partway through the rows.
        _stmt.close();
      }
    });
  }

  // Observes one caption by id. The Flow re-runs and emits again on any change to u3_item_caption,
  // not only on changes to this row. When no row matches, it emits null even though the element
  // type is ItemCaption, so collectors have to handle null.
  @Override
  public @NonNull Flow<ItemCaption> getCaption(@NonNull final String id) {
    final String _sql = "SELECT * FROM u3_item_caption WHERE id = ?";
    // The same table name is registered for invalidation as in getCaptions, so a single write
    // re-runs both kinds of observer.
    return FlowUtil.createFlow(__db, false, new String[] {"u3_item_caption"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The single parameter is index 1. A null id binds NULL, and because id = NULL is never
        // true in SQL, that query finds no row and the result is null.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Unlike getCaptions, this column index is named _columnIndexOfId. It feeds the same first
        // constructor slot.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final int _columnIndexOfIsActualData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActualData");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfChannelSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSubscribed");
        final int _columnIndexOfDateDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateDiff");
        final int _columnIndexOfTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeDiff");
        final int _columnIndexOfOnAirDateDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirDateDiff");
        final int _columnIndexOfOnAirTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirTimeDiff");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfEventDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfHaveFreeSVODEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "haveFreeSVODEpisode");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfEndTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTimeDiff");
        final int _columnIndexOfItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemType");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNum");
        final int _columnIndexOfPosterTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posterTag");
        final int _columnIndexOfRented = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rented");
        final int _columnIndexOfPlayed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "played");
        final int _columnIndexOfBookmarkTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkTime");
        final int _columnIndexOfSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscribed");
        final int _columnIndexOfOriSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oriSid");
        final int _columnIndexOfOriCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oriCid");
        final int _columnIndexOfRecorded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recorded");
        final int _columnIndexOfRecordStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordStage");
        final int _columnIndexOfRecStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recStartDate");
        final int _columnIndexOfRecEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recEndDate");
        final int _columnIndexOfIsInMoovCat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isInMoovCat");
        final int _columnIndexOfTotalEpisodeNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalEpisodeNum");
        final int _columnIndexOfOnAirTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirTime");
        final int _columnIndexOfPortraitImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "portraitImage");
        final int _columnIndexOfScheduleStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scheduleStartTime");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfNpvrEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "npvrEndTime");
        final int _columnIndexOfInWatchlist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inWatchlist");
        final int _columnIndexOfRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat");
        final int _columnIndexOfIsComingSoon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComingSoon");
        final int _columnIndexOfComingSoonScheduleStartEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comingSoonScheduleStartEndDate");
        final int _columnIndexOfFirstScheduleStartEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstScheduleStartEndDate");
        final int _columnIndexOfFirstProductTvAssetStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductTvAssetStatus");
        final int _columnIndexOfFirstProductHLSOnAir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductHLSOnAir");
        final int _columnIndexOfFirstProductMBTSOnAir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductMBTSOnAir");
        // _result is assigned exactly once on either branch, which is why it can be declared final
        // without an initializer.
        final ItemCaption _result;
        // Only the first row is read. If several rows shared the id, the rest would be ignored.
        // When there is no row, the else branch below runs.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpCreateAt;
          _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt);
          final boolean _tmpIsActualData;
          final int _tmp;
          // This is the same 0/1 decoding as in getCaptions. For example, a stored 0 gives _tmp 0,
          // which becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsActualData));
          _tmpIsActualData = _tmp != 0;
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final String _tmpChannelSubscribed;
          if (_stmt.isNull(_columnIndexOfChannelSubscribed)) {
            _tmpChannelSubscribed = null;
          } else {
            _tmpChannelSubscribed = _stmt.getText(_columnIndexOfChannelSubscribed);
          }
          // Long columns use the boxed type so that NULL can map to null. The primitive from
          // getLong is autoboxed on assignment.
          final Long _tmpDateDiff;
          if (_stmt.isNull(_columnIndexOfDateDiff)) {
            _tmpDateDiff = null;
          } else {
            _tmpDateDiff = _stmt.getLong(_columnIndexOfDateDiff);
          }
          final Long _tmpTimeDiff;
          if (_stmt.isNull(_columnIndexOfTimeDiff)) {
            _tmpTimeDiff = null;
          } else {
            _tmpTimeDiff = _stmt.getLong(_columnIndexOfTimeDiff);
          }
          final Long _tmpOnAirDateDiff;
          if (_stmt.isNull(_columnIndexOfOnAirDateDiff)) {
            _tmpOnAirDateDiff = null;
          } else {
            _tmpOnAirDateDiff = _stmt.getLong(_columnIndexOfOnAirDateDiff);
          }
          final Long _tmpOnAirTimeDiff;
          if (_stmt.isNull(_columnIndexOfOnAirTimeDiff)) {
            _tmpOnAirTimeDiff = null;
          } else {
            _tmpOnAirTimeDiff = _stmt.getLong(_columnIndexOfOnAirTimeDiff);
          }
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          final String _tmpEventDate;
          if (_stmt.isNull(_columnIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _stmt.getText(_columnIndexOfEventDate);
          }
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final String _tmpHaveFreeSVODEpisode;
          if (_stmt.isNull(_columnIndexOfHaveFreeSVODEpisode)) {
            _tmpHaveFreeSVODEpisode = null;
          } else {
            _tmpHaveFreeSVODEpisode = _stmt.getText(_columnIndexOfHaveFreeSVODEpisode);
          }
          final Long _tmpEndTime;
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null;
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          }
          final Long _tmpEndTimeDiff;
          if (_stmt.isNull(_columnIndexOfEndTimeDiff)) {
            _tmpEndTimeDiff = null;
          } else {
            _tmpEndTimeDiff = _stmt.getLong(_columnIndexOfEndTimeDiff);
          }
          final String _tmpItemType;
          if (_stmt.isNull(_columnIndexOfItemType)) {
            _tmpItemType = null;
          } else {
            _tmpItemType = _stmt.getText(_columnIndexOfItemType);
          }
          final String _tmpEpisodeNum;
          if (_stmt.isNull(_columnIndexOfEpisodeNum)) {
            _tmpEpisodeNum = null;
          } else {
            _tmpEpisodeNum = _stmt.getText(_columnIndexOfEpisodeNum);
          }
          final String _tmpPosterTag;
          if (_stmt.isNull(_columnIndexOfPosterTag)) {
            _tmpPosterTag = null;
          } else {
            _tmpPosterTag = _stmt.getText(_columnIndexOfPosterTag);
          }
          final String _tmpRented;
          if (_stmt.isNull(_columnIndexOfRented)) {
            _tmpRented = null;
          } else {
            _tmpRented = _stmt.getText(_columnIndexOfRented);
          }
          final String _tmpPlayed;
          if (_stmt.isNull(_columnIndexOfPlayed)) {
            _tmpPlayed = null;
          } else {
            _tmpPlayed = _stmt.getText(_columnIndexOfPlayed);
          }
          final String _tmpBookmarkTime;
          if (_stmt.isNull(_columnIndexOfBookmarkTime)) {
            _tmpBookmarkTime = null;
          } else {
            _tmpBookmarkTime = _stmt.getText(_columnIndexOfBookmarkTime);
          }
          final String _tmpSubscribed;
          if (_stmt.isNull(_columnIndexOfSubscribed)) {
            _tmpSubscribed = null;
          } else {
            _tmpSubscribed = _stmt.getText(_columnIndexOfSubscribed);
          }
          final String _tmpOriSid;
          if (_stmt.isNull(_columnIndexOfOriSid)) {
            _tmpOriSid = null;
          } else {
            _tmpOriSid = _stmt.getText(_columnIndexOfOriSid);
          }
          final String _tmpOriCid;
          if (_stmt.isNull(_columnIndexOfOriCid)) {
            _tmpOriCid = null;
          } else {
            _tmpOriCid = _stmt.getText(_columnIndexOfOriCid);
          }
          final String _tmpRecorded;
          if (_stmt.isNull(_columnIndexOfRecorded)) {
            _tmpRecorded = null;
          } else {
            _tmpRecorded = _stmt.getText(_columnIndexOfRecorded);
          }
          final String _tmpRecordStage;
          if (_stmt.isNull(_columnIndexOfRecordStage)) {
            _tmpRecordStage = null;
          } else {
            _tmpRecordStage = _stmt.getText(_columnIndexOfRecordStage);
          }
          final String _tmpRecStartDate;
          if (_stmt.isNull(_columnIndexOfRecStartDate)) {
            _tmpRecStartDate = null;
          } else {
            _tmpRecStartDate = _stmt.getText(_columnIndexOfRecStartDate);
          }
          final String _tmpRecEndDate;
          if (_stmt.isNull(_columnIndexOfRecEndDate)) {
            _tmpRecEndDate = null;
          } else {
            _tmpRecEndDate = _stmt.getText(_columnIndexOfRecEndDate);
          }
          final String _tmpIsInMoovCat;
          if (_stmt.isNull(_columnIndexOfIsInMoovCat)) {
            _tmpIsInMoovCat = null;
          } else {
            _tmpIsInMoovCat = _stmt.getText(_columnIndexOfIsInMoovCat);
          }
          final String _tmpTotalEpisodeNum;
          if (_stmt.isNull(_columnIndexOfTotalEpisodeNum)) {
            _tmpTotalEpisodeNum = null;
          } else {
            _tmpTotalEpisodeNum = _stmt.getText(_columnIndexOfTotalEpisodeNum);
          }
          // onAirTime is decoded as in getCaptions: a stored NULL becomes null and any integer
          // becomes a boxed Long.
          final Long _tmpOnAirTime;
          if (_stmt.isNull(_columnIndexOfOnAirTime)) {
            _tmpOnAirTime = null;
          } else {
            _tmpOnAirTime = _stmt.getLong(_columnIndexOfOnAirTime);
          }
          final String _tmpPortraitImage;
          if (_stmt.isNull(_columnIndexOfPortraitImage)) {
            _tmpPortraitImage = null;
          } else {
            _tmpPortraitImage = _stmt.getText(_columnIndexOfPortraitImage);
          }
          final Long _tmpScheduleStartTime;
          if (_stmt.isNull(_columnIndexOfScheduleStartTime)) {
            _tmpScheduleStartTime = null;
          } else {
            _tmpScheduleStartTime = _stmt.getLong(_columnIndexOfScheduleStartTime);
          }
          final Long _tmpStartTime;
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime = null;
          } else {
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          }
          final Long _tmpNpvrEndTime;
          if (_stmt.isNull(_columnIndexOfNpvrEndTime)) {
            _tmpNpvrEndTime = null;
          } else {
            _tmpNpvrEndTime = _stmt.getLong(_columnIndexOfNpvrEndTime);
          }
          final String _tmpInWatchlist;
          if (_stmt.isNull(_columnIndexOfInWatchlist)) {
            _tmpInWatchlist = null;
          } else {
            _tmpInWatchlist = _stmt.getText(_columnIndexOfInWatchlist);
          }
          final String _tmpRepeat;
          if (_stmt.isNull(_columnIndexOfRepeat)) {
            _tmpRepeat = null;
          } else {
            _tmpRepeat = _stmt.getText(_columnIndexOfRepeat);
          }
          final String _tmpIsComingSoon;
          if (_stmt.isNull(_columnIndexOfIsComingSoon)) {
            _tmpIsComingSoon = null;
          } else {
            _tmpIsComingSoon = _stmt.getText(_columnIndexOfIsComingSoon);
          }
          final String _tmpComingSoonScheduleStartEndDate;
          if (_stmt.isNull(_columnIndexOfComingSoonScheduleStartEndDate)) {
            _tmpComingSoonScheduleStartEndDate = null;
          } else {
            _tmpComingSoonScheduleStartEndDate = _stmt.getText(_columnIndexOfComingSoonScheduleStartEndDate);
          }
          final String _tmpFirstScheduleStartEndDate;
          if (_stmt.isNull(_columnIndexOfFirstScheduleStartEndDate)) {
            _tmpFirstScheduleStartEndDate = null;
          } else {
            _tmpFirstScheduleStartEndDate = _stmt.getText(_columnIndexOfFirstScheduleStartEndDate);
          }
          final String _tmpFirstProductTvAssetStatus;
          if (_stmt.isNull(_columnIndexOfFirstProductTvAssetStatus)) {
            _tmpFirstProductTvAssetStatus = null;
          } else {
            _tmpFirstProductTvAssetStatus = _stmt.getText(_columnIndexOfFirstProductTvAssetStatus);
          }
          final String _tmpFirstProductHLSOnAir;
          if (_stmt.isNull(_columnIndexOfFirstProductHLSOnAir)) {
            _tmpFirstProductHLSOnAir = null;
          } else {
            _tmpFirstProductHLSOnAir = _stmt.getText(_columnIndexOfFirstProductHLSOnAir);
          }
          final String _tmpFirstProductMBTSOnAir;
          if (_stmt.isNull(_columnIndexOfFirstProductMBTSOnAir)) {
            _tmpFirstProductMBTSOnAir = null;
          } else {
            _tmpFirstProductMBTSOnAir = _stmt.getText(_columnIndexOfFirstProductMBTSOnAir);
          }
          // Same positional argument order as getCaptions and getCaptionItem. A change to
          // ItemCaption's constructor must be made at all three places where rows are mapped.
          _result = new ItemCaption(_tmpId,_tmpCreateAt,_tmpIsActualData,_tmpType,_tmpChannelId,_tmpChannelSubscribed,_tmpDateDiff,_tmpTimeDiff,_tmpOnAirDateDiff,_tmpOnAirTimeDiff,_tmpTime,_tmpEventDate,_tmpEpisodeTitle,_tmpHaveFreeSVODEpisode,_tmpEndTime,_tmpEndTimeDiff,_tmpItemType,_tmpEpisodeNum,_tmpPosterTag,_tmpRented,_tmpPlayed,_tmpBookmarkTime,_tmpSubscribed,_tmpOriSid,_tmpOriCid,_tmpRecorded,_tmpRecordStage,_tmpRecStartDate,_tmpRecEndDate,_tmpIsInMoovCat,_tmpTotalEpisodeNum,_tmpOnAirTime,_tmpPortraitImage,_tmpScheduleStartTime,_tmpStartTime,_tmpNpvrEndTime,_tmpInWatchlist,_tmpRepeat,_tmpIsComingSoon,_tmpComingSoonScheduleStartEndDate,_tmpFirstScheduleStartEndDate,_tmpFirstProductTvAssetStatus,_tmpFirstProductHLSOnAir,_tmpFirstProductMBTSOnAir);
        } else {
          // No matching row, so this run of the Flow emits null.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed on every run of the Flow, whether a row was found or not.
        _stmt.close();
      }
    });
  }

  // One-shot, blocking version of getCaption. It runs the same SELECT on a read-only connection
  // without a transaction (the true and false arguments) and returns the entity, or null when no
  // row has that id. The calling thread waits until the read completes, and there is no later
  // update when the row changes.
  @Override
  public @Nullable ItemCaption getCaptionItem(@NonNull final String id) {
    final String _sql = "SELECT * FROM u3_item_caption WHERE id = ?";
    // performBlocking returns whatever the lambda returns, so the ItemCaption or null built below
    // becomes this method's result directly.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the method then returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Each call looks the column indices up by name again; nothing is cached between calls.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfCreateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createAt");
        final int _columnIndexOfIsActualData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActualData");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
        final int _columnIndexOfChannelSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelSubscribed");
        final int _columnIndexOfDateDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateDiff");
        final int _columnIndexOfTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeDiff");
        final int _columnIndexOfOnAirDateDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirDateDiff");
        final int _columnIndexOfOnAirTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirTimeDiff");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfEventDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDate");
        final int _columnIndexOfEpisodeTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeTitle");
        final int _columnIndexOfHaveFreeSVODEpisode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "haveFreeSVODEpisode");
        final int _columnIndexOfEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime");
        final int _columnIndexOfEndTimeDiff = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTimeDiff");
        final int _columnIndexOfItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemType");
        final int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNum");
        final int _columnIndexOfPosterTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "posterTag");
        final int _columnIndexOfRented = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rented");
        final int _columnIndexOfPlayed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "played");
        final int _columnIndexOfBookmarkTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkTime");
        final int _columnIndexOfSubscribed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscribed");
        final int _columnIndexOfOriSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oriSid");
        final int _columnIndexOfOriCid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oriCid");
        final int _columnIndexOfRecorded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recorded");
        final int _columnIndexOfRecordStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recordStage");
        final int _columnIndexOfRecStartDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recStartDate");
        final int _columnIndexOfRecEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recEndDate");
        final int _columnIndexOfIsInMoovCat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isInMoovCat");
        final int _columnIndexOfTotalEpisodeNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalEpisodeNum");
        final int _columnIndexOfOnAirTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onAirTime");
        final int _columnIndexOfPortraitImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "portraitImage");
        final int _columnIndexOfScheduleStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scheduleStartTime");
        final int _columnIndexOfStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTime");
        final int _columnIndexOfNpvrEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "npvrEndTime");
        final int _columnIndexOfInWatchlist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inWatchlist");
        final int _columnIndexOfRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeat");
        final int _columnIndexOfIsComingSoon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isComingSoon");
        final int _columnIndexOfComingSoonScheduleStartEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comingSoonScheduleStartEndDate");
        final int _columnIndexOfFirstScheduleStartEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstScheduleStartEndDate");
        final int _columnIndexOfFirstProductTvAssetStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductTvAssetStatus");
        final int _columnIndexOfFirstProductHLSOnAir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductHLSOnAir");
        final int _columnIndexOfFirstProductMBTSOnAir = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstProductMBTSOnAir");
        final ItemCaption _result;
        // Only the first matching row is turned into an entity, exactly as in getCaption.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final long _tmpCreateAt;
          // createAt is read straight into a primitive, so a NULL would come back as 0 rather than
          // causing a failure.
          _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt);
          final boolean _tmpIsActualData;
          final int _tmp;
          // The integer is cast to int before comparing it with zero. For example, a stored 1
          // gives _tmp 1, which becomes true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsActualData));
          _tmpIsActualData = _tmp != 0;
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpChannelId;
          if (_stmt.isNull(_columnIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _stmt.getText(_columnIndexOfChannelId);
          }
          final String _tmpChannelSubscribed;
          if (_stmt.isNull(_columnIndexOfChannelSubscribed)) {
            _tmpChannelSubscribed = null;
          } else {
            _tmpChannelSubscribed = _stmt.getText(_columnIndexOfChannelSubscribed);
          }
          // dateDiff is the first of the boxed Long columns. A NULL becomes null here instead of
          // 0.
          final Long _tmpDateDiff;
          if (_stmt.isNull(_columnIndexOfDateDiff)) {
            _tmpDateDiff = null;
          } else {
            _tmpDateDiff = _stmt.getLong(_columnIndexOfDateDiff);
          }
          final Long _tmpTimeDiff;
          if (_stmt.isNull(_columnIndexOfTimeDiff)) {
            _tmpTimeDiff = null;
          } else {
            _tmpTimeDiff = _stmt.getLong(_columnIndexOfTimeDiff);
          }
          final Long _tmpOnAirDateDiff;
          if (_stmt.isNull(_columnIndexOfOnAirDateDiff)) {
            _tmpOnAirDateDiff = null;
          } else {
            _tmpOnAirDateDiff = _stmt.getLong(_columnIndexOfOnAirDateDiff);
          }
          final Long _tmpOnAirTimeDiff;
          if (_stmt.isNull(_columnIndexOfOnAirTimeDiff)) {
            _tmpOnAirTimeDiff = null;
          } else {
            _tmpOnAirTimeDiff = _stmt.getLong(_columnIndexOfOnAirTimeDiff);
          }
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          final String _tmpEventDate;
          if (_stmt.isNull(_columnIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _stmt.getText(_columnIndexOfEventDate);
          }
          final String _tmpEpisodeTitle;
          if (_stmt.isNull(_columnIndexOfEpisodeTitle)) {
            _tmpEpisodeTitle = null;
          } else {
            _tmpEpisodeTitle = _stmt.getText(_columnIndexOfEpisodeTitle);
          }
          final String _tmpHaveFreeSVODEpisode;
          if (_stmt.isNull(_columnIndexOfHaveFreeSVODEpisode)) {
            _tmpHaveFreeSVODEpisode = null;
          } else {
            _tmpHaveFreeSVODEpisode = _stmt.getText(_columnIndexOfHaveFreeSVODEpisode);
          }
          final Long _tmpEndTime;
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null;
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime);
          }
          final Long _tmpEndTimeDiff;
          if (_stmt.isNull(_columnIndexOfEndTimeDiff)) {
            _tmpEndTimeDiff = null;
          } else {
            _tmpEndTimeDiff = _stmt.getLong(_columnIndexOfEndTimeDiff);
          }
          final String _tmpItemType;
          if (_stmt.isNull(_columnIndexOfItemType)) {
            _tmpItemType = null;
          } else {
            _tmpItemType = _stmt.getText(_columnIndexOfItemType);
          }
          final String _tmpEpisodeNum;
          if (_stmt.isNull(_columnIndexOfEpisodeNum)) {
            _tmpEpisodeNum = null;
          } else {
            _tmpEpisodeNum = _stmt.getText(_columnIndexOfEpisodeNum);
          }
          final String _tmpPosterTag;
          if (_stmt.isNull(_columnIndexOfPosterTag)) {
            _tmpPosterTag = null;
          } else {
            _tmpPosterTag = _stmt.getText(_columnIndexOfPosterTag);
          }
          final String _tmpRented;
          if (_stmt.isNull(_columnIndexOfRented)) {
            _tmpRented = null;
          } else {
            _tmpRented = _stmt.getText(_columnIndexOfRented);
          }
          final String _tmpPlayed;
          if (_stmt.isNull(_columnIndexOfPlayed)) {
            _tmpPlayed = null;
          } else {
            _tmpPlayed = _stmt.getText(_columnIndexOfPlayed);
          }
          final String _tmpBookmarkTime;
          if (_stmt.isNull(_columnIndexOfBookmarkTime)) {
            _tmpBookmarkTime = null;
          } else {
            _tmpBookmarkTime = _stmt.getText(_columnIndexOfBookmarkTime);
          }
          final String _tmpSubscribed;
          if (_stmt.isNull(_columnIndexOfSubscribed)) {
            _tmpSubscribed = null;
          } else {
            _tmpSubscribed = _stmt.getText(_columnIndexOfSubscribed);
          }
          final String _tmpOriSid;
          if (_stmt.isNull(_columnIndexOfOriSid)) {
            _tmpOriSid = null;
          } else {
            _tmpOriSid = _stmt.getText(_columnIndexOfOriSid);
          }
          final String _tmpOriCid;
          if (_stmt.isNull(_columnIndexOfOriCid)) {
            _tmpOriCid = null;
          } else {
            _tmpOriCid = _stmt.getText(_columnIndexOfOriCid);
          }
          final String _tmpRecorded;
          if (_stmt.isNull(_columnIndexOfRecorded)) {
            _tmpRecorded = null;
          } else {
            _tmpRecorded = _stmt.getText(_columnIndexOfRecorded);
          }
          final String _tmpRecordStage;
          if (_stmt.isNull(_columnIndexOfRecordStage)) {
            _tmpRecordStage = null;
          } else {
            _tmpRecordStage = _stmt.getText(_columnIndexOfRecordStage);
          }
          final String _tmpRecStartDate;
          if (_stmt.isNull(_columnIndexOfRecStartDate)) {
            _tmpRecStartDate = null;
          } else {
            _tmpRecStartDate = _stmt.getText(_columnIndexOfRecStartDate);
          }
          final String _tmpRecEndDate;
          if (_stmt.isNull(_columnIndexOfRecEndDate)) {
            _tmpRecEndDate = null;
          } else {
            _tmpRecEndDate = _stmt.getText(_columnIndexOfRecEndDate);
          }
          final String _tmpIsInMoovCat;
          if (_stmt.isNull(_columnIndexOfIsInMoovCat)) {
            _tmpIsInMoovCat = null;
          } else {
            _tmpIsInMoovCat = _stmt.getText(_columnIndexOfIsInMoovCat);
          }
          final String _tmpTotalEpisodeNum;
          if (_stmt.isNull(_columnIndexOfTotalEpisodeNum)) {
            _tmpTotalEpisodeNum = null;
          } else {
            _tmpTotalEpisodeNum = _stmt.getText(_columnIndexOfTotalEpisodeNum);
          }
          final Long _tmpOnAirTime;
          if (_stmt.isNull(_columnIndexOfOnAirTime)) {
            _tmpOnAirTime = null;
          } else {
            _tmpOnAirTime = _stmt.getLong(_columnIndexOfOnAirTime);
          }
          final String _tmpPortraitImage;
          if (_stmt.isNull(_columnIndexOfPortraitImage)) {
            _tmpPortraitImage = null;
          } else {
            _tmpPortraitImage = _stmt.getText(_columnIndexOfPortraitImage);
          }
          final Long _tmpScheduleStartTime;
          if (_stmt.isNull(_columnIndexOfScheduleStartTime)) {
            _tmpScheduleStartTime = null;
          } else {
            _tmpScheduleStartTime = _stmt.getLong(_columnIndexOfScheduleStartTime);
          }
          final Long _tmpStartTime;
          if (_stmt.isNull(_columnIndexOfStartTime)) {
            _tmpStartTime = null;
          } else {
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime);
          }
          final Long _tmpNpvrEndTime;
          if (_stmt.isNull(_columnIndexOfNpvrEndTime)) {
            _tmpNpvrEndTime = null;
          } else {
            _tmpNpvrEndTime = _stmt.getLong(_columnIndexOfNpvrEndTime);
          }
          final String _tmpInWatchlist;
          if (_stmt.isNull(_columnIndexOfInWatchlist)) {
            _tmpInWatchlist = null;
          } else {
            _tmpInWatchlist = _stmt.getText(_columnIndexOfInWatchlist);
          }
          final String _tmpRepeat;
          if (_stmt.isNull(_columnIndexOfRepeat)) {
            _tmpRepeat = null;
          } else {
            _tmpRepeat = _stmt.getText(_columnIndexOfRepeat);
          }
          final String _tmpIsComingSoon;
          if (_stmt.isNull(_columnIndexOfIsComingSoon)) {
            _tmpIsComingSoon = null;
          } else {
            _tmpIsComingSoon = _stmt.getText(_columnIndexOfIsComingSoon);
          }
          final String _tmpComingSoonScheduleStartEndDate;
          if (_stmt.isNull(_columnIndexOfComingSoonScheduleStartEndDate)) {
            _tmpComingSoonScheduleStartEndDate = null;
          } else {
            _tmpComingSoonScheduleStartEndDate = _stmt.getText(_columnIndexOfComingSoonScheduleStartEndDate);
          }
          final String _tmpFirstScheduleStartEndDate;
          if (_stmt.isNull(_columnIndexOfFirstScheduleStartEndDate)) {
            _tmpFirstScheduleStartEndDate = null;
          } else {
            _tmpFirstScheduleStartEndDate = _stmt.getText(_columnIndexOfFirstScheduleStartEndDate);
          }
          final String _tmpFirstProductTvAssetStatus;
          if (_stmt.isNull(_columnIndexOfFirstProductTvAssetStatus)) {
            _tmpFirstProductTvAssetStatus = null;
          } else {
            _tmpFirstProductTvAssetStatus = _stmt.getText(_columnIndexOfFirstProductTvAssetStatus);
          }
          final String _tmpFirstProductHLSOnAir;
          if (_stmt.isNull(_columnIndexOfFirstProductHLSOnAir)) {
            _tmpFirstProductHLSOnAir = null;
          } else {
            _tmpFirstProductHLSOnAir = _stmt.getText(_columnIndexOfFirstProductHLSOnAir);
          }
          final String _tmpFirstProductMBTSOnAir;
          if (_stmt.isNull(_columnIndexOfFirstProductMBTSOnAir)) {
            _tmpFirstProductMBTSOnAir = null;
          } else {
            _tmpFirstProductMBTSOnAir = _stmt.getText(_columnIndexOfFirstProductMBTSOnAir);
          }
          // The mapping is identical to the other two read paths. Keeping the argument order
          // aligned across all three avoids reading a row differently depending on which method is
          // called.
          _result = new ItemCaption(_tmpId,_tmpCreateAt,_tmpIsActualData,_tmpType,_tmpChannelId,_tmpChannelSubscribed,_tmpDateDiff,_tmpTimeDiff,_tmpOnAirDateDiff,_tmpOnAirTimeDiff,_tmpTime,_tmpEventDate,_tmpEpisodeTitle,_tmpHaveFreeSVODEpisode,_tmpEndTime,_tmpEndTimeDiff,_tmpItemType,_tmpEpisodeNum,_tmpPosterTag,_tmpRented,_tmpPlayed,_tmpBookmarkTime,_tmpSubscribed,_tmpOriSid,_tmpOriCid,_tmpRecorded,_tmpRecordStage,_tmpRecStartDate,_tmpRecEndDate,_tmpIsInMoovCat,_tmpTotalEpisodeNum,_tmpOnAirTime,_tmpPortraitImage,_tmpScheduleStartTime,_tmpStartTime,_tmpNpvrEndTime,_tmpInWatchlist,_tmpRepeat,_tmpIsComingSoon,_tmpComingSoonScheduleStartEndDate,_tmpFirstScheduleStartEndDate,_tmpFirstProductTvAssetStatus,_tmpFirstProductHLSOnAir,_tmpFirstProductMBTSOnAir);
        } else {
          // No matching row, so the caller receives null, as the @Nullable return type allows.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending count of all rows. The Object return type and the Continuation parameter are the
  // Kotlin suspend calling convention, so Java callers get either the result or the coroutine
  // suspension marker. It runs on a read-only connection without a transaction.
  @Override
  public @Nullable Object getDataCount(
      @NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM u3_item_caption";
    // performSuspending runs the lambda with a connection and resumes $completion with its return
    // value.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // COUNT(*) always produces exactly one row, so step returns true here and the count is
        // read from column 0. An empty table gives 0, not null.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The 64-bit count is narrowed to int and boxed. For example, a table with 12 rows
            // gives Integer 12.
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
    }, $completion);
  }

  // Suspending removal of every row in u3_item_caption, on a writable connection inside a
  // transaction. Afterwards, getCaptions observers receive an empty list and getCaption observers
  // receive null.
  @Override
  public @Nullable Object deleteAll(@NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM u3_item_caption";
    // The false and true arguments request a writable connection and a transaction, the same as
    // insertAll and deleteCaption.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step executes it, and its return value is not
        // needed.
        _stmt.step();
        // Unit.INSTANCE is the value a Kotlin suspend function with no result completes with.
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking delete of the rows whose id appears in idList, run on a writable connection in a
  // transaction. It returns how many rows were removed. Ids with no matching row are not counted,
  // so the result can be smaller than the size of the list.
  @Override
  public int deleteCaption(@NonNull final List<String> idList) {
    // The SQL is built on each call because the number of placeholders depends on how many ids are
    // passed.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM u3_item_caption WHERE id IN (");
    final int _inputSize = idList.size();
    // Adds one comma-separated ? for each id; for example, three ids give DELETE FROM
    // u3_item_caption WHERE id IN (?,?,?). Each id is still passed as a bound parameter, not as
    // SQL text. Very long lists can exceed SQLite's limit on bound parameters, which makes prepare
    // fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL string is fixed before the lambda runs, so the number of placeholders is the list
    // size at the moment this method was entered.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding walks the list in order starting at index 1, so the nth id fills the nth
        // placeholder. A null entry binds NULL, which IN never matches. A duplicate id only
        // repeats a placeholder, and its row is removed once.
        int _argIndex = 1;
        for (String _item : idList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // Executes the DELETE, which yields no rows.
        _stmt.step();
        // The change count is read from the same connection immediately after the DELETE, so it
        // reflects this statement. For example, ids a, b and x, where only a and b exist, return
        // 2.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column maps straight to text or an integer, and no type
  // converters take part in binding or reading.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
