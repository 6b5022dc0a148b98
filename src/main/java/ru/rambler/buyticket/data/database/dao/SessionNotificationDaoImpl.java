/*
 * Stores session notifications in a Room database table: insert adds a row and returns its id,
 * deleteById removes a row by id, getAll reads every row, and getByEventId reads one row matching
 * an event id. Both writes run inside a transaction that is marked successful only after the
 * statement completes, so a thrown error rolls the change back. Both reads map each cursor row to
 * a SessionNotification. Each one is built from its four constructor columns, and then its id is
 * set.
 */
package ru.rambler.buyticket.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.data.database.entity.SessionNotification;

public final class SessionNotificationDaoImpl implements SessionNotificationDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public SessionNotificationDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Binds one entity in column order id, eventId, eventTitle, placeTitle, timestamp. A null
    // string goes through bindNull instead of bindString.
    this.insertAdapter = new EntityInsertionAdapter<SessionNotification>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final SessionNotification entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventId());
        }
        if (entity.getEventTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEventTitle());
        }
        if (entity.getPlaceTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPlaceTitle());
        }
        statement.bindLong(5, entity.getTimestamp());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is inserted
        // without an explicit id. OR ABORT makes a conflicting row fail the insert with an
        // exception instead of replacing or skipping it.
        return "INSERT OR ABORT INTO `SessionNotification`(`id`,`eventId`,`eventTitle`,`placeTitle`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }
    };
    // One compiled DELETE statement is shared across calls; every acquire must be paired with a
    // release, as in deleteById.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sessionNotification WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SessionNotification notification) {
    long _result;
    // The returned value is the id the new row received. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    database.beginTransaction();
    try {
      _result = insertAdapter.insertAndReturnId(notification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _result;
  }

  @Override
  public void deleteById(final long id) {
    // acquire hands out the shared statement, and the finally block hands it back even if the
    // delete throws. An id with no matching row deletes nothing and raises no error.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.bindLong(1, id);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<SessionNotification> getAll() {
    final String _sql = "SELECT * FROM sessionNotification";
    // The query takes zero bind arguments. The pooled query object is released in the finally
    // block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up once by name, so a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfEventTitle = _cursor.getColumnIndexOrThrow("eventTitle");
      final int _cursorIndexOfPlaceTitle = _cursor.getColumnIndexOrThrow("placeTitle");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      // The list is sized from the row count. An empty table gives an empty list, not null.
      final List<SessionNotification> _result = new ArrayList<SessionNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionNotification _item;
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpEventTitle;
        _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        final String _tmpPlaceTitle;
        _tmpPlaceTitle = _cursor.getString(_cursorIndexOfPlaceTitle);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new SessionNotification(_tmpEventId,_tmpEventTitle,_tmpPlaceTitle,_tmpTimestamp);
        final long _tmpId;
        // id is not a constructor argument, so it is set afterwards; without this step every item
        // would keep id 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionNotification getByEventId(final String eventId) {
    final String _sql = "SELECT * FROM sessionNotification WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL, and in SQL "eventId = NULL" is never true, so the method then
    // returns null.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final int _cursorIndexOfEventTitle = _cursor.getColumnIndexOrThrow("eventTitle");
      final int _cursorIndexOfPlaceTitle = _cursor.getColumnIndexOrThrow("placeTitle");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final SessionNotification _result;
      // Only the first row is used. If several rows share an eventId, the query has no ORDER BY,
      // so which row comes back is not fixed. No matching row gives null.
      if(_cursor.moveToFirst()) {
        final SessionNotification _item;
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpEventTitle;
        _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        final String _tmpPlaceTitle;
        _tmpPlaceTitle = _cursor.getString(_cursorIndexOfPlaceTitle);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new SessionNotification(_tmpEventId,_tmpEventTitle,_tmpPlaceTitle,_tmpTimestamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
