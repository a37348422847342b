/*
 * Declares Room access to eps_Units: every row, the Units values and the UnitId values both sorted
 * by Units so they pair by position, and a replacing insert that returns the row id.
 */
package com.pelmerex.se123paystubs.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelmerex.se123paystubs.core.eps_Units;

import java.util.List;

@Dao
interface UnitsDao {
    @Query("SELECT * from eps_Units")
    List<eps_Units> getAll();

    @Query("SELECT Units from eps_Units ORDER BY Units")
    List<String> getAllUnits();

    @Query("SELECT UnitId from eps_Units ORDER BY Units")
    List<Long> getAllId();

    @Insert(
            onConflict = OnConflictStrategy.REPLACE
    )
    long insertOrUpdateUnits (eps_Units unitsEntity);
}
