/*
 * Sends a verification-code request to AppConfig.VERIFICATION_CODE_DETAIL as an asynchronous POST
 * and passes the VerificationCodeResponse or an error to one OnVerificationCodeDetail listener.
 * The listener is registered with setOnResultListener and read only when a callback runs, so it
 * must be in place before the reply arrives. Each call creates its own HeaderUtils and headers
 * from the endpoint, "POST" and the request's JSON. A 200 reply is success. Other statuses and
 * transport or parsing errors both go to onResultFail, distinguished only by what fills the code
 * argument.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.VerificationCodeRequest;
import com.pelmerex.se123paystubs.core.VerificationCodeResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationCodeDetail {

    private OnVerificationCodeDetail onVerificationCodeDetail;

    /**
     * Passing null keeps the existing listener, so callers cannot detach one this way.
     */
    public void setOnResultListener(OnVerificationCodeDetail onVerificationCodeDetail) {
        if (onVerificationCodeDetail != null) {
            this.onVerificationCodeDetail = onVerificationCodeDetail;
        }
    }

    public void verificationCodeDetail(final Context context, VerificationCodeRequest verificationCodeRequest) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request is serialized with Gson for the header builder only; Retrofit receives the
        // request object as the body.
        Call<VerificationCodeResponse> login =
                Singleton.getInstance(context, true).verificationCodeDetail(headerUtils.getHeaders(context,
                        AppConfig.VERIFICATION_CODE_DETAIL, "POST", new Gson().toJson(verificationCodeRequest)),
                        verificationCodeRequest);
        login.enqueue(new Callback<VerificationCodeResponse>() {
            @Override
            public void onResponse(Call<VerificationCodeResponse> call, Response<VerificationCodeResponse> response) {
                // A reply counts as success only when its status is exactly 200.
                if (response.code() == 200) {
                    if (onVerificationCodeDetail != null) {
                        onVerificationCodeDetail.onResultSuccess(response.body());
                    }
                } else {
                    if (onVerificationCodeDetail != null) {
                        // For an HTTP error, code is the real status, for example 400, and message
                        // is the reason phrase, not the response body.
                        onVerificationCodeDetail.onResultFail(response.code(),
                                call.request().toString(),
                                call.request().headers().toString(),
                                response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<VerificationCodeResponse> call, Throwable t) {
                if (onVerificationCodeDetail != null) {
                    // Here code is the call's hash code and can be any int value, so a listener
                    // cannot tell it apart from a status by range alone.
                    onVerificationCodeDetail.onResultFail(call.hashCode(),
                            call.request().toString(),
                            call.request().headers().toString(),
                            String.valueOf(t.getMessage()));
                }
            }
        });
    }

    /**
     * The url argument receives the request's full string form and header the outgoing request
     * headers, not those of the response.
     */
    public interface OnVerificationCodeDetail {
        void onResultFail(int code, String url, String header, String message);

        void onResultSuccess(VerificationCodeResponse res);
    }
}
