/*
 * Fetches earnings with a parameterless GET through the shared Retrofit client from Singleton and
 * delivers the response body or failure details to the registered listener. setOnResultListener
 * must be called before the response arrives for the outcome to be seen. A null listener is
 * ignored.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.pelmerex.se123paystubs.core.GetEarningsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEarnings 
{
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
        void onResultSuccess(GetEarningsResponse result);

        void onResultFail(int returncode, String requestData, String requestHeader, String Message);
    }

    public void getEarnings(Context ctx)
    {
        HeaderUtils utils = new HeaderUtils();
        // There is no request object here, so the header input gets null as its body, and the
        // Singleton method takes only the headers.
        Call<GetEarningsResponse> GetEmployeeNamesById = Singleton.getInstance(ctx, true).GetEarnings( utils.getHeaders(ctx, AppConfig.GET_EARNINGS, "GET", null));
        GetEmployeeNamesById.enqueue(new Callback<GetEarningsResponse>()
        {
            @Override
            public void onResponse(Call<GetEarningsResponse> call, Response<GetEarningsResponse> response)
            {

                // The comparison is exact, so a 201 or 204 is reported through onResultFail, even
                // though HTTP treats those codes as success.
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
            public void onFailure(Call<GetEarningsResponse> call, Throwable t)
            {
                if (interfaceObj != null)
                {
                    // For a failure without a response, the code argument is the call's hashCode.
                    // Listeners can't treat it as an HTTP status.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

}
