/*
 * Holds the same work location data as WorkLocation plus a business name and an in-progress flag,
 * as public fields each paired with a getter and setter that only read or assign. No method here
 * validates, formats or derives a value: FormattedLocation, the Employer* address and the location
 * address are all stored exactly as set. Code that moves data between this class and WorkLocation
 * must map field by field, and only EmployeeLocationCount differs in type between the two.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Unlike WorkLocation, this class is not Serializable.
 */
public class WorkLocationDetails {
    /**
     * Boxed Integer; a location not yet given an id carries null here.
     */
    public Integer WorkLocationId;
    public String Location;
    public String BusinessId;
    public String Address1;
    public String Address2;
    public String City;
    public String CountryCode;
    public String ZipCode;
    /**
     * Primitive booleans in this class, such as this one, read false when unset and cannot hold
     * null.
     */
    public boolean IsForeignAddress = false;
    public String StateCode;
    public String State;
    /**
     * The Employer* fields sit beside the location's own Address1, City, ZipCode and state fields
     * and are kept separately.
     */
    public String EmployerAddress1;
    public String EmployerAddress2;
    public String EmployerZipCode;
    public String EmployerStateCode;
    public String EmployerCity;
    /**
     * Boxed, so it may be null; it is a separate value from WorkLocationId.
     */
    public Integer WorkLocationCodeId;
    public boolean IsPaystubCreatedWithLocation = false;
    /**
     * Nullable here but a non-null Int in WorkLocation, so copying between them needs a default.
     */
    public Integer EmployeeLocationCount;
    /**
     * WorkLocation has no matching field, so this value has nowhere to go when data is copied into
     * a WorkLocation.
     */
    public String BusinessName;
    public boolean IsManualAddress = false;
    /**
     * Primitive ints default to 0, so an unset country or state id cannot be told apart from an
     * explicit 0.
     */
    public int CountryId = 0;
    public int StateId = 0;
    /**
     * Only in this class; like BusinessName it has no counterpart in WorkLocation.
     */
    public boolean IsWorkLocationInProgress = false;
    /**
     * Not computed from the address fields; changing them does not update this string.
     */
    public String FormattedLocation;

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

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

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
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

    public String getEmployerZipCode() {
        return EmployerZipCode;
    }

    public void setEmployerZipCode(String EmployerZipCode) {
        this.EmployerZipCode = EmployerZipCode;
    }

    public String getEmployerStateCode() {
        return EmployerStateCode;
    }

    public void setEmployerStateCode(String EmployerStateCode) {
        this.EmployerStateCode = EmployerStateCode;
    }

    public String getEmployerCity() {
        return EmployerCity;
    }

    public void setEmployerCity(String EmployerCity) {
        this.EmployerCity = EmployerCity;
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

    /**
     * Returns the boxed value, which is null when unset; assigning the result to an int throws
     * NullPointerException in that case.
     */
    public Integer getEmployeeLocationCount() {
        return EmployeeLocationCount;
    }

    /**
     * Accepts null, unlike WorkLocation.setEmployeeLocationCount, whose int parameter cannot take
     * it.
     */
    public void setEmployeeLocationCount(Integer EmployeeLocationCount) {
        this.EmployeeLocationCount = EmployeeLocationCount;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
    }

    public boolean getIsManualAddress() {
        return IsManualAddress;
    }

    public void setIsManualAddress(boolean IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int StateId) {
        this.StateId = StateId;
    }

    public boolean getIsWorkLocationInProgress() {
        return IsWorkLocationInProgress;
    }

    public void setIsWorkLocationInProgress(boolean IsWorkLocationInProgress) {
        // Only stores the flag; nothing in this class reads it besides its getter.
        this.IsWorkLocationInProgress = IsWorkLocationInProgress;
    }

    public String getFormattedLocation() {
        return FormattedLocation;
    }

    public void setFormattedLocation(String FormattedLocation) {
        this.FormattedLocation = FormattedLocation;
    }
}
