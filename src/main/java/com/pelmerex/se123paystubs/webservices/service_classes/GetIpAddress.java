/*
 * Calls the shared Singleton client's getIpAddress endpoint, reads an "ip" field from the JSON
 * body and reports it with the response's Date header to a listener stored on the instance. When a
 * listener is set, a 200 with a body leads to onResultSuccess, which falls back to a fixed literal
 * address if the field is missing or the JSON cannot be parsed. Other statuses and body-read
 * errors go to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetIpAddress {

    private OnGetIpAddress onGetIpAddress;

    public void setOnResultListener(OnGetIpAddress onResultListener) {
        if (onResultListener != null) {
            onGetIpAddress = onResultListener;
        }
    }

    public void getIpAddress(Context context) {
        // No headers are generated for this request; the call takes no arguments.
        Singleton.getInstance(context, true).getIpAddress().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read once into a string, because a ResponseBody can be consumed
                    // only once; an IOException from reading jumps to the outer catch, which
                    // reports failure with the 200 status.
                    if (response.code() == 200 && response.body() != null) {
                        String ip = response.body().string();
                        if (onGetIpAddress != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(ip);
                                if (jsonObject.has("ip")) {
                                    // The Date header may be absent, in which case null is passed
                                    // as the date.
                                    onGetIpAddress.onResultSuccess(jsonObject.getString("ip"), response.headers().get("Date"));
                                } else {
                                    // A valid JSON object without an "ip" key still counts as
                                    // success, with the fixed fallback value.
                                    ip = "10.0.0.1";
                                    onGetIpAddress.onResultSuccess(ip, response.headers().get("Date"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ip = "10.0.0.1";
                                onGetIpAddress.onResultSuccess(ip, response.headers().get("Date"));
                            }
                        }
                    } else {
                        if (onGetIpAddress != null) {
                            onGetIpAddress.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onGetIpAddress != null) {
                        onGetIpAddress.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Skipped if no listener is set. The code is the call's hash.
                if (onGetIpAddress != null) {
                    onGetIpAddress.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnGetIpAddress {
        void onResultSuccess(String ip, String date);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }
}
