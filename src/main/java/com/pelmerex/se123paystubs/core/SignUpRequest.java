/*
 * Collects sign-up data: contact and login strings, ids and flags for Google, Facebook and Twitter
 * sign-in, and access, IP and device values. Accessors read and write fields directly, and the
 * constructor presets only AccessFrom.
 */
package com.pelmerex.se123paystubs.core;

public class SignUpRequest {

	/**
	 * Each provider id is independent of its matching Is...User flag; the class keeps no link
	 * between them, and each has its own setter.
	 */
	private String GoogleId;
	private String FacebookId;
	private String TwitterId;
	private String ContactName;
	private String EmailAddress;
	/**
	 * Password and PasswordSalt are stored and returned as given; nothing here derives the salt.
	 */
	private String Password;
	private String PasswordSalt;
	/**
	 * Preset to 102 by the constructor, as in CreditCardRequest; setAccessFrom replaces it.
	 */
	private int AccessFrom;
	private String UserId;
	/**
	 * The three user flags default to false, and nothing in this class stops more than one of them
	 * from being true at once.
	 */
	private boolean IsGoogleUser;
	private boolean IsFacebookUser;
	private boolean IsTwitterUser;
	private String IpAddress;
	private String DeviceDetails;

	public String getFacebookId() {
		return FacebookId;
	}

	public void setFacebookId(String facebookId) {
		this.FacebookId = facebookId;
	}

	public String getTwitterId() {
		return TwitterId;
	}

	public void setTwitterId(String twitterId) {
		this.TwitterId = twitterId;
	}

	public boolean isFacebookUser() {
		return IsFacebookUser;
	}

	public void setFacebookUser(boolean isFacebookUser) {
		IsFacebookUser = isFacebookUser;
	}

	public boolean isTwitterUser() {
		return IsTwitterUser;
	}

	public void setTwitterUser(boolean IsTwitterUser) {
		this.IsTwitterUser = IsTwitterUser;
	}

	public String getDeviceDetails() {
		return DeviceDetails;
	}

	public void setDeviceDetails(String deviceDetails) {
		DeviceDetails = deviceDetails;
	}

	public int getAccessFrom() {
		return AccessFrom;
	}

	public void setAccessFrom(int accessFrom) {
		AccessFrom = accessFrom;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		this.ContactName = contactName;
	}

	public String getGoogleId() {
		return GoogleId;
	}

	public void setGoogleId(String googleId) {
		this.GoogleId = googleId;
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

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	public String getIpAddress() {
		return IpAddress;
	}

	public void setIpAddress(String ipAddress) {
		IpAddress = ipAddress;
	}

	public boolean isGoogleUser() {
		return IsGoogleUser;
	}

	public void setGoogleUser(boolean isGoogleUser) {
		this.IsGoogleUser = isGoogleUser;
	}

	/**
	 * Leaves every field except AccessFrom at Java defaults, which are null strings and false
	 * flags.
	 */
	public SignUpRequest() {
		AccessFrom = 102;
	}
}
