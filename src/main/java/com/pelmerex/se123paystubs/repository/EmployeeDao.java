/*
 * Declares Room queries over the eps_Employee table: filtered single-row and list reads, two
 * single-column lists, a delete of every row, and an insert that replaces a conflicting row and
 * returns its row ID.
 */
package com.pelmerex.se123paystubs.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelmerex.se123paystubs.core.eps_Employee;

import java.util.List;

@Dao
public interface EmployeeDao {

    /**
     * Room binds the boolean as 1 or 0, so a row matches only if its is_Active holds exactly that
     * value.
     */
    @Query("SELECT * FROM eps_Employee WHERE is_Active=:IsActive")
    List<eps_Employee> getEmployeeDetailsList(boolean IsActive);

    @Query("SELECT * FROM eps_Employee WHERE paystub_EmployeeInfoId=:PaystubEmployeeInfoId")
    eps_Employee getEmployeeDetailsByPaystubEmployeeInfoId(String PaystubEmployeeInfoId);

    @Query("SELECT * FROM eps_Employee WHERE eps_EmployeeId=:EmpId")
    eps_Employee getEmployeeDetailsByEmployeeId(String EmpId);

    @Query("SELECT PaystubEmployeeInfoId FROM eps_Employee")
    List<String> getPaystubEmployeeInfoIdList();

    @Query("SELECT (employeeFullName) FROM eps_Employee")
    List<String> getEmployeeNameList();

    @Query("DELETE FROM eps_Employee")
    void clearEmployeeTable();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdateEmployee(eps_Employee eps_employee);
}
