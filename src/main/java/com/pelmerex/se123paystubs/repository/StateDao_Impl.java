/*
 * Stores eps_State objects in the eps_State table and reads them back, for the StateDao interface
 * on top of Room. The single write path upserts one state inside a transaction through an
 * insertion adapter built once in the constructor. Each read acquires a pooled query, binds any
 * argument, walks the cursor and copies the seven columns into new eps_State objects, then closes
 * the cursor and releases the query in a finally block. The id, code and name lookups return the
 * first matching row or null, and the list queries return possibly empty lists ordered by
 * StateName.
 */
package com.pelmerex.se123paystubs.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmerex.se123paystubs.core.eps_State;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StateDao_Impl implements StateDao {
  // Database that every query and the insert transaction run against; set once by the constructor
  // and never replaced.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert, so the statement text and the
  // field-to-parameter binding live in one place.
  private final EntityInsertionAdapter<eps_State> __insertionAdapterOfeps_State;

  public StateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_State = new EntityInsertionAdapter<eps_State>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a key or unique constraint
        // is deleted and the new row inserted, so the same call serves as both insert and update.
        return "INSERT OR REPLACE INTO `eps_State` (`StateId`,`CountryId`,`StateName`,`StateCode`,`TimeZone`,`IsSupportingState`,`LocationCode`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final eps_State value) {
        // Each nullable field binds SQL NULL instead of being unboxed, which would throw a
        // NullPointerException; parameter numbers 1 to 7 must keep the order of the column list in
        // the statement above.
        if (value.getStateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStateId());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCountryId());
        }
        if (value.getStateName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStateName());
        }
        if (value.getStateCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStateCode());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimeZone());
        }
        final Integer _tmp;
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL so the three states survive a round trip through getAllState and the lookups.
        _tmp = value.getIsSupportingState() == null ? null : (value.getIsSupportingState() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getLocationCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationCode());
        }
      }
    };
  }

  @Override
  public Long insertOrUpdateState(final eps_State state) {
    // Room throws here if the calling thread is inside a suspending (coroutine) transaction, where
    // blocking work would be unsafe.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; when OR REPLACE removed an old row, this is the
      // rowid of the new one.
      final Long _result = __insertionAdapterOfeps_State.insertAndReturnId(state);
      // If the insert throws, this line is skipped and endTransaction rolls the write back instead
      // of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure so the transaction is always closed and the database is
      // not left locked.
      __db.endTransaction();
    }
  }

  @Override
  public List<eps_State> getAllState() {
    // Ordering by name fixes the list order; without it SQLite may return rows in any order.
    final String _sql = "SELECT * FROM eps_State ORDER BY StateName";
    // The second argument is the number of bound parameters, zero here; the acquired query comes
    // from a shared pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as it is rather than a copied one, and the null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws
      // IllegalArgumentException rather than silently reading the wrong data.
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeZone");
      final int _cursorIndexOfIsSupportingState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSupportingState");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LocationCode");
      // Presizing to the row count avoids regrowing the list; an empty table yields an empty list,
      // never null.
      final List<eps_State> _result = new ArrayList<eps_State>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final eps_State _item;
        _item = new eps_State();
        final Integer _tmpStateId;
        // isNull is checked first because getInt would turn a NULL into 0, losing the difference
        // between no id and id 0.
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _item.setStateId(_tmpStateId);
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _item.setCountryId(_tmpCountryId);
        final String _tmpStateName;
        // String columns need no null check, since getString already returns null for a NULL
        // value.
        _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        _item.setStateName(_tmpStateName);
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _item.setStateCode(_tmpStateCode);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final Boolean _tmpIsSupportingState;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSupportingState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSupportingState);
        }
        // Any nonzero value counts as true, so 1 or 2 give true, 0 gives false and NULL gives
        // null.
        _tmpIsSupportingState = _tmp == null ? null : _tmp != 0;
        _item.setIsSupportingState(_tmpIsSupportingState);
        final String _tmpLocationCode;
        _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        _item.setLocationCode(_tmpLocationCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, and both happen even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public eps_State getStateByStateId(final Integer StateId) {
    // LIMIT 1 stops after the first match, so if several rows share an id only one is returned.
    final String _sql = "SELECT * FROM eps_State WHERE StateId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since StateId = NULL is never true in SQL, the method then returns
    // null without error.
    if (StateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, StateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeZone");
      final int _cursorIndexOfIsSupportingState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSupportingState");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LocationCode");
      final eps_State _result;
      // moveToFirst is false when nothing matched, which is how a missing state becomes a null
      // result instead of an exception.
      if(_cursor.moveToFirst()) {
        _result = new eps_State();
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _result.setStateId(_tmpStateId);
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _result.setCountryId(_tmpCountryId);
        final String _tmpStateName;
        _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        _result.setStateName(_tmpStateName);
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpStateCode);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
        final Boolean _tmpIsSupportingState;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSupportingState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSupportingState);
        }
        _tmpIsSupportingState = _tmp == null ? null : _tmp != 0;
        _result.setIsSupportingState(_tmpIsSupportingState);
        final String _tmpLocationCode;
        _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        _result.setLocationCode(_tmpLocationCode);
      } else {
        // Callers must handle null here; the mapping above is the same as in getAllState.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public eps_State getStateByStateCode(final String StateCode) {
    // Same flow as getStateByStateId but matched on the code string; with duplicate codes, which
    // matching row comes first is not fixed.
    final String _sql = "SELECT * FROM eps_State WHERE StateCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the id lookup, a null code binds NULL, matches no row and leads to a null result.
    if (StateCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StateCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeZone");
      final int _cursorIndexOfIsSupportingState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSupportingState");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LocationCode");
      final eps_State _result;
      if(_cursor.moveToFirst()) {
        _result = new eps_State();
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _result.setStateId(_tmpStateId);
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _result.setCountryId(_tmpCountryId);
        final String _tmpStateName;
        _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        _result.setStateName(_tmpStateName);
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpStateCode);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
        final Boolean _tmpIsSupportingState;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSupportingState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSupportingState);
        }
        _tmpIsSupportingState = _tmp == null ? null : _tmp != 0;
        _result.setIsSupportingState(_tmpIsSupportingState);
        final String _tmpLocationCode;
        _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        _result.setLocationCode(_tmpLocationCode);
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
  public eps_State getStateByStateName(final String StateName) {
    // Same flow again, matched on the exact stored name string; a null name matches nothing and
    // returns null.
    final String _sql = "SELECT * FROM eps_State WHERE StateName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (StateName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, StateName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TimeZone");
      final int _cursorIndexOfIsSupportingState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSupportingState");
      final int _cursorIndexOfLocationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LocationCode");
      final eps_State _result;
      if(_cursor.moveToFirst()) {
        _result = new eps_State();
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _result.setStateId(_tmpStateId);
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _result.setCountryId(_tmpCountryId);
        final String _tmpStateName;
        _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        _result.setStateName(_tmpStateName);
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpStateCode);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
        final Boolean _tmpIsSupportingState;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSupportingState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSupportingState);
        }
        _tmpIsSupportingState = _tmp == null ? null : _tmp != 0;
        _result.setIsSupportingState(_tmpIsSupportingState);
        final String _tmpLocationCode;
        _tmpLocationCode = _cursor.getString(_cursorIndexOfLocationCode);
        _result.setLocationCode(_tmpLocationCode);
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
  public List<String> getAllStateNameList() {
    // Only one column is selected, so each row is read from position 0 instead of by name.
    final String _sql = "SELECT StateName FROM eps_State ORDER BY StateName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL name comes back as a null entry in the list rather than being skipped.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllStateCodeList() {
    // Codes are sorted by StateName, not by StateCode, so this list follows the order of
    // getAllStateNameList; rows with equal names have no fixed order between the two queries.
    final String _sql = "SELECT StateCode FROM eps_State ORDER BY StateName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // As with names, a NULL code becomes a null entry, so the list length always equals the
        // row count.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
