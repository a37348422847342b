/*
 * Asks the server to remove a saved credit card through an asynchronous POST and reports the
 * outcome to a listener kept on the instance. The caller registers the listener and then invokes
 * the delete method, which builds headers from the endpoint constant, method and JSON request,
 * enqueues the call and returns. The callback routes results to the listener present when it runs.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.DeleteSavedCreditCardRequest;
import com.pelmerex.se123paystubs.core.DeleteSavedCreditCardResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteSavedCreditCard {
    /**
     * The callback reads this field late, so a listener set after starting the delete still gets
     * the reply if it is set before the reply arrives.
     */
    private OnResultListener interfaceObj;

    public interface OnResultListener {
        public void onResultSuccess(DeleteSavedCreditCardResponse results);

        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    public void setOnResultListener(OnResultListener interfaceObj1) {
        if (interfaceObj1 != null) {
            interfaceObj = interfaceObj1;
        }
    }

    /**
     * Each call sends a separate request, and the method does not wait for it.
     */
    public void deleteSavedCreditCard(final Context context, DeleteSavedCreditCardRequest objDeleteSavedCreditCardRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        Call<DeleteSavedCreditCardResponse> objCallDeleteSavedCreditCard = Singleton.getInstance(context, true).deleteSavedCreditCard(objHeaderUtils.getHeaders(context, AppConfig.DELETE_SAVED_CREDITCARD, "POST", new Gson().toJson(objDeleteSavedCreditCardRequest)), objDeleteSavedCreditCardRequest);
        objCallDeleteSavedCreditCard.enqueue(new Callback<DeleteSavedCreditCardResponse>() {
            @Override
            public void onResponse(Call<DeleteSavedCreditCardResponse> call, Response<DeleteSavedCreditCardResponse> response) {
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // On a failed reply, code is the HTTP status, url and errorStr describe
                        // the request that was sent, and errorBody is the reason phrase.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteSavedCreditCardResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
