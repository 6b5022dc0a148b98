/*
 * Stores analytics events in the SQLite table sba_data, with two side tables, sba_meta and
 * sba_profile, each holding one JSON-encoded key-value map per row that events point to by meta_id
 * and profile_id. Writes go through Room insertion adapters or shared update statements, each
 * wrapped in its own transaction. Reads build pooled queries and map cursor rows back into entity
 * objects, using one JsonConverter to turn the maps into JSON text and back. The is_sending column
 * is a 0/1 flag: queryEvents picks only rows with 0, markAsSent sets 1, and markAsUnsent and
 * clearEvents set 0 again. Events leave through deleteEvents or the date-based deleteByCategory,
 * after which clearProperties and clearExtraProperties drop meta and profile rows that no event
 * references any more.
 */
package ru.melrano.mobile.clickstream.db.processor;

import android.database.Cursor;

import androidx.room.util.StringUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

import ru.melrano.mobile.clickstream.db.processor.convert.JsonConverter;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsDataDBEntity;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsMetaDBEntity;
import ru.melrano.mobile.clickstream.db.processor.entity.SberbankAnalyticsProfileDBEntity;

/**
 * Implements the AnalyticsStore operations over the three tables. Every method blocks the calling
 * thread and manages its own transaction or query, so no call depends on another having run first.
 */
final public class SbaDaoImpl extends AnalyticsStore {
  /**
   * The one database every statement, query and transaction runs on; it is also passed as owner to
   * each adapter and shared statement built in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Writes all sixteen sba_data columns for one event; only insertEvent uses it.
   */
  private final EntityInsertionAdapter<SberbankAnalyticsDataDBEntity> dataInsertionAdapter;

  /**
   * Writes one sba_meta row (id plus JSON map); only insertProperties uses it.
   */
  private final EntityInsertionAdapter<SberbankAnalyticsMetaDBEntity> metaInsertionAdapter;

  /**
   * Writes one sba_profile row (id plus JSON map); only insertExtraProperties uses it.
   */
  private final EntityInsertionAdapter<SberbankAnalyticsProfileDBEntity> profileInsertionAdapter;

  /**
   * Reusable statement that resets is_sending on every data row; used by clearEvents.
   */
  private final SharedSQLiteStatement clearSendingStatement;

  /**
   * Reusable date-cutoff delete; its single parameter is bound on each call by deleteByCategory.
   */
  private final SharedSQLiteStatement deleteOlderDataStatement;

  /**
   * Reusable delete of meta rows that no event references; used by clearProperties.
   */
  private final SharedSQLiteStatement deleteOrphanMetaStatement;

  /**
   * Reusable delete of profile rows that no event references; used by clearExtraProperties.
   */
  private final SharedSQLiteStatement deleteOrphanProfileStatement;

  /**
   * A single converter serves every write and read path, turning the entities' sorted string maps
   * into JSON text for storage and back again when rows are read.
   */
  private final JsonConverter mapConverter = new JsonConverter();

  /**
   * Builds only the adapter and statement holders; each supplies its SQL through createQuery, and
   * Room compiles that SQL against the database when the holder is first acquired.
   */
  public SbaDaoImpl(RoomDatabase database) {
    this.database = database;
    this.dataInsertionAdapter = new EntityInsertionAdapter<SberbankAnalyticsDataDBEntity>(database) {
      @Override
      public String createQuery() {
        // OR ROLLBACK means a constraint conflict rolls back the whole surrounding transaction,
        // not just this statement, and throws. nullif(?, 0) turns an id of 0 into NULL so the
        // database chooses the key: getOwnId() 0 inserts NULL, while 42 inserts 42.
        return "INSERT OR ROLLBACK INTO `sba_data` (`_id`,`meta_id`,`profile_id`,`is_sending`,`event_category`,`event_action`,`event_type`,`value`,`time_stamp`,`geo_latitude`,`geo_longitude`,`cellular_provider`,`battery_level`,`connection_type`,`internal_ip`,`properties_map`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SberbankAnalyticsDataDBEntity value) {
        // Bind positions are 1-based and follow the column list in createQuery; changing the order
        // on one side misaligns every later column.
        stmt.bindLong(1, value.getOwnId());
        stmt.bindLong(2, value.getMetaId());
        stmt.bindLong(3, value.getProfileId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; both read paths turn any
        // non-zero value back into true.
        final int _tmp;
        _tmp = value.isSending() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Each nullable text field is bound as SQL NULL when absent, because bindString does not
        // accept a null value.
        if (value.getEventCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventCategory());
        }
        if (value.getEventAction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventAction());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEventType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValue());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTimeStamp());
        }
        if (value.getGeoLatitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGeoLatitude());
        }
        if (value.getGeoLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGeoLongitude());
        }
        if (value.getCellularProvider() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCellularProvider());
        }
        if (value.getBatteryLevel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBatteryLevel());
        }
        if (value.getConnectionType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getConnectionType());
        }
        if (value.getInternalIp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInternalIp());
        }
        // The whole properties map becomes one JSON string in properties_map; a null result from
        // toJson is stored as NULL.
        final String _tmp_1 = SbaDaoImpl.this.mapConverter.toJson(value.getPropertiesMap());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
      }
    };
    this.metaInsertionAdapter = new EntityInsertionAdapter<SberbankAnalyticsMetaDBEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT undoes only this statement and throws, so a duplicate non-zero id fails instead
        // of replacing the existing meta row; 0 again becomes NULL through nullif.
        return "INSERT OR ABORT INTO `sba_meta` (`_id`,`meta_map`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SberbankAnalyticsMetaDBEntity value) {
        stmt.bindLong(1, value.getOwnId());
        final String _tmp;
        // The meta map is stored as JSON text in meta_map, and a null conversion result binds
        // NULL.
        _tmp = SbaDaoImpl.this.mapConverter.toJson(value.getMetaMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.profileInsertionAdapter = new EntityInsertionAdapter<SberbankAnalyticsProfileDBEntity>(database) {
      @Override
      public String createQuery() {
        // Same conflict handling and id rule as the meta insert, applied to sba_profile.
        return "INSERT OR ABORT INTO `sba_profile` (`_id`,`profile_map`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SberbankAnalyticsProfileDBEntity value) {
        stmt.bindLong(1, value.getOwnId());
        final String _tmp;
        // The profile map is stored as JSON text in profile_map, and a null conversion result
        // binds NULL.
        _tmp = SbaDaoImpl.this.mapConverter.toJson(value.getProfileMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.clearSendingStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause: every event row, whatever batch it came from, gets 0 again and
        // so becomes eligible for queryEvents.
        final String _query = "UPDATE sba_data SET is_sending = 0";
        return _query;
      }
    };
    this.deleteOlderDataStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // date() keeps only the day part on both sides, so the whole cutoff day is included: a row
        // stamped at any time on that day is deleted. Text that date() cannot parse gives NULL,
        // the comparison is then not true and such rows stay; a null argument deletes nothing.
        final String _query = "DELETE FROM sba_data WHERE date(time_stamp) <= date(?)";
        return _query;
      }
    };
    this.deleteOrphanMetaStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // With sba_data empty, every meta row is deleted. If any sba_data.meta_id were NULL, NOT
        // IN would never be true and nothing would go; rows written by dataInsertionAdapter bind
        // meta_id with bindLong, so they never store NULL there.
        final String _query = "DELETE FROM sba_meta WHERE sba_meta._id NOT IN (SELECT sba_data.meta_id FROM sba_data)";
        return _query;
      }
    };
    this.deleteOrphanProfileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Same orphan rule as the meta delete, applied through profile_id; an empty sba_data
        // removes every profile row.
        final String _query = "DELETE FROM sba_profile WHERE sba_profile._id NOT IN (SELECT sba_data.profile_id FROM sba_data)";
        return _query;
      }
    };
  }

  @Override
  public long insertEvent(final SberbankAnalyticsDataDBEntity event) {
    // Room's guard that throws if this blocking call is made while a coroutine-based transaction
    // holds the database.
    database.assertNotSuspendingTransaction();
    // Write pattern shared by every writer here: if the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the work back.
    database.beginTransaction();
    try {
      // Returns the new row id; a constraint conflict throws instead of returning, so the caller
      // then gets no id.
      final long _result = dataInsertionAdapter.insertAndReturnId(event);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertProperties(final SberbankAnalyticsMetaDBEntity meta) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns nothing, so a caller that needs the stored meta id has to read it back;
      // getLatestProperties returns the row with the largest _id.
      metaInsertionAdapter.insert(meta);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertExtraProperties(final SberbankAnalyticsProfileDBEntity profileDBEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Like insertProperties, no id comes back; getLatestExtraProperties returns the profile row
      // with the largest _id.
      profileInsertionAdapter.insert(profileDBEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearEvents() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next caller can reuse the compiled statement even when the update throws.
    final SupportSQLiteStatement _stmt = clearSendingStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearSendingStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByCategory(final String date) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOlderDataStatement.acquire();
    // A null date binds SQL NULL, which matches no row, so the call then deletes nothing.
    if (date == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, date);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOlderDataStatement.release(_stmt);
    }
  }

  @Override
  public void clearProperties() {
    // Affects only meta rows that no event still points at, so events must be deleted first for
    // their meta rows to become removable.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOrphanMetaStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOrphanMetaStatement.release(_stmt);
    }
  }

  @Override
  public void clearExtraProperties() {
    // Profile counterpart of clearProperties: it only frees profile rows once no event in sba_data
    // carries their id.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteOrphanProfileStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOrphanProfileStatement.release(_stmt);
    }
  }

  /**
   * Returns up to limit events whose flag is 0 and whose meta_id and profile_id both equal the
   * given ids exactly, newest first by _id, skipping every id in storedEvents.
   */
  @Override
  public List<SberbankAnalyticsDataDBEntity> queryEvents(final List<Long> storedEvents,
      final Integer actualMetaId, final Integer actualProfileId, final int limit) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM sba_data WHERE _id NOT IN (");
    // The SQL text depends on the list size, so it is built per call, and the number of
    // placeholders must match the binds made below.
    final int _inputSize = storedEvents.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND meta_id = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND profile_id = (");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND is_sending= 0  ORDER BY _id DESC LIMIT (");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    // Worked example: storedEvents [5, 9] puts ?,? at positions 1 and 2, meta_id at 3, profile_id
    // at 4 and LIMIT at 5, so _argCount is 2 + 3 = 5.
    final int _argCount = _inputSize + 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    // A null element binds NULL; NOT IN over a list that holds NULL is never true, so the whole
    // query then returns no rows.
    for (Long _item : storedEvents) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    // A null meta or profile id binds NULL, and meta_id = NULL is never true, so again no rows
    // come back.
    if (actualMetaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, actualMetaId);
    }
    _argIndex = 2 + _inputSize;
    if (actualProfileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, actualProfileId);
    }
    _argIndex = 3 + _inputSize;
    // In SQLite a negative LIMIT means no limit, while 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    database.assertNotSuspendingTransaction();
    // The false flag skips Room's cursor copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws here rather
      // than partway through reading rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfIsSending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sending");
      final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "event_category");
      final int _cursorIndexOfEventAction = CursorUtil.getColumnIndexOrThrow(_cursor, "event_action");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfGeoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
      final int _cursorIndexOfGeoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
      final int _cursorIndexOfCellularProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cellular_provider");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfInternalIp = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_ip");
      final int _cursorIndexOfPropertiesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "properties_map");
      // getCount sizes the list to the row count so it never has to grow.
      final List<SberbankAnalyticsDataDBEntity> _result = new ArrayList<SberbankAnalyticsDataDBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SberbankAnalyticsDataDBEntity _item_1;
        final long _tmpOwnId;
        // _id is read as long while meta_id and profile_id are read as int, to match the entity
        // constructor's parameter types.
        _tmpOwnId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpMetaId;
        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final boolean _tmpIsSending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSending);
        _tmpIsSending = _tmp != 0;
        final String _tmpEventCategory;
        _tmpEventCategory = _cursor.getString(_cursorIndexOfEventCategory);
        final String _tmpEventAction;
        _tmpEventAction = _cursor.getString(_cursorIndexOfEventAction);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        final String _tmpGeoLatitude;
        _tmpGeoLatitude = _cursor.getString(_cursorIndexOfGeoLatitude);
        final String _tmpGeoLongitude;
        _tmpGeoLongitude = _cursor.getString(_cursorIndexOfGeoLongitude);
        final String _tmpCellularProvider;
        _tmpCellularProvider = _cursor.getString(_cursorIndexOfCellularProvider);
        final String _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
        final String _tmpConnectionType;
        _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        final String _tmpInternalIp;
        _tmpInternalIp = _cursor.getString(_cursorIndexOfInternalIp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPropertiesMap);
        final SortedMap<String, String> _tmpPropertiesMap;
        // The JSON text is decoded back into a sorted map by the same converter that wrote it.
        _tmpPropertiesMap = this.mapConverter.fromJson(_tmp_1);
        _item_1 = new SberbankAnalyticsDataDBEntity(_tmpOwnId,_tmpMetaId,_tmpProfileId,_tmpIsSending,_tmpEventCategory,_tmpEventAction,_tmpEventType,_tmpValue,_tmpTimeStamp,_tmpGeoLatitude,_tmpGeoLongitude,_tmpCellularProvider,_tmpBatteryLevel,_tmpConnectionType,_tmpInternalIp,_tmpPropertiesMap);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query goes back to the pool, and both also happen
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The subquery keeps the single meta/profile pair with the highest meta_id; when several
   * profile_ids share that meta_id, its ORDER BY does not choose between them. Unlike queryEvents,
   * is_sending is not checked and the outer select has no ORDER BY, so row order is whatever
   * SQLite returns.
   */
  @Override
  public List<SberbankAnalyticsDataDBEntity> getBatchEvents(final int batchSize) {
    // Only events belonging to the newest meta/profile pair
    final String _sql = "SELECT t1.* FROM sba_data t1 JOIN  (SELECT meta_id, profile_id FROM sba_data GROUP BY meta_id, profile_id ORDER BY meta_id DESC LIMIT 1) t2 ON t1.meta_id=t2.meta_id AND t1.profile_id=t2.profile_id LIMIT (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // batchSize caps rows from the chosen pair only: 50 against 120 matching rows returns 50, and
    // the rest stay for a later call.
    _statement.bindLong(_argIndex, batchSize);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfIsSending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sending");
      final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "event_category");
      final int _cursorIndexOfEventAction = CursorUtil.getColumnIndexOrThrow(_cursor, "event_action");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfGeoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
      final int _cursorIndexOfGeoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
      final int _cursorIndexOfCellularProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cellular_provider");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfInternalIp = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_ip");
      final int _cursorIndexOfPropertiesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "properties_map");
      final List<SberbankAnalyticsDataDBEntity> _result = new ArrayList<SberbankAnalyticsDataDBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SberbankAnalyticsDataDBEntity _item;
        final long _tmpOwnId;
        _tmpOwnId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpMetaId;
        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final boolean _tmpIsSending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSending);
        _tmpIsSending = _tmp != 0;
        final String _tmpEventCategory;
        _tmpEventCategory = _cursor.getString(_cursorIndexOfEventCategory);
        final String _tmpEventAction;
        _tmpEventAction = _cursor.getString(_cursorIndexOfEventAction);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        final String _tmpGeoLatitude;
        _tmpGeoLatitude = _cursor.getString(_cursorIndexOfGeoLatitude);
        final String _tmpGeoLongitude;
        _tmpGeoLongitude = _cursor.getString(_cursorIndexOfGeoLongitude);
        final String _tmpCellularProvider;
        _tmpCellularProvider = _cursor.getString(_cursorIndexOfCellularProvider);
        final String _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
        final String _tmpConnectionType;
        _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        final String _tmpInternalIp;
        _tmpInternalIp = _cursor.getString(_cursorIndexOfInternalIp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPropertiesMap);
        final SortedMap<String, String> _tmpPropertiesMap;
        // Properties come back as a sorted map decoded from properties_map, as in queryEvents.
        _tmpPropertiesMap = this.mapConverter.fromJson(_tmp_1);
        _item = new SberbankAnalyticsDataDBEntity(_tmpOwnId,_tmpMetaId,_tmpProfileId,_tmpIsSending,_tmpEventCategory,_tmpEventAction,_tmpEventType,_tmpValue,_tmpTimeStamp,_tmpGeoLatitude,_tmpGeoLongitude,_tmpCellularProvider,_tmpBatteryLevel,_tmpConnectionType,_tmpInternalIp,_tmpPropertiesMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SberbankAnalyticsMetaDBEntity> getAllProperties() {
    // Reads the whole sba_meta table in no set order, decoding each meta_map; an empty table gives
    // an empty list.
    final String _sql = "SELECT * FROM sba_meta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaMap = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_map");
      final List<SberbankAnalyticsMetaDBEntity> _result = new ArrayList<SberbankAnalyticsMetaDBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SberbankAnalyticsMetaDBEntity _item;
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMetaMap);
        final SortedMap<String, String> _tmpMetaMap;
        _tmpMetaMap = this.mapConverter.fromJson(_tmp);
        _item = new SberbankAnalyticsMetaDBEntity(_tmpOwnId,_tmpMetaMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SberbankAnalyticsMetaDBEntity getLatestProperties() {
    // On an empty table MAX(_id) is NULL and _id = NULL matches nothing, so the method returns
    // null.
    final String _sql = "SELECT * FROM sba_meta WHERE _id = (SELECT MAX(_id) FROM sba_meta)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaMap = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_map");
      final SberbankAnalyticsMetaDBEntity _result;
      // moveToFirst returns false when there is no row; callers then get null, not an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMetaMap);
        final SortedMap<String, String> _tmpMetaMap;
        _tmpMetaMap = this.mapConverter.fromJson(_tmp);
        _result = new SberbankAnalyticsMetaDBEntity(_tmpOwnId,_tmpMetaMap);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SberbankAnalyticsMetaDBEntity getPropertiesById(final int id) {
    // LIMIT 1 together with moveToFirst yields at most one entity, or null when no row has that
    // id.
    final String _sql = "SELECT * FROM sba_meta WHERE _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaMap = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_map");
      final SberbankAnalyticsMetaDBEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMetaMap);
        final SortedMap<String, String> _tmpMetaMap;
        _tmpMetaMap = this.mapConverter.fromJson(_tmp);
        _result = new SberbankAnalyticsMetaDBEntity(_tmpOwnId,_tmpMetaMap);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SberbankAnalyticsProfileDBEntity> getAllExtraProperties() {
    // Reads every profile row in no set order, decoding each profile_map; an empty table gives an
    // empty list.
    final String _sql = "SELECT * FROM sba_profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfProfileMap = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_map");
      final List<SberbankAnalyticsProfileDBEntity> _result = new ArrayList<SberbankAnalyticsProfileDBEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SberbankAnalyticsProfileDBEntity _item;
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfProfileMap);
        final SortedMap<String, String> _tmpProfileMap;
        _tmpProfileMap = this.mapConverter.fromJson(_tmp);
        _item = new SberbankAnalyticsProfileDBEntity(_tmpOwnId,_tmpProfileMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SberbankAnalyticsProfileDBEntity getLatestExtraProperties() {
    // Same empty-table rule as getLatestProperties: MAX(_id) is NULL there, so null is returned.
    final String _sql = "SELECT * FROM sba_profile WHERE _id = (SELECT MAX(_id) FROM sba_profile)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfProfileMap = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_map");
      final SberbankAnalyticsProfileDBEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfProfileMap);
        final SortedMap<String, String> _tmpProfileMap;
        _tmpProfileMap = this.mapConverter.fromJson(_tmp);
        _result = new SberbankAnalyticsProfileDBEntity(_tmpOwnId,_tmpProfileMap);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SberbankAnalyticsProfileDBEntity getExtraPropertiesById(final int id) {
    // Profile lookup by id: at most one row, or null when the id is absent.
    final String _sql = "SELECT * FROM sba_profile WHERE _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfProfileMap = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_map");
      final SberbankAnalyticsProfileDBEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfProfileMap);
        final SortedMap<String, String> _tmpProfileMap;
        _tmpProfileMap = this.mapConverter.fromJson(_tmp);
        _result = new SberbankAnalyticsProfileDBEntity(_tmpOwnId,_tmpProfileMap);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(*) always yields exactly one row, holding 0 on an empty table; the else branch only
    // covers a cursor that has no row.
    final String _sql = "SELECT COUNT(*) FROM sba_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query((RoomDatabase) (Object) database, (SupportSQLiteQuery) (Object) _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Index 0 because the result has a single unnamed column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEvents(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM sba_data WHERE _id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // A null element binds NULL, which IN never matches, so that slot deletes nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction opens; only its execution is
    // inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markAsSent(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE sba_data SET is_sending = 1 WHERE _id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Null elements bind NULL and match no row, as in deleteEvents.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markAsUnsent(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE sba_data SET is_sending = 0 WHERE _id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // As in the other writers, an exception from the update skips setTransactionSuccessful, and
    // endTransaction then rolls the change back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
