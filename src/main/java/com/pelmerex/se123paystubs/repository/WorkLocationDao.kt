/*
 * Room data-access interface for eps_WorkLocation rows; WorkLocationRepository calls it from
 * inside AsyncTasks.
 */
package com.pelmerex.se123paystubs.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelmerex.se123paystubs.core.eps_WorkLocation

@Dao
interface WorkLocationDao {
    /**
     * With REPLACE, a row that clashes on a key replaces the existing one instead of failing; the
     * Long returned is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateWorkLocation(epsWorkLocation: eps_WorkLocation):Long

    @Query("select * from eps_WorkLocation  where UserId = :UserId and BusinessId = :BusinessId order by WorkLocationName")
    fun getWorkLocation(UserId: String, BusinessId: String): List<eps_WorkLocation>

    /**
     * Returns null when no row matches both the user id and the work location id.
     */
    @Query("select * from eps_WorkLocation  where UserId = :UserId and WorkLocationId = :WorkLocationId")
    fun getWorkLocationByWorkLocationId(UserId: String, WorkLocationId: Int?): eps_WorkLocation?

    @Query("delete from eps_WorkLocation")
    fun clearTable()

}
