/*
 * Posts a GetPayscheduleDetailsRequest asynchronously and forwards the parsed
 * GetPayscheduleDetailsResponse, or the failure details, to a listener held in an instance field.
 * Set the listener through setOnResultListener, then call the request method. Every reply on this
 * instance goes to whichever listener is stored when that reply arrives.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetPayscheduleDetailsRequest;
import com.pelmerex.se123paystubs.core.GetPayscheduleDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPayscheduleDetails {
    public interface OnResultListener{
        void onResultSuccess(GetPayscheduleDetailsResponse getPayscheduleDetailsResponse);
        void onResultFail(int errorcode, String path, String headers, String errorMessage);
    }

    private OnResultListener interfaceObj;
    /**
     * Null arguments are skipped, so the stored listener can be replaced but not removed.
     */
    public void setOnResultListener(OnResultListener onResultListener){
        if(onResultListener != null)
            interfaceObj = onResultListener;
    }

    /**
     * Although it has the same name as the class, this is an ordinary void method, not a
     * constructor, so it is called on an existing instance.
     */
    public void GetPayscheduleDetails(Context context, GetPayscheduleDetailsRequest getPayscheduleDetailsRequest){
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        // The request is serialized to JSON only to build the headers. The request object itself
        // is what the Retrofit method receives.
        Call<GetPayscheduleDetailsResponse> call = Singleton.getInstance(context, true).GetPayscheduleDetails
                (headerUtils.getHeaders(context, AppConfig.GET_PAYSCHEDULEDETAILS,"POST",gson.toJson(getPayscheduleDetailsRequest)),
                        getPayscheduleDetailsRequest);
        call.enqueue(new Callback<GetPayscheduleDetailsResponse>() {
            @Override
            public void onResponse(Call<GetPayscheduleDetailsResponse> call, Response<GetPayscheduleDetailsResponse> response) {
                // A status other than 200, even a 2xx such as 202, goes to the failure branch.
                if(response.code() == 200){
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                }else{
                    if(interfaceObj != null){
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPayscheduleDetailsResponse> call, Throwable t) {
                if(interfaceObj != null){
                    // With no HTTP reply, the error code is the call's hashCode. The path and
                    // headers describe the request that was attempted.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

}
