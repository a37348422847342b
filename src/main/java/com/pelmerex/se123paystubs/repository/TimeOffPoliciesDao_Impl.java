/*
 * Implements TimeOffPoliciesDao over a Room database with one prepared INSERT OR REPLACE for
 * eps_TimeOffPolicies entities and two single-column SELECTs that return descriptions and ids as
 * lists. Both SELECTs sort by Description. A description and an id at the same list position
 * therefore come from the same row, as long as descriptions are distinct and the table does not
 * change between the two calls.
 */
package com.pelmerex.se123paystubs.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmerex.se123paystubs.core.eps_TimeOffPolicies;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TimeOffPoliciesDao_Impl implements TimeOffPoliciesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<eps_TimeOffPolicies> __insertionAdapterOfeps_TimeOffPolicies;

  public TimeOffPoliciesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_TimeOffPolicies = new EntityInsertionAdapter<eps_TimeOffPolicies>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `eps_TimeOffPolicies` (`TimeOffPolicyId`,`Description`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, eps_TimeOffPolicies value) {
        // A null TimeOffPolicyId or Description is written as SQL NULL. Placeholder 1 is the id
        // and placeholder 2 the description, matching the column list above.
        if (value.getTimeOffPolicyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTimeOffPolicyId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
      }
    };
  }

  @Override
  public long insertOrUpdateTimeOffPolicies(final eps_TimeOffPolicies policies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is never reached and endTransaction rolls back.
      // Otherwise the method returns the rowid of the written row.
      long _result = __insertionAdapterOfeps_TimeOffPolicies.insertAndReturnId(policies);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getTimeOffPoliciesDescriptionList() {
    final String _sql = "SELECT Description from eps_TimeOffPolicies ORDER by Description";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count up front. Column 0 is Description, the only selected column, and an
      // empty table gives an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
  public List<Long> getTimeOffPoliciesIdList() {
    final String _sql = "SELECT TimeOffPolicyId from eps_TimeOffPolicies ORDER by Description";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id is kept as a null entry instead of being skipped, so positions still line up
        // with the description list.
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
}
