/*
 * Loads a paystub employee's information by posting an EmployeePaystubGetRequest asynchronously.
 * The parsed PaystubEmployeeInfoGetResponse, or the failure details, go to a listener kept in an
 * instance field. The listener type is OnGetPaystubEmployeeInfoById rather than OnResultListener,
 * but it has the same two methods.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.google.gson.Gson;
import com.pelmerex.se123paystubs.core.EmployeePaystubGetRequest;
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse;
import com.pelmerex.se123paystubs.webservices.web_services.AppConfig;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPaystubEmployeeInfoById {
    public interface OnGetPaystubEmployeeInfoById{
        void onResultSuccess(PaystubEmployeeInfoGetResponse response);
        void onResultFail(int errorcode, String path, String headers, String errorMessage);
    }

    /**
     * Read by the callback when the reply arrives, so the listener present at that moment receives
     * the result.
     */
    private OnGetPaystubEmployeeInfoById interfaceObj;
    /**
     * Null is ignored, and a non-null argument replaces any earlier listener.
     */
    public void setOnResultListener(OnGetPaystubEmployeeInfoById onGetPaystubEmployeeInfoById){
        if(onGetPaystubEmployeeInfoById!= null)
            interfaceObj = onGetPaystubEmployeeInfoById;
    }

    public void getPaystubEmployeeInfoById(Context context,
                                           EmployeePaystubGetRequest request){
        HeaderUtils headerUtils = new HeaderUtils();
        Gson gson = new Gson();
        // The JSON form of the request feeds only the header builder, and the request object
        // itself becomes the call's body.
        Call<PaystubEmployeeInfoGetResponse> call = Singleton.getInstance(context, true).getPaystubEmployeeInfoById
                (headerUtils.getHeaders(context, AppConfig.GET_PAYSTUB_EMPLOYEE_INFO_ID, "POST",gson.toJson(request)),
                        request);
        call.enqueue(new Callback<PaystubEmployeeInfoGetResponse>() {
            @Override
            public void onResponse(Call<PaystubEmployeeInfoGetResponse> call, Response<PaystubEmployeeInfoGetResponse> response) {
                // Exactly 200 means success. Any other status, such as 204, goes to onResultFail
                // with the reply's reason phrase.
                if(response.code() == 200){
                    if(interfaceObj != null){
                        interfaceObj.onResultSuccess(response.body());
                    }
                }else{
                    if(interfaceObj != null){
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<PaystubEmployeeInfoGetResponse> call, Throwable t) {
                if(interfaceObj != null){
                    // Without an HTTP status, the call's hashCode is reported as the code, and a
                    // throwable lacking a message yields "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
