/*
 * Collects what a card charge or card save needs in one object: card data, billing address, the
 * amount, ids for the order, cart and processor, and request context such as IP and device text.
 * The constructor presets three fields, and every other field changes only through its setter.
 * Getters return fields as held, so the id list is shared with callers rather than copied.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class CreditCardRequest {

	/**
	 * Int fields are 0 until set, so a stored 0 cannot be told apart from a value that was never
	 * assigned.
	 */
	private int CreditCardId;
	private int ExpiryMonth;
	private int ExpiryYear;
	private int OrderId;
	private int PaidFrom;
	/**
	 * The amount is a float, so a value like 10.10 is held only approximately; nothing in this
	 * class rounds it.
	 */
	private float ChargeAmount;
	private boolean IsForeignAddress;
	private boolean IsSaveCard;
	private String UserId;
	private String BusinessId;
	/**
	 * Card number, CVV and the expiry fields are stored as given; this class checks no format or
	 * range, so ExpiryMonth accepts 13.
	 */
	private String CardNumber;
	private String CardType;
	private String NameOnCard;
	private String EmailAddress;
	private String Address1;
	private String Address2;
	private String City;
	/**
	 * StateName, StateCode and StateId are three independent fields, as are CountryName and
	 * CountryId; setting one leaves the others unchanged.
	 */
	private String StateName;
	private String StateCode;
	private String CountryName;
	private String Zip;
	private String CVV;
	private String ReferenceLink;
	private String ErrorMessage;
	/**
	 * CardExpiry is a separate string from ExpiryMonth and ExpiryYear, and no method keeps them in
	 * step.
	 */
	private String CardExpiry;
	private String WFSubscriptionId;
	private int StateId;
	private int CountryId;
	private String IpAddress;
	private String DeviceDetails;
	private String PaymentProcessor;
	private int PaymentProcessorType;
	/**
	 * InvoiceHtml holds markup as a plain string; nothing here escapes or validates it.
	 */
	private String InvoiceHtml;
	private String PaystubCartId;
	private boolean IsAuthorizeCreate;
	private String InvoiceNumber;
	/**
	 * PaidDate is a plain string; no date parsing or format check happens here.
	 */
	private String PaidDate;
	private int CreditCardProfileId;
	private String CallFrom;
	/**
	 * Created empty by the constructor, so getPaystubEmployeeInfoIds returns non-null unless
	 * setPaystubEmployeeInfoIds is passed null.
	 */
	private ArrayList<String> PaystubEmployeeInfoIds;
	private boolean IsCharge;

	/**
	 * Preset to 102 by the constructor; setAccessFrom overrides it.
	 */
	private int AccessFrom;

	public boolean isAuthorizeCreate() {
		return IsAuthorizeCreate;
	}

	public void setAuthorizeCreate(boolean isAuthorizeCreate) {
		IsAuthorizeCreate = isAuthorizeCreate;
	}

	/**
	 * Returns "Android" unless setReferenceLink has replaced the constructor's default.
	 */
	public String getReferenceLink() {
		return ReferenceLink;
	}

	public void setReferenceLink(String referenceLink) {
		ReferenceLink = referenceLink;
	}

	public int getAccessFrom() {
		return AccessFrom;
	}

	public void setAccessFrom(int accessFrom) {
		AccessFrom = accessFrom;
	}

	public String getDeviceDetails() {
		return DeviceDetails;
	}

	public void setDeviceDetails(String deviceDetails) {
		DeviceDetails = deviceDetails;
	}

	public int getCreditCardId() {
		return CreditCardId;
	}

	public void setCreditCardId(int creditCardId) {
		this.CreditCardId = creditCardId;
	}

	public int getExpiryMonth() {
		return ExpiryMonth;
	}

	public void setExpiryMonth(int expiryMonth) {
		this.ExpiryMonth = expiryMonth;
	}

	public int getExpiryYear() {
		return ExpiryYear;
	}

	public void setExpiryYear(int expiryYear) {
		this.ExpiryYear = expiryYear;
	}

	public int getStateId() {
		return StateId;
	}

	public void setStateId(int stateId) {
		StateId = stateId;
	}

	public int getCountryId() {
		return CountryId;
	}

	public void setCountryId(int countryId) {
		CountryId = countryId;
	}

	public int getPaymentProcessorType() {
		return PaymentProcessorType;
	}

	public void setPaymentProcessorType(int paymentProcessorType) {
		PaymentProcessorType = paymentProcessorType;
	}

	public int getCreditCardProfileId() {
		return CreditCardProfileId;
	}

	public void setCreditCardProfileId(int creditCardProfileId) {
		CreditCardProfileId = creditCardProfileId;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		this.OrderId = orderId;
	}

	public int getPaidFrom() {
		return PaidFrom;
	}

	public void setPaidFrom(int paidFrom) {
		PaidFrom = paidFrom;
	}

	public float getChargeAmount() {
		return ChargeAmount;
	}

	public void setChargeAmount(float chargeAmount) {
		this.ChargeAmount = chargeAmount;
	}

	public boolean isForeignAddress() {
		return IsForeignAddress;
	}

	public void setForeignAddress(boolean isForeignAddress) {
		this.IsForeignAddress = isForeignAddress;
	}

	public boolean isSaveCard() {
		return IsSaveCard;
	}

	public void setSaveCard(boolean isSaveCard) {
		this.IsSaveCard = isSaveCard;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String businessId) {
		this.BusinessId = businessId;
	}

	public String getCardNumber() {
		return CardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.CardNumber = cardNumber;
	}

	public String getCardType() {
		return CardType;
	}

	public void setCardType(String cardType) {
		this.CardType = cardType;
	}

	public String getNameOnCard() {
		return NameOnCard;
	}

	public void setNameOnCard(String nameOnCard) {
		this.NameOnCard = nameOnCard;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.EmailAddress = emailAddress;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String address1) {
		this.Address1 = address1;
	}

	public String getAddress2() {
		return Address2;
	}

	public void setAddress2(String address2) {
		this.Address2 = address2;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		this.StateName = stateName;
	}

	public String getStateCode() {
		return StateCode;
	}

	public void setStateCode(String stateCode) {
		this.StateCode = stateCode;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		this.CountryName = countryName;
	}

	public String getZip() {
		return Zip;
	}

	public void setZip(String zip) {
		this.Zip = zip;
	}

	public String getCVV() {
		return CVV;
	}

	public void setCVV(String cVV) {
		this.CVV = cVV;
	}

	public String getOperationStatus() {
		return OperationStatus;
	}

	public void setOperationStatus(String operationStatus) {
		OperationStatus = operationStatus;
	}

	/**
	 * Declared after its accessors; field order does not affect their use in Java, and the field
	 * starts as null.
	 */
	private String OperationStatus;

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getWFSubscriptionId() {
		return WFSubscriptionId;
	}

	public void setWFSubscriptionId(String wFSubscriptionId) {
		WFSubscriptionId = wFSubscriptionId;
	}

	public String getCardExpiry() {
		return CardExpiry;
	}

	public void setCardExpiry(String cardExpiry) {
		CardExpiry = cardExpiry;
	}

	public String getIpAddress() {
		return IpAddress;
	}

	public void setIpAddress(String ipAddress) {
		IpAddress = ipAddress;
	}

	public String getPaymentProcessor() {
		return PaymentProcessor;
	}

	public void setPaymentProcessor(String paymentProcessor) {
		PaymentProcessor = paymentProcessor;
	}

	public String getInvoiceHtml() {
		return InvoiceHtml;
	}

	public void setInvoiceHtml(String invoiceHtml) {
		InvoiceHtml = invoiceHtml;
	}

	public String getPaystubCartId() {
		return PaystubCartId;
	}

	public void setPaystubCartId(String paystubCartId) {
		PaystubCartId = paystubCartId;
	}

	public String getInvoiceNumber() {
		return InvoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		InvoiceNumber = invoiceNumber;
	}

	public String getPaidDate() {
		return PaidDate;
	}

	public void setPaidDate(String paidDate) {
		PaidDate = paidDate;
	}

	public String getCallFrom() {
		return CallFrom;
	}

	public void setCallFrom(String callFrom) {
		CallFrom = callFrom;
	}

	/**
	 * Returns the live list, so ids a caller adds through it show up in this request.
	 */
	public ArrayList<String> getPaystubEmployeeInfoIds() {
		return PaystubEmployeeInfoIds;
	}

	/**
	 * Replaces the list reference, dropping the list the constructor made; passing null makes the
	 * getter return null.
	 */
	public void setPaystubEmployeeInfoIds(ArrayList<String> paystubEmployeeInfoIds) {
		PaystubEmployeeInfoIds = paystubEmployeeInfoIds;
	}

	public boolean isCharge() {
		return IsCharge;
	}

	/**
	 * Not tied to IsAuthorizeCreate or IsSaveCard; each flag is set on its own.
	 */
	public void setCharge(boolean isCharge) {
		this.IsCharge = isCharge;
	}

	/**
	 * Presets three fields: an empty id list, ReferenceLink set to "Android" and AccessFrom set to
	 * 102. Every other field keeps the Java defaults of null, 0 or false.
	 */
	public CreditCardRequest() {
		// Created here so callers can call getPaystubEmployeeInfoIds().add(...) right away,
		// without a null check.
		PaystubEmployeeInfoIds = new ArrayList<String>(); 
		ReferenceLink = "Android";
		AccessFrom = 102;
	}
}
