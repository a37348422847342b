/*
 * Sends an email-address change to AppConfig.UPDATE_USER_EMAIL_ADDRESS as an asynchronous POST and
 * reports back through OnUpdateUserEmailAddress. The listener is set once with setOnResultListener
 * and read when Retrofit calls back, so registration only needs to precede the reply. A 200 reply
 * hands the parsed UpdateUserEmailAddressReponse to onResultSuccess. Other statuses and transport
 * errors go to onResultFail with the request text and headers for diagnosis.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.UpdateUserEmailAddressReponse;
import com.pelmerex.se123paystubs.core.UpdateUserEmailAddressRequest;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserEmailAddress {

    private OnUpdateUserEmailAddress onUpdateUserEmailAddress;

    /**
     * A null listener is rejected quietly, so the previous one keeps receiving results.
     */
    public void setOnResultListener(OnUpdateUserEmailAddress onUpdateUserEmailAddress) {
        if (onUpdateUserEmailAddress != null) {
            this.onUpdateUserEmailAddress = onUpdateUserEmailAddress;
        }
    }

    public void updateUserEmailAddress(final Context context, UpdateUserEmailAddressRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The header builder gets the endpoint, the method and the JSON form of the same request
        // that is sent as the body.
        Call<UpdateUserEmailAddressReponse> login =
                Singleton.getInstance(context, true).updateUserEmailAddress(headerUtils.getHeaders(context,
                        AppConfig.UPDATE_USER_EMAIL_ADDRESS, "POST", new Gson().toJson(request)),
                        request);
        login.enqueue(new Callback<UpdateUserEmailAddressReponse>() {
            @Override
            public void onResponse(Call<UpdateUserEmailAddressReponse> call, Response<UpdateUserEmailAddressReponse> response) {
                // Only status 200 is success; any other status falls to the else branch.
                if (response.code() == 200) {
                    if (onUpdateUserEmailAddress != null) {
                        onUpdateUserEmailAddress.onResultSuccess(response.body());
                    }
                } else {
                    if (onUpdateUserEmailAddress != null) {
                        // This passes the HTTP status and reason phrase, plus the sent request and
                        // its headers as strings.
                        onUpdateUserEmailAddress.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());

                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateUserEmailAddressReponse> call, Throwable t) {
                if (onUpdateUserEmailAddress != null) {
                    // When the call failed before a reply, code is the call's hash code rather
                    // than a status, and the message comes from the exception.
                    onUpdateUserEmailAddress.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnUpdateUserEmailAddress {
        void onResultFail(int code, String url, String header, String message);

        void onResultSuccess(UpdateUserEmailAddressReponse res);
    }
}
