/*
 * Fetches business details by id and reports them through a listener held in a field. The caller
 * sets the listener with setOnResultListener and then calls GetBusinessDetailById. That method
 * builds headers from the endpoint constant, "POST" and the request's Gson JSON, sends the same
 * request as the body, and enqueues the call. The field is read when the reply arrives, so the
 * listener must be set before then or the result is dropped.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdRequest;
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBusinessDetailById {

    /**
     * Shared by every call on this instance; it stays null until a non-null listener is set.
     */
    private OnResultListener interfaceObj;

    /**
     * A null argument is ignored, so the listener can be replaced but not removed.
     */
    public void setOnResultListener(OnResultListener listnerArg) {

        if (listnerArg != null) {
            this.interfaceObj = listnerArg;
        }
    }

    /**
     * Although named like the class, this is a void method, not a constructor, and runs only when
     * called on an instance.
     */
    public void GetBusinessDetailById(final Context context, GetBusinessDetailByIdRequest getBusinessDetailByIdRequest) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<GetBusinessDetailByIdResponse> call = Singleton.getInstance(context, true).getBusinessDetailById(
                headerUtils.getHeaders(context,
                        AppConfig.GETBUSINESSDETAILBYID,
                        "POST",
                        new Gson().toJson(getBusinessDetailByIdRequest)),
                getBusinessDetailByIdRequest);

        call.enqueue(new Callback<GetBusinessDetailByIdResponse>() {
            @Override
            public void onResponse(Call<GetBusinessDetailByIdResponse> call, Response<GetBusinessDetailByIdResponse> response) {

                // Only exactly 200 is treated as success; for example, a 201 reply goes to
                // onResultFail with code 201.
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
            public void onFailure(Call<GetBusinessDetailByIdResponse> call, Throwable t) {

                if (interfaceObj != null) {
                    // The call's hash code fills the code slot because no HTTP status exists, and
                    // String.valueOf turns a null message into "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetBusinessDetailByIdResponse getBusinessDetailByIdResponse);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
