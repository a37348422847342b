/*
 * Stores and reads 1099-MISC records in the `eps_form1099miscInfo` table, where each row holds a
 * numeric key, two JSON text fields and an `IsApiEdit` flag kept as an integer. One
 * insert-or-replace adapter handles writes, three reusable delete statements remove rows by key,
 * all rows, or flagged and recipient-less rows, and two queries map cursor rows back into entity
 * objects. Every write runs in its own transaction that commits only after
 * `setTransactionSuccessful`. Shared statements are acquired before use and released in `finally`
 * so the pool gets them back even when SQL throws.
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

import com.pelmerex.se123paystubs.core.eps_form1099miscInfo;

import java.util.ArrayList;
import java.util.List;

public final class Form1099miscInfoDao_Impl implements Form1099miscInfoDao {
  private final RoomDatabase __db;

  /**
   * Writes a whole entity; because the statement uses OR REPLACE, a row whose `PrimaryKey` already
   * exists is overwritten instead of causing a constraint failure.
   */
  private final EntityInsertionAdapter<eps_form1099miscInfo> __insertionAdapterOfeps_form1099miscInfo;

  /**
   * Compiled once and reused through acquire and release; its single placeholder takes the key to
   * delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForm1099miscInfoByPrimaryKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  /**
   * Reusable statement for the cleanup delete; it takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllApiEditTable;

  public Form1099miscInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_form1099miscInfo = new EntityInsertionAdapter<eps_form1099miscInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `eps_form1099miscInfo` (`PrimaryKey`,`BusinessInfoJson`,`RecipientInfoJson`,`IsApiEdit`) VALUES (?,?,?,?)";
      }

      // Bind positions 1 to 4 must follow the column order in the INSERT text above, and each
      // nullable getter becomes SQL NULL rather than an exception.
      @Override
      public void bind(SupportSQLiteStatement stmt, eps_form1099miscInfo value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPrimaryKey());
        }
        if (value.getBusinessInfoJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusinessInfoJson());
        }
        if (value.getRecipientInfoJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecipientInfoJson());
        }
        final int _tmp;
        // The boolean is stored as an integer, so true is written as 1 and false as 0; the read
        // paths below turn any nonzero value back into true.
        _tmp = value.getIsApiEdit() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDeleteForm1099miscInfoByPrimaryKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from eps_form1099miscInfo where PrimaryKey=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from eps_form1099miscInfo";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllApiEditTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed if any one of the three tests holds; the separate `is null` test is
        // needed because `RecipientInfoJson = ''` is never true for a NULL value in SQL.
        final String _query = "Delete from eps_form1099miscInfo where IsApiEdit=1 or RecipientInfoJson is null or RecipientInfoJson =''";
        return _query;
      }
    };
  }

  @Override
  public long insertOrUpdateForm1099miscInfo(final eps_form1099miscInfo form1099miscInfo) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the row just written; on a key conflict the old row is replaced, so
      // the caller still gets an id back.
      long _result = __insertionAdapterOfeps_form1099miscInfo.insertAndReturnId(form1099miscInfo);
      // Marking success before `endTransaction` commits the write; if the insert throws, this line
      // is skipped and `endTransaction` rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForm1099miscInfoByPrimaryKey(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForm1099miscInfoByPrimaryKey.acquire();
    int _argIndex = 1;
    // The statement is shared, so the id is bound fresh on each call; a key that matches no row
    // deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the pool only after the transaction ends, and this also happens
      // when the delete throws.
      __preparedStmtOfDeleteForm1099miscInfoByPrimaryKey.release(_stmt);
    }
  }

  @Override
  public void deleteTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause this removes every row in the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  public void deleteAllApiEditTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllApiEditTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllApiEditTable.release(_stmt);
    }
  }

  @Override
  public List<eps_form1099miscInfo> getAllForm1099miscInfoList() {
    // Only rows with `IsApiEdit` 0 are returned, so rows flagged 1 never reach callers here; the
    // cleanup delete removes those flagged rows.
    final String _sql = "select * from eps_form1099miscInfo where IsApiEdit=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop and reused for every row; a
      // missing column throws at this point.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "PrimaryKey");
      final int _cursorIndexOfBusinessInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessInfoJson");
      final int _cursorIndexOfRecipientInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "RecipientInfoJson");
      final int _cursorIndexOfIsApiEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "IsApiEdit");
      // Sizing the list to the cursor's row count avoids growing it while rows are added.
      final List<eps_form1099miscInfo> _result = new ArrayList<eps_form1099miscInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final eps_form1099miscInfo _item;
        _item = new eps_form1099miscInfo();
        final Long _tmpPrimaryKey;
        // The key is checked for NULL first so that the boxed `Long` stays null; a plain `getLong`
        // would turn NULL into 0.
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        }
        _item.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpBusinessInfoJson;
        // `getString` already returns null for a NULL column, so the text fields need no separate
        // check.
        _tmpBusinessInfoJson = _cursor.getString(_cursorIndexOfBusinessInfoJson);
        _item.setBusinessInfoJson(_tmpBusinessInfoJson);
        final String _tmpRecipientInfoJson;
        _tmpRecipientInfoJson = _cursor.getString(_cursorIndexOfRecipientInfoJson);
        _item.setRecipientInfoJson(_tmpRecipientInfoJson);
        final boolean _tmpIsApiEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsApiEdit);
        _tmpIsApiEdit = _tmp != 0;
        _item.setIsApiEdit(_tmpIsApiEdit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is returned to Room's pool only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public eps_form1099miscInfo getForm1099miscInfoByPrimaryKey(final long id) {
    final String _sql = "select * from eps_form1099miscInfo where PrimaryKey=?";
    // The 1 is the number of bind arguments, and it matches the single `?` in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "PrimaryKey");
      final int _cursorIndexOfBusinessInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessInfoJson");
      final int _cursorIndexOfRecipientInfoJson = CursorUtil.getColumnIndexOrThrow(_cursor, "RecipientInfoJson");
      final int _cursorIndexOfIsApiEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "IsApiEdit");
      final eps_form1099miscInfo _result;
      // Only the first row is read; when no row has this key the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        _result = new eps_form1099miscInfo();
        final Long _tmpPrimaryKey;
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        }
        _result.setPrimaryKey(_tmpPrimaryKey);
        final String _tmpBusinessInfoJson;
        _tmpBusinessInfoJson = _cursor.getString(_cursorIndexOfBusinessInfoJson);
        _result.setBusinessInfoJson(_tmpBusinessInfoJson);
        final String _tmpRecipientInfoJson;
        _tmpRecipientInfoJson = _cursor.getString(_cursorIndexOfRecipientInfoJson);
        _result.setRecipientInfoJson(_tmpRecipientInfoJson);
        final boolean _tmpIsApiEdit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsApiEdit);
        _tmpIsApiEdit = _tmp != 0;
        _result.setIsApiEdit(_tmpIsApiEdit);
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
