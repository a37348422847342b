package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_State

/**
 * US states in the local eps_State table. Like UserRepository, each method starts an AsyncTask
 * and waits on get(). The three static lists below are parallel by index (the 50 states and DC,
 * in name order); SplashScreenActivity writes them into the table at start-up.
 */
object StateRepository {

    @JvmStatic
    val staticStateIdList: List<Int> = (1..51).toList()

    @JvmStatic
    val staticStateCodeList: List<String> = listOf("AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC",
            "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS",
            "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC",
            "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY")

    @JvmStatic
    val staticStateNameList: List<String> = listOf("Alabama", "Alaska", "Arizona", "Arkansas",
            "California", "Colorado", "Connecticut", "Delaware", "District of Columbia", "Florida",
            "Georgia", "Hawaii", "Idaho", "Illinois", "Indiana", "Iowa", "Kansas", "Kentucky",
            "Louisiana", "Maine", "Maryland", "Massachusetts", "Michigan", "Minnesota", "Mississippi",
            "Missouri", "Montana", "Nebraska", "Nevada", "New Hampshire", "New Jersey", "New Mexico",
            "New York", "North Carolina", "North Dakota", "Ohio", "Oklahoma", "Oregon", "Pennsylvania",
            "Rhode Island", "South Carolina", "South Dakota", "Tennessee", "Texas", "Utah", "Vermont",
            "Virginia", "Washington", "West Virginia", "Wisconsin", "Wyoming")

    @JvmStatic
    fun insertOrUpdateState(mContext: Context?, epsState: eps_State): Long? {
        val task = object : AsyncTask<Void, Void, Long>() {
            override fun doInBackground(vararg params: Void?): Long? {
                return AppDatabase.getDatabase(mContext).getStateDao().insertOrUpdateState(epsState)
            }
        }.execute()
        return task.get()
    }

    /**
     * All states ordered by name.
     */
    @JvmStatic
    fun getAllState(mContext: Context?): List<eps_State> {
        val task = object : AsyncTask<Void, Void, List<eps_State>>() {
            override fun doInBackground(vararg params: Void?): List<eps_State> {
                return AppDatabase.getDatabase(mContext).getStateDao().getAllState()
            }
        }.execute()
        return task.get()
    }

    /**
     * State names in name order, as a new ArrayList the caller may change (for example by adding
     * a "--Select--" entry).
     */
    @JvmStatic
    fun getAllStateNameList(mContext: Context?): ArrayList<String>? {
        val task = object : AsyncTask<Void, Void, ArrayList<String>>() {
            override fun doInBackground(vararg params: Void?): ArrayList<String> {
                return ArrayList(AppDatabase.getDatabase(mContext).getStateDao().getAllStateNameList())
            }
        }.execute()
        return task.get()
    }

    /**
     * State codes in the same order as getAllStateNameList.
     */
    @JvmStatic
    fun getAllStateCodeList(mContext: Context?): ArrayList<String>? {
        val task = object : AsyncTask<Void, Void, ArrayList<String>>() {
            override fun doInBackground(vararg params: Void?): ArrayList<String> {
                return ArrayList(AppDatabase.getDatabase(mContext).getStateDao().getAllStateCodeList())
            }
        }.execute()
        return task.get()
    }

    // The lookups below return null when no row matches; callers that read the result directly
    // must pass a value that is in the table.

    @JvmStatic
    fun getStateByStateId(mContext: Context?, stateId: Int?) = object : AsyncTask<Void, Void, eps_State>() {
        override fun doInBackground(vararg params: Void?): eps_State? {
            return AppDatabase.getDatabase(mContext).getStateDao().getStateByStateId(stateId)
        }
    }.execute().get()

    @JvmStatic
    fun getStateByStateName(mContext: Context?, stateName: String?) = object : AsyncTask<Void, Void, eps_State>() {
        override fun doInBackground(vararg params: Void?): eps_State? {
            return if (stateName == null) null else AppDatabase.getDatabase(mContext).getStateDao().getStateByStateName(stateName)
        }
    }.execute().get()

    @JvmStatic
    fun getStateByStateCode(mContext: Context?, stateCode: String?) = object : AsyncTask<Void, Void, eps_State>() {
        override fun doInBackground(vararg params: Void?): eps_State? {
            return if (stateCode == null) null else AppDatabase.getDatabase(mContext).getStateDao().getStateByStateCode(stateCode)
        }
    }.execute().get()
}
