/*
 * Posts account-detail changes to AppConfig.UPDATEMYACCOUNTDETAILS without blocking the caller and
 * hands the result to one OnResultListener. A caller first registers the listener and then calls
 * UpdateMyAccountDetails with a request. Retrofit later invokes exactly one of onResponse or
 * onFailure, and each reads the listener field at that moment. A 200 reply passes the parsed body
 * to onResultSuccess. Any other status, or a failure to send or parse, is reported through
 * onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.UpdateMyAccountDetailsRequest;
import com.pelmerex.se123paystubs.core.UpdateMyAccountDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateMyAccountDetails {

    private OnResultListener interfaceObj;

    /**
     * A null argument leaves the current listener in place.
     */
    public void setOnResultListener(OnResultListener interfaceObj) {
        if (interfaceObj != null) {
            this.interfaceObj = interfaceObj;
        }
    }

    public void UpdateMyAccountDetails(final Context context, UpdateMyAccountDetailsRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are computed from the endpoint constant, the method "POST" and the request's
        // Gson JSON, so the body passed to Retrofit should match that JSON.
        Call<UpdateMyAccountDetailsResponse> login =
                Singleton.getInstance(context, true).updateMyAccountDetails(headerUtils.getHeaders(context,
                        AppConfig.UPDATEMYACCOUNTDETAILS, "POST", new Gson().toJson(request)),
                        request);
        login.enqueue(new Callback<UpdateMyAccountDetailsResponse>() {
            @Override
            public void onResponse(Call<UpdateMyAccountDetailsResponse> call, Response<UpdateMyAccountDetailsResponse> response) {
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // The url argument is the request's full string form, which carries the
                        // method as well as the URL, and header holds the headers that were sent,
                        // not those received.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());

                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateMyAccountDetailsResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // A failure that never produced an HTTP reply uses the call's hash code as its
                    // code, so listeners cannot read it as a status.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultFail(int code, String url, String header, String message);

        void onResultSuccess(UpdateMyAccountDetailsResponse res);
    }
}
