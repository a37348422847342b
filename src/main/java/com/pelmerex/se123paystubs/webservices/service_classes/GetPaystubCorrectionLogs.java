/*
 * Retrieves paystub correction logs by posting a PaystubCorrectionLogRequest asynchronously. The
 * parsed PaystubCorrectionLogResponse, or the failure details, are delivered to a listener stored
 * on the instance. Callers register the listener first, then call getPaystubCorrectionLogs, and
 * the Retrofit callback reads the field when the reply comes back.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.PaystubCorrectionLogRequest;
import com.pelmerex.se123paystubs.core.PaystubCorrectionLogResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPaystubCorrectionLogs {
    public interface OnResultListener{
        void onResultSuccess(PaystubCorrectionLogResponse paystubCorrectionLog);
        void onResultFail(int errorcode, String path, String headers, String errorMessage);
    }
    /**
     * Holds at most one listener for all calls made through this object.
     */
    private OnResultListener interfaceObj;

    /**
     * A null listener is ignored, so the previous one stays in place.
     */
    public void setOnResultListener(OnResultListener onResultListener){
        if(onResultListener != null)
            interfaceObj = onResultListener;
    }

    public void getPaystubCorrectionLogs(Context context, PaystubCorrectionLogRequest paystubCorrectionLogRequest){
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        // The headers for the PAY_STUB_CORRECTION_LOGS endpoint are computed from the request's
        // Gson JSON, and the same request object is then sent as the body.
        Call<PaystubCorrectionLogResponse> call = Singleton.getInstance(context, true).getPaystubCorrectionLogs
                (headerUtils.getHeaders(context, AppConfig.PAY_STUB_CORRECTION_LOGS, "POST",gson.toJson(paystubCorrectionLogRequest)),
                        paystubCorrectionLogRequest);
        call.enqueue(new Callback<PaystubCorrectionLogResponse>() {
            @Override
            public void onResponse(Call<PaystubCorrectionLogResponse> call, Response<PaystubCorrectionLogResponse> response) {
                // Any status but 200, for example 403, is reported through onResultFail with its
                // code and reason phrase.
                if(response.code() == 200){
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                }else{
                    if(interfaceObj != null){
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<PaystubCorrectionLogResponse> call, Throwable t) {
                if(interfaceObj != null){
                    // Failures without an HTTP reply report the call's hashCode as the code, and
                    // String.valueOf maps a missing message to "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
