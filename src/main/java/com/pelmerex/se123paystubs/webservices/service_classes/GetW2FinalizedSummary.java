/*
 * Loads a finalized summary list of BusinessDetails for either W-2 or 1099-MISC forms and reports
 * it to a stored OnResultListener. formType selects one of two Singleton endpoints, and each is
 * paired with its own AppConfig path for header computation. Both endpoints take the same request
 * type and return the same list type, so one Callback serves either. Any formType other than the
 * two exact strings sends nothing and notifies no one.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.BusinessDetails;
import com.pelmerex.se123paystubs.core.GetW2FinalizedSummaryRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetW2FinalizedSummary {
    /**
     * The callbacks read this field when the reply arrives. If it is still null at that moment,
     * the result is dropped.
     */
    private OnResultListener interfaceObj;

    public  void setOnResultListener(OnResultListener listener){
        if(listener!=null) {
            interfaceObj = listener;
        }
    }

    /**
     * formType must be non-null, because equals is called on it directly.
     */
    public void getW2FinalizedSummary (Context context, GetW2FinalizedSummaryRequest getW2FinalizedSummaryRequest,String formType) {

        HeaderUtils headerUtils = new HeaderUtils();
        // The variable stays null unless one of the two exact form strings matches.
        Call<ArrayList<BusinessDetails>> getW2FinalizedSummary=null;
        // The match is case-sensitive and exact, so "w-2" or "W2" matches neither branch.
        if (formType.equals("W-2")){
            getW2FinalizedSummary = Singleton.getInstance(context, true).getW2FinalizedSummary(headerUtils.getHeaders(context, AppConfig.GetW2FinalizedSummary, "POST", new Gson().toJson(getW2FinalizedSummaryRequest)), getW2FinalizedSummaryRequest);
        }
        else if (formType.equals("1099-MISC")){
            getW2FinalizedSummary=Singleton.getInstance(context,true).getFinalizedSummaryForm1099Misc(headerUtils.getHeaders(context, AppConfig.GetFinalizedSummaryForm1099Misc, "POST", new Gson().toJson(getW2FinalizedSummaryRequest)), getW2FinalizedSummaryRequest);
        }

        // For an unrecognised formType the method returns here without sending a request or
        // calling either listener method, so the caller receives no signal at all.
        if(getW2FinalizedSummary==null){
            return;
        }

        getW2FinalizedSummary.enqueue(new Callback<ArrayList<BusinessDetails>>() {
            @Override
            public void onResponse(Call<ArrayList<BusinessDetails>> call, Response<ArrayList<BusinessDetails>> response) {
                // Only status 200 reaches onResultSuccess, carrying the list from response.body().
                // Every other status goes to onResultFail with its code and reason.
                if (response.code() == 200) {
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if(interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BusinessDetails>> call, Throwable t) {
                if(interfaceObj != null) {
                    // A transport failure passes the call's hash code as the code and the
                    // throwable's message, or "null", as the text.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }

            }
        });
    }

    public interface OnResultListener{
        void onResultSuccess(ArrayList<BusinessDetails> getW2FinalizedSummaryResponse);
        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);
    }

}
