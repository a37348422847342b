/*
 * Asks the server to check a user by email with a POST of a UserEmailDetailGetRequest, and returns
 * a BusinessUserDetail through a stored OnGetValidUserDetailsByEmail. The listener is set first
 * with setOnResultListener. getValidUserDetailsByEmail then queues the request on the Singleton
 * client and returns immediately. The outcome arrives later in exactly one of the listener's two
 * methods, decided by whether the HTTP status is 200.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.BusinessUserDetail;
import com.pelmerex.se123paystubs.core.UserEmailDetailGetRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetValidUserDetailsByEmail {
    /**
     * The callbacks read this field when the reply comes in, so the listener in place at that
     * moment is the one notified.
     */
    private OnGetValidUserDetailsByEmail onGetValidUserDetailsByEmail;

    public  void setOnResultListener(OnGetValidUserDetailsByEmail listener){
        // Passing null does nothing, so the previous listener stays registered.
        if(listener!=null){
            onGetValidUserDetailsByEmail =listener;
        }
    }

    public void getValidUserDetailsByEmail(Context context, UserEmailDetailGetRequest userEmailDetailGetRequest) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers come from the AppConfig path, "POST" and the request's Gson JSON; the same object
        // is sent as the body.
        Call<BusinessUserDetail> getValidUserDetailsByEmail = Singleton.getInstance(context, true).GetValidUserDetailsByEmail(headerUtils.getHeaders(context, AppConfig.GET_VALID_USER_DETAILS_BY_EMAIL, "POST", new Gson().toJson(userEmailDetailGetRequest)), userEmailDetailGetRequest);
        getValidUserDetailsByEmail.enqueue(new Callback<BusinessUserDetail>() {
            @Override
            public void onResponse(Call<BusinessUserDetail> call, Response<BusinessUserDetail> response) {
                // Any status other than exactly 200 takes the failure branch. For example, a 404
                // calls onResultFail with code 404 and the response's reason text.
                if (response.code() == 200) {
                    if(onGetValidUserDetailsByEmail !=null){
                        onGetValidUserDetailsByEmail.onResultSuccess(response.body());
                    }

                } else {
                    if(onGetValidUserDetailsByEmail !=null) {
                        // The request's toString and its header dump are passed as text so the
                        // caller can log which URL and headers produced the failure.
                        onGetValidUserDetailsByEmail.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<BusinessUserDetail> call, Throwable t) {
                if(onGetValidUserDetailsByEmail !=null) {
                    // When no HTTP response was received, the call's hash code replaces a status
                    // code, and a throwable with no message yields "null".
                    onGetValidUserDetailsByEmail.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnGetValidUserDetailsByEmail{
        void onResultSuccess(BusinessUserDetail businessUserDetail);
        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);
    }
}
