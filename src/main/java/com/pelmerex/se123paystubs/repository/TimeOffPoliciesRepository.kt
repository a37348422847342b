/*
 * Exposes TimeOffPolicies storage as blocking calls. Each method runs one DAO call from
 * db.timeOffPolicies on an AsyncTask worker and returns its value through get(), so the calling
 * thread waits until the query or write finishes. The description list and the id list come from
 * separate queries, so nothing here ties their order or length together.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_TimeOffPolicies
import java.util.concurrent.ExecutionException

object TimeOffPoliciesRepository {
    /**
     * Returns whatever Long the DAO's insertOrUpdateTimeOffPolicies yields.
     */
    fun insertOrUpdateTimeOffPolicies(mContext: Context, epsTimeoffpolicies: eps_TimeOffPolicies): Long {
        return object : AsyncTask<Void?, Void?, Long>() {
            override fun doInBackground(vararg voids: Void?): Long {
                val db = AppDatabase.getDatabase(mContext)
                return db.timeOffPolicies.insertOrUpdateTimeOffPolicies(epsTimeoffpolicies)
            }
        }.execute().get()
    }

    fun getTimeOffPoliciesDescriptionList(mContext: Context): List<String> {
        return object : AsyncTask<Void?, Void?, List<String>>() {
            override fun doInBackground(vararg voids: Void?): List<String> {
                val db = AppDatabase.getDatabase(mContext)
                val timeoffpoliciesDoa: TimeOffPoliciesDao = db.timeOffPolicies

                return timeoffpoliciesDoa.getTimeOffPoliciesDescriptionList()
            }
        }.execute().get()
    }

    /**
     * Only this getter declares the exceptions of get(). The other two methods can throw them too,
     * because Kotlin does not check exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getTimeOffPoliciesIdList(mContext: Context?): List<Long> {
        return object : AsyncTask<Void?, Void?, List<Long>>() {
            override fun doInBackground(vararg voids: Void?): List<Long> {
                val db = AppDatabase.getDatabase(mContext)
                val timeoffpoliciesDoa: TimeOffPoliciesDao = db.timeOffPolicies

                return timeoffpoliciesDoa.getTimeOffPoliciesIdList()
            }
        }.execute().get()
    }
}
