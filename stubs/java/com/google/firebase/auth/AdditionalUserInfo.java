/*
 * Stand-in for Firebase Authentication (firebase-auth): the provider's profile of the signed-in
 * user, a map of the provider's own keys (for example "sub", "id", "email", "name").
 */
package com.google.firebase.auth;

import java.util.Map;

public class AdditionalUserInfo {

    private final Map<String, Object> profile;

    AdditionalUserInfo(Map<String, Object> profile) {
        this.profile = profile;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }
}
