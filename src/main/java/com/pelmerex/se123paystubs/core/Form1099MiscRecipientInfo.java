/*
 * Holds one recipient's data for a 1099-MISC form: name, address, state and country ids, zip code,
 * taxpayer id and account number. It also keeps the numbered box amounts and flags, two state
 * slots, a local business id and a draft key. Each field is public, and every getter and setter
 * pair reads or writes it directly with no validation, formatting or masking, so RecipientSSN and
 * RecipientZipCode are kept exactly as given. No amount is derived from another; B4FITWithheld,
 * for example, is never computed from the income boxes.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

/**
 * Serializable, so any added field must be serializable too. Every amount is nullable, so null
 * means unset rather than zero.
 */
public class Form1099MiscRecipientInfo implements Serializable {
    /**
     * Name and address lines are free text; RecipientAddress2 may be left null.
     */
    public String RecipientName;
    public String RecipientAddress1;
    public String RecipientAddress2;
    public String RecipientCity;
    /**
     * RecipientStateId and RecipientStateCode are stored separately; nothing here keeps the code
     * in line with the id.
     */
    public Integer RecipientStateId;
    public String RecipientStateCode;
    /**
     * An Integer id with no lookup or check here; null means none was stored.
     */
    public Integer RecipientCountryId;
    /**
     * A String, so a zip code such as 01234 keeps its leading zero, which an Integer would drop to
     * 1234.
     */
    public String RecipientZipCode;
    /**
     * Boolean flags here default to false and cannot be null.
     */
    public boolean IsRecipientEIN = false;
    /**
     * Stored as given whatever IsRecipientEIN says; nothing here checks the text against that
     * flag.
     */
    public String RecipientSSN;
    /**
     * Held as a String, so leading zeros and letters are kept.
     */
    public String AccountNumber;
    /**
     * IsSecondTINNot and IsFATCAFilling are independent flags that read false until set.
     */
    public boolean IsSecondTINNot = false;
    public boolean IsFATCAFilling = false;
    /**
     * Box amounts are Float, which keeps about 7 significant digits: 1000000.01f is stored as
     * 1000000.0, so cents are lost at that size.
     */
    public Float B1Rents;
    public Float B2Royalties;
    public Float B3OtherIncome;
    public Float B4FITWithheld;
    public Float B5FishingBoat;
    public Float B6MedicalAndHealth;
    /**
     * Unlike the other boxes, box 7 is a primitive boolean, so it is never null and reads false
     * until set.
     */
    public boolean B7IsDirectSale = false;
    public Float B8SubstitutePayments;
    public Float B9CropInsurance;
    public Float B10GrossProceeds;
    public Float B12Sec409ADeferrals;
    public Float B13ExcessGoldenParachute;
    /**
     * B12, B13 and B14 are stored on their own; none feeds another box here.
     */
    public Float B14NonQualDefComp;
    /**
     * Box 15 to 17 fields repeat with suffixes 1 and 2, giving two state slots.
     */
    public Float B15StateTaxWithheld1;
    /**
     * B16State1 and B16StateCode1 are set separately; nothing keeps the code matching the state
     * id.
     */
    public Integer B16State1;
    public String B16StateCode1;
    public String B16PayerStateNo1;
    public Float B17StateIncome1;
    /**
     * Slot 2 is independent of slot 1; it can be filled while slot 1 stays null.
     */
    public Float B15StateTaxWithheld2;
    public Integer B16State2;
    public String B16StateCode2;
    public String B16PayerStateNo2;
    public Float B17StateIncome2;
    /**
     * Kept as a String with no format check.
     */
    public String LocalBusinessId;
    /**
     * A boxed Long that reads null until it is set through setDraftPrimaryKey or the field.
     */
    public Long DraftPrimaryKey;

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(String RecipientName) {
        this.RecipientName = RecipientName;
    }

    public String getRecipientAddress1() {
        return RecipientAddress1;
    }

    public void setRecipientAddress1(String RecipientAddress1) {
        this.RecipientAddress1 = RecipientAddress1;
    }

    public String getRecipientAddress2() {
        return RecipientAddress2;
    }

    public void setRecipientAddress2(String RecipientAddress2) {
        this.RecipientAddress2 = RecipientAddress2;
    }

    public String getRecipientCity() {
        return RecipientCity;
    }

    public void setRecipientCity(String RecipientCity) {
        this.RecipientCity = RecipientCity;
    }

    public Integer getRecipientStateId() {
        return RecipientStateId;
    }

    public void setRecipientStateId(Integer RecipientStateId) {
        this.RecipientStateId = RecipientStateId;
    }

    public String getRecipientStateCode() {
        return RecipientStateCode;
    }

    public void setRecipientStateCode(String RecipientStateCode) {
        this.RecipientStateCode = RecipientStateCode;
    }

    public Integer getRecipientCountryId() {
        return RecipientCountryId;
    }

    public void setRecipientCountryId(Integer RecipientCountryId) {
        this.RecipientCountryId = RecipientCountryId;
    }

    public String getRecipientZipCode() {
        return RecipientZipCode;
    }

    public void setRecipientZipCode(String RecipientZipCode) {
        this.RecipientZipCode = RecipientZipCode;
    }

    public boolean getIsRecipientEIN() {
        return IsRecipientEIN;
    }

    public void setIsRecipientEIN(boolean IsRecipientEIN) {
        this.IsRecipientEIN = IsRecipientEIN;
    }

    public String getRecipientSSN() {
        return RecipientSSN;
    }

    /**
     * Stores the text as passed; no digit, length or dash check is applied, and nothing masks it
     * on read.
     */
    public void setRecipientSSN(String RecipientSSN) {
        this.RecipientSSN = RecipientSSN;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String AccountNumber) {
        this.AccountNumber = AccountNumber;
    }

    public boolean getIsSecondTINNot() {
        return IsSecondTINNot;
    }

    public void setIsSecondTINNot(boolean IsSecondTINNot) {
        this.IsSecondTINNot = IsSecondTINNot;
    }

    public boolean getIsFATCAFilling() {
        return IsFATCAFilling;
    }

    public void setIsFATCAFilling(boolean IsFATCAFilling) {
        this.IsFATCAFilling = IsFATCAFilling;
    }

    /**
     * Returns the boxed value, so getB1Rents() + getB2Royalties() throws NullPointerException when
     * either box is unset; test for null first.
     */
    public Float getB1Rents() {
        return B1Rents;
    }

    public void setB1Rents(Float B1Rents) {
        this.B1Rents = B1Rents;
    }

    public Float getB2Royalties() {
        return B2Royalties;
    }

    public void setB2Royalties(Float B2Royalties) {
        this.B2Royalties = B2Royalties;
    }

    public Float getB3OtherIncome() {
        return B3OtherIncome;
    }

    public void setB3OtherIncome(Float B3OtherIncome) {
        this.B3OtherIncome = B3OtherIncome;
    }

    public Float getB4FITWithheld() {
        return B4FITWithheld;
    }

    public void setB4FITWithheld(Float B4FITWithheld) {
        this.B4FITWithheld = B4FITWithheld;
    }

    public Float getB5FishingBoat() {
        return B5FishingBoat;
    }

    public void setB5FishingBoat(Float B5FishingBoat) {
        this.B5FishingBoat = B5FishingBoat;
    }

    public Float getB6MedicalAndHealth() {
        return B6MedicalAndHealth;
    }

    public void setB6MedicalAndHealth(Float B6MedicalAndHealth) {
        this.B6MedicalAndHealth = B6MedicalAndHealth;
    }

    public boolean getB7IsDirectSale() {
        return B7IsDirectSale;
    }

    /**
     * Takes a primitive; passing a null Boolean variable throws NullPointerException during
     * unboxing.
     */
    public void setB7IsDirectSale(boolean B7IsDirectSale) {
        this.B7IsDirectSale = B7IsDirectSale;
    }

    public Float getB8SubstitutePayments() {
        return B8SubstitutePayments;
    }

    public void setB8SubstitutePayments(Float B8SubstitutePayments) {
        this.B8SubstitutePayments = B8SubstitutePayments;
    }

    public Float getB9CropInsurance() {
        return B9CropInsurance;
    }

    public void setB9CropInsurance(Float B9CropInsurance) {
        this.B9CropInsurance = B9CropInsurance;
    }

    public Float getB10GrossProceeds() {
        return B10GrossProceeds;
    }

    public void setB10GrossProceeds(Float B10GrossProceeds) {
        this.B10GrossProceeds = B10GrossProceeds;
    }

    public Float getB12Sec409ADeferrals() {
        return B12Sec409ADeferrals;
    }

    public void setB12Sec409ADeferrals(Float B12Sec409ADeferrals) {
        this.B12Sec409ADeferrals = B12Sec409ADeferrals;
    }

    public Float getB13ExcessGoldenParachute() {
        return B13ExcessGoldenParachute;
    }

    public void setB13ExcessGoldenParachute(Float B13ExcessGoldenParachute) {
        this.B13ExcessGoldenParachute = B13ExcessGoldenParachute;
    }

    public Float getB14NonQualDefComp() {
        return B14NonQualDefComp;
    }

    public void setB14NonQualDefComp(Float B14NonQualDefComp) {
        this.B14NonQualDefComp = B14NonQualDefComp;
    }

    /**
     * Returns null while slot 1 is unset; callers summing both state slots must treat null as
     * absent themselves.
     */
    public Float getB15StateTaxWithheld1() {
        return B15StateTaxWithheld1;
    }

    public void setB15StateTaxWithheld1(Float B15StateTaxWithheld1) {
        this.B15StateTaxWithheld1 = B15StateTaxWithheld1;
    }

    public Integer getB16State1() {
        return B16State1;
    }

    public void setB16State1(Integer B16State1) {
        this.B16State1 = B16State1;
    }

    public String getB16StateCode1() {
        return B16StateCode1;
    }

    public void setB16StateCode1(String B16StateCode1) {
        this.B16StateCode1 = B16StateCode1;
    }

    public String getB16PayerStateNo1() {
        return B16PayerStateNo1;
    }

    public void setB16PayerStateNo1(String B16PayerStateNo1) {
        this.B16PayerStateNo1 = B16PayerStateNo1;
    }

    public Float getB17StateIncome1() {
        return B17StateIncome1;
    }

    public void setB17StateIncome1(Float B17StateIncome1) {
        this.B17StateIncome1 = B17StateIncome1;
    }

    public Float getB15StateTaxWithheld2() {
        return B15StateTaxWithheld2;
    }

    /**
     * Accepts null, which leaves the slot 2 amount unset even if B16State2 is filled.
     */
    public void setB15StateTaxWithheld2(Float B15StateTaxWithheld2) {
        this.B15StateTaxWithheld2 = B15StateTaxWithheld2;
    }

    public Integer getB16State2() {
        return B16State2;
    }

    public void setB16State2(Integer B16State2) {
        this.B16State2 = B16State2;
    }

    public String getB16StateCode2() {
        return B16StateCode2;
    }

    public void setB16StateCode2(String B16StateCode2) {
        this.B16StateCode2 = B16StateCode2;
    }

    public String getB16PayerStateNo2() {
        return B16PayerStateNo2;
    }

    public void setB16PayerStateNo2(String B16PayerStateNo2) {
        this.B16PayerStateNo2 = B16PayerStateNo2;
    }

    public Float getB17StateIncome2() {
        return B17StateIncome2;
    }

    public void setB17StateIncome2(Float B17StateIncome2) {
        this.B17StateIncome2 = B17StateIncome2;
    }

    public String getLocalBusinessId() {
        return LocalBusinessId;
    }

    public void setLocalBusinessId(String LocalBusinessId) {
        this.LocalBusinessId = LocalBusinessId;
    }

    public Long getDraftPrimaryKey() {
        return DraftPrimaryKey;
    }

    public void setDraftPrimaryKey(Long DraftPrimaryKey) {
        this.DraftPrimaryKey = DraftPrimaryKey;
    }
}
