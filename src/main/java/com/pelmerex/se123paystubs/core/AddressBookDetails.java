/*
 * A plain holder for one business's summary: public fields with matching getters and setters, and
 * no checks or logic. Every setter accepts null except the one for IsPayStubCreated, which takes a
 * primitive.
 */
package com.pelmerex.se123paystubs.core;

 /**
  * Every field starts null except IsPayStubCreated, which defaults to false; nullable counts keep
  * "unknown" distinct from zero.
  */
public class AddressBookDetails {
    public String EIN;
    public String BusinessName;
    /**
     * Null means no count was given. Check before unboxing, because unboxing a null Integer throws
     * NullPointerException.
     */
    public Integer WorkLocationCount;
    public String Location;
    /**
     * The same null rule applies to EmployeeCount and ContractorCount.
     */
    public Integer EmployeeCount;
    public Integer ContractorCount;
    public String BusinessId;
    public String CompanyLogoPath;
    /**
     * A primitive, so it is never null. An unset value reads as false.
     */
    public boolean IsPayStubCreated = false;

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public Integer getWorkLocationCount() {
        return WorkLocationCount;
    }

    public void setWorkLocationCount(Integer WorkLocationCount) {
        this.WorkLocationCount = WorkLocationCount;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public Integer getEmployeeCount() {
        return EmployeeCount;
    }

    public void setEmployeeCount(Integer EmployeeCount) {
        this.EmployeeCount = EmployeeCount;
    }

    public Integer getContractorCount() {
        return ContractorCount;
    }

    public void setContractorCount(Integer ContractorCount) {
        this.ContractorCount = ContractorCount;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }

    /**
     * The getter keeps the Is prefix, so it is getIsPayStubCreated rather than the usual
     * isPayStubCreated bean form.
     */
    public boolean getIsPayStubCreated() {
        return IsPayStubCreated;
    }

    public void setIsPayStubCreated(boolean IsPayStubCreated) {
        this.IsPayStubCreated = IsPayStubCreated;
    }
}
