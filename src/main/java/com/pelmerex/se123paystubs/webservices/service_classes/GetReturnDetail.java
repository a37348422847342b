/*
 * Fetches a return's detail and reports to a listener passed in with each call rather than stored.
 * getReturnDetail builds headers through HeaderUtils from the request's JSON and enqueues the
 * Singleton service call. It sends an HTTP 200 body to onResultSuccess and any other outcome to
 * onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetReturnDetailRequest;
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReturnDetail {

    /**
     * The callback captures the listener for this one call, so concurrent calls on one instance
     * each report to their own listener. Passing null still runs the request but discards the
     * outcome.
     */
    public void getReturnDetail(Context context, GetReturnDetailRequest getUserActivityLogRequest,OnResultListener interfaceObj){

        HeaderUtils headerUtils = new HeaderUtils();

        Singleton.getInstance(context, true).getReturnDetail(
                (headerUtils.getHeaders(context, AppConfig.GetReturnDetail,"POST",
                        new Gson().toJson(getUserActivityLogRequest))),getUserActivityLogRequest).enqueue(new Callback<GetReturnDetailResponse>() {
            @Override
            public void onResponse(Call<GetReturnDetailResponse> call, Response<GetReturnDetailResponse> response) {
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
            public void onFailure(Call<GetReturnDetailResponse> call, Throwable t) {
                if(interfaceObj!=null){
                    // When the call fails without any response, the code argument is
                    // call.hashCode(). String.valueOf turns a missing throwable message into the
                    // text "null".
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetReturnDetailResponse getReturnDetailResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
