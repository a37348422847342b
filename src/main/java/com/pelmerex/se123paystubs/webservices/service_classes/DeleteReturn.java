/*
 * Asks the server to delete a W-2 return through an asynchronous POST and reports to a listener
 * passed with each call. The listener is a parameter captured by the anonymous callback, so the
 * instance keeps no state and simultaneous calls each report to their own listener.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.FormW2DeleteReturnRequest;
import com.pelmerex.se123paystubs.core.FormW2DeleteReturnResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteReturn {


    /**
     * A null listener is allowed: the call is still sent and its result is discarded.
     */
    public void deleteReturn(final Context context, FormW2DeleteReturnRequest objFormW2DeleteReturnRequest, OnResultListener interfaceObj) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        Call<FormW2DeleteReturnResponse> objCallDeleteReturn = Singleton.getInstance(context, true).deleteReturn(objHeaderUtils.getHeaders(context, AppConfig.DeleteReturn, "POST", new Gson().toJson(objFormW2DeleteReturnRequest)), objFormW2DeleteReturnRequest);
        objCallDeleteReturn.enqueue(new Callback<FormW2DeleteReturnResponse>() {
            @Override
            public void onResponse(Call<FormW2DeleteReturnResponse> call, Response<FormW2DeleteReturnResponse> response) {
                // Status 200 delivers the parsed body; every other status, including other 2xx
                // codes, reaches onResultFail with the status and reason phrase.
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
            public void onFailure(Call<FormW2DeleteReturnResponse> call, Throwable t) {
                // On the exception path, code is the call's hash rather than an HTTP status, and a
                // null message becomes the text "null".
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }

            }
        });

    }

    public interface OnResultListener {
        public void onResultSuccess(FormW2DeleteReturnResponse results);

        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }
}
