/*
 * Wraps employeeInfoDao calls from AppDatabase in one-shot AsyncTask objects so the queries run on
 * a background thread. Every method except updateUserId starts its task and then blocks on get().
 * Blocking makes the DAO result come back as an ordinary return value. Any exception thrown in
 * doInBackground reaches the caller wrapped in ExecutionException. updateUserId starts its task
 * and returns at once, so its update may not have finished when the call returns. Nothing is
 * cached here; each task fetches the database again through AppDatabase.getDatabase.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import java.util.concurrent.ExecutionException

object EmployeeInfoRepository {

    //Insert or Update Employee Info
    @Throws(InterruptedException::class, ExecutionException::class)
    fun insertOrUpdateEmployeeInfo(mContext: Context?, epsEmployeeInfo: eps_EmployeeInfo?) {
        // A null context or record skips the write silently: no task is started and nothing is
        // thrown, so the caller cannot tell the write was skipped.
        if (mContext != null && epsEmployeeInfo != null) {
            // The task returns null on purpose; the get() at the end only waits for the write to
            // finish and passes on its exception.
            object : AsyncTask<Void?, Void?, Long?>() {
                override fun doInBackground(vararg params: Void?): Long? {
                    val database = AppDatabase.getDatabase(mContext)
                    database.employeeInfoDao.insertOrUpdateEmployeeInfo(epsEmployeeInfo)
                    return null
                }
            }.execute().get()
        }
    }

    // Update User Id in Employee Info
    fun updateUserId(mContext: Context?, paySlipId: Long?, UserId: String?) {
        // There is no null check here, so a null mContext goes straight to getDatabase inside the
        // task. Without get(), the caller does not wait and never sees an exception from the
        // update.
        object : AsyncTask<Void?, Void?, Unit>() {
            override fun doInBackground(vararg params: Void?): Unit {
                val database = AppDatabase.getDatabase(mContext)
                database.employeeInfoDao.updateUserId(paySlipId, UserId)
            }
        }.execute()
    }

    //Get Employee Info by PaySlip Id
    fun getEmployeeInfoByPaySlipId(mContext: Context?, PaySlipId: Long?): eps_EmployeeInfo? {
        // Returns null before any task starts, so a null result can mean either missing input or
        // no matching row.
        if (mContext == null || PaySlipId == null) {
            return null
        }
        return object : AsyncTask<Void?, Void?, eps_EmployeeInfo?>() {
            override fun doInBackground(vararg params: Void?): eps_EmployeeInfo? {
                val database = AppDatabase.getDatabase(mContext)
                return database.employeeInfoDao.getEmployeeInfoByPaySlipId(PaySlipId)
            }
        }.execute().get()
    }

    //Get Employee or Contractor Name List by Company Name
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getEmployeeNameListByCompanyName(mContext: Context, sCompanyName: String, isContractor: Boolean): List<eps_EmployeeInfo> {
        return object : AsyncTask<Void?, Void?, List<eps_EmployeeInfo>>() {
            override fun doInBackground(vararg params: Void?): List<eps_EmployeeInfo> {
                // isContractor picks the query: getAllContractor when true and getAllEmployeeName
                // when false, both filtered by sCompanyName.
                if (isContractor) {
                    val database = AppDatabase.getDatabase(mContext)
                    return (database.employeeInfoDao.getAllContractor(sCompanyName))
                } else {
                    val database = AppDatabase.getDatabase(mContext)
                    return (database.employeeInfoDao.getAllEmployeeName(sCompanyName))
                }
            }
        }.execute().get()
    }

    //Get Employee by Company Id
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getAllEmployeeNameByCompanyId(mContext: Context, UserId: String?, BusinessId: String): List<eps_EmployeeInfo> {
        return object : AsyncTask<Void?, Void?, List<eps_EmployeeInfo>>() {
            override fun doInBackground(vararg params: Void?): List<eps_EmployeeInfo> {
                val database = AppDatabase.getDatabase(mContext)
                return (database.employeeInfoDao.getAllEmployeeNameByCompanyId(UserId, BusinessId))
            }
        }.execute().get()
    }

    //Get Employee Info by Employee Name
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getEmployeeInfoByEmployeeName(mContext: Context, EmployeeName: String?): eps_EmployeeInfo? {
        return object : AsyncTask<Void?, Void?, eps_EmployeeInfo?>() {
            override fun doInBackground(vararg params: Void?): eps_EmployeeInfo? {
                // A null EmployeeName gives null without touching the database. The check sits
                // inside the task, so a task is still started and waited on.
                return  if (EmployeeName != null) {
                    val database = AppDatabase.getDatabase(mContext)
                    database.employeeInfoDao.getEmployeeInfoByEmployeeName(EmployeeName)
                } else {
                    null
                }
            }
        }.execute().get()
    }

    //Check the BusinessId present in the EmployeeInfo
    @Throws(InterruptedException::class, ExecutionException::class)
    fun isBusinessIdFound(mContext: Context, businessId: String?, userId: String?): Long? {
        return object : AsyncTask<Void?, Void?, Long?>() {
            override fun doInBackground(vararg params: Void?): Long? {
                val database = AppDatabase.getDatabase(mContext)
                // Whatever Long the DAO returns, null included, is passed back unchanged.
                return (database.employeeInfoDao.isBusinessIdFound(businessId, userId))
            }
        }.execute().get()
    }

    //Get the Employee Info by PaySlip EmployeeInfo Id
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getEmployeeInfoByPaystubEmployeeInfoId(mContext: Context, paystubEmployeeInfoId: String?): eps_EmployeeInfo? {
        return object : AsyncTask<Void?, Void?, eps_EmployeeInfo?>() {
            override fun doInBackground(vararg params: Void?): eps_EmployeeInfo? {
                // This follows the same pattern as the name lookup: a null id short-circuits to
                // null inside the background task.
                return  if (paystubEmployeeInfoId != null) {
                    val database = AppDatabase.getDatabase(mContext)
                    database.employeeInfoDao.getEmployeeInfoByPaystubEmployeeInfoId(paystubEmployeeInfoId)
                } else {
                    null
                }
            }
        }.execute().get()
    }
}
