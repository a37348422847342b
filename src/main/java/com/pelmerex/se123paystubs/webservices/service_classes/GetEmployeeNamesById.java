/*
 * Looks up employee names with a POST through the shared Retrofit client from Singleton and hands
 * back the parsed response or failure details. A listener must be registered with
 * setOnResultListener. The enqueued callback reads it only after the call completes, and if none
 * is set, the result is dropped.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetEmployeeNamesByIdRequest;
import com.pelmerex.se123paystubs.core.GetEmployeeNamesByIdResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEmployeeNamesById
{
    /**
     * Null is skipped, so calling this with null keeps the listener that was set before.
     */
    public void setOnResultListener(OnResultListener mOnResultListener)
    {
        if (mOnResultListener != null)
        {
            interfaceObj = mOnResultListener;
        }

    }

    private OnResultListener interfaceObj;

    public interface OnResultListener
    {
        void onResultSuccess(GetEmployeeNamesByIdResponse result);

        void onResultFail(int returncode, String requestData, String requestHeader, String Message);
    }

    public void getEmployeeNamesById(Context ctx, GetEmployeeNamesByIdRequest request)
    {
        HeaderUtils utils = new HeaderUtils();
        // The request is serialized with Gson for the header input only. Retrofit receives the
        // request object separately as the body.
        Call<GetEmployeeNamesByIdResponse> GetEmployeeNamesById = Singleton.getInstance(ctx, true).getEmployeeNamesById( utils.getHeaders(ctx, AppConfig.GET_EMPLOYEE_NAMES_BY_ID, "POST", new Gson().toJson(request)), request);
        GetEmployeeNamesById.enqueue(new Callback<GetEmployeeNamesByIdResponse>()
        {
            @Override
            public void onResponse(Call<GetEmployeeNamesByIdResponse> call, Response<GetEmployeeNamesByIdResponse> response)
            {

                // Only 200 goes to onResultSuccess, with response.body() passed as is. Every other
                // code goes to onResultFail.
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
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }

            }

            @Override
            public void onFailure(Call<GetEmployeeNamesByIdResponse> call, Throwable t)
            {
                if (interfaceObj != null)
                {
                    // The returncode here is call.hashCode(), because a failed call has no status
                    // code.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

}
