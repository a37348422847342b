/*
 * Requests state withholding rate details by state id and reports to a stored listener.
 * getStateWithholdingRateDetailsByStateId builds headers through HeaderUtils from
 * AppConfig.GET_STATE_WITHHOLDING_DETAILS_BY_STATE_ID, "POST" and the request's Gson JSON, then
 * sends them with the request to the Singleton service. The enqueued callback calls
 * onResultSuccess on HTTP 200 and onResultFail otherwise.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetStateWithholdingRateDetailsByStateIdRequest;
import com.pelmerex.se123paystubs.core.GetStateWithholdingRateDetailsByStateIdResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetStateWithholdingRateDetailsByStateId {

    /**
     * Null until setOnResultListener receives a non-null listener. Each callback checks it for
     * null, so with none set the result is discarded.
     */
    private GetStateWithholdingRateDetailsByStateId.OnResultListener interfaceObj;

    public void setOnResultListener(
            GetStateWithholdingRateDetailsByStateId.OnResultListener listener) {
        if (listener != null) {
            interfaceObj = listener;
        }
    }


    public void getStateWithholdingRateDetailsByStateId(Context context, GetStateWithholdingRateDetailsByStateIdRequest getStateWithholdingRateDetailsByStateIdRequest){


        HeaderUtils headerUtils = new HeaderUtils();

        // The header JSON is computed before the call is built, so it matches the request's fields
        // at the time of this call.
        Singleton.getInstance(context, true).getStateWithholdingRateDetailsByStateId(
                (headerUtils.getHeaders(context,AppConfig.GET_STATE_WITHHOLDING_DETAILS_BY_STATE_ID,"POST",
                        new Gson().toJson(getStateWithholdingRateDetailsByStateIdRequest))),getStateWithholdingRateDetailsByStateIdRequest).enqueue(new Callback<GetStateWithholdingRateDetailsByStateIdResponse>() {
            @Override
            public void onResponse(Call<GetStateWithholdingRateDetailsByStateIdResponse> call, Response<GetStateWithholdingRateDetailsByStateIdResponse> response) {
                // A status of exactly 200 is the only success path, and the body is forwarded
                // unchanged.
                if (response.code()==200){
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }

                }else {
                    if (interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(),call.request().toString(),call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStateWithholdingRateDetailsByStateIdResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // A failure with no HTTP response sends call.hashCode() as the code argument.
                    // String.valueOf yields "null" when the throwable carries no message.
                    interfaceObj.onResultFail(call.hashCode(),call.request().toString(),call.request().headers().toString(),String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetStateWithholdingRateDetailsByStateIdResponse getStateWithholdingRateDetailsByStateIdResponse);
        void onResultFail(int responseCode,String request,String header,String msg);
    }




}
