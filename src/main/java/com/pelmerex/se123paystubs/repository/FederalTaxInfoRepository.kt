/*
 * Runs federalTaxInfoDao calls on an AsyncTask and blocks on get(), so each method returns the DAO
 * value directly to the caller.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo

object FederalTaxInfoRepository {
    //Insert or Update Federal Tax Info
    fun insertOrUpdateFederalTaxInfo(mContext: Context, epsFederalTaxInfo: eps_FederalTaxInfo): Long {
        // The Long from the REPLACE insert is returned unchanged.
        return object : AsyncTask<Void?, Void?, Long>() {
            override fun doInBackground(vararg params: Void?): Long {
                val database: AppDatabase? = AppDatabase.getDatabase(mContext)
                // If getDatabase returns null, the !! throws inside the task, and get() rethrows
                // that wrapped in ExecutionException.
                return database!!.federalTaxInfoDao.insertOrUpdateFederalTaxInfo(epsFederalTaxInfo)
            }
        }.execute().get()
    }

    //Get the Federal Tax Info by Pay Slip Id
    fun getFederalTaxInfoByPaySlipId(mContext: Context?, PaySlipId: Long?): eps_FederalTaxInfo? {
        // Only a null context short-circuits to null; a null PaySlipId is still passed on to the
        // query.
        return if(mContext == null){
            null
        } else{
            object : AsyncTask<Void?, Void?, eps_FederalTaxInfo?>() {
                override fun doInBackground(vararg params: Void?): eps_FederalTaxInfo? {
                    val database: AppDatabase? = AppDatabase.getDatabase(mContext)
                    return database!!.federalTaxInfoDao.getFederalTaxInfoByPaySlipId(PaySlipId)
                }
            }.execute().get()
        }
    }
}
