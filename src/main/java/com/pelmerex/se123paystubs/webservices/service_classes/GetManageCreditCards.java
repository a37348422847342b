/*
 * Fetches a GetManageCreditCardsResponse for one user ID with a GET through the shared Singleton
 * client and reports it to a listener stored on the instance. The URL given to HeaderUtils appends
 * the user ID as a query string, and since a GET has no body the JSON argument is null. The ID is
 * also passed separately to the Singleton call.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.pelmerex.se123paystubs.core.GetManageCreditCardsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetManageCreditCards {

    /**
     * Read only when the call completes, so set it before the response arrives.
     */
    private OnResultListener interfaceObj;

    /**
     * A null argument leaves the current listener unchanged.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        if (onResultListener != null) {
            interfaceObj = onResultListener;
        }
    }

    public void getManageCreditCards(Context context, String user_id) {
        HeaderUtils headerUtils = new HeaderUtils();

        // No URL encoding is applied; e.g. user_id "42" yields the constant followed by
        // "?userId=42", and a null ID yields "?userId=null".
        String apiURL = AppConfig.GET_MANAGE_CREDIT_CARDS + "?userId=" + user_id;
        Singleton.getInstance(context, true).getManageCreditCards(headerUtils.getHeaders(context, apiURL, "GET", null), user_id).enqueue(new Callback<GetManageCreditCardsResponse>() {
            @Override
            public void onResponse(Call<GetManageCreditCardsResponse> call, Response<GetManageCreditCardsResponse> response) {
                // Exactly 200 is success; other statuses report the code and reason phrase.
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
            public void onFailure(Call<GetManageCreditCardsResponse> call, Throwable t) {
                // Skipped if no listener is set; otherwise reports call.hashCode() as the code.
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(GetManageCreditCardsResponse getManageCreditCardsResponse);

        void onResultFail(int code, String requestBody, String headers, String errorBody);
    }
}
