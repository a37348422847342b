/*
 * Posts a SavePaystubCorrectionRequest and passes the SavePaystubCorrectionResponse or an error to
 * a listener held on the instance. Callers set the listener, then call savePaystubCorrection. The
 * asynchronous Retrofit callback reads the field only when the result arrives, so the listener set
 * at that moment is the one notified.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SavePaystubCorrectionRequest;
import com.pelmerex.se123paystubs.core.SavePaystubCorrectionResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SavePaystubCorrection {
    private OnResultListener interfaceObj;

    /**
     * A null argument is ignored, leaving any earlier listener in place.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void savePaystubCorrection(final Context context, SavePaystubCorrectionRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<SavePaystubCorrectionResponse> call = Singleton.getInstance(context, true)
                .savePaystubCorrection(headerUtils.getHeaders(context, AppConfig.SAVE_PAYSTUB_CORRECTION, "POST", new Gson().toJson(request)), request);
        call.enqueue(new Callback<SavePaystubCorrectionResponse>() {
            @Override
            public void onResponse(Call<SavePaystubCorrectionResponse> call, retrofit2.Response<SavePaystubCorrectionResponse> response) {
                // Success means exactly 200; other codes go to onResultFail with response.code()
                // and response.message().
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
            public void onFailure(Call<SavePaystubCorrectionResponse> call, Throwable t) {
                // Transport failures have no status, so errorCode is the call's hash code, and
                // String.valueOf turns a null message into "null".
                if (interfaceObj != null)
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Both methods run only if a listener was set before the result arrived; url and headers are
     * the string forms of the sent request.
     */
    public interface OnResultListener {
        void onResultSuccess(SavePaystubCorrectionResponse sendEmailServiceResponse);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
