/*
 * Sends a credit-card charge request to the server as an asynchronous POST and reports the result
 * to an OnCreditCardCharge listener. The request is turned into JSON for HeaderUtils alongside the
 * endpoint constant and method, and the same object is the call body. The callback forwards a 200
 * reply's body, or the failure details, to the listener.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.CreditCardBaseResponse;
import com.pelmerex.se123paystubs.core.CreditCardRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditCardCharge {

    /**
     * Looked up when the callback fires, so replacing it while a charge is in flight redirects
     * that charge's result.
     */
    private OnCreditCardCharge onCreditCardCharge;

    public interface OnCreditCardCharge {
        public void onResultSuccess(CreditCardBaseResponse results);

        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    public void setOnResultListener(OnCreditCardCharge onCreditCardCharge1) {
        if (onCreditCardCharge1 != null) {
            onCreditCardCharge = onCreditCardCharge1;
        }
    }

    /**
     * Each call enqueues a new, independent request, so calling it twice sends two charges.
     */
    public void creditCardCharge(final Context context, CreditCardRequest objCreditCardRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        Call<CreditCardBaseResponse> objCreditCardCharge = Singleton.getInstance(context, true).creditCardCharge(objHeaderUtils.getHeaders(context, AppConfig.CREDIT_CARD_CHARGE, "POST", new Gson().toJson(objCreditCardRequest)), objCreditCardRequest);
        objCreditCardCharge.enqueue(new Callback<CreditCardBaseResponse>() {
            @Override
            public void onResponse(Call<CreditCardBaseResponse> call, Response<CreditCardBaseResponse> response) {
                if (response.code() == 200) {
                    if (onCreditCardCharge != null) {
                        onCreditCardCharge.onResultSuccess(response.body());
                    }
                } else {
                    if (onCreditCardCharge != null) {
                        // For example, a 402 reply gives code 402, url from the request's
                        // toString, errorStr as its headers and errorBody as the reason phrase.
                        onCreditCardCharge.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<CreditCardBaseResponse> call, Throwable t) {
                if (onCreditCardCharge != null) {
                    onCreditCardCharge.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
