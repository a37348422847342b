/*
 * Sends the employer additional-info request as a POST and reports the outcome through a listener
 * kept on the instance. Callers set the listener, then call saveEmployerAddtionalInfo. The
 * Retrofit call runs asynchronously, and its callback reads the field only when the result
 * arrives, so a listener set after the call still receives it. The setter ignores null listeners.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoRequest;
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SaveEmployerAddtionalInfo {
    private OnResultListener interfaceObj;

    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void saveEmployerAddtionalInfo(final Context context, SaveEmployerAddtionalInfoRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request is serialized with Gson for the header builder and is also sent as the body.
        Call<SaveEmployerAddtionalInfoResponse> call = Singleton.getInstance(context, true)
                .saveEmployerAddtionalInfo(headerUtils.getHeaders(context, AppConfig.SaveEmployerAddtionalInfo, "POST", new Gson().toJson(request)), request);
        call.enqueue(new Callback<SaveEmployerAddtionalInfoResponse>() {
            @Override
            public void onResponse(Call<SaveEmployerAddtionalInfoResponse> call, retrofit2.Response<SaveEmployerAddtionalInfoResponse> response) {
                // Only exactly 200 counts as success; a 201 or 204, for example, goes to
                // onResultFail with that code and the status message.
                if (response.code() == 200) {
                    if (interfaceObj != null)
                        interfaceObj.onResultSuccess(response.body());

                } else {
                    if (interfaceObj != null)
                        interfaceObj.onResultFail(response.code(), call.request().toString(),
                                call.request().headers().toString(),
                                response.message());
                }
            }

            @Override
            public void onFailure(Call<SaveEmployerAddtionalInfoResponse> call, Throwable t) {
                // A transport failure has no HTTP status, so the error code is the call's hash
                // code, and String.valueOf turns a null exception message into the string "null".
                if (interfaceObj != null)
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(SaveEmployerAddtionalInfoResponse saveEmployerAddtionalInfoResponse);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
