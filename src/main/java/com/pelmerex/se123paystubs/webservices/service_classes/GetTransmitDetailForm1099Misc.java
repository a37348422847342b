/*
 * Posts a transmit-detail request to the Form1099Misc endpoint, using the same request and
 * response types as GetTransmitRetrunDetail. The listener is supplied per call, so each enqueued
 * callback reports only to the listener given with its own request.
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

public class GetTransmitDetailForm1099Misc {

    /**
     * The request is serialized with Gson for HeaderUtils.getHeaders and also passed as the second
     * argument of the Singleton service method. A null listener still lets the request run but
     * ignores the outcome.
     */
    public void getTransmitDetailForm1099Misc(Context context, GetTransmitRetrunDetailRequest getUserActivityLogRequest,OnResultListener interfaceObj){

        HeaderUtils headerUtils = new HeaderUtils();

        Singleton.getInstance(context, true).getTransmitDetailForm1099Misc(
                (headerUtils.getHeaders(context, AppConfig.GetTransmitDetailForm1099Misc,"POST",
                        new Gson().toJson(getUserActivityLogRequest))),getUserActivityLogRequest).enqueue(new Callback<GetTransmitRetrunDetailResponse>() {
            @Override
            public void onResponse(Call<GetTransmitRetrunDetailResponse> call, Response<GetTransmitRetrunDetailResponse> response) {
                if (response.code()==200){
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                }else {
                    // Any status other than 200 ends here. For example, 404 yields
                    // onResultFail(404, request text, header text, reason phrase).
                    if(interfaceObj!=null){
                        interfaceObj.onResultFail(response.code(),call.request().toString(),call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTransmitRetrunDetailResponse> call, Throwable t) {
                if(interfaceObj!=null){
                    // Without a response, the code argument is call.hashCode(), and the message is
                    // the throwable's own or the text "null".
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetTransmitRetrunDetailResponse getUserActivityLogResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
