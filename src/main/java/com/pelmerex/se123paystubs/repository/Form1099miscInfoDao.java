/*
 * Declares Room operations on eps_form1099miscInfo: an insert that replaces a conflicting row and
 * returns its row ID, a delete and a fetch by PrimaryKey, a fetch of all rows, and two deletes
 * that both empty the table.
 */
package com.pelmerex.se123paystubs.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelmerex.se123paystubs.core.eps_form1099miscInfo;

import java.util.List;

@Dao
interface Form1099miscInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdateForm1099miscInfo(eps_form1099miscInfo form1099miscInfo);

    @Query("DELETE FROM eps_form1099miscInfo WHERE PrimaryKey = :id")
    void deleteForm1099miscInfoByPrimaryKey(long id);

    @Query("DELETE FROM eps_form1099miscInfo")
    void deleteAllApiEditTable();

    /**
     * Returns null when no row has that PrimaryKey.
     */
    @Query("SELECT * FROM eps_form1099miscInfo WHERE PrimaryKey = :id ")
    eps_form1099miscInfo getForm1099miscInfoByPrimaryKey(long id);

    @Query("SELECT * FROM eps_form1099miscInfo")
    List<eps_form1099miscInfo> getAllForm1099miscInfoList();

    @Query("DELETE FROM eps_form1099miscInfo")
    void deleteTable();
}
