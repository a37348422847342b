/*
 * Gives blocking access to the employee table through the AppDatabase employee DAO. Each method
 * wraps one DAO call in an anonymous AsyncTask, starts it with execute() and then waits on get(),
 * so the caller receives the DAO's result or completion directly. No state is kept between calls:
 * each task fetches the database with AppDatabase.getDatabase using the context passed in. Lookups
 * by id return null for a null or empty id before any task is started.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_Employee

object EmployeeDetailsRepository {
    fun clearEmployeeTable(mContext: Context?) {
        // Because get() waits for the task, this returns only after the table is cleared, so a
        // later insert in the same flow runs against the cleared table.
        object : AsyncTask<Void?, Void?, Long?>() {
            protected override fun doInBackground(vararg params: Void?): Long? {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                db.getEmployeeDao().clearEmployeeTable()
                // The Long result type is never filled in; null only signals that the task has
                // finished.
                return null
            }
        }.execute().get()
    }

    fun insertOrUpdateEmployee(mContext: Context, epsEmployee: eps_Employee?) {
        object : AsyncTask<Void?, Void?, Long?>() {
            protected override fun doInBackground(vararg params: Void?): Long? {
                // A null employee skips the DAO call, but the task still runs and get() still
                // waits for it.
                if (epsEmployee != null) {
                    val db: AppDatabase = AppDatabase.getDatabase(mContext)
                    db.getEmployeeDao().insertOrUpdateEmployee(epsEmployee)
                }
                return null
            }
        }.execute().get()
    }

    fun getEmployeeNameList(mContext: Context): List<String> {
        return object : AsyncTask<Void?, Void?, List<String>>() {
            protected override fun doInBackground(vararg params: Void?): List<String> {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                return db.getEmployeeDao().getEmployeeNameList()
            }
        }.execute().get()
    }

    fun getPaystubEmployeeInfoIdList(mContext: Context): List<String> {
        return object : AsyncTask<Void?, Void?, List<String>>() {
            protected override fun doInBackground(vararg params: Void?): List<String> {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                return db.getEmployeeDao().getPaystubEmployeeInfoIdList()
            }
        }.execute().get()
    }

    fun getEmployeeDetailsByPaystubEmployeeInfoId(
        mContext: Context,
        paystubEmployeeInfoId: String?
    ): eps_Employee? {
        // A null or empty id returns null at once, without opening the database or starting a
        // task.
        if (paystubEmployeeInfoId.isNullOrEmpty()) return null
        return object : AsyncTask<Void?, Void?, eps_Employee?>() {
            protected override fun doInBackground(vararg params: Void?): eps_Employee? {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                return db.getEmployeeDao()
                    .getEmployeeDetailsByPaystubEmployeeInfoId(paystubEmployeeInfoId)
            }
        }.execute().get()
    }

    fun getEmployeeDetailsByEmployeeId(mContext: Context, employeeId: String?): eps_Employee? {
        // Same guard as the lookup by paystub employee info id: a null or empty id returns null
        // with no task.
        if (employeeId.isNullOrEmpty()) return null
        return object : AsyncTask<Void?, Void?, eps_Employee?>() {
            protected override fun doInBackground(vararg params: Void?): eps_Employee? {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                return db.getEmployeeDao()
                    .getEmployeeDetailsByEmployeeId(employeeId)
            }
        }.execute().get()
    }

    fun getEmployeeDetailsList(mContext: Context, isContractor: Boolean): List<eps_Employee> {
        return object : AsyncTask<Void?, Void?, List<eps_Employee>>() {
            protected override fun doInBackground(vararg params: Void?): List<eps_Employee> {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                // The isContractor flag goes to the DAO unchanged, and the DAO query decides which
                // rows it selects.
                return db.getEmployeeDao()
                    .getEmployeeDetailsList(isContractor)
            }
        }.execute().get()
    }

}
