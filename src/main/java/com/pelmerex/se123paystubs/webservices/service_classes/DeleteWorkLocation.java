/*
 * Sends a request to delete a work location and reports the outcome through a listener held in a
 * field. The caller registers the listener with setOnResultListener and then calls
 * deleteWorkLocation. That method builds headers from the endpoint constant, "POST" and the
 * request's Gson JSON, then enqueues the call so it returns at once. Each callback reads the field
 * when the reply arrives, not when the call starts.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.DeleteWorkLocationRequest;
import com.pelmerex.se123paystubs.core.DeleteWorkLocationResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteWorkLocation {

    /**
     * Read by both callbacks when a reply comes back. It stays null until a non-null listener is
     * set, and any result arriving while it is null is dropped without notice.
     */
    private OnResultListener interfaceObj;

    /**
     * A null argument is ignored, so a listener once set can be replaced but never cleared.
     */
    public void setOnResultListener(OnResultListener listnerArg) {

        if (listnerArg != null) {
            this.interfaceObj = listnerArg;
        }
    }

    public void deleteWorkLocation(Context context, DeleteWorkLocationRequest deleteWorkLocationRequest) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<DeleteWorkLocationResponse> call = Singleton.getInstance(context, true).deleteWorkLocation(
                headerUtils.getHeaders(context,
                        AppConfig.DELETE_WORK_LOCATION,
                        "POST",
                        new Gson().toJson(deleteWorkLocationRequest)
                ),
                deleteWorkLocationRequest);

        call.enqueue(new Callback<DeleteWorkLocationResponse>() {
            @Override
            public void onResponse(Call<DeleteWorkLocationResponse> call, Response<DeleteWorkLocationResponse> response) {

                // Only exactly 200 counts as success; any other status, such as 201 or 204, goes
                // to onResultFail with the HTTP code and message.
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
            public void onFailure(Call<DeleteWorkLocationResponse> call, Throwable t) {

                if (interfaceObj != null) {
                    // A transport failure has no HTTP status, so the call's hash code fills the
                    // code slot; String.valueOf turns a null exception message into the text
                    // "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(DeleteWorkLocationResponse deleteWorkLocationResponse);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
