/*
 * Holds one business's details: id, name, EIN, employee, location and contractor counts, a list of
 * work locations and a logo path and file name, all public fields with plain getters and setters;
 * unlike the other responses here it has no Status or Messages field.
 */
package com.pelmerex.se123paystubs.core;

import java.util.List;

public class GetBusinessDetailByIdResponse {
    public String BusinessId;
    public String BusinessName;
    /**
     * EIN is a String, so leading zeros and a dash are kept as set.
     */
    public String EIN;
    /**
     * Counts are Integer, so null means unknown rather than zero; unboxing a null count throws
     * NullPointerException.
     */
    public Integer EmployeeCount;
    /**
     * Unlike the Vector fields in other responses, this list defaults to null, so check before
     * iterating.
     */
    public List<WorkLocationDetails> WorkLocationDetails;
    /**
     * EmployeeLocationCount is stored separately from WorkLocationDetails, so nothing here keeps
     * it equal to the list's size.
     */
    public Integer EmployeeLocationCount;
    public Integer ContractorCount;
    /**
     * Path and file name are independent Strings; nothing joins or checks them.
     */
    public String CompanyLogoPath;
    public String CompanyLogoFileName;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public Integer getEmployeeCount() {
        return EmployeeCount;
    }

    public void setEmployeeCount(Integer EmployeeCount) {
        this.EmployeeCount = EmployeeCount;
    }

    public List<WorkLocationDetails> getWorkLocationDetails() {
        return WorkLocationDetails;
    }

    public void setWorkLocationDetails(List<WorkLocationDetails> WorkLocationDetails) {
        this.WorkLocationDetails = WorkLocationDetails;
    }

    public Integer getEmployeeLocationCount() {
        return EmployeeLocationCount;
    }

    public void setEmployeeLocationCount(Integer EmployeeLocationCount) {
        this.EmployeeLocationCount = EmployeeLocationCount;
    }

    public Integer getContractorCount() {
        return ContractorCount;
    }

    public void setContractorCount(Integer ContractorCount) {
        this.ContractorCount = ContractorCount;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }

    public String getCompanyLogoFileName() {
        return CompanyLogoFileName;
    }

    public void setCompanyLogoFileName(String CompanyLogoFileName) {
        this.CompanyLogoFileName = CompanyLogoFileName;
    }
}
