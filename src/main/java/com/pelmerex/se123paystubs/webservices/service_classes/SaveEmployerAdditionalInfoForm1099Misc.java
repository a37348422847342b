/*
 * Saves additional employer information for 1099-MISC with a POST built from a
 * SaveEmployerAddtionalInfoRequest, and reports the SaveEmployerAddtionalInfoResponse to a
 * listener passed in with the request. The class keeps no fields, so each call carries its own
 * listener, and overlapping calls notify their own callers. The request is enqueued on the
 * Singleton client and answered later through the anonymous Callback.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoRequest;
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveEmployerAdditionalInfoForm1099Misc {

    /**
     * onResultListener is final so the anonymous Callback can capture it. Passing null sends the
     * request but discards its outcome.
     */
    public void saveEmployerAdditionalInfoForm1099Misc(Context context,SaveEmployerAddtionalInfoRequest saveEmployerAdditionalInfoRequest,final OnResultListener onResultListener){
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers use the AppConfig path that the call posts to.
        Call<SaveEmployerAddtionalInfoResponse> getBusiness = Singleton.getInstance(context, true).saveEmployerAdditionalInfoForm1099Misc(headerUtils.getHeaders(context, AppConfig.SaveEmployerAdditionalInfoForm1099Misc, "POST", new Gson().toJson(saveEmployerAdditionalInfoRequest)), saveEmployerAdditionalInfoRequest);
        getBusiness.enqueue(new Callback<SaveEmployerAddtionalInfoResponse>() {
            @Override
            public void onResponse(Call<SaveEmployerAddtionalInfoResponse> call, Response<SaveEmployerAddtionalInfoResponse> response) {
                // Only exactly 200 is treated as success. For example, a 400 calls onResultFail
                // with 400 and the server's reason text.
                if (response.code() == 200) {
                    if(onResultListener != null){
                        onResultListener.onResultSuccess(response.body());
                    }
                } else {
                    if(onResultListener != null) {
                        onResultListener.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveEmployerAddtionalInfoResponse> call, Throwable t) {
                if(onResultListener != null) {
                    // On a network or parsing error the call's hash code is used as the code, and
                    // a missing throwable message becomes "null".
                    onResultListener.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener{
        void onResultSuccess(SaveEmployerAddtionalInfoResponse saveEmployerAddtionalInfoResponse);
        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);
    }
}
