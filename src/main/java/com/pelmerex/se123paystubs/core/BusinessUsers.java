/*
 * Carries one business user's account data: identifiers, contact and login strings, a failure
 * counter and several yes/no flags. Each accessor reads or writes one field with no checks, so
 * every value, including the counter, is whatever the caller last set.
 */
package com.pelmerex.se123paystubs.core;

public class BusinessUsers {

	/**
	 * Numeric id held as an int, while BusinessId and UserId below are strings.
	 */
	private int BusinessUserId;
	private String BusinessId;
	private String UserId;
	private int UserType;
	private String ContactName;
	private String EmailAddress;
	/**
	 * Password and PasswordSalt are held and returned exactly as set; nothing here derives one
	 * from the other.
	 */
	private String Password;
	private String PasswordSalt;
	/**
	 * Plain int counter that starts at 0; nothing in this class increments, resets or bounds it.
	 */
	private int FailureCount;
	private String UniqueId;
	/**
	 * The boolean fields start false until their setters run, and their getters use the is-form
	 * with the Is prefix dropped, e.g. isVerified returns IsVerified.
	 */
	private boolean IsPasswordReset;
	private boolean IsVerified;
	private boolean IsAccountCreated;

	/**
	 * Starts false like the other flags, and setFreePaystubUsed is the only code here that changes
	 * it.
	 */
	private boolean IsFreePaystubUsed;

	public boolean isAccountCreated() {
		return IsAccountCreated;
	}

	public void setAccountCreated(boolean isAccountCreated) {
		IsAccountCreated = isAccountCreated;
	}

	public int getBusinessUserId() {
		return BusinessUserId;
	}

	public void setBusinessUserId(int businessUserId) {
		BusinessUserId = businessUserId;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public int getFailureCount() {
		return FailureCount;
	}

	public void setFailureCount(int failureCount) {
		FailureCount = failureCount;
	}

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String businessId) {
		this.BusinessId = businessId;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		this.ContactName = contactName;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.EmailAddress = emailAddress;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		this.Password = password;
	}

	public String getPasswordSalt() {
		return PasswordSalt;
	}

	public void setPasswordSalt(String passwordSalt) {
		this.PasswordSalt = passwordSalt;
	}

	public String getUniqueId() {
		return UniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.UniqueId = uniqueId;
	}

	public boolean isPasswordReset() {
		return IsPasswordReset;
	}

	public void setPasswordReset(boolean isPasswordReset) {
		IsPasswordReset = isPasswordReset;
	}

	public boolean isVerified() {
		return IsVerified;
	}

	public void setVerified(boolean isVerified) {
		IsVerified = isVerified;
	}

	public boolean isFreePaystubUsed() {
		return IsFreePaystubUsed;
	}

	public void setFreePaystubUsed(boolean isFreePaystubUsed) {
		IsFreePaystubUsed = isFreePaystubUsed;
	}
}
