/*
 * Carries out UserDao against a Room database for the eps_User table. The constructor builds one
 * insertion adapter and seven shared statements, one per fixed-SQL write; each write method
 * acquires its statement, binds it, executes it inside a transaction and releases it afterwards,
 * so the compiled SQL is reused between calls. Reads acquire a one-off query, bind any UserId
 * argument, map at most the first cursor row to a result and fall back to null, false or 0 when no
 * row comes back. Booleans travel as 1 and 0 in both directions.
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

import com.pelmerex.se123paystubs.core.eps_User;

public final class UserDao_Impl implements UserDao {
  private final RoomDatabase db;

  /**
   * Writes all ten columns with INSERT OR REPLACE, so a row clashing on a key is removed and the
   * given object takes its place.
   */
  private final EntityInsertionAdapter<eps_User> __insertionAdapterOfeps_User;

  /**
   * Each SharedSQLiteStatement below holds one compiled statement that callers borrow with acquire
   * and must hand back with release; the write methods do the release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserDetail;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserVerifiedStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsFreePaystubUsed;

  private final SharedSQLiteStatement __preparedStmtOfDeactivateAllUsers;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEmailAddress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactName;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public UserDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfeps_User = new EntityInsertionAdapter<eps_User>(db) {
      @Override
      public String createQuery() {
        // Positions 1 to 10 follow this column list, which bind must match exactly.
        return "INSERT OR REPLACE INTO `eps_User` (`Index`,`UserId`,`ContactName`,`EmailAddress`,`BusinessId`,`BusinessUserId`,`isActive`,`isVerified`,`isFreePaystubUsed`,`Amount`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, eps_User value) {
        // Index, the three flags and Amount are bound without a null check; Amount goes in as a
        // double.
        stmt.bindLong(1, value.Index);
        if (value.UserId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.UserId);
        }
        if (value.ContactName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.ContactName);
        }
        if (value.EmailAddress == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.EmailAddress);
        }
        if (value.BusinessId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.BusinessId);
        }
        if (value.BusinessUserId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.BusinessUserId);
        }
        final int _tmp;
        // Flags are stored as 1 or 0; getActiveUserDetail turns any non-zero value back into true.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVerified ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFreePaystubUsed ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindDouble(10, value.Amount);
      }
    };
    // Sets isActive to 1 on the matched row in the same statement, so one call both fills in the
    // details and reactivates the row after deactivateAllUsers.
    this.__preparedStmtOfUpdateUserDetail = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered in order of appearance, so here UserId is the seventh, not the
        // fifth as in the method's parameter list.
        final String _query = "Update eps_User SET isActive=1,EmailAddress=?,BusinessId=?,ContactName=? ,BusinessUserId=?,isVerified=? ,isFreePaystubUsed=? where UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserVerifiedStatus = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Email is the third placeholder and UserId the fourth, the reverse of their order in the
        // method's parameters.
        final String _query = "Update eps_User SET isActive=1, ContactName=?,isVerified=?,EmailAddress=? where UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsFreePaystubUsed = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "Update eps_User SET isFreePaystubUsed=? where UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeactivateAllUsers = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "Update eps_User SET isActive=0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmailAddress = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Restricted to active verified rows, so it edits only rows that getActiveUserDetail could
        // return.
        final String _query = "update eps_User SET EmailAddress=? where UserId=? AND isActive=1 AND isVerified=1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactName = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "update eps_User set ContactName=? where UserId=? AND isActive=1 AND isVerified=1";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from eps_User";
        return _query;
      }
    };
  }

  @Override
  public long insertOrUpdateUserInfo(final eps_User entryuserdetail) {
    db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the write back.
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfeps_User.insertAndReturnId(entryuserdetail);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateUserDetail(final String userEmail, final String bizId,
      final String contactName, final String businessUserId, final String usersId,
      final boolean isVerified, final boolean isFreePaystubUsed) {
    db.assertNotSuspendingTransaction();
    // Every one of the seven placeholders is bound below, null or not, before the statement runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserDetail.acquire();
    int _argIndex = 1;
    // A null string is bound as SQL NULL, which overwrites that column with NULL rather than
    // leaving it unchanged.
    if (userEmail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userEmail);
    }
    _argIndex = 2;
    if (bizId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bizId);
    }
    _argIndex = 3;
    if (contactName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactName);
    }
    _argIndex = 4;
    if (businessUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessUserId);
    }
    _argIndex = 5;
    final int _tmp;
    _tmp = isVerified ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 6;
    final int _tmp_1;
    _tmp_1 = isFreePaystubUsed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 7;
    // With a null usersId the WHERE compares against NULL, which is never true in SQL, so no row
    // is updated.
    if (usersId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usersId);
    }
    // The transaction is opened only after binding, and endTransaction commits only when
    // setTransactionSuccessful was reached.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after the transaction ends and inside finally, so the statement goes back to its
      // shared slot even if the update throws.
      __preparedStmtOfUpdateUserDetail.release(_stmt);
    }
  }

  @Override
  public void updateUserVerifiedStatus(final String contactName, final boolean isVerified,
      final String usersId, final String email) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserVerifiedStatus.acquire();
    int _argIndex = 1;
    if (contactName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactName);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isVerified ? 1 : 0;
    // isVerified goes to position 2, between the name and the email, as the SQL orders them.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 4;
    if (usersId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usersId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateUserVerifiedStatus.release(_stmt);
    }
  }

  @Override
  public void updateIsFreePaystubUsed(final String usersId, final boolean isUsed) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsFreePaystubUsed.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isUsed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (usersId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usersId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateIsFreePaystubUsed.release(_stmt);
    }
  }

  @Override
  public void deactivateAllUsers() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeactivateAllUsers.acquire();
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, which is discarded here.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeactivateAllUsers.release(_stmt);
    }
  }

  @Override
  public void updateEmailAddress(final String email, final String userId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmailAddress.acquire();
    int _argIndex = 1;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    db.beginTransaction();
    try {
      // Updates nothing when the UserId row is not both active and verified; the caller gets no
      // sign of that.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateEmailAddress.release(_stmt);
    }
  }

  @Override
  public void updateContactName(final String name, final String userId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateContactName.release(_stmt);
    }
  }

  @Override
  public void clearTable() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    db.beginTransaction();
    try {
      // Removes every row; the count of deleted rows is not returned.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public eps_User getActiveUserDetail() {
    final String _sql = "SELECT * from eps_User where   isActive=1 AND isVerified=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these ten
      // columns fails here instead of returning a partly filled user.
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "Index");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactName");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfBusinessUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessUserId");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
      final int _cursorIndexOfIsFreePaystubUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreePaystubUsed");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Amount");
      final eps_User _result;
      // Only the first matching row is mapped; with no ORDER BY, which row that is when several
      // match is up to SQLite, and no match yields null.
      if(_cursor.moveToFirst()) {
        final eps_User _tmpEps_User;
        _tmpEps_User = new eps_User();
        // Columns were located by name above, so the table's column order does not matter here.
        _tmpEps_User.Index = _cursor.getInt(_cursorIndexOfIndex);
        _tmpEps_User.UserId = _cursor.getString(_cursorIndexOfUserId);
        _tmpEps_User.ContactName = _cursor.getString(_cursorIndexOfContactName);
        _tmpEps_User.EmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
        _tmpEps_User.BusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _tmpEps_User.BusinessUserId = _cursor.getString(_cursorIndexOfBusinessUserId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpEps_User.isActive = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVerified);
        _tmpEps_User.isVerified = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreePaystubUsed);
        _tmpEps_User.isFreePaystubUsed = _tmp_2 != 0;
        _tmpEps_User.Amount = _cursor.getFloat(_cursorIndexOfAmount);
        _result = _tmpEps_User;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean getIsFreePaystubUsed(final String usersId) {
    final String _sql = "SELECT IsFreePaystubUsed from eps_User where  UserId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (usersId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usersId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final boolean _result;
      // No row for that UserId, including the case of a null usersId, gives false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUsersCounts(final String usersId) {
    final String _sql = "SELECT COUNT(*) from eps_User where  UserId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (usersId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usersId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the else branch is only a fallback; a null
      // usersId matches nothing and yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
