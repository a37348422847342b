/*
 * Posts a SavePayscheduleDetailsRequest and reports the result to a listener stored on the
 * instance. The caller registers the listener, then calls savePayscheduleDetails. Retrofit runs
 * the request asynchronously, and the callback reads the field when the outcome arrives. Status
 * 200 goes to onResultSuccess and every other outcome goes to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SavePayscheduleDetailsRequest;
import com.pelmerex.se123paystubs.core.SavePayscheduleDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SavePayscheduleDetails {
    private OnResultListener interfaceObj;

    /**
     * Null arguments are skipped, so an existing listener is kept rather than cleared.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void savePayscheduleDetails(final Context context, SavePayscheduleDetailsRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request's Gson JSON feeds the header builder along with the endpoint constant and
        // POST, and the same object is sent as the body.
        Call<SavePayscheduleDetailsResponse> call = Singleton.getInstance(context, true)
                .SavePayscheduleDetails(headerUtils.getHeaders(context, AppConfig.SAVEPAYSCHEDULEDETAILS, "POST", new Gson().toJson(request)), request);
        call.enqueue(new Callback<SavePayscheduleDetailsResponse>() {
            @Override
            public void onResponse(Call<SavePayscheduleDetailsResponse> call, retrofit2.Response<SavePayscheduleDetailsResponse> response) {
                // A 201 or any other non-200 status is reported as a failure with that code and
                // the status message.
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
            public void onFailure(Call<SavePayscheduleDetailsResponse> call, Throwable t) {
                // errorCode is the call's hash code on this path, not an HTTP status.
                if (interfaceObj != null)
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(SavePayscheduleDetailsResponse savePayscheduleDetailsResponse);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
