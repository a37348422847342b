/*
 * Asks the backend for an employee's details by employee id with a POST through the shared
 * Retrofit client from Singleton. The outcome goes to a listener set on this instance. A 200
 * response passes its body to onResultSuccess. Any other status, or a transport failure, goes to
 * onResultFail with the request and header text.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdRequest;
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEmployeeDetailsbyEmployeeId
{
    public void setOnResultListener(OnResultListener mOnResultListener)
    {
        if (mOnResultListener != null)
        {
            interfaceObj = mOnResultListener;
        }

    }

    /**
     * This field is read at callback time, not at enqueue time. Every request on this instance
     * reports to whichever listener is current when it finishes.
     */
    private OnResultListener interfaceObj;

    public interface OnResultListener
    {
        void onResultSuccess(GetEmployeeDetailsbyEmployeeIdResponse result);

        void onResultFail(int returncode, String requestData, String requestHeader, String Message);
    }

    public void GetEmployeeDetailsbyEmployeeId(Context ctx, GetEmployeeDetailsbyEmployeeIdRequest request)
    {
        HeaderUtils utils = new HeaderUtils();
        // The headers are computed over the AppConfig path, "POST" and the request's Gson JSON,
        // and then the request object itself is sent as the body.
        Call<GetEmployeeDetailsbyEmployeeIdResponse> GetEmployeeNamesById = Singleton.getInstance(ctx, true).getEmployeeDetailsbyEmployeeId( utils.getHeaders(ctx, AppConfig.GETEMPLOYEEDETAILSBYEMPLOYEEID, "POST", new Gson().toJson(request)), request);
        GetEmployeeNamesById.enqueue(new Callback<GetEmployeeDetailsbyEmployeeIdResponse>()
        {
            @Override
            public void onResponse(Call<GetEmployeeDetailsbyEmployeeIdResponse> call, Response<GetEmployeeDetailsbyEmployeeIdResponse> response)
            {

                // Success requires exactly 200; every other status takes the else branch.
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
            public void onFailure(Call<GetEmployeeDetailsbyEmployeeIdResponse> call, Throwable t)
            {
                if (interfaceObj != null)
                {
                    // When no response arrives, the code slot holds call.hashCode(), and a null
                    // exception message becomes "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

}
