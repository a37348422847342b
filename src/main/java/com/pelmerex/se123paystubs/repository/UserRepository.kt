/*
 * Each user-table operation runs once inside its own AsyncTask, and the caller then blocks on
 * get(), so every public method works synchronously and hands back the DAO's result directly. Each
 * task gets its DAOs from AppDatabase.getDatabase. The methods that store a full user call the
 * DAO's deactivateAllUsers first, in the same background task, so the write always comes after it.
 * The repository's own deactivateAllUsers goes further and clears seven tables through
 * clearTables. If doInBackground fails, get() rethrows the failure to the caller as an
 * ExecutionException.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_User

object UserRepository {

    @JvmStatic
    fun insertOrUpdateUserInfo(mContext:Context, epsUser: eps_User):Long?{
        val task = object : AsyncTask<Void,Void, Long>(){
            // deactivateAllUsers and the insert run one after the other on the same background
            // thread, so the new row is written only after the deactivation call returns. The Long
            // returned is whatever the DAO insert returns.
            override fun doInBackground(vararg params: Void?): Long? {
                val db = AppDatabase.getDatabase(mContext)
                db.getUserInfoDao().deactivateAllUsers()
                return AppDatabase.getDatabase(mContext).getUserInfoDao().insertOrUpdateUserInfo(epsUser)
            }
        }.execute()
        return task.get()
   }

    @JvmStatic
    fun updateUserDetailByUserId(mContext: Context, epsUser: eps_User){

        val task = object : AsyncTask<Void,Void,Void>(){
            override fun doInBackground(vararg params: Void?): Void? {
                val db = AppDatabase.getDatabase(mContext)
                // The order is the same as in insertOrUpdateUserInfo: deactivate first, then pass
                // every field, userId included, to updateUserDetail.
                db.getUserInfoDao().deactivateAllUsers()
                val activeDB = AppDatabase.getDatabase(mContext)
                activeDB.getUserInfoDao().updateUserDetail(epsUser.emailAddress, epsUser.businessId, epsUser.contactName, epsUser.businessUserId, epsUser.userId, epsUser.isVerified, epsUser.isFreePaystubUsed)
                return null
            }

        }.execute()
        task.get()
    }

    @JvmStatic
    fun updateIsFreePaystubUsed(mContext: Context, userId:String, isFreePaystubUsed:Boolean){
        val task = object : AsyncTask<Void, Void,Void>(){
            // Unlike the other tasks, this one touches no other rows; it only passes userId and
            // the flag to the DAO.
            override fun doInBackground(vararg params: Void): Void? {
                AppDatabase.getDatabase(mContext).userInfoDao.updateIsFreePaystubUsed(userId,isFreePaystubUsed)
                return null
            }
        }.execute()
        task.get()
    }

    @JvmStatic
    fun updateUserVerifiedStatuslByUserId(mContext: Context, epsUser: eps_User){
        val task = object : AsyncTask<Void,Void,Void>(){
            override fun doInBackground(vararg params: Void?): Void? {
                val activeDB = AppDatabase.getDatabase(mContext)
                activeDB.getUserInfoDao().updateUserVerifiedStatus(epsUser.ContactName, epsUser.isVerified, epsUser.UserId, epsUser.EmailAddress)
                return null
            }
        }.execute()
        task.get()
    }

    @JvmStatic
    fun updateEmailAddress(mContext: Context, userId:String?, sEmailAddress:String){
        val task = object : AsyncTask<Void, Void,Void>(){
            override fun doInBackground(vararg params: Void?): Void? {
                AppDatabase.getDatabase(mContext).userInfoDao.updateEmailAddress(sEmailAddress,userId)
                return null
            }
        }.execute()
        task.get()
    }
    @JvmStatic
    fun updateContactName(mContext: Context, userId:String?, sContactName:String){
        // The inner catch prints and swallows any exception from the DAO. The outer catch does the
        // same for anything get() throws. So a caller gets no signal that the update failed.
        try {
        val task = object : AsyncTask<Void, Void,Void>(){
            override fun doInBackground(vararg params: Void?): Void? {
                try {
                    AppDatabase.getDatabase(mContext).userInfoDao.updateContactName(sContactName,userId)
                } catch (e: Exception) {
                e.printStackTrace()
               }
                return null
            }
        }.execute()
        task.get()
    } catch (e: Exception) {
    e.printStackTrace()
    }
    }
    @JvmStatic
    fun deactivateAllUsers(mContext: Context){

        val task = object : AsyncTask<Void,Void,Void>(){
            override fun doInBackground(vararg params: Void?): Void? {
                val db = AppDatabase.getDatabase(mContext)
                db.getUserInfoDao().deactivateAllUsers()

                // clearTables runs after the deactivation on the same thread and calls clearTable
                // on the user table and six others. Once this task returns, the call has cleared
                // far more than user state.
                clearTables(mContext)
                return null
            }

        }.execute()
        task.get()
    }

    /**
     * This is called only from deactivateAllUsers' background task. Each line fetches the database
     * again, and the safe calls skip a table if getDatabase or that DAO getter yields null.
     */
    private fun clearTables(mContext: Context){
        AppDatabase.getDatabase(mContext)?.getCompanyInfoDao()?.clearTable()
        AppDatabase.getDatabase(mContext)?.getUserInfoDao()?.clearTable()
        AppDatabase.getDatabase(mContext)?.getFederalTaxInfoDao()?.clearTable()
        AppDatabase.getDatabase(mContext)?.getEmployeeInfoDao()?.clearTable()
        AppDatabase.getDatabase(mContext)?.getEmployeeDao()?.clearEmployeeTable()
        AppDatabase.getDatabase(mContext)?.getBusinessDao()?.clearBusinessTable()
        AppDatabase.getDatabase(mContext)?.getStateTaxInfoDao()?.clearTable()
    }

    @JvmStatic
    public fun getUsersCounts(mContext: Context, UserId:String):Int?{
        val task = object : AsyncTask<Void,Void, Int>(){
            override fun doInBackground(vararg params: Void?): Int? {
                val db = AppDatabase.getDatabase(mContext)
                return db.getUserInfoDao().getUsersCounts(UserId)
            }
        }.execute()
        return task.get()
    }

    @JvmStatic
    fun getActiveUserDetail(mContext: Context?): eps_User?{
        // A null context returns null at once, without starting a task.
        if (mContext == null) {
            return null
        }
        val task = object : AsyncTask<Void,Void, eps_User>(){
            override fun doInBackground(vararg params: Void?): eps_User? {
                val db = AppDatabase.getDatabase(mContext)
                return db.getUserInfoDao().activeUserDetail
            }
        }.execute()
        return task.get()
    }
}
