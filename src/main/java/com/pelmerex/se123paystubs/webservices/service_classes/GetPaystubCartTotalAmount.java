/*
 * Asks the server for a paystub cart total by posting a GetPaystubCartTotalAmountRequest
 * asynchronously. The resulting GetPaystubCartTotalAmountResponse, or the failure details, go to a
 * listener stored on the instance. The caller sets the listener, then calls
 * getPaystubCartTotalAmount, and the reply later arrives through Retrofit's callback.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetPaystubCartTotalAmountRequest;
import com.pelmerex.se123paystubs.core.GetPaystubCartTotalAmountResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPaystubCartTotalAmount {
    public interface OnResultListener{
        void onResultSuccess(GetPaystubCartTotalAmountResponse paystubCartTotalAmountResponse);
        void onResultFail(int errorcode, String path, String headers, String errorMessage);
    }
    /**
     * Shared by every call on this instance and read only when each reply arrives, so replacing it
     * while a call is pending redirects that call's result.
     */
    private OnResultListener interfaceObj;

    public void setOnResultListener(OnResultListener onResultListener){
        if(onResultListener != null)
            interfaceObj = onResultListener;
    }

    public void getPaystubCartTotalAmount(Context context, GetPaystubCartTotalAmountRequest getPaystubCartRequest) {
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        // Headers are built from the endpoint constant, the method "POST" and the JSON form of the
        // request, and the same request object is then passed as the body.
        Call<GetPaystubCartTotalAmountResponse> call = Singleton.getInstance(context, true).getPaystubCartTotalAmount
                (headerUtils.getHeaders(context, AppConfig.GET_PAYSTUB_CART_TOTAL_AMOUNT, "POST",gson.toJson(getPaystubCartRequest)),
                        getPaystubCartRequest);
        call.enqueue(new Callback<GetPaystubCartTotalAmountResponse>() {
            @Override
            public void onResponse(Call<GetPaystubCartTotalAmountResponse> call, Response<GetPaystubCartTotalAmountResponse> response) {
                // Only status 200 is success. For example, a 400 reply is reported with code 400
                // and its reason phrase.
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
            public void onFailure(Call<GetPaystubCartTotalAmountResponse> call, Throwable t) {
                if(interfaceObj != null){
                    // The code passed here is the call's hashCode, not a status, and a null
                    // message arrives as the string "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
