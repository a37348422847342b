/*
 * Posts a return-errors request and reports the outcome to the listener held in interfaceObj.
 * getReturnErrors serializes the request for HeaderUtils.getHeaders and calls GetReturnErrors on
 * the Singleton service. The enqueued callback branches on HTTP 200 versus everything else.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetReturnErrorsRequest;
import com.pelmerex.se123paystubs.core.GetReturnErrorsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReturnErrors {
 /**
  * Looked up when the reply arrives. If setOnResultListener was never called with a non-null
  * value, both success and failure are skipped.
  */
 private OnResultListener interfaceObj;

    public void setOnResultListener(OnResultListener listener) {
        if (listener != null) {
            interfaceObj = listener;
        }
    }

    public void getReturnErrors(Context context, GetReturnErrorsRequest getUserActivityLogRequest){

        HeaderUtils headerUtils = new HeaderUtils();

        // getInstance is called on each request rather than kept here. enqueue makes the network
        // call asynchronous, so getReturnErrors returns before any listener method runs.
        Singleton.getInstance(context, true).GetReturnErrors(
                (headerUtils.getHeaders(context,AppConfig.GetReturnErrors,"POST",
                        new Gson().toJson(getUserActivityLogRequest))),getUserActivityLogRequest).enqueue(new Callback<GetReturnErrorsResponse>() {
            @Override
            public void onResponse(Call<GetReturnErrorsResponse> call, Response<GetReturnErrorsResponse> response) {
                // A 200 reply forwards response.body() as is, so the listener gets whatever the
                // converter produced.
                if (response.code()==200){
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }

                }else {
                    if(interfaceObj!=null){
                        interfaceObj.onResultFail(response.code(),call.request().toString(),call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetReturnErrorsResponse> call, Throwable t) {
                // A network error or thrown exception arrives here with no response. The listener
                // gets call.hashCode() as the code and the throwable's message, or "null".
                if(interfaceObj!=null){
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetReturnErrorsResponse getUserActivityLogResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
