/*
 * Declares Room queries over eps_EmployeeInfo, most of them keyed by paySlip_EmployeeInfoId. They
 * cover single-row lookups limited to the first match, lists filtered by business and contractor
 * flag, partial and full column updates, an insert that replaces conflicting rows, and a cleanup
 * delete tied to eps_Pay_Stub. Two list queries keep only rows whose employee_id also appears as
 * an eps_employeeId in eps_Employee, so their results change with that table's contents.
 */
package com.pelmerex.se123paystubs.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelmerex.se123paystubs.core.eps_EmployeeInfo;

import java.util.List;

@Dao
public interface EmployeeInfoDao {

    @Query("SELECT * from eps_EmployeeInfo WHERE paySlip_EmployeeInfoId= :PaystubEmployeeInfoId LIMIT 1")
    eps_EmployeeInfo getEmployeeInfoByPaystubEmployeeInfoId (String PaystubEmployeeInfoId);

    @Query("SELECT * from eps_EmployeeInfo WHERE paySlip_EmployeeInfoId= :PaySlipId LIMIT 1")
    eps_EmployeeInfo getEmployeeInfoByPaySlipId (long PaySlipId);

    @Query("SELECT * from eps_EmployeeInfo WHERE employeeName= :EmployeeName LIMIT 1")
    eps_EmployeeInfo getEmployeeInfoByEmployeeName (String EmployeeName);

    /**
     * Contractors only (isContractor = 1), sorted by company_id and then by first_name.
     */
    @Query("SELECT * from eps_EmployeeInfo WHERE employee_id IN (select eps_employeeId from eps_Employee) AND businessId =:businessId AND isContractor = 1 order by company_id,first_name;")
    List<eps_EmployeeInfo> getAllContractor (String businessId);

    /**
     * Returns every row for the business and user, whether or not it is a contractor or present in
     * eps_Employee.
     */
    @Query("SELECT * from eps_EmployeeInfo WHERE businessId=:BusinessId AND user_id=:UserId order by company_id" )
    List<eps_EmployeeInfo> getAllEmployeeNameByCompanyId(String BusinessId,String UserId);

    /**
     * Non-contractors only (isContractor = 0), sorted by employeeName instead of company_id.
     */
    @Query("SELECT * from eps_EmployeeInfo WHERE employee_id IN (select eps_employeeId from eps_Employee) AND businessId =:businessId AND isContractor = 0 order by employeeName;")
    List<eps_EmployeeInfo> getAllEmployeeName(String businessId);

    /**
     * Deletes rows that no pay stub refers to. Under SQL NOT IN rules, if any
     * eps_Pay_Stub.paySlip_EmployeeInfoId is NULL, the condition is never true and no row is
     * deleted.
     */
    @Query("DELETE from eps_EmployeeInfo where paySlip_EmployeeInfoId not in (select paySlip_EmployeeInfoId  from eps_Pay_Stub)")
    void clearTable ();

    @Query("UPDATE eps_EmployeeInfo set isPreview=1  WHERE paySlip_EmployeeInfoId = :paySlip_EmployeeInfoId")
    void markAsPreviewed(long paySlip_EmployeeInfoId);


    /**
     * Changes a row only when both the id and user_id match; otherwise nothing is updated and no
     * error is reported.
     */
    @Query("UPDATE eps_EmployeeInfo set businessId=:BusId,employeeName=:EmployeeName  WHERE paySlip_EmployeeInfoId = :pay_stub_EmployeeInfoId AND user_id=:userId")
    void updateBusinessIdByPaySlipId(Long pay_stub_EmployeeInfoId, String BusId, String EmployeeName, String userId);

    @Query("UPDATE eps_EmployeeInfo set user_id=:userId  WHERE paySlip_EmployeeInfoId = :pay_stub_EmployeeInfoId")
    void updateUserId(Long pay_stub_EmployeeInfoId, String userId);


    /**
     * Writes every listed column from the arguments, so a null argument stores NULL in that column
     * rather than keeping the old value.
     */
    @Query("UPDATE eps_EmployeeInfo set   businessId =:BusId,employeeName = :EmployeeName,employee_id = :employeeId,first_name = :FirstName,middle_name = :MiddleName,last_name = :LastName,address = :Address,city = :City,state= :State,zip_code = :ZipCode,Phone = :Phone,Email = :Email,ssn = :Ssn,pay_frequency = :pay_frequency,pay_type = :pay_type,pay_rate = :PayRate,hire_date = :hire_date, termination_date = :termination_date,department = :department,position = :position,isContractor = :IsContractor,is_active = :IsActive,hours_per_week= :HoursPerWeek, filing_status = :FilingStatus,is_payrate_manual = :IsPayrateManual,isPreview = :IsPreview  where paySlip_EmployeeInfoId = :PaySlipId;")
    void updateEmployeeInfo(Long PaySlipId,String BusId, String EmployeeName, String employeeId, String FirstName, String MiddleName, String LastName, String Address, String City, Integer State, String ZipCode, String Phone, String Email, String Ssn, Integer pay_frequency, Integer pay_type, String PayRate, String hire_date, String termination_date, String department, String position, Boolean IsContractor, Boolean IsActive, Float HoursPerWeek,Integer FilingStatus,Boolean IsPayrateManual,Boolean IsPreview);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrUpdateEmployeeInfo (eps_EmployeeInfo eps_employeeInfo);

    /**
     * Room returns the company_id of the first matching row, or null when the business has no row
     * for this user.
     */
    @Query("SELECT company_id FROM eps_EmployeeInfo WHERE businessId =:BusinessId AND user_id =:UserId")
    Long isBusinessIdFound(String BusinessId,String UserId);

    /**
     * Null means no other row in the business has this name. A null EmployeeId also yields null,
     * because any comparison with NULL is never true.
     */
    @Query("SELECT paySlip_EmployeeInfoId FROM eps_EmployeeInfo WHERE employeeName =:EmployeeName AND businessId =:BusinessId AND employee_id !=:EmployeeId")
    Long isEmployeeExist(String EmployeeName,String BusinessId, Long EmployeeId);


}
