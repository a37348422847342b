/*
 * Requests the user activity log and reports the outcome to a listener set beforehand. The method
 * GetUserActivityLog builds headers with HeaderUtils from AppConfig.GETUSERACTIVITYLOG, "POST" and
 * the request's JSON, then calls Singleton's getUserAcivityLog. Its enqueued callback calls
 * onResultSuccess on HTTP 200 and onResultFail for any other status or a failure.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetUserActivityLogRequest;
import com.pelmerex.se123paystubs.core.GetUserActivityLogResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserActivityLog {

    private GetUserActivityLog.OnResultListener interfaceObj;

    public void setOnResultListener(
            GetUserActivityLog.OnResultListener listener) {
        if (listener != null) {
            interfaceObj = listener;
        }
    }


    /**
     * This shares the class's name but declares void, so it is an ordinary method, not a
     * constructor. It must be called on an instance, for example new
     * GetUserActivityLog().GetUserActivityLog(context, request).
     */
    public void GetUserActivityLog(Context context, GetUserActivityLogRequest getUserActivityLogRequest){


        HeaderUtils headerUtils = new HeaderUtils();

        Singleton.getInstance(context, true).getUserAcivityLog(
                (headerUtils.getHeaders(context,AppConfig.GETUSERACTIVITYLOG,"POST",
        new Gson().toJson(getUserActivityLogRequest))),getUserActivityLogRequest).enqueue(new Callback<GetUserActivityLogResponse>() {
            @Override
            public void onResponse(Call<GetUserActivityLogResponse> call, Response<GetUserActivityLogResponse> response) {
                if (response.code()==200){
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }

                }else {
                    if (interfaceObj != null) {
                        // For non-200 replies, the listener receives the status, call.request()
                        // and its headers as text, and response.message().
                        interfaceObj.onResultFail(response.code(),call.request().toString(),call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserActivityLogResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    /**
     * Both methods run from the Retrofit callback after the call completes. onResultFail covers
     * HTTP error statuses and transport failures alike.
     */
    public interface OnResultListener {
        void onResultSuccess(GetUserActivityLogResponse getUserActivityLogResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
