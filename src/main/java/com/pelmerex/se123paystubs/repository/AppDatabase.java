/*
 * Room database for the app's local tables, reached through one shared instance. getDatabase
 * builds that instance from the application context on the first call and registers the schema
 * migrations; callers then get table access objects from the abstract getters. Each migration
 * raises the schema by one version with raw SQL, and Room chains them by their start and end
 * versions, so a file at version 7 opened as version 10 runs 7→8, 8→9 and 9→10 in turn. Later
 * steps depend on tables and columns that earlier steps made; for example, 10→11 drops the table
 * that 9→10 created.
 */
package com.pelmerex.se123paystubs.repository;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Abstract because the getters below have no bodies; the object that implements them is the one
 * Room.databaseBuilder returns in getDatabase.
 */
public abstract class AppDatabase extends RoomDatabase {

    // singleton
    private static volatile AppDatabase INSTANCE;

    // dao
    public abstract UserDao getUserInfoDao();
    /**
     * Room implements these getters on the built instance, so they work only on an object returned
     * by getDatabase; each returns a value of its declared access-object type.
     */
    public abstract FederalTaxInfoDao getFederalTaxInfoDao();
    public abstract PaystubTemplateDao getPaystubTemplate();
    public abstract BusinessDao getBusinessDao();
    public abstract EmployeeDao getEmployeeDao();
    public abstract WorkLocationDao getWorkLocationDao();
    public abstract StateTaxInfoDao getStateTaxInfoDao();
    public abstract EarningsDao getEarningsDao();
    public abstract UnitsDao getUnitsDao();
    public abstract com.pelmerex.se123paystubs.repository.Form1099miscInfoDao getForm1099miscInfo();
    public abstract com.pelmerex.se123paystubs.repository.TimeOffPoliciesDao getTimeOffPolicies();

    public abstract CompanyInfoDao getCompanyInfoDao();
    public abstract StateDao getStateDao();
    public abstract CountryDao getCountryDao();

    public abstract EmployeeInfoDao getEmployeeInfoDao();

    /**
     * Returns the shared database and builds it at most once per process. With a null context it
     * cannot build, so it returns whatever an earlier call stored, which is null if no build has
     * succeeded.
     */
    public static AppDatabase getDatabase(Context context) {
        try {
            if(context == null)
                return INSTANCE;
            // The first check runs without the lock, so later calls never block; volatile on
            // INSTANCE makes a finished build visible to other threads.
            if (INSTANCE == null) {
                synchronized (AppDatabase.class) {
                    // Checked again under the lock because another thread may have built the
                    // instance while this one waited; without this check, two databases could be
                    // created.
                    if (INSTANCE == null) {
                        // Uses the application context so the singleton does not keep an Activity
                        // or other short-lived context alive. build() only configures Room; the
                        // file is opened and migrations run on first real access, so migration
                        // failures do not show up here. fallbackToDestructiveMigration makes Room
                        // drop and recreate the tables, losing their rows, when no chain of
                        // registered migrations reaches the required version.
                        INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                        AppDatabase.class, "123PayStubs.db")
                                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4,
                                        MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8,
                                        MIGRATION_8_9,MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12)
                                .fallbackToDestructiveMigration().build();
                    }
                }
            }
        } catch (Exception ex) {
            // If the build throws, the trace is printed and INSTANCE is left as it was, so a
            // failure on the first call returns null.
            ex.printStackTrace();
        }
        return INSTANCE;
    }

    /**
     * Version 1 to 2: adds two text columns to eps_EmployeeInfo and a nullable flag column to
     * eps_CompanyInfo, then creates eps_Country.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Statements run in order; if one throws, the rest of the block is skipped, the trace
            // is printed and migrate returns normally, with the earlier statements already
            // applied.
            try {
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN CompanyName TEXT");
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN State TEXT");
                database.execSQL("ALTER TABLE eps_CompanyInfo ADD COLUMN IsDeleted INTEGER");
                // A plain CREATE TABLE without IF NOT EXISTS, so it throws if eps_Country already
                // exists; it runs last, after the three column additions.
                String eps_Country = "CREATE TABLE `eps_Country` (" +
                        "`CountryId` INTEGER, " +
                        "`CountryCode` TEXT NOT NULL, " +
                        "`CountryName` TEXT NOT NULL, " +
                        "PRIMARY KEY(`CountryId`))";
                database.execSQL(eps_Country);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Version 2 to 3: adds business and type columns to eps_EmployeeInfo, business and template
     * columns to eps_CompanyInfo, and business and name columns to eps_FederalTaxInfo.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN BusinessId TEXT");
                // Existing rows take the DEFAULT value, so every old eps_EmployeeInfo row gets
                // UserType 9, and every old eps_CompanyInfo row below gets PaystubTemplateId 9.
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN UserType INTEGER DEFAULT 9");
                // SQLite lets ALTER TABLE ADD COLUMN add a NOT NULL column only when it has a
                // non-null default, which is why the NOT NULL flag columns here and in later steps
                // carry DEFAULT 0.
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN IsContractor INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN IsPreviewed INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE eps_CompanyInfo ADD COLUMN BusinessId TEXT");
                database.execSQL("ALTER TABLE eps_CompanyInfo ADD COLUMN PaystubTemplateId INTEGER DEFAULT 9");
                database.execSQL("ALTER TABLE eps_FederalTaxInfo ADD COLUMN BusinessId TEXT");
                database.execSQL("ALTER TABLE eps_FederalTaxInfo ADD COLUMN EmployeeName TEXT");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Version 3 to 4: adds TemplatePath to eps_PaystubTemplate, then creates eps_Business and
     * eps_Employee; if that first statement throws, neither table is created.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE eps_PaystubTemplate ADD COLUMN TemplatePath TEXT");
                // Keyed by the text BusinessId, which must be non-null; the integer flag and id
                // columns default to 0, so inserts may leave them out.
                String eps_Business = "CREATE TABLE `eps_Business` (" +
                        "`BusinessId` TEXT NOT NULL, " +
                        "`UserId` TEXT, " +
                        "`BusinessName` TEXT, " +
                        "`EIN` TEXT, " +
                        "`PaystubTemplateId` INTEGER DEFAULT 0 NOT NULL, " +
                        "`IsAddYTD` INTEGER DEFAULT 0 NOT NULL, " +
                        "`IsAdvanceFederalState` INTEGER DEFAULT 0 NOT NULL, " +
                        "`IsAddAdditionDeduction` INTEGER DEFAULT 0 NOT NULL, " +
                        "`IsDepositSlip` INTEGER DEFAULT 0 NOT NULL, " +
                        "`CompanyLogoPath` TEXT, " +
                        "`CompanyLogoName` TEXT, " +
                        "`Location` TEXT, " +
                        "`Address1` TEXT, " +
                        "`Address2` TEXT, " +
                        "`City` TEXT, " +
                        "`StateId` INTEGER DEFAULT 0 NOT NULL, " +
                        "`StateCode` TEXT, " +
                        "`CountryCode` TEXT, " +
                        "`CountryId` INTEGER DEFAULT 0 NOT NULL, " +
                        "`ZipCode` TEXT, " +
                        "`IsManualAddress` INTEGER DEFAULT 0 NOT NULL, " +
                        "PRIMARY KEY(`BusinessId`))";
                database.execSQL(eps_Business);
                // WagesAmount is NOT NULL with no default, which CREATE TABLE allows, unlike ADD
                // COLUMN, so every insert must supply it. The federal and state tax details are
                // each kept in a single TEXT column.
                String eps_Employee = "CREATE TABLE `eps_Employee` (" +
                        "`PaystubEmployeeInfoId` TEXT NOT NULL, " +
                        "`BusinessId` TEXT, " +
                        "`UserId` TEXT, " +
                        "`PaystubCompanyInfoId` TEXT, " +
                        "`EmployeeName` TEXT, " +
                        "`EmployeeIdentificationNumber` TEXT, " +
                        "`EmailAddress` TEXT, " +
                        "`SSN` TEXT, " +
                        "`WagesAmount` REAL NOT NULL, " +
                        "`CompensationType` INTEGER, " +
                        "`Salary` REAL, " +
                        "`PaystubTemplateId` INTEGER DEFAULT 0 NOT NULL, " +
                        "`IsContractor` INTEGER DEFAULT 0 NOT NULL, " +
                        "`Location` TEXT, " +
                        "`Address1` TEXT, " +
                        "`Address2` TEXT, " +
                        "`City` TEXT, " +
                        "`StateId` INTEGER DEFAULT 0 NOT NULL, " +
                        "`StateCode` TEXT, " +
                        "`State` TEXT, " +
                        "`CountryCode` TEXT, " +
                        "`CountryId` INTEGER DEFAULT 0 NOT NULL, " +
                        "`ZipCode` TEXT, " +
                        "`IsManualAddress` INTEGER DEFAULT 0 NOT NULL, " +
                        "`IsForeignAddress` INTEGER DEFAULT 0 NOT NULL, " +
                        "`EmployeeFederalTaxInfo` TEXT, " +
                        "`EmployeeStateTaxDetail` TEXT, " +
                        "PRIMARY KEY(`PaystubEmployeeInfoId`))";
                database.execSQL(eps_Employee);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Version 4 to 5: adds one flag to eps_FederalTaxInfo and three columns to eps_StateTaxInfo;
     * ResidentCity and CityAdditionalWithholdingAmount are nullable, so existing rows read NULL
     * there.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE eps_FederalTaxInfo ADD COLUMN IsManualTax INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN ResidentCity INTEGER");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN CityAdditionalWithholdingAmount REAL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsFamilyLeaveBenefit INTEGER DEFAULT 0 NOT NULL");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Version 5 to 6: adds WorkLocationId to eps_CompanyInfo and Rate to eps_StateTaxInfo, then
     * creates eps_WorkLocation.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE eps_CompanyInfo ADD COLUMN WorkLocationId INTEGER");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN Rate INTEGER");
                // EmployeeLocationCount defaults to 0 but, unlike the NOT NULL id and flag
                // columns, is nullable; a null there can only come from an insert that writes one
                // explicitly.
                String eps_WorkLocation = "CREATE TABLE `eps_WorkLocation` (" +
                        "`WorkLocationId` INTEGER, " +
                        "`UserId` TEXT, " +
                        "`BusinessId` TEXT," +
                        "`WorkLocationCodeId` INTEGER," +
                        "`IsPaystubCreatedWithLocation` INTEGER DEFAULT 0 NOT NULL," +
                        "`Location` TEXT," +
                        "`FormattedLocation` TEXT," +
                        "`Address1` TEXT," +
                        "`Address2` TEXT," +
                        "`City` TEXT," +
                        "`StateId` INTEGER DEFAULT 0 NOT NULL," +
                        "`EmployeeLocationCount` INTEGER DEFAULT 0," +
                        "`CountryId` INTEGER DEFAULT 0 NOT NULL," +
                        "`IsManualAddress` INTEGER DEFAULT 0 NOT NULL," +
                        "`IsForeignAddress` INTEGER DEFAULT 0 NOT NULL," +
                        "`StateCode` TEXT," +
                        "`CountryCode` TEXT," +
                        "`ZipCode` TEXT, " +
                        "`EmployerAddress1` TEXT," +
                        "`EmployerAddress2` TEXT," +
                        "`EmployerCity` TEXT," +
                        "`EmployerStateCode` TEXT," +
                        "`EmployerZipCode` TEXT," +
                        "`State` TEXT, " +
                        "PRIMARY KEY(`WorkLocationId`))";
                database.execSQL(eps_WorkLocation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Version 6 to 7: adds the same nullable SalaryType column to both eps_EmployeeInfo and
     * eps_Employee.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN SalaryType INTEGER");
                database.execSQL("ALTER TABLE eps_Employee ADD COLUMN SalaryType INTEGER");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Version 7 to 8: adds a deposit-slip template path, then an advance flag and an EmployeeID on
     * eps_Employee, then EmployeeIdentificationNumber on eps_EmployeeInfo, matching the column
     * eps_Employee has had since 3 to 4.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE eps_PaystubTemplate ADD COLUMN DepositSlipTemplatePath TEXT");
                database.execSQL("ALTER TABLE eps_Employee ADD COLUMN IsAdvanceFederalState INTEGER DEFAULT 0 NOT NULL");
                database.execSQL("ALTER TABLE eps_Employee ADD COLUMN EmployeeID TEXT");
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN EmployeeIdentificationNumber TEXT");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    //Version : v11 to v12
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        // Version 11 to 12: creates eps_form1099miscInfo with two text columns for business and
        // recipient data and an IsApiEdit flag. IF NOT EXISTS makes the statement do nothing,
        // instead of throwing, when the table is already there.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                String eps_Form1099miscInfo = "CREATE TABLE IF NOT EXISTS eps_form1099miscInfo (" +
                        "`PrimaryKey` INTEGER," +
                        "`BusinessInfoJson` TEXT," +
                        "`RecipientInfoJson` TEXT," +
                        "IsApiEdit INTEGER  DEFAULT 0 NOT NULL," +
                        "PRIMARY KEY(`PrimaryKey`))";
                database.execSQL(eps_Form1099miscInfo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    //Version : v10 to v11
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        // Version 10 to 11: adds columns to eps_Employee and eps_StateTaxInfo, drops
        // eps_MultiEarningStatement (which 9 to 10 created), and creates eps_TimeOffPolicies and
        // eps_Units. This field appears before MIGRATION_8_9 in the source, but Room chains
        // migrations by version alone.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE eps_Employee ADD COLUMN IsDepositSlip INTEGER DEFAULT 0 NOT NULL");
                // FLOAT gives the column SQLite's REAL affinity; the explicit DEFAULT NULL leaves
                // existing rows null, just as omitting the default would.
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN PercentageRate FLOAT DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN StateWithholdingRateId INTEGER DEFAULT NULL");
                //Dropping MultiEarningStatement table
                database.execSQL("DROP TABLE IF EXISTS eps_MultiEarningStatement");
                //Creating Time off policy Table
                String eps_TimeOffPolicies = "CREATE TABLE IF NOT EXISTS eps_TimeOffPolicies (" +
                        "`TimeOffPolicyId` INTEGER," +
                        "`Description` TEXT," +
                        "PRIMARY KEY(`TimeOffPolicyId`))";
                database.execSQL(eps_TimeOffPolicies);
                //Creating Unit Table
                String eps_Units = "CREATE TABLE IF NOT EXISTS eps_Units (" +
                        "`Id` INTEGER DEFAULT NULL," +
                        "`Name` TEXT," +
                        "`DisplayName` TEXT," +
                        "PRIMARY KEY(`Id`))";
                // Both creates use IF NOT EXISTS, so they do nothing, instead of throwing, if the
                // tables already exist.
                database.execSQL(eps_Units);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Version 8 to 9 rebuilds eps_StateTaxInfo because SQLite's ALTER TABLE cannot change an
     * existing column's definition: the new table declares IsFamilyLeaveBenefit as nullable with
     * DEFAULT NULL, where 4 to 5 added it as NOT NULL DEFAULT 0.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Built under a temporary name so the old table stays readable during the copy;
                // StateTaxInfoId becomes INTEGER PRIMARY KEY AUTOINCREMENT.
                String eps_StateTaxInfoTmp = "CREATE TABLE IF NOT EXISTS eps_StateTaxInfoTmp (" +
                        "`StateTaxInfoId` INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "`PaySlipId` INTEGER ," +
                        "`FilingStatus` TEXT," +
                        "`TotalAllowances` INTEGER," +
                        "`AdditionalWithholdingAmount` REAL," +
                        "`StateId` INTEGER," +
                        "`PersonalAllowances` INTEGER," +
                        "`AdditionalAllowances` INTEGER," +
                        "`ResidentCity` INTEGER," +
                        "`CityAdditionalWithholdingAmount` REAL," +
                        "`Rate` INTEGER, " +
                        "`IsStateDisabilityInsurance` INTEGER DEFAULT NULL," +
                        "`IsFamilyLeaveBenefit` INTEGER DEFAULT NULL)";
                database.execSQL(eps_StateTaxInfoTmp);
                // Copies every row together with its StateTaxInfoId, so existing ids stay the
                // same; the two column lists must line up one to one, and the SELECT fails if the
                // old table lacks any listed column.
                String insertQuery = "INSERT INTO eps_StateTaxInfoTmp (StateTaxInfoId,PaySlipId,FilingStatus,TotalAllowances," +
                        "AdditionalWithholdingAmount,StateId,PersonalAllowances,AdditionalAllowances,ResidentCity," +
                        "CityAdditionalWithholdingAmount,Rate, IsStateDisabilityInsurance,IsFamilyLeaveBenefit) " +
                        "SELECT StateTaxInfoId,PaySlipId,FilingStatus,TotalAllowances,AdditionalWithholdingAmount,StateId," +
                        "PersonalAllowances,AdditionalAllowances,ResidentCity,CityAdditionalWithholdingAmount,Rate, " +
                        "IsStateDisabilityInsurance,IsFamilyLeaveBenefit " +
                        "FROM eps_StateTaxInfo";
                database.execSQL(insertQuery);
                // drop eps_StateTaxInfo table
                database.execSQL("DROP TABLE eps_StateTaxInfo");
                // The drop comes only after the copy, and the rename only after the drop, because
                // the temporary table cannot take the name while the old table still has it.
                database.execSQL("ALTER TABLE eps_StateTaxInfoTmp RENAME TO eps_StateTaxInfo");
                // Unrelated to the rebuild; if any earlier statement in this block throws, this
                // column is not added.
                database.execSQL("ALTER TABLE eps_EmployeeInfo ADD COLUMN PayRollFrequency INTEGER");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Version 9 to 10: creates eps_MultiEarningStatement, adds IsDepositSlip to eps_CompanyInfo,
     * and adds eleven nullable columns to the eps_StateTaxInfo table rebuilt in 8 to 9.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Keyed by a non-null text id, with one TEXT column of statement details; 10 to 11
                // drops this table again, so a file migrated past version 10 no longer has it.
                String eps_MultiEarningStatement = "CREATE TABLE IF NOT EXISTS eps_MultiEarningStatement (" +
                        "`EarningStatementId` TEXT PRIMARY KEY NOT NULL," +
                        "`EmployeeEarningStatementDetails` TEXT)";
                database.execSQL(eps_MultiEarningStatement);
                database.execSQL("ALTER TABLE eps_CompanyInfo ADD COLUMN IsDepositSlip INTEGER DEFAULT 0 NOT NULL");
                // DEFAULT NULL leaves these columns null in existing rows, so code reading them
                // must handle null for every column added here.
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN ReducedWithholdingAmount REAL DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsExempt INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsHeadofHouseholdExemption INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsEmployeePFML INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsSpouseBlindnessExemption INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsPersonalBlindnessExemption INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsEmployerFamilyExemption INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsEmployeeFamilyExemption INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsEmployerMedicalExemption INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsEmployeeMedicalExemption INTEGER DEFAULT NULL");
                database.execSQL("ALTER TABLE eps_StateTaxInfo ADD COLUMN IsFullTimeStudentExemption INTEGER DEFAULT NULL");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
