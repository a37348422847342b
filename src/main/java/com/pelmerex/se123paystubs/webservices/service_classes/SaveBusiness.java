/*
 * Saves business data with a POST built from a SaveBusinessRequest and reports the
 * SaveBusinessResponse to a stored OnResultListener. The caller registers the listener, then calls
 * saveBusiness. saveBusiness enqueues the request on the Singleton client and returns before the
 * server answers. The anonymous Callback sends status 200 to onResultSuccess, and any other status
 * or transport error to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.SaveBusinessRequest;
import com.pelmerex.se123paystubs.core.SaveBusinessResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveBusiness {
    /**
     * Read by the callbacks when the reply arrives. If no listener has been set by then, the
     * outcome is dropped.
     */
    private OnResultListener interfaceObj;

    public  void setOnResultListener(OnResultListener listener){
        // A null argument does not replace a listener that is already registered.
        if(listener!=null) {
            interfaceObj = listener;
        }
    }

    public void saveBusiness(Context context,SaveBusinessRequest saveBusinessRequest){
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are computed from the AppConfig path, "POST" and the Gson JSON of
        // saveBusinessRequest, which is also the body.
        Call<SaveBusinessResponse> getBusiness = Singleton.getInstance(context, true).saveBusiness(headerUtils.getHeaders(context, AppConfig.SAVE_BUSINESS, "POST", new Gson().toJson(saveBusinessRequest)), saveBusinessRequest);
        getBusiness.enqueue(new Callback<SaveBusinessResponse>() {
            @Override
            public void onResponse(Call<SaveBusinessResponse> call, Response<SaveBusinessResponse> response) {
                // Exactly 200 is the only success path. A 201, for instance, is reported through
                // onResultFail with code 201.
                if (response.code() == 200) {
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if(interfaceObj != null) {
                        // The request's string form and its headers are passed along so the caller
                        // can log what was sent.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveBusinessResponse> call, Throwable t) {
                if(interfaceObj != null) {
                    // With no HTTP status available, the call's hash code is used as the code, and
                    // the throwable's message, or "null", as the text.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener{
        void onResultSuccess(SaveBusinessResponse saveBusinessResponse);
        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);
    }
}
