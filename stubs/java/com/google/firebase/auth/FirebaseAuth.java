/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, which no registry here
 * serves): a plain sign-in service in the process. A sign-in answers with the one account that a
 * test has set through setTestAccount, for that account's provider; with no such account it fails.
 * Results come back as the served com.google.android.gms.tasks.Task.
 */
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private static String testProviderId;
    private static FirebaseUser testUser;
    private static Map<String, Object> testProfile;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * For tests only: the account that sign-ins through providerId ("google.com", "facebook.com",
     * "twitter.com", "apple.com") answer with. The profile is what the provider tells about the
     * user (for example "sub" for Google, "id", "email" and "name" for Facebook and Twitter).
     */
    public static synchronized void setTestAccount(String providerId, String uid, String email,
                                                   String displayName, Map<String, Object> profile) {
        testProviderId = providerId;
        testUser = new FirebaseUser(uid, email, displayName);
        testProfile = profile == null ? new HashMap<>() : new HashMap<>(profile);
    }

    /** For tests only: removes the account, so every sign-in fails again. */
    public static synchronized void clearTestAccount() {
        testProviderId = null;
        testUser = null;
        testProfile = null;
        if (instance != null) {
            instance.currentUser = null;
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return signIn(credential == null ? null : credential.getProvider());
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return signIn(provider == null ? null : provider.getProviderId());
    }

    /** No provider sign-in is ever left half-way here, so there is never a pending result. */
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(String providerId) {
        synchronized (FirebaseAuth.class) {
            if (testUser == null || providerId == null || !providerId.equals(testProviderId)) {
                return Tasks.forException(new Exception("No account for provider " + providerId));
            }
            currentUser = testUser;
            return Tasks.forResult(new AuthResult(testUser, new AdditionalUserInfo(testProfile)));
        }
    }
}
