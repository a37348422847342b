/*
 * getPaymentReceipt posts a GetPaymentReceiptRequest to the invoice-receipt endpoint and delivers
 * a parsed GetPaymentInvoiceReceiptResponse, or the failure details, to the listener passed in.
 * GetPaymentReceipt sends the same request type to its own endpoint but hands back the raw body
 * instead.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetPaymentInvoiceReceiptResponse;
import com.pelmerex.se123paystubs.core.GetPaymentReceiptRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPaymentInvoiceReceipt {

    public interface OnResultListener{
        void onResultSuccess(GetPaymentInvoiceReceiptResponse paystubCartTotalAmountResponse);
        void onResultFail(int errorCode, String path, String header, String errorMessage);
    }

    /**
     * The method name matches the one in GetPaymentReceipt, but this one targets
     * AppConfig.GetPaymentInvoiceReceipt, expects a parsed response and takes its listener as an
     * argument instead of from a field.
     */
    public void getPaymentReceipt(Context context, GetPaymentReceiptRequest getPaymentReceiptRequest, final OnResultListener interfaceObj){
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        Call<GetPaymentInvoiceReceiptResponse> call = Singleton.getInstance(context, true).getPaymentInvoiceReceipt
                (headerUtils.getHeaders(context, AppConfig.GetPaymentInvoiceReceipt, "POST", gson.toJson(getPaymentReceiptRequest)),
                        getPaymentReceiptRequest);
        call.enqueue(new Callback<GetPaymentInvoiceReceiptResponse>() {
            @Override
            public void onResponse(Call<GetPaymentInvoiceReceiptResponse> call, Response<GetPaymentInvoiceReceiptResponse> response) {
                // Only 200 is treated as success. Any other code, for example 401, is reported
                // with the reply's reason phrase.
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
            public void onFailure(Call<GetPaymentInvoiceReceiptResponse> call, Throwable t) {
                if(interfaceObj != null){
                    // The code slot carries the call's hashCode, because a failure here has no
                    // HTTP status. A message-less throwable gives "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
