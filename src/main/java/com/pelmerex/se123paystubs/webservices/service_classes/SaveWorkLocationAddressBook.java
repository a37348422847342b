/*
 * Posts a SaveWorkLocationRequest to the SAVE_WORK_LOCATION_ADDRESS_BOOK endpoint, reusing the
 * SaveWorkLocationRequest and SaveWorkLocationResponse types with its own endpoint constant and
 * service method. A listener stored on the instance is read by the asynchronous Retrofit callback
 * when the result arrives. A 200 status goes to onResultSuccess and anything else goes to
 * onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveWorkLocationRequest;
import com.pelmerex.se123paystubs.core.SaveWorkLocationResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SaveWorkLocationAddressBook {
    private OnResultListener interfaceObj;

    /**
     * A null argument keeps the existing listener.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    /**
     * Set the listener before the response arrives; results that come back while the field is null
     * are dropped.
     */
    public void saveWorkLocationAddressBook(final Context context, SaveWorkLocationRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<SaveWorkLocationResponse> call = Singleton.getInstance(context, true)
                .saveWorkLocationAddressBook(headerUtils.getHeaders(context, AppConfig.SAVE_WORK_LOCATION_ADDRESS_BOOK, "POST", new Gson().toJson(request)),
                        request);
        call.enqueue(new Callback<SaveWorkLocationResponse>() {
            @Override
            public void onResponse(Call<SaveWorkLocationResponse> call, retrofit2.Response<SaveWorkLocationResponse> response) {
                // Only 200 is success; a 201, for example, is reported through onResultFail with
                // 201 and the status message.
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
            public void onFailure(Call<SaveWorkLocationResponse> call, Throwable t) {
                // errorCode here is the call's hash code, not a status, and a null exception
                // message arrives as "null".
                if (interfaceObj != null)
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(SaveWorkLocationResponse saveWorkLocationResponse);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
