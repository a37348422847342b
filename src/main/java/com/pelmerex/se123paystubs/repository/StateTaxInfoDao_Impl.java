/*
 * Reads and writes eps_StateTaxInfo rows in a Room database for the StateTaxInfoDao contract. The
 * constructor builds two reusable helpers on the same RoomDatabase: an insertion adapter whose
 * bind step maps each entity getter onto one of 26 numbered placeholders, and a shared DELETE
 * statement. insertOrUpdateStateTaxInfo and clearTable each wrap their single statement in a
 * transaction that commits only if the statement finishes without throwing.
 * getStateTaxInfoByPaySlipId runs a one-row SELECT and rebuilds an entity through its setters,
 * turning stored 1/0 integers back into nullable Booleans.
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

import com.pelmerex.se123paystubs.core.eps_StateTaxInfo;

/**
 * Room DAO implementation in which every public method calls assertNotSuspendingTransaction before
 * touching the database, and all SQL runs against the RoomDatabase handed to the constructor.
 */
@SuppressWarnings("unchecked")
public final class StateTaxInfoDao_Impl implements StateTaxInfoDao {
  /**
   * The one database shared by the insertion adapter, the DELETE statement and the query; each
   * method opens and ends its transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE; its bind method must fill the placeholders in exactly
   * the column order that createQuery lists.
   */
  private final EntityInsertionAdapter<eps_StateTaxInfo> __insertionAdapterOfeps_StateTaxInfo;

  /**
   * Reusable DELETE statement; clearTable acquires it and must release it in a finally block so
   * later callers can use it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Both helpers receive the same database, and each supplies its SQL through createQuery.
   */
  public StateTaxInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfeps_StateTaxInfo = new EntityInsertionAdapter<eps_StateTaxInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives the n-th listed column, so adding a column means extending this
        // list, the 26 question marks and bind together. When the new row breaks a uniqueness
        // constraint, REPLACE deletes the clashing row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `eps_StateTaxInfo` (`StateTaxInfoId`,`PaySlipId`,`FilingStatus`,`TotalAllowances`,`AdditionalWithholdingAmount`,`StateId`,`IsStateDisabilityInsurance`,`PersonalAllowances`,`AdditionalAllowances`,`ResidentCity`,`CityAdditionalWithholdingAmount`,`ReducedWithholdingAmount`,`IsFamilyLeaveBenefit`,`Rate`,`PercentageRate`,`StateWithholdingRateId`,`IsExempt`,`IsHeadofHouseholdExemption`,`IsEmployeePFML`,`IsSpouseBlindnessExemption`,`IsPersonalBlindnessExemption`,`IsEmployerFamilyExemption`,`IsEmployeeFamilyExemption`,`IsEmployerMedicalExemption`,`IsEmployeeMedicalExemption`,`IsFullTimeStudentExemption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // A null getter becomes SQL NULL rather than a default value. Ids and counts go through
      // bindLong, the Double amounts and PercentageRate through bindDouble, FilingStatus as text,
      // and each Boolean first becomes 1, 0 or null.
      @Override
      public void bind(SupportSQLiteStatement stmt, eps_StateTaxInfo value) {
        if (value.getStateTaxInfoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getStateTaxInfoId());
        }
        if (value.getPaySlipId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPaySlipId());
        }
        if (value.getFilingStatus() == null) {
          stmt.bindNull(3);
        } else {
          // FilingStatus is the only text column in this statement; every other column is bound as
          // a number.
          stmt.bindString(3, value.getFilingStatus());
        }
        if (value.getTotalAllowances() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalAllowances());
        }
        if (value.getAdditionalWithholdingAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getAdditionalWithholdingAmount());
        }
        if (value.getStateId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStateId());
        }
        // Booleans pass through a nullable Integer so all three states survive: true gives 1,
        // false gives 0 and null stays NULL. For example, getIsStateDisabilityInsurance()
        // returning false binds 0 at index 7.
        final Integer _tmp;
        if (value.getIsStateDisabilityInsurance() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsStateDisabilityInsurance() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getPersonalAllowances() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPersonalAllowances());
        }
        if (value.getAdditionalAllowances() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAdditionalAllowances());
        }
        if (value.getResidentCity() == null) {
          stmt.bindNull(10);
        } else {
          // ResidentCity is stored as an integer rather than text, and the query reads it back
          // with getInt.
          stmt.bindLong(10, value.getResidentCity());
        }
        if (value.getCityAdditionalWithholdingAmount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getCityAdditionalWithholdingAmount());
        }
        if (value.getReducedWithholdingAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getReducedWithholdingAmount());
        }
        final Integer _tmp_1;
        if (value.getIsFamilyLeaveBenefit() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsFamilyLeaveBenefit() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        if (value.getRate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getRate());
        }
        if (value.getPercentageRate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getPercentageRate());
        }
        if (value.getStateWithholdingRateId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStateWithholdingRateId());
        }
        final Integer _tmp_2;
        if (value.getIsExempt() == null) {
          _tmp_2 = null;
        } else {
          // Same three-way encoding as index 7: getIsExempt() returning true binds 1 at index 17,
          // and null binds NULL.
          _tmp_2 = value.getIsExempt() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIsHeadofHouseholdExemption() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsHeadofHouseholdExemption() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getIsEmployeePFML() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getIsEmployeePFML() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getIsSpouseBlindnessExemption() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getIsSpouseBlindnessExemption() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getIsPersonalBlindnessExemption() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsPersonalBlindnessExemption() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getIsEmployerFamilyExemption() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getIsEmployerFamilyExemption() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getIsEmployeeFamilyExemption() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsEmployeeFamilyExemption() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getIsEmployerMedicalExemption() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getIsEmployerMedicalExemption() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getIsEmployeeMedicalExemption() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getIsEmployeeMedicalExemption() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_10);
        }
        // Index 26 must remain the last placeholder; a new column appended to the INSERT list
        // needs its bind after this block.
        final Integer _tmp_11;
        if (value.getIsFullTimeStudentExemption() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getIsFullTimeStudentExemption() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_11);
        }
      }
    };
    // The DELETE is compiled through SharedSQLiteStatement and handed out by acquire, so repeated
    // clearTable calls reuse the statement instead of recompiling it.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in eps_StateTaxInfo is removed, including rows
        // for other pay slips.
        final String _query = "Delete from eps_StateTaxInfo";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid reported by the insertion adapter for the row just written, whether it was a
   * fresh insert or a replacement.
   */
  @Override
  public long insertOrUpdateStateTaxInfo(final eps_StateTaxInfo stateTaxInfo) {
    // Fails fast when a suspending (coroutine) Room transaction is open, since this method runs
    // its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the insert back.
      long _result = __insertionAdapterOfeps_StateTaxInfo.insertAndReturnId(stateTaxInfo);
      // Must come before endTransaction; without it the insert would be rolled back even though a
      // rowid had already been obtained.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table; the row count that executeUpdateDelete returns is discarded.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only after it ends, so the finally block
    // hands the statement back whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction. Skipping it would leave the shared statement marked as in
      // use.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Returns the entity for a row whose PaySlipId matches, or null when none does. A null argument
   * binds SQL NULL, and because PaySlipId = NULL is never true in SQL, such a call always returns
   * null.
   */
  @Override
  public eps_StateTaxInfo getStateTaxInfoByPaySlipId(final Long PaySlipID) {
    // limit 1 with no ORDER BY: if several rows share a PaySlipId, SQL does not define which of
    // them comes back.
    final String _sql = "SELECT * from eps_StateTaxInfo WHERE PaySlipId = ? limit 1";
    // Takes a pooled query object sized for one argument. The release in finally returns it to the
    // pool, so it must not be used after that point.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (PaySlipID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, PaySlipID);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query released in finally on every path: row found, no row, or
    // a column lookup throwing.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter. A
      // missing column still throws IllegalArgumentException, even when no row matches.
      final int _cursorIndexOfStateTaxInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateTaxInfoId");
      final int _cursorIndexOfPaySlipId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaySlipId");
      final int _cursorIndexOfFilingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "FilingStatus");
      final int _cursorIndexOfTotalAllowances = CursorUtil.getColumnIndexOrThrow(_cursor, "TotalAllowances");
      final int _cursorIndexOfAdditionalWithholdingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "AdditionalWithholdingAmount");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfIsStateDisabilityInsurance = CursorUtil.getColumnIndexOrThrow(_cursor, "IsStateDisabilityInsurance");
      final int _cursorIndexOfPersonalAllowances = CursorUtil.getColumnIndexOrThrow(_cursor, "PersonalAllowances");
      final int _cursorIndexOfAdditionalAllowances = CursorUtil.getColumnIndexOrThrow(_cursor, "AdditionalAllowances");
      final int _cursorIndexOfResidentCity = CursorUtil.getColumnIndexOrThrow(_cursor, "ResidentCity");
      final int _cursorIndexOfCityAdditionalWithholdingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "CityAdditionalWithholdingAmount");
      final int _cursorIndexOfReducedWithholdingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ReducedWithholdingAmount");
      final int _cursorIndexOfIsFamilyLeaveBenefit = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFamilyLeaveBenefit");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "Rate");
      final int _cursorIndexOfPercentageRate = CursorUtil.getColumnIndexOrThrow(_cursor, "PercentageRate");
      final int _cursorIndexOfStateWithholdingRateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateWithholdingRateId");
      final int _cursorIndexOfIsExempt = CursorUtil.getColumnIndexOrThrow(_cursor, "IsExempt");
      final int _cursorIndexOfIsHeadofHouseholdExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "IsHeadofHouseholdExemption");
      final int _cursorIndexOfIsEmployeePFML = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEmployeePFML");
      final int _cursorIndexOfIsSpouseBlindnessExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSpouseBlindnessExemption");
      final int _cursorIndexOfIsPersonalBlindnessExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPersonalBlindnessExemption");
      final int _cursorIndexOfIsEmployerFamilyExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEmployerFamilyExemption");
      final int _cursorIndexOfIsEmployeeFamilyExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEmployeeFamilyExemption");
      final int _cursorIndexOfIsEmployerMedicalExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEmployerMedicalExemption");
      final int _cursorIndexOfIsEmployeeMedicalExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEmployeeMedicalExemption");
      final int _cursorIndexOfIsFullTimeStudentExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFullTimeStudentExemption");
      final eps_StateTaxInfo _result;
      // moveToFirst is false on an empty result, which leads to the else branch and a null return.
      if (_cursor.moveToFirst()) {
        _result = new eps_StateTaxInfo();
        final Integer _tmpStateTaxInfoId;
        // Each nullable number checks isNull first so that SQL NULL becomes a Java null rather
        // than a number. For example, a NULL TotalAllowances yields null, not 0.
        if (_cursor.isNull(_cursorIndexOfStateTaxInfoId)) {
          _tmpStateTaxInfoId = null;
        } else {
          _tmpStateTaxInfoId = _cursor.getInt(_cursorIndexOfStateTaxInfoId);
        }
        // Setters follow the column order of the INSERT list, one per column, 26 in all; a new
        // column needs both a cursor index lookup above and a setter call here.
        _result.setStateTaxInfoId(_tmpStateTaxInfoId);
        final Long _tmpPaySlipId;
        if (_cursor.isNull(_cursorIndexOfPaySlipId)) {
          _tmpPaySlipId = null;
        } else {
          _tmpPaySlipId = _cursor.getLong(_cursorIndexOfPaySlipId);
        }
        _result.setPaySlipId(_tmpPaySlipId);
        final String _tmpFilingStatus;
        // FilingStatus has no isNull check because getString on Android's SQLite cursor returns
        // null for a NULL column.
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
        final Integer _tmpStateId;
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _tmpStateId = null;
        } else {
          _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        }
        _result.setStateId(_tmpStateId);
        final Boolean _tmpIsStateDisabilityInsurance;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsStateDisabilityInsurance)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsStateDisabilityInsurance);
        }
        if (_tmp == null) {
          _tmpIsStateDisabilityInsurance = null;
        } else {
          // Any nonzero stored value reads as true, so 1 and 2 both give true, 0 gives false and
          // NULL stays null. This mirrors the 1/0/null encoding in bind.
          _tmpIsStateDisabilityInsurance = _tmp != 0;
        }
        _result.setIsStateDisabilityInsurance(_tmpIsStateDisabilityInsurance);
        final Integer _tmpPersonalAllowances;
        if (_cursor.isNull(_cursorIndexOfPersonalAllowances)) {
          _tmpPersonalAllowances = null;
        } else {
          _tmpPersonalAllowances = _cursor.getInt(_cursorIndexOfPersonalAllowances);
        }
        _result.setPersonalAllowances(_tmpPersonalAllowances);
        final Integer _tmpAdditionalAllowances;
        if (_cursor.isNull(_cursorIndexOfAdditionalAllowances)) {
          _tmpAdditionalAllowances = null;
        } else {
          _tmpAdditionalAllowances = _cursor.getInt(_cursorIndexOfAdditionalAllowances);
        }
        _result.setAdditionalAllowances(_tmpAdditionalAllowances);
        final Integer _tmpResidentCity;
        if (_cursor.isNull(_cursorIndexOfResidentCity)) {
          _tmpResidentCity = null;
        } else {
          _tmpResidentCity = _cursor.getInt(_cursorIndexOfResidentCity);
        }
        _result.setResidentCity(_tmpResidentCity);
        final Double _tmpCityAdditionalWithholdingAmount;
        if (_cursor.isNull(_cursorIndexOfCityAdditionalWithholdingAmount)) {
          _tmpCityAdditionalWithholdingAmount = null;
        } else {
          _tmpCityAdditionalWithholdingAmount = _cursor.getDouble(_cursorIndexOfCityAdditionalWithholdingAmount);
        }
        _result.setCityAdditionalWithholdingAmount(_tmpCityAdditionalWithholdingAmount);
        final Double _tmpReducedWithholdingAmount;
        if (_cursor.isNull(_cursorIndexOfReducedWithholdingAmount)) {
          _tmpReducedWithholdingAmount = null;
        } else {
          _tmpReducedWithholdingAmount = _cursor.getDouble(_cursorIndexOfReducedWithholdingAmount);
        }
        _result.setReducedWithholdingAmount(_tmpReducedWithholdingAmount);
        final Boolean _tmpIsFamilyLeaveBenefit;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsFamilyLeaveBenefit)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFamilyLeaveBenefit);
        }
        if (_tmp_1 == null) {
          _tmpIsFamilyLeaveBenefit = null;
        } else {
          _tmpIsFamilyLeaveBenefit = _tmp_1 != 0;
        }
        _result.setIsFamilyLeaveBenefit(_tmpIsFamilyLeaveBenefit);
        final Integer _tmpRate;
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _tmpRate = null;
        } else {
          _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        }
        _result.setRate(_tmpRate);
        final Float _tmpPercentageRate;
        if (_cursor.isNull(_cursorIndexOfPercentageRate)) {
          _tmpPercentageRate = null;
        } else {
          _tmpPercentageRate = _cursor.getFloat(_cursorIndexOfPercentageRate);
        }
        _result.setPercentageRate(_tmpPercentageRate);
        final Integer _tmpStateWithholdingRateId;
        if (_cursor.isNull(_cursorIndexOfStateWithholdingRateId)) {
          _tmpStateWithholdingRateId = null;
        } else {
          _tmpStateWithholdingRateId = _cursor.getInt(_cursorIndexOfStateWithholdingRateId);
        }
        _result.setStateWithholdingRateId(_tmpStateWithholdingRateId);
        final Boolean _tmpIsExempt;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsExempt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsExempt);
        }
        if (_tmp_2 == null) {
          _tmpIsExempt = null;
        } else {
          _tmpIsExempt = _tmp_2 != 0;
        }
        _result.setIsExempt(_tmpIsExempt);
        final Boolean _tmpIsHeadofHouseholdExemption;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsHeadofHouseholdExemption)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsHeadofHouseholdExemption);
        }
        if (_tmp_3 == null) {
          _tmpIsHeadofHouseholdExemption = null;
        } else {
          _tmpIsHeadofHouseholdExemption = _tmp_3 != 0;
        }
        _result.setIsHeadofHouseholdExemption(_tmpIsHeadofHouseholdExemption);
        final Boolean _tmpIsEmployeePFML;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsEmployeePFML)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsEmployeePFML);
        }
        if (_tmp_4 == null) {
          _tmpIsEmployeePFML = null;
        } else {
          _tmpIsEmployeePFML = _tmp_4 != 0;
        }
        _result.setIsEmployeePFML(_tmpIsEmployeePFML);
        final Boolean _tmpIsSpouseBlindnessExemption;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsSpouseBlindnessExemption)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSpouseBlindnessExemption);
        }
        if (_tmp_5 == null) {
          _tmpIsSpouseBlindnessExemption = null;
        } else {
          _tmpIsSpouseBlindnessExemption = _tmp_5 != 0;
        }
        _result.setIsSpouseBlindnessExemption(_tmpIsSpouseBlindnessExemption);
        final Boolean _tmpIsPersonalBlindnessExemption;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsPersonalBlindnessExemption)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsPersonalBlindnessExemption);
        }
        if (_tmp_6 == null) {
          _tmpIsPersonalBlindnessExemption = null;
        } else {
          _tmpIsPersonalBlindnessExemption = _tmp_6 != 0;
        }
        _result.setIsPersonalBlindnessExemption(_tmpIsPersonalBlindnessExemption);
        final Boolean _tmpIsEmployerFamilyExemption;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsEmployerFamilyExemption)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmployerFamilyExemption);
        }
        if (_tmp_7 == null) {
          _tmpIsEmployerFamilyExemption = null;
        } else {
          _tmpIsEmployerFamilyExemption = _tmp_7 != 0;
        }
        _result.setIsEmployerFamilyExemption(_tmpIsEmployerFamilyExemption);
        final Boolean _tmpIsEmployeeFamilyExemption;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsEmployeeFamilyExemption)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsEmployeeFamilyExemption);
        }
        if (_tmp_8 == null) {
          _tmpIsEmployeeFamilyExemption = null;
        } else {
          _tmpIsEmployeeFamilyExemption = _tmp_8 != 0;
        }
        _result.setIsEmployeeFamilyExemption(_tmpIsEmployeeFamilyExemption);
        final Boolean _tmpIsEmployerMedicalExemption;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsEmployerMedicalExemption)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsEmployerMedicalExemption);
        }
        if (_tmp_9 == null) {
          _tmpIsEmployerMedicalExemption = null;
        } else {
          _tmpIsEmployerMedicalExemption = _tmp_9 != 0;
        }
        _result.setIsEmployerMedicalExemption(_tmpIsEmployerMedicalExemption);
        final Boolean _tmpIsEmployeeMedicalExemption;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsEmployeeMedicalExemption)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsEmployeeMedicalExemption);
        }
        if (_tmp_10 == null) {
          _tmpIsEmployeeMedicalExemption = null;
        } else {
          _tmpIsEmployeeMedicalExemption = _tmp_10 != 0;
        }
        _result.setIsEmployeeMedicalExemption(_tmpIsEmployeeMedicalExemption);
        final Boolean _tmpIsFullTimeStudentExemption;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsFullTimeStudentExemption)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFullTimeStudentExemption);
        }
        if (_tmp_11 == null) {
          _tmpIsFullTimeStudentExemption = null;
        } else {
          _tmpIsFullTimeStudentExemption = _tmp_11 != 0;
        }
        _result.setIsFullTimeStudentExemption(_tmpIsFullTimeStudentExemption);
      } else {
        // No matching row yields null rather than an empty entity, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
