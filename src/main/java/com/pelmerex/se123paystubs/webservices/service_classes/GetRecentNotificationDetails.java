/*
 * Sends a recent-notification-details request and reports the outcome through a listener stored in
 * a field. getRecentNotificationDetails builds headers with HeaderUtils and enqueues the call from
 * Singleton's service. The callback then sends an HTTP 200 body to onResultSuccess and every other
 * outcome to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetRecentNotificationDetailsRequest;
import com.pelmerex.se123paystubs.core.GetRecentNotificationDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetRecentNotificationDetails {
    /**
     * Read only when the callback fires, so whichever listener is current at that moment gets the
     * result; with none set, the result is dropped.
     */
    private GetRecentNotificationDetails.OnResultListener interfaceObj;

    public void setOnResultListener(
            GetRecentNotificationDetails.OnResultListener listener) {
        // A null argument is ignored, so a stored listener can be replaced but never cleared.
        if (listener != null) {
            interfaceObj = listener;
        }
    }


    public void getRecentNotificationDetails(Context context, GetRecentNotificationDetailsRequest getRecentNotificationDetailsRequest){


        HeaderUtils headerUtils = new HeaderUtils();

        // The JSON handed to getHeaders reflects the request as it is at this moment. enqueue
        // returns at once, and the reply comes later through the callback.
        Singleton.getInstance(context, true).getRecentNotificationDetails(
                (headerUtils.getHeaders(context,AppConfig.GET_RECENT_NOTIFICATION_DETAILS,"POST",
                        new Gson().toJson(getRecentNotificationDetailsRequest))),getRecentNotificationDetailsRequest).enqueue(new Callback<GetRecentNotificationDetailsResponse>() {
            @Override
            public void onResponse(Call<GetRecentNotificationDetailsResponse> call, Response<GetRecentNotificationDetailsResponse> response) {
                // Only exactly 200 counts as success, so a 201 or 204 reply goes to onResultFail
                // along with response.message().
                if (response.code()==200){
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }

                }else {
                    if (interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(),call.request().toString(),call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRecentNotificationDetailsResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetRecentNotificationDetailsResponse getRecentNotificationDetailsResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
