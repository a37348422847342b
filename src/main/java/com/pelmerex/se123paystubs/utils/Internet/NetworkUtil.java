package com.pelmerex.se123paystubs.utils.Internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check without side effects, unlike UtilsClass.isNetworkAvailable, which also opens
 * the SignalError screen.
 */
public class NetworkUtil {

    /**
     * True when a network is connected or connecting; false otherwise or without a context.
     */
    public boolean getConnectivityStatusString(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
