package com.pelmerex.se123paystubs.webservices.web_services;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Singleton {

    private Singleton() {
    }

    /**
     * Built once when the class loads; every caller gets this same instance.
     */
    private static final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

    /**
     * Returns the shared API service; when hide is true, the soft keyboard of the
     * currently focused view is hidden first.
     */
    public static ApiInterface getInstance(Context context, boolean hide) {
        try {
            // Context must be an Activity; otherwise the cast fails, is caught, and the service is
            // still returned.
            View view = ((Activity) context).getCurrentFocus();
            if (view != null && hide) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService;
    }
}
