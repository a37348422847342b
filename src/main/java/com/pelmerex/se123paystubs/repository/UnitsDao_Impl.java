/*
 * Stores and reads unit rows of the eps_Units table through a Room database for the UnitsDao
 * interface. One insertion adapter, built once in the constructor, writes a whole row with INSERT
 * OR REPLACE inside a transaction. The three reads share one pattern: acquire a query with no
 * arguments, run it, copy each cursor row into a list in Id order, then close the cursor and
 * release the query in a finally block so both are freed even when reading throws.
 */
package com.pelmerex.se123paystubs.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmerex.se123paystubs.core.eps_Units;

import java.util.ArrayList;
import java.util.List;

public final class UnitsDao_Impl implements UnitsDao {
  private final RoomDatabase db;

  /**
   * Reused for every insert; its SQL and its binding order are fixed once in the constructor.
   */
  private final EntityInsertionAdapter<eps_Units> __insertionAdapterOfeps_Units;

  public UnitsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfeps_Units = new EntityInsertionAdapter<eps_Units>(db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, so bind must use 1 for Id, 2 for Name and
        // 3 for DisplayName; with OR REPLACE a row whose key clashes with an existing one replaces
        // it instead of failing.
        return "INSERT OR REPLACE INTO `eps_Units` (`Id`,`Name`,`DisplayName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, eps_Units value) {
        // Each null field is bound as SQL NULL, because the typed binders need a non-null value to
        // unbox or pass.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
      }
    };
  }

  @Override
  public long insertOrUpdateUnits(final eps_Units unit) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; the commit happens only if this call
      // returns, otherwise endTransaction rolls the insert back.
      long _result = __insertionAdapterOfeps_Units.insertAndReturnId(unit);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<String> getAllUnits() {
    final String _sql = "SELECT DisplayName from eps_Units ORDER by Id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Sized to the row count, so an empty table yields an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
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
  public List<Long> getAllId() {
    final String _sql = "SELECT Id from eps_Units ORDER by Id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // Checked first because getLong reports 0 for a NULL cell, which could not be told apart
        // from a real Id of 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<eps_Units> getAll() {
    final String _sql = "SELECT * from eps_Units ORDER by Id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * follows the table's own column order; a missing
      // column throws instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayName");
      final List<eps_Units> _result = new ArrayList<eps_Units>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final eps_Units _item;
        _item = new eps_Units();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplayName(_tmpDisplayName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
