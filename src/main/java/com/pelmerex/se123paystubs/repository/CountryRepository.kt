package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_Country

/**
 * Countries in the local eps_Country table. Like UserRepository, each method starts an AsyncTask
 * and waits on get(). The three seed lists below are parallel by index; SplashScreenActivity
 * writes them into the table at start-up.
 */
object CountryRepository {

    /**
     * The US row is named "USA", so getAllCountry (which leaves out "USA") lists only foreign
     * countries; 289 is the id the app falls back to for a US company.
     */
    @JvmStatic
    val countryIdList: List<Int> = listOf(289, 290, 291, 292, 293, 294, 295, 296, 297, 298, 299, 300,
            301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312, 313, 314, 315, 316, 317, 318)

    @JvmStatic
    val countryCodeList: List<String> = listOf("US", "AR", "AU", "AT", "BE", "BR", "CA", "CN", "DK",
            "FR", "DE", "IN", "IE", "IL", "IT", "JP", "MX", "NL", "NZ", "NO", "PH", "PL", "PR", "SG",
            "ZA", "KR", "ES", "SE", "CH", "GB")

    @JvmStatic
    val countryNameList: List<String> = listOf("USA", "Argentina", "Australia", "Austria", "Belgium",
            "Brazil", "Canada", "China", "Denmark", "France", "Germany", "India", "Ireland", "Israel",
            "Italy", "Japan", "Mexico", "Netherlands", "New Zealand", "Norway", "Philippines", "Poland",
            "Puerto Rico", "Singapore", "South Africa", "South Korea", "Spain", "Sweden", "Switzerland",
            "United Kingdom")

    @JvmStatic
    fun insertOrUpdateCountry(mContext: Context?, epsCountry: eps_Country): Long? {
        val task = object : AsyncTask<Void, Void, Long>() {
            override fun doInBackground(vararg params: Void?): Long? {
                return AppDatabase.getDatabase(mContext).getCountryDao().insertOrUpdateCountry(epsCountry)
            }
        }.execute()
        return task.get()
    }

    /**
     * Every country but "USA", ordered by name.
     */
    @JvmStatic
    fun getAllCountry(mContext: Context?): List<eps_Country> {
        val task = object : AsyncTask<Void, Void, List<eps_Country>>() {
            override fun doInBackground(vararg params: Void?): List<eps_Country> {
                return AppDatabase.getDatabase(mContext).getCountryDao().allCountry?.filterNotNull() ?: ArrayList()
            }
        }.execute()
        return task.get()
    }

    /**
     * The result is null when no row has the id; callers that read it directly must pass an id
     * that is in the table.
     */
    @JvmStatic
    fun getCountryByCountryId(context: Context?, countryId: Int?) = object : AsyncTask<Void, Void, eps_Country>() {
        override fun doInBackground(vararg params: Void?): eps_Country? {
            return AppDatabase.getDatabase(context).getCountryDao().getCountryByCountryId(countryId)
        }
    }.execute().get()
}
