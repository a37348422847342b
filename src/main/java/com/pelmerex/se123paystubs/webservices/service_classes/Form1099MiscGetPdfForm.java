/*
 * Posts a GetPDFFormRequest to the Form1099MiscGetPdfForm endpoint and reports the parsed reply,
 * typed as Form1099MiscGetForm1096PdfResponse, to the listener given with the call. Headers are
 * built from the endpoint constant, "POST" and the request's Gson JSON before the call is
 * enqueued. The method therefore returns at once, and the result arrives later in one of the two
 * callbacks.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.Form1099MiscGetForm1096PdfResponse;
import com.pelmerex.se123paystubs.core.GetPDFFormRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Form1099MiscGetPdfForm {

    /**
     * final only marks the listener as captured by the anonymous callback. It may be null, in
     * which case the outcome is dropped.
     */
    public void form1099MiscGetPdfForm(Context context, GetPDFFormRequest getPDFFormRequest, final OnResultListener interfaceObj) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<Form1099MiscGetForm1096PdfResponse> call = Singleton.getInstance(context, true).form1099MiscGetPdfForm(
                headerUtils.getHeaders(context,
                        AppConfig.Form1099MiscGetPdfForm,
                        "POST",
                        new Gson().toJson(getPDFFormRequest)),
                getPDFFormRequest);

        call.enqueue(new Callback<Form1099MiscGetForm1096PdfResponse>() {
            @Override
            public void onResponse(Call<Form1099MiscGetForm1096PdfResponse> call, Response<Form1099MiscGetForm1096PdfResponse> response) {
                // Only 200 hands the body on; every other status goes to onResultFail with its
                // code and message.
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
            public void onFailure(Call<Form1099MiscGetForm1096PdfResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // The call's hash code takes the code slot here, and a null exception message
                    // becomes the text "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(Form1099MiscGetForm1096PdfResponse response);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
