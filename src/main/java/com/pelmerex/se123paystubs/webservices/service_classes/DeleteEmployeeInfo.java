/*
 * Asks the server to delete an employee's information through an asynchronous POST and passes the
 * result to a registered listener. The send method serializes the request for header building,
 * enqueues the call with the same request as its body, and returns. The callback later calls
 * onResultSuccess for status 200 and onResultFail for any other status or any exception.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.DeleteEmployeeInfoRequest;
import com.pelmerex.se123paystubs.core.DeleteEmployeeInfoResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteEmployeeInfo {


    /**
     * Null until a listener is set; without one, calls still go out but nothing receives the
     * result.
     */
    private OnResultListener interfaceObj;


    public interface OnResultListener {
        public void onResultSuccess(DeleteEmployeeInfoResponse results);

        /**
         * code is an HTTP status on the reply path but call.hashCode() on the exception path.
         */
        public void onResultFail(int code, String url, String errorStr, String errorBody);
    }

    public void setOnResultListener(OnResultListener interfaceObj1) {
        if (interfaceObj1 != null) {
            interfaceObj = interfaceObj1;
        }
    }

    /**
     * Each invocation creates and enqueues its own call.
     */
    public void deleteEmployeeInfo(final Context context, DeleteEmployeeInfoRequest objDeleteEmployeeInfoRequest) {
        HeaderUtils objHeaderUtils = new HeaderUtils();
        Call<DeleteEmployeeInfoResponse> objCallDeleteEmployeeInfo = Singleton.getInstance(context, true).deleteEmployeeInfo(objHeaderUtils.getHeaders(context, AppConfig.DELETE_EMPLOYEE_INFO, "POST", new Gson().toJson(objDeleteEmployeeInfoRequest)), objDeleteEmployeeInfoRequest);
        objCallDeleteEmployeeInfo.enqueue(new Callback<DeleteEmployeeInfoResponse>() {
            @Override
            public void onResponse(Call<DeleteEmployeeInfoResponse> call, Response<DeleteEmployeeInfoResponse> response) {
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        // The url argument is the OkHttp request's toString, which describes the
                        // method and URL rather than giving the URL alone.
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteEmployeeInfoResponse> call, Throwable t) {
                if (interfaceObj != null) {
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });

    }
}
