/*
 * Describes one work location as a mutable data holder: its ids, its owning business id, two
 * address sets (employer fields and the location's own street, city, state and country fields), a
 * preformatted display string, and a few flags and counts. Fields are public and their getters and
 * setters do nothing beyond a read or an assignment, so no rule ties one field to another.
 * WorkLocationDetails carries every field here plus BusinessName and IsWorkLocationInProgress, and
 * EmployeeLocationCount is the only field whose type differs between the two.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added here must be serializable too, or writing an
 * instance throws NotSerializableException.
 */
public class WorkLocation implements Serializable {
    /**
     * Boxed Integer; null until assigned, and unboxing it to an int then throws
     * NullPointerException.
     */
    public Integer WorkLocationId;

    public String Location;

    public String BusinessId;

    /**
     * Primitive flag, so it can never be null and reads false until set.
     */
    public boolean IsPaystubCreatedWithLocation = false;

    /**
     * Primitive, so passing a null Integer to setEmployeeLocationCount throws NullPointerException
     * on unboxing.
     */
    public int EmployeeLocationCount = 0;

    public Integer WorkLocationCodeId;


    /**
     * The Employer* address fields are stored independently of Address1, City, ZipCode and the
     * state fields below; nothing here copies one set into the other.
     */
    public String EmployerAddress1;


    public String EmployerAddress2;


    public String EmployerCity;


    public String EmployerStateCode;


    public String EmployerZipCode;

    /**
     * A stored flag only; it does not change which fields are read or how StateCode or ZipCode are
     * stored.
     */
    public boolean IsForeignAddress = false;


    public String Address1;


    public String Address2;


    /**
     * Stored as given, not built from the address fields, so changing City or Address1 leaves this
     * string unchanged until it is set again.
     */
    public String FormattedLocation;


    public String City;


    public String CountryCode;


    /**
     * Non-null Int, so an unset country or state id reads as 0, not null.
     */
    public int CountryId = 0;


    /**
     * Like IsForeignAddress, a stored flag that only its getter reads in this class.
     */
    public boolean IsManualAddress = false;


    public String ZipCode;


    /**
     * State, StateCode and StateId are three separate forms of the state; none is derived from
     * another here.
     */
    public String State;


    public String StateCode;


    /**
     * Shares the primitive 0 default described for CountryId above.
     */
    public int StateId = 0;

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

    public boolean getIsPaystubCreatedWithLocation() {
        return IsPaystubCreatedWithLocation;
    }

    public void setIsPaystubCreatedWithLocation(boolean IsPaystubCreatedWithLocation) {
        this.IsPaystubCreatedWithLocation = IsPaystubCreatedWithLocation;
    }

    public int getEmployeeLocationCount() {
        return EmployeeLocationCount;
    }

    public void setEmployeeLocationCount(int EmployeeLocationCount) {
        this.EmployeeLocationCount = EmployeeLocationCount;
    }

    public Integer getWorkLocationCodeId() {
        return WorkLocationCodeId;
    }

    public void setWorkLocationCodeId(Integer WorkLocationCodeId) {
        this.WorkLocationCodeId = WorkLocationCodeId;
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

    public boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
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

    public String getFormattedLocation() {
        return FormattedLocation;
    }

    public void setFormattedLocation(String FormattedLocation) {
        this.FormattedLocation = FormattedLocation;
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

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int CountryId) {
        this.CountryId = CountryId;
    }

    public boolean getIsManualAddress() {
        return IsManualAddress;
    }

    public void setIsManualAddress(boolean IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int StateId) {
        this.StateId = StateId;
    }
}
