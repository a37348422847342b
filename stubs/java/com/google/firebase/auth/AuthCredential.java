/*
 * Stand-in for Firebase Authentication (firebase-auth): a credential for one provider, handed to
 * FirebaseAuth.signInWithCredential. The token itself is not checked: the stand-in service answers
 * from the account a test has set for that provider.
 */
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
