/*
 * Saves employee information with a POST built from a SaveEmployeeInfoRequest and returns the
 * SaveEmployeeInfoResponse through a stored OnResultListener. The listener is set with
 * setOnResultListener before or during the request. saveEmployeeInfo queues the call on the
 * Singleton client and returns immediately. The reply later reaches exactly one listener method,
 * chosen by whether the status is 200.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoRequest;
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveEmployeeInfo {
    /**
     * The callbacks consult this field only when the reply comes back. A null value causes the
     * result to be silently skipped.
     */
    private OnResultListener interfaceObj;

    public  void setOnResultListener(OnResultListener listener){
        // Null is ignored here, so a registered listener stays in place.
        if(listener!=null) {
            interfaceObj = listener;
        }
    }

    /**
     * The call is asynchronous: nothing is returned, and the caller learns the outcome only
     * through the listener.
     */
    public void saveEmployeeInfo(Context context,SaveEmployeeInfoRequest saveEmployeeInfoRequest){
        HeaderUtils headerUtils = new HeaderUtils();
        // The header path is the same AppConfig constant that the Singleton endpoint posts to.
        Call<SaveEmployeeInfoResponse> getBusiness = Singleton.getInstance(context, true).saveEmployeeInfo(headerUtils.getHeaders(context, AppConfig.SAVE_EMPLOYEE_INFO, "POST", new Gson().toJson(saveEmployeeInfoRequest)), saveEmployeeInfoRequest);
        getBusiness.enqueue(new Callback<SaveEmployeeInfoResponse>() {
            @Override
            public void onResponse(Call<SaveEmployeeInfoResponse> call, Response<SaveEmployeeInfoResponse> response) {
                // Any status other than exactly 200, including other 2xx codes, goes to
                // onResultFail with the code and the reason message.
                if (response.code() == 200) {
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if(interfaceObj != null) {
                        // The request URL text and the header dump are passed as strings so the
                        // caller can log the failing request.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveEmployeeInfoResponse> call, Throwable t) {
                if(interfaceObj != null) {
                    // A transport failure has no status code, so the call's hash code takes its
                    // place, and a throwable without a message yields "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener{
        void onResultSuccess(SaveEmployeeInfoResponse saveEmployeeInfoResponse);
        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);
    }
}
