/*
 * Fetches address book details from the server and reports them through a listener held in a
 * field. The caller sets the listener with setOnResultListener, then calls GetAddressBookDetails,
 * which builds headers from the endpoint constant, "POST" and the request's Gson JSON and enqueues
 * the call. The callbacks read the field when the reply arrives, so replies to several calls on
 * one instance all go to whichever listener is set at that moment.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetAddressBookDetailsRequest;
import com.pelmerex.se123paystubs.core.GetAddressBookDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAddressBookDetails {

    /**
     * Stays null until a non-null listener is set; results that arrive while it is null are
     * dropped.
     */
    private OnResultListener interfaceObj;

    /**
     * Null arguments are ignored, so the listener can be swapped but not cleared.
     */
    public void setOnResultListener(OnResultListener listnerArg) {

        if (listnerArg != null) {
            this.interfaceObj = listnerArg;
        }
    }

    /**
     * Despite sharing the class name, this is an ordinary void method, not a constructor. It must
     * be called on an existing instance.
     */
    public void GetAddressBookDetails(final Context context, GetAddressBookDetailsRequest getAddressBookDetailsRequest) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<GetAddressBookDetailsResponse> call = Singleton.getInstance(context, true).getAddressBookDetails(
                headerUtils.getHeaders(context,
                        AppConfig.GETADDRESSBOOKDETAILS,
                        "POST",
                        new Gson().toJson(getAddressBookDetailsRequest)),
                getAddressBookDetailsRequest);

        call.enqueue(new Callback<GetAddressBookDetailsResponse>() {
            @Override
            public void onResponse(Call<GetAddressBookDetailsResponse> call, Response<GetAddressBookDetailsResponse> response) {

                // Only 200 hands the parsed body on; any other status reports its code and
                // message.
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
            public void onFailure(Call<GetAddressBookDetailsResponse> call, Throwable t) {

                if (interfaceObj != null) {
                    // The call's hash code fills the code slot, and a null exception message
                    // arrives as "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetAddressBookDetailsResponse getAddressBookDetailsResponse);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
