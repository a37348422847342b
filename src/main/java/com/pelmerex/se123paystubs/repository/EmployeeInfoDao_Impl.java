/*
 * Stores and reads eps_EmployeeInfo rows in the eps_EmployeeInfo table of a Room database. The
 * constructor builds all write paths once against the same database: an INSERT OR REPLACE adapter
 * and five reusable UPDATE/DELETE statements. Each write method binds its arguments, runs its
 * statement inside its own short transaction and then releases the statement. Each read method
 * takes a pooled query, runs it outside any transaction and copies every cursor row into a new
 * eps_EmployeeInfo, turning SQL NULL into Java null for boxed fields and stored 0/1 integers into
 * booleans. The IsPreviewed column links the two sides: markAsPreviewed sets it to 1, and
 * getEmployeeInfoByPaySlipId returns only rows where it is still 0.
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

import com.pelmerex.se123paystubs.core.eps_EmployeeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EmployeeInfoDao over a single RoomDatabase. Each instance compiles its own statements
 * against the database it was given, so an instance only works with that database. The
 * unchecked-warning suppression applies to the whole class.
 */
@SuppressWarnings("unchecked")
public final class EmployeeInfoDao_Impl implements EmployeeInfoDao {
  /**
   * Database that every statement and query here is compiled and run against. It also supplies the
   * begin, setTransactionSuccessful and end calls that each write method wraps around its
   * statement.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole eps_EmployeeInfo object as one row. Only insertOrUpdateEmployeeInfo drives it.
   */
  private final EntityInsertionAdapter<eps_EmployeeInfo> __insertionAdapterOfEpsEmployeeInfo;

  /**
   * Reusable UPDATE that fills in UserId only where the stored UserId is still NULL or empty.
   * updateUserId acquires it and releases it again.
   */
  private final SharedSQLiteStatement __updateUserIdStatement;

  /**
   * Reusable UPDATE that overwrites 26 columns of every row matching one PaySlipId.
   * updateEmployeeInfo binds 27 values into it.
   */
  private final SharedSQLiteStatement __updateEmployeeInfoStatement;

  /**
   * Reusable UPDATE that sets IsPreviewed to 1. That hides the row from
   * getEmployeeInfoByPaySlipId, which filters on IsPreviewed=0.
   */
  private final SharedSQLiteStatement __markAsPreviewedStatement;

  /**
   * Reusable UPDATE of BusinessId. It changes a row only when pay slip, user and company name all
   * match.
   */
  private final SharedSQLiteStatement __updateBusinessIdByPaySlipIdStatement;

  /**
   * Reusable DELETE with no WHERE clause, so each run empties the table.
   */
  private final SharedSQLiteStatement __clearTableStatement;

  /**
   * Only builds the adapter and the statement wrappers; no SQL runs here. Each wrapper compiles
   * its SQL text when it is first acquired, so a syntax error in one of the strings below shows up
   * on the first call that uses it, not at construction. All six wrappers share __db.
   */
  public EmployeeInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs one SQL text with a bind method. insertAndReturnId runs the
    // adapter's whole cycle: acquire, bind, execute, release.
    this.__insertionAdapterOfEpsEmployeeInfo = new EntityInsertionAdapter<eps_EmployeeInfo>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, a row that clashes with an existing row on a unique or primary-key
        // constraint makes SQLite delete the old row and insert this one instead of failing. The
        // 30 placeholders are positional, so the column list here and the bind indexes below must
        // stay in the same order.
        return "INSERT OR REPLACE INTO `eps_EmployeeInfo` (`PaySlipId`,`UserId`,`CompanyName`,`BusinessId`,`PaystubEmployeeInfoId`,`EmployeeName`,`EmployeeID`,`EmployeeIdentificationNumber`,`SSN`,`Salary`,`CompensationType`,`HomeLocation`,`Address1`,`Address2`,`City`,`StateId`,`CountryId`,`StateCode`,`State`,`CountryCode`,`ZipCode`,`PostalCode`,`IsManualHomeAddress`,`IsForeignAddress`,`RatePerHour`,`UserType`,`IsContractor`,`SalaryType`,`IsPreviewed`,`PayRollFrequency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each getter of value to its placeholder by position: 1 is PaySlipId, 9 is SSN, 30 is
      // PayRollFrequency. Each boxed field is null-tested first and bound as SQL NULL when it is
      // null. Passing a null Long or Integer straight to bindLong would throw a
      // NullPointerException while unboxing.
      @Override
      public void bind(SupportSQLiteStatement stmt, eps_EmployeeInfo value) {
        // PaySlipId is the key that most other methods here filter on: the updates,
        // markAsPreviewed, isEmployeeExist and getEmployeeInfoByPaySlipId.
        if (value.getPaySlipId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPaySlipId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          // Text is bound as given. An empty string is stored as empty text, not NULL;
          // updateUserId's guard treats both '' and NULL as unset.
          stmt.bindString(2, value.getUserId());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        // BusinessId is stored as text. updateBusinessIdByPaySlipId, isBusinessIdFound and
        // getAllEmployeeNameByCompanyId compare against it with plain equality.
        if (value.getBusinessId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBusinessId());
        }
        // getEmployeeInfoByPaystubEmployeeInfoId looks rows up by this text value.
        if (value.getPaystubEmployeeInfoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaystubEmployeeInfoId());
        }
        // EmployeeName is the grouping key of the three list queries and the lookup key of
        // getEmployeeInfoByEmployeeName. GROUP BY puts all rows with a NULL name into a single
        // group.
        if (value.getEmployeeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmployeeName());
        }
        if (value.getEmployeeID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmployeeID());
        }
        if (value.getEmployeeIdentificationNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmployeeIdentificationNumber());
        }
        if (value.getSSN() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSSN());
        }
        if (value.getSalary() == null) {
          stmt.bindNull(10);
        } else {
          // Salary is bound as text rather than as a number, so it is stored and read back as
          // exactly the string given, e.g. "1,200.00" stays "1,200.00".
          stmt.bindString(10, value.getSalary());
        }
        if (value.getCompensationType() == null) {
          stmt.bindNull(11);
        } else {
          // The Integer is widened to long for bindLong. The read methods narrow it back with
          // getInt.
          stmt.bindLong(11, value.getCompensationType());
        }
        if (value.getHomeLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHomeLocation());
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
        // StateId and CountryId are Integers that are widened for binding. A null binds NULL, and
        // the readers keep it null through their isNull test.
        if (value.getStateId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStateId());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getCountryId());
        }
        if (value.getStateCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStateCode());
        }
        if (value.getState() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getState());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCountryCode());
        }
        // ZipCode and PostalCode are separate text columns. Each is bound from its own getter, and
        // neither is filled in from the other.
        if (value.getZipCode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getZipCode());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPostalCode());
        }
        // A nullable Boolean becomes a three-state Integer: true is stored as 1, false as 0 and
        // null as NULL. The readers map any non-zero value back to true.
        final Integer _tmp;
        if (value.getIsManualHomeAddress() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsManualHomeAddress() ? 1 : 0;
        }
        // This second null test is what lets an unknown value stay NULL instead of collapsing into
        // false.
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp);
        }
        // IsForeignAddress follows the same three-state mapping as IsManualHomeAddress.
        final Integer _tmp_1;
        if (value.getIsForeignAddress() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsForeignAddress() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_1);
        }
        // RatePerHour is a Float that is widened to double for bindDouble. For example, 12.5f is
        // stored as 12.5 and getFloat returns 12.5f on read. Float-to-double widening is exact, so
        // 0.1f also reads back as the same float.
        if (value.getRatePerHour() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getRatePerHour());
        }
        // UserType is a nullable Integer and is bound as NULL when absent.
        if (value.getUserType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getUserType());
        }
        // IsContractor is read through a getter with no null test and is always stored as 0 or 1.
        // A freshly inserted row therefore matches exactly one of the IsContractor=0 filter in
        // getAllEmployeeName and the IsContractor=1 filter in getAllContractor.
        final int _tmp_2;
        _tmp_2 = value.getIsContractor() ? 1 : 0;
        stmt.bindLong(27, _tmp_2);
        // SalaryType and PayRollFrequency are only written by this insert. updateEmployeeInfo has
        // no placeholder for them, so the values written here last until the row is replaced.
        if (value.getSalaryType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getSalaryType());
        }
        // IsPreviewed is also always stored as 0 or 1 here. Inserting with false keeps the row
        // visible to getEmployeeInfoByPaySlipId; inserting with true hides it at once.
        final int _tmp_3;
        _tmp_3 = value.getIsPreviewed() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        if (value.getPayRollFrequency() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPayRollFrequency());
        }
      }
    };
    // Backs updateUserId.
    this.__updateUserIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only fills an unset UserId: rows holding NULL or '' change, while a row already holding
        // 'u1' keeps it whatever userId is passed. The first placeholder is the new UserId and the
        // second is the pay slip. SQLite identifiers are case-insensitive, so paySlipId names the
        // PaySlipId column.
        final String _query = "UPDATE eps_EmployeeInfo SET UserId=? WHERE paySlipId = (?) AND (UserId is null or UserId ='')";
        return _query;
      }
    };
    this.__updateEmployeeInfoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Twenty-six SET placeholders come before the single WHERE placeholder, 27 in all. The
        // columns PaySlipId, EmployeeIdentificationNumber, SalaryType and PayRollFrequency are not
        // in the SET list and keep their stored values. Every listed column is overwritten, and a
        // null argument writes NULL.
        final String _query = "UPDATE eps_EmployeeInfo SET UserId=?, CompanyName=? ,BusinessId=?,PaystubEmployeeInfoId=?,EmployeeName=?,EmployeeID=?,SSN=?, Salary=?,CompensationType=?,HomeLocation=?,Address1=?, Address2=?,City=?,StateId=?,CountryId=?,StateCode=?,State=?,CountryCode=?, ZipCode=?,PostalCode=?,IsManualHomeAddress=?,IsForeignAddress=?, RatePerHour=?,UserType=?,IsContractor=?,IsPreviewed=?  WHERE paySlipId = ?";
        return _query;
      }
    };
    this.__markAsPreviewedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the pay slip alone, so every row with that PaySlipId is marked. Running it
        // twice leaves the value at 1.
        final String _query = "UPDATE  eps_EmployeeInfo SET IsPreviewed=1 where PaySlipId=?";
        return _query;
      }
    };
    this.__updateBusinessIdByPaySlipIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The three guards are equality tests, so binding NULL for any of paySlipId, UserId or
        // CompanyName makes the condition false and changes nothing. BusinessId takes the first
        // placeholder because SET comes before WHERE.
        final String _query = "UPDATE eps_EmployeeInfo SET BusinessId=? WHERE paySlipId = ? AND UserId =? and CompanyName=?";
        return _query;
      }
    };
    this.__clearTableStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed.
        final String _query = "Delete from eps_EmployeeInfo";
        return _query;
      }
    };
  }

  /**
   * Writes one row inside its own transaction and returns the row id that SQLite reports for the
   * insert. If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
   * finally block rolls the write back. The exception then reaches the caller and no value is
   * returned.
   */
  @Override
  public long insertOrUpdateEmployeeInfo(eps_EmployeeInfo eps_employeeInfo) {
    // Room throws here if this blocking call is made inside one of its coroutine-based
    // transactions. Every method in this class opens with the same check.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction even for a single insert. If the caller already holds one, this one
    // nests inside it and is only committed together with the outer one.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's compiled statement, calls bind above, executes it
      // and releases it.
      long _result = __insertionAdapterOfEpsEmployeeInfo.insertAndReturnId(eps_employeeInfo);
      // Marks the work to be committed. Without this call, endTransaction would roll the insert
      // back even though it succeeded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  /**
   * Binds the new UserId and the pay slip, then runs the guarded UPDATE in a transaction. The
   * count of changed rows is dropped, so a caller cannot tell whether the row already had a
   * UserId. A null paySlipId binds NULL, and because PaySlipId = NULL is never true, nothing
   * changes.
   */
  @Override
  public void updateUserId(Long paySlipId, String userId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free, or compiles a fresh one if
    // another call is using it. The release call below gives it back.
    final SupportSQLiteStatement _stmt = __updateUserIdStatement.acquire();
    // Bind indexes follow the placeholder order in the SQL, which here is the reverse of this
    // method's parameter order.
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (paySlipId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, paySlipId);
    }
    // Arguments are bound before the transaction starts; only the execution needs to run inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits after endTransaction and inside finally, so a failed update still frees
      // the shared statement for the next caller.
      __updateUserIdStatement.release(_stmt);
    }
  }

  /**
   * Overwrites the 26 listed columns of every row whose PaySlipId equals paySlipId, binding each
   * argument in SQL order and committing in one transaction. Two parameter names differ from their
   * columns: location fills HomeLocation and paystubEmployeeId fills PaystubEmployeeInfoId. A null
   * argument stores NULL in its column; it does not mean leave that column unchanged.
   */
  @Override
  public void updateEmployeeInfo(Long paySlipId, String userId, String companyName,
      String businessId, String paystubEmployeeId, String employeeName, String employeeId,
      String ssn, String salary, Integer compensationType, String location, String address1,
      String address2, String city, Integer stateId, Integer countryId, String stateCode,
      String state, String countryCode, String zipCode, String postalCode,
      Boolean isManualHomeAddress, Boolean isForeignAddress, Float ratePerHour, Integer userType,
      Boolean isContractor, Boolean isPreviewed) {
    __db.assertNotSuspendingTransaction();
    // Taken from the shared statement wrapper and handed back in the finally block at the end of
    // this method.
    final SupportSQLiteStatement _stmt = __updateEmployeeInfoStatement.acquire();
    // Indexes 1 to 26 follow the SET list in the SQL text; index 27 is the WHERE value.
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    _argIndex = 3;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 4;
    if (paystubEmployeeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, paystubEmployeeId);
    }
    _argIndex = 5;
    if (employeeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, employeeName);
    }
    _argIndex = 6;
    if (employeeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, employeeId);
    }
    _argIndex = 7;
    if (ssn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssn);
    }
    _argIndex = 8;
    // Salary stays a string here, matching the text column written by the insert.
    if (salary == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, salary);
    }
    // Integer values such as compensationType are widened to long for bindLong, or bound as NULL
    // when null.
    _argIndex = 9;
    if (compensationType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, compensationType);
    }
    _argIndex = 10;
    if (location == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, location);
    }
    // The address fields are bound in the same order as in the SET list: Address1, Address2, City,
    // then the state and country ids and codes.
    _argIndex = 11;
    if (address1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address1);
    }
    _argIndex = 12;
    if (address2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address2);
    }
    _argIndex = 13;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    _argIndex = 14;
    if (stateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, stateId);
    }
    _argIndex = 15;
    if (countryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, countryId);
    }
    _argIndex = 16;
    if (stateCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stateCode);
    }
    _argIndex = 17;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 18;
    if (countryCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryCode);
    }
    _argIndex = 19;
    if (zipCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zipCode);
    }
    _argIndex = 20;
    if (postalCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postalCode);
    }
    // Same three-state Boolean mapping as the insert: true is bound as 1, false as 0 and null as
    // NULL.
    _argIndex = 21;
    final Integer _tmp;
    if (isManualHomeAddress == null) {
      _tmp = null;
    } else {
      _tmp = isManualHomeAddress ? 1 : 0;
    }
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 22;
    final Integer _tmp_1;
    if (isForeignAddress == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isForeignAddress ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    // The Float is widened to double for binding, exactly as in the insert.
    _argIndex = 23;
    if (ratePerHour == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, ratePerHour);
    }
    _argIndex = 24;
    if (userType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, userType);
    }
    // Unlike the insert, a null isContractor is stored as NULL here. Such a row matches neither
    // IsContractor=0 nor IsContractor=1, so it drops out of both getAllEmployeeName and
    // getAllContractor, and the readers' getInt turns the NULL into false.
    _argIndex = 25;
    final Integer _tmp_2;
    if (isContractor == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isContractor ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_2);
    }
    // A null isPreviewed stores NULL. IsPreviewed=0 is then not true, so
    // getEmployeeInfoByPaySlipId stops returning the row, just as if it had been marked previewed.
    _argIndex = 26;
    final Integer _tmp_3;
    if (isPreviewed == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isPreviewed ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_3);
    }
    // The pay slip takes the last placeholder because it sits in the WHERE clause after all the
    // SET values.
    _argIndex = 27;
    if (paySlipId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, paySlipId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which is ignored here. Matching
      // zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateEmployeeInfoStatement.release(_stmt);
    }
  }

  /**
   * Sets IsPreviewed to 1 for the given pay slip in one transaction. The parameter is a primitive
   * long, so there is no null case. Once this has run, getEmployeeInfoByPaySlipId with the same id
   * returns null.
   */
  @Override
  public void markAsPreviewed(long paySlipId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __markAsPreviewedStatement.acquire();
    int _argIndex = 1;
    // The only placeholder is the pay slip, bound directly without a null test.
    _stmt.bindLong(_argIndex, paySlipId);
    __db.beginTransaction();
    try {
      // Running it on an already-previewed or missing pay slip just changes zero or more rows to
      // the same value; nothing is reported back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __markAsPreviewedStatement.release(_stmt);
    }
  }

  /**
   * Replaces BusinessId only on rows that match pay slip, user and company name at once. The bind
   * order is businessId, paySlipId, userId, companyName, which follows the SQL rather than the
   * parameter list. For example, (7, 'u1', 'B2', 'C1') sets BusinessId to 'B2' where PaySlipId is
   * 7, UserId is 'u1' and CompanyName is 'C1'.
   */
  @Override
  public void updateBusinessIdByPaySlipId(Long paySlipId, String userId, String businessId,
      String companyName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateBusinessIdByPaySlipIdStatement.acquire();
    int _argIndex = 1;
    // The new value may be null, in which case BusinessId is cleared to NULL on the matching rows.
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    // A null here, or in userId or companyName below, binds NULL and makes the WHERE clause match
    // nothing.
    if (paySlipId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, paySlipId);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateBusinessIdByPaySlipIdStatement.release(_stmt);
    }
  }

  /**
   * Deletes every row in one transaction. Afterwards the single-row lookups here return null, the
   * lists are empty, isBusinessIdFound returns null and isEmployeeExist returns 0.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __clearTableStatement.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored. An already empty table is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __clearTableStatement.release(_stmt);
    }
  }

  /**
   * Returns the first row for the pay slip whose IsPreviewed is 0, or null if there is none. That
   * includes a row that exists but was marked previewed. limit 1 keeps at most one row, and with
   * no ORDER BY, SQLite decides which one wins when several match.
   */
  @Override
  public eps_EmployeeInfo getEmployeeInfoByPaySlipId(long paySlipId) {
    final String _sql = "SELECT * from eps_EmployeeInfo WHERE IsPreviewed=0 and PaySlipId = ? limit 1";
    // Takes a pooled query object sized for one argument. The release call in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, paySlipId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as-is rather than copied, and null means there is no
    // cancellation signal. The read runs outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the column order
      // of SELECT * does not matter. A column missing from the table makes getColumnIndexOrThrow
      // throw IllegalArgumentException at this point.
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfHomeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PostalCode");
      final int _cursorIndexOfIsManualHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualHomeAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "RatePerHour");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "UserType");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfIsPreviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPreviewed");
      final int _cursorIndexOfPayRollFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "PayRollFrequency");
      final eps_EmployeeInfo _result;
      // moveToFirst returns false for an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new eps_EmployeeInfo();
        final Long _tmpPaySlipId;
        // isNull is checked first because getLong returns 0 for SQL NULL, which would turn a
        // missing PaySlipId into 0.
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _result.setPaySlipId(_tmpPaySlipId);
        final String _tmpUserId;
        // getString needs no null test because it already returns null for a NULL column.
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpPaystubEmployeeInfoId;
        _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        _result.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _result.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _result.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeIdentificationNumber;
        _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        _result.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpSSN;
        _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        _result.setSSN(_tmpSSN);
        final String _tmpSalary;
        _tmpSalary = _cursor.getString(_cursorIndexOfSalary);
        _result.setSalary(_tmpSalary);
        final Integer _tmpCompensationType;
        // Nullable integer columns go through isNull before getInt, for the same reason as
        // PaySlipId: getInt alone would read NULL as 0.
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _result.setCompensationType(_tmpCompensationType);
        final String _tmpHomeLocation;
        _tmpHomeLocation = _cursor.getString(_cursorIndexOfHomeLocation);
        _result.setHomeLocation(_tmpHomeLocation);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.setAddress2(_tmpAddress2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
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
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpStateCode);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _result.setZipCode(_tmpZipCode);
        final String _tmpPostalCode;
        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        _result.setPostalCode(_tmpPostalCode);
        final Boolean _tmpIsManualHomeAddress;
        final Integer _tmp;
        // Reading the flag takes two steps: NULL becomes a null Integer, then any non-zero value
        // becomes true, so a stored 2 also reads as true.
        if (_cursor.isNull(_cursorIndexOfIsManualHomeAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsManualHomeAddress);
        }
        if (_tmp == null) {
          _tmpIsManualHomeAddress = null;
        } else {
          _tmpIsManualHomeAddress = _tmp != 0;
        }
        _result.setIsManualHomeAddress(_tmpIsManualHomeAddress);
        final Boolean _tmpIsForeignAddress;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsForeignAddress)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        }
        if (_tmp_1 == null) {
          _tmpIsForeignAddress = null;
        } else {
          _tmpIsForeignAddress = _tmp_1 != 0;
        }
        _result.setIsForeignAddress(_tmpIsForeignAddress);
        final Float _tmpRatePerHour;
        if (_cursor.isNull(_cursorIndexOfRatePerHour)) {
          _tmpRatePerHour = null;
        } else {
          // getFloat narrows the stored double back to the Float field.
          _tmpRatePerHour = _cursor.getFloat(_cursorIndexOfRatePerHour);
        }
        _result.setRatePerHour(_tmpRatePerHour);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _result.setUserType(_tmpUserType);
        final boolean _tmpIsContractor;
        final int _tmp_2;
        // IsContractor has no isNull test: getInt gives 0 for NULL, so a NULL stored by
        // updateEmployeeInfo reads as false rather than null.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp_2 != 0;
        _result.setIsContractor(_tmpIsContractor);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _result.setSalaryType(_tmpSalaryType);
        final boolean _tmpIsPreviewed;
        final int _tmp_3;
        // IsPreviewed is read the same way, so NULL becomes false. Such a row was still excluded
        // by the IsPreviewed=0 filter of this query.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreviewed);
        _tmpIsPreviewed = _tmp_3 != 0;
        _result.setIsPreviewed(_tmpIsPreviewed);
        final Integer _tmpPayRollFrequency;
        if (_cursor.isNull(_cursorIndexOfPayRollFrequency)) {
          _tmpPayRollFrequency = null;
        } else {
          _tmpPayRollFrequency = _cursor.getInt(_cursorIndexOfPayRollFrequency);
        }
        _result.setPayRollFrequency(_tmpPayRollFrequency);
      } else {
        // Empty result: no object is built and the caller gets null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object happen in finally, so they run even if a
      // column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one company's rows whose IsContractor is 0, one per distinct EmployeeName. Because
   * SELECT * is grouped by name alone, SQLite fills each result's other columns from one row of
   * that name's group and gives no rule for which. Two pay slips for the same employee therefore
   * yield one object whose PaySlipId may come from either.
   */
  @Override
  public List<eps_EmployeeInfo> getAllEmployeeName(String companyName) {
    final String _sql = "SELECT * FROM eps_EmployeeInfo WHERE CompanyName = ? and IsContractor=0 GROUP BY EmployeeName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null companyName binds NULL. CompanyName = NULL is never true, so the list comes back
    // empty.
    if (companyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyName);
    }
    __db.assertNotSuspendingTransaction();
    // Reads outside a transaction, like every query method here; the writers' single-statement
    // transactions keep each row write atomic.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop, and reused for every row.
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfHomeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PostalCode");
      final int _cursorIndexOfIsManualHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualHomeAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "RatePerHour");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "UserType");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfIsPreviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPreviewed");
      final int _cursorIndexOfPayRollFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "PayRollFrequency");
      // The list is presized to the cursor's row count, which after GROUP BY is the number of
      // distinct names. No match gives an empty list, never null.
      final List<eps_EmployeeInfo> _result = new ArrayList<eps_EmployeeInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // ends the loop after the last.
      while(_cursor.moveToNext()) {
        final eps_EmployeeInfo _item;
        // Each row gets a fresh object, so no state is shared between items.
        _item = new eps_EmployeeInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _item.setPaySlipId(_tmpPaySlipId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpPaystubEmployeeInfoId;
        _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        _item.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _item.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _item.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeIdentificationNumber;
        _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        _item.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpSSN;
        _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        _item.setSSN(_tmpSSN);
        final String _tmpSalary;
        _tmpSalary = _cursor.getString(_cursorIndexOfSalary);
        _item.setSalary(_tmpSalary);
        final Integer _tmpCompensationType;
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _item.setCompensationType(_tmpCompensationType);
        final String _tmpHomeLocation;
        _tmpHomeLocation = _cursor.getString(_cursorIndexOfHomeLocation);
        _item.setHomeLocation(_tmpHomeLocation);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _item.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _item.setAddress2(_tmpAddress2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final Integer _tmpStateId;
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
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _item.setStateCode(_tmpStateCode);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _item.setZipCode(_tmpZipCode);
        final String _tmpPostalCode;
        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        _item.setPostalCode(_tmpPostalCode);
        final Boolean _tmpIsManualHomeAddress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsManualHomeAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsManualHomeAddress);
        }
        if (_tmp == null) {
          _tmpIsManualHomeAddress = null;
        } else {
          _tmpIsManualHomeAddress = _tmp != 0;
        }
        _item.setIsManualHomeAddress(_tmpIsManualHomeAddress);
        final Boolean _tmpIsForeignAddress;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsForeignAddress)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        }
        if (_tmp_1 == null) {
          _tmpIsForeignAddress = null;
        } else {
          _tmpIsForeignAddress = _tmp_1 != 0;
        }
        _item.setIsForeignAddress(_tmpIsForeignAddress);
        final Float _tmpRatePerHour;
        if (_cursor.isNull(_cursorIndexOfRatePerHour)) {
          _tmpRatePerHour = null;
        } else {
          _tmpRatePerHour = _cursor.getFloat(_cursorIndexOfRatePerHour);
        }
        _item.setRatePerHour(_tmpRatePerHour);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final boolean _tmpIsContractor;
        final int _tmp_2;
        // As in the single-row readers, a NULL IsContractor would read as false. The query's
        // IsContractor=0 filter has already excluded NULL rows.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp_2 != 0;
        _item.setIsContractor(_tmpIsContractor);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _item.setSalaryType(_tmpSalaryType);
        final boolean _tmpIsPreviewed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreviewed);
        _tmpIsPreviewed = _tmp_3 != 0;
        _item.setIsPreviewed(_tmpIsPreviewed);
        final Integer _tmpPayRollFrequency;
        if (_cursor.isNull(_cursorIndexOfPayRollFrequency)) {
          _tmpPayRollFrequency = null;
        } else {
          _tmpPayRollFrequency = _cursor.getInt(_cursorIndexOfPayRollFrequency);
        }
        _item.setPayRollFrequency(_tmpPayRollFrequency);
        // Items are added in cursor order. With no ORDER BY, that is whatever order SQLite's
        // grouping produces.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when building an item throws partway
      // through the list.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getAllEmployeeName but filtering on IsContractor=1: the same company filter, one
   * object per distinct EmployeeName, the same unordered choice of ungrouped columns, and an empty
   * list when nothing matches. A row whose IsContractor was stored as NULL by updateEmployeeInfo
   * appears in neither list.
   */
  @Override
  public List<eps_EmployeeInfo> getAllContractor(String companyName) {
    final String _sql = "SELECT * FROM eps_EmployeeInfo WHERE CompanyName = ? and IsContractor=1 GROUP BY EmployeeName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null companyName matches nothing here as well, so the result is an empty list.
    if (companyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfHomeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PostalCode");
      final int _cursorIndexOfIsManualHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualHomeAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "RatePerHour");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "UserType");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfIsPreviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPreviewed");
      final int _cursorIndexOfPayRollFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "PayRollFrequency");
      // After grouping, getCount is the number of distinct contractor names for the company.
      final List<eps_EmployeeInfo> _result = new ArrayList<eps_EmployeeInfo>(_cursor.getCount());
      // The loop copies every grouped row with the same column mapping as the other readers.
      while(_cursor.moveToNext()) {
        final eps_EmployeeInfo _item;
        _item = new eps_EmployeeInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _item.setPaySlipId(_tmpPaySlipId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpPaystubEmployeeInfoId;
        _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        _item.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _item.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _item.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeIdentificationNumber;
        _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        _item.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpSSN;
        _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        _item.setSSN(_tmpSSN);
        final String _tmpSalary;
        _tmpSalary = _cursor.getString(_cursorIndexOfSalary);
        _item.setSalary(_tmpSalary);
        final Integer _tmpCompensationType;
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _item.setCompensationType(_tmpCompensationType);
        final String _tmpHomeLocation;
        _tmpHomeLocation = _cursor.getString(_cursorIndexOfHomeLocation);
        _item.setHomeLocation(_tmpHomeLocation);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _item.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _item.setAddress2(_tmpAddress2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final Integer _tmpStateId;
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
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _item.setStateCode(_tmpStateCode);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _item.setZipCode(_tmpZipCode);
        final String _tmpPostalCode;
        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        _item.setPostalCode(_tmpPostalCode);
        final Boolean _tmpIsManualHomeAddress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsManualHomeAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsManualHomeAddress);
        }
        if (_tmp == null) {
          _tmpIsManualHomeAddress = null;
        } else {
          _tmpIsManualHomeAddress = _tmp != 0;
        }
        _item.setIsManualHomeAddress(_tmpIsManualHomeAddress);
        final Boolean _tmpIsForeignAddress;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsForeignAddress)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        }
        if (_tmp_1 == null) {
          _tmpIsForeignAddress = null;
        } else {
          _tmpIsForeignAddress = _tmp_1 != 0;
        }
        _item.setIsForeignAddress(_tmpIsForeignAddress);
        final Float _tmpRatePerHour;
        if (_cursor.isNull(_cursorIndexOfRatePerHour)) {
          _tmpRatePerHour = null;
        } else {
          _tmpRatePerHour = _cursor.getFloat(_cursorIndexOfRatePerHour);
        }
        _item.setRatePerHour(_tmpRatePerHour);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final boolean _tmpIsContractor;
        final int _tmp_2;
        // Every row reaching this point has IsContractor equal to 1, so each item reads as true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp_2 != 0;
        _item.setIsContractor(_tmpIsContractor);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _item.setSalaryType(_tmpSalaryType);
        final boolean _tmpIsPreviewed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreviewed);
        _tmpIsPreviewed = _tmp_3 != 0;
        _item.setIsPreviewed(_tmpIsPreviewed);
        final Integer _tmpPayRollFrequency;
        if (_cursor.isNull(_cursorIndexOfPayRollFrequency)) {
          _tmpPayRollFrequency = null;
        } else {
          _tmpPayRollFrequency = _cursor.getInt(_cursorIndexOfPayRollFrequency);
        }
        _item.setPayRollFrequency(_tmpPayRollFrequency);
        // Each item is appended once per group, so a name shared by several rows appears only
        // once.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup in finally, matching the other query methods.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the rows for one user and BusinessId, one per distinct EmployeeName, whatever their
   * IsContractor or IsPreviewed. Both filters are equalities on bound values, so a null userId or
   * businessId returns an empty list. A row can only pass userId = ? if its UserId is not NULL,
   * which the IS NOT NULL test also requires.
   */
  @Override
  public List<eps_EmployeeInfo> getAllEmployeeNameByCompanyId(String userId, String businessId) {
    final String _sql = "SELECT * FROM eps_EmployeeInfo WHERE userId = ? AND BusinessId = ? AND  userId is NOT NULL  GROUP BY EmployeeName";
    // Two placeholders, bound as userId and then businessId in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    // Runs the grouped query without a transaction and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfHomeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PostalCode");
      final int _cursorIndexOfIsManualHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualHomeAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "RatePerHour");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "UserType");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfIsPreviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPreviewed");
      final int _cursorIndexOfPayRollFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "PayRollFrequency");
      // Presized to the number of distinct names returned for this user and business.
      final List<eps_EmployeeInfo> _result = new ArrayList<eps_EmployeeInfo>(_cursor.getCount());
      // Visits each grouped row once. Which pay slip's values fill an item depends on the row
      // SQLite picked for that name.
      while(_cursor.moveToNext()) {
        final eps_EmployeeInfo _item;
        _item = new eps_EmployeeInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _item.setPaySlipId(_tmpPaySlipId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpPaystubEmployeeInfoId;
        _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        _item.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _item.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _item.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeIdentificationNumber;
        _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        _item.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpSSN;
        _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        _item.setSSN(_tmpSSN);
        final String _tmpSalary;
        _tmpSalary = _cursor.getString(_cursorIndexOfSalary);
        _item.setSalary(_tmpSalary);
        final Integer _tmpCompensationType;
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _item.setCompensationType(_tmpCompensationType);
        final String _tmpHomeLocation;
        _tmpHomeLocation = _cursor.getString(_cursorIndexOfHomeLocation);
        _item.setHomeLocation(_tmpHomeLocation);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _item.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _item.setAddress2(_tmpAddress2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final Integer _tmpStateId;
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
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _item.setStateCode(_tmpStateCode);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _item.setZipCode(_tmpZipCode);
        final String _tmpPostalCode;
        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        _item.setPostalCode(_tmpPostalCode);
        final Boolean _tmpIsManualHomeAddress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsManualHomeAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsManualHomeAddress);
        }
        if (_tmp == null) {
          _tmpIsManualHomeAddress = null;
        } else {
          _tmpIsManualHomeAddress = _tmp != 0;
        }
        _item.setIsManualHomeAddress(_tmpIsManualHomeAddress);
        final Boolean _tmpIsForeignAddress;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsForeignAddress)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        }
        if (_tmp_1 == null) {
          _tmpIsForeignAddress = null;
        } else {
          _tmpIsForeignAddress = _tmp_1 != 0;
        }
        _item.setIsForeignAddress(_tmpIsForeignAddress);
        final Float _tmpRatePerHour;
        if (_cursor.isNull(_cursorIndexOfRatePerHour)) {
          _tmpRatePerHour = null;
        } else {
          _tmpRatePerHour = _cursor.getFloat(_cursorIndexOfRatePerHour);
        }
        _item.setRatePerHour(_tmpRatePerHour);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final boolean _tmpIsContractor;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp_2 != 0;
        _item.setIsContractor(_tmpIsContractor);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _item.setSalaryType(_tmpSalaryType);
        final boolean _tmpIsPreviewed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreviewed);
        _tmpIsPreviewed = _tmp_3 != 0;
        _item.setIsPreviewed(_tmpIsPreviewed);
        final Integer _tmpPayRollFrequency;
        if (_cursor.isNull(_cursorIndexOfPayRollFrequency)) {
          _tmpPayRollFrequency = null;
        } else {
          _tmpPayRollFrequency = _cursor.getInt(_cursorIndexOfPayRollFrequency);
        }
        _item.setPayRollFrequency(_tmpPayRollFrequency);
        // Items are collected in cursor order, which carries no guaranteed sort.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed in finally, as in every query method here.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose EmployeeName equals the argument, or null. Unlike the pay-slip
   * lookup, it ignores IsPreviewed, company and user. If several companies or pay slips share a
   * name, any one of those rows may come back.
   */
  @Override
  public eps_EmployeeInfo getEmployeeInfoByEmployeeName(String employeeName) {
    final String _sql = "SELECT * from eps_EmployeeInfo WHERE EmployeeName = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL. EmployeeName = NULL never matches, so the method returns null even
    // when rows with a NULL name exist.
    if (employeeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeName);
    }
    __db.assertNotSuspendingTransaction();
    // One-argument query, run without a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup by name, as in the other full-row readers.
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfHomeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PostalCode");
      final int _cursorIndexOfIsManualHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualHomeAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "RatePerHour");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "UserType");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfIsPreviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPreviewed");
      final int _cursorIndexOfPayRollFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "PayRollFrequency");
      final eps_EmployeeInfo _result;
      // moveToFirst is false when no row matches, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new eps_EmployeeInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _result.setPaySlipId(_tmpPaySlipId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpPaystubEmployeeInfoId;
        _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        _result.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _result.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _result.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeIdentificationNumber;
        _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        _result.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpSSN;
        _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        _result.setSSN(_tmpSSN);
        final String _tmpSalary;
        _tmpSalary = _cursor.getString(_cursorIndexOfSalary);
        _result.setSalary(_tmpSalary);
        final Integer _tmpCompensationType;
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _result.setCompensationType(_tmpCompensationType);
        final String _tmpHomeLocation;
        _tmpHomeLocation = _cursor.getString(_cursorIndexOfHomeLocation);
        _result.setHomeLocation(_tmpHomeLocation);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.setAddress2(_tmpAddress2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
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
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpStateCode);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _result.setZipCode(_tmpZipCode);
        final String _tmpPostalCode;
        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        _result.setPostalCode(_tmpPostalCode);
        final Boolean _tmpIsManualHomeAddress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsManualHomeAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsManualHomeAddress);
        }
        if (_tmp == null) {
          _tmpIsManualHomeAddress = null;
        } else {
          _tmpIsManualHomeAddress = _tmp != 0;
        }
        _result.setIsManualHomeAddress(_tmpIsManualHomeAddress);
        final Boolean _tmpIsForeignAddress;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsForeignAddress)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        }
        if (_tmp_1 == null) {
          _tmpIsForeignAddress = null;
        } else {
          _tmpIsForeignAddress = _tmp_1 != 0;
        }
        _result.setIsForeignAddress(_tmpIsForeignAddress);
        final Float _tmpRatePerHour;
        if (_cursor.isNull(_cursorIndexOfRatePerHour)) {
          _tmpRatePerHour = null;
        } else {
          _tmpRatePerHour = _cursor.getFloat(_cursorIndexOfRatePerHour);
        }
        _result.setRatePerHour(_tmpRatePerHour);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _result.setUserType(_tmpUserType);
        final boolean _tmpIsContractor;
        final int _tmp_2;
        // getInt reads NULL as 0 here too, so a NULL IsContractor becomes false on the returned
        // object.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp_2 != 0;
        _result.setIsContractor(_tmpIsContractor);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _result.setSalaryType(_tmpSalaryType);
        final boolean _tmpIsPreviewed;
        final int _tmp_3;
        // No filter on IsPreviewed here, so a previewed row can come back with IsPreviewed true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreviewed);
        _tmpIsPreviewed = _tmp_3 != 0;
        _result.setIsPreviewed(_tmpIsPreviewed);
        final Integer _tmpPayRollFrequency;
        if (_cursor.isNull(_cursorIndexOfPayRollFrequency)) {
          _tmpPayRollFrequency = null;
        } else {
          _tmpPayRollFrequency = _cursor.getInt(_cursorIndexOfPayRollFrequency);
        }
        _result.setPayRollFrequency(_tmpPayRollFrequency);
      } else {
        // No row: the caller gets null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the PaySlipId of the first row for this user and BusinessId, or null when there is
   * none, so callers can treat a non-null result as found. The arguments are bound in SQL order:
   * userId first, then businessId, the reverse of the parameter list. A matching row with a NULL
   * PaySlipId also gives null and cannot be told apart from no match.
   */
  @Override
  public Long isBusinessIdFound(String businessId, String userId) {
    final String _sql = "SELECT PaySlipId FROM eps_EmployeeInfo WHERE userId = ? AND BusinessId = ? ";
    // Two arguments, with no limit clause; only the first returned row is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId, or a null businessId below, matches no row and leads to a null result.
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // With several matches and no ORDER BY, which PaySlipId comes first is up to SQLite.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 is the only selected column, PaySlipId, so it is read by position with no name
        // lookup.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows that match company name, employee name and pay slip together. count(*) always
   * yields exactly one row, so the result is 0 with no match, 1 for one match and 2 for two; the
   * null branches below are never taken for this query. A null in any argument makes its
   * comparison fail and gives 0.
   */
  @Override
  public Long isEmployeeExist(String companyName, String employeeName, Long paySlipId) {
    final String _sql = "SELECT count(*) FROM eps_EmployeeInfo WHERE CompanyName = ? AND EmployeeName = ? And PaySlipId=?";
    // Three placeholders, bound in the order of the parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (companyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyName);
    }
    _argIndex = 2;
    if (employeeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeName);
    }
    _argIndex = 3;
    // A null pay slip makes PaySlipId = NULL false for every row, so the count is 0.
    if (paySlipId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, paySlipId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // moveToFirst always succeeds for an aggregate query, even on an empty table.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // The count is read from column 0 as a long and returned boxed.
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose PaystubEmployeeInfoId equals the argument, ignoring IsPreviewed,
   * and maps it the same way as the other single-row lookups. It returns null when nothing
   * matches, including when the argument is null.
   */
  @Override
  public eps_EmployeeInfo getEmployeeInfoByPaystubEmployeeInfoId(String paystubEmployeeInfoId) {
    final String _sql = "SELECT * from eps_EmployeeInfo WHERE PaystubEmployeeInfoId = ? limit 1";
    // One-argument query, with limit 1 so at most one row is mapped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paystubEmployeeInfoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paystubEmployeeInfoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolves every column index up front; a missing column throws before any row is read.
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfPaystubEmployeeInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubEmployeeInfoId");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeName");
      final int _cursorIndexOfEmployeeID = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeID");
      final int _cursorIndexOfEmployeeIdentificationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "EmployeeIdentificationNumber");
      final int _cursorIndexOfSSN = CursorUtil.getColumnIndexOrThrow(_cursor, "SSN");
      final int _cursorIndexOfSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "Salary");
      final int _cursorIndexOfCompensationType = CursorUtil.getColumnIndexOrThrow(_cursor, "CompensationType");
      final int _cursorIndexOfHomeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "HomeLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "PostalCode");
      final int _cursorIndexOfIsManualHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualHomeAddress");
      final int _cursorIndexOfIsForeignAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsForeignAddress");
      final int _cursorIndexOfRatePerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "RatePerHour");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "UserType");
      final int _cursorIndexOfIsContractor = CursorUtil.getColumnIndexOrThrow(_cursor, "IsContractor");
      final int _cursorIndexOfSalaryType = CursorUtil.getColumnIndexOrThrow(_cursor, "SalaryType");
      final int _cursorIndexOfIsPreviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPreviewed");
      final int _cursorIndexOfPayRollFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "PayRollFrequency");
      final eps_EmployeeInfo _result;
      // An empty cursor skips the mapping and leads to the null result.
      if(_cursor.moveToFirst()) {
        _result = new eps_EmployeeInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _result.setPaySlipId(_tmpPaySlipId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpPaystubEmployeeInfoId;
        _tmpPaystubEmployeeInfoId = _cursor.getString(_cursorIndexOfPaystubEmployeeInfoId);
        _result.setPaystubEmployeeInfoId(_tmpPaystubEmployeeInfoId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _result.setEmployeeName(_tmpEmployeeName);
        final String _tmpEmployeeID;
        _tmpEmployeeID = _cursor.getString(_cursorIndexOfEmployeeID);
        _result.setEmployeeID(_tmpEmployeeID);
        final String _tmpEmployeeIdentificationNumber;
        _tmpEmployeeIdentificationNumber = _cursor.getString(_cursorIndexOfEmployeeIdentificationNumber);
        _result.setEmployeeIdentificationNumber(_tmpEmployeeIdentificationNumber);
        final String _tmpSSN;
        _tmpSSN = _cursor.getString(_cursorIndexOfSSN);
        _result.setSSN(_tmpSSN);
        final String _tmpSalary;
        _tmpSalary = _cursor.getString(_cursorIndexOfSalary);
        _result.setSalary(_tmpSalary);
        final Integer _tmpCompensationType;
        if (_cursor.isNull(_cursorIndexOfCompensationType)) {
          _tmpCompensationType = null;
        } else {
          _tmpCompensationType = _cursor.getInt(_cursorIndexOfCompensationType);
        }
        _result.setCompensationType(_tmpCompensationType);
        final String _tmpHomeLocation;
        _tmpHomeLocation = _cursor.getString(_cursorIndexOfHomeLocation);
        _result.setHomeLocation(_tmpHomeLocation);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.setAddress2(_tmpAddress2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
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
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpStateCode);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _result.setZipCode(_tmpZipCode);
        final String _tmpPostalCode;
        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        _result.setPostalCode(_tmpPostalCode);
        final Boolean _tmpIsManualHomeAddress;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsManualHomeAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsManualHomeAddress);
        }
        if (_tmp == null) {
          _tmpIsManualHomeAddress = null;
        } else {
          _tmpIsManualHomeAddress = _tmp != 0;
        }
        _result.setIsManualHomeAddress(_tmpIsManualHomeAddress);
        final Boolean _tmpIsForeignAddress;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsForeignAddress)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsForeignAddress);
        }
        if (_tmp_1 == null) {
          _tmpIsForeignAddress = null;
        } else {
          _tmpIsForeignAddress = _tmp_1 != 0;
        }
        _result.setIsForeignAddress(_tmpIsForeignAddress);
        final Float _tmpRatePerHour;
        if (_cursor.isNull(_cursorIndexOfRatePerHour)) {
          _tmpRatePerHour = null;
        } else {
          _tmpRatePerHour = _cursor.getFloat(_cursorIndexOfRatePerHour);
        }
        _result.setRatePerHour(_tmpRatePerHour);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _result.setUserType(_tmpUserType);
        final boolean _tmpIsContractor;
        final int _tmp_2;
        // A NULL IsContractor reads as 0 and therefore as false here.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsContractor);
        _tmpIsContractor = _tmp_2 != 0;
        _result.setIsContractor(_tmpIsContractor);
        final Integer _tmpSalaryType;
        if (_cursor.isNull(_cursorIndexOfSalaryType)) {
          _tmpSalaryType = null;
        } else {
          _tmpSalaryType = _cursor.getInt(_cursorIndexOfSalaryType);
        }
        _result.setSalaryType(_tmpSalaryType);
        final boolean _tmpIsPreviewed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsPreviewed);
        _tmpIsPreviewed = _tmp_3 != 0;
        _result.setIsPreviewed(_tmpIsPreviewed);
        final Integer _tmpPayRollFrequency;
        if (_cursor.isNull(_cursorIndexOfPayRollFrequency)) {
          _tmpPayRollFrequency = null;
        } else {
          _tmpPayRollFrequency = _cursor.getInt(_cursorIndexOfPayRollFrequency);
        }
        _result.setPayRollFrequency(_tmpPayRollFrequency);
      } else {
        // No match: the caller receives null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
