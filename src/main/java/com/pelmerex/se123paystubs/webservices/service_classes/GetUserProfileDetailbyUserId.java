/*
 * Fetches a user's profile details with a POST built from a GetUserProfileDetailbyUserIdRequest
 * and reports the typed response to a stored OnResultListener. setOnResultListener must be called
 * before the reply arrives, or the result is dropped. The request method enqueues the call and
 * returns at once. The anonymous Callback then sends status 200 to onResultSuccess, and any other
 * status or transport error to onResultFail.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.GetUserProfileDetailbyUserIdRequest;
import com.pelmerex.se123paystubs.core.GetUserProfileDetailbyUserIdResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserProfileDetailbyUserId {
    /**
     * This is the only shared state. Each callback reads it at reply time, and when it is null the
     * result is silently discarded.
     */
    private OnResultListener interfaceObj;

    public  void setOnResultListener(OnResultListener listener){
        // A null argument leaves the current listener in place.
        if(listener!=null) {
            interfaceObj = listener;
        }
    }

    /**
     * The method has a void return type, so it is an ordinary method and not a constructor, even
     * though it shares the class name. It must be invoked on an instance.
     */
    public void GetUserProfileDetailbyUserId(Context context, GetUserProfileDetailbyUserIdRequest userProfileDetailByUserIdRequest) {

        HeaderUtils headerUtils = new HeaderUtils();
        // getHeaders is given the same AppConfig path that the Singleton endpoint posts to.
        Call<GetUserProfileDetailbyUserIdResponse> getUserProfileDetailbyUserId = Singleton.getInstance(context, true).getUserProfileDetailbyUserId(headerUtils.getHeaders(context, AppConfig.GETUSERPROFILEDETAILBYUSERID, "POST", new Gson().toJson(userProfileDetailByUserIdRequest)), userProfileDetailByUserIdRequest);
        getUserProfileDetailbyUserId.enqueue(new Callback<GetUserProfileDetailbyUserIdResponse>() {
            @Override
            public void onResponse(Call<GetUserProfileDetailbyUserIdResponse> call, Response<GetUserProfileDetailbyUserIdResponse> response) {
                // 200 is the only success code. Any other status, including other 2xx codes, is
                // reported as a failure with the server's reason message.
                if (response.code() == 200) {
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if(interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserProfileDetailbyUserIdResponse> call, Throwable t) {
                if(interfaceObj != null) {
                    // Network or parsing errors land here. The call's hash code stands in the code
                    // slot, and String.valueOf turns a missing message into "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }

            }
        });
    }

    public interface OnResultListener{
        void onResultSuccess(GetUserProfileDetailbyUserIdResponse getUserProfileDetailbyUserIdResponse);
        void onResultFail(int responseCode, String requestURL, String requestHeaders, String message);
    }
}
