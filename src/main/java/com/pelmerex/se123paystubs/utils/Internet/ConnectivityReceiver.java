/*
 * Each broadcast checks connectivity through NetworkUtil and passes the result to the listener;
 * with no listener set, the result is dropped.
 */
package com.pelmerex.se123paystubs.utils.Internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives connectivity changes (android.net.conn.CONNECTIVITY_CHANGE) and tells the one listener
 * that AppController.setConnectivityListener set, if any.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance reads the same single slot, and setting a new listener
     * replaces the old one.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = new NetworkUtil().getConnectivityStatusString(context);
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
