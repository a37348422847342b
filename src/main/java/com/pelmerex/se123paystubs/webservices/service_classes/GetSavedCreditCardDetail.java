/*
 * Fetches saved credit-card detail for a request and delivers the outcome through a listener set
 * beforehand with setOnResultListener. getSavedCreditCardDetail creates a HeaderUtils and derives
 * headers from the endpoint constant, "POST" and the request's JSON. It then enqueues the
 * Singleton service call, whose callback picks onResultSuccess for HTTP 200 and onResultFail for
 * the rest.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetSavedCreditCardDetailRequest;
import com.pelmerex.se123paystubs.core.GetSavedCreditCardDetailResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSavedCreditCardDetail {
    /**
     * One listener per instance. Each non-null setOnResultListener call overwrites this field, and
     * every pending callback consults it.
     */
    private GetSavedCreditCardDetail.OnResultListener interfaceObj;

    public void setOnResultListener(
            GetSavedCreditCardDetail.OnResultListener listener) {
        if (listener != null) {
            interfaceObj = listener;
        }
    }


    /**
     * Nothing is returned. The caller learns the outcome only through the listener, on whatever
     * thread Retrofit's callback runs on.
     */
    public void getSavedCreditCardDetail(Context context, GetSavedCreditCardDetailRequest getSavedCreditCardDetailRequest){


        HeaderUtils headerUtils = new HeaderUtils();

        Singleton.getInstance(context, true).getSavedCreditCardDetail(
                (headerUtils.getHeaders(context,AppConfig.GetSavedCreditCardDetail,"POST",
                        new Gson().toJson(getSavedCreditCardDetailRequest))),getSavedCreditCardDetailRequest).enqueue(new Callback<GetSavedCreditCardDetailResponse>() {
            @Override
            public void onResponse(Call<GetSavedCreditCardDetailResponse> call, Response<GetSavedCreditCardDetailResponse> response) {
                if (response.code()==200){
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }

                }else {
                    if (interfaceObj != null) {
                        // For a non-200 status such as 401, the listener receives 401, the request
                        // and header text from call.request(), and the HTTP reason phrase.
                        interfaceObj.onResultFail(response.code(),call.request().toString(),call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSavedCreditCardDetailResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetSavedCreditCardDetailResponse getSavedCreditCardDetailResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }
}
