/*
 * Stand-in for Firebase Authentication (firebase-auth): turns a Google sign-in's tokens into a
 * credential for the "google.com" provider.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com");
    }
}
