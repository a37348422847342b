/*
 * Room DAO for eps_State. It offers an upsert that replaces conflicting rows, a full read,
 * single-row lookups by id, name or code, and DISTINCT lists of all names and all codes.
 */
package com.pelmerex.se123paystubs.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelmerex.se123paystubs.core.eps_State

@Dao
interface StateDao
 {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateState(epsState:eps_State): Long?

    @Query("SELECT * From eps_State")
    fun getAllState(): List<eps_State>

    // The single-row queries return null when nothing matches. If several rows match, Room returns
    // the first one.
    @Query("SELECT * From eps_State WHERE stateId = :stateId")
    fun getStateByStateId(stateId: Int?): eps_State?

     @Query("SELECT * From eps_State WHERE stateName = :stateName")
     fun getStateByStateName(stateName: String): eps_State?

    @Query("SELECT * From eps_State WHERE stateCode = :stateCode")
    fun getStateByStateCode(stateCode: String): eps_State?

     @Query("SELECT DISTINCT stateName FROM eps_State ")
     fun getAllStateNameList() : List<String>

     @Query("SELECT DISTINCT stateCode FROM eps_State ")
     fun getAllStateCodeList() : List<String>
}
