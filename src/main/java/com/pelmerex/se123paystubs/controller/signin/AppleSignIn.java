/*
 * Starts a Firebase sign-in with the OAuth provider whose id is "apple.com" and returns the
 * resulting task. Before starting, it checks FirebaseAuth for a sign-in result still pending from
 * an earlier flow and only logs that result's outcome. The new flow's success and failure are
 * logged too, and the caller adds its own listeners to the returned task.
 */
package com.pelmerex.se123paystubs.controller.signin;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;

class AppleSignIn {
    /**
     * Set on each call to appleSignIn, so it stays null until the first call.
     */
    private static FirebaseAuth mAuth;

    static Task<AuthResult> appleSignIn(Activity activity) {
        // Start Apple(OAuthProvider) sign-in flow
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");
        // Sends locale=us to the provider as a custom parameter, so its sign-in screen is
        // requested in that locale.
        provider.addCustomParameter("locale", "us");


        mAuth = FirebaseAuth.getInstance();
        // This is non-null only when an earlier provider sign-in is still in progress. Its outcome
        // is only logged here and never reaches the caller.
        Task<AuthResult> pending = mAuth.getPendingAuthResult();
        if (pending != null) {
            pending.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    Log.d("TAG", "checkPending:onSuccess:" + authResult);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.w("TAG", "checkPending:onFailure", e);
                }
            });
        } else {
            Log.d("TAG", "pending: null");
        }

        // Opens the provider's sign-in screen. Success and failure are logged, and the task is
        // returned so that the caller goes on with the signed-in user.
        return mAuth.startActivityForSignInWithProvider((Activity) activity, provider.build())
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                // Sign-in successful!
                                Log.d("TAG", "activitySignIn:onSuccess:" + authResult.getUser());
                                authResult.getUser();
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.w("TAG", "activitySignIn:onFailure", e);
                            }
                        });
    }
}
