/*
 * Sends a sign-up request to the AppConfig.SIGN_UP endpoint as an asynchronous Retrofit POST and
 * reports the outcome to one registered OnSignUp listener. Callers register the listener with
 * setOnResultListener and then call signUp. The listener field is read only when the reply
 * arrives, so a listener set after signUp but before the response is still notified. Only an HTTP
 * 200 reaches onResultSuccess; every other status, and any transport or conversion error, goes to
 * onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SignUpRequest;
import com.pelmerex.se123paystubs.core.SignUpResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUp {

    private OnSignUp onSignUp;

    /**
     * Null is ignored, so this method can replace the listener but can never clear it.
     */
    public void setOnResultListener(OnSignUp onSignUp) {
        if (onSignUp != null) {
            this.onSignUp = onSignUp;
        }
    }

    public void signUp(final Context context, SignUpRequest signUpRequest) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request is turned into JSON here only so the header builder can see the body; the
        // same request object is also passed to the Retrofit method as the payload.
        Call<SignUpResponse> login =
                Singleton.getInstance(context, true).SignUp(headerUtils.getHeaders(context,
                        AppConfig.SIGN_UP, "POST", new Gson().toJson(signUpRequest)),
                        signUpRequest
                );
        login.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                // Only exactly 200 counts as success, so a 201 or 204 reply is reported through
                // onResultFail with that status.
                if (response.code() == 200) {
                    if (onSignUp != null) {
                        onSignUp.onResultSuccess(response.body());
                    }
                } else {
                    if (onSignUp != null) {
                        onSignUp.onResultFail(response.code(),
                                call.request().toString(),
                                call.request().headers().toString(),
                                response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                if (onSignUp != null) {
                    // Here code is the call object's hash code, not an HTTP status, and a null
                    // exception message arrives as the text "null".
                    onSignUp.onResultFail(call.hashCode(),
                            call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnSignUp {
        void onResultFail(int code, String url, String header, String message);

        void onResultSuccess(SignUpResponse res);
    }
}
