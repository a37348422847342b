/*
 * Submits user feedback to the AppConfig.FEEDBACK endpoint as an asynchronous POST and notifies
 * one OnResultListener of the outcome. After setOnResultListener and UserFeedBackSubmit are
 * called, Retrofit invokes exactly one callback. That callback reads the listener field and sends
 * a 200 reply to onResultSuccess and anything else to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.UserFeedBackSubmitRequest;
import com.pelmerex.se123paystubs.core.UserFeedBackSubmitResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFeedBackSubmit {

    private OnResultListener interfaceObj;

    /**
     * Null does not overwrite an existing listener.
     */
    public void setOnResultListener(OnResultListener interfaceObj) {
        if (interfaceObj != null) {
            this.interfaceObj = interfaceObj;
        }
    }

    public void UserFeedBackSubmit(final Context context, UserFeedBackSubmitRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are built from the endpoint, "POST" and the request's JSON, and that same
        // request is passed on as the call body.
        Call<UserFeedBackSubmitResponse> login =
                Singleton.getInstance(context, true).userFeedBackSubmit(headerUtils.getHeaders(context,
                        AppConfig.FEEDBACK, "POST", new Gson().toJson(request)),
                        request);
        login.enqueue(new Callback<UserFeedBackSubmitResponse>() {
            @Override
            public void onResponse(Call<UserFeedBackSubmitResponse> call, Response<UserFeedBackSubmitResponse> response) {
                // Only 200 counts as success.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // The listener gets the HTTP status and reason phrase, together with the
                        // sent request and headers as text.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());

                    }
                }
            }

            @Override
            public void onFailure(Call<UserFeedBackSubmitResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // No HTTP reply exists here, so the call's hash code stands in the code slot
                    // and the message is the exception text or "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultFail(int code, String url, String header, String message);

        void onResultSuccess(UserFeedBackSubmitResponse res);
    }
}
