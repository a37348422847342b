/*
 * Holds one order summary: business and employee ids, a status, messages, per-employee paystub
 * rows, cart payment details, an address, employer details, per-item prices, counts and totals,
 * and a few flags. The class only stores values. No method computes, checks or links one field to
 * another, so each Total is whatever a caller set and not Amount times Count. Getters return
 * fields as they are and setters replace them. Collections and the payment details object are
 * therefore shared by reference with whoever passed or fetched them.
 */
package com.pelmerex.se123paystubs.core;

import java.util.Vector;

/**
 * Ids, status and collections start empty rather than null, so reading them needs no null check.
 */
public class GetOrderSummaryDetailsResponse {
    public String BusinessId = "";
    public String EmployeeId = "";
    public String Status = "";
    /**
     * Each instance builds its own vectors, so two responses share a list only if a setter hands
     * the same one to both.
     */
    public Vector<Messages> Messages = new Vector<>();
    public Vector<EmployeePaystubInfo> EmployeePaystubInfo = new Vector<>();
    /**
     * Payment details default to a new instance rather than null.
     */
    public PaystubCartPaymentDetails PaystubCartPaymentDetails = new PaystubCartPaymentDetails();
    /**
     * The address, employer and contact fields below default to null.
     */
    public String OrderId;
    /**
     * This flag is a String rather than a boolean, so it holds whatever text a caller stores, and
     * nothing here parses it; IsManualAddress is the same.
     */
    public String IsForeignAddress;
    public String Location;
    public String IsManualAddress;
    public String Address1;
    public String Address2;
    public String City;
    public String State;
    /**
     * State, StateId and StateCode are separate strings, so setting one leaves the others
     * unchanged.
     */
    public String StateId;
    public String StateCode;
    public String ZipCode;
    /**
     * CountryId is text here, and it sits beside CountryCode with no conversion between them.
     */
    public String CountryId;
    public String CountryCode;
    /**
     * The employer fields are kept apart from the address fields above, and nothing copies one set
     * into the other.
     */
    public String BusinessName;
    public String EmployerAddress1;
    public String EmployerAddress2;
    public String EmployerCity;
    public String EmployerStateCode;
    public String EmployerZipCode;
    public String PayRunId;
    /**
     * EIN is held as text, so any leading zeros are kept exactly as stored.
     */
    public String EIN;
    /**
     * Each item group has an Amount, a Count or Qty, and a Total, all zero by default.
     */
    public float PaystubAmount = 0f;
    /**
     * Counts are float, not int. Whole numbers up to 16,777,216 are exact in float, so a count of
     * 3 reads back as 3.0f.
     */
    public float PaystubCount = 0f;
    /**
     * A total is stored, not derived. For example, with PaystubAmount 2.5f and PaystubCount 4f,
     * PaystubTotal stays 0f until setPaystubTotal(10f) or a direct write.
     */
    public float PaystubTotal = 0f;
    public float Advancedw4Amount = 0f;
    /**
     * Each group names its quantity field differently (PaystubCount, Advancedw4QtyCount,
     * DepositSlipQty, YTDQtyCount, AdditionsQtyCount), so match a getter by its full name.
     */
    public float Advancedw4QtyCount = 0f;
    public float Advancedw4Total = 0f;
    public float DepositSlipAmount = 0f;
    public float DepositSlipQty = 0f;
    public float DepositSlipTotal = 0f;
    public float YTDQtyAmount = 0f;
    public float YTDQtyCount = 0f;
    public float YTDQtyTotal = 0f;
    public float AdditionsQtyAmount = 0f;
    public float AdditionsQtyCount = 0f;
    public float AdditionsQtyTotal = 0f;
    /**
     * FreePaystubAmount has no Count or Total partner. It is independent of IsFreePaystub, so
     * setting one does not change the other.
     */
    public float FreePaystubAmount = 0f;
    /**
     * Flags default to false until set.
     */
    public boolean IsFreePaystub = false;
    /**
     * EmailAddress and the two logo fields default to null, unlike the ids at the top, which
     * default to "".
     */
    public String EmailAddress;
    public String CompanyLogoPath;
    public String CompanyLogoFileName;
    /**
     * The two flags are set only by callers; nothing in this class flips them when other fields
     * change.
     */
    public boolean IsPayStubCreated = false;
    public boolean IsAppPromotionOfferApplicable = false;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Accepts null, which replaces the "" default, so a later getStatus() returns null.
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Returns the live Vector, so callers that add to it change this response; after
     * setMessages(null) it returns null.
     */
    public Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<Messages> Messages) {
        this.Messages = Messages;
    }

    public Vector<EmployeePaystubInfo> getEmployeePaystubInfo() {
        return EmployeePaystubInfo;
    }

    public void setEmployeePaystubInfo(Vector<EmployeePaystubInfo> EmployeePaystubInfo) {
        this.EmployeePaystubInfo = EmployeePaystubInfo;
    }

    /**
     * Returns the same instance on every call until it is replaced, so edits made through it land
     * in this response.
     */
    public PaystubCartPaymentDetails getPaystubCartPaymentDetails() {
        return PaystubCartPaymentDetails;
    }

    /**
     * Passing null drops the default instance, and getPaystubCartPaymentDetails then returns null.
     */
    public void setPaystubCartPaymentDetails(PaystubCartPaymentDetails PaystubCartPaymentDetails) {
        this.PaystubCartPaymentDetails = PaystubCartPaymentDetails;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(String IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getIsManualAddress() {
        return IsManualAddress;
    }

    public void setIsManualAddress(String IsManualAddress) {
        this.IsManualAddress = IsManualAddress;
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

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String StateId) {
        this.StateId = StateId;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String CountryId) {
        this.CountryId = CountryId;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String BusinessName) {
        this.BusinessName = BusinessName;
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

    public String getPayRunId() {
        return PayRunId;
    }

    public void setPayRunId(String PayRunId) {
        this.PayRunId = PayRunId;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    /**
     * This getter returns a primitive, so an amount never set reads as 0f, the same as an explicit
     * zero.
     */
    public float getPaystubAmount() {
        return PaystubAmount;
    }

    public void setPaystubAmount(float PaystubAmount) {
        this.PaystubAmount = PaystubAmount;
    }

    public float getPaystubCount() {
        return PaystubCount;
    }

    /**
     * Any float is stored unchanged, including negative values and NaN.
     */
    public void setPaystubCount(float PaystubCount) {
        this.PaystubCount = PaystubCount;
    }

    public float getPaystubTotal() {
        return PaystubTotal;
    }

    public void setPaystubTotal(float PaystubTotal) {
        this.PaystubTotal = PaystubTotal;
    }

    public float getAdvancedw4Amount() {
        return Advancedw4Amount;
    }

    public void setAdvancedw4Amount(float Advancedw4Amount) {
        this.Advancedw4Amount = Advancedw4Amount;
    }

    public float getAdvancedw4QtyCount() {
        return Advancedw4QtyCount;
    }

    public void setAdvancedw4QtyCount(float Advancedw4QtyCount) {
        this.Advancedw4QtyCount = Advancedw4QtyCount;
    }

    public float getAdvancedw4Total() {
        return Advancedw4Total;
    }

    public void setAdvancedw4Total(float Advancedw4Total) {
        this.Advancedw4Total = Advancedw4Total;
    }

    public float getDepositSlipAmount() {
        return DepositSlipAmount;
    }

    public void setDepositSlipAmount(float DepositSlipAmount) {
        this.DepositSlipAmount = DepositSlipAmount;
    }

    public float getDepositSlipQty() {
        return DepositSlipQty;
    }

    public void setDepositSlipQty(float DepositSlipQty) {
        this.DepositSlipQty = DepositSlipQty;
    }

    public float getDepositSlipTotal() {
        return DepositSlipTotal;
    }

    public void setDepositSlipTotal(float DepositSlipTotal) {
        this.DepositSlipTotal = DepositSlipTotal;
    }

    public float getYTDQtyAmount() {
        return YTDQtyAmount;
    }

    public void setYTDQtyAmount(float YTDQtyAmount) {
        this.YTDQtyAmount = YTDQtyAmount;
    }

    public float getYTDQtyCount() {
        return YTDQtyCount;
    }

    public void setYTDQtyCount(float YTDQtyCount) {
        this.YTDQtyCount = YTDQtyCount;
    }

    public float getYTDQtyTotal() {
        return YTDQtyTotal;
    }

    public void setYTDQtyTotal(float YTDQtyTotal) {
        this.YTDQtyTotal = YTDQtyTotal;
    }

    public float getAdditionsQtyAmount() {
        return AdditionsQtyAmount;
    }

    public void setAdditionsQtyAmount(float AdditionsQtyAmount) {
        this.AdditionsQtyAmount = AdditionsQtyAmount;
    }

    public float getAdditionsQtyCount() {
        return AdditionsQtyCount;
    }

    public void setAdditionsQtyCount(float AdditionsQtyCount) {
        this.AdditionsQtyCount = AdditionsQtyCount;
    }

    public float getAdditionsQtyTotal() {
        return AdditionsQtyTotal;
    }

    public void setAdditionsQtyTotal(float AdditionsQtyTotal) {
        this.AdditionsQtyTotal = AdditionsQtyTotal;
    }

    public float getFreePaystubAmount() {
        return FreePaystubAmount;
    }

    public void setFreePaystubAmount(float FreePaystubAmount) {
        this.FreePaystubAmount = FreePaystubAmount;
    }

    /**
     * The method is named with get, not is; JavaBeans introspection accepts get for a boolean and
     * derives the property name isFreePaystub.
     */
    public boolean getIsFreePaystub() {
        return IsFreePaystub;
    }

    public void setIsFreePaystub(boolean IsFreePaystub) {
        this.IsFreePaystub = IsFreePaystub;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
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

    public boolean getIsPayStubCreated() {
        return IsPayStubCreated;
    }

    public void setIsPayStubCreated(boolean IsPayStubCreated) {
        this.IsPayStubCreated = IsPayStubCreated;
    }

    public boolean getIsAppPromotionOfferApplicable() {
        return IsAppPromotionOfferApplicable;
    }

    public void setIsAppPromotionOfferApplicable(boolean IsAppPromotionOfferApplicable) {
        this.IsAppPromotionOfferApplicable = IsAppPromotionOfferApplicable;
    }
}
