/*
 * Posts a SaveResetPasswordRequest and reports the outcome through a listener kept on the
 * instance. Callers set the listener, then call SaveResetPassword. The Retrofit callback reads the
 * field when the result arrives, sending 200 to onResultSuccess and all other outcomes to
 * onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveResetPasswordRequest;
import com.pelmerex.se123paystubs.core.SaveResetPasswordResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SaveResetPassword {

    private OnResultListener interfaceObj;

    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    /**
     * Although it shares the class name, this has a void return type, so it is an ordinary method:
     * construct the object first, then call it.
     */
    public void SaveResetPassword(final Context context, SaveResetPasswordRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request is turned into JSON with Gson for the header builder and is also sent as the
        // POST body.
        Call<SaveResetPasswordResponse> call = Singleton.getInstance(context, true)
                .SaveResetPassword(headerUtils.getHeaders(context, AppConfig.SAVERESETPASSWORD, "POST", new Gson().toJson(request)), request);
        call.enqueue(new Callback<SaveResetPasswordResponse>() {
            @Override
            public void onResponse(Call<SaveResetPasswordResponse> call, retrofit2.Response<SaveResetPasswordResponse> response) {
                // A non-200 success code such as 204 still lands in onResultFail.
                if (response.code() == 200) {
                    if (interfaceObj != null)
                        interfaceObj.onResultSuccess(response.body());

                } else {
                    if (interfaceObj != null)
                        interfaceObj.onResultFail(response.code(), call.request().toString(),
                                call.request().headers().toString(),
                                response.message());
                }
            }

            @Override
            public void onFailure(Call<SaveResetPasswordResponse> call, Throwable t) {
                // errorCode is the call's hash code here, and a null message arrives as "null".
                if (interfaceObj != null)
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(SaveResetPasswordResponse response);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
