/*
 * Posts a W-2 download request and hands the raw okhttp ResponseBody to the listener passed with
 * the call, without parsing it. Headers come from the endpoint constant, "POST" and the request's
 * Gson JSON, and the call is enqueued so the method returns before the reply. The listener is
 * captured per call rather than stored, so several downloads can run at once, each reporting to
 * its own listener.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.DownloadFormW2Request;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadFormW2 {

    /**
     * A null listener is allowed: the request still runs but its result is discarded.
     */
    public void downloadFormW2(Context context, DownloadFormW2Request downloadFormW2Request, OnResultListener listener) {

        HeaderUtils headerUtils = new HeaderUtils();
        Call<ResponseBody> call = Singleton.getInstance(context, true).downloadFormW2(
                headerUtils.getHeaders(context,
                        AppConfig.DownloadFormW2,
                        "POST",
                        new Gson().toJson(downloadFormW2Request)),
                downloadFormW2Request);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 passes the body on; any other status reports the code and
                // message instead.
                if (response.code() == 200) {
                    if (listener != null) {
                        listener.onResultSuccess(response.body());
                    }
                } else {
                    if (listener != null) {
                        listener.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (listener != null) {
                    // The call's hash code fills the code slot because a transport failure has no
                    // HTTP status; a null message becomes the text "null".
                    listener.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(ResponseBody response);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
