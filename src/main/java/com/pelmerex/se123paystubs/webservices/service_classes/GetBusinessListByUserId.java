/*
 * Sends a business-list request for a user as a POST through the shared Retrofit client from
 * Singleton and passes the outcome to a listener. A caller sets the listener and then calls
 * getBusinessListByUserId. The call runs asynchronously, and the listener is read only when a
 * response or failure comes back.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetBusinessListByUserIdRequest;
import com.pelmerex.se123paystubs.core.GetBusinessListByUserIdResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBusinessListByUserId 
{
    /**
     * A null argument is ignored, so once a listener is set it can only be replaced by another
     * non-null one, never cleared.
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
        void onResultSuccess(GetBusinessListByUserIdResponse result);

        void onResultFail(int returncode, String requestData, String requestHeader, String Message);
    }

    public void getBusinessListByUserId(Context ctx, GetBusinessListByUserIdRequest request) 
    {
        HeaderUtils utils = new HeaderUtils();
        Call<GetBusinessListByUserIdResponse> userlogin = Singleton.getInstance(ctx, true).getBusinessListByUserId( utils.getHeaders(ctx, AppConfig.GET_BUSINESS_LIST_BY_USERID, "POST", new Gson().toJson(request)), request);
		userlogin.enqueue(new Callback<GetBusinessListByUserIdResponse>()
		{
			@Override
			public void onResponse(Call<GetBusinessListByUserIdResponse> call, Response<GetBusinessListByUserIdResponse> response) 
			{

				// Only status 200 counts as success; any other code, including other 2xx codes,
				// goes to onResultFail.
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
			public void onFailure(Call<GetBusinessListByUserIdResponse> call, Throwable t)
			{
				if (interfaceObj != null)
				{
					// A transport failure has no HTTP status, so the int slot carries
					// call.hashCode(). String.valueOf turns a null throwable message into the text
					// "null".
					interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
				}
			}
		});
    }

}
