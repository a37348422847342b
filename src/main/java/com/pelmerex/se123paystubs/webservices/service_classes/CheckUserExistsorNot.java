/*
 * Asks the server whether a user exists through an asynchronous POST and delivers the reply to a
 * listener. Work starts only when the send method runs: it serializes the request for HeaderUtils
 * and enqueues the call through the object returned by Singleton. The callback then chooses
 * between the listener's success and failure methods.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.CheckUserExistsorNotRequest;
import com.pelmerex.se123paystubs.core.CheckUserExistsorNotResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUserExistsorNot {
    /**
     * Stays null until setOnResultListener gets a non-null value; while it is null, every outcome
     * is silently discarded.
     */
    private OnResultListener interfaceObj;

    public interface OnResultListener {
        public void onResultSuccess(CheckUserExistsorNotResponse results);

        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    public void setOnResultListener(OnResultListener interfaceObj1) {
        if (interfaceObj1 != null) {
            interfaceObj = interfaceObj1;
        }
    }

    public void CheckUserExistsorNot(final Context context, CheckUserExistsorNotRequest objCheckUserExistsorNotRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        // The request is used twice: as JSON text for building the headers and as the body object
        // for the call.
        Call<CheckUserExistsorNotResponse> objCallCheckUserExistsorNot = Singleton.getInstance(context, true).checkUserExistsorNot(objHeaderUtils.getHeaders(context, AppConfig.CHECK_USER_EXISTSORNOT, "POST", new Gson().toJson(objCheckUserExistsorNotRequest)), objCheckUserExistsorNotRequest);
        objCallCheckUserExistsorNot.enqueue(new Callback<CheckUserExistsorNotResponse>() {
            @Override
            public void onResponse(Call<CheckUserExistsorNotResponse> call, Response<CheckUserExistsorNotResponse> response) {
                // For example, a 200 reply calls onResultSuccess, while a 404 calls onResultFail
                // with code 404.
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
            public void onFailure(Call<CheckUserExistsorNotResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // Here code is call.hashCode(), an arbitrary int rather than an HTTP status.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
