/*
 * Wraps each business-table operation in a one-off AsyncTask that gets the database through
 * AppDatabase.getDatabase and calls its business DAO on a background thread. Each method then
 * blocks on get(), so the caller receives the result synchronously and the calling thread waits
 * until the query finishes. Calls are expected on the main thread because execute() is used. No
 * state is kept between calls. Lookups by key return null straight away for null or empty keys,
 * without touching the database.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_Business
import java.util.concurrent.ExecutionException

object BusinessRepository {

    /**
     * To clear all business data
    */
    fun clearBusinessTable(mContext: Context) {
        // The Long result type is not used: the task returns null, and the caller only waits for
        // it to finish.
        val asyncTask = object : AsyncTask<Void, Void, Long>() {
            override fun doInBackground(vararg params: Void): Long? {
                val database = AppDatabase.getDatabase(mContext)
                database.businessDao.clearBusinessTable()
                return null
            }
        }
        // get() blocks until the table is cleared, so the table is empty once this returns. An
        // exception thrown in the background comes back here as an ExecutionException.
        asyncTask.execute().get()
    }

    /**
     * To insert or update business data
     */
    fun insertOrUpdateBusiness(mContext: Context, epsBusiness: eps_Business?) {
        val asyncTask = object : AsyncTask<Void, Void, Long>() {
            override fun doInBackground(vararg params: Void): Long? {
                // A null business is ignored: the task still runs and finishes but writes nothing.
                if (epsBusiness != null) {
                    val database = AppDatabase.getDatabase(mContext)
                    database.businessDao.insertOrUpdateBusiness(epsBusiness)
                }
                return null
            }
        }
        asyncTask.execute().get()
    }

    /**
     * To get business name list
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBusinessNameList(mContext: Context): List<String?>? {
        val asyncTask = object : AsyncTask<Void, Void, List<String?>>() {
            override fun doInBackground(vararg params: Void): List<String?> {
                val database = AppDatabase.getDatabase(mContext)
                val BusinessDao = database.businessDao
                return BusinessDao.businessNameList
            }
        }
        // get() waits for the DAO's list and returns it unchanged. It rethrows interruption or a
        // background failure as the declared exceptions.
        return asyncTask.execute().get()
    }

    /**
     * To get business id list
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBusinessIdList(mContext: Context): List<String?>? {
        val asyncTask = object : AsyncTask<Void, Void, List<String?>>() {
            override fun doInBackground(vararg params: Void): List<String?> {
                val database = AppDatabase.getDatabase(mContext)
                val BusinessDao = database.businessDao
                return BusinessDao.businessIdList
            }
        }
        return asyncTask.execute().get()
    }

    /**
     * To get business details using business id
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBusinessDetailsByBusinessId(mContext: Context, businessId: String?): eps_Business? {
        // isNullOrEmpty covers both null and "". For example, an id of "" yields null without
        // starting a task.
        return if (businessId.isNullOrEmpty()) {
            null
        } else {
            val asyncTask = object : AsyncTask<Void, Void, eps_Business>() {
                override fun doInBackground(vararg params: Void): eps_Business? {
                    val database = AppDatabase.getDatabase(mContext)
                    return database.businessDao.getBusinessDetailsByBusinessId(businessId)
                }
            }
            // Returns whatever the DAO gave back, null included, because get() passes the task
            // result through unchanged.
            asyncTask.execute().get()
        }
    }

    /**
     * To get business details list using user id
     */
    fun getBusinessDetailsListByUserId(
        mContext: Context?,
        userId: String?
    ): List<eps_Business>? {
        // Same guard as the id lookup: a null or empty user id returns null and no query runs.
        return if (userId.isNullOrEmpty()) {
            null
        } else {
            val asyncTask =
                object : AsyncTask<Void, Void, List<eps_Business>>() {
                    override fun doInBackground(vararg params: Void): List<eps_Business>? {
                        // mContext may be null here and is passed to getDatabase unchanged.
                        val database = AppDatabase.getDatabase(mContext)
                        return database.businessDao.getBusinessDetailsListByUserId(userId)
                    }
                }
            asyncTask.execute().get()
        }
    }


}
