/*
 * Stores paystub template records, made of an integer id, a name and two file path strings, in the
 * `eps_PaystubTemplate` table. Writes go through an insert-or-replace adapter inside a transaction
 * that returns the row id. Reads either list every template sorted by name or fetch a single
 * template by id. Each read maps cursor columns by name into a new entity and closes the cursor
 * and releases the query in `finally`.
 */
package com.pelmerex.se123paystubs.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmerex.se123paystubs.core.eps_PaystubTemplate;

import java.util.ArrayList;
import java.util.List;

public final class PaystubTemplateDao_Impl implements PaystubTemplateDao {
  private final RoomDatabase __db;

  /**
   * The only write path this class has; it inserts a new template or replaces the row that already
   * has the same `PaystubTemplateId`.
   */
  private final EntityInsertionAdapter<eps_PaystubTemplate> __insertionAdapterOfeps_PaystubTemplate;

  public PaystubTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_PaystubTemplate = new EntityInsertionAdapter<eps_PaystubTemplate>(__db) {
      @Override
      public String createQuery() {
        // The OR REPLACE conflict rule is what lets one method serve as both insert and update for
        // an existing id.
        return "INSERT OR REPLACE INTO `eps_PaystubTemplate` (`PaystubTemplateId`,`TemplateName`,`TemplatePath`,`DepositSlipTemplatePath`) VALUES (?,?,?,?)";
      }

      // Positions 1 to 4 follow the column list above; null fields are bound as NULL and the
      // `Integer` id is widened to a long for `bindLong`.
      @Override
      public void bind(SupportSQLiteStatement stmt, eps_PaystubTemplate value) {
        if (value.getPaystubTemplateId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPaystubTemplateId());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateName());
        }
        if (value.getTemplatePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplatePath());
        }
        if (value.getDepositSlipTemplatePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDepositSlipTemplatePath());
        }
      }
    };
  }

  @Override
  public long insertOrUpdatePaystubTemplate(final eps_PaystubTemplate paystubTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction is not marked successful and `endTransaction` undoes
      // it; otherwise the new or replaced row id is returned.
      long _result = __insertionAdapterOfeps_PaystubTemplate.insertAndReturnId(paystubTemplate);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<eps_PaystubTemplate> getAllPaystubTemplate() {
    // Rows come back in ascending `TemplateName` order, and SQLite sorts NULL names before all
    // text values.
    final String _sql = "SELECT * from eps_PaystubTemplate ORDER BY TemplateName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once per query, so the loop does not depend on the
      // column order in `SELECT *`.
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateName");
      final int _cursorIndexOfTemplatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplatePath");
      final int _cursorIndexOfDepositSlipTemplatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "DepositSlipTemplatePath");
      final List<eps_PaystubTemplate> _result = new ArrayList<eps_PaystubTemplate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final eps_PaystubTemplate _item;
        _item = new eps_PaystubTemplate();
        final Integer _tmpPaystubTemplateId;
        // The NULL check keeps a missing id as a null `Integer` instead of the 0 that `getInt`
        // would return.
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _item.setPaystubTemplateId(_tmpPaystubTemplateId);
        final String _tmpTemplateName;
        // Text columns map directly because `getString` yields null for NULL values.
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpTemplatePath;
        _tmpTemplatePath = _cursor.getString(_cursorIndexOfTemplatePath);
        _item.setTemplatePath(_tmpTemplatePath);
        final String _tmpDepositSlipTemplatePath;
        _tmpDepositSlipTemplatePath = _cursor.getString(_cursorIndexOfDepositSlipTemplatePath);
        _item.setDepositSlipTemplatePath(_tmpDepositSlipTemplatePath);
        // An empty table produces an empty list, never null.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object returns to Room's pool only after the cursor is closed, and this happens
      // on both normal and exceptional exits.
      _statement.release();
    }
  }

  @Override
  public eps_PaystubTemplate getPaystubTemplateById(final Integer paystubTemplateId) {
    // LIMIT 1 stops the scan at the first match, and only that row is read below.
    final String _sql = "SELECT * from eps_PaystubTemplate WHERE PaystubTemplateId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and `PaystubTemplateId = NULL` is never true, so a null
    // argument always leads to a null result.
    if (paystubTemplateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, paystubTemplateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaystubTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaystubTemplateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplateName");
      final int _cursorIndexOfTemplatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TemplatePath");
      final int _cursorIndexOfDepositSlipTemplatePath = CursorUtil.getColumnIndexOrThrow(_cursor, "DepositSlipTemplatePath");
      final eps_PaystubTemplate _result;
      // When `moveToFirst` finds no row, for example when asking for id 7 in a table without it,
      // the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new eps_PaystubTemplate();
        final Integer _tmpPaystubTemplateId;
        if (_cursor.isNull(_cursorIndexOfPaystubTemplateId)) {
          _tmpPaystubTemplateId = null;
        } else {
          _tmpPaystubTemplateId = _cursor.getInt(_cursorIndexOfPaystubTemplateId);
        }
        _result.setPaystubTemplateId(_tmpPaystubTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _result.setTemplateName(_tmpTemplateName);
        final String _tmpTemplatePath;
        _tmpTemplatePath = _cursor.getString(_cursorIndexOfTemplatePath);
        _result.setTemplatePath(_tmpTemplatePath);
        final String _tmpDepositSlipTemplatePath;
        _tmpDepositSlipTemplatePath = _cursor.getString(_cursorIndexOfDepositSlipTemplatePath);
        _result.setDepositSlipTemplatePath(_tmpDepositSlipTemplatePath);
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
