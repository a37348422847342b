/*
 * Wraps every company-info and pay-slip query or update in an AsyncTask so the DAO from
 * AppDatabase.getDatabase runs on a worker thread. Most methods call execute().get(), so the
 * caller blocks until the worker finishes and gets the DAO result as a plain return value.
 * updateUserId and updateBusinessIdByPaySlipId only call execute(), so they return before their
 * writes complete. Each worker fetches the database again from the Context it was given, and the
 * object keeps no state between calls.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_CompanyInfo

/**
 * As a Kotlin object it is used without an instance; it has no fields, so the only input to each
 * call is its parameters.
 */
object CompanyInfoRepository {


    /*
     * Insert company info
     */
    fun insertOrUpdateCompanyInfo(mContext: Context, epsCompanyInfo: eps_CompanyInfo) : Long {
        // get() waits for doInBackground and hands back whatever Long the DAO insert-or-update
        // returns; an exception thrown on the worker reaches the caller wrapped in an
        // ExecutionException.
        return object : AsyncTask<Void?, Void?, Long>() {
            override fun doInBackground(vararg voids: Void?): Long {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().insertOrUpdateCompanyInfo(epsCompanyInfo)
            }
        }.execute().get()
    }

    /*
     * Delete PaySlip by PaySlipId
     */
    fun deletePaySlipByPaySlipId(mContext : Context, paySlipId : Long?) {

        // A null id returns here, before any task is created, so nothing runs on the worker
        // thread.
        if (paySlipId == null) return
        // The Void result of get() is thrown away; get() is called only so this method does not
        // return until the delete has run.
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                val db = AppDatabase.getDatabase(mContext)
                db.getCompanyInfoDao().deletePaySlip(paySlipId)
                return null
            }
        }.execute().get()

    }

    /*
     * Get All PayStub List
     */
    fun getAllPaySlipList(mContext : Context) : List<eps_CompanyInfo>?{
        // The declared result is nullable, but doInBackground promises a non-null list, so any
        // value get() returns comes straight from the DAO list.
        return object : AsyncTask<Void?, Void?, List<eps_CompanyInfo>?>() {
            override fun doInBackground(vararg params: Void?): List<eps_CompanyInfo> {
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getAllPaySlipList()
            }
        }.execute().get()
    }

    /*
     * Get All PayStub List by UserId
     */
    fun getAllPaySlipListByUserId(mContext : Context, userId: String) : List<eps_CompanyInfo>?{
        // Same blocking pattern as getAllPaySlipList, with the DAO filtering by userId.
        return object : AsyncTask<Void?, Void?, List<eps_CompanyInfo>?>() {
            override fun doInBackground(vararg params: Void?): List<eps_CompanyInfo> {
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getAllPaySlipListByUserId(userId)
            }
        }.execute().get()
    }

    /*
     * Get All Paystub's company name list
     */
    fun getAllPaySlip_CompanyNameList(mContext : Context) : List<eps_CompanyInfo>{
        // The return type is non-null, so the DAO's list is passed to the caller without a null
        // path.
        return object : AsyncTask<Void?, Void?, List<eps_CompanyInfo>>() {
            override fun doInBackground(vararg params: Void?): List<eps_CompanyInfo> {
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getAllCompanyName()
            }
        }.execute().get()
    }

    /*
     * Get All Paystub's company name list by UserId
     */
    fun getAllPaySlip_CompanyNameListByUserId(mContext: Context, userId : String) : List<eps_CompanyInfo>{
        return object : AsyncTask<Void?, Void?, List<eps_CompanyInfo>>() {
            override fun doInBackground(vararg params: Void?): List<eps_CompanyInfo> {
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getAllCompanyNameByUserId(userId)
            }
        }.execute().get()
    }

    /*
     * Get company info by PaySlipId
     */
    fun getCompanyInfoByPaySlipId(mContext: Context, paySlipId: Long?) : eps_CompanyInfo?{
        return object : AsyncTask<Void?, Void?, eps_CompanyInfo?>() {
            override fun doInBackground(vararg params: Void?): eps_CompanyInfo? {
                // The null check runs on the worker, so a task is still started and get() then
                // yields null.
                if (paySlipId == null) return null
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getCompanyInfoByPaySlipId(paySlipId)
            }
        }.execute().get()
    }

    /*
     * Get company info by Company Name
     */
    fun getCompanyInfoByCompanyName(mContext: Context, companyName: String?) : eps_CompanyInfo?{
        return object : AsyncTask<Void?, Void?, eps_CompanyInfo?>() {
            override fun doInBackground(vararg params: Void?): eps_CompanyInfo? {
                // A null companyName gives null without touching the database.
                if (companyName == null) return null
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getCompanyInfoByCompanyName(companyName)
            }
        }.execute().get()
    }

    /*
     * Get company info by Business ID
     */
    fun getCompanyInfoByBusinessId(mContext: Context, businessId: String?) : eps_CompanyInfo?{
        return object : AsyncTask<Void?, Void?, eps_CompanyInfo?>() {
            override fun doInBackground(vararg params: Void?): eps_CompanyInfo? {
                // A null businessId gives null without touching the database.
                if (businessId == null) return null
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getCompanyInfoByBusinessId(businessId)
            }
        }.execute().get()
    }

    /*
     * Get PaySlipId by BusinessId
     */
    fun getPaySlipIdByBusinessId(mContext: Context, businessId: String?, userId: String?) : Long? {
        // No null checks here: businessId and userId, null or not, go to the DAO unchanged.
        return object : AsyncTask<Void?, Void?, Long?>() {
            override fun doInBackground(vararg params: Void?): Long? {
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getPaySlipIdByBusinessId(businessId, userId)
            }
        }.execute().get()
    }


    /*
     * Update UserId by PaySlipId
     */
    fun updateUserId(mContext: Context?, paySlipId: Long?, userId: String?){

        // There is no get(), so this returns at once; a read made right after the call may still
        // see the old userId. The nullable mContext is passed directly to getDatabase.
        object : AsyncTask<Void?, Void?, Unit>() {
            override fun doInBackground(vararg params: Void?) {
                    val db = AppDatabase.getDatabase(mContext)
                    db.getCompanyInfoDao().updateUserId(paySlipId, userId)
            }
        }.execute()

    }

    /*
     * Is business Id Found
     */
    fun isBusinessIdFound(mContext: Context, businessId: String?, userId: String?) : Long? {
        // The answer is a Long? from the DAO, not a Boolean, so callers read whatever value the
        // DAO lookup returns.
        return object : AsyncTask<Void?, Void?, Long?>() {
            override fun doInBackground(vararg params: Void?): Long? {
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().isBusinessIdFound(businessId, userId)
            }
        }.execute().get()
    }

    /*
     * Get BusinessName by BusinessId
     */
    fun getBusinessNameByBusinessId(mContext: Context, businessId: String?, userId: String?) : String? {
        // Blocks like the other lookups and returns the DAO's String? as is.
        return object : AsyncTask<Void?, Void?, String?>() {
            override fun doInBackground(vararg params: Void?): String? {
                val db = AppDatabase.getDatabase(mContext)
                return db.getCompanyInfoDao().getBusinessNameByBusinessId(businessId, userId)
            }
        }.execute().get()
    }


    /*
     * Get BusinessId by Company Name
     */
    fun getBusinessIdByCompanyName(mContext: Context, userId: String?, companyName: String?): String? {
        return object : AsyncTask<Void?, Void?, String?>() {
            override fun doInBackground(vararg params: Void?): String? {
                val db = AppDatabase.getDatabase(mContext)
                // The parameters arrive as (userId, companyName), but the DAO is called with
                // companyName first and userId second.
                return db.getCompanyInfoDao().getBusinessIdByCompanyName(companyName, userId)
            }
        }.execute().get()
    }


    /*
     * Update Business Id and Business Name By PaySlipId
     */
    fun updateBusinessIdByPaySlipId(mContext: Context, paySlipId: Long, userId: String, businessId: String, businessName: String){
        // Like updateUserId, this has no get(), so the caller continues while the three writes
        // below run in order on one worker thread.
        object : AsyncTask<Void?, Void?, Unit>() {
            override fun doInBackground(vararg params: Void?) {
                /* Sync employee info table along with this table */
                val db = AppDatabase.getDatabase(mContext)
                // The employee row for this pay slip is marked as previewed first, then both
                // tables receive the same businessId and businessName.
                db.getEmployeeInfoDao().markAsPreviewed(paySlipId)

                val db1 = AppDatabase.getDatabase(mContext)
                // The employee-info table is updated before the company-info table, using the same
                // four values.
                db1.getEmployeeInfoDao().updateBusinessIdByPaySlipId(paySlipId, userId, businessId, businessName)

                val db2 = AppDatabase.getDatabase(mContext)
                // The company-info row for paySlipId is updated last, after both employee-info
                // steps have run.
                db2.getCompanyInfoDao().updateBusinessIdByPaySlipId(paySlipId, userId, businessId, businessName)
            }
        }.execute()
    }

}
