/*
 * Requests the details for a pay stub preview of an employee with a POST through the shared
 * Retrofit client from Singleton, and reports the result to a listener. The caller sets the
 * listener and then calls getEmployeePayStubPreviewDetails. The response is handled asynchronously
 * in a Retrofit callback, which reads the listener field at that time.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsRequest;
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEmployeePayStubPreviewDetails 
{
    public void setOnResultListener(OnResultListener mOnResultListener) 
    {
        if (mOnResultListener != null) 
        {
            interfaceObj = mOnResultListener;
        }

    }

    /**
     * One field serves every request on this instance. A newer non-null listener replaces the old
     * one for calls still in flight.
     */
    private OnResultListener interfaceObj;

    public interface OnResultListener 
    {
        void onResultSuccess(GetEmployeePayStubPreviewDetailsResponse result);

        void onResultFail(int returncode, String requestData, String requestHeader, String Message);
    }

    public void getEmployeePayStubPreviewDetails(Context ctx, GetEmployeePayStubPreviewDetailsRequest request) 
    {
        HeaderUtils utils = new HeaderUtils();
        // The header input is the AppConfig path, "POST" and the request's Gson JSON. The request
        // is also passed as the body.
        Call<GetEmployeePayStubPreviewDetailsResponse> GetEmployeeNamesById = Singleton.getInstance(ctx, true).getEmployeePayStubPreviewDetails( utils.getHeaders(ctx, AppConfig.GET_EMPLOYEE_PAYSTUB_PREVIEW_DETAILS, "POST", new Gson().toJson(request)), request);
        GetEmployeeNamesById.enqueue(new Callback<GetEmployeePayStubPreviewDetailsResponse>()
        {
            @Override
            public void onResponse(Call<GetEmployeePayStubPreviewDetailsResponse> call, Response<GetEmployeePayStubPreviewDetailsResponse> response) 
            {

                // Exactly 200 is success; a 201 or 204 would be reported as a failure.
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
                        // The failure report combines the status code, the request's toString, its
                        // headers and the HTTP reason message.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }

            }

            @Override
            public void onFailure(Call<GetEmployeePayStubPreviewDetailsResponse> call, Throwable t)
            {
                if (interfaceObj != null)
                {
                    // Without a response there is no status, so call.hashCode() fills the code
                    // slot and String.valueOf turns a null message into "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

}
