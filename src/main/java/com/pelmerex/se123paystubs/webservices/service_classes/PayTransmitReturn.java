/*
 * Submits a transmit-and-pay request for either a W-2 or a 1099-MISC return and reports the
 * PayTransmitReturnResponse to a stored OnResultListener. payTransmitReturn first checks its
 * arguments, then uses formType to pick one of two Singleton endpoints and its matching AppConfig
 * header path. If the arguments are valid and the form is recognised, it enqueues the call. The
 * single Callback sends status 200 to onResultSuccess and everything else to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.PayTransmitReturnRequest;
import com.pelmerex.se123paystubs.core.PayTransmitReturnResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayTransmitReturn  {
    /**
     * The callbacks read this listener when the reply arrives. A null value means the reply is
     * discarded.
     */
    private OnResultListener interfaceObj;

    public void setOnResultListener(OnResultListener listener) {
        // Null is ignored, so the previous listener is kept.
        if (listener != null) {
            interfaceObj = listener;
        }
    }

    public void payTransmitReturn(Context context, PayTransmitReturnRequest payTransmitReturnRequest, String formType) {

        // A missing context, request or formType, or an empty formType, ends the method silently:
        // no request is sent and no listener method is called.
        if (context == null || payTransmitReturnRequest == null || formType == null || formType.isEmpty()) {
            return;
        }

        HeaderUtils headerUtils = new HeaderUtils();
        // This stays null unless formType is exactly "W-2" or exactly "1099-MISC".
        Call<PayTransmitReturnResponse> schedulePayCall = null;
        // The comparison is case-sensitive, so "w-2" falls through to the null check and sends
        // nothing.
        if (formType.equals("W-2")) {
            schedulePayCall = Singleton.getInstance(context, true).payTransmitReturn(headerUtils.getHeaders(context, AppConfig.PayTransmitReturn, "POST", new Gson().toJson(payTransmitReturnRequest)), payTransmitReturnRequest);
        }
        else if (formType.equals("1099-MISC")){
            schedulePayCall = Singleton.getInstance(context, true).payTransmitReturnForm1099Misc(headerUtils.getHeaders(context, AppConfig.PayTransmitReturnForm1099Misc, "POST", new Gson().toJson(payTransmitReturnRequest)), payTransmitReturnRequest);
        }

        // This covers any non-empty formType that matches neither branch. The method returns
        // without notifying the listener.
        if (schedulePayCall == null) {
            return;
        }

        schedulePayCall.enqueue(new Callback<PayTransmitReturnResponse>() {
            @Override
            public void onResponse(Call<PayTransmitReturnResponse> call, Response<PayTransmitReturnResponse> response) {
                // Only exactly 200 is success. For example, a 500 calls onResultFail with 500 and
                // the server's reason text.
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
            public void onFailure(Call<PayTransmitReturnResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // On a transport failure the call's hash code fills the code slot, and a
                    // missing throwable message is passed as "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }

            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(PayTransmitReturnResponse payTransmitReturnResponse);

        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);
    }

}
