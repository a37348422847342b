/*
 * Stores and reads eps_WorkLocation records in the eps_WorkLocation SQLite table through Room.
 * Writes use two helpers built once in the constructor. The first is an insertion adapter that
 * upserts one object by binding its 24 fields to positional placeholders. The second is a shared
 * statement that deletes every row. The two readers run SELECT * and copy columns back into new
 * objects by looking each column up by name: one returns every row for a user and business with
 * the highest id first, and the other returns a single row for a user and id. Each method first
 * checks it is not inside a suspending transaction, and both writers commit inside their own
 * transaction.
 */
package com.pelmerex.se123paystubs.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmerex.se123paystubs.core.eps_WorkLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The entity's field list appears three times here: once in the bind order and once in each
 * reader. Adding or renaming a column means changing all three, and keeping the INSERT column list
 * and the placeholder count in step.
 */
public final class WorkLocationDao_Impl implements WorkLocationDao {
  /**
   * This database is shared by the insert adapter, the delete statement and both queries, and
   * every transaction below begins and ends through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; each call fills its statement from one object.
   */
  private final EntityInsertionAdapter<eps_WorkLocation> __insertionAdapterOfEpsWorkLocation;

  /**
   * Reusable delete-all statement; a caller must acquire it and hand it back with release, as
   * clearTable does.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * No SQL runs here; the constructor only builds the two write helpers around the given database.
   */
  public WorkLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpsWorkLocation = new EntityInsertionAdapter<eps_WorkLocation>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a new row whose key or unique value collides with an
        // existing row deletes that row and writes this one, instead of failing. The 24 names
        // here, in this order, fix placeholder positions 1 to 24 used by bind below; for example,
        // State is 24th.
        return "INSERT OR REPLACE INTO `eps_WorkLocation` (`WorkLocationId`,`UserId`,`BusinessId`,`WorkLocationCodeId`,`IsPaystubCreatedWithLocation`,`Location`,`FormattedLocation`,`Address1`,`Address2`,`City`,`StateId`,`EmployeeLocationCount`,`StateCode`,`CountryCode`,`CountryId`,`ZipCode`,`EmployerAddress1`,`EmployerAddress2`,`EmployerCity`,`EmployerStateCode`,`EmployerZipCode`,`IsManualAddress`,`IsForeignAddress`,`State`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, eps_WorkLocation value) {
        // Each nullable field is written as SQL NULL when absent and otherwise as its value; ids
        // and counts go in as longs, text as strings.
        if (value.getWorkLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getWorkLocationId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessId());
        }
        if (value.getWorkLocationCodeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getWorkLocationCodeId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.getIsPaystubCreatedWithLocation() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getLocation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocation());
        }
        if (value.getFormattedLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFormattedLocation());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCity());
        }
        // StateId is bound with no null branch, unlike its neighbours, so this path never writes
        // NULL into that column.
        stmt.bindLong(11, value.getStateId());
        if (value.getEmployeeLocationCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEmployeeLocationCount());
        }
        if (value.getStateCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStateCode());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountryCode());
        }
        // As with StateId, CountryId is bound as a number with no NULL branch.
        stmt.bindLong(15, value.getCountryId());
        if (value.getZipCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getZipCode());
        }
        if (value.getEmployerAddress1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmployerAddress1());
        }
        if (value.getEmployerAddress2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmployerAddress2());
        }
        if (value.getEmployerCity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmployerCity());
        }
        if (value.getEmployerStateCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmployerStateCode());
        }
        if (value.getEmployerZipCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmployerZipCode());
        }
        final int _tmp_1;
        _tmp_1 = value.getIsManualAddress() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIsForeignAddress() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        // State takes the last placeholder, 24, matching its last place in the column list.
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes the rows of every user and business, not just
        // one.
        final String _query = "Delete from eps_WorkLocation";
        return _query;
      }
    };
  }

  /**
   * Writes one object inside its own transaction, so the insert either commits or rolls back as a
   * unit.
   */
  @Override
  public long insertOrUpdateWorkLocation(final eps_WorkLocation workLocation) {
    // The check runs before the transaction opens, so a call from a disallowed context fails
    // before the table is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that the insert reports, as a long, while the entity's own id field is
      // an Integer.
      long _result = __insertionAdapterOfEpsWorkLocation.insertAndReturnId(workLocation);
      // Marks the work for commit; if the insert throws, this line is skipped and endTransaction
      // in finally rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and returned only in finally, after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a caller cannot tell an empty table from one
      // that was just cleared.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Returns every stored location for one user within one business, each as a new object.
   */
  @Override
  public List<eps_WorkLocation> getWorkLocation(final String userId, final String businessId) {
    // Rows must match both user and business, and the highest id comes first: stored ids 3, 7 and
    // 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM eps_WorkLocation WHERE UserId = ? AND BusinessId = ? ORDER BY WorkLocationId DESC";
    // Takes a pooled query object with room for 2 arguments; the finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, and UserId = NULL is never true in SQL, so such a call returns an
    // empty list rather than rows with no user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor over the matching rows; all mapping happens below,
    // before the cursor is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before the loop, because SELECT * promises no column
      // order. getColumnIndexOrThrow fails the whole call if the result lacks any of these 24
      // columns.
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfWorkLocationCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationCodeId");
      final int _cursorIndexOfIsPaystubCreatedWithLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPaystubCreatedWithLocation");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfFormattedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "FormattedLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfEmployeeLocationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeLocationCount");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfEmployerAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerAddress1");
      final int _cursorIndexOfEmployerAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerAddress2");
      final int _cursorIndexOfEmployerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerCity");
      final int _cursorIndexOfEmployerStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerStateCode");
      final int _cursorIndexOfEmployerZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerZipCode");
      final int _cursorIndexOfIsManualAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      // The list is sized to the row count up front; with no match the method returns an empty
      // list, not null.
      final List<eps_WorkLocation> _result = new ArrayList<eps_WorkLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final eps_WorkLocation _item;
        final Integer _tmpWorkLocationId;
        // Nullable integer columns are checked with isNull first, because getInt returns a plain
        // int and cannot report NULL. Text columns skip this step because getString already
        // returns null for NULL.
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        // The object is built with its no-argument constructor and filled through setters, in the
        // same order as the insert columns.
        _item = new eps_WorkLocation();
        _item.setWorkLocationId(_tmpWorkLocationId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final Integer _tmpWorkLocationCodeId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationCodeId)) {
          _tmpWorkLocationCodeId = null;
        } else {
          _tmpWorkLocationCodeId = _cursor.getInt(_cursorIndexOfWorkLocationCodeId);
        }
        _item.setWorkLocationCodeId(_tmpWorkLocationCodeId);
        final boolean _tmpIsPaystubCreatedWithLocation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPaystubCreatedWithLocation);
        // Any nonzero stored value reads as true, so 1 and also 2 become true; only 0 becomes
        // false.
        _tmpIsPaystubCreatedWithLocation = _tmp != 0;
        _item.setIsPaystubCreatedWithLocation(_tmpIsPaystubCreatedWithLocation);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpFormattedLocation;
        _tmpFormattedLocation = _cursor.getString(_cursorIndexOfFormattedLocation);
        _item.setFormattedLocation(_tmpFormattedLocation);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _item.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _item.setAddress2(_tmpAddress2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final int _tmpStateId;
        // StateId is read with getInt and no isNull check, matching the insert side, which never
        // writes NULL here.
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _item.setStateId(_tmpStateId);
        final Integer _tmpEmployeeLocationCount;
        if (_cursor.isNull(_cursorIndexOfEmployeeLocationCount)) {
          _tmpEmployeeLocationCount = null;
        } else {
          _tmpEmployeeLocationCount = _cursor.getInt(_cursorIndexOfEmployeeLocationCount);
        }
        _item.setEmployeeLocationCount(_tmpEmployeeLocationCount);
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _item.setStateCode(_tmpStateCode);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _item.setZipCode(_tmpZipCode);
        final String _tmpEmployerAddress1;
        _tmpEmployerAddress1 = _cursor.getString(_cursorIndexOfEmployerAddress1);
        _item.setEmployerAddress1(_tmpEmployerAddress1);
        final String _tmpEmployerAddress2;
        _tmpEmployerAddress2 = _cursor.getString(_cursorIndexOfEmployerAddress2);
        _item.setEmployerAddress2(_tmpEmployerAddress2);
        final String _tmpEmployerCity;
        _tmpEmployerCity = _cursor.getString(_cursorIndexOfEmployerCity);
        _item.setEmployerCity(_tmpEmployerCity);
        final String _tmpEmployerStateCode;
        _tmpEmployerStateCode = _cursor.getString(_cursorIndexOfEmployerStateCode);
        _item.setEmployerStateCode(_tmpEmployerStateCode);
        final String _tmpEmployerZipCode;
        _tmpEmployerZipCode = _cursor.getString(_cursorIndexOfEmployerZipCode);
        _item.setEmployerZipCode(_tmpEmployerZipCode);
        final boolean _tmpIsManualAddress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualAddress);
        _tmpIsManualAddress = _tmp_1 != 0;
        _item.setIsManualAddress(_tmpIsManualAddress);
        final boolean _tmpIsForeignAddress;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        _tmpIsForeignAddress = _tmp_2 != 0;
        _item.setIsForeignAddress(_tmpIsForeignAddress);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one location by id, but only among the given user's rows.
   */
  @Override
  public eps_WorkLocation getWorkLocationByWorkLocationId(final String userId,
      final Integer workLocationId) {
    // LIMIT 1 keeps only the first match. Because WHERE requires both user and id, an id that
    // belongs to another user yields no row.
    final String _sql = "SELECT * FROM eps_WorkLocation WHERE UserId = ? AND WorkLocationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // A null id binds NULL, which matches nothing, so the method returns null.
    if (workLocationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer id is unboxed and bound as a long.
      _statement.bindLong(_argIndex, workLocationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This is the same name-based lookup as the list query; the two readers repeat the same
      // mapping and must be changed together.
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfWorkLocationCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationCodeId");
      final int _cursorIndexOfIsPaystubCreatedWithLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPaystubCreatedWithLocation");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfFormattedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "FormattedLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfEmployeeLocationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeLocationCount");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfEmployerAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerAddress1");
      final int _cursorIndexOfEmployerAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerAddress2");
      final int _cursorIndexOfEmployerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerCity");
      final int _cursorIndexOfEmployerStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerStateCode");
      final int _cursorIndexOfEmployerZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployerZipCode");
      final int _cursorIndexOfIsManualAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final eps_WorkLocation _result;
      // moveToFirst is false when nothing matched, which leads to the null return below rather
      // than an exception.
      if (_cursor.moveToFirst()) {
        final Integer _tmpWorkLocationId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        _result = new eps_WorkLocation();
        _result.setWorkLocationId(_tmpWorkLocationId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final Integer _tmpWorkLocationCodeId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationCodeId)) {
          _tmpWorkLocationCodeId = null;
        } else {
          _tmpWorkLocationCodeId = _cursor.getInt(_cursorIndexOfWorkLocationCodeId);
        }
        _result.setWorkLocationCodeId(_tmpWorkLocationCodeId);
        final boolean _tmpIsPaystubCreatedWithLocation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPaystubCreatedWithLocation);
        // The same rule applies as in the list query: any nonzero value is true.
        _tmpIsPaystubCreatedWithLocation = _tmp != 0;
        _result.setIsPaystubCreatedWithLocation(_tmpIsPaystubCreatedWithLocation);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final String _tmpFormattedLocation;
        _tmpFormattedLocation = _cursor.getString(_cursorIndexOfFormattedLocation);
        _result.setFormattedLocation(_tmpFormattedLocation);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.setAddress2(_tmpAddress2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _result.setStateId(_tmpStateId);
        final Integer _tmpEmployeeLocationCount;
        if (_cursor.isNull(_cursorIndexOfEmployeeLocationCount)) {
          _tmpEmployeeLocationCount = null;
        } else {
          _tmpEmployeeLocationCount = _cursor.getInt(_cursorIndexOfEmployeeLocationCount);
        }
        _result.setEmployeeLocationCount(_tmpEmployeeLocationCount);
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpStateCode);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _result.setZipCode(_tmpZipCode);
        final String _tmpEmployerAddress1;
        _tmpEmployerAddress1 = _cursor.getString(_cursorIndexOfEmployerAddress1);
        _result.setEmployerAddress1(_tmpEmployerAddress1);
        final String _tmpEmployerAddress2;
        _tmpEmployerAddress2 = _cursor.getString(_cursorIndexOfEmployerAddress2);
        _result.setEmployerAddress2(_tmpEmployerAddress2);
        final String _tmpEmployerCity;
        _tmpEmployerCity = _cursor.getString(_cursorIndexOfEmployerCity);
        _result.setEmployerCity(_tmpEmployerCity);
        final String _tmpEmployerStateCode;
        _tmpEmployerStateCode = _cursor.getString(_cursorIndexOfEmployerStateCode);
        _result.setEmployerStateCode(_tmpEmployerStateCode);
        final String _tmpEmployerZipCode;
        _tmpEmployerZipCode = _cursor.getString(_cursorIndexOfEmployerZipCode);
        _result.setEmployerZipCode(_tmpEmployerZipCode);
        final boolean _tmpIsManualAddress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsManualAddress);
        _tmpIsManualAddress = _tmp_1 != 0;
        _result.setIsManualAddress(_tmpIsManualAddress);
        final boolean _tmpIsForeignAddress;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        _tmpIsForeignAddress = _tmp_2 != 0;
        _result.setIsForeignAddress(_tmpIsForeignAddress);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _result.setState(_tmpState);
      } else {
        // No row matched, so the caller gets null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then the query released on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
