/*
 * Posts a pay-period calculation request to the server asynchronously and hands the outcome to a
 * registered listener. The request is serialized to JSON for the header computation and is also
 * passed as the call body. The Retrofit callback then picks success or failure and forwards it to
 * the listener held when the reply arrives.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.CalculatePayPeriodRequest;
import com.pelmerex.se123paystubs.core.CalculatePayPeriodResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalculatePayPeriod {
    /**
     * Read when the reply arrives, not when the call is sent; if it is still null then, the result
     * is dropped.
     */
    private OnResultListener interfaceObj;

    public interface OnResultListener {
        public void onResultSuccess(CalculatePayPeriodResponse results);

        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    /**
     * Null is ignored, so a listener that has been set can be replaced but never cleared.
     */
    public void setOnResultListener(OnResultListener interfaceObj1) {
        if (interfaceObj1 != null) {
            interfaceObj = interfaceObj1;
        }
    }

    /**
     * A void method, not a constructor: constructing the object sends nothing. It returns before
     * any listener method runs.
     */
    public void CalculatePayPeriod(final Context context, CalculatePayPeriodRequest objCalculatePayPeriodRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        Call<CalculatePayPeriodResponse> objCallCalculatePayPeriod = Singleton.getInstance(context, true).CalculatePayPeriod(objHeaderUtils.getHeaders(context, AppConfig.CALCULATEPAYPERIOD, "POST", new Gson().toJson(objCalculatePayPeriodRequest)), objCalculatePayPeriodRequest);
        objCallCalculatePayPeriod.enqueue(new Callback<CalculatePayPeriodResponse>() {
            @Override
            public void onResponse(Call<CalculatePayPeriodResponse> call, Response<CalculatePayPeriodResponse> response) {
                // Only status 200 is success; any other code, even 201 or 204, goes to
                // onResultFail.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<CalculatePayPeriodResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
