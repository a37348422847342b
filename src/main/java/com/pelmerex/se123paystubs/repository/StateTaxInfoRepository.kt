/*
 * Reads and writes eps_StateTaxInfo records through the stateTaxInfoDao of AppDatabase. Each call
 * runs the DAO work in an AsyncTask and then waits on get(), so the caller gets the DAO's result
 * directly.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import java.util.concurrent.ExecutionException

object StateTaxInfoRepository {
    /**
     * The returned Long is passed through unchanged from the DAO's insertOrUpdateStateTaxInfo.
     */
    fun insertOrUpdateStateTaxInfo(mContext: Context, epsStateTaxInfo: eps_StateTaxInfo): Long {
        return object : AsyncTask<Void?, Void?, Long>() {
            override fun doInBackground(vararg voids: Void?): Long {
                val db = AppDatabase.getDatabase(mContext)

                return db.stateTaxInfoDao.insertOrUpdateStateTaxInfo(epsStateTaxInfo)
            }
        }.execute().get()
    }

    /**
     * These exceptions come from get(): InterruptedException if the wait is interrupted, and
     * ExecutionException wrapping any failure inside doInBackground.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getStateTaxInfoByPaySlipId(mContext: Context, paySlipId: Long?): eps_StateTaxInfo? {
        return object : AsyncTask<Void?, Void?, eps_StateTaxInfo?>() {
            override fun doInBackground(vararg voids: Void?): eps_StateTaxInfo? {
                val db = AppDatabase.getDatabase(mContext)
                return db.stateTaxInfoDao.getStateTaxInfoByPaySlipId(paySlipId)
            }
        }.execute().get()
    }

}
