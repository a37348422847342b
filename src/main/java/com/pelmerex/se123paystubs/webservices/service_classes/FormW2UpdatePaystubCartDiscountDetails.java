/*
 * Sends W-2 paystub cart discount details to the server and reports the reply through a listener
 * stored in a field. The caller sets the listener with setOnResultListener, then calls
 * formW2UpdatePaystubCartDiscountDetails. That method serializes the request with Gson to build
 * headers with the endpoint constant and "POST", sends the same request as the body, and enqueues
 * the call. Both callbacks read the field at reply time, so the listener only has to be set before
 * the response arrives.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsRequest;
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormW2UpdatePaystubCartDiscountDetails {

    /**
     * Shared by both callbacks and by every call made on this instance; it stays null until a
     * non-null listener is set.
     */
    private OnResultListener interfaceObj;

    /**
     * A null argument is ignored, so an existing listener cannot be removed this way.
     */
    public void setOnResultListener(OnResultListener listnerArg) {

        if (listnerArg != null) {
            this.interfaceObj = listnerArg;
        }
    }

    /**
     * If no listener is set by the time the reply arrives, the outcome is lost without any error.
     */
    public void formW2UpdatePaystubCartDiscountDetails(Context context, FormW2UpdatePaystubCartDiscountDetailsRequest discountDetailsRequest) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<FormW2UpdatePaystubCartDiscountDetailsResponse> call = Singleton.getInstance(context, true).formW2UpdatePaystubCartDiscountDetails(
                headerUtils.getHeaders(context,
                        AppConfig.FormW2UpdatePaystubCartDiscountDetails,
                        "POST",
                        new Gson().toJson(discountDetailsRequest)),
                discountDetailsRequest);

        call.enqueue(new Callback<FormW2UpdatePaystubCartDiscountDetailsResponse>() {
            @Override
            public void onResponse(Call<FormW2UpdatePaystubCartDiscountDetailsResponse> call, Response<FormW2UpdatePaystubCartDiscountDetailsResponse> response) {

                // Only 200 counts as success; other statuses pass their code and message to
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
            public void onFailure(Call<FormW2UpdatePaystubCartDiscountDetailsResponse> call, Throwable t) {

                if (interfaceObj != null) {
                    // A transport failure has no HTTP status, so the call's hash code fills the
                    // code slot; String.valueOf turns a null message into "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(FormW2UpdatePaystubCartDiscountDetailsResponse formW2UpdatePaystubCartDiscountDetailsResponse);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
