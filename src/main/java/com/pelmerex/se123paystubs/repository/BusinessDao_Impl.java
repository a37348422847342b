/*
 * Implements the business storage contract against a Room database, mapping each eps_Business to
 * one row of the eps_Business table and back. Writes go through a prebuilt insert-or-replace
 * adapter or a shared delete statement, each inside its own transaction that commits only if the
 * statement finished. Reads build a pooled query, bind any argument, walk the returned cursor, and
 * copy columns into new objects or strings. Each read closes its cursor and releases its query in
 * a finally block, so nothing stays held after a throw. Booleans travel as 1 or 0 in both
 * directions.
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

import com.pelmerex.se123paystubs.core.eps_Business;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusinessDao_Impl implements BusinessDao {
  // Database that every query, statement and transaction in this class runs against; both helpers
  // below are built on it.
  private final RoomDatabase __db;

  // Holds the insert-or-replace SQL and the per-entity binding, so each write only supplies the
  // entity.
  private final EntityInsertionAdapter<eps_Business> __insertionAdapterOfeps_Business;

  // One delete statement reused across calls; each use must acquire it and release it afterwards,
  // or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearBusinessTable;

  // Builds both write helpers from the given database; the read methods create their queries per
  // call instead.
  public BusinessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_Business = new EntityInsertionAdapter<eps_Business>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the meaning of placeholders 1 to 21 in bind below, so adding
        // or moving a column means changing both places. With OR REPLACE, a row that clashes on a
        // unique key such as the primary key is deleted and the new one is inserted.
        return "INSERT OR REPLACE INTO `eps_Business` (`BusinessId`,`UserId`,`BusinessName`,`EIN`,`PaystubTemplateId`,`IsAddYTD`,`IsAdvanceFederalState`,`IsAddAdditionDeduction`,`IsDepositSlip`,`CompanyLogoPath`,`CompanyLogoName`,`Location`,`Address1`,`Address2`,`City`,`StateId`,`StateCode`,`CountryCode`,`CountryId`,`ZipCode`,`IsManualAddress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, eps_Business value) {
        if (value.getBusinessId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBusinessId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessName());
        }
        if (value.getEIN() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEIN());
        }
        // Bound as a number with no null branch, unlike the text columns around it.
        stmt.bindLong(5, value.getPaystubTemplateId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // treat any nonzero value as true.
        _tmp = value.getIsAddYTD() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsAdvanceFederalState() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIsAddAdditionDeduction() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getIsDepositSlip() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getCompanyLogoPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompanyLogoPath());
        }
        if (value.getCompanyLogoName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompanyLogoName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocation());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddress2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCity());
        }
        // StateId and CountryId are bound as plain numbers like PaystubTemplateId, with no null
        // branch.
        stmt.bindLong(16, value.getStateId());
        if (value.getStateCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStateCode());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountryCode());
        }
        stmt.bindLong(19, value.getCountryId());
        if (value.getZipCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getZipCode());
        }
        final int _tmp_4;
        // Last flag fills placeholder 21, which matches the last column in the list above.
        _tmp_4 = value.getIsManualAddress() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
      }
    };
    this.__preparedStmtOfClearBusinessTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so each execution removes every business row, whoever the user is.
        final String _query = "delete from eps_Business";
        return _query;
      }
    };
  }

  @Override
  public long insertOrUpdateBusiness(final eps_Business business) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfeps_Business.insertAndReturnId(business);
      // Reached only if the insert did not throw; without it endTransaction would roll the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if marked successful, otherwise rolls back, and runs even when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void clearBusinessTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only after it ends, so the same compiled
    // statement is not handed to another caller mid-use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBusinessTable.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count this returns is dropped; callers get no count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so that a failed delete still hands the statement back for the next
      // call.
      __preparedStmtOfClearBusinessTable.release(_stmt);
    }
  }

  @Override
  public List<String> getBusinessNameList() {
    final String _sql = "select BusinessName from eps_Business";
    // Zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row count only presizes the list; the loop below decides its contents.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only column the query selects.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query returned to Room's pool on every path, including a throw mid-loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getBusinessIdList() {
    final String _sql = "select BusinessId from eps_Business";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
  public eps_Business getBusinessDetailsByBusinessId(final String businessId) {
    final String _sql = "select * from eps_Business where BusinessId=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL, and BusinessId = NULL is never true in SQL, so a null argument
    // always yields a null result.
    if (businessId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, businessId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because select * follows the table's own column
      // order; a missing column throws before any row is read.
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessName");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfIsAddYTD = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAddYTD");
      final int _cursorIndexOfIsAdvanceFederalState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAdvanceFederalState");
      final int _cursorIndexOfIsAddAdditionDeduction = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAddAdditionDeduction");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfCompanyLogoName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoName");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfIsManualAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualAddress");
      final eps_Business _result;
      // False when nothing matched, which leads to the null result below; LIMIT 1 means at most
      // one row is ever here.
      if (_cursor.moveToFirst()) {
        _result = new eps_Business();
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        _result.setBusinessName(_tmpBusinessName);
        final String _tmpEIN;
        _tmpEIN = _cursor.getString(_cursorIndexOfEIN);
        _result.setEIN(_tmpEIN);
        final int _tmpPaystubTemplateId;
        // Numeric columns are read as int to fit the int setters.
        _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        _result.setPaystubTemplateId(_tmpPaystubTemplateId);
        final boolean _tmpIsAddYTD;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAddYTD);
        // Example: a stored 1 gives true and 0 gives false; any other nonzero value such as 2 also
        // reads as true.
        _tmpIsAddYTD = _tmp != 0;
        _result.setIsAddYTD(_tmpIsAddYTD);
        final boolean _tmpIsAdvanceFederalState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdvanceFederalState);
        _tmpIsAdvanceFederalState = _tmp_1 != 0;
        _result.setIsAdvanceFederalState(_tmpIsAdvanceFederalState);
        final boolean _tmpIsAddAdditionDeduction;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddAdditionDeduction);
        _tmpIsAddAdditionDeduction = _tmp_2 != 0;
        _result.setIsAddAdditionDeduction(_tmpIsAddAdditionDeduction);
        final boolean _tmpIsDepositSlip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDepositSlip);
        _tmpIsDepositSlip = _tmp_3 != 0;
        _result.setIsDepositSlip(_tmpIsDepositSlip);
        final String _tmpCompanyLogoPath;
        _tmpCompanyLogoPath = _cursor.getString(_cursorIndexOfCompanyLogoPath);
        _result.setCompanyLogoPath(_tmpCompanyLogoPath);
        final String _tmpCompanyLogoName;
        _tmpCompanyLogoName = _cursor.getString(_cursorIndexOfCompanyLogoName);
        _result.setCompanyLogoName(_tmpCompanyLogoName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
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
        final boolean _tmpIsManualAddress;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsManualAddress);
        _tmpIsManualAddress = _tmp_4 != 0;
        _result.setIsManualAddress(_tmpIsManualAddress);
      } else {
        // No matching row gives null rather than an empty object, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<eps_Business> getBusinessDetailsListByUserId(final String userId) {
    final String _sql = "select * from eps_Business where UserId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding NULL matches no row, so a null userId yields an empty list, not all rows.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as the single-row query, done once before the loop and
      // reused for every row.
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessName");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfIsAddYTD = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAddYTD");
      final int _cursorIndexOfIsAdvanceFederalState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAdvanceFederalState");
      final int _cursorIndexOfIsAddAdditionDeduction = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAddAdditionDeduction");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfCompanyLogoName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoName");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfIsManualAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualAddress");
      // Presized from the cursor's row count; the list keeps the cursor's row order.
      final List<eps_Business> _result = new ArrayList<eps_Business>(_cursor.getCount());
      // A fresh eps_Business is built for each row, so the returned items share no state.
      while (_cursor.moveToNext()) {
        final eps_Business _item;
        _item = new eps_Business();
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        _item.setBusinessName(_tmpBusinessName);
        final String _tmpEIN;
        _tmpEIN = _cursor.getString(_cursorIndexOfEIN);
        _item.setEIN(_tmpEIN);
        final int _tmpPaystubTemplateId;
        _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        _item.setPaystubTemplateId(_tmpPaystubTemplateId);
        final boolean _tmpIsAddYTD;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAddYTD);
        // Same 1/0 decoding as in the single-row reader: nonzero becomes true.
        _tmpIsAddYTD = _tmp != 0;
        _item.setIsAddYTD(_tmpIsAddYTD);
        final boolean _tmpIsAdvanceFederalState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdvanceFederalState);
        _tmpIsAdvanceFederalState = _tmp_1 != 0;
        _item.setIsAdvanceFederalState(_tmpIsAdvanceFederalState);
        final boolean _tmpIsAddAdditionDeduction;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddAdditionDeduction);
        _tmpIsAddAdditionDeduction = _tmp_2 != 0;
        _item.setIsAddAdditionDeduction(_tmpIsAddAdditionDeduction);
        final boolean _tmpIsDepositSlip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDepositSlip);
        _tmpIsDepositSlip = _tmp_3 != 0;
        _item.setIsDepositSlip(_tmpIsDepositSlip);
        final String _tmpCompanyLogoPath;
        _tmpCompanyLogoPath = _cursor.getString(_cursorIndexOfCompanyLogoPath);
        _item.setCompanyLogoPath(_tmpCompanyLogoPath);
        final String _tmpCompanyLogoName;
        _tmpCompanyLogoName = _cursor.getString(_cursorIndexOfCompanyLogoName);
        _item.setCompanyLogoName(_tmpCompanyLogoName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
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
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _item.setStateId(_tmpStateId);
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
        final boolean _tmpIsManualAddress;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsManualAddress);
        _tmpIsManualAddress = _tmp_4 != 0;
        _item.setIsManualAddress(_tmpIsManualAddress);
        // Added only after all 21 columns are copied, so a throw mid-row adds no partial item.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
