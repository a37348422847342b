/*
 * Posts an employee-details request through the shared Retrofit client from Singleton and reports
 * the result to a listener. The caller registers the listener and then calls GetEmployeeDetails.
 * Both Retrofit callbacks check the listener for null before using it.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsRequest;
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetEmployeeDetails
{
	/**
	 * Passing null leaves the current listener in place, so this setter cannot detach one.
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
		void onResultSuccess(GetEmployeeDetailsResponse result);

		void onResultFail(int returncode, String requestData, String requestHeader, String Message);
	}

	public void GetEmployeeDetails(Context ctx, GetEmployeeDetailsRequest request)
	{
		HeaderUtils utils = new HeaderUtils();
		// The Gson JSON of request feeds the header input along with the AppConfig path and
		// "POST". The same request object is then passed as the body.
		Call<GetEmployeeDetailsResponse> GetEmployeeNamesById = Singleton.getInstance(ctx, true).getEmployeeDetails( utils.getHeaders(ctx, AppConfig.GETEMPLOYEEDETAILS, "POST", new Gson().toJson(request)), request);
		GetEmployeeNamesById.enqueue(new Callback<GetEmployeeDetailsResponse>()
		{
			@Override
			public void onResponse(Call<GetEmployeeDetailsResponse> call, Response<GetEmployeeDetailsResponse> response)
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
						// The failure path reports the HTTP status, the request's toString, its
						// header text and the response message; response.body() is not read here.
						interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
					}
				}

			}

			@Override
			public void onFailure(Call<GetEmployeeDetailsResponse> call, Throwable t)
			{
				if (interfaceObj != null)
				{
					interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
				}
			}
		});
	}

}
