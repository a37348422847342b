/*
 * Posts a SaveWorkLocationRequest to the SAVE_WORK_LOCATION endpoint and reports the outcome
 * through a listener kept on the instance. The caller sets the listener, then calls
 * saveWorkLocation, and the asynchronous Retrofit callback reads the field once the result
 * arrives. Exactly 200 leads to onResultSuccess, and any other status or transport failure leads
 * to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveWorkLocationRequest;
import com.pelmerex.se123paystubs.core.SaveWorkLocationResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SaveWorkLocation {
    private OnResultListener interfaceObj;

    /**
     * Null is ignored, so the listener can be swapped but not cleared.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void saveWorkLocation(final Context context, SaveWorkLocationRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Header values are computed from the endpoint, the POST method and the request's Gson
        // JSON, and the same request is the body.
        Call<SaveWorkLocationResponse> call = Singleton.getInstance(context, true)
                .saveWorkLocation(headerUtils.getHeaders(context, AppConfig.SAVE_WORK_LOCATION, "POST", new Gson().toJson(request)), request);
        call.enqueue(new Callback<SaveWorkLocationResponse>() {
            @Override
            public void onResponse(Call<SaveWorkLocationResponse> call, retrofit2.Response<SaveWorkLocationResponse> response) {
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
            public void onFailure(Call<SaveWorkLocationResponse> call, Throwable t) {
                // With no HTTP status on this path, errorCode is the call's hash code and a null
                // message becomes "null".
                if (interfaceObj != null)
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * url and headers receive the string forms of the sent request and its headers.
     */
    public interface OnResultListener {
        void onResultSuccess(SaveWorkLocationResponse saveWorkLocationResponse);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
