package com.pelmerex.se123paystubs.core;

/**
 * Carries the login input. The fields are package-private, so classes in
 * com.pelmerex.se123paystubs.core can read them without the accessors.
 */
public class UserEmailDetailGetRequest {
    String EmailAddress;
    String Password;
    boolean IsGoogleSignIn;

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public boolean isGoogleSignIn() {
        return IsGoogleSignIn;
    }

    public void setGoogleSignIn(boolean googleSignIn) {
        IsGoogleSignIn = googleSignIn;
    }

}
