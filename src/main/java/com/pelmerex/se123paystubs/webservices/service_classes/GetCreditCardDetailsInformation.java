/*
 * Loads card details for a user with a GET through the shared Retrofit client from Singleton. The
 * result goes to a listener registered with setOnResultListener, and any status other than 200 is
 * routed to onResultFail.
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

public class GetCreditCardDetailsInformation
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
		void onResultSuccess(GetManageCreditCardsResponse result);

		void onResultFail(int returncode, String requestData, String requestHeader, String Message);
	}

	public void getCreditCardDetailsInformation(Context ctx, String userId)
	{
		HeaderUtils utils = new HeaderUtils();
		// The header input path carries the query string. For example, userId "42" gives
		// AppConfig.GET_CREDIT_CARD_DETAILS_INFORMATION + "?userId=42", and a null userId gives
		// "?userId=null". The body argument is null because a GET has no body. userId is also
		// passed to the Singleton method on its own.
		Call<GetManageCreditCardsResponse> VerifyLogin = Singleton.getInstance(ctx, true).getCreditCardDetailsInformation(utils.getHeaders(ctx, AppConfig.GET_CREDIT_CARD_DETAILS_INFORMATION + "?userId="+userId, "GET", null), userId);
		VerifyLogin.enqueue(new Callback<GetManageCreditCardsResponse>() 
		{
			@Override
			public void onResponse(Call<GetManageCreditCardsResponse> call, Response<GetManageCreditCardsResponse> response) 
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
						interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
					}
				}
			}

			@Override
			public void onFailure(Call<GetManageCreditCardsResponse> call, Throwable t)
			{
				if (interfaceObj != null)
				{
					// When no response arrives, the int argument is call.hashCode() and the
					// message is String.valueOf(t.getMessage()), so a null message arrives as
					// "null".
					interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
				}
			}
		});
	}
}
