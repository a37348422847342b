/*
 * Stand-in for Firebase Authentication (firebase-auth): a generic OAuth provider ("apple.com",
 * "twitter.com") for FirebaseAuth.startActivityForSignInWithProvider. Custom parameters only
 * shape the provider's own sign-in page, which the stand-in has none of, so they are accepted
 * and dropped.
 */
package com.google.firebase.auth;

public class OAuthProvider {

    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public String getProviderId() {
        return providerId;
    }

    public static class Builder {

        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        public Builder addCustomParameter(String key, String value) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
