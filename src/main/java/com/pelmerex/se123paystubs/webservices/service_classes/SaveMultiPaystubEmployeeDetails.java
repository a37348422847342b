/*
 * Posts a SaveMultiPaystubEmployeeDetailsRequest and delivers the EmployeePaystubCreateResponse to
 * a listener kept on the instance. Callers set the listener, then call
 * saveMultiPaystubEmployeeDetails, and the enqueued Retrofit callback reads the field once the
 * result arrives. The call is checked for null before it is enqueued. When it is null, nothing is
 * sent and the listener never hears back.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse;
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SaveMultiPaystubEmployeeDetails {
    /**
     * Stays null until a non-null listener is set; while it is null, results are dropped without
     * notice.
     */
    private OnResultListener interfaceObj;

    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void saveMultiPaystubEmployeeDetails(final Context context, SaveMultiPaystubEmployeeDetailsRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<EmployeePaystubCreateResponse> call = Singleton.getInstance(context, true)
                .saveMultiPaystubEmployeeDetails(headerUtils.getHeaders(context, AppConfig.SAVE_MULTI_PAY_STUB_EMPLOYEE_DETAILS, "POST", new Gson().toJson(request)), request);
        if (call != null) {
            call.enqueue(new Callback<EmployeePaystubCreateResponse>() {
                @Override
                public void onResponse(Call<EmployeePaystubCreateResponse> call, retrofit2.Response<EmployeePaystubCreateResponse> response) {
                    // Only 200 is success; a 204, for example, goes to onResultFail with code 204
                    // and the status message.
                    if (response.code() == 200) {
                        if (interfaceObj != null)
                            interfaceObj.onResultSuccess(response.body());

                    } else {
                        if (interfaceObj != null)
                            interfaceObj.onResultFail(response.code(), call.request().toString(),
                                    call.request().headers().toString(),
                                    response.message());
                    }
                }

                @Override
                public void onFailure(Call<EmployeePaystubCreateResponse> call, Throwable t) {
                    // On a transport failure the error code is the call's hash code, not a status,
                    // and a null message becomes "null".
                    if (interfaceObj != null)
                        interfaceObj.onResultFail(call.hashCode(), call.request().toString(),
                                call.request().headers().toString(),
                                String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * errorCode is either an HTTP status or a call hash code; url and headers are the string forms
     * of the sent request and its headers.
     */
    public interface OnResultListener {
        void onResultSuccess(EmployeePaystubCreateResponse saveMultiPaystubEmployeeDetailsResponse);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
