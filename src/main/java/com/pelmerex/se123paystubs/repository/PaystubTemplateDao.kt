/*
 * Room DAO for eps_PaystubTemplate. It offers an upsert that replaces conflicting rows and returns
 * the row id, a full-table read, and a lookup by template id.
 */
package com.pelmerex.se123paystubs.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate

@Dao
interface PaystubTemplateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdatePaystubTemplate(epsPaystubTemplate: eps_PaystubTemplate): Long

    @Query("SELECT * From eps_PaystubTemplate")
    fun getAllPaystubTemplate(): List<eps_PaystubTemplate>

    /**
     * Returns null when no row matches. A null id never matches, because an SQL comparison with
     * NULL is never true.
     */
    @Query("SELECT * From eps_PaystubTemplate Where paystubTemplateId = :paystubTemplateId")
    fun getPaystubTemplateById(paystubTemplateId: Int?): eps_PaystubTemplate?

}
