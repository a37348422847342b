/*
 * Posts a notification-status update to AppConfig.UPDATE_RECENT_NOTIFICATION_STATUS on a
 * background call and forwards the outcome to an OnResultListener. Callers set the listener and
 * then call updateRecentNotificationStatus. Each call builds fresh headers from the endpoint,
 * "POST" and the request's JSON, then enqueues the request. A 200 reply delivers the parsed body,
 * and everything else is routed to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.UpdateRecentNotificationStatusRequest;
import com.pelmerex.se123paystubs.core.UpdateRecentNotificationStatusResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateRecentNotificationStatus {

    private OnResultListener interfaceObj;

    /**
     * Null is silently ignored; there is no way to unregister through this method.
     */
    public void setOnResultListener(OnResultListener interfaceObj) {
        if (interfaceObj != null) {
            this.interfaceObj = interfaceObj;
        }
    }

    public void updateRecentNotificationStatus(final Context context, UpdateRecentNotificationStatusRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request is serialized with a new Gson only to feed the header builder; the Retrofit
        // method receives the object itself.
        Call<UpdateRecentNotificationStatusResponse> login =
                Singleton.getInstance(context, true).updateRecentNotificationStatus(headerUtils.getHeaders(context,
                        AppConfig.UPDATE_RECENT_NOTIFICATION_STATUS, "POST", new Gson().toJson(request)),
                        request);
        login.enqueue(new Callback<UpdateRecentNotificationStatusResponse>() {
            @Override
            public void onResponse(Call<UpdateRecentNotificationStatusResponse> call, Response<UpdateRecentNotificationStatusResponse> response) {
                // Success means exactly 200; other 2xx codes are treated as failures.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // The url argument is the request's string form and header lists the
                        // outgoing headers, so the listener gets the sent request details for
                        // logging.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());

                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateRecentNotificationStatusResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // With no HTTP reply, the call's hash code fills the code slot and the
                    // exception message, or "null", fills message.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultFail(int code, String url, String header, String message);

        void onResultSuccess(UpdateRecentNotificationStatusResponse res);
    }
}
