/*
 * Mutable record for one work location. It carries the location's own address, a parallel set of
 * employer address fields, several ids, a formatted display string and an employee count. Every
 * field is public, and each getter and setter passes the value through unchanged, so no field is
 * recomputed when another changes. Unlike the matching fields in eps_EmployeeInfo, StateId,
 * CountryId and the flags here are primitives and can never be null.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Work location with its own address fields plus separate employer address fields. StateId and
 * CountryId default to 0 when unset, while WorkLocationId stays null.
 */
public class eps_WorkLocation {
    public String Address1;
    public String Address2;
    public String UserId;
    public String BusinessId;
    public String City;
    /**
     * Location and FormattedLocation are independent strings. Setting Address1, City or ZipCode
     * does not update either of them.
     */
    public String Location;
    /**
     * State, StateId and StateCode each describe the state separately and are never synced. For
     * example, setStateId(5) leaves State and StateCode as they were.
     */
    public String State;
    public int StateId = 0;
    public String ZipCode;
    public String StateCode;
    public String CountryCode;
    public int CountryId = 0;
    public boolean IsForeignAddress = false;
    public Integer WorkLocationId;
    /**
     * The employer address has only EmployerStateCode for its state, with no state id or country
     * field of its own.
     */
    public String EmployerAddress1;
    public String EmployerAddress2;
    public String EmployerCity;
    public String EmployerStateCode;
    public String EmployerZipCode;
    /**
     * WorkLocationCodeId is separate from WorkLocationId, and both are boxed and start null.
     */
    public Integer WorkLocationCodeId;
    public boolean IsPaystubCreatedWithLocation = false;
    public String FormattedLocation;
    public boolean IsManualAddress = false;
    /**
     * Boxed but starts at 0, so it reads 0 until set. However, setEmployeeLocationCount(null)
     * makes it null, and unboxing it afterwards throws.
     */
    public Integer EmployeeLocationCount = 0;

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public int getStateId() {
        return StateId;
    }

    /**
     * Takes an int, so passing a null Integer such as an unset eps_EmployeeInfo.getStateId()
     * unboxes it and throws NullPointerException.
     */
    public void setStateId(int StateId) {
        this.StateId = StateId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public int getCountryId() {
        return CountryId;
    }

    /**
     * Takes an int, so a null Integer argument throws on unboxing, just as with setStateId.
     */
    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    /**
     * Takes a primitive boolean. Passing the Boolean from eps_EmployeeInfo.getIsForeignAddress()
     * throws NullPointerException if that value is null.
     */
    public void setIsForeignAddress(boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public String getEmployerAddress1() {
        return EmployerAddress1;
    }

    public void setEmployerAddress1(String EmployerAddress1) {
        this.EmployerAddress1 = EmployerAddress1;
    }

    public String getEmployerAddress2() {
        return EmployerAddress2;
    }

    public void setEmployerAddress2(String EmployerAddress2) {
        this.EmployerAddress2 = EmployerAddress2;
    }

    public String getEmployerCity() {
        return EmployerCity;
    }

    public void setEmployerCity(String EmployerCity) {
        this.EmployerCity = EmployerCity;
    }

    public String getEmployerStateCode() {
        return EmployerStateCode;
    }

    public void setEmployerStateCode(String EmployerStateCode) {
        this.EmployerStateCode = EmployerStateCode;
    }

    public String getEmployerZipCode() {
        return EmployerZipCode;
    }

    public void setEmployerZipCode(String EmployerZipCode) {
        this.EmployerZipCode = EmployerZipCode;
    }

    public Integer getWorkLocationCodeId() {
        return WorkLocationCodeId;
    }

    public void setWorkLocationCodeId(Integer WorkLocationCodeId) {
        this.WorkLocationCodeId = WorkLocationCodeId;
    }

    public boolean getIsPaystubCreatedWithLocation() {
        return IsPaystubCreatedWithLocation;
    }

    public void setIsPaystubCreatedWithLocation(boolean IsPaystubCreatedWithLocation) {
        this.IsPaystubCreatedWithLocation = IsPaystubCreatedWithLocation;
    }

    public String getFormattedLocation() {
        return FormattedLocation;
    }

    public void setFormattedLocation(String FormattedLocation) {
        this.FormattedLocation = FormattedLocation;
    }

    public boolean getIsManualAddress() {
        return IsManualAddress;
    }

    public void setIsManualAddress(boolean IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
    }

    public Integer getEmployeeLocationCount() {
        return EmployeeLocationCount;
    }

    public void setEmployeeLocationCount(Integer EmployeeLocationCount) {
        this.EmployeeLocationCount = EmployeeLocationCount;
    }
}
