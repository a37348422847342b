/*
 * Fetches an FAQView for a given aid and language and reports it through a listener stored in a
 * field, set beforehand with setOnResultListener. Unlike the other request classes here, headers
 * come from getHeadersFaq with no context, endpoint or body. aid and language are passed straight
 * to the service method, with no request object or Gson serialization.
 */
package com.pelmerex.se123paystubs.webservices.service_classes;

import android.content.Context;

import com.pelmerex.se123paystubs.core.FAQView;
import com.pelmerex.se123paystubs.webservices.web_services.HeaderUtils;
import com.pelmerex.se123paystubs.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAnswerByArtCatId {

    /**
     * Read by both callbacks when the reply arrives; it stays null until a non-null listener is
     * set.
     */
    private OnResultListener interfaceObj;

    /**
     * A null argument leaves any current listener in place.
     */
    public void setOnResultListener(OnResultListener listnerArg) {

        if (listnerArg != null) {
            this.interfaceObj = listnerArg;
        }
    }

    /**
     * context is used only to obtain the Singleton service, since the FAQ headers do not take it.
     */
    public void getAnswerByArtCatId(final Context context, String aid, long language) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<FAQView> call = Singleton.getInstance(context, true).getAnswerByArtCatId(
                headerUtils.getHeadersFaq(),
                aid,
                language);

        call.enqueue(new Callback<FAQView>() {
            @Override
            public void onResponse(Call<FAQView> call, Response<FAQView> response) {

                // Only 200 counts as success; other statuses pass their code and message to
                // onResultFail.
                if (response.code() == 200) {
                    if (interfaceObj != null) {
                        interfaceObj.onResultSuccess(response.body());
                    }
                } else {
                    if (interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<FAQView> call, Throwable t) {

                if (interfaceObj != null) {
                    // On transport failure the call's hash code fills the code slot, and a null
                    // message becomes "null".
                    interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public interface OnResultListener {
        void onResultSuccess(FAQView faqView);

        void onResultFail(int responseCode, String backgroundTrace, String headers, String message);
    }
}
