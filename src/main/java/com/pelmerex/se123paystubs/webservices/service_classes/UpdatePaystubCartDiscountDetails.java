/*
 * Submits a discount-code request to AppConfig.UPDATE_PAYSTUB_CART_DISCOUNT_DETAILS as an
 * asynchronous POST and reports a DiscountCodeResponse or an error to one listener. The listener
 * is stored through setOnResultListener and looked up when the callback runs, not when the call
 * starts. Only status 200 is success. Any other HTTP status yields onResultFail with that status
 * and the reason phrase. Network or conversion errors yield onResultFail with the call's hash code
 * and the exception message.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.DiscountCodeRequest;
import com.pelmerex.se123paystubs.core.DiscountCodeResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePaystubCartDiscountDetails {

    private UpdatePaystubCartDiscountDetailsOnResultListener updatePaystubCartDiscountDetailsOnResultListener;

    /**
     * Passing null does nothing, so a listener once set stays until another non-null one replaces
     * it.
     */
    public void setOnResultListener(UpdatePaystubCartDiscountDetailsOnResultListener updatePaystubCartDiscountDetailsOnResultListener) {
        if (updatePaystubCartDiscountDetailsOnResultListener != null) {
            this.updatePaystubCartDiscountDetailsOnResultListener = updatePaystubCartDiscountDetailsOnResultListener;
        }
    }

    public void updatePaystubCartDiscountDetails(final Context context, DiscountCodeRequest discountCodeRequest) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The headers and the body both come from discountCodeRequest: once as Gson JSON for the
        // header builder and once as the object Retrofit sends.
        Call<DiscountCodeResponse> login =
                Singleton.getInstance(context, true).UpdatePaystubCartDiscountDetails(headerUtils.getHeaders(context,
                        AppConfig.UPDATE_PAYSTUB_CART_DISCOUNT_DETAILS, "POST", new Gson().toJson(discountCodeRequest)),
                        discountCodeRequest);
        login.enqueue(new Callback<DiscountCodeResponse>() {
            @Override
            public void onResponse(Call<DiscountCodeResponse> call, Response<DiscountCodeResponse> response) {
                // Exactly 200 is required; a 204 with no body, for example, goes to onResultFail
                // instead.
                if (response.code() == 200) {
                    if (updatePaystubCartDiscountDetailsOnResultListener != null) {
                        updatePaystubCartDiscountDetailsOnResultListener.onResultSuccess(response.body());
                    }
                } else {
                    if (updatePaystubCartDiscountDetailsOnResultListener != null) {
                        // The message is the HTTP reason phrase of the reply, such as "Not Found"
                        // for a 404, not any error text from the response body.
                        updatePaystubCartDiscountDetailsOnResultListener.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());

                    }
                }
            }

            @Override
            public void onFailure(Call<DiscountCodeResponse> call, Throwable t) {
                if (updatePaystubCartDiscountDetailsOnResultListener != null) {
                    // String.valueOf keeps a null exception message from reaching the listener as
                    // null; the listener receives "null" instead.
                    updatePaystubCartDiscountDetailsOnResultListener.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });

    }

    /**
     * Implementations should treat code as an HTTP status only when onResultFail comes from a
     * received reply; on transport failure it is the call's hash code.
     */
    public interface UpdatePaystubCartDiscountDetailsOnResultListener {
        void onResultFail(int code, String url, String header, String message);

        void onResultSuccess(DiscountCodeResponse res);
    }
}
