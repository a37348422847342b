/*
 * Requests recent paystub details and hands the result to a listener kept in a field. The request
 * object is serialized with Gson for HeaderUtils.getHeaders and passed with those headers to the
 * Singleton service. The enqueued call reports back through onResultSuccess on HTTP 200 and
 * through onResultFail otherwise.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetRecentPaystubDetailsRequest;
import com.pelmerex.se123paystubs.core.GetRecentPaystubDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetRecentPaystubDetails {
    /**
     * Shared by every call made on this instance, so two overlapping requests report to the same
     * listener in whatever order their replies arrive.
     */
    private GetRecentPaystubDetails.OnResultListener interfaceObj;

    public void setOnResultListener(
            GetRecentPaystubDetails.OnResultListener listener) {
        if (listener != null) {
            interfaceObj = listener;
        }
    }


    public void getRecentPaystubDetails(Context context, GetRecentPaystubDetailsRequest getRecentPaystubDetailsRequest){


        HeaderUtils headerUtils = new HeaderUtils();

        // Header input uses the endpoint constant, the verb "POST" and the request's JSON. The
        // same request object is also passed as the service method's second argument.
        Singleton.getInstance(context, true).getRecentPaystubDetails(
                (headerUtils.getHeaders(context,AppConfig.GET_RECENT_PAYSTUB_DETAILS,"POST",
                        new Gson().toJson(getRecentPaystubDetailsRequest))),getRecentPaystubDetailsRequest).enqueue(new Callback<GetRecentPaystubDetailsResponse>() {
            @Override
            public void onResponse(Call<GetRecentPaystubDetailsResponse> call, Response<GetRecentPaystubDetailsResponse> response) {
                if (response.code()==200){
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }

                }else {
                    if (interfaceObj != null) {
                        // Any non-200 status lands here. For example, a 500 reply passes 500, the
                        // request's toString, its headers and the HTTP reason message.
                        interfaceObj.onResultFail(response.code(),call.request().toString(),call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRecentPaystubDetailsResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetRecentPaystubDetailsResponse getRecentPaystubDetailsResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
