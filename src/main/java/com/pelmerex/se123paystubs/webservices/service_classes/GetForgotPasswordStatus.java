/*
 * Posts a forgot-password status query through the shared Singleton client and delivers the result
 * to a listener set beforehand. HeaderUtils gets the endpoint constant, "POST" and the Gson JSON
 * of the request, and the request object itself goes to the Singleton call. The listener field is
 * shared with the callbacks and checked only when the response comes back, so without a listener
 * the outcome is discarded.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetForgotPasswordStatusRequest;
import com.pelmerex.se123paystubs.core.GetForgotPasswordStatusResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetForgotPasswordStatus {

    private OnResultListener interfaceObj;

    /**
     * A null listener is skipped, leaving any earlier one in place.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    /**
     * Declared void, so this is an ordinary method that shares the class name, not a constructor;
     * call it on an instance after setting the listener.
     */
    public void GetForgotPasswordStatus(Context context, GetForgotPasswordStatusRequest getForgotPasswordStatusRequest) {
        HeaderUtils headerUtils = new HeaderUtils();
        String apiURL = AppConfig.GETFORGOTPASSWORDSTATUS;
        Singleton.getInstance(context, true).GetForgotPasswordStatus(headerUtils.getHeaders(context, apiURL, "POST", new Gson().toJson(getForgotPasswordStatusRequest)), getForgotPasswordStatusRequest).enqueue(new Callback<GetForgotPasswordStatusResponse>() {
            @Override
            public void onResponse(Call<GetForgotPasswordStatusResponse> call, Response<GetForgotPasswordStatusResponse> response) {
                // Any status other than 200, including other 2xx codes, is reported as a failure
                // with the status and reason phrase.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetForgotPasswordStatusResponse> call, Throwable t) {
                // As in onResponse, nothing is reported without a listener. call.hashCode() fills
                // the code slot, so it cannot be read as an HTTP status.
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetForgotPasswordStatusResponse getForgotPasswordStatusResponse);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }
}
