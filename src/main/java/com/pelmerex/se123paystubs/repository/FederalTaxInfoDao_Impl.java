/*
 * Implements FederalTaxInfoDao over Room for the eps_FederalTaxInfo table. Writes go through an
 * insertion adapter that turns each entity into an INSERT OR REPLACE with fifteen placeholders. A
 * shared DELETE statement empties the table. Both writes run inside a transaction that commits
 * only when the statement finishes without throwing. The single read binds a PaySlipId, takes the
 * first matching row and maps each column onto a new entity, reversing the adapter's encoding:
 * nullable Booleans as 1, 0 or NULL, and IsManualTax as 1 or 0.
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

import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FederalTaxInfoDao_Impl implements FederalTaxInfoDao {
  // Database shared by the insertion adapter, the shared DELETE statement and the lookup query.
  private final RoomDatabase __db;

  // Created once in the constructor; it maps every eps_FederalTaxInfo field to a numbered
  // placeholder, in the same order as the column list in its query.
  private final EntityInsertionAdapter<eps_FederalTaxInfo> __insertionAdapterOfeps_FederalTaxInfo;

  // Holds one compiled DELETE. clearTable borrows it with acquire and hands it back with release,
  // so repeated clears can reuse it instead of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public FederalTaxInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_FederalTaxInfo = new EntityInsertionAdapter<eps_FederalTaxInfo>(__db) {
      @Override
      public String createQuery() {
        // Fifteen columns match fifteen placeholders, and bind below must fill them in the same
        // order. OR REPLACE replaces a row that breaks a uniqueness constraint instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `eps_FederalTaxInfo` (`FederalTaxInfoId`,`PaySlipId`,`IsAdvancedFederalAndState`,`FilingStatus`,`TotalAllowances`,`AdditionalWithholdingAmount`,`IsTwoJobs`,`IsSimilarPayJobs`,`IsFormW42020`,`OtherIncomeAmount`,`DeductionAmount`,`DependentAmount`,`BusinessId`,`EmployeeName`,`IsManualTax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, eps_FederalTaxInfo value) {
        if (value.getFederalTaxInfoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFederalTaxInfoId());
        }
        if (value.getPaySlipId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPaySlipId());
        }
        // SQLite has no boolean type, so a Boolean is stored as 1 for true, 0 for false and NULL
        // when unset. IsTwoJobs, IsSimilarPayJobs and IsFormW42020 use the same three-way
        // encoding.
        final Integer _tmp;
        if (value.getIsAdvancedFederalAndState() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsAdvancedFederalAndState() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getFilingStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilingStatus());
        }
        if (value.getTotalAllowances() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTotalAllowances());
        }
        if (value.getAdditionalWithholdingAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAdditionalWithholdingAmount());
        }
        final Integer _tmp_1;
        if (value.getIsTwoJobs() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsTwoJobs() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsSimilarPayJobs() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsSimilarPayJobs() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIsFormW42020() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsFormW42020() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        if (value.getOtherIncomeAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getOtherIncomeAmount());
        }
        if (value.getDeductionAmount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getDeductionAmount());
        }
        if (value.getDependentAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getDependentAmount());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBusinessId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmployeeName());
        }
        // IsManualTax has no null branch, so it is always bound as 1 or 0 and never as NULL.
        final int _tmp_4 = value.getIsManualTax() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "Delete from eps_FederalTaxInfo";
        return _query;
      }
    };
  }

  @Override
  public long insertOrUpdateFederalTaxInfo(final eps_FederalTaxInfo ftax) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the written row. If the adapter throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      long _result = __insertionAdapterOfeps_FederalTaxInfo.insertAndReturnId(ftax);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public eps_FederalTaxInfo getFederalTaxInfoByPaySlipId(final Long PayStubEmpId) {
    // limit 1 keeps at most one row. With no ORDER BY, which row is returned among several for the
    // same PaySlipId is not fixed.
    final String _sql = "SELECT * from eps_FederalTaxInfo WHERE PaySlipId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. PaySlipId = NULL is never true in SQL, so the method then returns
    // null.
    if (PayStubEmpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, PayStubEmpId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name from the SELECT * result. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfFederalTaxInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "FederalTaxInfoId");
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfIsAdvancedFederalAndState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAdvancedFederalAndState");
      final int _cursorIndexOfFilingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "FilingStatus");
      final int _cursorIndexOfTotalAllowances = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAllowances");
      final int _cursorIndexOfAdditionalWithholdingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AdditionalWithholdingAmount");
      final int _cursorIndexOfIsTwoJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTwoJobs");
      final int _cursorIndexOfIsSimilarPayJobs = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSimilarPayJobs");
      final int _cursorIndexOfIsFormW42020 = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFormW42020");
      final int _cursorIndexOfOtherIncomeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherIncomeAmount");
      final int _cursorIndexOfDeductionAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "DeductionAmount");
      final int _cursorIndexOfDependentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "DependentAmount");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfIsManualTax = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualTax");
      final eps_FederalTaxInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new eps_FederalTaxInfo();
        final Integer _tmpFederalTaxInfoId;
        if (_cursor.isNull(_cursorIndexOfFederalTaxInfoId)) {
          _tmpFederalTaxInfoId = null;
        } else {
          _tmpFederalTaxInfoId = _cursor.getInt(_cursorIndexOfFederalTaxInfoId);
        }
        _result.setFederalTaxInfoId(_tmpFederalTaxInfoId);
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _result.setPaySlipId(_tmpPaySlipId);
        final Boolean _tmpIsAdvancedFederalAndState;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAdvancedFederalAndState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAdvancedFederalAndState);
        }
        // Reverses the Boolean encoding: NULL gives null, 0 gives false, and any other integer
        // gives true, so a stored 2 also reads as true.
        _tmpIsAdvancedFederalAndState = _tmp == null ? null : _tmp != 0;
        _result.setIsAdvancedFederalAndState(_tmpIsAdvancedFederalAndState);
        final String _tmpFilingStatus;
        // Text columns are read without an isNull check and passed straight to their setters.
        _tmpFilingStatus = _cursor.getString(_cursorIndexOfFilingStatus);
        _result.setFilingStatus(_tmpFilingStatus);
        final Integer _tmpTotalAllowances;
        if (_cursor.isNull(_cursorIndexOfTotalAllowances)) {
          _tmpTotalAllowances = null;
        } else {
          _tmpTotalAllowances = _cursor.getInt(_cursorIndexOfTotalAllowances);
        }
        _result.setTotalAllowances(_tmpTotalAllowances);
        final Double _tmpAdditionalWithholdingAmount;
        if (_cursor.isNull(_cursorIndexOfAdditionalWithholdingAmount)) {
          _tmpAdditionalWithholdingAmount = null;
        } else {
          _tmpAdditionalWithholdingAmount = _cursor.getDouble(_cursorIndexOfAdditionalWithholdingAmount);
        }
        _result.setAdditionalWithholdingAmount(_tmpAdditionalWithholdingAmount);
        final Boolean _tmpIsTwoJobs;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsTwoJobs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsTwoJobs);
        }
        _tmpIsTwoJobs = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setIsTwoJobs(_tmpIsTwoJobs);
        final Boolean _tmpIsSimilarPayJobs;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsSimilarPayJobs)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSimilarPayJobs);
        }
        _tmpIsSimilarPayJobs = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setIsSimilarPayJobs(_tmpIsSimilarPayJobs);
        final Boolean _tmpIsFormW42020;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsFormW42020)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFormW42020);
        }
        _tmpIsFormW42020 = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setIsFormW42020(_tmpIsFormW42020);
        final Double _tmpOtherIncomeAmount;
        if (_cursor.isNull(_cursorIndexOfOtherIncomeAmount)) {
          _tmpOtherIncomeAmount = null;
        } else {
          _tmpOtherIncomeAmount = _cursor.getDouble(_cursorIndexOfOtherIncomeAmount);
        }
        _result.setOtherIncomeAmount(_tmpOtherIncomeAmount);
        final Double _tmpDeductionAmount;
        if (_cursor.isNull(_cursorIndexOfDeductionAmount)) {
          _tmpDeductionAmount = null;
        } else {
          _tmpDeductionAmount = _cursor.getDouble(_cursorIndexOfDeductionAmount);
        }
        _result.setDeductionAmount(_tmpDeductionAmount);
        final Double _tmpDependentAmount;
        if (_cursor.isNull(_cursorIndexOfDependentAmount)) {
          _tmpDependentAmount = null;
        } else {
          _tmpDependentAmount = _cursor.getDouble(_cursorIndexOfDependentAmount);
        }
        _result.setDependentAmount(_tmpDependentAmount);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _result.setEmployeeName(_tmpEmployeeName);
        // Read as a primitive with no null branch, matching the write side, which never stores
        // NULL for this column.
        final boolean _tmpIsManualTax;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsManualTax);
        _tmpIsManualTax = _tmp_4 != 0;
        _result.setIsManualTax(_tmpIsManualTax);
      } else {
        // No row for the id yields null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
