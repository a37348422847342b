/*
 * Implements EarningsDao over a Room database for the eps_Earning table. It offers an
 * insert-or-replace of one entity inside a transaction, three single-column list reads, and a
 * case-insensitive lookup by Description that maps one row back into an eps_Earning. Each read
 * acquires a pooled RoomSQLiteQuery and runs it through DBUtil.query. It then walks the cursor,
 * and in finally closes the cursor and releases the query, so the query goes back to the pool even
 * if mapping throws. The three list reads sort on the same Description key, but rows with equal
 * Description have no fixed order between separate queries.
 */
package com.pelmerex.se123paystubs.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmerex.se123paystubs.core.eps_Earning;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EarningsDao_Impl implements EarningsDao {
  private final RoomDatabase __db;

  // Created once in the constructor and reused for each insert; it binds an eps_Earning's three
  // fields to the three placeholders of its INSERT statement.
  private final EntityInsertionAdapter<eps_Earning> __insertionAdapterOfeps_Earning;

  public EarningsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_Earning = new EntityInsertionAdapter<eps_Earning>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint deletes the conflicting row
        // and takes its place, instead of failing the insert.
        return "INSERT OR REPLACE INTO `eps_Earning` (`EarningsId`,`Description`,`EarningType`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, eps_Earning value) {
        if (value.getEarningsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEarningsId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getEarningType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEarningType());
        }
      }
    };
  }

  @Override
  public long insertOrUpdateEarnings(final eps_Earning eps_earning) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the row just written.
      long _result = __insertionAdapterOfeps_Earning.insertAndReturnId(eps_earning);
      // Marking success before endTransaction commits the insert. If insertAndReturnId throws,
      // this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getEarningsDescriptionList() {
    final String _sql = "SELECT Description from eps_Earning ORDER by Description";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL Description is added as a null element rather than skipped, so the list holds
        // exactly one entry per row.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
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
  public List<Long> getEarningsIdList() {
    // Ids come back in Description order, not in id order.
    final String _sql = "SELECT EarningsId from eps_Earning ORDER by Description";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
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
  public List<Long> getEarningTypeList() {
    final String _sql = "SELECT EarningType from eps_Earning ORDER by Description";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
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
  public eps_Earning getGrossEarning(final String desc) {
    // UPPER on both sides makes the match ignore case for ASCII letters, so 'bonus' finds a row
    // stored as 'Bonus'. A null desc compares against NULL, which is never equal, so the method
    // then returns null.
    final String _sql = "SELECT * FROM eps_Earning WHERE UPPER(Description) = UPPER(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (desc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, desc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name in the SELECT * result; a missing column throws
      // instead of reading the wrong position.
      final int _cursorIndexOfEarningsId = CursorUtil.getColumnIndexOrThrow(_cursor, "EarningsId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfEarningType = CursorUtil.getColumnIndexOrThrow(_cursor, "EarningType");
      final eps_Earning _result;
      // Only the first row is mapped. If several descriptions match, the one that comes first is
      // not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new eps_Earning();
        final Long _tmpEarningsId;
        if (_cursor.isNull(_cursorIndexOfEarningsId)) {
          _tmpEarningsId = null;
        } else {
          _tmpEarningsId = _cursor.getLong(_cursorIndexOfEarningsId);
        }
        _result.setEarningsId(_tmpEarningsId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final Long _tmpEarningType;
        if (_cursor.isNull(_cursorIndexOfEarningType)) {
          _tmpEarningType = null;
        } else {
          _tmpEarningType = _cursor.getLong(_cursorIndexOfEarningType);
        }
        _result.setEarningType(_tmpEarningType);
      } else {
        // No match yields null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
