/*
 * Implements the abstract AppDatabase on top of Room. It defines the fifteen eps_ tables of a
 * local SQLite store, checks an existing file against that layout, empties the tables on request
 * and hands out fifteen DAO objects. When Room asks for an open helper, createOpenHelper wraps a
 * RoomOpenHelper delegate whose hooks create, drop and validate the tables, then relay lifecycle
 * events to any registered callbacks. The invalidation tracker is given the same fifteen table
 * names, so observers can be told which tables changed. Each DAO is built lazily on its first
 * request, constructed with this database, and the same instance is returned from then on.
 */
package com.pelmerex.se123paystubs.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached BusinessDao, null until getBusinessDao first runs. The field is volatile so the
  // unlocked null check in the getter sees an instance only after its construction has been
  // published under the lock.
  private volatile BusinessDao _businessDao;

  // Filled once by getCompanyInfoDao; every later call returns this same object instead of
  // building another CompanyInfoDao_Impl.
  private volatile CompanyInfoDao _companyInfoDao;

  // Set lazily by getCountryDao under the database-wide lock and never cleared anywhere in this
  // class, so it lives as long as this database object.
  private volatile CountryDao _countryDao;

  // Holds the EarningsDao returned by getEarningsDao; it stays null until that getter runs for the
  // first time.
  private volatile EarningsDao _earningsDao;

  // Backing field for getEmployeeDao. Like every DAO cache here, it is written only inside
  // synchronized(this).
  private volatile EmployeeDao _employeeDao;

  // Backing field for getEmployeeInfoDao. It is separate from _employeeDao above, and each has its
  // own lazily created implementation.
  private volatile EmployeeInfoDao _employeeInfoDao;

  // Cached FederalTaxInfoDao from getFederalTaxInfoDao. Once set it is read without locking, which
  // volatile makes valid across threads.
  private volatile FederalTaxInfoDao _federalTaxInfoDao;

  // Filled by getForm1099miscInfo, whose name lacks the Dao suffix but which still returns this
  // Form1099miscInfoDao.
  private volatile Form1099miscInfoDao _form1099miscInfoDao;

  // Filled by getPaystubTemplate, which returns this PaystubTemplateDao even though the getter
  // name lacks a Dao suffix.
  private volatile PaystubTemplateDao _paystubTemplateDao;

  // Cached StateDao from getStateDao; one instance serves every caller of this database object.
  private volatile StateDao _stateDao;

  // Cached StateTaxInfoDao, created on the first getStateTaxInfoDao call and reused afterwards.
  private volatile StateTaxInfoDao _stateTaxInfoDao;

  // Filled by getTimeOffPolicies, which returns this TimeOffPoliciesDao under a shorter name.
  private volatile TimeOffPoliciesDao _timeOffPoliciesDao;

  // Cached UnitsDao, built on the first getUnitsDao call.
  private volatile UnitsDao _unitsDao;

  // Filled by getUserInfoDao. The field and getter names differ, but both refer to the same
  // UserDao instance.
  private volatile UserDao _userDao;

  // Cached WorkLocationDao from getWorkLocationDao. Like every other cache here, it is built with
  // this database as its only constructor argument.
  private volatile WorkLocationDao _workLocationDao;

  // Called by Room while the database object is being set up. It builds the callback that owns
  // schema creation, validation and the migration hooks, then asks the configured factory for the
  // SQLite helper that will drive it. Nothing is opened in this method; the hooks below fire
  // later, when the helper actually opens the database file.
  @SuppressWarnings("deprecation")
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 12 is the schema version given to RoomOpenHelper; when the stored file reports another
    // version, Room applies registered migrations and then checks the result with
    // onValidateSchema. The two strings at the end of this constructor call are the identity hash,
    // which createAllTables writes into room_master_table, and a second hash that a stored value
    // may also match. A stored hash that matches neither makes the open throw.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      // Runs on a brand-new file, and again right after dropAllTables when a destructive fallback
      // is configured. Every statement uses IF NOT EXISTS, so re-running it over tables that still
      // exist does no harm. The column lists must stay identical to the maps in onValidateSchema,
      // because validation compares them column by column.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // PaySlipId is an AUTOINCREMENT rowid alias, so inserting null assigns one more than the
        // largest id ever used, and ids of deleted rows never come back. For example, with rows 1
        // to 5 and row 5 deleted, the next insert still gets 6. Only IsDepositSlip is NOT NULL, so
        // an insert that leaves it null fails while every other column may be left empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_CompanyInfo` (`PaySlipId` INTEGER PRIMARY KEY AUTOINCREMENT, `PaystubTemplateId` INTEGER, `CompanyName` TEXT, `PaystubCompanyInfoId` TEXT, `UserId` TEXT, `EIN` TEXT, `BusinessId` TEXT, `CompanyLogoPath` TEXT, `IsManualCompanyAddress` INTEGER, `WorkLocationId` INTEGER, `CompanyLocation` TEXT, `Address1` TEXT, `Address2` TEXT, `City` TEXT, `StateId` INTEGER, `ZipCode` TEXT, `CountryId` INTEGER, `StateCode` TEXT, `CountryCode` TEXT, `IsDeleted` INTEGER, `IsDepositSlip` INTEGER NOT NULL)");
        // Here PaySlipId becomes the key through a table-level PRIMARY KEY on an INTEGER column,
        // which SQLite also treats as the rowid, but without AUTOINCREMENT. With rows 1 to 7,
        // deleting 7 lets the next null-key insert reuse 7. IsContractor and IsPreviewed must be
        // supplied. Salary is TEXT in this table, while eps_Employee declares its Salary as REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_EmployeeInfo` (`PaySlipId` INTEGER, `UserId` TEXT, `CompanyName` TEXT, `BusinessId` TEXT, `PaystubEmployeeInfoId` TEXT, `EmployeeName` TEXT, `EmployeeID` TEXT, `EmployeeIdentificationNumber` TEXT, `SSN` TEXT, `Salary` TEXT, `CompensationType` INTEGER, `HomeLocation` TEXT, `Address1` TEXT, `Address2` TEXT, `City` TEXT, `StateId` INTEGER, `CountryId` INTEGER, `StateCode` TEXT, `State` TEXT, `CountryCode` TEXT, `ZipCode` TEXT, `PostalCode` TEXT, `IsManualHomeAddress` INTEGER, `IsForeignAddress` INTEGER, `RatePerHour` REAL, `UserType` INTEGER, `IsContractor` INTEGER NOT NULL, `SalaryType` INTEGER, `IsPreviewed` INTEGER NOT NULL, `PayRollFrequency` INTEGER, PRIMARY KEY(`PaySlipId`))");
        // FederalTaxInfoId autoincrements on its own. PaySlipId is a plain nullable column, and
        // because no foreign key or unique index is declared, nothing at the database level ties a
        // row here to eps_CompanyInfo or eps_EmployeeInfo, or stops several rows from sharing one
        // PaySlipId. IsManualTax is the only NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_FederalTaxInfo` (`FederalTaxInfoId` INTEGER PRIMARY KEY AUTOINCREMENT, `PaySlipId` INTEGER, `IsAdvancedFederalAndState` INTEGER, `FilingStatus` TEXT, `TotalAllowances` INTEGER, `AdditionalWithholdingAmount` REAL, `IsTwoJobs` INTEGER, `IsSimilarPayJobs` INTEGER, `IsFormW42020` INTEGER, `OtherIncomeAmount` REAL, `DeductionAmount` REAL, `DependentAmount` REAL, `BusinessId` TEXT, `EmployeeName` TEXT, `IsManualTax` INTEGER NOT NULL)");
        // Follows the same pattern as the federal table: an autoincrementing key of its own and an
        // unconstrained PaySlipId. There are no NOT NULL columns at all, so a row whose values are
        // all null is accepted. StateId is likewise not linked to eps_State by any constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_StateTaxInfo` (`StateTaxInfoId` INTEGER PRIMARY KEY AUTOINCREMENT, `PaySlipId` INTEGER, `FilingStatus` TEXT, `TotalAllowances` INTEGER, `AdditionalWithholdingAmount` REAL, `StateId` INTEGER, `IsStateDisabilityInsurance` INTEGER, `PersonalAllowances` INTEGER, `AdditionalAllowances` INTEGER, `ResidentCity` INTEGER, `CityAdditionalWithholdingAmount` REAL, `ReducedWithholdingAmount` REAL, `IsFamilyLeaveBenefit` INTEGER, `Rate` INTEGER, `PercentageRate` REAL, `StateWithholdingRateId` INTEGER, `IsExempt` INTEGER, `IsHeadofHouseholdExemption` INTEGER, `IsEmployeePFML` INTEGER, `IsSpouseBlindnessExemption` INTEGER, `IsPersonalBlindnessExemption` INTEGER, `IsEmployerFamilyExemption` INTEGER, `IsEmployeeFamilyExemption` INTEGER, `IsEmployerMedicalExemption` INTEGER, `IsEmployeeMedicalExemption` INTEGER, `IsFullTimeStudentExemption` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_User` (`Index` INTEGER NOT NULL, `UserId` TEXT, `ContactName` TEXT, `EmailAddress` TEXT, `BusinessId` TEXT, `BusinessUserId` TEXT, `isActive` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, `isFreePaystubUsed` INTEGER NOT NULL, `Amount` REAL NOT NULL, PRIMARY KEY(`Index`))");
        // Lookup table keyed by EarningsId. The key is a rowid alias without AUTOINCREMENT, so if
        // it is written as null, SQLite assigns one more than the current largest id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_Earning` (`EarningsId` INTEGER, `Description` TEXT, `EarningType` INTEGER, PRIMARY KEY(`EarningsId`))");
        // Key uniqueness is the only constraint on this table. A second row with an existing
        // TimeOffPolicyId is rejected unless the insert statement names a conflict resolution such
        // as REPLACE or IGNORE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_TimeOffPolicies` (`TimeOffPolicyId` INTEGER, `Description` TEXT, PRIMARY KEY(`TimeOffPolicyId`))");
        // Name and DisplayName are both nullable, so a row needs nothing but its Id, and even that
        // is assigned by SQLite when inserted as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_Units` (`Id` INTEGER, `Name` TEXT, `DisplayName` TEXT, PRIMARY KEY(`Id`))");
        // Stores template and deposit-slip paths as TEXT. The PaystubTemplateId columns in
        // eps_CompanyInfo, eps_Business and eps_Employee share this key's name only, because no
        // foreign key links them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_PaystubTemplate` (`PaystubTemplateId` INTEGER, `TemplateName` TEXT, `TemplatePath` TEXT, `DepositSlipTemplatePath` TEXT, PRIMARY KEY(`PaystubTemplateId`))");
        // StateId and CountryId are plain integers with no constraint tying CountryId to
        // eps_Country. IsSupportingState is nullable, so reading code can meet null besides any
        // stored integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_State` (`StateId` INTEGER, `CountryId` INTEGER, `StateName` TEXT, `StateCode` TEXT, `TimeZone` TEXT, `IsSupportingState` INTEGER, `LocationCode` TEXT, PRIMARY KEY(`StateId`))");
        // Unlike the other lookup tables, CountryCode and CountryName are NOT NULL, and validation
        // mirrors this with notNull true on both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_Country` (`CountryId` INTEGER, `CountryCode` TEXT NOT NULL, `CountryName` TEXT NOT NULL, PRIMARY KEY(`CountryId`))");
        // BusinessId is a TEXT key, so it is not a rowid alias and SQLite never generates it: each
        // insert must carry a non-null id. The flags such as IsAddYTD and the StateId and
        // CountryId integers are NOT NULL here, while the columns of the same name in
        // eps_CompanyInfo are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_Business` (`BusinessId` TEXT NOT NULL, `UserId` TEXT, `BusinessName` TEXT, `EIN` TEXT, `PaystubTemplateId` INTEGER NOT NULL, `IsAddYTD` INTEGER NOT NULL, `IsAdvanceFederalState` INTEGER NOT NULL, `IsAddAdditionDeduction` INTEGER NOT NULL, `IsDepositSlip` INTEGER NOT NULL, `CompanyLogoPath` TEXT, `CompanyLogoName` TEXT, `Location` TEXT, `Address1` TEXT, `Address2` TEXT, `City` TEXT, `StateId` INTEGER NOT NULL, `StateCode` TEXT, `CountryCode` TEXT, `CountryId` INTEGER NOT NULL, `ZipCode` TEXT, `IsManualAddress` INTEGER NOT NULL, PRIMARY KEY(`BusinessId`))");
        // Also keyed by a caller-supplied TEXT value, PaystubEmployeeInfoId. WagesAmount,
        // PaystubTemplateId, StateId and CountryId are NOT NULL, so every employee row carries
        // numbers for them. EmployeeFederalTaxInfo and EmployeeStateTaxDetail are single TEXT
        // columns, not keys into the tax tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_Employee` (`PaystubEmployeeInfoId` TEXT NOT NULL, `BusinessId` TEXT, `UserId` TEXT, `PaystubCompanyInfoId` TEXT, `EmployeeID` TEXT, `EmployeeName` TEXT, `EmployeeIdentificationNumber` TEXT, `EmailAddress` TEXT, `SSN` TEXT, `WagesAmount` REAL NOT NULL, `CompensationType` INTEGER, `Salary` REAL, `PaystubTemplateId` INTEGER NOT NULL, `IsContractor` INTEGER NOT NULL, `IsDepositSlip` INTEGER NOT NULL, `SalaryType` INTEGER, `Location` TEXT, `Address1` TEXT, `Address2` TEXT, `City` TEXT, `StateId` INTEGER NOT NULL, `StateCode` TEXT, `State` TEXT, `CountryCode` TEXT, `CountryId` INTEGER NOT NULL, `IsAdvanceFederalState` INTEGER NOT NULL, `ZipCode` TEXT, `IsManualAddress` INTEGER NOT NULL, `IsForeignAddress` INTEGER NOT NULL, `EmployeeFederalTaxInfo` TEXT, `EmployeeStateTaxDetail` TEXT, PRIMARY KEY(`PaystubEmployeeInfoId`))");
        // WorkLocationId autoincrements, as eps_CompanyInfo's key does, so its ids are never
        // reused after a delete. Each row holds both its own address fields and a separate
        // Employer* address set. IsPaystubCreatedWithLocation, StateId, CountryId, IsManualAddress
        // and IsForeignAddress are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_WorkLocation` (`WorkLocationId` INTEGER PRIMARY KEY AUTOINCREMENT, `UserId` TEXT, `BusinessId` TEXT, `WorkLocationCodeId` INTEGER, `IsPaystubCreatedWithLocation` INTEGER NOT NULL, `Location` TEXT, `FormattedLocation` TEXT, `Address1` TEXT, `Address2` TEXT, `City` TEXT, `StateId` INTEGER NOT NULL, `EmployeeLocationCount` INTEGER, `StateCode` TEXT, `CountryCode` TEXT, `CountryId` INTEGER NOT NULL, `ZipCode` TEXT, `EmployerAddress1` TEXT, `EmployerAddress2` TEXT, `EmployerCity` TEXT, `EmployerStateCode` TEXT, `EmployerZipCode` TEXT, `IsManualAddress` INTEGER NOT NULL, `IsForeignAddress` INTEGER NOT NULL, `State` TEXT)");
        // The key column is literally named PrimaryKey and autoincrements. BusinessInfoJson and
        // RecipientInfoJson hold their payloads as TEXT that SQLite never parses or checks.
        // IsApiEdit must be given on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eps_form1099miscInfo` (`PrimaryKey` INTEGER PRIMARY KEY AUTOINCREMENT, `BusinessInfoJson` TEXT, `RecipientInfoJson` TEXT, `IsApiEdit` INTEGER NOT NULL)");
        // Room's own bookkeeping table, written without back-quotes. It does not appear in
        // dropAllTables, clearAllTables or the invalidation tracker, so its identity row survives
        // a destructive migration and a data wipe.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row at id 42. Re-running createAllTables after
        // a drop overwrites that row instead of failing on the existing key. The string written is
        // the same one passed to RoomOpenHelper as the identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b616278fbd47a9e598f6649e334bf7e')");
      }

      // RoomOpenHelper calls this for a destructive migration, immediately before createAllTables
      // rebuilds the schema, so all rows in the fifteen tables are lost. room_master_table is left
      // in place; its row is simply replaced when the tables are recreated.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `eps_CompanyInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_EmployeeInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_FederalTaxInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_StateTaxInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_User`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_Earning`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_TimeOffPolicies`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_Units`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_PaystubTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_State`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_Country`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_Business`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_Employee`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_WorkLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `eps_form1099miscInfo`");
        // mCallbacks is null when no RoomDatabase.Callback was registered, hence the guard. The
        // loop caches the size and indexes the list directly. Callbacks hear of the destructive
        // migration only after every drop has run, so they see an empty schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper invokes this after createAllTables has built the tables, so each callback's
      // onCreate sees the full schema and can seed data. It runs only for a newly created file,
      // not on later opens.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the helper opens the database, after any creation or migration. mDatabase
      // is assigned first because internalInitInvalidationTracker works on the open database to
      // set up change tracking. Only then does each registered callback's onOpen receive the same
      // handle.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. DBUtil.dropFtsSyncTriggers removes the triggers Room keeps
      // for FTS tables so that migrations can alter tables without them firing. This schema's
      // shadow-table map in createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file with
      // TableInfo.read, and returns at the first mismatch with a message holding both
      // descriptions. Success is reported only when all fifteen agree. RoomOpenHelper calls it
      // after migrations and for files that have no identity row, so a migration that leaves any
      // column's type, nullability or key position different makes the open fail.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes the name, the declared type, notNull, the position within the primary
        // key (1 for the sole key column, 0 otherwise) and a default value. A null default matches
        // DDL that declares none. The map is sized to the 21 columns of eps_CompanyInfo.
        final HashMap<String, TableInfo.Column> _columnsEpsCompanyInfo = new HashMap<String, TableInfo.Column>(21);
        // PaySlipId is expected with notNull false even though it is the key, because SQLite's
        // table_info reports an INTEGER PRIMARY KEY without an explicit NOT NULL as nullable, and
        // the expected side must match what is read back.
        _columnsEpsCompanyInfo.put("PaySlipId", new TableInfo.Column("PaySlipId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("PaystubTemplateId", new TableInfo.Column("PaystubTemplateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("PaystubCompanyInfoId", new TableInfo.Column("PaystubCompanyInfoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("EIN", new TableInfo.Column("EIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("CompanyLogoPath", new TableInfo.Column("CompanyLogoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("IsManualCompanyAddress", new TableInfo.Column("IsManualCompanyAddress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("WorkLocationId", new TableInfo.Column("WorkLocationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("CompanyLocation", new TableInfo.Column("CompanyLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("Address1", new TableInfo.Column("Address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("Address2", new TableInfo.Column("Address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("StateId", new TableInfo.Column("StateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("StateCode", new TableInfo.Column("StateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCompanyInfo.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsDepositSlip is the only column in this table expected with notNull true, matching its
        // NOT NULL in createAllTables. Changing either side alone makes validation fail.
        _columnsEpsCompanyInfo.put("IsDepositSlip", new TableInfo.Column("IsDepositSlip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean the file must declare no foreign keys for this table either, since
        // the comparison covers them along with the columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsCompanyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsCompanyInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsCompanyInfo = new TableInfo("eps_CompanyInfo", _columnsEpsCompanyInfo, _foreignKeysEpsCompanyInfo, _indicesEpsCompanyInfo);
        // TableInfo.read queries the file's own schema metadata. For a missing table it yields an
        // empty column map, which can never equal the expected one, so a missing table also fails
        // here.
        final TableInfo _existingEpsCompanyInfo = TableInfo.read(_db, "eps_CompanyInfo");
        if (! _infoEpsCompanyInfo.equals(_existingEpsCompanyInfo)) {
          // The message names the entity class and prints both layouts. The remaining tables are
          // not checked once one fails.
          return new RoomOpenHelper.ValidationResult(false, "eps_CompanyInfo(com.pelmerex.se123paystubs.core.eps_CompanyInfo).\n"
                  + " Expected:\n" + _infoEpsCompanyInfo + "\n"
                  + " Found:\n" + _existingEpsCompanyInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsEmployeeInfo = new HashMap<String, TableInfo.Column>(30);
        // The key sits at position 1 even though eps_EmployeeInfo declares it through a
        // table-level PRIMARY KEY clause, because table_info reports key positions the same way
        // for both forms.
        _columnsEpsEmployeeInfo.put("PaySlipId", new TableInfo.Column("PaySlipId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("PaystubEmployeeInfoId", new TableInfo.Column("PaystubEmployeeInfoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("EmployeeName", new TableInfo.Column("EmployeeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("EmployeeID", new TableInfo.Column("EmployeeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("EmployeeIdentificationNumber", new TableInfo.Column("EmployeeIdentificationNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("SSN", new TableInfo.Column("SSN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Salary is expected as TEXT for this table. The eps_Employee check below expects REAL for
        // its column of the same name, and each check reads only its own table.
        _columnsEpsEmployeeInfo.put("Salary", new TableInfo.Column("Salary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("CompensationType", new TableInfo.Column("CompensationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("HomeLocation", new TableInfo.Column("HomeLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("Address1", new TableInfo.Column("Address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("Address2", new TableInfo.Column("Address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("StateId", new TableInfo.Column("StateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("StateCode", new TableInfo.Column("StateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("State", new TableInfo.Column("State", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("PostalCode", new TableInfo.Column("PostalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("IsManualHomeAddress", new TableInfo.Column("IsManualHomeAddress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("IsForeignAddress", new TableInfo.Column("IsForeignAddress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("RatePerHour", new TableInfo.Column("RatePerHour", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("UserType", new TableInfo.Column("UserType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("IsContractor", new TableInfo.Column("IsContractor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("SalaryType", new TableInfo.Column("SalaryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("IsPreviewed", new TableInfo.Column("IsPreviewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployeeInfo.put("PayRollFrequency", new TableInfo.Column("PayRollFrequency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsEmployeeInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsEmployeeInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsEmployeeInfo = new TableInfo("eps_EmployeeInfo", _columnsEpsEmployeeInfo, _foreignKeysEpsEmployeeInfo, _indicesEpsEmployeeInfo);
        final TableInfo _existingEpsEmployeeInfo = TableInfo.read(_db, "eps_EmployeeInfo");
        if (! _infoEpsEmployeeInfo.equals(_existingEpsEmployeeInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_EmployeeInfo(com.pelmerex.se123paystubs.core.eps_EmployeeInfo).\n"
                  + " Expected:\n" + _infoEpsEmployeeInfo + "\n"
                  + " Found:\n" + _existingEpsEmployeeInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsFederalTaxInfo = new HashMap<String, TableInfo.Column>(15);
        // FederalTaxInfoId is the key at position 1. PaySlipId, just below, is at position 0 and
        // so is validated as an ordinary column.
        _columnsEpsFederalTaxInfo.put("FederalTaxInfoId", new TableInfo.Column("FederalTaxInfoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("PaySlipId", new TableInfo.Column("PaySlipId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("IsAdvancedFederalAndState", new TableInfo.Column("IsAdvancedFederalAndState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("FilingStatus", new TableInfo.Column("FilingStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("TotalAllowances", new TableInfo.Column("TotalAllowances", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("AdditionalWithholdingAmount", new TableInfo.Column("AdditionalWithholdingAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("IsTwoJobs", new TableInfo.Column("IsTwoJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("IsSimilarPayJobs", new TableInfo.Column("IsSimilarPayJobs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("IsFormW42020", new TableInfo.Column("IsFormW42020", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("OtherIncomeAmount", new TableInfo.Column("OtherIncomeAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("DeductionAmount", new TableInfo.Column("DeductionAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("DependentAmount", new TableInfo.Column("DependentAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsFederalTaxInfo.put("EmployeeName", new TableInfo.Column("EmployeeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsManualTax with notNull true pairs with the NOT NULL in the federal table's DDL.
        _columnsEpsFederalTaxInfo.put("IsManualTax", new TableInfo.Column("IsManualTax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsFederalTaxInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsFederalTaxInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsFederalTaxInfo = new TableInfo("eps_FederalTaxInfo", _columnsEpsFederalTaxInfo, _foreignKeysEpsFederalTaxInfo, _indicesEpsFederalTaxInfo);
        final TableInfo _existingEpsFederalTaxInfo = TableInfo.read(_db, "eps_FederalTaxInfo");
        if (! _infoEpsFederalTaxInfo.equals(_existingEpsFederalTaxInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_FederalTaxInfo(com.pelmerex.se123paystubs.core.eps_FederalTaxInfo).\n"
                  + " Expected:\n" + _infoEpsFederalTaxInfo + "\n"
                  + " Found:\n" + _existingEpsFederalTaxInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsStateTaxInfo = new HashMap<String, TableInfo.Column>(26);
        // Apart from the key, all 26 state-tax columns expect notNull false, matching a CREATE
        // statement with no NOT NULL clause.
        _columnsEpsStateTaxInfo.put("StateTaxInfoId", new TableInfo.Column("StateTaxInfoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("PaySlipId", new TableInfo.Column("PaySlipId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("FilingStatus", new TableInfo.Column("FilingStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("TotalAllowances", new TableInfo.Column("TotalAllowances", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("AdditionalWithholdingAmount", new TableInfo.Column("AdditionalWithholdingAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("StateId", new TableInfo.Column("StateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsStateDisabilityInsurance", new TableInfo.Column("IsStateDisabilityInsurance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("PersonalAllowances", new TableInfo.Column("PersonalAllowances", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("AdditionalAllowances", new TableInfo.Column("AdditionalAllowances", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("ResidentCity", new TableInfo.Column("ResidentCity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("CityAdditionalWithholdingAmount", new TableInfo.Column("CityAdditionalWithholdingAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("ReducedWithholdingAmount", new TableInfo.Column("ReducedWithholdingAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsFamilyLeaveBenefit", new TableInfo.Column("IsFamilyLeaveBenefit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("Rate", new TableInfo.Column("Rate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("PercentageRate", new TableInfo.Column("PercentageRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("StateWithholdingRateId", new TableInfo.Column("StateWithholdingRateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsExempt", new TableInfo.Column("IsExempt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsHeadofHouseholdExemption", new TableInfo.Column("IsHeadofHouseholdExemption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsEmployeePFML", new TableInfo.Column("IsEmployeePFML", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsSpouseBlindnessExemption", new TableInfo.Column("IsSpouseBlindnessExemption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsPersonalBlindnessExemption", new TableInfo.Column("IsPersonalBlindnessExemption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsEmployerFamilyExemption", new TableInfo.Column("IsEmployerFamilyExemption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsEmployeeFamilyExemption", new TableInfo.Column("IsEmployeeFamilyExemption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsEmployerMedicalExemption", new TableInfo.Column("IsEmployerMedicalExemption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsEmployeeMedicalExemption", new TableInfo.Column("IsEmployeeMedicalExemption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsStateTaxInfo.put("IsFullTimeStudentExemption", new TableInfo.Column("IsFullTimeStudentExemption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsStateTaxInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsStateTaxInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsStateTaxInfo = new TableInfo("eps_StateTaxInfo", _columnsEpsStateTaxInfo, _foreignKeysEpsStateTaxInfo, _indicesEpsStateTaxInfo);
        final TableInfo _existingEpsStateTaxInfo = TableInfo.read(_db, "eps_StateTaxInfo");
        if (! _infoEpsStateTaxInfo.equals(_existingEpsStateTaxInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_StateTaxInfo(com.pelmerex.se123paystubs.core.eps_StateTaxInfo).\n"
                  + " Expected:\n" + _infoEpsStateTaxInfo + "\n"
                  + " Found:\n" + _existingEpsStateTaxInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsUser = new HashMap<String, TableInfo.Column>(10);
        // The only INTEGER key in this schema expected with notNull true, because its DDL spells
        // out NOT NULL and table_info reports it.
        _columnsEpsUser.put("Index", new TableInfo.Column("Index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("ContactName", new TableInfo.Column("ContactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("EmailAddress", new TableInfo.Column("EmailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("BusinessUserId", new TableInfo.Column("BusinessUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("isFreePaystubUsed", new TableInfo.Column("isFreePaystubUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUser.put("Amount", new TableInfo.Column("Amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsUser = new TableInfo("eps_User", _columnsEpsUser, _foreignKeysEpsUser, _indicesEpsUser);
        final TableInfo _existingEpsUser = TableInfo.read(_db, "eps_User");
        if (! _infoEpsUser.equals(_existingEpsUser)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_User(com.pelmerex.se123paystubs.core.eps_User).\n"
                  + " Expected:\n" + _infoEpsUser + "\n"
                  + " Found:\n" + _existingEpsUser);
        }
        // The lookup tables that follow each expect one INTEGER key at position 1 and nullable
        // data columns.
        final HashMap<String, TableInfo.Column> _columnsEpsEarning = new HashMap<String, TableInfo.Column>(3);
        _columnsEpsEarning.put("EarningsId", new TableInfo.Column("EarningsId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEarning.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEarning.put("EarningType", new TableInfo.Column("EarningType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsEarning = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsEarning = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsEarning = new TableInfo("eps_Earning", _columnsEpsEarning, _foreignKeysEpsEarning, _indicesEpsEarning);
        final TableInfo _existingEpsEarning = TableInfo.read(_db, "eps_Earning");
        if (! _infoEpsEarning.equals(_existingEpsEarning)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_Earning(com.pelmerex.se123paystubs.core.eps_Earning).\n"
                  + " Expected:\n" + _infoEpsEarning + "\n"
                  + " Found:\n" + _existingEpsEarning);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsTimeOffPolicies = new HashMap<String, TableInfo.Column>(2);
        _columnsEpsTimeOffPolicies.put("TimeOffPolicyId", new TableInfo.Column("TimeOffPolicyId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsTimeOffPolicies.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsTimeOffPolicies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsTimeOffPolicies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsTimeOffPolicies = new TableInfo("eps_TimeOffPolicies", _columnsEpsTimeOffPolicies, _foreignKeysEpsTimeOffPolicies, _indicesEpsTimeOffPolicies);
        final TableInfo _existingEpsTimeOffPolicies = TableInfo.read(_db, "eps_TimeOffPolicies");
        if (! _infoEpsTimeOffPolicies.equals(_existingEpsTimeOffPolicies)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_TimeOffPolicies(com.pelmerex.se123paystubs.core.eps_TimeOffPolicies).\n"
                  + " Expected:\n" + _infoEpsTimeOffPolicies + "\n"
                  + " Found:\n" + _existingEpsTimeOffPolicies);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsUnits = new HashMap<String, TableInfo.Column>(3);
        _columnsEpsUnits.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUnits.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsUnits.put("DisplayName", new TableInfo.Column("DisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsUnits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsUnits = new TableInfo("eps_Units", _columnsEpsUnits, _foreignKeysEpsUnits, _indicesEpsUnits);
        final TableInfo _existingEpsUnits = TableInfo.read(_db, "eps_Units");
        if (! _infoEpsUnits.equals(_existingEpsUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_Units(com.pelmerex.se123paystubs.core.eps_Units).\n"
                  + " Expected:\n" + _infoEpsUnits + "\n"
                  + " Found:\n" + _existingEpsUnits);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsPaystubTemplate = new HashMap<String, TableInfo.Column>(4);
        _columnsEpsPaystubTemplate.put("PaystubTemplateId", new TableInfo.Column("PaystubTemplateId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsPaystubTemplate.put("TemplateName", new TableInfo.Column("TemplateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsPaystubTemplate.put("TemplatePath", new TableInfo.Column("TemplatePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsPaystubTemplate.put("DepositSlipTemplatePath", new TableInfo.Column("DepositSlipTemplatePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsPaystubTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsPaystubTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsPaystubTemplate = new TableInfo("eps_PaystubTemplate", _columnsEpsPaystubTemplate, _foreignKeysEpsPaystubTemplate, _indicesEpsPaystubTemplate);
        final TableInfo _existingEpsPaystubTemplate = TableInfo.read(_db, "eps_PaystubTemplate");
        if (! _infoEpsPaystubTemplate.equals(_existingEpsPaystubTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_PaystubTemplate(com.pelmerex.se123paystubs.core.eps_PaystubTemplate).\n"
                  + " Expected:\n" + _infoEpsPaystubTemplate + "\n"
                  + " Found:\n" + _existingEpsPaystubTemplate);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsState = new HashMap<String, TableInfo.Column>(7);
        _columnsEpsState.put("StateId", new TableInfo.Column("StateId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsState.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsState.put("StateName", new TableInfo.Column("StateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsState.put("StateCode", new TableInfo.Column("StateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsState.put("TimeZone", new TableInfo.Column("TimeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsState.put("IsSupportingState", new TableInfo.Column("IsSupportingState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsState.put("LocationCode", new TableInfo.Column("LocationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsState = new TableInfo("eps_State", _columnsEpsState, _foreignKeysEpsState, _indicesEpsState);
        final TableInfo _existingEpsState = TableInfo.read(_db, "eps_State");
        if (! _infoEpsState.equals(_existingEpsState)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_State(com.pelmerex.se123paystubs.core.eps_State).\n"
                  + " Expected:\n" + _infoEpsState + "\n"
                  + " Found:\n" + _existingEpsState);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsCountry = new HashMap<String, TableInfo.Column>(3);
        _columnsEpsCountry.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Both Country data columns expect notNull true, so validation fails on a file that stores
        // them without NOT NULL.
        _columnsEpsCountry.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsCountry.put("CountryName", new TableInfo.Column("CountryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsCountry = new TableInfo("eps_Country", _columnsEpsCountry, _foreignKeysEpsCountry, _indicesEpsCountry);
        final TableInfo _existingEpsCountry = TableInfo.read(_db, "eps_Country");
        if (! _infoEpsCountry.equals(_existingEpsCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_Country(com.pelmerex.se123paystubs.core.eps_Country).\n"
                  + " Expected:\n" + _infoEpsCountry + "\n"
                  + " Found:\n" + _existingEpsCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsBusiness = new HashMap<String, TableInfo.Column>(21);
        // BusinessId is a TEXT key with notNull true, unlike the nullable INTEGER keys validated
        // above.
        _columnsEpsBusiness.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("BusinessName", new TableInfo.Column("BusinessName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("EIN", new TableInfo.Column("EIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("PaystubTemplateId", new TableInfo.Column("PaystubTemplateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("IsAddYTD", new TableInfo.Column("IsAddYTD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("IsAdvanceFederalState", new TableInfo.Column("IsAdvanceFederalState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("IsAddAdditionDeduction", new TableInfo.Column("IsAddAdditionDeduction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("IsDepositSlip", new TableInfo.Column("IsDepositSlip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("CompanyLogoPath", new TableInfo.Column("CompanyLogoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("CompanyLogoName", new TableInfo.Column("CompanyLogoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("Location", new TableInfo.Column("Location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("Address1", new TableInfo.Column("Address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("Address2", new TableInfo.Column("Address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("StateId", new TableInfo.Column("StateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("StateCode", new TableInfo.Column("StateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsBusiness.put("IsManualAddress", new TableInfo.Column("IsManualAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsBusiness = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsBusiness = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsBusiness = new TableInfo("eps_Business", _columnsEpsBusiness, _foreignKeysEpsBusiness, _indicesEpsBusiness);
        final TableInfo _existingEpsBusiness = TableInfo.read(_db, "eps_Business");
        if (! _infoEpsBusiness.equals(_existingEpsBusiness)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_Business(com.pelmerex.se123paystubs.core.eps_Business).\n"
                  + " Expected:\n" + _infoEpsBusiness + "\n"
                  + " Found:\n" + _existingEpsBusiness);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsEmployee = new HashMap<String, TableInfo.Column>(31);
        _columnsEpsEmployee.put("PaystubEmployeeInfoId", new TableInfo.Column("PaystubEmployeeInfoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("PaystubCompanyInfoId", new TableInfo.Column("PaystubCompanyInfoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("EmployeeID", new TableInfo.Column("EmployeeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("EmployeeName", new TableInfo.Column("EmployeeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("EmployeeIdentificationNumber", new TableInfo.Column("EmployeeIdentificationNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("EmailAddress", new TableInfo.Column("EmailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("SSN", new TableInfo.Column("SSN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("WagesAmount", new TableInfo.Column("WagesAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("CompensationType", new TableInfo.Column("CompensationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Salary here expects REAL, the type eps_Employee declares, even though eps_EmployeeInfo's
        // Salary is TEXT.
        _columnsEpsEmployee.put("Salary", new TableInfo.Column("Salary", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("PaystubTemplateId", new TableInfo.Column("PaystubTemplateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("IsContractor", new TableInfo.Column("IsContractor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("IsDepositSlip", new TableInfo.Column("IsDepositSlip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("SalaryType", new TableInfo.Column("SalaryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("Location", new TableInfo.Column("Location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("Address1", new TableInfo.Column("Address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("Address2", new TableInfo.Column("Address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("StateId", new TableInfo.Column("StateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("StateCode", new TableInfo.Column("StateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("State", new TableInfo.Column("State", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("IsAdvanceFederalState", new TableInfo.Column("IsAdvanceFederalState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("IsManualAddress", new TableInfo.Column("IsManualAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("IsForeignAddress", new TableInfo.Column("IsForeignAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two tax columns are compared only by name, type and nullability; their content is
        // not inspected.
        _columnsEpsEmployee.put("EmployeeFederalTaxInfo", new TableInfo.Column("EmployeeFederalTaxInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsEmployee.put("EmployeeStateTaxDetail", new TableInfo.Column("EmployeeStateTaxDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsEmployee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsEmployee = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsEmployee = new TableInfo("eps_Employee", _columnsEpsEmployee, _foreignKeysEpsEmployee, _indicesEpsEmployee);
        final TableInfo _existingEpsEmployee = TableInfo.read(_db, "eps_Employee");
        if (! _infoEpsEmployee.equals(_existingEpsEmployee)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_Employee(com.pelmerex.se123paystubs.core.eps_Employee).\n"
                  + " Expected:\n" + _infoEpsEmployee + "\n"
                  + " Found:\n" + _existingEpsEmployee);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsWorkLocation = new HashMap<String, TableInfo.Column>(24);
        // WorkLocationId is expected as nullable at key position 1, matching its INTEGER PRIMARY
        // KEY AUTOINCREMENT declaration.
        _columnsEpsWorkLocation.put("WorkLocationId", new TableInfo.Column("WorkLocationId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("WorkLocationCodeId", new TableInfo.Column("WorkLocationCodeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("IsPaystubCreatedWithLocation", new TableInfo.Column("IsPaystubCreatedWithLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("Location", new TableInfo.Column("Location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("FormattedLocation", new TableInfo.Column("FormattedLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("Address1", new TableInfo.Column("Address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("Address2", new TableInfo.Column("Address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("StateId", new TableInfo.Column("StateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("EmployeeLocationCount", new TableInfo.Column("EmployeeLocationCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("StateCode", new TableInfo.Column("StateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("CountryCode", new TableInfo.Column("CountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("CountryId", new TableInfo.Column("CountryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("EmployerAddress1", new TableInfo.Column("EmployerAddress1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("EmployerAddress2", new TableInfo.Column("EmployerAddress2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("EmployerCity", new TableInfo.Column("EmployerCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("EmployerStateCode", new TableInfo.Column("EmployerStateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("EmployerZipCode", new TableInfo.Column("EmployerZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("IsManualAddress", new TableInfo.Column("IsManualAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("IsForeignAddress", new TableInfo.Column("IsForeignAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsWorkLocation.put("State", new TableInfo.Column("State", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsWorkLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsWorkLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsWorkLocation = new TableInfo("eps_WorkLocation", _columnsEpsWorkLocation, _foreignKeysEpsWorkLocation, _indicesEpsWorkLocation);
        final TableInfo _existingEpsWorkLocation = TableInfo.read(_db, "eps_WorkLocation");
        if (! _infoEpsWorkLocation.equals(_existingEpsWorkLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_WorkLocation(com.pelmerex.se123paystubs.core.eps_WorkLocation).\n"
                  + " Expected:\n" + _infoEpsWorkLocation + "\n"
                  + " Found:\n" + _existingEpsWorkLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsEpsForm1099miscInfo = new HashMap<String, TableInfo.Column>(4);
        // The column literally named PrimaryKey is expected at key position 1.
        _columnsEpsForm1099miscInfo.put("PrimaryKey", new TableInfo.Column("PrimaryKey", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsForm1099miscInfo.put("BusinessInfoJson", new TableInfo.Column("BusinessInfoJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsForm1099miscInfo.put("RecipientInfoJson", new TableInfo.Column("RecipientInfoJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpsForm1099miscInfo.put("IsApiEdit", new TableInfo.Column("IsApiEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpsForm1099miscInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpsForm1099miscInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpsForm1099miscInfo = new TableInfo("eps_form1099miscInfo", _columnsEpsForm1099miscInfo, _foreignKeysEpsForm1099miscInfo, _indicesEpsForm1099miscInfo);
        final TableInfo _existingEpsForm1099miscInfo = TableInfo.read(_db, "eps_form1099miscInfo");
        if (! _infoEpsForm1099miscInfo.equals(_existingEpsForm1099miscInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "eps_form1099miscInfo(com.pelmerex.se123paystubs.core.eps_form1099miscInfo).\n"
                  + " Expected:\n" + _infoEpsForm1099miscInfo + "\n"
                  + " Found:\n" + _existingEpsForm1099miscInfo);
        }
        // Reached only when all fifteen comparisons matched, so no failure message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing is restored after migration. The pre-migration hook only drops FTS triggers, and
      // this schema declares no FTS tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3b616278fbd47a9e598f6649e334bf7e", "04f57c5fc31d687dbfd2cd9d12ed6929");
    // The open helper is named after configuration.name, and its callback is the RoomOpenHelper
    // built above, so schema work happens inside that helper's create, upgrade and open events.
    // With the framework helper, a null name keeps the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the concrete SQLite helper class is chosen
    // there. This method returns the helper unopened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Gives the tracker the names of the fifteen tables that observers may watch; observing a table
  // missing from this list is rejected, so the names must stay in step with createAllTables. Both
  // maps are empty because the schema has no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "eps_CompanyInfo","eps_EmployeeInfo","eps_FederalTaxInfo","eps_StateTaxInfo","eps_User","eps_Earning","eps_TimeOffPolicies","eps_Units","eps_PaystubTemplate","eps_State","eps_Country","eps_Business","eps_Employee","eps_WorkLocation","eps_form1099miscInfo");
  }

  // Removes every row from the fifteen tables in one transaction, keeping their definitions and
  // room_master_table, and then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, since the deletes, the checkpoint and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through RoomDatabase rather than directly on _db, which lets Room
      // prepare change tracking first. If any DELETE throws, setTransactionSuccessful is skipped
      // and endTransaction rolls all of them back, so the tables are emptied either together or
      // not at all.
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT counters, because sqlite_sequence is untouched. If
      // eps_CompanyInfo's highest id was 40 before clearing, the next insert still gets 41.
      _db.execSQL("DELETE FROM `eps_CompanyInfo`");
      _db.execSQL("DELETE FROM `eps_EmployeeInfo`");
      _db.execSQL("DELETE FROM `eps_FederalTaxInfo`");
      _db.execSQL("DELETE FROM `eps_StateTaxInfo`");
      _db.execSQL("DELETE FROM `eps_User`");
      _db.execSQL("DELETE FROM `eps_Earning`");
      _db.execSQL("DELETE FROM `eps_TimeOffPolicies`");
      _db.execSQL("DELETE FROM `eps_Units`");
      _db.execSQL("DELETE FROM `eps_PaystubTemplate`");
      _db.execSQL("DELETE FROM `eps_State`");
      _db.execSQL("DELETE FROM `eps_Country`");
      _db.execSQL("DELETE FROM `eps_Business`");
      _db.execSQL("DELETE FROM `eps_Employee`");
      _db.execSQL("DELETE FROM `eps_WorkLocation`");
      _db.execSQL("DELETE FROM `eps_form1099miscInfo`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete, so the checkpoint and VACUUM are
      // attempted after a rollback too.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when this call was nested in an outer
      // transaction that endTransaction above did not close.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so that the pages freed by the deletes are dropped and the
        // file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read returns the cached DAO on the fast path,
  // otherwise the check repeats under synchronized(this), so two threads arriving together create
  // only one CompanyInfoDao_Impl. Every getter in this class locks the same object, the database
  // itself.
  @Override
  public CompanyInfoDao getCompanyInfoDao() {
    if (_companyInfoDao != null) {
      return _companyInfoDao;
    } else {
      synchronized(this) {
        // This second null check matters: another thread may have filled the field while this one
        // waited for the lock.
        if(_companyInfoDao == null) {
          _companyInfoDao = new CompanyInfoDao_Impl(this);
        }
        return _companyInfoDao;
      }
    }
  }

  // Because the field is volatile, a thread that sees it non-null on the fast path also sees the
  // fully constructed EmployeeInfoDao_Impl.
  @Override
  public EmployeeInfoDao getEmployeeInfoDao() {
    if (_employeeInfoDao != null) {
      return _employeeInfoDao;
    } else {
      synchronized(this) {
        if(_employeeInfoDao == null) {
          _employeeInfoDao = new EmployeeInfoDao_Impl(this);
        }
        return _employeeInfoDao;
      }
    }
  }

  // Construction happens once per database object. Later calls return at the first check without
  // taking the lock.
  @Override
  public EarningsDao getEarningsDao() {
    if (_earningsDao != null) {
      return _earningsDao;
    } else {
      synchronized(this) {
        if(_earningsDao == null) {
          _earningsDao = new EarningsDao_Impl(this);
        }
        return _earningsDao;
      }
    }
  }

  // Returns the TimeOffPoliciesDao even though the method name drops the Dao suffix; callers of
  // AppDatabase reach it by this name.
  @Override
  public TimeOffPoliciesDao getTimeOffPolicies() {
    if (_timeOffPoliciesDao != null) {
      return _timeOffPoliciesDao;
    } else {
      synchronized(this) {
        if(_timeOffPoliciesDao == null) {
          _timeOffPoliciesDao = new TimeOffPoliciesDao_Impl(this);
        }
        return _timeOffPoliciesDao;
      }
    }
  }

  // Constructing while holding the shared lock means a slow DAO constructor delays the first-time
  // creation of every other DAO, but not calls that find their field already set.
  @Override
  public FederalTaxInfoDao getFederalTaxInfoDao() {
    if (_federalTaxInfoDao != null) {
      return _federalTaxInfoDao;
    } else {
      synchronized(this) {
        if(_federalTaxInfoDao == null) {
          _federalTaxInfoDao = new FederalTaxInfoDao_Impl(this);
        }
        return _federalTaxInfoDao;
      }
    }
  }

  // The state-tax DAO uses the same fast path, lock and re-check as the getters above.
  @Override
  public StateTaxInfoDao getStateTaxInfoDao() {
    if (_stateTaxInfoDao != null) {
      return _stateTaxInfoDao;
    } else {
      synchronized(this) {
        if(_stateTaxInfoDao == null) {
          _stateTaxInfoDao = new StateTaxInfoDao_Impl(this);
        }
        return _stateTaxInfoDao;
      }
    }
  }

  // getUserInfoDao fills _userDao. Renaming one does not rename the other, so searches for this
  // DAO should cover both names.
  @Override
  public UserDao getUserInfoDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Named getPaystubTemplate, but it returns the PaystubTemplateDao cached in _paystubTemplateDao.
  @Override
  public PaystubTemplateDao getPaystubTemplate() {
    if (_paystubTemplateDao != null) {
      return _paystubTemplateDao;
    } else {
      synchronized(this) {
        if(_paystubTemplateDao == null) {
          _paystubTemplateDao = new PaystubTemplateDao_Impl(this);
        }
        return _paystubTemplateDao;
      }
    }
  }

  // The cached DAO is never discarded; no code in this class resets the field, so clearAllTables
  // and a destructive migration keep the same StateDao.
  @Override
  public StateDao getStateDao() {
    if (_stateDao != null) {
      return _stateDao;
    } else {
      synchronized(this) {
        if(_stateDao == null) {
          _stateDao = new StateDao_Impl(this);
        }
        return _stateDao;
      }
    }
  }

  // CountryDao_Impl is constructed with this instance. A second AppDatabase_Impl object would
  // build and cache its own, separate DAOs.
  @Override
  public CountryDao getCountryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  // The return inside the synchronized block reads the field again, so it hands back whichever
  // instance was stored first, whether by this thread or another.
  @Override
  public BusinessDao getBusinessDao() {
    if (_businessDao != null) {
      return _businessDao;
    } else {
      synchronized(this) {
        if(_businessDao == null) {
          _businessDao = new BusinessDao_Impl(this);
        }
        return _businessDao;
      }
    }
  }

  // EmployeeDao is a separate object from the EmployeeInfoDao returned by getEmployeeInfoDao, with
  // its own cache field.
  @Override
  public EmployeeDao getEmployeeDao() {
    if (_employeeDao != null) {
      return _employeeDao;
    } else {
      synchronized(this) {
        if(_employeeDao == null) {
          _employeeDao = new EmployeeDao_Impl(this);
        }
        return _employeeDao;
      }
    }
  }

  // Because creation is lazy, constructing this database builds no DAO; no WorkLocationDao_Impl
  // exists until this getter is first called.
  @Override
  public WorkLocationDao getWorkLocationDao() {
    if (_workLocationDao != null) {
      return _workLocationDao;
    } else {
      synchronized(this) {
        if(_workLocationDao == null) {
          _workLocationDao = new WorkLocationDao_Impl(this);
        }
        return _workLocationDao;
      }
    }
  }

  // Same lazy pattern for UnitsDao: locked only until the field is first set.
  @Override
  public UnitsDao getUnitsDao() {
    if (_unitsDao != null) {
      return _unitsDao;
    } else {
      synchronized(this) {
        if(_unitsDao == null) {
          _unitsDao = new UnitsDao_Impl(this);
        }
        return _unitsDao;
      }
    }
  }

  // The last getter, getForm1099miscInfo, returns the Form1099miscInfoDao despite its shorter
  // name. After its first call it never locks again.
  @Override
  public Form1099miscInfoDao getForm1099miscInfo() {
    if (_form1099miscInfoDao != null) {
      return _form1099miscInfoDao;
    } else {
      synchronized(this) {
        if(_form1099miscInfoDao == null) {
          _form1099miscInfoDao = new Form1099miscInfoDao_Impl(this);
        }
        return _form1099miscInfoDao;
      }
    }
  }
}
