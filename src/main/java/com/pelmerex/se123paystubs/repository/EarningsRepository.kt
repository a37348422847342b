/*
 * Runs earnings-table writes and reads through the earnings DAO from AppDatabase. Each call sits
 * inside its own AsyncTask, whose get() makes the caller wait for the background result. Inserting
 * returns the Long the DAO yields, and the list getters pass on the DAO's descriptions, types and
 * ids as given. The gross figure is fetched by looking up the fixed description "Gross Earnings".
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_Earning
import java.util.concurrent.ExecutionException

object EarningsRepository {
    /**
     * To insert or update earnings
     */
    fun insertOrUpdateEarnings(mContext: Context, epsEarnings: eps_Earning): Long {
        // The Long comes straight from the DAO insert and is handed back to the caller through
        // get().
        val asyncTask = object : AsyncTask<Void, Void, Long>() {
            override fun doInBackground(vararg params: Void): Long? {
                val database = AppDatabase.getDatabase(mContext)
                val EarningsDao = database.earningsDao
                return EarningsDao.insertOrUpdateEarnings(epsEarnings)
            }
        }
        // get() blocks until the write completes, and a failure in the background is rethrown here
        // as an ExecutionException.
        return asyncTask.execute().get()
    }
    /**
     * To get earning description list
     */
    fun getEarningsDescriptionList(mContext: Context): List<String?> {
        val asyncTask = object : AsyncTask<Void, Void, List<String?>>() {
            override fun doInBackground(vararg params: Void): List<String?> {
                val database = AppDatabase.getDatabase(mContext)
                val EarningsDao = database.earningsDao
                return EarningsDao.earningsDescriptionList
            }
        }
        // The caller waits here for the description list; nothing is cached, so each call queries
        // again.
        return asyncTask.execute().get()
    }

    /**
     * To get earning type list
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getEarningTypeList(mContext: Context?): List<Long> {
        val asyncTask = object : AsyncTask<Void, Void, List<Long>>() {
            override fun doInBackground(vararg params: Void): List<Long> {
                val database = AppDatabase.getDatabase(mContext)
                val EarningsDao = database.earningsDao
                return EarningsDao.earningTypeList
            }
        }
        // The DAO's earning types come back as Long values, unchanged by this method.
        return asyncTask.execute().get()
    }

    /**
     * To get earning id list
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getEarningsIdList(mContext: Context?): List<Long> {
        val asyncTask = object : AsyncTask<Void, Void, List<Long>>() {
            override fun doInBackground(vararg params: Void): List<Long> {
                val database = AppDatabase.getDatabase(mContext)
                val EarningsDao = database.earningsDao
                return EarningsDao.earningsIdList
            }
        }
        // Like the other getters, this blocks the calling thread until the id list has been read.
        return asyncTask.execute().get()
    }

    /**
     * To get the gross earning
     */
    fun getGrossEarning(mContext: Context?): eps_Earning? {
        val asyncTask = object : AsyncTask<Void, Void, eps_Earning>() {
            override fun doInBackground(vararg params: Void): eps_Earning? {
                val database = AppDatabase.getDatabase(mContext)
                // The lookup key is this literal description text, and the DAO decides how it is
                // matched.
                return database.earningsDao.getGrossEarning("Gross Earnings")
            }
        }
        // Returns the DAO's result, which may be null, because get() passes it through unchanged.
        return asyncTask.execute().get()
    }

}
