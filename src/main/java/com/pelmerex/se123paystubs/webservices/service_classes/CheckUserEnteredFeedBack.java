/*
 * Checks with the server, by asynchronous POST, whether the user has entered feedback, and reports
 * back through a stored listener. The send method gets headers from HeaderUtils for the endpoint,
 * the method and the JSON body, enqueues the call and returns at once. The listener must be set
 * before the reply arrives.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.CheckUserEnteredFeedBackRequest;
import com.pelmerex.se123paystubs.core.CheckUserEnteredFeedBackResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUserEnteredFeedBack {
    /**
     * Shared by every call made through this instance, so overlapping calls all report to the same
     * listener.
     */
    private OnResultListener interfaceObj;

    public interface OnResultListener {
        public void onResultSuccess(CheckUserEnteredFeedBackResponse results);

        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    public void setOnResultListener(OnResultListener interfaceObj1) {
        if (interfaceObj1 != null) {
            interfaceObj = interfaceObj1;
        }
    }

    /**
     * Void and named like the class, so it is a normal method that must be called explicitly after
     * construction. Each call enqueues a separate request.
     */
    public void CheckUserEnteredFeedBack(final Context context, CheckUserEnteredFeedBackRequest objCheckUserEnteredFeedBackRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        Call<CheckUserEnteredFeedBackResponse> objCallCheckUserEnteredFeedBack = Singleton.getInstance(context, true).checkUserEnteredFeedBack(objHeaderUtils.getHeaders(context, AppConfig.CHECKUSERENTEREDFEEDBACK, "POST", new Gson().toJson(objCheckUserEnteredFeedBackRequest)), objCheckUserEnteredFeedBackRequest);
        objCallCheckUserEnteredFeedBack.enqueue(new Callback<CheckUserEnteredFeedBackResponse>() {
            @Override
            public void onResponse(Call<CheckUserEnteredFeedBackResponse> call, Response<CheckUserEnteredFeedBackResponse> response) {
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    // Non-200 replies report the HTTP status as code and the reason phrase, not
                    // the response body, as errorBody.
                    if (interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckUserEnteredFeedBackResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // String.valueOf turns a null exception message into the text "null", so
                    // errorBody is never null here.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
