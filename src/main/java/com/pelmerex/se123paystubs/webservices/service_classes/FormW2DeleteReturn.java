/*
 * Posts a W-2 delete-return request and reports the server's reply to a listener passed with each
 * call. The request is serialized with Gson to build headers for the FormW2DeleteReturn endpoint
 * with "POST". It is then sent as the body through the Singleton service and enqueued, so the
 * method returns before the result is known.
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

public class FormW2DeleteReturn {

    /**
     * No instance state is kept, so one object can issue several deletions at once. A null
     * listener still sends the request but drops its outcome.
     */
    public void formW2DeleteReturn(Context context, FormW2DeleteReturnRequest request, OnResultListener listener) {

        HeaderUtils headerUtils = new HeaderUtils();
        Call<FormW2DeleteReturnResponse> call = Singleton.getInstance(context, true).formW2DeleteReturn(
                headerUtils.getHeaders(context,
                        AppConfig.FormW2DeleteReturn,
                        "POST",
                        new Gson().toJson(request)),
                request);

        call.enqueue(new Callback<FormW2DeleteReturnResponse>() {
            @Override
            public void onResponse(Call<FormW2DeleteReturnResponse> call, Response<FormW2DeleteReturnResponse> response) {
                // Only exactly 200 is success; for example, a 204 reply goes to onResultFail with
                // code 204.
                if (response.code() == 200) {
                    if (listener != null) {
                        listener.onResultSuccess(response.body());
                    }
                } else {
                    if (listener != null) {
                        listener.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<FormW2DeleteReturnResponse> call, Throwable t) {
                if (listener != null) {
                    // On transport failure the call's hash code fills the code slot, and a null
                    // message becomes "null".
                    listener.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(FormW2DeleteReturnResponse response);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }

}
