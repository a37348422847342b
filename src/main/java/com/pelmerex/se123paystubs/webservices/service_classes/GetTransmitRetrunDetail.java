/*
 * Fetches transmit detail for a return and reports to the listener stored through
 * setOnResultListener. getTransmitRetrunDetail serializes the request with Gson for HeaderUtils
 * and passes the headers and request to Singleton's getTransmitRetrunDetail. The asynchronous
 * callback routes HTTP 200 to onResultSuccess and every other outcome to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetTransmitRetrunDetailRequest;
import com.pelmerex.se123paystubs.core.GetTransmitRetrunDetailResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTransmitRetrunDetail {

    /**
     * Consulted when each reply arrives rather than captured when the request starts, so replacing
     * it mid-flight redirects pending results.
     */
    private GetTransmitRetrunDetail.OnResultListener interfaceObj;

    public void setOnResultListener(
            GetTransmitRetrunDetail.OnResultListener listener) {
        // The field is assigned only for a non-null listener; otherwise the previous one stays in
        // place.
        if (listener != null) {
            interfaceObj = listener;
        }
    }


    public void getTransmitRetrunDetail(Context context, GetTransmitRetrunDetailRequest getTransmitRetrunDetailRequest){


        HeaderUtils headerUtils = new HeaderUtils();

        Singleton.getInstance(context, true).getTransmitRetrunDetail(
                (headerUtils.getHeaders(context,AppConfig.GetTransmitRetrunDetail,"POST",
                        new Gson().toJson(getTransmitRetrunDetailRequest))),getTransmitRetrunDetailRequest).enqueue(new Callback<GetTransmitRetrunDetailResponse>() {
            @Override
            public void onResponse(Call<GetTransmitRetrunDetailResponse> call, Response<GetTransmitRetrunDetailResponse> response) {
                // Success is an exact 200 check, so a 204 reply takes the failure branch.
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
            public void onFailure(Call<GetTransmitRetrunDetailResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // With no response, the code slot holds call.hashCode(), and String.valueOf
                    // turns a missing message into the text "null".
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetTransmitRetrunDetailResponse getTransmitRetrunDetailResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
