/*
 * Fetches an employee's year-to-date figures from a previous pay stub with a POST through the
 * shared Retrofit client from Singleton. A listener set with setOnResultListener receives either
 * the response body or failure details. The Retrofit callback checks the listener for null at
 * completion, so a request made with no listener finishes without any notice.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdRequest;
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEmployeePreviousPaystubYtd 
{
    /**
     * A null listener is ignored, which means an existing listener can be swapped for another one
     * but never removed.
     */
    public void setOnResultListener(OnResultListener mOnResultListener) 
    {
        if (mOnResultListener != null) 
        {
            interfaceObj = mOnResultListener;
        }

    }

    /**
     * This field holds the current listener for every call on this instance.
     */
    private OnResultListener interfaceObj;

    public interface OnResultListener 
    {
        void onResultSuccess(GetEmployeePreviousPaystubYtdResponse result);

        void onResultFail(int returncode, String requestData, String requestHeader, String Message);
    }

    public void getEmployeePreviousPaystubYtd(Context ctx, GetEmployeePreviousPaystubYtdRequest request) 
    {
        HeaderUtils utils = new HeaderUtils();
        // The header input is the AppConfig path, POST and the Gson JSON of request; a new HeaderUtils
        // and Gson are made each call.
        Call<GetEmployeePreviousPaystubYtdResponse> GetEmployeeNamesById = Singleton.getInstance(ctx, true).getEmployeePreviousPaystubYtd( utils.getHeaders(ctx, AppConfig.GET_EMPLOYEE_PREVIOUS_PAY_STUB_YTD, "POST", new Gson().toJson(request)), request);
        GetEmployeeNamesById.enqueue(new Callback<GetEmployeePreviousPaystubYtdResponse>()
        {
            @Override
            public void onResponse(Call<GetEmployeePreviousPaystubYtdResponse> call, Response<GetEmployeePreviousPaystubYtdResponse> response) 
            {

                // Only an exact 200 is treated as success; any other code, including other 2xx
                // codes, goes to onResultFail.
                if (response.code() == 200) 
                {
                    if (interfaceObj != null) 
                    {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } 
                else 
                {
                    if (interfaceObj != null) 
                    {
                        // For a non-200 response, the listener receives the numeric status and
                        // response.message() along with the request and header text.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }

            }

            @Override
            public void onFailure(Call<GetEmployeePreviousPaystubYtdResponse> call, Throwable t)
            {
                if (interfaceObj != null)
                {
                    // The int passed on a network or conversion failure is call.hashCode(), not an
                    // HTTP code. The message is String.valueOf of the exception message.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

}
