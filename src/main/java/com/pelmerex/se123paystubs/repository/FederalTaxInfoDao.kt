package com.pelmerex.se123paystubs.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo

@Dao
interface FederalTaxInfoDao {

    //Insert or Update Federal Tax Info
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateFederalTaxInfo(epsFederalTaxInfo: eps_FederalTaxInfo): Long

    // get Federal Tax Info for PaySlipId
    @Query("select * from eps_federaltaxinfo where PaySlipId = :paySlipId")
    fun getFederalTaxInfoByPaySlipId(paySlipId: Long?): eps_FederalTaxInfo?

    //Clear the Federal Tax Info table
    @Query("Delete from eps_federaltaxinfo")
    fun clearTable()

}
