/*
 * Posts a W-2 dashboard request via the shared Singleton client and reports back to a listener
 * stored on the instance. HeaderUtils receives the endpoint constant, "POST" and the request's
 * Gson JSON; the request object is also passed to the Singleton call. Because the callbacks read
 * the listener field only on completion, setOnResultListener has to be called before the response
 * lands, and reusing one instance for several calls sends each result to whichever listener is set
 * at that moment.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoRequest;
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFormW2DashboardInfo {

    private OnResultListener interfaceObj;

    /**
     * Null is ignored, so the stored listener can be replaced but not removed.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void getFormW2DashboardInfo(Context context, GetFormW2DashboardInfoRequest getFormW2DashboardInfoRequest) {
        HeaderUtils headerUtils = new HeaderUtils();

        String apiURL = AppConfig.GetFormW2DashboardInfo;
        Singleton.getInstance(context, true).GetFormW2DashboardInfo(headerUtils.getHeaders(context, apiURL, "POST", new Gson().toJson(getFormW2DashboardInfoRequest)), getFormW2DashboardInfoRequest).enqueue(new Callback<GetFormW2DashboardInfoResponse>() {
            @Override
            public void onResponse(Call<GetFormW2DashboardInfoResponse> call, Response<GetFormW2DashboardInfoResponse> response) {
                // Only status 200 is treated as success; others pass the status code and reason
                // phrase to onResultFail.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // The request and header arguments are printed forms of the outgoing call,
                        // not the JSON body.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetFormW2DashboardInfoResponse> call, Throwable t) {
                // Skipped if no listener is set. The code is a call hash, not a status.
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetFormW2DashboardInfoResponse getFormW2DashboardInfoResponse);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }
}
