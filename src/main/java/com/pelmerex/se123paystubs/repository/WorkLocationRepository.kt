/*
 * Gives synchronous access to WorkLocationDao: each method runs one DAO call in an AsyncTask and
 * blocks on get() for its result. The two readers return null without querying when any argument
 * is null.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_WorkLocation
import java.util.concurrent.ExecutionException

object WorkLocationRepository {
    /**
     * Unlike the readers, this method has no null checks: mContext goes to getDatabase as given,
     * and the row id from the REPLACE insert is returned.
     */
    fun insertOrUpdateWorkLocation(mContext: Context?, epsWorkLocation: eps_WorkLocation): Long?{
        val asyncTask = object : AsyncTask<Void,Void,Long>(){
            override fun doInBackground(vararg params: Void?): Long? {
                return AppDatabase.getDatabase(mContext)
                        .getWorkLocationDao().insertOrUpdateWorkLocation(epsWorkLocation)
            }
        }.execute()
        return asyncTask.get()
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getWorkLocation(mContext: Context?, UserId: String?, BusinessId: String?): List<eps_WorkLocation>?{
        if(mContext == null || UserId ==  null || BusinessId ==  null){
            return null
        }
        val asyncTask = object : AsyncTask<Void,Void,List<eps_WorkLocation>>(){
            override fun doInBackground(vararg params: Void?): List<eps_WorkLocation>? {
                return AppDatabase.getDatabase(mContext).getWorkLocationDao()
                        .getWorkLocation(UserId, BusinessId)
            }
        }.execute()
        return asyncTask.get()
    }
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getWorkLocationByWorkLocationId(mContext: Context?, UserId: String?, WorkLocationId: Int?): eps_WorkLocation?{
        if(mContext == null || UserId ==  null || WorkLocationId ==  null){
            return null
        }
        val asyncTask = object : AsyncTask<Void,Void,eps_WorkLocation>(){
            override fun doInBackground(vararg params: Void?): eps_WorkLocation? {
                return AppDatabase.getDatabase(mContext).getWorkLocationDao()
                        .getWorkLocationByWorkLocationId(UserId, WorkLocationId)
            }
        }.execute()
        return asyncTask.get()
    }

}
