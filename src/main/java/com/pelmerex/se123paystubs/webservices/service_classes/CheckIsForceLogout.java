/*
 * Asks the server, through an asynchronous POST, whether a forced logout applies, and relays the
 * answer to a listener. The request object goes to HeaderUtils as JSON together with the endpoint
 * constant and method, and the same object is the call body. Replies and transport failures both
 * end in one of the listener's two methods.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.CheckIsForceLogoutRequest;
import com.pelmerex.se123paystubs.core.CheckIsForceLogoutResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckIsForceLogout {
    private OnResultListener interfaceObj;

    public interface OnResultListener {
        public void onResultSuccess(CheckIsForceLogoutResponse results);

        /**
         * The url and errorStr strings describe the request, not the reply: url is the request's
         * toString and errorStr is its headers text. errorBody is the HTTP reason phrase or the
         * exception message.
         */
        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    /**
     * A null argument leaves the previous listener in place.
     */
    public void setOnResultListener(OnResultListener interfaceObj1) {
        if (interfaceObj1 != null) {
            interfaceObj = interfaceObj1;
        }
    }

    public void CheckIsForceLogout(final Context context, CheckIsForceLogoutRequest objCheckIsForceLogoutRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        Call<CheckIsForceLogoutResponse> objCallCheckIsForceLogout = Singleton.getInstance(context, true).CheckIsForceLogout(objHeaderUtils.getHeaders(context, AppConfig.CheckIsForceLogout, "POST", new Gson().toJson(objCheckIsForceLogoutRequest)), objCheckIsForceLogoutRequest);
        objCallCheckIsForceLogout.enqueue(new Callback<CheckIsForceLogoutResponse>() {
            @Override
            public void onResponse(Call<CheckIsForceLogoutResponse> call, Response<CheckIsForceLogoutResponse> response) {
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
            public void onFailure(Call<CheckIsForceLogoutResponse> call, Throwable t) {
                // Retrofit calls this for network errors or exceptions raised while building the
                // request or processing the response. Here code is the call object's hash, not an
                // HTTP status.
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
