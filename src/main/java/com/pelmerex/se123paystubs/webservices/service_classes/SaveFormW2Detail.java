/*
 * Posts a SaveFormW2DetailRequest and hands the result to a listener held on the instance. The
 * caller registers the listener with setOnResultListener, then calls saveFormW2Detail. The
 * enqueued Retrofit callback looks up the field only when the response or failure arrives. A 200
 * status yields onResultSuccess, and everything else yields onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveFormW2DetailRequest;
import com.pelmerex.se123paystubs.core.SaveFormW2DetailResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SaveFormW2Detail {
    private OnResultListener interfaceObj;

    /**
     * A null argument leaves the current listener in place, so this setter cannot remove the
     * listener.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void saveFormW2Detail(final Context context, SaveFormW2DetailRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are built from the endpoint constant, the POST method and the Gson JSON of the
        // same request that forms the body.
        Call<SaveFormW2DetailResponse> call = Singleton.getInstance(context, true)
                .saveFormW2Detail(headerUtils.getHeaders(context, AppConfig.SaveFormW2Detail, "POST", new Gson().toJson(request)), request);
        call.enqueue(new Callback<SaveFormW2DetailResponse>() {
            @Override
            public void onResponse(Call<SaveFormW2DetailResponse> call, retrofit2.Response<SaveFormW2DetailResponse> response) {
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
            public void onFailure(Call<SaveFormW2DetailResponse> call, Throwable t) {
                // errorCode carries call.hashCode() here, so it is not an HTTP status; a null
                // throwable message arrives as "null".
                if (interfaceObj != null)
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(SaveFormW2DetailResponse saveFormW2DetailResponse);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
