/*
 * Posts a request for the employer's additional information for Form 1099-MISC through the shared
 * Retrofit client from Singleton. Unlike a stored-listener design, the listener is an argument of
 * the request method itself, so each call reports to its own listener and concurrent calls cannot
 * redirect each other's results. A 200 response goes to onResultSuccess, and anything else goes to
 * onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetEmployerAddtionalInfoRequest;
import com.pelmerex.se123paystubs.core.GetEmployerAddtionalInfoResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEmployerAdditionalInfoForm1099Misc 
{
    public interface OnResultListener 
    {
        void onResultSuccess(GetEmployerAddtionalInfoResponse result);
        void onResultFail(int returncode, String requestData, String requestHeader, String Message);
    }

    /**
     * The listener is captured by the anonymous Callback. If it is null, both outcomes are dropped
     * without error. The headers come from the AppConfig path, "POST" and the request's Gson JSON.
     */
    public  void  getEmployerAdditionalInfoForm1099Misc(Context context, GetEmployerAddtionalInfoRequest request ,final  OnResultListener interfaceObj)
    {
        HeaderUtils utils = new HeaderUtils();
        Call<GetEmployerAddtionalInfoResponse> mContactListResponseCall = Singleton.getInstance(context, true).getEmployerAdditionalInfoForm1099Misc( utils.getHeaders(context, AppConfig.GetEmployerAdditionalInfoForm1099Misc, "POST", new Gson().toJson(request)), request);
        mContactListResponseCall.enqueue(new Callback<GetEmployerAddtionalInfoResponse>() 
        {
            @Override
            public void onResponse(Call<GetEmployerAddtionalInfoResponse> call, Response<GetEmployerAddtionalInfoResponse> response) 
            {
                // Success means exactly 200. Any other status reports the code, the request and
                // header text, and the reason message.
                if (response.code() == 200) 
                {
                    if (interfaceObj != null) 
                    {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } 
                else 
                {
                    if (interfaceObj != null) 
                    {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetEmployerAddtionalInfoResponse> call, Throwable t)
            {
                if (interfaceObj != null)
                {
                    // A transport failure passes call.hashCode() as the code, and a null message
                    // from the throwable becomes the text "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });

    }


}
