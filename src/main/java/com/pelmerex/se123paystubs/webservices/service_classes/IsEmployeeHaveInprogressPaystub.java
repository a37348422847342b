/*
 * Asks the server whether an employee has a paystub in progress, using a POST built from an
 * IsEmployeeHaveInprogressPaystubRequest. The typed answer is delivered to a stored
 * OnResultListener. The caller sets the listener, then calls the request method, which enqueues
 * the call on the Singleton client and returns before the reply. When the reply arrives, a 200
 * status triggers onResultSuccess, and any other status or transport error triggers onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubRequest;
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IsEmployeeHaveInprogressPaystub {
    /**
     * Looked up at reply time by the callbacks. While it is null, replies are ignored.
     */
    private OnResultListener interfaceObj;

    public  void setOnResultListener(OnResultListener listener){
        // A null argument is skipped, so an existing listener cannot be unset through this method.
        if(listener!=null) {
            interfaceObj = listener;
        }
    }

    /**
     * Because of its void return type this is a regular method that happens to share the class
     * name, not a constructor. Create an instance first and then call it.
     */
    public void IsEmployeeHaveInprogressPaystub(Context context,IsEmployeeHaveInprogressPaystubRequest isEmployeeHaveInprogressPaystubRequest) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The header path is the same AppConfig constant that the Singleton endpoint posts to.
        Call<IsEmployeeHaveInprogressPaystubResponse> isEmployeeHaveinProgressPaystub = Singleton.getInstance(context, true).IsEmployeeHaveInprogressPaystub(headerUtils.getHeaders(context, AppConfig.ISEMPLOYEEHAVEINPROGRESSPAYSTUB, "POST", new Gson().toJson(isEmployeeHaveInprogressPaystubRequest)), isEmployeeHaveInprogressPaystubRequest);
        isEmployeeHaveinProgressPaystub.enqueue(new Callback<IsEmployeeHaveInprogressPaystubResponse>() {
            @Override
            public void onResponse(Call<IsEmployeeHaveInprogressPaystubResponse> call, Response<IsEmployeeHaveInprogressPaystubResponse> response) {
                // Success requires exactly 200. For example, a 204 is routed to onResultFail even
                // though it is a 2xx status.
                if (response.code() == 200) {
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if(interfaceObj != null) {
                        // The failure report includes the request's text form and headers, so the
                        // caller can see what was sent.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<IsEmployeeHaveInprogressPaystubResponse> call, Throwable t) {
                if(interfaceObj != null) {
                    // Without an HTTP status, the call's hash code is passed as the code, and a
                    // null throwable message becomes the string "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }

            }
        });

    }

    public interface OnResultListener{
        void onResultSuccess(IsEmployeeHaveInprogressPaystubResponse isEmployeeHaveInprogressPaystubResponse);
        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);
    }

}
