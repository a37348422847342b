/*
 * Posts an employer-details request through the shared client from Singleton.getInstance and
 * reports the outcome to a listener asynchronously. The request is turned into JSON for
 * HeaderUtils, which builds headers from the endpoint constant, the method and that JSON, and the
 * same object is then handed to the Singleton call. setOnResultListener must run before the
 * response arrives, because the callback reads the field only at that point; with no listener the
 * result is dropped.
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

public class GetEmployerAddtionalInfo {

    private OnResultListener interfaceObj;

    /**
     * Null is ignored, so this can swap the listener but never clear it.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void getEmployerAddtionalInfo(Context context, GetEmployerAddtionalInfoRequest getEmployerAddtionalInfoRequest) {
        HeaderUtils headerUtils = new HeaderUtils();

        String apiURL = AppConfig.GetEmployerAddtionalInfo;
        Singleton.getInstance(context, true).getEmployerAddtionalInfo(headerUtils.getHeaders(context, apiURL, "POST", new Gson().toJson(getEmployerAddtionalInfoRequest)), getEmployerAddtionalInfoRequest).enqueue(new Callback<GetEmployerAddtionalInfoResponse>() {
            @Override
            public void onResponse(Call<GetEmployerAddtionalInfoResponse> call, Response<GetEmployerAddtionalInfoResponse> response) {
                // Only exactly 200 is success; a 201 or 204, for example, goes to onResultFail
                // with that status and the reason phrase.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // The two string arguments are the printed forms of the request and its
                        // headers, not the JSON payload.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetEmployerAddtionalInfoResponse> call, Throwable t) {
                // Skipped if no listener is set. The code is the call's hash, not a
                // status, and a null message arrives as "null".
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetEmployerAddtionalInfoResponse getEmployerAddtionalInfoResponse);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }
}
