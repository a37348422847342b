/*
 * Stores and reads employee records in the eps_Employee SQLite table through Room, copying each
 * row to and from an eps_Employee object one column at a time. Writes use two reusable statement
 * holders built once in the constructor: an INSERT OR REPLACE whose 31 placeholders are filled by
 * bind, and a parameterless delete of all rows. Each write runs in its own transaction, which
 * commits only if the statement finishes without throwing. Reads take a pooled RoomSQLiteQuery,
 * bind any argument, open a cursor, and copy the columns into a String or a new eps_Employee. A
 * finally block then closes the cursor and returns the query to the pool. Every method checks that
 * it is not inside a suspending transaction before running SQL, and all of them run synchronously
 * on the calling thread.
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

import com.pelmerex.se123paystubs.core.eps_Employee;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EmployeeDao against one RoomDatabase. Its only state is three final references set in
 * the constructor, so one instance can serve every call on that database. Each method manages its
 * own statement and transaction, so callers need no setup or call order beyond constructing it
 * with an open database.
 */
public final class EmployeeDao_Impl implements EmployeeDao {
  /**
   * Database every statement, cursor and transaction in this class goes through. All three fields
   * are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement for eps_Employee. Its createQuery gives the SQL and its bind copies
   * one object's fields into the 31 placeholders, in the same order as the column list.
   */
  private final EntityInsertionAdapter<eps_Employee> __insertionAdapterOfeps_Employee;

  /**
   * Holder for the delete-all statement. Because the statement has no parameters, one compiled
   * instance can be reused on every clear call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearEmployeeTable;

  /**
   * Only builds the two statement holders here, and runs no SQL. A holder compiles its statement
   * when it is first acquired, so constructing this class is cheap and does not need the table to
   * exist yet.
   */
  public EmployeeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that pairs the INSERT text with a bind routine. insertAndReturnId in
    // insertOrUpdateEmployee acquires it, calls bind, executes the insert and releases it.
    this.__insertionAdapterOfeps_Employee = new EntityInsertionAdapter<eps_Employee>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a primary-key or unique constraint is deleted and the
        // new row is inserted in its place. A second write with the same key therefore overwrites
        // every column, including any left null in the new object. The 31 names here line up
        // one-to-one with bind indexes 1 to 31 below, so adding a column means changing both
        // places in step.
        return "INSERT OR REPLACE INTO `eps_Employee` (`PaystubEmployeeInfoId`,`BusinessId`,`UserId`,`PaystubCompanyInfoId`,`EmployeeID`,`EmployeeName`,`EmployeeIdentificationNumber`,`EmailAddress`,`SSN`,`WagesAmount`,`CompensationType`,`Salary`,`PaystubTemplateId`,`IsContractor`,`IsDepositSlip`,`SalaryType`,`Location`,`Address1`,`Address2`,`City`,`StateId`,`StateCode`,`State`,`CountryCode`,`CountryId`,`IsAdvanceFederalState`,`ZipCode`,`IsManualAddress`,`IsForeignAddress`,`EmployeeFederalTaxInfo`,`EmployeeStateTaxDetail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one object into the statement; indexes are 1-based as SQLite requires. A nullable
      // reference field gets bindNull when null and its value otherwise. A primitive field is
      // bound directly, and a boolean is bound as 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, eps_Employee value) {
        // Index 1 is PaystubEmployeeInfoId. A null here stores SQL NULL instead of throwing, which
        // the String overload of bindString would not accept.
        if (value.getPaystubEmployeeInfoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPaystubEmployeeInfoId());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusinessId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getPaystubCompanyInfoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaystubCompanyInfoId());
        }
        if (value.getEmployeeID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployeeID());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmployeeName());
        }
        if (value.getEmployeeIdentificationNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmployeeIdentificationNumber());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmailAddress());
        }
        // SSN is stored as plain text in column 9 when present, and as NULL when absent.
        if (value.getSSN() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSSN());
        }
        // WagesAmount is bound with no null branch, unlike the nullable fields around it, so the
        // column always receives a numeric value from this path.
        stmt.bindDouble(10, value.getWagesAmount());
        // CompensationType is a nullable integer. bindLong widens the int value, so a value of 2
        // is stored as the integer 2, and a null stores NULL instead of 0.
        if (value.getCompensationType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCompensationType());
        }
        // Salary is nullable and stored as a REAL when present. The readers below check isNull
        // first, so a missing salary comes back as null rather than 0.0.
        if (value.getSalary() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getSalary());
        }
        // PaystubTemplateId, like StateId and CountryId further down, is bound with no null check,
        // so each of them is always written as an integer.
        stmt.bindLong(13, value.getPaystubTemplateId());
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false. The
        // readers map any non-zero back to true, so the stored value 1 round-trips to true.
        final int _tmp = value.getIsContractor() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1 = value.getIsDepositSlip() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        // SalaryType follows the same nullable-integer rule as CompensationType at index 11.
        if (value.getSalaryType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSalaryType());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocation());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAddress2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCity());
        }
        // StateId at index 21 is numeric and always set. StateCode and State that follow are
        // separate text columns and may be NULL independently of it.
        stmt.bindLong(21, value.getStateId());
        if (value.getStateCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStateCode());
        }
        if (value.getState() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getState());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCountryCode());
        }
        // CountryId at index 25 is bound unconditionally. CountryCode at index 24 is the nullable
        // text form.
        stmt.bindLong(25, value.getCountryId());
        // Index 26 stores the IsAdvanceFederalState flag as 1 or 0, using the same encoding as the
        // other booleans.
        final int _tmp_2 = value.getIsAdvanceFederalState() ? 1 : 0;
        stmt.bindLong(26, _tmp_2);
        if (value.getZipCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getZipCode());
        }
        // The IsManualAddress and IsForeignAddress flags take indexes 28 and 29, which keeps them
        // aligned with the column list between ZipCode and EmployeeFederalTaxInfo.
        final int _tmp_3 = value.getIsManualAddress() ? 1 : 0;
        stmt.bindLong(28, _tmp_3);
        final int _tmp_4 = value.getIsForeignAddress() ? 1 : 0;
        stmt.bindLong(29, _tmp_4);
        // The two tax fields at indexes 30 and 31 are stored as opaque strings. This class only
        // copies them and never parses their contents.
        if (value.getEmployeeFederalTaxInfo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getEmployeeFederalTaxInfo());
        }
        if (value.getEmployeeStateTaxDetail() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEmployeeStateTaxDetail());
        }
      }
    };
    // Shared holder for the delete statement, acquired and released around each clearEmployeeTable
    // call.
    this.__preparedStmtOfClearEmployeeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in eps_Employee is removed. Running it on an empty
        // table succeeds and changes nothing.
        final String _query = "delete from eps_Employee";
        return _query;
      }
    };
  }

  /**
   * Writes one employee and returns the SQLite rowid of the row it stored. Because the insert uses
   * OR REPLACE, a clash with an existing key replaces that row instead of failing.
   */
  @Override
  public long insertOrUpdateEmployee(final eps_Employee eps_employee) {
    // Throws if a suspending transaction is open here, because this method blocks the thread and
    // opens its own transaction.
    __db.assertNotSuspendingTransaction();
    // Wraps the single insert in a transaction, so a failure inside bind or execute rolls back
    // without leaving a partial row.
    __db.beginTransaction();
    try {
      // Acquires the shared insert statement, runs bind with this object, executes it and releases
      // the statement. It returns the new rowid, or -1 if SQLite reports that the insert did not
      // happen.
      long _result = __insertionAdapterOfeps_Employee.insertAndReturnId(eps_employee);
      // Marks the transaction for commit. It must come after the insert and before endTransaction,
      // or the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, even after the return above or an exception. It commits if the transaction
      // was marked successful and rolls back otherwise, which closes the transaction begun above
      // on every path.
      __db.endTransaction();
    }
  }

  /**
   * Deletes all employee rows in one transaction. It returns nothing, so the count of deleted rows
   * is not exposed to callers.
   */
  @Override
  public void clearEmployeeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends.
    // This keeps it reserved for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearEmployeeTable.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE. The affected-row count it returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction first and then releases the statement. Release must pair with the
      // acquire above so the shared holder can hand the statement out again.
      __db.endTransaction();
      __preparedStmtOfClearEmployeeTable.release(_stmt);
    }
  }

  /**
   * Returns the EmployeeName of every row, one entry per row, including null entries for rows with
   * no name. There is no ORDER BY, so the order is whatever SQLite yields. An empty table gives an
   * empty list, never null.
   */
  @Override
  public List<String> getEmployeeNameList() {
    final String _sql = "select EmployeeName from eps_Employee";
    // Takes a query object from Room's pool, sized here for 0 bind arguments. It has to be
    // returned with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor. false asks Room not to copy the whole result into memory first, and null
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sizes the list to the row count. A count of 0 gives an empty list, and the loop below
      // then does not run.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0 and the call
      // after the last row returns false.
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column. The null check keeps SQL NULL as a null entry
        // instead of reading it as a string.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before returning the pooled query, on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the PaystubEmployeeInfoId of every row, in the same way as getEmployeeNameList.
   * Duplicates or nulls stored in that column appear in the list as they are.
   */
  @Override
  public List<String> getPaystubEmployeeInfoIdList() {
    final String _sql = "select PaystubEmployeeInfoId from eps_Employee";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity equals the row count, so a table of 3 rows gives a list of exactly 3 entries.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other reads: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one employee by PaystubEmployeeInfoId and returns null when no row matches. If
   * several rows match, LIMIT 1 with no ORDER BY keeps whichever one SQLite returns first.
   */
  @Override
  public eps_Employee getEmployeeDetailsByPaystubEmployeeInfoId(final String employeeInfoID) {
    final String _sql = "select * from eps_Employee where PaystubEmployeeInfoId=? limit 1";
    // Pooled query with one bind argument, filled at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. PaystubEmployeeInfoId=NULL is never true in SQL, so a null
    // argument always yields no row and a null result.
    if (employeeInfoID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeInfoID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves every column position by name once, before reading any row. getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks one of these 31 columns, so the schema
      // and this list must stay in step.
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfWagesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WagesAmount");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfIsAdvanceFederalState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAdvanceFederalState");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfIsManualAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfEmployeeFederalTaxInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeFederalTaxInfo");
      final int _cursorIndexOfEmployeeStateTaxDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeStateTaxDetail");
      // Declared final and assigned exactly once, by either the found branch or the empty branch
      // below.
      final eps_Employee _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch.
      // Otherwise it positions the cursor on the single row allowed by LIMIT 1.
      if (_cursor.moveToFirst()) {
        // Builds the object through its no-argument constructor and setters, so eps_Employee must
        // provide both for every column read here.
        _result = new eps_Employee();
        final String _tmpPaystubEmployeeInfoId;
        // The nullable-text pattern used for every String column: SQL NULL becomes a Java null,
        // and anything else is read with getString.
        if (_cursor.isNull(_cursorIndexOfPaystubEmployeeInfoId)) {
          _tmpPaystubEmployeeInfoId = null;
        } else {
          _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        }
        _result.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPaystubCompanyInfoId;
        if (_cursor.isNull(_cursorIndexOfPaystubCompanyInfoId)) {
          _tmpPaystubCompanyInfoId = null;
        } else {
          _tmpPaystubCompanyInfoId = _cursor.getString(_cursorIndexOfPaystubCompanyInfoId);
        }
        _result.setPaystubCompanyInfoId(_tmpPaystubCompanyInfoId);
        final String _tmpEmployeeID;
        if (_cursor.isNull(_cursorIndexOfEmployeeID)) {
          _tmpEmployeeID = null;
        } else {
          _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        }
        _result.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeName;
        if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
          _tmpEmployeeName = null;
        } else {
          _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        }
        _result.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeIdentificationNumber;
        if (_cursor.isNull(_cursorIndexOfEmployeeIdentificationNumber)) {
          _tmpEmployeeIdentificationNumber = null;
        } else {
          _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        }
        _result.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpEmailAddress;
        if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
          _tmpEmailAddress = null;
        } else {
          _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
        }
        _result.setEmailAddress(_tmpEmailAddress);
        final String _tmpSSN;
        if (_cursor.isNull(_cursorIndexOfSSN)) {
          _tmpSSN = null;
        } else {
          _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        }
        _result.setSSN(_tmpSSN);
        // WagesAmount is read with no isNull check, matching the insert side that always binds a
        // number. The setter receives a primitive double.
        final double _tmpWagesAmount;
        _tmpWagesAmount = _cursor.getDouble(_cursorIndexOfWagesAmount);
        _result.setWagesAmount(_tmpWagesAmount);
        // Nullable integer columns are read into Integer, so a stored NULL stays null instead of
        // becoming 0.
        final Integer _tmpCompensationType;
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _result.setCompensationType(_tmpCompensationType);
        // Salary uses a boxed Double for the same reason, keeping a missing salary distinct from
        // 0.0.
        final Double _tmpSalary;
        if (_cursor.isNull(_cursorIndexOfSalary)) {
          _tmpSalary = null;
        } else {
          _tmpSalary = _cursor.getDouble(_cursorIndexOfSalary);
        }
        _result.setSalary(_tmpSalary);
        final int _tmpPaystubTemplateId;
        _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        _result.setPaystubTemplateId(_tmpPaystubTemplateId);
        // Rebuilds a boolean from the stored integer: 0 gives false and any other value gives
        // true. A row written by bind holds 1, so it reads back as true.
        final boolean _tmpIsContractor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp != 0;
        _result.setIsContractor(_tmpIsContractor);
        final boolean _tmpIsDepositSlip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDepositSlip);
        _tmpIsDepositSlip = _tmp_1 != 0;
        _result.setIsDepositSlip(_tmpIsDepositSlip);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _result.setSalaryType(_tmpSalaryType);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        _result.setAddress2(_tmpAddress2);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        // StateId is read straight into an int with no null branch, matching the unconditional
        // bindLong on insert.
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _result.setStateId(_tmpStateId);
        final String _tmpStateCode;
        if (_cursor.isNull(_cursorIndexOfStateCode)) {
          _tmpStateCode = null;
        } else {
          _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        }
        _result.setStateCode(_tmpStateCode);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        // CountryId is read the same way as StateId, as a plain int with no null branch.
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        // Uses the same non-zero test as the other flags, so the stored value 1 gives true.
        final boolean _tmpIsAdvanceFederalState;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAdvanceFederalState);
        _tmpIsAdvanceFederalState = _tmp_2 != 0;
        _result.setIsAdvanceFederalState(_tmpIsAdvanceFederalState);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _result.setZipCode(_tmpZipCode);
        final boolean _tmpIsManualAddress;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualAddress);
        _tmpIsManualAddress = _tmp_3 != 0;
        _result.setIsManualAddress(_tmpIsManualAddress);
        final boolean _tmpIsForeignAddress;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        _tmpIsForeignAddress = _tmp_4 != 0;
        _result.setIsForeignAddress(_tmpIsForeignAddress);
        // The tax detail columns are read back as raw strings, exactly as they were stored.
        final String _tmpEmployeeFederalTaxInfo;
        if (_cursor.isNull(_cursorIndexOfEmployeeFederalTaxInfo)) {
          _tmpEmployeeFederalTaxInfo = null;
        } else {
          _tmpEmployeeFederalTaxInfo = _cursor.getString(_cursorIndexOfEmployeeFederalTaxInfo);
        }
        _result.setEmployeeFederalTaxInfo(_tmpEmployeeFederalTaxInfo);
        final String _tmpEmployeeStateTaxDetail;
        if (_cursor.isNull(_cursorIndexOfEmployeeStateTaxDetail)) {
          _tmpEmployeeStateTaxDetail = null;
        } else {
          _tmpEmployeeStateTaxDetail = _cursor.getString(_cursorIndexOfEmployeeStateTaxDetail);
        }
        _result.setEmployeeStateTaxDetail(_tmpEmployeeStateTaxDetail);
      } else {
        // No matching row, so the method returns null instead of an empty object. Callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether a row was found, no row was found, or a column lookup threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as the PaystubEmployeeInfoId variant, but it filters on EmployeeId. SQLite
   * compares column names without regard to case, so that matches the EmployeeID column. A null
   * argument again matches no row and returns null.
   */
  @Override
  public eps_Employee getEmployeeDetailsByEmployeeId(final String employeeId) {
    final String _sql = "select * from eps_Employee where EmployeeId=? limit 1";
    // One argument slot for the id, bound at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds NULL when the id is null, so the WHERE clause can never be true and the result is
    // null.
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, not assumed from SELECT * order. This keeps the
      // mapping correct even if the table's column order differs from the insert list.
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfWagesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WagesAmount");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfIsAdvanceFederalState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAdvanceFederalState");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfIsManualAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfEmployeeFederalTaxInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeFederalTaxInfo");
      final int _cursorIndexOfEmployeeStateTaxDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeStateTaxDetail");
      final eps_Employee _result;
      // On an empty result moveToFirst returns false and the method returns null. Otherwise only
      // the first row is read.
      if (_cursor.moveToFirst()) {
        // A fresh object is filled field by field, with the same per-column null rules as the
        // other single-row lookup.
        _result = new eps_Employee();
        final String _tmpPaystubEmployeeInfoId;
        if (_cursor.isNull(_cursorIndexOfPaystubEmployeeInfoId)) {
          _tmpPaystubEmployeeInfoId = null;
        } else {
          _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        }
        _result.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPaystubCompanyInfoId;
        if (_cursor.isNull(_cursorIndexOfPaystubCompanyInfoId)) {
          _tmpPaystubCompanyInfoId = null;
        } else {
          _tmpPaystubCompanyInfoId = _cursor.getString(_cursorIndexOfPaystubCompanyInfoId);
        }
        _result.setPaystubCompanyInfoId(_tmpPaystubCompanyInfoId);
        final String _tmpEmployeeID;
        if (_cursor.isNull(_cursorIndexOfEmployeeID)) {
          _tmpEmployeeID = null;
        } else {
          _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        }
        _result.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeName;
        if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
          _tmpEmployeeName = null;
        } else {
          _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        }
        _result.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeIdentificationNumber;
        if (_cursor.isNull(_cursorIndexOfEmployeeIdentificationNumber)) {
          _tmpEmployeeIdentificationNumber = null;
        } else {
          _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        }
        _result.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpEmailAddress;
        if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
          _tmpEmailAddress = null;
        } else {
          _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
        }
        _result.setEmailAddress(_tmpEmailAddress);
        // SSN comes back as stored text, or null when the column is NULL.
        final String _tmpSSN;
        if (_cursor.isNull(_cursorIndexOfSSN)) {
          _tmpSSN = null;
        } else {
          _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        }
        _result.setSSN(_tmpSSN);
        // WagesAmount has no null branch here either, mirroring the unconditional bindDouble on
        // insert.
        final double _tmpWagesAmount;
        _tmpWagesAmount = _cursor.getDouble(_cursorIndexOfWagesAmount);
        _result.setWagesAmount(_tmpWagesAmount);
        final Integer _tmpCompensationType;
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _result.setCompensationType(_tmpCompensationType);
        final Double _tmpSalary;
        if (_cursor.isNull(_cursorIndexOfSalary)) {
          _tmpSalary = null;
        } else {
          _tmpSalary = _cursor.getDouble(_cursorIndexOfSalary);
        }
        _result.setSalary(_tmpSalary);
        // PaystubTemplateId is a plain int on both the write and the read side.
        final int _tmpPaystubTemplateId;
        _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        _result.setPaystubTemplateId(_tmpPaystubTemplateId);
        // The int is converted to a boolean by testing for non-zero, with the same encoding as
        // bind.
        final boolean _tmpIsContractor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp != 0;
        _result.setIsContractor(_tmpIsContractor);
        final boolean _tmpIsDepositSlip;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDepositSlip);
        _tmpIsDepositSlip = _tmp_1 != 0;
        _result.setIsDepositSlip(_tmpIsDepositSlip);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _result.setSalaryType(_tmpSalaryType);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        _result.setAddress2(_tmpAddress2);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _result.setCity(_tmpCity);
        // StateId is read without a null check, consistent with how it is written.
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _result.setStateId(_tmpStateId);
        final String _tmpStateCode;
        if (_cursor.isNull(_cursorIndexOfStateCode)) {
          _tmpStateCode = null;
        } else {
          _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        }
        _result.setStateCode(_tmpStateCode);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _result.setCountryCode(_tmpCountryCode);
        final int _tmpCountryId;
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final boolean _tmpIsAdvanceFederalState;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAdvanceFederalState);
        _tmpIsAdvanceFederalState = _tmp_2 != 0;
        _result.setIsAdvanceFederalState(_tmpIsAdvanceFederalState);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _result.setZipCode(_tmpZipCode);
        final boolean _tmpIsManualAddress;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualAddress);
        _tmpIsManualAddress = _tmp_3 != 0;
        _result.setIsManualAddress(_tmpIsManualAddress);
        final boolean _tmpIsForeignAddress;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        _tmpIsForeignAddress = _tmp_4 != 0;
        _result.setIsForeignAddress(_tmpIsForeignAddress);
        final String _tmpEmployeeFederalTaxInfo;
        if (_cursor.isNull(_cursorIndexOfEmployeeFederalTaxInfo)) {
          _tmpEmployeeFederalTaxInfo = null;
        } else {
          _tmpEmployeeFederalTaxInfo = _cursor.getString(_cursorIndexOfEmployeeFederalTaxInfo);
        }
        _result.setEmployeeFederalTaxInfo(_tmpEmployeeFederalTaxInfo);
        final String _tmpEmployeeStateTaxDetail;
        if (_cursor.isNull(_cursorIndexOfEmployeeStateTaxDetail)) {
          _tmpEmployeeStateTaxDetail = null;
        } else {
          _tmpEmployeeStateTaxDetail = _cursor.getString(_cursorIndexOfEmployeeStateTaxDetail);
        }
        _result.setEmployeeStateTaxDetail(_tmpEmployeeStateTaxDetail);
      } else {
        // When no row matches, the result is null.
        _result = null;
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose IsContractor flag equals the argument, each as a new eps_Employee. The
   * result is an empty list, not null, when none match. There is no ORDER BY, so the list order
   * follows SQLite's scan order.
   */
  @Override
  public List<eps_Employee> getEmployeeDetailsList(final boolean isContractor) {
    final String _sql = "select * from eps_Employee where IsContractor=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Encodes the flag the same way bind stores it. true becomes 1 and matches rows written with
    // IsContractor true, and false becomes 0 and matches the others.
    final int _tmp = isContractor ? 1 : 0;
    // Binds the encoded flag at index 1. A boolean argument cannot be null, so no null branch is
    // needed here.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Same cursor options as the other reads: no in-memory copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once and reused for every row in the loop, instead of being
      // looked up per row.
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfWagesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "WagesAmount");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfIsAdvanceFederalState = CursorUtil.getColumnIndexOrThrow(_cursor, "IsAdvanceFederalState");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfIsManualAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfEmployeeFederalTaxInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeFederalTaxInfo");
      final int _cursorIndexOfEmployeeStateTaxDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeStateTaxDetail");
      // Sized to the number of matching rows. With 0 matches the loop is skipped and an empty list
      // is returned.
      final List<eps_Employee> _result = new ArrayList<eps_Employee>(_cursor.getCount());
      // Walks each row once. moveToNext returns false after the last row, which ends the loop.
      while(_cursor.moveToNext()) {
        final eps_Employee _item;
        // A new object per row, so the list entries never share state with one another.
        _item = new eps_Employee();
        final String _tmpPaystubEmployeeInfoId;
        if (_cursor.isNull(_cursorIndexOfPaystubEmployeeInfoId)) {
          _tmpPaystubEmployeeInfoId = null;
        } else {
          _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        }
        _item.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPaystubCompanyInfoId;
        if (_cursor.isNull(_cursorIndexOfPaystubCompanyInfoId)) {
          _tmpPaystubCompanyInfoId = null;
        } else {
          _tmpPaystubCompanyInfoId = _cursor.getString(_cursorIndexOfPaystubCompanyInfoId);
        }
        _item.setPaystubCompanyInfoId(_tmpPaystubCompanyInfoId);
        final String _tmpEmployeeID;
        if (_cursor.isNull(_cursorIndexOfEmployeeID)) {
          _tmpEmployeeID = null;
        } else {
          _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        }
        _item.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeName;
        if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
          _tmpEmployeeName = null;
        } else {
          _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        }
        _item.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeIdentificationNumber;
        if (_cursor.isNull(_cursorIndexOfEmployeeIdentificationNumber)) {
          _tmpEmployeeIdentificationNumber = null;
        } else {
          _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        }
        _item.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpEmailAddress;
        if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
          _tmpEmailAddress = null;
        } else {
          _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
        }
        _item.setEmailAddress(_tmpEmailAddress);
        final String _tmpSSN;
        if (_cursor.isNull(_cursorIndexOfSSN)) {
          _tmpSSN = null;
        } else {
          _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        }
        _item.setSSN(_tmpSSN);
        final double _tmpWagesAmount;
        // Reads WagesAmount directly, with no null branch.
        _tmpWagesAmount = _cursor.getDouble(_cursorIndexOfWagesAmount);
        _item.setWagesAmount(_tmpWagesAmount);
        final Integer _tmpCompensationType;
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _item.setCompensationType(_tmpCompensationType);
        final Double _tmpSalary;
        if (_cursor.isNull(_cursorIndexOfSalary)) {
          _tmpSalary = null;
        } else {
          _tmpSalary = _cursor.getDouble(_cursorIndexOfSalary);
        }
        _item.setSalary(_tmpSalary);
        final int _tmpPaystubTemplateId;
        _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        _item.setPaystubTemplateId(_tmpPaystubTemplateId);
        // Converts the stored IsContractor value back to a boolean. Given the WHERE clause, every
        // row here carries the value the caller asked for.
        final boolean _tmpIsContractor;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp_1 != 0;
        _item.setIsContractor(_tmpIsContractor);
        final boolean _tmpIsDepositSlip;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDepositSlip);
        _tmpIsDepositSlip = _tmp_2 != 0;
        _item.setIsDepositSlip(_tmpIsDepositSlip);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _item.setSalaryType(_tmpSalaryType);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _item.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        _item.setAddress2(_tmpAddress2);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _item.setStateId(_tmpStateId);
        final String _tmpStateCode;
        if (_cursor.isNull(_cursorIndexOfStateCode)) {
          _tmpStateCode = null;
        } else {
          _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        }
        _item.setStateCode(_tmpStateCode);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        _item.setCountryCode(_tmpCountryCode);
        final int _tmpCountryId;
        // CountryId is read as a plain int, as it is everywhere else in this class.
        _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final boolean _tmpIsAdvanceFederalState;
        final int _tmp_3;
        // The usual non-zero test turns IsAdvanceFederalState back into a boolean.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAdvanceFederalState);
        _tmpIsAdvanceFederalState = _tmp_3 != 0;
        _item.setIsAdvanceFederalState(_tmpIsAdvanceFederalState);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        _item.setZipCode(_tmpZipCode);
        final boolean _tmpIsManualAddress;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsManualAddress);
        _tmpIsManualAddress = _tmp_4 != 0;
        _item.setIsManualAddress(_tmpIsManualAddress);
        final boolean _tmpIsForeignAddress;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        _tmpIsForeignAddress = _tmp_5 != 0;
        _item.setIsForeignAddress(_tmpIsForeignAddress);
        final String _tmpEmployeeFederalTaxInfo;
        if (_cursor.isNull(_cursorIndexOfEmployeeFederalTaxInfo)) {
          _tmpEmployeeFederalTaxInfo = null;
        } else {
          _tmpEmployeeFederalTaxInfo = _cursor.getString(_cursorIndexOfEmployeeFederalTaxInfo);
        }
        _item.setEmployeeFederalTaxInfo(_tmpEmployeeFederalTaxInfo);
        final String _tmpEmployeeStateTaxDetail;
        if (_cursor.isNull(_cursorIndexOfEmployeeStateTaxDetail)) {
          _tmpEmployeeStateTaxDetail = null;
        } else {
          _tmpEmployeeStateTaxDetail = _cursor.getString(_cursorIndexOfEmployeeStateTaxDetail);
        }
        _item.setEmployeeStateTaxDetail(_tmpEmployeeStateTaxDetail);
        // The row is appended only after all 31 setters have run, so each entry in the list is
        // fully populated.
        _result.add(_item);
      }
      // Returns the filled list. It is never null, and on an empty result it is empty.
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
