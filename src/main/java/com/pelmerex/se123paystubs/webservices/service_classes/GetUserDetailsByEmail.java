/*
 * Posts a UserEmailDetailGetRequest through the shared Singleton client and hands the
 * BusinessUsers reply to one stored listener. The caller registers an OnGetUserDetailsByEmail with
 * setOnResultListener and then calls getUserDetailsByEmail. enqueue queues the request
 * asynchronously, so the method returns before any reply arrives. Status 200 goes to
 * onResultSuccess, and every other outcome goes to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.BusinessUsers;
import com.pelmerex.se123paystubs.core.UserEmailDetailGetRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserDetailsByEmail {
    /**
     * The callbacks read this field when the reply arrives, not when the request is sent, so a
     * listener set after the call but before the reply still gets notified.
     */
    private OnGetUserDetailsByEmail onGetUserDetailsByEmail;

    public void setOnResultListener(OnGetUserDetailsByEmail listener) {
        // Null is ignored, so a listener already registered can be replaced but never cleared.
        if (listener != null) {
            onGetUserDetailsByEmail = listener;
        }
    }

    public void getUserDetailsByEmail(Context context, UserEmailDetailGetRequest userEmailDetailGetRequest) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<BusinessUsers> getUserDetailsByEmail = Singleton.getInstance(context, true).GetUserDetailsByEmail(headerUtils.getHeaders(context, AppConfig.GET_USER_DETAILS_BY_EMAIL, "POST", new Gson().toJson(userEmailDetailGetRequest)), userEmailDetailGetRequest);
        getUserDetailsByEmail.enqueue(new Callback<BusinessUsers>() {
            @Override
            public void onResponse(Call<BusinessUsers> call, Response<BusinessUsers> response) {
                // Only exactly 200 counts as success. A 201 or 204 goes to onResultFail with that
                // code and the HTTP reason text.
                if (response.code() == 200) {
                    if (onGetUserDetailsByEmail != null) {
                        onGetUserDetailsByEmail.onResultSuccess(response.body());
                    }

                } else {
                    if (onGetUserDetailsByEmail != null) {
                        onGetUserDetailsByEmail.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }

                }
            }

            @Override
            public void onFailure(Call<BusinessUsers> call, Throwable t) {
                if (onGetUserDetailsByEmail != null) {
                    // A transport error has no HTTP status, so the call's hash code fills the
                    // responseCode slot. The message is the throwable's text, or the string "null"
                    // when it has none.
                    onGetUserDetailsByEmail.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnGetUserDetailsByEmail {
        void onResultSuccess(BusinessUsers userDetails);

        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);

    }
}
