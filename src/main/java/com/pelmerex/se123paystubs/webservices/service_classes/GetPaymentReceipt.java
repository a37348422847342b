/*
 * Fetches a payment receipt as an unparsed body. A POST built from a GetPaymentReceiptRequest goes
 * out asynchronously, and the raw OkHttp ResponseBody is passed to a listener stored on the
 * instance. The listener is read when the reply arrives, so if none is set by then the result is
 * dropped.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetPaymentReceiptRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPaymentReceipt {
    public interface OnResultListener{
        /**
         * An OkHttp ResponseBody can be read only once, and the listener should close it after
         * reading.
         */
        void onResultSuccess(ResponseBody responseBody);
        void onResultFail(int errorcode, String path, String headers, String errorMessage);
    }

    private OnResultListener interfaceObj;
    /**
     * A null argument is ignored, so this method cannot be used to unregister a listener.
     */
    public void setOnResultListener(OnResultListener onResultListener){
        if(onResultListener != null)
            interfaceObj = onResultListener;
    }

    public void getPaymentReceipt(Context context, GetPaymentReceiptRequest getPaymentReceiptRequest){
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        Call<ResponseBody> call = Singleton.getInstance(context, true).getPaymentReceipt
                (headerUtils.getHeaders(context, AppConfig.GET_PAYMENT_RECEIPT,"POST",gson.toJson(getPaymentReceiptRequest)),
                        getPaymentReceiptRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 200 reply hands the body stream on untouched. Any other status, for example
                // 500, goes to onResultFail with its code and reason phrase.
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
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(interfaceObj != null){
                    // Network or conversion failures report the call's hashCode in place of a
                    // status code, and String.valueOf turns a missing message into "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
