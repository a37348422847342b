/*
 * Implements the country storage contract against a Room database, mapping eps_Country objects to
 * rows of the eps_Country table. Writes use a prebuilt insert-or-replace adapter inside their own
 * transaction. Reads bind a pooled query, copy each cursor row into a new eps_Country, and close
 * the cursor and release the query in a finally block. Unlike the business reader, CountryId is
 * nullable here: a NULL column stays null instead of becoming a number.
 */
package com.pelmerex.se123paystubs.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmerex.se123paystubs.core.eps_Country;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  // Database that queries and transactions in this class run against.
  private final RoomDatabase __db;

  // Holds the insert-or-replace SQL and its binding so each write only passes the entity.
  private final EntityInsertionAdapter<eps_Country> __insertionAdapterOfeps_Country;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_Country = new EntityInsertionAdapter<eps_Country>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 follow this column order; a row that clashes on a unique key such as
        // the primary key is replaced.
        return "INSERT OR REPLACE INTO `eps_Country` (`CountryId`,`CountryCode`,`CountryName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, eps_Country value) {
        // CountryId is a boxed Integer, so a null id binds SQL NULL instead of failing on
        // unboxing.
        if (value.getCountryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCountryId());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryName());
        }
      }
    };
  }

  @Override
  public Long insertOrUpdateCountry(final eps_Country country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfeps_Country.insertAndReturnId(country);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<eps_Country> getAllCountry() {
    // Drops rows whose CountryName is exactly 'USA' and sorts the rest by name. Rows with a NULL
    // CountryName are dropped too, because != against NULL is never true in SQL.
    final String _sql = "SELECT * FROM eps_Country WHERE CountryName != 'USA'  ORDER BY CountryName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name and throw if absent, so the table must keep all three.
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryName");
      // The row count only presizes the list; order comes from ORDER BY CountryName.
      final List<eps_Country> _result = new ArrayList<eps_Country>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final eps_Country _item;
        _item = new eps_Country();
        final Integer _tmpCountryId;
        // The isNull check keeps a NULL id as null rather than reading it as a number.
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _item.setCountryId(_tmpCountryId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _item.setCountryName(_tmpCountryName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public eps_Country getCountryByCountryId(final Integer countryId) {
    final String _sql = "SELECT * FROM eps_Country WHERE CountryId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (countryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, countryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryName");
      final eps_Country _result;
      // LIMIT 1 means at most one row; no row leads to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new eps_Country();
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _result.setCountryId(_tmpCountryId);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _result.setCountryName(_tmpCountryName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closed and query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
