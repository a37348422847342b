/*
 * Describes one work location of a business: its own address fields, a second set of employer
 * address fields, ids for the location, state and country, display strings and four boolean flags.
 * Every field is public with a getter and setter that read or write it directly, so either path
 * sees the same value, and no setter validates or normalizes input. Boxed number fields start null
 * and the primitive flags start false. It declares no serialVersionUID, so the runtime derives one
 * from the class structure, and adding or removing members changes that id and stops older
 * serialized forms from being read.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Implements Serializable, and every property is a String, boxed number or Boolean, all of which
 * serialize.
 */
public class HomeLocation implements Serializable {
     /**
      * Null until set; unboxing it into an int then throws NullPointerException.
      */
     public Integer WorkLocationId;
     /**
      * BusinessId is a String while the location and state ids are Integers, so compare it with
      * equals, not ==.
      */
     public String BusinessId;
     /**
      * Unlike the other ids, this one is a Float.
      */
     public Float WorkLocationCodeId;
     /**
      * Location and FormattedLocation are separate strings; no code here builds one from the other
      * or from the address parts.
      */
     public String Location;
     public String Address1;
     public String Address2;
     public String City;
     public Integer StateId;
     /**
      * StateId, StateCode and State are stored separately and no setter updates the others, so
      * they can disagree.
      */
     public String StateCode;
     public String CountryCode;
     public Integer CountryId;
     /**
      * Held as a String, so leading zeros survive, as in 02134, which as an Integer would become
      * 2134.
      */
     public String ZipCode;
     /**
      * The Employer fields mirror Address1, Address2, City, StateCode and ZipCode for a second
      * address, without a country field of their own.
      */
     public String EmployerAddress1;
     public String EmployerAddress2;
    public String EmployerCity;
    public String EmployerStateCode;
    public String EmployerZipCode;
    /**
     * Primitive flags start false and cannot be null, so a value that was never sent reads the
     * same as false.
     */
    public boolean IsManualAddress = false;
    public boolean IsForeignAddress = false;
    public String State;
    public boolean IsPaystubCreatedWithLocation = false;
    public String FormattedLocation;
    /**
     * Null until set; it is not counted from anything in this class.
     */
    public Integer EmployeeLocationCount;
    public boolean IsWorkLocationInProgress = false;
    public String BusinessName;
    /**
     * Stored as given; no format or digit check is applied.
     */
    public String EIN;
    public String CompanyLogoPath;

    public Integer getWorkLocationId() {
        return WorkLocationId;
    }

    public void setWorkLocationId(Integer WorkLocationId) {
        this.WorkLocationId = WorkLocationId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public Float getWorkLocationCodeId() {
        return WorkLocationCodeId;
    }

    public void setWorkLocationCodeId(Float WorkLocationCodeId) {
        // A Float holds integers exactly only up to 16777216, so a code id of 16777217 is stored
        // as 16777216.
        this.WorkLocationCodeId = WorkLocationCodeId;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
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

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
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

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer CountryId) {
        this.CountryId = CountryId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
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

    public boolean getIsManualAddress() {
        return IsManualAddress;
    }

    public void setIsManualAddress(boolean IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
    }

    public boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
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

    public Integer getEmployeeLocationCount() {
        return EmployeeLocationCount;
    }

    public void setEmployeeLocationCount(Integer EmployeeLocationCount) {
        this.EmployeeLocationCount = EmployeeLocationCount;
    }

    public boolean getIsWorkLocationInProgress() {
        return IsWorkLocationInProgress;
    }

    public void setIsWorkLocationInProgress(boolean IsWorkLocationInProgress) {
        this.IsWorkLocationInProgress = IsWorkLocationInProgress;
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

    public String getCompanyLogoPath() {
        return CompanyLogoPath;
    }

    public void setCompanyLogoPath(String CompanyLogoPath) {
        this.CompanyLogoPath = CompanyLogoPath;
    }
}
