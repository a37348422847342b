/*
 * Posts a SaveForm1099MiscDetailRequest and reports the outcome to the listener passed in with
 * each call. The asynchronous Retrofit callback captures that listener, so calls on one instance
 * share no state and each result reaches its own caller. HTTP 200 reaches onResultSuccess; other
 * statuses and transport failures reach onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveForm1099MiscDetailRequest;
import com.pelmerex.se123paystubs.core.SaveForm1099MiscDetailResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SaveForm1099MiscDetail {

    /**
     * inf may be null; the request is then still sent, but its result is dropped.
     */
    public void saveForm1099MiscDetail(final Context context, SaveForm1099MiscDetailRequest request, final OnResultListener inf) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<SaveForm1099MiscDetailResponse> call = Singleton.getInstance(context, true)
                .saveForm1099MiscDetail(headerUtils.getHeaders(context, AppConfig.SaveForm1099MiscDetail, "POST", new Gson().toJson(request)), request);
        call.enqueue(new Callback<SaveForm1099MiscDetailResponse>() {
            @Override
            public void onResponse(Call<SaveForm1099MiscDetailResponse> call, retrofit2.Response<SaveForm1099MiscDetailResponse> response) {
                // Any status other than 200, such as 201, is treated as a failure and passed on
                // with its code and message.
                if (response.code() == 200) {
                    if (inf != null)
                        inf.onResultSuccess(response.body());

                } else {
                    if (inf != null)
                        inf.onResultFail(response.code(), call.request().toString(),
                                call.request().headers().toString(),
                                response.message());
                }
            }

            @Override
            public void onFailure(Call<SaveForm1099MiscDetailResponse> call, Throwable t) {

                // The error code here is the call's hash code rather than an HTTP status, and
                // String.valueOf turns a null message into "null".
                if (inf != null)
                    inf.onResultFail(call.hashCode(), call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(SaveForm1099MiscDetailResponse saveForm1099MiscDetailResponse);

        void onResultFail(int errorCode, String url, String headers, String errorMessage);
    }
}
