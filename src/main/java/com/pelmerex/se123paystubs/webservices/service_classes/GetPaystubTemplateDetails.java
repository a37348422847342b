/*
 * Downloads paystub template details with an asynchronous GET that carries no request object. The
 * parsed PaystubTemplateResponse, or the failure details, are passed to a listener stored on the
 * instance. Register the listener before calling getPaystubTemplateDetails so it is in place when
 * the reply arrives.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.pelmerex.se123paystubs.core.PaystubTemplateResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPaystubTemplateDetails {
    public interface OnResultListener{
        void onResultSuccess(PaystubTemplateResponse paystubTemplateResponse);
        void onResultFail(int errorcode, String path, String headers, String errorMessage);
    }

    private OnResultListener interfaceObj;
    public void setOnResultListener(OnResultListener onResultListener){
        // A null argument leaves the current listener unchanged.
        if(onResultListener != null)
            interfaceObj = onResultListener;
    }

    public void getPaystubTemplateDetails(Context context){
        HeaderUtils headerUtils = new HeaderUtils();
        // This is a GET, so the header builder receives "GET" and a null body, and the Retrofit
        // method takes only the headers.
        Call<PaystubTemplateResponse> call = Singleton.getInstance(context, true).GetPaystubTemplateDetails
                (headerUtils.getHeaders(context,AppConfig.GET_PAYSTUB_TEMPLATE_DETAILS, "GET", null));
        call.enqueue(new Callback<PaystubTemplateResponse>() {
            @Override
            public void onResponse(Call<PaystubTemplateResponse> call, Response<PaystubTemplateResponse> response) {
                // Only status 200 is passed to onResultSuccess, and all other codes go to
                // onResultFail.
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
            public void onFailure(Call<PaystubTemplateResponse> call, Throwable t) {
                if(interfaceObj != null){
                    // When there is no HTTP reply, the code slot holds the call's hashCode, and a
                    // missing message becomes "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
