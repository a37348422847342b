/*
 * Posts a pay-schedule status change to AppConfig.UPDATE_USERPAYSCHEDULESTATUS and reports the
 * result to one OnResultListener once the asynchronous call completes. A caller sets the listener
 * and then calls updateUserPayScheduleStatus. Headers are computed per call from the endpoint,
 * "POST" and the request's Gson JSON before the call is enqueued. Only a 200 reply reaches
 * onResultSuccess.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.UpdateUserPayScheduleStatusRequest;
import com.pelmerex.se123paystubs.core.UpdateUserPayScheduleStatusResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserPayScheduleStatus {

    private OnResultListener interfaceObj;

    /**
     * Ignores null so that a registered listener cannot be dropped by accident.
     */
    public void setOnResultListener(OnResultListener interfaceObj) {
        if (interfaceObj != null) {
            this.interfaceObj = interfaceObj;
        }
    }

    public void updateUserPayScheduleStatus(final Context context, UpdateUserPayScheduleStatusRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The same request object feeds both the header computation, as JSON, and the Retrofit
        // call, as the body.
        Call<UpdateUserPayScheduleStatusResponse> login =
                Singleton.getInstance(context, true).UpdateUserPayScheduleStatus(headerUtils.getHeaders(context,
                        AppConfig.UPDATE_USERPAYSCHEDULESTATUS, "POST", new Gson().toJson(request)),
                        request);
        login.enqueue(new Callback<UpdateUserPayScheduleStatusResponse>() {
            @Override
            public void onResponse(Call<UpdateUserPayScheduleStatusResponse> call, Response<UpdateUserPayScheduleStatusResponse> response) {
                // A status other than exactly 200, including other 2xx codes, is reported as a
                // failure.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // The listener receives the status, the request's string form, the sent
                        // headers and the reason phrase.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());

                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateUserPayScheduleStatusResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // Transport or conversion failures reuse onResultFail with the call's hash
                    // code as code, and a missing exception message arrives as "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultFail(int code, String url, String header, String message);

        void onResultSuccess(UpdateUserPayScheduleStatusResponse res);
    }
}
