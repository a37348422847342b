/*
 * Declares how country records are saved and read back, either all together or one at a time by
 * numeric id.
 */
package com.pelmerex.se123paystubs.repository

import com.pelmerex.se123paystubs.core.eps_Country

/**
 * Data access for countries
 */
interface CountryDao {

    fun insertOrUpdateCountry(epsCountry: eps_Country): Long?

    val allCountry: List<eps_Country?>?

    fun getCountryByCountryId(countryId: Int?): eps_Country?
}
