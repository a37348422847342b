/*
 * Requests a business's work locations as a POST through the shared Retrofit client from Singleton
 * and reports the result to a listener set beforehand. The Retrofit callback reads the
 * interfaceObj field when the call completes, so a listener set after the request is enqueued but
 * before it returns still receives the result.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetBusinessWorkLocationsRequest;
import com.pelmerex.se123paystubs.core.GetBusinessWorkLocationsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBusinessWorkLocations 
{
    public void setOnResultListener(OnResultListener mOnResultListener) 
    {
        if (mOnResultListener != null) 
        {
            interfaceObj = mOnResultListener;
        }

    }

    /**
     * This field is shared by every request made on this instance. When it is null, callbacks do
     * nothing, and results are dropped without error.
     */
    private OnResultListener interfaceObj;

    public interface OnResultListener 
    {
        void onResultSuccess(GetBusinessWorkLocationsResponse result);

        void onResultFail(int returncode, String requestData, String requestHeader, String Message);
    }

    public void getBusinessWorkLocations(Context ctx, GetBusinessWorkLocationsRequest request) 
    {
        HeaderUtils utils = new HeaderUtils();
        // The headers are computed from the AppConfig path, "POST" and the Gson JSON of request.
        // The same request object is then sent as the body.
        Call<GetBusinessWorkLocationsResponse> userlogin = Singleton.getInstance(ctx, true).getBusinessWorkLocations( utils.getHeaders(ctx, AppConfig.GET_BUSINESS_WORK_LOCATIONS, "POST", new Gson().toJson(request)), request);
		userlogin.enqueue(new Callback<GetBusinessWorkLocationsResponse>()
		{
			@Override
			public void onResponse(Call<GetBusinessWorkLocationsResponse> call, Response<GetBusinessWorkLocationsResponse> response) 
			{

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
						// For a non-200 response, the listener gets the status code, the request's
						// toString, its headers and the HTTP reason message.
						interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
					}
				}

			}

			@Override
			public void onFailure(Call<GetBusinessWorkLocationsResponse> call, Throwable t)
			{
				if (interfaceObj != null)
				{
					// On a network or conversion failure, the code passed is the call's hashCode,
					// not a status.
					interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
				}
			}
		});
    }

}
