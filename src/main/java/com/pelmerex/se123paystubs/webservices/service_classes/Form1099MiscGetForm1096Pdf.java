/*
 * Posts a DownloadForm1096Request to the Form1099MiscGetForm1096Pdf endpoint and passes the parsed
 * reply to the listener supplied with the call. The request is serialized with Gson to build the
 * headers together with "POST", sent as the body, and enqueued, so the method returns before the
 * reply arrives. No state is kept on the instance.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.DownloadForm1096Request;
import com.pelmerex.se123paystubs.core.Form1099MiscGetForm1096PdfResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Form1099MiscGetForm1096Pdf {

    /**
     * The listener is captured for this call only; passing null still sends the request but drops
     * the result.
     */
    public void form1099MiscGetForm1096Pdf(Context context, DownloadForm1096Request downloadForm1096Request, OnResultListener listener) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<Form1099MiscGetForm1096PdfResponse> call = Singleton.getInstance(context, true).form1099MiscGetForm1096Pdf(
                headerUtils.getHeaders(context,
                        AppConfig.Form1099MiscGetForm1096Pdf,
                        "POST",
                        new Gson().toJson(downloadForm1096Request)),
                downloadForm1096Request);

        call.enqueue(new Callback<Form1099MiscGetForm1096PdfResponse>() {
            @Override
            public void onResponse(Call<Form1099MiscGetForm1096PdfResponse> call, Response<Form1099MiscGetForm1096PdfResponse> response) {
                // Non-200 statuses, including other 2xx codes, report through onResultFail with
                // the server's status and message.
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
            public void onFailure(Call<Form1099MiscGetForm1096PdfResponse> call, Throwable t) {
                if (listener != null) {
                    // The call's hash code fills the code slot since no HTTP status exists, and a
                    // null message becomes "null".
                    listener.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        /**
         * Receives the same response type as the Form1099MiscGetPdfForm listener, so one handler
         * body can serve both.
         */
        void onResultSuccess(Form1099MiscGetForm1096PdfResponse response);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
