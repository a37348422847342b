/*
 * Gathers everything for one payment-and-transmit request: card data, billing address, the charge
 * amount, user, processor and subscription ids, three boolean flags, the ids of the returns to
 * send and two preset values. Every field is public and has a getter and setter that store the
 * value as given, so no field is validated, trimmed or derived from another.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class PayTransmitReturnRequest {
    public String Address1;
    public String Address2;
    public String CVV;
    /**
     * CardExpiry is held apart from ExpiryMonth and ExpiryYear, and setting one form never updates
     * the other, so a caller filling both must keep them consistent.
     */
    public String CardExpiry;
    public String CardNumber;
    public String CardType;
    /**
     * ChargeAmount is a boxed Float that starts null; unboxing it, as in float f =
     * getChargeAmount(), throws NullPointerException until a value is set.
     */
    public Float ChargeAmount;
    public String City;
    /**
     * CountryId and CountryName, like StateCode, StateId and StateName below, are independent
     * fields with no link between them, so changing one leaves the others as they were.
     */
    public Integer CountryId;
    public String CountryName;
    /**
     * CreditCardId and CreditCardProfileId start null and are stored separately from the raw card
     * fields above; nothing in this class chooses between a stored card and an entered one.
     */
    public Integer CreditCardId;
    public Integer CreditCardProfileId;
    public String DeviceDetails;
    /**
     * ExpiryMonth and ExpiryYear accept any Integer with no range check, so a month of 13 is kept
     * as is.
     */
    public Integer ExpiryMonth;
    public Integer ExpiryYear;
    /**
     * IpAddress and DeviceDetails are free text, stored without any format check.
     */
    public String IpAddress;
    /**
     * The three flags default to false, so card saving, foreign-address handling and
     * authorize-create each have to be turned on explicitly.
     */
    public boolean IsAuthorizeCreate = false;
    public boolean IsForeignAddress = false;
    public boolean IsSaveCard = false;
    public String NameOnCard;
    /**
     * PaidFrom and PaymentProcessorType are Integers that start null; their numbers carry no
     * meaning inside this class.
     */
    public Integer PaidFrom;
    /**
     * PaymentProcessor and PaymentProcessorType are held separately and are not kept in step with
     * each other.
     */
    public String PaymentProcessor;
    public Integer PaymentProcessorType;
    public Integer ReturnHeaderId;
    public String StateCode;
    public Integer StateId;
    public String StateName;
    public String UserId;
    /**
     * WFSubscriptionId is an opaque string, stored and returned unchanged.
     */
    public String WFSubscriptionId;
    public String Zip;

    /**
     * ReturnIds starts empty, so a request sent without adding ids transmits no returns.
     */
    public ArrayList<String> ReturnIds = new ArrayList<>();
    /**
     * ReferenceLink and AccessFrom are preset on every new instance, so callers never need to set
     * them.
     */
    public String ReferenceLink = "Android";
    /**
     * AccessFrom is a primitive int, so unlike the boxed ids above it can never be null;
     * setAccessFrom replaces the preset value for that instance only.
     */
    public int AccessFrom = 102;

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

    public String getCVV() {
        return CVV;
    }

    public void setCVV(String CVV) {
        this.CVV = CVV;
    }

    public String getCardExpiry() {
        return CardExpiry;
    }

    public void setCardExpiry(String CardExpiry) {
        this.CardExpiry = CardExpiry;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public Float getChargeAmount() {
        return ChargeAmount;
    }

    public void setChargeAmount(Float ChargeAmount) {
        this.ChargeAmount = ChargeAmount;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public Integer getCountryId() {
        return CountryId;
    }

    public void setCountryId(Integer CountryId) {
        this.CountryId = CountryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String CountryName) {
        this.CountryName = CountryName;
    }

    public Integer getCreditCardId() {
        return CreditCardId;
    }

    public void setCreditCardId(Integer CreditCardId) {
        this.CreditCardId = CreditCardId;
    }

    public Integer getCreditCardProfileId() {
        return CreditCardProfileId;
    }

    public void setCreditCardProfileId(Integer CreditCardProfileId) {
        this.CreditCardProfileId = CreditCardProfileId;
    }

    public String getDeviceDetails() {
        return DeviceDetails;
    }

    public void setDeviceDetails(String DeviceDetails) {
        this.DeviceDetails = DeviceDetails;
    }

    public Integer getExpiryMonth() {
        return ExpiryMonth;
    }

    public void setExpiryMonth(Integer ExpiryMonth) {
        this.ExpiryMonth = ExpiryMonth;
    }

    public Integer getExpiryYear() {
        return ExpiryYear;
    }

    public void setExpiryYear(Integer ExpiryYear) {
        this.ExpiryYear = ExpiryYear;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String IpAddress) {
        this.IpAddress = IpAddress;
    }

    public boolean getIsAuthorizeCreate() {
        return IsAuthorizeCreate;
    }

    public void setIsAuthorizeCreate(boolean IsAuthorizeCreate) {
        this.IsAuthorizeCreate = IsAuthorizeCreate;
    }

    public boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(boolean IsForeignAddress) {
        this.IsForeignAddress = IsForeignAddress;
    }

    public boolean getIsSaveCard() {
        return IsSaveCard;
    }

    public void setIsSaveCard(boolean IsSaveCard) {
        this.IsSaveCard = IsSaveCard;
    }

    public String getNameOnCard() {
        return NameOnCard;
    }

    public void setNameOnCard(String NameOnCard) {
        this.NameOnCard = NameOnCard;
    }

    public Integer getPaidFrom() {
        return PaidFrom;
    }

    public void setPaidFrom(Integer PaidFrom) {
        this.PaidFrom = PaidFrom;
    }

    public String getPaymentProcessor() {
        return PaymentProcessor;
    }

    public void setPaymentProcessor(String PaymentProcessor) {
        this.PaymentProcessor = PaymentProcessor;
    }

    public Integer getPaymentProcessorType() {
        return PaymentProcessorType;
    }

    public void setPaymentProcessorType(Integer PaymentProcessorType) {
        this.PaymentProcessorType = PaymentProcessorType;
    }

    public Integer getReturnHeaderId() {
        return ReturnHeaderId;
    }

    public void setReturnHeaderId(Integer ReturnHeaderId) {
        this.ReturnHeaderId = ReturnHeaderId;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getWFSubscriptionId() {
        return WFSubscriptionId;
    }

    public void setWFSubscriptionId(String WFSubscriptionId) {
        this.WFSubscriptionId = WFSubscriptionId;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String Zip) {
        this.Zip = Zip;
    }

    /**
     * Returns the list held by the request, so ids added to the returned list go into this
     * request; setReturnIds(null) replaces the empty default with null.
     */
    public ArrayList<String> getReturnIds() {
        return ReturnIds;
    }

    public void setReturnIds(ArrayList<String> ReturnIds) {
        this.ReturnIds = ReturnIds;
    }

    public String getReferenceLink() {
        return ReferenceLink;
    }

    /**
     * Overwrites the preset ReferenceLink for this instance only; every new instance starts from
     * the preset again.
     */
    public void setReferenceLink(String ReferenceLink) {
        this.ReferenceLink = ReferenceLink;
    }

    public int getAccessFrom() {
        return AccessFrom;
    }

    public void setAccessFrom(int AccessFrom) {
        this.AccessFrom = AccessFrom;
    }
}
