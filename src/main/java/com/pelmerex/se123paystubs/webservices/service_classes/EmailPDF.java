/*
 * Emails a form PDF through one of two endpoints chosen by the form name, and reports the result
 * to the listener given with the call. emailPDF checks its inputs and picks the Singleton method
 * and AppConfig endpoint that match formName. It then builds headers from that endpoint, "POST"
 * and the request's Gson JSON, and enqueues the call. Both branches send the same EmailPDFRequest
 * body, so only the endpoint and service method differ.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.EmailPDFRequest;
import com.pelmerex.se123paystubs.core.EmailPDFResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailPDF {

    /**
     * formName must not be null, since isEmpty is called on it directly. A null context or
     * request, or an empty form name, returns without sending anything and without any callback.
     */
    public void emailPDF(Context context, EmailPDFRequest emailPDFRequest, String formName, OnResultListener listener) {

        if (context == null || emailPDFRequest == null || formName.isEmpty()) {
            return;
        }

        HeaderUtils headerUtils = new HeaderUtils();
        Call<EmailPDFResponse> call = null;

        // Matching is exact and case-sensitive, so "w-2" or "W2" selects neither branch.
        if (formName.equals("W-2")) {
            call = Singleton.getInstance(context, true).emailPDF(
                    headerUtils.getHeaders(context,
                            AppConfig.EmailPDF,
                            "POST",
                            new Gson().toJson(emailPDFRequest)),
                    emailPDFRequest);
        } else if (formName.equals("1099-MISC")) {
            // Same request object and header recipe as the W-2 branch, but built against the
            // Form1099MiscEmailPDF endpoint.
            call = Singleton.getInstance(context, true).emailPDF1099misc(
                    headerUtils.getHeaders(context,
                            AppConfig.Form1099MiscEmailPDF,
                            "POST",
                            new Gson().toJson(emailPDFRequest)),
                    emailPDFRequest);
        }

        // Any form name other than the two matched ones leaves call null, so the method returns
        // silently and the listener is never told.
        if (call == null) {
            return;
        }

        call.enqueue(new Callback<EmailPDFResponse>() {
            @Override
            public void onResponse(Call<EmailPDFResponse> call, Response<EmailPDFResponse> response) {
                // Only 200 counts as success; other statuses pass their code and message to
                // onResultFail.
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
            public void onFailure(Call<EmailPDFResponse> call, Throwable t) {
                if (listener != null) {
                    // The call's hash code fills the code slot here, and a null exception message
                    // arrives as "null".
                    listener.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(EmailPDFResponse emailPDFResponse);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
