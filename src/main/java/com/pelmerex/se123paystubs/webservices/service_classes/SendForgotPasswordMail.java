/*
 * Posts a UserEmailDetailGetRequest to the SEND_FORGOT_PASSWORD_MAIL endpoint and returns the
 * parsed UserUniqueDetailsGetResponse to an OnSendForgotPasswordMail listener kept on the
 * instance. The caller sets the listener through setOnResultListener, then calls
 * sendForgotPasswordMail. The asynchronous Retrofit callback reads the field only when the result
 * arrives. Status 200 goes to onResultSuccess; other statuses and transport failures go to
 * onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.UserEmailDetailGetRequest;
import com.pelmerex.se123paystubs.core.UserUniqueDetailsGetResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SendForgotPasswordMail {
    private OnSendForgotPasswordMail onSendForgotPasswordMail;

    /**
     * Null arguments are ignored, so the stored listener can be replaced but not cleared.
     */
    public void setOnResultListener(OnSendForgotPasswordMail onResultListener) {
        if (onResultListener != null) {
            onSendForgotPasswordMail = onResultListener;
        }
    }

    public void sendForgotPasswordMail(final Context context, UserEmailDetailGetRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request's Gson JSON, the endpoint constant and POST feed the header builder, and the
        // same request is sent as the body.
        Call<UserUniqueDetailsGetResponse> call = Singleton.getInstance(context, true)
                .sendForgotPasswordMail(headerUtils.getHeaders(context, AppConfig.SEND_FORGOT_PASSWORD_MAIL, "POST", new Gson().toJson(request)), request);
        call.enqueue(new Callback<UserUniqueDetailsGetResponse>() {
            @Override
            public void onResponse(Call<UserUniqueDetailsGetResponse> call, retrofit2.Response<UserUniqueDetailsGetResponse> response) {
                // Any code other than 200, such as 202, goes to onResultFail.
                if (response.code() == 200) {
                    if (onSendForgotPasswordMail != null)
                        onSendForgotPasswordMail.onResultSuccess(response.body());

                } else {
                    if (onSendForgotPasswordMail != null)
                        onSendForgotPasswordMail.onResultFail(response.code(), call.request().toString(),
                                call.request().headers().toString(),
                                response.message());
                }
            }

            @Override
            public void onFailure(Call<UserUniqueDetailsGetResponse> call, Throwable t) {

                // errorCode is the call's hash code here rather than an HTTP status, and a null
                // message becomes "null".
                if (onSendForgotPasswordMail != null)
                    onSendForgotPasswordMail.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    public interface OnSendForgotPasswordMail {
        void onResultSuccess(UserUniqueDetailsGetResponse sendForgotPasswordMail);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
