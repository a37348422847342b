/*
 * Keeps company and address details in the eps_CompanyInfo table of a Room database and reads them
 * back as eps_CompanyInfo objects. The constructor builds one insertion adapter and four reusable
 * UPDATE/DELETE statements, all tied to the one RoomDatabase handle. Each write method acquires
 * its statement, binds arguments in placeholder order, runs it in a transaction and releases it in
 * finally. Each read method fills a pooled RoomSQLiteQuery, copies cursor rows into new
 * eps_CompanyInfo objects by looked-up column index, then closes the cursor and releases the query
 * in finally. Removal by pay slip only sets IsDeleted=1; clearTable is the only method that
 * deletes rows, and only some reads filter on IsDeleted.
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

import com.pelmerex.se123paystubs.core.eps_CompanyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CompanyInfoDao over the RoomDatabase given to the constructor. Every public method
 * calls assertNotSuspendingTransaction before it touches the database, so each one must run
 * outside a suspending Room transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompanyInfoDao_Impl implements CompanyInfoDao {
  // Database handle shared by the insertion adapter, the four shared statements and every query;
  // its beginTransaction and endTransaction calls bracket each write.
  private final RoomDatabase __db;

  // Writes a whole eps_CompanyInfo object with INSERT OR REPLACE. A row that clashes with an
  // existing unique key replaces the stored row instead of making the insert fail.
  private final EntityInsertionAdapter<eps_CompanyInfo> __insertionAdapterOfeps_CompanyInfo;

  // One compiled soft-delete statement, reused across calls. SharedSQLiteStatement hands it out
  // through acquire and expects it back through release, so every caller releases it in a finally
  // block.
  private final SharedSQLiteStatement __preparedStmtOfDeletePaySlip;

  // Reusable statement that fills in UserId for a pay slip whose UserId is still empty; it follows
  // the same acquire and release rule as the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserId;

  // Reusable statement that sets BusinessId only when pay slip id, user id and company name all
  // match.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBusinessIdByPaySlipId;

  // Reusable statement that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Only sets up SQL providers and the bind routine. createQuery supplies the text that is
  // compiled when a statement is acquired, so nothing runs against the database in this
  // constructor.
  public CompanyInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds each entity into the compiled INSERT. It is used by
    // insertOrUpdateCompanyInfo through insertAndReturnId.
    this.__insertionAdapterOfeps_CompanyInfo = new EntityInsertionAdapter<eps_CompanyInfo>(__db) {
      @Override
      public String createQuery() {
        // The 21 quoted column names line up one to one with the 21 placeholders and with bind
        // indexes 1 to 21 in bind below. Adding, removing or reordering a column means changing
        // all three together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `eps_CompanyInfo` (`PaySlipId`,`PaystubTemplateId`,`CompanyName`,`PaystubCompanyInfoId`,`UserId`,`EIN`,`BusinessId`,`CompanyLogoPath`,`IsManualCompanyAddress`,`WorkLocationId`,`CompanyLocation`,`Address1`,`Address2`,`City`,`StateId`,`ZipCode`,`CountryId`,`StateCode`,`CountryCode`,`IsDeleted`,`IsDepositSlip`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every nullable getter is checked before binding because bindLong and bindString take a
      // value, not a null. A null property is stored as SQL NULL in its column.
      @Override
      public void bind(SupportSQLiteStatement stmt, eps_CompanyInfo value) {
        if (value.getPaySlipId() == null) {
          stmt.bindNull(1);
        } else {
          // PaySlipId goes to index 1, the first column in the INSERT list.
          stmt.bindLong(1, value.getPaySlipId());
        }
        if (value.getPaystubTemplateId() == null) {
          stmt.bindNull(2);
        } else {
          // Integer ids such as PaystubTemplateId are widened to long by bindLong; the read
          // methods narrow them back with getInt.
          stmt.bindLong(2, value.getPaystubTemplateId());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getPaystubCompanyInfoId() == null) {
          stmt.bindNull(4);
        } else {
          // PaystubCompanyInfoId is bound as text, not as a number, unlike PaySlipId and
          // PaystubTemplateId.
          stmt.bindString(4, value.getPaystubCompanyInfoId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getEIN() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEIN());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessId());
        }
        if (value.getCompanyLogoPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyLogoPath());
        }
        // Stores the Boolean as an integer with three possible states: TRUE binds 1, FALSE binds
        // 0, and null binds NULL. The read methods reverse this, so all three values survive a
        // round trip.
        final Integer _tmp;
        if (value.getIsManualCompanyAddress() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsManualCompanyAddress() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getWorkLocationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getWorkLocationId());
        }
        if (value.getCompanyLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCompanyLocation());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCity());
        }
        if (value.getStateId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getStateId());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getZipCode());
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
        if (value.getCountryCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCountryCode());
        }
        // IsDeleted uses the same three-state encoding. A row written with null here is skipped by
        // every query that filters on IsDeleted=0, because NULL=0 is not true in SQL.
        final Integer _tmp_1;
        if (value.getIsDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
        }
        // IsDepositSlip is bound without a null check, always as 1 or 0, so this adapter never
        // writes NULL into that column.
        stmt.bindLong(21, value.getIsDepositSlip() ? 1 : 0);
      }
    };
    // Statement used by deletePaySlip; it takes one argument, the pay slip id.
    this.__preparedStmtOfDeletePaySlip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks rows instead of removing them: the rows stay with IsDeleted=1. getAllPaySlipList,
        // getAllPaySlipListByUserId and getAllCompanyNameByUserId then leave them out, while the
        // lookups by pay slip id, company name or business id still return them.
        final String _query = "UPDATE  eps_CompanyInfo SET IsDeleted=1 where PaySlipId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Fills in UserId only where none is set yet, meaning NULL or the empty string, so a row
        // already owned by a user keeps its UserId. Placeholder 1 is the new UserId and
        // placeholder 2 the pay slip id. SQLite matches column names without regard to case, so
        // paySlipId refers to PaySlipId.
        final String _query = "UPDATE eps_CompanyInfo SET UserId=? WHERE paySlipId = (?) AND (UserId is null or UserId ='')";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBusinessIdByPaySlipId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // BusinessId changes only on rows where all three WHERE conditions hold. The placeholders
        // run new BusinessId, pay slip id, user id, company name, and updateBusinessIdByPaySlipId
        // binds them in that order.
        final String _query = "UPDATE eps_CompanyInfo SET BusinessId=? WHERE paySlipId = ? AND UserId =? and CompanyName=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, soft-deleted ones included.
        final String _query = "Delete from eps_CompanyInfo";
        return _query;
      }
    };
  }

  // Runs the single insert in its own transaction and returns the rowid SQLite reports for the
  // written row. If insertAndReturnId throws, setTransactionSuccessful is skipped, and
  // endTransaction in finally rolls the write back.
  @Override
  public long insertOrUpdateCompanyInfo(eps_CompanyInfo companyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfeps_CompanyInfo.insertAndReturnId(companyList);
      // Must come before endTransaction. Without it the transaction ends rolled back, even though
      // the insert ran.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Soft-deletes every row with the given PaySlipId. An id with no rows leaves the table unchanged
  // and throws nothing, because the count from executeUpdateDelete is discarded.
  @Override
  public void deletePaySlip(long paySlip) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in finally has to run even when
    // execution fails, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaySlip.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, paySlip);
    // The argument is bound before the transaction starts; only execution and the commit happen
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeletePaySlip.release(_stmt);
    }
  }

  // Worked case: with id=7 and userid "u1", rows with PaySlipId 7 and UserId NULL or '' get "u1",
  // while a row with PaySlipId 7 and UserId "u2" keeps "u2". A null id makes the test paySlipId =
  // NULL, which is never true, so nothing changes. A null userid binds NULL as the new value.
  @Override
  public void updateUserId(Long id, String userid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserId.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the SET value. userid is bound first even though it is the method's second
    // parameter.
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    // The pay slip id fills the WHERE placeholder, the second in the SQL.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The number of changed rows is not returned, so callers cannot tell whether the row already
      // had a user.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserId.release(_stmt);
    }
  }

  // Sets BusinessId on rows that match the pay slip id, user id and company name together. A null
  // id, userid or companyName turns its test into = NULL, so no row is updated. A null businessId
  // is allowed and writes NULL into BusinessId on the matching rows.
  @Override
  public void updateBusinessIdByPaySlipId(Long id, String userid, String businessId,
      String companyName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBusinessIdByPaySlipId.acquire();
    // businessId takes placeholder 1 because it is the SET value, even though it is the third
    // parameter.
    int _argIndex = 1;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    // The WHERE placeholders follow the SQL order: pay slip id, user id, then company name.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    _argIndex = 3;
    if (userid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userid);
    }
    _argIndex = 4;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    // Same pattern as the other writes: bind first, then execute and commit inside one
    // transaction, then release the statement after endTransaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBusinessIdByPaySlipId.release(_stmt);
    }
  }

  // Nothing to bind. The DELETE runs in a transaction so it commits as one unit, and the statement
  // is released in finally even if it fails.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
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

  // Returns every row whose IsDeleted is exactly 0. Rows with IsDeleted 1 or NULL are left out.
  // With no ORDER BY, the order is whatever SQLite produces, and an empty table gives an empty
  // list, never null.
  @Override
  public List<eps_CompanyInfo> getAllPaySlipList() {
    final String _sql = "SELECT * from eps_CompanyInfo where IsDeleted=0";
    // The second argument to acquire is the placeholder count; this query has none. The
    // RoomSQLiteQuery comes from a pool and goes back to it through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments run the query without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, not once per row.
      // getColumnIndexOrThrow throws if the result has no column of that name, so a missing column
      // fails before any row is read.
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfIsManualCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualCompanyAddress");
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfCompanyLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      final List<eps_CompanyInfo> _result = new ArrayList<eps_CompanyInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final eps_CompanyInfo _item;
        _item = new eps_CompanyInfo();
        final Long _tmpPaySlipId;
        // isNull is checked first, so a NULL column becomes a null Long rather than whatever
        // number getLong would return for it.
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _item.setPaySlipId(_tmpPaySlipId);
        // PaystubTemplateId is read with getInt because the entity keeps it as an Integer, the
        // reverse of the bindLong widening in the adapter.
        final Integer _tmpPaystubTemplateId;
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _item.setPaystubTemplateId(_tmpPaystubTemplateId);
        _item.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _item.setPaystubCompanyInfoId(_cursor.getString(_cursorIndexOfPaystubCompanyInfoId));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setEIN(_cursor.getString(_cursorIndexOfEIN));
        _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item.setCompanyLogoPath(_cursor.getString(_cursorIndexOfCompanyLogoPath));
        // Reading IsManualCompanyAddress reverses the three-state encoding in two steps: first the
        // possibly NULL integer, then the Boolean.
        final Integer _tmpIsManualCompanyAddress;
        if (_cursor.isNull(_cursorIndexOfIsManualCompanyAddress)) {
          _tmpIsManualCompanyAddress = null;
        } else {
          _tmpIsManualCompanyAddress = _cursor.getInt(_cursorIndexOfIsManualCompanyAddress);
        }
        final Boolean _tmpIsManualCompanyAddress_1;
        if (_tmpIsManualCompanyAddress == null) {
          _tmpIsManualCompanyAddress_1 = null;
        } else {
          // Any nonzero stored value counts as true. For example 1 and 2 both read as TRUE, and
          // only 0 reads as FALSE.
          _tmpIsManualCompanyAddress_1 = _tmpIsManualCompanyAddress != 0;
        }
        _item.setIsManualCompanyAddress(_tmpIsManualCompanyAddress_1);
        final Integer _tmpWorkLocationId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        _item.setWorkLocationId(_tmpWorkLocationId);
        _item.setCompanyLocation(_cursor.getString(_cursorIndexOfCompanyLocation));
        _item.setAddress1(_cursor.getString(_cursorIndexOfAddress1));
        _item.setAddress2(_cursor.getString(_cursorIndexOfAddress2));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _item.setStateId(_tmpStateId);
        _item.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _item.setCountryId(_tmpCountryId);
        _item.setStateCode(_cursor.getString(_cursorIndexOfStateCode));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        // IsDeleted is converted the same way. This query already filtered on IsDeleted=0, so here
        // it always comes back as FALSE.
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted_1;
        if (_tmpIsDeleted == null) {
          _tmpIsDeleted_1 = null;
        } else {
          _tmpIsDeleted_1 = _tmpIsDeleted != 0;
        }
        _item.setIsDeleted(_tmpIsDeleted_1);
        // IsDepositSlip has no isNull check and maps straight to a primitive boolean: 0 gives
        // false and any nonzero value gives true.
        _item.setIsDepositSlip((_cursor.getInt(_cursorIndexOfIsDepositSlip) != 0));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws. The cursor is closed before the pooled query is
      // released, so neither one leaks.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getAllPaySlipList, restricted to one user's rows that are not soft-deleted. A
  // null userid binds NULL, and UserId = NULL matches nothing, so null gives an empty list rather
  // than the rows that have no user.
  @Override
  public List<eps_CompanyInfo> getAllPaySlipListByUserId(String userid) {
    final String _sql = "SELECT * from eps_CompanyInfo where  UserId=? AND IsDeleted=0 ";
    // One placeholder, for the user id. acquire is given that count so the pooled query has room
    // for exactly one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    // The arguments are bound before the assertion and the query, so a failed assertion leaves
    // nothing open except the pooled statement object.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfIsManualCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualCompanyAddress");
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfCompanyLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final List<eps_CompanyInfo> _result = new ArrayList<eps_CompanyInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and never runs on
      // an empty result.
      while(_cursor.moveToNext()) {
        final eps_CompanyInfo _item;
        _item = new eps_CompanyInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _item.setPaySlipId(_tmpPaySlipId);
        final Integer _tmpPaystubTemplateId;
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _item.setPaystubTemplateId(_tmpPaystubTemplateId);
        _item.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _item.setPaystubCompanyInfoId(_cursor.getString(_cursorIndexOfPaystubCompanyInfoId));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setEIN(_cursor.getString(_cursorIndexOfEIN));
        _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item.setCompanyLogoPath(_cursor.getString(_cursorIndexOfCompanyLogoPath));
        final Integer _tmpIsManualCompanyAddress;
        if (_cursor.isNull(_cursorIndexOfIsManualCompanyAddress)) {
          _tmpIsManualCompanyAddress = null;
        } else {
          _tmpIsManualCompanyAddress = _cursor.getInt(_cursorIndexOfIsManualCompanyAddress);
        }
        final Boolean _tmpIsManualCompanyAddress_1;
        if (_tmpIsManualCompanyAddress == null) {
          _tmpIsManualCompanyAddress_1 = null;
        } else {
          _tmpIsManualCompanyAddress_1 = _tmpIsManualCompanyAddress != 0;
        }
        _item.setIsManualCompanyAddress(_tmpIsManualCompanyAddress_1);
        final Integer _tmpWorkLocationId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        _item.setWorkLocationId(_tmpWorkLocationId);
        _item.setCompanyLocation(_cursor.getString(_cursorIndexOfCompanyLocation));
        _item.setAddress1(_cursor.getString(_cursorIndexOfAddress1));
        _item.setAddress2(_cursor.getString(_cursorIndexOfAddress2));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _item.setStateId(_tmpStateId);
        _item.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _item.setCountryId(_tmpCountryId);
        _item.setStateCode(_cursor.getString(_cursorIndexOfStateCode));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted_1;
        if (_tmpIsDeleted == null) {
          _tmpIsDeleted_1 = null;
        } else {
          _tmpIsDeleted_1 = _tmpIsDeleted != 0;
        }
        _item.setIsDeleted(_tmpIsDeleted_1);
        _item.setIsDepositSlip((_cursor.getInt(_cursorIndexOfIsDepositSlip) != 0));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row per distinct CompanyName among rows with no user, meaning UserId NULL or ''.
  // Soft-deleted rows are included because IsDeleted is not tested. GROUP BY has no aggregate
  // here, so SQLite fills the other columns from some row of each group. Which pay slip's ids or
  // address come back for a name is therefore not fixed, and rows with a NULL CompanyName form one
  // group of their own.
  @Override
  public List<eps_CompanyInfo> getAllCompanyName() {
    final String _sql = "SELECT * FROM eps_CompanyInfo where UserId is null or UserId ='' GROUP BY CompanyName";
    // No placeholders; the empty-user condition is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfIsManualCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualCompanyAddress");
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfCompanyLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      // Holds one entry per group, not one per stored row.
      final List<eps_CompanyInfo> _result = new ArrayList<eps_CompanyInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final eps_CompanyInfo _item;
        _item = new eps_CompanyInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _item.setPaySlipId(_tmpPaySlipId);
        final Integer _tmpPaystubTemplateId;
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _item.setPaystubTemplateId(_tmpPaystubTemplateId);
        _item.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _item.setPaystubCompanyInfoId(_cursor.getString(_cursorIndexOfPaystubCompanyInfoId));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setEIN(_cursor.getString(_cursorIndexOfEIN));
        _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item.setCompanyLogoPath(_cursor.getString(_cursorIndexOfCompanyLogoPath));
        final Integer _tmpIsManualCompanyAddress;
        if (_cursor.isNull(_cursorIndexOfIsManualCompanyAddress)) {
          _tmpIsManualCompanyAddress = null;
        } else {
          _tmpIsManualCompanyAddress = _cursor.getInt(_cursorIndexOfIsManualCompanyAddress);
        }
        final Boolean _tmpIsManualCompanyAddress_1;
        if (_tmpIsManualCompanyAddress == null) {
          _tmpIsManualCompanyAddress_1 = null;
        } else {
          _tmpIsManualCompanyAddress_1 = _tmpIsManualCompanyAddress != 0;
        }
        _item.setIsManualCompanyAddress(_tmpIsManualCompanyAddress_1);
        final Integer _tmpWorkLocationId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        _item.setWorkLocationId(_tmpWorkLocationId);
        _item.setCompanyLocation(_cursor.getString(_cursorIndexOfCompanyLocation));
        _item.setAddress1(_cursor.getString(_cursorIndexOfAddress1));
        _item.setAddress2(_cursor.getString(_cursorIndexOfAddress2));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _item.setStateId(_tmpStateId);
        _item.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _item.setCountryId(_tmpCountryId);
        _item.setStateCode(_cursor.getString(_cursorIndexOfStateCode));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted_1;
        if (_tmpIsDeleted == null) {
          _tmpIsDeleted_1 = null;
        } else {
          _tmpIsDeleted_1 = _tmpIsDeleted != 0;
        }
        _item.setIsDeleted(_tmpIsDeleted_1);
        _item.setIsDepositSlip((_cursor.getInt(_cursorIndexOfIsDepositSlip) != 0));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row per CompanyName for the user, leaving out soft-deleted rows. With
  // MAX(PaySlipId) in the select list, SQLite takes the bare columns from the row that holds the
  // largest PaySlipId in each group. For example, rows for company X with PaySlipId 3 and 9 come
  // back as the fields of row 9.
  @Override
  public List<eps_CompanyInfo> getAllCompanyNameByUserId(String userid) {
    // The extra MAX(PaySlipId) result column is never read: the mapping below looks up only the
    // table's own column names, so the value reaches callers through the PaySlipId column.
    final String _sql = "SELECT * , MAX(PaySlipId) FROM eps_CompanyInfo where userId=? AND IsDeleted=0  GROUP BY CompanyName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userid binds NULL, and userId = NULL matches no row, so the list comes back empty.
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfIsManualCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualCompanyAddress");
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfCompanyLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      // Grouping makes the row count the number of distinct company names for this user.
      final List<eps_CompanyInfo> _result = new ArrayList<eps_CompanyInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final eps_CompanyInfo _item;
        _item = new eps_CompanyInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _item.setPaySlipId(_tmpPaySlipId);
        final Integer _tmpPaystubTemplateId;
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _item.setPaystubTemplateId(_tmpPaystubTemplateId);
        _item.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _item.setPaystubCompanyInfoId(_cursor.getString(_cursorIndexOfPaystubCompanyInfoId));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setEIN(_cursor.getString(_cursorIndexOfEIN));
        _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item.setCompanyLogoPath(_cursor.getString(_cursorIndexOfCompanyLogoPath));
        final Integer _tmpIsManualCompanyAddress;
        if (_cursor.isNull(_cursorIndexOfIsManualCompanyAddress)) {
          _tmpIsManualCompanyAddress = null;
        } else {
          _tmpIsManualCompanyAddress = _cursor.getInt(_cursorIndexOfIsManualCompanyAddress);
        }
        final Boolean _tmpIsManualCompanyAddress_1;
        if (_tmpIsManualCompanyAddress == null) {
          _tmpIsManualCompanyAddress_1 = null;
        } else {
          _tmpIsManualCompanyAddress_1 = _tmpIsManualCompanyAddress != 0;
        }
        _item.setIsManualCompanyAddress(_tmpIsManualCompanyAddress_1);
        final Integer _tmpWorkLocationId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        _item.setWorkLocationId(_tmpWorkLocationId);
        _item.setCompanyLocation(_cursor.getString(_cursorIndexOfCompanyLocation));
        _item.setAddress1(_cursor.getString(_cursorIndexOfAddress1));
        _item.setAddress2(_cursor.getString(_cursorIndexOfAddress2));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _item.setStateId(_tmpStateId);
        _item.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _item.setCountryId(_tmpCountryId);
        _item.setStateCode(_cursor.getString(_cursorIndexOfStateCode));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted_1;
        if (_tmpIsDeleted == null) {
          _tmpIsDeleted_1 = null;
        } else {
          _tmpIsDeleted_1 = _tmpIsDeleted != 0;
        }
        _item.setIsDeleted(_tmpIsDeleted_1);
        _item.setIsDepositSlip((_cursor.getInt(_cursorIndexOfIsDepositSlip) != 0));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with this PaySlipId, soft-deleted or not, or null when there is none.
  // The id is a primitive long, so it always binds a number and never NULL.
  @Override
  public eps_CompanyInfo getCompanyInfoByPaySlipId(long paySlip) {
    // limit 1 keeps the result to one row even if several rows share the pay slip id. Which row
    // that is follows SQLite's scan order, since there is no ORDER BY.
    final String _sql = "SELECT * from eps_CompanyInfo WHERE PaySlipId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, paySlip);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfIsManualCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualCompanyAddress");
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfCompanyLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final eps_CompanyInfo _result;
      // moveToFirst returns false on an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new eps_CompanyInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _result.setPaySlipId(_tmpPaySlipId);
        final Integer _tmpPaystubTemplateId;
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _result.setPaystubTemplateId(_tmpPaystubTemplateId);
        _result.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _result.setPaystubCompanyInfoId(_cursor.getString(_cursorIndexOfPaystubCompanyInfoId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setEIN(_cursor.getString(_cursorIndexOfEIN));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setCompanyLogoPath(_cursor.getString(_cursorIndexOfCompanyLogoPath));
        final Integer _tmpIsManualCompanyAddress;
        if (_cursor.isNull(_cursorIndexOfIsManualCompanyAddress)) {
          _tmpIsManualCompanyAddress = null;
        } else {
          _tmpIsManualCompanyAddress = _cursor.getInt(_cursorIndexOfIsManualCompanyAddress);
        }
        final Boolean _tmpIsManualCompanyAddress_1;
        if (_tmpIsManualCompanyAddress == null) {
          _tmpIsManualCompanyAddress_1 = null;
        } else {
          _tmpIsManualCompanyAddress_1 = _tmpIsManualCompanyAddress != 0;
        }
        _result.setIsManualCompanyAddress(_tmpIsManualCompanyAddress_1);
        final Integer _tmpWorkLocationId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        _result.setWorkLocationId(_tmpWorkLocationId);
        _result.setCompanyLocation(_cursor.getString(_cursorIndexOfCompanyLocation));
        _result.setAddress1(_cursor.getString(_cursorIndexOfAddress1));
        _result.setAddress2(_cursor.getString(_cursorIndexOfAddress2));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _result.setStateId(_tmpStateId);
        _result.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _result.setCountryId(_tmpCountryId);
        _result.setStateCode(_cursor.getString(_cursorIndexOfStateCode));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted_1;
        if (_tmpIsDeleted == null) {
          _tmpIsDeleted_1 = null;
        } else {
          _tmpIsDeleted_1 = _tmpIsDeleted != 0;
        }
        _result.setIsDeleted(_tmpIsDeleted_1);
        _result.setIsDepositSlip((_cursor.getInt(_cursorIndexOfIsDepositSlip) != 0));
      } else {
        // null here means no row has that PaySlipId, not that the row's fields are empty.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a company name across all users and includes soft-deleted rows. Filtering on one name
  // leaves at most one group, and MAX(PaySlipId) makes its columns come from the row with the
  // highest PaySlipId. For example, rows 4 and 11 with the same name return row 11. A null
  // companyName matches nothing and returns null.
  @Override
  public eps_CompanyInfo getCompanyInfoByCompanyName(String companyName) {
    // Only the first result row is read, and the WHERE clause on a single name means no second
    // group exists anyway.
    final String _sql = "SELECT * , MAX(PaySlipId) from eps_CompanyInfo WHERE CompanyName = ?  GROUP BY CompanyName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (companyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfIsManualCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualCompanyAddress");
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfCompanyLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final eps_CompanyInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new eps_CompanyInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _result.setPaySlipId(_tmpPaySlipId);
        final Integer _tmpPaystubTemplateId;
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _result.setPaystubTemplateId(_tmpPaystubTemplateId);
        _result.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _result.setPaystubCompanyInfoId(_cursor.getString(_cursorIndexOfPaystubCompanyInfoId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setEIN(_cursor.getString(_cursorIndexOfEIN));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setCompanyLogoPath(_cursor.getString(_cursorIndexOfCompanyLogoPath));
        final Integer _tmpIsManualCompanyAddress;
        if (_cursor.isNull(_cursorIndexOfIsManualCompanyAddress)) {
          _tmpIsManualCompanyAddress = null;
        } else {
          _tmpIsManualCompanyAddress = _cursor.getInt(_cursorIndexOfIsManualCompanyAddress);
        }
        final Boolean _tmpIsManualCompanyAddress_1;
        if (_tmpIsManualCompanyAddress == null) {
          _tmpIsManualCompanyAddress_1 = null;
        } else {
          _tmpIsManualCompanyAddress_1 = _tmpIsManualCompanyAddress != 0;
        }
        _result.setIsManualCompanyAddress(_tmpIsManualCompanyAddress_1);
        final Integer _tmpWorkLocationId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        _result.setWorkLocationId(_tmpWorkLocationId);
        _result.setCompanyLocation(_cursor.getString(_cursorIndexOfCompanyLocation));
        _result.setAddress1(_cursor.getString(_cursorIndexOfAddress1));
        _result.setAddress2(_cursor.getString(_cursorIndexOfAddress2));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _result.setStateId(_tmpStateId);
        _result.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _result.setCountryId(_tmpCountryId);
        _result.setStateCode(_cursor.getString(_cursorIndexOfStateCode));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted_1;
        if (_tmpIsDeleted == null) {
          _tmpIsDeleted_1 = null;
        } else {
          _tmpIsDeleted_1 = _tmpIsDeleted != 0;
        }
        _result.setIsDeleted(_tmpIsDeleted_1);
        _result.setIsDepositSlip((_cursor.getInt(_cursorIndexOfIsDepositSlip) != 0));
      } else {
        // No row with that company name, or a null name was passed.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Groups the rows with this BusinessId by CompanyName. One business id stored under two company
  // names therefore gives two result rows, and only the first is returned. Its columns come from
  // that name's highest PaySlipId, and with no ORDER BY the group that comes first depends on
  // SQLite. Rows from every user and soft-deleted rows are included.
  @Override
  public eps_CompanyInfo getCompanyInfoByBusinessId(String businessId) {
    // Grouping is by CompanyName, not by BusinessId, so several rows can come back here even
    // though BusinessId is fixed.
    final String _sql = "SELECT *, MAX(PaySlipId) from eps_CompanyInfo WHERE BusinessId = ?  GROUP BY CompanyName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyName");
      final int _cursorIndexOfPaystubCompanyInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubCompanyInfoId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfCompanyLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLogoPath");
      final int _cursorIndexOfIsManualCompanyAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "IsManualCompanyAddress");
      final int _cursorIndexOfWorkLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "WorkLocationId");
      final int _cursorIndexOfCompanyLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "CompanyLocation");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfIsDepositSlip = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDepositSlip");
      final eps_CompanyInfo _result;
      // Only the first group is mapped; any further groups stay unread in the cursor until it is
      // closed.
      if(_cursor.moveToFirst()) {
        _result = new eps_CompanyInfo();
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _result.setPaySlipId(_tmpPaySlipId);
        final Integer _tmpPaystubTemplateId;
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _result.setPaystubTemplateId(_tmpPaystubTemplateId);
        _result.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _result.setPaystubCompanyInfoId(_cursor.getString(_cursorIndexOfPaystubCompanyInfoId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setEIN(_cursor.getString(_cursorIndexOfEIN));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setCompanyLogoPath(_cursor.getString(_cursorIndexOfCompanyLogoPath));
        final Integer _tmpIsManualCompanyAddress;
        if (_cursor.isNull(_cursorIndexOfIsManualCompanyAddress)) {
          _tmpIsManualCompanyAddress = null;
        } else {
          _tmpIsManualCompanyAddress = _cursor.getInt(_cursorIndexOfIsManualCompanyAddress);
        }
        final Boolean _tmpIsManualCompanyAddress_1;
        if (_tmpIsManualCompanyAddress == null) {
          _tmpIsManualCompanyAddress_1 = null;
        } else {
          _tmpIsManualCompanyAddress_1 = _tmpIsManualCompanyAddress != 0;
        }
        _result.setIsManualCompanyAddress(_tmpIsManualCompanyAddress_1);
        final Integer _tmpWorkLocationId;
        if (_cursor.isNull(_cursorIndexOfWorkLocationId)) {
          _tmpWorkLocationId = null;
        } else {
          _tmpWorkLocationId = _cursor.getInt(_cursorIndexOfWorkLocationId);
        }
        _result.setWorkLocationId(_tmpWorkLocationId);
        _result.setCompanyLocation(_cursor.getString(_cursorIndexOfCompanyLocation));
        _result.setAddress1(_cursor.getString(_cursorIndexOfAddress1));
        _result.setAddress2(_cursor.getString(_cursorIndexOfAddress2));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _result.setStateId(_tmpStateId);
        _result.setZipCode(_cursor.getString(_cursorIndexOfZipCode));
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _result.setCountryId(_tmpCountryId);
        _result.setStateCode(_cursor.getString(_cursorIndexOfStateCode));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final Boolean _tmpIsDeleted_1;
        if (_tmpIsDeleted == null) {
          _tmpIsDeleted_1 = null;
        } else {
          _tmpIsDeleted_1 = _tmpIsDeleted != 0;
        }
        _result.setIsDeleted(_tmpIsDeleted_1);
        _result.setIsDepositSlip((_cursor.getInt(_cursorIndexOfIsDepositSlip) != 0));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the PaySlipId of the first row matching both user and business id. It returns null
  // either when no row matches or when that row's PaySlipId is NULL, and the two cases look the
  // same to the caller. With several matches and no ORDER BY, the row SQLite returns first wins.
  @Override
  public Long getPaySlipIdByBusinessId(String businessId, String userId) {
    final String _sql = "SELECT PaySlipId FROM eps_CompanyInfo WHERE userId = ? AND BusinessId = ? ";
    // Two placeholders, filled user id first because userId comes first in the WHERE clause, the
    // reverse of the parameter order.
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column, so it is read by position instead of by a
        // looked-up index.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs exactly the same query as getPaySlipIdByBusinessId with the same bind order. A non-null
  // result means the user has a row with this business id and a non-null PaySlipId. Soft-deleted
  // rows count as found.
  @Override
  public Long isBusinessIdFound(String businessId, String userid) {
    final String _sql = "SELECT PaySlipId FROM eps_CompanyInfo WHERE userId = ? AND BusinessId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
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
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Hands back the given paySlipId when a row matches the user, company name and that id, and null
  // otherwise. For example, a call with pay slip id 5 returns 5 only if row 5 has that name and
  // user. A null in any argument makes its = test fail, so the result is null.
  @Override
  public Long isBusinessExist(String companyName, String userid, Long paySlipId) {
    final String _sql = "SELECT PaySlipId FROM eps_CompanyInfo WHERE userId = ? AND CompanyName = ? And PaySlipId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 2;
    if (companyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyName);
    }
    // paySlipId is a boxed Long, so unlike getCompanyInfoByPaySlipId it can bind NULL, which
    // matches nothing.
    _argIndex = 3;
    if (paySlipId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, paySlipId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // The selected value is the PaySlipId that was passed in, so callers learn only whether a
      // match exists.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the CompanyName of the first row for this user and business id, or null when no row
  // matches. Soft-deleted rows take part, and with several matches the first row SQLite returns
  // decides the name.
  @Override
  public String getBusinessNameByBusinessId(String businessId, String userId) {
    final String _sql = "SELECT CompanyName FROM eps_CompanyInfo WHERE userId = ? AND BusinessId = ? ";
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // No isNull check here; the first row's CompanyName is passed on as getString returns it.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The reverse of getBusinessNameByBusinessId: returns the BusinessId of the first row matching
  // user and company name, or null when nothing matches. Soft-deleted rows are included. If one
  // name has several rows with different business ids, the first row SQLite returns decides the
  // result, because there is no ORDER BY.
  @Override
  public String getBusinessIdByCompanyName(String companyName, String userId) {
    final String _sql = "SELECT BusinessId FROM eps_CompanyInfo WHERE userId = ? AND CompanyName = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (companyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read; the query object is still released in finally whether
      // or not a row was found.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
