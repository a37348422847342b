/*
 * Room DAO for eps_StateTaxInfo. It offers an upsert with REPLACE, a lookup of one row by
 * paySlipId, and clearTable, which deletes every row.
 */
package com.pelmerex.se123paystubs.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo

@Dao
interface StateTaxInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateStateTaxInfo(epsStateTaxInfo: eps_StateTaxInfo): Long

    /**
     * Returns null if no row has this paySlipId or if the argument is null.
     */
    @Query("Select * From eps_StateTaxInfo Where paySlipId = :paySlipId")
    fun getStateTaxInfoByPaySlipId(paySlipId: Long?): eps_StateTaxInfo?

    @Query("delete from eps_StateTaxInfo")
    fun clearTable()
}
