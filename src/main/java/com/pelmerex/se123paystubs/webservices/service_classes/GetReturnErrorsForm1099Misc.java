/*
 * Requests return errors through the Form1099Misc endpoint, using the same request and response
 * types as GetReturnErrors but a different endpoint constant and service method. The listener is a
 * parameter of getReturnErrorsForm1099Misc, so no state is kept between calls.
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

public class GetReturnErrorsForm1099Misc {


    /**
     * Headers come from HeaderUtils with AppConfig.GetReturnErrorsForm1099Misc, "POST" and the
     * request's Gson JSON. The callback captures interfaceObj, so a null argument means the
     * outcome is dropped.
     */
    public void getReturnErrorsForm1099Misc(Context context, GetReturnErrorsRequest getUserActivityLogRequest,GetReturnErrorsForm1099Misc.OnResultListener interfaceObj){

        HeaderUtils headerUtils = new HeaderUtils();

        Singleton.getInstance(context, true).getReturnErrorsForm1099Misc(
                (headerUtils.getHeaders(context,AppConfig.GetReturnErrorsForm1099Misc,"POST",
                        new Gson().toJson(getUserActivityLogRequest))),getUserActivityLogRequest).enqueue(new Callback<GetReturnErrorsResponse>() {
            @Override
            public void onResponse(Call<GetReturnErrorsResponse> call, Response<GetReturnErrorsResponse> response) {
                // Success means exactly status 200. Any other code, including other 2xx values,
                // goes to onResultFail with the status and response.message().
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
                if(interfaceObj!=null){
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    /**
     * When a listener is given, each call reaches one of these methods, chosen by whichever
     * callback branch Retrofit invokes.
     */
    public interface OnResultListener {
        void onResultSuccess(GetReturnErrorsResponse getUserActivityLogResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
