/*
 * Blocking wrapper around unitsDao for eps_Units. Each method first checks its nullable inputs,
 * then runs one DAO call on an AsyncTask worker and waits for it with get().
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_Units

object UnitsRepository {
    fun insertOrUpdateUnits(mContext: Context?, epsUnits: eps_Units?) {
        // A null context or null record makes the call a no-op, so no AsyncTask is started and no
        // database is opened.
        if (mContext == null || epsUnits == null) {
            return
        }
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg voids: Void?): Void? {
                val db = AppDatabase.getDatabase(mContext)
                db.unitsDao.insertOrUpdateUnits(epsUnits)
                // Null fills the Void result type. get() is still called, so the method returns
                // only after the write has finished.
                return null
            }
        }.execute().get()
    }

    fun getAllUnits(mContext: Context?): List<String> {
        if (mContext == null) {
            // With no context there is no database to open, so an empty list is returned instead
            // of failing.
            return ArrayList()
        }
        return object : AsyncTask<Void?, Void?, List<String>>() {
            override fun doInBackground(vararg voids: Void?): List<String> {
                val db = AppDatabase.getDatabase(mContext)
                val unitsDao: UnitsDao = db.unitsDao
                return unitsDao.allUnits
            }
        }.execute().get()
    }

    fun getAllUnitIdList(mContext: Context?): List<Long> {
        if (mContext == null) {
            return ArrayList()
        }
        return object : AsyncTask<Void?, Void?, List<Long>>() {
            override fun doInBackground(vararg voids: Void?): List<Long> {
                val db = AppDatabase.getDatabase(mContext)
                val unitsDao: UnitsDao = db.unitsDao
                return unitsDao.allId
            }
        }.execute().get()
    }
}
