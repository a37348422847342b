/*
 * Searches FAQ entries by query text and category with one asynchronous call, and passes the
 * resulting Vector of FAQList items, or the failure details, to a listener stored on the instance.
 * Unlike the other requests here, the headers come from getHeadersFaq with no endpoint, method or
 * body.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.pelmerex.se123paystubs.core.FAQList;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetQuestionsByQuery {
    public interface OnResultListener{
        void onResultSuccess(Vector<FAQList> questionList);
        void onResultFail(int errorCode, String path, String header, String errorMessage);
    }
    /**
     * Read when each reply arrives, so whichever listener is set at that time receives every
     * result from this instance.
     */
    private OnResultListener interfaceObj;

    public void setOnResultListener(OnResultListener onResultListener){
        if(onResultListener != null)
            interfaceObj = onResultListener;
    }

    public void getQuestionsByQuery(Context context, String query, String category) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The query and category strings go to the Retrofit method unchanged, and no JSON body is
        // built.
        Call<Vector<FAQList>> call = Singleton.getInstance(context, true).getQuestionsByQuery
                (headerUtils.getHeadersFaq(), query , category);
        call.enqueue(new Callback<Vector<FAQList>>() {
            @Override
            public void onResponse(Call<Vector<FAQList>> call, Response<Vector<FAQList>> response) {
                // Only 200 counts as success, and the list is forwarded as it is. Any other status
                // is reported with its reason phrase.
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
            public void onFailure(Call<Vector<FAQList>> call, Throwable t) {
                if(interfaceObj != null){
                    // The code passed here is the call's hashCode, because network or conversion
                    // failures have no status.
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }
}
