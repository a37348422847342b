/*
 * Submits a new-account request to the server as an asynchronous POST and passes the result to a
 * caller-supplied listener. The caller sets the listener, then calls the send method, which
 * enqueues the call and returns. Success or failure arrives later in the callback, which reads the
 * listener field at that moment.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.CreateAccountRequest;
import com.pelmerex.se123paystubs.core.CreateAccountResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAccount {
    private OnResultListener interfaceObj;

    /**
     * Exactly one of these two methods runs per send, once the reply or the error arrives,
     * provided a listener is set.
     */
    public interface OnResultListener {

        public void onResultSuccess(CreateAccountResponse results);

        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    public void setOnResultListener(OnResultListener interfaceObj1) {
        if (interfaceObj1 != null) {
            interfaceObj = interfaceObj1;
        }
    }

    /**
     * A void method that shares the class name; it is not a constructor, so nothing is sent on
     * construction.
     */
    public void CreateAccount(final Context context, CreateAccountRequest objCreateAccountRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        // Headers depend on this AppConfig path and on the request's JSON.
        Call<CreateAccountResponse> objCallCreateAccount = Singleton.getInstance(context, true).CreateAccount(objHeaderUtils.getHeaders(context, AppConfig.CREATEACCOUNT, "POST", new Gson().toJson(objCreateAccountRequest)), objCreateAccountRequest);
        // enqueue runs the call in the background, and the anonymous callback keeps this instance
        // reachable until the call finishes.
        objCallCreateAccount.enqueue(new Callback<CreateAccountResponse>() {
            @Override
            public void onResponse(Call<CreateAccountResponse> call, Response<CreateAccountResponse> response) {
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // errorStr carries the request headers' text, not data from the reply.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateAccountResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
