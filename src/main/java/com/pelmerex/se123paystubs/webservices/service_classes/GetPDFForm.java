/*
 * Posts a GetPDFFormRequest asynchronously and passes either the parsed GetPDFFormResponse or the
 * failure details to a listener given with each call. The request is serialized once with Gson for
 * header building and is also handed to the Retrofit method as the body.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetPDFFormRequest;
import com.pelmerex.se123paystubs.core.GetPDFFormResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPDFForm {

    public interface OnResultListener{
        void onResultSuccess(GetPDFFormResponse getPDFFormResponse);
        void onResultFail(int errorCode, String path, String header, String errorMessage);
    }

    /**
     * Each call creates its own HeaderUtils and Gson, so nothing is shared between calls on the
     * same instance.
     */
    public void getPDFForm(Context context, GetPDFFormRequest getPDFFormRequest, final OnResultListener interfaceObj){
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        Call<GetPDFFormResponse> call = Singleton.getInstance(context, true).getPDFForm
                (headerUtils.getHeaders(context, AppConfig.GetPDFForm,"POST",gson.toJson(getPDFFormRequest)),
                        getPDFFormRequest);
        call.enqueue(new Callback<GetPDFFormResponse>() {
            @Override
            public void onResponse(Call<GetPDFFormResponse> call, Response<GetPDFFormResponse> response) {
                // Success means exactly status 200, and response.body() is forwarded as it is.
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
            public void onFailure(Call<GetPDFFormResponse> call, Throwable t) {
                if(interfaceObj != null){
                    // When no HTTP reply exists, the error code passed on is the call's hashCode.
                    // The path and headers come from the request that was attempted.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
