/*
 * Requests deletion of a business from the server through an asynchronous POST and tells a
 * listener how it went. The request is serialized for HeaderUtils and is also sent as the body.
 * onResponse separates status 200 from other codes and onFailure covers exceptions, and each
 * reaches the listener stored at that time.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.DeleteBusinessRequest;
import com.pelmerex.se123paystubs.core.DeleteBusinessResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteBusiness {


    /**
     * One field per instance, shared by all deletions sent through it.
     */
    private OnResultListener interfaceObj;


    public interface OnResultListener {
        public void onResultSuccess(DeleteBusinessResponse results);

        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    /**
     * Ignores null, so passing null cannot unregister a listener.
     */
    public void setOnResultListener(OnResultListener interfaceObj1) {
        if (interfaceObj1 != null) {
            interfaceObj = interfaceObj1;
        }
    }

    /**
     * Returns before the deletion completes; the outcome is known only through the listener.
     */
    public void deleteBusiness(final Context context, DeleteBusinessRequest objDeleteBusinessRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        Call<DeleteBusinessResponse> objCallDeleteBusiness = Singleton.getInstance(context, true).deleteBusiness(objHeaderUtils.getHeaders(context, AppConfig.DELETE_BUSINESS, "POST", new Gson().toJson(objDeleteBusinessRequest)), objDeleteBusinessRequest);
        objCallDeleteBusiness.enqueue(new Callback<DeleteBusinessResponse>() {
            @Override
            public void onResponse(Call<DeleteBusinessResponse> call, Response<DeleteBusinessResponse> response) {
                // A 200 is the only success signal here; any other status, such as 204, is
                // reported as a failure.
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
            public void onFailure(Call<DeleteBusinessResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    // An exception without a message yields the text "null" as errorBody, through
                    // String.valueOf.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });

    }
}
