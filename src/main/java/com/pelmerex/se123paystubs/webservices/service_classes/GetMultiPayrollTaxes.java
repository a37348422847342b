/*
 * Posts a request for payroll taxes through the shared Singleton client and reports back to a
 * listener held in a field. HeaderUtils builds the headers from the endpoint constant, "POST" and
 * the request's Gson JSON, and the request object is passed to the Singleton call as well. The
 * callbacks consult the field at completion, so setOnResultListener must come first, and a later
 * call to it redirects the results of calls still in flight.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesRequest;
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMultiPayrollTaxes {

    private OnResultListener interfaceObj;

    /**
     * Null is ignored rather than clearing the listener.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void getMultiPayrollTaxes(Context context, GetMultiPayrollTaxesRequest getMultiPayrollTaxesRequest) {
        HeaderUtils headerUtils = new HeaderUtils();

        String apiURL = AppConfig.GET_MULTI_PAYROLL_TAXES;
        Singleton.getInstance(context, true).getMultiPayrollTaxes(headerUtils.getHeaders(context, apiURL, "POST", new Gson().toJson(getMultiPayrollTaxesRequest)), getMultiPayrollTaxesRequest).enqueue(new Callback<GetMultiPayrollTaxesResponse>() {
            @Override
            public void onResponse(Call<GetMultiPayrollTaxesResponse> call, Response<GetMultiPayrollTaxesResponse> response) {
                // Only exactly 200 is success; any other status sends its code and reason phrase
                // to onResultFail.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // The request and header strings are printed forms of the outgoing call,
                        // not the serialized payload.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMultiPayrollTaxesResponse> call, Throwable t) {
                // Skipped if no listener is set. The code is the
                // call's hash, and a null message becomes "null".
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetMultiPayrollTaxesResponse getMultiPayrollTaxesResponse);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }
}
