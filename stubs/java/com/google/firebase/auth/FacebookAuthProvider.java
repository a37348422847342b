/*
 * Stand-in for Firebase Authentication (firebase-auth): turns a Facebook access token into a
 * credential for the "facebook.com" provider.
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com");
    }
}
