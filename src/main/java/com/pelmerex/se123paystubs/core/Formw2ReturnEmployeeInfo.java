/*
 * Holds one employee record as public fields: name, address and identifier strings, Integer state
 * and country ids, nullable Float amounts, four code and amount slots, three boolean flags, and
 * two state and two local slots. Every getter returns its field and every setter overwrites it,
 * with no validation, copying or cross-field checks. Fields that belong together, such as a code
 * and its amount or a state code and its wages, are kept consistent only by the caller.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the default one is derived from the class shape;
 * adding, removing or renaming a field breaks reading instances serialized before the change.
 */
public class Formw2ReturnEmployeeInfo implements Serializable {

    /**
     * SSN is a String, so leading zeros and any dashes are kept exactly as set; nothing here
     * checks its length or format.
     */
    public String SSN;
    /**
     * Free text that may be null; no format or uniqueness rule applies here.
     */
    public String ControlNumber;
    public String EmployerContactName;
    public String EmployeeFirstName;
    public String EmployeeMiddleIntial;
    public String EmployeeLastName;
    public String EmployeeSuffix;
    public String EmployeeAddressLine1;
    public String EmployeeAddressLine2;
    public String EmployeeCity;
    /**
     * State and country are Integer ids, unlike the String State1Code; null means unset, and
     * unboxing a null id into an int throws NullPointerException.
     */
    public Integer EmployeeStateId;
    public Integer EmployeeCountryId;
    /**
     * Zip is a String, so 02134 keeps its leading zero, which an int would drop to 2134.
     */
    public String EmployeeZipCode;
    /**
     * Amounts are Float, about 7 significant digits: 123456.78 is stored as 123456.78125.
     */
    public Float Wages;
    /**
     * Each amount, like Wages, is a nullable Float: null means no value while 0.0f is an entered
     * zero, and assigning a null amount to a float throws NullPointerException.
     */
    public Float FederalWithholding;
    public Float SocialSecurityWages;
    public Float SocialSecurityTax;
    /**
     * Whole amounts above 16777216 also lose units: 16777217 set here reads back as 16777216.
     */
    public Float MedicareWagesTips;
    public Float MedicareTax;
    public Float SocialSecurityTips;
    public Float AllocatedTips;
    public Float DependentCare;
    public Float NonQualifiedPlan;
    /**
     * Code1 to Code4 are four fixed slots, each a String code matched by number to its Float
     * amount; nothing ties them, so a code can be set with no amount or the reverse.
     */
    public String Code1;
    public Float Code1Amount;
    public String Code2;
    public Float Code2Amount;
    public String Code3;
    public Float Code3Amount;
    public String Code4;
    public Float Code4Amount;
    /**
     * Flags default to false rather than null, so an unset flag looks the same as an explicit
     * false.
     */
    public boolean IsStatutoryEmployee = false;
    /**
     * Also primitive, so it can never hold null.
     */
    public boolean IsRetirementPlan = false;
    public boolean IsThirdPartySickpay = false;
    /**
     * Other1 is a String with no paired amount, unlike the Code slots.
     */
    public String Other1;
    public Float NonSection457Plans;
    /**
     * State1 and State2 each group a code, an id number, wages and withheld; there is room for
     * only two states, and the slots are not checked against each other or against
     * EmployeeStateId.
     */
    public String State1Code;
    /**
     * A String, so leading zeros and punctuation in the id are kept.
     */
    public String State1IDNumber;
    public Float State1Wages;
    public Float State1Withheld;
    public String State2Code;
    public String State2IDNumber;
    public Float State2Wages;
    public Float State2Withheld;

    /**
     * Local1 and Local2 each hold a name, wages and withheld, with no code or id number like the
     * state slots.
     */
    public String Local1Name;

    public Float Local1Wages;
    public Float Local1Withheld;

    public String Local2Name;
    public Float Local2Wages;
    public Float Local2Withheld;

    /**
     * Returns the stored String; String is immutable, so a caller cannot alter the field through
     * the returned value.
     */
    public String getSSN() {
        return SSN;
    }

    /**
     * Equivalent to writing the public field directly, since the setter adds no logic; it accepts
     * null and any format.
     */
    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public String getControlNumber() {
        return ControlNumber;
    }

    public void setControlNumber(String ControlNumber) {
        this.ControlNumber = ControlNumber;
    }

    public String getEmployerContactName() {
        return EmployerContactName;
    }

    public void setEmployerContactName(String EmployerContactName) {
        this.EmployerContactName = EmployerContactName;
    }

    public String getEmployeeFirstName() {
        return EmployeeFirstName;
    }

    public void setEmployeeFirstName(String EmployeeFirstName) {
        this.EmployeeFirstName = EmployeeFirstName;
    }

    public String getEmployeeMiddleIntial() {
        return EmployeeMiddleIntial;
    }

    public void setEmployeeMiddleIntial(String EmployeeMiddleIntial) {
        this.EmployeeMiddleIntial = EmployeeMiddleIntial;
    }

    public String getEmployeeLastName() {
        return EmployeeLastName;
    }

    public void setEmployeeLastName(String EmployeeLastName) {
        this.EmployeeLastName = EmployeeLastName;
    }

    public String getEmployeeSuffix() {
        return EmployeeSuffix;
    }

    public void setEmployeeSuffix(String EmployeeSuffix) {
        this.EmployeeSuffix = EmployeeSuffix;
    }

    public String getEmployeeAddressLine1() {
        return EmployeeAddressLine1;
    }

    public void setEmployeeAddressLine1(String EmployeeAddressLine1) {
        this.EmployeeAddressLine1 = EmployeeAddressLine1;
    }

    public String getEmployeeAddressLine2() {
        return EmployeeAddressLine2;
    }

    public void setEmployeeAddressLine2(String EmployeeAddressLine2) {
        this.EmployeeAddressLine2 = EmployeeAddressLine2;
    }

    public String getEmployeeCity() {
        return EmployeeCity;
    }

    public void setEmployeeCity(String EmployeeCity) {
        this.EmployeeCity = EmployeeCity;
    }

    /**
     * Returns the boxed Integer; int id = getEmployeeStateId() throws NullPointerException when
     * the id was never set.
     */
    public Integer getEmployeeStateId() {
        return EmployeeStateId;
    }

    public void setEmployeeStateId(Integer EmployeeStateId) {
        this.EmployeeStateId = EmployeeStateId;
    }

    public Integer getEmployeeCountryId() {
        return EmployeeCountryId;
    }

    public void setEmployeeCountryId(Integer EmployeeCountryId) {
        this.EmployeeCountryId = EmployeeCountryId;
    }

    public String getEmployeeZipCode() {
        return EmployeeZipCode;
    }

    public void setEmployeeZipCode(String EmployeeZipCode) {
        this.EmployeeZipCode = EmployeeZipCode;
    }

    /**
     * Returns the boxed Float, possibly null; float w = getWages() throws NullPointerException
     * while Wages is unset.
     */
    public Float getWages() {
        return Wages;
    }

    /**
     * Passing null returns the amount to unset; a float argument is boxed automatically, so
     * setWages(100f) stores 100.0.
     */
    public void setWages(Float Wages) {
        this.Wages = Wages;
    }

    public Float getFederalWithholding() {
        return FederalWithholding;
    }

    public void setFederalWithholding(Float FederalWithholding) {
        this.FederalWithholding = FederalWithholding;
    }

    public Float getSocialSecurityWages() {
        return SocialSecurityWages;
    }

    public void setSocialSecurityWages(Float SocialSecurityWages) {
        this.SocialSecurityWages = SocialSecurityWages;
    }

    public Float getSocialSecurityTax() {
        return SocialSecurityTax;
    }

    public void setSocialSecurityTax(Float SocialSecurityTax) {
        this.SocialSecurityTax = SocialSecurityTax;
    }

    public Float getMedicareWagesTips() {
        return MedicareWagesTips;
    }

    public void setMedicareWagesTips(Float MedicareWagesTips) {
        this.MedicareWagesTips = MedicareWagesTips;
    }

    public Float getMedicareTax() {
        return MedicareTax;
    }

    public void setMedicareTax(Float MedicareTax) {
        this.MedicareTax = MedicareTax;
    }

    public Float getSocialSecurityTips() {
        return SocialSecurityTips;
    }

    public void setSocialSecurityTips(Float SocialSecurityTips) {
        this.SocialSecurityTips = SocialSecurityTips;
    }

    public Float getAllocatedTips() {
        return AllocatedTips;
    }

    public void setAllocatedTips(Float AllocatedTips) {
        this.AllocatedTips = AllocatedTips;
    }

    public Float getDependentCare() {
        return DependentCare;
    }

    public void setDependentCare(Float DependentCare) {
        this.DependentCare = DependentCare;
    }

    public Float getNonQualifiedPlan() {
        return NonQualifiedPlan;
    }

    public void setNonQualifiedPlan(Float NonQualifiedPlan) {
        this.NonQualifiedPlan = NonQualifiedPlan;
    }

    public String getCode1() {
        return Code1;
    }

    /**
     * Stores only the code; Code1Amount is left as it was, so set both to keep the slot whole.
     */
    public void setCode1(String Code1) {
        this.Code1 = Code1;
    }

    public Float getCode1Amount() {
        return Code1Amount;
    }

    public void setCode1Amount(Float Code1Amount) {
        this.Code1Amount = Code1Amount;
    }

    public String getCode2() {
        return Code2;
    }

    public void setCode2(String Code2) {
        this.Code2 = Code2;
    }

    public Float getCode2Amount() {
        return Code2Amount;
    }

    public void setCode2Amount(Float Code2Amount) {
        this.Code2Amount = Code2Amount;
    }

    public String getCode3() {
        return Code3;
    }

    public void setCode3(String Code3) {
        this.Code3 = Code3;
    }

    public Float getCode3Amount() {
        return Code3Amount;
    }

    public void setCode3Amount(Float Code3Amount) {
        this.Code3Amount = Code3Amount;
    }

    public String getCode4() {
        return Code4;
    }

    public void setCode4(String Code4) {
        this.Code4 = Code4;
    }

    public Float getCode4Amount() {
        return Code4Amount;
    }

    public void setCode4Amount(Float Code4Amount) {
        this.Code4Amount = Code4Amount;
    }

    /**
     * Uses the get prefix rather than is, and returns a primitive, so the result can be used in
     * conditions without a null check.
     */
    public boolean getIsStatutoryEmployee() {
        return IsStatutoryEmployee;
    }

    public void setIsStatutoryEmployee(boolean IsStatutoryEmployee) {
        this.IsStatutoryEmployee = IsStatutoryEmployee;
    }

    public boolean getIsRetirementPlan() {
        return IsRetirementPlan;
    }

    public void setIsRetirementPlan(boolean IsRetirementPlan) {
        this.IsRetirementPlan = IsRetirementPlan;
    }

    public boolean getIsThirdPartySickpay() {
        return IsThirdPartySickpay;
    }

    public void setIsThirdPartySickpay(boolean IsThirdPartySickpay) {
        this.IsThirdPartySickpay = IsThirdPartySickpay;
    }

    public String getOther1() {
        return Other1;
    }

    public void setOther1(String Other1) {
        this.Other1 = Other1;
    }

    public Float getNonSection457Plans() {
        return NonSection457Plans;
    }

    public void setNonSection457Plans(Float NonSection457Plans) {
        this.NonSection457Plans = NonSection457Plans;
    }

    public String getState1Code() {
        return State1Code;
    }

    /**
     * Stores the code as given, with no check against EmployeeStateId, which is a separate numeric
     * id.
     */
    public void setState1Code(String State1Code) {
        this.State1Code = State1Code;
    }

    public String getState1IDNumber() {
        return State1IDNumber;
    }

    public void setState1IDNumber(String State1IDNumber) {
        this.State1IDNumber = State1IDNumber;
    }

    public Float getState1Wages() {
        return State1Wages;
    }

    public void setState1Wages(Float State1Wages) {
        this.State1Wages = State1Wages;
    }

    public Float getState1Withheld() {
        return State1Withheld;
    }

    /**
     * Stores the withheld amount on its own; State1Wages is not read or compared.
     */
    public void setState1Withheld(Float State1Withheld) {
        this.State1Withheld = State1Withheld;
    }

    public String getState2Code() {
        return State2Code;
    }

    public void setState2Code(String State2Code) {
        this.State2Code = State2Code;
    }

    public String getState2IDNumber() {
        return State2IDNumber;
    }

    public void setState2IDNumber(String State2IDNumber) {
        this.State2IDNumber = State2IDNumber;
    }

    public Float getState2Wages() {
        return State2Wages;
    }

    public void setState2Wages(Float State2Wages) {
        this.State2Wages = State2Wages;
    }

    public Float getState2Withheld() {
        return State2Withheld;
    }

    public void setState2Withheld(Float State2Withheld) {
        this.State2Withheld = State2Withheld;
    }

    /**
     * Returns null when no local name was set, even if Local1Wages or Local1Withheld hold values.
     */
    public String getLocal1Name() {
        return Local1Name;
    }

    public void setLocal1Name(String Local1Name) {
        this.Local1Name = Local1Name;
    }

    public Float getLocal1Wages() {
        return Local1Wages;
    }

    public void setLocal1Wages(Float Local1Wages) {
        this.Local1Wages = Local1Wages;
    }

    public Float getLocal1Withheld() {
        return Local1Withheld;
    }

    public void setLocal1Withheld(Float Local1Withheld) {
        this.Local1Withheld = Local1Withheld;
    }

    public String getLocal2Name() {
        return Local2Name;
    }

    public void setLocal2Name(String Local2Name) {
        this.Local2Name = Local2Name;
    }

    public Float getLocal2Wages() {
        return Local2Wages;
    }

    public void setLocal2Wages(Float Local2Wages) {
        this.Local2Wages = Local2Wages;
    }

    /**
     * Returns null, not 0.0f, when the amount was never set, so callers summing local amounts must
     * check each one first.
     */
    public Float getLocal2Withheld() {
        return Local2Withheld;
    }

    public void setLocal2Withheld(Float Local2Withheld) {
        this.Local2Withheld = Local2Withheld;
    }
}
